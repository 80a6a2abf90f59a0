/*
 * Shows the pickup page while a car heads to the order's start point: it requests a route from the
 * driver position to the start point, feeds route, location and traffic callbacks into the map and
 * into the remaining distance and time text, and sends a one-time event per order. Lifecycle hooks
 * drive it: onPreCreate fetches the shared view model and registers a touch listener, initView and
 * initData reset state, start navigation for arriving orders and post the report and map padding,
 * and onAfterBinding observes order changes that either refresh the route or stop it. The
 * navigation fields are shared by the listener callbacks and the fragment methods, and stopNavi
 * and onDestroyView clear them.
 */
package com.huawei.petal.ride.travel.pickup.ui.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.huawei.hms.navi.navibase.model.MapNaviPath;
import com.huawei.hms.navi.navibase.model.MapNaviStaticInfo;
import com.huawei.hms.navi.navibase.model.NaviInfo;
import com.huawei.hms.navi.navibase.model.locationstruct.NaviLocation;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SharedPreUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.manager.ScrollHelper;
import com.huawei.maps.businessbase.mapnavi.HwMapNaviClient;
import com.huawei.maps.businessbase.model.DataBindingConfig;
import com.huawei.maps.businessbase.ui.BaseActivity;
import com.huawei.maps.businessbase.utils.DataConvert;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.travel.init.response.bean.OrderDetail;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.FragmentPickupArrivingBinding;
import com.huawei.petal.ride.databinding.TravelPickupNormalLayoutBinding;
import com.huawei.petal.ride.map.MapUIController;
import com.huawei.petal.ride.travel.cancel.bean.TravelCancelPageInfo;
import com.huawei.petal.ride.travel.message.fragment.OperateMsgEntranceFragment;
import com.huawei.petal.ride.travel.pickup.viewmodel.PickupViewModel;
import com.huawei.petal.ride.travel.report.TravelBIReportUtil;
import com.huawei.petal.ride.travel.util.DetectRouteYawHelper;
import com.huawei.petal.ride.travel.util.OrderDetailUtil;
import com.huawei.petal.ride.travel.util.OrderUtil;
import com.huawei.petal.ride.travel.util.TravelMapHelper;
import com.huawei.petal.ride.travel.util.TravelMapManager;
import com.huawei.petal.ride.travel.util.TravelNaviKitManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

/**
 * Arriving page fragment
 *
 */
public class ArrivingFragment extends OperateMsgEntranceFragment<FragmentPickupArrivingBinding> {
    private static final String TAG = "ArrivingFragment";

    private static final String REPORT_FPR_ID = "ArrivingFragment";

    /**
     * Number of location updates counted before an automatic zoom: the counter climbs from 0 to 5
     * over five updates, and the sixth update zooms and resets it, so the camera refits once every
     * six updates.
     */
    private static final int LOCATION_ZOOM_TIMES = 5;

    /**
     * Delay of 8 seconds between initView and the first scheduled reportTakeOrder run.
     */
    private static final int DELAY_MS_TAKE_ORDER = 8000;

    public PickupViewModel viewModel;

    public MapNaviPath naviPath;

    /**
     * Integer.MIN_VALUE acts as "nothing shown yet", so the first route callback always differs
     * and redraws; resetState puts it back.
     */
    public int lastRemainingDist = Integer.MIN_VALUE;

    /**
     * Set only when updateDriverRoute falls back to the start-point marker; it stops the marker
     * being added twice and lets refreshRoute fly to the start point.
     */
    public boolean naviStarted;

    /**
     * True from the moment startNaviWithDetail starts a route until stopNavi or resetState; while
     * true, startNavi does nothing.
     */
    public boolean routeRequesting;

    public BaseActivity.OnTouchListener touchListener;

    /**
     * Counts location updates since the last auto zoom or screen touch; onTouchChanged and
     * startNaviWithDetail set it back to 0.
     */
    public int locationCounter = 0;

    /**
     * Latest navigation location, used by refreshRoute to zoom to the part of the route still
     * ahead; stopNavi clears it.
     */
    public NaviLocation lastLocation;

    /**
     * Set destination
     * @param orderDetail OrderDetail
     */
    public static void setDestination(final OrderDetail orderDetail) {
        // Moves the camera to the order's start point; refreshRoute uses it when there is no
        // drawable path yet but navigation was marked started.
        TravelMapHelper.getInstance().flyCameraToPoint(OrderDetailUtil.getStartLatLng(orderDetail));
    }

    /**
     * Kept as a single field so that onDestroy removes the same Runnable instance that initView
     * posted.
     */
    public final Runnable refreshRunnable = this::reportTakeOrder;

    /**
     * Receives navigation callbacks; startNaviWithDetail installs a new instance for each route
     * request and onArrive or stopNavi removes it.
     */
    public class ArrivingNavigationListener implements TravelNaviKitManager.OnNavigationListener {

        private ArrivingNavigationListener() {
        }

        @Override
        public void onRouteChanged(@NonNull MapNaviPath naviPath) {
            // Paths without coordinates are ignored, so naviPath only ever holds a path that can
            // be drawn and zoomed to.
            if (ValidateUtil.isEmptyCollection(naviPath.getCoordList())) {
                return;
            }

            // Stored before the distance check so refreshRoute and refreshNaviPath see the newest
            // path even when nothing is redrawn.
            ArrivingFragment.this.naviPath = naviPath;

            // An unchanged remaining distance skips the text update, the map redraw and the
            // report.
            if (naviPath.getRemainingDist() == lastRemainingDist) {
                return;
            }

            lastRemainingDist = naviPath.getRemainingDist();

            updateRemainingInfo(naviPath.getRemainingDist(), naviPath.getRemainingTime());
            TravelMapHelper.getInstance().addArrivingNaviElement(naviPath);

            // Calling the report here lets it use the real route distance and time; its stored
            // fingerprint keeps it from sending twice.
            reportTakeOrder();
        }

        @Override
        public void onLocationChange(NaviLocation naviLocation) {
            // On a detected yaw the route is rebuilt; stopNavi must run first because it clears
            // routeRequesting, otherwise startNavi would return at once.
            if (DetectRouteYawHelper.getInstance().detectYaw(naviLocation)) {
                LogM.logWarning(TAG, "match local route yaw, reset navigation");
                stopNavi();
                startNavi();
                return;
            }
            MapNaviPath naviPath = HwMapNaviClient.getInstance().getNaviPath();

            lastLocation = naviLocation;

            if (locationCounter >= LOCATION_ZOOM_TIMES) {
                locationCounter = 0;
                final FragmentActivity activity = getActivity();
                // The zoom is skipped while the user's finger is down, but the counter is still
                // reset so the next try waits another full cycle.
                if (activity instanceof BaseActivity && !((BaseActivity) activity).isTouchDown()) {
                    TravelMapHelper.getInstance().zoomToRemainingPath(naviPath, naviLocation, false);
                }
            } else {
                ++locationCounter;
            }

            final String polylineId = TravelMapHelper.getInstance().getNaviLineId();
            final String carId = TravelMapHelper.getInstance().getCarMarkerId();
            // Moves the car marker along the drawn polyline to the new location.
            TravelMapHelper.getInstance().moveNaviMarker(carId, polylineId, naviLocation);
        }

        @Override
        public void onTrafficStatusUpdate() {
            MapNaviPath naviPath = HwMapNaviClient.getInstance().getNaviPath();
            final String polylineId = TravelMapHelper.getInstance().getNaviLineId();
            TravelMapHelper.getInstance().updateTrafficStatus(polylineId, naviPath);
        }

        @Override
        public void onArrive(MapNaviStaticInfo naviStaticInfo) {
            // Only detaches the listener; routeRequesting stays true, so startNavi does nothing
            // until stopNavi or resetState runs.
            TravelNaviKitManager.getInstance().setNavigationListener(null);
        }

        @Override
        public void onNaviInfoUpdate(NaviInfo naviInfo) {
            // Unlike onRouteChanged, these updates are not filtered by lastRemainingDist and
            // always rewrite the text.
            ArrivingFragment.this.updateRemainingInfo(naviInfo.getPathRetainDistance(),
                naviInfo.getPathRetainTime());
        }
    }

    /**
     * Create fragment instance
     * @return ArrivingFragment
     */
    public static ArrivingFragment newInstance() {
        ArrivingFragment fragment = new ArrivingFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onUiModeChanged(boolean isNightMode) {
        super.onUiModeChanged(isNightMode);
        // Hands refreshNaviPath to the map helper as its UI mode adapter so traffic colours and
        // remaining info can be redrawn for the new mode.
        TravelMapHelper.getInstance().setUiModeAdapter(this::refreshNaviPath);
    }

    @Override
    public void initView() {
        binding.setOrderDetailModel(viewModel.getOrderDetailModel());

        naviPath = null;
        // Drops any stale path and clears map elements under tag 32769, the same tag onDestroyView
        // clears.
        TravelMapHelper.getInstance().clearByTag(32769);

        String orderStatus = viewModel.getTravelOrderDetail().map(OrderDetail::getOrder)
                                      .map(order -> order.getOrderStatus()).orElse("");
        // "dispatched" is treated as "arriving", so both start navigation; a missing order gives
        // "" and starts nothing.
        orderStatus = orderStatus.equals("dispatched") ? "arriving" : orderStatus;
        boolean isArriving = orderStatus.equals("arriving");

        if (isArriving) {
            // current order is arriving. update driver route.
            startNavi();
        }

        // Posts the report so it is attempted even if no route callback arrives within 8 seconds.
        ExecutorUtils.postDelayed(refreshRunnable, DELAY_MS_TAKE_ORDER);

        super.initView();
    }

    private void adjustMapPadding() {
        // Measured height is 0 before the first layout pass, so 236 dp converted to pixels is used
        // in its place.
        int bottomLayoutHeight = binding.bottomLayout.getMeasuredHeight();
        if (bottomLayoutHeight == 0) {
            bottomLayoutHeight = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 236.0f);
        }
        ScrollHelper.getInstance().setExitOffset(bottomLayoutHeight);
        ScrollHelper.getInstance().setEnable(false);
        ScrollHelper.getInstance().setIsSupportExit(true);
        // The bottom panel is fixed: scrolling is disabled and the helper exits to an offset equal
        // to the panel height.
        ScrollHelper.getInstance().exit();

        // adjust route focus position
        MapUIController.getInstance().adjustDriveRouteHeight(bottomLayoutHeight);
        // The route focus area and bottom map margins use the same height, so the drawn route
        // stays above the panel.
        MapUIController.getInstance().adjustBottomMargins(bottomLayoutHeight);
    }

    @Override
    public void initData() {
        // reset state
        resetState();

        bindBottomButtons();

        binding.mapIcon.setOnClickListener(this::onBackHomeClick);

        // after data binding, setup bottom layout margin
        scheduleRouteUpdate();

        setPickupArrivingBinding(binding);

        super.initData();
    }

    public final void scheduleRouteUpdate() {
        // Posted instead of run directly so it runs later, when the bottom layout may already have
        // a measured height.
        ExecutorUtils.post(this::adjustMapPadding);
    }

    /**
     * Refresh route
     */
    public void refreshRoute() {
        // With no location yet, a location at shape index 0 is used so the zoom covers the route
        // from its beginning.
        if (lastLocation == null) {
            lastLocation = new NaviLocation();
            lastLocation.setShpIdx(0);
        }

        // Without a drawable path, the camera only moves when naviStarted is set; otherwise
        // nothing happens.
        if (naviPath != null && !ValidateUtil.isEmptyCollection(naviPath.getCoordList())){
            // focus on the remaining polyline
            TravelMapHelper.getInstance().zoomToRemainingPath(naviPath, lastLocation, false);
        } else if (naviStarted) {
            // focus on the start point
            viewModel.getTravelOrderDetail().ifPresent(ArrivingFragment::setDestination);
        }
    }

    private void refreshNaviPath() {
        // Nothing to redraw before the first accepted route callback or after onDestroyView.
        if (naviPath == null) {
            return;
        }
        String naviId = TravelMapHelper.getInstance().getNaviLineId();
        TravelMapHelper.getInstance().updateTrafficStatus(naviId, naviPath);
        if (!ValidateUtil.isEmptyCollection(naviPath.getCoordList())) {
            updateRemainingInfo(naviPath.getRemainingDist(), naviPath.getRemainingTime());
        }
    }

    /**
     * on pre create
     */
    @Override
    public void onPreCreate() {
        super.onPreCreate();

        // The view model comes from the activity, so it is shared with the other pickup fragments.
        viewModel = getActivityViewModel(PickupViewModel.class);

        final FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            // Kept in a field so onDestroy can unregister the same listener instance.
            touchListener = this::onTouchChanged;
            ((BaseActivity) activity).registerOnTouchListener(touchListener);
        }
    }

    /**
     * Click event contact to driver
     * @param view view
     */
    public void onContactDriverClick(View view) {
        if (viewModel != null) {
            viewModel.contactDriver();
        }
    }

    /**
     * Click event  emergency call
     * @param view view
     */
    public void onEmergencyClick(View view) {
        if (viewModel != null) {
            viewModel.emergencyCall();
        }
    }

    /**
     * Click event  cancel order
     * @param view view
     */
    public void onCancelOrderClick(View view) {
        if (viewModel != null) {
            viewModel.cancelOrderNotAuto();
        }
    }

    /**
     * Counts digit characters anywhere in the text; for example "12 min" gives 2, and
     * updateRemainingInfo uses that count as the end of the value span in the time text.
     */
    public final int countDigits(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }

        char[] chars = text.toCharArray();
        List<Character> digits = new ArrayList<>();
        for (char c : chars) {
            if (Character.isDigit(c)) {
                digits.add(c);
            }
        }

        return digits.size();
    }

    public final void bindBottomButtons() {
        // Returns without wiring buttons when the binding does not exist.
        if (binding == null) {
            return;
        }

        final TravelPickupNormalLayoutBinding normalLayoutBinding = binding.normalLayout;

        normalLayoutBinding.callHelpLayout.setOnClickListener(this::onEmergencyClick);
        normalLayoutBinding.callPhoneLayout.setOnClickListener(this::onContactDriverClick);
        normalLayoutBinding.cancelOrderLayout.setOnClickListener(this::onCancelOrderClick);
        // The share button is routed to the parent host fragment through onHostButtonClick.
        normalLayoutBinding.shareOrderLayout.setOnClickListener(this::onHostButtonClick);
    }

    public final void updateRemainingInfo(int dist, int time) {
        // Callbacks can arrive after the fragment is detached; the update is dropped then, as
        // resources and the view model are no longer usable.
        if (!isAdded()) {
            return;
        }

        String travelDist = DataConvert.formatKm(dist);
        // Length of the numeric part, supplied by DataConvert; it marks where the value colour
        // ends inside the formatted distance.
        int distTextLength = DataConvert.getDistanceTextLength(dist);
        String travelTime = DataConvert.formatDuration(time);

        int timeIndex = countDigits(travelTime);

        // Distance text
        String distanceStr = CommonUtil.getString2(R.string.travel_info_distance_str);
        String distanceText = String.format(Locale.getDefault(), distanceStr, travelDist);
        SpannableString spannableStr = new SpannableString(distanceText);

        ForegroundColorSpan colorSpanValue = new ForegroundColorSpan(CommonUtil
                .getColor(UIModeUtil.isDarkMode() ? R.color.hos_text_color_primary_activated_dark
                        : R.color.hos_text_color_primary_activated));
        ForegroundColorSpan colorSpanUnit = new ForegroundColorSpan(CommonUtil
                .getColor(UIModeUtil.isDarkMode() ? R.color.hos_color_white : R.color.hos_color_black));

        // The value colour starts where travelDist first appears in the formatted string and runs
        // distTextLength characters; the unit colour covers the rest; for instance "3.2 km" at
        // index 0 with length 3 colours 0 to 3 as value and 3 to 6 as unit.
        spannableStr.setSpan(colorSpanValue, distanceText.indexOf(travelDist), distanceText.indexOf(travelDist) + distTextLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(colorSpanUnit, distanceText.indexOf(travelDist) + distTextLength, distanceText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // time text
        SpannableString timeStr = new SpannableString(travelTime);
        // The time text starts with its digits, so characters 0 up to the digit count take the
        // value colour and the rest take the unit colour.
        timeStr.setSpan(colorSpanValue, 0, timeIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        timeStr.setSpan(colorSpanUnit, timeIndex, travelTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        MapUIController.getInstance().setTravelInfo(spannableStr, timeStr, null);

        // update cancel info
        Optional.ofNullable(viewModel).ifPresent(model -> {
            // The cancel page gets the same formatted time and distance shown on the map.
            updateCancelPageInfo(travelTime, travelDist, model);});
    }

    private void updateCancelPageInfo(String travelTime, String travelDist, PickupViewModel model) {
        // need to update time for cancel page
        TravelCancelPageInfo cancelPageInfo = model.getCancelPageInfo();
        // A new TravelCancelPageInfo is created when the model has none, so the first update
        // always stores one.
        cancelPageInfo = (cancelPageInfo == null) ? new TravelCancelPageInfo() : cancelPageInfo;
        cancelPageInfo.setRemainTime(travelTime);
        cancelPageInfo.setRemainDistance(travelDist);
        viewModel.setCancelPageInfo(cancelPageInfo);
    }

    private void onOrderDetailChanged(OrderDetail orderDetail) {
        // A missing order gives "", which falls to the stop branch below.
        String orderStatus = Optional.ofNullable(orderDetail.getOrder()).map(OrderDetail.OrderDTO::getOrderStatus).orElse("");
        // combine dispatched into arriving
        orderStatus = orderStatus.equals("dispatched") ? "arriving" : orderStatus;

        // manual refresh detail model
        binding.setOrderDetailModel(viewModel.getOrderDetailModel());

        // Any status other than arriving or dispatched stops navigation, including an empty one.
        if ("arriving".equals(orderStatus)) {
            // update driver route
            updateDriverRoute(OrderDetailUtil.getDriverLatLng(orderDetail));
        } else {
            // current order is non arriving. stop driver refresh task.
            stopNavi();
        }
    }

    public final void reportTakeOrder() {
        // Each value is read through Optional so a missing view model or order yields "" or 0
        // instead of an exception.
        final String orderId = Optional.ofNullable(viewModel).map(PickupViewModel::getOrderDetail).map(OrderDetail::getOrder)
            .map(OrderDetail.OrderDTO::getOrderId).orElse("");
        final long orderTime = Optional.ofNullable(viewModel).map(PickupViewModel::getOrderDetail).map(OrderDetail::getOrder)
            .map(OrderDetail.OrderDTO::getCreateTime).orElse((long) 0);

        // don't report duplicate bi key
        final String fpr = SharedPreUtil.getString(REPORT_FPR_ID, "", CommonUtil.getContext());
        // The fingerprint is a hash of order id plus create time, stored under this key; a
        // matching hash or an empty order id means nothing is sent. Only one fingerprint is kept,
        // so a new order replaces the old one.
        if (TextUtils.isEmpty(orderId) || TextUtils.equals(DigestUtil.hashString(orderId + orderTime), fpr)) {
            return;
        }

        // With no route yet, an empty path is used and the clamps below still give a minimum
        // value.
        MapNaviPath path = naviPath != null ? naviPath : new MapNaviPath();
        final String partner = Optional.ofNullable(viewModel).map(PickupViewModel::getOrderDetail).map(OrderDetail::getOrder).map(
            OrderDetail.OrderDTO::getPlatformTypeName).orElse("") + Optional.ofNullable(viewModel).map(
            PickupViewModel::getOrderDetail).map(OrderDetail::getOrder).map(OrderDetail.OrderDTO::getGroupName).orElse("");

        final LinkedHashMap<String, String> reportParams = new LinkedHashMap<>();
        reportParams.put("order_number", orderId);
        reportParams.put("car_partner", partner);

        // Divides the remaining distance by 1000 and raises anything below 0.1 to 0.1; for example
        // 50 gives 0.05, sent as 0.1, and 2500 gives 2.5.
        float distanceM = path.getRemainingDist() / 1000f;
        distanceM = distanceM < 0.1f ? 0.1f : distanceM;
        // Integer division by 60 with 0 raised to 1; for example 45 gives 0, sent as 1, and 150
        // gives 2.
        int estTime = path.getRemainingTime() / 60;
        estTime = estTime == 0 ? 1 : estTime;
        final String orderType = Optional.ofNullable(viewModel).map(PickupViewModel::getOrderDetail).map(OrderDetail::getOrder).map(
            OrderDetail.OrderDTO::getOrderType).orElse("");
        reportParams.put("Distance", String.valueOf(distanceM));
        reportParams.put("Estimated_time", String.valueOf(estTime));

        reportParams.put("user_id", TravelBIReportUtil.getPageName());
        reportParams.put("order_type", TravelBIReportUtil.getOrderTypeName(orderType));

        TravelBIReportUtil.reportEventWithParams("hilive_driver_take_order", reportParams);
        // The key is the same string as REPORT_FPR_ID, so the check above reads what is written
        // here.
        SharedPreUtil.putString("ArrivingFragment", DigestUtil.hashString(orderId + orderTime), CommonUtil.getContext());
    }

    public final void resetState() {
        // Returns the navigation flags and counters to their start values; called from initData
        // before any route is requested.
        naviStarted = false;
        routeRequesting = false;
        lastRemainingDist = Integer.MIN_VALUE;
        locationCounter = 0;
    }

    /**
     * Click event host button
     * @param view view
     */
    public void onHostButtonClick(View view) {
        // The share action exists only when this fragment is hosted by PickupHostFragment;
        // otherwise the click is ignored.
        if (getParentFragment() == null || !(getParentFragment() instanceof PickupHostFragment)) {
            return;
        }
        ((PickupHostFragment) getParentFragment()).onShareTripClick(view);
    }

    public final void updateDriverRoute(@NonNull final LatLng point) {
        // Repeated calls within the utility's double-click window, keyed by REPORT_FPR_ID, are
        // dropped.
        if (DoubleClickUtil.isKeyDoubleClick(REPORT_FPR_ID)) {
            return;
        }

        // Does nothing while a route request is active, so later updates only feed locations
        // below.
        startNavi();

        if (OrderDetailUtil.isValidLatLng(point)) {
            // A valid driver position is pushed to the navigation manager as a new location.
            TravelNaviKitManager.getInstance().onLocationUpdate(TravelMapManager.toLocation(point));
        } else {
            LogM.logError(TAG, "update driver route but latLng is empty");
            OrderDetail orderDetail = Optional.ofNullable(viewModel).map(PickupViewModel::getOrderDetail)
                                              .orElse(new OrderDetail());
            // just show map marker
            final LatLng start = OrderDetailUtil.getStartLatLng(orderDetail);
            // Without a driver position, a marker is placed at the start point once; naviStarted
            // blocks repeats and routeRequesting skips it when a route is already active.
            if (OrderDetailUtil.isValidLatLng(start) && !naviStarted && !routeRequesting) {
                naviStarted = true;
                TravelMapHelper.getInstance().addArrivingErrorMarker(start, OrderUtil.isPreOrder(orderDetail.getOrder()));
            } else {
                LogM.logError(TAG, "update driver route but start latLng is empty");
            }
        }
    }

    public final void startNavi() {
        // Prevents a second route request while one is active.
        if (routeRequesting) {
            return;
        }

        LogM.logWarning(TAG, "start travel navi");
        // Without an order detail nothing happens.
        viewModel.getTravelOrderDetail().ifPresent(this::startNaviWithDetail);
    }

    private void startNaviWithDetail(final OrderDetail order) {
        final LatLng driverPos = OrderDetailUtil.getDriverLatLng(order);
        final LatLng startPos = OrderDetailUtil.getStartLatLng(order);
        // Returns before setting routeRequesting, so a later call can try again once both
        // positions are valid.
        if (!OrderDetailUtil.isValidLatLng(driverPos) || !OrderDetailUtil.isValidLatLng(startPos)) {
            return;
        }
        routeRequesting = true;
        locationCounter = 0;
        // Yaw detection is reset so checks compare against the new route.
        DetectRouteYawHelper.getInstance().reset();
        TravelNaviKitManager.getInstance().setNavigationListener(new ArrivingNavigationListener());
        TravelNaviKitManager.getInstance().startNavigation(driverPos, startPos);
    }

    public final void stopNavi() {
        // Detaches the listener and clears the request flag and last location; naviPath is kept
        // until onDestroyView.
        LogM.logWarning(TAG, "stop travel navi");
        routeRequesting = false;
        lastLocation = null;
        TravelNaviKitManager.getInstance().setNavigationListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a report still waiting from initView.
        ExecutorUtils.removeCallbacks(refreshRunnable);
        final FragmentActivity activity = getActivity();
        // touchListener is null when the activity was not a BaseActivity in onPreCreate, so
        // nothing was registered.
        if (activity instanceof  BaseActivity && touchListener != null) {
            ((BaseActivity) activity).unregisterOnTouchListener(touchListener);
        }
    }

    @Override
    public void onDestroyView() {
        // Hides the travel info, then stops navigation and clears the map elements under tag 32769
        // before the view goes away.
        MapUIController.getInstance().setTravelInfoVisible(false);

        stopNavi();
        naviPath = null;

        TravelMapHelper.getInstance().clearByTag(32769);
        super.onDestroyView();
    }

    // restart the auto-zoom countdown when the user touches the screen
    private void onTouchChanged(boolean isTouch) {
        // Any touch restarts the auto-zoom count, so the camera will not refit for the next five
        // location updates.
        locationCounter = 0;
    }

    private void onBackHomeClick(View view) {
        // Home navigation is left to the view model.
        viewModel.goBackHome();
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.fragment_pickup_arriving);
    }

    /**
     * Observing starts after binding, so onOrderDetailChanged can use binding without a null
     * check.
     */
    @Override
    public void onAfterBinding() {
        // listener order detail after binding
        viewModel.getOrderDetailListener().observeInFragment(this, this::onOrderDetailChanged);
    }
}
