package com.huawei.maps.commonui.device.system;

/**
 * Names the system alert-dialog theme of Huawei's EMUI for the light or dark look; UIModeUtil
 * resolves the name to a resource id on Huawei devices.
 */
public class AlertThemeStrategy {

    private static final String DARK_THEME = "androidhwext:style/Theme.Emui.Dark.Dialog.Alert";

    private static final String LIGHT_THEME = "androidhwext:style/Theme.Emui.Light.Dialog.Alert";

    public String getThemeName(boolean isDark) {
        return isDark ? DARK_THEME : LIGHT_THEME;
    }
}
