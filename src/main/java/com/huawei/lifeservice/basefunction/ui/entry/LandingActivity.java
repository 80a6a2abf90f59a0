/*
 * Welcome screen activity that shows the launch layout, fits it to pad, magic-window and foldable
 * screens, and hands the startup flow to UiStarter on a background thread. handleUriJump is a
 * static entry point that relaunches this activity over the current top activity and may attach a
 * stored jump URL. Several methods read LivesSpManager's isAgreePrivacy flag: onStart uses it to
 * hide or show the welcome container, onPause to suppress the exit transition, and handleUriJump
 * to decide whether to relaunch. onResume resets the report UUID and onPause reports with that
 * same UUID, pairing each visible period.
 */
package com.huawei.lifeservice.basefunction.ui.entry;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.huawei.lifeservice.basefunction.ui.base.BaseActivityEx;
import com.huawei.live.core.bi.ReportCommonParams;
import com.huawei.live.core.hook.InstrumentationHooker;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.R;
import com.huawei.lives.databinding.ActivityWelcomeLayoutBinding;
import com.huawei.lives.startup.UiStarter;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.utils.BrandUtil;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.utils.UiStartInstrumentationProxy;
import com.huawei.lives.widget.databinding.utils.DataBindingExUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.ThreadUtils;

public class LandingActivity extends BaseActivityEx {

    private static final String TAG = "LandingActivity";

    public ActivityWelcomeLayoutBinding binding;

    /**
     * Returns false only when the top activity is not an active BaseActivity. When isAgreePrivacy
     * is false it returns true without launching. Otherwise it clears that flag and starts this
     * activity with FLAG_ACTIVITY_CLEAR_TOP, and the stored jump URL is reset afterwards. uriStr
     * appears only in the log message.
     */
    public static boolean handleUriJump(String uriStr) {
        BaseActivity activity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
        if (activity == null || !activity.isActive()) {
            Logger.info(TAG, uriStr + "handle fail, BaseActivity invalid");
            return false;
        }
        // 判断是否需要弹框提示用户同意协议
        if (!LivesSpManager.getInstance().isAgreePrivacy()) {
            Logger.info(TAG, "need not agree");
            return true;
        }
        LivesSpManager.getInstance().setAgreePrivacy(false);
        Intent intent = new Intent();
        String jumpUrl = JumpUtils.getJumpUrl();
        Logger.info(TAG, "uriStr is empty? " + TextUtils.isEmpty(jumpUrl));

        // Example: if the top activity is a MainActivity with location-check observers, isJump is
        // false, so the intent carries no data even when a jump URL is stored; the stored URL is
        // still reset below.
        boolean isJump = true;
        if (activity instanceof MainActivity) {
            isJump = !((MainActivity) activity).hasLocationCheckObservers();
        }
        if (!TextUtils.isEmpty(jumpUrl) && isJump) {
            intent.setData(Uri.parse(jumpUrl));
        }
        intent.setClass(activity, LandingActivity.class);
        // CLEAR_TOP finishes the activities above an existing LandingActivity in the task instead
        // of stacking a second one on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        BaseActivity.startActivityIfValid(activity, intent);
        JumpUtils.setJumpUrl("");
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        Logger.debugObject(TAG, "finish");
    }

    /**
     * Pads show the pad logo and text block, and every other device shows the phone versions. On
     * phones, welcome1's bottom margin depends on whether the app runs in a magic window.
     */
    public void updateLayoutForScreen() {
        boolean isPadDevice = DeviceUtils.isPadDeviceInMode(this);
        if (isPadDevice) {
            binding.hwLogoPad.setVisibility(View.VISIBLE);
            binding.hwLogo.setVisibility(View.GONE);
            binding.welcomeTextLayout.setVisibility(View.GONE);
            binding.welcomeTextLayoutPad.setVisibility(View.VISIBLE);
        } else {
            Logger.info(TAG, "adaptedSquareScreen");
            binding.hwLogoPad.setVisibility(View.GONE);
            binding.hwLogo.setVisibility(View.VISIBLE);
            binding.welcomeTextLayout.setVisibility(View.VISIBLE);
            binding.welcomeTextLayoutPad.setVisibility(View.GONE);

            // The cast assumes welcome1's parent is a RelativeLayout; the params are changed in
            // place.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.welcome1.getLayoutParams();
            if (DeviceUtils.isInMagicWindow()) {
                params.bottomMargin = ResUtils.getDimensionPixelSize(R.dimen.prize_btn_text);
            } else {
                params.bottomMargin = ResUtils.getDimensionPixelSize(R.dimen.welcome_1);
            }
        }
        // The cast yields null for non-margin params, and Optional then skips applyMargins; the
        // same object is passed as both arguments.
        Optional.of(ClassCastUtils.cast(binding.welcomeTextLayout.getLayoutParams(), ViewGroup.MarginLayoutParams.class))
            .ifPresent(params -> applyMargins(params,params));

    }

    /**
     * Sets equal left and right margins with zero top and bottom, using a different dimension on
     * foldable devices, then reassigns the params to welcomeTextLayout.
     */
    private void applyMargins(ViewGroup.MarginLayoutParams layoutParams, ViewGroup.MarginLayoutParams navFoldLayout) {
        if (ScreenVariableUtil.isFoldableDevice()) {
            layoutParams.setMargins(ResUtils.getDimensionPixelSize(R.dimen.twinkling_refresh_over_height), 0,
                    ResUtils.getDimensionPixelSize(R.dimen.twinkling_refresh_over_height), 0);
        } else {
            layoutParams.setMargins(ResUtils.getDimensionPixelSize(R.dimen.padding_xl), 0,
                    ResUtils.getDimensionPixelSize(R.dimen.padding_xl), 0);
        }
        binding.welcomeTextLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void initEventHandlers() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setPortraitFullScreen();
        updateLayoutForScreen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debugObject(TAG, "LandingActivity onCreate");
        RingScreenUtils.getInstance().adaptWindowInsets(this);
        setPortraitFullScreen();
        binding = (ActivityWelcomeLayoutBinding) DataBindingExUtils.setContentView(this,
                R.layout.activity_welcome_layout);
        if(binding == null) {
            Logger.error(TAG, "binding is null");
            finish();
            return;
        }

        binding.welcome2.setText(ResUtils.getFormattedString(
            R.string.isw_app_name_new, BrandUtil.getBlankValue()));
        binding.welcome2Pad.setText(ResUtils.getFormattedString(
            R.string.isw_app_name_new, BrandUtil.getBlankValue()));
        binding.setLifecycleOwner(this);
        updateLayoutForScreen();
        setBarColors(R.color.welcome_background, R.color.welcome_background);
        // Installed before UiStarter starts, so the proxy is in place for activity launches made
        // from here on.
        InstrumentationHooker.hookStartActivityFromActivity(this, new UiStartInstrumentationProxy());
        ThreadUtils.runOnThread(this::startUiStarterDelayed, ThreadUtils.ThreadType.BackgroundThread);
    }

    /**
     * Runs on the background thread posted from onCreate, with a delay of 0.
     */
    private void startUiStarterDelayed() {
        UiStarter.getInstance().startWithDelay(this, 0);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.info(TAG, "onNewIntent()");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!LivesSpManager.getInstance().isAgreePrivacy()) {
            overridePendingTransition(0, 0);
        }
        UiStarter.getInstance().reportPageHidden(this, ReportCommonParams.getInstance().getUuid());
    }

    @Override
    public void onResume() {
        super.onResume();
        ReportCommonParams.getInstance().resetUuid();
        UiStarter.getInstance().onResume(this, ReportCommonParams.getInstance().getUuid());
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.debugObject(TAG, "onStart");
        if (!LivesSpManager.getInstance().isAgreePrivacy()) {
            binding.welcomeContainer.setVisibility(View.GONE);
        } else {
            binding.welcomeContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true here exempts this screen from the framework's analytics handling.
     */
    @Override
    public boolean shouldSkipAnalytics() {
        return true;
    }
}
