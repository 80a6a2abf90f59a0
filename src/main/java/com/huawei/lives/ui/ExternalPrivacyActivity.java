/*
 * Opens the inherited policy page for a privacy statement, both from inside the app through the
 * static starters and from outside through two actions. The starters build an explicit intent with
 * the plain statement action and a type extra. onBeforeInit then checks the action and tags the
 * intent with a from marker unless the incoming type was 2 or 4. It also replaces the type
 * according to the action and whether OOBEUtils reports OOBE.
 */
package com.huawei.lives.ui;

import android.app.Activity;
import android.content.Intent;

import com.huawei.lifeservice.basefunction.ui.homepage.HwPactPolicyH5;
import com.huawei.lives.utils.OOBEUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;

/**
 * 协议页面中转Activity
 */
public class ExternalPrivacyActivity extends HwPactPolicyH5 {
    private static final String TAG = "ExternalPrivacyActivity";
    private static final String ACTION_PRIVACY_STATEMENT = "com.huawei.lives.action.ACTION_PRIVACY_STATEMENT";
    private static final String ACTION_HBM_PRIVACY_STATEMENT = "com.huawei.lives.action.ACTION_HBM_PRIVACY_STATEMENT";

    public static void openPrivacyStatement(Activity activity) {
        startPrivacyStatement(activity, 2, -1);
    }

    /**
     * Opens the same page as openPrivacyStatement but carries the caller's fromType; passing -1
     * behaves exactly like openPrivacyStatement.
     */
    public static void openPrivacyStatementFrom(Activity activity, int fromType) {
        final int uiTypePage = 2;
        startPrivacyStatement(activity, uiTypePage, fromType);
    }

    public static void startPrivacyStatement(Activity activity, int type, int fromType) {
        Intent intent = new Intent(activity, ExternalPrivacyActivity.class);
        intent.putExtra("type", type);
        // -1 is the sentinel for no source, so in that case the fromType extra is left out
        // entirely.
        if (fromType != -1) {
            intent.putExtra("fromType", fromType);
        }
        intent.setAction(ACTION_PRIVACY_STATEMENT);
        BaseActivity.startActivityIfValid(activity, intent);
    }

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
        if (ACTION_PRIVACY_STATEMENT.contains(action)
            || ACTION_HBM_PRIVACY_STATEMENT.contains(action)) {
            int type = IntentUtils.safeGetIntExtra(intent, "type", -1);
            Logger.info(TAG, "original type is:" + type);
            // Type 2 is what the in-app starters send, and 2 and 4 are the non-OOBE values this
            // method assigns below. Any other incoming type, such as the -1 default when the extra
            // is missing, marks the intent with from set to ExternalPrivacy.
            if (2 != type
                && 4 != type) {
                intent.putExtra("from", "ExternalPrivacy");
            }

            // Worked values: the plain action gives 2, or 3 while in OOBE, and the HBM action
            // gives 4, or 7 in OOBE. The original type only affects the from marker above.
            if (ACTION_PRIVACY_STATEMENT.contains(action)) {
                type = 2;
                type = OOBEUtils.isInOobe(this) ? 3 : type;
            } else if (ACTION_HBM_PRIVACY_STATEMENT.contains(action)) {
                type = 4;
                type = OOBEUtils.isInOobe(this) ? 7 : type;
            }

            intent.putExtra("type", type);
            setIntent(intent);
        } else {
            Logger.warn(TAG, "no support action:" + action);
            finish();
        }
    }
}
