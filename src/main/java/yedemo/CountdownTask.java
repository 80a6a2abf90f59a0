package yedemo;

import java.util.TimerTask;

import com.huawei.hwid.openapi.quicklogin.ui.QuickLoginActivity;

/**
 * One tick a second of the quick-login wait, sent to the screen's handler.
 */
public class CountdownTask extends TimerTask {
    private final QuickLoginActivity activity;

    public CountdownTask(QuickLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(UiHandler.MSG_COUNTDOWN);
    }
}
