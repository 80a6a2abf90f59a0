/*
 * Shows image-and-text promotions in a grid, two columns on common screens and four on square ones
 * as the class comment states, and both layouts use one item view. Each cell gets a rounded image,
 * a picture title and a picture subtitle that default to white, plus an optional title block with
 * a title and subtitle. The click payload carries the item, its positions and this adapter's
 * content type. Binding row 0 with a content type starts an asynchronous widget display report.
 */
package com.huawei.lives.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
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
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.List;

/**
 * 图文推广组件：常规屏两列，方屏四列
 */
public class PromotionStyle3Adapter extends BaseGridLayoutAdapter<WidgetContent, WidgetData, WidgetFn> {
    private static final String TAG = "PromotionStyle3Adapter";

    @Override
    public LayoutHelper onCreateCommonLayoutHelper() {
        // Uses two columns. The side margin is the grid margin plus the ring-screen padding, and
        // the vertical-middle dimension serves as both the bottom margin and the gap between
        // cells.
        final GridLayoutHelper gridLayoutHelper = createGridLayoutHelper(2);
        int margin = GridUtils.getGridMargin() + RingScreenUtils.getInstance().getPadding();
        int backGroundSize = ResUtils.getDimensionPixelSize(R.dimen.emui_dimens_element_vertical_middle);
        gridLayoutHelper.setMargin(margin, 0, margin, backGroundSize);
        gridLayoutHelper.setGap(backGroundSize);
        return gridLayoutHelper;
    }

    @Override
    public LayoutHelper onCreateSquareLayoutHelper() {
        // Keeps the same spacing as the common layout; only the column count changes, from two to
        // four.
        final GridLayoutHelper gridLayoutHelper = createGridLayoutHelper(4);
        int margin = GridUtils.getGridMargin() + RingScreenUtils.getInstance().getPadding();
        int backGroundSize = ResUtils.getDimensionPixelSize(R.dimen.emui_dimens_element_vertical_middle);
        gridLayoutHelper.setMargin(margin, 0, margin, backGroundSize);
        gridLayoutHelper.setGap(backGroundSize);
        return gridLayoutHelper;
    }

    @Override
    public List<WidgetData> getDataFromContent(@NonNull WidgetContent content) {
        // The content's data list is used as it is, with no filtering here.
        return content.getDataList();
    }


    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position) {
        // A missing holder only logs and returns, so nothing is bound for this position.
        if (helper == null) {
            // 极端场景
            Logger.warn(TAG, "onBindViewHolder fail, BaseViewHolder is null. position: " + position);
            return;
        }

        // 根据position获取组件数据信息
        WidgetData widgetData = getData(position);
        // A null item ends the bind before any view is updated, so a reused cell keeps its old
        // content.
        if (widgetData == null) {
            // 是否有没有脏数据的可能？
            Logger.warn(TAG, "onBindViewHolder fail, widgetData is null. position:" + position);
            return;
        }
        // 组件图片
        ImageLoader.loadRoundedImageWithResources(helper.getView(com.huawei.lives.R.id.iv_promotion_style3_item_img,
                        ImageView.class), widgetData.getImg(),
                ResUtils.getDimensionPixelSize(R.dimen.emui_corner_radius_mediums),
                com.huawei.lives.R.drawable.isw_home_page_module_default_bg,
                com.huawei.lives.R.drawable.isw_home_page_module_default_bg);
        //组件标题
        ConstraintLayout constraintLayout = helper.getView(com.huawei.lives.R.id.constraint_promotion_style3_title,
                ConstraintLayout.class);
        // The title block collapses only when both the title and the subtitle are empty. The
        // visibility is set in both branches because cells are reused.
        if (StringUtils.isEmpty(widgetData.getTitle()) && StringUtils.isEmpty(widgetData.getMinTitle())) {
            ViewUtils.setVisibility(constraintLayout, View.GONE);
        } else {
            ViewUtils.setVisibility(constraintLayout, View.VISIBLE);
        }
        helper.setTextWithVisibility(com.huawei.lives.R.id.tv_promotion_style3_title, widgetData.getTitle(),
                widgetData.getTitleColor(), com.huawei.lives.R.color.lives_textColorPrimary);
        //组件小标题
        helper.setTextWithVisibility(com.huawei.lives.R.id.tv_promotion_style3_sub_title, widgetData.getMinTitle(),
                widgetData.getMinTitleColor(), com.huawei.lives.R.color.lives_textColorSecondary);
        //组件图片 标题
        helper.setText(com.huawei.lives.R.id.tv_pic_title, widgetData.getPicTitle(), widgetData.getPicTitleColor(),
                com.huawei.lives.R.color.lives_textColorWhite);
        //组件图片 小标题
        helper.setText(com.huawei.lives.R.id.tv_pic_sub_title, widgetData.getPicSubTitle(),
                widgetData.getPicSubTitleColor(), com.huawei.lives.R.color.lives_textColorWhite);
        // The three-argument constructor leaves out the content type, so it is attached on the
        // next line before the listener is set.
        WidgetFn widgetFn = new WidgetFn(widgetData, position, getDataPosition());
        widgetFn.setWidgetContent(this.contentType);
        helper.setOnClickListener(com.huawei.lives.R.id.component_promotion_style3_item, getOnClickAction(), widgetFn);

        // thenAccept sends the report once the map promise completes. The lambda reads
        // this.contentType at that later moment, not the value checked in this condition.
        if (position == 0 && contentType != null) {
            // 上报widgetDisplay事件
            ReportEventUtil.buildWidgetMapPromiseDefault(contentType, getDataPosition()).thenAccept(
                mapResult -> ReportEventUtil.reportEventData("evtWidgetDisplay", this.contentType.getActivity(),
                    this.contentType.getFragment(), mapResult.getValue()));
        }
    }

    @Override
    public BaseViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        // The common and square grids both inflate this one item layout.
        return BaseViewHolder.get(parent, com.huawei.lives.R.layout.component_promotion_style3_item_layout);
    }

    @Override
    public BaseViewHolder onCreateSquareViewHolder(ViewGroup parent, int viewType) {
        // Square cells reuse the common holder, so only the column counts from the layout helpers
        // differ.
        return onCreateCommonViewHolder(parent, viewType);
    }
}
