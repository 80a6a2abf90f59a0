/*
 * A callback interface whose one method receives the DeviceInfoSignData when signing finishes.
 */
package com.huawei.hvi.ability.util.sign;

public interface DeviceInfoSignCallback {
    void onSignFinished(DeviceInfoSignData data);
}
