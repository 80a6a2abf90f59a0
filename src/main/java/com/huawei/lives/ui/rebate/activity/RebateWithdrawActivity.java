package com.huawei.lives.ui.rebate.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.lives.R;
import com.huawei.lives.databinding.ActivityRebateWithdrawLayoutBinding;
import com.huawei.lives.databindings.DataBindingExUtils;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.ui.logic.HiLivesFragmentManager;
import com.huawei.lives.ui.rebate.fragment.RebateWithdrawFragment;
import com.huawei.lives.ui.rebate.fragment.RebateWithdrawResultFragment;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;

/**
 * 提现
 */
public class RebateWithdrawActivity extends UiBaseActivity {
    /**
     * Key for the withdrawable amount extra; start() writes it and getWithdrawValFromIntent reads
     * it, so both must use this same key.
     */
    private static final String TAG = "RebateWithdrawActivity";
    public static final String WITHDRAW_VAL = "withdraw_val";
    public RebateWithdrawViewModel viewModel;
    public ActivityRebateWithdrawLayoutBinding binding;
    public double withdrawVal;

    /**
     * 启动提现首页
     *
     * @param activity context
     * @param withdraw 可提现金额
     */
    public static void start(Activity activity, double withdraw) {
        Logger.info(TAG, "startRebateWithdrawActivity");
        if (activity == null) {
            Logger.debug(TAG, "activity is null");
            return;
        }
        Bundle params = new Bundle();
        params.putDouble(WITHDRAW_VAL, withdraw);
        BaseActivity.startActivityWithExtras(activity, RebateWithdrawActivity.class, params);
    }

    /**
     * Never returns null: a missing intent or a missing extra both give 0.
     */
    public final double getWithdrawValue() {
        return Optional.ofNullable(getIntent()).map(RebateWithdrawActivity::getWithdrawValFromIntent).orElse(0d);
    }

    /**
     * Expects a non-null intent; an absent extra yields 0 rather than null.
     */
    public static Double getWithdrawValFromIntent(Intent intent) {
        return intent.getDoubleExtra(WITHDRAW_VAL, 0d);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            binding = (ActivityRebateWithdrawLayoutBinding) DataBindingExUtils.setContentView(this,
                    R.layout.activity_rebate_withdraw_layout);
        } catch (InflateException e) {
            Logger.error(TAG, "inflate view fail:" + e.getMessage());
            return;
        }
        if (binding == null) {
            return;
        }
        // Order matters: the view model must exist before the observers are attached. withdrawVal
        // must be set before observeTitle, because that method places the withdraw fragment using
        // withdrawVal.
        binding.setLifecycleOwner(this);
        initView();
        initViewModel();
        initWithdrawValue();
        observeTitle();
        observeResultStatus();
        applyPadding(binding.contentLayout, false);
    }

    /**
     * Must run before showWithdrawFragment; otherwise the fragment is created with the default
     * amount of 0.
     */
    public final void initWithdrawValue() {
        withdrawVal = getWithdrawValue();
    }

    public final void initViewModel() {
        viewModel = ViewModelProviderEx.forActivity(this).with(Double.class, getWithdrawValue())
                .createViewModel(RebateWithdrawViewModel.class);
        binding.setViewModel(viewModel);
    }

    public final void observeResultStatus() {
        viewModel.getResultStatus().observe(this, this::showResultStatus);
    }

    /**
     * Every status value replaces the container content with the result page. The Result is handed
     * over as a JSON string.
     */
    private void showResultStatus(Integer resultStatus) {
        Logger.debug(TAG, " getResultStatus: " + resultStatus);
        RebateWithdrawResultFragment.Result result = new RebateWithdrawResultFragment.Result(
                resultStatus, "result");
        replaceFragment(RebateWithdrawResultFragment.createWithResult(JSONUtils.toJsonString(result)));
    }

    public final void observeTitle() {
        // The input fragment is placed first, so the container already has content before any
        // title update arrives.
        showWithdrawFragment();
        viewModel.getTitleData().observe(this, this::showTitle);
    }


    private void showTitle(String title) {
        setTitleTextWithFlag(title, false);
    }

    public final void showWithdrawFragment() {
        HiLivesFragmentManager.showFragmentWithBackStack(getSupportFragmentManager(), RebateWithdrawFragment.newInstance(withdrawVal),
                R.id.container);
    }

    public final void replaceFragment(@NonNull Fragment fragment) {
        Logger.debug(TAG, "replaceFragment");
        HiLivesFragmentManager.showFragmentWithBackStack(getSupportFragmentManager(), fragment, R.id.container);
    }

    @Override
    public void initEventHandlers() {
        Logger.info(TAG, "registerAccountChange");
        Dispatcher.Handler handler = this::onDispatcherEvent;
        // Event id 16 must stay the same here, in unregisterAccountChange and in
        // onDispatcherEvent. Unregistering on destroy keeps the dispatcher from holding this
        // activity after it is gone.
        Dispatcher.getInstance().registerHandler(handler, 16);
        addDestroyCallback(() -> unregisterAccountChange(handler));
    }

    public static void unregisterAccountChange(Dispatcher.Handler handler) {
        Dispatcher.getInstance().unregisterHandler(handler, 16);
    }

    @Override
    public void onDispatcherEvent(int evt, Object payload) {
        Logger.info(TAG, "onDispatcherEvent");
        // An account change closes the page, so a withdrawal cannot continue under a different
        // account.
        if (evt == 16) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        Logger.info(TAG, "onBackPressed");
        // After a successful withdrawal, back leaves the page directly instead of popping back to
        // the input form.
        if (viewModel.isWithDrawSus()) {
            super.onBackPressed();
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) {
            Logger.info(TAG, "fm is null");
            super.onBackPressed();
            return;
        }
        int fragSize = HiLivesFragmentManager.getBackStackCount(fragmentManager);
        // With more than one fragment, back returns to the previous fragment, such as from the
        // result page to the input page. With one fragment, back closes the activity.
        if (fragSize > 1) {
            Logger.info(TAG, "fragSize > 0");
            HiLivesFragmentManager.popBackStack(fragmentManager);
        } else {
            super.onBackPressed();
        }
    }

    public final void initView() {
        setTitleTextWithFlag(ResUtils.getString(R.string.withdrawed), false);
        setStatusBarTransparent();
        RingScreenUtils.getInstance().adaptWindowInsets(this);
        setCustomViewBackgroundColor(R.color.emui_color_subbg);
        setBarColors(R.color.emui_color_subbg, R.color.emui_color_subbg);
    }

    public final void setStatusBarTransparent() {
        Window window = getWindow();
        // setStatusBarColor only takes effect when translucent status is cleared and system bar
        // backgrounds are drawn by the window.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.emui_color_subbg));
    }
}
