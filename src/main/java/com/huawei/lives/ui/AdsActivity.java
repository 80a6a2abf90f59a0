/*
 * Backs the advertising settings page, which has three ad switches and a description with a "learn
 * more" link. onCreate binds AdsViewModel to the layout, styles the description and the switch
 * tracks, and listens for taps on the ad container. When the visit state is basic service, a tap
 * opens OpenServiceDialog; if the dialog returns action 1, the view model reloads its data. The
 * class turns off the base analytics through shouldSkipAnalytics and reports on its own. It sends
 * resume and pause lifecycle reports with freshly built session parameters, plus "pDisplay" and
 * "pHidden" events that carry the three switch states as "1" or "0" together with a timestamp.
 */
package com.huawei.lives.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.huawei.lifeservice.basefunction.controller.report.utils.HiAnalyticsReport;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.live.core.grs.GrsUrls;
import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.model.FnParams;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.live.core.utils.UuidUtils;
import com.huawei.lives.R;
import com.huawei.lives.databinding.ActivityAdsLayoutBinding;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.ui.dialog.OpenServiceDialog;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.viewmodel.AdsViewModel;
import com.huawei.lives.visit.VisitManager;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SpanUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.LinkedHashMap;

/*
 * 华为广告服务 设置页面
 */
public class AdsActivity extends UiBaseActivity {
    /**
     * Set in onCreate. initDescription, applySwitchTrackColors and onConfigurationChanged all read
     * it.
     */
    public ActivityAdsLayoutBinding binding;

    /**
     * 配置变化时刷新布局。
     *
     * @param newConfig The new device configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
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
        Logger.info("AdsActivity", "onCreate");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ads_layout);
        // Without a lifecycle owner, LiveData values used in the layout's binding expressions
        // would not update the views.
        binding.setLifecycleOwner(this);
        setTitleById(R.string.pps_advertisement);
        setCustomViewBackgroundColor(R.color.emui_color_subbg);
        setBarColors(R.color.emui_color_subbg, R.color.emui_color_subbg);
        AdsViewModel viewModel = ViewModelProviderEx.forActivity(this).createViewModel(AdsViewModel.class);
        binding.setViewModel(viewModel);
        // Must come after the binding is created, because it writes into binding.advertContent.
        initDescription();
        RingScreenUtils.getInstance().adaptWindowInsets(this);
        applySwitchTrackColors();
        viewModel.getAdvertContainerClickEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                Logger.info("AdsActivity", "onChanged");
                // Only the basic-service visit state leads to the dialog; in any other state the
                // tap is just logged.
                if (VisitManager.getInstance().isBaseServer()) {
                    OpenServiceDialog dialog = new OpenServiceDialog(2, AdsActivity.this);
                    // The promise is taken from the dialog before show, so the result is not lost
                    // whenever the dialog settles.
                    Promise<Integer> promise = dialog.getActionPromise();
                    dialog.show(AdsActivity.this);
                    promise.thenAccept(new ConsumerEx<Integer>() {
                        @Override
                        public void acceptMainThread(Promise.Result<Integer> objectResult) {
                            // The result is read as an integer, with 0 passed as the fallback
                            // value.
                            int action = PromiseUtils.getIntegerResult(objectResult, 0);
                            // Only action 1 reloads the view model; any other value, including the
                            // fallback 0, leaves the page as it is.
                            if (action == 1) {
                                // 刷新UI
                                viewModel.initData();
                            }
                        }
                    });
                } else {
                    Logger.info("AdsActivity", "current is not basic service.");
                }
            }
        });
    }

    /**
     * Marks the "learn_more" part of the description string with the activated colour and attaches
     * openLearnMorePage as its action. LinkMovementMethod is set on the TextView so that the
     * clickable span can receive taps.
     */
    public final void initDescription() {
        CharSequence sequence = SpanUtils.applyTextPaintArgs(ResUtils.getString(
            R.string.whale_energy_advertising_describe),
            new SpanUtils.TextPaintArg("learn_more").setColor(R.color.lives_textColorPrimaryActivated).setAction(
                AdsActivity::openLearnMorePage));
        binding.advertContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.advertContent.setText(sequence);
    }

    public final void applySwitchTrackColors() {
        // Returns without doing anything if the binding was never created. When the binding
        // exists, all three switches get the same track drawable.
        if (binding == null) {
            return;
        }
        binding.personalizedAdvertSwitch.setTrackDrawable(ResUtils.getDrawable(R.drawable.orange_compound_bg));
        binding.hwAdvertSwitch.setTrackDrawable(ResUtils.getDrawable(R.drawable.orange_compound_bg));
        binding.thirdAdsSwitch.setTrackDrawable(ResUtils.getDrawable(R.drawable.orange_compound_bg));
    }

    /**
     * Static, so it can serve as a method reference inside the span. It opens the
     * algorithm-explanation URL from GrsUrls through JumpUtils as an Fn of type "2" with the title
     * left unchanged. It launches from BaseActivity's top activity rather than from a particular
     * AdsActivity instance.
     */
    public static void openLearnMorePage() {
        Fn fn = new Fn();
        FnParams params = new FnParams();
        params.setShortCutUrl(GrsUrls.HiLives.getPpsAlgorithmUrl());
        fn.setType("2");
        fn.setChangeTitle(false);
        fn.setParams(params);
        JumpUtils.startBaseServiceFromOrder(BaseActivity.getTopActivity(), fn, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // buildPageReportParams generates a new sid on every call, so the pause report and the
        // matching resume report carry different sid values.
        LinkedHashMap<String, String> params = buildPageReportParams();
        HiAnalyticsReport.getInstance().reportPauseLifeCycle(this, params);
    }

    @Override
    public void onResume() {
        super.onResume();
        LinkedHashMap<String, String> params = buildPageReportParams();
        HiAnalyticsReport.getInstance().reportResumeLifeCycle(this, params);
        // Each switch is read from LivesSpManager at resume time. For example, personalized on,
        // device-maker ads off and third-party on gives adRecmdStatus "1", huaweiAdsStatus "0" and
        // externalAdsStatus "1".
        LinkedHashMap<String, String> pageReportParams = new LinkedHashMap<>();
        pageReportParams.put("adRecmdStatus",
            LivesSpManager.getInstance().isPersonalizedAdvertNotifyEnable() ? String.valueOf(1) :
                String.valueOf(0));
        pageReportParams.put("huaweiAdsStatus",
            LivesSpManager.getInstance().isHwAdvertNotifyEnable() ? String.valueOf(1) : String.valueOf(0));
        pageReportParams.put("externalAdsStatus",
            LivesSpManager.getInstance().isThirdAdvertNotifyEnable() ? String.valueOf(1) : String.valueOf(0));
        // Wall-clock milliseconds at the time of the resume; onStop sends the matching
        // page_Leave_Time.
        pageReportParams.put("page_Entry_Time", String.valueOf(System.currentTimeMillis()));
        ReportEventUtil.reportEventData("pDisplay", AdsActivity.class.getName(), "", pageReportParams);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The switch states are read again here, so a switch changed while the page was visible
        // shows up in "pHidden" with its new value.
        LinkedHashMap<String, String> reportParams = new LinkedHashMap<>();
        reportParams.put("adRecmdStatus",
            LivesSpManager.getInstance().isPersonalizedAdvertNotifyEnable() ? String.valueOf(1) :
                String.valueOf(0));
        reportParams.put("huaweiAdsStatus",
            LivesSpManager.getInstance().isHwAdvertNotifyEnable() ? String.valueOf(1) : String.valueOf(0));
        reportParams.put("externalAdsStatus",
            LivesSpManager.getInstance().isThirdAdvertNotifyEnable() ? String.valueOf(1) : String.valueOf(0));
        reportParams.put("page_Leave_Time", String.valueOf(System.currentTimeMillis()));
        ReportEventUtil.reportEventData("pHidden", AdsActivity.class.getName(), "", reportParams);
    }

    /**
     * Returns true so the base class skips its own analytics; the resume, pause and stop overrides
     * send this page's reports instead.
     */
    @Override
    public boolean shouldSkipAnalytics() {
        return true;
    }

    /**
     * Keys are inserted in the order sid, uiTransId, optional uid, then the common parameters.
     * Because putAll runs last, a common parameter with the same key overwrites the earlier value,
     * and the LinkedHashMap keeps that key in its original position.
     */
    private LinkedHashMap<String, String> buildPageReportParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String sid = UuidUtils.generate();
        params.put("sid", sid);
        params.put("uiTransId", getUiTransId());
        // The uid key is left out completely when the user id is empty, rather than being sent
        // with a blank value.
        if (!StringUtils.isEmpty(UserInfoManager.getUserId())) {
            params.put("uid", UserInfoManager.getUserId());
        }
        params.putAll(getCommonReportParams());
        return params;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
