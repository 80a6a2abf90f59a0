/*
 * Binds the goods items of one feed card, showing each item's price and a struck-through secondary
 * price. The constructor stores the card content and item list. When the list is empty it stops
 * early, leaving clickAction null and dataPosition 0. Each bind formats the prices, attaches a
 * click handler that packs the item, its index, the card's feed position and the card content into
 * a WidgetFn for clickAction, records the index on the item and reports an exposure. bindPrice
 * trims prices to at most one decimal digit, and to none for integer parts longer than two digits.
 */
package com.huawei.lives.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.lives.R;
import com.huawei.lives.ui.adapter.base.BaseRecyclerViewBindingAdapter;
import com.huawei.lives.utils.CurrencyUtils;
import com.huawei.lives.utils.FastActionOnClick;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.List;

/**
 * 功能描述:选品好物Item
 *
 */
public class SelectedShoppingItemAdapter extends BaseRecyclerViewBindingAdapter {

    private static final String TAG = "SelectedShoppingItemAdapter";

    public WidgetContent widgetContent;

    public List<WidgetData> widgetDataList;

    /**
     * Receives the WidgetFn built on each item click; it stays null when the constructor returned
     * early.
     */
    public Action1<WidgetFn> clickAction;

    /**
     * 卡片父feeds流位置
     */
    public int dataPosition;

    /**
     * The early return for an empty or null list skips storing the action and feed position.
     */
    public SelectedShoppingItemAdapter(WidgetContent widgetContent, List<WidgetData> dataList,
                                       Action1<WidgetFn> action, int dataPosition) {
        this.widgetContent = widgetContent;
        this.widgetDataList = dataList;
        if (ArrayUtils.isNullOrEmpty(widgetDataList)) {
            Logger.info(TAG, "widgetDataList is empty");
            return;
        }
        this.clickAction = action;
        this.dataPosition = dataPosition;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        Logger.info(TAG, "onBindViewHolder");

        // The item is read straight from the list by adapter position.
        WidgetData widgetData = widgetDataList.get(position);

        bindPrice(holder, widgetData.getPrice(), widgetData.getSubPrice());

        ViewUtils.setOnClickListener(holder.itemView, new FastActionOnClick() {
            @Override
            public void onResponseClick(View view) {
                // The null check covers the constructor's early-return case, where no action was
                // stored.
                if (clickAction != null) {
                    Logger.info(TAG, "widget item is click, the widget dataPosition is " + dataPosition + ""
                            + ",the item index is " + position);
                    clickAction.call(new WidgetFn(widgetData, position, dataPosition, widgetContent));
                }
            }
        });
        // The index is written into the shared WidgetData so that the exposure report that follows
        // sees it as fnPos.
        widgetData.setFnPos(position);
        ReportEventUtil.reportWidgetItemExpo(widgetContent, widgetData, dataPosition);
    }

    private WidgetData findWidgetData(int position, List<WidgetData> list) {
        return widgetDataList.get(position);
    }

    @Override
    public WidgetData getObjForPosition(int position) {
        // The lookup by position runs through findWidgetData on the stored list, and a null item
        // is logged and returned as null.
        WidgetData widget = Optional.of(widgetDataList).map(list -> findWidgetData(position, list)).get();
        if (widget == null) {
            Logger.info(TAG, "widget is null");
            return null;
        }
        return widget;
    }

    @Override
    public int getItemCount() {
        return widgetDataList.size();
    }

    @Override
    public int getLayoutIdForPosition(int position) {
        return R.layout.selected_shopping_item_layout;
    }

    /**
     * An empty price returns before either text view is changed. The integer part and first
     * decimal part come from splitting on ".".
     */
    public final void bindPrice(BindingViewHolder holder, String price, String subPrice) {
        Logger.info(TAG, "bindPrice");
        TextView tvPrice = (TextView) holder.itemView.findViewById(R.id.price);
        TextView tvSubPrice = (TextView) holder.itemView.findViewById(R.id.sub_price);
        if (StringUtils.isEmpty(price)) {
            Logger.info(TAG, "the price is empty");
            return;
        }

        String[] pricelist = price.split("\\.");
        // Splitting an input such as "." yields no parts, and this guard stops the index read
        // below.
        if (pricelist.length < 1) {
            return;
        }
        String priceFront = pricelist[0];
        String pricefrontAfter = "";
        if (pricelist.length > 1) {
            pricefrontAfter = pricelist[1];
        }
        // The secondary price is dropped when it is empty or when the price's integer part has
        // more than five digits.
        if (StringUtils.isEmpty(subPrice) || priceFront.length() > 5) {
            subPrice = "";
        }
        // Integer parts over two digits drop the decimals: "128.99" shows "128". Otherwise one
        // decimal digit is kept unless it is "0": "12.50" shows "12.5", "12.05" shows "12".
        if (priceFront.length() > 2) {
            Logger.info(TAG, "front length > 2");
            pricefrontAfter = "";
        } else {
            Logger.info(TAG, "front length < 2");
            if (pricefrontAfter.length() > 1) {
                pricefrontAfter = pricefrontAfter.substring(0, 1);
            }
            if (StringUtils.equalsSafe(pricefrontAfter, "0")) {
                pricefrontAfter = "";
            }
        }

        if (StringUtils.isEmpty(pricefrontAfter)) {
            // Only the main price gets the currency symbol prefix.
            ViewUtils.setText(tvPrice, CurrencyUtils.getCurrencySymbol(null) + priceFront);
        } else {
            ViewUtils.setText(tvPrice, CurrencyUtils.getCurrencySymbol(null) + priceFront + "." + pricefrontAfter);
        }
        // The strike-through is applied whether or not a secondary price is shown.
        CurrencyUtils.applyStrikeThrough(tvSubPrice);
        String subPriceFront;
        String subPriceBack = "";
        // A "0" integer part hides the secondary price ("0.50" shows nothing). An integer part
        // over two digits, no decimal part, or a decimal starting with "0" keeps only the integer
        // part ("199.00" shows "199"). Otherwise one decimal digit is kept ("15.80" shows "15.8").
        if (!StringUtils.isEmpty(subPrice)) {
            String[] subPricelist = subPrice.split("\\.");
            int subPriceSize = subPricelist.length;
            subPriceFront = subPricelist[0];
            if (subPricelist.length > 1) {
                subPriceBack = subPricelist[1];
            }
            if (StringUtils.equalsSafe(subPriceFront, "0")) {
                Logger.info(TAG, "subPrice is empty");
                subPrice = "";
            } else if (subPriceFront.length() > 2 || subPriceBack.startsWith("0") || StringUtils.isEmpty(subPriceBack)) {
                subPrice = subPriceFront;
            } else {
                if (subPriceBack.length() > 1) {
                    subPriceBack = subPriceBack.substring(0, 1);
                }
                subPrice = subPriceFront + "." + subPriceBack;
            }
        }
        ViewUtils.setText(tvSubPrice, subPrice);
    }
}
