/*
 * Renders one adapter row that holds a tab strip above a ViewPager2, with one StaggeredFragment
 * page for each WidgetData in the bound content. onBindViewHolder sizes the row to the screen
 * space left below the search bar, top tab and navigation bars, then installs a
 * FragmentStateAdapter owned by the host tab fragment. On that same bind it registers the page and
 * tab listeners at most once per view, links tabs to pages through a TabLayoutMediator, and
 * restores the saved page index. The notifyUi methods later find a page again by the "f" +
 * position tag that FragmentStateAdapter gives it under default item ids, and push load results
 * into it. Shared state runs across calls: hasMinTitle is set in getDataFromContent and read when
 * tabs are built, finalPos is set on bind and read after attach, and nestedMediator is injected by
 * its setter.
 */
package com.huawei.lives.widget.nestedstaggered;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.lives.R;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.fragment.BaseTabFragment;
import com.huawei.lives.ui.fragment.CommonSubTabFragment;
import com.huawei.lives.ui.fragment.CommonTabFragment;
import com.huawei.lives.ui.fragment.MainSubTabFragment;
import com.huawei.lives.ui.fragment.MainTabFragment;
import com.huawei.lives.utils.DeviceScreenUtil;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.TabLayoutEx;
import com.huawei.lives.widget.component.base.BaseAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.lives.widget.util.FragmentUtils;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SafeUnBox;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * The content is flattened to its data list by getDataFromContent, so each WidgetData is one tab
 * and one pager page.
 */
public class StaggeredTabAdapter
        extends BaseAdapter<WidgetContent, List<WidgetData>, WidgetFn> {
    private static final String TAG = "StaggeredTabAdapter";

    /**
     * With exactly this many tabs the tab strip is hidden, and neither the listeners nor the tab
     * mediator are set up.
     */
    private static final int SINGLE_SIZE = 1;

    /**
     * In getHeight this is the navigation-bar deduction used in multi-window mode.
     */
    public static final int VIEW_HEIGHT_ZERO = 0;

    private WeakReference<Fragment> fragmentWeakReference;

    /**
     * True when at least one tab has a non-empty min title; then the subtitle view is shown on
     * every tab, else hidden on every tab.
     */
    private boolean hasMinTitle = true;

    /**
     * Null means no stickiness handling: resolveWhenTabIsNotSticky returns at once, and the
     * mediator updates are skipped.
     */
    private NestedMediator nestedMediator;

    /**
     * Page index chosen by the last bind; the delayed check in onViewAttachedToWindow reads it
     * about 100 ms later.
     */
    private int finalPos;

    private void connectViewPagerAndTabLayout(ViewPager2 mViewPager2, TabLayout mTabLayout) {
        // The previous mediator is kept under the R.id.layout_tab key; detaching it first stops a
        // rebind of the same holder from leaving two mediators attached.
        Object oldMediator = mTabLayout.getTag(R.id.layout_tab);
        if (oldMediator instanceof TabLayoutMediator) {
            ((TabLayoutMediator) oldMediator).detach();
        }
        // The mediator runs this callback for each tab it creates, and builds a fresh custom view
        // that starts in the unselected styles; the tab-selected listener swaps the styles later.
        TabLayoutMediator mediator = new TabLayoutMediator(mTabLayout, mViewPager2, (tab, position) -> {
            View customView =
                    ViewUtils.inflate(R.layout.staggered_tab_title_layout, null);
            TextView titleTv =
                    ViewUtils.findViewById(customView, R.id.staggered_title, EmuiTextView.class);
            // The position comes from the pager adapter, whose count is the size of getData(), so
            // the index is in range of the same list.
            WidgetData widgetData = getCurrentWidgetDate(position);
            String title = getTabTitle(widgetData);
            if (titleTv != null) {
                titleTv.setText(title);
                titleTv.setTextAppearance(R.style.tabLayout_text_title_unselected);
                titleTv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                titleTv.setSingleLine(true);
            }

            EmuiTextView subTitleTv =
                    ViewUtils.findViewById(customView, R.id.staggered_subtitle, EmuiTextView.class);
            if (subTitleTv != null) {
                String minTitle = getTabSubTitle(widgetData);
                // Example: min titles "" and "new" make hasMinTitle true, so the first tab shows a
                // visible subtitle with empty text.
                if (hasMinTitle) {
                    ViewUtils.setVisibility(subTitleTv, View.VISIBLE);
                    ViewUtils.setText(subTitleTv, minTitle);
                } else {
                    ViewUtils.setVisibility(subTitleTv, View.GONE);
                }
                subTitleTv.setTextAppearance(R.style.tabLayout_text_subtitle_unselected);
            }
            tab.setCustomView(customView);
        });
        mediator.attach();
        // Keyed tags are separate from the plain tag, so this mediator does not overwrite the
        // listener marker set by registerViewPagerPageChangedListener.
        mTabLayout.setTag(R.id.layout_tab, mediator);
    }

    /**
     * Position of the host tab fragment as recorded in the content; 0 when no content is bound.
     */
    private int getCurrentPos() {
        if (contentType == null) {
            return 0;
        }
        return contentType.getCurrentFragmentPos();
    }

    /**
     * Starts from the available screen height and subtracts the search, top tab and MainActivity
     * bottom-navigation heights (the last is 0 on a second-level page). Then, by the flags, it
     * also subtracts the navigation bar and the HwTools.getDisplayHeight value. Example: screen
     * 2000, search 100, top tab 0, bottom 150, hasBottomTab false, status bar shown, display
     * height 80 gives 2000 - 100 - 0 - 150 - 80 = 1670.
     */
    private int getHeight(View view, @NonNull MainActivity mainActivity,
                          boolean hasBottomTab, boolean isStatusBarShow, int topTabHeight, int searchHeight) {
        int realBottomTabHeight = mainActivity.getBottomNavigationHeight();
        if (contentType != null && contentType.isSecondPage()) {
            // 传 是二级页面使用时， 则物理底部tab直接置空，默认0
            realBottomTabHeight = 0;
        }
        // When the system navigation bar is not in its normal state, its height is never
        // subtracted.
        if (!hasBottomTab) {
            return !isStatusBarShow ? (DeviceScreenUtil.getAvailableScreenHeight()
                    - searchHeight - topTabHeight - realBottomTabHeight)
                    : DeviceScreenUtil.getAvailableScreenHeight() - searchHeight - realBottomTabHeight
                    - topTabHeight - HwTools.getDisplayHeight(view.getContext());
        } else {
            if (!isStatusBarShow) {
                return DeviceScreenUtil.getAvailableScreenHeight() - searchHeight - realBottomTabHeight
                        - topTabHeight - SysUtils.getNavigationBarHeight(view.getContext());
            }
            // 多窗模式下不扣除导航栏高度
            int currentNaviBarHeight = SysUtils.getNavigationBarHeight(view.getContext());
            // Example: in multi-window mode with a 120 px navigation bar, 0 is subtracted instead
            // of 120.
            int reKonHeight = mainActivity.isInMultiWindowMode() ? VIEW_HEIGHT_ZERO : currentNaviBarHeight;
            return DeviceScreenUtil.getAvailableScreenHeight() - searchHeight - realBottomTabHeight
                    - reKonHeight
                    - topTabHeight - HwTools.getDisplayHeight(view.getContext());
        }
    }

    /**
     * The argument is not used: the host is found by the content's tab id in the top activity's
     * support fragment manager, and null is returned when no content is bound.
     */
    private Fragment getParentFragment(int currentItem) {
        if (contentType == null) {
            return null;
        }
        return FragmentUtils.findSupportFragment((FragmentActivity) BaseActivity.getTopActivity(),
                contentType.getTabId());
    }

    /**
     * Looks in the host's child fragment manager for tag "f" + pos, the tag FragmentStateAdapter
     * gives a page under default item ids. Returns null when the host is missing or not added; a
     * page the pager has not created yet is not found.
     */
    private StaggeredFragment getStaggeredFragmentInPos(int pos, Fragment curFragment) {
        if (curFragment == null || !curFragment.isAdded()) {
            Logger.warn(TAG, "resolveWhenTabIsNotSticky: curFragment is invalid");
            return null;
        }
        Logger.debug(TAG, "notifyUi: curFragment：" + curFragment);
        StaggeredFragment fragment = ClassCastUtils.cast(Optional.of(curFragment)
                .map(Fragment::getChildFragmentManager)
                .map(fm -> fm.findFragmentByTag("f" + pos)).get(), StaggeredFragment.class);
        return fragment;
    }

    /**
     * The view's plain tag is used as a marker, so listeners are added only the first time a given
     * ViewPager2 and TabLayout are bound. Both closures keep the curFragment passed on that first
     * call.
     */
    private void registerViewPagerPageChangedListener(@NonNull ViewPager2 mViewPager2,
                                                      @NonNull TabLayout mTabLayout, @NonNull Fragment curFragment) {
        if (mViewPager2.getTag() == null) {
            ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    // The index is stored on the host tab fragment, so a later bind restores the
                    // same page through getPageIndex.
                    Optional.ofNullable(ClassCastUtils.cast(curFragment, BaseTabFragment.class))
                            .ifPresent(fragment -> {
                                Logger.debug(TAG, "onPageSelected, fragment: " + fragment + position);
                                fragment.setPageIndex(position);
                            });
                    WidgetData data = Optional.ofNullable(getData())
                            .map(tabs -> ArrayUtils.getListOrDefault(tabs, position, null)).get();
                    String itemTitle = Optional.ofNullable(data).map(WidgetData::getTitle).get();
                    // Nothing is reported for a position with no data or with an empty title.
                    if (null == data || !StringUtils.isNotEmpty(itemTitle)) {
                        return;
                    }
                    Activity activity = BaseActivity.getTopActivity();
                    // 当前所在的Activity名
                    String pageName = null == activity ? null : activity.getClass().getName();
                    // 瀑布流Fragment名
                    String fragment = StaggeredFragment.class.getName();
                    // LinkedHashMap keeps the report keys in insertion order.
                    LinkedHashMap<String, String> reportMap = new LinkedHashMap<>(1);
                    // 组件参数
                    String widgetId = "";
                    String widgetTitle = "";
                    String widgetSubHead = "";
                    if (contentType != null) {
                        widgetId = String.valueOf(contentType.getId());
                        widgetTitle = contentType.getTitle();
                        widgetSubHead = contentType.getSubHead();
                        // pageName is reported only when content is bound; the widget fields then
                        // fall back to empty strings.
                        reportMap.put("pageName", contentType.getPageName());
                    }
                    reportMap.put("widgetId", widgetId);
                    reportMap.put("widgetTitle", widgetTitle);
                    reportMap.put("widgetSubHead", widgetSubHead);
                    // Tab页参数
                    String positionId = Optional.ofNullable(data).map(position1 -> {
                        // 点击点位Type1，上报点位ID字段为Url
                        if (PublicServiceUtil.isPositionTypeOneSafe(position1)) {
                            return position1.getWebUrls();
                        } else {
                            return position1.getPositionId();
                        }
                    }).get();
                    reportMap.put("itemId", positionId);
                    reportMap.put("strateid", data.getId());
                    reportMap.put("tacticsid", data.getStrategy().getId());
                    reportMap.put("itemTitle", itemTitle);
                    // One tab-change event is sent for each accepted page selection, carrying the
                    // widget, tab and strategy fields gathered above.
                    ReportEventUtil.reportEventData("evtWaterFallDoubleFlowTabChanged",
                            pageName, fragment, reportMap);
                }
            };
            // Stored as the marker checked above, before the callback is registered.
            mViewPager2.setTag(pageChangeCallback);
            mViewPager2.registerOnPageChangeCallback(pageChangeCallback);
        }

        if (mTabLayout.getTag() == null) {
            TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(@NonNull TabLayout.Tab tab) {
                    Logger.debug(TAG, "onTabSelected: " + tab.getPosition());
                    resolveWhenTabIsNotSticky(tab.getPosition(), curFragment);
                    View view = tab.getCustomView();
                    if (view != null) {
                        EmuiTextView mainTitle = ViewUtils.findViewById(view, R.id.staggered_title,
                                EmuiTextView.class);
                        Optional.of(mainTitle).ifPresent(
                                textView -> textView.setTextAppearance(R.style.tabLayout_text_title_selected));
                        EmuiTextView mainSubTitle = ViewUtils.findViewById(view,
                                R.id.staggered_subtitle, EmuiTextView.class);
                        Optional.of(mainSubTitle).ifPresent(
                                textView -> textView.setTextAppearance(R.style.tabLayout_text_subtitle_selected));
                    }
                }

                @Override
                public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                    View view = tab.getCustomView();
                    if (view != null) {
                        EmuiTextView mainTitle = ViewUtils.findViewById(view, R.id.staggered_title,
                                EmuiTextView.class);
                        Optional.of(mainTitle).ifPresent(
                                textView -> textView.setTextAppearance(R.style.tabLayout_text_title_unselected));
                        EmuiTextView mainSubTitle = ViewUtils.findViewById(view,
                                R.id.staggered_subtitle, EmuiTextView.class);
                        Optional.of(mainSubTitle).ifPresent(
                                textView -> textView.setTextAppearance(R.style.tabLayout_text_subtitle_unselected));
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            };
            mTabLayout.setTag(onTabSelectedListener);
            mTabLayout.addOnTabSelectedListener(onTabSelectedListener);
        }
    }

    /**
     * Builds the widget map asynchronously from the content and this adapter's data position, and
     * sends evtWidgetDisplay when it resolves; this runs on every bind.
     */
    private void reportEventData() {
        if (contentType == null) {
            Logger.warn(TAG, "reportEventData: content is null!");
            return;
        }
        ReportEventUtil.buildWidgetMapPromiseDefault(contentType, getDataPosition())
                .thenAccept(dataMap -> ReportEventUtil
                        .reportEventData("evtWidgetDisplay", contentType.getActivity(),
                                contentType.getFragment(), dataMap.getResult()));
    }

    /**
     * Sets the row height so the pager fills the screen left over by the heights passed to
     * getHeight. The top tab height counts only when the host is a BaseTabFragment at a position
     * other than 0. The search height counts for a MainSubTabFragment host, or for a
     * CommonSubTabFragment whose CommonTabFragment parent has showSearch true.
     */
    private void resetTabPagerHeight(@NonNull RecyclerView.ViewHolder holder, @NonNull MainActivity mainActivity,
                                     boolean hasBottomTab, boolean isStatusBarShow) {
        if (mainActivity == null || contentType == null) {
            return;
        }
        Logger.debug(TAG, "navigationBarVisible:  " + " " + hasBottomTab + " " + " isStatusBarVisible "
                + isStatusBarShow);
        Logger.debug(TAG, " ScreenHeight: " + DeviceScreenUtil.getAvailableScreenHeight()
                + " getBottomHeight:  " + mainActivity.getBottomNavigationHeight() + "NavigationBarHeight:  "
                + SysUtils.getNavigationBarHeight(holder.itemView.getContext()) + "StatusBarHeight: "
                + HwTools.getDisplayHeight(holder.itemView.getContext()));
        int screenHeightReal = DeviceScreenUtil.getAvailableScreenHeight();
        // A zero screen height leaves the current row height as it is.
        if (screenHeightReal == 0) {
            Logger.debug(TAG, "screenHeightReal: 0  ");
            return;
        }
        Fragment fragment = getParentFragment(contentType.getCurrentFragmentPos());
        Logger.debug(TAG, "fragment: " + contentType.getFragment() + " index: " + contentType
                .getCurrentFragmentPos());
        BaseTabFragment baseTabFragment = ClassCastUtils.cast(fragment, BaseTabFragment.class);
        int topTabTotalHeight = Optional.ofNullable(baseTabFragment).map(topTabFragment -> {
            if (contentType.getCurrentFragmentPos() == 0) {
                Logger.debug(TAG, " topTab: ");
                return 0;
            } else {
                return ResUtils.getDimensionPixelSize(R.dimen.top_tab_height);
            }
        }).orElse(0);
        Logger.debug(TAG, " topTab: " + topTabTotalHeight);
        boolean isRealSearchShow = false;
        if (baseTabFragment instanceof CommonSubTabFragment) {
            Fragment parent = ((CommonSubTabFragment) baseTabFragment).getParentFragment();
            if (parent instanceof CommonTabFragment) {
                Boolean showSearch = ((CommonTabFragment) parent).getViewModel().mHeadComponent.getShowSearch()
                        .getValue();
                // A null LiveData value counts as search hidden.
                isRealSearchShow = showSearch != null && showSearch;
            }
        }
        if (baseTabFragment instanceof MainSubTabFragment) {
            isRealSearchShow = true;
        }
        int searchLayoutHeight = isRealSearchShow ? ResUtils
                .getDimensionPixelSize(R.dimen.isw_home_page_search_height) : 0;
        int resetHeight = getHeight(holder.itemView, mainActivity, hasBottomTab, isStatusBarShow, topTabTotalHeight,
                searchLayoutHeight);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Clamped at 0 because negative layout heights are read as MATCH_PARENT (-1) or
        // WRAP_CONTENT (-2).
        layoutParams.height = Math.max(resetHeight, 0);
        holder.itemView.setLayoutParams(layoutParams);
    }

    /**
     * Acts only when a mediator exists and reports not sticky; then the page at pos is scrolled to
     * top, provided it can be found.
     */
    private void resolveWhenTabIsNotSticky(int pos, Fragment parentFragment) {
        if (nestedMediator == null || nestedMediator.isStickyNow()) {
            return;
        }
        Logger.debug(TAG, "It is not sticky now, should scroll to top");
        if (parentFragment == null || !parentFragment.isAdded()) {
            Logger.warn(TAG, "resolveWhenTabIsNotSticky: curFragment is invalid");
            return;
        }
        Logger.debug(TAG, "will scroll");
        Optional.of(getStaggeredFragmentInPos(pos, parentFragment)).ifPresent(StaggeredFragment::scrollToTop);
    }

    /**
     * Writes the state both into the tab's WidgetData, where notifyUi reads it on the next call,
     * and into the page fragment.
     */
    private void updateCurFragmentState(int curFragmentPos, @NonNull StaggeredFragment curFragment,
                                        int staggeredTabState) {
        Optional.of(ArrayUtils.getListOrDefault(getData(), curFragmentPos, null))
                .ifPresent(widgetData -> {
                    Logger.debug(TAG,
                            "updateCurFragmentState update state: index: " + curFragmentPos
                                    + " state: " + staggeredTabState);
                    widgetData.setStaggeredTabState(staggeredTabState);
                });
        curFragment.setCurState(staggeredTabState);
    }

    /**
     * Called when data for page pos has loaded. finishLoadData runs first in both branches. The
     * tab's staggeredTabState decides the view: null becomes -1, and only 0 shows the list; any
     * other code shows the prompt layout. Example: state null gives code -1, so the prompt is
     * shown and -1 is stored on the data and the fragment.
     */
    public void notifyUi(int pos) {
        Logger.debug(TAG, "notify ui");
        int curFragmentPos = getCurrentPos();
        Fragment parentFragment = getParentFragment(curFragmentPos);
        StaggeredFragment staggeredFragment = getStaggeredFragmentInPos(pos, parentFragment);
        if (staggeredFragment == null) {
            Logger.warn(TAG, "notifyUi: fragment is null");
            return;
        }
        staggeredFragment.finishLoadData();
        Integer staggeredTabState = Optional.of(contentType)
                .map(WidgetContent::getDataList)
                .map(list -> ArrayUtils.getListOrDefault(list, pos, null))
                .map(WidgetData::getStaggeredTabState)
                .get();
        int code = SafeUnBox.intOrDefault(staggeredTabState, -1);
        Logger.debug(TAG, "staggeredTabState: " + code);
        if (code != 0 || contentType == null) {
            Logger.debug(TAG, "notifyUi: show prompt view");
            updateCurFragmentState(pos, staggeredFragment, code);
            staggeredFragment.showPromptLayout();
            staggeredFragment.updatePromptLayout();
        } else {
            Logger.debug(TAG, "notifyUi: show staggered view");
            staggeredFragment.showStaggeredView();
            staggeredFragment.setWidgetContent(contentType);
            // The fragment's state is read before updateCurFragmentState overwrites it with 0; a
            // state of 1 means a full bindData, any other value only refreshes the list.
            if (staggeredFragment.getCurState() == 1) {
                Logger.debug(TAG, "init rv and rebind data");
                staggeredFragment.bindData();
            } else {
                Logger.debug(TAG, "rebind data");
                staggeredFragment.updateWaterListView();
            }
            updateCurFragmentState(pos, staggeredFragment, code);
        }
    }

    public void notifyUiLoadMoreFailed(int pos) {
        Logger.debug(TAG, "notifyUiLoadMoreFailed: ");
        // Ends the page's load-more state after a failure; nothing happens if the page cannot be
        // found.
        Optional.of(getStaggeredFragmentInPos(pos, getParentFragment(getCurrentPos())))
                .ifPresent(StaggeredFragment::finishLoadData);
    }

    public void notifyUiWithNoMoreData(int pos) {
        Logger.debug(TAG, "notifyUiWithNoMoreData: ");
        // Marks the page as having no more data, when it can be found.
        Optional.of(getStaggeredFragmentInPos(pos, getParentFragment(getCurrentPos()))).ifPresent(
                StaggeredFragment::finishNoMore);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A linear layout helper with start and end margins from the ring-screen padding, and no
        // top or bottom margin.
        int margin = RingScreenUtils.getInstance().getPadding();
        MarginLayoutHelper marginLayoutHelper = new LinearLayoutHelper();
        marginLayoutHelper.setMargin(margin, 0, margin, 0);
        return marginLayoutHelper;
    }

    @Override
    public List<WidgetData> getDataFromContent(@NonNull WidgetContent content) {
        // hasMinTitle is recomputed on every call, so an empty list sets it false. Example: titles
        // with min titles "", null, "x" set it true.
        List<WidgetData> tabs = content.getDataList();
        hasMinTitle = false;
        for (int i = 0; i < tabs.size(); i++) {
            if (StringUtils.isNotEmpty(tabs.get(i).getMinTitle())) {
                hasMinTitle = true;
            }
        }
        return content.getDataList();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        Logger.debug(TAG, "onBindViewHolder: ");
        MainActivity mainActivity = ClassCastUtils.cast(ViewUtils.getActivity(holder.itemView), MainActivity.class);
        if (mainActivity == null) {
            Logger.debug(TAG, "environment is not supported");
            return;
        }
        ViewPager2 mViewPager2 = ViewUtils.findViewById(holder.itemView, R.id.view_pager, ViewPager2.class);
        TabLayoutEx mTabLayout = holder.itemView.findViewById(R.id.layout_tab);
        if (mViewPager2 == null || mTabLayout == null) {
            Logger.debug(TAG, "viewPager or tabLayout is null");
            return;
        }

        // Passed to getHeight as hasBottomTab; it decides whether the navigation bar height is
        // subtracted.
        boolean hasBottomTab = SysUtils.isNavigationBarNormal(holder.itemView.getContext());
        boolean isStatusBarShow = isStatusBarShown();
        resetTabPagerHeight(holder, mainActivity, hasBottomTab, isStatusBarShow);

        int tabCount = ArrayUtils.sizeOrZero(getData());
        Logger.info(TAG, "tab size is " + tabCount);
        boolean isSingleTab = tabCount == SINGLE_SIZE;
        if (isSingleTab) {
            ViewUtils.setVisibility(mTabLayout, View.GONE);
        } else {
            ViewUtils.setVisibility(mTabLayout, View.VISIBLE);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mTabLayout.getLayoutParams();
            // On a pad device in this mode the tab strip uses the grid margin, with zero content
            // start, content end and indicator padding.
            if (DeviceUtils.isPadDeviceInMode(ContextUtils.getAppContext())) {
                lp.setMarginStart(GridUtils.getGridMargin());
                lp.setMarginEnd(GridUtils.getGridMargin());
                mTabLayout.setContentEnd(0, false);
                mTabLayout.setContentStart(0);
                mTabLayout.setIndicatorPadding(0);
            }
            mTabLayout.setLayoutParams(lp);
        }

        // With no content the row is still sized and the tab strip set, but no pages are created.
        if (contentType == null) {
            return;
        }

        Fragment curChildFragment = FragmentUtils.findSupportFragment(holder.itemView, contentType.getTabId());
        Logger.debug(TAG, "tabId:" + contentType.getTabId());
        if (curChildFragment == null) {
            Logger.warn(TAG, "curChildFragment is null");
            return;
        }
        // The host must be added, because the pager adapter places its pages in the host's child
        // fragment manager.
        if (!curChildFragment.isAdded()) {
            Logger.warn(TAG, "curChildFragment is not added");
            return;
        }
        // 设置Adapter
        setupViewPagerAdapter(curChildFragment, mViewPager2);
        if (!isSingleTab) {
            registerViewPagerPageChangedListener(mViewPager2, mTabLayout, curChildFragment);
        }
        if (!isSingleTab) {
            connectViewPagerAndTabLayout(mViewPager2, mTabLayout);
        }

        // Either force flag resets to the first page, and both are cleared so only this bind uses
        // them.
        if (MainTabFragment.isForceShowTab() || CommonTabFragment.isSwitchFlag()) {
            finalPos = 0;
            CommonTabFragment.setSwitchFlag(false);
            MainTabFragment.setForceShowTab(false);
        } else {
            finalPos = Optional.ofNullable(ClassCastUtils.cast(curChildFragment, BaseTabFragment.class))
                    .map(BaseTabFragment::getPageIndex).orElse(0);
        }
        // 放在viewPager.post里
        mViewPager2.post(() -> mViewPager2.setCurrentItem(finalPos, false));
        // One page on each side is kept alive, so notifyUi can also find neighbouring pages by
        // tag.
        mViewPager2.setOffscreenPageLimit(1);

        Optional.of(nestedMediator).ifPresent(mediator -> mediator.updateLastItemView(holder.itemView));
        reportEventData();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Logger.debug(TAG, "onCreateViewHolder: ");
        // requireNonNull makes a null holder from BaseViewHolder.get fail here with
        // NullPointerException, not later in binding.
        return Objects.requireNonNull(BaseViewHolder.get(parent, R.layout.staggered_pager));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // 延迟后，在首个页签时处理非吸顶状态
        ThreadUtils.runOnUiThreadDelayed(() -> {
            if (finalPos == 0) {
                Optional.ofNullable(getParentFragment(finalPos)).ifPresent(curFragment -> {
                    Logger.debug(TAG, "resolveWhenTabIsNotSticky: 0 ");
                    resolveWhenTabIsNotSticky(finalPos, curFragment);
                });
            }
        }, 100);
    }

    private WidgetData getCurrentWidgetDate(int position) {
        // list.get throws for a position outside the data list; callers pass pager positions below
        // its size.
        return Optional.of(getData()).map(list -> list.get(position)).get();
    }

    private String getTabSubTitle(WidgetData widgetData) {
        // The min title is trimmed before it is shown as the subtitle.
        return Optional.of(widgetData).map(data -> StringUtils.trimToEmpty(data.getMinTitle())).get();
    }

    private String getTabTitle(WidgetData widgetData) {
        // The title is trimmed before it is shown on the tab.
        return Optional.of(widgetData).map(data -> StringUtils.trimToEmpty(data.getTitle())).get();
    }

    private Action1<ViewGroup> getUpdateRecyclerViewAction() {
        // Given to each page so it can pass its view group to the mediator, which updates the
        // child RecyclerView it tracks for nested scrolling.
        return viewGroup -> Optional.of(nestedMediator)
                .ifPresent(mediator -> mediator.updateChildRecyclerView(viewGroup));
    }

    private void setupViewPagerAdapter(@NonNull Fragment curFragment, @NonNull ViewPager2 viewPager2) {
        // The adapter is owned by the host fragment, so pages live in its child fragment manager,
        // where getStaggeredFragmentInPos looks for them.
        FragmentStateAdapter pagerAdapter = new FragmentStateAdapter(curFragment) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                Logger.debug(TAG, " curFragment: " + curFragment + " ");
                StaggeredFragment staggeredFragment = new StaggeredFragment();
                staggeredFragment.setIndex(position);
                staggeredFragment.setUpdateRecyclerViewAction(getUpdateRecyclerViewAction());
                staggeredFragment.setClickAction(getOnClickAction());
                staggeredFragment.setWidgetContent(contentType);
                return staggeredFragment;
            }

            @Override
            public int getItemCount() {
                // The count is read from getData() on each call, so it follows the data last
                // bound.
                return ArrayUtils.sizeOrZero(getData());
            }
        };
        viewPager2.setAdapter(pagerAdapter);
    }

    public boolean isStatusBarShown() {
        // Always true here; as a public non-final method it can be overridden to select the
        // getHeight branches that skip the status-bar deduction.
        return true;
    }

    public void setNestedMediator(NestedMediator nestedMediator) {
        this.nestedMediator = nestedMediator;
    }
}
