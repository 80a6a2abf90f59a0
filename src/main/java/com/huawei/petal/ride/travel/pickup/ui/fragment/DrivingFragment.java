/*
 * Runs the in-trip driving stage of a ride pickup. It watches order detail updates from
 * PickupViewModel and starts a navigation session from the driver's position, or a fallback, to
 * the order's end point, then feeds later driver positions into that session. The inner
 * DrivingNavigationListener receives route, location, navigation-info and traffic callbacks; it
 * stores mapNaviPath and naviLocation, redraws the route and car marker, and refreshes the travel
 * info strip with remaining time, distance and price. The navigating flag stops a second start;
 * stopTravelNavi clears it so a destination change or a detected yaw can restart navigation.
 * onDestroyView undoes the map and marker changes made while driving.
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
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.manager.ScrollHelper;
import com.huawei.maps.businessbase.mapnavi.HwMapNaviClient;
import com.huawei.maps.businessbase.model.DataBindingConfig;
import com.huawei.maps.businessbase.ui.BaseActivity;
import com.huawei.maps.businessbase.ui.DataBindingFragment;
import com.huawei.maps.businessbase.utils.DataConvert;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.maps.travel.init.response.bean.OrderDetail;
import com.huawei.maps.travelbusiness.util.StringUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.FragmentPickupArrivingBinding;
import com.huawei.petal.ride.databinding.TravelPickupDrivingLayoutBinding;
import com.huawei.petal.ride.location.LocationHelper;
import com.huawei.petal.ride.map.MapUIController;
import com.huawei.petal.ride.travel.pickup.viewmodel.PickupViewModel;
import com.huawei.petal.ride.travel.util.DetectRouteYawHelper;
import com.huawei.petal.ride.travel.util.OrderDetailUtil;
import com.huawei.petal.ride.travel.util.TravelMapHelper;
import com.huawei.petal.ride.travel.util.TravelMapManager;
import com.huawei.petal.ride.travel.util.TravelNaviKitManager;
import com.huawei.petal.ride.travel.util.TravelSimpleFunKt;
import com.huawei.petal.ride.travel.util.TravelStringUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

public class DrivingFragment extends DataBindingFragment<FragmentPickupArrivingBinding> {
    private static final String TAG = "DrivingFragment";

    /**
     * Integer.MIN_VALUE is a sentinel that no real remaining distance matches, so the first route
     * callback always renders; resetState restores it.
     */
    public int lastRemainingDist = Integer.MIN_VALUE;

    public PickupViewModel pickupViewModel;

    /**
     * Last location delivered by the listener, used by refreshCameraPosition to zoom to the
     * remaining path; null until the first callback and again after stopTravelNavi.
     */
    public NaviLocation naviLocation;

    /**
     * Last route with a non-empty coordinate list, set in onRouteChanged; updateRouteOverlay and
     * refreshCameraPosition read it.
     */
    public MapNaviPath mapNaviPath;

    /**
     * End point used when navigation last started; updateDriverRoute compares it with the order's
     * current end point to detect a changed destination.
     */
    public LatLng lastDestination;

    /**
     * Set once when the end POI is drawn because no driver position was available; it also lets
     * refreshCameraPosition fall back to flying to the end point.
     */
    public boolean startPointShown;

    /**
     * True from a successful startNavigation until stopTravelNavi; while set, startTravelNavi
     * returns at once.
     */
    public boolean navigating;

    /**
     * Location callbacks counted since the last automatic camera zoom; the listener zooms and
     * resets it once it reaches 5, and any touch change resets it to 0.
     */
    public int locationUpdateCount = 0;

    /**
     * Kept so onDestroy can unregister the same instance that onPreCreate registered.
     */
    public BaseActivity.OnTouchListener touchListener;

    /**
     * Timestamp of the last destination-change result already shown; the initial "-1" makes the
     * first non-empty timestamp from an order update count as new.
     */
    public String modifyDestTimestamp = "-1";

    public DrivingFragment() {
    }

    public static DrivingFragment newInstance() {
        DrivingFragment fragment = new DrivingFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.fragment_pickup_arriving);
    }

    @Override
    public void onPreCreate() {
        // The view model is fetched before binding because every later callback, including the
        // touch and order observers, reads it.
        pickupViewModel = getActivityViewModel(PickupViewModel.class);
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            touchListener = this::onTouchStateChanged;
            ((BaseActivity) activity).registerOnTouchListener(touchListener);
        }
    }

    @Override
    public void onAfterBinding() {
        // Each emitted order detail goes through handleOrderDetail, which rebinds the model and
        // drives the route and toast updates.
        pickupViewModel.getOrderDetailListener().observeInFragment(this, this::handleOrderDetail);
    }

    @Override
    public void initView() {
        binding.setOrderDetailModel(pickupViewModel.getOrderDetailModel());
        // When no travel order detail is present yet, nothing starts here; a later serviceStarted
        // update reaches startTravelNavi again through updateDriverRoute.
        startTravelNavi();
    }

    @Override
    public void initData() {
        // State is reset before listeners and layout work, so a recreated view starts with no
        // session flags and a fresh distance sentinel.
        resetState();
        bindClickListeners();
        scheduleScaleLocation();
        // The own-location marker stays hidden while driving; onDestroyView makes it visible
        // again.
        LocationHelper.getInstance4().getMarkerViewModel().setLocationMarkerVisibility(false);
    }

    public final void resetState() {

        navigating = false;
        startPointShown = false;
        lastRemainingDist = Integer.MIN_VALUE;
        locationUpdateCount = 0;
    }

    public final void bindClickListeners() {
        TravelPickupDrivingLayoutBinding layout = binding.drivingLayout;
        layout.callHelpLayout.setOnClickListener(this::onEmergencyClick);
        layout.modifyDestinationLayout.setOnClickListener(this::onModifyDestinationClick);
        layout.callPhoneLayout.setOnClickListener(this::onContactDriverClick);
        layout.shareOrderLayout.setOnClickListener(this::onShareClick);
        binding.mapIcon.setOnClickListener(this::onGoBackHomeClick);
    }

    public final void scheduleScaleLocation() {
        // Deferred with ExecutorUtils.post so the bottom layout has a chance to be measured;
        // adjustMapLayout still falls back to a fixed height when it reads 0.
        ExecutorUtils.post(this::adjustMapLayout);
    }

    private void adjustMapLayout() {
        // The bottom panel's height becomes the exit offset; when it is not measured yet, 236dp
        // converted to pixels is used instead.
        int exitOffsetPx = binding.bottomLayout.getMeasuredHeight();
        if (exitOffsetPx == 0) {
            exitOffsetPx = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 236.0F);
        }
        ScrollHelper.getInstance().setExitOffset(exitOffsetPx);
        // Scrolling is disabled and the panel is exited, then the route height and bottom margins
        // get the same offset, so map content and panel agree on one value.
        ScrollHelper.getInstance().setEnable(false);
        ScrollHelper.getInstance().setIsSupportExit(true);
        ScrollHelper.getInstance().exit();
        MapUIController.getInstance().adjustDriveRouteHeight(exitOffsetPx);
        MapUIController.getInstance().adjustBottomMargins(exitOffsetPx);
    }

    private void onGoBackHomeClick(View view) {
        pickupViewModel.goBackHome();
    }

    public void onEmergencyClick(View view) {
        // Click handlers skip the call while the view model is null.
        if (pickupViewModel != null) {
            pickupViewModel.emergencyCall();
        }
    }

    public void onModifyDestinationClick(View view) {
        if (pickupViewModel != null) {
            pickupViewModel.modifyDestination();
        }
    }

    public void onContactDriverClick(View view) {
        if (pickupViewModel != null) {
            pickupViewModel.contactDriver();
        }
    }

    public void onShareClick(View view) {
        // Sharing is delegated to the parent only when it is a PickupHostFragment; with any other
        // parent the click does nothing.
        if (getParentFragment() != null && getParentFragment() instanceof PickupHostFragment) {
            ((PickupHostFragment) getParentFragment()).onShareTripClick(view);
        }
    }

    private void handleOrderDetail(OrderDetail orderDetail) {
        // Updates without an order are ignored entirely, including the destination-change check at
        // the end.
        if (orderDetail == null || orderDetail.getOrder() == null) {
            return;
        }
        binding.setOrderDetailModel(pickupViewModel.getOrderDetailModel());
        String orderStatus = orderDetail.getOrder().getOrderStatus();
        LogM.logWarning(TAG, "orderStatus is: " + orderStatus);
        // Only serviceStarted moves the driver route; serviceFinished hides the travel info strip;
        // every non-null order then goes through handleModifyDestination.
        if ("serviceStarted".equals(orderStatus)) {
            LatLng driverLatLng = OrderDetailUtil.getDriverLatLng(orderDetail);
            updateDriverRoute(driverLatLng);
        }

        if ("serviceFinished".equals(orderStatus)) {
            MapUIController.getInstance().setTravelInfoVisible(false);
        }
        handleModifyDestination(orderDetail.getPrice());
    }

    /**
     * Shows at most one toast per distinct non-empty timestamp. Example: stored "-1", update
     * carries "T1", so a toast shows and "T1" is stored; the next poll with "T1" returns early. A
     * null price or empty timestamp shows nothing.
     */
    public final void handleModifyDestination(OrderDetail.PriceDTO price) {
        if (price == null) {
            return;
        }
        if (modifyDestTimestamp.equals(price.getModifyDestTimestamp()) || TextUtils.isEmpty(price.getModifyDestTimestamp())) {
            LogM.logWarning(TAG, "same modifyDestTimestamp or null");
            return;
        }
        modifyDestTimestamp = price.getModifyDestTimestamp();
        if (price.isModifyDestStatusResult()) {
            LogM.logWarning(TAG, "modify success");
            ToastUtil.showShort(CommonUtil.getString2(R.string.travel_modify_destion_success));
        } else {
            LogM.logWarning(TAG, "modify fail");
            // A null failure cause becomes "" so the String switch does not throw
            // NullPointerException; "" then falls to the default message.
            String destResultCode = Optional.ofNullable(price.getModifyFailureCause()).orElse("");
            String modifyFailMsg;
            // Each listed failure code has its own string resource; any other code, including
            // empty, gets the default error text.
            switch (destResultCode) {
                case "130014":
                    modifyFailMsg = CommonUtil.getString2(R.string.travel_modify_destion_130014);
                    break;
                case "110185":
                    modifyFailMsg = CommonUtil.getString2(R.string.travel_modify_destion_110185);
                    break;
                case "110186":
                    modifyFailMsg = CommonUtil.getString2(R.string.travel_modify_destion_110186);
                    break;
                case "110154":
                    modifyFailMsg = CommonUtil.getString2(R.string.travel_modify_destion_110154);
                    break;
                case "110161":
                    modifyFailMsg = CommonUtil.getString2(R.string.travel_modify_destion_110161);
                    break;
                case "110173":
                    modifyFailMsg = CommonUtil.getString2(R.string.travel_modify_destion_110173);
                    break;
                case "110174":
                    modifyFailMsg = CommonUtil.getString2(R.string.travel_modify_destion_110174);
                    break;
                case "110175":
                    modifyFailMsg = CommonUtil.getString2(R.string.travel_modify_destion_110175);
                    break;
                default:
                    modifyFailMsg = CommonUtil.getString2(R.string.travel_modify_destion_error_default);
                    break;
            }
            ToastUtil.showShort((modifyFailMsg));
        }
    }

    public final void startTravelNavi() {
        if (navigating) {
            return;
        }
        LogM.logWarning(TAG, "start travel navi");
        // Navigation starts only when the view model yields a travel order detail; otherwise
        // navigating stays false and a later call can retry.
        pickupViewModel.getTravelOrderDetail().ifPresent(this::startNavigation);
    }

    /**
     * Picks the start point in order: driver position, then the order's start point, then the
     * device's current location. Navigation begins only when both the chosen start and the order's
     * end are valid; otherwise nothing changes.
     */
    private void startNavigation(OrderDetail orderDetail) {
        LatLng startLatLng = OrderDetailUtil.getDriverLatLng(orderDetail);
        if (!OrderDetailUtil.isValidLatLng(startLatLng)) {
            LogM.logError(TAG, "update driver route but driver latLng is empty");
            startLatLng = OrderDetailUtil.getStartLatLng(orderDetail);
        }
        if (!OrderDetailUtil.isValidLatLng(startLatLng)) {
            LogM.logError(TAG, "update driver route but start latLng is empty");
            startLatLng = LocationHelper.getInstance4().getCurrentLatLng();
        }
        LatLng endLatLng = OrderDetailUtil.getEndLatLng(orderDetail);
        if (OrderDetailUtil.isValidLatLng(startLatLng) && OrderDetailUtil.isValidLatLng(endLatLng)) {
            lastDestination = endLatLng;
            navigating = true;
            locationUpdateCount = 0;
            // The yaw detector is reset so a new session does not inherit earlier deviation state,
            // and the listener is set before startNavigation so its first callbacks are received.
            DetectRouteYawHelper.getInstance().reset();
            TravelNaviKitManager.getInstance().setNavigationListener(new DrivingNavigationListener());
            TravelNaviKitManager.getInstance().startNavigation(startLatLng, endLatLng);
        }
    }

    /**
     * Detaching the listener means later manager callbacks no longer reach this fragment; clearing
     * naviLocation makes refreshCameraPosition start again from shape index 0.
     */
    public final void stopTravelNavi() {
        LogM.logWarning(TAG, "stop travel navi");
        navigating = false;
        naviLocation = null;
        TravelNaviKitManager.getInstance().setNavigationListener(null);
    }

    public final void updateDriverRoute(LatLng driverLatLng) {
        // When DoubleClickUtil reports a repeat for this TAG, the whole update is skipped,
        // including the restart and location feed below.
        if (DoubleClickUtil.isKeyDoubleClick(TAG)) {
            return;
        }
        // Makes sure a session exists before positions are fed in; this is a no-op while
        // navigating.
        startTravelNavi();
        if (!OrderDetailUtil.isValidLatLng(driverLatLng)) {
            LogM.logError(TAG, "update driver route but driver latLng is empty");
        }
        // A missing view model yields an empty OrderDetail, so the status becomes "" and the end
        // point is whatever getEndLatLng returns for an empty order.
        OrderDetail orderDetail = Optional.ofNullable(pickupViewModel)
            .map(PickupViewModel::getOrderDetail)
            .orElse(new OrderDetail());
        String orderStatus = Optional.ofNullable(orderDetail.getOrder())
            .map(OrderDetail.OrderDTO::getOrderStatus)
            .orElse("");
        LatLng endLatLng = OrderDetailUtil.getEndLatLng(orderDetail);
        // After the service finishes with no driver position, the end point stands in for the
        // driver, so the marker and route settle at the destination.
        if (!OrderDetailUtil.isValidLatLng(driverLatLng)
            && TextUtils.equals("serviceFinished", orderStatus)) {
            LogM.logError(TAG, "serviceFinished update driver route but latLng is empty use end");
            driverLatLng = endLatLng;
        }

        // if new order destination changed, reset navigation
        if (lastDestination != null
            && OrderDetailUtil.isValidLatLng(endLatLng)
            && OrderDetailUtil.isValidLatLng(lastDestination)
            && !endLatLng.equals(lastDestination)) {

            // stopTravelNavi clears navigating so the following startTravelNavi is not a no-op;
            // startNavigation then stores the new end point in lastDestination.
            LogM.logWarning(TAG, "driving destination changed reset navigation");
            stopTravelNavi();
            startTravelNavi();
        }
        if (OrderDetailUtil.isValidLatLng(driverLatLng)) {
            // The driver position is fed to the navigation manager as a location, which leads to
            // the listener's route and location callbacks.
            TravelNaviKitManager.getInstance().onLocationUpdate(TravelMapManager.toLocation(driverLatLng));
        } else {
            LogM.logError(TAG, "update driver route but latLng is empty");
            // Without a driver position, the end POI is drawn only once and only before any
            // session has started; later misses just log.
            if (OrderDetailUtil.isValidLatLng(endLatLng) && !startPointShown && !navigating) {
                startPointShown = true;
                TravelMapHelper.getInstance().addDrivingEndPoi(endLatLng);
            } else {
                LogM.logError(TAG, "update driver route but start latLng is empty");
            }
        }
    }

    public static void flyToEndPoint(OrderDetail orderDetail) {
        TravelMapHelper.getInstance().flyCameraToPoint(OrderDetailUtil.getEndLatLng(orderDetail));
    }

    // zoom to the remaining route, or fly to the end point when no route is available yet
    public void refreshCameraPosition() {
        // With no location yet, a placeholder at shape index 0 lets the zoom cover the whole path
        // from its start.
        if (naviLocation == null) {
            naviLocation = new NaviLocation();
            naviLocation.setShpIdx(0);
        }
        if (mapNaviPath != null && !ValidateUtil.isEmptyCollection(mapNaviPath.getCoordList())) {
            TravelMapHelper.getInstance().zoomToRemainingPath(mapNaviPath, naviLocation, false);
        } else if (startPointShown) {
            // Flying to the end point is a fallback used only after the end POI has been drawn.
            pickupViewModel.getTravelOrderDetail().ifPresent(DrivingFragment::flyToEndPoint);
        }
    }

    private void onTouchStateChanged(boolean isTouching) {
        // Any touch change restarts the count, so the camera will not auto-zoom until several more
        // location updates arrive.
        locationUpdateCount = 0;
    }

    private void updateRouteOverlay() {
        // Traffic colors are refreshed even for an empty path; travel info needs coordinates, so
        // it waits for a usable route.
        if (mapNaviPath == null) {
            return;
        }
        String lineId = TravelMapHelper.getInstance().getDrivingLineId();
        TravelMapHelper.getInstance().updateTrafficStatus(lineId, mapNaviPath);
        if (ValidateUtil.isEmptyCollection(mapNaviPath.getCoordList())) {
            return;
        }
        updateTravelInfo(mapNaviPath.getRemainingDist(), mapNaviPath.getRemainingTime());
    }

    /**
     * Builds three styled strings: remaining time, remaining distance and price. Each colors its
     * value part with the primary activated color and the rest with white in dark mode or black
     * otherwise. Nothing runs when the fragment is detached or hidden, and a finished service only
     * hides the strip.
     */
    public final void updateTravelInfo(int pathRetainDistance, int pathRetainTime) {
        if (!isAdded() || !isVisible()) {
            return;
        }
        OrderDetail orderDetail = Optional.ofNullable(pickupViewModel)
            .map(PickupViewModel::getOrderDetail)
            .orElse(null);
        String orderStatus = Optional.ofNullable(orderDetail)
            .map(OrderDetail::getOrder)
            .map(OrderDetail.OrderDTO::getOrderStatus)
            .orElse("");
        boolean isServiceFinished = TextUtils.equals("serviceFinished", orderStatus);
        if (isServiceFinished) {
            MapUIController.getInstance().setTravelInfoVisible(false);
            return;
        }
        // travel pickup info str
        String pathRetainTimeStr = CommonUtil.getString2(R.string.travel_info_needtime_str);
        LogM.logWarning(TAG, "pathRetainTime is: " + pathRetainTime);
        String remainTime = DataConvert.formatMinutes(pathRetainTime);
        LogM.logWarning(TAG, "remainTime is: " + remainTime);
        String pathTravelRetainTime = String.format(Locale.getDefault(), pathRetainTimeStr, remainTime);
        SpannableString travelTimeInfo = new SpannableString(pathTravelRetainTime);
        // Only the digit characters of remainTime are highlighted, starting where remainTime first
        // appears in the formatted text; if remainTime were "12 min", two digits would give a span
        // covering "12".
        int remainTimeDigits = countDigits(remainTime);

        // darkMode is inherited state, so these colors follow the current UI mode on each refresh.
        int colorPrimary = CommonUtil.getColor(darkMode
            ? R.color.hos_text_color_primary_activated_dark
            : R.color.hos_text_color_primary_activated);
        int textColorSecondary = CommonUtil.getColor(darkMode ? R.color.white : R.color.black);

        travelTimeInfo.setSpan(new ForegroundColorSpan(colorPrimary),
            pathTravelRetainTime.indexOf(remainTime),
            pathTravelRetainTime.indexOf(remainTime) + remainTimeDigits,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        travelTimeInfo.setSpan(new ForegroundColorSpan(textColorSecondary),
            pathTravelRetainTime.indexOf(remainTime) + remainTimeDigits,
            pathTravelRetainTime.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String timeStr = CommonUtil.getString2(R.string.travel_info_remain_str);
        LogM.logWarning(TAG, "pathRetainDistance is: " + pathRetainDistance);
        String distanceStr = DataConvert.formatKm(pathRetainDistance);
        LogM.logWarning(TAG, "distanceStr is: " + distanceStr);
        String pathTravelRetainDistance = String.format(Locale.getDefault(), timeStr, distanceStr);
        // The highlighted distance length comes from DataConvert.getDistanceTextLength rather than
        // distanceStr.length(), so only the part it measures gets the primary color.
        int distanceStrLength = DataConvert.getDistanceTextLength(pathRetainDistance);

        SpannableString timeInfo = new SpannableString(pathTravelRetainDistance);
        int colorPrimary2 = CommonUtil.getColor(darkMode
            ? R.color.hos_text_color_primary_activated_dark
            : R.color.hos_text_color_primary_activated);
        int textColorSecondary2 = CommonUtil.getColor(darkMode ? R.color.white : R.color.black);

        timeInfo.setSpan(new ForegroundColorSpan(colorPrimary2),
            pathTravelRetainDistance.indexOf(distanceStr),
            pathTravelRetainDistance.indexOf(distanceStr) + distanceStrLength,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        timeInfo.setSpan(new ForegroundColorSpan(textColorSecondary2),
            pathTravelRetainDistance.indexOf(distanceStr) + distanceStrLength,
            pathTravelRetainDistance.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Price is read from the order and is "" when any link in the chain is missing.
        String totalPrice = Optional.ofNullable(pickupViewModel).map(PickupViewModel::getOrderDetail)
            .map(OrderDetail::getPrice).map(OrderDetail.PriceDTO::getTotalPrice).orElse("");
        OrderDetail presentOrderDetail = Optional
                .ofNullable(pickupViewModel)
                .map(PickupViewModel::getOrderDetail)
                .orElse(null);
        // An unparsable or non-positive price keeps its raw string; a positive one passes through
        // discount formatting and is then cut to two decimal places with RoundingMode.UP.
        double totalPriceDouble = StringUtil.parseDoubleOrDefault(totalPrice, 0.0);
        if (totalPriceDouble > 0) {
            String currencyCalculate = TravelStringUtil.formatDiscountedPrice(totalPriceDouble, presentOrderDetail);
            totalPrice = TravelSimpleFunKt.formatDecimalPlaces(currencyCalculate, 2, RoundingMode.UP);
        }
        LogM.logWarning(TAG, "totalPrice is: " + totalPrice);
        // Stays null when there is no price, and null is what setTravelInfo receives for the price
        // part.
        SpannableString totalPriceInfo = null;
        if (!TextUtils.isEmpty(totalPrice)) {
            String totalPriceStr = CommonUtil.getString2(R.string.travel_yuan_str);
            String priceString = String.format(Locale.getDefault(), totalPriceStr, totalPrice);
            int totalPriceDigits = totalPrice.length();

            totalPriceInfo = new SpannableString(priceString);
            // The primary span starts at 0, so any currency text placed before the amount by the
            // format string is colored as well.
            totalPriceInfo.setSpan(new ForegroundColorSpan(colorPrimary2),
                0,
                priceString.indexOf(totalPrice) + totalPriceDigits,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            totalPriceInfo.setSpan(new ForegroundColorSpan(textColorSecondary2),
                priceString.indexOf(totalPrice) + totalPriceDigits,
                priceString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        MapUIController.getInstance().setTravelInfo(timeInfo, travelTimeInfo, totalPriceInfo);
    }

    /**
     * Counts the characters for which Character.isDigit is true; null or empty gives 0, and "1h
     * 05m" gives 3.
     */
    public final int countDigits(String number) {
        if (TextUtils.isEmpty(number)) {
            return 0;
        }
        char[] chars = number.toCharArray();
        List<Character> digits = new ArrayList<>();
        for (char ele : chars) {
            if (Character.isDigit(ele)) {
                digits.add(ele);
            }
        }
        return digits.size();
    }

    @Override
    public void onUiModeChanged(boolean isUseDarkMode) {
        super.onUiModeChanged(isUseDarkMode);
        // Colors depend on darkMode, so after a mode change the traffic line and travel info are
        // rebuilt once the map is ready.
        TravelMapHelper.getInstance().runWhenMapReady(this::updateRouteOverlay);
    }

    /**
     * Inner class with a private constructor so it can read and write the fragment's navigation
     * state; only startNavigation creates one.
     */
    public class DrivingNavigationListener implements TravelNaviKitManager.OnNavigationListener {
        private DrivingNavigationListener() {
        }

        /**
         * move route path, update route path to map
         */
        @Override
        public void onRouteChanged(@NonNull MapNaviPath naviPath) {
            // update path
            if (ValidateUtil.isEmptyCollection(naviPath.getCoordList())) {
                // A path without coordinates is ignored, keeping the previous mapNaviPath.
                return;
            }
            mapNaviPath = naviPath;
            // The path is stored first, but travel info and the drawn route are refreshed only
            // when the remaining distance differs from the last rendered value.
            if (naviPath.getRemainingDist() == lastRemainingDist) {
                return;
            }

            lastRemainingDist = naviPath.getRemainingDist();
            updateTravelInfo(naviPath.getRemainingDist(), naviPath.getRemainingTime());
            TravelMapHelper.getInstance().addDrivingNaviPath(naviPath);
        }

        /**
         * move driver location to the map
         */
        @Override
        public void onLocationChange(NaviLocation naviLocation) {
            LogM.logDebug(TAG, "driving onLocationChange: ");
            // When the location leaves the route, navigation restarts from a fresh start point,
            // and this location is neither stored nor drawn.
            boolean isYaw = DetectRouteYawHelper.getInstance().detectYaw(naviLocation);
            if (isYaw) {
                LogM.logWarning(TAG, "match local route yaw, reset navigation");
                stopTravelNavi();
                startTravelNavi();
                return;
            }
            DrivingFragment.this.naviLocation = naviLocation;
            // Camera zoom uses the navigation client's current path rather than mapNaviPath.
            MapNaviPath naviPath = HwMapNaviClient.getInstance().getNaviPath();
            // Counting from 0, five callbacks only increment; the sixth sees 5, zooms and resets,
            // so the camera follows on every sixth update.
            if (locationUpdateCount >= 5) {
                locationUpdateCount = 0;
                FragmentActivity activity = getActivity();
                // only move map when not touch
                if (activity instanceof BaseActivity && !((BaseActivity) activity).isTouchDown()) {
                    TravelMapHelper.getInstance().zoomToRemainingPath(naviPath, naviLocation, false);
                }
            } else {
                locationUpdateCount++;
            }
            String lineId = TravelMapHelper.getInstance().getDrivingLineId();
            String carMarkerId = TravelMapHelper.getInstance().getDrivingCarMarkerId();
            // The car marker moves on every callback, whether or not the camera zoomed.
            TravelMapHelper.getInstance().moveNaviMarker(carMarkerId, lineId, naviLocation);
        }

        /**
         * update eta time and distance in view
         */
        @Override
        public void onNaviInfoUpdate(NaviInfo naviInfo) {
            LogM.logDebug(TAG, "driving onNaviInfoUpdate: ");
            // Remaining distance and time come straight from the navigation info, bypassing the
            // route's remaining-distance check in onRouteChanged.
            updateTravelInfo(naviInfo.getPathRetainDistance(), naviInfo.getPathRetainTime());
        }

        /**
         * update map traffic color
         */
        @Override
        public void onTrafficStatusUpdate() {
            LogM.logDebug(TAG, "driving onTrafficStatusUpdate: ");
            // Traffic colors are applied to the client's current path on the driving line.
            final MapNaviPath naviPath = HwMapNaviClient.getInstance().getNaviPath();
            String lineId = TravelMapHelper.getInstance().getDrivingLineId();
            TravelMapHelper.getInstance().updateTrafficStatus(lineId, naviPath);
        }

        /**
         * navigation arrive end point
         */
        @Override
        public void onArrive(final MapNaviStaticInfo mapNaviStaticInfo) {
            // Arrival only detaches the listener; navigating stays true, so startTravelNavi
            // remains a no-op until stopTravelNavi runs.
            TravelNaviKitManager.getInstance().setNavigationListener(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FragmentActivity activity = getActivity();
        // Unregisters the listener registered in onPreCreate, provided the activity is still a
        // BaseActivity.
        if (activity instanceof BaseActivity && touchListener != null) {
            ((BaseActivity) activity).unregisterOnTouchListener(touchListener);
        }
    }

    @Override
    public void onDestroyView() {
        // Teardown hides the strip, stops the session and drops the path before clearing tagged
        // map items and restoring the location marker, then hands off to the superclass.
        MapUIController.getInstance().setTravelInfoVisible(false);
        stopTravelNavi();
        mapNaviPath = null;
        TravelMapHelper.getInstance().clearByTag(32772);
        LocationHelper.getInstance4().getMarkerViewModel().setLocationMarkerVisibility(true);
        super.onDestroyView();
    }
}
