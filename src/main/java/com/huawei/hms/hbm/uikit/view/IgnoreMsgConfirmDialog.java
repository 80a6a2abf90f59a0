/*
 * Confirmation dialog for ignoring one service message. It stores the message and an action, and
 * on confirm passes the message to that action. show sets the texts, colors and handlers right
 * before displaying, so they are applied again on each show call.
 */
package com.huawei.hms.hbm.uikit.view;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.huawei.hms.hbm.api.bean.rsp.SrvMsgData;
import com.huawei.hms.hbm.uikit.R;
import com.huawei.hms.hbm.uikit.dialog.Action;
import com.huawei.hms.hbm.uikit.dialog.BaseDialog;
import com.huawei.hms.hbm.uikit.dialog.SimpleDialog;
import com.huawei.hms.hbm.uikit.sdk.HbmApiSdkWrapper;
import com.huawei.hms.hbm.uikit.util.ActivityUtils;
import com.huawei.hms.hbm.uikit.util.ResUtils;
import com.huawei.hms.hbm.utils.HbmLog;

/**
 * The ignore confirm Dialog.
 */
public class IgnoreMsgConfirmDialog extends SimpleDialog {
    private static final String TAG = "IgnoreMsgConfirmDialog";

    private Action<SrvMsgData> action;

    private SrvMsgData data;

    public IgnoreMsgConfirmDialog(@NonNull SrvMsgData ignoreMsgData, @NonNull Action<SrvMsgData> ignoreAction) {
        data = ignoreMsgData;
        action = ignoreAction;
    }

    public SrvMsgData getIgnoreMsg() {
        return data;
    }

    /**
     * Returns null without showing when the activity is not valid. Both buttons use the SDK theme
     * color, resolved through ResUtils as a color resource.
     */
    @Override
    public BaseDialog show(@NonNull Activity activity) {
        if (!ActivityUtils.isActivityValid(activity)) {
            HbmLog.w(TAG, "activity is not valid");
            return null;
        }

        int themeColor = HbmApiSdkWrapper.getInstance().getThemeColor();

        setMessage(ResUtils.getString(activity, R.string.hbmkit_ignore_hint_new))
                .setCanceledOnTouchOutside(true)
                .setNegative(ResUtils.getString(activity, R.string.hbmkit_cancel))
                .setPositive(ResUtils.getString(activity, R.string.hbmkit_confirm))
                .setNegativeTextColor(ResUtils.getColor(activity, themeColor))
                .setPositiveTextColor(ResUtils.getColor(activity, themeColor));

        // Cancel keeps only the default handling.
        onNegativeClick(new OnAction() {
            @Override
            public boolean call() {
                return super.call();
            }
        });

        // Runs the action only when both it and the message are present, then falls back to the
        // default handling from super.call().
        onPositiveClick(new OnAction() {
            @Override
            public boolean call() {
                if (action != null && data != null) {
                    action.call(data);
                }
                return super.call();
            }
        });
        return super.show(activity);
    }
}
