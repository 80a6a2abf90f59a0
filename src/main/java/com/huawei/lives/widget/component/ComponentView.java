/*
 * Hosts a page of widgets in a RecyclerView whose adapter is a vlayout DelegateAdapter.
 * onCreateSubAdapters turns each WidgetContent into one or more sub-adapters, stamping each
 * content with this view's page and tab fields. The list is kept so a configuration change can
 * rebuild the page at the same scroll position. The public refresh methods find a sub-adapter by
 * its type and notify it, some of them posted to the UI thread. The name and tab setters only
 * reach the content when sub-adapters are built, so they must be called before the data is set.
 * Touch interception hands horizontal drags to child views.
 */
package com.huawei.lives.widget.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.utils.SeqUtils;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.widget.component.base.BaseAdapter;
import com.huawei.lives.widget.component.base.BaseListAdapter;
import com.huawei.lives.widget.component.base.BaseStaggeredGridLayoutAdapter;
import com.huawei.lives.widget.component.base.IllegalDataException;
import com.huawei.lives.widget.component.subadapter.FollowPubCardAdapter;
import com.huawei.lives.widget.component.subadapter.PubRecommendSingleFeedsAdapter;
import com.huawei.lives.widget.component.subadapter.SYBaseLoopAdsAdapter;
import com.huawei.lives.widget.component.subadapter.ScrollChannelSpanFiveAdapter;
import com.huawei.lives.widget.component.subadapter.SecKillAdapter;
import com.huawei.lives.widget.component.subadapter.ServiceCardAdapter;
import com.huawei.lives.widget.component.subadapter.StaggeredRecommendAdapterWrapper;
import com.huawei.lives.widget.nestedstaggered.StaggeredTabAdapter;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ComponentView extends BlockView<WidgetContent, WidgetFn> {
    private static final String TAG = "ComponentView";

    /**
     * onConfigurationChanged skips the rebuild only when the diff equals exactly this one bit; a
     * diff with this bit plus any other bit still rebuilds.
     */
    private static final int CONFIG_WINDOW_CONFIGURATION = 1 << 29;

    private final ComponentAdapterFactory factory;

    /**
     * Last configuration seen. It stays null until the first onConfigurationChanged, which
     * therefore never takes the skip path.
     */
    private Configuration prevConfig;

    private String tabType;

    private String tabName;

    private String tabId;

    private String activityName;

    private String fragmentName;

    private String pageName;

    private boolean isSecondPage;

    /**
     * Last list given to onCreateSubAdapters; onScreenChanged replays it after a rebuild.
     */
    private List<WidgetContent> data;

    /**
     * Static, so one map is shared by every instance. The getter returns the map itself, so what
     * callers put in it is seen everywhere.
     */
    private static HashMap<String, String> componentHashMap = new HashMap<>();

    /**
     * Flips after each ServiceCardAdapter refresh so the one-pixel nudges alternate between down
     * and up and the net scroll offset does not drift.
     */
    public boolean serviceCardChangedFlag = false;

    public ComponentView(Context context) {
        this(context, null);
    }

    public ComponentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     *
     * @param context  context
     * @param attrs    attrs
     * @param defStyle defStyle
     */
    public ComponentView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.factory = new ComponentAdapterFactory();
    }

    public static HashMap<String, String> getComponentHashMap() {
        return componentHashMap;
    }

    /**
     * 加载更多结束后,再心数据到页面
     *
     * @param list 待加载的新数据
     */
    public void addData(List<WidgetContent> list) {
        // The actual work is done in addDataIml against the DelegateAdapter.
        safeNotifyItemInserted(DelegateAdapter.class, adapter -> addDataIml(list, adapter));
    }

    private void addDataIml(List<WidgetContent> list, DelegateAdapter adapter) {
        try {
            Logger.debug(TAG, "addDataIml begin.");
            // Loaded-more content is applied only to the last sub-adapter in the delegate.
            RecyclerView.Adapter lastAdapter = adapter.findAdapterByIndex(adapter.getAdaptersCount() - 1);

            Logger.debug(TAG, "adapter getName " + lastAdapter.getClass().getSimpleName());

            BaseListAdapter baseListAdapter;

            // A PubRecommendSingleFeedsAdapter is used as is; any other adapter is tried as a
            // staggered grid adapter, and a null result ends the method below with an error log.
            if (lastAdapter instanceof PubRecommendSingleFeedsAdapter) {
                baseListAdapter = ClassCastUtils.cast(lastAdapter, PubRecommendSingleFeedsAdapter.class);
            } else {
                baseListAdapter = ClassCastUtils.cast(lastAdapter, BaseStaggeredGridLayoutAdapter.class);
            }

            if (baseListAdapter == null) {
                Logger.error(TAG, "listAdapter is null.");
                return;
            }

            // The incoming list is reduced to a single WidgetContent before it is handed to the
            // list adapter.
            WidgetContent contentList = PublicServiceUtil.getContentByPositionId(list);
            baseListAdapter.setContentData(contentList, WidgetContent.class);
            Logger.debug(TAG, "staggered data added");

            // Single feeds with at least one item get an insert notice for the last row only; for
            // example, with 5 items after the update, item 4 is reported inserted. Every other
            // case falls back to a full refresh.
            if (baseListAdapter instanceof PubRecommendSingleFeedsAdapter && lastAdapter.getItemCount() >= 1) {
                // 插入刷新最后一项
                baseListAdapter.notifyItemInserted(lastAdapter.getItemCount() - 1);
            } else {
                baseListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) { // NOSONAR
            Logger.warn(TAG, "addDataIml: " + e.getMessage());
        }
    }

    /**
     * Scans the sub-adapters in order and returns the first one of the given type. Returns null
     * when the view's adapter is not a DelegateAdapter or when no sub-adapter matches.
     */
    private <T> T findAdapter(Class<T> clazz) {
        DelegateAdapter adapter = ClassCastUtils.cast(getAdapter(), DelegateAdapter.class);
        if (adapter == null) {
            return null;
        }
        int count = adapter.getAdaptersCount();
        for (int i = 0; i < count; i++) {
            DelegateAdapter.Adapter subAdapter = adapter.findAdapterByIndex(i);
            if (clazz.isInstance(subAdapter)) {
                return (T) subAdapter;
            }
        }
        return null;
    }

    public String getTabId() {
        return tabId;
    }

    public boolean isSecondPage() {
        return isSecondPage;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 秒杀列表刷新
     */
    @SuppressLint("NotifyDataSetChanged")
    public void safeNotifySecKillAdapterDataChanged() {
        // post defers the lookup and notify to the UI thread's queue, so this can be called from
        // another thread, and the adapter found is the one present when the runnable runs.
        post(this::safeNotifySecKillAdapterDataChangedInner);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void safeNotifyTodayAdapterDataChanged() {
        post(this::safeNotifyTodayAdapterDataChangedInner);
    }

    /**
     * 刷新视图中的数据
     */
    @SuppressLint("NotifyDataSetChanged")
    public void safeNotifyBannerAndScrollChannelChanged() {
        // The banner loop adapter gets a full notify, while the scroll channel adapter is only
        // flagged for a forced refresh here and is not notified.
        post(() -> {
            SYBaseLoopAdsAdapter adapter = findAdapter(SYBaseLoopAdsAdapter.class);
            ScrollChannelSpanFiveAdapter scrollChannelSpanFiveAdapter = findAdapter(ScrollChannelSpanFiveAdapter.class);
            Logger.debug("HbmAdUtils", "refresh");
            if (adapter != null) {
                Logger.debug("HbmAdUtils", "SYBaseLoopAdsAdapter refresh");
                adapter.notifyDataSetChanged();
            }
            if (scrollChannelSpanFiveAdapter != null) {
                Logger.debug("HbmAdUtils", "scrollChannelSpanFiveAdapter refresh");
                Optional.of(ClassCastUtils.cast(scrollChannelSpanFiveAdapter, ScrollChannelSpanFiveAdapter.class))
                        .ifPresent(adp -> adp.setForceRefresh(true));
            }
        });
    }

    private void safeNotifySecKillAdapterDataChangedInner() {
        SecKillAdapter secKillAdapter = findAdapter(SecKillAdapter.class);
        if (secKillAdapter == null) {
            Logger.debug(TAG, "safeNotifyTodayAdapterDataChanged fail, Adapter is null.)");
            return;
        }
        secKillAdapter.notifyDataSetChanged();
    }

    private void safeNotifyTodayAdapterDataChangedInner() {
        ScrollChannelSpanFiveAdapter scrollChannelSpanFiveAdapter = findAdapter(ScrollChannelSpanFiveAdapter.class);
        if (scrollChannelSpanFiveAdapter == null) {
            Logger.debug(TAG, "safeNotifyTodayAdapterDataChanged fail, Adapter is null.)");
            return;
        }
        // The flag is set before the notify so that the rebind it triggers sees the forced
        // refresh.
        scrollChannelSpanFiveAdapter.setForceRefresh(true);
        scrollChannelSpanFiveAdapter.notifyDataSetChanged();
    }

    private void onScreenChanged() {
        // The first visible position is read before init rebuilds the view, so the replayed data
        // can be shown at the same place.
        int itemPosition = getFirstVisibleItemPosition();
        Context context = getContext();
        if (context == null) {
            return;
        }
        init(context);
        setData(this.data, itemPosition);
    }

    /**
     * Forwards the tab index to the nested StaggeredTabAdapter so that tab can show its load-more
     * failure. Only logs when that adapter is absent.
     */
    public void childTabLoadMoreFail(int tabIndex) {
        StaggeredTabAdapter staggeredTabAdapter = findAdapter(StaggeredTabAdapter.class);

        if (staggeredTabAdapter == null) {
            Logger.warn(TAG, "childTabNotifyDataChanged: adapter is null");
            return;
        }

        staggeredTabAdapter.notifyUiLoadMoreFailed(tabIndex);
    }

    /**
     * 通知子页面做数据刷新
     *
     * @param tabIndex     当前刷新tab
     * @param isLastedPage 是否是最后一页
     */
    public void childTabNotifyDataChanged(int tabIndex, boolean isLastedPage) {
        StaggeredTabAdapter staggeredTabAdapter = findAdapter(StaggeredTabAdapter.class);

        if (staggeredTabAdapter == null) {
            Logger.warn(TAG, "childTabNotifyDataChanged: adapter is null");
            return;
        }

        // On the last page the tab switches to its no-more-data state instead of a plain refresh.
        if (isLastedPage) {
            staggeredTabAdapter.notifyUiWithNoMoreData(tabIndex);
        } else {
            staggeredTabAdapter.notifyUi(tabIndex);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Compared with 2 below: on that brand, changes while in multi-window mode are ignored.
        int brandId = SeqUtils.getDeviceBrandId();
        // -1 stands for no previous configuration; the prevConfig null check below handles that
        // case before the value is used.
        int diffConfig = -1;
        if (prevConfig != null) {
            diffConfig = newConfig.diff(prevConfig);
        }
        Logger.debug(TAG,
                "onConfigurationChanged brandId:" + brandId + " diffConfig:" + diffConfig);
        // Example: a diff of exactly 1 << 29 skips the rebuild; a diff that also has another bit
        // set rebuilds, unless the brand is 2 and the screen is in multi-window mode.
        if (prevConfig == null || diffConfig != CONFIG_WINDOW_CONFIGURATION) {
            // 品牌为2且处于多窗口模式时忽略本次变化
            if (brandId == 2) {
                if (ScreenVariableUtil.isInMultiWindowMode()) {
                    Logger.info(TAG, "onConfigurationChanged ignore honor devices change.");
                } else {
                    onScreenChanged();
                }
            } else {
                onScreenChanged();
            }
        }

        // Saved whether or not a rebuild ran, so the next diff is always taken against the latest
        // configuration.
        prevConfig = newConfig;
    }

    @Override
    public List<DelegateAdapter.Adapter> onCreateSubAdapters(List<WidgetContent> dataList) {
        // 保存一份，用于横竖屏切换的时候需要
        this.data = dataList;

        // Sub-adapters are added in data order. One content can add several adapters, so adapter
        // indices do not match list indices.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        boolean isSquare = ScreenVariableUtil.isSquareScreen();
        for (int i = 0; i < dataList.size(); i++) {
            WidgetContent widgetContent = dataList.get(i);

            // Null entries are skipped, but i still advances, so the factory always gets the
            // item's index in the original list.
            if (widgetContent == null) {
                continue;
            }
            widgetContent.setActivity(activityName);
            widgetContent.setFragment(fragmentName);
            widgetContent.setTabType(tabType);
            widgetContent.setTabName(tabName);
            widgetContent.setTabId(tabId);
            widgetContent.setSecondPage(isSecondPage);
            widgetContent.setPageName(pageName);

            List<BaseAdapter> baseAdapters = factory.getAdapters(widgetContent, getOnClickAction(),
                    getOnBindDataAction(), getRecycledViewPool(), i, isSquare, getVirtualLayoutManager());

            // Content for which the factory makes no adapter is dropped from the page with a
            // warning.
            if (ArrayUtils.isNullOrEmpty(baseAdapters)) {
                Logger.warn(TAG, "baseAdapters is empty. widgetContent : " + widgetContent.getId());
                continue;
            }
            Logger.debug(TAG, "addAll");
            adapters.addAll(baseAdapters);
        }

        return adapters;
    }

    /**
     * Touch-down coordinates, updated only on ACTION_DOWN and used as the origin for every later
     * move.
     */
    private float mDownPosX;

    private float mDownPosY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final float x = ev.getX();
        final float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownPosX = x;
                mDownPosY = y;
                break;

            case MotionEvent.ACTION_MOVE:
                final float deltaX = Math.abs(x - mDownPosX);
                final float deltaY = Math.abs(y - mDownPosY);
                // Example: a down at (100,100) and a move to (130,110) give deltaX 30 and deltaY
                // 10, so the event is not intercepted and a horizontal child can scroll. Equal
                // deltas fall through to super.
                if (deltaX > deltaY) {
                    return false;
                }
                break;

            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * on data change
     */
    public void serviceNotifyCardDataChanged() {
        // Unlike findAdapter, this notifies every ServiceCardAdapter, not just the first, and each
        // one flips the nudge direction.
        DelegateAdapter adapter = ClassCastUtils.cast(getAdapter(), DelegateAdapter.class);
        if (adapter == null) {
            return;
        }
        int count = adapter.getAdaptersCount();
        for (int i = 0; i < count; i++) {
            DelegateAdapter.Adapter target = adapter.findAdapterByIndex(i);
            if (target instanceof ServiceCardAdapter) {
                target.notifyDataSetChanged();
                // 微调滑动位置
                smoothScrollBy(0, serviceCardChangedFlag ? 1 : -1);
                serviceCardChangedFlag = !serviceCardChangedFlag;
            }
        }
    }

    /**
     *  publist changed
     */
    public void servicePubListChanged() {
        // Does nothing without a FollowPubCardAdapter. Otherwise it builds fresh content carrying
        // only the page and tab fields and asks the adapter to reload.
        FollowPubCardAdapter adapter = findAdapter(FollowPubCardAdapter.class);
        if (adapter == null) {
            return;
        }
        try {
            WidgetContent widgetContent = new WidgetContent();
            widgetContent.setActivity(activityName);
            widgetContent.setFragment(fragmentName);
            widgetContent.setTabType(tabType);
            widgetContent.setTabName(tabName);
            widgetContent.setTabId(tabId);
            widgetContent.setPageName(pageName);

            adapter.setContentData(widgetContent, WidgetContent.class);
            adapter.notifyData();
        } catch (IllegalDataException e) {
            Logger.error(TAG, "servicePubListChanged setContent fail");
        }
    }

    /***
     * Set the RecyclerView to scroll to dp and control the display and hiding of the back to top button
     * @param dY 纵坐标偏移量
     */
    public void setScrollerY(float dY) {
        // The back-to-top button is enabled only for a positive offset larger than the touch slop.
        // For example, with a slop of 24, dY 30 enables it, while dY 10 or -50 disables it.
        int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (dY > 0 && dY > touchSlop) {
            setScrollTopEnable(true);
        } else {
            setScrollTopEnable(false);
        }
    }

    /**
     * These values are copied into content only in onCreateSubAdapters and servicePubListChanged,
     * so a change takes effect at the next rebuild.
     */
    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setFragmentName(String fragmentName) {
        this.fragmentName = fragmentName;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setSecondPage(boolean secondPage) {
        isSecondPage = secondPage;
    }

    /**
     * Fully refreshes the staggered recommend wrapper once its data has arrived. Only logs a
     * warning when no such adapter is on the page.
     */
    public void staggeredRecommendDataLoaded() {
        StaggeredRecommendAdapterWrapper staggeredRecommendAdapterWrapper =
                findAdapter(StaggeredRecommendAdapterWrapper.class);

        if (staggeredRecommendAdapterWrapper == null) {
            Logger.warn(TAG, "staggeredRecommendDataLoaded: adapter is null");
            return;
        }
        staggeredRecommendAdapterWrapper.notifyDataSetChanged();
    }

}
