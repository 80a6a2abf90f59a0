/*
 * Recycler adapter over a mixed list of search result items, where each item supplies its own view
 * type and binding. When the list is replaced, updateFeedbackRange marks a leading feedback item,
 * which may follow a correction header, so bindItem can apply card styling to it. Shown items get
 * a visible index that skips hidden items and is shifted by a fixed offset.
 */
package com.huawei.petal.ride.search.common;

import androidx.databinding.ViewDataBinding;

import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.commonui.databind.DataBoundMultipleListAdapter;
import com.huawei.petal.ride.search.helper.AutoCompleteSiteIndexHelper;
import com.huawei.petal.ride.search.ui.result.item.CorrectionOrVerifyItem;
import com.huawei.petal.ride.search.ui.result.item.ResultFeedbackItem;
import com.huawei.petal.ride.search.ui.result.listener.SiteClickCallback;

import java.util.ArrayList;

import kotlin.ranges.IntRange;

public class MapMultipleAdapter extends DataBoundMultipleListAdapter<BaseData> {

    /**
     * Added to each shown item's visible index. With an offset of 3, the first shown item is bound
     * with index 3.
     */
    public final int positionOffset;
    public final SiteClickCallback clickCallback;

    public ArrayList<BaseData> items = new ArrayList<>();
    /**
     * Null unless the first non-header item is a feedback item that is not a hotel or restaurant.
     * In that case it covers that position and the next.
     */
    public IntRange feedbackRange;

    public MapMultipleAdapter(SiteClickCallback clickCallback) {
        this(clickCallback, 0);
    }

    public MapMultipleAdapter(final SiteClickCallback clickCallback, int positionOffset) {
        super();
        this.clickCallback = clickCallback;
        this.positionOffset = positionOffset;
    }

    @Override
    public int getLayoutId(int position) {
        // Returns the position unchanged rather than a layout resource.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    public BaseData getItem(int position) {
        return items.get(position);
    }

    @Override
    public void bindItem(ViewDataBinding binding, int position) {
        final BaseData baseData = items.get(position);
        baseData.bindClickCallback(clickCallback);
        if (baseData.isShown()) {
            // Example: for [shown, hidden, this shown] with offset 0, this item is bound with
            // index 1. Hidden items get their raw adapter position instead.
            baseData.bindItem(binding, items, baseData.visibleIndexOf(items) + positionOffset, darkMode);
        } else {
            baseData.bindItem(binding, items, position, darkMode);
        }

        if (feedbackRange != null && feedbackRange.contains(position)) {
            // Removes the correction header from the count, so the styling helper receives an
            // index counted from the first result. With a header, position 1 becomes index 0.
            int index = hasCorrectionHeader() ? position - 1 : position;
            AutoCompleteSiteIndexHelper.applyItemCardStyle(binding.getRoot(), index, items, darkMode);
        }
    }

    @Override
    public void onDataListChanged(final ArrayList<BaseData> data) {
        // Keeps the caller's list itself, not a copy. The range is recomputed before notifying so
        // that rebinds see the new range.
        items = data;
        updateFeedbackRange();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }

        return items.size();
    }

    public final boolean hasCorrectionHeader() {
        return !ValidateUtil.isEmptyCollection(items) && items.get(0) instanceof CorrectionOrVerifyItem;
    }

    /**
     * Example: [correction header, feedback item, ...] gives the range 1..2, and [feedback item,
     * ...] gives 0..1. Kotlin IntRange is inclusive at both ends.
     */
    public final void updateFeedbackRange() {
        feedbackRange = null;
        if (ValidateUtil.isEmptyCollection(items)) {
            return;
        }

        int index = 0;
        if (items.get(0) instanceof CorrectionOrVerifyItem) {
            index = 1;
        }

        // A list holding only the header has no item after it, so no range is set.
        if (index >= items.size()) {
            return;
        }

        BaseData item = items.get(index);
        if (item instanceof ResultFeedbackItem && !((ResultFeedbackItem) item).isHotelOrRestaurant()) {
            feedbackRange = new IntRange(index, index + 1);
        }
    }
}
