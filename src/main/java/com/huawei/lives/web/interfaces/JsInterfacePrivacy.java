/*
 * Answers page JavaScript about device, brand and theme conditions, and opens the data privacy
 * centre from the Activity given at construction. needDisplay, showMore and isEmuiVersion10 share
 * one device condition, isDarkerMode and getBackgroundMode share isDarkTheme, and
 * agreementCheckMore simply delegates to startMorePrivacy. None of the methods reads or checks the
 * page URL.
 */
package com.huawei.lives.web.interfaces;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.hihonor.android.os.SystemPropertiesEx;
import com.huawei.live.core.utils.SeqUtils;
import com.huawei.lives.R;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.system.ApInterface;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.MagicUtil;

import java.util.Locale;

/**
 * 隐私相关的JS接口
 */
public class JsInterfacePrivacy {

    private final static String TAG = "JsInterfacePrivacy";

    /**
     * startMorePrivacy casts this to BaseActivity, so passing any other Activity type leads to a
     * ClassCastException when the page asks for the privacy centre.
     */
    public final Activity activity;

    public JsInterfacePrivacy(Activity activity) {
        this.activity = activity;
    }

    /**
     * 确定是否展示弹窗
     *
     * @return 满足EMUI10及以上条件为true，否则为false
     */
    @JavascriptInterface
    public boolean needDisplay() {
        Logger.info(TAG, "needDisplay");
        return isEmuiVersion10();
    }

    /**
     * 弹窗建是否显示更多按钮
     *
     * @return 满足EMUI10及以上条件为true，否则为false
     */
    @JavascriptInterface
    public boolean showMore() {
        return isEmuiVersion10();
    }

    @JavascriptInterface
    public boolean isEmuiVersion10() {
        // All three conditions must hold. Because of short-circuiting, the API level is only read
        // once both brand and device checks pass. For example, a matching device reporting level
        // 20 returns false, and one reporting 21 returns true.
        return SeqUtils.isHuaweiBrand() && SeqUtils.isEmuiDevice() && ApInterface.getInstance().getApiLevel() >= 21;
    }

    /**
     * 启动隐私中心
     */
    @JavascriptInterface
    public void startMorePrivacy() {
        Logger.debugObject(TAG, "startMorePrivacy");
        // The cast to BaseActivity happens on every call, and this is the only place the stored
        // activity is used.
        StartActivityUtils.startDataPrivacyCenter((BaseActivity) activity);
    }

    /**
     * 返回客户端是否为深色模式
     *
     * @return white表示浅色，black表示深色
     */
    @JavascriptInterface
    public String isDarkerMode() {
        // The page receives one of two fixed strings, "black" when isDarkTheme is true and "white"
        // otherwise, never a boolean.
        return isDarkTheme() ? "black" : "white";
    }

    /**
     * 返回是否为荣耀主题
     *
     * @return honor品牌且未开启主题隔离时为true
     */
    @JavascriptInterface
    public boolean isHonorTheme() {
        // When MagicUtil.isMagicUi() is true, the properties are read through com.hihonor
        // SystemPropertiesEx with the "msc." isolation key; otherwise through com.huawei with the
        // "ro.config.hw_" key. A missing isolation property counts as false.
        boolean isHonor = "honor".equalsIgnoreCase(MagicUtil.isMagicUi() ? SystemPropertiesEx.get("ro.product.brand")
                : com.huawei.android.os.SystemPropertiesEx.get("ro.product.brand"));
        boolean isThemeSystem = MagicUtil.isMagicUi()
                ? SystemPropertiesEx.getBoolean("msc.config.themeInsulate", false)
                : com.huawei.android.os.SystemPropertiesEx.getBoolean("ro.config.hw_themeInsulate", false);
        Logger.info(TAG, "start");
        // 非honor机型或开启了主题隔离
        if (!isHonor || isThemeSystem) {
            // For example, a matching brand with the insulation property set to true still returns
            // false. Only a matching brand with insulation off reaches true.
            return false;
        }

        return true;
    }

    /**
     * 返回app背景颜色的主题
     *
     * @return 主题颜色
     */
    @JavascriptInterface
    public String getBackgroundMode() {
        Logger.info(TAG, "getBackgroundMode");
        return isDarkerMode();
    }

    /**
     * 返回客户端品牌
     *
     * @return 客户端品牌
     */
    @JavascriptInterface
    public String getClientType() {
        String clientType = Build.BRAND;
        Logger.info(TAG, "getClientType: " + clientType);
        // Lower-casing uses Locale.ENGLISH, so the result does not change with the device locale,
        // as it could with Turkish casing rules. A null or empty brand yields "".
        return TextUtils.isEmpty(clientType) ? "" : clientType.toLowerCase(Locale.ENGLISH);
    }

    /**
     * 判断是否为深色主题
     *
     * @return true：深色主题，false：浅色主题
     */
    public static boolean isDarkTheme() {
        // Dark means the judge_darktheme_color resource resolves to anything other than
        // Color.BLACK in the current configuration. A null context or null resources gives false.
        final Context context = ContextUtils.getAppContext();
        return context != null && (context.getResources() != null)
                && (context.getResources().getColor(R.color.judge_darktheme_color) != Color.BLACK);
    }

    /**
     * Same effect as startMorePrivacy, preceded by an info log.
     */
    @JavascriptInterface
    public void agreementCheckMore() {
        Logger.info(TAG, "agreementCheckMore");
        startMorePrivacy();
    }
}
