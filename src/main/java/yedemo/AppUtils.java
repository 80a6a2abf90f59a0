package yedemo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.huawei.live.core.bi.BiCore;

import java.io.File;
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

    /**
     * A query parameter of the URI; null when the URI or the parameter is missing or the URI has no
     * query (an opaque URI).
     */
    public static String getParam(String name, android.net.Uri uri) {
        if (uri == null || name == null) {
            return null;
        }
        try {
            return uri.getQueryParameter(name);
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    /**
     * The data URI the activity was started with; null when none.
     */
    public static android.net.Uri getIntentUri(Activity activity) {
        if (activity == null || activity.getIntent() == null) {
            return null;
        }
        return new com.huawei.secure.android.common.intent.SafeIntent(activity.getIntent()).getData();
    }

    public static int dp2px(Context context, float dp) {
        return dipToPx(context, dp);
    }

    public static boolean isSystemLocationOpened(Context context) {
        return isLocationEnabled(context);
    }

    public static boolean isLocationPermissionGranted(Context context) {
        return LocationPermissionUtil.hasPermission(context);
    }

    public static String toSafeString(String text) {
        return text == null ? "" : text;
    }

    /**
     * The element at index, or def when the list is null or the index is out of range.
     */
    public static <T> T safeGet(java.util.List<T> list, int index, T def) {
        if (list == null || index < 0 || index >= list.size()) {
            return def;
        }
        return list.get(index);
    }

    /**
     * Forgets a stored sign-in when no account is signed in any more.
     */
    public static void resetLoginState() {
        AccountUtil.clearAccount();
    }

    /**
     * The phone holds no HwID account: nothing stored of an earlier one may be shown.
     */
    public static void handleNoAccount() {
        AccountUtil.clearAccount();
    }

    /**
     * The home page plan of this install: the app version, so cached home page data of another
     * version ("hplan" saved with it) is not used.
     */
    public static String getHomePlan() {
        Context context = com.huawei.skytone.framework.utils.ContextUtils.getAppContext();
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Settings of the legacy home page that must exist before it loads: the home page plan it
     * caches with.
     */
    public static void initAppConfig() {
        if (TextUtils.isEmpty(PreferenceStore.getString("hplan", ""))) {
            PreferenceStore.putString("hplan", getHomePlan());
        }
    }

    /**
     * Opens a URL in the phone's browser; nothing happens without one.
     */
    public static void openUrl(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                    android.net.Uri.parse(url)));
        } catch (android.content.ActivityNotFoundException e) {
            Logger.error("AppUtils", "no browser");
        }
    }

    /**
     * Records that a page came to the front and keeps it from being re-entered for delayMillis
     * (a double tap that reached it twice).
     */
    public static void onActivityResumed(Activity activity, long delayMillis) {
        PreferenceStore.putLong("lastResumeTime", System.currentTimeMillis() + delayMillis);
    }

    /**
     * Shows the warning bar at the head of a page while location is off; tapping it opens the
     * system location settings.
     */
    public static void showLocationWarning(android.widget.RelativeLayout head, final Activity activity) {
        if (head == null || !isActivityValid(activity)) {
            return;
        }
        head.setVisibility(android.view.View.VISIBLE);
        head.setOnClickListener(v -> {
            try {
                activity.startActivityForResult(
                        new android.content.Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), 10086);
            } catch (android.content.ActivityNotFoundException e) {
                Logger.error("AppUtils", "no location settings");
            }
        });
    }

    /**
     * A two-button dialog (cancel, confirm) whose buttons and keys go to the listener.
     *
     * @param view content view below the message; null for none
     * @param cancelable whether back and a touch outside close it
     * @param showCancel whether the cancel button is shown
     */
    public static android.app.AlertDialog createAlertDialog(Activity activity, String title, String message,
            android.view.View view, boolean cancelable, boolean showCancel, String cancelText, String confirmText,
            final DialogClickListener listener) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(confirmText, (dialog, which) -> listener.confirmBtnClick(dialog));
        if (view != null) {
            builder.setView(view);
        }
        if (showCancel) {
            builder.setNegativeButton(cancelText, (dialog, which) -> listener.cancelBtnClick(dialog));
        }
        builder.setOnKeyListener((dialog, keyCode, event) -> {
            listener.onKeyClick(dialog, keyCode, event);
            return false;
        });
        android.app.AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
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

    /**
     * Sets the text size in sp (the order pages' size adaption: it follows the user's font scale).
     */
    public static void adaptTextSize(Context context, TextView view, float sp) {
        setTextSize(context, view, sp);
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

    /**
     * Hands a downloaded APK to the system installer, through the app's file provider
     * (authority "com.huawei.lives.fileprovider", paths in res/xml/lifesvc_rest_file_paths.xml).
     */
    public static void installApk(String path, Context context) {
        File file = new File(path);
        if (!file.isFile()) {
            Logger.w("AppUtils", "no apk to install");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, "com.huawei.lives.fileprovider", file),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.w("AppUtils", "no installer");
        }
    }

    /**
     * True when the file at the path is an APK the package manager can read.
     */
    public static boolean isApkValid(Context context, String path) {
        return context.getPackageManager().getPackageArchiveInfo(path, 0) != null;
    }

    /**
     * True when a network is available (the splash's ad link needs one).
     */
    public static boolean isAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * Forgets the account data kept on this device (the stored account of the legacy screens).
     */
    public static void clearUserData() {
        AccountUtil.clearAccount();
    }
}
