package yedemo;

import android.app.Activity;
import android.view.View;

import com.huawei.lifeservice.basefunction.ui.homepage.BaseClickableSpan;
import com.huawei.lifeservice.basefunction.ui.homepage.HwPactPolicyH5;

/**
 * The privacy-statement link in the about page's protocol line: a tap opens the privacy statement.
 */
public class PrivacyPolicySpan extends BaseClickableSpan {
    private final Activity activity;

    public PrivacyPolicySpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        HwPactPolicyH5.startPolicyPage(activity, HwPactPolicyH5.Type.PRIVACY_STATEMENT, "");
    }
}
