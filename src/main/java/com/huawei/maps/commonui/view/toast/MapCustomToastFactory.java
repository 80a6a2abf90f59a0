/*
 * Creates the toast used by ToastUtil; it always returns a new MapCustomToastEmui and never
 * selects the Hos variant.
 */
package com.huawei.maps.commonui.view.toast;

import com.huawei.maps.app.common.utils.LogM;

/**
 * creates the MapCustomToast implementation
 *
 */
public class MapCustomToastFactory {
    public static final String TAG = MapCustomToastFactory.class.getSimpleName();

    public static MapCustomToast create() {
        LogM.logDebug(TAG, " version emui. ");
        return new MapCustomToastEmui();
    }
}
