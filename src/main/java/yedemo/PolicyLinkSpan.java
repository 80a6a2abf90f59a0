package yedemo;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.huawei.hwid.openapi.quicklogin.ui.QuickLoginActivity;

/**
 * A policy link in the agreement text: "1" the terms, "2" the privacy policy. A tap opens the
 * policy dialog, unless the link is disabled while a login runs.
 */
public class PolicyLinkSpan extends ClickableSpan {
    private final Context context;

    private final QuickLoginActivity activity;

    private final String policyType;

    private final boolean clickable;

    public PolicyLinkSpan(Context context, QuickLoginActivity activity, String policyType, boolean clickable) {
        this.context = context;
        this.activity = activity;
        this.policyType = policyType;
        this.clickable = clickable;
    }

    @Override
    public void onClick(View widget) {
        if (!clickable) {
            return;
        }
        QuickLoginActivity.setPolicyType(activity, policyType);
        QuickLoginActivity.callShowPolicyDialog(activity);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(context.getColor(ResourceUtils.getColorId(context, "ql_link_color")));
        paint.setUnderlineText(false);
    }
}
