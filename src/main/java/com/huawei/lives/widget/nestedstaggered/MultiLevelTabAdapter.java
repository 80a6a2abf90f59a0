/*
 * Shows a widget's list of items as a row of tabs over a ViewPager2 of pages, one
 * MultiLevelItemFragment per item, placed in a single-row vlayout section. When a row is bound,
 * the adapter looks up the host tab fragment by the widget's tab id and builds a fragment-backed
 * pager adapter on it. It attaches one page-change callback and one tab listener per view, marked
 * through view tags, and links tabs to pages with a TabLayoutMediator. It then restores the saved
 * page index and sends display and tab-change report events. The fields fragmentWeakReference and
 * finalPos are written at bind time and read later by the delayed attach check.
 */
package com.huawei.lives.widget.nestedstaggered;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.lives.R;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.fragment.BaseTabFragment;
import com.huawei.lives.ui.fragment.CommonTabFragment;
import com.huawei.lives.ui.fragment.MainTabFragment;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.TabLayoutEx;
import com.huawei.lives.widget.component.base.BaseAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.lives.widget.util.FragmentUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public class MultiLevelTabAdapter extends BaseAdapter<WidgetContent, List<WidgetData>, WidgetFn> {

    private static final String TAG = "MultiLevelTabAdapter";

    /**
     * Tab count at which the tab strip is hidden; onBindViewHolder compares it with the data size,
     * so only an empty list hides the tabs.
     */
    private static final int SINGLE_SIZE = 0;

    /**
     * Host fragment found in the last bind, held weakly so the adapter does not keep it alive;
     * onViewAttachedToWindow reads it after a delay.
     */
    private WeakReference<Fragment> fragmentWeakReference;

    private NestedMediator nestedMediator;

    /**
     * Whether any item has a non-empty minTitle; recomputed by getDataFromContent and read when
     * tab views are built, so every tab shows a subtitle row or none does.
     */
    private boolean hasMinTitle = true;

    /**
     * Page chosen in the last bind; the posted setCurrentItem and the attach-time check both read
     * this shared value instead of a local copy.
     */
    private int finalPos;

    /**
     * True only when page is non-empty and equals the content's fragment name, e.g. page "home"
     * with fragment "home" gives true; a null content or empty fragment name gives false.
     */
    public boolean isPageType(String page) {
        if (TextUtils.isEmpty(page)) {
            return false;
        }

        if (contentType == null) {
            return false;
        }

        if (TextUtils.isEmpty(contentType.getFragment())) {
            return false;
        }

        return page.equals(contentType.getFragment());
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // 获取需要边距（只修改左右边距，上下内间距设置为0即可）
        int margin = RingScreenUtils.getInstance().getPadding();
        // Only the left and right margins come from the ring-screen padding; top and bottom stay
        // 0.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMargin(margin, 0, margin, 0);
        return linearLayoutHelper;
    }

    @Override
    public List<WidgetData> getDataFromContent(@NonNull WidgetContent widgetContent) {
        List<WidgetData> tabDatas = widgetContent.getDataList();
        // Reset first, so a new content with no minTitle clears the flag left by an earlier one.
        hasMinTitle = false;
        // The loop does not stop at the first match; e.g. minTitles ["", "x", ""] end with the
        // flag true.
        for (int index = 0; index < tabDatas.size(); index++) {
            if (StringUtils.isNotEmpty(tabDatas.get(index).getMinTitle())) {
                hasMinTitle = true;
            }
        }
        return widgetContent.getDataList();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        Logger.debugObject(TAG, "onBindViewHolder: ");
        // Binding goes ahead only inside MainActivity whose tab fragment at -1 is attached;
        // otherwise the row keeps whatever state it had before.
        MainActivity mainActivity = ClassCastUtils.cast(ViewUtils.getActivity(holder.itemView),
                MainActivity.class);
        if (mainActivity == null || mainActivity.getTabFragmentAt(-1) == null
                || !mainActivity.getTabFragmentAt(-1).isAdded()) {
            Logger.debugObject(TAG, "environment is not supported");
            return;
        }
        // 初始化viewpager2和tab数据
        ViewPager2 viewPager = ViewUtils.findViewById(holder.itemView, R.id.view_pager,
                ViewPager2.class);
        TabLayoutEx tabLayout = holder.itemView.findViewById(R.id.layout_tab);
        if (viewPager == null || tabLayout == null) {
            Logger.debugObject(TAG, "viewPager or tabLayout is null");
            return;
        }
        int size = ArrayUtils.sizeOrZero(getData());
        Logger.info(TAG, "tab size is " + size);
        Logger.debugObject(TAG, "fragment: " + contentType.getFragment());
        // The pager's fragments must belong to the fragment whose tab id matches this widget;
        // without an attached one the tabs are hidden and no pager adapter is set.
        Fragment curChildFragment = FragmentUtils.findSupportFragment(holder.itemView, contentType.getTabId());
        // Stored before the null check, so a failed lookup also clears the reference that the
        // attach check uses.
        fragmentWeakReference = new WeakReference<>(curChildFragment);
        if (curChildFragment == null) {
            Logger.warn(TAG, "curChildFragment is null");
            ViewUtils.setVisibility(tabLayout, View.GONE);
            return;
        }
        if (!curChildFragment.isAdded()) {
            Logger.warn(TAG, "curChildFragment is not added");
            ViewUtils.setVisibility(tabLayout, View.GONE);
            return;
        }
        Logger.debugObject(TAG, "curChildFragment: " + curChildFragment);
        // 用于判断tab数量是否为0，为0的话隐藏tab。
        boolean tabSizeChecker = size == SINGLE_SIZE;
        if (tabSizeChecker) {
            ViewUtils.setVisibility(tabLayout, View.GONE);
        } else {
            ViewUtils.setVisibility(tabLayout, View.VISIBLE);
            // On a pad the tab strip lines up with the grid margins and drops its own content and
            // indicator padding; on other devices the existing params are reapplied as they are.
            ViewGroup.MarginLayoutParams mlps = (ViewGroup.MarginLayoutParams) tabLayout.getLayoutParams();
            if (DeviceUtils.isPadDeviceInMode(ContextUtils.getAppContext())) {
                mlps.setMarginStart(GridUtils.getGridMargin());
                mlps.setMarginEnd(GridUtils.getGridMargin());
                tabLayout.setContentEnd(0, false);
                tabLayout.setContentStart(0);
                tabLayout.setIndicatorPadding(0);
            }
            tabLayout.setLayoutParams(mlps);
        }
        // A new pager adapter is set on every bind, so the page count follows the current data.
        setupViewPagerAdapter(curChildFragment, viewPager);
        if (!tabSizeChecker) {
            // 给viewpager添加page变化的监听，同时tabLayout的监听器也必须只注册一遍
            registerViewPagerPageChangedListener(viewPager, tabLayout, curChildFragment);
        }
        if (!tabSizeChecker) {
            //关联tab和viewpager以及显示文字信息
            connectViewPagerAndTabLayout(viewPager, tabLayout);
        }
        // A forced show or a switch flag resets to the first tab and clears both flags, so the
        // next bind goes back to the page index that BaseTabFragment saved in onPageSelected.
        if (MainTabFragment.isForceShowTab() || CommonTabFragment.isSwitchFlag()) {
            // 锁定到第一个tab页
            finalPos = 0;
            CommonTabFragment.setSwitchFlag(false);
            MainTabFragment.setForceShowTab(false);
        } else {
            finalPos = Optional.ofNullable(ClassCastUtils.cast(curChildFragment, BaseTabFragment.class))
                    .map(BaseTabFragment::getPageIndex)
                    .orElse(0);
        }
        // Posted so the page is set after the new adapter has been applied to the pager; false
        // jumps there without a scroll animation.
        viewPager.post(() -> viewPager.setCurrentItem(finalPos, false));
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        Optional.of(nestedMediator).ifPresent(v -> v.updateLastItemView(holder.itemView));
        // 埋点
        reportEventData();
    }

    /**
     * Falls back to 0 when there is no content; otherwise returns the content's stored fragment
     * position.
     */
    private int getCurrentPos() {
        if (contentType == null) {
            return 0;
        }
        return contentType.getCurrentFragmentPos();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Logger.debugObject(TAG, "onCreateViewHolder: ");
        BaseViewHolder metaViewHolder =
                BaseViewHolder.get(parent, R.layout.multile_level_staggered_pager);
        // Creation fails at once if the layout could not be inflated.
        Objects.requireNonNull(metaViewHolder);
        // The row is hidden when there is no data at the time it is created.
        if (getData() == null || getData().isEmpty()) {
            metaViewHolder.itemView.setVisibility(View.GONE);
        }
        return metaViewHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Runs 100 ms after attach and only when the last bind chose the first page; it then
        // applies the sticky check for page 0 to the host fragment if that fragment is still
        // reachable and is a BaseTabFragment.
        ThreadUtils.runOnUiThreadDelayed(() -> {
            if (finalPos != 0) {
                return;
            }
            if (fragmentWeakReference == null) {
                Logger.info(TAG, "fragmentWeakReference is null");
                return;
            }
            Optional.ofNullable(ClassCastUtils.cast(fragmentWeakReference.get(), BaseTabFragment.class))
                    .ifPresent(baseTabFragment -> {
                        Logger.debugObject(TAG, "resolveWhenTabIsNotSticky: 0 ");
                        resolveWhenTabIsNotSticky(finalPos, baseTabFragment);
                    });
        }, 100L);
    }

    // 绑定tabLayout以及viewPager
    private void connectViewPagerAndTabLayout(ViewPager2 viewPager, TabLayout tabLayout) {
        // 给tabLayout和viewpager关联起来，关联之后，在点击tab的时候会跳转到对应的页面，同样的在viewpager页面切换的会切换tab的选中。
        Object oldMediator = tabLayout.getTag(R.id.layout_tab);
        // The mediator from an earlier bind is kept in the tab layout's keyed tag and detached
        // first, so two mediators never drive the same tabs.
        if (oldMediator instanceof TabLayoutMediator) {
            ((TabLayoutMediator) oldMediator).detach();
        }
        // The mediator calls this for each position up to the pager adapter's item count, which is
        // the data size, so getCurrentWidgetDate gets an index inside the list.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            // 设置tab标题，获取了数据中的标题名称
            View customView = ViewUtils.inflate(R.layout.staggered_tab_title_layout, null);
            EmuiTextView staggeredTabTitle =
                    ViewUtils.findViewById(customView, R.id.staggered_title, EmuiTextView.class);
            WidgetData currentWidgetData = getCurrentWidgetDate(position);
            String tabTitle = getTabTitle(currentWidgetData);
            if (staggeredTabTitle != null) {
                staggeredTabTitle.setText(tabTitle);
                // Every tab starts with the unselected styles; the selected style is set later by
                // the tab listener from registerViewPagerPageChangedListener.
                staggeredTabTitle.setTextAppearance(R.style.tabLayout_text_title_unselected);

                // 标题过长时单行显示并在末尾省略
                staggeredTabTitle.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                staggeredTabTitle.setSingleLine(true);
            }
            // 设置tab的副标题
            EmuiTextView subTitle =
                    ViewUtils.findViewById(customView, R.id.staggered_subtitle,
                            EmuiTextView.class);
            if (subTitle != null) {
                String subTabTitle = getTabSubTitle(currentWidgetData);
                if (hasMinTitle) {
                    ViewUtils.setVisibility(subTitle, View.VISIBLE);
                    ViewUtils.setText(subTitle, subTabTitle);
                } else {
                    ViewUtils.setVisibility(subTitle, View.GONE);
                }
                subTitle.setTextAppearance(R.style.tabLayout_text_subtitle_unselected);
            }
            tab.setCustomView(customView);
        });
        // Saved under the R.id.layout_tab key, separate from the plain tag that marks the tab
        // listener as registered.
        tabLayout.setTag(R.id.layout_tab, tabLayoutMediator);
        tabLayoutMediator.attach();
    }

    private WidgetData getCurrentWidgetDate(int position) {
        // Reads the item at position straight from the current data list.
        return Optional.of(getData()).map(v -> v.get(position)).get();
    }

    private String getTabSubTitle(WidgetData widgetData) {
        // A null minTitle comes back as an empty string, and surrounding spaces are trimmed.
        return Optional.of(widgetData).map(v -> StringUtils.trimToEmpty(v.getMinTitle())).get();
    }

    private String getTabTitle(WidgetData widgetData) {
        // Same trimming as the subtitle, applied to the title.
        return Optional.of(widgetData).map(v -> StringUtils.trimToEmpty(v.getTitle()))
                .get();
    }


    // 设置viewpager的adapter，创建了目标的fragment，具体的fragment
    private void setupViewPagerAdapter(@NonNull Fragment curFragment, @NonNull ViewPager2 viewPager) {
        // Built on the host fragment, so the page fragments live in that fragment's child fragment
        // manager and follow its lifecycle.
        viewPager.setAdapter(new FragmentStateAdapter(curFragment) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                Logger.debugObject(TAG, " curFragment: " + curFragment + " ");
                // Each page gets its index, the card click action and the whole widget content,
                // and picks its own item by index.
                MultiLevelItemFragment multiLevelItemFragment = new MultiLevelItemFragment();
                //用于fragment业务处理
                multiLevelItemFragment.setIndex(position);
                // 用于单个card的点击事件
                multiLevelItemFragment.setClickAction(getOnClickAction());
                // 给具体的Fragment设置所需的数据
                multiLevelItemFragment.setWidgetContent(contentType);
                return multiLevelItemFragment;
            }

            @Override
            public int getItemCount() {
                // Reads the live data size, so an empty or null list gives zero pages.
                return ArrayUtils.sizeOrZero(getData());
            }
        });
    }

    // 给viewpager2和tablayout添加监听器
    private void registerViewPagerPageChangedListener(@NonNull ViewPager2 viewPager,
                                                      @NonNull TabLayout tabLayout,
                                                      @NonNull Fragment curFragment) {
        // The untagged view tag marks that the callback is already registered; the callback keeps
        // the fragment from the first registration on later binds.
        if (viewPager.getTag() == null) {
            ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    Optional.ofNullable(ClassCastUtils.cast(curFragment,
                            BaseTabFragment.class)).ifPresent(currentFragment -> {
                        Logger.debugObject(TAG, "onPageSelected, fragment: " + currentFragment + position);
                        // Saving the index lets the next bind restore this page through finalPos.
                        currentFragment.setPageIndex(position);
                    });
                    WidgetData widgetData = Optional.ofNullable(getData())
                            .map(data -> ArrayUtils.getListOrDefault(data, position, null)).get();
                    String itemTitle = Optional.ofNullable(widgetData).map(WidgetData::getTitle).get();
                    // No report is sent when the position has no item or the item's title is
                    // empty.
                    if (widgetData == null || !StringUtils.isNotEmpty(itemTitle)) {
                        return;
                    }
                    // 埋点点击事件上报
                    Activity topActivity = BaseActivity.getTopActivity();
                    String activityName = topActivity == null ? null : topActivity.getClass().getName();
                    String fragmentName = MultiLevelItemFragment.class.getName();
                    LinkedHashMap<String, String> reportData = new LinkedHashMap<>(1);
                    String widgetId = "";
                    String widgetTitle = "";
                    String widgetSubHead = "";
                    // Without content the widget fields are sent as empty strings and pageName is
                    // left out; the LinkedHashMap keeps keys in insertion order.
                    if (contentType != null) {
                        widgetId = String.valueOf(contentType.getId());
                        widgetTitle = contentType.getTitle();
                        widgetSubHead = contentType.getSubHead();
                        reportData.put("pageName", contentType.getPageName());
                    }
                    reportData.put("widgetId", widgetId);
                    reportData.put("widgetTitle", widgetTitle);
                    reportData.put("widgetSubHead", widgetSubHead);
                    // Items whose position type passes the check report their web URLs as itemId;
                    // all others report their position id.
                    reportData.put("itemId", Optional
                            .ofNullable(widgetData)
                            .map(data -> PublicServiceUtil.isPositionTypeOneSafe(data) ? data.getWebUrls()
                                    : data.getPositionId())
                            .get());
                    reportData.put("strateid", widgetData.getId());
                    reportData.put("tacticsid", widgetData.getStrategy().getId());
                    reportData.put("itemTitle", itemTitle);
                    ReportEventUtil
                            .reportEventData("evtWaterFallDoubleFlowTabChanged",
                                    activityName, fragmentName, reportData);
                }
            };
            viewPager.setTag(changeCallback);
            viewPager.registerOnPageChangeCallback(changeCallback);
        }

        // Same tag-based guard as the pager callback, so the tab listener is added once per tab
        // layout view.
        if (tabLayout.getTag() == null) {
            // 给自定义的viewHolder中的tabLayout添加tab点击事件的监听器
            TabLayout.OnTabSelectedListener changeLister = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(@NonNull TabLayout.Tab tab) {
                    Logger.debugObject(TAG, "onTabSelected: " + tab.getPosition());
                    // Each selection runs the sticky check with the host fragment captured at
                    // registration.
                    resolveWhenTabIsNotSticky(tab.getPosition(), curFragment);
                    View tabLieView = tab.getCustomView();
                    // 设置tab的标题和副标题的选中样式
                    if (tabLieView != null) {
                        // The title and subtitle switch to the selected styles; onTabUnselected
                        // switches them back.
                        Optional.of(ViewUtils.findViewById(tabLieView, R.id.staggered_title,
                                EmuiTextView.class))
                                .ifPresent(textView ->
                                        textView.setTextAppearance(R.style.tabLayout_text_title_selected));
                        Optional.of(ViewUtils.findViewById(tabLieView, R.id.staggered_subtitle,
                                EmuiTextView.class))
                                .ifPresent(textView ->
                                        textView.setTextAppearance(R.style.tabLayout_text_subtitle_selected));
                    }
                }

                @Override
                public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                    View tabLieView = tab.getCustomView();
                    if (tabLieView != null) {
                        Optional.of(ViewUtils.findViewById(tabLieView, R.id.staggered_title, EmuiTextView.class))
                                .ifPresent(textView ->
                                        textView.setTextAppearance(R.style.tabLayout_text_title_unselected));
                        Optional.of(ViewUtils.findViewById(tabLieView, R.id.staggered_subtitle,
                                EmuiTextView.class))
                                .ifPresent(textView ->
                                        textView.setTextAppearance(R.style.tabLayout_text_subtitle_unselected));
                    }
                }


                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            };
            tabLayout.setTag(changeLister);
            tabLayout.addOnTabSelectedListener(changeLister);
        }
    }

    /**
     * Used by the sticky check and given the row's item view on each bind.
     */
    public void setNestedMediator(NestedMediator nestedMediator) {
        this.nestedMediator = nestedMediator;
    }

    private void reportEventData() {
        if (contentType == null) {
            Logger.warn(TAG, "reportEventData: content is null!");
            return;
        }
        // The widget map is built asynchronously from the content and its data position, and the
        // display event is sent once it is ready.
        ReportEventUtil.buildWidgetMapPromiseDefault(contentType, getDataPosition()).thenAccept(result -> {
            LinkedHashMap<String, String> map = result.getResult();
            ReportEventUtil
                    .reportEventData("evtWidgetDisplay", contentType.getActivity(),
                            contentType.getFragment(), map);
        });
    }

    private void resolveWhenTabIsNotSticky(int index, Fragment curFragment) {
        // Nothing happens when no mediator is set or the nested list is sticky now; otherwise the
        // host fragment's state is logged.
        if (nestedMediator == null || nestedMediator.isStickyNow()) {
            return;
        }
        Logger.debugObject(TAG, "It is not sticky now, should scroll to top");
        if (curFragment != null && curFragment.isAdded()) {
            Logger.debugObject(TAG, "will scroll");
        } else {
            Logger.warn(TAG, "resolveWhenTabIsNotSticky: curFragment is invalid");
        }
    }
}
