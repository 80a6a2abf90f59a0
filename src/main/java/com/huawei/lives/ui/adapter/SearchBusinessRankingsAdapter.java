/*
 * Supplies a horizontally scrolling row of ranking cards for a search widget, taken from the
 * widget content's data list. Each card is sized and padded from its position and the total count.
 * Each card also holds a nested list whose SearchBusinessRankingsItemAdapter is created once per
 * holder and refreshed with the content type and card data on every bind. Square-screen holders
 * and binds reuse the common ones, and each bind also reports a widget display event.
 */
package com.huawei.lives.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.lives.R;
import com.huawei.lives.utils.DensityUtil;
import com.huawei.lives.widget.component.base.BaseHorizontalScrollAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ContextUtils;

import java.util.LinkedHashMap;
import java.util.List;

public class SearchBusinessRankingsAdapter
        extends BaseHorizontalScrollAdapter<WidgetContent, WidgetData, WidgetFn> {
    private static final String TAG = "SearchBusinessRankingsAdapter";
    /**
     * 8 dp in pixels, 24 px at density 3. Being static, it is overwritten by each new adapter and
     * shared by all instances.
     */
    public static int itemSpacing;

    public SearchBusinessRankingsAdapter() {
        // The spacing is stored and passed to the base constructor in one expression, so it is set
        // before any bind reads it.
        super(0, itemSpacing = DensityUtil.dpToPx(ContextUtils.getAppContext(), 8));
    }

    @Override
    public BaseViewHolder onCreateChildCommonViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.get(parent, R.layout.search_layout_business_rankings);
    }

    @Override
    public BaseViewHolder onCreateChildSquareViewHolder(ViewGroup parent, int viewType) {
        return onCreateChildCommonViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // contentType comes from the base class. Without it no display event is reported, though
        // the base binding has already run.
        if (contentType == null) {
            Logger.warn(TAG, "reportEventData: content is null!");
            return;
        }
        // The widget map is built asynchronously. The event is sent when the promise completes,
        // tagged with the content type's activity and fragment names.
        ReportEventUtil.buildWidgetMapPromiseDefault(contentType, position)
                .thenAccept(result -> ReportEventUtil.reportEventData(
                        "evtWidgetDisplay", contentType.getActivity(), contentType.getFragment(),
                        (LinkedHashMap) result.getResult()));
    }

    @Override
    public List<WidgetData> getDataFromContent(@NonNull WidgetContent content) {
        List<WidgetData> itemData = content.getDataList();
        int itemSize = ArrayUtils.sizeOrZero(itemData);
        // An absent or empty list returns null instead of an empty list and is logged as an error.
        if (itemSize <= 0) {
            Logger.error(TAG, "getDataFromContent(), exception : size < = 0, size = " + itemSize);
            return null;
        }
        return itemData;
    }

    @Override
    public void onBindChildCommonViewHolder(BaseViewHolder holder, WidgetData body, int pos, int total,
            int widthDp) {
        if (holder.getItemView() == null || body == null) {
            return;
        }

        ConstraintLayout rankingsClConstraintLayout = holder.getView(R.id.search_layout_cl, ConstraintLayout.class);
        ViewGroup.LayoutParams layoutParams = rankingsClConstraintLayout.getLayoutParams();
        // A single card fills the width with spacing on both sides. With several cards, each is
        // 252 dp wide (756 px at density 3); the first is padded on the left, the last on the
        // right, and middle cards get no padding.
        if (total == 1) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rankingsClConstraintLayout.setPadding(itemSpacing, 0, itemSpacing, 0);
        } else {
            layoutParams.width = DensityUtil.dpToPx(ContextUtils.getAppContext(), 252);
            if (pos == 0) {
                rankingsClConstraintLayout.setPadding(itemSpacing, 0, 0, 0);
            } else if (pos == total - 1) {
                rankingsClConstraintLayout.setPadding(0, 0, itemSpacing, 0);
            } else {
                rankingsClConstraintLayout.setPadding(0, 0, 0, 0);
            }
        }
        rankingsClConstraintLayout.setLayoutParams(layoutParams);
        RecyclerView recyclerView = holder.getView(R.id.search_layout_recycleView, RecyclerView.class);
        // The nested adapter is created only when it is missing or of another type, so a recycled
        // card keeps its adapter and only its data is replaced.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || !(adapter instanceof SearchBusinessRankingsItemAdapter)) {
            adapter = new SearchBusinessRankingsItemAdapter();
            recyclerView.setAdapter(adapter);
        }

        ((SearchBusinessRankingsItemAdapter) adapter).updateData(contentType, body);
        holder.setText(R.id.search_layout_rankings_title, body.getTitle());
    }

    @Override
    public void onBindChildSquareViewHolder(BaseViewHolder holder, WidgetData body, int pos, int total, int widthDp) {
        onBindChildCommonViewHolder(holder, body, pos, total, widthDp);
    }
}
