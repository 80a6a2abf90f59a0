/*
 * Renders a channel component as one row holding a swipeable pager of item grids, with a dot
 * indicator. onCreateViewHolder builds a ScrollChannelOneScreenAdapter from the current content
 * and data. It also records the selected page in a shared component map under a fixed key, where
 * page adapters and exposure reports read it. onBindViewHolder toggles the indicator and
 * repopulates the pager when the content object changed or a forced refresh is pending. It also
 * reports the component's display. getDataFromContent sets the content the pager starts with; when
 * the pager holds other content, the identity check on bind repopulates it.
 */
package com.huawei.lives.widget.component.subadapter;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.lives.R;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.DynamicHeightViewPager;
import com.huawei.lives.widget.component.ComponentView;
import com.huawei.lives.widget.component.base.BaseAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.lives.widget.emui.EmuiDotsPageIndicator;
import com.huawei.skytone.framework.concurrent.ReportExecutor;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.uikit.hwviewpager.widget.HwViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 频道分页适配器，一屏10个item（大字体下6个）
 *
 */
public class ScrollChannelSpanFiveAdapter extends BaseAdapter<WidgetContent, List<WidgetData>, WidgetFn> {
    private static final String TAG = "ScrollChannelSpanFiveAdapter";

    public static final int ONE_SCREEN_NUM = 10;     // 一屏10个item

    public static final int HUNG_ONE_SCREEN_NUM = 6; // 大字体下，一屏6个Item

    /**
     * One-shot flag set by setForceRefresh. onBindViewHolder consumes it only when no content
     * change already refreshed the pager and a pager adapter exists.
     */
    private boolean forceRefresh;
    /**
     * Content last passed to getDataFromContent; compared by identity against the pager adapter's
     * content on each bind.
     */
    private WidgetContent widgetContent;

    /**
     * Reads the page index stored by setCurrentPageIndex, falling back to 0 when no entry exists
     * or the stored text is not a number. It is static so ScrollChannelOneScreenAdapter can read
     * it while binding pages.
     */
    public static int getCurrentPageIndex() {
        String pageIndex = ComponentView.getComponentHashMap().get(String.valueOf(3012));
        if (pageIndex != null) {
            try {
                return Integer.parseInt(pageIndex);
            } catch (NumberFormatException e) {
                Logger.debug(TAG, "getCurrentPageIndex, catch NumberFormatException" + e.getMessage());
                Logger.error(TAG, "getCurrentPageIndex, catch NumberFormatException");
                return 0;
            }
        }
        return 0;
    }

    /**
     * 根据ViewPager的position获取当前页面item数据
     *
     * @param position ViewPager的position
     * @param size 首页频道页item个数
     * @return 首页频道页当前页item数据
     */
    private List<WidgetData> getDataList(int position, int size) {
        // Recomputes the trimmed list from getData on each call, which also re-tags item
        // positions. Example with 23 items and 10 per screen: 3 pages, and position 2 yields items
        // [20,23).
        List<WidgetData> widgetDataList = calculateData(getData());
        int pageCount = (int) Math.ceil((double) ArrayUtils.sizeOrZero(widgetDataList) / getScreenSpanSize());
        int startIndex  = position * size;
        if (position < pageCount - 1) {
            return widgetDataList.subList(startIndex, startIndex + size);
        } else {
            return widgetDataList.subList(startIndex, ArrayUtils.sizeOrZero(widgetDataList));
        }
    }

    /**
     * List.forEach needs API level 24 (N). Reports an exposure for each item of the given page
     * with this component's data position.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void reportWidItem(List<WidgetData> widgetDataList) {
        widgetDataList.forEach(widgetData -> ReportEventUtil
                .reportWidgetItemExpo(contentType, widgetData, getDataPosition()));
    }

    private void resetPageIndex() {
        Logger.debug(TAG, "resetPageIndex");
        // Called on each view holder creation, so readers of getCurrentPageIndex see page 0 for a
        // newly created pager.
        ComponentView.getComponentHashMap().put(String.valueOf(3012), String.valueOf(0));
    }

    private void setCurrentPageIndex(int position) {
        Logger.debug(TAG, "setCurrentPageIndex: " + position);
        ComponentView.getComponentHashMap().put(String.valueOf(3012), String.valueOf(position));
    }

    /**
     * 数据处理：
     * 1.最多显示4页
     * 2.为原始数据打上位置信息
     *
     * @param data 原始数据集
     * @return 处理后的数据集
     */
    public List<WidgetData> calculateData(List<WidgetData> data) {
        // Same trimming as ScrollChannelOneScreenAdapter.calculateData, at most four screens; e.g.
        // 45 items with 6 per screen in huge-font mode keep the first 24, each tagged with its
        // index.
        if (ArrayUtils.isNullOrEmpty(data)) {
            return new ArrayList<>();
        }
        int maxSize = getScreenSpanSize() * 4;
        List<WidgetData> newList;
        if (ArrayUtils.sizeOrZero(data) > maxSize) {
            newList = data.subList(0, maxSize);
        } else {
            newList = data;
        }
        for (int i = 0; i < ArrayUtils.sizeOrZero(newList); i++) {
            WidgetData widgetData = ArrayUtils.getListOrDefault(newList, i, null);
            if (widgetData != null) {
                widgetData.setFnPos(i);
            }
        }
        return newList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        MarginLayoutHelper layoutHelper = new LinearLayoutHelper();
        // The horizontal margin is the grid margin plus the ring-screen padding, applied on both
        // left and right; there is no vertical margin.
        int margin = GridUtils.getGridMargin() + RingScreenUtils.getInstance().getPadding();
        layoutHelper.setMargin(margin, 0, margin, 0);
        return layoutHelper;
    }

    @Override
    public List<WidgetData> getDataFromContent(@NonNull WidgetContent content) {
        // Stored before the size check, so empty content still replaces the field and is seen as
        // changed content on the next bind.
        widgetContent = content;
        List<WidgetData> data = content.getDataList();
        int dataSize = ArrayUtils.sizeOrZero(data);
        if (dataSize <= 0) {
            Logger.error(TAG, "getDataFromContent(), exception : size < = 0, size = " + dataSize);
            // Returns null rather than an empty list when the content has no data.
            return null;
        }
        return data;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
        Logger.info(TAG, "onBindViewHolder");
        if (viewHolder == null) {
            Logger.warn(TAG, "onBindViewHolder viewHolder is null.");
            return;
        }
        DynamicHeightViewPager channelPager = viewHolder.getView(R.id.channel_pager, DynamicHeightViewPager.class);
        if (channelPager == null) {
            Logger.warn(TAG, "onBindViewHolder channelPager is null.");
            return;
        }
        EmuiDotsPageIndicator pageIndicator = viewHolder
                .getView(R.id.channel_page_indicator, EmuiDotsPageIndicator.class);
        View emptyView = viewHolder.getView(R.id.channel_empty, View.class);
        // 查询数量
        int allNumber = ArrayUtils.sizeOrZero(getData());
        Logger.info(TAG, "channel allNum " + allNumber);

        // One screen or less needs no paging, so the indicator is hidden and the empty placeholder
        // shown; e.g. 10 items at 10 per screen hide it, 11 show it.
        if (allNumber <= getOneScreenNum()) {
            ViewUtils.setVisibility(pageIndicator, View.GONE);
            ViewUtils.setVisibility(emptyView, View.VISIBLE);
        } else {
            if (pageIndicator != null) {
                pageIndicator.setViewPager(channelPager);
            }
            // When the pager reports needAdjust, the indicator keeps its current visibility
            // instead of being forced visible.
            if (!channelPager.needAdjust()) {
                ViewUtils.setVisibility(pageIndicator, View.VISIBLE);
            }
            ViewUtils.setVisibility(emptyView, View.GONE);
        }
        boolean needUpdate = false;
        ScrollChannelOneScreenAdapter oneScreenAdapter = ClassCastUtils.cast(
                channelPager.getAdapter(), ScrollChannelOneScreenAdapter.class);
        // Identity check: a different content object, even with equal data, repopulates the pager
        // and returns it to page 0; mutating the same object does not.
        if (oneScreenAdapter != null && oneScreenAdapter.getWidgetContent() != widgetContent) {
            needUpdate = true;
            oneScreenAdapter.setContentData(widgetContent);
            oneScreenAdapter.setData(getData());
            oneScreenAdapter.notifyDataSetChanged();

            // 内容变化后回到首页
            channelPager.setCurrentItem(0);
        }

        // Skipped when the content change above already refreshed the pager; in that case
        // forceRefresh stays set for a later bind.
        if (!needUpdate && forceRefresh && oneScreenAdapter != null) {
            Logger.info(TAG, "forceRefresh benefitsView ");
            forceRefresh = false;
            oneScreenAdapter.notifyDataSetChanged();
        }
        // 首个位置上报组件曝光
        if (position == 0 && null != this.contentType) {
            // The display event is reported only from the first position and only when contentType
            // is set. The attribute map is built asynchronously and the event is sent when it
            // completes.
            ReportEventUtil.buildWidgetMapPromiseDefault(this.contentType, getDataPosition())
                    .thenAccept(linkedHashMapHhwReportAttr ->
                            ReportEventUtil.reportEventData("evtWidgetDisplay",
                                    this.contentType.getActivity(), this.contentType.getFragment(),
                                    linkedHashMapHhwReportAttr.getResult()));
        }
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        Logger.info(TAG, "onCreateViewHolder");
        BaseViewHolder viewHolder = BaseViewHolder.get(parent, R.layout.component_scroll_channel_span_five_layout);
        // A failed layout load ends here with a NullPointerException instead of failing later.
        Objects.requireNonNull(viewHolder);
        // Resets the shared page index before the new pager is attached, matching the pager
        // starting on page 0.
        resetPageIndex();
        DynamicHeightViewPager channelPager = viewHolder
                .getView(R.id.channel_pager, DynamicHeightViewPager.class);
        if (channelPager != null) {
            ScrollChannelOneScreenAdapter pagerAdapter = new ScrollChannelOneScreenAdapter();
            pagerAdapter.setContentData(widgetContent)
                    .setDataPosition(getDataPosition())
                    .setFontSizeHugeLargeMode(isFontSizeHugeLargeMode())
                    .setOnClickAction(getOnClickAction());
            // Font mode is passed before setData, because the pager adapter's trimming and page
            // count depend on its screen size.
            pagerAdapter.setData(getData());
            channelPager.setAdapter(pagerAdapter);
            channelPager.setDynamicHeightListener();
            // An offscreen limit equal to the page count keeps every page alive, so pages are
            // built once rather than recreated while swiping.
            channelPager.setOffscreenPageLimit(pagerAdapter.getCount());
            channelPager.addOnPageChangeListener(new HwViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    // 滚动状态变化时调用
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // 滚动过程中调用
                }

                @Override
                public void onPageSelected(int position) {
                    // 页面选中后调用
                    setCurrentPageIndex(position);
                    Logger.info(TAG, "onPageSelected " + position);
                    // Exposure reporting for the newly selected page is submitted to the report
                    // executor rather than run inside the page-change callback.
                    ReportExecutor.getInstance().submit(() -> {
                        List<WidgetData> widgetDataList = getDataList(position, getScreenSpanSize());
                        reportWidItem(widgetDataList);
                    });
                }
            });
        }
        EmuiDotsPageIndicator pageIndicator = viewHolder
                .getView(R.id.channel_page_indicator, EmuiDotsPageIndicator.class);
        if (pageIndicator != null) {
            // Page count from the untrimmed data, e.g. 23 items at 10 per screen gives 3. If the
            // pager needs adjusting and its configured maximum equals this count, the indicator's
            // layout height is halved.
            int pageCount = (int) Math.ceil(ArrayUtils.sizeOrZero(getData()) * 1.0 / getOneScreenNum());
            if (channelPager != null && channelPager.needAdjust() &&
                    channelPager.getConfig().getMaxPageCount() == pageCount) {
                int dotsOldHeight = pageIndicator.getLayoutParams().height;
                pageIndicator.getLayoutParams().height = dotsOldHeight / 2;
            }
        }
        return viewHolder;
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    /**
     * Gives the same values as getScreenSpanSize: 6 items per screen in huge-font mode, otherwise
     * 10.
     */
    private int getOneScreenNum() {
        if (isFontSizeHugeLargeMode()) {
            return HUNG_ONE_SCREEN_NUM;
        }
        return ONE_SCREEN_NUM;
    }

    private int getScreenSpanSize() {
        if (isFontSizeHugeLargeMode()) {
            return HUNG_ONE_SCREEN_NUM;
        }
        return ONE_SCREEN_NUM;
    }
}
