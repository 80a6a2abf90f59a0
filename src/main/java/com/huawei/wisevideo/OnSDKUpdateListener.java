/*
 * Callback for an update: progress as an int, completion, or an error code.
 */
package com.huawei.wisevideo;

public interface OnSDKUpdateListener
{
    void onProgress(int progress);

    void onComplete();

    void onError(int arg);
}
