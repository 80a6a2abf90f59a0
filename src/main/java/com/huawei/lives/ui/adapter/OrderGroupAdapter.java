/*
 * Backs a list of order groups with data-bound rows and handles their clicks. setData replaces the
 * adapter's own copy of the rows, and getView builds a fresh OrderGroupItemViewModel for each row
 * and binds it at once. A click checks the network and reads the row's selected Fn. It then opens
 * DetailOrderListActivity for type "1" with module "0", or hands the Fn to JumpUtils, and finally
 * clears the row's read point.
 */
package com.huawei.lives.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.model.OrderGroupDataBean;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.lives.R;
import com.huawei.lives.databinding.ActivityOrderGroupItemLayoutBinding;
import com.huawei.lives.ui.DetailOrderListActivity;
import com.huawei.lives.utils.FastActionOnClick;
import com.huawei.lives.utils.FnListUtils;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.lives.viewmodel.OrderGroupItemViewModel;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OrderGroupAdapter extends BaseAdapter {
    /**
     * Owned by the adapter: setData copies into it, so the caller's list can change without
     * affecting the rows.
     */
    private final List<OrderGroupDataBean> items = new ArrayList<OrderGroupDataBean>();
    private Context context;

    public OrderGroupAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return ArrayUtils.size(items);
    }

    @Override
    public Object getItem(int position) {
        return ArrayUtils.get(items, position, null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ActivityOrderGroupItemLayoutBinding binding;
        if (convertView == null) {
            // New rows are inflated with attachToRoot false because the list adds them itself; a
            // recycled view returns its existing binding.
            binding = (ActivityOrderGroupItemLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_order_group_item_layout, parent, false);
        } else {
            binding = (ActivityOrderGroupItemLayoutBinding) DataBindingUtil.getBinding(convertView);
        }
        if (binding == null) {
            Logger.info("OrderGroupAdapter", "binding is null");
            return null;
        }
        // A new view model is created on every call, so row state such as the read point comes
        // from the bean each time rather than from the recycled row.
        final OrderGroupItemViewModel viewModel = new OrderGroupItemViewModel(ArrayUtils.get(items, position, null));

        if(!ArrayUtils.isEmpty((Collection<?>) items)) {
            viewModel.bindPosition(position, items);
            OrderGroupDataBean bean = ArrayUtils.get(items, position, null);
            if (bean != null) {
                viewModel.setReadPoint(bean.getReadPoint());
            }
        }
        // The listener is replaced on each bind, so a recycled row clicks with its current
        // position and view model.
        binding.itemLayout.setOnClickListener(new FastActionOnClick() {
            @Override
            public void onSafeClick(View view) {
                onItemClick(position, view, viewModel);
            }
        });
        binding.setViewModel(viewModel);
        // Binding immediately keeps the reused row from showing the previous item's values until
        // the next frame.
        binding.executePendingBindings();
        return binding.getRoot();
    }

    /**
     * 设置数据
     *
     * @param data the data to be set
     */
    public void setData(List<OrderGroupDataBean> data) {
        // Both branches clear the old rows; for example, passing null or an empty list leaves
        // getCount at 0 and still tells the list to redraw.
        if (!ArrayUtils.isEmpty((Collection<?>) data)) {
            items.clear();
            items.addAll(data);
            Logger.debug("OrderGroupAdapter", "refresh data is: " + items.size() + " items");
        } else {
            items.clear();
            Logger.debug("OrderGroupAdapter", "has no data...");
        }
        notifyDataSetChanged();
    }

    /**
     * 订单按钮事件
     *
     * @param position the pisition in the list
     * @param view the view to be handled
     */
    public void onItemClick(int position, View view, OrderGroupItemViewModel viewModel) {
        // The view stays disabled while the click is handled; every early return and the normal
        // end re-enable it.
        view.setEnabled(false);
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.show(ResUtils.getString(R.string.hw_loading_no_network));
            view.setEnabled(true);
            return;
        }

        OrderGroupDataBean bean = ArrayUtils.get(items, position, null);
        if (bean == null) {
            Logger.error("OrderGroupAdapter", "onItemClicked error, OrderGroupDataBean is null");
            view.setEnabled(true);
            return;
        }

        // The first Fn of the row's list that this device can serve is read back as the Fn.
        String fnsStr = FnListUtils.getSelectFnString(bean.getFnList());
        if (TextUtils.isEmpty(fnsStr)) {
            Logger.error("OrderGroupAdapter", "onItemClicked error, OrderGroupDataBean is null");
            view.setEnabled(true);
            return;
        }
        // The selected Fn arrives as a JSON string and is parsed back into an Fn; a null result
        // stops the click here.
        Fn fn = JSONUtils.fromJson(fnsStr, Fn.class);
        if (fn == null) {
            Logger.error("OrderGroupAdapter", "onItemClicked error, OrderGroupDataBean is null");
            view.setEnabled(true);
            return;
        }

        String type = fn.getType();
        String moduleId = fn.getParams().getModuleId();
        Logger.info("OrderGroupAdapter", "onItemClick - type:" + type + "" + ",moduleId:" + moduleId);

        // Only type "1" with module id "0" opens the order list screen, passing the row's deal
        // type, client id, title and, when present, the back-order URL; any other Fn goes to
        // JumpUtils carrying that URL.
        if (!TextUtils.isEmpty(type) && ("1".equals(type)) && !TextUtils.isEmpty(moduleId)
                && ("0".equals(moduleId))) {
            Intent intent = new Intent(context, DetailOrderListActivity.class);
            intent.putExtra("dealtype", bean.getDealType());
            intent.putExtra("client_id", bean.getClientId());
            intent.putExtra("title", bean.getTitle());
            if (!TextUtils.isEmpty(bean.getBackOrderUrl())) {
                intent.putExtra("backorderurl", bean.getBackOrderUrl());
            }
            Logger.info("OrderGroupAdapter", " - onItemClick - startActivity ");
            context.startActivity(intent);
        } else {
            Logger.info("OrderGroupAdapter", " - onItemClick - start Base Service ");
            fn.setBackOrderUrl(bean.getBackOrderUrl());
            JumpUtils.jump(context, fn, true);
        }

        // Runs after either navigation branch, so the read point is reset to "0" only on paths
        // that reached navigation.
        viewModel.setReadPoint("0");
        view.setEnabled(true);
    }
}
