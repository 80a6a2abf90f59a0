/*
 * Shows the result screen for a water order. It displays the company and account number from the
 * intent extras, plus one message whose source extra is chosen by the "type" extra.
 */
package com.huawei.lifeservice.services.waterdm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.huawei.lifeservice.basefunction.ui.base.BaseActivity;
import com.huawei.lives.R;

public class WaterOrderSuccessActivity extends BaseActivity {

    /**
     * 水司
     */
    private TextView companyText;

    /**
     * 户号
     */
    private TextView accountText;

    private TextView messageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isw_hw_water_success);
        setTitleFromResource(R.string.isw_hw_water_life);
        initViews();
    }

    private void initViews() {
        companyText = (TextView) findViewById(R.id.success_company);
        accountText = (TextView) findViewById(R.id.success_account);
        messageText = (TextView) findViewById(R.id.message);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String company = bundle.getString("companyZear");
                String account = bundle.getString("accountZear");
                String msg = bundle.getString("type");
                String msgNo = bundle.getString("message");
                String msgYes = bundle.getString("msg");
                companyText.setText(company);
                accountText.setText(account);

                // "yes" shows the "msg" extra and "no" shows the "message" extra. An empty,
                // missing or other type leaves the message view with its layout text.
                if (!TextUtils.isEmpty(msg)) {
                    if (("yes").equals(msg)) {
                        messageText.setText(msgYes);
                    } else if (("no").equals(msg)) {
                        messageText.setText(msgNo);
                    }

                }
            }

        }
    }
}
