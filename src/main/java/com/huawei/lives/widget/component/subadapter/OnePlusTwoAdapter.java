/*
 * Shows three consecutive items of a WidgetContent as one large tile beside two smaller ones.
 * setStartIndex picks which three items are shown, and getDataFromContent slices them out. Each
 * item is bound by its index in that slice, which picks its margins and aspect ratio. Each tile
 * loads its image, sets its title texts, wires its click and sets accessibility text. Binding
 * index 0 also sends the widget display event.
 */
package com.huawei.lives.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelper;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.ui.homepage.view.ProportionLayout;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.lives.R;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.component.base.BaseListAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ResUtils;

import java.util.LinkedHashMap;
import java.util.List;

public class OnePlusTwoAdapter extends BaseListAdapter<WidgetContent, WidgetData, WidgetFn> {
    private static final String TAG = "OnePlusTwoAdapter";

    private static final String PROPORTION_ONE = "5:4";

    private static final String PROPORTION_TWO = "3:5";

    /**
     * The first of the three items to show; it must be set before getDataFromContent runs.
     */
    private int mStartIndex;

    public OnePlusTwoAdapter setStartIndex(int startIndex) {
        mStartIndex = startIndex;
        return this;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A one-plus-N layout for three children, one lead child followed by two, with left and
        // right padding from the ring-screen utility.
        MarginLayoutHelper layoutHelper = new OnePlusNLayoutHelper(3);
        layoutHelper.setPadding(RingScreenUtils.getInstance().getPadding(), 0,
                RingScreenUtils.getInstance().getPadding(), 0);
        return layoutHelper;
    }

    @Override
    public List<WidgetData> getDataFromContent(@NonNull WidgetContent content) {
        List<WidgetData> widgetDataList = content.getDataList();
        // For example, a start index of 3 shows items 3, 4 and 5. The list must hold at least
        // start index plus three items.
        return widgetDataList.subList(mStartIndex,
                mStartIndex + 3);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int index) {
        if (holder == null) {
            Logger.warn(TAG, "onBindViewHolder fail, BaseViewHolder is null. position: " + index);
            return;
        }
        WidgetData widgetData = getData(index);
        if (widgetData == null) {
            Logger.warn(TAG, "onBindViewHolder fail, widgetData is null. position:" + index);
            return;
        }
        ImageView imageView = holder.getView(R.id.iv_one_plus_two_item_img, ImageView.class);
        ImageLoader.loadImageWithResources(imageView, widgetData.getImg(),
                R.drawable.isw_home_page_module_default_bg,
                R.drawable.isw_home_page_module_default_bg);
        View view = holder.getItemView();
        ViewGroup.MarginLayoutParams lp =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Index 0 gets the outer grid margin on its left and a small gap on its right. Index 1
        // gets the grid margin on its right and a small gap below it, separating it from index 2.
        // Index 2 gets only the right grid margin.
        int margin = GridUtils.getGridMargin();
        int smallMargin = ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.emui_dimens_element_vertical_middle);
        if (index == 0) {
            lp.setMargins(margin, 0, smallMargin, 0);
        } else if (index == 1) {
            lp.setMargins(0, 0, margin, smallMargin);
        } else if (index == 2) {
            lp.setMargins(0, 0, margin, 0);
        }
        view.setLayoutParams(lp);

        // The lead tile uses one ratio and the two smaller tiles share another.
        if (index == 0) {
            holder.getView(R.id.proportion_view, ProportionLayout.class)
                    .setProportion(PROPORTION_ONE);
        } else {
            holder.getView(R.id.proportion_view, ProportionLayout.class)
                    .setProportion(PROPORTION_TWO);
        }
        holder.setText(R.id.tv_pic_title, widgetData.getPicTitle(),
                widgetData.getPicTitleColor(), R.color.lives_textColorWhite);
        holder.setText(R.id.tv_pic_sub_title, widgetData.getPicSubTitle(),
                widgetData.getPicSubTitleColor(), R.color.lives_textColorWhite);
        // The WidgetFn records the slice index, not the index in the full list, along with the
        // content and the data position.
        WidgetFn widgetFn = new WidgetFn(widgetData, index, getDataPosition());
        widgetFn.setWidgetContent(this.contentType);
        holder.setOnClickListener(R.id.iv_one_plus_two_item, getOnClickAction(),
                widgetFn);
        setAccessibility(holder, widgetData);
        // Only the first tile triggers the display event, so the group reports once per bind;
        // without contentType no report is sent.
        if (index == 0) {
            if (contentType == null) {
                return;
            }
            ReportEventUtil.buildWidgetMapPromiseDefault(contentType, getDataPosition())
                    .thenAccept(promiseResult -> ReportEventUtil.reportEventData("evtWidgetDisplay",
                            contentType.getActivity(), contentType.getFragment(),
                            (LinkedHashMap) promiseResult.getResult()));
        }
    }

    /**
     * The content description and focus are only set while an accessibility service is enabled, so
     * screen readers announce the pic title as the tile's label.
     */
    private void setAccessibility(BaseViewHolder holder, WidgetData widgetData) {
        ProportionLayout proportionLayout = holder.getView(R.id.proportion_view, ProportionLayout.class);
        if (proportionLayout == null) {
            return;
        }
        AccessibilityManager accessibilityManager = (AccessibilityManager)
                proportionLayout.getContext().getSystemService("accessibility");
        if (accessibilityManager == null || !accessibilityManager.isEnabled()) {
            return;
        }
        proportionLayout.setContentDescription(widgetData.getPicTitle());
        proportionLayout.setFocusable(true);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BaseViewHolder.get(parent, R.layout.one_plus_two_item_layout);
    }

}
