/*
 * Shows a canceled ride order. initData sets up the binding, fetches the OrderViewModel and
 * observes its orderTotalInfoLiveData. Each emitted OrderTotalInfo goes to showOrderInfo, which
 * marks the binding as canceled and then calls bindOrderDetail to fill the pay detail layout and
 * the order detail data. The observer is tied to the fragment itself, so onDestroyView removes it.
 */
package com.huawei.petal.ride.travel.order.fragment;

import androidx.fragment.app.Fragment;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.manager.ScrollHelper;
import com.huawei.maps.businessbase.ui.BaseFragment;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.travel.init.response.bean.OrderDetail;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.FragmentOrderDetailCanceledBinding;
import com.huawei.petal.ride.travel.order.bean.OrderDetailData;
import com.huawei.petal.ride.travel.order.bean.OrderTotalInfo;
import com.huawei.petal.ride.travel.order.view.TravelPayDetailLayout;
import com.huawei.maps.app.travel.order.viewmodel.OrderViewModel;
import com.huawei.petal.ride.travel.util.OrderUtil;
import com.huawei.petal.ride.travel.util.TravelNavUtil;

public class OrderDetailCanceledFragment extends BaseFragment<FragmentOrderDetailCanceledBinding> {
    private static final String TAG = "OrderDetailCanceledFragment";

    public OrderViewModel orderViewModel;

    public TravelPayDetailLayout travelPayDetailLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_detail_canceled;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // With no binding, the method returns before the view model is fetched, so orderViewModel
        // stays null and onDestroyView skips the removal.
        if (binding == null) {
            return;
        }
        ScrollHelper.getInstance().expandWithDuration(300);
        binding.setPrice(computeExitOffset());
        binding.setClickListener(new ClickListener());
        orderViewModel = getActivityViewModel(OrderViewModel.class);
        travelPayDetailLayout = binding.payDetailLayout;
        // travelPayDetailLayout is assigned before observing, because bindOrderDetail needs it and
        // LiveData can deliver a held value as soon as the owner is active.
        orderViewModel.orderTotalInfoLiveData.observe(this, this::showOrderInfo);
    }

    public class ClickListener {
        public void clickOneMoreOrder() {
            LogM.logWarning(TAG, "clickOneMoreOrder");
            // The preference is written first, so it is already stored when the back stack is
            // popped to travelFragment.
            MapSharedPreUtil.putBoolean("back_to_home_page", true, CommonUtil.getContext());
            // return to the travel page to place a new order
            TravelNavUtil.popBackStackTo(OrderDetailCanceledFragment.this,
                    R.id.travelFragment, false);
        }
    }

    // status bar height plus 32dp
    public final float computeExitOffset() {
        // For example, a 72 px status bar on a density 3.0 screen, where 32 dp is 96 px, gives 168
        // px.
        return HwMapDisplayUtil.getStatusBarHeight(CommonUtil.getContext())
            + HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 32.0F);
    }

    /**
     * totalInfo must not be null, which showOrderInfo checks. A missing order detail skips
     * everything, while a null charge detail is still passed on. Listeners are set only when the
     * parent is a TravelOrderDetailFragment.
     */
    public final void bindOrderDetail(OrderTotalInfo totalInfo) {
        OrderDetail orderDetail = totalInfo.getOrderDetail();
        if (orderDetail == null) {
            return;
        }
        if (travelPayDetailLayout != null) {
            travelPayDetailLayout.setOrderDetail(orderDetail);
            travelPayDetailLayout.setPetalOrderChargeDetailDTO(totalInfo.getChargeDetailDTO());
        }

        OrderDetailData orderDetailData = OrderUtil.buildOrderDetailData(orderDetail);
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof TravelOrderDetailFragment) {
            TravelOrderDetailFragment travelOrderDetailFragment = (TravelOrderDetailFragment) parentFragment;
            orderDetailData.setCallForHelpClick(travelOrderDetailFragment);
            orderDetailData.setCallDriverClick(travelOrderDetailFragment);
            orderDetailData.setInvoicingClick(travelOrderDetailFragment);
            orderDetailData.setFeedbackClick(travelOrderDetailFragment);
            orderDetailData.setCopyClick(travelOrderDetailFragment);
        }


        if (binding != null) {
            binding.setOrderDetail(orderDetailData);
        }
    }

    /**
     * Shows the canceled order's details.
     *
     * @param totalInfo order total info
     */
    public final void showOrderInfo(final OrderTotalInfo totalInfo) {
        LogM.logWarning(TAG, "showData result");
        // A null value is ignored and the previous display stays; unlike the completed screen,
        // isSuccess is not checked here.
        if (totalInfo == null) {
            return;
        }

        if (binding != null) {
            binding.setCanceled(true);
        }

        bindOrderDetail(totalInfo);
    }

    @Override
    public void onDestroyView() {
        // The observer was registered with the fragment rather than its view lifecycle, so it is
        // removed here to keep a recreated view from adding a second one.
        super.onDestroyView();
        if (orderViewModel != null) {
            orderViewModel.orderTotalInfoLiveData.removeObservers(this);
        }
    }
}
