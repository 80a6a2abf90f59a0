/*
 * Serves as the base for tab pages that show a ComponentView list inside an HwSmartRefreshLayout,
 * with a view model supplied by each subclass. onCreateDataBinding inflates the layout, binds the
 * view model and appends the tab type to tag. It then runs beforeInitView, initView (which finds
 * the views and runs the setup steps in a fixed order) and observeStartActivityEvents, which turns
 * view-model LiveData events into screen jumps. componentView, refreshLayout and binding are
 * shared by most methods and stay null until initView runs. scrollOffset is written by the scroll
 * listener and read when the tab is double-tapped. Configuration changes run the screen adaptation
 * and layout padding steps again.
 */
package com.huawei.lives.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.hbm.api.bean.req.HbmIntent;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.ui.base.BaseActivityEx;
import com.huawei.lifeservice.basefunction.ui.base.BaseFragmentEx;
import com.huawei.lifeservice.basefunction.ui.localsearch.LocalSearchActivity;
import com.huawei.live.core.bi.HistoryReport;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.lives.R;
import com.huawei.lives.bus.UIServiceBus;
import com.huawei.lives.bus.UIServiceBusMethod;
import com.huawei.lives.hbm.HbmSdkUtils;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.router.model.PriorityJumpMessage;
import com.huawei.lives.router.utils.IntentUtils;
import com.huawei.lives.sign.ui.SignPrizeActivity;
import com.huawei.lives.startup.PetalRideJumpUtil;
import com.huawei.lives.ui.NearDetailActivity;
import com.huawei.lives.ui.dialog.LoadingDialogFragment;
import com.huawei.lives.utils.DeviceScreenUtil;
import com.huawei.lives.utils.FnListUtils;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.lives.viewmodel.BaseTabFragmentViewModel;
import com.huawei.lives.visit.VisitManager;
import com.huawei.lives.webview.ShoppingJumpUtils;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.HwRefreshFooter;
import com.huawei.lives.widget.HwSmartRefreshLayout;
import com.huawei.lives.widget.component.ComponentView;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.lives.widget.emui.gridlayout.GridLinearLayout;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * T must be the binding class generated for the layout returned by getLayoutRes, because
 * onCreateDataBinding casts the inflated binding to T without checking. The fragment is its own
 * refresh and load-more listener and forwards both gestures to the view model.
 */
public abstract class BaseTabFragment<T extends ViewDataBinding> extends BaseFragmentEx implements
        OnRefreshLoadMoreListener {

    /**
     * Looked up from R.id.v_component in initView. It is null before that, which is why the
     * double-tap handler checks it.
     */
    public ComponentView componentView;
    /**
     * Looked up from R.id.refreshLayout in initView. setLoadMoreEnabled and the finish handlers
     * use it without a null check, so they depend on initView having run first.
     */
    public HwSmartRefreshLayout refreshLayout;
    public T binding;
    /**
     * Vertical scroll distance of the list in pixels, as reported by
     * RecyclerView.computeVerticalScrollOffset in the scroll listener.
     */
    public float scrollOffset = 0;
    /**
     * Log tag prefix. onCreateDataBinding appends getTabType() to it, so later log lines carry the
     * tab type.
     */
    public String tag = "BaseTabFragment_";
    /**
     * This class never assigns this field, yet setupImmerseBackground, startMessageCenter and
     * jumpLocalSearchActivity read it. A subclass has to set it, separately from getViewModel().
     */
    public BaseTabFragmentViewModel viewModel;
    /**
     * Plain holder behind setPageIndex and getPageIndex; nothing else in this class reads it.
     */
    public int nextPageIndex = 0;
    /**
     * Created once, on the first call to setupHeadAnimation, and the same instance is reused on
     * later calls.
     */
    public RecyclerView.OnScrollListener scrollListener;
    /**
     * Pull-to-refresh and load-more are disabled while the view model reports loading and
     * re-enabled when it reports false. The value is unboxed, so it must be non-null.
     * refreshLayout must already be assigned, which holds because the observer is
     * registered in setupRefreshLayout.
     */
    public Observer<Boolean> refreshLayoutEnableObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean isLoading) {
            Logger.debug(tag, "refreshLayoutEnableObserver onChanged " + isLoading);
            if (isLoading) {
                refreshLayout.setEnableRefresh(false);
                // Goes through the overridable setLoadMoreEnabled rather than refreshLayout
                // directly, so a subclass override also decides the load-more state here.
                setLoadMoreEnabled(false);
            } else {
                refreshLayout.setEnableRefresh(true);
                setLoadMoreEnabled(true);
            }
        }
    };
    /**
     * Looked up again in every setupChildLayout call, so after a configuration change it refers to
     * the current view tree.
     */
    public RelativeLayout childLayout;
    /**
     * Null when the layout has no R.id.set_network_button; setNetworkButtonBottomMargin returns
     * early in that case.
     */
    public GridLinearLayout networkButtonLayout;

    public BaseTabFragment() {
        // Registering from the constructor hands the bus actions to the lifecycle hooks before the
        // fragment can reach onResume.
        registerDoubleTabService();
    }

    /**
     * Builds one service object for bus id 1 and passes its register and unregister actions to the
     * onResume and onDestroy hooks inherited from BaseFragmentEx. Both actions capture the same
     * instance, so the unregister call names the exact object that was registered.
     */
    public final void registerDoubleTabService() {
        // 双击Tab消息
        UIServiceBus.Service service = objects -> {
            return handleDoubleTabRecommend(objects);
        };
        // 注册消息
        onResume(() -> UIServiceBus.getInstance().register(1, service));
        // 注销消息
        onDestroy(() -> UIServiceBus.getInstance().unregister(1, service));
    }

    @Override
    public LinkedHashMap<String, String> getLifeServiceMap() {
        // Adds the tab type to the map built by the superclass. LinkedHashMap.put replaces any
        // earlier "tabType" value and keeps the key's original position.
        LinkedHashMap<String, String> lifeSerMap = super.getLifeServiceMap();
        lifeSerMap.put("tabType", getTabType());
        return lifeSerMap;
    }

    public abstract @NonNull
    BaseTabFragmentViewModel getViewModel();

    /**
     * Overridable point through which the loading observer toggles load-more, letting a subclass
     * keep load-more off.
     */
    public void setLoadMoreEnabled(boolean isEnableLoadMore) {
        refreshLayout.setEnableLoadMore(isEnableLoadMore);
    }

    /**
     * A layout returned here must contain R.id.v_component and R.id.refreshLayout, which initView
     * dereferences, and R.id.child_layout, which setupChildLayout dereferences.
     */
    public @LayoutRes
    int getLayoutRes() {
        return R.layout.fragment_tab_layout;
    }

    /**
     * Returns 0 both when the fragment has no arguments and when "tab_pos" is absent, so a missing
     * index reads as the first tab.
     */
    public int getTabIndex() {
        Bundle bundle = this.getArguments();
        if (bundle == null) {
            return 0;
        }
        return bundle.getInt("tab_pos", 0);
    }

    /**
     * 获取来源
     */
    public String getFrom() {
        Bundle bundle = this.getArguments();
        if (bundle == null) {
            return "";
        }
        return bundle.getString("from", "");
    }

    /**
     * Returns an empty string when there are no arguments or no "tab_id" entry.
     * jumpLocalSearchActivity passes this value on as the "tabId" extra.
     */
    public String getTabId() {
        Bundle bundle = this.getArguments();
        if (bundle == null) {
            return "";
        }
        return bundle.getString("tab_id", "");
    }

    /**
     * Zero or any non-positive value means no immersive background, because setupImmerseBackground
     * acts only on ids greater than 0.
     */
    public int getImmerseBackgroundRes() {
        return 0;
    }

    /**
     * Subclass hook that initView calls after every setup step. The search head is hidden right
     * after it, so a visibility this hook sets on that view does not last.
     */
    public void onViewsInitialized() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getViewModel().onLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getViewModel().onRefresh();
    }

    /**
     * Does nothing until the binding exists. ClassCastUtils.cast can yield null when the host
     * activity is not a BaseActivityEx, and Optional.ofNullable then skips the adaptation.
     */
    public void adaptScreen() {
        if (binding == null) {
            return;
        }
        BaseActivityEx baseActivity = ClassCastUtils.cast(getActivity(), BaseActivityEx.class);
        Optional.ofNullable(baseActivity).ifPresent(s -> adaptColumn(s));
    }

    private void adaptColumn(BaseActivityEx activityEx) {
        Logger.info(this.tag, "hwColumn adapter");
        // CategorySubFragment instances are left out of the square-screen matching; every fragment
        // still gets the head padding below.
        if (!(this instanceof CategorySubFragment)) {
            activityEx.matchSquareScreen(componentView);
        }
        activityEx.applyPadding(binding.getRoot().findViewById(R.id.hw_view_head), true);
    }

    /**
     * 双击Tab：回到顶部并刷新
     */
    private Object handleDoubleTabRecommend(Object[] param) {
        Logger.debug(this.tag, "handle double tab recommend");
        if (componentView == null || refreshLayout == null) {
            Logger.warn(this.tag, "componentView or refreshLayout is null.");
            return null;
        }
        // Closes any open pull header or load-more footer first, so the list does not scroll to
        // the top with a refresh indicator still showing.
        refreshLayout.closeHeaderOrFooter();

        // getScaledTouchSlop gives the device's minimum drag distance in pixels. Here it works as
        // the threshold a stored offset must pass before a double tap counts as scrolled.
        int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Within this class scrollOffset is only written by the scroll listener, and that listener
        // returns before writing when the user is logged in or in visitor mode. For those users it
        // stays 0, so a double tap only closes the header or footer and never scrolls or
        // refreshes. A move must also exceed the system touch slop.
        if (scrollOffset > 0 && scrollOffset > touchSlop) {
            // 回到Head
            beforeScrollToTop(binding);
            // For example, with a touch slop of 24 px, an offset of 20 leaves the list where it
            // is, while an offset of 300 scrolls it to the top.
            componentView.smoothScrollToPosition(0);
            // Resets the component's scroll value right away rather than waiting for the scroll
            // listener, so the head animation state matches the top position.
            componentView.setScrollerY(0F);
            // isNotEmpty guards the startsWith call. Only tab types beginning with "FWH_SUB_SY"
            // set bus flag 10.
            if (StringUtils.isNotEmpty(getTabType()) && getTabType().startsWith("FWH_SUB_SY")) {
                Logger.debug(this.tag, "change mainFragment bg color");
                UIServiceBusMethod.setFlag10(true);
            }
            // 刷新
            afterScrollToTop(binding);
        }

        return null;
    }

    /**
     * 刷新接口
     */
    @SuppressWarnings("unused")
    public void refreshTab(boolean isAutoPullDown) {
        // Passes isAutoPullDown straight to the view model's forced refresh; this class adds no
        // logic of its own.
        Logger.info(this.tag, "refreshTab");
        getViewModel().refreshForce(isAutoPullDown);
    }

    public void setupNetworkButton() {
        // Looks the view up again on every call, including from onConfigurationChanged, so the
        // bottom margin is reapplied after a configuration change.
        networkButtonLayout = binding.getRoot().findViewById(R.id.set_network_button);
        setNetworkButtonBottomMargin(networkButtonLayout);
    }

    /**
     * Has no effect before initView has assigned refreshLayout. A new HwRefreshFooter is built on
     * every call.
     */
    public void setRefreshFooter(int type) {
        if (refreshLayout != null) {
            Logger.info(this.tag, "set refresh footer , type " + type);
            refreshLayout.setRefreshFooter(new HwRefreshFooter(getContext(), type));
        }
    }

    /**
     * Opens the HBM thread list page and then reports "evtHbmMsgList" with the activity's simple
     * class name, the view model's fragment name and the tab type. The activity is read again for
     * the report, and a null at that point reports a null page name.
     */
    private void startMessageCenter(Void empty) {
        if (getActivity() == null) {
            return;
        }
        Logger.info(this.tag, "start Message " + getTabType());
        HbmIntent intent = HbmIntent.create(getActivity(), "hbm.intent.action.THREAD_LIST_PAGE");
        HbmSdkUtils.startHbmActivity(getActivity(), intent);

        LinkedHashMap<String, String> customMap = new LinkedHashMap<>();
        customMap.put("tabType", getTabType());
        Activity activity = getActivity();
        ReportEventUtil.reportEventData("evtHbmMsgList",
                activity == null ? null : activity.getClass().getSimpleName(), viewModel.getFragmentName(), customMap);
    }

    /**
     * 跳转到网络设置页面
     */
    private void startNetworkSettings(Void empty) {
        if (getActivity() == null) {
            return;
        }
        Logger.debug(this.tag, "startNetworkSettingsActivity() ");
        StartActivityUtils.startAirplaneModeSettings(getActivity());
    }

    /**
     * 跳转到定位设置页面
     */
    private void startLocationSettings(Void empty) {
        if (getActivity() == null) {
            return;
        }
        Logger.debug(this.tag, "startLocationSettingsActivity() ");
        StartActivityUtils.startLocationSettings(getActivity());
    }

    /**
     * 不是公共卡片的获取fn方法跳转
     */
    private void startBaseService(Fn fn) {
        Logger.debug(this.tag, "start Fn service startBaseServiceFromHomePage " + fn);
        JumpUtils.startBaseServiceFromHomeFn(getActivity(), fn);
    }

    /**
     * Passes the Fn's id and type to NearDetailActivity.start.
     */
    private void startNearbyService(Fn fn) {
        Logger.debug(this.tag, "start NearBy service ");
        NearDetailActivity.start(getActivity(), fn.getId(), fn.getType());
    }

    /**
     * Handler for the shopping-Fn event; the routing is left to ShoppingJumpUtils.
     */
    private void shoppingJump(Fn fn) {
        Logger.debug(this.tag, "start Fn service shoppingJump " + fn);
        ShoppingJumpUtils.handleFnJump(getActivity(), fn);
    }

    /**
     * 搜索点击事件
     */
    private void onSearchClick(Void empty) {
        if (getActivity() == null) {
            Logger.error(this.tag, "rlsearch onclick error");
            return;
        }
        Logger.debug(this.tag, "searchClickEvent() ");
        jumpLocalSearchActivity(getActivity());
    }

    /**
     * This handler and the two below are bound in setupRefreshLayout, which initView calls only
     * after refreshLayout has been assigned.
     */
    private void finishLoadMore(Void empty) {
        refreshLayout.finishLoadMore();
    }

    private void finishRefresh(Void empty) {
        refreshLayout.finishRefresh();
    }

    /**
     * Marks load-more as exhausted. It stays that way until the reset event calls resetNoMoreData.
     */
    private void finishLoadMoreWithNoMoreData(Void empty) {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * Subclass hook that runs after the binding is inflated and given its view model, and before
     * initView.
     */
    public void beforeInitView() {

    }

    /**
     * A null binding returns at once and leaves componentView and refreshLayout null. The steps
     * below run in order: setupRefreshLayout needs refreshLayout, and adaptScreen and
     * setupHeadAnimation need componentView.
     */
    public void initView(T viewDataBinding) {
        Logger.info(this.tag, "init view");
        if (viewDataBinding == null) {
            return;
        }
        // 初始化List
        componentView = viewDataBinding.getRoot().findViewById(R.id.v_component);
        // Turns on exposure tracking in the component view as soon as it is found, before any
        // setup step runs.
        componentView.setExposureSwitch(true);
        refreshLayout = viewDataBinding.getRoot().findViewById(R.id.refreshLayout);
        // This reads the viewModel field, not getViewModel(). A subclass whose
        // getImmerseBackgroundRes() returns a positive id must assign viewModel before initView
        // runs.
        setupImmerseBackground();
        setupRefreshLayout();
        adaptScreen();
        setupHeadAnimation();
        setupNetworkButton();
        setupChildLayout();
        onViewsInitialized();
        // Hides the search head after all setup and after the subclass hook, so the search head
        // stays hidden.
        ViewUtils.setVisibility(viewDataBinding.getRoot().findViewById(R.id.hw_view_search_head), View.GONE);
    }

    /**
     * Subclass hook that runs after a double tap has scrolled to the top and reset the scroll
     * value; its refresh work is left to subclasses.
     */
    public void afterScrollToTop(T viewDataBinding) {

    }

    /**
     * Subclass hook that runs just before the double-tap smooth scroll starts.
     */
    public void beforeScrollToTop(T viewDataBinding) {

    }

    /**
     * Final, so every subclass gets this check. The drawable is loaded through the application
     * context and posted to the view model's immerBackGround value.
     */
    public final void setupImmerseBackground() {
        int resId = getImmerseBackgroundRes();
        if (resId > 0) {
            viewModel.immerBackGround.setValue(ContextCompat.getDrawable(ContextUtils.getAppContext(), resId));
        }
    }

    /**
     * Called from onCreateDataBinding only when the font size is not at the huge-large setting.
     */
    public void onNormalFontInit() {
    }

    /**
     * Each call adds the cached listener to the current componentView. When the view is recreated,
     * the new list gets the same listener instance.
     */
    public final void setupHeadAnimation() {
        Logger.info(this.tag, "  setupHeadAnimation:");
        if (scrollListener == null) {
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // 登录判断
                    boolean isLogin = UserInfoManager.isChildAccount();
                    // Child and overseas accounts return here, so scrollOffset and the component's
                    // scroll value keep their last values for them.
                    if (isLogin || UserInfoManager.isOverseaAccount()) {
                        return;
                    }
                    // 滑动动画
                    scrollOffset = recyclerView.computeVerticalScrollOffset();
                    componentView.setScrollerY(scrollOffset);
                }
            };
        }

        componentView.addOnScrollListener(scrollListener);
    }

    /**
     * The view's layout params must be MarginLayoutParams or the cast throws. The bottom margin is
     * set to padding_xl on every call, replacing any earlier value.
     */
    public void setNetworkButtonBottomMargin(GridLinearLayout gridLinearLayout) {
        if (gridLinearLayout == null) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) gridLinearLayout.getLayoutParams();
        params.bottomMargin = ResUtils.getDimensionPixelSize(R.dimen.padding_xl);
        gridLinearLayout.setLayoutParams(params);
    }

    /**
     * 【处理】刷新组件
     */
    public void setupRefreshLayout() {
        Logger.debug(this.tag, "setupReFreshLayout start ");
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        getViewModel().getShowViewLoading().observe(this, refreshLayoutEnableObserver);
        getViewModel().getMRefreshEvent().getLoadMoreEvent().observe(this, this::finishLoadMore);
        getViewModel().getMRefreshEvent().getRefreshEvent().observe(this, this::finishRefresh);
        getViewModel().getMRefreshEvent().getNoMoreEvent().observe(this, this::finishLoadMoreWithNoMoreData);
        getViewModel().getMRefreshEvent().getResetEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void empty) {
                // Undoes finishLoadMoreWithNoMoreData so that load-more can fire again.
                refreshLayout.resetNoMoreData();
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public ViewDataBinding onCreateDataBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Unchecked cast to T. The view model is set as the layout's viewModel variable only when
        // inflation returned a binding.
        binding = (T) DataBindingUtil.inflate(inflater, getLayoutRes(), container, false);
        if (binding != null) {
            binding.setVariable(BR.viewModel, getViewModel());
        }

        // Appended before the hooks run, so log lines from beforeInitView and initView already
        // carry the tab type.
        tag += getTabType();

        beforeInitView();
        initView(binding);
        // Runs even when the binding is null, because it only needs getViewModel().
        observeStartActivityEvents();

        // Checked once per view creation; a font size change handled without recreating the view
        // does not call onNormalFontInit again.
        boolean isHugeScreen = FontScaleHelper.isFontSizeHugeLarge(ContextUtils.getAppContext());
        Logger.debug(tag, "isFontSizeHugeLarge model is " + isHugeScreen + " fragment Name: " + getClass().getName());
        if (!isHugeScreen) {
            onNormalFontInit();
        }

        return binding;
    }

    public void setPageIndex(int nextPageIndex) {
        this.nextPageIndex = nextPageIndex;
    }

    public int getPageIndex() {
        return nextPageIndex;
    }

    /**
     * Connects each start-activity LiveData to its handler, with the fragment as lifecycle owner.
     * Note that the account event opens location settings.
     */
    public final void observeStartActivityEvents() {
        getViewModel().getStartActivityEvent().getNetworkSettingEvent().observe(this, this::startNetworkSettings);
        getViewModel().getStartActivityEvent().getAccountEvent().observe(this, this::startLocationSettings);
        getViewModel().getStartActivityEvent().getOpenFnEvent().observe(this, this::startBaseService);
        getViewModel().getStartActivityEvent().getNeighFnEvent().observe(this, this::startNearbyService);
        getViewModel().getStartActivityEvent().getShoppingFnEvent().observe(this, this::shoppingJump);
        getViewModel().getStartActivityEvent().getSearchClickEvent().observe(this, this::onSearchClick);

        // 消息中心（立即查看)
        getViewModel().getStartActivityEvent().getMsgClickEvent().observe(this, this::startMessageCenter);

        // 签到页面
        getViewModel().getStartActivityEvent().getSignEvent().observe(this, this::startSignIn);
        // A static reference; the WidgetData value is ignored, and the jump uses whatever activity
        // is on top, cast to BaseActivity.
        getViewModel().getStartActivityEvent().getWidgetDataEvent().observe(this, BaseTabFragment::startPetalRide);

        // Checks run in order: null data, then network, then an empty Fn list, then the selected
        // Fn. Each failure logs or shows a toast and stops there.
        getViewModel().getStartActivityEvent().getNewActivityEvent().observe(this, new Observer<WidgetData>() {
            @Override
            public void onChanged(WidgetData widgetData) {
                if (widgetData == null) {
                    Logger.error(tag, "getNewActivityClick widgetData is null.");
                    return;
                }
                if (!NetworkUtils.isConnectedToNetwork()) {
                    ToastUtils.showShortToastRes(R.string.hw_loading_no_network);
                    return;
                }
                List<Fn> fnList = widgetData.getFnList();
                if (ArrayUtils.isNullOrEmpty(fnList)) {
                    Logger.warn(tag, "onComponentClickEvent fn list is null.");
                    ToastUtils.showShortToastRes(R.string.jump_fail);
                    return;
                }

                Fn fn = FnListUtils.getSelectFn(fnList);
                if (fn == null) {
                    Logger.error(tag, "select getFn is null.");
                    if (ArrayUtils.isNullOrEmpty(fnList)) {
                        ToastUtils.showShortToastRes(R.string.jump_fail);
                    }
                    return;
                }

                String jumpType = fn.getType();
                Logger.info(tag, "select getFn is jumpType :" + jumpType);
                // For example, a selected Fn of type "1" jumps directly. Type "2" instead shows a
                // loading dialog built from the activity code and the Fn as JSON.
                if (!"2".equals(jumpType)) {
                    JumpUtils.startBaseServiceFromHomeFn(getActivity(), fn);
                } else {
                    // showNow commits the dialog right away under the tag "newerLoadingDialog" in
                    // the child fragment manager.
                    LoadingDialogFragment.newInstanceWithFn(widgetData.getActivityCode(), JSONUtils.toJsonString(fn))
                            .showNow(getChildFragmentManager(), "newerLoadingDialog");
                }
            }
        });

        getViewModel().getStartActivityEvent().getWidgetFnEvent().observe(this, this::startPubService);
    }

    /**
     * Public static so it can be used as a method reference without a fragment instance.
     */
    public static void startPetalRide(WidgetData widgetData) {
        PetalRideJumpUtil.jumpToPetalRide(ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class), null);
    }

    /**
     * Needs a network connection first. Without an HMS login, it enters the service through
     * VisitManager and moves on to the sign-in page only if that result is true.
     */
    private void startSignIn(Void empty) {
        Logger.debug(this.tag, "StartActivityEvent startSignIn.");
        if (!NetworkUtils.isConnectedToNetwork()) {
            ToastUtils.showShortToast(ResUtils.getString(R.string.hw_loading_no_network));
            return;
        }

        if (!HmsManager.isHwLoggedIn()) {
            BaseActivity activity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
            VisitManager.getInstance().enterService(activity, false).thenAccept(new ConsumerEx<Boolean>() {
                @Override
                public void acceptMainThread(Promise.Result<Boolean> result) {
                    // getBooleanResult falls back to false here, so a missing or failed result
                    // counts as a failed login.
                    if (PromiseUtils.getBooleanResult(result, false)) {
                        jumpToSignIn();
                    } else {
                        Logger.warn(tag, "login failed.s");
                    }
                }
            });
            return;
        }

        jumpToSignIn();
    }

    /**
     * Returns false when shortUrl cannot be parsed into an intent for the "com.huawei.lives"
     * package or no activity resolves it. Otherwise it returns the result of safeStartActivity.
     */
    public final boolean jumpToSelfNativeApp(Activity activity, String shortUrl) {
        Intent intent = IntentUtils.parseIntent(shortUrl, "com.huawei.lives");
        if (intent == null) {
            Logger.warn(tag, "Unable to jump to self native app! Invalid url.");
            return false;
        }

        if (!IntentUtils.hasActivity(activity, intent)) {
            Logger.warn(tag, "Unable to jump to self native app! No supported activity found.");
            return false;
        }
        return StartActivityUtils.safeStartActivity(activity, intent);
    }

    /**
     * Tries the URL from the sign-icon policy first and opens SignPrizeActivity only when
     * jumpToSelfNativeApp returns false.
     */
    public final void jumpToSignIn() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Logger.warn(tag, "jump getActivity is null.");
            return;
        }

        String shortUrl = ActiveConfigCache.getInstance().getSignIconPolicy().getUrl();
        Logger.debug(tag, "jump shortUrl " + shortUrl);
        if (jumpToSelfNativeApp(activity, shortUrl)) {
            Logger.info(tag, "shortUrl is valid.");
            return;
        }

        BaseActivity.startActivityTo(activity, SignPrizeActivity.class);
    }

    /**
     * 公共卡片的获取fn方法跳转
     */
    private void startPubService(WidgetFn widgetFn) {
        if (widgetFn == null) {
            Logger.error(tag, "widgetFn is null");
            return;
        }
        FragmentActivity activity = getActivity();

        Material material;
        // 处理对应的跳转链接
        boolean toH5Activity = widgetFn.isFlag();
        Logger.debug(tag, "getStartPubService toPubH5Activity " + toH5Activity);
        material = widgetFn.getMaterial();
        if (activity == null || material == null) {
            Logger.error(tag, "activity or material is null");
            return;
        }

        if ("NEARBYSTORE".equals(material.getSrvId())) {
            String partnerId = material.getPartnerId();
            String itemId = material.getItemId();
            Logger.debug(tag, "partnerId: " + partnerId + "itemId: " + itemId);
            // For example, partner "400" with item "12" opens NearDetailActivity with id "400_12"
            // and the service name as its second argument.
            if (StringUtils.equalsSafe("400", partnerId)
                    || StringUtils.equalsSafe("401", partnerId)) {
                Logger.info(tag, "jump to near detail ");
                NearDetailActivity.start(getActivity(), partnerId + "_" + itemId, material.getSrvName());
                return;
            }
        }
        int jumpType = material.getJumpType();
        Logger.info(tag, "start getStartPubService, jumpType = " + jumpType);
        // Only types 0, 1 and 2 are handled; any other value just logs a message and nothing
        // opens.
        switch (jumpType) {
            case 0:
                startOperatePubService(widgetFn, activity, material);
                break;
            case 1:
                ReportMiddlePlatformEntity.External external = new ReportMiddlePlatformEntity.External();
                external.setIname(material.getTitle());
                external.setPrice(material.getPrice());
                PublicServiceUtil.jumpToProductDetailWithH5(getContext(), material, external, toH5Activity);
                break;
            case 2:
                PriorityJumpMessage message = PublicServiceUtil.buildDefaultJumpMessage(material);
                // The H5 flag is applied only when a default jump message was built.
                if (message != null) {
                    message.setToPubH5Activity(toH5Activity);
                }
                JumpUtils.jumpByPriority(getContext(), message);
                break;
            default:
                Logger.debug(tag, "no type matches");
                break;
        }
    }

    /**
     * Uses the card's own External when it has one. Otherwise it builds one from the pub id and
     * sets the floor to the card index; a negative index or a failed build passes null instead.
     * For example, index 3 gives floor 3, and index -1 gives null.
     */
    public final void startOperatePubService(WidgetFn widgetFn, FragmentActivity activity, Material material) {
        if (widgetFn.getExternal() != null) {
            PublicServiceUtil.jumpToPublicServiceSimple(material, activity, widgetFn.getExternal());
        } else {
            ReportMiddlePlatformEntity.External external = PublicServiceUtil.createPubButtonExternal(material.getPubId());
            if (external != null && widgetFn.getIndex() > -1) {
                external.setFloor(widgetFn.getIndex());
            } else {
                external = null;
            }
            PublicServiceUtil.jumpToPublicServiceSimple(material, activity, external);
        }
    }

    /**
     * 跳转搜索页面
     *
     * @param activity Activity
     */
    public void jumpLocalSearchActivity(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, LocalSearchActivity.class);
        HistoryReport.reportIndexEvent();
        intent.addCategory("android.intent.category.DEFAULT");
        // The extras use the keys exactly as written here, "tabTye" and "tabId", so the receiving
        // activity must read those same keys.
        intent.putExtra("tabTye", getTabType());
        intent.putExtra("tabId", getTabId());
        List<ResolveInfo> resolveInfoList = activity.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        // If lookup throws IllegalArgumentException, the error is logged and the intent is started
        // without a pinned package.
        try {
            for (ResolveInfo info : resolveInfoList) {
                if (activity.getPackageName().equals(info.activityInfo.packageName)) {
                    intent.setPackage(info.activityInfo.packageName);
                    break;
                }
            }
        } catch (IllegalArgumentException exception) {
            Logger.error(tag, "jumpLocalSearchActivity IllegalArgumentException e " + exception.getMessage());
        }
        BaseActivity.startActivityIfValid(activity, intent);
        activity.overridePendingTransition(0, 0);

        LinkedHashMap<String, String> customMap = new LinkedHashMap<>();
        customMap.put("tabType", getTabType());
        ReportEventUtil.reportEventData("evtSearch", activity.getClass().getName(), viewModel.getFragmentName(),
                customMap);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adaptScreen();
        setupNetworkButton();
        setupChildLayout();
    }

    /**
     * Sets horizontal padding from the layout grid and then centres the content horizontally. Pads
     * in landscape use margin plus two thirds of a column, in integer division: with margin 24 and
     * column 61, that is 24 + 122/3 = 64. Pads in portrait, and foldables that are not full-screen
     * folded, use margin plus column plus gutter, for example 24 + 60 + 12 = 96. All other devices
     * use padding_l.
     */
    public void setupChildLayout() {
        childLayout = binding.getRoot().findViewById(R.id.child_layout);
        adjustContentTopMargin();

        if (DeviceUtils.isPadTypeDevice(ContextUtils.getAppContext())) {
            if (ScreenUtils.isLandscape()) {
                childLayout.setPadding(GridUtils.getGridMargin() + GridUtils.getGridColumnWidth() * 2 / 3, 0,
                        GridUtils.getGridMargin() + GridUtils.getGridColumnWidth() * 2 / 3, 0);
            } else {
                childLayout.setPadding(GridUtils.getGridMargin() + GridUtils.getGridColumnWidth() + GridUtils.getGridGutter(), 0,
                        GridUtils.getGridMargin() + GridUtils.getGridColumnWidth() + GridUtils.getGridGutter(), 0);
            }
        } else if (ScreenVariableUtil.isFoldableDevice() && !ScreenVariableUtil.isFullScreenFolded()) {
            childLayout.setPadding(GridUtils.getGridMargin() + GridUtils.getGridColumnWidth() + GridUtils.getGridGutter(), 0,
                    GridUtils.getGridMargin() + GridUtils.getGridColumnWidth() + GridUtils.getGridGutter(), 0);
        } else {
            childLayout.setPadding(ResUtils.getDimensionPixelSize(R.dimen.padding_l), 0,
                    ResUtils.getDimensionPixelSize(R.dimen.padding_l), 0);
        }

        childLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * 根据屏幕高度调整内容区域的上边距
     */
    public void adjustContentTopMargin() {
        LinearLayout rlSearch = childLayout.findViewById(R.id.child_layout_content);

        if (rlSearch == null) {
            return;
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rlSearch.getLayoutParams();

        int topMargin = (DeviceScreenUtil.getScreenHeight()
                - ScreenUtils.getStatusBarHeight() - ResUtils
                .getDimensionPixelSize(R.dimen.isw_home_page_search_height) * 2) / 2;

        layoutParams.topMargin = topMargin;
        rlSearch.setLayoutParams(layoutParams);
    }

    public interface FromScene {
    }
}
