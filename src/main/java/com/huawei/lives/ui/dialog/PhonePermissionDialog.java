/*
 * Asks for the phone permission: Cancel dismisses, and the positive button opens the app detail
 * settings for the activity given to show. While the dialog is shown, a status listener on that
 * activity dismisses it on resume once the PHONE module is granted. The dismiss action then
 * removes that listener again.
 */
package com.huawei.lives.ui.dialog;

import androidx.annotation.NonNull;

import com.huawei.live.core.permission.PermissionManager;
import com.huawei.lives.R;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ResUtils;

/**
 * 电话权限弹出dialog
 */
public class PhonePermissionDialog extends SimpleDialog {
    private static final String TAG = "PhonePermissionDialog";

    /**
     * Set by show and read by the positive handler, so show must run before that button can use
     * it.
     */
    public BaseActivity activity;

    /**
     * 构造方法
     */
    public PhonePermissionDialog() {
        super();

        setMessage(ResUtils.getString(R.string.hw_phone_state_permission_dlg_tip1))
                .setNegative(ResUtils.getString(R.string.isw_cancel))
                .setPositive(ResUtils.getString(R.string.hw_phone_state_permission_dlg_setting))
                .setCanceledOnTouchOutside(false).setCancelable(false);

        onNegativeClick(new OnAction() {
            @Override
            public boolean handleKeyBack() {
                PhonePermissionDialog.this.dismiss();
                return super.handleKeyBack();
            }
        });

        onPositiveClick(new OnAction() {
            @Override
            public boolean handleKeyBack() {
                // No explicit dismiss here, unlike Cancel. Coming back from settings resumes the
                // activity, and the listener closes the dialog only if the permission was granted.
                StartActivityUtils.startAppDetailSettings(activity);
                return super.handleKeyBack();
            }
        });
    }

    @Override
    public BaseDialog show(BaseActivity activity) {
        // A new listener is made on each show call, so each showing registers its own listener and
        // later removes it.
        BaseActivity.OnActivityStatusListener activityStatusListener = new BaseActivity.OnActivityStatusListener() {
            @Override
            public void onResume() {
                super.onResume();
                if (PermissionManager.isModuleGranted(com.huawei.live.core.permission.Module.PHONE)) {
                    Logger.info(TAG, "OnResume(), check phone granted, dismiss dialog");
                    PhonePermissionDialog.this.dismiss();
                }
            }
        };
        // 添加 activity 状态监听
        activity.addStatusListener(activityStatusListener);
        // dialog 销毁的时候
        onDismiss(createDismissAction(activity, activityStatusListener));
        // Stored before super.show so the positive button has an activity once the dialog is
        // visible.
        this.activity = activity;
        return super.show(activity);
    }

    /**
     * Static, so the returned action captures only the given activity and listener, not the dialog
     * itself.
     */
    @NonNull
    public static Action0 createDismissAction(BaseActivity activity,
            BaseActivity.OnActivityStatusListener activityStatusListener) {
        return new Action0() {
            @Override
            public void call() {
                // dialog 销毁的时候，移除当前 dialog 添加的 activity 状态监听器
                Logger.info(TAG, " onDismiss(), removeStatusListener");
                activity.removeStatusListener(activityStatusListener);
            }
        };
    }
}
