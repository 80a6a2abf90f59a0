/*
 * Builds the JSON bodies for push-related server requests, and a snapshot of the user's commute
 * settings. The token, weather and commute builders read ids from account and settings instances.
 * They check the app-level notification switch and individual channels, turn the results into
 * NotifyState "1"/"0" strings, and store them under the key names in the nested interfaces. Each
 * builder returns null if a put throws JSONException. getCommuteParamsFromDao reads local address
 * records and settings into a PushCommuteParams, and getCommuteDateTime turns a clock time into a
 * full timestamp for today. The commute builder also stores the channel state it computed in a
 * static field that callers can read back.
 */
package com.huawei.maps.businessbase.request;

import android.text.TextUtils;

import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.report.MapBIDataHelper;
import com.huawei.maps.businessbase.repository.CommonAddressRecordsRepository;
import com.huawei.maps.businessbase.utils.CoordinatesUtils;
import com.huawei.maps.businessbase.utils.HtmlLanguageUtil;
import com.huawei.maps.businessbase.utils.NotificationUtils;
import com.huawei.maps.businessbase.utils.PushUtil;
import com.huawei.maps.businessbase.utils.SettingUtil;
import com.huawei.maps.businessbase.utils.WeatherUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.viewmodel.CommonAddressRecordsViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import java8.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

public class PushRequestDTO {
    private static final String TAG = "PushRequestDTO";

    /**
     * Channel state from the most recent getCommutePushRequestParam call, or from a direct setter
     * call; false until either runs. It is static, so every caller in the process shares it.
     */
    private static boolean mLastNotificationSwitchStatus;

    /**
     * Builds the push-token body with udid, pushToken, uid and uuid; a null uid or uuid is
     * replaced by an empty string.
     */
    public static JSONObject getPushTokenParam(String pushToken) {
        try {
            String uid = Optional.ofNullable(AccountFactory.getAccountApi().getUid()).orElse("");
            String uuid = Optional.ofNullable(SettingUtil.getInstance().getPendingSettings()).orElse("");
            // When PushUtil gives no udid, it falls back to the same pending-settings value used
            // as uuid, but without the empty-string default; org.json's put with a null value
            // leaves the key out of the body.
            String udid = PushUtil.getUdid();
            if (TextUtils.isEmpty(udid)) {
                udid = SettingUtil.getInstance().getPendingSettings();
            }

            JSONObject requestBody = new JSONObject();
            requestBody.put(PushTokenParam.UDID, udid);
            requestBody.put(PushTokenParam.PUSHTOKEN, pushToken);
            requestBody.put(PushTokenParam.UID, uid);
            requestBody.put(PushTokenParam.UUID, uuid);
            return requestBody;
        } catch (JSONException jsonException) {
            LogM.logError(TAG, "build pushtoken request param failed.");
        }
        return null;
    }

    public static JSONObject getWeatherPushRequestParam(LatLng cacheLatLng) {
        try {
            String uuid = Optional.ofNullable(SettingUtil.getInstance().getPendingSettings()).orElse("");
            String language = HtmlLanguageUtil.getHtmlLanguage();
            // Stays null without a location; because putting null into a JSONObject omits the key,
            // the body then carries no tileNo.
            String tileNo = null;
            if (cacheLatLng != null) {
                // Converts the cached position to tile coordinates at zoom level 14.
                CoordinatesUtils.TileCoordinates tileCoordinates = CoordinatesUtils.latLngToTile(new LatLng(
                                                                        cacheLatLng.latitude, cacheLatLng.longitude),
                                                                    (short) 14);
                // Key in the form zoom_x_y, e.g. "14_<x>_<y>"; the zoom is cast to int so it
                // prints as a whole number.
                tileNo = (int) tileCoordinates.getZoom() + "_" + tileCoordinates.getTileX() + "_" + tileCoordinates.getTileY();
            }

            // Raw UTC offset in hours as a float string, ignoring daylight saving: UTC+8 gives
            // 28800000 / 3600000 = "8.0", UTC+5:30 gives "5.5", UTC-3 gives "-3.0".
            String timeZone = String.valueOf(TimeZone.getDefault().getRawOffset() / 3600000f);

            // Every per-channel flag below also requires this app-level switch, so with app
            // notifications off all of them are sent as NotifyState.CLOSE.
            boolean enableOfAppNotify = NotificationUtils.isNotificationsEnabled(CommonUtil.getContext());
            boolean isWeatherEnable = enableOfAppNotify && NotificationUtils.isChannelEnabled(CommonUtil.getContext(), "30000");
            boolean isTrafficPushEnable =
                    enableOfAppNotify && NotificationUtils.isChannelEnabled(CommonUtil.getContext(), "40000");
            boolean isReportEnable =
                enableOfAppNotify && NotificationUtils.isChannelEnabled(CommonUtil.getContext(), "50000");
            LogM.logWarning(TAG, "enableOfAppNotify:" + enableOfAppNotify + " reportFlag:" + isReportEnable);

            String weatherPushFlag = isWeatherEnable ? NotifyState.OPEN : NotifyState.CLOSE;
            String isTrafficFlag =
                isTrafficPushEnable ? NotifyState.OPEN : NotifyState.CLOSE;
            String isAutoReportFlag =
                isReportEnable ? NotifyState.OPEN : NotifyState.CLOSE;

            String countryCode = MapBIDataHelper.getInstance().getCountryCode();
            // "1" when the weather unit is Fahrenheit, otherwise "2".
            String degrees = WeatherUtil.usesFahrenheit() ? "1" : "2";


            // Uses the same channel id and condition as isTrafficPushEnable, so eventPushFlag
            // normally carries the same value as trafficPushFlag.
            boolean isEventPushEnable =
                    (enableOfAppNotify && NotificationUtils.isChannelEnabled(CommonUtil.getContext(), "40000"));
            String eventPushFlag =
                    isEventPushEnable ? NotifyState.OPEN : NotifyState.CLOSE;

            JSONObject requestBody = new JSONObject();
            requestBody.put(SaveDeviceConfigParam.UUID, uuid);
            requestBody.put(SaveDeviceConfigParam.LANGUAGE, language);
            requestBody.put(SaveDeviceConfigParam.TILENO, tileNo);
            requestBody.put(SaveDeviceConfigParam.TIMEZONE, timeZone);
            requestBody.put(SaveDeviceConfigParam.WEATHERPUSHFLAG, weatherPushFlag);
            requestBody.put(SaveDeviceConfigParam.COUNTRYCODE, countryCode);
            requestBody.put(SaveDeviceConfigParam.TRAFFICPUSHFLAG, isTrafficFlag);
            requestBody.put(SaveDeviceConfigParam.TRIP_PUSH_FLAG, isAutoReportFlag);
            requestBody.put(SaveDeviceConfigParam.DEGREES, degrees);
            requestBody.put(SaveDeviceConfigParam.TRAFFIC_EVENT_PUSH_FLAG, eventPushFlag);
            return requestBody;
        } catch (JSONException jsonException) {
            LogM.logError(TAG, "build weather request param failed.");
        }
        return null;
    }

    /**
     * Builds the commute body. Both times go through getCommuteDateTime, so each must be non-null
     * and either empty or contain a colon. The home and company flags are passed through
     * unchanged.
     */
    public static JSONObject getCommutePushRequestParam(String setToWorkTime, String setOffWorkTime, int week,
                                                        String hasSetHome, String hasSetCompany) {
        try {
            String uuid = Optional.ofNullable(SettingUtil.getInstance().getPendingSettings()).orElse("");
            String workBeginTime = getCommuteDateTime(setToWorkTime);
            String workEndTime = getCommuteDateTime(setOffWorkTime);

            // Encodes week as a zero-padded 7-character binary string: 5 becomes "101" and then
            // "0000101"; 127 becomes "1111111". %7s only sets a minimum width, so values above 127
            // give longer strings and negative values give 32 digits.
            String time = String.format(Locale.ENGLISH, "%7s", Integer.toBinaryString(week)).replace(' ', '0');
            // Commute push counts as on only when channel "20000" and app notifications are both
            // enabled.
            boolean isChannelEnable =
                NotificationUtils.isChannelEnabled(CommonUtil.getContext(), "20000")
                && NotificationUtils.isNotificationsEnabled(CommonUtil.getContext());
            String pushFlag = isChannelEnable ? NotifyState.OPEN : NotifyState.CLOSE;
            // Stores the state for getLastNotificationSwitchStatus before the body is built, so it
            // is kept even if a later put throws.
            setLastNotificationSwitchStatus(isChannelEnable);

            JSONObject requestBody = new JSONObject();
            requestBody.put(SaveUserDataParam.UUID, uuid);
            requestBody.put(SaveUserDataParam.WORKBEGINTIME, workBeginTime);
            requestBody.put(SaveUserDataParam.WORKENDTIME, workEndTime);
            requestBody.put(SaveUserDataParam.COMMUTEPUSHFLAG, pushFlag);
            requestBody.put(SaveUserDataParam.COMMUTEWEEKTIME, time);
            requestBody.put(SaveUserDataParam.COMMUTEHASSETHOME, hasSetHome);
            requestBody.put(SaveUserDataParam.COMMUTEHASSETCOMPANY, hasSetCompany);
            return requestBody;
        } catch (JSONException jsonException) {
            LogM.logError(TAG, "build commute request param failed.");
        }
        return null;
    }

    /**
     * Gathers the current commute settings without any network call. Home and company presence
     * come from local address records, and times and week come from SettingUtil. The flag uses the
     * same channel-plus-app check as the commute builder, but unlike that builder this method
     * leaves the static last-status field alone.
     */
    public static PushCommuteParams getCommuteParamsFromDao() {
        PushCommuteParams dbCommuteData = new PushCommuteParams();

        boolean isEnable;

        // Whether to set the home address and company address
        String hasSetHome;
        String hasSetCompany;

        // With a non-empty hashed uid only that user's records are read; when the hash is empty,
        // all stored records are used instead.
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());

        // 查询本地数据库
        CommonAddressRecordsViewModel.CommuteAddress commuteAddress = CommonAddressRecordsViewModel.getCommuteAddress(
            TextUtils.isEmpty(uid) ? CommonAddressRecordsRepository.getInstance().getRecordsAll() : CommonAddressRecordsRepository.getInstance().getRecordsByLocalId(uid));

        // "Y" when the records hold a home address, "N" otherwise; the next line applies the same
        // rule to the company address.
        hasSetHome = commuteAddress.getHomeAddress() != null ? "Y" : "N";
        hasSetCompany = commuteAddress.getCompanyAddress() != null ? "Y" : "N";

        isEnable =
            NotificationUtils.isChannelEnabled(CommonUtil.getContext(), "20000")
            && NotificationUtils.isNotificationsEnabled(CommonUtil.getContext());

        // 赋值
        dbCommuteData.setHomeStatus(hasSetHome);
        dbCommuteData.setCompanyStatus(hasSetCompany);
        dbCommuteData.setToWorkTime(SettingUtil.getInstance().getWorkTime());
        dbCommuteData.setOffWorkTime(SettingUtil.getInstance().getOffWorkTime());
        dbCommuteData.setWeek(SettingUtil.getInstance().getCommuteWeek());
        dbCommuteData.setCommutePushFlag(isEnable);

        return dbCommuteData;
    }

    /**
     * Turns an "H:mm" clock time into today's date at that time in the default time zone,
     * formatted as "yyyy-MM-dd HH:mm:ss Z". For example, "08:30" on a UTC+8 device gives "<today>
     * 08:30:00 +0800", and an empty string gives midnight. strTime must not be null, and a
     * non-empty value needs a colon, otherwise substring throws.
     */
    public static String getCommuteDateTime(String strTime) {
        Date currentTime = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentTime);
        int hour = 0;
        int minute = 0;

        if (strTime.length() > 0) {
            // The hour is everything before the first colon and the minute everything after it, so
            // "7:05:30" yields a minute part "05:30" that fails to parse.
            String h = strTime.substring(0, strTime.indexOf(":"));
            String m = strTime.substring(h.length() + 1, strTime.length());
            // If parsing fails partway, the hour may already be set while the minute stays 0:
            // "9:xx" gives 09:00.
            try {
                hour = Integer.parseInt(h);
                minute = Integer.parseInt(m);
            } catch (NumberFormatException e) {
                LogM.logError(TAG, "number format err");
            }
        }

        // Calendar is lenient by default, so out-of-range values roll over; hour 25, for example,
        // becomes 01:00 on the next day.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // Seconds are cleared; milliseconds keep their current value, but the output pattern does
        // not show them.
        calendar.set(Calendar.SECOND, 0);

        Date date = calendar.getTime();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
        return dateFormat.format(date);
    }

    public static boolean getLastNotificationSwitchStatus() {
        return mLastNotificationSwitchStatus;
    }

    public static void setLastNotificationSwitchStatus(boolean lastNotificationSwitchStatus) {
        PushRequestDTO.mLastNotificationSwitchStatus = lastNotificationSwitchStatus;
    }

    /**
     * JSON keys for the body built by getWeatherPushRequestParam; WEATHERPUSHFLAG uses the same
     * "pushFlag" key as the commute body, but the two bodies are posted to different URLs.
     */
    public interface SaveDeviceConfigParam {
        String UUID = "uuid";

        String LANGUAGE = "language";

        String TILENO = "tileNo";

        String TIMEZONE = "timeZone";

        String WEATHERPUSHFLAG = "pushFlag";

        String TRAFFICPUSHFLAG = "trafficPushFlag";

        String COUNTRYCODE = "countryCode";

        String TRIP_PUSH_FLAG = "tripPushFlag";

        String DEGREES = "degrees";

        String TRAFFIC_EVENT_PUSH_FLAG = "eventPushFlag";
    }

    /**
     * JSON keys for the body built by getCommutePushRequestParam.
     */
    public interface SaveUserDataParam {
        String UUID = "uuid";

        String WORKBEGINTIME = "workBeginTime";

        String WORKENDTIME = "workEndTime";

        String COMMUTEPUSHFLAG = "pushFlag";

        String COMMUTEWEEKTIME = "time";

        String COMMUTEHASSETHOME = "homeFlag";

        String COMMUTEHASSETCOMPANY = "companyFlag";
    }

    /**
     * JSON keys for the body built by getPushTokenParam.
     */
    public interface PushTokenParam {
        String UDID = "udid";

        String PUSHTOKEN = "pushToken";

        String UID = "uid";

        String UUID = "uuid";
    }

    /**
     * String values for every push flag: "1" when the channel and app notifications are enabled,
     * "0" otherwise.
     */
    public interface NotifyState {
        String CLOSE = "0";

        String OPEN = "1";
    }
}
