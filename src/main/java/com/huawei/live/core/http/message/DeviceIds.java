/*
 * Collects the device identifiers sent with server requests and turns them into a JSON array of
 * type and value pairs. getDeviceIds gathers two or three entries in a fixed order. The first is
 * the UDID, which is present only when one is available. The second is the advertising ID, cached
 * in preferences with a timestamp and refetched through getOaid on a dedicated executor with a
 * 2000 ms limit. The third is a UUID generated once and kept in preferences. deviceIdsToJson wraps
 * getDeviceIds for request bodies.
 */
package com.huawei.live.core.http.message;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.utils.ApInterfaceProxy;
import com.huawei.live.core.utils.UuidUtils;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceIds {
    private static final String TAG = "DeviceIds";

    private static final int ONE_HOUR = 3600 * 1000;

    /**
     * Runs each advertising-ID lookup submitted by getOaid.
     */
    public static final ThreadExecutor oaidExecutor = new ThreadExecutor(3, 3, "oaid-server");

    /**
     * device id type
     */
    @SuppressWarnings({"MagicNumber", "MissingJavadoc", "UtilityClass"})
    public interface DeviceIdParams {
        // UDID: 2
        int UDID = 2;

        // GAID: 4
        int GAID = 4;

        // HB id: 5
        int HBID = 5;
    }

    /**
     * deviceIdsToJson
     *
     * @return JSONArray
     */
    public static JSONArray deviceIdsToJson() {
        JSONArray deviceIds = new JSONArray();
        ArrayList<DeviceId> deviceIdsList = getDeviceIds();
        if (ArrayUtils.isNullOrEmpty(deviceIdsList)) {
            return deviceIds;
        }
        // Each id becomes an object such as {"type": 2, "value": udid}; a JSONException drops only
        // that entry, and an empty list gives an empty array rather than null.
        for (DeviceId deviceId : deviceIdsList) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", deviceId.getType());
                jsonObject.put("value", deviceId.getValue());
                deviceIds.put(jsonObject);
            } catch (JSONException e) {
                Logger.debugObject(TAG, "catch exception: " + e.getMessage());
            }
        }
        return deviceIds;
    }

    public static ArrayList<DeviceId> getDeviceIds() {
        ArrayList<DeviceId> deviceIdList = new ArrayList<>();

        // Skipped when empty, so the list may start with the advertising ID instead.
        final String udid = ApInterfaceProxy.getInstance().getUdid();
        if (!TextUtils.isEmpty(udid)) {
            DeviceId deviceId = new DeviceId(udid, DeviceIdParams.UDID);
            deviceIdList.add(deviceId);
        }

        String oaid = LivesSpManager.getInstance().getDecryptedOaidValue();
        long currentTimeMillis = System.currentTimeMillis();
        // Refetched when the cached value is empty or over an hour old. Example: stored at 10,000
        // ms and checked at 3,610,001 ms gives 3,600,001, above 3,600,000, so a new lookup runs. A
        // failed lookup stores an empty value, and that forces another lookup on the next call.
        if (TextUtils.isEmpty(oaid)
            // if last oaid longer than one hour, get a new oaid.
                || (currentTimeMillis - LivesSpManager.getInstance().getOaidValueTimeMillis()) > ONE_HOUR) {
            oaid = getOaid();
            // Value and current time are stored together, so the hour is counted from this fetch.
            LivesSpManager.getInstance().setOaidValue(oaid);
            LivesSpManager.getInstance().setOaidValueTimeMillis(currentTimeMillis);
        }
        // Added even when the lookup failed, so this entry can carry an empty value.
        DeviceId googleDeviceId = new DeviceId(oaid, DeviceIdParams.GAID);
        deviceIdList.add(googleDeviceId);
        String huaweiBidId = LivesSpManager.getInstance().getHbId();
        if (!TextUtils.isEmpty(huaweiBidId)) { // get from sp
            DeviceId deviceId = new DeviceId(huaweiBidId, DeviceIdParams.HBID);
            deviceIdList.add(deviceId);
        } else { // create
            // Generated only when none is stored; later calls reuse the persisted value, so this
            // id stays the same across calls.
            String hbId = UuidUtils.generate();
            LivesSpManager.getInstance().setHbId(hbId);
            DeviceId deviceId = new DeviceId(hbId, DeviceIdParams.HBID);
            deviceIdList.add(deviceId);
        }
        return deviceIdList;
    }

    public static String getOaid() {
        final Timer timer = new Timer();
        // The lookup runs on oaidExecutor with a 2000 ms limit driven by timer, and the callable
        // cancels that timer once the ID has been read.
        final Promise.Result<String> result = Promise.submitWithTimeout(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String oaid = ApInterfaceProxy.getInstance().getAdvertisingId();
                releaseTimer(timer);
                return oaid;
            }
        }, oaidExecutor, timer, 2000L).getResult();
        // A missing result or any nonzero code yields an empty string; together with the null
        // check below, callers never receive null.
        if (result == null || result.getCode() != 0) {
            Logger.error(TAG, "getOaid failed.");
            return "";
        }
        String oaid = result.getValue();
        if (oaid == null) {
            Logger.error(TAG, "getOaid oaid is null.");
            return "";
        } else {
            return oaid;
        }
    }

    /**
     * A null timer is ignored, and any exception from cancel is logged, never thrown.
     */
    public static void cancelTimer(Timer timer) {
        if (timer != null) {
            try {
                timer.cancel();
            } catch (Exception e) {
                Logger.error(TAG, "timerCancel Exception ：" + e.getMessage());
            }
        }
    }

    public static void releaseTimer(Timer timer) {
        cancelTimer(timer);
    }

    /**
     * DeviceId
     */
    @Keep
    public static class DeviceId {
        /**
         * type holds one of the DeviceIdParams codes and value the identifier text;
         * deviceIdsToJson sends both unchanged.
         */
        private int type;
        private String value;

        public DeviceId(String value, int type) {
            setValue(value);
            setType(type);
        }

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
