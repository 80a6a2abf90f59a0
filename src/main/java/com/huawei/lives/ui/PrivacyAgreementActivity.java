/*
 * Shows the privacy consent screen, binding either a huge-font layout or a normal layout to a
 * PrivacyAgreementViewModel. onCreate creates the view model, sets the chosen content view and
 * observes the view model's activity events. A finish event closes the screen, and the privacy,
 * user, services and HBM click events open their matching statement or protocol pages. The back
 * key triggers the view model's cancel action instead of closing directly. adjustLayoutMargins
 * sets side padding and the logo's top margin from device type, font size and window mode, and
 * reruns on each configuration change using the root saved in mRootView.
 */
package com.huawei.lives.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.ui.base.BaseActivityEx;
import com.huawei.lifeservice.basefunction.ui.homepage.HwPactPolicyH5;
import com.huawei.lives.R;
import com.huawei.lives.databinding.ActivityPrivacyAgreementHungLayoutBinding;
import com.huawei.lives.databinding.ActivityPrivacyAgreementLayoutBinding;
import com.huawei.lives.databindings.DataBindingExUtils;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.utils.BrandUtil;
import com.huawei.lives.utils.DeviceScreenUtil;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.lives.viewmodel.PrivacyAgreementViewModel;
import com.huawei.lives.widget.emui.EmuiHwSwitch;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 用户隐私授权界面
 *
 */
public class PrivacyAgreementActivity extends BaseActivityEx {
    private static final String TAG = "PrivacyAgreementActivity";

    /**
     * Created in onCreate before any binding; onKeyDown relies on it being set.
     */
    public PrivacyAgreementViewModel mViewModel;
    /**
     * Root of whichever layout was inflated; adjustLayoutMargins and applyPushSwitchStyle search
     * within it.
     */
    public View mRootView;

    /**
     * 协议入口
     *
     * @param baseActivity 发起跳转的页面
     * @return 是否启动协议页面成功
     */
    public static boolean startPrivacyAgreement(BaseActivity baseActivity) {
        // Returns false without starting anything when the caller is null or not active. Otherwise
        // it returns true once startActivityIfValid has been called, so true means the start was
        // requested.
        if (baseActivity == null || !baseActivity.isActive()) {
            return false;
        }
        Intent privacyAgreementIntent = new Intent(baseActivity, PrivacyAgreementActivity.class);
        BaseActivity.startActivityIfValid(baseActivity, privacyAgreementIntent);
        return true;
    }

    public final void applyPushSwitchStyle(View root) {
        // The switch may be absent from the inflated layout; in that case no blue track drawable
        // is applied.
        EmuiHwSwitch pushSwitch = ViewUtils.findViewById(root, R.id.isw_hw_push_enable, EmuiHwSwitch.class);
        if (pushSwitch == null) {
            return;
        }
        pushSwitch.setTrackDrawable(ResUtils.getDrawable(R.drawable.blue_compound_bg));
    }

    public final void adjustLayoutMargins(View root) {
        View privacyAgreementRootLayout = ViewUtils.findViewById(root, R.id.privacy_agreement_rl, View.class);
        // Foldable devices use the standard side margin; other devices use the grid margin for
        // type 4.
        int margin = ScreenVariableUtil.isFoldableDevice() ? GridUtils.getSideMargin() : GridUtils.getGridMarginForType(4);
        // Padding is applied only horizontally, with top and bottom set to zero.
        privacyAgreementRootLayout.setPadding(margin, 0, margin, 0);
        boolean isHugeFont = FontScaleHelper.isFontSizeHugeLarge(this);
        // With huge font, this logo margin step is skipped and the layout's own value stays.
        if (!isHugeFont) {
            View privacyLogo = ViewUtils.findViewById(root, R.id.privacy_logo, View.class);
            if (privacyLogo != null) {
                ViewGroup.MarginLayoutParams logoLayoutParams =
                    ClassCastUtils.cast(privacyLogo.getLayoutParams(), ViewGroup.MarginLayoutParams.class);
                if (logoLayoutParams != null) {
                    // 多窗口模式下按屏幕高度计算Logo上边距
                    if (BaseActivity.isInMultiWindow(BaseActivity.getTopActivity())) {
                        // The screen height in dp is converted to pixels and one eighth becomes
                        // the top margin; if the conversion yields 1600 px, the margin is 200 px.
                        int orientationDp = getResources().getConfiguration().screenHeightDp;
                        int screenHeight = HwTools.dpToPxWithFallback(this, orientationDp);
                        logoLayoutParams.topMargin = screenHeight / 8;
                    } else {
                        // Outside multi-window mode, the fixed logo top dimension is used.
                        logoLayoutParams.topMargin = getResources()
                            .getDimensionPixelOffset(R.dimen.privacy_activity_logo_top);
                    }
                    // The params are set back on the view so it lays out again with the new
                    // margin.
                    privacyLogo.setLayoutParams(logoLayoutParams);
                }
            }
        }
        // This block runs after the one above and overrides its margin in pad or magic-window
        // mode, for huge font as well. It needs LinearLayout params and logs and returns when they
        // are missing.
        if (DeviceUtils.isPadDeviceInMode(this) || DeviceUtils.isInMagicWindow()) {
            ImageView privacyLogo = ViewUtils.findViewById(root, R.id.privacy_logo, ImageView.class);
            if (privacyLogo == null) {
                Logger.error(TAG, "privacyLogo is null.");
                return;
            }
            LinearLayout.LayoutParams privacyLogoLayoutParams =
                ClassCastUtils.cast(privacyLogo.getLayoutParams(), LinearLayout.LayoutParams.class);
            if (privacyLogoLayoutParams == null) {
                Logger.error(TAG, "privacyLogoLayoutParams is null.");
                return;
            }
            // Centres the logo near one third of the screen height: the margin is height/3 minus
            // half the logo size, for example 2400/3 - 120/2 = 740 px.
            privacyLogoLayoutParams.topMargin = DeviceScreenUtil.getScreenHeight() / 3 - (int) (ResUtils.getDimension(R.dimen.privacy_activity_logo_size) / 2);
            privacyLogo.setLayoutParams(privacyLogoLayoutParams);
        }
    }

    @Override
    public void initEventHandlers() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies portrait full-screen settings and recomputes the margins, since screen height,
        // window mode and device mode can change with the configuration.
        setPortraitFullScreen();
        adjustLayoutMargins(mRootView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartActivityUtils.moveToBackgroundIfNotInForeground(this);
        setPortraitFullScreen();
        setBarColors(R.color.lives_colorBackground, R.color.lives_colorBackground);

        // Font size decides which layout and binding class is inflated; the title view is
        // titleView in the huge-font binding and appNameText in the normal one.
        boolean isHugeFont = FontScaleHelper.isFontSizeHugeLarge(this);
        Logger.info(TAG, "onCreate isFontSizeHugeLarge " + isHugeFont);
        mViewModel = ViewModelProviderEx.forActivity(this).createViewModel(PrivacyAgreementViewModel.class);
        if (isHugeFont) {
            ActivityPrivacyAgreementHungLayoutBinding binding = (ActivityPrivacyAgreementHungLayoutBinding)
                DataBindingExUtils.setContentViewBinding(this, R.layout.activity_privacy_agreement_hung_layout);
            // A null binding closes the screen at once, so no observers are registered and
            // mRootView stays null.
            if (binding == null) {
                Logger.error(TAG, "binding is null");
                finish();
                return;
            }
            // The title is the app name string formatted with BrandUtil's blank value.
            binding.titleView.setText(ResUtils.getFormattedString(R.string.isw_app_name_new, BrandUtil.getBlankValue()));
            binding.setViewModel(mViewModel);
            mRootView = binding.getRoot();
        } else {
            ActivityPrivacyAgreementLayoutBinding binding = (ActivityPrivacyAgreementLayoutBinding)
                DataBindingExUtils.setContentViewBinding(this, R.layout.activity_privacy_agreement_layout);
            if (binding == null) {
                Logger.error(TAG, "binding is null");
                finish();
                return;
            }
            binding.appNameText.setText(ResUtils.getFormattedString(R.string.isw_app_name_new, BrandUtil.getBlankValue()));
            binding.setViewModel(mViewModel);
            mRootView = binding.getRoot();
        }
        // The view model receives this activity before the event observers are attached.
        mViewModel.setActivity(this);
        // Each observer is tied to this activity as lifecycle owner, so it only receives events
        // while this activity is alive.
        mViewModel.getActivityEvent().getFinishEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void tEvent) {
                finish();
            }
        });
        mViewModel.getActivityEvent().getPrivacyClickEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void tEvent) {
                ExternalPrivacyActivity.openPrivacyStatement(PrivacyAgreementActivity.this);
            }
        });
        mViewModel.getActivityEvent().getUserClickEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void tEvent) {
                HwPactPolicyH5.startUserProtocol(PrivacyAgreementActivity.this);
            }
        });
        mViewModel.getActivityEvent().getServicesClickEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void tEvent) {
                HwPactPolicyH5.startServicePrivacy(PrivacyAgreementActivity.this);
            }
        });
        mViewModel.getActivityEvent().getHbmClickEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void tEvent) {
                HwPactPolicyH5.startServiceUser(PrivacyAgreementActivity.this);
            }
        });
        // Margins and switch style are applied only after one of the branches above has set
        // mRootView.
        adjustLayoutMargins(mRootView);
        applyPushSwitchStyle(mRootView);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.debugObject(TAG, "onSaveInstanceState");
    }

    @Override
    public void finish() {
        super.finish();
        // Plays no enter animation and the push_left_out exit animation on every finish, including
        // the one triggered by the view model's finish event.
        overridePendingTransition(0, R.anim.push_left_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed: the view model's cancel action fires through call(), and returning
        // true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mViewModel.getOnCancelBtnClicked().call();
            return true;
        }
        // Every other key keeps the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
