/*
 * Shows channel entries as a four-column grid of icon and title cells, one per WidgetData, and
 * logs a warning when a cell cannot be bound. Each item gets its list index stamped when content
 * is read. Each bind loads the icon, sets the title, attaches a click payload to the four-column
 * item view and reports exposure. Square screens reuse the common grid and cell holder.
 */
package com.huawei.lives.widget.component.subadapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.R;
import com.huawei.lives.widget.component.base.BaseGridLayoutAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ResUtils;

import java.util.List;

/**
 * 分类模块--四列网格展示
 *
 */
public class ChannelSpanFourAdapter extends BaseGridLayoutAdapter<WidgetContent, WidgetData, WidgetFn> {
    private static final String TAG = "ChannelSpanFourAdapter";

    /**
     * 创建 一个 VLayout 的LayoutHelper ,
     *
     * @return LayoutHelper
     */
    @Override
    public LayoutHelper onCreateCommonLayoutHelper() {
        // Four columns. Left and right margins are the grid margin plus ring-screen padding, the
        // top is 0 and the bottom is the vertical-middle element spacing.
        MarginLayoutHelper layoutHelper = createGridLayoutHelper(4);
        int margin = GridUtils.getGridMargin() + RingScreenUtils.getInstance().getPadding();
        layoutHelper.setMargin(margin, 0, margin,
            ResUtils.getDimensionPixelSize(R.dimen.emui_dimens_element_vertical_middle));
        return layoutHelper;
    }

    @Override
    public List<WidgetData> getDataFromContent(@NonNull WidgetContent widgetContent) {
        List<WidgetData> widgetDataList = widgetContent.getDataList();
        // Null entries are skipped but keep their slot, so in [a, null, c] item c gets position 2.
        // The list is returned unchanged.
        for (int index = 0; index < ArrayUtils.sizeOrZero(widgetDataList); index++) {
            WidgetData widgetData = ArrayUtils.getListOrDefault(widgetDataList, index, null);
            if (null != widgetData) {
                widgetData.setFnPos(index);
            }
        }
        return widgetDataList;
    }

    /**
     * 利用后台返回的数据 WidgetData 渲染成View
     *
     * @param holder   子项的 RecyclerView.ViewHolder
     * @param position 此Adapter中的重建View的位置，数据的下标
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder == null) {
            // Both early returns log the position and leave the cell unbound.
            Logger.warn(TAG, "onBindViewHolder fail, BaseViewHolder is null. position: " + position);
            return;
        }

        WidgetData channelSpanData = getData(position);

        if (channelSpanData == null) {
            Logger.warn(TAG, "onBindViewHolder fail, widgetData is null. position:" + position);
            return;
        }
        ImageView iconImage = holder.getView(com.huawei.lives.R.id.iv_channel_span_item_icon, ImageView.class);
        // Both fallback drawables are the same channel-item background, and no load callback is
        // passed.
        ImageLoader.loadImageWithCallback(channelSpanData.getImg(), iconImage,
            ResUtils.getDrawable(com.huawei.lives.R.drawable.isw_channel_list_ltem_bg),
            ResUtils.getDrawable(com.huawei.lives.R.drawable.isw_channel_list_ltem_bg), null);

        holder.setTextWithVisibility(com.huawei.lives.R.id.tv_channel_span_item_icon_title,
            channelSpanData.getTitle(), channelSpanData.getTitleColor(),
            com.huawei.lives.R.color.lives_textColorPrimary);
        // onClick 点击事件
        WidgetFn widgetFn = new WidgetFn(channelSpanData, position, getDataPosition());
        // The click payload holds the item, its cell position, the block position and the content.
        // The click target is the four-column item view, not the one used by the five-column
        // grids.
        widgetFn.setWidgetContent(this.contentType);
        holder.setOnClickListener(com.huawei.lives.R.id.component_channel_span_item_four, getOnClickAction(),
            widgetFn);

        // data onBind 完成，上报曝光事件
        if (position == 0 && contentType != null) {
            // Only binding cell 0 sends the block display event, after the widget map resolves. It
            // is skipped when contentType is null.
            ReportEventUtil.buildWidgetMapPromiseDefault(contentType, getDataPosition()).thenAccept(
                buildWidgetMapResult -> ReportEventUtil.reportEventData(
                    "evtWidgetDisplay", contentType.getActivity(), contentType.getFragment(),
                    buildWidgetMapResult.getResult()));
        }

        // Per-item exposure is sent for each bound cell, including cell 0.
        ReportEventUtil.reportWidgetItemExpo(contentType, channelSpanData, getDataPosition());
    }

    @Override
    public BaseViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        // Each cell uses the four-span item layout, whatever the viewType.
        return BaseViewHolder.get(parent, com.huawei.lives.R.layout.component_channel_four_span_item_layout);
    }

    @Override
    public LayoutHelper onCreateSquareLayoutHelper() {
        // Square screens keep the same four-column grid.
        return onCreateCommonLayoutHelper();
    }

    @Override
    public BaseViewHolder onCreateSquareViewHolder(ViewGroup parent, int viewType) {
        return onCreateCommonViewHolder(parent, viewType);
    }
}
