/*
 * Builds a nearby-products card from one WidgetContent: a header title and a horizontal list of
 * exactly three product items. getDataFromContent runs first and acts as a filter. It returns
 * null, so nothing is bound, unless the service type is one of two accepted values, the title is
 * non-empty and there are at least three items. It also trims longer lists to their first three.
 * onCreateViewHolder inflates the card and gives its inner list a horizontal layout manager.
 * onBindViewHolder then fills the header, hands the trimmed items to a fresh
 * NeighbouringProductAdapter and, for position 0 only, reports a widget display event.
 */
package com.huawei.lives.widget.component.subadapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.text.BidiFormatter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.lives.R;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.SafeRecyclerView;
import com.huawei.lives.widget.component.base.BaseAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * 周边商品列表Adapter
 */
public class NeighbouringCardAdapter extends BaseAdapter<WidgetContent, WidgetContent, WidgetFn> {
    private static final String TAG = "NeighbouringProductAdapter";

    /**
     * Only this value and COMMON are accepted as the content's service type; getDataFromContent
     * compares with equals, so case and exact spelling must match.
     */
    private static final String SHOP = "TRADINGAREA";

    private static final String COMMON = "25";

    /**
     * Runs once per created holder from onCreateViewHolder, so the product list scrolls
     * horizontally before any adapter is attached in setProductData. The layout manager takes the
     * current top activity as its context rather than the parent view's context.
     */
    private void initRecycleView(BaseViewHolder viewHolder) {
        Logger.debugObject(TAG, "initRecycleView");
        SafeRecyclerView recyclerView =
                viewHolder.getView(R.id.recyclerview, SafeRecyclerView.class);
        if (recyclerView == null) {
            Logger.error(TAG, "initRecycleView recyclerView  is null");
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(BaseActivity.getTopActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Left and right padding come from the ring-screen utility, and vertical padding is zero,
        // so the whole card is inset from curved screen edges.
        MarginLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setPadding(RingScreenUtils.getInstance().getPadding(), 0,
                RingScreenUtils.getInstance().getPadding(), 0);
        return layoutHelper;
    }

    /**
     * Checks run in order and any failure returns null: null content, an unaccepted service type,
     * an empty title, an empty list, then fewer than three items. Passing content is returned as
     * the same instance, possibly with its list shortened.
     */
    @Override
    public WidgetContent getDataFromContent(@NonNull WidgetContent content) {
        Logger.info(TAG, "getDataFromContent");
        if (content == null) {
            Logger.info(TAG, "content is null!");
            return null;
        }
        if (!SHOP.equals(content.getServiceType()) && !COMMON.equals(content.getServiceType())) {
            Logger.info(TAG, "serviceType: " + content.getServiceType());
            return null;
        }
        if (StringUtils.isEmpty(content.getTitle())) {
            Logger.info(TAG, "content title is null!");
            return null;
        }

        List<WidgetData> widgetDataList = content.getDataList();
        if (ArrayUtils.isNullOrEmpty(widgetDataList)) {
            Logger.info(TAG, "data list is null!");
            return null;
        }

        // The card always shows three items. For example, two items return null, three pass
        // unchanged, and five are cut to indexes 0 to 2.
        int minSiz = 3;
        if (ArrayUtils.sizeOrZero(widgetDataList) < minSiz) {
            Logger.info(TAG, "data list is below!");
            return null;
        }
        if (ArrayUtils.sizeOrZero(widgetDataList) > minSiz) {
            // subList is a view backed by the original list, and it replaces the content's own
            // list, so the trimmed items are the original WidgetData objects.
            List<WidgetData> subWidgetList = widgetDataList.subList(0, minSiz);
            content.setDataList(subWidgetList);
        }
        Logger.info(TAG, "getDataFromContent data: " + JSONUtils.toJsonString(content.getDataList()));
        return content;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
        Logger.info(TAG, "onBindViewHolder");

        // getData returns the content that getDataFromContent accepted; null here means it was
        // rejected, and the holder is left unbound.
        WidgetContent widgetContent = getData();
        if (widgetContent == null) {
            Logger.info(TAG, "data is null!");
            return;
        }
        setHeaderData(viewHolder, widgetContent);
        setProductData(viewHolder, widgetContent);
        // Reporting comes after both views are filled, so a display event is only sent for a card
        // that was actually bound.
        reportLifeService(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Logger.info(TAG, "onCreateViewHolder");
        BaseViewHolder holder = BaseViewHolder.get(parent, R.layout.component_neighbour_product_layout);
        // Fails fast if inflation gave no holder, because initRecycleView and the framework both
        // need a real holder.
        Objects.requireNonNull(holder, "holder can not be null");
        initRecycleView(holder);
        return holder;
    }

    private void reportLifeService(int position) {
        // Limits the display event to the first bound position, so one card produces one report
        // per bind rather than one per item. It also needs contentType set, since that supplies
        // the activity and fragment for the event.
        if (position != 0) {
            return;
        }
        if (contentType == null) {
            return;
        }
        // The event map is built asynchronously, and the event is only sent when the promise
        // completes.
        ReportEventUtil.buildWidgetMapPromiseDefault(contentType, getDataPosition())
                .thenAccept(promiseResult -> ReportEventUtil.reportEventData("evtWidgetDisplay",
                        contentType.getActivity(), contentType.getFragment(),
                        (LinkedHashMap) promiseResult.getResult()));
    }

    /**
     * 设置周边商品heard数据
     *
     * @param holder 视图持有者
     * @param data 数据
     */
    private void setHeaderData(BaseViewHolder holder, WidgetContent data) {
        String title = data.getTitle();
        holder.getView(R.id.header_title, EmuiTextView.class).setText(BidiFormatter.getInstance().unicodeWrap(title));
        // The header becomes clickable only when the content has right-skip functions; otherwise
        // no click listener is set on the header layout.
        if (!ArrayUtils.isNullOrEmpty(data.getRightSkipFnList())) {
            // Index 0 marks the header as the click source, together with this card's data
            // position.
            WidgetFn widgetFn = new WidgetFn(data, 0, getDataPosition());
            holder.setOnClickListener(R.id.head_layout, getOnClickAction(), widgetFn);
        }
    }

    /**
     * 设置周边商品列表数据
     *
     * @param holder 视图持有者
     * @param data 数据
     */
    private void setProductData(BaseViewHolder holder, WidgetContent data) {
        SafeRecyclerView recyclerView = holder.getView(R.id.recyclerview, SafeRecyclerView.class);
        if (recyclerView == null) {
            return;
        }
        // A new inner adapter is created on every bind, so the state of a recycled holder's old
        // adapter is discarded.
        NeighbouringProductAdapter neighbouringProductAdapter =
                new NeighbouringProductAdapter(getOnClickAction(), data, this.getDataPosition());
        recyclerView.setAdapter(neighbouringProductAdapter);
        Logger.info(TAG, "data list: " + JSONUtils.toJsonString(data.getDataList()));
        // The list must be set before notifyDataSetChanged; the inner adapter keeps this list
        // reference and does not copy it.
        neighbouringProductAdapter.setWidgetData(data.getDataList());
        neighbouringProductAdapter.notifyDataSetChanged();
    }
}
