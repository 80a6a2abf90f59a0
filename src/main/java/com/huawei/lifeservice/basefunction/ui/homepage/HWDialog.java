/*
 * Full-screen activity that acts as a modal notice with a fixed title and message and confirm and
 * cancel buttons, whose clicks are handled by listener objects given this activity. Back presses
 * and outside touches cannot close it, so it ends only through finish, which always hands result
 * code 9002 back to the caller.
 */
package com.huawei.lifeservice.basefunction.ui.homepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.lives.R;

import yedemo.HWDialogCancelListener;
import yedemo.HWDialogConfirmListener;

public class HWDialog extends Activity {
    /**
     * 确定按钮
     */
    Button confirmButton;

    /**
     * 取消按钮
     */
    Button cancelButton;

    /**
     * 标题
     */
    TextView titleView;

    /**
     * 提示文本
     */
    TextView messageView;

    /**
     * 新建页面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setFinishOnTouchOutside exists only from Honeycomb on; older versions instead clear
        // FLAG_WATCH_OUTSIDE_TOUCH, and both run before super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setFinishOnTouchOutside(false);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isw_hw_dialog);
        confirmButton = (Button) findViewById(R.id.hw_dialog_queding);
        cancelButton = (Button) findViewById(R.id.hw_dialog_quxiao);

        titleView = (TextView) findViewById(R.id.hw_dialog_title);
        messageView = (TextView) findViewById(R.id.hw_dialog_msg);
        titleView.setText(R.string.hw_notice_name);
        messageView.setText(R.string.hw_notice_msg);
        confirmButton.setOnClickListener(new HWDialogConfirmListener(this));
        cancelButton.setOnClickListener(new HWDialogCancelListener(this));
    }

    /**
     * 屏蔽返回键
     */
    public void onBackPressed() {
        // do nothing
    }

    protected void onResume() {
        super.onResume();
    }

    public void finish() {
        // Any result set before finish is overwritten here, so the caller always receives 9002
        // with an empty Intent, whichever button was used.
        Intent data = new Intent();
        setResult(9002, data);
        super.finish();
    }
}
