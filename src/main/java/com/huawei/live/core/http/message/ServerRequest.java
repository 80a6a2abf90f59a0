/*
 * Base for the JSON server requests. Each subclass passes its endpoint URL and a method name to
 * the constructor, puts its own fields into a JSONObject in encode(), and then calls
 * encode(JSONObject). That call appends the common client, device, brand and session fields and
 * returns the JSON text. Callers set flags such as needSessionKey and needAccountId before
 * encoding, and these flags decide which account fields are added. getApp, getDevice, getUserParam
 * and getTraceMapParam build separate JSON parts: getDevice reads the geo object filled by setGeo,
 * and getUserParam reads the deviceIds array filled by setDeviceIds.
 */
package com.huawei.live.core.http.message;

import android.text.TextUtils;

import com.huawei.live.core.CoreProxy;
import com.huawei.live.core.bi.ReportCommonParams;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.exception.ReqDecodeException;
import com.huawei.live.core.http.exception.ResEncodeException;
import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.utils.ApInterfaceProxy;
import com.huawei.live.core.utils.SeqUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.system.ApInterface;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.LanguageUtils;
import com.huawei.skytone.framework.utils.MagicUtil;
import com.huawei.skytone.framework.utils.PackageUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ServerRequest implements ServerMessage {
    public static final String APP_TYPE = "appType";

    private static final String TAG = "ServerRequest";

    private static final String MANUFACTURER = "manufacturer";

    private static final String HAN_SET_BRAND = "deviceBrand";

    private static final String DEVICE_BRAND_ID = "deviceBrandId";

    private static final String ACCOUNT_BRAND_ID = "accountBrandId";

    private static final String APP_BRAND_ID = "appBrandId";

    private final String url;

    private final String method;

    /**
     * times and interval start at 1 and 2000. In this class they are only read back through
     * getTimes and getInterval and changed through their setters.
     */
    private int times = 1;

    private int interval = 2000;

    /**
     * Set to the wall-clock time in milliseconds when the object is built, not when it is encoded.
     * setTs replaces it.
     */
    private long ts;

    /**
     * Null until setGeo runs. getDevice puts it under "geo", so the device JSON has no geo key
     * before setGeo is called.
     */
    private JSONObject geo = null;

    /**
     * Filled only by setDeviceIds and read only by getUserParam. The "deviceIds" value in encode
     * comes from DeviceIds.deviceIdsToJson() instead.
     */
    private JSONArray deviceIds = null;

    /**
     * volatile, so a value written through setHandleSessionError on one thread is seen by
     * isHandleSessionError on another.
     */
    private volatile boolean handleSessionError = false;

    /**
     * These flags are read inside encode(JSONObject). needSessionKey adds account and sessionKey,
     * needCheckAccountAndSessionKey matters only together with needSessionKey, and needAccountId
     * adds accountId.
     */
    public boolean needSessionKey = false;

    public boolean needAccountId = false;

    public boolean needCheckAccountAndSessionKey = false;

    /**
     * If it needs receive device token in the response.
     */
    public boolean needDeviceToken = false;

    /**
     * @param url
     *            param
     * @param method
     *            param
     */
    public ServerRequest(String url, String method) {
        this.url = url;
        this.method = method;
        // This constructor leaves deviceIds null, so getUserParam omits that key unless
        // setDeviceIds is called later.
        ts = System.currentTimeMillis();
    }

    /**
     * @param url
     *            param
     * @param method
     *            param
     * @param customDeviceId
     *            param
     */
    public ServerRequest(String url, String method, String customDeviceId) {
        this.url = url;
        this.method = method;
        ts = System.currentTimeMillis();
        // Builds the deviceIds array immediately, from the device's own ids plus customDeviceId.
        setDeviceIds(customDeviceId);
    }

    /**
     * Can be extended to modify the HTTP header, each request may be needed.
     *
     * @return keyvalue map
     * @throws ServerException
     *             ServerException
     */
    public Map<String, String> addHeader() throws ServerException {
        // Returns null unless a subclass overrides it.
        return null;
    }

    /**
     *
     * @param result
     *            result
     * @return data
     * @throws ServerException
     *             ServerException
     */
    public JSONObject decode(String result) throws ServerException {
        // The base version always throws ReqDecodeException, so any subclass that parses a result
        // must override it.
        throw new ReqDecodeException("ServerRequest Not Implemented");
    }

    /**
     * Adds the common request parameters to the given JSON object.
     *
     * @param json
     *            param
     * @return String
     * @throws ServerException
     *             ServerException
     * @throws JSONException
     *             JSONException
     */
    public String encode(JSONObject json) throws ServerException, JSONException {
        // Adds to the caller's object and returns it as text. A null argument yields null with no
        // exception. Because subclasses put their own fields first, each common key below replaces
        // a subclass key of the same name. The exceptions are appType and, while logged in,
        // accountBrandId, which are kept if already present.
        if (json != null) {
            String accountId = UserInfoManager.getUserId();

            json.put("c", "101910");
            json.put("m", SeqUtils.getMParam());
            json.put("v", "APKPRJ165_11.2.7.300_20230913");
            json.put("tid", CoreProxy.getInstance().getTid());
            json.put("uid", accountId);
            json.put("an", SeqUtils.getAnParam());
            json.put("cid", CoreProxy.getInstance().getCid());
            json.put("scid", CoreProxy.getInstance().getScid());
            json.put("lan", LanguageUtils.getLanguageCountry());
            json.put("origin", "1");
            json.put("pt", "0");
            json.put("deviceIds", DeviceIds.deviceIdsToJson());
            // The property name used for harmonyosVer depends on MagicUtil.isMagicUi(). Both
            // lookups pass an empty default.
            if (MagicUtil.isMagicUi()) {
                json.put("harmonyosVer", ApInterface.getInstance().getSystemProperty2("msc.build.platform.version", ""));
            } else {
                json.put("harmonyosVer", ApInterface.getInstance().getSystemProperty2("hw_sc.build.platform.version", ""));
            }
            // Filled only when the subclass has not already set appType: 2 for a sub-brand,
            // otherwise 0.
            if (!json.has(APP_TYPE)) {
                json.put(APP_TYPE, SeqUtils.isSubBrand() ? 2 : 0);
            }
            json.put(DEVICE_BRAND_ID, SeqUtils.getDeviceBrandId());
            // accountBrandId is sent only while HmsManager.isHwLoggedIn() is true. A
            // caller-set value is kept then and removed otherwise.
            if (HmsManager.isHwLoggedIn()) {
                // 有需要时在调用入口处赋值
                if (!json.has(ACCOUNT_BRAND_ID)) {
                    json.put(ACCOUNT_BRAND_ID, SeqUtils.isSubBrand() ? 1 : 0);
                }
            } else {
                json.remove(ACCOUNT_BRAND_ID); // 若该接口曾经设置过accountBrandId的值，则需手动删除
            }
            // Each key maps SeqUtils.isSubBrand() to its own pair of values: appBrandId is 2 or 1,
            // appType is 2 or 0, and accountBrandId is 1 or 0.
            json.put(APP_BRAND_ID, SeqUtils.isSubBrand() ? 2 : 1);
            json.put(MANUFACTURER, SeqUtils.getManufacturer());
            json.put(HAN_SET_BRAND, SeqUtils.getDeviceBrand());
            json.put("source", CoreProxy.getInstance().getSource());
            // The empty check runs only when needSessionKey and needCheckAccountAndSessionKey are
            // both true. For example, with both flags set and an empty session key,
            // ResEncodeException is thrown and nothing is returned. With only the check flag set,
            // no account fields are added and no check runs.
            if (needSessionKey) {
                String sessionKey = UserInfoManager.getSessionKey();
                if (needCheckAccountAndSessionKey && (TextUtils.isEmpty(accountId) || TextUtils.isEmpty(sessionKey))) {
                    throw new ResEncodeException("account or sessionKey null");
                }
                // Without the check, empty values are still sent, and a null value leaves its key
                // out.
                json.put("account", accountId);
                json.put("sessionKey", sessionKey);
            }
            // Read from UserInfoManager.getUserId(), a separate value from the uid sent above.
            if (isNeedAccountId()) {
                json.put("accountId", UserInfoManager.getUserId());
            }

            return json.toString();
        }
        return null;
    }

    /**
     * @param result
     *            result
     * @return data
     * @throws ServerException
     *             ServerException
     */
    public JSONObject getHeader(String result) throws ServerException {
        // Same contract as decode: the base version throws ReqDecodeException until a subclass
        // overrides it.
        throw new ReqDecodeException("ServerRequest Not Implemented");
    }

    /**
     * Builds the app info with version and package name.
     *
     * @return JSONObject
     */
    public JSONObject getApp() {
        // If a put fails, the partly built object is discarded and null is returned.
        try {
            JSONObject json = new JSONObject();

            json.put("version", PackageUtils.getAppVersionName(ContextUtils.getAppContext()));
            json.put("packageName", PackageUtils.getPackageName(ContextUtils.getAppContext()));

            return json;
        } catch (JSONException e) {
            Logger.error(TAG, "getApp encode catch JSONException");
        }
        return null;
    }

    public JSONObject getDevice() {
        try {
            JSONObject deviceJSON = new JSONObject();

            deviceJSON.put("romVersion", ApInterface.getInstance().getOsVersion());
            deviceJSON.put("emuiVersion", ApInterface.getInstance().getSystemProperty2("ro.build.version.emui", ""));
            deviceJSON.put("model", ApInterface.getInstance().getModel());
            // When setGeo has not been called, geo is null and no geo key is written.
            deviceJSON.put("geo", geo);

            return deviceJSON;
        } catch (JSONException e) {
            Logger.error(TAG, "getDevice encode catch JSONException");
        }
        return null;
    }

    public JSONObject getTraceMapParam() {
        Map<String, String> map = new HashMap<>();
        map.put("uiTransId", ReportCommonParams.getInstance().getUuid());
        // Built from a one-entry map, so the result holds only uiTransId.
        return new JSONObject(map);
    }

    public JSONObject getUserParam() {
        try {
            JSONObject userJSON = new JSONObject();

            userJSON.put("userId", UserInfoManager.getUserId());
            // Null before setDeviceIds is called, in which case the key is left out. currency is
            // fixed to CNY.
            userJSON.put("deviceIds", deviceIds);
            userJSON.put("isTrackingEnabled", LivesSpManager.getInstance().isPersonalizedAdvertNotifyEnable());
            userJSON.put("lang", LanguageUtils.getLanguageCountry());
            userJSON.put("currency", "CNY");
            return userJSON;
        } catch (JSONException e) {
            Logger.error(TAG, "getUserParam encode catch JSONException");
        }
        return null;
    }

    public int getInterval() {
        return interval;
    }

    public String getMethod() {
        return this.method;
    }

    public int getTimes() {
        return times;
    }

    public long getTs() {
        return ts;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHandleSessionError() {
        return handleSessionError;
    }

    public boolean isNeedAccountId() {
        return needAccountId;
    }

    /**
     * Is need check user infomation.
     *
     * @return if need check user infomation
     */
    public boolean isNeedCheckAccountAndSessionKey() {
        return needCheckAccountAndSessionKey;
    }

    public boolean isNeedDeviceToken() {
        return needDeviceToken;
    }

    public boolean isNeedSessionKey() {
        return needSessionKey;
    }

    public void setDeviceIds(String customDeviceId) {
        try {
            // Each call replaces the array, so repeated calls do not accumulate entries. A
            // JSONException part-way through keeps the entries added before it.
            deviceIds = new JSONArray();

            // Each id is added only when non-empty, in the order of types 2, 4 and 5. For example,
            // an empty UDID with an OAID and a custom id gives two entries, of types 4 and 5.
            String deviceId = ApInterfaceProxy.getInstance().getUdid();
            if (!TextUtils.isEmpty(deviceId)) {
                JSONObject deviceObject = new JSONObject();
                deviceObject.put("type", 2);
                deviceObject.put("value", deviceId);

                deviceIds.put(deviceObject);
            }

            String oaid = LivesSpManager.getInstance().getDecryptedOaidValue();
            if (!TextUtils.isEmpty(oaid)) {
                JSONObject oaidObject = new JSONObject();
                oaidObject.put("type", 4);
                oaidObject.put("value", oaid);

                deviceIds.put(oaidObject);
            }

            if (!TextUtils.isEmpty(customDeviceId)) {
                JSONObject customObject = new JSONObject();
                customObject.put("type", 5);
                customObject.put("value", customDeviceId);

                deviceIds.put(customObject);
            }
        } catch (JSONException e) {
            Logger.error(TAG, "getImpEx encode catch JSONException");
        }
    }

    /**
     * @param city
     *            city code
     * @param cityName
     *            city name
     */
    public void setGeo(String city, String cityName) {
        try {
            // Each call builds a new object. Only cityCode and cityName take caller values; the
            // country and admin-area keys are always set to blank strings.
            geo = new JSONObject();

            geo.put("countryCode", "");
            geo.put("countryName", "");
            geo.put("adminAreaCode", "");
            geo.put("adminAreaName", "");
            geo.put("cityCode", city);
            geo.put("cityName", cityName);

            Logger.debug(TAG, "city code : " + city);
        } catch (JSONException e) {
            Logger.error(TAG, "getGeo encode catch JSONException");
        }
    }

    public void setHandleSessionError(boolean ishandleSessionError) {
        this.handleSessionError = ishandleSessionError;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setNeedAccountId(boolean needAccountId) {
        this.needAccountId = needAccountId;
    }

    /**
     * Set if need check user infomation.
     *
     * @param needCheckAccountAndSessionKey
     *            If need check.
     */
    public void setNeedCheckAccountAndSessionKey(boolean needCheckAccountAndSessionKey) {
        this.needCheckAccountAndSessionKey = needCheckAccountAndSessionKey;
    }

    /**
     * If it needs to receive device token in response.
     *
     * @param needDeviceToken
     *            If it needs receive device token.
     */
    public void setNeedDeviceToken(boolean needDeviceToken) {
        this.needDeviceToken = needDeviceToken;
    }

    public void setNeedSessionKey(boolean needSessionKey) {
        this.needSessionKey = needSessionKey;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}
