/*
 * Runs on the main thread after a successful fetch, letting the processor show an in-window ad or
 * jump.
 */
package com.huawei.lives.startup.impl;

class SplashSuccessTask implements Runnable {
    public final SplashCallback callback;

    public SplashSuccessTask(SplashCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        SignProcessor.forwardLoadSplashAd(callback.signProcessor, callback.activity);
    }
}
