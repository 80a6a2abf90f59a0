/*
 * Shows one tab of a nested staggered panel, picked by mFragmentIndex from a shared WidgetContent,
 * either as a web page in a card or as a two-column staggered RecyclerView list.
 * onCreateDataBinding inflates the layout and derives curState from the tab's WidgetData in
 * initView. It then registers resume callbacks that either start the delayed web load or, for list
 * tabs, show the prompt layout and ask UIServiceBus to load data for this tab index. Results come
 * back through finishLoadData, finishNoMore and updateWaterListView, which drive the adapter and
 * its footer. isRequesting gates the load and load-more paths so a second request is not sent
 * while one is marked as running.
 */
package com.huawei.lives.widget.nestedstaggered;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.huawei.lifeservice.basefunction.controller.corp.util.UrlFormat;
import com.huawei.lifeservice.basefunction.ui.base.BaseFragmentEx;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.live.core.http.model.distribute.FillContent;
import com.huawei.lives.R;
import com.huawei.lives.bus.UIServiceBus;
import com.huawei.lives.databinding.FragmentNestedStaggeredLayoutBinding;
import com.huawei.lives.databindings.DataBindingExUtils;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.ui.WebViewCpContentActivity;
import com.huawei.lives.ui.fragment.CommonSubTabFragment;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.lives.utils.WhiteListSafeLevelUtil;
import com.huawei.lives.viewmodel.StaggeredFragmentViewModel;
import com.huawei.lives.webview.WebViewSetting;
import com.huawei.lives.widget.component.BlockView;
import com.huawei.lives.widget.component.base.IllegalDataException;
import com.huawei.rspuikit.androidsupx.hwrsprecyclerview.wiget.HwRspRecyclerView;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <p>瀑布流部分面板的fragment<p/>
 */
public class StaggeredFragment extends BaseFragmentEx {
    private static final String TAG = "StaggeredFragment";
    /**
     * Span count handed to HwRspRecyclerView for its expanded state in setRecylerViewType.
     */
    private static final int EXPAND_SPANS = 3;
    private RecyclerView recyclerView;
    /**
     * Tab state from WidgetData: 0 shows the list, 1 is loading, 2 is error (turned into 1 when
     * online), and -1 means no WidgetData exists for this index; setCurState lets the owner change
     * it.
     */
    private int curState;
    /**
     * Set while a load or load-more request is outstanding; cleared by finishLoadData, loadFinish,
     * or when the list reaches its item limit.
     */
    private AtomicBoolean isRequesting = new AtomicBoolean(false);
    /**
     * Content shared by all tabs; this fragment only reads entry mFragmentIndex of its data list.
     */
    private WidgetContent widgetContent;
    private int mFragmentIndex;
    /**
     * Main-thread handler, created lazily, so footer updates can be requested from any thread; its
     * pending posts are removed in onDestroy.
     */
    private Handler mHandler;
    public FragmentNestedStaggeredLayoutBinding binding;

    /**
     * Returns the top activity only when it is a BaseActivity that is still alive, otherwise null,
     * so callers skip starting activities.
     */
    private BaseActivity getBaseActivity() {
        BaseActivity baseActivity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
        if (baseActivity == null) {
            Logger.warn(TAG, "can't login hwAccount, because activity is null");
            return null;
        }
        if (!BaseActivity.isActivityAlive(baseActivity)) {
            Logger.warn(TAG, "startRuleWebActivity activity is invalid.");
            return null;
        }
        return baseActivity;
    }

    /**
     * Holds the adapter only after bindData has set one of this type; it stays empty for web tabs,
     * for states other than 0, or when binding threw.
     */
    private Optional<StaggeredRecommendWithFooterAdapter> getStaggeredRecommendAdapter() {
        return Optional.of(recyclerView)
                .map(rv -> ClassCastUtils.cast(rv.getAdapter(), StaggeredRecommendWithFooterAdapter.class));
    }

    private StaggeredFragmentViewModel viewModel;
    /**
     * Makes the loading indicator and delayed URL load run only on the first resume after
     * initWebView resets this to true.
     */
    private AtomicBoolean isFirstVisible = new AtomicBoolean(true);

    /**
     * Created once and cached; the tab URL and then the title are passed as two String arguments
     * in that order, with empty strings when there is no WidgetData.
     */
    private StaggeredFragmentViewModel getViewModel() {
        if (viewModel != null) {
            return viewModel;
        }
        WidgetData curWidgetData = getWidgetData();
        return viewModel = ViewModelProviderEx.forFragment(this)
                .with(String.class, curWidgetData == null ? "" : curWidgetData.getWebUrls())
                .with(String.class, curWidgetData == null ? "" : curWidgetData.getTitle())
                .createViewModel(StaggeredFragmentViewModel.class);
    }

    /**
     * Builds a per-tab copy: takes the WidgetData at mFragmentIndex and, if it has a position id,
     * clones the shared content and sets id 3002, that position id and this class name. Returns
     * null when any step is missing or cloning fails. Example: index 1 over two entries whose
     * second has position "p2" gives a clone with position "p2"; index 5 gives null.
     */
    private WidgetContent getWidgetContents() {
        return Optional.of(widgetContent).map(WidgetContent::getDataList)
                .map(data -> ArrayUtils.getListOrDefault(data, mFragmentIndex, null))
                .map(WidgetData::getPositionId)
                .map(positionId -> {
                    try {
                        WidgetContent newWidgetContent = widgetContent.clone();
                        newWidgetContent.setId(3002);
                        newWidgetContent.setPositionId(positionId);
                        newWidgetContent.setFragment(StaggeredFragment.class.getName());
                        Logger.debugObject(TAG, "get right widget");
                        return newWidgetContent;
                    } catch (CloneNotSupportedException e) {
                        Logger.error(TAG, "getWidgetContents happen error");
                        return null;
                    }
                }).get();
    }

    /**
     * Entry at mFragmentIndex, or null when the content, its list or that index is absent.
     */
    private WidgetData getWidgetData() {
        return Optional.of(widgetContent).map(WidgetContent::getDataList)
                .map(data -> ArrayUtils.getListOrDefault(data, mFragmentIndex, null))
                .get();
    }

    /**
     * Set once the adapter holds 260 items; after that onLoadMore only shows the no-more footer.
     */
    private boolean isUnMoreData = false;

    /**
     * The view must sit in a FrameLayout for this cast; the grid margin is applied left and right,
     * with zero top and bottom.
     */
    private void initRvMargin(@NonNull ViewGroup curRecyclerView) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) curRecyclerView.getLayoutParams();
        if (layoutParams == null) {
            Logger.warn(TAG, "initRvMargin: layoutParams is null");
            return;
        }
        int gridMargin = GridUtils.getGridMargin();
        layoutParams.setMargins(gridMargin, 0, gridMargin, 0);
    }

    private void initView() {
        WidgetData curWidgetData = getWidgetData();
        if (curWidgetData == null) {
            // -1 marks missing tab data; nothing is built below, and the resume callback later
            // shows the prompt layout for it.
            curState = -1;
        } else {
            // error state turns into loading state when network is available
            if (curWidgetData.getStaggeredTabState() == 2
                    && NetworkUtils.isConnectedToNetwork()) {
                curWidgetData.setStaggeredTabState(1);
            }
            curState = curWidgetData.getStaggeredTabState();
        }

        if (curWidgetData != null) {
            Optional.of(binding).ifPresent(bindings -> {
                bindings.promptLayout.setPositionId(curWidgetData.getPositionId());
            });
        }
        Logger.info(TAG, "initView: curState: " + curState + "mFragmentIndex:  " + mFragmentIndex);

        // Web tabs are chosen before the state check, so curState does not affect them here; list
        // content is built only in state 0, other states wait for the resume callback.
        if (isHttpTab()) {
            Logger.debugObject(TAG, "show content isHttpTab ");
            initWebView();
        } else if (curState == 0) {
            Logger.debugObject(TAG, "show content layout");
            showStaggeredView();
            bindData();
        }
    }

    private void initWebView() {
        String url = getViewModel() == null ? "" : getViewModel().getTabUrl();
        // The web view is configured and its JS interfaces registered for the tab URL before the
        // view model loads it.
        WebViewSetting webViewSetting = new WebViewSetting(binding.webView, url);
        webViewSetting.addJsInterfaces(url);
        // Reset so the next resume shows loading and calls loadUrlDelay.
        isFirstVisible.set(true);
        getViewModel().initClickEvent();
        getViewModel().loadUrl();
        showStaggeredWebView();

        // A redirect opens the formatted URL in WebViewCpContentActivity with fromType 2, the
        // whitelist safe level of the same URL and isChangeTitle; CLEAR_TOP with SINGLE_TOP reuses
        // an instance already on top. initClickEvent then resets the click state. The observer is
        // tied to the view lifecycle.
        getViewModel().getRedirectUrlEvent().observe(getViewLifecycleOwner(), shortCutUrl -> {
            BaseActivity baseActivity = getBaseActivity();
            if (baseActivity == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("url", UrlFormat.formatUrl(shortCutUrl));
            bundle.putInt("fromType", 2);
            int permissionLevel = WhiteListSafeLevelUtil.getSafeLevel(UrlFormat.formatUrl(shortCutUrl));
            Logger.info(TAG, "shortCutUrl permissionLevel:" + permissionLevel);
            bundle.putInt("permissionLevel", permissionLevel);
            bundle.putBoolean("isChangeTitle", true);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(baseActivity, WebViewCpContentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            baseActivity.startActivity(intent);
            getViewModel().initClickEvent();
        });

        // Browser jumps open the shortcut outside the app, skipped when no live activity exists.
        getViewModel().jumpBrowserEvent.observe(getViewLifecycleOwner(), shortcut -> {
            Logger.debugObject(TAG, "Jump Browser----");
            BaseActivity baseActivity = getBaseActivity();
            if (baseActivity == null) {
                return;
            }
            StartActivityUtils.openInBrowser(baseActivity, shortcut);
        });
    }

    /**
     * True only when the per-tab copy exists and one of its fill contents has the same position
     * id; null entries are skipped. Example: position "p2" with fill contents [null, "p1", "p2"]
     * gives true; an empty list gives false.
     */
    private boolean isDataValid() {
        Logger.debugObject(TAG, "isDataValid");
        WidgetContent widgetContents = getWidgetContents();
        if (widgetContents == null) {
            return false;
        }
        List<FillContent> fillContents = widgetContents.getFillContents();
        if (ArrayUtils.isNullOrEmpty(fillContents)) {
            return false;
        }

        for (FillContent fillContent : fillContents) {
            if (fillContent == null) {
                continue;
            }
            if (StringUtils.equalsSafe(fillContent.getPositionId(), widgetContents.getPositionId())) {
                return true;
            }
        }
        return false;
    }

    private boolean isHttpTab() {
        // Evaluated on every call, so the answer follows the current widgetContent and index;
        // false when there is no tab data.
        return Optional.ofNullable(getWidgetData())
                .map(PublicServiceUtil::isPositionTypeOneSafe).orElse(false);
    }

    /**
     * 上拉加载完成调用
     */
    public void finishLoadData() {
        Logger.debugObject(TAG, "finishLoadData: ");
        // Clears the flag only if it was set; the footer update is posted to the main thread so
        // this can be called from a background thread.
        isRequesting.compareAndSet(true, false);
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.post(() -> {
            getStaggeredRecommendAdapter()
                    .ifPresent(StaggeredRecommendWithFooterAdapter::toFinishLoad);
        });
    }

    /**
     * 没有更多数据时调用
     */
    public void finishNoMore() {
        // Unlike finishLoadData this leaves isRequesting and isUnMoreData unchanged, so later
        // scrolls can still ask for more.
        Logger.debugObject(TAG, "finishNoMore: ");
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.post(() -> {
            getStaggeredRecommendAdapter()
                    .ifPresent(StaggeredRecommendWithFooterAdapter::toFinishWithNoMoreData);
        });
    }

    @Override
    public LinkedHashMap<String, String> getLifeServiceMap() {
        // Adds tabType "1" for web tabs or "0" for lists, plus tab title and web URL, each falling
        // back to an empty string.
        LinkedHashMap<String, String> lifeServiceMap = super.getLifeServiceMap();
        String tabTitle =
                Optional.ofNullable(getWidgetData()).map(data -> Optional.ofNullable(data.getTitle()).orElse("")).orElse(
                        "");
        String tabUrl = Optional.ofNullable(getWidgetData())
                .map(data -> Optional.ofNullable(data.getWebUrls()).orElse("")).orElse("");
        String tabType = isHttpTab() ? "1" : "0";
        lifeServiceMap.put("tabType", tabType);
        lifeServiceMap.put("tabName", tabTitle);
        lifeServiceMap.put("url", tabUrl);
        return lifeServiceMap;
    }

    @Override
    public ViewDataBinding onCreateDataBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Returns null and skips all setup if inflation fails. recyclerView must be assigned
        // before initView, because showStaggeredView and bindData use it; the listeners are added
        // afterwards.
        binding = (FragmentNestedStaggeredLayoutBinding) DataBindingExUtils.inflateBinding(this, inflater,
                R.layout.fragment_nested_staggered_layout, container, false);
        if (binding == null) {
            return null;
        }
        if (isHttpTab()) {
            // Only web tabs bind the view model into the layout.
            binding.setViewModel(getViewModel());
        }
        recyclerView = binding.recyclerView;
        initView();

        setCurRecyclerViewChangedListener(binding);
        setDataLoadingListener();
        setLoadMoreListener();
        setRecylerViewType();

        return binding;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info(TAG, "onDestroy");
        // Drops pending footer posts so they do not run after the fragment is destroyed.
        Optional.of(mHandler).ifPresent(it -> it.removeCallbacksAndMessages(null));
    }

    public void scrollToTop() {
        // Web tabs scroll the web view to its origin and turn its intercept off; lists jump to
        // position 0.
        if (isHttpTab()) {
            Optional.of(binding.webView).ifPresent(it -> {
                it.scrollTo(0, 0);
                it.setIntercept(false);
            });
        } else {
            Optional.of(recyclerView).ifPresent(rv -> rv.scrollToPosition(0));
        }
    }

    /**
     * 上拉加载监听流程
     */
    private void setLoadMoreListener() {
        // Web tabs have no list paging.
        if (isHttpTab()) {
            return;
        }
        Optional.of(recyclerView).ifPresent(rv -> rv.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (mHandler == null) {
                    mHandler = new Handler(Looper.getMainLooper());
                }
                // Once the limit is reached, each scroll to the end just shows the no-more footer
                // again without a request.
                if (isUnMoreData) {
                    Logger.debugObject(TAG, "there is no more data, no need to load");
                    mHandler.post(() -> {
                        rv.post(() -> {
                            getStaggeredRecommendAdapter()
                                    .ifPresent(StaggeredRecommendWithFooterAdapter::toFinishWithNoMoreData);
                        });
                    });
                    return;
                }

                StaggeredRecommendWithFooterAdapter staggeredRecommendAdapter =
                        getStaggeredRecommendAdapter().get();
                if (staggeredRecommendAdapter == null) {
                    Logger.warn(TAG, "onLoadMore: staggeredRecommendAdapter is null");
                    return;
                }
                // Only one load-more may be in flight; the flag is cleared by finishLoadData or
                // loadFinish.
                if (!isRequesting.compareAndSet(false, true)) {
                    Logger.debugObject(TAG, "onLoadMore: now it is requesting");
                    return;
                }

                Logger.debugObject(TAG, "start animator");
                // The loading footer is shown on the main thread, and rv.post runs it after any
                // pending layout pass.
                mHandler.post(() -> rv.post(staggeredRecommendAdapter::toLoading));
                // The item-count check runs on a one-off Timer thread with zero delay; the timer
                // is cancelled at the end of run so its thread ends.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // stop loading once the list reaches its item limit
                        if (staggeredRecommendAdapter.getItemCount() < 260) {
                            Logger.debugObject(TAG, "start load more");
                            // Below the limit the owner is asked through the bus; the reply
                            // arrives via finishLoadData and updateWaterListView. Example: 259
                            // items sends a request, 260 stops paging.
                            notifyLoadMore();
                        } else {
                            Logger.debugObject(TAG, "there is no more data");
                            // No request is sent here, so the flag is released at once and later
                            // scrolls stay on the no-more path.
                            isUnMoreData = true;
                            isRequesting.set(false);
                            mHandler.post(() -> {
                                rv.post(staggeredRecommendAdapter::toFinishWithNoMoreData);
                            });
                        }
                        timerCancel(timer);
                    }
                }, 0);
            }

            @Override
            public void loadFinish() {
                // Fires when the item count changes, releasing the flag even if finishLoadData has
                // not been called.
                Logger.debugObject(TAG, "loadFinish: itemCount changed");
                isRequesting.compareAndSet(true, false);
            }
        }));
    }

    private void setRecylerViewType() {
        // Only HwRspRecyclerView takes an expanded-state span count.
        if (recyclerView instanceof HwRspRecyclerView) {
            ((HwRspRecyclerView) recyclerView).setExpandStateSpanCount(EXPAND_SPANS);
        }
    }

    /**
     * Errors from cancelling are logged rather than thrown, since this runs inside the timer task.
     */
    private void timerCancel(Timer timer) {
        if (timer != null) {
            try {
                timer.cancel();
            } catch (Exception e) {
                Logger.error(TAG, "timerCancel Exception \uff1a" + e.getMessage());
            }
        }
    }

    private void notifyLoadDataWhenInLoadingState() {
        Logger.debugObject(TAG, "notify Load Data mFragmentIndex " + mFragmentIndex);
        // Code 17 when the parent is a CommonSubTabFragment, otherwise 8; the index tells the
        // receiver which tab to load.
        int callbackCode = (getParentFragment() instanceof CommonSubTabFragment)
                ? 17
                : 8;
        UIServiceBus.getInstance().callService(callbackCode, mFragmentIndex);
    }

    private void notifyLoadMore() {
        Logger.debugObject(TAG, "notify Load More");
        // Code 18 when the parent is a CommonSubTabFragment, otherwise 6.
        int callbackCode = (getParentFragment() instanceof CommonSubTabFragment)
                ? 18
                : 6;
        UIServiceBus.getInstance().callService(callbackCode, mFragmentIndex);
    }

    /**
     * Used by the retry button and when state 0 has no valid data. The UI switches to the prompt
     * in loading state 1 before code 19 or 5 is sent, and isRequesting is set without a check,
     * which holds back load-more and resume loading until it is cleared.
     */
    private void notifyRetryLoadData(FragmentNestedStaggeredLayoutBinding tempBinding) {
        Logger.debugObject(TAG, "now state is error, retry to load data");
        showPromptLayout();
        //state change to loading
        curState = 1;
        Logger.debugObject(TAG, "notifyRetryLoadData, to bind state " + curState);
        tempBinding.promptLayout.bind(curState);
        int callbackCode = (getParentFragment() instanceof CommonSubTabFragment)
                ? 19
                : 5;
        UIServiceBus.getInstance().callService(callbackCode, mFragmentIndex);
        isRequesting.set(true);
    }

    /**
     * Owner callback told which view is the current scroll target on each resume.
     */
    private Action1<ViewGroup> updateRecyclerViewAction;

    private void setCurRecyclerViewChangedListener(FragmentNestedStaggeredLayoutBinding binding) {
        // On each resume the web view is passed for web tabs and the recycler view otherwise;
        // skipped when no action is set.
        onResume(() -> {
            Optional.of(updateRecyclerViewAction).ifPresent(action -> {
                if (isHttpTab()) {
                    action.call(binding.webView);
                } else {
                    action.call(binding.recyclerView);
                }
            });
        });
    }

    private void setDataLoadingListener() {
        onResume(() -> {
            Logger.debugObject(TAG, "onResume setDataLoadingListener");
            // Web tabs only show loading and start the delayed load on the first resume with data.
            if (isHttpTab()) {
                Optional.ofNullable(getWidgetData()).ifPresent(data -> {
                    if (isFirstVisible.get()) {
                        isFirstVisible.set(false);
                        getViewModel().getState().showLoading();
                        Logger.debugObject(TAG, "state: " + getWidgetData().getStaggeredTabState());
                        getViewModel().loadUrlDelay();
                    }
                });
                return;
            }

            // Any non-zero state, including -1, shows the prompt layout bound to that state.
            boolean isLoadingState = curState == 1;
            if (curState != 0) {
                Logger.debugObject(TAG, "show prompt layout");
                showPromptLayout();
                updatePromptLayout();
            }
            Logger.debugObject(TAG, "isInRequesting: " + isRequesting.get() + " curState: " + curState);
            // Only a resume in loading state with no request outstanding triggers a load. Example:
            // state 1 with the flag false sends the request and sets it; a second resume before
            // finishLoadData sends nothing.
            if (isLoadingState && (isRequesting.compareAndSet(false, true))) {
                Logger.debugObject(TAG, "now is loading state, try to load data");
                notifyLoadDataWhenInLoadingState();
            } else if (curState == 0) {
                // State 0 without matching fill content is treated as a retry, which moves the tab
                // to loading.
                boolean isDataValid = isDataValid();
                if (!isDataValid) {
                    Logger.warn(TAG, "setDataLoadingListener: there is no data but in success state");
                    notifyRetryLoadData(binding);
                }
            }
        });
    }

    /***
     * bind new adapter data
     */
    public void bindData() {
        // Each call builds a new adapter; web tabs are skipped.
        Optional.of(recyclerView).ifPresent(rv -> {
            try {
                if (isHttpTab()) {
                    return;
                }
                StaggeredRecommendWithFooterAdapter adapter = new StaggeredRecommendWithFooterAdapter();

                //瀑布流布局
                StaggeredGridLayoutManager staggeredGridLayoutManager =
                        new StaggeredGridLayoutManager(2,
                                StaggeredGridLayoutManager.VERTICAL) {
                            @Override
                            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                                try {
                                    super.onLayoutChildren(recycler, state);
                                } catch (Exception e) {
                                    Logger.error(TAG, "onLayoutChildren happen error");
                                }
                            }
                        };
                // With GAP_HANDLING_NONE the layout manager does not move items to close gaps
                // itself; onScrolled below realigns spans.
                staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                rv.setLayoutManager(staggeredGridLayoutManager);

                // If this throws IllegalDataException, setAdapter is never reached, so no adapter
                // is attached.
                adapter.setContentData(getWidgetContents(), WidgetContent.class);
                // clickAction is read here, so it must be set before bindData runs.
                adapter.setOnClickAction(clickAction);

                rv.setAdapter(adapter);
                // The activity is captured once at bind time for Glide.
                Activity currentActivity = BaseActivity.getTopActivity();
                rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        Logger.debugObject(TAG, "onScrollStateChanged " + newState);
                        // Image requests pause while the list moves and resume when it is idle,
                        // only when the activity is a valid Glide context.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            if (BlockView.validCtxForGlide(currentActivity)) {
                                Glide.with(currentActivity).resumeRequests();
                            }
                        } else {
                            if (BlockView.validCtxForGlide(currentActivity)) {
                                Glide.with(currentActivity).pauseRequests();
                            }
                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // One slot per span, so first[0] and first[1] hold the first completely
                        // visible position of each column.
                        int[] first = new int[staggeredGridLayoutManager.getSpanCount()];
                        staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(first);
                        // re-align spans when the list settles near the top
                        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            // Example: idle with first = {0, 1} invalidates span assignments so
                            // the columns realign near the top; {4, 5} leaves them.
                            if (first[0] == 1 || first[1] == 1) {
                                Logger.debugObject(TAG, "onScrolled: invalidateSpanAssignments");
                                staggeredGridLayoutManager.invalidateSpanAssignments();
                            }
                        }
                    }
                });

                // Adds the item decoration; a null item animator turns off change animations.
                rv.addItemDecoration(new StaggeredItemDecoration());
                // 小花样动画：去除
                rv.setItemAnimator(null);
            } catch (IllegalDataException e) {
                Logger.error(TAG, "bindData: " + e.getMessage());
            }
        });
    }

    public int getCurState() {
        return curState;
    }

    public void setClickAction(Action1<WidgetFn> clickAction) {
        this.clickAction = clickAction;
    }

    /**
     * Does not refresh the UI; the new state takes effect on the next resume or
     * updatePromptLayout.
     */
    public void setCurState(int curState) {
        this.curState = curState;
    }

    public void setIndex(int index) {
        // Must be set before the view is created, since initView reads the entry at this index.
        this.mFragmentIndex = index;
    }

    public void setUpdateRecyclerViewAction(Action1<ViewGroup> action) {
        updateRecyclerViewAction = action;
    }

    public void setWidgetContent(WidgetContent widgetContent) {
        // updateWaterListView re-reads this content, so replacing it and calling that method
        // refreshes the list.
        this.widgetContent = widgetContent;
    }

    public void showPromptLayout() {
        // Hides both the list and the web card so only the prompt shows.
        Optional.of(binding).ifPresent(bindings -> {
            bindings.promptLayout.setVisibility(View.VISIBLE);
            bindings.recyclerView.setVisibility(View.GONE);
            bindings.cardView.setVisibility(View.GONE);
        });
    }

    public void showStaggeredView() {
        Optional.of(binding).ifPresent(bindings -> {
            bindings.promptLayout.setVisibility(View.GONE);
            bindings.cardView.setVisibility(View.GONE);
            bindings.recyclerView.setVisibility(View.VISIBLE);
            // The margin is reapplied each time the list is shown.
            initRvMargin(bindings.recyclerView);
        });
    }

    public void showStaggeredWebView() {
        Optional.of(binding).ifPresent(bindings -> {
            bindings.promptLayout.setVisibility(View.GONE);
            bindings.recyclerView.setVisibility(View.GONE);
            bindings.cardView.setVisibility(View.VISIBLE);
            initRvMargin(bindings.cardView);
            // CP 点击事件
            this.binding.webView.setOnCpClickListener(v -> {
                Logger.info(TAG, "click...");
                getViewModel().setClickEventTrue();
            });
        });
    }

    public void updatePromptLayout() {
        Optional.of(binding).ifPresent(bindings -> {
            Logger.debugObject(TAG, "updatePromptLayout to bind state " + curState);
            // Binds the current state and wires the retry button to notifyRetryLoadData.
            bindings.promptLayout.bind(curState);
            bindings.promptLayout.setRetryLoadDataAction(() -> {
                notifyRetryLoadData(binding);
            });
        });
    }

    public void updateWaterListView() {
        // Pushes a fresh per-tab copy into the existing adapter; does nothing when there is no
        // adapter or the copy is null.
        getStaggeredRecommendAdapter().ifPresent(adapter -> {
            Logger.debugObject(TAG, "updateWaterListView: ");
            try {
                WidgetContent widgetContents = getWidgetContents();
                if (widgetContents == null) {
                    Logger.warn(TAG, "updateWaterListView: widgetContents is null");
                    return;
                }

                adapter.setContentData(widgetContents, WidgetContent.class);
            } catch (IllegalDataException err) {
                Logger.error(TAG, "updateWaterListView happen error");
            }
        });
    }

    /**
     * Click handler handed to each adapter that bindData creates.
     */
    private Action1<WidgetFn> clickAction;
}
