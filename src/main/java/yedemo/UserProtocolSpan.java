package yedemo;

import android.app.Activity;
import android.view.View;

import com.huawei.lifeservice.basefunction.ui.homepage.BaseClickableSpan;
import com.huawei.lifeservice.basefunction.ui.homepage.HwPactPolicyH5;

/**
 * The user-agreement link in the about page's protocol line: a tap opens the user agreement.
 */
public class UserProtocolSpan extends BaseClickableSpan {
    private final Activity activity;

    public UserProtocolSpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        HwPactPolicyH5.startUserProtocol(activity);
    }
}
