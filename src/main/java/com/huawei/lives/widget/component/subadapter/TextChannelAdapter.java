/*
 * Renders a widget's data list as a three-column grid of tappable text labels. Common and square
 * screens use the same grid but different item layouts. getDataFromContent returns null for
 * contents with fewer than three entries. For each label, onBindViewHolder sets the title and
 * color and attaches a click action that carries a WidgetFn for that item. When binding position
 * 0, it also sends a display report if contentType is set.
 */
package com.huawei.lives.widget.component.subadapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.R;
import com.huawei.lives.widget.component.base.BaseGridLayoutAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ResUtils;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 文字标签适配器
 *
 */
public class TextChannelAdapter extends BaseGridLayoutAdapter<WidgetContent, WidgetData, WidgetFn> {

    private static final String TAG = "TextChannelAdapter";

    @Override
    public LayoutHelper onCreateCommonLayoutHelper() {
        // The side margins are the grid margin plus the ring-screen padding, for example 24 + 0 =
        // 24 px on each side. The vertical-middle element spacing serves as both the bottom margin
        // and the gap between cells.
        GridLayoutHelper gridLayoutHelper = createGridLayoutHelper(3);
        int gridMargin = GridUtils.getGridMargin() + RingScreenUtils.getInstance().getPadding();
        int textChannelGridRowSpace = ResUtils.getDimensionPixelSize(R.dimen.emui_dimens_element_vertical_middle);
        gridLayoutHelper.setMargin(gridMargin, 0, gridMargin, textChannelGridRowSpace);
        gridLayoutHelper.setGap(textChannelGridRowSpace);
        return gridLayoutHelper;
    }

    @Override
    public List<WidgetData> getDataFromContent(@NonNull WidgetContent content) {
        int contentDataSize = ArrayUtils.sizeOrZero(content.getDataList());
        // sizeOrZero counts a null list as zero, so null, empty, one-item and two-item contents
        // all return null. For example, size 2 is logged and yields null.
        if (contentDataSize < 3) { // 文字标签入参List<WidgetData> size < 3
            Logger.error(TAG, "getDataFromContent(), exception : size < 3, size = " + contentDataSize);
            return null;
        }
        return content.getDataList();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // 判空
        if (holder == null) {
            Logger.warn(TAG, "onBindViewHolder fail, BaseViewHolder is null. position: " + position);
            return;
        }
        // A missing item leaves the holder as it is instead of binding partial data.
        WidgetData widgetData = getData(position);
        if (widgetData == null) {
            Logger.warn(TAG, "onBindViewHolder fail, widgetData is null. position:" + position);
            return;
        }
        // 设置text
        holder.setText(com.huawei.lives.R.id.tv_text_channel_item_text, widgetData.getTitle(),
                widgetData.getTitleColor(), com.huawei.lives.R.color.lives_textColorPrimary);
        // 增加点击响应事件
        WidgetFn widgetFn = new WidgetFn(widgetData, position, getDataPosition());
        // The WidgetFn carries the item, its position in the grid and the widget's data position.
        // The content type is attached so the click action receives all four.
        widgetFn.setWidgetContent(contentType);
        holder.setOnClickListener(com.huawei.lives.R.id.tv_text_channel_item_text, getOnClickAction(), widgetFn);
        // 展示上报
        if (position == 0 && contentType != null) {
            // Gating on position 0 ties the report to the first label rather than to every label.
            // The report map is built asynchronously and sent only when the promise completes.
            ReportEventUtil.buildWidgetMapPromiseDefault(contentType, getDataPosition()).thenAccept(result ->
                    ReportEventUtil.reportEventData("evtWidgetDisplay", contentType.getActivity(),
                            contentType.getFragment(), (LinkedHashMap) result.getResult()));
        }
    }

    @Override
    public BaseViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.get(parent, com.huawei.lives.R.layout.component_text_channel_item_layout);
    }

    @Override
    public LayoutHelper onCreateSquareLayoutHelper() {
        // Square screens reuse the three-column grid with the same margins; only the item layout
        // differs.
        return onCreateCommonLayoutHelper();
    }

    @Override
    public BaseViewHolder onCreateSquareViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.get(parent, com.huawei.lives.R.layout.component_text_channel_square_item_layout);
    }
}
