/*
 * Builds a non-cancelable popup for a push reminder with a title, body text and a remote image,
 * plus its own cancel and confirm buttons. The constructor inflates and binds the content at once.
 * Callers then supply the two OnAction callbacks through the setters, and the button taps read
 * them at click time. A button closes the dialog only when its action is set and returns true from
 * handleKeyBack. Closing through dismiss also clears the application's background flag.
 */
package com.huawei.lives.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lives.R;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.widget.emui.EmuiButton;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 推送提醒弹框
 */
public class PushRemindDialog extends SimpleDialog {
    /**
     * Volatile so an action set from another thread is seen by the click listeners on the UI
     * thread; null until its setter is called.
     */
    public volatile BaseDialog.OnAction cancelAction;
    public volatile OnAction okAction;

    /**
     * 构造方法
     *
     * @param title 标题
     * @param content 内容
     * @param imgUrl 图片地址
     */
    public PushRemindDialog(String title, String content, String imgUrl) {
        initDialog(title, content, imgUrl);
    }

    @Override
    public void dismiss() {
        Logger.info("PushRemindDialog", "dismiss");
        // The flag is cleared before the base dismiss, and both content buttons close the dialog
        // through this method.
        AppApplication.getInstance().setBackgroundFlag(false);
        super.dismiss();
    }

    /**
     * 创建dialog内容
     *
     * @param title 标题
     * @param content 内容
     * @param url 图片地址
     * @return 弹窗内容
     */
    public final View createContentView(String title, String content, String url) {
        Logger.debug("PushRemindDialog", "getContentView   " + url);
        View view = ViewUtils.inflate(R.layout.lives_push_dialog_content);
        ImageView imageView = ViewUtils.findViewById(view, R.id.dialog_imageview, ImageView.class);
        TextView titleTv = ViewUtils.findViewById(view, R.id.tv_push_dialog_title, TextView.class);
        TextView contentTv = ViewUtils.findViewById(view, R.id.tv_push_dialog_content, TextView.class);
        TextView cancelBtn = ViewUtils.findViewById(view, R.id.cancel_button, EmuiButton.class);
        TextView confirmBtn = ViewUtils.findViewById(view, R.id.ok_button, EmuiButton.class);

        // Actions are read when the button is clicked, not when the listener is created, so
        // setting them after construction still works. With no action set, or with a handler that
        // returns false, the tap leaves the dialog open.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getCancelAction() != null && getCancelAction().handleKeyBack()) {
                    dismiss();
                }
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getOkAction() != null && getOkAction().handleKeyBack()) {
                    dismiss();
                }
            }
        });
        ViewUtils.setText(titleTv, title);
        ViewUtils.setText(contentTv, content);
        // The same colour drawable is given for both fallback slots, so the image area shows the
        // button default colour until a picture loads.
        ImageLoader.loadImageWithDrawables(imageView, url,
            new ColorDrawable(ResUtils.getColor(R.color.emui_button_default)),
            new ColorDrawable(ResUtils.getColor(R.color.emui_button_default)));
        return view;
    }

    /**
     * 初始化dialog内容
     *
     * @param title 标题
     * @param content 内容
     * @param url 图片地址
     */
    public final void initDialog(String title, String content, String url) {
        Logger.debug("PushRemindDialog", "init");
        setCanceledOnTouchOutside(false);
        // setView returns the dialog for chaining. Back and outside taps are disabled here,
        // leaving the two content buttons to close it.
        setView(createContentView(title, content, url))
            .setCanceledOnTouchOutside(false)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false);
    }

    /**
     * Returns the dialog box displayed
     *
     * @param activity parent
     * @return 返回Dialog
     */
    @Override
    public BaseDialog show(BaseActivity activity) {
        Logger.info("PushRemindDialog", "show");
        // Content was bound in the constructor, so show only logs and hands off to the base class.
        return super.show(activity);
    }

    private BaseDialog.OnAction getCancelAction() {
        return cancelAction;
    }

    private BaseDialog.OnAction getOkAction() {
        return okAction;
    }

    public void setCancelAction(BaseDialog.OnAction action) {
        this.cancelAction = action;
    }

    public void setOkAction(BaseDialog.OnAction action) {
        this.okAction = action;
    }
}
