package yedemo;

import android.app.Activity;
import android.os.Bundle;

/**
 * What the host does at the steps the HwID SMS authentication reports by broadcast.
 */
public interface QuickLoginListener {
    void onSmsAuthSuccess(Activity activity, Bundle bundle);

    void onSwitchOther(Activity activity);

    void onAfterSmsAuth(Activity activity, String userAccount);
}
