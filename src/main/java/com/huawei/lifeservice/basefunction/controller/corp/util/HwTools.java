/*
 * Static helpers for an Android app. They wipe local app data (files, default preferences,
 * external and internal cache), convert dp to pixels, format timestamps and decimals, load a
 * downsampled bitmap and read an update interval from JSON. They also check whether a package is
 * installed, hide the soft keyboard, open a shortcut link and count city switches. clearAppCache
 * drives the cleanup: deleteRecursively runs over the app's data directory with one path kept,
 * then clearSharedPreferences, clearExternalCache and clearCacheDir run in that order. The class
 * holds no state; recordCitySwitch keeps its counter through LocalConfig.
 */
package com.huawei.lifeservice.basefunction.controller.corp.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.annotation.WorkerThread;

import com.huawei.lifeservice.basefunction.ui.homepage.DisplayUtils;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.AccessibleObject;
import java.text.DecimalFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HwTools
 */
public class HwTools {
    /**
     * clearAppCache
     *
     * @param context Context
     */
    public static void clearAppCache(Context context) {
        // The files directory's parent is the app's data directory, so cutting at the last '/'
        // turns e.g. /data/data/pkg/files into /data/data/pkg.
        String dataDir = context.getFilesDir().getPath();
        if (dataDir.contains("/")) {
            dataDir = dataDir.substring(0, dataDir.lastIndexOf('/'));
        }

        // This is the only path passed as a file to keep; deleteRecursively compares full path
        // strings, so it is built from the same dataDir that is walked.
        String appPath = dataDir + "/databases/citysearch_db";
        File file = new File(dataDir);
        // The directory holding the kept file is left non-empty, so its own delete fails and that
        // failure is only logged.
        deleteRecursively(file, appPath);

        // Clearing through the editor also resets the in-memory preference values, which deleting
        // the preference files on disk does not do.
        clearSharedPreferences(context);
        clearExternalCache(context);
        clearCacheDir(context);
    }

    /**
     * dpToPx
     *
     * @param context Context
     * @param dp      float
     * @return int
     */
    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 10dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * dpToPxWithFallback
     *
     * @param context Context
     * @param dp      float
     * @return int
     */
    public static int dpToPxWithFallback(Context context, float dp) {
        // A null context falls back to the application context's density; the rounding matches
        // dpToPx.
        float density = context != null
                ? context.getResources().getDisplayMetrics().density
                : ContextUtils.getAppContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * getCurrentTimeString
     *
     * @return String
     */
    public static String getCurrentTimeString() {
        Date now = new Date();
        return formatDateTime(now);
    }

    /**
     * formatDateTime
     *
     * @param date Date
     * @return String
     */
    public static String formatDateTime(Date date) {
        // Date's deprecated getters give the year minus 1900 and a zero-based month, hence the
        // offsets; all fields are read in the default time zone.
        int year = date.getYear() + 1900;
        int month = date.getMonth() + 1;
        int day = date.getDate();
        int hour = date.getHours();
        int minute = date.getMinutes();
        int second = date.getSeconds();
        String dateStr = "";
        dateStr += year;
        // Every field after the year gets a leading zero below 10, so month 3, day 5 and 9:07:03
        // append 0305090703 to the year, giving a yyyyMMddHHmmss string.
        if (month < 10) {
            dateStr += "0" + month;
        } else {
            dateStr += month;
        }

        if (day < 10) {
            dateStr += "0" + day;
        } else {
            dateStr += day;
        }

        if (hour < 10) {
            dateStr += "0" + hour;
        } else {
            dateStr += hour;
        }

        if (minute < 10) {
            dateStr += "0" + minute;
        } else {
            dateStr += minute;
        }

        if (second < 10) {
            dateStr += "0" + second;
        } else {
            dateStr += second;
        }

        return dateStr;
    }

    /**
     * deleteRecursively
     *
     * @param path File path
     * @param array paths of files to keep
     */
    public static void deleteRecursively(File path, String... array) {
        // A null or missing path is a no-op, so callers can pass a cache directory lookup that
        // returned null.
        if (path == null || !path.exists()) {
            return;
        }

        // Children are deleted first because File.delete removes only empty directories; listFiles
        // returns null on an I/O error, and then the directory is left as is.
        if (path.isDirectory()) {
            File[] files = path.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                deleteRecursively(file, array);
            }
            // Directories are never checked against the keep list, so each one is removed once its
            // contents are gone.
            if (!path.delete()) {
                Logger.debug("HwTools", "delete directory failed.");
            } else {
                Logger.debug("HwTools", "delete directory success.");
            }
            return;
        }

        if (path.isFile()) {
            // A file is spared only when its getPath string equals a keep entry exactly; no
            // normalisation is done, so a relative or differently spelled path does not match.
            if (array != null && array.length > 0) {
                for (String s : array) {
                    if (path.getPath().equals(s)) {
                        return;
                    }
                }
            }
            // Failures are only logged, and the caller's loop goes on with the remaining entries.
            if (!path.delete()) {
                Logger.debug("HwTools", "delete file failed.");
            } else {
                Logger.debug("HwTools", "delete file success.");
            }
        }
    }

    /**
     * clearExternalCache
     *
     * @param context Context
     */
    public static void clearExternalCache(Context context) {
        // External cache is touched only when storage is mounted; getExternalCacheDir can still
        // return null, which deleteRecursively ignores.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteRecursively(context.getExternalCacheDir());
        }
    }

    /**
     * clearSharedPreferences
     *
     * @param context Context
     */
    public static void clearSharedPreferences(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        // commit writes synchronously, and its boolean result is not checked.
        editor.clear();
        editor.commit();
    }

    /**
     * clearWebViewCookies
     */
    @WorkerThread
    public static void clearWebViewCookies() {
        try {
            // The sync manager is created before CookieManager is used; any RuntimeException from
            // the WebView stack is logged and swallowed.
            CookieSyncManager.createInstance(ContextUtils.getAppContext());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
        } catch (RuntimeException rType) {
            Logger.error("HwTools", "clearWebViewCache found RuntimeException!");
        }
    }

    /**
     * 以采样率2从本地文件解码图片
     *
     * @param url String
     * @return Bitmap
     */
    public static Bitmap loadSampledBitmap(String url) {
        // Returns null when the file is missing or cannot be read, or decoding runs out of memory.
        // The stream is always closed in finally.
        FileInputStream is = null;
        Bitmap bitmap = null;
        try {
            is = new FileInputStream(url);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass fills only the size fields of options and decodes no pixels.
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(is, null, options);
            // The bounds pass has read the stream, so the picture is decoded from a new one.
            is.close();
            is = new FileInputStream(url);
            // Sample size 2 halves width and height, so the bitmap takes about a quarter of the
            // memory, e.g. 4000x3000 decodes to 2000x1500.
            options.inSampleSize = 2;
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeStream(is, null, options);
        } catch (FileNotFoundException e) {
            Logger.error("HwTools", "error log getLocalOrNetBitmap :FileNotFoundException!");
        } catch (IOException e) {
            Logger.error("HwTools", "error log getLocalOrNetBitmap IOException!");
        } catch (OutOfMemoryError e) {
            Logger.error("HwTools", "getLocalOrNetBitmap error log OutOfMemoryError! ");
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    Logger.error("HwTools", "error log getLocalOrNetBitmap IOException!");
                }
            }
        }
        return bitmap;
    }

    /**
     * formatDecimal
     *
     * @param number float
     * @return String
     */
    public static String formatDecimal(float number) {
        // The pattern always prints two decimals and at least one integer digit, with
        // DecimalFormat's default half-even rounding: 3.456f gives "3.46" and 0.5f gives "0.50".
        DecimalFormat format = new DecimalFormat("#0.00");
        return format.format(number);
    }

    /**
     * getMajorOsVersion
     *
     * @return String
     */
    public static String getMajorOsVersion() {
        String version = Build.VERSION.RELEASE;
        // Only the first character of the release string is returned, e.g. "8.1.0" gives "8"; a
        // null or empty release is returned unchanged.
        if (!TextUtils.isEmpty(version) && version.length() > 0) {
            return version.substring(0, 1);
        }

        return version;
    }

    /**
     * 获取更新任务时间间隔
     *
     * @param param String
     * @return long
     */
    public static long parseUpdateInterval(String param) {
        // The default of 86400000 ms is 24 hours and is used for empty input; the JSON field is in
        // minutes, and its own default of 1440 gives the same 24 hours.
        long updateTime = 86400000;
        if (TextUtils.isEmpty(param)) {
            return updateTime;
        }

        try {
            JSONObject json = new JSONObject(param);
            // e.g. {"updatetime":30} yields 30 * 60000 = 1800000 ms, while unparseable JSON keeps
            // the 24-hour default.
            updateTime = 60000 * json.optLong("updatetime", 1440);
            Logger.debug("HwTools", "updatetime=" + updateTime);
        } catch (JSONException ex) {
            Logger.warn("HwTools", "update config info is empty!");
        }

        return updateTime;
    }

    /**
     * getDisplayWidth
     *
     * @param context Context
     * @return int
     */
    public static int getDisplayWidth(Context context) {
        return DisplayUtils.getDisplayWidth(context);
    }

    /**
     * getDisplayHeight
     *
     * @param context Context
     * @return int
     */
    public static int getDisplayHeight(Context context) {
        return DisplayUtils.getDisplayHeight(context);
    }

    /**
     * isPackageInstalled
     *
     * @param packageName String
     * @param context     Context
     * @return boolean
     */
    public static boolean isPackageInstalled(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        boolean installed;
        try {
            // Any throwable from the lookup, not just an unknown name, makes the result false.
            pm.getPackageInfo(packageName, 16384);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("HwTools", "package is not found.");
            installed = false;
        } catch (RuntimeException ex) {
            Logger.error("HwTools", "RuntimeException package is not found.");
            installed = false;
        } catch (Throwable ex) {
            Logger.error("HwTools", "get package err.");
            installed = false;
        }

        return installed;
    }

    /**
     * 清除缓存目录
     *
     * @param context context
     */
    public static void clearCacheDir(Context context) {
        final File cacheDir = context.getCacheDir();
        // The cache directory itself is deleted along with its contents.
        deleteRecursively(cacheDir);
    }

    /**
     * 清除与用户相关的参数
     */
    public static void clearUserInfo() {
        UserInfoManager.clearAll();
    }

    /**
     * 隐藏键盘
     *
     * @param context context
     */
    public static void hideSoftInput(Context context) {
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens when the input method service is missing or not active.
        if ((null == imm) || (!imm.isActive())) {
            return;
        }
        // The context must be an Activity; any other kind makes this cast throw
        // ClassCastException.
        final Activity activity = (Activity) context;
        // Without a focused view there is no window token to hide against, so the keyboard stays
        // as it is.
        final View v = activity.getWindow().getCurrentFocus();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 延迟一段时间自动关闭键盘
     *
     * @param context context
     * @param time    时间
     */
    public static void hideSoftInputDelayed(final Context context, long time) {
        // new Handler() binds to the calling thread's Looper, so the caller needs one; the hide
        // runs on that thread after time milliseconds, holding the context until then.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideSoftInput(context);
            }
        }, time);
    }

    /**
     * 打开快捷入口链接
     *
     * @param activity activity
     * @param shortCutUrl shortCutUrl
     */
    public static void openShortcutUrl(Activity activity, String shortCutUrl) {
        // A null or empty URL is ignored.
        if (TextUtils.isEmpty(shortCutUrl)) {
            return;
        }
        // Builds {"type":"2","params":{"shortCutUrl":url,"titleValue":""}} and hands its string
        // form to JumpUtils.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "2");
            JSONObject params = new JSONObject();
            params.put("shortCutUrl", shortCutUrl);
            params.put("titleValue", "");
            jsonObject.put("params", params);
            JumpUtils.startBaseServiceFromHomePageWithUrl(activity, jsonObject.toString());
        } catch (JSONException e) {
            Logger.error("HwTools", "in loadUrl:JSONException! ");
        }
    }

    /**
     * A null object is skipped; otherwise the flag is passed straight to setAccessible.
     */
    public static void setAccessibleSafely(AccessibleObject accessibleObject, boolean flag) {
        if (accessibleObject != null) {
            accessibleObject.setAccessible(flag);
        }
    }

    /**
     * 记录用户手动切换城市的次数
     *
     * @param context Context
     * @param count   本次切换次数
     */
    public static void recordCitySwitch(Context context, long count) {
        if (context == null) {
            return;
        }
        // The counter is stored as a decimal string that getLongConfig parses back, so a stored
        // "3" plus a count of 2 writes "5".
        long total = LocalConfig.getLongConfig("citySwitchCount", 0L) + count;
        LocalConfig.putStringConfig("citySwitchCount", String.valueOf(total));
    }
}
