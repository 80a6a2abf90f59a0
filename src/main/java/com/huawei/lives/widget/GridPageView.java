/*
 * Pager whose pages each hold a list of WidgetData, passing page holder creation and binding to an
 * external GridPagerViewAdapter. setData forwards to the base pager and then switches the
 * ViewPagerLayoutManager out of infinite mode. Recycled pages drop their inner RecyclerView
 * adapter. The adapter is expected to be set with setGridPagerViewAdapter before pages are created
 * or bound.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.huawei.live.core.http.model.WidgetData;
import com.huawei.lives.widget.bannerlayoutmanager.ViewPagerLayoutManager;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;

import java.util.List;

/**
 * grid 类型 PageView
 **/
public class GridPageView extends PageView<List<WidgetData>> {
    private static final String TAG = "GridPageView";

    /**
     * Receives all creation and binding calls; without it no page holders are created.
     */
    private GridPagerViewAdapter mGridPagerViewAdapter;

    public GridPageView(Context context) {
        this(context, null);
    }

    public GridPageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public GridPageView setGridPagerViewAdapter(GridPagerViewAdapter mGridPagerViewAdapter) {
        this.mGridPagerViewAdapter = mGridPagerViewAdapter;
        return this;
    }

    @Override
    public void onBindPageViewHolder(BaseViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        List<List<WidgetData>> tabList = getData();
        if (ArrayUtils.isNullOrEmpty(tabList)) {
            Logger.error(TAG, "onBindViewHolder.getData() is null");
            return;
        }

        // An out-of-range position yields null and is logged rather than bound.
        List<WidgetData> data = ArrayUtils.getListOrDefault(tabList, position, null);
        if (data == null) {
            Logger.warn(TAG, "onBindPageViewHolder(), data is null. position:" + position);
            return;
        }
        mGridPagerViewAdapter.onBindGridPageViewHolder(holder, data, position);
    }

    @Override
    public BaseViewHolder onCreatePageViewHolder(ViewGroup parent, int viewType) {
        if (mGridPagerViewAdapter != null) {
            return mGridPagerViewAdapter.onCreateGridPageViewHolder(parent, viewType);
        }
        // Without an adapter the base PageView receives no holder.
        return null;
    }

    @Override
    public void onPageViewRecycled(BaseViewHolder holder) {
        if (holder == null) {
            return;
        }
        // Only item views that are SafeRecyclerView instances are cleared.
        SafeRecyclerView pageView = ClassCastUtils.cast(holder.getItemView(), SafeRecyclerView.class);
        if (pageView == null) {
            Logger.warn(TAG, "onPageViewRecycled(), SafeRecyclerView is null.");
            return;
        }
        // The recycled page no longer references the old page's adapter or its items.
        pageView.setAdapter(null);
    }

    @Override
    public void setData(List<List<WidgetData>> data, int topPadding, int height) {
        super.setData(data, topPadding, height);
        ViewPagerLayoutManager layoutManager = ClassCastUtils.cast(getLayoutManager(), ViewPagerLayoutManager.class);
        if (layoutManager != null) {
            // Grid pages stop at both ends instead of wrapping around.
            layoutManager.setInfinite(false);
        }
    }

    /**
     * Callback pair the pager uses: create holders by view type, then bind each page's WidgetData
     * list with its position.
     */
    public interface GridPagerViewAdapter {
        BaseViewHolder onCreateGridPageViewHolder(ViewGroup parent, int viewType);

        void onBindGridPageViewHolder(BaseViewHolder holder, List<WidgetData> data, int position);
    }
}
