/*
 * Shows the screen where the rider chooses a cancellation reason, hosting
 * CancelReasonSelectFragment in a child container, and reacts to order status changes that arrive
 * while it is open. onPreCreate replaces the PickupViewModel order LiveData with an empty one,
 * onAfterBinding observes it forever through orderDetailObserver, and onDestroy removes that
 * observer and clears the LiveData. Updates from the order-detail listener refresh the
 * cancel-routes view model for driver-assigned states. LiveData updates handle cancellation and
 * service start or finish. lastOrderStatus carries the previous status into the one-time cancel
 * report. initView asks the cancel-routes view model for data using the navigation arguments.
 */
package com.huawei.petal.ride.travel.cancel.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SharedPreUtil;
import com.huawei.maps.businessbase.manager.AbstractMapUIController;
import com.huawei.maps.businessbase.manager.ScrollHelper;
import com.huawei.maps.businessbase.model.DataBindingConfig;
import com.huawei.maps.businessbase.navigation.MapNavController;
import com.huawei.maps.businessbase.ui.DataBindingFragment;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.maps.travel.init.response.bean.OrderDetail;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.FragmentTravelCancelRouteBinding;
import com.huawei.petal.ride.travel.cancel.bean.TravelCancelPageInfo;
import com.huawei.petal.ride.travel.order.bean.OrderDetailParams;
import com.huawei.petal.ride.travel.order.fragment.TravelH5Fragment;
import com.huawei.petal.ride.travel.order.fragment.TravelOrderDetailFragment;
import com.huawei.petal.ride.travel.pickup.viewmodel.PickupViewModel;
import com.huawei.petal.ride.travel.report.TravelBIReportUtil;
import com.huawei.petal.ride.travel.util.SafeDataFormat;
import com.huawei.petal.ride.travel.util.TravelH5Util;
import com.huawei.petal.ride.travel.util.TravelNavUtil;
import com.huawei.petal.ride.travel.viewmodel.TravelCancelRoutesViewModel;

import java.util.LinkedHashMap;
import java.util.Optional;

/**
 * 显示行程取消选择原因
 *
 */

public class CancelOrderFragment extends DataBindingFragment<FragmentTravelCancelRouteBinding> {
    /**
     * Kept in a field so the exact instance given to observeForever can be removed in onDestroy;
     * an observeForever registration is not tied to the fragment lifecycle.
     */
    public final Observer<OrderDetail> orderDetailObserver = this::onOrderDetailChanged;
    public PickupViewModel pickupViewModel;
    public TravelCancelRoutesViewModel cancelRoutesViewModel;
    /**
     * Guards the one-time part of initScrollHelper2.
     */
    public boolean scrollInitialized;
    /**
     * Records whether the drawer layout was enabled before this screen disabled it.
     */
    public boolean scrollAtTop;
    /**
     * Written only after a status is handled, so while a cancellation is processed it still holds
     * the status seen before it; that decides the reported cancel phase.
     */
    public String lastOrderStatus;

    /**
     * click listener bean.
     */
    public class CancelUIListener {
        /**
         * cancel charge rule click callback.
         */
        public void onCancelChargesRuleClick() {
            LogM.logDebug(CancelOrderFragment.class.getSimpleName(), "clickCancelChargesRule");
            String platformTypeCode = Optional.ofNullable(pickupViewModel)
                    .map(PickupViewModel::getOrderDetail)
                    .map(OrderDetail::getOrder)
                    .map(OrderDetail.OrderDTO::getPlatformTypeCode)
                    .orElse("");
            // The platform type code is appended directly to the base rules URL, then the order id
            // is added as orderNumber; missing values become empty strings, e.g. code "A1" and id
            // "9" give base + "A1&orderNumber=9".
            String cancelRulesUrl = TravelH5Util.buildTravelH5Url("path_travel_page_cancel_rules") + platformTypeCode;
            String ordrId = Optional.ofNullable(pickupViewModel)
                    .map(PickupViewModel::getOrderDetail)
                    .map(OrderDetail::getOrder)
                    .map(OrderDetail.OrderDTO::getOrderId)
                    .orElse("");
            String orderQuestionPidUrl = cancelRulesUrl + "&orderNumber=" + ordrId;

            TravelH5Fragment.openInFragment(CancelOrderFragment.this, orderQuestionPidUrl);
        }
    }

    private void refreshStatus(OrderDetail.OrderDTO orderDTO) {
        // An empty status is ignored.
        String orderStatus = orderDTO.getOrderStatus();
        if (TextUtils.isEmpty(orderStatus)) {
            return;
        }

        // Only the three driver-assigned states refresh the cancel-routes data; every other status
        // is ignored on this path.
        switch (orderStatus) {
            case "dispatched":
            case "arriving":
            case "arrived":
                cancelRoutesViewModel.refreshOrderStatus(orderDTO);
                break;
            default:
                break;
        }
    }

    private void onOrderDetailReceived(OrderDetail orderDetail) {
        // Fed by the order-detail listener; a null detail or one without an order does nothing.
        Optional.ofNullable(orderDetail)
                .map(OrderDetail::getOrder)
                .ifPresent(this::refreshStatus);
    }

    private void onBackClick(View view) {
        MapNavController.navigateUp(this);
    }

    /**
     * Sends the cancel analytics event at most once per order: the key is a hash of order id
     * concatenated with create time, so a repeat update for the same order returns early.
     */
    public final void reportCancelOrderIfNeeded() {
        String orderNum = Optional.ofNullable(pickupViewModel)
                .map(PickupViewModel::getOrderDetail)
                .map(OrderDetail::getOrder)
                .map(OrderDetail.OrderDTO::getOrderId)
                .orElse("");
        String orderType = Optional.ofNullable(pickupViewModel)
                .map(PickupViewModel::getOrderDetail)
                .map(OrderDetail::getOrder)
                .map(OrderDetail.OrderDTO::getOrderType)
                .orElse("");
        long createTime = Optional.ofNullable(pickupViewModel)
                .map(PickupViewModel::getOrderDetail)
                .map(OrderDetail::getOrder)
                .map(OrderDetail.OrderDTO::getCreateTime)
                .orElse(0L);
        // Only one hash is stored, so reporting another order overwrites it.
        String hashString = SharedPreUtil.getString("sp_travel_cancel",
                "", CommonUtil.getContext());
        // An order with no id is never reported.
        if (TextUtils.isEmpty(orderNum) || TextUtils.equals(DigestUtil.hashString(orderNum + createTime), hashString)) {
            return;
        }
        // The partner label is the platform type name followed directly by the group name.
        String carPartner = Optional.ofNullable(pickupViewModel)
                .map(PickupViewModel::getOrderDetail)
                .map(OrderDetail::getOrder)
                .map(OrderDetail.OrderDTO::getPlatformTypeName)
                .orElse("")
                + Optional.ofNullable(pickupViewModel)
                .map(PickupViewModel::getOrderDetail)
                .map(OrderDetail::getOrder)
                .map(OrderDetail.OrderDTO::getGroupName)
                .orElse("");
        // Maps the previous status to a phase: created gives dispatch, dispatched or arriving
        // gives arriving, arrived gives arrived, anything else leaves it empty.
        String cancelHappenPhase = "";
        if (TextUtils.equals(lastOrderStatus, "created")) {
            cancelHappenPhase = CommonUtil.getString2(R.string.travel_report_cancel_phase_dispatch);
        }
        if (TextUtils.equals(lastOrderStatus, "dispatched")
                || TextUtils.equals(lastOrderStatus, "arriving")) {
            cancelHappenPhase = CommonUtil.getString2(R.string.travel_report_cancel_phase_arriving);
        }
        if (TextUtils.equals(lastOrderStatus, "arrived")) {
            cancelHappenPhase = CommonUtil.getString2(R.string.travel_report_cancel_phase_arrived);
        }

        // The reason sent is always the fixed other-reason string, whatever the rider chose.
        String cancelReason = CommonUtil.getString2(R.string.travel_report_cancel_other_reason);
        String userId = TravelBIReportUtil.getUserId();
        LinkedHashMap<String, String> param = new LinkedHashMap<>();
        param.put("order_number", orderNum);
        param.put("car_partner", carPartner);
        param.put("cancel_order_phase", cancelHappenPhase);
        param.put("cancel_order_type", cancelReason);
        param.put("user_id", userId);
        param.put("order_type", TravelBIReportUtil.getOrderTypeName(orderType));

        TravelBIReportUtil.reportEventWithParams("hilive_cancel_order_after_answer_by_others", param);
        // Stored only after the event is sent, so a return before this point leaves the order
        // eligible for a later report.
        SharedPreUtil.putString("sp_travel_cancel",
                DigestUtil.hashString(orderNum + createTime), CommonUtil.getContext());
    }

    private void onOrderDetailChanged(OrderDetail orderDetailInfo) {
        // An update without an order is ignored and does not change lastOrderStatus.
        Optional.ofNullable(orderDetailInfo)
                .map(OrderDetail::getOrder)
                .ifPresent(orderDTO -> handleOrderStatusChange(orderDetailInfo, orderDTO));
    }

    private void handleOrderStatusChange(@NonNull OrderDetail orderDetail,
                                         @NonNull OrderDetail.OrderDTO orderDTO) {
        String orderStatus = orderDTO.getOrderStatus();
        if (TextUtils.isEmpty(orderStatus)) {
            return;
        }

        // canceled goes to the fee check; service started or finished leaves this screen with a
        // toast; other statuses only update lastOrderStatus.
        switch (orderStatus) {
            case "canceled":
                handleCancelledOrder(orderDetail, orderDTO);
                break;
            case "serviceStarted":
            case "serviceFinished":
                // 跳转到行程页面
                TravelNavUtil.popBackStackTo(CancelOrderFragment.this, R.id.cancelOrderFragment, true);
                ToastUtil.showShort(CommonUtil.getString2(R.string.travel_order_status_change_toast));
                break;
            default:
        }
        lastOrderStatus = orderStatus;
    }

    public final void handleCancelledOrder(@NonNull OrderDetail orderDetail,
                                           @NonNull OrderDetail.OrderDTO orderDTO) {
        reportCancelOrderIfNeeded();
        // A missing price object or cancel price is treated as an empty string.
        String price = Optional.ofNullable(orderDetail.getPrice())
                .map(OrderDetail.PriceDTO::getCancelPrice)
                .orElse("");
        // A positive parsed fee, such as "5.00", takes the payment path; "0" or "" takes the toast
        // path.
        if (!TextUtils.isEmpty(price) && SafeDataFormat.parseFloatWithDefault(price) > 0) {
            LogM.logWarning(CancelOrderFragment.class.getSimpleName(), "need pay fee.");
            LogM.logWarning(CancelOrderFragment.class.getSimpleName(), "show driver cancel dialog.");
            OrderDetailParams orderDetailParams = new OrderDetailParams();
            orderDetailParams.setOrderId(orderDTO.getOrderId());
            orderDetailParams.setOrderStatus(orderDTO.getOrderStatus());
            orderDetailParams.setPaymentStatus(orderDTO.getPaymentStatus());
            orderDetailParams.setTimeoutStatus(orderDTO.getTimeoutStatus());
            // 需要付取消费，先弹页面再跳转
            TravelNavUtil.popBackStackTo(this, R.id.travelFragment, false);
            TravelOrderDetailFragment.navigateToOrderDetail(this, orderDetailParams);
        } else {
            // The no-fee path needs an order id to open the detail screen; without one it does
            // nothing.
            if (orderDTO == null || TextUtils.isEmpty(orderDTO.getOrderId())) {
                return;
            }

            LogM.logWarning(CancelOrderFragment.class.getSimpleName(), "driver cancel order.");
            // 不需要付费，toast提醒再跳转
            ToastUtil.showShort(CommonUtil.getString2(R.string.travel_order_status_change_toast));
            TravelNavUtil.popBackStackTo(this, R.id.travelFragment, false);
            TravelOrderDetailFragment.navigateWithBundle(this, orderDTO.getOrderId(), "canceled");
        }
    }

    /**
     * Clears the visible binding variable that refreshCancelRoutes sets to true.
     */
    public void hideLoadingState() {
        if (binding != null) {
            binding.setVisible(false);
        }
    }

    public final void refreshCancelRoutes() {
        // Jump parameters come from the navigation arguments; without them a default object with
        // status arriving is used.
        TravelCancelPageInfo jumpParams = (TravelCancelPageInfo) getSafeArguments().getBundle()
                .getParcelable("cancel_routes_page_jump_param");

        if (jumpParams == null) {
            jumpParams = new TravelCancelPageInfo();
            jumpParams.setOrderStatus("arriving");
        }

        // When a current order exists, its platform code, id and type override those from the
        // arguments.
        if (pickupViewModel.getTravelOrderDetail().isPresent()) {
            OrderDetail orderDetail = pickupViewModel.getTravelOrderDetail().get();
            if (orderDetail.getOrder() != null) {
                OrderDetail.OrderDTO orderDTO = orderDetail.getOrder();
                jumpParams.setPlatformTypeCode(orderDTO.getPlatformTypeCode());
                jumpParams.setOrderId(orderDTO.getOrderId());
                jumpParams.setServiceType(orderDTO.getOrderType());
            }
        }

        binding.setVisible(true);
        // The view model fetches cancel-route data for these parameters.
        cancelRoutesViewModel.refreshOrderStatus(jumpParams);
    }

    @Override
    public void initView() {
        refreshCancelRoutes();

        if (binding != null) {
            binding.headBinding.closeButton.setOnClickListener(this::onBackClick);
        }
    }

    public final void initScrollHelper2() {
        // Dragging is turned off on every call; the expand and disable steps run only once per
        // fragment instance.
        ScrollHelper.getInstance().setDraggable(false);
        if (!scrollInitialized) {
            AbstractMapUIController.getInstance().stopLocation();
            ScrollHelper.getInstance().expandWithDuration(100);
            // The layout is disabled only if it was enabled, and that earlier state is kept in
            // scrollAtTop.
            scrollAtTop = ScrollHelper.getInstance().isLayoutEnabled();
            if (scrollAtTop) {
                ScrollHelper.getInstance().disable();
            }
            scrollInitialized = true;
        }
    }

    @Override
    public void initData() {
        LogM.logDebug("CancelOrderFragment", "initViews...");
        if (binding == null) {
            return;
        }
        setBottomPadding(binding.getRoot());
        //处理标题字体大小
        binding.headBinding.titleText.setMaxLines(2);
        binding.headBinding.titleText.setSingleLine(false);
        binding.headBinding.titleText.setTextSize(16);

        initScrollHelper2();

        //添加行程取消原因容器
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.cancel_parent_fl, new CancelReasonSelectFragment());
        // Committed synchronously, and allowed even after state has been saved, so the reason
        // selector exists as soon as initData returns.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        // Binds the fragment-scoped cancel-routes view model as the layout's viewModel, alongside
        // the click bean.
        return new DataBindingConfig(R.layout.fragment_travel_cancel_route,
                BR.viewModel, cancelRoutesViewModel)
                .addBindingParam(BR.uiListener, new CancelUIListener());
    }

    @Override
    public void onPreCreate() {
        pickupViewModel = getActivityViewModel(PickupViewModel.class);
        // Fragment-scoped, so its data lasts only as long as this screen.
        cancelRoutesViewModel = getFragmentViewModel(TravelCancelRoutesViewModel.class);

        // 重置数据
        pickupViewModel.setOrderDetailLiveData(new MutableLiveData<>());
    }

    @Override
    public void onAfterBinding() {
        // The listener is observed through the fragment, while the LiveData below is observed
        // forever and removed manually.
        pickupViewModel.getOrderDetailListener().observeInFragment(this, this::onOrderDetailReceived);
        if (pickupViewModel.getOrderDetailLiveData() != null) {
            pickupViewModel.getOrderDetailLiveData().observeForever(orderDetailObserver);
        }
    }

    @Override
    public boolean onBackPressed() {
        MapNavController.navigateUp(CancelOrderFragment.this);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this screen's observer, then clears the LiveData so later screens see none until
        // one is set.
        if (pickupViewModel.getOrderDetailLiveData() != null) {
            pickupViewModel.getOrderDetailLiveData().removeObserver(orderDetailObserver);
            pickupViewModel.setOrderDetailLiveData(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding after the view is gone makes the null checks in hideLoadingState
        // and initView take effect.
        binding = null;
    }
}
