/*
 * Builds a non-cancelable dialog that tells the user the privacy terms changed and offers an exit
 * button and an agree button. show runs setupDialog, which inflates the layout, makes both text
 * views clickable and passes them to bindContent. bindContent fills each view from an HTML string
 * resource, formatted with the brand placeholder and linkified through createUrlAction, which
 * routes each link's URL key to the page it opens. Bits added through addFlags gather in flags;
 * isUseChanged reads bit 2.
 */
package com.huawei.lives.ui.dialog;

import android.app.Activity;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.lifeservice.basefunction.ui.homepage.HwPactPolicyH5;
import com.huawei.lives.R;
import com.huawei.lives.hbm.HbmSdkUtils;
import com.huawei.lives.ui.ExternalPrivacyActivity;
import com.huawei.lives.utils.BrandUtil;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SpanUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

public class ProtocolChangedDialog extends SimpleDialog {
    /**
     * Bit set built up by addFlags; it starts at zero, so isUseChanged is false until bit 2 is
     * added.
     */
    public int flags = 0;

    public final void setupDialog(final Activity activity) {
        // Back and outside taps are turned off so the user has to answer with one of the two
        // buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setNegative(ResUtils.getString(R.string.isw_exit_app)); // cancel Button
        setPositive(ResUtils.getString(R.string.hw_user_privacy_agree));
        setNegativeTextColor(ResUtils.getColor(R.color.lives_colorControlActivated));
        setPositiveTextColor(ResUtils.getColor(R.color.lives_colorControlActivated));

        final View view = ViewUtils.inflate(R.layout.dialog_protocol_change_layout);
        this.setView(view);

        TextView tvMessage = ViewUtils.findViewById(view, R.id.tv_message, TextView.class);
        TextView tvProp = ViewUtils.findViewById(view, R.id.tv_prop, TextView.class);
        if (tvProp != null) {
            // LinkMovementMethod makes the clickable spans added in bindContent respond to taps,
            // and the transparent highlight hides the pressed-link colour.
            tvProp.setMovementMethod(new LinkMovementMethod());
            tvProp.setHighlightColor(ResUtils.getColor(R.color.transparent));
        }
        if (tvMessage != null) {
            tvMessage.setMovementMethod(new LinkMovementMethod());
            tvMessage.setHighlightColor(ResUtils.getColor(R.color.transparent));
        }

        bindContent(activity, tvMessage, tvProp);
    }

    public final void bindContent(Activity activity, TextView tvMessage, TextView tvProp) {
        // One placeholder value feeds both strings, so the message and the terms line name the
        // same brand.
        setTitle(ResUtils.getString(R.string.protocol_dialog_privacy_change_title_new2));
        String placeholder = BrandUtil.getPlaceholder();

        // Each view gets its own action instance, but both route links by the same URL keys.
        ViewUtils.setText(tvMessage, SpanUtils.linkifyHtmlWithUrlAction(
            ResUtils.getFormattedString(R.string.protocol_dialog_privacy_change_message_new2, placeholder),
            createUrlAction(activity), R.color.lives_colorControlActivated, false));

        ViewUtils.setText(tvProp, SpanUtils.linkifyHtmlWithUrlAction(
            ResUtils.getFormattedString(R.string.protocol_dialog_privacy_change_prop_new3, placeholder),
            createUrlAction(activity), R.color.lives_colorControlActivated, false));
    }

    /**
     * Returns the dialog box displayed
     */
    @Override
    public BaseDialog show(BaseActivity parent) {
        // setupDialog runs on every show, so buttons, view and texts are rebuilt each time before
        // the base class displays the dialog.
        setupDialog(parent);
        return super.show(parent);
    }

    @NonNull
    public static Action1<String> createUrlAction(final Activity activity) {
        return new Action1<String>() {
            @Override
            public void call(String url) {
                Logger.debug("ProtocolChangedDialog", "getOnClickUrlAction:" + url);
                // Constant-first equals keeps a null url from throwing; null simply matches no
                // branch.
                if ("user".equals(url)) {
                    HwPactPolicyH5.startUserProtocolFrom(activity, 1);
                } else if ("privacy_policy".equals(url)) {
                    ExternalPrivacyActivity.openPrivacyStatementFrom(activity, 1);
                } else if ("service_user".equals(url)) {
                    HbmSdkUtils.startActivityByAction(activity, "hbm.intent.action.USER_AGREEMENT");
                } else if ("service_privacy".equals(url)) {
                    HbmSdkUtils.startActivityByAction(activity, "hbm.intent.action.PRIVACY_AGREEMENT");
                } else if ("change_detail".equals(url)) {
                    HwPactPolicyH5.startChangePage(activity, 1);
                }
            }
        };
    }

    public void addFlags(int flag) {
        // Bitwise OR merges bits: adding 2 to an existing 1 gives 3, and adding a bit already set
        // changes nothing.
        flags |= flag;
    }

    public boolean isUseChanged() {
        // Example: flags 3 gives 3 & 2 = 2, so true; flags 1 gives 0, so false.
        return (flags & 2) != 0;
    }

    public static class Flags {}
}
