/*
 * Activity-side registry; dialogs register on show and unregister when their current dialog
 * dismisses.
 */
package com.huawei.maps.commonui.view.dialog;

public interface MapAlertRegister {
    void unregisterAdapter(MapAlertAdapter adapter);

    void registerAdapter(MapAlertAdapter adapter);
}
