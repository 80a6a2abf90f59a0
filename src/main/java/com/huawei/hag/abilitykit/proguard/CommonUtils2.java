/*
 * Static helpers that do not depend on one another, except that the two API lookups both read
 * ApiVersionTable. They cover Glide image loading with argument checks, placeholder options, regex
 * extraction of a ROM version, capping text size against the system font scale, dotted version
 * comparison, dimension lookup through the app context, reflective system property reads, numeric
 * string checks and checks that a bundle contains a given module. Most failures are logged and
 * turned into a neutral value such as "", 0, false or an early return instead of an exception.
 */
package com.huawei.hag.abilitykit.proguard;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.huawei.hag.abilitykit.entities.KitApiVersion;
import com.huawei.hag.abilitykit.entities.LoadImageByUrlParam;
import com.huawei.ohos.localability.BundleAdapter;
import com.huawei.ohos.localability.base.BundleInfo;
import com.huawei.ohos.localability.base.HapModuleInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * CommonUtils
 *
 * @ClassName: CommonUtils2
 */
public class CommonUtils2 {

    public static ScheduledThreadPoolExecutor scheduledExecutor;

    /**
     * loadImageByUrl
     */
    public static void loadImageByUrl(LoadImageByUrlParam param) {
        Context context = param.getContext();
        RequestOptions requestOptions = param.getRequestOptions();
        ImageView imageView = param.getImageView();
        String url = param.getUrl();
        // The checks run in order and stop at the first failure, so only one specific reason is
        // logged before the general failure message.
        boolean isNeedReturn = false;
        if (context == null) {
            AbilityKitLog.logError("GlideUtil", "isContextAndViewInvalid context is null");
            isNeedReturn = true;
        } else if ((context instanceof Activity) && ((Activity) context).isDestroyed()) {
            AbilityKitLog.logError("GlideUtil", "isContextAndViewInvalid activity is destroyed");
            isNeedReturn = true;
        } else if (imageView == null) {
            AbilityKitLog.logError("GlideUtil", "isContextAndViewInvalid imageView is null");
            isNeedReturn = true;
        } else if (requestOptions == null) {
            AbilityKitLog.logError("GlideUtil", "isParamsInvalid requestOptions is null");
            isNeedReturn = true;
        } else if (TextUtils.isEmpty(url)) {
            AbilityKitLog.logError("GlideUtil", "glide url is invalid");
            isNeedReturn = true;
        }
        if (isNeedReturn) {
            AbilityKitLog.logError("GlideUtil", "loadImageByUrl isParamsValid failed");
            return;
        }
        try {
            // Loads the image with RGB_565 decoding, the caller's options and a 200 ms cross-fade
            // that the param can switch off. A second request for the same URL and options serves
            // as the thumbnail. If the caller supplies no listener, a GlideRequestListener that
            // only logs is attached.
            Glide.with(param.getContext())
                .load(param.getUrl())
                .format(DecodeFormat.PREFER_RGB_565)
                .apply(param.getRequestOptions())
                .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(200)
                    .setCrossFadeEnabled(param.isCrossFadeEnable()).build()))
                .listener(param.getRequestListener() == null ? new GlideRequestListener() : param.getRequestListener())
                .thumbnail(Glide.with(param.getContext()).load(param.getUrl()).format(DecodeFormat.PREFER_RGB_565)
                    .apply(param.getRequestOptions()))
                .into(param.getImageView());
        } catch (IllegalArgumentException e1) {
            // Glide's IllegalArgumentException is logged and swallowed, so the call returns
            // without starting a load.
            AbilityKitLog.logError("GlideUtil", "loadImageByUrl illegal argument exception");
        }
    }

    /**
     * createPlaceholderOptions
     * @param resId ：int
     * @return RequestOptions
     */
    public static RequestOptions createPlaceholderOptions(int resId) {
        // The same resource is used as both the placeholder and the error image.
        return new RequestOptions().placeholder(resId).error(resId);
    }

    /**
     * get api version, return empty string means not supported
     */
    public static String getApiVersion(String apiName) {
        // Linear scan in which the first entry whose name equals apiName wins. An unknown name, or
        // null, falls through to the empty string.
        for (int i = 0; i < ApiVersionTable.apiVersions.length; i++) {
            KitApiVersion apiVersion = ApiVersionTable.apiVersions[i];
            if (apiVersion.getApiName().equals(apiName)) {
                return apiVersion.getApiVersion();
            }
        }
        return "";
    }

    /**
     * getRomVersionStr
     *
     *
     * @return String ：String
     */
    public static String extractRomVersion(String romVersion, Pattern pattern) {
        if (TextUtils.isEmpty(romVersion) || pattern == null) {
            AbilityKitLog.logError("Utils", "getRomVersionStr romVersion is null or empty or patter is null");
            return "";
        }
        String version = "";
        Matcher matcher = pattern.matcher(romVersion);
        // Scans every match and keeps only the last one. For example, the pattern \d+\.\d+ over "A
        // 1.2 B 3.4" returns "3.4". With no match the result stays empty.
        while (matcher.find()) {
            version = matcher.group();
        }
        return version;
    }

    /**
     * adjustTextSize
     *
     * @param pTextView TextView
     */
    public static void adjustTextSize(Context context, float textSizeMax,
                                      TextView pTextView) {
        if (null == pTextView) {
            AbilityKitLog.logError("Utils", "textView is null");
            return;
        }

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        float oriFontScale = configuration.fontScale;
        // Scales only when the system font scale is above textSizeMax, shrinking the text back to
        // that cap. Example: 30 px at font scale 1.5 with a cap of 1.2 becomes 30 × (1.2 / 1.5) =
        // 24 px. Building BigDecimals from the float strings keeps the ratio at 16 significant
        // digits.
        if (Float.compare(oriFontScale, textSizeMax) > 0) {
            BigDecimal textSize = (new BigDecimal(pTextView.getTextSize() + ""))
                .multiply(new BigDecimal(textSizeMax + "")
                    .divide(new BigDecimal(oriFontScale + ""), MathContext.DECIMAL64));
            pTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.floatValue());
        }
    }

    /**
     * compareVersion
     *
     * @param mCurrentVersion String
     * @param mLastVersion    String
     * @return boolean
     */
    public static boolean compareVersion(String mCurrentVersion, String mLastVersion) {
        // Returns true when mCurrentVersion is greater than or equal to mLastVersion, comparing
        // the integer segments between the dots from left to right. Identical strings return true
        // before any parsing.
        if (mCurrentVersion.equals(mLastVersion)) {
            return true;
        }
        String[] firstVersionArray = mCurrentVersion.split("\\.");
        String[] secondVersionArray = mLastVersion.split("\\.");
        // get the min leng of two array
        int index = Math.min(firstVersionArray.length, secondVersionArray.length);
        int diff = 0;
        // exract every element of array
        for (int i = 0; i < index; i++) {
            try {
                // A non-numeric or empty segment within the shared length ends the comparison with
                // false, whichever argument it is in.
                diff = Integer.parseInt(firstVersionArray[i]) - Integer.parseInt(secondVersionArray[i]);
            } catch (NumberFormatException e) {
                AbilityKitLog.logError("Utils", "firstVersionArray item or secondVersionArray item "
                    + "NumberFormatException");
                return false;
            }
            if (diff != 0) {
                break;
            }
        }
        // All shared segments are equal here, so the longer version wins only if one of its extra
        // segments is positive. "1.2.3" vs "1.2" gives true, "1.2" vs "1.2.1" gives false, and
        // "1.0" vs "1.0.0" gives true.
        if (diff == 0) {
            try {
                for (int i = index; i < firstVersionArray.length; i++) {
                    if (Integer.parseInt(firstVersionArray[i]) > 0) {
                        return true;
                    }
                }
                for (int i = index; i < secondVersionArray.length; i++) {
                    if (Integer.parseInt(secondVersionArray[i]) > 0) {
                        return false;
                    }
                }
                return true;
            } catch (NumberFormatException e) {
                AbilityKitLog.logError("Utils", "diff=0 firstVersionArray item or secondVersionArray item "
                    + "NumberFormatException");

            }
        } else {
            // The first differing segment decides by number, not by text, so "1.10" vs "1.9" gives
            // true.
            return diff > 0;
        }
        // Reached only when an extra segment failed to parse.
        return false;
    }

    /**
     * getDimensionPixelSize
     *
     * @param resId int
     * @return int
     */
    public static int getDimensionPixelSize(int resId) {
        // Returns 0 when there is no app context, no resources or no such dimension, so a 0 result
        // looks the same as a real zero size.
        Context pContext = AppContextProvider.getAppContext();
        if (pContext == null) {
            AbilityKitLog.logError("Utils", "getDimensionPixelSize application is null");
            return 0;
        }

        Resources resources = pContext.getResources();
        if (resources == null) {
            AbilityKitLog.logError("Utils", "getDimensionPixelSize resources is null");
            return 0;
        }
        int sizeInt = 0;
        try {
            sizeInt = resources.getDimensionPixelSize(resId);
        } catch (Resources.NotFoundException e) {
            AbilityKitLog.logError("Utils", "getDimensionPixelSize throw NotFoundException");
        }
        return sizeInt;
    }

    /**
     * Reads a system property by calling get(key, "unknown") on a platform class found through
     * reflection. Any value that call returns is used as is, even "unknown". defaultRetVal is
     * returned only when the reflection fails, after the cause has been logged.
     */
    public static String getSysProperty(String key, String defaultRetVal) {
        String value = defaultRetVal;
        // This preset message is the one logged for IllegalAccessException, because that catch
        // block leaves it unchanged.
        String errorInfo = "getSysProperty IllegalAccessException";
        try {
            Class<?> singletonClass = Class.forName("com.huawei.android.os.SystemPropertiesEx");
            Method getter = singletonClass.getMethod("get", String.class, String.class);
            value = String.valueOf(getter.invoke(singletonClass, key, "unknown"));
            return value;
        } catch (NoSuchMethodException e) {
            errorInfo = "getSysProperty NoSuchMethodException";
        } catch (ClassNotFoundException e) {
            errorInfo = "getSysProperty ClassNotFoundException";
        } catch (InvocationTargetException e) {
            errorInfo = "getSysProperty InvocationTargetException";
        } catch (IllegalAccessException e) {
            // no handle
        }
        AbilityKitLog.logError("Utils", errorInfo);
        return value;
    }

    /**
     * 判断接口是否支持
     * @param apiName
     * @return
     */
    public static boolean isApiSupported(String apiName) {
        // Only whether the name is in the table matters; the version value is ignored.
        for (int i = 0; i < ApiVersionTable.apiVersions.length; i++) {
            KitApiVersion apiVersion = ApiVersionTable.apiVersions[i];
            if (apiVersion.getApiName().equals(apiName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断输入的含义是否为数字
     * @param value
     * @return
     */
    public static boolean isNumeric(String value) {
        if (!TextUtils.isEmpty(value)) {
            // The whole string must be digits with at most one fractional part: "12" and "3.5"
            // pass, while "-1", ".5", "1." and "1e3" fail. The pattern is compiled again on every
            // call.
            return Pattern.compile("\\d+(\\.\\d+)?").matcher(value).matches();
        }
        return false;
    }

    /**
     * Gets the bundle's info with flags 0 and returns true when any of its HAP modules is named
     * exactly moduleName. Empty arguments, a missing bundle or no matching module give false.
     */
    public static boolean isModuleInstalled(String bundleName, String moduleName) {
        if (TextUtils.isEmpty(bundleName) || TextUtils.isEmpty(moduleName)) {
            AbilityKitLog.logError("FaValidCheckUtil", "bundleName or moduleName is empty");
            return false;
        }
        try {
            Optional<BundleInfo> bundleInfo = BundleAdapter.getBundleInfo(bundleName, 0);
            if (!bundleInfo.isPresent()) {
                AbilityKitLog.logError("FaValidCheckUtil", "get bundle info failed");
                return false;
            }
            List<HapModuleInfo> moduleInfoList = bundleInfo.get().getHapModuleInfos();
            for (HapModuleInfo themedInfo: moduleInfoList) {
                if (moduleName.equals(themedInfo.getModuleName())) {
                    return true;
                }
            }
        } catch (NoSuchMethodError e) {
            // Catching NoSuchMethodError makes a runtime without this bundle API return false
            // instead of crashing.
            AbilityKitLog.logError("FaValidCheckUtil", "get bundle info exception");
        }
        return false;
    }
}
