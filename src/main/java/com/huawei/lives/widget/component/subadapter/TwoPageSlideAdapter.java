/*
 * Binds a horizontally sliding list of square image tiles, each with an optional prefix title, a
 * title and a subtitle. Tile size comes from screen width minus margins and gaps: two tiles across
 * normally, four on square screens. getPageWidth and getSquarePageWidth give each child's width as
 * a fraction of the screen width. onBindChildViewData loads a rounded image and forces it square,
 * sets the texts and hides the text block when both title and subtitle are empty. It also gives
 * the image and the text block the same click payload.
 */
package com.huawei.lives.widget.component.subadapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.R;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.List;

/**
 * 双列滑动模板
 *
 */
public class TwoPageSlideAdapter extends BasePageSlideAdapter {
    private static final String TAG = "TwoPageSlideAdapter";

    /**
     * Two tiles and one gap between the side margins, measured in pixels. Example: width 1080,
     * margins 48, gap 24 gives (1080 − 96 − 24) / 2 = 480; integer division drops any odd pixel.
     */
    public int getBlockWidth() {
        int margins = GridUtils.getGridMargin() + RingScreenUtils.getInstance().getPadding();
        int spaces = ResUtils.getDimensionPixelSize(R.dimen.emui_dimens_element_horizontal_middle);
        int blockWidth = (getScreenWidth() - margins * 2 - spaces) / 2;
        Logger.debugObject(TAG, "blockWidth is:" + blockWidth);
        return blockWidth;
    }

    /**
     * The cast to float happens before dividing, so the fraction is not truncated. Example: width
     * 1080, margin_m 32 gives 1048 / 1080 / 2 ≈ 0.485. It reads the screen size from ScreenUtils,
     * not from getScreenWidth().
     */
    @Override
    public float getPageWidth() {
        int screenWidth = ScreenUtils.getScreenSize(ContextUtils.getAppContext()).x;
        return (float) (screenWidth
                - ResUtils.getDimensionPixelSize(R.dimen.margin_m)) / screenWidth / 2;
    }

    /**
     * Four tiles need three gaps. Example: (1080 − 96 − 72) / 4 = 228.
     */
    public int getSquareBlockWidth() {
        int margins = GridUtils.getGridMargin() + RingScreenUtils.getInstance().getPadding();
        int spaces = ResUtils.getDimensionPixelSize(R.dimen.emui_dimens_element_horizontal_middle);
        int blockWidth = (getScreenWidth() - margins * 2 - spaces * 3) / 4;
        Logger.debugObject(TAG, "squareBlockWidth is:" + blockWidth);
        return blockWidth;
    }

    /**
     * Like getPageWidth but with three margin_m gaps shared among four children.
     */
    @Override
    public float getSquarePageWidth() {
        int screenWidth = ScreenUtils.getScreenSize(ContextUtils.getAppContext()).x;
        return (float) (screenWidth
                - ResUtils.getDimensionPixelSize(R.dimen.margin_m) * 3) / screenWidth / 4;
    }

    @Override
    public void onBindChildViewData(View childView, WidgetData widgetData,
        final int position, int showStyle, int dataPosition) {
        ImageView imageView = ViewUtils.findViewById(childView, com.huawei.lives.R.id.iv_explosion_hot_item_img,
                ImageView.class);

        // 加载图片
        ImageLoader.loadRoundedImageWithResources(imageView, widgetData.getImg(),
                ResUtils.getDimensionPixelSize(R.dimen.emui_corner_radius_mediums),
                com.huawei.lives.R.drawable.isw_home_page_module_default_bg,
                com.huawei.lives.R.drawable.isw_home_page_module_default_bg);
        // 设置点击事件
        ViewUtils.setOnClickListener(imageView,
                BasePageSlideAdapter.getOnClickListener(
                        getOnClickAction(),
                        new WidgetFn(widgetData, position, dataPosition)));
        // The image's existing params are changed in place and set again. Height equals width, so
        // the tile is square whatever the image's size.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        int size;
        if (ScreenVariableUtil.isSquareScreen()) {
            size = getSquareBlockWidth();
        } else {
            size = getBlockWidth();
        }
        layoutParams.height = size;
        layoutParams.width = size;
        imageView.setLayoutParams(layoutParams);

        // 加载前缀小标题
        bindPicTitle(childView, widgetData);

        // 加载图片标题
        String title = widgetData.getTitle();
        // setTextWithVisibility comes from the base class and receives a fallback colour resource
        // like the other texts.
        setTextWithVisibility(childView, com.huawei.lives.R.id.tv_goods_title, title, widgetData.getTitleColor(),
                com.huawei.lives.R.color.lives_textColorPrimary);
        // 加载图片副标题
        String minTitle = widgetData.getMinTitle();
        setTextWithVisibility(childView, com.huawei.lives.R.id.tv_goods_sub_title, minTitle,
                widgetData.getMinTitleColor(), com.huawei.lives.R.color.lives_textColorSecondary);
        View componentRoot = ViewUtils.findViewById(childView, com.huawei.lives.R.id.bottom_title_module, View.class);
        // The text block is hidden only when both title and subtitle are empty; the prefix title
        // bound above does not keep it visible.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(minTitle)) {
            ViewUtils.setVisibility(componentRoot, View.GONE);
        } else {
            ViewUtils.setVisibility(componentRoot, View.VISIBLE);
        }
        // The text block carries the same WidgetFn as the image, so either tap reports the same
        // item and position.
        ViewUtils.setOnClickListener(componentRoot,
                BasePageSlideAdapter.getOnClickListener(
                        getOnClickAction(),
                        new WidgetFn(widgetData, position, dataPosition)));
    }

    @Override
    public List<WidgetData> getDataFromContent(@NonNull WidgetContent widgetContent) {
        return super.getDataFromContent(widgetContent);
    }

    @Override
    public View onCreateChildView() {
        // Inflates one child tile layout; its size is set later in onBindChildViewData.
        return ViewUtils.inflate(com.huawei.lives.R.layout.component_sliding_two_squares_item_layout);
    }
}
