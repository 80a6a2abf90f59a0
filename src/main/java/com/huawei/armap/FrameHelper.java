package com.huawei.armap;

/**
 * Helper that MapController keeps until the AR navigation engine has drawn its first ready frame.
 */
public class FrameHelper {
    private boolean released;

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
