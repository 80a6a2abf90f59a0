/*
 * Keeps the app's light or dark UI in step with the theme reported by a connected HiCar head unit.
 * getThemeConfig stores the caller's listener, saves the phone's chosen theme once into
 * HiCar-specific preferences, then queries the car theme. The reply goes through ExecutorUtils to
 * applyTheme, which rewrites the UI mode, the HiCar display mode name and the navigation UI
 * setting, then notifies the stored listener. One shared instance is reached through getInstance.
 */
package com.huawei.maps.businessbase.hicar;

import android.app.Activity;

import com.huawei.hicarsdk.capability.theme.CarThemeMgr;
import com.huawei.hicarsdk.capability.theme.ThemeConfig;
import com.huawei.hicarsdk.capability.theme.ThemeResponse;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.utils.SettingUtil;
import com.huawei.maps.businessbase.utils.ThemeInfoUtil;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.maps.commonui.utils.HiCarDisplayUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.utils.MapSharedPreUtil;

//This class is used to control HiCarMapTheme
public class HiCarThemeHelper {
    private static final String TAG = "HiCarThemeHelper";
    /**
     * Set by getThemeConfig and replaced on each call; applyTheme notifies it only after passing
     * the same-mode check.
     */
    public OnHiCarThemeChangedListener themeChangedListener;

    /**
     * Apply theme config by Theme response
     *
     * @param themeResponse themeResponse
     */
    public void applyTheme(ThemeResponse themeResponse) {
        if (themeResponse == null) {
            LogM.logError(TAG, "Theme response is null");
            return;
        }
        ThemeConfig config = themeResponse.getConfig();
        // Returns when both sides agree. For example, the app in dark mode with config DARK gives
        // true == true, so nothing changes and the listener is not called. The app in dark mode
        // with config WHITE gives true != false and falls through to the light branch.
        if (UIModeUtil.isDarkMode() == (config == ThemeConfig.DARK)) {
            LogM.logWarning(TAG, "The HiCar and App use the same UI mode");
            return;
        }
        if (config == ThemeConfig.DARK) {
            LogM.logWarning(TAG, "Change to dark ");
            SettingUtil.getInstance().setUiMode("dark mode");
            HiCarDisplayUtil.setLightModeName("Dark");
            SettingUtil.getInstance().setNaviUi("Dark");
        } else if (config == ThemeConfig.WHITE) {
            LogM.logWarning(TAG, "Change to light ");
            SettingUtil.getInstance().setUiMode("light mode");
            HiCarDisplayUtil.setLightModeName("Light");
            SettingUtil.getInstance().setNaviUi("Light");
        }
        if (themeChangedListener != null) {
            themeChangedListener.onThemeChanged();
        }
    }

    /**
     * Register theme callbacks
     *
     * @param activity activity
     */
    public void registerThemeCallbacks(Activity activity) {
        // Does nothing unless HiCar display is enabled; unregisterThemeCallbacks applies the same
        // gate.
        if (activity != null && HiCarDisplayUtil.isEnabled()) {
            activity.registerComponentCallbacks(activity);
        }
    }

    /**
     * get theme model
     *
     * @param listener listener
     */
    public void getThemeConfig(OnHiCarThemeChangedListener listener) {
        themeChangedListener = listener;
        saveSelectedTheme();
        // queryTheme replies through dispatchThemeResponse, so applyTheme runs via ExecutorUtils
        // rather than directly in the SDK callback.
        CarThemeMgr.getInstance().queryTheme(CommonUtil.getContext(), this::dispatchThemeResponse);
    }

    /**
     * theme config save
     */
    public void saveSelectedTheme() {
        // 判断是否已经保存HiCar的主题
        String theme = MapSharedPreUtil.getString("hicar_select_theme", null, CommonUtil.getContext());
        // Runs once: after the first save the hicar_select_theme key exists and later calls return
        // here, so the saved values are not refreshed by later phone changes.
        if (theme != null) {
            LogM.logInfo(TAG, "Do not need to save it repeatedly");
            return;
        }
        // 获取手机端选择的默认theme
        String selectTheme = MapSharedPreUtil.getString("select_theme", "Default",
                CommonUtil.getContext());
        boolean isChooseAudio = MapSharedPreUtil.getBoolean("hasChosenAudio", false,
                CommonUtil.getContext());
        int hasChosenAudio = isChooseAudio ? 0 : 1;
        LogM.logWarning(TAG, "Save select theme " + selectTheme + " hiCar has choose audio " + hasChosenAudio);
        // 保存HiCar的主题
        MapSharedPreUtil.putString("hicar_select_theme", selectTheme, CommonUtil.getContext());
        MapSharedPreUtil.putInt("hicar_hasChosenAudio", hasChosenAudio, CommonUtil.getContext());
        // Reached only on the first save, after both HiCar keys are written.
        ThemeInfoUtil.updateThemeInfo();
    }

    /**
     * Unregister theme callbacks
     *
     * @param activity activity
     */
    public void unregisterThemeCallbacks(Activity activity) {
        if (activity != null && HiCarDisplayUtil.isEnabled()) {
            activity.unregisterComponentCallbacks(activity);
        }
    }

    /**
     * Holder class: the JVM creates instance when HiCarThemeHolder is first initialized, typically
     * on the first getInstance call, without explicit locking.
     */
    public static class HiCarThemeHolder {
        public static final HiCarThemeHelper instance = new HiCarThemeHelper();

        public static HiCarThemeHelper getInstance() {
            return instance;
        }
    }

    public interface OnHiCarThemeChangedListener {
        void onThemeChanged();
    }

    /**
     * Private, so the instance is obtained through getInstance.
     */
    private HiCarThemeHelper() {

    }

    public static HiCarThemeHelper getInstance() {
        return HiCarThemeHolder.getInstance();
    }

    private void dispatchThemeResponse(ThemeResponse response) {
        ExecutorUtils.execute(() -> handleThemeResponse(response));
    }

    private void handleThemeResponse(ThemeResponse response) {
        applyTheme(response);
    }
}
