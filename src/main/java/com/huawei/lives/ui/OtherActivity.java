/*
 * Shows a general settings screen bound to an OtherViewModel through data binding. Its layout also
 * holds a push switch and a location card that opens the system app-details page. onCreate
 * inflates the binding, attaches the view model and records the HBM message notify flag from
 * LivesSpManager. onDestroy compares that flag with its current value and dispatches event 48
 * through Dispatcher only when it changed while the screen was open. The view model's open-service
 * click shows an OpenServiceDialog only in base-server mode, and the view model data is reloaded
 * when the dialog resolves to 1.
 */
package com.huawei.lives.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.lives.R;
import com.huawei.lives.databinding.ActivityOtherLayoutBinding;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.ui.dialog.OpenServiceDialog;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.viewmodel.OtherViewModel;
import com.huawei.lives.visit.VisitManager;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;

import java.util.LinkedHashMap;

/**
 * 常用设置页面
 *
 */
public class OtherActivity extends UiBaseActivity {
    // ActivityOtherLayoutBinding类声明
    public ActivityOtherLayoutBinding binding;
    /**
     * Notify flag captured in onCreate; onDestroy compares the live value against it to decide
     * whether to dispatch the change event.
     */
    public boolean savedServiceState;

    /**
     * 打开App详情页面
     *
     * @param view 被点击的视图
     */
    private void openAppDetailSettings(View view) {
        // Takes a View only so it matches OnClickListener for the method reference in onCreate.
        // The request targets the standard app-details settings page, with a data URI of the
        // package scheme plus this app's package name.
        SafeIntent intent = new SafeIntent(new Intent());
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        IntentUtils.safeStartActivity(this, intent);
    }

    public final void applyOrangeSwitchStyle() {
        // Returns quietly when called before the binding exists, since binding is only assigned in
        // onCreate.
        if (binding == null || binding.pushSwitch == null) {
            return;
        }
        // Replaces the push switch track with the orange compound drawable.
        binding.pushSwitch.setTrackDrawable(ResUtils.getDrawable(R.drawable.orange_compound_bg));
    }

    @Override
    public void initEventHandlers() {
    }

    @Override
    public LinkedHashMap<String, String> getExtraReportParams() {
        // Starts from the superclass parameters and appends two entries in insertion order, each
        // encoded as "1" or "0".
        LinkedHashMap<String, String> params = super.getExtraReportParams();
        params.put("mktMsgStatus",
            LivesSpManager.getInstance().isBusinessNotifyEnable() ? "1" : "0");
        // In base-server mode this is forced to "0" whatever the personalized switch holds;
        // otherwise it mirrors that flag. For example, base mode off and flag true gives "1".
        params.put("custRecmdStatus",
            VisitManager.getInstance().isBaseServer()
                ? "0"
                : (LivesSpManager.getInstance().isPersonalizedSwitcherNotifyEnable() ? "1" : "0"));
        return params;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the container recompute its layout after a size or orientation change; binding must
        // already be set by onCreate.
        binding.containerLayout.refreshLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTitleBarColor(R.color.emui_color_subbg);
        Logger.info("OtherActivity", "onCreate");
        // 设置使用的Layout
        binding = DataBindingUtil.setContentView(this, R.layout.activity_other_layout);
        binding.setLifecycleOwner(this);
        setTitleById(R.string.general_page_title);
        setCustomViewBackgroundColor(R.color.emui_color_subbg);
        setBarColors(R.color.emui_color_subbg, R.color.emui_color_subbg);
        // 获取ViewModel
        OtherViewModel viewModel = ViewModelProviderEx.forActivity(this)
            .createViewModel(OtherViewModel.class);

        // 设置ViewModel
        binding.setViewModel(viewModel);
        RingScreenUtils.getInstance().adaptWindowInsets(this);
        applyOrangeSwitchStyle();
        // Snapshot taken before the user can change anything on this screen, so onDestroy can tell
        // whether the flag was toggled here.
        savedServiceState = LivesSpManager.getInstance().isHbmMessageNotifyEnable();
        viewModel.getOpenServiceClickEvent().observe(this,
            new Observer<Void>() {
                @Override
                public void onChanged(Void aVoid) {
                    // The dialog appears only in base-server mode; in any other mode the click is
                    // only logged.
                    if (VisitManager.getInstance().isBaseServer()) {
                        OpenServiceDialog openServiceDialog = new OpenServiceDialog(
                            2, OtherActivity.this);
                        // The action promise is taken from the same dialog instance that is shown,
                        // and its result drives the reload below.
                        Promise<Integer> agreePromise = openServiceDialog.getActionPromise();
                        openServiceDialog.show(OtherActivity.this);

                        agreePromise.thenAccept(new ConsumerEx<Integer>() {
                            @Override
                            public void acceptMainThread(Promise.Result<Integer> result) {
                                // getIntegerResult falls back to 0 when no value is available, so
                                // only an explicit result of 1 reloads the view model data.
                                if (PromiseUtils.getIntegerResult(result, 0) == 1) {
                                    viewModel.initData();
                                }
                            }
                        });
                    } else {
                        Logger.info("OtherActivity", "current is not basic service.");
                    }
                }
            });

        // Tapping the location card opens this app's system details page.
        binding.locationAuthorizedCard.setOnClickListener(this::openAppDetailSettings);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Event 48 is dispatched with an empty payload only when the flag differs from the
        // onCreate snapshot, for example false at creation and true now.
        if (savedServiceState != LivesSpManager.getInstance().isHbmMessageNotifyEnable()) {
            Dispatcher.getInstance().dispatchEvent(48,
                new Object());
        }
    }
}
