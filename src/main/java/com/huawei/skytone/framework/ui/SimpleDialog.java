package com.huawei.skytone.framework.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ClassCastUtils;

/**
 * Description: Simple version of dialog based on {@link AlertDialog}.
 */
public class SimpleDialog extends BaseDialog {
    /**
     * Holds the settings for one button. They are applied to the real Button only after the dialog
     * is shown.
     */
    public static class ButtonArgs {
        public volatile CharSequence text;
        public volatile OnAction action;
        public volatile Drawable background;
        @ColorInt
        public volatile int textColor = DialogConfig.getInstance().getDefaultTextColor();

        /**
         * get background of this button.
         *
         * @return background.
         * @see Button#getBackground()
         */
        public Drawable getBackground() {
            return background;
        }

        /**
         * get clicking event of this button.
         *
         * @return clicking event of this button.
         */
        public OnAction getAction() {
            return action;
        }

        /**
         * get text of this button.
         *
         * @return text of this button.
         */
        public CharSequence getText() {
            return text;
        }

        /**
         * get text color of this button.
         *
         * @return text color of this button.
         */
        @ColorInt
        public int getTextColor() {
            return textColor;
        }

        /**
         * set background to this button.
         *
         * @param background background of this button.
         * @return this object.
         * @see Button#setBackground(Drawable)
         */
        public ButtonArgs setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        /**
         * set clicking event to this button.
         *
         * @param action clicking event.
         * @return this object.
         */
        public ButtonArgs setAction(OnAction action) {
            this.action = action;
            return this;
        }

        /**
         * set text to this button.
         *
         * @param text text of this button.
         * @return this object.
         */
        public ButtonArgs setText(CharSequence text) {
            this.text = text;
            return this;
        }

        /**
         * set color of button's text in this dialog.
         *
         * @param textColor color of button's text.
         * @return this object.
         * @see Button#setTextColor(int)
         * @see android.annotation.ColorInt
         * @see DialogConfig#getDefaultTextColor()
         */
        public ButtonArgs setTextColor(@ColorInt int textColor) {
            this.textColor = textColor;
            return this;
        }
    }

    private final ButtonArgs positiveArgs = new ButtonArgs();
    private final ButtonArgs negativeArgs = new ButtonArgs();
    private final ButtonArgs neutralArgs = new ButtonArgs();

    private volatile View view;
    private static final String TAG = "SimpleDialog";

    /**
     * AlertDialog creates its buttons only when shown, so getButton returns null before that. A
     * button whose text was empty was never added, and it is skipped here as well.
     */
    private void setButtonArgs(AlertDialog dialog, int whichButton, final ButtonArgs args) {
        if (dialog == null) {
            Logger.warn(TAG, "setButtonArgs fail, Dialog is null， whichButton:" + whichButton);
            return;
        }
        Button b = dialog.getButton(whichButton);
        if (b == null) {
            Logger.info(TAG, "setButtonArgs fail, Button is null， whichButton:" + whichButton);
            return;
        }
        if (args.getAction() != null) {
            // Replacing the Button's own click listener bypasses AlertDialog's automatic dismiss.
            // The dialog now closes only when the action's handleKeyBack() returns true.
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action is read again at click time, so an action set after showing is
                    // the one that runs.
                    if (args.getAction().handleKeyBack()) {
                        dismiss();
                    }
                }
            });
        } else {
            Logger.info(TAG, "setButtonArgs(), Action is null， whichButton:" + whichButton);
        }
        int color = args.getTextColor();
        // A color of 0 means "not set" and keeps the theme color. For that reason 0x00000000
        // (fully transparent) cannot be applied.
        if (color != 0) {
            b.setTextColor(color);
        } else {
            Logger.info(TAG, "setButtonArgs(), error textColor whichButton:" + whichButton);
        }
        Drawable background = args.getBackground();
        if (background != null) {
            b.setBackground(background);
        }
    }

    /**
     * Only non-empty text creates a button. The placeholder listener just logs; the real click
     * handling is attached in setButtonArgs after showing.
     */
    private void setButtonText(AlertDialog dialog, int whichButton, CharSequence text) {
        if (dialog == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        dialog.setButton(whichButton, text, getListener());
    }

    @Override
    public void showImpl(BaseActivity activity) {
        // Button styling comes after super.showImpl because buttons exist only once the dialog is
        // shown. setButtonArgs accepts a null dialog.
        super.showImpl(activity);
        AlertDialog dialog = ClassCastUtils.cast(getDialog(), AlertDialog.class);
        setButtonArgs(dialog, Dialog.BUTTON_POSITIVE, positiveArgs);
        setButtonArgs(dialog, Dialog.BUTTON_NEGATIVE, negativeArgs);
        setButtonArgs(dialog, Dialog.BUTTON_NEUTRAL, neutralArgs);
    }

    @Override
    public AlertDialog onCreate(BaseActivity activity) {
        // Empty title and message are left unset, so the dialog shows no title or message area for
        // them.
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        Args args = getArgs();
        final CharSequence title = args.getTitle();
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        final CharSequence message = args.getMessage();
        if (!TextUtils.isEmpty(message)) {
            dialog.setMessage(message);
        }
        // Button text must be set before onCreate runs. Text set later adds no button to an
        // already created dialog.
        setButtonText(dialog, Dialog.BUTTON_POSITIVE, positiveArgs.getText());
        setButtonText(dialog, Dialog.BUTTON_NEGATIVE, negativeArgs.getText());
        setButtonText(dialog, Dialog.BUTTON_NEUTRAL, neutralArgs.getText());
        // The custom view is added in addition to the message, not in place of it.
        if (null != view) {
            dialog.setView(view);
        }
        return dialog;
    }

    /**
     * Return type narrowed to SimpleDialog so calls can be chained.
     */
    @Override
    public SimpleDialog setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    @Override
    public SimpleDialog setCanceledOnTouchOutside(boolean cancelable) {
        super.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    @NonNull
    private static DialogInterface.OnClickListener getListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Logger.info(TAG, "EmptyClickListener is called, Button:" + which);
            }
        };
    }

    /**
     * get view of this dialog.
     *
     * @return view of this dialog.
     */
    public View getView() {
        return view;
    }

    /**
     * bind a clicking event for negative button.
     *
     * @param action the event to handle negative button's clicking event.
     */
    public void onNegativeClick(OnAction action) {
        negativeArgs.setAction(action);
    }

    /**
     * bind a clicking event for neutral button.
     *
     * @param action the event to handle neutral button's clicking event.
     */
    public void onNeutralClick(OnAction action) {
        neutralArgs.setAction(action);
    }

    /**
     * bind a clicking event for positive button.
     *
     * @param action the event to handle positive button's clicking event.
     */
    public void onPositiveClick(OnAction action) {
        positiveArgs.setAction(action);
    }

    /**
     * set content message of this dialog.
     *
     * @param message content message.
     * @return this object.
     */
    public SimpleDialog setMessage(CharSequence message) {
        getArgs().setMessage(message);
        return this;
    }

    /**
     * see {@link android.app.AlertDialog.Builder#setNegativeButton(CharSequence, DialogInterface.OnClickListener)}
     *
     * @param text text of negative button.
     * @return this object.
     * @see android.app.AlertDialog.Builder#setNegativeButton(CharSequence, DialogInterface.OnClickListener)
     */
    public SimpleDialog setNegative(CharSequence text) {
        negativeArgs.setText(text);
        return this;
    }

    /**
     * set background resource of negative button.
     *
     * @param background background resource.
     * @return this object.
     * @see Button#setBackground(Drawable)
     */
    public SimpleDialog setNegativeBackground(Drawable background) {
        negativeArgs.setBackground(background);
        return this;
    }

    /**
     * set color of negative button's text in this dialog.
     *
     * @param textColor color of button's text.
     * @return this object.
     * @see Button#setTextColor(int)
     * @see android.annotation.ColorInt
     * @see DialogConfig#getDefaultTextColor()
     */
    public SimpleDialog setNegativeTextColor(@ColorInt int textColor) {
        this.negativeArgs.setTextColor(textColor);
        return this;
    }

    /**
     * see {@link android.app.AlertDialog.Builder#setNeutralButton(CharSequence, DialogInterface.OnClickListener)}
     *
     * @param text text of neutral button.
     * @return this object.
     * @see android.app.AlertDialog.Builder#setNeutralButton(CharSequence, DialogInterface.OnClickListener)
     */
    public SimpleDialog setNeutral(CharSequence text) {
        neutralArgs.setText(text);
        return this;
    }

    /**
     * set background resource of neutral button.
     *
     * @param background background resource.
     * @return this object.
     * @see Button#setBackground(Drawable)
     */
    public SimpleDialog setNeutralBackground(Drawable background) {
        neutralArgs.setBackground(background);
        return this;
    }

    /**
     * set color of neutral button's text in this dialog.
     *
     * @param textColor color of button's text.
     * @return this object.
     * @see Button#setTextColor(int)
     * @see android.annotation.ColorInt
     * @see DialogConfig#getDefaultTextColor()
     */
    public SimpleDialog setNeutralTextColor(@ColorInt int textColor) {
        this.neutralArgs.setTextColor(textColor);
        return this;
    }

    /**
     * see {@link android.app.AlertDialog.Builder#setPositiveButton(CharSequence, DialogInterface.OnClickListener)}
     *
     * @param text text of positive button.
     * @return this object.
     * @see android.app.AlertDialog.Builder#setPositiveButton(CharSequence, DialogInterface.OnClickListener)
     */
    public SimpleDialog setPositive(CharSequence text) {
        positiveArgs.setText(text);
        return this;
    }

    /**
     * set background resource of positive button.
     *
     * @param background background resource.
     * @return this object.
     * @see Button#setBackground(Drawable)
     */
    public SimpleDialog setPositiveBackground(Drawable background) {
        positiveArgs.setBackground(background);
        return this;
    }

    /**
     * set color of positive button's text in this dialog.
     *
     * @param textColor color of button's text.
     * @return this object.
     * @see Button#setTextColor(int)
     * @see android.annotation.ColorInt
     * @see DialogConfig#getDefaultTextColor()
     */
    public SimpleDialog setPositiveTextColor(@ColorInt int textColor) {
        this.positiveArgs.setTextColor(textColor);
        return this;
    }

    /**
     * set title of this dialog.
     *
     * @param title title of this dialog.
     * @return this object.
     */
    public SimpleDialog setTitle(CharSequence title) {
        getArgs().setTitle(title);
        return this;
    }

    /**
     * set view of this dialog.
     *
     * @param view view of this dialog.
     * @return this object.
     */
    public SimpleDialog setView(View view) {
        this.view = view;
        return this;
    }
}
