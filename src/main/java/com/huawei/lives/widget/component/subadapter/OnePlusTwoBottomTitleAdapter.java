/*
 * Draws a single title line under a one-plus-two image group. It takes the same three-item slice
 * chosen by setStartIndex and binds only the first item's title. The title's start margin uses the
 * grid margin that OnePlusTwoAdapter gives its lead tile. Tapping the title sends a WidgetFn built
 * from that first item.
 */
package com.huawei.lives.widget.component.subadapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.lives.R;
import com.huawei.lives.utils.LanguageTypeUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.component.base.BaseAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.GridUtils;

import java.util.List;

public class OnePlusTwoBottomTitleAdapter extends BaseAdapter<WidgetContent, List<WidgetData>, WidgetFn> {

    public static final String TAG = "OnePlusTwoBottomTitleAdapter";

    /**
     * Should hold the same start index as the paired OnePlusTwoAdapter, so the title belongs to
     * the same first item.
     */
    private int mStartIndex;

    public OnePlusTwoBottomTitleAdapter setStartIndex(int startIndex) {
        this.mStartIndex = startIndex;
        return this;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The inset is applied as a margin here, while the other adapters in these files apply it
        // as padding.
        MarginLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setMargin(RingScreenUtils.getInstance().getPadding(), 0,
                RingScreenUtils.getInstance().getPadding(), 0);
        return layoutHelper;
    }

    @Override
    public List<WidgetData> getDataFromContent(@NonNull WidgetContent content) {
        List<WidgetData> widgetDataList = content.getDataList();
        // Requires at least start index plus three items, although only the first item of the
        // slice is used.
        return widgetDataList.subList(mStartIndex, mStartIndex + 3);
    }

    /**
     * 设置左右边距
     *
     * @param widgetTitle titleView
     */
    private void setTextMargin(TextView widgetTitle){
        if(widgetTitle == null){
            Logger.error(TAG,"titleView is null");
            return;
        }
        // Only MarginLayoutParams can take the margin; any other params type leaves the title
        // unchanged.
        ViewGroup.LayoutParams lp = widgetTitle.getLayoutParams();
        if(lp instanceof ViewGroup.MarginLayoutParams){
            ViewGroup.MarginLayoutParams  margin= (ViewGroup.MarginLayoutParams)lp;
            // In right-to-left layouts the start side is on the right, so the grid margin goes on
            // the right there and on the left otherwise.
            if (LanguageTypeUtils.isRtl()) {
                margin.rightMargin = GridUtils.getGridMargin();
            }else{
                margin.leftMargin = GridUtils.getGridMargin();
            }
            widgetTitle.setLayoutParams(margin);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int index) {
        if (holder == null) {
            Logger.warn(TAG, "onBindViewHolder fail, BaseViewHolder is null");
            return;
        }

        List<WidgetData> widgetDataList = getData();
        if (ArrayUtils.isNullOrEmpty(widgetDataList)) {
            Logger.warn(TAG, "onBindViewHolder fail, widgetContent is null. position:" + index);
            return;
        }

        // Reads slot 0 of the slice with a null default, so a missing first item ends the bind
        // instead of throwing.
        WidgetData widgetData = ArrayUtils.getListOrDefault(widgetDataList, PIC_INDEX, null);
        if (widgetData == null) {
            Logger.warn(TAG, "onBindViewHolder fail, widgetData is null.");
            return;
        }
        TextView widgetTitle = holder.getView(R.id.tv_bottom_title_text,TextView.class);
        setTextMargin(widgetTitle);
        // The click listener is set on the title view itself, with the bound index and this
        // adapter's data position.
        holder.setOnClickListener(R.id.tv_bottom_title_text, getOnClickAction(),
                new WidgetFn(widgetData, index, getDataPosition()));
        holder.setTextWithVisibility(R.id.tv_bottom_title_text, widgetData.getTitle(),
                widgetData.getTitleColor(), R.color.lives_textColorPrimary);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.get(parent, R.layout.component_bottom_title_item_layout);
    }

    /**
     * Slot in the three-item slice whose title is shown.
     */
    private static final int PIC_INDEX = 0;
}
