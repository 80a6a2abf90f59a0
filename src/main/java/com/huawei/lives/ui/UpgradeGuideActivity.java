/*
 * Shows a page that guides the user to upgrade the app. An update click event from the view model
 * opens the app's details page through a parsed intent bound to the app market package, and the
 * title bar back button acts like the back key. The root layout's horizontal margins come from
 * grid sizes and are applied again after each configuration change.
 */
package com.huawei.lives.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.lives.R;
import com.huawei.lives.databinding.ActivityUpgradeGuideLayoutBinding;
import com.huawei.lives.databindings.DataBindingExUtils;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.router.utils.IntentUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.lives.viewmodel.UpgradeGuideViewModel;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;

/**
 * Guides the user to upgrade the app through the app market.
 */
public class UpgradeGuideActivity extends UiBaseActivity {
    public ActivityUpgradeGuideLayoutBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultTitleBarColor();
        Logger.info("UpgradeGuideActivity", "onCreate");
        binding = DataBindingExUtils.setContentViewBinding(this, R.layout.activity_upgrade_guide_layout);
        binding.setLifecycleOwner(this);
        UpgradeGuideViewModel viewModel =
                ViewModelProviderEx.forActivity(this).createViewModel(UpgradeGuideViewModel.class);
        viewModel.getUpdateClickEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                Logger.info("UpgradeGuideActivity", "upgrade click");
                // The intent URI names the app's details page under the market scheme, and the
                // second argument binds the intent to the market package.
                Intent intent = IntentUtils.parseIntent(
                        "intent://details?id=com.huawei.lives#Intent;scheme=market;" +
                            "launchFlags=0x4000000;package=com.huawei.appmarket;end"
                        , "com.huawei.appmarket");
                StartActivityUtils.safeStartActivity(UpgradeGuideActivity.this, intent);
            }
        });
        binding.setUpgradeGuideViewModel(viewModel);
        RingScreenUtils.getInstance().adaptWindowInsets(this);
        getBaseActionBar().setBackClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                onBackPressed();
            }
        });
        applyHorizontalMargins(binding.rootLayout);
    }

    /**
     * On square screens each side gets gutter + column width + type-0 margin, for example 24 + 60
     * + 24 = 108 px. Other screens use the plain grid margin on both sides.
     */
    public static void applyHorizontalMargins(View view) {
        int margin = GridUtils.getGridGutter() + GridUtils.getGridColumnWidth()
                + GridUtils.getGridMarginForType(0);
        // The cast requires the view's parent to give it margin layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (ScreenVariableUtil.isSquareScreen()) {
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
        } else {
            layoutParams.rightMargin = GridUtils.getGridMargin();
            layoutParams.leftMargin = GridUtils.getGridMargin();
        }
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Grid sizes can change with the new configuration, so the margins are computed again.
        applyHorizontalMargins(binding.rootLayout);
    }
}
