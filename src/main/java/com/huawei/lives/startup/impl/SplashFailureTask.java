/*
 * Runs on the main thread after a failed splash fetch and performs the link's jump when the
 * processor has a JumpService.
 */
package com.huawei.lives.startup.impl;

class SplashFailureTask implements Runnable {
    public final SplashCallback callback;

    public SplashFailureTask(SplashCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (SignProcessor.getJumpService(callback.signProcessor) != null) {
            SignProcessor.getJumpService(callback.signProcessor).execute(callback.activity);
        }
    }
}
