package yedemo;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.huawei.live.core.bi.BiCore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers shared by the legacy lifeservice screens: network and location state, prices, dates,
 * text sizes and the update-check interval.
 */
public final class AppUtils {
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private AppUtils() {
    }

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Sends the statistics queued while the page was in front (called when a page pauses, stops
     * or is left with back).
     */
    public static void flushState(Activity activity, int state) {
        BiCore.getInstance().onReport();
    }

    /**
     * Two decimals, e.g. 12.5 gives "12.50" and 0 gives "0.00".
     */
    public static String formatPrice(double price) {
        return String.format(Locale.ENGLISH, "%.2f", price);
    }

    /**
     * The week day of a "yyyy-MM-dd" date as shown beside show times ("周一" ...), or "" when the
     * text is no such date.
     */
    public static String getWeekDay(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        format.setLenient(false);
        try {
            Date day = format.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(day);
            return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (java.text.ParseException e) {
            return "";
        }
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The update-check interval from the "checkUpdateAPPNew" setting, given in hours. An empty or
     * unreadable setting means one day.
     */
    public static long parseIntervalMillis(String hours) {
        long oneHour = 60L * 60L * 1000L;
        if (TextUtils.isEmpty(hours)) {
            return 24L * oneHour;
        }
        try {
            return Long.parseLong(hours.trim()) * oneHour;
        } catch (NumberFormatException e) {
            return 24L * oneHour;
        }
    }

    /**
     * Sets the text size in sp, so it follows the user's font scale.
     */
    public static void setTextSize(Context context, TextView view, float sp) {
        if (view != null) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    /**
     * Sets the text size in dp, so it stays the same whatever the font scale.
     */
    public static void setFixedTextSize(Context context, TextView view, float dp) {
        if (view != null) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
        }
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0 || "null".equals(text);
    }

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String currentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * The host of a URL, or "" when it has none.
     */
    public static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = android.net.Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    /**
     * Whether the task of this page holds other pages below it.
     */
    public static boolean hasOtherPages(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        return !((Activity) context).isTaskRoot();
    }

    public static boolean isAppInstalled(String packageName, Context context) {
        return !TextUtils.isEmpty(packageName) && ModuleChecker.isModuleInstalled(context, packageName);
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * True for missing parameters: null, blank, "null" or an empty JSON object "{}".
     */
    public static boolean isEmptyParams(String params) {
        return isEmpty(params) || "{}".equals(params.trim());
    }

    /**
     * Hides the warning bar at the head of a page.
     */
    public static void hideHeadWarning(android.widget.RelativeLayout head, Activity activity) {
        if (head != null && isActivityValid(activity)) {
            head.setVisibility(android.view.View.GONE);
        }
    }

    public static String safeString(String text) {
        return text == null ? "" : text;
    }

    public static String nullToEmpty(String text) {
        return safeString(text);
    }

    /**
     * A context that can still show something: not a finishing or destroyed activity.
     */
    public static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        return !(context instanceof Activity) || isActivityValid((Activity) context);
    }

    /**
     * An http(s) URL with a host.
     */
    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && android.webkit.URLUtil.isNetworkUrl(url) && !getHost(url).isEmpty();
    }

    /**
     * A file name without its path and extension: "/a/b/app.v2.apk" gives "app.v2".
     */
    public static String getFileBaseName(String fileName) {
        if (fileName == null) {
            return "";
        }
        String name = fileName.substring(fileName.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * A two-button dialog (cancel, confirm) whose buttons and keys go to the listener.
     *
     * @param view a view shown under the message, or null
     * @param cancelable whether back and outside touches close it
     * @param showCancel whether the cancel button is shown
     */
    public static android.app.AlertDialog showDialog(Context context, String title, String message,
            android.view.View view, boolean cancelable, boolean showCancel, String cancelText, String confirmText,
            final DialogClickListener listener) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(confirmText, (dialog, which) -> listener.confirmBtnClick(dialog))
                .setOnKeyListener((dialog, keyCode, event) -> {
                    listener.onKeyClick(dialog, keyCode, event);
                    return false;
                });
        if (view != null) {
            builder.setView(view);
        }
        if (showCancel) {
            builder.setNegativeButton(cancelText, (dialog, which) -> listener.cancelBtnClick(dialog));
        }
        android.app.AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        if (!(context instanceof Activity) || isActivityValid((Activity) context)) {
            dialog.show();
        }
        return dialog;
    }
}
