/*
 * Backs a RecyclerView of order groups, one OrderGroupDataBean per row. refreshData replaces the
 * held list and redraws it. Each bind creates a new OrderGroupItemViewModel that sets divider
 * visibility and the red-point badge, and routes a row click to onItemClicked. The click resolves
 * the group's selected Fn and either opens DetailOrderListActivity with the group's identifiers or
 * passes the Fn to JumpUtils, then clears the red point on the view model.
 */
package com.huawei.lives.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.model.OrderGroupDataBean;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.lives.R;
import com.huawei.lives.databinding.ActivityOrderGroupItemLayoutBinding;
import com.huawei.lives.ui.DetailOrderListActivity;
import com.huawei.lives.ui.OrderGroupActivity;
import com.huawei.lives.ui.adapter.base.BaseRecyclerViewBindingAdapter;
import com.huawei.lives.utils.FastActionOnClick;
import com.huawei.lives.utils.FnListUtils;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.lives.viewmodel.OrderGroupItemViewModel;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class OrderGroupRvAdapter extends BaseRecyclerViewBindingAdapter {
    private static final String TAG = "OrderGroupRvAdapter";
    /**
     * Final and changed only by refreshData, so references to it remain valid across refreshes.
     */
    public final List<OrderGroupDataBean> dataList = new ArrayList<>();
    public final Context context;

    public OrderGroupRvAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null is the fallback when the list has no item at this position.
     */
    @Override
    public OrderGroupDataBean getObjForPosition(int position) {
        Logger.debugObject(TAG, "getObjForPosition");
        return ArrayUtils.getListOrDefault(dataList, position, null);
    }

    public void onItemClicked(final int position, final View v, OrderGroupItemViewModel itemViewModel) {
        // The row stays disabled while the click is handled. Each return path below enables it
        // again, so a failed check leaves it clickable.
        v.setEnabled(false);
        if (!NetworkUtils.isConnectedToNetwork()) {
            ToastUtils.showShortToastSafe(ResUtils.getString(R.string.hw_loading_no_network));
            v.setEnabled(true);
            return;
        }

        OrderGroupDataBean orderGroupDataBean = ArrayUtils.getListOrDefault(dataList, position, null);
        if (orderGroupDataBean == null) {
            Logger.error(TAG, "onItemClicked error, OrderGroupDataBean is null");
            v.setEnabled(true);
            return;
        }

        /*
         * 增加上报
         */
        String itemTitle = orderGroupDataBean.getTitle();
        // Reported only for a group with a title. The report is sent before the Fn is checked, so
        // it records the tap even when nothing opens afterwards.
        if (!TextUtils.isEmpty(itemTitle)) {
            LinkedHashMap<String, String> reportMap = new LinkedHashMap<String, String>();
            reportMap.put("itemTitle", itemTitle);
            ReportEventUtil.reportEventData("evtOldOrderListPageClick", OrderGroupActivity.class.getName(), null,
                    reportMap);
        }

        // FnListUtils chooses one entry from the group's Fn list and returns it as JSON text,
        // which is parsed back into an Fn below.
        String fnString = FnListUtils.getSelectFnString(orderGroupDataBean.getFnList());
        if (TextUtils.isEmpty(fnString)) {
            Logger.error(TAG, "onItemClicked error, fnList is null");
            v.setEnabled(true);
            return;
        }

        Fn selectedFn = JSONUtils.parseObject(fnString, Fn.class);
        if (selectedFn == null) {
            Logger.error(TAG, "onItemClicked error, Fn is null");
            v.setEnabled(true);
            return;
        }
        String type = selectedFn.getType();
        // Params may be null, which leaves moduleId null and sends the click down the JumpUtils
        // branch.
        String moduleId = selectedFn.getParams() == null ? null : selectedFn.getParams().getModuleId();
        Logger.info(TAG, "onItemClick - type:" + type + "," + "moduleId:" + moduleId);
        // Only type "1" together with moduleId "0" opens the in-app detail list. Every other
        // combination, including missing values, goes through JumpUtils.
        if (!TextUtils.isEmpty(type) && "1".equals(type) && !TextUtils.isEmpty(moduleId) && "0".equals(moduleId)) {
            Intent intent = new Intent(context, DetailOrderListActivity.class);
            intent.putExtra("dealtype", orderGroupDataBean.getDealType());
            intent.putExtra("client_id", orderGroupDataBean.getClientId());
            intent.putExtra("title", orderGroupDataBean.getTitle());
            // The back-order URL is added as an extra only when it is non-empty.
            if (!TextUtils.isEmpty(orderGroupDataBean.getBackOrderUrl())) {
                intent.putExtra("backorderurl", orderGroupDataBean.getBackOrderUrl());
            }
            Logger.info(TAG, " - onItemClick - startActivity ");
            BaseActivity.startActivityQuietly(context, intent);
        } else {
            Logger.info(TAG, " - onItemClick - start Base Service ");
            // In this branch the back-order URL travels on the Fn instead of as an intent extra.
            selectedFn.setBackOrderUrl(orderGroupDataBean.getBackOrderUrl());
            JumpUtils.startBaseServiceFromOrder(context, selectedFn, true);
        }
        // Runs after either navigation path, clearing the badge on this bind's view model.
        itemViewModel.updateRedPoint("0");
        v.setEnabled(true);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshData(List<OrderGroupDataBean> orderGroupDataBeans) {
        Logger.debugObject(TAG, "refreshData");
        if (!ArrayUtils.isNullOrEmpty(orderGroupDataBeans)) {
            dataList.clear();
            dataList.addAll(orderGroupDataBeans);
            Logger.debugObject(TAG, "refresh data is: " + dataList.size() + " items");
        } else {
            dataList.clear();
            Logger.debugObject(TAG, "has no data...");
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        Logger.debugObject(TAG, "getItemCount");
        return ArrayUtils.sizeOrZero(dataList);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        Logger.debugObject(TAG, "onBindViewHolder");
        // A new view model is created on every bind, built from the bean or from null when no bean
        // exists at this position.
        final OrderGroupItemViewModel itemViewModel =
                new OrderGroupItemViewModel(ArrayUtils.getListOrDefault(dataList, position, null));
        if (!ArrayUtils.isNullOrEmpty(dataList)) {
            // 决定分割线的显示隐藏
            itemViewModel.updateDividerVisibility(position, dataList);
            OrderGroupDataBean orderGroupDataBean = ArrayUtils.getListOrDefault(dataList, position, null);
            // The red point is taken from the bean's read-point value only when a bean exists.
            if (orderGroupDataBean != null) {
                itemViewModel.updateRedPoint(orderGroupDataBean.getReadPoint());
            }
        }
        ActivityOrderGroupItemLayoutBinding orderGroupItemLayoutBinding =
                ClassCastUtils.cast(holder.getBinding(), ActivityOrderGroupItemLayoutBinding.class);
        // Without the expected binding type, the row is left without a click listener or view
        // model.
        if (orderGroupItemLayoutBinding == null) {
            Logger.error(TAG, "binding is null.");
            return;
        }

        // The listener captures this bind's position and view model. onItemClicked reads the bean
        // from dataList again at click time.
        ViewUtils.setOnClickListener(ViewUtils.findViewById(holder.itemView, R.id.outer_layout, View.class),
                new FastActionOnClick() {
            @Override
            public void onResponseClick(View v) {
                onItemClicked(position, v, itemViewModel);
            }
        });
        orderGroupItemLayoutBinding.setViewModel(itemViewModel);
        orderGroupItemLayoutBinding.executePendingBindings();
    }

    @Override
    public int getLayoutIdForPosition(int position) {
        // Every row uses the same layout.
        return R.layout.activity_order_group_item_layout;
    }
}
