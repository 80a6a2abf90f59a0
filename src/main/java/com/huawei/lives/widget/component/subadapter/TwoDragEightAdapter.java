/*
 * Lays out a card of ten WidgetData images: two large tiles and eight small ones.
 * getDataFromContent accepts exactly ten items and stamps each with its source index as fn
 * position. On non-square screens it reorders them for a 4-span grid whose first two cells span
 * two columns. On square screens it keeps source order for a 5-span weighted grid.
 * onBindViewHolder loads the image and wires the click with the source index. squareBind or
 * noSquareBind then picks the tile proportion and title visibility from the position, and both
 * must agree with the order getDataFromContent produced.
 */
package com.huawei.lives.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.huawei.lifeservice.basefunction.ui.homepage.view.ProportionLayout;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.LanguageTypeUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.R;
import com.huawei.lives.widget.component.base.BaseGridLayoutAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义模版类 两拖八卡片
 *
 */
public class TwoDragEightAdapter extends BaseGridLayoutAdapter<WidgetContent, WidgetData, WidgetFn> {
    /**
     * SMALL_WEIGHTS is half of BIG_WEIGHTS; one big and four small add up to 33.33 + 4 × 16.665 =
     * 99.99.
     */
    private static final float BIG_WEIGHTS = 33.33f;

    private static final float SMALL_WEIGHTS = 16.665f;

    private static final String TAG = "TwoDragEightAdapter";

    /**
     * Ratio strings passed to ProportionLayout.setProportion; PROPORTION_TWO has twice the first
     * term of PROPORTION_ONE, with the same second term.
     */
    private static final String PROPORTION_ONE = "45:79";

    private static final String PROPORTION_TWO = "90:79";

    private static final int SPAN_ONE = 1;

    private static final int SPAN_TWO = 2;

    /**
     * Needs at least ten items, which getDataFromContent guarantees, or get() throws. Output order
     * is source 0,5,1,2,6,7,3,4,8,9. In the 4-span grid, 0 and 5 fill row one at two spans each.
     * Row two is 1,2,6,7 and row three is 3,4,8,9, so items 1–4 sit under item 0 and items 6–9
     * under item 5.
     */
    private List<WidgetData> sortData(List<WidgetData> dataList) {
        List<WidgetData> newList = new ArrayList<>();
        newList.add(dataList.get(0));
        newList.add(dataList.get(5));
        newList.add(dataList.get(1));
        newList.add(dataList.get(2));
        newList.add(dataList.get(6));
        newList.add(dataList.get(7));
        newList.add(dataList.get(3));
        newList.add(dataList.get(4));
        newList.add(dataList.get(8));
        newList.add(dataList.get(9));
        return newList;
    }

    @Override
    public LayoutHelper onCreateCommonLayoutHelper() {
        // Four spans, so the two double-span tiles fill exactly one row.
        int spanCount = 4;
        GridLayoutHelper gridLayoutHelper = createGridLayoutHelper(spanCount);
        // 设置边距
        int margin = GridUtils.getGridMargin() + RingScreenUtils.getInstance().getPadding();
        // 设置间距
        int gap = ResUtils.getDimensionPixelSize(R.dimen.emui_dimens_element_vertical_middle);
        // Left and right margins are the grid margin plus the ring-screen padding; the bottom
        // margin reuses the gap so the card is spaced from the next block.
        gridLayoutHelper.setMargin(margin, 0, margin, gap);
        // 设置间距
        gridLayoutHelper.setGap(gap);
        // Positions are compared against getStartPosition() rather than 0, so the first two
        // positions from that start get SPAN_TWO and every later one gets SPAN_ONE.
        gridLayoutHelper.setSpanSizeLookup(new GridLayoutHelper.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int basicNumber = getStartPosition();
                if (position == basicNumber || position == basicNumber + 1) {
                    return SPAN_TWO;
                }
                return SPAN_ONE;
            }
        });
        return gridLayoutHelper;
    }

    @Override
    public LayoutHelper onCreateSquareLayoutHelper() {
        // Five spans give two rows of five in source order, so positions 0 and 5 are each row's
        // first cell; squareBind treats those two as the big tiles.
        int spanCount = 5;
        GridLayoutHelper gridLayoutHelper = createGridLayoutHelper(spanCount);
        // 设置边距
        int margin = GridUtils.getGridMargin() + RingScreenUtils.getInstance().getPadding();
        // 设置间距
        int gap = ResUtils.getDimensionPixelSize(R.dimen.emui_dimens_element_vertical_middle);
        gridLayoutHelper.setMargin(margin, 0, margin, gap);
        // 设置间距
        gridLayoutHelper.setGap(gap);
        // Under LTR only the first column's weight is given. Under RTL all five are listed, with
        // the big weight last.
        if (LanguageTypeUtils.isRtl()) {
            gridLayoutHelper.setWeights(new float[]{
                    SMALL_WEIGHTS, SMALL_WEIGHTS, SMALL_WEIGHTS, SMALL_WEIGHTS, BIG_WEIGHTS
            });
        } else {
            gridLayoutHelper.setWeights(new float[]{BIG_WEIGHTS});
        }
        return gridLayoutHelper;
    }

    @Override
    public List<WidgetData> getDataFromContent(@NonNull WidgetContent widgetContent) {
        // Null or empty content returns null without logging; a wrong count is logged with its
        // size.
        List<WidgetData> dataList = widgetContent.getDataList();
        if (ArrayUtils.isNullOrEmpty(dataList)) {
            return null;
        }
        int size = ArrayUtils.sizeOrZero(dataList);
        if (size != 10) {
            Logger.error(TAG, "getDataFromContent(), exception : size != 10, size = " + size);
            return null;
        }
        // The fn position is stamped before any reordering, so click reports keep the source
        // index. The items are changed in place, and null entries are skipped here and later stop
        // at the null check in onBindViewHolder.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) != null) {
                dataList.get(i).setFnPos(i);
            }
        }
        if (isSquareScreen()) {
            return dataList;
        }
        return sortData(dataList);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder == null) {
            Logger.warn(TAG, "onBindViewHolder fail, BaseViewHolder is null. position: " + position);
            return;
        }

        // The position indexes the list returned by getDataFromContent, which is already reordered
        // on non-square screens.
        WidgetData data = getData(position);
        if (data == null) {
            Logger.warn(TAG, "onBindViewHolder fail, widgetData is null. position:" + position);
            return;
        }

        ImageView imageView =
                holder.getView(com.huawei.lives.R.id.iv_two_drag_eight_item_img, ImageView.class);
        // 加载图片
        ImageLoader.loadImageWithResources(imageView, data.getImg(),
                com.huawei.lives.R.drawable.isw_home_page_module_default_bg,
                com.huawei.lives.R.drawable.isw_home_page_module_default_bg);

        // 设置点击事件
        holder.setOnClickListener(com.huawei.lives.R.id.iv_two_drag_eight_item, getOnClickAction(),
                new WidgetFn(data, data.getFnPos(), getDataPosition()));

        // The square check must match the one in getDataFromContent, or the position rules below
        // would pick the wrong tiles.
        if (isSquareScreen()) {
            squareBind(holder, position, data);
        } else {
            noSquareBind(holder, position, data);
        }
    }

    /**
     * Positions 0 and 5 (SPAN_ONE * 5) get PROPORTION_ONE and show both title and subtitle. Every
     * other position gets PROPORTION_TWO, and its picture title is set GONE rather than cleared.
     */
    private void squareBind(BaseViewHolder holder, int position, WidgetData data) {
        if (position == 0 || position == SPAN_ONE * 5) {
            holder.getView(com.huawei.lives.R.id.proportion_view, ProportionLayout.class)
                    .setProportion(PROPORTION_ONE);
            holder.setText(com.huawei.lives.R.id.tv_pic_title, data.getPicTitle(), data.getPicTitleColor(),
                    com.huawei.lives.R.color.lives_textColorWhite);
            holder.setText(com.huawei.lives.R.id.tv_pic_sub_title, data.getPicSubTitle(),
                    data.getPicSubTitleColor(), com.huawei.lives.R.color.lives_textColorWhite);
            ViewUtils.setVisibility(holder.getView(com.huawei.lives.R.id.tv_pic_title, TextView.class),
                    View.VISIBLE);
        } else {
            holder.getView(com.huawei.lives.R.id.proportion_view, ProportionLayout.class)
                    .setProportion(PROPORTION_TWO);
            holder.setText(com.huawei.lives.R.id.tv_pic_sub_title, data.getPicSubTitle(),
                    data.getPicSubTitleColor(), com.huawei.lives.R.color.lives_textColorWhite);
            ViewUtils.setVisibility(holder.getView(com.huawei.lives.R.id.tv_pic_title, TextView.class),
                    View.GONE);
        }
    }

    /**
     * After sortData, positions 0 and 1 hold source items 0 and 5, the two double-span cells, so
     * they get PROPORTION_ONE and the visible picture title.
     */
    private void noSquareBind(BaseViewHolder holder, int position, WidgetData data) {
        if (position == 0 || position == SPAN_ONE) {
            holder.getView(com.huawei.lives.R.id.proportion_view, ProportionLayout.class)
                    .setProportion(PROPORTION_ONE);
            holder.setText(com.huawei.lives.R.id.tv_pic_title, data.getPicTitle(), data.getPicTitleColor(),
                    com.huawei.lives.R.color.lives_textColorWhite);
            holder.setText(com.huawei.lives.R.id.tv_pic_sub_title, data.getPicSubTitle(),
                    data.getPicSubTitleColor(), com.huawei.lives.R.color.lives_textColorWhite);
            ViewUtils.setVisibility(holder.getView(com.huawei.lives.R.id.tv_pic_title, TextView.class),
                    View.VISIBLE);
        } else {
            holder.getView(com.huawei.lives.R.id.proportion_view, ProportionLayout.class)
                    .setProportion(PROPORTION_TWO);
            holder.setText(com.huawei.lives.R.id.tv_pic_sub_title, data.getPicSubTitle(),
                    data.getPicSubTitleColor(), com.huawei.lives.R.color.lives_textColorWhite);
            ViewUtils.setVisibility(holder.getView(com.huawei.lives.R.id.tv_pic_title, TextView.class),
                    View.GONE);
        }
    }

    /**
     * Both modes inflate the same item layout; they differ only in the layout helper and the
     * binding branch.
     */
    @Override
    public BaseViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.get(parent, com.huawei.lives.R.layout.two_drag_eight_item_layout);
    }

    @Override
    public BaseViewHolder onCreateSquareViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.get(parent, com.huawei.lives.R.layout.two_drag_eight_item_layout);
    }
}
