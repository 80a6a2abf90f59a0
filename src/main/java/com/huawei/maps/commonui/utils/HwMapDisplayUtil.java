/*
 * Static helpers that classify the current screen and size layouts for it. Fold detection reads
 * two system properties through getSystemProperty, which uses reflection. isExpandedScreen adds
 * the configuration's screen-size class, and getScreenDisplayStatus combines these with isPad and
 * the orientation into a ScreenDisplayStatus; isLargeScreen, isLargeLandscape, isNormalPortrait
 * and getLayoutWidth switch on that status. Layout widths come from one lazily created shared
 * HwColumnSystem, which getAdaptiveColumnWidth reconfigures for a moment in landscape. Display
 * density is cached in public static fields: getDefaultDisplayDensity reads it by reflection once,
 * and again only after updateScreenInfo sets the refresh flag.
 */
package com.huawei.maps.commonui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.common.utils.DeviceInfoUtils;
import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.model.ScreenDisplayStatus;
import com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * HwMapDisplayUtils
 *
 */
public class HwMapDisplayUtil {
    /**
     * Upper bound of the smallest screen side, in pixels, for which getDensityDpi returns DPI_LOW.
     */
    private static final int WIDTH_720P = 720;

    /**
     * Upper bound of the smallest screen side, in pixels, for which getDensityDpi returns
     * DPI_MEDIUM; anything larger gets DPI_HIGH.
     */
    private static final int WIDTH_1080P = 1080;

    private static final String TAG = "HwMapDisplayUtils";

    /**
     * Number of comma-separated fields that isFoldScreenOpened expects in the fold property; the
     * last field (index 8) is read as the opened flag.
     */
    private static final int PROPERTY_FOLD_ENABLED_BUFLEN = 9;

    private static final String CLASS_SYSTEMPROPERTIES_ERROR =
            "getSystemProperties ClassNotFoundException";

    private static final String METHOD_SYSTEMPROPERTIES_ERROR =
            "getSystemProperties NoSuchMethodException";

    private static final String PARAMETER_SYSTEMPROPERTIES_ERROR =
            "getSystemProperties IllegalAccessException";

    private static final String INVOCATION_TARGET_EXCEPTION_ERROR =
            "getSystemProperties InvocationTargetException";

    /**
     * Fold property that is also split by isFoldScreenOpened; a non-empty value alone makes
     * isFoldDisplay true.
     */
    private static final String CONFIG_HW_FOLD_DISP = "ro.config.hw_fold_disp";

    /**
     * Second fold property; a non-empty value also makes isFoldDisplay true, even when
     * CONFIG_HW_FOLD_DISP is empty.
     */
    private static final String PROPERTY_SYS_FOLD_DISP_SIZE = "persist.sys.fold.disp.size";

    /**
     * Share of the real screen width that getAdaptiveColumnWidth uses as the layout width in
     * landscape, e.g. 2200 px gives 880 px.
     */
    private static final double A_ZERO_FOUR = 0.4;

    private static final int EIGHT_COLUMN = 8;

    private static final int SIX_COLUMN = 6;

    private static final int FOUR_COLUMN = 4;

    private static final int TWO_COLUMN = 2;

    private static final int ONE = 1;

    private static final int THREE = 3;

    private static final int FIVE = 5;

    /**
     * Density dpi that getDensityDpi returns when the smallest side is at most 720 px.
     */
    private static final int DPI_LOW = 320;

    /**
     * Density dpi returned when the smallest side is above 720 px and at most 1080 px.
     */
    private static final int DPI_MEDIUM = 480;

    /**
     * Density dpi returned when the smallest side is above 1080 px.
     */
    private static final int DPI_HIGH = 640;

    /**
     * Shared column system. getColumnSystem creates it lazily and initColumnSystem replaces it;
     * getAdaptiveColumnWidth and updateColumnSystem reconfigure it in place, so every holder of
     * the reference sees those changes.
     */
    public static HwColumnSystem columnSystem;

    /**
     * Set in the finally block of getDefaultDisplayDensity even when reflection fails, so a failed
     * read is not tried again until needRefreshDensity is set.
     */
    public static boolean densityQueried = false;

    /**
     * Cached result of getDefaultDisplayDensity; it stays DENSITY_DEVICE_STABLE if the reflective
     * read never succeeds.
     */
    public static int defaultDensity = DisplayMetrics.DENSITY_DEVICE_STABLE;

    /**
     * Set by updateScreenInfo to force one more reflective density read; getDefaultDisplayDensity
     * clears it afterwards, whether or not that read succeeds.
     */
    public static boolean needRefreshDensity = false;

    /**
     * Returns false whenever HiCarDisplayUtil.isEnabled() is true, without reading any property;
     * otherwise returns true when either fold property is non-empty. Both properties are read
     * through reflection on every call, with no caching.
     */
    public static boolean isFoldDisplay() {
        if (HiCarDisplayUtil.isEnabled()) {
            return false;
        } else {
            return !getSystemProperty(CONFIG_HW_FOLD_DISP, "").isEmpty()
                || !getSystemProperty(PROPERTY_SYS_FOLD_DISP_SIZE, "").isEmpty();
        }
    }

    /**
     * isLargeScreen.
     *
     * @param context context
     * @return true for large screen, hide driving info and route info.
     */
    public static boolean isLargeScreen(Context context) {
        if (context == null) {
            return false;
        }
        // On a fold device this check runs before the status switch. When the opened flag in the
        // property is 1, the result is true whatever the orientation.
        if (isFoldDisplay() && isFoldScreenOpened()) {
            return true;
        }
        // Only fold devices that are not flagged as opened, and non-fold devices, reach this
        // point; a closed fold maps to a NORMAL status and an expanded fold to a MATAX status.
        ScreenDisplayStatus screenDisplayStatus = getScreenDisplayStatus(context);
        switch (screenDisplayStatus) {
            case NORMAL_AND_PORTRAIT:
            case NORMAL_AND_LANDSCAPE:
                return false;
            case MATAX_AND_TAHITI_AND_LANDSCAPE:
            case MATAX_AND_TAHITI_AND_PORTRAIT:
            case PAD_AND_LANDSCAPE:
            case PAD_AND_PORTRAIT:
                return true;
            default:
                return false;
        }
    }

    /**
     * isLargeLandscape.
     *
     * @param context context
     * @return true for expanded fold screens and pads in landscape.
     */
    public static boolean isLargeLandscape(Context context) {
        if (context == null) {
            return false;
        }
        // Uses the same status mapping as isLargeScreen, except that PAD_AND_PORTRAIT gives false
        // and there is no early return from the fold-opened property.
        ScreenDisplayStatus screenDisplayStatus = getScreenDisplayStatus(context);
        switch (screenDisplayStatus) {
            case NORMAL_AND_PORTRAIT:
            case NORMAL_AND_LANDSCAPE:
                return false;
            case MATAX_AND_TAHITI_AND_LANDSCAPE:
            case MATAX_AND_TAHITI_AND_PORTRAIT:
            case PAD_AND_LANDSCAPE:
                return true;
            default:
                return false;
        }
    }

    /**
     * Order matters: a fold display is never a pad. Because isFoldDisplay is false while
     * HiCarDisplayUtil is enabled, any non-null context then counts as a pad. Other devices are
     * pads only when the device characteristic equals "tablet".
     */
    public static boolean isPad(Context context) {
        if (isFoldDisplay()) {
            return false;
        }

        if (context == null) {
            return false;
        }

        if (HiCarDisplayUtil.isEnabled()) {
            return true;
        }
        return "tablet".equals(DeviceInfoUtils.getDeviceCharacteristics());
    }

    /**
     * Return true if the current screen display status is normal portrait.
     *
     * @return true if the orientation is portrait.
     */
    public static boolean isNormalPortrait() {
        // Classifies the screen with the application context from CommonUtil, not with a caller's
        // context.
        ScreenDisplayStatus screenDisplayStatus =
            HwMapDisplayUtil.getScreenDisplayStatus(CommonUtil.getContext());
        return ScreenDisplayStatus.NORMAL_AND_PORTRAIT == screenDisplayStatus;
    }

    /**
     * check has navigation bar.
     *
     * @param activity Activity
     * @return true, has navigation bar, else return false.
     */
    public static boolean hasNavigationBar(Activity activity) {
        if (activity == null) {
            return false;
        }
        Rect rect = new Rect();
        try {
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        } catch (ClassCastException ex) {
            LogM.logError(TAG, ex.getMessage());
            return false;
        }
        int winHeight = rect.height();
        int statusHeight = getStatusBarHeight(activity);
        // If the visible frame height equals the real height minus the status bar, nothing else
        // takes vertical space. Example: real 2340, status 80, visible 2260 gives false; any other
        // visible height gives true.
        if (winHeight == getRealScreenHeight() - statusHeight) {
            LogM.logWarning(TAG, "NavigationBar is not show");
            return false;
        } else {
            LogM.logWarning(TAG, "NavigationBar is show");
            return true;
        }
    }

    /**
     * Read the navigation bar minimize setting.
     *
     * @param activity context
     * @return true if the navigation bar is shown (setting is 0, or unset and the bar is visible)
     */
    public static boolean isNavigationBarMinimized(Activity activity) {
        // -1 is the default when the global setting is absent, and the answer then comes from
        // hasNavigationBar; otherwise a stored 0 gives true and any other value false.
        int state = Settings.Global.getInt(activity.getContentResolver(),
            "navigationbar_is_min", -1);
        if (state == -1) {
            if (HwMapDisplayUtil.hasNavigationBar(activity)) {
                return true;
            } else {
                return false;
            }

        }
        return state == 0;
    }

    /**
     * soft input box is displayed or not.
     *
     * @param activity Activity
     * @return true, is displayed, else return false.
     */
    public static boolean isSoftKeyboardShown(Activity activity) {
        int windowHeight = activity.getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Height of the decor view that lies below the visible frame, beyond the navigation bar
        // height, is counted as keyboard. Example: decor 2340, frame bottom 1400, bar 130 gives
        // 810 > 0, so true. The bar height is the system dimen even when the bar is hidden.
        return windowHeight - rect.bottom - getNavigationBarHeight(activity) > 0;
    }

    /**
     * Set the requested orientation: landscape for car flavors and pads, portrait otherwise.
     *
     * @param activity Activity
     */
    public static void setAutoOrientation(final Activity activity) {
        try {
            // Car flavors are checked first, so they stay landscape whatever the pad or fold
            // state. Any exception, such as one from a null activity, is logged and leaves the
            // orientation unchanged.
            if (FlavorUtil.isAutoOrHiCar()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (isPad(activity)) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                if (HwMapDisplayUtil.isFoldDisplay() && HwMapDisplayUtil.isExpandedScreen()) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        } catch (Exception ex) {
            LogM.logError(TAG, ex.getMessage());
        }
    }

    /**
     * Writes the width into the view's existing layout params and sets them again so that the view
     * is laid out anew; a view without layout params throws NullPointerException.
     */
    public static void setViewWidth(View view, int width) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams viewLayoutParams = view.getLayoutParams();
        viewLayoutParams.width = width;
        view.setLayoutParams(viewLayoutParams);
    }

    /**
     * Convert dpi to px.
     *
     * @param context Context
     * @param dp dpi value
     * @return after conversion px
     */
    public static int dpToPx(Context context, double dp) {
        if (context == null) {
            context = CommonUtil.getContext();
        }
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28. A negative -10 dp gives -27.5 + 0.5, truncated to
        // -27.
        return (int) ((dp * density) + 0.5);
    }

    /**
     * Same rounding as dpToPx, but computed in float, so very large dp values lose precision
     * sooner than in the double version.
     */
    public static int dpToPxFloat(Context context, float dp) {
        if (context == null) {
            context = CommonUtil.getContext();
        }
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((dp * density) + 0.5f);
    }

    /**
     * Get visible height of the window.
     *
     * @param activity Activity
     * @return Visible height
     */
    public static int getVisibleHeight(Activity activity) {
        // Returns 0 for a null activity or window; otherwise returns the height of the window's
        // visible display frame, which leaves out areas covered by system decorations.
        int height = 0;
        if (activity == null) {
            LogM.logError(TAG, "activity is null");
            return height;
        }
        Rect r = new Rect();
        if (activity.getWindow() == null) {
            LogM.logError(TAG, "activity.getWindow() is null");
            return height;
        }
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        height = r.height();
        return height;
    }

    /**
     * Asks the window manager service, by reflection, for the initial density of the default
     * display. The reflective read runs only on the first call or after updateScreenInfo; other
     * calls return the cached defaultDensity.
     */
    public static int getDefaultDisplayDensity() {
        try {
            if (!densityQueried || needRefreshDensity) {
                Class<?> windowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
                Method getWindowManagerServiceMethod = windowManagerGlobalClass.getMethod("getWindowManagerService");
                getWindowManagerServiceMethod.setAccessible(true);
                // Passing the class object as receiver works because getWindowManagerService is
                // static, so Method.invoke ignores the receiver.
                Object iwindowManager = getWindowManagerServiceMethod.invoke(windowManagerGlobalClass);
                Class<?> iwindowManagerClass = iwindowManager.getClass();
                Method getInitialDisplayDensityMethod = iwindowManagerClass.getMethod("getInitialDisplayDensity", int.class);
                getInitialDisplayDensityMethod.setAccessible(true);
                // The boxed Integer result is unboxed into the shared cache; exceptions not listed
                // below, such as a ClassCastException, still run the finally block and then reach
                // the caller.
                defaultDensity = (int) getInitialDisplayDensityMethod.invoke(iwindowManager, Display.DEFAULT_DISPLAY);
            }
        } catch (ClassNotFoundException classNotFoundException) {
            LogM.logError(TAG, "getDefaultDisplayDensity ClassNotFoundException");
        } catch (IllegalAccessException illegalAccessException) {
            LogM.logError(TAG, "getDefaultDisplayDensity IllegalAccessException");
        } catch (InvocationTargetException invocationTargetException) {
            LogM.logError(TAG, "getDefaultDisplayDensity InvocationTargetException");
        } catch (NoSuchMethodException noSuchMethodException) {
            LogM.logError(TAG, "getDefaultDisplayDensity NoSuchMethodException");
        } catch (SecurityException securityException) {
            LogM.logError(TAG, "getDefaultDisplayDensity SecurityException");
        } finally {
            // Flags are updated even on failure, so a failed lookup keeps the previous
            // defaultDensity until the next refresh request.
            densityQueried = true;
            needRefreshDensity = false;
        }
        return defaultDensity;
    }

    /**
     * Get density dpi.
     *
     * @param context Context
     * @param resources Resources
     * @return density dpi
     */
    public static int getDensityDpi(Context context, Resources resources) {
        // && binds tighter than ||, so the cached initial density is returned whenever isSamsung()
        // and isGoogle() are both false, and whenever isPad is true; only the remaining devices
        // use the bucket table below.
        if (!DeviceInfoUtils.isSamsung() && !DeviceInfoUtils.isGoogle() || isPad(context)) {
            return HwMapDisplayUtil.getDefaultDisplayDensity();
        }
        DisplayMetrics dm = resources.getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // The smallest side picks the bucket whatever the orientation: 1080x2400 gives 1080 and
        // 480 dpi, 1440x3200 gives 1440 and 640 dpi, 720x1600 gives 720 and 320 dpi.
        int minDisplayWidth = Math.min(width, height);
        LogM.logDebug(TAG, "getDensityDpi widthPixels : " + width
                + " heightPixels : " + height);

        // minDisplayWidth <= 720 then density-dpi:320
        if (minDisplayWidth <= WIDTH_720P) {
            return DPI_LOW;
        }

        // minDisplayWidth <= 1080 then density-dpi:480
        if (minDisplayWidth <= WIDTH_1080P) {
            return DPI_MEDIUM;
        }

        // minDisplayWidth > 1080 then density-dpi:640
        return DPI_HIGH;
    }

    /**
     * getDeviceWidthPixels.
     *
     * @param context Context
     * @return device width pixels
     */
    public static int getDeviceWidthPixels(Context context) {
        // Returns 0 for a null context, so callers that divide by this width must handle that
        // case.
        if (context == null) {
            LogM.logError("HwMapDisplayUtils", "getDeviceWidthPixels error: context is null");
            return 0;
        }
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * getDisplayMetrics.
     *
     * @param context Context
     * @return Display Metrics
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm;
        // For an Activity, the metrics of the default display are copied into a new object. Any
        // other context returns the object from its Resources, and a null context throws
        // NullPointerException.
        if (context instanceof Activity) {
            dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        } else {
            dm = context.getResources().getDisplayMetrics();
        }
        return dm;
    }

    /**
     * getColumnSystem.
     *
     * @return HwColumnSystem
     */
    public static HwColumnSystem getColumnSystem() {
        // Created lazily from the application context with -1 as its second argument; once created
        // it is reused until initColumnSystem replaces it.
        if (columnSystem == null) {
            columnSystem = new HwColumnSystem(CommonUtil.getContext(), -1);
        }
        return columnSystem;
    }

    /**
     * Get the height of the navigation bar.
     *
     * @param context Context
     * @return Navigation bar height
     */
    public static int getNavigationBarHeight(Context context) {
        if (context == null) {
            context = CommonUtil.getContext();
        }
        Resources resources = context.getResources();
        // Looks up the platform dimen by name, so the value is the configured bar height whether
        // or not the bar is shown. If the identifier is 0, getDimensionPixelSize throws
        // Resources.NotFoundException to the caller.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");

        // Read the navigation bar height
        int height = resources.getDimensionPixelSize(resourceId);
        LogM.logDebug(TAG, "Navi height:" + height);
        return height;
    }

    /**
     * Get real screen height, include the navigatiobar.
     *
     * @return real screen height
     */
    public static int getRealScreenHeight() {
        // The real size includes system decorations such as the navigation bar, unlike the visible
        // frame. This overload always uses the application context.
        Context context = CommonUtil.getContext();
        WindowManager windowManager = (WindowManager) context.getSystemService(
            Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        LogM.logDebug(TAG, "real width is" + size.x);
        LogM.logDebug(TAG, "real height is" + size.y);
        return size.y;
    }

    /**
     * Get real screen height, include the navigatiobar.
     * @param context Context
     * @return real screen height
     */
    public static int getRealScreenHeight(Context context) {
        // Same as the no-argument overload, but uses the given context, falling back to the
        // application context when it is null.
        if (context == null) {
            context = CommonUtil.getContext();
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        LogM.logDebug(TAG, "real width is" + size.x);
        LogM.logDebug(TAG, "real height is" + size.y);
        return size.y;
    }

    /**
     * getActivityWidthPixels.
     *
     * @param context Activity
     * @return Activity width pixels
     */
    public static int getActivityWidthPixels(Activity context) {
        if (context == null) {
            return 0;
        }
        // The width comes from the application context's resources, not from the activity's own
        // resources.
        return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * getRealScreenWidth.
     *
     * @param context Context
     * @return real screen width
     */
    public static int getRealScreenWidth(Context context) {
        // Full physical width of the default display, obtained through the application context;
        // the context must be non-null. pxToDp is used only for the log line.
        WindowManager windowManager = (WindowManager) context.getApplicationContext()
            .getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        LogM.logDebug(TAG, "real width is = " + HwMapDisplayUtil.pxToDp(context, size.x));
        return size.x;
    }

    /**
     * getScreenDisplayStatus.
     *
     * @param context Context
     * @return ScreenDisplayStatus
     */
    public static ScreenDisplayStatus getScreenDisplayStatus(Context context) {
        // Order matters: fold statuses come first, then pads, then normal devices. isPad is false
        // on fold devices, and isExpandedScreen is false off them. An orientation that is neither
        // landscape nor portrait (0 for a null context) ends at NORMAL_AND_PORTRAIT.
        boolean isFold = isFoldDisplay();
        boolean isExpand = isExpandedScreen();
        if (isFold && !isExpand && getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE) {
            return ScreenDisplayStatus.NORMAL_AND_LANDSCAPE;
        }
        if (isFold && !isExpand && getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
            return ScreenDisplayStatus.NORMAL_AND_PORTRAIT;
        }
        // Example: a fold device whose screenLayout size is LARGE, in landscape, gives
        // MATAX_AND_TAHITI_AND_LANDSCAPE; the same device with a NORMAL size in landscape gives
        // NORMAL_AND_LANDSCAPE.
        if (isFold && isExpand && getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE) {
            return ScreenDisplayStatus.MATAX_AND_TAHITI_AND_LANDSCAPE;
        }
        if (isFold && isExpand && getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
            return ScreenDisplayStatus.MATAX_AND_TAHITI_AND_PORTRAIT;
        }
        if (HwMapDisplayUtil.isPad(context) && getOrientation(context)
            == Configuration.ORIENTATION_LANDSCAPE) {
            return ScreenDisplayStatus.PAD_AND_LANDSCAPE;
        }
        if (HwMapDisplayUtil.isPad(context) && getOrientation(context)
            == Configuration.ORIENTATION_PORTRAIT) {
            return ScreenDisplayStatus.PAD_AND_PORTRAIT;
        }
        if (!isFold && getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE) {
            return ScreenDisplayStatus.NORMAL_AND_LANDSCAPE;
        }
        if (!isFold && getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
            return ScreenDisplayStatus.NORMAL_AND_PORTRAIT;
        }
        return ScreenDisplayStatus.NORMAL_AND_PORTRAIT;
    }

    /**
     * getOrientation.
     *
     * @param context Context
     * @return orientation
     */
    public static int getOrientation(Context context) {
        if (context == null) {
            // 0 equals Configuration.ORIENTATION_UNDEFINED, so a null context is neither landscape
            // nor portrait for callers. Non-null contexts read the orientation of the application
            // context.
            return 0;
        }
        return context.getApplicationContext().getResources().getConfiguration().orientation;
    }

    /**
     * Get all kinds of screen screen width.
     * @param context Context
     * @return layout width
     */
    public static int getLayoutWidth(Context context) {
        ScreenDisplayStatus screenDisplayStatus = getScreenDisplayStatus(context);
        int layoutWidth = 0;
        switch (screenDisplayStatus) {
            case NORMAL_AND_PORTRAIT:
                // Normal portrait uses the full real screen width; every other status uses the
                // column-based width from getAdaptiveColumnWidth without the edge margin.
                layoutWidth = getRealScreenWidth(context);
                break;
            case NORMAL_AND_LANDSCAPE:
            case MATAX_AND_TAHITI_AND_LANDSCAPE:
            case MATAX_AND_TAHITI_AND_PORTRAIT:
            case PAD_AND_LANDSCAPE:
            case PAD_AND_PORTRAIT:
                HwColumnSystem columnSystem = getColumnSystem();
                layoutWidth = getAdaptiveColumnWidth(columnSystem, false);
                break;
            default:
                break;
        }
        return layoutWidth;
    }

    /**
     * Get status bar height.
     *
     * @param context Context
     * @return Status bar height
     */
    public static int getStatusBarHeight(Context context) {
        // Starts at 0, so a status bar dimen that is not found gives 0 instead of an exception
        // reaching the caller.
        int result = 0;
        int resourceId;
        Resources resources;
        if (context == null) {
            context = CommonUtil.getContext();
        }
        resources = context.getResources();
        resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        try {
            result = resources.getDimensionPixelSize(resourceId);
            LogM.logDebug(TAG, "Status height:" + result);
        } catch (Resources.NotFoundException ex) {
            LogM.logError(TAG, ex.getMessage());
        }
        return result;
    }

    /**
     * getSystemProperty.
     *
     * @param key key
     * @param defaultValue defaultValue
     * @return prop
     */
    public static String getSystemProperty(String key, String defaultValue) {
        // Returns defaultValue for an empty key, on any reflective failure, or when the result is
        // not a String; otherwise returns SystemProperties.get(key, defaultValue).
        String prop = defaultValue;
        if (TextUtils.isEmpty(key)) {
            return prop;
        }
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            // Parameter types
            Class<?>[] paramTypes = new Class[2];
            paramTypes[0] = String.class;
            paramTypes[1] = String.class;
            // Parameter values
            Object[] params = new Object[2];
            params[0] = key;
            params[1] = defaultValue;
            Method get = systemProperties.getDeclaredMethod("get", paramTypes);
            // The receiver is null because SystemProperties.get is static.
            Object value = get.invoke(null, params);
            if (value instanceof String) {
                prop = (String) value;
            }
        } catch (ClassNotFoundException e) {
            LogM.logError(TAG, CLASS_SYSTEMPROPERTIES_ERROR);
        } catch (NoSuchMethodException e) {
            LogM.logError(TAG, METHOD_SYSTEMPROPERTIES_ERROR);
        } catch (IllegalAccessException e) {
            LogM.logError(TAG, PARAMETER_SYSTEMPROPERTIES_ERROR);
        } catch (InvocationTargetException e) {
            LogM.logError(TAG, INVOCATION_TARGET_EXCEPTION_ERROR);
        }
        return prop;
    }

    // Four columns width = column width * 4 + gutter * 3
    public static int getFourColumnWidth(HwColumnSystem columnSystem) {
        return (int) (columnSystem.getSingleColumnWidth() * FOUR_COLUMN
            + columnSystem.getGutter() * THREE);
    }

    /**
     * Six columns width = column width * 6 + gutter * 5; the cast truncates the float sum, e.g. 6
     * * 70.5 + 5 * 24 = 543 gives 543.
     */
    public static int getSixColumnWidth(HwColumnSystem columnSystem) {
        return (int) (columnSystem.getSingleColumnWidth() * SIX_COLUMN
            + columnSystem.getGutter() * FIVE);
    }

    /**
     * In landscape the width is 40% of the real screen width minus the margin. Otherwise it is a
     * span of columns chosen from the total column count. The orientation comes from the
     * application context, not from the column system.
     */
    public static int getAdaptiveColumnWidth(HwColumnSystem columnSystem, boolean maringEdge) {
        int width = 0;
        Context context = CommonUtil.getContext();
        if (isLandscape(context)) {
            // In landscape the layout takes 40% of the real screen width, minus the margin
            final int realScreenWidth = getRealScreenWidth(context);
            final int realScreenHeight = getRealScreenHeight();
            float density = context.getResources().getDisplayMetrics().density;
            int columnWidth = (int) (realScreenWidth * A_ZERO_FOUR);
            // The shared column system is reconfigured for the 40% width only to read the matching
            // margin, then reset from the context on the next lines. Example: real width 2200
            // gives 880; with a margin of 24 the result is 856.
            columnSystem.updateConfigation(context, columnWidth, realScreenHeight, density);
            width = columnWidth - columnSystem.getMargin();
            columnSystem.updateConfigation(context);
        } else {
            int column = columnSystem.getTotalColumnCount();
            int columnNum = 0;
            int gutterNum = 0;
            // 4 columns give 2 columns + 1 gutter, with the edge margin forced off; 8 columns give
            // 4 columns + 3 gutters; any other count (e.g. 12) gives 4 columns + 4 gutters.
            // Example: 8 columns of 70 px with 24 px gutters give 280 + 72 = 352, plus the margin
            // if maringEdge is set.
            switch (column) {
                case FOUR_COLUMN:
                case EIGHT_COLUMN:
                    if (column == FOUR_COLUMN) {
                        columnNum = 2;
                        gutterNum = ONE;
                        maringEdge = false;
                    } else {
                        columnNum = 4;
                        gutterNum = 3;
                    }
                    break;
                default:
                    columnNum = 4;
                    gutterNum = 4;
                    break;
            }
            width = (int) (columnSystem.getSingleColumnWidth() * columnNum
                    + columnSystem.getGutter() * gutterNum);
            if (maringEdge) {
                width += columnSystem.getMargin();
            }
        }
        return width;
    }

    /**
     * get this fold screen is max opened or not.
     *
     * @return true if max opened
     */
    public static boolean isFoldScreenOpened() {
        String prop = getSystemProperty(CONFIG_HW_FOLD_DISP, "");
        // An empty property splits into one element, so the length check fails and the result is
        // false. A nine-field value ending in 1 gives true; one ending in 0, or one with eight
        // fields, gives false. A non-numeric ninth field makes parseInt throw
        // NumberFormatException.
        String[] proAr = prop.split(",");

        return proAr.length == PROPERTY_FOLD_ENABLED_BUFLEN
                && Integer.parseInt(proAr[PROPERTY_FOLD_ENABLED_BUFLEN - 1]) == 1;
    }

    /**
     * Judge whether fold screen is max open or not.
     * @return true - fold screen is max open
     */
    public static boolean isExpandedScreen() {
        if (CommonUtil.getContext() == null) {
            LogM.logError(TAG, "isExpandedScreen() context is null!!");
            return false;
        }

        boolean isExpandedScreen = false;
        Configuration configuration = CommonUtil.getContext()
                                                .getResources()
                                                .getConfiguration();
        // Only fold displays can count as expanded; for them the test is a screenLayout size class
        // of LARGE or bigger, so LARGE and XLARGE both qualify.
        if (isFoldDisplay()) {
            isExpandedScreen = (configuration.screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK)
                    >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        }
        return isExpandedScreen;
    }

    /**
     * pxToDp.
     * @param context Context
     * @param px pixel
     * @return converted dp
     */
    public static int pxToDp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest dp: 28 px at density 2.75 gives 10.18 + 0.5, truncated to 10.
        return (int) (px / density + 0.5f);
    }

    /**
     * set press view background.
     * @param pressedView pressed view
     * @param context context
     */
    public static void setPressBackground(View pressedView, Context context) {
        // Each call installs a new anonymous listener, which replaces any touch listener already
        // set on the view.
        pressedView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (MotionEvent.ACTION_DOWN == motionEvent.getAction()) {
                    pressedView.setBackgroundResource((UIModeUtil.isDarkMode()) ?
                            R.drawable.map_item_press_bg_dark:R.drawable.map_item_press_bg);
                } else if ((MotionEvent.ACTION_CANCEL == motionEvent.getAction())
                        || (MotionEvent.ACTION_UP == motionEvent.getAction())) {
                    // Release or cancel sets a transparent color, not the view's earlier
                    // background; moves leave the pressed background as it is.
                    pressedView.setBackgroundResource(R.color.transparent);
                }
                // Returning false lets the view's click handling still receive the gesture.
                return false;
            }
        });
    }


    /**
     * 二列宽 = 1个标准列的宽 * 2 + 1个沟槽的宽
     *
     * @param columnSystem column system
     * @return 二列的宽
     */
    public static int getTwoColumnWidth(HwColumnSystem columnSystem) {
        return (int) (columnSystem.getSingleColumnWidth() * TWO_COLUMN
            + columnSystem.getGutter() * ONE);
    }

    /**
     * Replaces the shared instance unconditionally, unlike getColumnSystem, which creates one only
     * when none exists.
     */
    public static void initColumnSystem() {
        columnSystem = new HwColumnSystem(CommonUtil.getContext(), -1);
    }

    /**
     * After the screen changed (fold, rotation, window size): the cached display density is read
     * again on its next use.
     */
    public static void updateScreenInfo(Activity activity) {
        if (activity == null) {
            return;
        }
        needRefreshDensity = true;
    }

    /**
     * Reconfigures the shared column system for the current screen of the application context.
     */
    public static void updateColumnSystem() {
        getColumnSystem().updateConfigation(CommonUtil.getContext());
    }

    /**
     * Null gives false; otherwise the result is true only when the application context's
     * orientation is landscape.
     */
    public static boolean isLandscape(Context context) {
        if (context == null) {
            return false;
        }

        return getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE;
    }
}
