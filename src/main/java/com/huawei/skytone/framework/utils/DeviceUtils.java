/*
 * Reports device facts from the screen size, system properties and the top activity's
 * configuration. Tablet detection computes the screen diagonal in inches, needs at least 7
 * together with a "tablet" characteristics value, and caches the result in the public static pair
 * deviceType/deviceTypeInitialized so later calls skip the measurement. The OS brand and version
 * are read through reflection on platform classes, falling back to the caller's default when that
 * fails. getOsBrandId maps a brand name to an id from "0" to "3", and getOsVersion reads one
 * property per id. isInMagicWindow can return true only after initMagicWindow has set
 * magicWindowActive, and isPadDeviceInMode combines that check with the cached tablet result.
 */
package com.huawei.skytone.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * device拓展
 */
public class DeviceUtils {

    private static final String TAG = "DeviceUtils";

    /**
     * 终端品牌ID。
     */
    public interface DeviceBrandId {
    }

    /**
     * OS种类。
     */
    public interface OsBrandAndType {
    }

    /**
     * 设备版本类型。
     */
    public static int deviceType = -1;

    /**
     * 是否已经初始化 {@link #deviceType}的值
     */
    public static boolean deviceTypeInitialized;

    /**
     * Get screen diagonal inches double.
     *
     * @param context the context
     * @return screen diagonal inches
     */
    public static double getScreenDiagonalInches(Context context) {
        // getRealSize gives the full pixel size including system bars, dividing by xdpi and ydpi
        // turns it into inches, and Pythagoras gives the diagonal: 1600x2560 px at 320 dpi is 5 by
        // 8 in, about 9.43.
        Point realSize = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getRealSize(realSize);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return Math.sqrt(Math.pow(realSize.x / dm.xdpi, 2) + Math.pow(realSize.y / dm.ydpi, 2));
    }

    /**
     * 屏幕对角线是否不小于7英寸.
     *
     * @return the boolean
     */
    public static boolean isLargeScreen(@NonNull Context context) {
        return getScreenDiagonalInches(context) >= 7.0;
    }

    /**
     * 判断终端是否是pad设备
     *
     * @return true/false true:是 false:不是
     */
    public static boolean isPadTypeDevice(@NonNull Context context) {
        // Once the cache is set, the context is not used at all.
        if (deviceTypeInitialized) {
            Logger.debug(TAG, "isPadTypeDevice ,isInitDeviceType sDeviceType:  " + deviceType);
            return deviceType == 1;
        }
        // Only -1 triggers a measurement; any other value already in the field is kept and just
        // marked as initialized.
        if (-1 == deviceType) {
            deviceType = getDeviceType(context);
        }
        deviceTypeInitialized = true;
        Logger.debug(TAG, "isPadTypeDevice , sDeviceType:  " + deviceType);
        return deviceType == 1;
    }

    /**
     * 是否pad设备，在非多窗口下
     *
     * @param context context
     * @return true/false true:是; false:不是
     */
    public static boolean isPadDeviceInMode(@NonNull Context context) {
        // 如果在魔术多窗口模式下，不算pad设备
        if (isInMagicWindow()) {
            return false;
        }

        // The magic-window check above comes before the cache, so it is re-evaluated on every
        // call, while the device type is not.
        if (deviceTypeInitialized) {
            return deviceType == 1;
        }

        if (-1 == deviceType) {
            deviceType = getDeviceType(context);
        }
        deviceTypeInitialized = true;
        return deviceType == 1;
    }

    /**
     * 获取终端具体类型.
     *
     * @param context context
     * @return 类型.
     */
    public static int getDeviceType(@NonNull Context context) {
        // With the cache set this returns the cached value; otherwise it measures afresh without
        // storing anything, and the two callers above do the storing.
        if (deviceTypeInitialized) {
            return deviceType;
        }
        if (isLargeScreen(context)) {
            // The result is 1 only when the screen is large and the characteristics value is
            // "tablet"; every other case gives 0.
            if ("tablet".equals(EmuiBuildVersion.getCharacteristics())) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * 获取EMUI版本号，取属性值中"_"之后的部分
     *
     * @return emuiVersion
     */
    public static String getEmuiVersion() {
        // For a value like "xx_11.0.0" the result is "11.0.0"; only the second piece after
        // splitting on "_" is kept, so "a_b_c" gives "b".
        String emuiVersion = getSystemProperty3("ro.build.version.emui", "");
        if (TextUtils.isEmpty(emuiVersion)) {
            return "Unknown";
        } else {
            return emuiVersion.contains("_") ? emuiVersion.split("_")[1] : emuiVersion;
        }
    }

    /**
     * os类型和品牌
     */
    public static String getOsBrandId(String osBrand) {
        // Any other name, including a differently cased one, maps to "3"; a null argument makes
        // the string switch throw NullPointerException.
        switch (osBrand) {
            case "emui":
                return Integer.toString(0);
            case "harmony":
                return Integer.toString(1);
            case "magicui":
                return Integer.toString(2);
            default:
                return Integer.toString(3);
        }
    }

    /**
     * OS品牌
     *
     * @param defaultValue 缺省值
     * @return OS品牌
     */
    public static String getOsBrand(String defaultValue) {
        // When isMagicUi() is true the reflection is skipped and the default comes back unchanged.
        if (MagicUtil.isMagicUi()) {
            return defaultValue;
        }
        try {
            Class<?> aClass = Class.forName("com.huawei.system.BuildEx");
            Method method = aClass.getDeclaredMethod("getOsBrand");
            // A failure of any of the four caught kinds leaves defaultValue as the caller passed
            // it.
            defaultValue = (String) method.invoke(aClass);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | ClassNotFoundException e) {
            Logger.error(TAG, "getOsBrand error, catch e");
            Logger.debug(TAG, "getOsBrand error, catch e:" + e.getMessage());
        }
        return defaultValue;
    }

    /**
     * 获取OS版本
     *
     * @param osBrand os品牌
     * @return osVer of os
     */
    public static String getOsVersion(String osBrand) {
        String osVer;
        // 3 is passed to StringUtils.toInt as its fallback, the same id as the
        // Build.VERSION.RELEASE branch; ids outside 0 to 3 give "".
        switch (StringUtils.toInt(osBrand, 3)) {
            case 0:
                osVer = getEmuiVersion();
                break;
            case 1:
                // For id 1, the property key depends on MagicUtil.isMagicUi().
                if (MagicUtil.isMagicUi()) {
                    osVer = getSystemProperty3("msc.build.platform.version", "");
                } else {
                    osVer = getSystemProperty3("hw_sc.build.platform.version", "");
                }
                break;
            case 2:
                osVer = getSystemProperty3("ro.build.version.magic", "");
                break;
            case 3:
                osVer = Build.VERSION.RELEASE;
                break;
            default:
                osVer = "";
        }
        Logger.debug(TAG, "osVer = " + osVer);
        return osVer;
    }

    /**
     * Get system property.
     *
     * @param key 属性的关键字
     * @param defStr 如果为空，默认返回的字符串
     * @return 属性值，获取失败时返回defStr
     */
    public static String getSystemProperty3(String key, String defStr) {
        String value = defStr;
        try {
            // android.os.SystemProperties is not public API, so it is reached through reflection.
            // Its get(key, def) returns def for an unset property, and any caught reflection
            // failure also leaves defStr.
            Class<?> aClass = Class.forName("android.os.SystemProperties");
            Method method = aClass.getDeclaredMethod("get", String.class, String.class);
            value = (String) method.invoke(aClass, key, defStr);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | ClassNotFoundException e) {
            Logger.error(TAG, "getSystemProperty(s) error, catch e");
            Logger.debug(TAG, "getSystemProperty(s) error, catch e:" + e.getMessage());
        }
        return value;
    }

    /**
     * 是否在魔术多窗口模式下
     * @return 是否在魔术多窗口模式下
     */
    public static boolean isInMagicWindow() {
        boolean isInMagic = false;
        // Returns false when there is no top activity or magicWindowActive is unset; only
        // otherwise is the configuration text searched for either marker.
        Activity topActivity = BaseActivity.getTopActivity();
        if (topActivity != null) {
            Logger.debug(TAG, "isInMagicWindow:  " + magicWindowActive);
            if (magicWindowActive) {
                String configuration = BaseActivity.getTopActivity()
                                                   .getResources().getConfiguration()
                                                   .toString();
                isInMagic = configuration.contains("hwMultiwindow-magic")
                        || configuration.contains("hw-magic-windows");
            }
        }
        return isInMagic;
    }

    /**
     * 当前的config是否为魔术多窗口模式
     *
     * @return 当前的config是否为魔术多窗口模式
     */
    public static boolean isMagicWindowConfig() {
        Activity topActivity = BaseActivity.getTopActivity();
        if (topActivity == null) {
            return false;
        }

        // Uses the same configuration match as isInMagicWindow but without the magicWindowActive
        // check.
        String configuration = BaseActivity.getTopActivity()
                .getResources().getConfiguration()
                .toString();
        return configuration.contains("hwMultiwindow-magic")
                || configuration.contains("hw-magic-windows");

    }

    /**
     * Set only by initMagicWindow, though as public fields they can be written from anywhere.
     */
    public static boolean magicWindowInitialized;
    public static boolean magicWindowActive;

    /**
     * 初始化终端魔术多窗口配置
     *
     * @param isNeedMagic 魔术多窗口配置值
     */
    public static void initMagicWindow(int isNeedMagic) {
        Logger.debug(TAG, "isNeedMagicWindow:  " + isNeedMagic);
        // Values 1 and 3 always turn the window on; any other value turns it on unless
        // isPadTypeDevice reports a tablet. That call fills the device-type cache from the app
        // context, so ContextUtils.init must come first.
        if (isNeedMagic == 1 || isNeedMagic == 3) {
            magicWindowActive = true;
            magicWindowInitialized = true;
        } else {
            // 其他配置值下，pad设备不启用魔术多窗口
            if (isPadTypeDevice(ContextUtils.getAppContext())) {
                magicWindowActive = false;
                magicWindowInitialized = true;
            } else {
                magicWindowInitialized = true;
                magicWindowActive = true;
            }
        }
    }

    /**
     * Getter method to get magicWindowInitialized.
     *
     * @return magicWindowInitialized
     */
    public static boolean isMagicWindowInitialized() {
        return magicWindowInitialized;
    }

    /**
     * Getter method to get magicWindowActive.
     *
     * @return the magicWindowActive.
     */
    public static boolean isMagicWindowActive() {
        return magicWindowActive;
    }
}
