/*
 * Shows channel entries as a five-column grid of icon and title cells, one cell per WidgetData.
 * getDataFromContent stamps each item with its list index before binding. onBindViewHolder then
 * loads the icon, sets the title, wires a click carrying a WidgetFn and reports exposure. Square
 * screens reuse the common layout helper and cell holder.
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
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ResUtils;

import java.util.List;

/**
 * 分类模块--五列网格展示
 */
public class ChannelSpanFiveAdapter extends BaseGridLayoutAdapter<WidgetContent, WidgetData, WidgetFn> {
    private static final String TAG = "ChannelSpanFiveAdapter";

    @Override
    public LayoutHelper onCreateCommonLayoutHelper() {
        // Five columns, with the grid margin plus ring-screen padding on left and right, no top
        // margin and the vertical-middle element spacing below.
        MarginLayoutHelper layoutHelper = createGridLayoutHelper(5);
        int margin = GridUtils.getGridMargin() + RingScreenUtils.getInstance().getPadding();
        layoutHelper.setMargin(margin, 0, margin,
            ResUtils.getDimensionPixelSize(R.dimen.emui_dimens_element_vertical_middle));
        return layoutHelper;
    }

    @Override
    public List<WidgetData> getDataFromContent(@NonNull WidgetContent widgetContent) {
        List<WidgetData> widgetDataList = widgetContent.getDataList();
        // Each non-null item keeps its position in the server list, so [a, null, c] gives a index
        // 0 and c index 2. The list itself is returned unchanged.
        for (int index = 0; index < ArrayUtils.sizeOrZero(widgetDataList); index++) {
            WidgetData widgetData = ArrayUtils.getListOrDefault(widgetDataList, index, null);
            if (null != widgetData) {
                widgetData.setFnPos(index);
            }
        }
        return widgetDataList;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // When there is no data at this position, the cell gets no icon, title, click or report.
        WidgetData channelSpanData = getData(position);

        if (channelSpanData == null) {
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
        // The click payload carries the item, its cell position, the block position and the
        // current content.
        widgetFn.setWidgetContent(this.contentType);
        holder.setOnClickListener(com.huawei.lives.R.id.component_channel_span_item, getOnClickAction(), widgetFn);

        // data onBind 完成，上报曝光事件
        if (position == 0 && contentType != null) {
            // The block-level display event is sent only while binding cell 0, so one cell
            // triggers it instead of every cell. It waits for the widget map before reporting.
            ReportEventUtil.buildWidgetMapPromiseDefault(contentType, getDataPosition()).thenAccept(
                buildWidgetMapResult -> ReportEventUtil.reportEventData(
                    "evtWidgetDisplay", contentType.getActivity(), contentType.getFragment(),
                    buildWidgetMapResult.getResult()));
        }

        // Item exposure is reported for every cell that binds, not only the first.
        ReportEventUtil.reportWidgetItemExpo(contentType, channelSpanData, getDataPosition());
    }

    @Override
    public BaseViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.get(parent, com.huawei.lives.R.layout.component_channel_five_span_item_layout);
    }

    /**
     * Square screens get the same grid as other screens.
     */
    @Override
    public LayoutHelper onCreateSquareLayoutHelper() {
        return onCreateCommonLayoutHelper();
    }

    @Override
    public BaseViewHolder onCreateSquareViewHolder(ViewGroup parent, int viewType) {
        return onCreateCommonViewHolder(parent, viewType);
    }
}
