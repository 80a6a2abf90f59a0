/*
 * Listens for dispatcher event 37, resets the stored privacy-agree flag to false and restarts the
 * UI startup flow on the current top activity. If there is no top activity it only logs and
 * returns.
 */
package com.huawei.lives.tms;

import android.app.Activity;

import com.huawei.lifeservice.AppApplication;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.startup.UiStarter;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.event.Flow;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ClassCastUtils;

/**
 * 监听协议签署事件，重新启动界面流程
 */
public class NewUserSignFlow extends Flow implements Dispatcher.Handler {
    private static final String TAG = "NewUserSignFlow";

    @Override
    public void attach(Dispatcher dispatcher) {
        // Registered only for event 37, and handleEvent rechecks the code anyway.
        dispatcher.registerHandler(this, 37);
    }

    @Override
    public void handleEvent(final int event, Object arg) {
        Logger.info(TAG, "event: " + event);
        if (event != 37) {
            return;
        }

        Activity activity = AppApplication.getInstance().getTopActivity();
        if (activity == null) {
            Logger.warn(TAG, "can't login hwAccount, because activity is null");
            return;
        }
        // 不论如何需要显示隐私协议
        LivesSpManager.getInstance().setAgreePrivacy(false);

        BaseActivity baseActivity = ClassCastUtils.cast(activity, BaseActivity.class);

        UiStarter.getInstance().start(baseActivity);
    }
}
