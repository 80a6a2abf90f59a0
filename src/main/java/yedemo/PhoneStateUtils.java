/*
 * Reads phone facts from the system telephony service. The load methods store the ids in static
 * fields and the getters read them later, so a getter returns "" until its load method has run. A
 * refused permission or a missing value also leaves "".
 */
package yedemo;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Phone facts for quick login: the SIM operator (MCC+MNC) and, once READ_PHONE_STATE is granted,
 * the device and subscriber ids, kept for the login request.
 */
public class PhoneStateUtils {
    /**
     * This value is shared by every caller in the process and is written only by loadDeviceId.
     */
    private static String deviceId = "";

    private static String subscriberId = "";

    /**
     * A subId of -999 keeps the default manager, and any other value, such as 1, gives a manager
     * for that subscription. The result is null when the service is missing.
     */
    static TelephonyManager telephony(Context context, int subId) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null || subId == -999 ? manager : manager.createForSubscriptionId(subId);
    }

    /**
     * MCC+MNC of the SIM ("46000" for China Mobile); "" without one.
     */
    public static String getSimOperator(Context context, int subId) {
        TelephonyManager manager = telephony(context, subId);
        String operator = manager == null ? null : manager.getSimOperator();
        return operator == null ? "" : operator;
    }

    public static void loadDeviceId(Context context) {
        try {
            TelephonyManager manager = telephony(context, -999);
            String id = manager == null ? null : manager.getImei();
            deviceId = id == null ? "" : id;
        } catch (SecurityException e) {
            deviceId = "";
        }
    }

    public static void loadSubscriberId(Context context) {
        try {
            TelephonyManager manager = telephony(context, -999);
            String id = manager == null ? null : manager.getSubscriberId();
            subscriberId = id == null ? "" : id;
        } catch (SecurityException e) {
            subscriberId = "";
        }
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getSubscriberId() {
        return subscriberId;
    }
}
