/*
 * Binds the product entries of a single-product showcase widget into a staggered grid with two
 * lanes in common mode and four in square mode. The content's list goes through
 * getDataFromContentCommon or getDataFromContentSquare into getWidgetDataList. That method stamps
 * each entry with its index and pads the list with empty WidgetData objects until it fills whole
 * rows. onBindViewHolder then hides padding cells and shows or hides the image corners, title
 * block, price texts and spacer based on which text fields are non-empty. It also attaches a click
 * payload carrying the stamped index. Both modes use the same item layout, margins and gap and
 * differ only in lane count.
 */
package com.huawei.lives.widget.component.subadapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.utils.RoundedCornersTransformation;
import com.huawei.lives.widget.R;
import com.huawei.lives.widget.component.base.BaseStaggeredGridLayoutAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.List;

/**
 * 单商品橱窗推荐商品组件
 */
public class SingleProductRecommendAdapter
    extends BaseStaggeredGridLayoutAdapter<WidgetContent, WidgetData, WidgetFn> {

    private static final String TAG = "SingleProductRecommendAdapter";

    /**
    * 普通模式
    **/
    private static final int LANES_IN_COMMON_MODE = 2;

    /**
    * 正方形模式
    **/
    private static final int LANES_IN_SQUARE_MODE = 4;

    /**
     * Hides the spacer view only when price, the passed second price text and price tag are all
     * empty. subPrice here is whichever text onBindViewHolder chose for the second price line
     * (struck original price or price description), not necessarily getSubPrice().
     */
    private void showBlankView(WidgetData widgetData, View view, String subPrice) {
        if (StringUtils.isEmpty(widgetData.getPrice()) && StringUtils.isEmpty(subPrice)
                && StringUtils.isEmpty(widgetData.getPriceTab())) {
            ViewUtils.setVisibility(view, View.GONE);
        } else {
            ViewUtils.setVisibility(view, View.VISIBLE);
        }
    }

    /**
     * 商品没有 标题，短标题，价格，原价，价格描述，标签时，直接展示图片，
     * 隐藏文案区域的 FrameLayout
     */
    private void showContentFrame(WidgetData widgetData, ImageView imageView, FrameLayout frameLayout) {
        // Only when all six text fields are empty is the text frame hidden and the image rounded
        // on every corner, since nothing sits below it. Otherwise only the top corners are rounded
        // so the image joins the text frame. The same default drawable serves as both placeholder
        // and error image in both branches.
        if (StringUtils.isEmpty(widgetData.getTitle())
                && StringUtils.isEmpty(widgetData.getMinTitle())
                && StringUtils.isEmpty(widgetData.getPrice())
                && StringUtils.isEmpty(widgetData.getSubPrice())
                && StringUtils.isEmpty(widgetData.getPriceDesc())
                && StringUtils.isEmpty(widgetData.getPriceTab())) {
            ViewUtils.setVisibility(frameLayout, View.GONE);
            // 设置圆角的placeholder
            ImageLoader.loadRoundedImageWithResources(imageView, widgetData.getImg(),
                    ResUtils.getDimensionPixelSize(R.dimen.emui_corner_radius_mediums),
                    com.huawei.lives.R.drawable.isw_home_page_module_default_bg,
                    com.huawei.lives.R.drawable.isw_home_page_module_default_bg);
        } else {
            ViewUtils.setVisibility(frameLayout, View.VISIBLE);
            // 设置顶部圆角的placeholder
            ImageLoader.loadCroppedRoundedImage(imageView, widgetData.getImg(),
                    ResUtils.getDimensionPixelSize(R.dimen.emui_corner_radius_mediums),
                    com.huawei.lives.R.drawable.isw_home_page_module_default_bg,
                    com.huawei.lives.R.drawable.isw_home_page_module_default_bg,
                    0, RoundedCornersTransformation.CornerType.TOP);
        }
    }

    /**
     * 商品标题短标题的布局区域
     */
    private void showTitleLayout(int position,
        WidgetData widgetData, ConstraintLayout constraintLayout) {
        // The title block is hidden only when both title and short title are empty, and each
        // choice is logged with the position for layout debugging.
        if (StringUtils.isEmpty(widgetData.getTitle()) &&
            StringUtils.isEmpty(widgetData.getMinTitle())) {
            Logger.info(TAG, "constraintLayout is gone. position:" + position);
            ViewUtils.setVisibility(constraintLayout, View.GONE);
        } else {
            Logger.info(TAG, "constraintLayout is visible. position:" + position);
            ViewUtils.setVisibility(constraintLayout, View.VISIBLE);
        }
    }

    /**
     * Returns null for a null or empty list, otherwise the list from content.getDataList() with
     * padding entries appended. groupSize must be non-zero or the modulo below throws; callers
     * pass only 2 or 4.
     */
    public List<WidgetData> getWidgetDataList(@NonNull WidgetContent content, int groupSize) {
        List<WidgetData> widgetDataList = content.getDataList();
        if (ArrayUtils.isNullOrEmpty(widgetDataList)) {
            return null;
        }
        int widgetDataSize = ArrayUtils.sizeOrZero(widgetDataList);
        for (int i = 0; i < widgetDataSize; i++) {
            // Null entries are skipped but still counted, so each stamped fnPos is the entry's
            // original index in the received list, gaps included.
            if (widgetDataList.get(i) != null) {
                widgetDataList.get(i).setFnPos(i);
            }
        }
        // 用占位数据将列表填充至groupSize的倍数
        int leftCount = widgetDataSize % groupSize;
        if (leftCount > 0) {
            // Adds groupSize - leftCount empty entries. With 5 items and groupSize 2, leftCount is
            // 1 and one entry is added, giving 6. With groupSize 4, leftCount is 1 and three are
            // added, giving 8.
            for (int i = groupSize - leftCount; i != 0; i--) {
                widgetDataList.add(new WidgetData());
            }
        }
        return widgetDataList;
    }

    @Override
    public LayoutHelper onCreateCommonLayoutHelper() {
        // The horizontal margin is the grid margin plus the ring-screen padding, applied equally
        // left and right with no vertical margin. The gap between lanes comes from a dimension
        // resource.
        int screenMarginRing = GridUtils.getGridMargin() + RingScreenUtils.getInstance().getPadding();
        StaggeredGridLayoutHelper staggeredGridLayoutHelper =
                createStaggeredGridLayoutHelper(LANES_IN_COMMON_MODE);
        staggeredGridLayoutHelper.setMargin(screenMarginRing, 0, screenMarginRing, 0);
        staggeredGridLayoutHelper.setHGap(ResUtils.getDimensionPixelSize(R.dimen.emui_dimens_element_vertical_middle));
        return staggeredGridLayoutHelper;
    }

    @Override
    public LayoutHelper onCreateSquareLayoutHelper() {
        // Identical to the common helper except for the four-lane count, so margin or gap changes
        // must be made in both.
        int screenMarginRing = GridUtils.getGridMargin() + RingScreenUtils.getInstance().getPadding();
        StaggeredGridLayoutHelper staggeredGridLayoutHelper =
                createStaggeredGridLayoutHelper(LANES_IN_SQUARE_MODE);
        staggeredGridLayoutHelper.setMargin(screenMarginRing, 0, screenMarginRing, 0);
        staggeredGridLayoutHelper.setHGap(ResUtils.getDimensionPixelSize(R.dimen.emui_dimens_element_vertical_middle));
        return staggeredGridLayoutHelper;
    }

    @Override
    public List<WidgetData> getDataFromContentCommon(WidgetContent contentType) {
        // Padding to a multiple of the lane count means every grid row is full; the padding cells
        // are hidden at bind time.
        return getWidgetDataList(contentType, LANES_IN_COMMON_MODE);
    }

    @Override
    public List<WidgetData> getDataFromContentSquare(WidgetContent contentType) {
        return getWidgetDataList(contentType, LANES_IN_SQUARE_MODE);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Guards against a null holder at runtime even though the parameter is annotated @NonNull.
        if (holder == null) {
            Logger.warn(TAG, "onBindViewHolder fail, BaseViewHolder is " + "null. position: " + position);
            return;
        }
        WidgetData widgetData = getData(position);
        if (widgetData == null) {
            Logger.warn(TAG, "onBindViewHolder fail, widgetData is null. position:" + position);
            return;
        }
        // A padding cell is recognised by equality with a freshly constructed WidgetData, so this
        // depends on WidgetData.equals. The root item is hidden, yet binding continues below on
        // the empty data.
        if (widgetData.equals(new WidgetData())) {
            Logger.warn(TAG, "this widgetData is place holder");
            ViewUtils.setVisibility(holder.getView(com.huawei.lives.R.id.component_single_good_recommend_item,
                    ConstraintLayout.class), View.GONE);
        } else {
            ViewUtils.setVisibility(holder.getView(com.huawei.lives.R.id.component_single_good_recommend_item,
                    ConstraintLayout.class), View.VISIBLE);
        }
        View view = holder.getView(com.huawei.lives.R.id.view_goods_title_margin, View.class);
        ImageView ivSingleGoodImg = holder.getView(com.huawei.lives.R.id.iv_single_good_recommend_img,
                ImageView.class);
        ConstraintLayout constraintLayout = holder.getView(com.huawei.lives.R.id.constraint_goods_title,
                ConstraintLayout.class);
        TextView tvSubPrice = holder.getView(com.huawei.lives.R.id.tv_sub_price, TextView.class);
        // The image and text frame are set first. The title block is then toggled separately
        // because the frame can be visible for price-only entries.
        showContentFrame(widgetData,
                ivSingleGoodImg,
                holder.getView(com.huawei.lives.R.id.layout_single_good_recommend_title, FrameLayout.class));
        showTitleLayout(position, widgetData, constraintLayout);
        String priceDesc;
        // 标题
        holder.setTextWithVisibility(com.huawei.lives.R.id.tv_goods_title, widgetData.getTitle(),
                widgetData.getTitleColor(), com.huawei.lives.R.color.single_product_text_primary);
        // 短标题
        holder.setTextWithVisibility(com.huawei.lives.R.id.tv_goods_sub_title, widgetData.getMinTitle(),
                widgetData.getMinTitleColor(), com.huawei.lives.R.color.single_product_text_secondary);
        // 价格
        holder.setTextWithVisibility(com.huawei.lives.R.id.tv_price, widgetData.getPrice(), "",
                com.huawei.lives.R.color.lives_emuiColor8);
        // 有原价时加删除线展示原价，否则展示价格描述
        if (!StringUtils.isEmpty(widgetData.getSubPrice())) {
            // The strike-through flag is added for an original price and explicitly cleared in the
            // other branch. Views are recycled, so a view that earlier showed an original price
            // would otherwise keep its strike when reused for a price description.
            tvSubPrice.getPaint().setFlags(tvSubPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            priceDesc = widgetData.getSubPrice();
        } else {
            tvSubPrice.setPaintFlags(tvSubPrice.getPaintFlags() &
                    (~ Paint.STRIKE_THRU_TEXT_FLAG));
            priceDesc = widgetData.getPriceDesc();
        }
        holder.setTextWithVisibility(com.huawei.lives.R.id.tv_sub_price, priceDesc,
                "", com.huawei.lives.R.color.single_product_text_secondary);
        // 标签
        holder.setTextWithVisibility(com.huawei.lives.R.id.tv_price_tag, widgetData.getPriceTab(),
                "", com.huawei.lives.R.color.lives_colorError_percent_60);
        // Runs after priceDesc is chosen so the spacer accounts for whichever second price text is
        // actually displayed.
        showBlankView(widgetData, view, priceDesc);
        // The click payload pairs the item with its fnPos stamped in getWidgetDataList and with
        // this widget's data position. A padding entry carries whatever fnPos a new WidgetData
        // holds.
        holder.setOnClickListener(com.huawei.lives.R.id.component_single_good_recommend_item,
                getOnClickAction(), new WidgetFn(widgetData, widgetData.getFnPos(), getDataPosition()));
        // The widget display event is reported only when the first cell is bound, so one report
        // per bind of position 0. It is sent asynchronously once the report map is built from the
        // inherited contentType.
        if (position == 0 && contentType != null) {
            ReportEventUtil.buildWidgetMapPromiseDefault(contentType, getDataPosition())
                    .thenAccept(resp -> {
                        ReportEventUtil.reportEventData("evtWidgetDisplay",
                                contentType.getActivity(),
                                contentType.getFragment(),
                                resp.getResult());
                    });
        }
    }


    @Override
    public BaseViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        // Both modes inflate this same item layout; square mode delegates here.
        return BaseViewHolder.get(parent, com.huawei.lives.R.layout.component_single_good_recommend_item_layoyut);
    }

    @Override
    public BaseViewHolder onCreateSquareViewHolder(ViewGroup parent, int viewType) {
        return onCreateCommonViewHolder(parent, viewType);
    }
}
