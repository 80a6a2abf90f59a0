/*
 * Handles a tap on a push notification and hands off to the right screen. onCreate sends users who
 * have not agreed to the privacy terms to LandingActivity and drops intents that carry any action.
 * Otherwise it reports the click and opens the target from the extra_push_notification extra,
 * finishing only if that jump returns a non-zero code. The activity can therefore stay underneath
 * the opened page; wasPaused, set in onPause, makes the next onResume start MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP and finish. Each resume also dispatches event 44 when an in-app
 * notification is pending.
 */
package com.huawei.lifeservice.basefunction.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.lifeservice.basefunction.controller.corp.util.HwApplication;
import com.huawei.lifeservice.basefunction.controller.report.NotificationBarReport;
import com.huawei.lifeservice.basefunction.ui.entry.LandingActivity;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.notify.innerappnotify.InnerAppNotifyManager;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;

public class FakePushActivity extends BaseActivity {
    private static final String TAG = "FakePushActivity";

    /**
     * Reset in onCreate and set in onPause; a true value on resume means the user has come back to
     * this activity.
     */
    public boolean wasPaused = false;

    public final void openPushTarget(String target) {
        HwApplication.setSource("huawei_push");
        int errorCode = JumpUtils.startBaseServiceFromHomePageWithUrl(this, target);
        // On success this activity stays alive, so onResume can redirect to MainActivity when the
        // user returns to it.
        if (errorCode != 0) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RingScreenUtils.getInstance().adaptWindowInsets(this);

        // intent为null时，各种getXXXExtra均会抛出异常
        Intent intent = getIntent();
        if (intent == null) {
            Logger.error(TAG, "FakePushActivity getIntent Exception");
            finish();
            return;
        }

        wasPaused = false;
        if (!LivesSpManager.getInstance().isAgreePrivacy()) {
            Logger.debugObject(TAG, "onCreate no in main");
            Intent in = new Intent();
            in.setClass(this, LandingActivity.class);
            startActivity(in);
            // 退出FakePushActivity页面
            finish();
        } else {
            Logger.debugObject(TAG, "onCreate in fnList");
            String intentAction;
            try {
                // Any exception from reading the action finishes the activity.
                intentAction = intent.getAction();
            } catch (Exception e) {
                Logger.debugObject(TAG, "intent getAction arse error!");
                finish();
                return;
            }
            // Only intents without an action go on to the push handling below.
            if (intentAction != null) {
                finish();
                return;
            }
            // desp holds the jump target passed to openPushTarget; msgId and title go only to the
            // click report.
            String desp = IntentUtils.safeGetStringExtra(intent, "extra_push_notification");
            String title = IntentUtils.safeGetStringExtra(intent, "msgTitle");
            String msgId = IntentUtils.safeGetStringExtra(intent, "msgId");
            NotificationBarReport.reportNotificationBar(msgId, "0", title, "", "2");
            openPushTarget(desp);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        wasPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 页面暂停后再次恢复时，跳转到主页
        if (wasPaused) {
            Logger.debugObject(TAG, "onResume in main");
            Intent in = new Intent(this, MainActivity.class);
            // CLEAR_TOP finishes any activities above an existing MainActivity in its task, so the
            // user lands on it.
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
            // 退出FakePushActivity页面
            finish();
        }
        // finish() above does not return, so this check also runs on the redirecting resume.
        boolean unShowFlag = InnerAppNotifyManager.getInstance().isPending();
        Logger.debugObject(TAG, "unShowFlag: " + unShowFlag);
        if (unShowFlag) {
            Dispatcher.getInstance()
                      .dispatchEvent(44, null);
        }
    }
}
