/*
 * Builds the about screen. It shows the app's version name, turns two labels inside a formatted
 * agreement sentence into clickable spans, and opens an H5 page for the open-source notice. The
 * sentence is made by inserting the user-protocol and privacy-policy labels into a format string.
 * The first occurrence of each label is then found with indexOf, and UserProtocolSpan and
 * PrivacyPolicySpan are attached there.
 */
package com.huawei.lifeservice.basefunction.ui.usercenter;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.huawei.lifeservice.basefunction.ui.base.BaseActivity;
import com.huawei.lifeservice.basefunction.ui.homepage.HwPactPolicyH5;
import com.huawei.lives.R;

import yedemo.Logger;
import yedemo.PrivacyPolicySpan;
import yedemo.ProtocolMovementMethod;
import yedemo.UserProtocolSpan;

/**
 * 关于我们类
 * 
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener
{
    // 重写onCreate方法
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // 设置视图
        setContentView(R.layout.isw_hw_activity_about);

        setTitleFromResource(R.string.isw_hw_usercenter_about);

        TextView tvVersion = (TextView) findViewById(R.id.aboutus_version);
        TextView tvAboutUsOpenSourProtocol = (TextView) findViewById(R.id.tv_aboutUs_openSource_protocol);
        TextView hwProtocol = (TextView) findViewById(R.id.hw_protocol_add);

        String user_protocol_id = getResources().getString(R.string.hw_user_protocol_use);
        String privacy_policy_id = getResources().getString(R.string.hw_user_protocol_privacy_policy);
        // The format string takes the two labels as its two arguments, in that order.
        String user_protocol = String.format(getResources().getString(R.string.hw_user_protocol_add), user_protocol_id,
                privacy_policy_id);
        SpannableString textSetContent = new SpannableString(user_protocol);
        UserProtocolSpan useLinkSpan = new UserProtocolSpan(this);
        PrivacyPolicySpan privacyLinkSpan = new PrivacyPolicySpan(this);
        // Both labels must appear in the formatted text, because indexOf would return -1 and give
        // setSpan an invalid range. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of
        // the span.
        textSetContent.setSpan(useLinkSpan, user_protocol.indexOf(user_protocol_id),
                user_protocol.indexOf(user_protocol_id) + user_protocol_id.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSetContent.setSpan(privacyLinkSpan, user_protocol.indexOf(privacy_policy_id),
                user_protocol.indexOf(privacy_policy_id) + privacy_policy_id.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        hwProtocol.setText(textSetContent);
        // Installs ProtocolMovementMethod to handle touches on the text, so taps can reach the
        // spans rather than only showing styled text.
        hwProtocol.setMovementMethod(new ProtocolMovementMethod());

        tvAboutUsOpenSourProtocol.setOnClickListener(this);

        try
        {
            String pk = this.getPackageName();
            // Flag 0 asks only for basic package data, which includes versionName. If the lookup
            // fails, the version view keeps its layout text.
            PackageInfo info = getPackageManager().getPackageInfo(pk, 0);
            String version = info.versionName;
            tvVersion.setText(version);

        }
        catch (PackageManager.NameNotFoundException e)
        {
            Logger.error("BaseActivity", "Exception in initUI:NameNotFoundException !");
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // This is the only case, so the missing break lets nothing fall through.
            case R.id.tv_aboutUs_openSource_protocol:
                Intent intent = new Intent();
                // The action and the titleId extra of 3 are passed along for the target page;
                // setClass makes the intent explicit, so the action does not choose the activity.
                intent.setAction("com.ypw.ui.hw.homepage.openSourceProtocol.dialog");
                intent.putExtra("titleId", 3);
                intent.setClass(this, HwPactPolicyH5.class);
                startActivity(intent);
        }

    }

}
