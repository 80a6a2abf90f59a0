package com.huawei.skytone.framework.ui;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.StyleRes;

/**
 * Description: A dialog that can be customized.
 */
public class CustomizableDialog extends BaseDialog {
    /**
     * The fields are volatile so that values set on one thread are visible when onCreate reads
     * them. They are read only in onCreate, so they affect only the next dialog created.
     */
    private volatile int themeResId;
    private volatile int windowAnimationsResId;
    private volatile View contentView;
    private volatile ViewGroup.LayoutParams params;
    private volatile int gravity = Gravity.CENTER;

    /**
     * set theme resource id of this customizable dialog.
     *
     * @param themeResId the theme resource id.
     * @return this object.
     */
    public CustomizableDialog setThemeResId(@StyleRes int themeResId) {
        this.themeResId = themeResId;
        return this;
    }

    /**
     * see {@link Window#setWindowAnimations(int)}
     *
     * @param windowAnimationsResId animation resource id.
     * @return this object.
     * @see Window#setWindowAnimations(int)
     */
    public CustomizableDialog setWindowAnimationsResId(@StyleRes int windowAnimationsResId) {
        this.windowAnimationsResId = windowAnimationsResId;
        return this;
    }

    /**
     * set view of this customizable dialog.
     *
     * @param contentView view of this customizable dialog.
     * @return this object.
     */
    public CustomizableDialog setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    /**
     * set layout params of the dialog, which will call {@link Dialog#setContentView(View, ViewGroup.LayoutParams)}
     *
     * @param params layout params to set.
     * @return this object.
     * @see Dialog#setContentView(View, ViewGroup.LayoutParams)
     */
    public CustomizableDialog setLayoutParams(ViewGroup.LayoutParams params) {
        this.params = params;
        return this;
    }

    /**
     * set window gravity.
     *
     * @param gravity gravity.
     * @return this object.
     * @see Window#setGravity(int)
     */
    public CustomizableDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    @Override
    public Dialog onCreate(BaseActivity activity) {
        Dialog dialog;
        // Only a positive resource id counts as set. With 0 the base dialog is used.
        if (themeResId > 0) {
            dialog = new Dialog(activity, themeResId);
        } else {
            dialog = super.onCreate(activity);
        }
        // Params are ignored when there is no content view.
        if (null != contentView) {
            if (null != params) {
                dialog.setContentView(contentView, params);
            } else {
                dialog.setContentView(contentView);
            }
        }
        Window window = dialog.getWindow();
        if (null != window) {
            // With 0, the window keeps the animations from its theme.
            if (windowAnimationsResId > 0) {
                window.setWindowAnimations(windowAnimationsResId);
            }
            // Gravity is always applied and defaults to CENTER.
            window.setGravity(gravity);
        }
        return dialog;
    }

    /**
     * get view of this customizable dialog.
     *
     * @return view of this customizable dialog.
     */
    public View getContentView() {
        return contentView;
    }

    /**
     * get gravity of this dialog.
     *
     * @return gravity of this dialog.
     * @see Window#setGravity(int)
     */
    public int getGravity() {
        return gravity;
    }
}
