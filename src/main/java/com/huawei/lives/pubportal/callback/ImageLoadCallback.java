/*
 * Callback pair for hearing whether an image load succeeded or failed.
 */
package com.huawei.lives.pubportal.callback;

public interface ImageLoadCallback {
    void onImageLoaded();
    void onImageLoadFailed();
}
