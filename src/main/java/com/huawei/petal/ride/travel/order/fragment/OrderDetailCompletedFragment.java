/*
 * Shows a completed ride order, or hides its content when loading failed. initData wires the
 * binding, fetches the OrderViewModel and observes orderTotalInfoLiveData. handleOrderInfo chooses
 * between hiding and showing, and bindOrderDetail fills the fee text, pay detail layout, order
 * detail data and cancel button. Night mode changes go to the pay detail layout, and onDestroyView
 * removes the observer.
 */
package com.huawei.petal.ride.travel.order.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.manager.ScrollHelper;
import com.huawei.maps.businessbase.ui.BaseFragment;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.travel.init.response.bean.OrderDetail;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.FragmentOrderDetailCompletedBinding;
import com.huawei.petal.ride.travel.order.bean.OrderDetailData;
import com.huawei.petal.ride.travel.order.bean.OrderTotalInfo;
import com.huawei.petal.ride.travel.order.view.TravelPayDetailLayout;
import com.huawei.maps.app.travel.order.viewmodel.OrderViewModel;
import com.huawei.petal.ride.travel.util.OrderUtil;
import com.huawei.petal.ride.travel.util.TravelNavUtil;

public class OrderDetailCompletedFragment extends BaseFragment<FragmentOrderDetailCompletedBinding> {
    private static final String TAG = "OrderDetailCompletedFragment";

    public OrderViewModel orderViewModel;

    public TravelPayDetailLayout travelPayDetailLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_detail_completed;
    }

    @Override
    public void onUiModeChanged(boolean isSystemNightMode) {
        super.onUiModeChanged(isSystemNightMode);
        // travelPayDetailLayout is only set in initData, so a mode change before then is not
        // forwarded.
        if (travelPayDetailLayout != null) {
            travelPayDetailLayout.setDark(isSystemNightMode);
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        if (binding == null) {
            return;
        }

        ScrollHelper.getInstance().expandWithDuration(300);
        // The offset from computeExitOffset is passed to the binding's alpha variable.
        binding.setAlpha(computeExitOffset());
        binding.setClickListener(new ClickListener());
        orderViewModel = getActivityViewModel(OrderViewModel.class);
        travelPayDetailLayout = binding.travelDetailLayout;
        orderViewModel.orderTotalInfoLiveData.observe(this, this::handleOrderInfo);
    }

    /**
     * Click event handler
     */
    public class ClickListener {
        /**
         * Writes back_to_home_page as true before popping back to travelFragment, so the flag is
         * stored first.
         */
        public void clickOneMoreOrder() {
            LogM.logWarning(TAG, "clickOneMoreOrder");
            MapSharedPreUtil.putBoolean("back_to_home_page", true, CommonUtil.getContext());
            // return to the travel page to place a new order
            TravelNavUtil.popBackStackTo(OrderDetailCompletedFragment.this,
                    R.id.travelFragment, false);
        }
    }

    // status bar height plus 32dp
    public final float computeExitOffset() {
        // For example, a 72 px status bar plus 32 dp at density 3.0 (96 px) gives 168 px.
        return HwMapDisplayUtil.getStatusBarHeight(CommonUtil.getContext())
            + HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 32.0F);
    }

    /**
     * Runs only after handleOrderInfo has checked that totalInfo is non-null and successful. A
     * null order detail then leaves the content visible but unfilled.
     */
    public final void bindOrderDetail(OrderTotalInfo totalInfo) {
        OrderDetail orderDetail = totalInfo.getOrderDetail();
        if (orderDetail == null) {
            return;
        }

        // show distance and time text
        OrderDetail.OrderDTO order = orderDetail.getOrder();
        // The fee text is made visible only when the order exists and its distance and time text
        // is non-empty. Otherwise its visibility is left as it was, which is GONE after an earlier
        // failure.
        if (order != null) {
            String distanceTimeText = OrderUtil.getDistanceTimeText(order);
            if (!TextUtils.isEmpty(distanceTimeText)) {
                binding.feeText.setText(distanceTimeText);
                binding.feeText.setVisibility(View.VISIBLE);
            }
        }

        if (travelPayDetailLayout != null) {
            travelPayDetailLayout.setOrderDetail(orderDetail);
            travelPayDetailLayout.setPetalOrderChargeDetailDTO(totalInfo.getChargeDetailDTO());
        }

        OrderDetailData orderDetailData = OrderUtil.buildOrderDetailData(orderDetail);
        Fragment parentFragment = getParentFragment();
        // All five listeners point at the parent fragment only when it is a
        // TravelOrderDetailFragment; otherwise they stay null.
        if (parentFragment instanceof TravelOrderDetailFragment) {
            TravelOrderDetailFragment travelOrderDetailFragment = (TravelOrderDetailFragment) parentFragment;
            orderDetailData.setCallForHelpClick(travelOrderDetailFragment);
            orderDetailData.setCallDriverClick(travelOrderDetailFragment);
            orderDetailData.setInvoicingClick(travelOrderDetailFragment);
            orderDetailData.setFeedbackClick(travelOrderDetailFragment);
            orderDetailData.setCopyClick(travelOrderDetailFragment);
        }

        // The cancel button is shown only at the end of a full bind, undoing the GONE set by a
        // failed result.
        binding.cancelButton.setVisibility(View.VISIBLE);
        binding.setOrderDetail(orderDetailData);
    }

    /**
     * Shows the completed order's details, or hides them when the request failed.
     *
     * @param totalInfo order total info
     */
    public final void handleOrderInfo(final OrderTotalInfo totalInfo) {
        LogM.logWarning(TAG, "showData result");
        // A null or unsuccessful result hides the content, the fee text and the cancel button, so
        // data from an earlier order does not remain visible.
        if (totalInfo == null || !totalInfo.isSuccess()) {
            binding.setVisibility(false);
            binding.feeText.setVisibility(View.GONE);
            binding.cancelButton.setVisibility(View.GONE);
            return;
        }

        // Visibility is turned on before binding, so a successful result that follows a failure
        // shows again.
        binding.setVisibility(true);
        bindOrderDetail(totalInfo);
    }

    @Override
    public void onDestroyView() {
        // The observer is tied to the fragment rather than its view, so it is removed here to keep
        // a recreated view from adding a second one.
        super.onDestroyView();
        if (orderViewModel != null) {
            orderViewModel.orderTotalInfoLiveData.removeObservers(this);
        }
    }
}
