// Map kit renderer stand-in (replaces the HMS map kit renderer interface of this name): what every
// overlay of the renderer answers.
package com.huawei.map.mapcore.interfaces;

public interface OverlayDelegate {
    boolean isSameOverlay(OverlayDelegate overlay);

    int getHashCode();
}
