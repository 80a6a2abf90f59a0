/*
 * Builds in code a dialog with a spinner and a message text side by side, using no layout
 * resource. setMessage and setLoadingText both set the same text view, and getMessage reads it
 * back.
 */
package yedemo;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The legacy screens' loading dialog: a spinner with a message.
 */
public class LoadingDialog extends Dialog {
    private final TextView messageView;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp converted to pixels pads the whole row and also serves as the gap left of the
        // message.
        int padding = AppUtils.dipToPx(context, 16.0F);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setPadding(padding, 0, 0, 0);
        layout.addView(messageView);
        setContentView(layout);
    }

    public void setMessage(int resId) {
        messageView.setText(resId);
    }

    /**
     * Same effect as setMessage.
     */
    public void setLoadingText(int resId) {
        messageView.setText(resId);
    }

    public CharSequence getMessage() {
        return messageView.getText();
    }
}
