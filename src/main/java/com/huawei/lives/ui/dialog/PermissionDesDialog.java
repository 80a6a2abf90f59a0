/*
 * Shows a fixed, non-cancelable permission notice whose whole content is set up in the
 * constructor, so callers only need to show it.
 */
package com.huawei.lives.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.huawei.lives.R;
import com.huawei.lives.utils.BrandUtil;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 权限说明弹出dialog
 */
public class PermissionDesDialog extends SimpleDialog {
    private static final String TAG = "PermissionDesDialog";

    /**
     * 构造方法
     */
    public PermissionDesDialog() {
        super();
        initContent();
    }

    public final void initPositiveButton(final View view) {
        //设置对话框按钮
        setPositive(ResUtils.getString(R.string.lives_permission_ok_iknow));
        onPositiveClick(new OnAction() {
            @Override
            public boolean handleKeyBack() {
                Logger.debugObject(TAG, "onPositive");
                // Dismisses explicitly before handing on to the default handling, so pressing the
                // button closes the dialog.
                PermissionDesDialog.this.dismiss();
                return super.handleKeyBack();
            }
        });
    }

    public final void initContent() {
        //设置对话框布局
        View view = ViewUtils.inflate(R.layout.permission_description_layout);
        setView(view);
        initPositiveButton(view);
        // Neither back presses nor outside touches close the dialog, leaving the button as the way
        // out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        //设置对话框内容
        TextView permissionDescription = ViewUtils.findViewById(view, R.id.permission_desc, TextView.class);
        String branName = BrandUtil.getBlankValue();
        // The value from BrandUtil.getBlankValue fills the single format argument of the
        // description string.
        CharSequence permission = ResUtils.getFormattedString(R.string.lives_permission_description_new, branName);
        ViewUtils.setText(permissionDescription, permission);
    }
}
