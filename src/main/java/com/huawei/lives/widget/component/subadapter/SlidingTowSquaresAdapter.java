/*
 * Binds cards of a sliding row sized two to a screen. Each card is an image with a click action,
 * the views handled by bindCommonViews, and a bottom block with the title and subtitle. The bottom
 * block is hidden when both strings are empty. The width overrides derive card sizes from the
 * screen width and fixed margins.
 */
package com.huawei.lives.widget.component.subadapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.lives.R;
import com.huawei.lives.utils.GridUtils;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 滑动双方块商品类
 *
 */
public class SlidingTowSquaresAdapter extends BaseSlidingSquaresAdapter {
    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.inflate(parent, R.layout.component_sliding_two_squares_item_layout);
    }

    @Override
    protected int getItemViewId() {
        // Returns the same item id that ExplosionHotAdapter returns.
        return R.id.component_explosion_hot_item;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, WidgetData subWidget, int pos, int verticalFromPos) {
        ImageLoader.loadImage(holder.getView(R.id.iv_explosion_hot_item_img, ImageView.class), subWidget.getImg(),
                ResUtils.getDimensionPixelSize(R.dimen.emui_corner_radius_mediums), R.drawable.isw_home_page_module_default_bg,
                R.drawable.isw_home_page_module_default_bg);
        // 图片点击事件
        holder.setClickAction(R.id.iv_explosion_hot_item_img, getClickAction(), new WidgetFn(subWidget, pos, getWidgetType()));
        bindCommonViews(holder, subWidget);
        String title = subWidget.getTitle();
        holder.setTextWithColor(R.id.tv_goods_title, title, subWidget.getTitleColor(),
                R.color.lives_textColorPrimary);
        String minTitle = subWidget.getMinTitle();
        holder.setTextWithColor(R.id.tv_goods_sub_title, minTitle, subWidget.getMinTitleColor(),
                R.color.lives_textColorSecondary);
        // 商品标题和描述都不可用则不显示标题
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(minTitle)) {
            ViewUtils.setVisibility(holder.getView(R.id.bottom_title_module, View.class), View.GONE);
        } else {
            ViewUtils.setVisibility(holder.getView(R.id.bottom_title_module, View.class), View.VISIBLE);
        }
        // The click action is set even when the block was just hidden, so it is in place if a
        // later bind shows the block again.
        holder.setClickAction(R.id.bottom_title_module, getClickAction(), new WidgetFn(subWidget, pos, getWidgetType()));
    }

    /**
     * 获取滑动item宽度
     *
     * @return 滑动item宽度
     */
    @Override
    protected int getBlockWidth() {
        // Two cards share the width left after two grid margins and one gap. For example, with a
        // width of 1080, a grid margin of 24 and a gap of 16: (1080 - 48 - 16) / 2 = 508.
        int blockWidth = (getScreenWidth() - 2 * GridUtils.getGridMargin() - ResUtils.getDimensionPixelSize(R.dimen.emui_dimens_element_horizontal_middle)) / 2;
        Logger.info("SlidingTowSquaresAdapter", "blockWidth is:" + blockWidth);
        return blockWidth;
    }

    /**
     * 获取正方形滑动item宽度
     *
     * @return 滑动item宽度
     */
    @Override
    protected int getSquareBlockWidth() {
        // Four squares share the width left after nine gaps, with no grid margin taken off. For
        // example, with a width of 1080 and a gap of 16: (1080 - 144) / 4 = 234.
        int blockWidth = (getScreenWidth() - ResUtils.getDimensionPixelSize(R.dimen.emui_dimens_element_horizontal_middle) * 9) / 4;
        Logger.info("SlidingTowSquaresAdapter", "squareBlockWidth is:" + blockWidth);
        return blockWidth;
    }
}
