/*
 * Builds an AlertDialog from a title, a message, an optional custom view and up to three buttons,
 * each configured through its own ButtonArgs. onCreate sets the text parts and adds only buttons
 * that have text, with a placeholder listener. After the base showImpl has shown the dialog, the
 * overriding showImpl looks up the real buttons and sets their click handling, text color and
 * background. A click runs the button's OnAction and dismisses the dialog when it returns true.
 * Setters only store values, so they must be called before show.
 */
package com.huawei.hms.hbm.uikit.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.huawei.hms.hbm.api.utils.ClassCastUtils;
import com.huawei.hms.hbm.utils.HbmLog;

/**
 * 简单Dialog.
 *
 */
public class SimpleDialog extends BaseDialog {
    private static final String TAG = "SimpleDialog";
    /**
     * Each ButtonArgs takes the global default color and background at the moment this dialog
     * object is constructed.
     */
    private final ButtonArgs negativeArgs = new ButtonArgs();
    private final ButtonArgs neutralArgs = new ButtonArgs();
    private final ButtonArgs positiveArgs = new ButtonArgs();
    /**
     * Custom content view; volatile because it is set by callers and read in onCreate on the UI
     * thread.
     */
    private volatile View view;

    /**
     * 构造方法，已不建议使用该方法.
     *
     * @param activity Activity
     */
    @Deprecated
    public SimpleDialog(Activity activity) {
        super(activity);
    }

    public SimpleDialog() {}

    @NonNull
    private static DialogInterface.OnClickListener getListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HbmLog.w(TAG, "EmptyClickListener is called, Button:" + which);
            }
        };
    }

    /**
     * Needs the dialog to have been shown, because AlertDialog creates its button views during
     * show; before that getButton returns null and this method logs and returns.
     */
    private void setButtonArgs(AlertDialog alertDialog, int whichButton, final ButtonArgs args) {
        if (alertDialog == null) {
            HbmLog.w(TAG, "setButtonArgs fail, Dialog is null，" + " whichButton:" + whichButton);
            return;
        }

        Button button = alertDialog.getButton(whichButton);
        if (button == null) {
            HbmLog.w(TAG, "setButtonArgs fail, Button is null，" + " whichButton:" + whichButton);
            return;
        }

        if (args.getOnClickAction() != null) {
            // A View click listener replaces AlertDialog's own handler, so the dialog no longer
            // closes by itself; it closes only when the action returns true, e.g. an action
            // returning false keeps it open.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (args.getOnClickAction().call()) {
                        dismiss();
                    }
                }
            });
        } else {
            // Without an action the button keeps AlertDialog's default handling, which calls the
            // placeholder listener.
            HbmLog.w(TAG, "setButtonArgs(), Action is null，" + " whichButton:" + whichButton);
        }

        int textColor = args.getTextColor();
        // Zero is read as unset, so the button keeps its theme color.
        if (textColor != 0) {
            button.setTextColor(textColor);
        } else {
            HbmLog.w(TAG, "setButtonArgs(), error textColor" + " whichButton:" + whichButton);
        }
        Drawable background = args.getBackground();
        if (background != null) {
            button.setBackground(background);
        }
    }

    /**
     * Buttons with null or empty text are not added to the dialog, so AlertDialog does not display
     * them.
     */
    private void setButtonText(AlertDialog alertDialog, int whichButton, CharSequence text) {
        if (alertDialog == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }

        alertDialog.setButton(whichButton, text, getListener());
    }

    /**
     * 获取Dialog上的自定义View.
     *
     * @return View
     */
    public View getView() {
        return view;
    }

    @Override
    public AlertDialog onCreate(Activity activity) {
        // A new AlertDialog is built on every show, so settings changed between shows apply to the
        // next one.
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();

        Args args = getArgs();
        CharSequence title = args.getTitle();
        if (!TextUtils.isEmpty(title)) {
            alertDialog.setTitle(title);
        }

        CharSequence message = args.getMessage();
        if (!TextUtils.isEmpty(message)) {
            alertDialog.setMessage(message);
        }

        setButtonText(alertDialog, DialogInterface.BUTTON_POSITIVE, positiveArgs.getText());
        setButtonText(alertDialog, DialogInterface.BUTTON_NEGATIVE, negativeArgs.getText());
        setButtonText(alertDialog, DialogInterface.BUTTON_NEUTRAL, neutralArgs.getText());
        if (view != null) {
            // A View can have only one parent, so it is detached from an earlier dialog first;
            // adding it while still attached would throw.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            alertDialog.setView(view);
        }
        return alertDialog;
    }

    /**
     * 否定点击事件.
     *
     * @param action 操作的实例化
     */
    public void onNegativeClick(OnAction action) {
        negativeArgs.setOnClickAction(action);
    }

    /**
     * 中立点击事件.
     *
     * @param action 操作的实例化
     */
    public void onNeutralClick(OnAction action) {
        neutralArgs.setOnClickAction(action);
    }

    /**
     * 积极点击事件.
     *
     * @param action 操作的实例化
     */
    public void onPositiveClick(OnAction action) {
        positiveArgs.setOnClickAction(action);
    }

    /**
     * 点击返回键事件.
     *
     * @param action 操作的实例化
     */
    public void setBackAction(OnAction action) {
        // Same back-key hook as BaseDialog.onKeyBack, stored through Args.
        getArgs().setOnKeyBackAction(action);
    }

    @Override
    public SimpleDialog setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    @Override
    public SimpleDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /**
     * 设置信息.
     *
     * @param message 信息 charsequence
     * @return 简单Dialog
     */
    public SimpleDialog setMessage(CharSequence message) {
        getArgs().setMessage(message);
        return this;
    }

    /**
     * 设置否定文本.
     *
     * @param text 否定文本 charsequence
     * @return 简单Dialog
     */
    public SimpleDialog setNegative(CharSequence text) {
        negativeArgs.setText(text);
        return this;
    }

    /**
     * 设置否定按钮的背景.
     *
     * @param background 否定按钮背景drawable
     * @return 简单Dialog
     */
    public SimpleDialog setNegativeBackground(Drawable background) {
        negativeArgs.setBackground(background);
        return this;
    }

    /**
     * 设置否定按钮的文本颜色.
     *
     * @param textColor 否定按钮的文本颜色 int
     * @return 简单Dialog
     */
    public SimpleDialog setNegativeTextColor(int textColor) {
        // A value of 0 leaves the button's theme color in place, because setButtonArgs skips zero.
        negativeArgs.setTextColor(textColor);
        return this;
    }

    /**
     * 设置中立按钮的文本.
     *
     * @param text 中立按钮的文本 charsequence
     * @return 简单Dialog
     */
    public SimpleDialog setNeutral(CharSequence text) {
        neutralArgs.setText(text);
        return this;
    }

    /**
     * 设置中立按钮的背景.
     *
     * @param background 中立按钮的背景 drawable
     * @return 简单Dialog
     */
    public SimpleDialog setNeutralBackground(Drawable background) {
        neutralArgs.setBackground(background);
        return this;
    }

    /**
     * 设置中立按钮的文本颜色.
     *
     * @param textColor 中立按钮的文本颜色 int
     * @return 简单Dialog
     */
    public SimpleDialog setNeutralTextColor(int textColor) {
        neutralArgs.setTextColor(textColor);
        return this;
    }

    /**
     * 设置积极位置按钮的文本.
     *
     * @param text 积极位置按钮的文本 charsequence
     * @return 简单Dialog
     */
    public SimpleDialog setPositive(CharSequence text) {
        positiveArgs.setText(text);
        return this;
    }

    /**
     * 设置积极位置的背景.
     *
     * @param background 积极位置的背景 Drawable
     * @return 简单Dialog
     */
    public SimpleDialog setPositiveBackground(Drawable background) {
        positiveArgs.setBackground(background);
        return this;
    }

    /**
     * 设置积极位置的文本颜色.
     *
     * @param textColor 积极位置的文本颜色 int
     * @return 简单Dialog
     */
    public SimpleDialog setPositiveTextColor(int textColor) {
        positiveArgs.setTextColor(textColor);
        return this;
    }

    /**
     * 设置标题.
     *
     * @param title 标题 charsequence
     * @return 简单Dialog
     */
    public SimpleDialog setTitle(CharSequence title) {
        getArgs().setTitle(title);
        return this;
    }

    /**
     * 设置自定义视图.
     *
     * @param view 自定义的View
     * @return 简单Dialog
     */
    public SimpleDialog setView(View view) {
        // Only stored; the view is attached in onCreate on the next show.
        this.view = view;
        return this;
    }

    @Override
    public void showImpl(Activity activity) {
        // The base call shows the dialog first, so the button views exist when setButtonArgs looks
        // them up.
        super.showImpl(activity);
        AlertDialog alertDialog = ClassCastUtils.cast(getDialog(), AlertDialog.class);

        setButtonArgs(alertDialog, DialogInterface.BUTTON_POSITIVE, positiveArgs);
        setButtonArgs(alertDialog, DialogInterface.BUTTON_NEGATIVE, negativeArgs);
        setButtonArgs(alertDialog, DialogInterface.BUTTON_NEUTRAL, neutralArgs);
    }

    /**
     * Per-button settings; the constructor seeds color and background from DialogGlobalConfig, and
     * the setters override them for this dialog only.
     */
    public static class ButtonArgs {
        private volatile Drawable background;
        private volatile OnAction onClickAction;
        private volatile CharSequence text;
        private volatile int textColor;

        public ButtonArgs() {
            textColor = DialogGlobalConfig.instance().getButtonTextColor();
            background = DialogGlobalConfig.instance().getButtonBackground();
        }

        public Drawable getBackground() {
            return background;
        }

        public OnAction getOnClickAction() {
            return onClickAction;
        }

        public CharSequence getText() {
            return text;
        }

        public int getTextColor() {
            return textColor;
        }

        public ButtonArgs setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public ButtonArgs setOnClickAction(OnAction onClickAction) {
            this.onClickAction = onClickAction;
            return this;
        }

        public ButtonArgs setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public ButtonArgs setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }
    }
}
