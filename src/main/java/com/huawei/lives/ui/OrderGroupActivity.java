/*
 * Lists the user's order groups. Both onCreate and each configuration change run initView, which
 * binds the layout again, creates an OrderGroupRvAdapter and an OrderGroupViewModel, and wires the
 * view model's LiveData to the adapter, to finish() and to the login flow. openOrderGroup is the
 * entry point for other screens. It opens this page at once when HmsManager.isHwLoggedIn() is
 * true, and otherwise only after the login flow resolves true. Either way it clears the red-point
 * flag and can finish the caller.
 */
package com.huawei.lives.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.huawei.lifeservice.basefunction.controller.corp.util.ShowRedPoint;
import com.huawei.lifeservice.basefunction.ui.base.BaseActionBar;
import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.model.OrderGroupDataBean;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.lives.R;
import com.huawei.lives.databinding.ActivityOrderGroupListLayoutBinding;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.ui.adapter.OrderGroupRvAdapter;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.viewmodel.OrderGroupViewModel;
import com.huawei.lives.visit.VisitManager;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PromiseUtils;

import java.util.List;

/**
 * 应用订单列表页
 */
public class OrderGroupActivity extends UiBaseActivity {
    private static final String TAG = "OrderGroupActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, "onCreate");
        applyDefaultTitleBarColor();
        initView();
        RingScreenUtils.getInstance().adaptWindowInsets(this);
    }

    /**
     * Each list the view model emits replaces the adapter's data through refreshAdapter.
     */
    public static Observer<List<OrderGroupDataBean>> createListObserver(OrderGroupRvAdapter adapter) {
        return list -> refreshAdapter(adapter, list);
    }

    /**
     * Rebuilds the content view, adapter and observers for the new configuration instead of
     * adjusting the existing views.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initView();
    }

    @Override
    public void initEventHandlers() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The adapter is set on the binding before the view model is created, and the observers are
     * registered before the view model is bound to the layout. The back button in the action bar
     * routes to onBackPressed.
     */
    public final void initView() {
        ActivityOrderGroupListLayoutBinding binding =
            DataBindingUtil.setContentView(this, R.layout.activity_order_group_list_layout);
        binding.setLifecycleOwner(this);
        setTitleById(R.string.whole_order);
        initActionBar(binding);

        OrderGroupRvAdapter rvAdapter = new OrderGroupRvAdapter(this);
        binding.setAdapter(rvAdapter);

        OrderGroupViewModel viewModel = ViewModelProviderEx.forActivity(this).createViewModel(OrderGroupViewModel.class);
        getBaseActionBar().setBackClickListener(this::onBackClick);
        viewModel.getOrderGroupDataList().observe(this, createListObserver(rvAdapter));

        viewModel.getFinishEvent().observe(this, this::onFinishEvent);
        viewModel.getAccountLoginEvent().observe(this, this::onAccountLogin);

        binding.setViewModel(viewModel);
    }

    /**
     * Starts the login flow when the view model asks for it; the returned Promise is not used
     * here.
     */
    private void onAccountLogin(Void noUsed) {
        VisitManager.getInstance().enterService(this, false);
        Logger.debug(TAG, "sign come: hwLogin 6");
    }

    private void onFinishEvent(Void noUsed) {
        finish();
    }

    /**
     * 初始化ActionBar
     *
     * @param binding 布局View
     */
    public final void initActionBar(ActivityOrderGroupListLayoutBinding binding) {
        matchSquareScreen(binding.recyclerView);
        Optional.of(getBaseActionBar()).ifPresent(this::configureActionBar);
    }

    private void configureActionBar(BaseActionBar actionBar) {
        applyLeftRightPadding(actionBar.getCustomView(), false);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    public static void refreshAdapter(OrderGroupRvAdapter adapter, List<OrderGroupDataBean> list) {
        Logger.info(TAG, "adapter refresh");
        adapter.refreshData(list);
    }

    /**
     * 打开应用订单列表
     *
     * @param activity 当前activity
     * @param isFinish 是否关闭当前页
     */
    public static void openOrderGroup(final BaseActivity activity, final boolean isFinish) {
        // A null or inactive caller stops here, so nothing is launched from a dead screen.
        if (activity == null || !activity.isActive()) {
            Logger.error(TAG, "activity is illegal");
            return;
        }
        if (HmsManager.isHwLoggedIn()) {
            BaseActivity.startActivityTo(activity, OrderGroupActivity.class);
            ShowRedPoint.setRedPointFlagB(false);
            if (isFinish) {
                BaseActivity.finishActivity(activity);
            }
        } else {
            // Not logged in: the launch waits for the login flow's result.
            Promise<Boolean> loginTask = VisitManager.getInstance().enterService(activity, false);
            Logger.debug(TAG, "sign come: hwLogin 4");

            loginTask.thenAccept(new ConsumerEx<Boolean>() {
                @Override
                public void acceptMainThread(Promise.Result<Boolean> result) {
                    // getBooleanResult falls back to false, so a failed or empty login result
                    // leaves the caller where it is and does not clear the flag.
                    if (PromiseUtils.getBooleanResult(result, false)) {
                        BaseActivity.startActivityTo(activity, OrderGroupActivity.class);
                        ShowRedPoint.setRedPointFlagB(false);
                        if (isFinish) {
                            BaseActivity.finishActivity(activity);
                        }
                    }
                }
            });
        }
    }
}
