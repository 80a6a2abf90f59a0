/*
 * Lays out a sliding strip of product cards. Page-width methods give the share of the screen that
 * one card takes. Block-width methods give the pixel width of each card's image.
 * onBindChildViewData picks the block width by screen type and sizes the image at 1.25 times that
 * width in height. It then fills the title, subtitle, price and button, hiding a container when
 * all of its texts are empty. The image, the title/price module and the button each get a click
 * listener with their own WidgetFn for the item.
 */
package com.huawei.lives.widget.component.subadapter;

import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.lives.R;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.math.BigDecimal;

/**
 * 爆款推荐
 */
public class ThreePageSlideAdapter extends BasePageSlideAdapter {

    private static final String TAG = "ThreePageSlideAdapter";

    /**
     * Image height divided by width; for example, a 200 px block gives a 250 px tall image.
     */
    private static final float ASPECT_RATIO = 1.25F;

    public int getBlockWidth() {
        int gridMargin = GridUtils.getGridMargin() + RingScreenUtils.getInstance().getPadding();
        int marginLarge = ResUtils.getDimensionPixelSize(
                com.huawei.lives.widget.R.dimen.emui_dimens_element_horizontal_middle);
        // Removes two outer margins and two inner gaps, then splits the rest among three cards
        // with truncating integer division. For example, (1080 − 2×48 − 2×24) / 3 = 312 px.
        int blockWidth = (getScreenWidth() - gridMargin * 2 - marginLarge * 2) / 3;
        Logger.debugObject(TAG, "blockWidth is:" + blockWidth);
        return blockWidth;
    }

    @Override
    public float getPageWidth() {
        Point size = ScreenUtils.getAdjustedScreenSize(ContextUtils.getAppContext());
        int mPageParentPadding = (size.x - ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_m) * 2);
        // The usable width (screen minus two margin_m) over the screen width, divided by three.
        // For example, with a 1080 px screen and 24 px margins, 1032/1080 ≈ 0.956, giving ≈ 0.319
        // per card.
        return ((float) mPageParentPadding / size.x) / 3;
    }

    public int getSquareBlockWidth() {
        int gridMargin = GridUtils.getGridMargin() + RingScreenUtils.getInstance().getPadding();
        int marginLarge = ResUtils.getDimensionPixelSize(
                com.huawei.lives.widget.R.dimen.emui_dimens_element_horizontal_middle);
        // The square layout fits six cards with three inner gaps. For example, (1600 − 2×48 −
        // 3×24) / 6 = 238 px.
        int blockWidth = (ScreenUtils.getAdjustedScreenSize(ContextUtils.getAppContext()).x - gridMargin * 2
                - marginLarge * 3) / 6;
        Logger.debugObject(TAG, "squareBlockWidth is:" + blockWidth);
        return blockWidth;
    }

    @Override
    public float getSquarePageWidth() {
        Point orgSize = ScreenUtils.getAdjustedScreenSize(ContextUtils.getAppContext());
        int mPageParentPadding = (orgSize.x - ResUtils.getDimensionPixelSize(
                com.huawei.lives.widget.R.dimen.margin_m) * 2);
        float pageRatio = (float) mPageParentPadding / orgSize.x;
        // A 12-column grid shows about 2.6 cards per page; other grids show 4. The division keeps
        // 8 decimal places with rounding mode 5 (half-down). For example, 0.95 / 2.6 ≈ 0.36538462.
        if (GridUtils.columnSystem.getTotalColumnCount() == 12) {
            BigDecimal decimal = new BigDecimal("2.6");
            return new BigDecimal(pageRatio).divide(decimal, 8, 5).floatValue();
        } else {
            BigDecimal decimal = new BigDecimal("4.0");
            return new BigDecimal(pageRatio).divide(decimal, 8, 5).floatValue();
        }
    }

    @Override
    public View onCreateChildView() {
        return ViewUtils.inflate(R.layout.component_explosion_hot_item_layout);
    }

    /**
     * A non-empty sub price wins and is drawn struck through as an original price. Otherwise,
     * priceDesc goes in the same view as plain text.
     */
    private void bindPriceModule(View convertView, WidgetData data, TextView dataSubPriceView) {
        String price = data.getPrice();
        setTextWithVisibility(convertView, R.id.tv_price, price);
        String priceDesc = data.getPriceDesc();
        String subPrice = data.getSubPrice();
        if (!StringUtils.isEmpty(subPrice)) {
            // The strike-through flag is OR-ed in, so the other paint flags stay intact.
            dataSubPriceView.setPaintFlags(dataSubPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            setTextWithVisibility(convertView, R.id.tv_sub_price, subPrice);
        } else {
            setTextWithVisibility(convertView, R.id.tv_sub_price, priceDesc);
            if (!StringUtils.isEmpty(priceDesc)) {
                // Clearing the flag matters when this view earlier showed a struck sub price. When
                // priceDesc is also empty, the flag is left untouched.
                dataSubPriceView.setPaintFlags(dataSubPriceView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            }
        }
        String priceTab = data.getPriceTab();
        setTextWithVisibility(convertView, R.id.tv_price_tag, priceTab);
        View priceLayout = ViewUtils.findView(convertView, R.id.flow_layout_price, View.class);
        // The whole price row is hidden only when all four price texts are empty.
        if (TextUtils.isEmpty(price) && TextUtils.isEmpty(priceDesc) && TextUtils.isEmpty(subPrice)
                && TextUtils.isEmpty(priceTab)) {
            ViewUtils.setVisibility(priceLayout, View.GONE);
        } else {
            ViewUtils.setVisibility(priceLayout, View.VISIBLE);
        }
    }

    @Override
    public void onBindChildViewData(View convertView, final WidgetData data, int position,
                                    int realPosition, int dataPosition) {
        Logger.info(TAG, "data position:" + position);
        TextView dataSubPriceView = ViewUtils.findView(convertView, R.id.tv_sub_price, TextView.class);
        ImageView picIv = ViewUtils.findView(convertView, R.id.iv_explosion_hot_item_img, ImageView.class);
        ImageLoader.loadRoundedImageWithResources(picIv, data.getImg(),
                ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.emui_corner_radius_mediums),
                R.drawable.isw_home_page_module_default_bg,
                R.drawable.isw_home_page_module_default_bg);
        ViewGroup.LayoutParams params = picIv.getLayoutParams();
        // Square screens use the six-across width; the image's width and height are rewritten on
        // each bind.
        int realWidth = ScreenVariableUtil.isSquareScreen() ? getSquareBlockWidth() : getBlockWidth();
        params.height = (int) (realWidth * ASPECT_RATIO);
        params.width = realWidth;
        picIv.setLayoutParams(params);
        // Each clickable area builds its own WidgetFn with the same item, position and
        // dataPosition, so every area reports the same target.
        ViewUtils.setOnClickListener(picIv, getOnClickListener(getOnClickAction(),
            new WidgetFn(data, position, dataPosition)));
        bindPicTitle(convertView, data);
        ViewUtils.setOnClickListener(ViewUtils.findView(convertView, R.id.title_price_module, View.class),
                getOnClickListener(getOnClickAction(),
                new WidgetFn(data, position, dataPosition)));
        TextView goodsTitleTextView = ViewUtils.findView(convertView, R.id.tv_goods_title, TextView.class);
        if (goodsTitleTextView != null) {
            // The title is capped at one line on every bind, whatever the layout declares.
            goodsTitleTextView.setMaxLines(1);
        }

        String goodsTitle = data.getTitle();
        setTextWithVisibility(convertView, R.id.tv_goods_title, goodsTitle, data.getTitleColor(),
                R.color.lives_textColorPrimary);
        String goodsSubTitle = data.getMinTitle();
        setTextWithVisibility(convertView, R.id.tv_goods_sub_title, goodsSubTitle, data.getMinTitleColor(),
                R.color.lives_textColorSecondary);
        // The title container is hidden only when both the title and the subtitle are empty.
        if (TextUtils.isEmpty(goodsTitle) && TextUtils.isEmpty(goodsSubTitle)) {
            ViewUtils.setVisibility(ViewUtils.findView(convertView, R.id.constraint_goods_title, View.class),
                    View.GONE);
        } else {
            ViewUtils.setVisibility(ViewUtils.findView(convertView, R.id.constraint_goods_title, View.class),
                    View.VISIBLE);
        }

        bindPriceModule(convertView, data, dataSubPriceView);
        setTextWithVisibility(convertView, R.id.cardview_button, data.getButtonTxt());
        TextView button = ViewUtils.findView(convertView, R.id.cardview_button, TextView.class);
        ViewUtils.setOnClickListener(button,
            getOnClickListener(getOnClickAction(), new WidgetFn(data, position, dataPosition)));

        int buttonType = data.getButtonType();
        // Button types 1, 2 and 3 map to red, blue and orange backgrounds. Any other value leaves
        // the current background unchanged.
        if (buttonType == 1) {
            ViewUtils.setBackground(button, R.drawable.red_bg);
        } else if (buttonType == 2) {
            ViewUtils.setBackground(button, R.drawable.blue_bg);
        } else if (buttonType == 3) {
            ViewUtils.setBackground(button, R.drawable.orange_bg);
        }
    }
}
