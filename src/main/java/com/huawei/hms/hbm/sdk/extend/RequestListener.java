package com.huawei.hms.hbm.sdk.extend;

/**
 * Told how a PictureLoader request ended.
 */
public interface RequestListener {
    void onLoadFailed();

    void onResourceReady();
}
