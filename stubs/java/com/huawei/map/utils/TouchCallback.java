// Map kit renderer stand-in (replaces the HMS map kit renderer interface of this name): asked by the gesture
// responder whether a tap at a screen point picks a feature.
package com.huawei.map.utils;

public interface TouchCallback {
    boolean onPick(float screenX, float screenY);
}
