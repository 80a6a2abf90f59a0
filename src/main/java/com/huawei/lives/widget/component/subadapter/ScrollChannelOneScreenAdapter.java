/*
 * Pages a channel list across a swipeable pager, one grid page per screen. setData trims the list
 * to at most four screens, tags each item with its index, and drops cached page views beyond the
 * new page count. instantiateItem takes a page view from a per-position cache or inflates a new
 * one. onBindViewHolder then fills that page's grid with a fresh item adapter over the page's
 * slice. Huge-font mode (6 items per screen instead of 10) must be set before setData, because
 * trimming and page counting both read the screen size.
 */
package com.huawei.lives.widget.component.subadapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.lives.R;
import com.huawei.lives.widget.component.base.IllegalDataException;
import com.huawei.rspwidget.hwuikit.viewpager.HwRspPagerAdapter;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单屏网格分页适配器
 *
 */
public class ScrollChannelOneScreenAdapter extends HwRspPagerAdapter {
    private static final String TAG = "ScrollChannelOneScreenAdapter";
    private static final int PAGER_MAX_SIZE = 4;
    private final List<WidgetData> widgetDataList = new ArrayList<>();
    /**
     * Page views keyed by pager position. destroyItem only detaches a view, so it stays here and
     * is reused when the pager instantiates that page again.
     */
    private final SparseArray<View> cacheView = new SparseArray<>();
    private WidgetContent widgetContent;
    private int dataPosition;
    private Action1<WidgetFn> onClickAction;
    /**
     * Selects the 6-item screen instead of the 10-item one; read by calculateData, getCount and
     * the grid column count.
     */
    private boolean isFontSizeHugeLargeMode = false;

    /**
     * Drops cached views for pages that no longer exist after a data change. SparseArray keeps
     * keys sorted, so when positions 0..oldSize-1 are cached, removing storage indices from index
     * onward removes those positions; e.g. 4 cached pages and a new count of 2 keep pages 0 and 1.
     * A count of zero or less empties the cache.
     */
    private void clearCache(int index) {
        if (index <= 0) {
            cacheView.clear();
            return;
        }
        int oldSize = cacheView.size();
        int newSize = index;
        if (newSize < oldSize) {
            cacheView.removeAtRange(newSize, oldSize - newSize);
        }
    }

    /**
     * 根据viewpager的位置和布局内的item数量，返回数据集
     *
     * @param position viewpager的position
     * @param size 布局内的item数量
     * @return 数据集
     */
    private List<WidgetData> getDataList(int position, int size) {
        // 最后一页取到数据末尾
        int count = getCount();
        // Example with 23 items and 10 per screen: getCount is 3, so page 0 gets [0,10), page 1
        // gets [10,20) and the last page gets [20,23). Only the last page may be short; earlier
        // pages assume a full slice exists.
        int startIndex  = position * size;
        if (position < count - 1) {
            return widgetDataList.subList(startIndex, startIndex + size);
        } else {
            return widgetDataList.subList(startIndex, ArrayUtils.sizeOrZero(widgetDataList));
        }
    }

    private View getView(ViewGroup container, int position) {
        Logger.debug(TAG, "getView: position =" + position);
        View itemView = cacheView.get(position);
        if (itemView == null) {
            itemView = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.component_scroll_channel_one_screen_layout, container, false);
            cacheView.put(position, itemView);
        } else {
            Logger.debug(TAG, "getView: get from cache");
        }
        // Detaches a cached view that may still sit in the container, so the addView in
        // instantiateItem does not fail on a view that already has a parent.
        container.removeView(itemView);
        return itemView;
    }

    private void onBindViewHolder(View itemView, int position) {
        Logger.info(TAG, "onBindViewHolder " + position);
        HwRecyclerView recycleView = ViewUtils.findViewById(itemView, R.id.channel_gide_view, HwRecyclerView.class);
        if (recycleView == null) {
            Logger.error(TAG, "onBindViewHolder recycleView is null.");
            return;
        }
        int spanSize = getSpanSize();
        Logger.info(TAG, "onBindViewHolder spanSize ." + spanSize);
        // Columns are half the screen size (5 or 3), giving two rows per page; vertical scrolling
        // is disabled so the grid does not scroll inside the horizontal pager.
        recycleView.setLayoutManager(new GridLayoutManager(recycleView.getContext(), spanSize) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Each page gets its own pool, sized for five views of view type 0, and the same pool is
        // handed to the item adapter below.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycleView.setRecycledViewPool(recycledViewPool);
        recycledViewPool.setMaxRecycledViews(0, 5);
        recycleView.enableTopOverScroll(false);
        recycleView.enablePhysicalFling(false);
        ScrollChannelItemAdapter adapter = new ScrollChannelItemAdapter();
        adapter.setDataPosition(dataPosition);
        adapter.setOnClickAction(onClickAction);
        try {
            adapter.setContentData(widgetContent, WidgetContent.class)
                    .setViewPool(30121, recycledViewPool);
        } catch (IllegalDataException exception) {
            Logger.error(TAG, "setContentData failed.");
        }
        // The last selected page index is read from the shared component map that
        // ScrollChannelSpanFiveAdapter writes on each page change.
        int currentPageIndex = ScrollChannelSpanFiveAdapter.getCurrentPageIndex();
        Logger.info(TAG, "currentPageIndex: " + currentPageIndex);
        adapter.setCurrentPageIndex(currentPageIndex);
        // Slices with the same screen size that getCount divides by, so the slices and the page
        // count agree.
        adapter.setDataList(getDataList(position, getScreenSpanSize()), position);
        recycleView.setAdapter(adapter);
    }

    /**
     * 数据处理:
     * 1.分页长度处理，取最大值PAGER_MAX_SIZE页
     * 2.为原始数据打上位置信息
     *
     * @param data 原始数据集
     * @return 数据集
     */
    public List<WidgetData> calculateData(List<WidgetData> data) {
        if (ArrayUtils.isNullOrEmpty(data)) {
            return new ArrayList<>();
        }
        // Caps the list at four screens; e.g. 45 items with 10 per screen keeps the first 40.
        // subList returns a view backed by the caller's list, not a copy.
        int maxSize = getScreenSpanSize() * PAGER_MAX_SIZE;
        List<WidgetData> newList;
        if (ArrayUtils.sizeOrZero(data) > maxSize) {
            newList = data.subList(0, maxSize);
        } else {
            newList = data;
        }
        // Tags each kept item with its index in the trimmed list (0 to 39 in the example above);
        // this mutates the caller's objects.
        for (int i = 0; i < ArrayUtils.sizeOrZero(newList); i++) {
            WidgetData widgetData = ArrayUtils.getListOrDefault(newList, i, null);
            if (widgetData != null) {
                widgetData.setFnPos(i);
            }
        }
        return newList;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Logger.debug(TAG, "destroyItem() position：" + position);
        // Only detaches the view; it stays in cacheView for reuse.
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        // 页数 = 数据数 / 单屏item数（向上取整）
        int count = (int) Math.ceil((double) ArrayUtils.sizeOrZero(widgetDataList) / getScreenSpanSize());
        Logger.debug(TAG, "getCount() count：" + count);
        // With 23 items and 10 per screen, 2.3 rounds up to 3 pages; an empty list gives 0 pages.
        return Math.min(PAGER_MAX_SIZE, count);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes every notifyDataSetChanged destroy and re-instantiate all pages, so
        // each page is rebound with the current data through the cached views.
        return POSITION_NONE;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Logger.info(TAG, "instantiateItem " + position);
        super.instantiateItem(container, position);
        View itemView = getView(container, position);
        onBindViewHolder(itemView, position);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        Logger.debug(TAG, "notifyDataSetChanged: ");
        super.notifyDataSetChanged();
    }

    public WidgetContent getWidgetContent() {
        return widgetContent;
    }

    public ScrollChannelOneScreenAdapter setContentData(WidgetContent widgetContent) {
        this.widgetContent = widgetContent;
        return this;
    }

    public ScrollChannelOneScreenAdapter setData(List<WidgetData> data) {
        List<WidgetData> dataList = calculateData(data);
        widgetDataList.clear();
        widgetDataList.addAll(dataList);
        // Must follow the list update, because getCount reads widgetDataList; it trims the view
        // cache to the new page count.
        clearCache(getCount());
        Logger.debug(TAG, "setData size " + ArrayUtils.sizeOrZero(widgetDataList));
        return this;
    }

    public ScrollChannelOneScreenAdapter setDataPosition(int dataPosition) {
        this.dataPosition = dataPosition;
        return this;
    }

    public ScrollChannelOneScreenAdapter setFontSizeHugeLargeMode(boolean fontSizeHugeLargeMode) {
        isFontSizeHugeLargeMode = fontSizeHugeLargeMode;
        return this;
    }

    public boolean isFontSizeHugeLargeMode() {
        return isFontSizeHugeLargeMode;
    }

    public int getScreenSpanSize() {
        if (isFontSizeHugeLargeMode()) {
            return ScrollChannelSpanFiveAdapter.HUNG_ONE_SCREEN_NUM;
        }
        return ScrollChannelSpanFiveAdapter.ONE_SCREEN_NUM;
    }

    public int getSpanSize() {
        return getScreenSpanSize() / 2;
    }

    public ScrollChannelOneScreenAdapter setOnClickAction(Action1<WidgetFn> onClickAction) {
        this.onClickAction = onClickAction;
        return this;
    }
}
