/*
 * Builds the about page and turns each click event from AboutViewModel into a navigation step.
 * onCreate inflates the layout through data binding and obtains the view model. It then attaches
 * one observer per event. Most observers open a policy or agreement page through HwPactPolicyH5 or
 * ExternalPrivacyActivity; one starts OtherActivity and reports an analytics event, and one opens
 * the dialer. The view model is given to the layout only after every observer is attached. The
 * binding field is shared between onCreate and onConfigurationChanged.
 */
package com.huawei.lives.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.lifeservice.basefunction.ui.homepage.HwPactPolicyH5;
import com.huawei.lives.R;
import com.huawei.lives.databinding.ActivityAboutLayoutBinding;
import com.huawei.lives.databindings.DataBindingExUtils;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.viewmodel.AboutViewModel;
import com.huawei.skytone.framework.log.Logger;

/**
 * 关于页面
 */
public class AboutActivity extends UiBaseActivity {

    /**
     * Assigned in onCreate. onConfigurationChanged dereferences it without a check, so it depends
     * on onCreate having already run.
     */
    public ActivityAboutLayoutBinding binding;

    /**
     * 配置变化时刷新布局。
     *
     * @param newConfig The new device configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the container redo its layout for the new configuration, because the activity is
        // not recreated when it handles the change itself.
        binding.containerLayout.refreshLayout();
    }

    @Override
    public void initEventHandlers() {
        // 无需注册额外事件
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTitleBarColor(R.color.emui_color_subbg);
        Logger.info("AboutActivity", "onCreate");
        // Must run before any other use of binding in this class, since this call is what creates
        // it.
        binding = DataBindingExUtils.setContentViewBinding(this, R.layout.activity_about_layout);
        setTitleById(R.string.isw_hw_usercenter_about);
        setCustomViewBackgroundColor(R.color.emui_color_subbg);
        setBarColors(R.color.emui_color_subbg, R.color.emui_color_subbg);
        // The view model is scoped to this activity through ViewModelProviderEx; every observer
        // below is registered on this same instance.
        AboutViewModel model = ViewModelProviderEx.forActivity(this).createViewModel(AboutViewModel.class);
        // Each observer is bound to the activity's lifecycle, so it only receives events while the
        // activity is active and is removed when the activity is destroyed.
        model.getOpenSourceEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                Logger.info("AboutActivity", "OpenSource click");
                HwPactPolicyH5.startUserAgreement(AboutActivity.this, 2);
            }
        });
        model.getUserEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                Logger.info("AboutActivity", "user click");
                HwPactPolicyH5.startUserProtocolFrom(AboutActivity.this, 2);
            }
        });
        model.getPrivacyEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                Logger.info("AboutActivity", "Privacy click");
                ExternalPrivacyActivity.openPrivacyStatementFrom(AboutActivity.this, 2);
            }
        });
        // The only handler here that starts an activity directly and also reports a page event,
        // "evtAboutOtherEntryClick", tagged with this class name.
        model.getMOtherEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                Logger.info("AboutActivity", "Other click");
                Intent intent = new Intent();
                intent.setClass(AboutActivity.this, OtherActivity.class);
                startActivity(intent);
                ReportEventUtil.reportPageEvent("evtAboutOtherEntryClick", AboutActivity.class.getName(), null);
            }
        });
        model.getMThirdSDKEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                Logger.info("AboutActivity", "Third sdk click");
                HwPactPolicyH5.startThirdSdkPage(AboutActivity.this, 2);
            }
        });
        model.getMThirdShareEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                Logger.info("AboutActivity", "Third share click");
                HwPactPolicyH5.startThirdSharePage(AboutActivity.this, 2);
            }
        });
        model.getMCollectUserMsgEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                Logger.info("AboutActivity", "Collect user msg click");
                HwPactPolicyH5.startCollectPage(AboutActivity.this, 2);
            }
        });
        // Builds an ACTION_DIAL intent, which opens the dialer with the number filled in rather
        // than placing the call.
        model.getMHotLineEvent().observe(this, v -> {
            // 仅在设备支持通话时拨打服务热线
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100"));
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // On a device whose phone type is PHONE_TYPE_NONE nothing is started, so a tap on the
            // hotline entry has no visible effect.
            if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
                // Starts the dialer in a new task instead of stacking it on this activity's task.
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(callIntent);
            }
        });
        // Runs last, so the layout gets the view model only after all of its events already have
        // observers.
        binding.setViewModel(model);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
