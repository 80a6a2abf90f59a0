/*
 * Shows exactly five channel entries, each with an image, as one five-column grid row of icon and
 * title cells. getDataFromContent gives the block no data unless the list has five items that all
 * carry an image, and then stamps each item with its index. Binding loads the icon, sets the
 * title, wires the click payload and reports exposure, as the other channel grids do.
 */
package com.huawei.lives.widget.component.subadapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.R;
import com.huawei.lives.widget.component.base.BaseListAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ResUtils;

import java.util.List;

/**
 * 分类模块--固定5个带图片的分类
 */
public class ChannelSpanFiveOneAdapter extends BaseListAdapter<WidgetContent, WidgetData, WidgetFn> {
    private static final int WIDGET_NUM_FIVE = 5;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper layoutHelper = new GridLayoutHelper(WIDGET_NUM_FIVE);
        // Auto-expand is off so each cell keeps one column rather than stretching over unused
        // columns.
        layoutHelper.setAutoExpand(false);
        // Left and right margins are the grid margin plus ring-screen padding, and the bottom uses
        // the vertical-middle element spacing.
        int margin = GridUtils.getGridMargin() + RingScreenUtils.getInstance().getPadding();
        layoutHelper.setMargin(margin, 0, margin,
            ResUtils.getDimensionPixelSize(R.dimen.emui_dimens_element_vertical_middle));
        return layoutHelper;
    }

    @Override
    public List<WidgetData> getDataFromContent(@NonNull WidgetContent widgetContent) {
        List<WidgetData> widgetDataList = widgetContent.getDataList();
        // A list of 4 or 6 items, or no list at all, gives null, so this block gets no data.
        if (widgetDataList == null
            || widgetDataList.size() != WIDGET_NUM_FIVE) {
            return null;
        }

        // Counts items that are non-null and have a non-null image. Five items with one image
        // missing give 4, and the block is dropped.
        long count = widgetDataList.stream()
            .filter(i -> i != null && i.getImg() != null).count();
        if ((int) count < WIDGET_NUM_FIVE) {
            return null;
        }
        // Indexes 0 to 4 are recorded as each item's position in the server list.
        for (int index = 0; index < ArrayUtils.sizeOrZero(widgetDataList); index++) {
            WidgetData widgetData = ArrayUtils.getListOrDefault(widgetDataList, index, null);
            if (null != widgetData) {
                // 记录原始位置
                widgetData.setFnPos(index);
            }
        }
        return widgetDataList;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // A null holder or a missing item returns without binding anything.
        if (holder == null) {
            return;
        }
        WidgetData channelSpanData = getData(position);
        if (channelSpanData == null) {
            return;
        }
        ImageView iconImage = holder.getView(com.huawei.lives.R.id.iv_channel_span_item_icon, ImageView.class);
        // Both fallback drawables are the same channel-item background, and no callback is passed.
        ImageLoader.loadImageWithCallback(channelSpanData.getImg(), iconImage,
            ResUtils.getDrawable(com.huawei.lives.R.drawable.isw_channel_list_ltem_bg),
            ResUtils.getDrawable(com.huawei.lives.R.drawable.isw_channel_list_ltem_bg), null);

        holder.setTextWithVisibility(com.huawei.lives.R.id.tv_channel_span_item_icon_title,
            channelSpanData.getTitle(), channelSpanData.getTitleColor(),
            com.huawei.lives.R.color.lives_textColorPrimary);
        // onClick 点击事件
        WidgetFn widgetFn = new WidgetFn(channelSpanData, position, getDataPosition());
        widgetFn.setWidgetContent(this.contentType);
        holder.setOnClickListener(com.huawei.lives.R.id.component_channel_span_item, getOnClickAction(), widgetFn);

        // data onBind 完成，上报曝光事件
        if (position == 0 && contentType != null) {
            // Block display is reported only when binding cell 0, after the widget map resolves.
            // Item exposure below runs for every cell.
            ReportEventUtil.buildWidgetMapPromiseDefault(contentType, getDataPosition()).thenAccept(
                buildWidgetMapResult -> ReportEventUtil.reportEventData(
                    "evtWidgetDisplay", contentType.getActivity(), contentType.getFragment(),
                    buildWidgetMapResult.getResult()));
        }

        ReportEventUtil.reportWidgetItemExpo(contentType, channelSpanData, getDataPosition());
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every cell uses the five-one item layout, whatever the viewType.
        return BaseViewHolder.get(parent, com.huawei.lives.R.layout.component_channel_five_one_span_item_layout);
    }
}
