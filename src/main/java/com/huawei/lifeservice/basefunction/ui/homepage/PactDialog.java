/*
 * Activity that shows agreement or policy text inside an AlertDialog whose window content is
 * swapped for a custom layout. The intent action decides which extra supplies the text, "pact" or
 * "policy", and the title is read from "title". Clicks and dismissal are handled by listener
 * objects that receive this activity and the dialog. The static getters expose the private action
 * and title to code outside the class. finish closes without a transition animation.
 */
package com.huawei.lifeservice.basefunction.ui.homepage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.lives.R;

import yedemo.PactDialogCancelListener;
import yedemo.PactDialogConfirmListener;
import yedemo.PactDialogDismissListener;

public class PactDialog extends Activity {

    /**
     * 活动名称
     */
    private String action;

    /**
     * 标题
     */
    private String titleText;

    /**
     * 提示文本
     */
    private TextView messageView;

    /**
     * 协议文本
     */
    private String pactText;

    /**
     * Static accessors give outside code read access to the private action and title fields.
     */
    public static String getAction(PactDialog dialog) {
        return dialog.action;
    }

    public static String getTitleText(PactDialog dialog) {
        return dialog.titleText;
    }

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isw_mainactivity);
        Intent intent = getIntent();
        action = intent.getAction();
        // Any other action leaves pactText and titleText null, so the message view receives null
        // text.
        if (action.equals("com.ypw.ui.hw.homepage.pact")) {
            pactText = intent.getStringExtra("pact");
            titleText = intent.getStringExtra("title");
        } else if (action.equals("com.ypw.ui.hw.homepage.policy")) {
            pactText = intent.getStringExtra("policy");
            titleText = intent.getStringExtra("title");
        }
        // Inflated with a null parent, so the layout root's own layout params are ignored; the
        // view is attached later through the dialog window.
        LinearLayout yeDialogRoot = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.isw_hw_dialog, null);
        messageView = (TextView) yeDialogRoot.findViewById(R.id.hw_dialog_msg);
        messageView.setText(pactText);
        Dialog dialog = new AlertDialog.Builder(this).create();
        // The window content is replaced only after show(), once the dialog has built its default
        // layout, so the custom view is the one left visible.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(yeDialogRoot);
        Button cancel_button = (Button) yeDialogRoot.findViewById(R.id.hw_dialog_quxiao);
        cancel_button.setOnClickListener(new PactDialogCancelListener(this, dialog));

        Button confirm_button = (Button) yeDialogRoot.findViewById(R.id.hw_dialog_queding);
        confirm_button.setOnClickListener(new PactDialogConfirmListener(this, dialog));

        dialog.setOnDismissListener(new PactDialogDismissListener(this));
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 and 0 right after super.finish suppresses the closing animation.
        overridePendingTransition(0, 0);
    }
}
