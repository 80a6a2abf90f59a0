/*
 * Receives dark mode changes, which MapAlertDialog handles by rebuilding its still-open dialog.
 */
package com.huawei.maps.commonui.view.dialog;

public interface MapAlertAdapter {
    public void onDarkModeChanged(boolean isDarkMode);
}
