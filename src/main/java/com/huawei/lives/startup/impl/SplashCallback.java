/*
 * Receives the result of the splash ad fetch started by SignProcessor.requestSplashAd. Either
 * result is acted on only while the shared timedOut flag is still false. It then removes all
 * pending messages from the processor's handler, which cancels the timeout task, and posts
 * follow-up work to the main thread: a failure jumps straight to the link target, and a success
 * tries to show an ad.
 */
package com.huawei.lives.startup.impl;

import com.huawei.lifeservice.basefunction.ui.homepage.model.SplashUpdate;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ThreadUtils;

import java.util.concurrent.atomic.AtomicBoolean;

class SplashCallback implements SplashUpdate.CallBack {
    public final AtomicBoolean timedOut;
    public final BaseActivity activity;
    public final SignProcessor signProcessor;

    public SplashCallback(SignProcessor signProcessor, AtomicBoolean timedOut, BaseActivity activity) {
        this.signProcessor = signProcessor;
        this.timedOut = timedOut;
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        if (!timedOut.get()) {
            Logger.info("SignProcessor", "splashAd null ");
            SignProcessor.getHandler(signProcessor).removeCallbacksAndMessages(null);
            ThreadUtils.getMainHandler().post(new SplashFailureTask(this));
        }
    }

    @Override
    public void onSuccess() {
        if (!timedOut.get()) {
            Logger.info("SignProcessor", "load splashAd finish");
            SignProcessor.getHandler(signProcessor).removeCallbacksAndMessages(null);
            ThreadUtils.getMainHandler().post(new SplashSuccessTask(this));
        }
    }
}
