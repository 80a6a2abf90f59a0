/*
 * Shows the pickup screen after the driver has arrived. onPreCreate fetches the activity-scoped
 * PickupViewModel before the base setup runs. initView binds the order model and starts the
 * wait-time counter if the status is already "arrived". initData wires the click handlers, pads
 * the map below the bottom card and reports the arrival event. After that, order updates observed
 * from the view model drive the screen: "arrived" starts the counter, other statuses stop it and
 * dismiss dialogs, and a change from "arrived" to "canceled" reports the cancel and opens order
 * details. Both report events are sent once per order, using hashes kept in SharedPreferences.
 */
package com.huawei.petal.ride.travel.pickup.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SharedPreUtil;
import com.huawei.maps.businessbase.manager.ScrollHelper;
import com.huawei.maps.businessbase.model.DataBindingConfig;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.travel.init.response.bean.OrderDetail;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.FragmentPickupArrivingBinding;
import com.huawei.petal.ride.databinding.TravelPickupNormalLayoutBinding;
import com.huawei.petal.ride.map.MapUIController;
import com.huawei.petal.ride.travel.message.fragment.OperateMsgEntranceFragment;
import com.huawei.petal.ride.travel.order.bean.OrderDetailParams;
import com.huawei.petal.ride.travel.order.fragment.TravelOrderDetailFragment;
import com.huawei.petal.ride.travel.pickup.viewmodel.PickupViewModel;
import com.huawei.petal.ride.travel.report.TravelBIReportUtil;
import com.huawei.petal.ride.travel.util.OrderDetailUtil;
import com.huawei.petal.ride.travel.util.TravelDialogUtil;
import com.huawei.petal.ride.travel.util.TravelMapHelper;
import com.huawei.petal.ride.travel.util.TravelNavUtil;
import com.huawei.petal.ride.travel.util.TravelNaviKitManager;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Optional;
import java.util.Timer;
import java.util.TimerTask;

/**
 * for arrived page.
 */
public class ArrivedFragment extends OperateMsgEntranceFragment<FragmentPickupArrivingBinding> {
    private static final String TAG = "ArrivedFragment";

    /**
     * Activity-scoped view model set in onPreCreate. The click handlers null-check it, but most
     * other methods assume it is set.
     */
    public PickupViewModel pickupViewModel;

    /**
     * A new Timer is made for each start because a cancelled java.util.Timer can't schedule again.
     * Both this field and the task are nulled on stop.
     */
    public Timer waitTimeUpdateTimer;

    public TimerTask waitTimeUpdateTimerTask;

    /**
     * Latest order from the observer. It is static, so it is shared by every instance and outlives
     * the fragment. showDriverCancelDialog navigates with it.
     */
    public static OrderDetail currentOrder;

    /**
     * Status from the previous non-canceled update. It decides whether a cancel shows the dialog
     * and which cancel phase is reported.
     */
    public String previousOrderStatus;

    /**
     * Set once the wait counter has started, so later "arrived" updates don't restart it. Only
     * clearArrivalFlag and resetArrivalState clear it.
     */
    public boolean arrivedHandled;

    public static void focusOrderOnMap(OrderDetail order) {
        TravelMapHelper.getInstance().flyCameraToPoint(OrderDetailUtil.getStartLatLng(order));
    }

    public static void noOp() {
        // do nothing
    }

    private void onBackHomeClick(View view) {
        pickupViewModel.goBackHome();
    }

    /**
     * get instance of ArrivedFragment.
     *
     * @return instance
     */
    public static ArrivedFragment newInstance() {
        ArrivedFragment fragment = new ArrivedFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onUiModeChanged(boolean isDarkMode) {
        super.onUiModeChanged(isDarkMode);
        // After a UI mode switch the map helper's UI mode adapter is replaced with a callback that
        // does nothing.
        TravelMapHelper.getInstance().setUiModeAdapter(ArrivedFragment::noOp);
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.fragment_pickup_arriving);
    }

    @Override
    public void onPreCreate() {
        pickupViewModel = getActivityViewModel(PickupViewModel.class);
        super.onPreCreate();
    }

    @Override
    public void initView() {
        binding.setOrderDetailModel(pickupViewModel.getOrderDetailModel());
        // Removes map items tagged 32770, the same tag resetArrivalState clears, before the
        // arrival marker may be added again.
        TravelMapHelper.getInstance().clearByTag(32770);
        // A missing order or status becomes "", so the equals call below can't meet a null.
        String orderStatus = pickupViewModel
                .getTravelOrderDetail()
                .map(OrderDetail::getOrder)
                .map(OrderDetail.OrderDTO::getOrderStatus)
                .orElse("");
        if (orderStatus.equals("arrived")) {
            startArrivedCountdown();
        }
        super.initView();
    }

    @Override
    public void initData() {
        TravelNaviKitManager.getInstance().setNavigationListener(null);
        clearArrivalFlag();
        bindClickListeners();
        binding.mapIcon.setOnClickListener(this::onBackHomeClick);

        // Posted so the bottom layout has been measured before its height is read.
        adjustMapPaddingAsync();
        reportDriverArrival();
        setPickupArrivingBinding(this.binding);
        super.initData();
    }

    public final void adjustMapPaddingAsync() {
        ExecutorUtils.post(this::applyMapPadding);
    }

    private void applyMapPadding() {
        int bottomPadding = binding.bottomLayout.getMeasuredHeight();
        // Before layout the measured height is 0, so 236 dp converted to pixels is used instead.
        bottomPadding = bottomPadding == 0 ? HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 236)
                : bottomPadding;
        // Gives ScrollHelper the same offset, disables it, allows exit and exits. The map's route
        // height and bottom margins then get the same padding.
        ScrollHelper.getInstance().setExitOffset(bottomPadding);
        ScrollHelper.getInstance().setEnable(false);
        ScrollHelper.getInstance().setIsSupportExit(true);
        ScrollHelper.getInstance().exit();
        MapUIController.getInstance().adjustDriveRouteHeight(bottomPadding);
        MapUIController.getInstance().adjustBottomMargins(bottomPadding);
    }

    public void focusOrder() {
        pickupViewModel.getTravelOrderDetail().ifPresent(ArrivedFragment::focusOrderOnMap);
    }

    /**
     * The observer is bound to this fragment, so updates stop arriving with its lifecycle.
     */
    @Override
    public void onAfterBinding() {
        // observe order detail change
        pickupViewModel.getOrderDetailListener().observeInFragment(this, this::onOrderDetailChanged);
    }

    private void onOrderDetailChanged(OrderDetail orderDetail) {
        currentOrder = orderDetail;
        String orderStatus = Optional.ofNullable(orderDetail.getOrder())
                .map(OrderDetail.OrderDTO::getOrderStatus)
                .orElse("");

        // canceled: go to order details
        if ("canceled".equals(orderStatus)) {
            LogM.logDebug(TAG, "canceled.");
            // The cancel flow runs only when the previous update was "arrived". A cancel in any
            // earlier phase just returns.
            if (TextUtils.equals(previousOrderStatus, "arrived")) {
                LogM.logWarning(TAG, "cancel to show dialog.");
                showDriverCancelDialog();
            }
            // Returns before previousOrderStatus is updated, so a repeated "canceled" still sees
            // "arrived". reportDriverCancel's stored hash stops a second report.
            return;
        }

        binding.setOrderDetailModel(pickupViewModel.getOrderDetailModel());

        // start wait time
        if ("arrived".equals(orderStatus)) {
            startArrivedCountdown();
        } else {
            TravelDialogUtil.dismissAllDialogs();
            // Stopping leaves arrivedHandled set, so a later "arrived" update starts no counter
            // until the flag is cleared.
            stopWaitTimeUpdate();
        }

        previousOrderStatus = orderStatus;
    }

    /**
     * for cancel order, for contact the driver, for emergency call.
     */
    public final void bindClickListeners() {
        // Called from initData. The null guard covers a call made before the binding exists.
        if (null == binding) {
            return;
        }
        TravelPickupNormalLayoutBinding cardViewBinding = binding.normalLayout;

        cardViewBinding.callHelpLayout.setOnClickListener(this::onEmergencyCallClick);
        cardViewBinding.callPhoneLayout.setOnClickListener(this::onContactDriverClick);
        cardViewBinding.cancelOrderLayout.setOnClickListener(this::onCancelOrderClick);
        cardViewBinding.shareOrderLayout.setOnClickListener(this::onHostActionClick);
    }

    private void startWaitTimeFromArrival(OrderDetail order) {
        LatLng driverLatLng = OrderDetailUtil.getStartLatLng(order);
        arrivedHandled = true;
        int startSecond = 1;
        // A missing order gives 0 ms. Example: arrival 90,500 ms ago gives 90,500 / 1000 = 90
        // seconds. A non-positive duration, or one of an hour or more, keeps the start at 1.
        long arrivedDuration = order.getOrder() != null ? System.currentTimeMillis() - order.getOrder()
                .getArrivedTime() : 0;
        if (arrivedDuration > 0 && arrivedDuration < 3600000L) {
            startSecond = (int) (arrivedDuration / 1000L);
        }
        // Places the arrival marker at the order's start point with the starting second, then
        // starts the per-second counter from the same value.
        TravelMapHelper.getInstance().addDriverArrived(driverLatLng, startSecond);
        startWaitTimeUpdate(startSecond);
    }

    /**
     * listener: emergency call.
     *
     * @param view view
     */
    public void onEmergencyCallClick(View view) {
        if (pickupViewModel != null) {
            pickupViewModel.emergencyCall();
        }
    }

    /**
     * listener: contact driver.
     *
     * @param view view
     */
    public void onContactDriverClick(View view) {
        if (pickupViewModel != null) {
            pickupViewModel.contactDriver();
        }
    }

    /**
     * listener: cancel order.
     *
     * @param view view
     */
    public void onCancelOrderClick(View view) {
        if (pickupViewModel != null) {
            pickupViewModel.cancelOrderNotAuto();
        }
    }

    /**
     * Clears the flag, the tagged map items and the timer, so a later start begins fresh.
     * onDestroyView runs it.
     */
    public final void resetArrivalState() {
        arrivedHandled = false;
        TravelMapHelper.getInstance().clearByTag(32770);
        stopWaitTimeUpdate();
    }

    /**
     * Builds the detail parameters from the order's ID, status, payment status and timeout status.
     * It returns without navigating when the order object is missing.
     */
    public final void navigateToOrderDetail(OrderDetail order) {
        LogM.logWarning(TAG, "go to cancel detail.");

        OrderDetail.OrderDTO orderDto = order.getOrder();
        if (orderDto == null) {
            LogM.logError(TAG, "go to order detail failed, order is null.");
            return;
        }
        OrderDetailParams params = new OrderDetailParams();
        params.setOrderId(orderDto.getOrderId());
        params.setOrderStatus(orderDto.getOrderStatus());
        params.setPaymentStatus(orderDto.getPaymentStatus());
        params.setTimeoutStatus(orderDto.getTimeoutStatus());
        // need to request the order list data
        params.setNeedRequestActivity(true);

        // Pops back to travelFragment without removing it, so the detail page opens on top of it.
        TravelNavUtil.popBackStackTo(this, R.id.travelFragment, false);
        TravelOrderDetailFragment.navigateToOrderDetail(ArrivedFragment.this, params);
    }

    public final void showDriverCancelDialog() {
        FragmentActivity activity = getActivity();
        // Does nothing while the fragment is hidden or detached, so no report or navigation
        // happens from the background.
        if (!isVisible() || activity == null) {
            return;
        }

        reportDriverCancel();

        LogM.logWarning(TAG, "show driver cancel dialog.");

        if (currentOrder != null) {
            navigateToOrderDetail(currentOrder);
        } else {
            LogM.logError(TAG, "Order is null.");
        }
    }

    /**
     * Start the timer to count the waiting time.
     */
    public final void startWaitTimeUpdate(int start) {
        LogM.logWarning(TAG, "start wait time update timer :" + start);
        stopWaitTimeUpdate();

        // The first tick comes one second after scheduling, then one every second. Any earlier
        // timer was cancelled by the stop call above.
        waitTimeUpdateTimer = new Timer();
        waitTimeUpdateTimerTask = new WaitTimeUpdateTask(start);
        waitTimeUpdateTimer.schedule(
                waitTimeUpdateTimerTask,
                1000L,
                1000L
        );
    }

    /**
     * Stop driver wait time.
     */
    public final void stopWaitTimeUpdate() {
        LogM.logWarning(TAG, "stop wait time update timer");
        if (waitTimeUpdateTimer != null) {
            waitTimeUpdateTimer.cancel();
            waitTimeUpdateTimer = null;
        }
        if (waitTimeUpdateTimerTask != null) {
            waitTimeUpdateTimerTask.cancel();
            waitTimeUpdateTimerTask = null;
        }
    }

    public final void startArrivedCountdown() {
        // Lets initView and each "arrived" update call this freely. The counter starts only once
        // until the flag is cleared.
        if (arrivedHandled) {
            return;
        }
        pickupViewModel.getTravelOrderDetail().ifPresent(this::startWaitTimeFromArrival);
    }

    public final void clearArrivalFlag() {
        arrivedHandled = false;
    }

    @Override
    public void onDestroyView() {
        resetArrivalState();
        super.onDestroyView();
    }

    /**
     * Increments the driver's waiting time shown on the map on each run.
     */
    public static class WaitTimeUpdateTask extends TimerTask {
        public int time;

        /**
         * Runs on the Timer's background thread. time goes up before each display, so a start of
         * 90 shows 91 after one second, 92 after two, and so on.
         */
        public WaitTimeUpdateTask(int start) {
            time = start;
        }

        @Override
        public void run() {
            time = time + 1;
            TravelMapHelper.getInstance().updateArrivedWaitTime(time);
        }
    }

    /**
     * report driver cancel order event.
     */
    public final void reportDriverCancel() {
        // The dedupe key is the hash of the order ID followed by its create time. Only the last
        // sent key is stored under "sp_travel_cancel".
        String orderId = Optional.ofNullable(pickupViewModel)
                .map(PickupViewModel::getOrderDetail)
                .map(OrderDetail::getOrder)
                .map(OrderDetail.OrderDTO::getOrderId)
                .orElse("");
        long timestamp = Optional.ofNullable(pickupViewModel)
                .map(PickupViewModel::getOrderDetail)
                .map(OrderDetail::getOrder)
                .map(OrderDetail.OrderDTO::getCreateTime)
                .orElse(0L);

        String sharedCancel = "";
        sharedCancel = SharedPreUtil.getString("sp_travel_cancel", sharedCancel,
                CommonUtil.getContext());

        // No event is sent without an order ID, or when this order's key matches the stored one.
        if (TextUtils.isEmpty(orderId) || TextUtils.equals(DigestUtil.hashString(orderId + timestamp), sharedCancel)) {
            return;
        }

        // Platform type name and group name are joined with no separator. Either part missing
        // becomes "".
        String carPartner = Optional.ofNullable(pickupViewModel)
                .map(PickupViewModel::getOrderDetail)
                .map(OrderDetail::getOrder)
                .map(OrderDetail.OrderDTO::getPlatformTypeName)
                .orElse("") +
                Optional.ofNullable(pickupViewModel)
                        .map(PickupViewModel::getOrderDetail)
                        .map(OrderDetail::getOrder)
                        .map(OrderDetail.OrderDTO::getGroupName)
                        .orElse("");
        String cancelPhase = "";

        // The phase comes from the status before the cancel. Statuses other than created,
        // dispatched, arriving or arrived leave it empty.
        if (TextUtils.equals(previousOrderStatus, "created")) {
            // cancelled while the order was being dispatched
            cancelPhase = CommonUtil.getString2(R.string.travel_report_cancel_phase_dispatch);
        }

        if (TextUtils.equals(previousOrderStatus, "dispatched") ||
                TextUtils.equals(previousOrderStatus, "arriving")) {
            // cancelled while the driver was on the way
            cancelPhase = CommonUtil.getString2(R.string.travel_report_cancel_phase_arriving);
        }

        if (TextUtils.equals(previousOrderStatus, "arrived")) {
            // cancelled after the driver arrived
            cancelPhase = CommonUtil.getString2(R.string.travel_report_cancel_phase_arrived);
        }

        // The cancel type is always the "other reason" string.
        String cancelType = CommonUtil.getString2(R.string.travel_report_cancel_other_reason);

        String orderType =
                Optional.ofNullable(pickupViewModel)
                        .map(PickupViewModel::getOrderDetail)
                        .map(OrderDetail::getOrder)
                        .map(OrderDetail.OrderDTO::getOrderType)
                        .orElse("");

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("order_number", orderId);
        params.put("car_partner", carPartner);
        params.put("cancel_order_phase", cancelPhase);
        params.put("cancel_order_type", cancelType);
        params.put("user_id", TravelBIReportUtil.getPageName());
        // order type
        params.put("order_type", TravelBIReportUtil.getOrderTypeName(orderType));

        TravelBIReportUtil.reportEventWithParams(
                "hilive_cancel_order_after_answer_by_others", params);
        // The key is stored only after the event is sent, so a later call for the same order
        // returns early.
        SharedPreUtil.putString("sp_travel_cancel", DigestUtil.hashString(orderId + timestamp),
                CommonUtil.getContext());
    }

    /**
     * report arrival event.
     */
    public final void reportDriverArrival() {
        String orderId = Optional.ofNullable(pickupViewModel)
                .map(PickupViewModel::getOrderDetail)
                .map(OrderDetail::getOrder)
                .map(OrderDetail.OrderDTO::getOrderId)
                .orElse("");
        // When the order has no arrival time, the current time is used in the key and in the
        // reported date and time.
        long arrivedTime = Optional.ofNullable(pickupViewModel)
                .map(PickupViewModel::getOrderDetail)
                .map(OrderDetail::getOrder)
                .map(OrderDetail.OrderDTO::getArrivedTime)
                .orElse(System.currentTimeMillis());
        String sharedArrivedTime = "";
        sharedArrivedTime = SharedPreUtil.getString("ArrivedFragment", sharedArrivedTime,
                CommonUtil.getContext());
        // Same dedupe as the cancel report, but the key is the order ID followed by the arrival
        // time, stored under "ArrivedFragment".
        if (TextUtils.isEmpty(orderId) || TextUtils.equals(
                DigestUtil.hashString(orderId + arrivedTime),
                sharedArrivedTime)) {
            return;
        }

        String carPartner = Optional.ofNullable(pickupViewModel)
                .map(PickupViewModel::getOrderDetail)
                .map(OrderDetail::getOrder)
                .map(OrderDetail.OrderDTO::getPlatformTypeName)
                .orElse("") +
                Optional.ofNullable(pickupViewModel)
                        .map(PickupViewModel::getOrderDetail)
                        .map(OrderDetail::getOrder)
                        .map(OrderDetail.OrderDTO::getGroupName)
                        .orElse("");

        String orderType =
                Optional.ofNullable(pickupViewModel)
                        .map(PickupViewModel::getOrderDetail)
                        .map(OrderDetail::getOrder)
                        .map(OrderDetail.OrderDTO::getOrderType)
                        .orElse("");

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("order_number", orderId);
        params.put("car_partner", carPartner);
        try {
            // Formats the millisecond value as a Date in the device's default time zone. If
            // formatting throws, the date and time fields are left out and the event is still
            // sent.
            String arrivalDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(arrivedTime);
            String arrivalTime = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(arrivedTime);
            params.put("driver_arrival_date", arrivalDate);
            params.put("driver_arrival_time", arrivalTime);
        } catch (Exception e) {
            LogM.logError(TAG, "report time format error");
        }
        params.put("user_id", TravelBIReportUtil.getPageName());
        params.put("order_type", TravelBIReportUtil.getOrderTypeName(orderType));
        TravelBIReportUtil.reportEventWithParams("hilive_driver_arrival", params);
        SharedPreUtil.putString("ArrivedFragment", DigestUtil.hashString(orderId + arrivedTime),
                CommonUtil.getContext());
    }

    /**
     * fragment event: click share order.
     *
     * @param view view
     */
    public void onHostActionClick(View view) {
        // The share click is forwarded only when the parent is a PickupHostFragment; under any
        // other parent it does nothing.
        if (getParentFragment() != null && getParentFragment() instanceof PickupHostFragment) {
            ((PickupHostFragment) getParentFragment()).onShareTripClick(view);
        }
    }
}
