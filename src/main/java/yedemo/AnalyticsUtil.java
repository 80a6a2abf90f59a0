package yedemo;

import android.content.Context;

import com.huawei.live.core.bi.BiCore;

/**
 * Start-up statistics of the legacy screens: the start of the app after the privacy agreement and
 * the grant of the phone-state permission, sent as plain events on the app's BI channel.
 */
public final class AnalyticsUtil {
    private AnalyticsUtil() {
    }

    public static void reportStart(Context context) {
        BiCore.getInstance().onDeprecatedEvent("HILIVES_START", context.getClass().getSimpleName());
    }

    /**
     * One event of a page: its id and value on the BI channel.
     */
    public static void onEvent(Context context, String eventId, String value) {
        BiCore.getInstance().onDeprecatedEvent(eventId, value);
    }

    /**
     * Sends the events collected so far.
     */
    public static void report(Context context) {
        BiCore.getInstance().onReport();
    }

    public static void flush(Context context) {
        report(context);
    }

    /**
     * The splash ad was shown: the start source, the ad's link and the result code.
     */
    public static void reportAdShow(Context context, String source, String adFn, String code) {
        BiCore.getInstance().onDeprecatedEvent("HILIVES_AD_SHOW", source + "|" + adFn + "|" + code);
    }

    public static void reportPermissionGranted(Context context) {
        BiCore.getInstance().onDeprecatedEvent("HILIVES_PERMISSION_GRANTED", "android.permission.READ_PHONE_STATE");
    }
}
