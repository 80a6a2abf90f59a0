/*
 * Backs the content recommendation settings page. onCreate binds ContentRecommendModel to the
 * layout and fills in the recommendation text and an algorithm tip with a clickable
 * "privacy_issues" link. It also styles the personalized switch and listens for the open-service
 * event. In the basic-service visit state, that event shows OpenServiceDialog, and action 1 makes
 * the model reload its data. The start helper opens the page and finishes the caller, and
 * getExtraReportParams adds the switch state to the base report parameters.
 */
package com.huawei.lives.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.live.core.grs.GrsUrls;
import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.model.FnParams;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.lives.R;
import com.huawei.lives.databinding.ActivityContentRecommendBinding;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.ui.dialog.OpenServiceDialog;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.viewmodel.ContentRecommendModel;
import com.huawei.lives.visit.VisitManager;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SpanUtils;

import java.util.LinkedHashMap;

/*
 * 华为内容推荐 设置页面
 */
public class ContentRecommendActivity extends UiBaseActivity {
    public ActivityContentRecommendBinding binding;

    /**
     * CLEAR_TOP together with SINGLE_TOP reuses an instance of this activity that is already in
     * the task, clearing the activities above it instead of creating a second copy. finishActivity
     * then closes the calling activity.
     */
    public static void start(BaseActivity fromActivity) {
        Intent intent = new Intent();
        intent.setClass(fromActivity, ContentRecommendActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityIfValid(fromActivity, intent);
        finishActivity(fromActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTitleBarColor(R.color.emui_color_subbg);
        // The lifecycle owner lets LiveData values in the layout's binding expressions update the
        // views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_content_recommend);
        binding.setLifecycleOwner(this);
        setTitleById(R.string.content_recommend_service);
        setCustomViewBackgroundColor(R.color.emui_color_subbg);
        setBarColors(R.color.emui_color_subbg, R.color.emui_color_subbg);
        ContentRecommendModel model = ViewModelProviderEx.forActivity(this).createViewModel(ContentRecommendModel.class);
        // The model is bound before initViews runs and before the observer below is attached.
        binding.setRecommendModel(model);
        initViews();
        RingScreenUtils.getInstance().adaptWindowInsets(this);
        applySwitchTrackColors();
        model.getOpenServiceClickEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Only the basic-service visit state opens the dialog; in any other state the
                // event is just logged.
                if (VisitManager.getInstance().isBaseServer()) {
                    OpenServiceDialog dialog = new OpenServiceDialog(2, ContentRecommendActivity.this);
                    Promise<Integer> promise = dialog.getActionPromise();
                    dialog.show(ContentRecommendActivity.this);
                    promise.thenAccept(new ConsumerEx<Integer>() {
                        @Override
                        public void acceptMainThread(Promise.Result<Integer> objectResult) {
                            // Only an integer result of 1 reloads the model; the fallback value
                            // passed here is 0.
                            int action = PromiseUtils.getIntegerResult(objectResult, 0);
                            if (action == 1) {
                                // 刷新UI
                                model.initData();
                            }
                        }
                    });
                }
                else {
                    Logger.info("UiBaseActivity", "current is not basic service.");
                }
            }
        });
    }

    @Override
    public void initEventHandlers() {
        // 无需注册额外事件
    }

    public final void initViews() {
        // Ring screens get extra padding on the content layout before the text is set.
        if (RingScreenUtils.getInstance().isRingScreen()) {
            RingScreenUtils.getInstance().applyPadding(binding.contentLayout);
        }
        // Called with no paint arguments, so the string is processed without any styled or
        // clickable span.
        CharSequence sequence = SpanUtils.applyTextPaintArgs(ResUtils.getString(R.string.content_recommend_text));
        binding.recommendTextView.setText(sequence);
        // The "privacy_issues" part of the tip is coloured and linked to openPrivacyIssuesPage.
        // The TextView needs LinkMovementMethod for that span to respond to taps.
        CharSequence algorithmTip = SpanUtils.applyTextPaintArgs(ResUtils.getString(R.string.algorithm_tip),
            new SpanUtils.TextPaintArg("privacy_issues").setColor(
                R.color.lives_textColorPrimaryActivated).setAction(ContentRecommendActivity::openPrivacyIssuesPage));
        binding.algorithmTipView.setMovementMethod(LinkMovementMethod.getInstance());
        binding.algorithmTipView.setText(algorithmTip);
    }

    public final void applySwitchTrackColors() {
        // Returns without doing anything if the binding was never created.
        if (binding == null) {
            return;
        }
        binding.personalizedSwitch.setTrackDrawable(ResUtils.getDrawable(R.drawable.orange_compound_bg));
    }

    /**
     * Static, so it can serve as a method reference. It opens the privacy-issues URL from GrsUrls
     * as an Fn of type "2" with the title left unchanged, launching from BaseActivity's top
     * activity.
     */
    public static void openPrivacyIssuesPage() {
        Fn fn = new Fn();
        FnParams params = new FnParams();
        params.setShortCutUrl(GrsUrls.HiLives.getPrivacyIssuesUrl());
        fn.setType("2");
        fn.setChangeTitle(false);
        fn.setParams(params);
        JumpUtils.startBaseServiceFromOrder(BaseActivity.getTopActivity(), fn, true);
    }

    @Override
    public LinkedHashMap<String, String> getExtraReportParams() {
        // The map returned by the superclass is changed in place before it is returned.
        // custRecmdStatus is "1" when the personalized switch is enabled and "0" when it is not.
        LinkedHashMap<String, String> params = super.getExtraReportParams();
        params.put("custRecmdStatus",
            LivesSpManager.getInstance().isPersonalizedSwitcherNotifyEnable() ? "1" : "0");
        return params;
    }

}
