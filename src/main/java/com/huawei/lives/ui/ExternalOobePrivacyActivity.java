/*
 * Sends external agreement and privacy actions to the inherited policy page by rewriting the
 * intent's integer type extra in onBeforeInit. Each of the four supported actions maps to a fixed
 * type. A null intent, a null action or an unknown action finishes the activity.
 */
package com.huawei.lives.ui;

import android.content.Intent;

import com.huawei.lifeservice.basefunction.ui.homepage.HwPactPolicyH5;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.skytone.framework.log.Logger;

/**
 * OOBE协议页面中转Activity
 */
public class ExternalOobePrivacyActivity extends HwPactPolicyH5 {
    private static final String TAG = "ExternalOobePrivacyActivity";

    @Override
    public void onBeforeInit() {
        Intent intent = getIntent();
        if (intent == null) {
            Logger.warn(TAG, "Intent is null,finish");
            finish();
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            Logger.warn(TAG, "action is null");
            finish();
            return;
        }
        // The incoming type, which defaults to -1, is overwritten by every supported action; for
        // example, ACTION_VIEW_A2P_USER_AGREEMENT yields 8 whatever the caller sent.
        int type = IntentUtils.safeGetIntExtra(intent, "type", -1);
        switch(action) {
            case "com.hilives.ACTION_VIEW_HBM_PRIVACY_POLICY":
                type = 7;
                break;
            case "com.hilives.ACTION_VIEW_A2P_PRIVACY_POLICY":
                type = 9;
                break;
            case "com.hilives.ACTION_VIEW_HBM_USER_AGREEMENT":
                type = 6;
                break;
            case "com.hilives.ACTION_VIEW_A2P_USER_AGREEMENT":
                type = 8;
                break;
            default:
                Logger.warn(TAG, "no support action:" + action);
                finish();
                break;
        }
        intent.putExtra("type", type);
        // Storing the modified intent with setIntent makes later getIntent calls return the
        // rewritten type.
        setIntent(intent);
    }
}
