/*
 * Shows a non-cancelable stop-service attention dialog with cancel and agree buttons. showDialog
 * first builds the buttons, the title and a freshly inflated content view through bindContent,
 * then shows the dialog on the given activity. The message therefore reflects the flag passed to
 * that call.
 */
package com.huawei.lives.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.huawei.lives.R;
import com.huawei.lives.visit.VisitManager;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 停止服务弹窗关注实现类
 */
public class StopUserServiceAttentionDialog extends SimpleDialog {

    public final void bindContent(boolean isClearData) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setNegative(ResUtils.getString(R.string.isw_cancel));
        setPositive(ResUtils.getString(R.string.hw_user_privacy_agree));
        setTitle(ResUtils.getString(R.string.stop_service_attention));
        setNegativeTextColor(ResUtils.getColor(R.color.lives_textColorPrimaryActivated));
        setPositiveTextColor(ResUtils.getColor(R.color.lives_textColorPrimaryActivated));
        View view = ViewUtils.inflate(
                R.layout.dialog_stop_user_service_attention_layout);
        // The clear-data message is used only when the caller asks for it and VisitManager does
        // not report base-server mode. For example, isClearData true with isBaseServer true still
        // shows the no-clear-data text.
        boolean clearData = isClearData && !VisitManager.getInstance().isBaseServer();
        TextView tvStopServiceDialogContent = view.findViewById(R.id.tv_stop_user_service_attention_dialog_content);
        ViewUtils.setText(tvStopServiceDialogContent, clearData ?
                        ResUtils.getString(R.string.stop_service_attention_clear_data) :
                        ResUtils.getString(R.string.stop_service_attention_no_clear_data));
        setView(view);
    }

    /**
     * 绑定内容并显示弹窗
     *
     * @param activity activity
     * @param isClearData isClearData
     * @return BaseDialog
     */
    public BaseDialog showDialog(BaseActivity activity, boolean isClearData) {
        // Content is bound before show so that the view is in place when the dialog appears.
        bindContent(isClearData);
        return show(activity);
    }

}
