package yedemo;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The coupon dialog: the given content at the given width in dp (height 0 wraps the content).
 */
public class CouponDialog extends Dialog {
    public CouponDialog(Context context, int widthDp, int heightDp, View content, int themeResId) {
        super(context, themeResId);
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = AppUtils.dipToPx(context, widthDp);
            params.height = heightDp <= 0 ? WindowManager.LayoutParams.WRAP_CONTENT : AppUtils.dipToPx(context, heightDp);
            window.setAttributes(params);
        }
    }
}
