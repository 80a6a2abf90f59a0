/*
 * Hosts the ride status page by polling the order detail every 3 seconds on a background executor
 * and rendering each result, either by swapping in the child fragment for the order status or by
 * toggling the network, loading and error layouts. The flow is initView → startRefreshTimer →
 * RefreshTask → PickupViewModel.requestOrderDetail, then the order detail listener →
 * handleOrderStatus → switchChildFragment, updatePageState or goOrderDetailPage. Click events
 * published by the shared view model are routed to calling, cancelling, changing the destination,
 * messaging and going back. The fields pageState, lastOrderStatus, feeSubmitCount and
 * currentChildFragment carry state from one poll to the next. Polling must be stopped before the
 * page is left; stopRefreshTimer does this and can be called repeatedly.
 */
package com.huawei.petal.ride.travel.pickup.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SharedPreUtil;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler;
import com.huawei.maps.businessbase.manager.location.LocationUtil;
import com.huawei.maps.businessbase.manager.routeplan.RouteDataManager;
import com.huawei.maps.businessbase.mapnavi.HwMapNaviClient;
import com.huawei.maps.businessbase.model.DataBindingConfig;
import com.huawei.maps.businessbase.ui.DataBindingFragment;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.maps.travel.init.response.bean.EmergencyContact;
import com.huawei.maps.travel.init.response.bean.OrderDetail;
import com.huawei.maps.travelbusiness.util.EmergencyContactUtil;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.FragmentPickupHostBinding;
import com.huawei.petal.ride.location.LocationHelper;
import com.huawei.petal.ride.map.MapUIController;
import com.huawei.petal.ride.travel.cancel.bean.TravelCancelPageInfo;
import com.huawei.petal.ride.travel.constant.TravelConstant;
import com.huawei.petal.ride.travel.order.bean.OrderDetailParams;
import com.huawei.petal.ride.travel.order.fragment.TravelOrderDetailFragment;
import com.huawei.petal.ride.travel.pickup.viewmodel.PickupViewModel;
import com.huawei.petal.ride.travel.report.TravelBIReportUtil;
import com.huawei.petal.ride.travel.tripshare.TravelShareEntity;
import com.huawei.petal.ride.travel.tripshare.TripShareDialog;
import com.huawei.petal.ride.travel.util.TravelDialogUtil;
import com.huawei.petal.ride.travel.util.TravelH5Util;
import com.huawei.petal.ride.travel.util.TravelMapHelper;
import com.huawei.petal.ride.travel.util.TravelNavUtil;
import com.huawei.petal.ride.travel.util.TravelNaviKitManager;
import com.huawei.petal.ride.travel.util.TravelStringUtil;
import com.huawei.petal.ride.travel.util.TravelUtil;
import com.huawei.petal.ride.travel.viewmodel.TravelShareViewModel;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 出行状态页，承载接送驾到离线订单状态的壳
 */
public class PickupHostFragment extends DataBindingFragment<FragmentPickupHostBinding>
    implements View.OnClickListener {

    private static final String TAG = "PickupHostFragment";

    /**
     * Polling period in seconds. It is used as the fixed delay between the end of one RefreshTask
     * run and the start of the next.
     */
    private static final long REFRESH_INTERFACE_PERIOD = 3L;
    /**
     * Request code for the settings screen opened from the no-network button. onActivityResult
     * matches it to restart polling.
     */
    private static final int CALL_REQUEST_CODE = 10015;

    /**
     * Page state in which all overlays are hidden and only the map and the child fragment show.
     * Together with the next four constants it shares the int space of click event types, which
     * handleClickEvent forwards to updatePageState.
     */
    private static final int PAGE_IN_MAP = 17;

    private static final int PAGE_ROAMING_ERROR = 18;

    private static final int PAGE_LOADING_VIEW = 19;

    private static final int PAGE_NETWORK_ERROR = 20;

    private static final int PAGE_ORDER_NOT_FOUND = 21;

    /**
     * Activity-scoped, obtained in onPreCreate, and set to null in onDestroy after reset, which is
     * why later readers wrap it in Optional.
     */
    public PickupViewModel pickupViewModel;

    // 行程分享的数据
    public TravelShareViewModel shareViewModel;

    /**
     * Single-thread executor created anew by each startRefreshTimer call. It is null whenever
     * polling is stopped.
     */
    public ScheduledThreadPoolExecutor refreshExecutor;

    /**
     * Child fragment shown in R.id.pickup_layout. switchChildFragment compares its class with the
     * incoming one to skip redundant replacements.
     */
    public Fragment currentChildFragment;

    /**
     * Starts at 0, which matches none of the page constants, so the first updatePageState call
     * always takes effect.
     */
    public int pageState;

    public ScheduledFuture<?> refreshFuture;

    /**
     * Counts consecutive "feeSubmitted" order details. After the third, the next one leaves for
     * the order detail page.
     */
    public int feeSubmitCount;

    public TripShareDialog tripShareDialog;

    /**
     * Status from the previous order detail. handleOrderStatus uses it to decide whether a
     * cancellation shows the detail page, and reportCancelOrder uses it to choose the cancel
     * phase.
     */
    public String lastOrderStatus = "";

    /**
     * Epoch millis of the last location report. The initial -1 lets the first eligible report pass
     * the interval check.
     */
    public long lastLocationReportTime = -1L;

    // 保存正在出行界面，较正按钮位置
    public int[] locationOnScreen = new int[2];

    /**
     * Exposes the child fragment currently attached to the pickup container; it is null before the
     * first status arrives and after navigateToCancelPage removes it.
     */
    public Fragment getCurrentChildFragment() {
        return currentChildFragment;
    }

    /**
     * Runs on the refresh executor thread. An empty order number only logs and requests the
     * loading view, which updatePageState honours only while isFirstInterfaceReq is true.
     */
    private void requestOrderDetailByNumber(final TravelShareViewModel shareViewModel) {
        final String orderId = shareViewModel.getOrderNumber();
        if (orderId == null || TextUtils.isEmpty(orderId)) {
            LogM.logError(TAG, "orderId is null.");
            updatePageState(PAGE_LOADING_VIEW);
            return;
        }
        // The view model can already be null if onDestroy ran while a task was in flight.
        Optional.ofNullable(pickupViewModel).ifPresent(model -> model.requestOrderDetail(orderId));
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.fragment_pickup_host);
    }

    @Override
    public void onPreCreate() {
        // Both view models are activity-scoped, so the same instances are returned to anything
        // else in this activity that asks for them.
        pickupViewModel = getActivityViewModel(PickupViewModel.class);
        shareViewModel = getActivityViewModel(TravelShareViewModel.class);
    }

    @Override
    public void onAfterBinding() {
        // Every order detail the view model publishes is rendered here, including the results of
        // polling started in initView.
        pickupViewModel.getOrderDetailListener().observeInFragment(this, this::handleOrderDetailChange);
        pickupViewModel.getClickEventListener().observeInFragment(this, this::handleClickEvent);
    }

    private void handleOrderDetailChange(OrderDetail orderDetail) {
        // Null details are ignored, so the page keeps its last rendered state.
        Optional.ofNullable(orderDetail).ifPresent(this::handleOrderStatus);
    }

    /**
     * Event types 22, 5, 2, 3, 4 and 6 trigger actions. Any other value is treated as a page
     * state, so for example an event of type 21 schedules the order-not-found toast.
     */
    private void handleClickEvent(PickupViewModel.PickupClickEvent event) {
        int eventType = event.getEventType();
        switch (eventType) {
            case 22:
                goToSendMessagePage();
                break;
            case 5:
                modifyDestination();
                break;
            case 2:
                navigateToCancelPage();
                break;
            case 3:
                callDriver();
                break;
            case 4:
                requestEmergencyContact();
                break;
            case 6:
                navigateBackToTravel();
                break;
            default:
                updatePageState(eventType);
                break;
        }
    }

    @Override
    public void initView() {
        // Renders a cached order detail at once, but only if it belongs to the order number in the
        // share view model, before the first poll returns.
        pickupViewModel.getTravelOrderDetail().ifPresent(this::refreshSharedOrderDetail);
        // Polling starts with zero initial delay, so the first request goes out right away.
        startRefreshTimer();
        feeSubmitCount = 0;
        // Share tokens arrive asynchronously after onShareTripClick requests one, and each
        // non-empty token opens the share dialog.
        pickupViewModel.getShareTokenData().observe(this, this::onShareTokenChanged);
    }

    @Override
    public void initData() {
        // Map layout work is posted to the view queue so it runs after the current layout pass.
        MapUIController.getInstance().resetScrollHelper();
        binding.noNetworkLayout.text.setOnClickListener(this);
        binding.networkUnnormalLayout.text.setOnClickListener(this);
        // The runnable is removed in onDestroyView through the root handler if it has not run yet.
        binding.networkUnnormalLayout.text.post(() -> {
            MapUIController.getInstance().refreshMap();
            TravelNavUtil.setToolbarVisible(true, false);
        });
        shareViewModel.getScrollTips(false);
    }

    @Override
    public void onSlideOffset(float slideOff) {
        super.onSlideOffset(slideOff);
        Fragment fragment = currentChildFragment;
        if (fragment instanceof DispatchingFragment) {
            View shareTripView = ((DispatchingFragment) fragment).slideView;
            FragmentActivity activity = getActivity();
            if (shareTripView != null && activity != null) {
                shareTripView.getLocationOnScreen(locationOnScreen);
                int statusHeight = HwMapDisplayUtil.getStatusBarHeight(activity);
                // Distance from the view's top to the screen bottom, plus the status bar height.
                // For example, with a real height of 2340, a view top of 1800 and a status bar of
                // 80, the padding is 620.
                float y = HwMapDisplayUtil.getRealScreenHeight(activity) - locationOnScreen[1] + statusHeight;
                MapUIController.getInstance().setBottomPadding((int) y);
                MapUIController.getInstance().adjustBottomMargins((int) y);
            }
        }
    }


    @Override
    public boolean onBackPressed() {
        // Always consumes back and returns to the travel page, with no child fragment getting a
        // chance to handle it.
        navigateBackToTravel();
        return true;
    }

    @Override
    public void onUiModeChanged(boolean nightMode) {
        super.onUiModeChanged(nightMode);
        // Re-publishes the cached detail so the page re-renders in the new mode; a detail without
        // an order id is skipped.
        pickupViewModel.getTravelOrderDetail().ifPresent(this::refreshOrderDetailWithId);
        Optional.ofNullable(tripShareDialog).ifPresent(menu -> menu.setDarkMode(nightMode));
    }

    private void refreshOrderDetailWithId(OrderDetail orderDetail) {
        String orderId = Optional.ofNullable(orderDetail.getOrder()).map(OrderDetail.OrderDTO::getOrderId)
            .orElse("");
        if (!TextUtils.isEmpty(orderId)) {
            pickupViewModel.refreshOrderDetail(orderDetail);
        }
    }

    // 仅在订单与分享数据中的订单号一致时刷新
    private void refreshSharedOrderDetail(OrderDetail orderDetail) {
        String orderNumber = Optional.ofNullable(shareViewModel).map(TravelShareViewModel::getOrderNumber)
            .orElse("");
        String orderId = Optional.ofNullable(orderDetail.getOrder()).map(OrderDetail.OrderDTO::getOrderId)
            .orElse("");
        if (TextUtils.equals(orderNumber, orderId) && !TextUtils.isEmpty(orderNumber)) {
            pickupViewModel.refreshOrderDetail(orderDetail);
        }
    }

    /**
     * 处理订单数据并渲染页面
     */
    private void handleOrderStatus(OrderDetail orderDetail) {
        // A missing order or status becomes "", which the switch below maps to the network error
        // layout.
        String currentOrderStatus = Optional.ofNullable(orderDetail.getOrder())
            .map(OrderDetail.OrderDTO::getOrderStatus)
            .orElse("");
        LogM.logWarning(TAG, "pick fragment page status: " + currentOrderStatus);
        // Any detail, including one with an empty status, first clears the overlays; the empty
        // case then shows the network error layout again.
        updatePageState(PAGE_IN_MAP);
        if ("feeSubmitted".equals(currentOrderStatus)) {
            ++feeSubmitCount;
            // The fourth consecutive "feeSubmitted" detail leaves the page. The return skips the
            // lastOrderStatus update, which stays at its earlier value.
            if (feeSubmitCount > 3) {
                goOrderDetailPage();
                return;
            }
            LogM.logWarning(TAG, "this order is fee submitted, wait count " + feeSubmitCount);
        } else {
            feeSubmitCount = 0;
        }
        switch (currentOrderStatus) {
            case "arriving":
            case "dispatched":
                // switchChildFragment compares classes, so the new instance built on each poll is
                // used only when the status moves to another page.
                switchChildFragment(ArrivingFragment.newInstance());
                break;
            case "arrived":
                switchChildFragment(ArrivedFragment.newInstance());
                break;
            case "serviceStarted":
            case "serviceFinished":
                switchChildFragment(DrivingFragment.newInstance());
                break;
            case "canceled":
                LogM.logWarning(TAG, "canceled.");
                // The detail page opens on a cancel unless the previous status was created,
                // arrived or canceled. The initial "" also leads to the detail page, so does a
                // first poll that already reports canceled.
                if (!TextUtils.equals(lastOrderStatus, "created")
                    && !TextUtils.equals(lastOrderStatus, "arrived")
                    && !TextUtils.equals(lastOrderStatus, "canceled")) {
                    LogM.logWarning(TAG, "cancel to show detail.");
                    goOrderDetailPage();
                }
                break;
            case "created":
                switchChildFragment(DispatchingFragment.newInstance());
                break;
            case "paid":
            case "completed":
                goOrderDetailPage();
                break;
            case "":
                updatePageState(PAGE_NETWORK_ERROR);
                break;
            default:
                break;
        }
        // Stored after rendering so that the next detail can compare against it.
        lastOrderStatus = Optional.ofNullable(orderDetail.getOrder()).map(OrderDetail.OrderDTO::getOrderStatus)
            .orElse("");
    }

    /**
     * Repeated requests for the current state do nothing. The state is stored before the switch,
     * so a roaming or loading request made when isFirstInterfaceReq is false still changes
     * pageState without changing any layout.
     */
    public final void updatePageState(int state) {
        if (pageState == state) {
            return;
        }
        pageState = state;
        switch (state) {
            case PAGE_IN_MAP:
                binding.setNoNetworkVisible(false);
                binding.setLoadingVisible(false);
                binding.setNetworkUnnormalVisible(false);
                break;
            case PAGE_ROAMING_ERROR:
                if (pickupViewModel.isFirstInterfaceReq()) {
                    // Polling stops for roaming and loading; onResume, onActivityResult or the
                    // retry button restart it.
                    stopRefreshTimer();
                    binding.setNoNetworkVisible(false);
                    binding.setLoadingVisible(false);
                    binding.setNetworkUnnormalVisible(true);
                }
                break;
            case PAGE_LOADING_VIEW:
                if (pickupViewModel.isFirstInterfaceReq()) {
                    stopRefreshTimer();
                    binding.setNoNetworkVisible(false);
                    binding.setLoadingVisible(true);
                    binding.setNetworkUnnormalVisible(false);
                }
                break;
            case PAGE_NETWORK_ERROR:
                binding.setNoNetworkVisible(true);
                binding.setLoadingVisible(false);
                binding.setNetworkUnnormalVisible(false);
                break;
            case PAGE_ORDER_NOT_FOUND:
                // Delayed by one second on the root view's handler, and dropped in onDestroyView
                // if the view goes first.
                binding.getRoot().postDelayed(this::showOrderNotFound, 1000L);
                break;
            default:
                break;
        }
    }

    private void showOrderNotFound() {
        ToastUtil.showShort(R.string.travel_order_not_found);
        // Leaves the page after the toast, through the same double-click guard as back navigation.
        navigateBackToTravel();
    }

    /**
     * Fetches the user's emergency contact with the account access token. Both success and failure
     * lead to callEmergencyContact, with null on failure.
     */
    public final void requestEmergencyContact() {
        EmergencyContactUtil.fetchEmergencyContact(AccountFactory.getAccountApi().getAccessToken(),
            new EmergencyContactUtil.EmergencyContactCallBack() {
                @Override
                public void onSuccess(EmergencyContact result) {
                    LogM.logWarning(TAG, "emergencyContact success");
                    callEmergencyContact(result);
                }

                @Override
                public void onFailure(int status) {
                    LogM.logError(TAG, "getEmergencyContact error: " + status);
                    callEmergencyContact(null);
                }
            });
    }

    /**
     * The callback can arrive after the page was hidden or detached, so it returns without a
     * dialog in that case.
     */
    public final void callEmergencyContact(EmergencyContact contact) {
        FragmentActivity activity = getActivity();
        if (!isVisible() || activity == null) {
            return;
        }
        // The dialog is still requested when the contact is null, with whatever list
        // getEmergencyContactPhones builds from it.
        final List<String> contacts = TravelUtil.getEmergencyContactPhones(contact);

        TravelDialogUtil.showCallPhoneDialog(activity, CommonUtil.getString2(R.string.travel_call_for_help_str),
            contacts, withCallType("call_sos"), new TravelDialogUtil.CallPhoneListener());
    }

    /**
     * No dialog is shown when the view model has no driver phone; only an error is logged.
     */
    public final void callDriver() {
        FragmentActivity activity = getActivity();
        if (!isVisible() || activity == null) {
            return;
        }
        String message = CommonUtil.getString2(R.string.travel_call_driver_str);
        List<String> drivers = new ArrayList<>();
        String invoiceDriverPhone = pickupViewModel.getDriverPhone();
        if (TextUtils.isEmpty(invoiceDriverPhone)) {
            LogM.logError(TAG, "driverPhone is empty");
        } else {
            drivers.add(TravelStringUtil.formatPhoneNumber(invoiceDriverPhone));
            TravelDialogUtil.showCallPhoneDialog(activity, message, drivers,
                withCallType("call_driver"), new TravelDialogUtil.CallPhoneListener());
        }
    }

    // 设置订单上的电话类型
    public final OrderDetail withCallType(String CallType) {
        OrderDetail orderDetails = pickupViewModel.getOrderDetail();
        if (orderDetails != null) {
            orderDetails.setCallType(CallType);
        }
        return orderDetails;
    }

    /**
     * Does nothing when the detail has no order. Otherwise it stops polling first, so later polls
     * cannot start a second navigation.
     */
    public final void navigateToOrderDetail(OrderDetail orderDetail) {
        OrderDetail.OrderDTO order = orderDetail.getOrder();
        if (order == null) {
            return;
        }

        stopRefreshTimer();
        OrderDetailParams params = new OrderDetailParams();
        params.setOrderId(order.getOrderId());
        params.setOrderStatus(order.getOrderStatus());
        params.setPaymentStatus(order.getPaymentStatus());
        params.setTimeoutStatus(order.getTimeoutStatus());
        params.setNeedRequestActivity(true);
        // Pops back to the travel page first, so the detail page opens on top of it rather than on
        // top of this page.
        TravelNavUtil.popBackStackTo(this, R.id.travelFragment, false);
        TravelOrderDetailFragment.navigateToOrderDetail(this, params);
    }

    /**
     * Leaves before any navigation when the view model has no cancel info.
     */
    public final void navigateToCancelPage() {
        TravelCancelPageInfo param = pickupViewModel.getCancelPageInfo();
        if (param == null) {
            return;
        }

        // The child is removed synchronously and the reference cleared, so a later status always
        // re-adds a child fragment even if it has the same class.
        if (currentChildFragment != null) {
            getChildFragmentManager().beginTransaction().remove(currentChildFragment).commitNowAllowingStateLoss();
            currentChildFragment = null;
        }
        try {
            SafeBundle bundle = new SafeBundle();
            String key = "cancel_routes_page_jump_param";
            bundle.putParcelable(key, param);
            TravelNavUtil.navigateToWithBundle(getActivity(), bundle, TravelNavUtil.PageName.cancelOrder);
        } catch (IllegalStateException e) {
            LogM.logError(TAG, "does not have a NavController");
        } catch (IllegalArgumentException e) {
            LogM.logError(TAG, "destination is unknown to this navGraph");
        }
    }

    /**
     * Reports the event with the car partner and order type name, then opens route search in
     * destination-editing mode.
     */
    public final void modifyDestination() {
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            LogM.logError(TAG, "start modify destination activity is null");
            return;
        }
        String orderType = Optional.ofNullable(pickupViewModel)
            .map(PickupViewModel::getOrderDetail)
            .map(OrderDetail::getOrder)
            .map(OrderDetail.OrderDTO::getOrderType)
            .orElse("");
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("car_partner", getCarPartnerInfo());
        params.put("order_type", TravelBIReportUtil.getOrderTypeName(orderType));
        TravelBIReportUtil.reportEventWithParams("hilive_modify_destination", params);
        // 设置需要更改地址的标志
        RouteDataManager.getInstance().setCurrentScene("SEARCH_TRAVEL_DESTINATION");
        RouteDataManager.getInstance().setToSite(null);
        TravelNavUtil.navigateTo(activity, TravelNavUtil.PageName.searchInRoute);
    }

    /**
     * Opens the message page with the order id and platform type code. It does nothing when no
     * order detail is cached or the fragment is detached.
     */
    public final void goToSendMessagePage() {
        LogM.logWarning(TAG, "goToSendMsgPage");
        OrderDetail.OrderDTO order = pickupViewModel.getTravelOrderDetail().map(OrderDetail::getOrder).orElse(null);
        if (order == null || getActivity() == null) {
            return;
        }
        SafeBundle bundle = new SafeBundle();
        bundle.putString("orderDetailOrderID", order.getOrderId());
        bundle.putString("platformTypeCode", order.getPlatformTypeCode());
        TravelNavUtil.navigateToWithBundle(getActivity(), bundle, TravelNavUtil.PageName.sendMessage);
    }

    /**
     * Navigation needs a cached detail with an order, while the cancel report runs in either case
     * and deduplicates itself.
     */
    public final void goOrderDetailPage() {
        LogM.logWarning(TAG, "go order detail page");
        pickupViewModel.getTravelOrderDetail().ifPresent(this::navigateToOrderDetail);
        reportCancelOrder();
    }

    /**
     * Repeated back presses within the double-click window are ignored, so only one pop happens.
     */
    public final void navigateBackToTravel() {
        if (DoubleClickUtil.isKeyDoubleClick(getClass().getName())) {
            return;
        }
        TravelNavUtil.popBackStackTo(this, R.id.travelFragment, false);
        // The navigation kit is released only when the fragment is still attached to an activity.
        Optional.ofNullable(getActivity()).ifPresent(activity -> TravelNaviKitManager.getInstance().release());
    }

    public void switchChildFragment(Fragment fragment) {
        // Class names serve both as the transaction tag and as the identity check.
        String fragmentTag = fragment.getClass().getName();
        String currentTag =
            Optional.ofNullable(currentChildFragment).map(Object::getClass).map(Class::getName).orElse("");
        if (TextUtils.equals(fragmentTag, currentTag)) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.pickup_layout, fragment, fragmentTag);
        // Committed synchronously, so currentChildFragment matches the container as soon as this
        // returns; allowing state loss lets the switch go through even after state was saved.
        transaction.commitNowAllowingStateLoss();
        currentChildFragment = fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the roaming settings screen restarts polling only when a network is now
        // connected.
        if (requestCode == CALL_REQUEST_CODE && SystemUtil.isNetworkConnected()) {
            startRefreshTimer();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.net_abnormal_button) {
            startRefreshTimer();
        } else if (viewId == R.id.no_network_button) {
            // 本地调起网络设置
            SafeIntent openNetIntent = new SafeIntent(new Intent("android.settings.DATA_ROAMING_SETTINGS"));
            IntentUtils.safeStartActivityForResult(getActivity(), openNetIntent, CALL_REQUEST_CODE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Travel navigation is initialised on each creation, before the view is built.
        HwMapNaviClient.getInstance().initTravelNavi();
    }

    @Override
    public void onDestroy() {
        // Clears the map elements added under these two tags so they do not outlive the page.
        TravelMapHelper.getInstance().clearByTag(32769);
        TravelMapHelper.getInstance().clearByTag(32772);
        if (pickupViewModel != null) {
            // Reset before dropping the reference. From here on, every null-guarded reader of
            // pickupViewModel sees null.
            pickupViewModel.reset();
            pickupViewModel = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        TravelDialogUtil.dismissAllDialogs();
        if (binding != null) {
            // Drops pending posts on the root view, including the delayed order-not-found toast
            // and the map refresh from initData.
            Optional.ofNullable(binding.getRoot().getHandler())
                .ifPresent(handler -> handler.removeCallbacksAndMessages(null));
        }
        // 取消页面的导航监听
        TravelNaviKitManager.getInstance().setNavigationListener(null);
        if (binding != null) {
            binding = null;
        }
        if (pickupViewModel != null){
            // setValue(null) reaches the still-registered observer, which ignores empty tokens.
            // Clearing the stored value keeps a stale token from reopening the share dialog when a
            // new observer attaches.
            pickupViewModel.getShareTokenData().setValue(null);
            pickupViewModel.getShareTokenData().removeObservers(this);
        }
        // Polling stops with the view, because the task's results render into the binding.
        stopRefreshTimer();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes polling after a roaming error once the network is back, for example after
        // returning from the system settings without a result.
        if (pageState == PAGE_ROAMING_ERROR && SystemUtil.isNetworkConnected()) {
            startRefreshTimer();
        }
    }

    /**
     * 启动定时器, 执行定时任务
     */
    public final void startRefreshTimer() {
        // Marks the next response as the first, which re-enables the loading and roaming layouts
        // in updatePageState.
        pickupViewModel.setFirstInterfaceReq(true);
        // The no-network layout shows until an order detail arrives and handleOrderStatus switches
        // to the in-map state.
        updatePageState(PAGE_NETWORK_ERROR);

        // Any previous executor is shut down first, so at most one polling loop runs at a time.
        stopRefreshTimer();

        LogM.logWarning(TAG, "startRefreshUITimer");
        refreshExecutor = new ScheduledThreadPoolExecutor(1);
        // Cancelled tasks are removed from the queue at once instead of waiting for their
        // scheduled time.
        refreshExecutor.setRemoveOnCancelPolicy(true);
        refreshFuture = refreshExecutor.scheduleWithFixedDelay(new RefreshTask(), 0L, REFRESH_INTERFACE_PERIOD,
            TimeUnit.SECONDS);
    }

    /**
     * 计时器, 更新行程状态
     */
    public class RefreshTask implements Runnable {
        /**
         * The private constructor limits creation to the enclosing fragment.
         */
        private RefreshTask() {
        }

        @Override
        public void run() {
            LogM.logDebug(TAG, "execute refresh task");
            Thread.currentThread().setName("PickupHostFragment");
            try {
                requestOrderDetailFromShareModel();
                reportShareLocation();
            } catch (Exception e) {
                LogM.logError(TAG, "refresh scheduled executor service error");
            }
        }
    }

    /**
     * Does nothing when the share view model is absent; otherwise it requests by the shared order
     * number.
     */
    public final void requestOrderDetailFromShareModel() {
        Optional.ofNullable(shareViewModel).ifPresent(this::requestOrderDetailByNumber);
    }

    public final void stopRefreshTimer() {
        // 停止刷新定时器
        LogM.logWarning(TAG, "stopRefreshUITimer");
        // Cancel with interrupt, then shutdownNow, stops both a queued run and one in progress.
        // Nulling both fields makes repeated calls harmless.
        if (refreshExecutor != null) {
            if (refreshFuture != null) {
                refreshFuture.cancel(true);
            }
            refreshExecutor.shutdownNow();
        }

        refreshFuture = null;
        refreshExecutor = null;
    }

    /**
     * Sends the user's location for trip sharing only when every guard passes. The guards are: the
     * sharing switch is on (it defaults to on), the order is dispatched, arriving or arrived,
     * location permission is granted, and a real fix exists.
     */
    public final void reportShareLocation() {
        if (!MapSharedPreUtil.getBoolean(
            "travel_share_location_status", true, CommonUtil.getContext())) {
            LogM.logWarning(TAG, "report--location switch off");
            return;
        }
        String orderStatus = Optional.ofNullable(pickupViewModel).map(PickupViewModel::getOrderDetail)
            .map(OrderDetail::getOrder)
            .map(OrderDetail.OrderDTO::getOrderStatus)
            .orElse("");
        boolean isInsideRoute = "dispatched".equals(orderStatus)
            || "arriving".equals(orderStatus)
            || "arrived".equals(orderStatus);
        if (!isInsideRoute) {
            LogM.logWarning(TAG, "report--order status is invalid");
            return;
        }
        if (!LocationUtil.hasLocationPermission()) {
            LogM.logWarning(TAG, "report--location no permission");
            return;
        }
        LatLng latLng = LocationHelper.getInstance4().getCurrentLatLng();
        // A location equal to the default coordinates means no fix yet, so nothing is sent.
        if (Double.compare(latLng.latitude, LocationSourceHandler.DEFAULT_LAT_LNG.latitude) == 0
            && Double.compare(latLng.longitude, LocationSourceHandler.DEFAULT_LAT_LNG.longitude) == 0) {
            LogM.logWarning(TAG, "report--no location return");
            return;
        }
        // Throttles reports to one per SHARE_LOCATION_REPORT_INTERVAL seconds. With an interval of
        // 10, a poll 6000 ms after the last report is skipped, and the one at 12000 ms reports.
        if (System.currentTimeMillis() - lastLocationReportTime
            < TravelConstant.SHARE_LOCATION_REPORT_INTERVAL * 1000L) {
            LogM.logWarning(TAG, "report--not in valid time");
            return;
        }
        lastLocationReportTime = System.currentTimeMillis();
        pickupViewModel.reportShareLocation();
    }


    /**
     * 上报被第三方取消的订单，同一订单只上报一次
     */
    public final void reportCancelOrder() {
        // 获取订单id
        String orderId = Optional
                .ofNullable(pickupViewModel)
                .map(PickupViewModel::getOrderDetail)
                .map(OrderDetail::getOrder)
                .map(OrderDetail.OrderDTO::getOrderId).orElse("");
        String orderType = Optional
                .ofNullable(pickupViewModel)
                .map(PickupViewModel::getOrderDetail)
                .map(OrderDetail::getOrder)
                .map(OrderDetail.OrderDTO::getOrderType).orElse("");
        long createTime = Optional
                .ofNullable(pickupViewModel)
                .map(PickupViewModel::getOrderDetail)
                .map(OrderDetail::getOrder)
                .map(OrderDetail.OrderDTO::getCreateTime)
                .orElse(0L);
        String reportOrderId = orderId + createTime;
        String phaseType = "";
        String canceledOrderId = SharedPreUtil.getString("sp_travel_cancel", "", CommonUtil.getContext());
        if (TextUtils.isEmpty(orderId) || TextUtils.equals(DigestUtil.hashString(reportOrderId), canceledOrderId)) {
            return;
        }
        // The cancel phase comes from the status seen before this one, and it stays empty for any
        // other status.
        if (TextUtils.equals(lastOrderStatus, "created")) {
            phaseType = CommonUtil.getString2(R.string.travel_report_cancel_phase_dispatch);
        }
        if (TextUtils.equals(lastOrderStatus, "dispatched")
                || TextUtils.equals(lastOrderStatus, "arriving")) {
            phaseType = CommonUtil.getString2(R.string.travel_report_cancel_phase_arriving);
        }
        if (TextUtils.equals(lastOrderStatus, "arrived")) {
            phaseType = CommonUtil.getString2(R.string.travel_report_cancel_phase_arrived);
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("order_number", orderId);
        params.put("car_partner", getCarPartnerInfo());
        params.put("cancel_order_phase", phaseType);
        params.put("cancel_order_type", CommonUtil.getString2(R.string.travel_report_cancel_other_reason));
        params.put("user_id", TravelBIReportUtil.getUserId());
        params.put("order_type", TravelBIReportUtil.getOrderTypeName(orderType));
        TravelBIReportUtil.reportEventWithParams("hilive_cancel_order_after_answer_by_others", params);
        // The hash is stored only after the event was sent, so a return above leaves the stored
        // value untouched.
        SharedPreUtil.putString("sp_travel_cancel", DigestUtil.hashString(reportOrderId), CommonUtil.getContext());
    }

    /**
     * Concatenates platform type name and group name, for example "X" and "Y" give "XY"; missing
     * parts count as empty.
     */
    public final String getCarPartnerInfo() {
        String platformTypeName = Optional.ofNullable(pickupViewModel).map(PickupViewModel::getOrderDetail)
                .map(OrderDetail::getOrder).map(OrderDetail.OrderDTO::getPlatformTypeName)
                .orElse("");
        String groupName = Optional.ofNullable(pickupViewModel).map(PickupViewModel::getOrderDetail)
                .map(OrderDetail::getOrder).map(OrderDetail.OrderDTO::getGroupName).orElse("");
        return platformTypeName + groupName;
    }

    // 订单行程分享
    public void onShareTripClick(View v) {
        // Clicks on the same view within 2000 ms are ignored. A valid order id requests a share
        // token, which comes back through getShareTokenData into showTripShare.
        if (DoubleClickUtil.isIdClickWithin(v.getId(), 2000L)) {
            return;
        }
        if (pickupViewModel != null) {
            String orderId = Optional.ofNullable(pickupViewModel.getOrderDetail())
                .map(OrderDetail::getOrder)
                .map(OrderDetail.OrderDTO::getOrderId)
                .orElse("");
            if (!TextUtils.isEmpty(orderId)) {
                pickupViewModel.getApiShareTrip(orderId);
            }
        }
    }

    private void onShareTokenChanged(String tripShareToken) {
        showTripShare(tripShareToken);
    }

    @SuppressLint("WrongConstant")
    public final void showTripShare(String tripShareToken) {
        // An empty or null token, including the null set in onDestroyView, shows nothing.
        if (!TextUtils.isEmpty(tripShareToken)) {
            String vehicleNo = pickupViewModel.getTravelOrderDetail()
                .map(OrderDetail::getDriver)
                .map(OrderDetail.DriverDTO::getVehicleNo)
                .orElse("");
            String driver = pickupViewModel.getTravelOrderDetail().map(OrderDetail::getDriver)
                .map(OrderDetail.DriverDTO::getDriverName)
                .orElse("");
            // The description is built as the "car now" text, then the vehicle number and driver
            // name when present, then the "check trip" text.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(CommonUtil.getString2(R.string.travel_car_now));
            if (!TextUtils.isEmpty(vehicleNo)) {
                stringBuffer.append(getResources().getString(R.string.travel_car_number, vehicleNo));
            }
            if (!TextUtils.isEmpty(driver)) {
                stringBuffer.append(getResources().getString(R.string.travel_driver_name, driver));
            }
            TravelShareEntity tripShare = new TravelShareEntity();
            tripShare.setTitle("Petal 出行");
            tripShare.setDescription(stringBuffer.append(CommonUtil.getString2(R.string.travel_check_trip)).toString());
            // The share URL is the H5 share path with the token appended directly.
            tripShare.setUrl(TravelH5Util.buildTravelH5Url("path_travel_share_trip") + tripShareToken);
            tripShare.setThumbnail(getResources().getDrawable(R.drawable.petal_travel_share_logo));
            // A new dialog replaces the reference on each token, and onUiModeChanged applies dark
            // mode only to the latest one.
            tripShareDialog = new TripShareDialog();
            tripShareDialog.show(getActivity(), tripShare);
        }
    }
}
