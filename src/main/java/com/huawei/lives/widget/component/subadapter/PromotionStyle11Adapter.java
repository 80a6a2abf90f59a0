/*
 * Shows promotion products in a grid, with three columns on the common layout and six on the
 * square one, and both layouts use the same item view. Each cell binds a rounded image, an
 * optional title block, a price row and a picture title from one data item. The price row combines
 * the current price, a secondary price and a price tag. The secondary text is the struck-through
 * sub price when one is present; otherwise it is the plain price description. A click passes a
 * WidgetFn with the item and its positions to the adapter's click action. No display or exposure
 * event is reported here.
 */
package com.huawei.lives.widget.component.subadapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.ComponentProductTitleLayout;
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
 * PromotionStyle11Adapter
 *
 */
public class PromotionStyle11Adapter extends BaseGridLayoutAdapter<WidgetContent, WidgetData, WidgetFn> {
    private static final String TAG = "PromotionStyle11Adapter";

    @Override
    public LayoutHelper onCreateCommonLayoutHelper() {
        // Uses three columns. The side margin adds the grid margin to the ring-screen padding, and
        // the same vertical-middle dimension serves as both the bottom margin and the gap between
        // cells.
        final GridLayoutHelper gridLayoutHelper = createGridLayoutHelper(3);
        int margin = GridUtils.getGridMargin() + RingScreenUtils.getInstance().getPadding();
        int backGroundSize = ResUtils.getDimensionPixelSize(R.dimen.emui_dimens_element_vertical_middle);
        gridLayoutHelper.setMargin(margin, 0, margin, backGroundSize);
        gridLayoutHelper.setGap(backGroundSize);
        return gridLayoutHelper;
    }

    @Override
    public LayoutHelper onCreateSquareLayoutHelper() {
        // Keeps the same margins and gap as the common layout; only the span count changes, from
        // three to six.
        final GridLayoutHelper gridLayoutHelper = createGridLayoutHelper(6);
        int margin = GridUtils.getGridMargin() + RingScreenUtils.getInstance().getPadding();
        int backGroundSize = ResUtils.getDimensionPixelSize(R.dimen.emui_dimens_element_vertical_middle);
        gridLayoutHelper.setMargin(margin, 0, margin, backGroundSize);
        gridLayoutHelper.setGap(backGroundSize);
        return gridLayoutHelper;
    }

    @Override
    public List<WidgetData> getDataFromContent(@NonNull WidgetContent content) {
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
        // A null item stops the bind before any view is touched, so a recycled cell keeps its
        // previous content.
        if (widgetData == null) {
            // 是否有没有脏数据的可能？
            Logger.warn(TAG, "onBindViewHolder fail, widgetData is null. position:" + position);
            return;
        }
        //商品图片
        ImageLoader.loadRoundedImageWithResources(helper.getView(com.huawei.lives.R.id.iv_promotion_style11_item_img,
                        ImageView.class), widgetData.getImg(),
                ResUtils.getDimensionPixelSize(R.dimen.emui_corner_radius_mediums),
                com.huawei.lives.R.drawable.isw_home_page_module_default_bg,
                com.huawei.lives.R.drawable.isw_home_page_module_default_bg);

        ConstraintLayout constraintLayout = helper.getView(com.huawei.lives.R.id.constraint_goods_title,
                ConstraintLayout.class);
        ComponentProductTitleLayout flowLayout = helper.getView(com.huawei.lives.R.id.flow_layout_price,
                ComponentProductTitleLayout.class);
        // The sub price view is fetched directly because its paint flags are changed below, in
        // addition to its text.
        TextView subPriceTv = helper.getView(com.huawei.lives.R.id.tv_sub_price, TextView.class);
        // The title block is collapsed only when both the title and the subtitle are empty. If
        // either has text, the block stays visible and each line is set on its own below.
        if (StringUtils.isEmpty(widgetData.getTitle()) && StringUtils.isEmpty(widgetData.getMinTitle())) {
            Logger.info(TAG, "constraintLayout is gone. position:" + position);
            ViewUtils.setVisibility(constraintLayout, View.GONE);
        } else {
            Logger.info(TAG, "constraintLayout is visible. position:" + position);
            ViewUtils.setVisibility(constraintLayout, View.VISIBLE);
        }
        //商品大标题
        helper.setTextWithVisibility(com.huawei.lives.R.id.tv_goods_title, widgetData.getTitle(),
                widgetData.getTitleColor(), com.huawei.lives.R.color.lives_textColorPrimary);
        //商品小标题
        helper.setTextWithVisibility(com.huawei.lives.R.id.tv_goods_sub_title, widgetData.getMinTitle(),
                widgetData.getMinTitleColor(), com.huawei.lives.R.color.lives_textColorSecondary);
        // 商品价格
        helper.setTextWithVisibility(com.huawei.lives.R.id.tv_price, widgetData.getPrice(), "",
                com.huawei.lives.R.color.lives_emuiColor8);
        // 商品划线价格
        String subPrice;
        // The strike flag is set or cleared on every bind because cells are reused. Without the
        // clear, a cell that once showed a sub price would later strike through a price
        // description.
        if (!StringUtils.isEmpty(widgetData.getSubPrice())) {
            // OR-ing adds the strike bit and keeps the other paint flags as they are.
            subPriceTv.setPaintFlags(subPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            subPrice = widgetData.getSubPrice();
        } else {
            // AND-ing with the inverted bit removes only the strike bit and leaves the other flags
            // untouched.
            subPriceTv.setPaintFlags(subPriceTv.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            subPrice = widgetData.getPriceDesc();
        }
        // The price row is hidden only when all three texts are empty. For example, with no price,
        // no sub price and no tag, a price description of "from 9" becomes subPrice and keeps the
        // row visible.
        if (StringUtils.isEmpty(subPrice) && StringUtils.isEmpty(widgetData.getPrice()) &&
                StringUtils.isEmpty(widgetData.getPriceTab())) {
            ViewUtils.setVisibility(flowLayout, View.GONE);
        } else {
            ViewUtils.setVisibility(flowLayout, View.VISIBLE);
        }
        // The resolved subPrice is shown here, not getSubPrice, so the text matches the strike
        // state chosen above.
        helper.setTextWithVisibility(com.huawei.lives.R.id.tv_sub_price, subPrice, "",
                com.huawei.lives.R.color.lives_textColorSecondary);
        // 商品价格标签
        helper.setTextWithVisibility(com.huawei.lives.R.id.tv_price_tag, widgetData.getPriceTab(), "",
                com.huawei.lives.R.color.lives_colorError_percent_60);
        //商品图片标题
        helper.setText(com.huawei.lives.R.id.tv_pic_title, widgetData.getPicTitle(), widgetData.getPicTitleColor(),
                com.huawei.lives.R.color.lives_textColorWhite);
        // This WidgetFn carries only the item and its positions; no content type is attached.
        helper.setOnClickListener(com.huawei.lives.R.id.component_promotion_style11_item, getOnClickAction(),
            new WidgetFn(widgetData, position, getDataPosition()));
    }

    @Override
    public BaseViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        // The common and square grids both inflate this one layout.
        return BaseViewHolder.get(parent, com.huawei.lives.R.layout.component_promotion_style11_item_layout);
    }

    @Override
    public BaseViewHolder onCreateSquareViewHolder(ViewGroup parent, int viewType) {
        // Square cells reuse the common holder, so the two screen shapes differ only in the span
        // count set by the layout helpers.
        return onCreateCommonViewHolder(parent, viewType);
    }
}
