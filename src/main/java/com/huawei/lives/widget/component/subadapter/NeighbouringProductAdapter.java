/*
 * Binds each product tile of a horizontal list: image, optional score badge, title, optional
 * per-person price and a click target. The owning card supplies the click callback, the parent
 * WidgetContent and the card's data position at construction. It supplies the item list through
 * setWidgetData. Each bind sizes the tile from the screen's content width, so three tiles fit
 * across. It then fills the views, records the item's position as its function position, wires the
 * click to the callback and reports an item exposure.
 */
package com.huawei.lives.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.lives.R;
import com.huawei.lives.ui.adapter.base.BaseRecyclerViewBindingAdapter;
import com.huawei.lives.utils.CurrencyUtils;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.LanguageTypeUtils;
import com.huawei.lives.utils.ViewWidthUtil;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class NeighbouringProductAdapter extends BaseRecyclerViewBindingAdapter {
    private static final String TAG = "NeighbouringProductAdapter";

    /**
     * clickAction may be null; onBindViewHolder then leaves every tile unfilled.
     */
    public NeighbouringProductAdapter(Action1<WidgetFn> clickAction, WidgetContent widgetContent, int dataPosition) {
        this.clickAction = clickAction;
        this.widgetContent = widgetContent;
        this.dataPosition = dataPosition;
    }

    /**
     * Width is one third of the content width after removing a medium margin on each side, minus
     * two small margins. Height is three quarters of that width. For example, a content width of
     * 1000 with margins of 16 and 8 gives 968, then 322 - 16 = 306 wide and 229 high.
     */
    private void initItemSize(BindingViewHolder holder) {
        View itemView = holder.itemView;
        ImageView imageView = ViewUtils.findViewById(itemView, R.id.product_img, ImageView.class);
        int itemLayoutWidth = ViewWidthUtil.getContentWidth();
        int itemMarginWidth = ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.
                dimen.margin_m);
        int contentWidth = itemLayoutWidth - 2 * itemMarginWidth;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        int imgWidth = contentWidth / 3 - ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.
                dimen.margin_s) * 2;
        int imgHeight = imgWidth * 3 / 4;
        params.width = imgWidth;
        params.height = imgHeight;
        imageView.setLayoutParams(params);

        // The overlay view matches the image width and covers half its height, 114 in the example
        // above.
        View concaveView = ViewUtils.findViewById(itemView, R.id.menban, View.class);
        ViewGroup.LayoutParams concaveViewParams = concaveView.getLayoutParams();
        concaveViewParams.width = imgWidth;
        concaveViewParams.height = imgHeight / 2;
        concaveView.setLayoutParams(concaveViewParams);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        // The super call runs the base binding first; the steps below then adjust views on top of
        // it.
        super.onBindViewHolder(holder, position);

        Logger.debugObject(TAG, "onBindViewHolder: position " + position);

        // Both checks return before any sizing or filling, so a tile bound without a callback or
        // without data keeps whatever the base binding left.
        if (clickAction == null) {
            Logger.info(TAG, "onBindViewHolder action is null");
            return;
        }
        if (ArrayUtils.isNullOrEmpty(widgetData)) {
            Logger.info(TAG, "onBindViewHolder widgetData is null");
            return;
        }
        final View itemView = holder.itemView;

        // Sizing runs on every bind, not only on creation, so tiles follow the current content
        // width.
        initItemSize(holder);
        WidgetData data = widgetData.get(position);
        final ImageView imageView = ViewUtils.findViewById(itemView, R.id.product_img, ImageView.class);
        final ViewGroup itemLayout = ViewUtils.findViewById(itemView, R.id.item_layout, ViewGroup.class);
        final TextView score = ViewUtils.findViewById(itemView, R.id.score, TextView.class);
        final TextView productName = ViewUtils.findViewById(itemView, R.id.pic_title, TextView.class);
        final TextView productPrice = ViewUtils.findViewById(itemView, R.id.price, TextView.class);
        Optional.ofNullable(data).ifPresent(widgetData -> {
            ImageLoader.loadRoundedImageWithResources(imageView, widgetData.getImg(),
                    ResUtils.getDimensionPixelSize(com.huawei.lives.widget
                            .R.dimen.emui_corner_radius_small),
                    R.drawable.component_staggered_image_style02_bg,
                    R.drawable.component_staggered_image_style02_bg);
            // The score badge is hidden for an empty pic title. Otherwise its background is
            // mirrored for right-to-left languages so the badge shape fits the reading direction.
            if (StringUtils.isEmpty(widgetData.getPicTitle())) {
                score.setVisibility(View.GONE);
            } else {
                score.setVisibility(View.VISIBLE);
                score.setText(widgetData.getPicTitle());
                if (LanguageTypeUtils.isRtl()) {
                    score.setBackground(ResUtils.getDrawable(R.drawable.ic_score_bg_rtl));
                } else {
                    score.setBackground(ResUtils.getDrawable(R.drawable.ic_score_bg));
                }
            }
            productName.setText(widgetData.getTitle());
            if (StringUtils.isEmpty(widgetData.getPrice())) {
                productPrice.setVisibility(View.GONE);
            } else {
                productPrice.setVisibility(View.VISIBLE);
                // The price gets the currency symbol for an empty code as a prefix and is placed
                // into the per-person string resource; an empty price hides the view.
                productPrice.setText(ResUtils.getFormattedString(R.string.every_people,
                        CurrencyUtils.getCurrencySymbol("") + widgetData.getPrice()));
            }
            // This writes the tile position into the shared WidgetData, so the WidgetFn built next
            // carries the same index the user tapped.
            data.setFnPos(position);
            Logger.debugObject(TAG, "onBindViewHolder FnList:" + widgetData.getFnList());
            Logger.debugObject(TAG, "onBindViewHolder data.getFnPos:" + widgetData.getFnPos());
            WidgetFn widgetFn = new WidgetFn(widgetData, widgetData.getFnPos(), dataPosition);
            widgetFn.setWidgetContent(widgetContent);
            ViewUtils.setOnClickListener(itemLayout, view -> clickAction.call(widgetFn));
            // An exposure is reported each time the tile is bound, including rebinds when it
            // scrolls back into view.
            ReportEventUtil.reportWidgetItemExpo(widgetContent, data, dataPosition);
        });
    }

    @Override
    public int getItemCount() {
        // The list starts empty, so the count is 0 until setWidgetData supplies items.
        return widgetData.size();
    }

    @Override
    public int getLayoutIdForPosition(int position) {
        return R.layout.business_card_item;
    }

    @Override
    public Object getObjForPosition(int position) {
        return widgetData.get(position);
    }

    /**
     * The reference is stored as given; the caller must call notifyDataSetChanged afterwards, as
     * NeighbouringCardAdapter does.
     */
    public void setWidgetData(List<WidgetData> widgetData) {
        this.widgetData = widgetData;
    }

    private final Action1<WidgetFn> clickAction;

    private List<WidgetData> widgetData = new ArrayList<WidgetData>();

    private final WidgetContent widgetContent;

    /**
     * The owning card's position in the page; every click function and exposure report from this
     * list carries it.
     */
    private final int dataPosition;
}
