/*
 * Shows a non-cancelable agreement dialog whose wording is chosen from the bits gathered in flags.
 * show calls initDialog, which sets up the buttons and layout and then binds either the recover
 * texts (bit 1) or the service texts (bit 2). Links route through createUrlAction to agreement
 * screens or to an added-service dialog; that dialog's positive button writes the chosen state
 * into hbmServiceEnabled, which callers read through isHbmServiceEnabled. addFlags has to be
 * called before show, because the bits are read only while the dialog is being built.
 */
package com.huawei.lives.ui.dialog;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.lives.R;
import com.huawei.lives.hbm.HbmSdkUtils;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SpanUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

public class ProtocolKitChangedDialog extends SimpleDialog {
    /**
     * Bit 1 marks a privacy change and bit 2 a use change; initDialog reads them on each show.
     */
    public int flags = 0;
    // 是否推荐选项
    public boolean hbmServiceEnabled = true;

    public static class Flags {}

    public final void initDialog(final BaseActivity activity) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setNegative(ResUtils.getString(R.string.isw_cancel));
        setPositive(ResUtils.getString(R.string.hw_user_privacy_agree));
        setNegativeTextColor(ResUtils.getColor(R.color.lives_functional_yellow));
        setPositiveTextColor(ResUtils.getColor(R.color.lives_functional_yellow));

        final View view = ViewUtils.inflate(R.layout.dialog_kit_protocol_change_layout);
        this.setView(view);

        final TextView tvMessage = ViewUtils.findViewById(view, R.id.tv_kit_message, TextView.class);
        final TextView tvProp = ViewUtils.findViewById(view, R.id.tv_kit_prop, TextView.class);
        // Only the terms line gets LinkMovementMethod, because the message view is filled from a
        // plain string resource.
        if (null != tvProp) {
            tvProp.setMovementMethod(new LinkMovementMethod());
            tvProp.setHighlightColor(ResUtils.getColor(R.color.transparent));
        }

        // Privacy takes priority when both bits are set: flags 3 takes the recover branch and
        // never binds the service texts.
        boolean isPrivacyChanged = isPrivacyChanged();
        boolean isUseChanged = isUseChanged();

        if (isPrivacyChanged) {
            bindServiceRecoverContent(activity, tvMessage, tvProp);
        } else if (isUseChanged) {
            bindServiceContent(activity, tvMessage, tvProp);
        } else {
            // Neither text is bound here, yet show still goes on to display the dialog.
            Logger.error("ProtocolKitChangedDialog", "privacy and use are both not changed");
        }
    }

    public final void bindServiceContent(BaseActivity activity, TextView tvMessage, TextView tvProp) {
        ViewUtils.setTextResource(tvMessage, R.string.protocol_dialog_hw_service_message);
        // The link colour matches the button colour set in initDialog.
        ViewUtils.setText(tvProp, SpanUtils.linkifyHtmlWithUrlAction(ResUtils.getString(R.string.protocol_dialog_hw_kit_service_prop_content),
            createUrlAction(activity), R.color.lives_functional_yellow, false));
    }

    public final void bindServiceRecoverContent(BaseActivity activity, TextView tvMessage, TextView tvProp) {
        ViewUtils.setTextResource(tvMessage, R.string.protocol_dialog_hw_service_recover_message);
        ViewUtils.setText(tvProp, SpanUtils.linkifyHtmlWithUrlAction(ResUtils.getString(R.string.protocol_dialog_hw_kit_service_prop),
            createUrlAction(activity), R.color.lives_functional_yellow, false));
    }

    /**
     * show added service dialog
     *
     * @param activity activity
     */
    public final void showHbmAddedServiceDialog(final BaseActivity activity) {
        Logger.debug("ProtocolKitChangedDialog", "showHbmAddedServiceDialog");
        final HbmAddedServiceDialog addedDialog = new HbmAddedServiceDialog();
        // The overridden handleKeyBack acts as the positive-click callback. It copies the
        // recommendation checkbox state into hbmServiceEnabled and then returns whatever the base
        // OnAction returns.
        addedDialog.onPositiveClick(new OnAction() {
            @Override
            public boolean handleKeyBack() {
                // 推荐选项点击事件
                hbmServiceEnabled = addedDialog.isRecommendChecked();
                Logger.debug("ProtocolKitChangedDialog", "showHbmAddedServiceDialog:" + hbmServiceEnabled);
                return super.handleKeyBack();
            }
        });
        // The current value is passed in, so each reopening starts from the state the last
        // positive click wrote.
        addedDialog.showDialog(activity, hbmServiceEnabled);
    }

    /**
     * Returns the dialog box displayed
     */
    @Override
    public BaseDialog show(BaseActivity parent) {
        // initDialog reruns on every show, so flag changes made since the previous show take
        // effect.
        initDialog(parent);
        return super.show(parent);
    }

    @NonNull
    public final Action1<String> createUrlAction(final BaseActivity activity) {
        return new Action1<String>() {
            @Override
            public void call(String url) {
                Logger.debug("ProtocolKitChangedDialog", "getOnClickUrlAction url:" + url);
                if ("sevice_user".equals(url)) {
                    HbmSdkUtils.startActivityByAction(activity, "hbm.intent.action.USER_AGREEMENT");
                } else if ("service_privacy_policy".equals(url)) {
                    HbmSdkUtils.startActivityByAction(activity, "hbm.intent.action.PRIVACY_AGREEMENT");
                } else if ("added_service".equals(url)) {
                    showHbmAddedServiceDialog(activity);
                }
            }
        };
    }

    public void addFlags(int flag) {
        flags |= flag;
    }

    public final boolean isUseChanged() {
        return (flags & 2) != 0;
    }

    public final boolean isPrivacyChanged() {
        // Example: flags 3 gives 3 & 1 = 1, so true; flags 2 gives 0, so false.
        return (flags & 1) != 0;
    }

    public boolean isHbmServiceEnabled() {
        return hbmServiceEnabled;
    }
}
