/*
 * Shows the cancellation reasons fetched by CancelViewModel in a recycler list, records which one
 * the user picks, and submits the cancel request for the order held in the activity-scoped
 * PickupViewModel. onPreCreate obtains both view models, initData builds the adapter and starts
 * the reason fetch, and onAfterBinding observes the reason list and the cancel result. A confirm
 * click in the bound layout goes through CancelConfirmListener to submitCancelOrder. A non-null
 * result pops back to the travel home, opens the order detail page and sends a report event. The
 * network-error views retry either the reason fetch or the cancel call, depending on
 * hasSelectedReason.
 */
package com.huawei.petal.ride.travel.cancel.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.model.DataBindingConfig;
import com.huawei.maps.businessbase.navigation.MapNavController;
import com.huawei.maps.businessbase.ui.DataBindingFragment;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.maps.commonui.view.recyclerview.MapLinearLayoutManager;
import com.huawei.maps.travel.init.response.bean.CancelOrder;
import com.huawei.maps.travel.init.response.bean.CancelReason;
import com.huawei.maps.travel.init.response.bean.OrderDetail;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.FragmentTravelCancelListBinding;
import com.huawei.petal.ride.travel.cancel.bean.TravelCancelPageInfo;
import com.huawei.petal.ride.travel.cancel.bean.TravelCancelReasonInfo;
import com.huawei.petal.ride.travel.cancel.ui.adapter.CancelReasonAdapter;
import com.huawei.petal.ride.travel.cancel.ui.viewmodel.CancelViewModel;
import com.huawei.petal.ride.travel.order.fragment.TravelOrderDetailFragment;
import com.huawei.petal.ride.travel.pickup.viewmodel.PickupViewModel;
import com.huawei.petal.ride.travel.report.TravelBIReportUtil;
import com.huawei.petal.ride.travel.util.TravelNavUtil;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.uikit.hwrecyclerview.widget.HwRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Optional;

/**
 * list of cancel order reason
 *
 */
public class CancelReasonSelectFragment extends DataBindingFragment<FragmentTravelCancelListBinding> {
    /**
     * Fragment-scoped; holds the reason list, the page status flags and the cancel request that is
     * reused between calls.
     */
    public CancelViewModel cancelViewModel;

    /**
     * Shared with the activity; supplies the order id, order detail and cancel page info read when
     * submitting and reporting.
     */
    public PickupViewModel pickupViewModel;

    /**
     * Created in initReasonList, so bindReasonItemClick and onUiModeChanged depend on initData
     * having run first.
     */
    public CancelReasonAdapter cancelReasonAdapter;

    /**
     * Taken from the adapter right after it is created; updateReasonList refills it in place, and
     * onReasonItemSelected flips the selection flags on its entries before notifying the adapter.
     */
    public List<TravelCancelReasonInfo> reasonList;

    /**
     * Starts empty and is sent as the request reason by submitCancelOrder, so it stays empty if
     * nothing was chosen.
     */
    public String selectedReasonCode;

    /**
     * Set true on the first reason click and not reset anywhere in this class; it decides whether
     * the network retries reload the reasons or resend the cancel.
     */
    public boolean hasSelectedReason;

    /**
     * Name of the nearest type header at or above the chosen row; reported as the level-1 reason.
     */
    public String primaryReasonName;

    /**
     * Name of the chosen row itself; reported as the level-2 reason.
     */
    public String secondaryReasonName;

    public CancelReasonSelectFragment() {
        selectedReasonCode = "";
    }

    @Override
    public void onUiModeChanged(boolean isDarkMode) {
        super.onUiModeChanged(isDarkMode);
        // Passes the new theme to the adapter so that rows already on screen match it.
        cancelReasonAdapter.setDarkMode(isDarkMode);
    }

    @Override
    public void initView() {
        if (binding == null) {
            return;
        }
        // Set the click event of the button
        binding.networkUnnormalLayout.subtitle.setOnClickListener(this::onCancelButtonClick);
        // Lets the user open the system data roaming settings from the no-network view; the return
        // is handled in onActivityResult.
        binding.noNetworkLayout.subtitle.setOnClickListener(this::onRoamingSettingsClick);
        bindReasonItemClick();
    }

    @Override
    public void initData() {
        LogM.logDebug(this.getClass().getSimpleName(), "initViews......");
        // Skips setup when binding is null, which leaves the adapter and reasonList unset.
        Optional.ofNullable(binding).ifPresent(this::initReasonList);
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        // Binds the view model and a CancelConfirmListener, so the layout's confirm and
        // continue-waiting buttons call back into this fragment.
        return new DataBindingConfig(R.layout.fragment_travel_cancel_list, BR.viewModel, cancelViewModel)
                .addBindingParam(BR.confirmListener, new CancelConfirmListener());
    }

    @Override
    public void onPreCreate() {
        cancelViewModel = getFragmentViewModel(CancelViewModel.class);
        pickupViewModel = getActivityViewModel(PickupViewModel.class);
    }

    @Override
    public void onAfterBinding() {
        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed.
        cancelViewModel.getCancelReason().observe(getViewLifecycleOwner(), this::updateReasonList);
        cancelViewModel.getCancelOrder().observeInFragment(this, this::handleCancelOrderResult);
    }

    @Override
    public boolean onBackPressed() {
        // Consumes the back press after stepping up one destination.
        MapNavController.navigateUp(this);
        return true;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void bindReasonItemClick() {
        // Implement the callback interface and set it to the adapter
        cancelReasonAdapter.setOnItemClickListener(this::onReasonItemSelected);
    }

    /**
     * 网络异常或获取数据异常的页面点击
     *
     * @param view view
     */
    private void onCancelButtonClick(View view) {
        // 重试接口
        if (!hasSelectedReason) {
            // No reason has been chosen yet, so the failure came from loading the reasons.
            cancelViewModel.getCancelReasonFromCloud();
        } else {
            // A reason was chosen, so the failure came from the cancel call; the request still
            // holds the order id and reason set by submitCancelOrder.
            cancelViewModel.cancelOrder();
        }
    }

    /**
     * 网络异常时，跳网络漫游设置界面
     *
     * @param view view
     */
    private void onRoamingSettingsClick(View view) {
        SafeIntent intent = new SafeIntent(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
        // Request code 1 or 2 tells onActivityResult which call to repeat after the settings
        // screen closes.
        if (!hasSelectedReason) {
            // Reload the reasons on return
            startActivityForResult(intent, 1);
        } else {
            // Retry cancelling the order on return
            startActivityForResult(intent, 2);
        }
    }

    private void onReasonItemSelected(TravelCancelReasonInfo info, int position) {
        // Clicks that arrive before any reasons are loaded are ignored.
        if (ValidateUtil.isEmptyCollection(reasonList)) {
            return;
        }

        // Mark only the clicked item as selected
        int reasonSize = reasonList.size();
        for (int i = 0; i < reasonSize; i++) {
            TravelCancelReasonInfo reasonInfo = reasonList.get(i);
            if (i != position) {
                reasonInfo.setReasonSelected(false);
            } else {
                reasonInfo.setReasonSelected(true);
            }
        }
        // Update the adapter
        cancelReasonAdapter.notifyDataSetChanged();
        // Header rows also pass through here; for a header the code is whatever its content holds,
        // because headers built by CancelViewModel get only a name set.
        selectedReasonCode = reasonList.get(position).getCancelReasonItemContent().getCode();
        secondaryReasonName = reasonList.get(position).getCancelReasonItemContent().getName();
        hasSelectedReason = true;

        // Tracing upwards searches for the first level
        int curPosition = position;
        // Walks back from the clicked row to the first entry with an empty code, which is the type
        // header of its group in the list CancelViewModel builds. For example, with rows [Driver
        // header, A, B] and a click on index 2, B gives the code and the secondary name; indices 2
        // and 1 have codes and index 0 does not, so primaryReasonName becomes the Driver header's
        // name. If no such row exists, the previous value is kept.
        while (curPosition > -1) {
            CancelReason cancelReason =
                    reasonList.get(curPosition).getCancelReasonItemContent();
            if (TextUtils.isEmpty(cancelReason.getCode())) {
                primaryReasonName = cancelReason.getName();
                break;
            }
            curPosition--;
        }
    }

    private void initReasonList(FragmentTravelCancelListBinding initBinding) {
        HwRecyclerView recyclerView = initBinding.recyclerView;
        // Set RecyclerView layout management to specify the layout by LinearLayoutManager
        recyclerView.setLayoutManager(new MapLinearLayoutManager(getActivity()));
        // Set up the recyclerView adapter
        cancelReasonAdapter = new CancelReasonAdapter(new ArrayList<>());
        // Keeps a handle on the adapter's list so that later updates and selection changes are
        // made on it directly.
        reasonList = cancelReasonAdapter.getCancelReasonInfos();
        recyclerView.setAdapter(cancelReasonAdapter);
        // Load the reasons from the cloud
        cancelViewModel.getCancelReasonFromCloud();
    }

    /**
     * Exposed to the layout as confirmListener; its public methods run from the bound buttons.
     */
    public class CancelConfirmListener {

        public void onConfirmCancelClick() {
            LogM.logDebug("CancelReasonSelectFragment", "clickCancelConfirm");
            Fragment parentFragment = getParentFragment();
            // Acts only when embedded in a CancelOrderFragment; otherwise the click does nothing.
            if (parentFragment != null && parentFragment instanceof CancelOrderFragment) {
                // Hands the hide-and-submit work to ExecutorUtils instead of running it inline in
                // the click handler.
                ExecutorUtils.execute(() -> confirmCancelInParent(parentFragment));
            }
        }

        private void confirmCancelInParent(Fragment fragment) {
            ((CancelOrderFragment)fragment).hideLoadingState();
            // Submits through the static helper, using the outer fragment instance.
            callSubmitCancelOrder(CancelReasonSelectFragment.this);
        }

        public void onContinueWaitClick() {
            LogM.logDebug("CancelReasonSelectFragment", "clickContinueWait");
            MapNavController.navigateUp(CancelReasonSelectFragment.this);
        }
    }

    public final void submitCancelOrder() {
        // Fills the view model's shared request before sending. The order id comes from the pickup
        // flow and the reason is selectedReasonCode. A later network retry reuses these values.
        cancelViewModel.getCancelOrDelOrderRequest()
                .setOrderId(pickupViewModel.getOrderDetailRequest().getOrderId());
        cancelViewModel.getCancelOrDelOrderRequest().setReason(selectedReasonCode);
        cancelViewModel.cancelOrder();
    }

    @SuppressLint("WrongConstant")
    public final void handleCancelOrderResult(CancelOrder cancelOrder) {
        // Without a result there is nothing to navigate on, so the page stays as it is.
        if (cancelOrder == null) {
            LogM.logWarning(this.getClass().getSimpleName(), "cancelOrder is null.");
            return;
        }

        // need pay, entry the page of order detail.
        String orderId = pickupViewModel.getOrderDetailRequest().getOrderId();
        // The pay branch needs needPay to be true (null counts as false), a non-empty order id and
        // a non-empty pay status. Any other result is shown as a plain cancellation with status
        // canceled and fee 0.
        if (cancelOrder.getNeedPay() != null && cancelOrder.getNeedPay() && !TextUtils.isEmpty(orderId)
                && !TextUtils.isEmpty(cancelOrder.getPayStatus())) {
            LogM.logWarning(this.getClass().getSimpleName(), "need pay fee.");
            // Popping back to the travel home happens before the order detail page is opened on
            // top of it.
            hideAndNavigateBack();
            TravelOrderDetailFragment.navigateWithBundle(this, orderId, cancelOrder.getPayStatus());
            reportCancelOrderEvent(cancelOrder.getCancelFee());
        } else {
            LogM.logWarning(this.getClass().getSimpleName(), "cancel order.");
            hideAndNavigateBack();
            TravelOrderDetailFragment.navigateWithBundle(this, orderId, "canceled");
            reportCancelOrderEvent("0");
        }
    }

    public final void hideAndNavigateBack() {
        // hide current page which has mask.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof CancelOrderFragment) {
            // Hides the parent cancel page, which carries the mask, before the back stack is
            // popped.
            parentFragment.getView().setVisibility(View.GONE);
        }
        // navigate to home page of TravelFragment.
        TravelNavUtil.popBackStackTo(this, R.id.travelFragment, false);
    }

    public final void reportCancelOrderEvent(String cancelFee) {
        TravelCancelPageInfo cancelPageInfo = pickupViewModel.getCancelPageInfo();
        OrderDetail.OrderDTO orderDetail = pickupViewModel.getOrderDetail().getOrder();
        // Decides the phase label and whether a distance is reported; any status other than
        // arrived counts as cancelling during pickup.
        boolean isCancelOnArrive = "arrived".equals(cancelPageInfo.getOrderStatus());
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("order_number", pickupViewModel.getOrderDetailRequest().getOrderId());
        paramsMap.put("cancel_reason_level_1", primaryReasonName);
        paramsMap.put("cancel_reason_level_2", secondaryReasonName);
        paramsMap.put("cancel_order_phase", isCancelOnArrive ?
                "司机到达后取消订单" : "接驾时取消订单");
        paramsMap.put("overtime_cancellation_fee", cancelFee);
        // Joins the platform type name and the group name with no separator.
        paramsMap.put("car_partner", orderDetail.getPlatformTypeName() + orderDetail.getGroupName());
        // The remaining distance is reported only when cancelling before arrival and a distance is
        // present; otherwise 0 is reported.
        paramsMap.put("distance_when_user_cancel_order",
                !isCancelOnArrive && !TextUtils.isEmpty(cancelPageInfo.getRemainDistance()) ?
                        cancelPageInfo.getRemainDistance() : "0");
        paramsMap.put("order_type", TravelBIReportUtil.getOrderTypeName(orderDetail.getOrderType()));
        // Sends the event through the once-only report call, with the parameters in insertion
        // order.
        TravelBIReportUtil.reportEventWithParamsOnce("hilive_user_click_cancel_order", paramsMap);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void updateReasonList(List<TravelCancelReasonInfo> list) {
        // Null or empty updates are ignored, so the last list shown stays on screen.
        if (list != null && !ValidateUtil.isEmptyCollection(list)) {
            reasonList.clear();
            reasonList.addAll(list);
            cancelReasonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes match those used in onRoamingSettingsClick; the retry runs whatever
        // the result code is.
        if (requestCode == 1) {
            cancelViewModel.getCancelReasonFromCloud();
        } else if (requestCode == 2) {
            cancelViewModel.cancelOrder();
        }
    }

    /**
     * Static entry point used by CancelConfirmListener to submit for a given fragment.
     */
    public static void callSubmitCancelOrder(CancelReasonSelectFragment cancelReasonSelectFragment) {
        cancelReasonSelectFragment.submitCancelOrder();
    }
}
