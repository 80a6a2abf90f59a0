/*
 * Screen that lists the user's awards in a pull-to-refresh, load-more list backed by
 * AwardsViewModel. Static entry points open it at once when both login checks pass; otherwise they
 * run the sign-in flow and open it only after a successful sign-in on an account that is neither a
 * child nor an overseas account. onCreate binds the layout, then sets up the action bar, view
 * model, views and observers before the first load. Events from the view model then drive the
 * refresh layout's finish states, the scroll to the top and the small scroll nudges that show or
 * hide the footer when an item expands or folds.
 */
package com.huawei.lives.ui.award;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.lifeservice.basefunction.controller.corp.util.LaunchTools;
import com.huawei.lifeservice.basefunction.ui.base.BaseActionBar;
import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.lives.R;
import com.huawei.lives.databinding.ActivityAwardsLayoutBinding;
import com.huawei.lives.databindings.DataBindingExUtils;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.ui.model.award.AwardItem;
import com.huawei.lives.utils.RetPageUtils;
import com.huawei.lives.utils.ViewUtil;
import com.huawei.lives.viewmodel.AwardsViewModel;
import com.huawei.lives.visit.VisitManager;
import com.huawei.lives.widget.HwRefreshFooter;
import com.huawei.lives.widget.award.AwardItemView;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Objects;

/**
 * 我的奖券页面
 *
 */
public class AwardsListActivity extends UiBaseActivity
        implements OnRefreshLoadMoreListener, AwardItemView.ExpandStatusCallback {
    private static final String TAG = "AwardsListActivity";

    /**
     * Created in initViewModel; observeViewModel and refreshData log an error and return while it
     * is null.
     */
    public AwardsViewModel viewModel;

    /**
     * Null only if setContentViewBinding failed, in which case onCreate finishes the activity
     * before anything else uses it.
     */
    public ActivityAwardsLayoutBinding binding;

    public static void startWithLoginCheck(final @NonNull BaseActivity activity) {
        // Both login checks must pass to skip the sign-in flow; otherwise enterService runs it and
        // handleLoginResult decides, with no extra action.
        if (HmsManager.isHwLoggedIn() && HmsManager.isAppLogin()) {
            launch(activity);
        } else {
            Logger.info(TAG, "Hw account is not login");
            Logger.debugObject(TAG, "sign come: hwLogin 7");
            VisitManager.getInstance().enterService(activity, true)
                    .thenAccept(result -> handleLoginResult(activity, result));
        }
    }

    public static void startWithAction(final @NonNull BaseActivity activity, final Action0 action) {
        if (HmsManager.isHwLoggedIn() && HmsManager.isAppLogin()) {
            // The action runs just before the launch on both paths, and a null action is skipped.
            Optional.of(action).ifPresent(Action0::call);
            launch(activity);
        } else {
            Logger.info(TAG, "Hw account is not login");
            Logger.debugObject(TAG, "sign come: hwLogin 8");
            VisitManager.getInstance().enterService(activity, true)
                    .thenAccept(result -> handleLoginResultWithAction(activity, action, result));
        }
    }

    @UiThread
    public static void launch(final @NonNull BaseActivity activity) {
        // Plain intent with no extras, so onBackPressed finds no retPage or rettype and falls back
        // to the default back behavior.
        activity.startActivity(new Intent(activity, AwardsListActivity.class));
    }

    @Override
    public boolean shouldSkipReport() {
        return false;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        viewModel.loadMore();
    }

    /**
     * The three finish callbacks take the event's Void payload only so that they can be passed to
     * observe as method references.
     */
    private void onLoadMoreFinished(Void v) {
        binding.refreshLayout.finishLoadMore();
    }

    private void onRefreshFinished(Void v) {
        binding.refreshLayout.finishRefresh();
    }

    private void onNoMoreData(Void v) {
        binding.refreshLayout.finishLoadMoreWithNoMoreData();
    }

    private void onAccountLogout(Void v) {
        LaunchTools.startMainActivityIfValid(this);
    }

    private void scrollToTop() {
        binding.awardsList.scrollToPosition(0);
    }

    private void scrollToTopDelayed(Void v) {
        // The jump to the first item waits 200 ms on the main handler instead of happening inside
        // the observer callback.
        ThreadUtils.getMainHandler().postDelayed(this::scrollToTop, 200);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        viewModel.onRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 reloads: the no-more-data state is cleared first so load-more works
        // again, then data is refreshed with the cache allowed.
        if (requestCode == 1) {
            Logger.info(TAG, "onActivityResult getAwardsData");
            binding.refreshLayout.resetNoMoreData();
            refreshData(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a configuration change a new layout manager is set, an automatic refresh starts
        // after 100 ms and the grid padding is recomputed for the new screen.
        binding.awardsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.refreshLayout.autoRefresh(100);
        updateGridLayout();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void setupActionBar(BaseActionBar actionBar) {
        View customView = actionBar.getCustomView();
        // The custom view's parent is painted with the page background only when it is a
        // ViewGroup.
        if (customView != null) {
            ViewGroup cast = ClassCastUtils.cast(customView.getParent(), ViewGroup.class);
            if (cast != null) {
                cast.setBackgroundColor(ResUtils.getColor(R.color.awards_activity_bg));
            }
        }
        // Back goes through onBackPressed, so the retPage and rettype rules below also apply to
        // the action bar button.
        actionBar.setBackClickListener(this::onBackClicked);
    }

    public static void setFooterViewVisibility(final int visibility, RefreshFooter footer) {
        // A footer with no view is skipped.
        Optional.of(footer.getView()).ifPresent(view -> setViewVisibility(visibility, view));
    }

    public static void setViewVisibility(final int visibility, View view) {
        view.setVisibility(visibility);
    }

    public final void applyFooterVisibility(final int visibility) {
        // Does nothing when the refresh layout has no footer set.
        Optional.of(binding.refreshLayout.getRefreshFooter())
                .ifPresent(footer -> setFooterViewVisibility(visibility, footer));
    }

    // 重置底部刷新条状态
    private void scrollUpStep() {
        // Nudges the list up by 2 px after an item folds; if the list can then scroll no further
        // down, its end is on screen and the footer is shown.
        binding.awardsList.smoothScrollBy(0, -2);
        if (!binding.awardsList.canScrollVertically(1)) {
            Logger.debugObject(TAG, "can not ScrollVertically ");
            applyFooterVisibility(View.VISIBLE);
        }
    }

    private void scrollDownStep() {
        // Counterpart of scrollUpStep after an item unfolds: nudges the list down by 2 px and,
        // while more content lies below, hides the footer as INVISIBLE so it keeps its space.
        binding.awardsList.smoothScrollBy(0, 2);
        if (binding.awardsList.canScrollVertically(1)) {
            Logger.debugObject(TAG, "can ScrollVertically ");
            applyFooterVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityAwardsLayoutBinding) DataBindingExUtils.setContentViewBinding(this,
                R.layout.activity_awards_layout);
        // Without the binding none of the setup can run, so the activity closes.
        if (binding == null) {
            finish();
            return;
        }
        initActionBar();
        // The view model must exist before observeViewModel and refreshData, which both return
        // early without it.
        initViewModel();
        initViews();
        observeViewModel();
        // The first load asks the view model not to use the cache.
        refreshData(false);
        updateGridLayout();
    }

    public final void initActionBar() {
        applyTitleBarColor(R.color.awards_activity_bg);
        setTitleById(R.string.my_usercenter_awards);
        setCustomViewBackgroundColor(R.color.awards_activity_bg);
        // The action bar is styled only when the base action bar exists.
        Optional.of(getBaseActionBar()).ifPresent(this::setupActionBar);
    }

    public final void initViewModel() {
        viewModel = ViewModelProviderEx.forActivity(this).createViewModel(AwardsViewModel.class);
        binding.setViewModel(viewModel);
    }

    public final void initViews() {
        binding.awardsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The refresh listener and footer are installed here, before the first data arrives.
        setupRefreshLayout();
        binding.serverErrorLayout.getRoot().setBackgroundColor(
                ResUtils.getColor(R.color.transparent));
        binding.networkLayout.rootLayout.setBackgroundColor(ResUtils.getColor(R.color.transparent));
        binding.networkLayout.noNetworkLayout.parentLayout.setBackgroundColor(ResUtils.getColor(R.color.transparent));
    }

    public final void observeViewModel() {
        if (viewModel == null) {
            Logger.error(TAG, "mViewModel is null");
            return;
        }
        // Every LiveData is observed with this activity as lifecycle owner, so the callbacks are
        // removed once the activity is destroyed.
        viewModel.getIsLoadingData().observe(this, this::setLoadingState);
        viewModel.getRefreshEvent().getRefreshEvent().observe(this, this::onLoadMoreFinished);
        viewModel.getRefreshEvent().getLoadMoreEvent().observe(this, this::onRefreshFinished);
        viewModel.getRefreshEvent().getRetryEvent().observe(this, this::onNoMoreData);
        viewModel.getAccountLogoutEvent().observe(this, this::onAccountLogout);
        viewModel.getScrollToTop().observe(this, this::scrollToTopDelayed);
        // Expansion changes from list items reach call, which schedules the matching scroll nudge.
        viewModel.getExpandStatus().observe(this, this::call);
    }

    private void setLoadingState(Boolean isLoading) {
        // While loading, both pull gestures are disabled, and they are enabled again when loading
        // ends.
        if (isLoading) {
            binding.refreshLayout.setEnableLoadMore(false);
            binding.refreshLayout.setEnableRefresh(false);
        } else {
            binding.refreshLayout.setEnableLoadMore(true);
            binding.refreshLayout.setEnableRefresh(true);
        }
    }

    @Override
    public void onBackPressed() {
        SafeIntent intent = new SafeIntent(getIntent());
        String retPage = IntentUtils.safeGetStringExtra(intent, "retPage");
        String retType = IntentUtils.safeGetStringExtra(intent, "rettype");
        // A non-empty retPage extra takes priority and RetPageUtils handles the back; otherwise a
        // rettype of "1" just finishes, and anything else uses the default back behavior.
        if (!StringUtils.isEmpty(retPage)) {
            RetPageUtils.handleBack(this, retPage);
        } else if ("1".equals(retType)) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    public final void updateGridLayout() {
        // 方形屏幕
        if (ScreenVariableUtil.isSquareScreen()) {
            GridUtils.applyHorizontalPadding(findViewById(R.id.content), false);
            return;
        }
        // 大屏
        if (DeviceUtils.isPadDeviceInMode(this)) {
            // In pad mode the padding is the grid margin minus the item's start margin, so item
            // content ends up at the grid margin; for example, a 24 px grid margin and a 16 px
            // item margin give 8 px of padding.
            GridUtils.setHorizontalPadding(findViewById(R.id.content),
                    GridUtils.getGridMargin() - ResUtils.getDimensionPixelSize(R.dimen.award_item_margin_start));
            return;
        }
        // All other devices use no horizontal padding.
        GridUtils.setHorizontalPadding(findViewById(R.id.content), 0);
    }

    public final void setupRefreshLayout() {
        if (null == binding) {
            return;
        }
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
        // Both gestures start disabled, and setLoadingState enables them when the view model
        // reports that loading has finished.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        HwRefreshFooter footer = new HwRefreshFooter(this, 4);
        // The footer's height is measured before it is attached, and the layout is given that
        // height in pixels.
        final int footerHeightPx = ViewUtil.measureHeight(footer);
        binding.refreshLayout.setFooterHeightPx(footerHeightPx);
        binding.refreshLayout.setRefreshFooter(footer);
        binding.awardsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Looks up the last child currently laid out, not the last adapter item.
                View lastChild = Objects.requireNonNull(layoutManager)
                        .getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                // When no child is found, for example while the list is empty, the scroll callback
                // does nothing.
                if (lastChild == null) {
                    return;
                }
                int lastChildBottom = lastChild.getBottom();
                // The list's inner bottom edge: with a bottom of 1200 and a bottom padding of 24,
                // the last child must end at exactly 1176.
                int recyclerBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                int lastPosition = recyclerView.getLayoutManager().getPosition(lastChild);

                // 判断lastChildView的bottom值跟recyclerView的bottom
                if (lastChildBottom == recyclerBottom
                        && lastPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                    Logger.info(TAG, "onScrolled bottom");
                    setFooterVisibility(AwardsListActivity.this, View.VISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }
        });
    }

    public static void setFooterVisibility(final AwardsListActivity activity, final int visibility) {
        activity.applyFooterVisibility(visibility);
    }

    public final void refreshData(final boolean useCache) {
        if (viewModel == null) {
            Logger.error(TAG, "mViewModel is null");
            return;
        }
        // useCache is passed through unchanged: false on first creation and true after returning
        // with request code 1.
        viewModel.onRefresh(useCache);
    }

    @Override
    public void call(AwardItem.ExpandStatus expandStatus) {
        if (binding == null) {
            return;
        }
        // UNFOLD nudges down after 10 ms through the list's own message queue, and any other
        // status, including null, nudges up.
        if (expandStatus == AwardItem.ExpandStatus.UNFOLD) {
            Logger.info(TAG, "expandStatus UNFOLD");
            binding.awardsList.postDelayed(this::scrollDownStep, 10);
        } else {
            Logger.info(TAG, "expandStatus UNFOLD other");
            binding.awardsList.postDelayed(this::scrollUpStep, 10);
        }

    }

    @WorkerThread
    public static void handleSignResultAsync(final @Nullable Promise.Result<Boolean> result,
                                              final @NonNull BaseActivity activity, final Action0 action) {
        // Switches to the UI thread because handleSignResult may start an activity.
        ThreadUtils.runOnUiThread(() -> handleSignResult(result, action, activity));
    }

    public static void handleSignResult(final @Nullable Promise.Result<Boolean> result, final Action0 action,
                                         BaseActivity activity) {
        // Stops silently if the promise failed, if its value is not true (null counts as false),
        // or if the account is a child or an overseas account.
        if (!PromiseUtils.isResultSuccess(result)) {
            Logger.warn(TAG, "promise error");
            return;
        }
        if (!SafeUnbox.unboxBooleanOrFalse(result.getValue())) {
            Logger.debugObject(TAG, "handleSignResult: sign fail");
            return;
        }

        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
            Logger.debugObject(TAG, " is child or oversea");
            return;
        }
        // Runs the optional action only after every check has passed, right before the launch.
        Optional.of(action).ifPresent(Action0::call);
        launch(activity);
    }


    public static void handleLoginResult(final @NonNull BaseActivity activity, final Promise.Result<Boolean> result) {
        // Sign-in path with no extra action to run before the launch.
        handleSignResultAsync(result, activity, null);
    }

    public static void handleLoginResultWithAction(final @NonNull BaseActivity activity, final Action0 action,
                                                    final Promise.Result<Boolean> result) {
        // Passes the caller's action on, so it runs only after a successful sign-in.
        handleSignResultAsync(result, activity, action);
    }
}
