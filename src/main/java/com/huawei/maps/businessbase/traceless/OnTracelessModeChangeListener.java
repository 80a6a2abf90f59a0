package com.huawei.maps.businessbase.traceless;

/**
 * Told by TracelessModeHelper after traceless mode was switched on or off and the new state was
 * saved.
 */
public interface OnTracelessModeChangeListener {
    void onChange();
}
