/*
 * Binds a ranked list of shopping entries from one widget into rows with an image, title,
 * subtitle, rank number and optional tag. updateData stores the widget content and widget data and
 * takes the row list from the widget data; binding and clicking both read these three fields. Each
 * bind reports an "evtWidgetItemExpo" event. Each click picks one function from the entry, jumps
 * through ShoppingJumpUtils and reports "evtWidgetItemClick". Both events use the parameter map
 * from getEvtWidgetItemExpoMap. The first three ranks get a highlighted number style.
 */
package com.huawei.lives.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.model.ShoppingData;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.lives.R;
import com.huawei.lives.databinding.SearchItemBusinessRankingsBinding;
import com.huawei.lives.ui.adapter.base.BaseRecyclerViewBindingAdapter;
import com.huawei.lives.utils.FnListUtils;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.webview.ShoppingJumpUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.List;

public class SearchBusinessRankingsItemAdapter extends BaseRecyclerViewBindingAdapter {
    public static final String logTag = SearchBusinessRankingsItemAdapter.class.getSimpleName();

    /**
     * The next three fields are replaced together by updateData; shoppingDataList is the data list
     * of widgetData, not an independent list.
     */
    public WidgetContent widgetContent;

    public WidgetData widgetData;

    public List<ShoppingData> shoppingDataList;

    /**
     * Resolves the entry's selected Fn with FnListUtils and hands it, with the current activity,
     * to ShoppingJumpUtils; then reports the click with the same parameters as the exposure event.
     */
    private void onItemClick(ShoppingData data, int position, View view) {
        Fn fn = FnListUtils.getSelectFn(data.getFnList());
        ShoppingJumpUtils.handleFnJump(ContextUtils.getCurrentActivity(), fn);
        LinkedHashMap<String, String> map = getEvtWidgetItemExpoMap(widgetContent, widgetData, position, data);
        ReportEventUtil.reportHiAnalyticsEvent("evtWidgetItemClick", widgetContent.getActivity(), widgetContent.getFragment(), map);
    }

    /**
     * Builds the analytics parameters; LinkedHashMap keeps keys in insertion order. If either
     * widget argument is null it returns an empty map, not null, so callers can pass it straight
     * to the reporter.
     */
    public final LinkedHashMap<String, String> getEvtWidgetItemExpoMap(WidgetContent widgetContent,
                                                                 WidgetData widgetData,
                                                                 int itemIndex,
                                                                 ShoppingData shoppingData) {
        if (widgetContent == null || widgetData == null) {
            Logger.info(logTag, "getEvtWidgetItemExpoMap WidgetContent or widgetData is null.");
            return new LinkedHashMap<>();
        }
        LinkedHashMap<String, String> eventMap = new LinkedHashMap<>();
        // itemIndex comes from the entry's own fnPos, while pos is the adapter position passed in,
        // so the two values can differ.
        eventMap.put("itemIndex", String.valueOf(shoppingData.getFnPos()));
        eventMap.put("widgetId", String.valueOf(widgetContent.getId()));
        eventMap.put("pos", String.valueOf(itemIndex));
        eventMap.put("widgetTitle", widgetData.getTitle());
        eventMap.put("widgetImg", widgetData.getImg());
        eventMap.put("dataId", widgetData.getId());
        eventMap.put("itemTitle", shoppingData.getTitle());
        eventMap.put("itemSubTitle", shoppingData.getMinTitle());
        eventMap.put("itemImg", shoppingData.getImg());
        // fnListLog carries the entry's whole function list serialized to JSON, not only the
        // selected function.
        eventMap.put("fnListLog", JSONUtils.toJsonString(shoppingData.getFnList()));
        eventMap.put("strateid", shoppingData.getId());
        // tacticsid is read from the strategy attached to the widget data.
        eventMap.put("tacticsid", widgetData.getStrategy().getId());
        return eventMap;
    }

    /**
     * notifyDataSetChanged rebinds visible rows, and each rebind reports its exposure event again.
     */
    public void updateData(WidgetContent data, WidgetData widgetData) {
        this.widgetContent = data;
        this.widgetData = widgetData;
        shoppingDataList = widgetData.getDataList();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SearchItemBusinessRankingsBinding itemBinding = (SearchItemBusinessRankingsBinding) holder.getBinding();
        // With no binding the row is left as it is, and neither a click listener nor an exposure
        // event is set up.
        if (itemBinding == null) {
            return;
        }

        // The first row hides its divider so no line sits above rank 1. Both branches set
        // visibility because holders are recycled between positions.
        if (position == 0) {
            itemBinding.divider.setVisibility(View.INVISIBLE);
        } else {
            itemBinding.divider.setVisibility(View.VISIBLE);
        }

        ShoppingData shopping = getObjForPosition(position);
        if (shopping == null) {
            return;
        }
        String imageUrl = shopping.getImg();
        String url;
        // A null or empty image URL is passed on as "", and the same background drawable is given
        // for both resource arguments of the rounded-image loader.
        if (StringUtils.isEmpty(imageUrl)) {
            url = "";
        } else {
            url = imageUrl;
        }
        ImageLoader.loadRoundedImageWithResources(itemBinding.imageView, url,
                ResUtils.getDimensionPixelSize(R.dimen.emui_corner_radius_small),
                R.drawable.component_staggered_image_style02_bg, R.drawable.component_staggered_image_style02_bg);
        itemBinding.titleText.setText(shopping.getTitle());
        itemBinding.subheadText.setText(shopping.getMinTitle());
        // The displayed rank is one-based: position 0 shows "1", position 4 shows "5".
        itemBinding.numberText.setText(position + 1 + "");
        setNumberTextView(position, itemBinding);
        // GONE removes the tag's space when there is no label; VISIBLE is set again in the other
        // branch because a recycled row may have hidden it.
        if (StringUtils.isEmpty(shopping.getLabel())) {
            itemBinding.tagText.setVisibility(View.GONE);
        } else {
            itemBinding.tagText.setText(shopping.getLabel());
            itemBinding.tagText.setVisibility(View.VISIBLE);
        }
        // The lambda captures this bind's entry and position, so a click reports the values from
        // the last bind of that row.
        itemBinding.getRoot().setOnClickListener(view -> onItemClick(shopping, position, view));

        // Exposure is reported on every bind, so a row scrolled out and back in reports again.
        LinkedHashMap<String, String> map = getEvtWidgetItemExpoMap(widgetContent, widgetData, position, shopping);
        ReportEventUtil.reportHiAnalyticsEvent("evtWidgetItemExpo", widgetContent.getActivity(), widgetContent.getFragment(), map);
    }

    /**
     * Positions 0 to 2 (ranks 1 to 3) get the highlighted drawable and yellow text; position 3
     * onward gets the transparent drawable and 25% black text. setCompoundDrawables uses the
     * drawable's own bounds, so the bounds are set first: intrinsic width by minimum height. The
     * drawable goes in the bottom slot.
     */
    private void setNumberTextView(int position, SearchItemBusinessRankingsBinding itemBinding) {
        if (position < 3) {
            Drawable drawableT = ContextCompat.getDrawable(ContextUtils.getAppContext(), R.drawable.shape_search_rankings_num);
            drawableT.setBounds(0, 0, drawableT.getIntrinsicWidth(), drawableT.getMinimumHeight());
            itemBinding.numberText.setCompoundDrawables(null, null,
                    null, drawableT);
            itemBinding.numberText.setTextColor(ResUtils.getColor(R.color.tab_view_color_yellow_primary));
        } else {
            Drawable drawableT = ContextCompat.getDrawable(ContextUtils.getAppContext(),
                    R.drawable.shape_search_rankings_num_transparent);
            drawableT.setBounds(0, 0, drawableT.getIntrinsicWidth(), drawableT.getMinimumHeight());
            itemBinding.numberText.setCompoundDrawables(null, null,
                    null, drawableT);
            itemBinding.numberText.setTextColor(ResUtils.getColor(R.color.lives_black_percent25));
        }
    }

    @Override
    public ShoppingData getObjForPosition(int position) {
        // Returns null for a null or empty list; otherwise the position indexes the list directly.
        return ArrayUtils.isNullOrEmpty(shoppingDataList) ? null : shoppingDataList.get(position);
    }

    @Override
    public int getItemCount() {
        // sizeOrZero gives zero rows until updateData has supplied a list.
        return ArrayUtils.sizeOrZero(shoppingDataList);
    }

    @Override
    public int getLayoutIdForPosition(int position) {
        return R.layout.search_item_business_rankings;
    }
}
