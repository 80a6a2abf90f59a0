/*
 * Binds one product card in a horizontally sliding row. createViewHolder inflates the item and
 * keeps the button's layout background. bindItem fills the image, the title pair, the price group
 * and a coloured action button from a WidgetData. The two width overrides size the cards from the
 * screen width. The image, the title/price module and the button each get a click action built
 * from the same widget, position and widget type. Whole groups are hidden when every string they
 * would show is empty.
 */
package com.huawei.lives.widget.component.subadapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.lives.R;
import com.huawei.lives.utils.GridUtils;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 爆款专区-滑动商品类
 *
 */
public class ExplosionHotAdapter extends BaseSlidingSquaresAdapter {

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = BaseViewHolder.inflate(parent, R.layout.component_explosion_hot_item_layout);
        TextView button = holder.getView(R.id.cardview_button, TextView.class);
        if (button != null) {
            // The layout's own background is stored once per holder in the button's tag, under the
            // same id. bindItem's default branch reads it back, so a recycled holder that earlier
            // got red_bg, blue_bg or orange_bg returns to the layout's look.
            button.setTag(R.id.cardview_button, button.getBackground());
        }
        return holder;
    }

    @Override
    protected int getItemViewId() {
        return R.id.component_explosion_hot_item;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, WidgetData subWidget, int subFromPos, int VerticalFromPos) {
        // The view is looked up here because bindPrice changes the strike-through paint flag on it
        // directly, not through the holder.
        TextView tvPrice = holder.getView(R.id.tv_sub_price, TextView.class);
        // 初始化：加载图片
        ImageLoader.loadImage(holder.getView(R.id.iv_explosion_hot_item_img, ImageView.class), subWidget.getImg(),
                ResUtils.getDimensionPixelSize(R.dimen.emui_corner_radius_mediums), R.drawable.isw_home_page_module_default_bg,
                R.drawable.isw_home_page_module_default_bg);
        // 图片点击事件
        holder.setClickAction(R.id.iv_explosion_hot_item_img, getClickAction(), new WidgetFn(subWidget, subFromPos, getWidgetType()));
        bindCommonViews(holder, subWidget);
        // 信息模块点击事件
        holder.setClickAction(R.id.title_price_module, getClickAction(), new WidgetFn(subWidget, subFromPos, getWidgetType()));

        TextView tvTitle = holder.getView(R.id.tv_goods_title, TextView.class);
        if (tvTitle != null) {
            // The one-line cap is set in code on every bind, so the layout's own line setting for
            // this view does not apply.
            tvTitle.setMaxLines(1);
        }
        String title = subWidget.getTitle();
        holder.setTextWithColor(R.id.tv_goods_title, title, subWidget.getTitleColor(),
                R.color.lives_textColorPrimary);
        String minTitle = subWidget.getMinTitle();
        holder.setTextWithColor(R.id.tv_goods_sub_title, minTitle, subWidget.getMinTitleColor(),
                R.color.lives_textColorSecondary);
        // 商品标题和描述都不可用则不显示标题
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(minTitle)) {
            // Both strings are read from the widget itself, so the container is hidden only when
            // both are null or empty; one non-empty string keeps the whole group visible.
            ViewUtils.setVisibility(holder.getView(R.id.constraint_goods_title, View.class), View.GONE);
        } else {
            ViewUtils.setVisibility(holder.getView(R.id.constraint_goods_title, View.class), View.VISIBLE);
        }
        bindPrice(holder, subWidget, tvPrice);

        // 按钮
        holder.setText(R.id.cardview_button, subWidget.getButtonTxt());
        TextView textButton = holder.getView(R.id.cardview_button, TextView.class);
        // 按钮点击事件
        holder.setClickAction(R.id.cardview_button, getClickAction(), new WidgetFn(subWidget, subFromPos, getWidgetType()));
        // Any other button type restores the background the layout set.
        switch (subWidget.getButtonType()) {
            // buttonType 1, 2 or 3 picks a fixed drawable; for example, 2 gives blue_bg. Any other
            // value, 0 included, goes to default.
            case ButtonType.LIVES_TOP:
                // 底色变换
                ViewUtils.setBackgroundResource(textButton, R.drawable.red_bg);
                break;
            case ButtonType.LIVES_CHECK_BUTTON:
                ViewUtils.setBackgroundResource(textButton, R.drawable.blue_bg);
                break;
            case ButtonType.LIVES_INSTITUTIONS_PROJECT:
                ViewUtils.setBackgroundResource(textButton, R.drawable.orange_bg);
                break;
            default:
                if (textButton != null) {
                    // The tag holds whatever createViewHolder stored, possibly null, in which case
                    // the button is left with no background.
                    textButton.setBackground((Drawable) textButton.getTag(R.id.cardview_button));
                }
                break;
        }
    }

    /**
     * The tv_sub_price slot shows subPrice struck through when it is non-empty; otherwise it shows
     * priceDesc and clears the strike only if priceDesc is non-empty. With subPrice "99", "99"
     * appears struck; with subPrice empty and priceDesc "from", "from" appears plain. When both
     * are empty the slot text is empty and the flag stays as the holder last had it.
     */
    private void bindPrice(BaseViewHolder holder, WidgetData subWidget, TextView tvPrice) {
        // 价格
        String price = subWidget.getPrice();
        holder.setText(R.id.tv_price, price);
        // 原价，含删除线
        String priceDesc = subWidget.getPriceDesc();
        String subPrice = subWidget.getSubPrice();
        if (!StringUtils.isEmpty(subPrice)) {
            // 原价
            tvPrice.setPaintFlags(tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.setText(R.id.tv_sub_price, subPrice);
        } else {
            holder.setText(R.id.tv_sub_price, priceDesc);
            if (!StringUtils.isEmpty(priceDesc)) {
                tvPrice.setPaintFlags(tvPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        // 标签
        String priceTab = subWidget.getPriceTab();
        holder.setText(R.id.tv_price_tag, priceTab);

        // 价格相关内容都为空时，其组成的flow控件不显示
        if (TextUtils.isEmpty(price) && TextUtils.isEmpty(priceDesc)
                && TextUtils.isEmpty(subPrice) && TextUtils.isEmpty(priceTab)) {
            ViewUtils.setVisibility(holder.getView(R.id.flow_layout_price, View.class), View.GONE);
        } else {
            ViewUtils.setVisibility(holder.getView(R.id.flow_layout_price, View.class), View.VISIBLE);
        }
    }

    /**
     * SOURCE retention means only compile-time lint checks use this; the switch in bindItem
     * compares plain ints.
     */
    @IntDef({ButtonType.LIVES_TOP, ButtonType.LIVES_CHECK_BUTTON, ButtonType.LIVES_INSTITUTIONS_PROJECT})
    @Retention(RetentionPolicy.SOURCE)
    @interface ButtonType {
        // 红色底
        int LIVES_TOP = 1;
        // 蓝色底
        int LIVES_CHECK_BUTTON = 2;
        // 橙色底
        int LIVES_INSTITUTIONS_PROJECT = 3;
    }

    /**
     * 获取滑动item宽度
     *
     * @return 滑动item宽度
     */
    @Override
    protected int getBlockWidth() {
        // Three cards share the width left after two element gaps, two grid margins and two
        // ring-screen margins, with integer division. For example, with a width of 1080, a gap of
        // 16, a grid margin of 24 and a ring margin of 0: (1080 - 32 - 48 - 0) / 3 = 333.
        int blockWidth = (getScreenWidth() - 2 * ResUtils.getDimensionPixelSize(R.dimen.emui_dimens_element_horizontal_middle) - 2 * GridUtils.getGridMargin() - 2 * RingScreenUtils.getInstance().getRingScreenMargin()) / 3;
        Logger.info("ExplosionHotAdapter", "blockWidth is:" + blockWidth);
        return blockWidth;
    }

    /**
     * 获取正方形滑动item宽度
     *
     * @return 滑动item宽度
     */
    @Override
    protected int getSquareBlockWidth() {
        // Six square cards share the width left after two grid margins and five gaps. For example,
        // with a width of 1080, a grid margin of 24 and a gap of 16: (1080 - 48 - 80) / 6 = 952 /
        // 6 = 158, truncated.
        int blockWidth = (getScreenWidth() - 2 * GridUtils.getGridMargin() - 5 * ResUtils.getDimensionPixelSize(R.dimen.emui_dimens_element_horizontal_middle)) / 6;
        Logger.info("ExplosionHotAdapter", "squareBlockWidth is:" + blockWidth);
        return blockWidth;
    }
}
