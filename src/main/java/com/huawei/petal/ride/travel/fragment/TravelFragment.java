/*
 * Runs the ride-hailing home screen. It keeps a pick-up point that follows the map camera, snaps
 * it to nearby recommended boarding spots, and shows nearby cars, the best voucher, current orders
 * and a pre-order time bar. Map touches go to onPinTouch and camera events to onCameraMoveStarted,
 * onCameraMove and onMapZoomChanged; each path ends in handleMoveEnding, which queries spots and
 * cars and then names the point through adsorbToNearestSpot or reverse geocoding. latitude,
 * longitude and pinText hold the chosen point for all these callbacks and for onResume, which
 * chooses between first-time location setup and restoring the earlier point.
 */
package com.huawei.petal.ride.travel.fragment;

import android.location.Location;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.map.mapapi.CameraUpdate;
import com.huawei.map.mapapi.CameraUpdateFactory;
import com.huawei.map.mapapi.HWMap;
import com.huawei.map.mapapi.model.CameraPosition;
import com.huawei.map.mapapi.model.CustomPoi;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.AsyncHandlerUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.applink.AppLinkHelper;
import com.huawei.maps.businessbase.listener.IMapListener;
import com.huawei.maps.businessbase.listener.IStartFragmentListener;
import com.huawei.maps.businessbase.manager.AbsPoiModuleService;
import com.huawei.maps.businessbase.manager.FavoritesMakerHelper;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.manager.ScrollHelper;
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler;
import com.huawei.maps.businessbase.manager.routeplan.RouteDataManager;
import com.huawei.maps.businessbase.mark.CollectManager;
import com.huawei.maps.businessbase.model.DataBindingConfig;
import com.huawei.maps.businessbase.model.LinkBaseOptions;
import com.huawei.maps.businessbase.model.LinkTravelRouteOptions;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.model.location.MapLocationStatus;
import com.huawei.maps.businessbase.ui.BaseFragment;
import com.huawei.maps.businessbase.ui.DataBindingFragment;
import com.huawei.maps.businessbase.utils.NumberFormatUtil;
import com.huawei.maps.businessbase.utils.SettingUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.utils.transport.StringParseUtil;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.maps.commonui.model.ScreenDisplayStatus;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.view.dialog.MapAlertDialog;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.maps.travel.init.constant.TravelServiceType;
import com.huawei.maps.travel.init.repository.TravelManager;
import com.huawei.maps.travel.init.request.MobilePhoneByAccessToken;
import com.huawei.maps.travel.init.request.NearbyCarInfoRequest;
import com.huawei.maps.travel.init.request.PortalConfigRequest;
import com.huawei.maps.travel.init.request.RecommendBoardPoint;
import com.huawei.maps.travel.init.request.SavePushTokenRequest;
import com.huawei.maps.travel.init.request.TravelRequest;
import com.huawei.maps.travel.init.response.TravelBaseResp;
import com.huawei.maps.travel.init.response.bean.CarList;
import com.huawei.maps.travel.init.response.bean.Coupon;
import com.huawei.maps.travel.init.response.bean.CurrentOrder;
import com.huawei.maps.travel.init.response.bean.DINearByCarInfo;
import com.huawei.maps.travel.init.response.bean.LabelVoucher;
import com.huawei.maps.travel.init.response.bean.QueryVoucherResponse;
import com.huawei.maps.travel.init.response.bean.RecommendSpots;
import com.huawei.maps.travel.init.response.bean.TravelConfig;
import com.huawei.maps.travelbusiness.network.DefaultObserver;
import com.huawei.maps.travelbusiness.network.ResponseData;
import com.huawei.maps.travelbusiness.util.StringUtil;
import com.huawei.maps.utils.CommonParamsUtil;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.ActivityPetalMapsBinding;
import com.huawei.petal.ride.databinding.FragmentTravelBinding;
import com.huawei.petal.ride.grs.MapHttpClient;
import com.huawei.petal.ride.location.LocationHelper;
import com.huawei.petal.ride.map.ContainerManager;
import com.huawei.petal.ride.map.InitTaskManager;
import com.huawei.petal.ride.map.MapUIController;
import com.huawei.petal.ride.map.MapUIProvider;
import com.huawei.petal.ride.map.PetalMapsUIHelper;
import com.huawei.petal.ride.search.common.PoiModuleService;
import com.huawei.petal.ride.travel.api.ReverseGeocodeListener;
import com.huawei.petal.ride.travel.carmodel.bean.HomeMenu;
import com.huawei.petal.ride.travel.config.TravelConfigTask;
import com.huawei.petal.ride.travel.constant.TravelConstant;
import com.huawei.petal.ride.travel.customview.TravelPinView;
import com.huawei.petal.ride.travel.fragment.adapter.TravelHomeCurrentAdapter;
import com.huawei.petal.ride.travel.fragment.adapter.TravelHomeMenuAdapter;
import com.huawei.petal.ride.travel.iappay.TravelIapPayManager;
import com.huawei.petal.ride.travel.mine.fragment.BindPhoneDialog;
import com.huawei.petal.ride.travel.mine.fragment.TravelMineFragment;
import com.huawei.petal.ride.travel.mine.viewmodel.SaveNewPhoneViewModel;
import com.huawei.petal.ride.travel.model.TravelCurrentOrder;
import com.huawei.petal.ride.travel.order.bean.OrderDetailParams;
import com.huawei.petal.ride.travel.order.fragment.TravelH5Fragment;
import com.huawei.petal.ride.travel.order.fragment.TravelOrderDetailFragment;
import com.huawei.petal.ride.travel.report.TravelBIReportUtil;
import com.huawei.petal.ride.travel.util.MessageNotifyUtils;
import com.huawei.petal.ride.travel.util.TravelDialogUtil;
import com.huawei.petal.ride.travel.util.TravelH5Util;
import com.huawei.petal.ride.travel.util.TravelMapHelper;
import com.huawei.petal.ride.travel.util.TravelNavUtil;
import com.huawei.petal.ride.travel.util.TravelTimePicker;
import com.huawei.petal.ride.travel.util.TravelUtil;
import com.huawei.petal.ride.travel.viewmodel.TravelShareViewModel;
import com.huawei.petal.ride.travel.viewmodel.TravelViewModel;
import com.huawei.petal.ride.ui.PetalMapsActivity;
import com.huawei.petal.ride.ui.helper.TravelDeepLinkJumper;
import com.huawei.petal.ride.viewmode.ActivityViewModel;
import com.huawei.secure.android.common.intent.SafeBundle;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import kotlin.Pair;

/**
 * Home page of the travel service
 */
public class TravelFragment extends DataBindingFragment<FragmentTravelBinding>
    implements IStartFragmentListener<RouteDataManager>, IMapListener {
    private static final String TAG = "TravelFragment";

    /**
     * Compared with switchState in initData; any other value turns switchOn off, which hides the
     * voucher header and leaves the toolbar state off.
     */
    private static final String SWITCH_STATE_ON = "on";

    /**
     * Static, so a value set through setSwitchState is shared by every instance of this fragment.
     * initData copies it into switchOn, so it must be set before initData runs to take effect.
     */
    public static String switchState = SWITCH_STATE_ON;

    /**
     * Extra bottom map padding in dp taken by the menu. The isShowMenu observer sets it to 90 when
     * the menu is shown and 0 when hidden, and refreshPreOrderBar adds it to its base offsets.
     */
    public int menuOffset = 90;

    public TravelHomeMenuAdapter menuAdapter;

    /**
     * Last nearby car list from queryNearbyCars. It is stored even when the response holds no
     * list, and onResume redraws it without sending a new request.
     */
    public CarList carList;

    /**
     * Read again from TravelMapHelper in refreshPreOrderBar and onResume. It can be null, so every
     * use checks it first.
     */
    public TravelPinView pinView;

    public TravelHomeCurrentAdapter currentOrderAdapter;

    /**
     * Created on the first menu click that is not a pre-order click, and set to null in onDestroy.
     */
    public HomeMenuJumper homeMenuJumper;

    /**
     * Current pick-up point. It starts at the location handler's default and is later replaced by
     * the camera target, a site picked in search, a clicked spot, an adsorbed spot or a geocoded
     * target. setupMapView and the destination branch of onSiteSelected read it.
     */
    public double latitude = LocationSourceHandler.DEFAULT_LAT_LNG.latitude;

    public double longitude = LocationSourceHandler.DEFAULT_LAT_LNG.longitude;

    /**
     * Camera target captured when a reverse-geocode answer arrives. updateAddressInfo copies it
     * into latitude and longitude together with addressText, so the point and its name change at
     * the same time.
     */
    public double geocodeLatitude = LocationSourceHandler.DEFAULT_LAT_LNG.latitude;

    public double geocodeLongitude = LocationSourceHandler.DEFAULT_LAT_LNG.longitude;

    /**
     * Destination coordinates. Only the destination branch of onSiteSelected sets them, and they
     * stay 0.0 until then.
     */
    public double endLatitude = 0.0d;

    public double endLongitude = 0.0d;

    /**
     * Name shown on the pin and, through buildFormPositionText, in the from-address field. It is
     * also used as both start names when a destination is chosen.
     */
    public String pinText = CommonUtil.getString2(R.string.text_travel_my_location);

    public String addressText = CommonUtil.getString2(R.string.travel_map_default_info);

    /**
     * This field and cameraLocationStatus are snapshots taken in onCameraMoveStarted. When the
     * last status was DEFAULT and the current one is not, the pin collapses and handleMoveEnding
     * resets the status and clears its guard.
     */
    public MapLocationStatus currentLocationStatus = MapLocationStatus.DEFAULT;

    public MapLocationStatus cameraLocationStatus = MapLocationStatus.DEFAULT;

    /**
     * True until the first location setup in onResume or initMyLocation. While it is true,
     * setupMapView uses its first-run camera rules and onMapZoomChanged ignores camera idles.
     */
    public boolean needInit = true;

    /**
     * Reason of the last move that onMapZoomChanged handled. moveReason holds the reason of the
     * current move. Both methods compare the two and give the value 3 special treatment.
     */
    public int previousMoveReason = 1;

    public int moveReason = 3;

    /**
     * Zoom used when building camera positions. It is refreshed on each camera idle and in onStop.
     * Recommended spots are queried, shown and adsorbed only at 13.1 or more.
     */
    public float zoom = 17.0f;

    /**
     * onResume clears it at the end of every non-initial pass, so a single set affects one resume
     * only.
     */
    public boolean skipPinJump = false;

    /**
     * Copied from switchState in initData. It controls whether the voucher header can show and the
     * toolbar state.
     */
    public boolean switchOn = true;

    /**
     * Finger position at ACTION_DOWN. onPinTouch measures later moves against it with a 5-pixel
     * threshold on each axis.
     */
    public float touchDownX = 0;

    public float touchDownY = 0;

    public boolean scrolled;   // Whether the map has been dragged after cameraMoveStarted and before cameraIdle is triggered

    public boolean fingerLifted;   // Whether a finger has been lifted from the map after cameraMoveStarted and before cameraIdle is triggered

    public boolean canRequest;   // Whether to request query the recommended board point or query car

    public boolean cameraIdle;   // Whether the camera has become idle after the last move

    public TravelViewModel travelViewModel;

    public TravelShareViewModel shareViewModel;

    public ActivityViewModel activityViewModel;

    /**
     * Set just before leaving for the car-model page. The next onResume skips the current-order
     * query once and then clears the flag.
     */
    public boolean navigatingToSite;

    /**
     * Set by initMyLocation. The next handleMoveEnding consumes it and returns early, so the
     * camera move caused by locating does not start a second round of spot and car queries.
     */
    public boolean pendingLocation;

    /**
     * Set after a start site is picked in search. The next reverseGeocodeCenter keeps the picked
     * name instead of geocoding, and clears the flag.
     */
    public boolean selectingStartPoint;

    /**
     * Written by network callbacks and read inside the pin animation callback. Each query sets its
     * flag to false before sending, and the flag becomes true only when usable data has arrived.
     */
    public volatile boolean spotRequestSuccess;

    public volatile boolean carRequestSuccess;

    /**
     * Set when a spot is adsorbed. The first of adsorbToNearestSpot, handleMoveEnding or
     * onMapZoomChanged to see it resets the location status to DEFAULT and clears it.
     */
    public boolean needLocationReset;

    /**
     * After a successful query it holds at most three spots. recommendIds mirrors their ids so
     * that clicks on custom POIs can be matched to a spot.
     */
    public List<RecommendSpots> recommendSpots = new ArrayList<>();

    public List<String> recommendIds = new ArrayList<>();

    public boolean spotFromMove = false;   // Whether it was adsorbed to the recommended board point due to moving the map

    public boolean touchPoint = false; // There is a user clicking on the recommended board point

    /**
     * Loaded from and saved to the is_show_bind_phone_dialog preference. Once true, the phone
     * check is skipped and address taps go straight to search.
     */
    public boolean phoneBindShown = false;

    public boolean moved = false;

    /**
     * True only when a valid voucher is shown in the header. It decides whether a voucher tap
     * opens destination search or the coupon page.
     */
    public boolean hasVoucher = false;

    public MapAlertDialog alertDialog;

    /**
     * Passed to every animated camera move; when a move finishes, the POI title colors are
     * refreshed. It is created in onCreate and set to null in onDestroy.
     */
    public HWMap.CancelableCallback cameraCallback = null;

    /**
     * Makes the pin collapse only once per touch. ACTION_DOWN sets it, and the first move past the
     * threshold clears it.
     */
    public boolean touchStarted = true;

    /**
     * Guard for handleMoveEnding. It is set while a finger is down and when a move-ending pass
     * starts. A finger lift, a picked start site after 200 ms, or a location status that needs a
     * reset clears it.
     */
    public boolean handlingMove = false;

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.fragment_travel, BR.viewModel, travelViewModel)
            .addBindingParam(BR.uiListener, new UIListener());
    }

    @Override
    public void onPreCreate() {
        // All three come from getActivityViewModel, so they outlive this fragment's view.
        // onDestroyView only removes the observers and references this fragment added.
        travelViewModel = getActivityViewModel(TravelViewModel.class);
        shareViewModel = getActivityViewModel(TravelShareViewModel.class);
        activityViewModel = getActivityViewModel(ActivityViewModel.class);
    }

    @Override
    public void onBindingReady() {
        // Observes whether phone number verification is required.
        travelViewModel.getIsNeedRequestBindPhone().observe(this.getViewLifecycleOwner(), this::requestPhoneBind);
        // voucherResponse, travelCurrentOrder and isShowMenu are observed with the fragment itself
        // as owner, not the view owner, so onDestroyView removes these observers explicitly.
        travelViewModel.voucherResponse.observe(this, this::handleVoucherResponse);
        activityViewModel.getScreenDisplayStatus().observe(this.getViewLifecycleOwner(), this::onScreenStatusChanged);
        // Update the current order card
        travelViewModel.travelCurrentOrder.observe(this, this::updatePinTextOn);
        travelViewModel.isShowMenu.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isShowMenu) {
                menuOffset = isShowMenu ? 90 : 0;
                // A change in menu visibility changes menuOffset, so the bar and the map padding
                // are recomputed at once, including a new camera move.
                refreshPreOrderBar(true);
            }
        });
    }

    @Override
    public void onUiModeChanged(boolean isDarkMode) {
        super.onUiModeChanged(isDarkMode);
        if (binding != null) {
            binding.setDarkMode(isDarkMode);
            // The from-address text is rebuilt from pinText so it picks up the new mode. Both
            // adapters are updated as well, but only when the view model already holds them.
            SpannableStringBuilder positionText = buildFormPositionText(pinText);
            binding.licenseLayout.setText(positionText);
        }
        Optional.ofNullable(travelViewModel).map(TravelViewModel::getMenuAdapter).map(LiveData::getValue)
            .ifPresent(adapter -> adapter.setDarkMode(isDarkMode));
        Optional.ofNullable(travelViewModel).map(TravelViewModel::getCurrentOrderAdapter).map(LiveData::getValue)
            .ifPresent(adapter -> adapter.setDarkMode(isDarkMode));
    }

    public final void handleDeepLink() {
        LogM.logWarning(TAG, "home page handle deep link");
        LinkBaseOptions linkBaseOptions = AppLinkHelper.getInstance().getLinkOptions();
        // Returns when no link is stored or when the link helper reports idle, which is logged as
        // the link having already ended.
        if (linkBaseOptions == null || AppLinkHelper.getInstance().isIdle()) {
            LogM.logWarning(TAG, "linkBaseOptions is null or already end");
            return;
        }
        FragmentActivity activity = getActivity();
        // Only the main activity type can open link targets; with any other host the link is left
        // untouched.
        if (activity instanceof PetalMapsActivity) {
            PetalMapsActivity petalMapsActivity = (PetalMapsActivity) activity;
            petalMapsActivity.handleDeepLink(linkBaseOptions);
        }
    }

    @Override
    public void initView() {
        // Runs first, so a site picked on the search page and left in RouteDataManager is applied
        // before the rest of the start-up work.
        handleRouteDataIntent();
        TravelMapHelper.getInstance().addMapListener(this);
        InitTaskManager.INSTANCE.runLazy(new TravelConfigTask());
        scheduleIapInit();
        // Restores whether the phone check already ran, so a finished check is not repeated after
        // a restart.
        phoneBindShown = MapSharedPreUtil.getBoolean("is_show_bind_phone_dialog", false, getContext());
        SaveNewPhoneViewModel saveNewPhoneViewModel = getActivityViewModel(SaveNewPhoneViewModel.class);
        saveNewPhoneViewModel.getPortalLicenseUrl();
        if (travelViewModel != null) {
            // The voucher results come back through the voucherResponse observer into
            // handleVoucherResponse. The menu data fills the adapter created in initAdapters.
            travelViewModel.queryVoucher();
            travelViewModel.queryVoucherContent();
            travelViewModel.queryMenuData();
        }
        if (shareViewModel != null) {
            shareViewModel.getCommonConfig("appendCarSwitchHilives");
            shareViewModel.getCommonConfig("bookingCarHilives");
        }
        // the page is in the navigation host now: the link that waits in the link helper opens its page
        handleDeepLink();
    }

    private void onOrderListClick() {
        LogM.logWarning(TAG, "clickMenuOrderList");
        // An unknown page name returns null, and the tap is then ignored.
        TravelNavUtil.PageData orderListPage = TravelNavUtil.PageData.getPageData("OrderList");
        if (orderListPage != null) {
            Optional.ofNullable(getActivity()).ifPresent(activity -> openPage(orderListPage, activity));
        }
    }

    private void onWelfareClick() {
        LogM.logWarning(TAG, "clickWelfare");
        Optional.ofNullable(getActivity()).ifPresent(activity -> openCouponPage(activity));
    }

    private void onReceiptClick() {
        LogM.logWarning(TAG, "clickReceipt");
        Optional.ofNullable(getActivity()).ifPresent(activity -> openReceiptPage(activity));
    }

    private void onServiceClick() {
        LogM.logWarning(TAG, "clickService");
        Optional.ofNullable(getActivity()).ifPresent(activity -> openCustomerService(activity));
    }

    public static void clearMenuAdapter(TravelViewModel viewModel) {
        // These static helpers are used by onDestroyView. They drop the adapter from the view
        // model and the listeners from the adapter and the map view, all of which outlive this
        // fragment's view.
        viewModel.menuAdapter.setValue(null);
    }

    public static void clearMenuListener(TravelHomeMenuAdapter adapter) {
        adapter.setOnItemClickListener(null);
    }

    public static void clearPointListener(ActivityPetalMapsBinding binding) {
        binding.mapView.setSelectPointListener(null);
    }

    private void openPage(TravelNavUtil.PageData pageData, FragmentActivity activity) {
        TravelNavUtil.navigateToGraph(activity, pageData.getPageSource());
    }

    private void openReceiptPage(FragmentActivity activity) {
        TravelH5Fragment.openInActivity(activity, TravelH5Util.buildTravelH5Url("path_travel_page_receipt"));
    }

    private void openCustomerService(FragmentActivity activity) {
        TravelH5Fragment.openInActivity(activity,
            TravelH5Util.buildTravelH5Url("path_travel_page_customer_service"));
    }

    private void openCouponPage(FragmentActivity activity) {
        TravelH5Fragment.openInActivity(activity, TravelH5Util.getTravelH5Url());
    }

    public void checkPhoneBind(String address) {
        // Runs once the persisted flag is clear, and marks it set on both success and failure.
        // address is fromAddress or toAddress to continue into search afterwards. Any other value,
        // such as the empty string passed by camera idle and the bind-phone listener, only
        // performs the check because navigateToSiteSelect ignores it.
        if (phoneBindShown) {
            return;
        }
        TravelRequest request = new TravelRequest();
        request.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
        TravelManager.getInstance().getMobilePhoneByAccessToken(request, new DefaultObserver<TravelBaseResp<MobilePhoneByAccessToken>>() {
            @Override
            public void onSuccess(TravelBaseResp<MobilePhoneByAccessToken> response) {
                LogM.logWarning(TAG, "handlerModifyPhone onSuccess");
                phoneBindShown = true;
                MapSharedPreUtil.putBoolean("is_show_bind_phone_dialog", true, getContext());
                if (response != null && response.getData() != null) {
                    String status = response.getData().getStatus();
                    // These two status values open the bind-phone dialog with the returned number.
                    // The pending navigation to search is dropped in that case.
                    if ("000017".equals(status) || "000018".equals(status)) {
                        BindPhoneDialog bindPhoneDlg = new BindPhoneDialog();
                        bindPhoneDlg.show(getContext(), response.getData().getUserPhone());
                        return;
                    }
                }
                navigateToSiteSelect(address);
            }

            @Override
            public void onFailure(int code, @NonNull ResponseData data, String errorDesc) {
                LogM.logError(TAG, "handlerModifyPhone onFail::" + errorDesc);
                // A failed lookup still counts as shown, so the user is not asked again and goes
                // on to search.
                phoneBindShown = true;
                MapSharedPreUtil.putBoolean("is_show_bind_phone_dialog", true, getContext());
                navigateToSiteSelect(address);
            }
        });
    }

    // Navigate to map select site
    public final void navigateToSiteSelect(String addressStr) {
        // Only these two exact strings navigate; an empty or any other string does nothing.
        if ("fromAddress".equals(addressStr)) {
            navigateSelectSite(TravelNavUtil.PageName.searchInRoute, "TRAVEL_SELECT_FROM_SITE");
        } else if ("toAddress".equals(addressStr)) {
            navigateSelectSite(TravelNavUtil.PageName.searchInRoute, "TRAVEL_SELECT_TO_SITE");
        }
    }

    private void requestPhoneBind(Boolean isNeedRequest) {
        if (isNeedRequest) {
            checkPhoneBind("");
        }
    }

    private int compareVoucher(LabelVoucher leftVoucher, LabelVoucher rightVoucher) {
        // Takes its arguments in reverse order, so sorting with it puts the highest amount first.
        // For example, amounts 5.0 and 12.0 end up ordered 12.0, 5.0.
        return Double.compare(getVoucherAmount(rightVoucher), getVoucherAmount(leftVoucher));
    }

    public final double getVoucherAmount(LabelVoucher voucher) {
        // An empty or unparseable value counts as 0.0, so such vouchers sort last.
        return StringParseUtil.parseDouble(getVoucherValue(voucher), 0.0);
    }

    // Sort the coupons and get the optimal coupon details
    private void handleVoucherResponse(QueryVoucherResponse response) {
        if (response == null) {
            LogM.logError(TAG, "voucher is null");
            // A null response hides the voucher header.
            if (binding != null) {
                binding.setShowHead(false);
            }
            return;
        }
        handleUsefulVouchers(response.getUsefulVouchersList());
    }

    public final void handleUsefulVouchers(List<LabelVoucher> usefulVouchersList) {
        LogM.logWarning(TAG, "handleUseFulList");
        // Cleared first, so an empty or fully expired list leaves a voucher tap opening the coupon
        // page.
        hasVoucher = false;
        if (ValidateUtil.isEmptyCollection(usefulVouchersList)) {
            // With no vouchers, the header falls back to the configured coupon summary.
            updateCouponSummary();
            return;
        }
        usefulVouchersList.sort((result1, result2) ->
            compareVoucher(result1, result2));
        if (shareViewModel != null) {
            // The fee list is rebuilt from the whole sorted list before the validity filter runs,
            // so vouchers outside their time window are added to it as well.
            shareViewModel.getVoucherFee().clear();
            usefulVouchersList.forEach(voucher -> {
                // Add voucher fee
                addVoucherFee(voucher);
            });
        }

        long nowTime = System.currentTimeMillis();
        List<LabelVoucher> realList = usefulVouchersList.stream()
            .filter(voucher -> isVoucherValid(nowTime, voucher))
            .collect(Collectors.toList());
        if (ValidateUtil.isEmptyCollection(realList)) {
            LogM.logWarning(TAG, "voucher realList is empty");
            updateCouponSummary();
            return;
        }
        // Starts at 100, so the amount shown is at least 1 even when every value is smaller or
        // every voucher has status 0. An unparseable value counts as 100. Example: values 500 and
        // 1250 give 1250, which becomes 12.5 and is shown as 13 after rounding half up with no
        // decimals.
        int maxValueInt = 100;
        for (LabelVoucher labelVoucher : realList) {
            if (labelVoucher != null && !"0".equals(labelVoucher.getStatus())) {
                int tempInt = StringParseUtil.parseInt(getVoucherValue(labelVoucher), 100);
                maxValueInt = Math.max(tempInt, maxValueInt);
            }
        }
        if (binding != null) {
            // realList is not empty here, so the header shows whenever switchOn is true.
            binding.setShowHead(realList.size() > 0 && switchOn);
            if (realList.size() > 0) {
                String number = NumberFormatUtil.formatNumberWithRounding(maxValueInt / 100.0, 0,
                    RoundingMode.HALF_UP);
                String uuidText = CommonUtil.getContext().getResources()
                    .getString(R.string.travel_home_voucher_tip, number);
                binding.uuidText.setText(uuidText);
                hasVoucher = true;
            }
        }
    }

    public static boolean isVoucherValid(long nowTime, LabelVoucher voucher) {
        // Both bounds are strict. A voucher whose effective time equals now is not yet valid, and
        // one whose expiry equals now is already invalid. The times are compared with
        // System.currentTimeMillis.
        return voucher != null && voucher.getEffectiveTime() < nowTime && voucher.getExpireTime() > nowTime;
    }

    private void addVoucherFee(LabelVoucher labelVoucher) {
        // Relies on shareViewModel being non-null; handleUsefulVouchers calls it only inside that
        // check. Fee mode 1 copies only the minimum and subtracted fees. Mode 2 also adds the
        // discount and the maximum discount fee divided by 100 as a string, so 1500 becomes 15.0.
        Coupon coupon = new Coupon();
        coupon.setMinFee(labelVoucher.getMinFee());
        coupon.setSubFee(labelVoucher.getSubFee());
        coupon.setCouponType(labelVoucher.getFeeMode());
        if ("1".equals(labelVoucher.getFeeMode())) {
            // Full discount coupon
            LogM.logWarning(TAG, "get FULL_DISCOUNT_COUPON");
        } else if ("2".equals(labelVoucher.getFeeMode())) {
            // Discount coupons
            LogM.logWarning(TAG, "get DISCOUNT_COUPONS");
            coupon.setDiscount(StringUtil.parseDoubleOrDefault(labelVoucher.getDiscount(), 0.0));
            coupon.setMaxDiscountFee(
                "" + StringUtil.parseDoubleOrDefault(labelVoucher.getMaxDiscountFee(), 0.0) / 100.0);
        }
        shareViewModel.getVoucherFee().add(coupon);
    }

    public final String getVoucherValue(LabelVoucher voucher) {
        // Mode 1 uses the face value and mode 2 the maximum discount fee. Any other mode gives an
        // empty string, which getVoucherAmount reads as 0.0 and the maximum loop reads as 100.
        String feeMode = voucher.getFeeMode();
        String value = "";
        if ("1".equals(feeMode)) {
            value = voucher.getFaceValue();
        } else if ("2".equals(feeMode)) {
            value = voucher.getMaxDiscountFee();
        }
        return value;
    }

    public final void updateCouponSummary() {
        if (binding == null) {
            return;
        }
        // Without a loaded voucher config the header is hidden. With one, the header shows the
        // summary only when it is non-empty and switchOn is true.
        if (travelViewModel != null && travelViewModel.voucherConfig.getValue() != null) {
            String couponSummary = travelViewModel.voucherConfig.getValue().getCouponSummary();
            binding.uuidText.setText(couponSummary);
            binding.setShowHead(!TextUtils.isEmpty(couponSummary) && switchOn);
        } else {
            binding.setShowHead(false);
        }
    }

    private void onScreenStatusChanged(ScreenDisplayStatus screenDisplayStatus) {
        // Calls onResume directly, so padding, pin and camera logic run again for the new screen
        // status. The menu is redrawn afterwards.
        onResume();
        Optional.ofNullable(travelViewModel).map(TravelViewModel::getMenuAdapter).map(LiveData::getValue)
            .ifPresent(RecyclerView.Adapter::notifyDataSetChanged);
    }

    private void onSiteSelected(String uuid, Site site) {
        // uuid is the scene that navigateSelectSite stored, and the site comes from
        // RouteDataManager through handleRouteData. A site without a location is ignored, and only
        // the two known scenes act.
        String startAddress =
            AbsPoiModuleService.getInstance().getSiteFormat().formatSite(site.getName());
        if (travelViewModel == null) {
            LogM.logError(TAG, "mTravelViewModel is null");
            return;
        }
        if (site.getLocation() == null) {
            LogM.logError(TAG, "location is null");
            return;
        }
        if ("TRAVEL_SELECT_FROM_SITE".equals(uuid)) {
            // Counts how many times a start site was picked. reportPickUpPoint sends this count
            // and then resets it to 0.
            site.setSearchTime(shareViewModel.getStartSite().getSearchTime() + 1);
            shareViewModel.setStartSite(site);
            LogM.logError(TAG, "TRAVEL_SELECT_FROM_SITE is success");
            SpannableStringBuilder positionText = buildFormPositionText(startAddress);
            if (binding != null) {
                binding.licenseLayout.setText(positionText);
            }
            travelViewModel.setFromAddress(startAddress);
            latitude = site.getLocation().getLat();
            longitude = site.getLocation().getLng();
            pinText = startAddress;
            selectingStartPoint = true;
            skipPinJump = true;  // Skip the pin jump animation on the next resume
            // Posted to the main thread so the camera animates to the picked point after the
            // fragment is back. The move is skipped while another page is on top.
            ExecutorUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    LatLng newStartLatLng = new LatLng(latitude, longitude);
                    CameraPosition target = new CameraPosition(newStartLatLng, zoom, 0, 0);
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(target);
                    if (isInHomePage()) {
                        LogM.logWarning(TAG, "onFragmentResult animate is in home page");
                        MapHelper.getInstance().animateCameraWithCallback(cameraUpdate, 10L, cameraCallback);
                    } else {
                        LogM.logWarning(TAG, "onFragmentResult animate is not in home page");
                    }
                }
            });
            if (pinView != null) {
                pinView.collapse();
            }
            // After 200 ms the guard is cleared and a move-ending pass runs at the new point,
            // querying spots and cars there. Because selectingStartPoint is set, a fallback to
            // reverseGeocodeCenter keeps the picked name instead of geocoding.
            ExecutorUtils.postToMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    handlingMove = false;
                    handleMoveEnding();
                }
            }, 200L);
        }

        if ("TRAVEL_SELECT_TO_SITE".equals(uuid)) {
            shareViewModel.setEndSite(site);
            // Both start names are pinText, the name of the current pick-up point.
            shareViewModel.setStartNames(new Pair<>(pinText, pinText));
            if (site.getAddress() != null) {
                site.getAddress().getCity();
            }
            String address = site.getFormatAddress();
            shareViewModel.setEndNames(new Pair<>(site.getName(), address));
            LogM.logWarning(TAG, "TRAVEL_SELECT_TO_SITE is success");
            endLatitude = site.getLocation().getLat();
            endLongitude = site.getLocation().getLng();
            LatLng startLatLng = new LatLng(latitude, longitude);
            LatLng endLatLng = new LatLng(endLatitude, endLongitude);
            // The start and end coordinates go both into the share view model and into this
            // fragment's argument bundle, which is passed to the car-model page.
            SafeBundle bundle = getSafeArguments();
            shareViewModel.setStartLagLng(startLatLng);
            shareViewModel.setEndLagLng(endLatLng);
            bundle.putParcelable("travel_start_latlng_params", startLatLng);
            bundle.putParcelable("travel_end_latlng_params", endLatLng);
            // Makes the next onResume skip the current-order query once.
            navigatingToSite = true;

            reportPickUpPoint();

            TravelNavUtil.navigateToWithBundle(getActivity(), bundle, TravelNavUtil.PageName.travelCarModel);
        }
    }

    public final void reportPickUpPoint() {
        // Assumes the start and end sites are non-null whenever the view model exists. It sends
        // one event for the pick-up point, then resets that site's search count, and sends one
        // event for the destination.
        if (shareViewModel == null) {
            return;
        }
        Site startSite = shareViewModel.getStartSite();
        Site endSite = shareViewModel.getEndSite();
        LinkedHashMap<String, String> startMap = new LinkedHashMap<>();
        startMap.put("get_pick_up_point_model", startSite.getSourceType());
        startMap.put("search_text", startSite.getSearchText());
        startMap.put("get_pick_up_point_number", String.valueOf(startSite.getSearchTime()));
        startMap.put("source", TravelBIReportUtil.getPickUpPointType(startSite.getSourceType()));
        startMap.put("pick_up_point_poi_name", startSite.getName());
        startMap.put("pick_up_point_poi_id", startSite.getSiteId());
        TravelBIReportUtil.reportEventWithParamsOnce("hilive_get_pick_up_point", startMap);
        shareViewModel.getStartSite().setSearchTime(0);
        LinkedHashMap<String, String> endMap = new LinkedHashMap<>();
        endMap.put("get_destination_model", endSite.getSourceType());
        endMap.put("search_text", endSite.getSearchText());
        endMap.put("destination_poi_id", endSite.getSiteId());
        endMap.put("destination_poi_type", endSite.getPoiType());
        TravelBIReportUtil.reportEventWithParamsOnce("hilive_get_destination", endMap);
    }

    private void onLocationResult(Boolean isSuccess) {
        // Called by the location-ready observer that onResume adds. A false value does nothing and
        // waits for the next change.
        if (isSuccess) {
            initMyLocation();
        }
    }

    @Override
    public boolean onBackPressed() {
        LogM.logWarning(TAG, "onBackPressed");
        // Navigation up is done here, and false is returned to the caller.
        NavHostFragment.findNavController(this).navigateUp();
        return false;
    }

    public final void initAdapters() {
        // Both adapters are stored in the view model, where the layout and onUiModeChanged read
        // them. Stable ids are enabled for the current-order list.
        menuAdapter = new TravelHomeMenuAdapter();
        menuAdapter.setOnItemClickListener((menu, position) -> onMenuClick(menu, position));
        travelViewModel.menuAdapter.setValue(menuAdapter);

        currentOrderAdapter = new TravelHomeCurrentAdapter();
        currentOrderAdapter.setOnItemClickListener((order, position) -> onCurrentOrderClick(order, position));
        currentOrderAdapter.setHasStableIds(true);
        travelViewModel.currentOrderAdapter.setValue(currentOrderAdapter);
    }

    private void onMenuClick(HomeMenu menu, int position) {
        // Every click is reported first. A menu whose target is preOrder opens the time picker;
        // any other menu goes to the jumper.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("banner_name", menu.getName());
        TravelBIReportUtil.reportEventWithParamsOnce("hilive_homepage_banner_click", map);
        if (TextUtils.equals("preOrder", menu.getToName())) {
            showPreOrderTimePicker();
            return;
        }

        if (homeMenuJumper == null) {
            homeMenuJumper = new HomeMenuJumper(this);
        }
        homeMenuJumper.jump(menu);
    }

    private void onCurrentOrderClick(CurrentOrder currentOrder, int position) {
        // An order in progress sets the order number and pre-order flag and goes back to the
        // pick-up page. Any other order opens its details only when the fee was submitted or
        // payment is pending; otherwise the tap does nothing.
        if (TravelUtil.isOrderInProgress(currentOrder.getOrderStatus())) {
            shareViewModel.setOrderNumber(currentOrder.getOrderId());
            shareViewModel.setPreOrder(TextUtils.equals(TravelServiceType.PRE_ORDER.getCode(),
                currentOrder.getServiceType()));
            TravelNavUtil.popToPickUp(getActivity());
        } else {
            // The cost this time has been submitted or is pending payment, go to the order details interface
            if (TravelUtil.isFeeSubmittedOrPendingPayment(currentOrder.getOrderStatus(),
                currentOrder.getPaymentStatus())) {
                openOrderDetail(currentOrder);
            }
        }
    }

    public final void openOrderDetail(CurrentOrder currentOrder) {
        OrderDetailParams params = new OrderDetailParams();
        params.setOrderId(currentOrder.getOrderId());
        params.setOrderStatus(currentOrder.getOrderStatus());
        params.setPaymentStatus(currentOrder.getPaymentStatus());
        params.setTimeoutStatus(currentOrder.getTimeoutStatus());
        TravelOrderDetailFragment.navigateToOrderDetail(this, params);
    }

    public final void initMyLocation() {
        // Resets the from-address to the my-location text and takes the camera target as the
        // point. It then queries spots and cars at the last location fix, the coupon card and the
        // push token. pendingLocation makes the next move-ending pass return early, because
        // queryRecommendSpots(true) adsorbs on its own.
        if (binding == null) {
            return;
        }
        SpannableStringBuilder ssb =
            buildFormPositionText(CommonUtil.getString2(R.string.text_travel_my_location));
        binding.licenseLayout.setText(ssb);
        CameraPosition cameraPosition = MapHelper.getInstance().getCameraPosition();
        if (cameraPosition != null && cameraPosition.target != null) {
            latitude = cameraPosition.target.latitude;
            longitude = cameraPosition.target.longitude;
        }
        pendingLocation = true;
        queryRecommendSpots(true);
        queryNearbyCars(true);
        queryCouponTicket();
        savePushToken();
        needInit = false;
    }

    public final SpannableStringBuilder buildFormPositionText(String pinText) {
        String format =
            CommonUtil.getContext().getResources().getString(R.string.text_travel_form_position);
        // Fills the form-position format with the given name using a fixed English locale,
        // independent of the device locale.
        String formPositionText = String.format(Locale.ENGLISH, format, pinText);
        return new SpannableStringBuilder(formPositionText);
    }

    public final boolean isInHomePage() {
        // True only when the activity's current fragment is of this class. Callers use it to skip
        // camera moves and map drawing while another page is on top. The activity is cast to the
        // main activity type.
        PetalMapsActivity activity = (PetalMapsActivity) getActivity();
        BaseFragment curFragment = PetalMapsUIHelper.INSTANCE.findCurrentFragment(activity);
        return curFragment instanceof TravelFragment;
    }

    // Opens the site search page for the given scene
    public void navigateSelectSite(int pageSource, String uuid) {
        // Stores the scene and clears any earlier from site, so handleRouteDataIntent sees only
        // the site picked on this visit.
        RouteDataManager.getInstance().setCurrentScene(uuid);
        RouteDataManager.getInstance().setFromSite(null);
        TravelNavUtil.navigateToGraph(getActivity(), pageSource);
    }

    public final void scheduleIapInit() {
        // Fetches owned purchases 3 seconds later through the shared async handler.
        AsyncHandlerUtil.getInstance().postDelayed(this::initIapPurchases, 3000L);
    }

    private void initIapPurchases() {
        LogM.logWarning(TAG, "initPayObtainOwnedPurchases");
        TravelIapPayManager.getInstance().setActivity(getActivity());
        TravelIapPayManager.getInstance().obtainOwnedPurchases();
    }


    public final void updatePinTextOn(TravelCurrentOrder currentOrder) {
        // Despite its name, this updates the current-order card. It shows the card when a normal
        // order or a pre-order exists and hides it otherwise. The bar padding is recomputed only
        // when visibility changes, and nothing happens unless this fragment is the current page.
        if (binding == null || getContext() == null || travelViewModel == null) {
            LogM.logWarning(TAG, "curFragment null");
            return;
        }
        PetalMapsActivity activity = (PetalMapsActivity) getActivity();

        BaseFragment curFragment = PetalMapsUIHelper.INSTANCE.findCurrentFragment(activity);
        if (!(curFragment instanceof TravelFragment)) {
            LogM.logWarning(TAG, "curFragment not is TravelFragment");
            return;
        }
        CurrentOrder common = travelViewModel.getCurrentOrder(false);
        CurrentOrder pre = travelViewModel.getCurrentOrder(true);
        boolean isShowCurrentOrder = Boolean.TRUE.equals(travelViewModel.isShowCurrentOrder.get());
        if (common == null && pre == null) {
            if (isShowCurrentOrder) {
                travelViewModel.isShowCurrentOrder.set(false);
                refreshPreOrderBar(true);
            }
            return;
        }
        if (!isShowCurrentOrder) {
            travelViewModel.isShowCurrentOrder.set(true);
            refreshPreOrderBar(true);
        }
        // Order presence is decided by getCurrentOrder above, while the list shown in the card is
        // taken from the observed value.
        travelViewModel.currentOrderList.postValue(currentOrder.getTotalOrder());
        if (shareViewModel != null) {
            // Auto-jump runs only while alreadyJump is false. onDestroyView sets it to true, so
            // the jump can happen only during the first visit to this view.
            if (!shareViewModel.isAlreadyJump()) {
                LogM.logWarning(TAG, "auto jump to dispatch");
                // Both orders exist: open the order awaiting payment if there is one. Only a
                // normal order, or a pre-order that is not dispatched: open the order awaiting
                // payment, otherwise return to pick-up, preferring the pre-order. A dispatched
                // pre-order alone: no jump.
                if (common != null && pre != null) {
                    CurrentOrder cur = travelViewModel.getPayCurrentOrder();
                    if (cur != null) {
                        openOrderDetail(cur);
                    }
                } else if (pre == null || !"dispatched".equals(pre.getOrderStatus())) {
                    CurrentOrder cur = travelViewModel.getPayCurrentOrder();
                    if (cur != null) {
                        openOrderDetail(cur);
                    } else {
                        CurrentOrder order = pre != null ? pre : common;
                        shareViewModel.setOrderNumber(order.getOrderId());
                        shareViewModel.setPreOrder(pre != null);
                        TravelNavUtil.popToPickUp(getActivity());
                    }
                }
            } else {
                LogM.logWarning(TAG, "already auto jump");
            }
        }
    }

    private void onPinTouch(MotionEvent event) {
        // Receives the touch stream from the map view listener. A movement over 5 px on either
        // axis counts as a drag: spots and cars are cleared and the pin collapses once. On lift
        // after a drag, the pass runs now if the camera is idle; otherwise onMapZoomChanged runs
        // it at idle, since fingerLifted is set.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStarted = true;
                // Blocks handleMoveEnding while the finger is down, so camera idles during a drag
                // do not query or name the point.
                handlingMove = true;
                touchDownX = event.getX();
                touchDownY = event.getY();
                scrolled = false;
                fingerLifted = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX() - touchDownX;
                float moveY = event.getY() - touchDownY;
                if (Math.abs(moveX) > 5f || Math.abs(moveY) > 5f) {
                    TravelMapHelper.getInstance().clearRecommendSpotPois();
                    TravelMapHelper.getInstance().clearCarPois();
                    scrolled = true;
                    moved = true;
                    if (touchStarted) {
                        touchStarted = false;
                        LogM.logWarning(TAG, "hideTextWithAnimation");
                        if (pinView != null) {
                            pinView.collapse();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                fingerLifted = true;
                handlingMove = false;
                if (scrolled) {
                    spotFromMove = true;
                    if (cameraIdle) {
                        handleMoveEnding();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // Collapses the pin when the location status has just left DEFAULT. The reason is recorded
        // unless it repeats 3. With previousMoveReason at 3, reason 3 leaves moveReason unchanged
        // and reason 1 sets it to 1.
        cameraLocationStatus = MapUIController.getInstance().getLastLocationStatus();
        currentLocationStatus = MapUIController.getInstance().getLocationStatus();
        if (pinView != null && cameraLocationStatus == MapLocationStatus.DEFAULT
            && currentLocationStatus != MapLocationStatus.DEFAULT) {
            pinView.collapse();
        }
        if (previousMoveReason != reason || reason != 3) {
            moveReason = reason;
        }
    }

    @Override
    public void onCameraMove() {
        // Any camera motion marks the camera as not idle; onMapZoomChanged sets it back.
        cameraIdle = false;
    }

    public final void handleMoveEnding() {
        LogM.logWarning(TAG, "handleMoveEnding");
        // Leaving DEFAULT status means a location-driven move. The guard is cleared so that move
        // always gets a pass, and the status is reset.
        if (cameraLocationStatus == MapLocationStatus.DEFAULT && currentLocationStatus != MapLocationStatus.DEFAULT) {
            handlingMove = false;
            MapUIController.getInstance().resetLocationStatus();
        }
        if (handlingMove) {
            LogM.logWarning(TAG, "already handle");
            return;
        }
        handlingMove = true;
        // The first pass after initMyLocation only resets the status if an adsorption asked for
        // it, because the start-point queries already ran.
        if (pendingLocation) {
            if (needLocationReset) {
                LocationHelper.getInstance4().setLocationStatus(MapLocationStatus.DEFAULT);
                needLocationReset = false;
            }
            pendingLocation = false;
            return;
        }
        // Spots are queried only at zoom 13.1 or more, and cars always. adsorbToNearestSpot starts
        // its pin animation at once; if the spot answer is slower, the success flag is still false
        // when the animation ends and the point is geocoded instead.
        if (zoom >= 13.1f) {
            queryRecommendSpots(false);
        }
        queryNearbyCars(false);
        adsorbToNearestSpot();
    }

    public final void queryRecommendSpots(boolean isStartPoint) {
        // With isStartPoint, the last location fix is used; otherwise the camera target. On
        // success, at most the first three spots are kept and drawn, and their ids are recorded
        // before the success flag is set. An empty list, null data or a failure falls back to
        // reverseGeocodeCenter. Only the start-point query adsorbs here, because move-driven
        // queries are followed by adsorbToNearestSpot in handleMoveEnding.
        spotRequestSuccess = false;
        com.huawei.maps.travel.init.response.bean.LatLng latLng;
        if (isStartPoint) {
            latLng = new com.huawei.maps.travel.init.response.bean.LatLng(
                LocationSourceHandler.getLastLocation().getLatitude(),
                LocationSourceHandler.getLastLocation().getLongitude());
        } else {
            latLng = new com.huawei.maps.travel.init.response.bean.LatLng(
                TravelMapHelper.getInstance().getCameraTarget().latitude,
                TravelMapHelper.getInstance().getCameraTarget().longitude);
        }
        LogM.logWarning(TAG, "queryRecommendBoardPoint start");
        TravelManager.getInstance().queryRecommendBoardPoint(latLng,
            new DefaultObserver<TravelBaseResp<RecommendBoardPoint>>() {
                @Override
                public void onSuccess(TravelBaseResp<RecommendBoardPoint> response) {
                    LogM.logWarning(TAG, "queryRecommendBoardPoint success");
                    if (response != null && response.getData() != null) {
                        recommendSpots = response.getData().getRecommendSpots();
                        if (ValidateUtil.isEmptyCollection(recommendSpots)) {
                            LogM.logError(TAG, "add error, no recommend spots");
                            reverseGeocodeCenter();
                            return;
                        }
                        if (recommendSpots.size() > 3) {
                            // Keeps the first three in server order; for example, five spots
                            // become the first three.
                            recommendSpots = recommendSpots.subList(0, 3);
                        }
                        // Display the recommended boarding point on the map
                        refreshRecommendOnMap();
                        recommendIds.clear();
                        recommendSpots.forEach(spots -> {
                            addRecommendId(spots);
                        });
                        spotRequestSuccess = true;
                        if (isStartPoint) {
                            adsorbToNearestSpot();
                        }
                    }  else {
                        LogM.logWarning(TAG, "queryRecommendBoardPoint is null");
                        reverseGeocodeCenter();
                    }

            }

                @Override
                public void onFailure(int code, @NonNull ResponseData data, String errorMsg) {
                    LogM.logError(TAG, "queryRecommendBoardPoint onFailed" + errorMsg);
                    reverseGeocodeCenter();
                }

                private void addRecommendId(RecommendSpots item) {
                    recommendIds.add(item.getId());
                }
            });
    }

    public final void queryNearbyCars(boolean isStartPoint) {
        // Chooses its location the same way as queryRecommendSpots, and sends the channel id as
        // city name with a filter distance of 3000. The list is stored even when null and drawn
        // only while this page is on top. A failure keeps the previous list.
        carRequestSuccess = false;
        NearbyCarInfoRequest request = new NearbyCarInfoRequest();
        request.setCityName(CommonParamsUtil.getChannelId());
        com.huawei.maps.travel.init.response.bean.LatLng latLng;
        if (isStartPoint) {
            latLng = new com.huawei.maps.travel.init.response.bean.LatLng(
                LocationSourceHandler.getLastLocation().getLatitude(),
                LocationSourceHandler.getLastLocation().getLongitude());
        } else {
            latLng = new com.huawei.maps.travel.init.response.bean.LatLng(
                TravelMapHelper.getInstance().getCameraTarget().latitude,
                TravelMapHelper.getInstance().getCameraTarget().longitude);
        }
        request.setSlat(latLng.latitude);
        request.setSlng(latLng.longitude);
        request.setFilterDistance(3000);
        LogM.logWarning(TAG, "requestNearbyCarInfo start");
        TravelManager.getInstance().getDINearbyCarInfo(request, new DefaultObserver<TravelBaseResp<DINearByCarInfo>>() {
            @Override
            public void onSuccess(TravelBaseResp<DINearByCarInfo> response) {
                LogM.logWarning(TAG, "requestNearbyCarInfo success");
                if (response != null && response.getData() != null) {
                    carList = response.getData().getCarList();
                    if (carList != null) {
                        carRequestSuccess = true;
                    }
                    if (isInHomePage()) {
                        TravelMapHelper.getInstance().addCarsToMap(carList);
                    }
                } else {
                    LogM.logWarning(TAG, "requestNearbyCarInfo is null");
                }
            }

            @Override
            public void onFailure(int code, @NonNull ResponseData data, String errorMsg) {
                LogM.logError(TAG, "requestNearbyCarInfo failed " + errorMsg);
            }
        });
    }

    public final void refreshRecommendOnMap() {
        PetalMapsActivity activity = (PetalMapsActivity) getActivity();
        // Draws the spots only while this fragment is the current page; otherwise they wait for
        // onResume.
        if (PetalMapsUIHelper.INSTANCE.findCurrentFragment(activity) instanceof TravelFragment) {
            TravelMapHelper.getInstance().showRecommendSpots(recommendSpots);
        }
    }

    public final void reverseGeocodeCenter() {
        // Names the point after the camera target. After a picked start site it only expands the
        // pin with the picked name. Otherwise the first geocoded site gives the name. A missing
        // site, a country code outside SUPPORTED_REGIONS or an empty name falls back to the
        // default text. Only a found site updates the start site's id, name and source.
        if (selectingStartPoint) {
            LogM.logWarning(TAG, "isSelectStartPoint");
            selectingStartPoint = false;
            if (pinView != null) {
                pinView.expand(pinText , null);
            }
            return;
        }
        if (travelViewModel == null) {
            LogM.logError(TAG, "mTravelViewModel is null");
            return;
        }
        travelViewModel.getReverseGeocode(new ReverseGeocodeListener() {
            @Override
            public void onGeocodeSuccess(List<Site> setList) {
                LogM.logWarning(TAG, "getReverseGeocode is onSuccess");
                CameraPosition cameraPosition = MapHelper.getInstance().getCameraPosition();
                if (cameraPosition != null && cameraPosition.target != null) {
                    geocodeLatitude = cameraPosition.target.latitude;
                    geocodeLongitude = cameraPosition.target.longitude;
                }
                if (ValidateUtil.isEmptyCollection(setList) || setList.get(0) == null) {
                    LogM.logError(TAG, "getReverseGeocode site is null");
                    addressText = CommonUtil.getString2(R.string.travel_map_default_info);
                } else {
                    Site site = setList.get(0);
                    addressText = site.getName();
                    // An empty or absent country code skips the region check, so the site name is
                    // kept.
                    if (site.getAddress() != null && !TextUtils.isEmpty(site.getAddress().getCountryCode())) {
                        String countryCode = site.getAddress().getCountryCode();
                        if (!TravelConstant.SUPPORTED_REGIONS.contains(countryCode)) {
                            addressText = CommonUtil.getString2(R.string.travel_map_default_info);
                        }
                    }
                    if (TextUtils.isEmpty(addressText)) {
                        addressText = CommonUtil.getString2(R.string.travel_map_default_info);
                    }
                    shareViewModel.getStartSite().setSiteId(site.getSiteId());
                    shareViewModel.getStartSite().setName(site.getName());
                    shareViewModel.getStartSite().setSourceType("get_pick_up_point_by_move");
                }
                updateAddressInfo();
            }

            @Override
            public void onGeocodeFailed() {
                LogM.logError(TAG, "getReverseGeocode is onFail");
                // On failure, the address and coordinates change only when a camera target exists.
                // updateAddressInfo runs either way, so without a target it applies the previous
                // geocode values again.
                CameraPosition cameraPosition = MapHelper.getInstance().getCameraPosition();
                if (cameraPosition != null && cameraPosition.target != null) {
                    geocodeLatitude = cameraPosition.target.latitude;
                    geocodeLongitude = cameraPosition.target.longitude;
                    addressText = CommonUtil.getString2(R.string.travel_map_default_info);
                    ToastUtil.showShort(CommonUtil.getString2(R.string.travel_map_reverse_error_tip));
                }
                updateAddressInfo();
            }
        });
    }

    public final void updateAddressInfo() {
        // Applied on the main thread. latitude and longitude take the camera target captured with
        // the answer, so the pick-up point always matches the name shown on the pin and in the
        // field.
        ExecutorUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                SpannableStringBuilder positionText = buildFormPositionText(addressText);
                latitude = geocodeLatitude;
                longitude = geocodeLongitude;
                pinText = addressText;
                if (binding != null) {
                    binding.licenseLayout.setText(positionText);
                }
                if (pinView != null) {
                    pinView.expand(addressText, null);
                }
            }
        });
    }

    // Snaps the pick-up point to a nearby recommended spot after the pin animation, else falls back to reverse geocoding
    public void adsorbToNearestSpot() {
        // The decision waits for the pin jump animation to finish, by which time the spot query
        // started in the same pass may have returned.
        if (pinView == null) {
            LogM.logWarning(TAG, "mTravelPinView is null");
            return;
        }
        pinView.startJumpAnimation(new TravelPinView.OnPinAnimationListener() {
            @Override
            public void onAnimationFinished() {
                LogM.logWarning(TAG, "isCurSpotRequestSuccess is :"
                    + spotRequestSuccess
                    + ",isCurCarRequestSuccess is :"
                    + carRequestSuccess);
                boolean showRecommend = false;
                // Whether the minimum level supporting starting point adsorption is reached
                if (spotRequestSuccess && !recommendSpots.isEmpty() && zoom >= 13.1f) {
                    RecommendSpots adsorbSpots = null;
                    // After a drag, only the first spot in server order with a distance under 10
                    // is taken, and an unparseable distance never matches. In other passes, such
                    // as after locating, the first spot is taken whatever its distance.
                    if (spotFromMove) {
                        for (RecommendSpots item: recommendSpots) {
                            if (StringParseUtil.parseDouble(item.getDistance(), Double.MAX_VALUE) < 10.0) {
                                adsorbSpots = item;
                                break;
                            }
                        }
                        if (adsorbSpots != null) {
                            shareViewModel.getStartSite().setSourceType("get_pick_up_point_by_move");
                        } else {
                            // No spot is close enough, so a pending picked-start flag is cleared
                            // and the fallback geocodes the camera target.
                            selectingStartPoint = false;
                        }
                    } else {
                        // Get the point induced by the button positioning
                        if (TextUtils.isEmpty(shareViewModel.getStartSite().getSourceType())) {
                            shareViewModel.getStartSite().setSourceType("get_pick_up_point_by_select_me_location");
                        }
                        adsorbSpots = recommendSpots.get(0);
                    }
                    if (adsorbSpots != null) {
                        showRecommend = true;
                        LatLng newStartLatLng = new LatLng(adsorbSpots.getLat(), adsorbSpots.getLng());
                        // Cleared again at the end of this callback, right after the location
                        // status is set back to DEFAULT.
                        needLocationReset = true;
                        if (isInHomePage()) {
                            LogM.logWarning(TAG, "showScale animate is in home page");
                            MapHelper.getInstance().
                                animateCameraWithCallback(CameraUpdateFactory.newLatLng(newStartLatLng),
                                    10L, cameraCallback);
                        } else {
                            LogM.logWarning(TAG, "showScale animate is not in home page");
                        }
                        LogM.logError(TAG, "There are adsorbable points.");
                        SpannableStringBuilder positionText = buildFormPositionText(adsorbSpots.getName());
                        latitude = adsorbSpots.getLat();
                        longitude = adsorbSpots.getLng();
                        if (binding != null) {
                            binding.licenseLayout.setText(positionText);
                        }
                        pinText = adsorbSpots.getName();
                        shareViewModel.getStartSite().setName(adsorbSpots.getName());
                        shareViewModel.getStartSite().setSiteId(adsorbSpots.getId());
                        shareViewModel.setRecommendCityName(adsorbSpots.getCityName());
                    } else {
                        // Nothing was adsorbed, so no recommended city name is kept for the order.
                        shareViewModel.setRecommendCityName("");
                    }
                }
                // spotFromMove applies to one pass only.
                spotFromMove = false;
                // A shown spot only expands the pin with its name. Every other case, whether the
                // query failed or no spot was chosen, gets its name from reverseGeocodeCenter.
                if (spotRequestSuccess) {
                    if (!showRecommend) {
                        reverseGeocodeCenter();
                    } else {
                        if (pinView != null) {
                            pinView.expand(pinText , null);
                        }
                    }
                } else {
                    reverseGeocodeCenter();
                }
                if (needLocationReset) {
                    LocationHelper.getInstance4().setLocationStatus(MapLocationStatus.DEFAULT);
                    needLocationReset = false;
                }
            }
        });
    }

    public final void updateNavBar() {
        // The toolbar is visible only while this fragment is the current page, and its state also
        // needs switchOn.
        FragmentActivity oldActivity = getActivity();
        if (oldActivity instanceof PetalMapsActivity) {
            BaseFragment current =
                PetalMapsUIHelper.INSTANCE.findCurrentFragment((PetalMapsActivity) oldActivity);
            TravelNavUtil.setToolbarVisible(current == this, false);
            TravelNavUtil.setToolbarState(current == this && switchOn);
        }
    }

    public final void refreshPreOrderBar(boolean needSetupMap) {
        // Bottom padding in dp: base 144, or 212 while the current-order card shows, plus
        // menuOffset, plus 32 when a pre-order time is set. Example: menu, card and time give 90 +
        // 212 + 32 = 334. Without binding the map is not laid out again, but the pin still
        // refreshes.
        int offset = menuOffset + 144;
        if (binding != null && travelViewModel != null) {
            if (Boolean.TRUE.equals(travelViewModel.isShowCurrentOrder.get())) {
                offset = menuOffset + 212;
            }
            long preOrderTime =
                Optional.ofNullable(shareViewModel).map(TravelShareViewModel::getPreOrderTime)
                    .map(ObservableField::get).orElse(-1L);
            if (preOrderTime > 0) {
                offset += 32;
            }
            // The pre-order bar shows only for a positive time. A missing share view model counts
            // as -1, so the bar is hidden.
            binding.feedbackLayout.setVisibility(preOrderTime > 0 ? View.VISIBLE : View.GONE);
            String time =
                Optional.ofNullable(shareViewModel).map(TravelShareViewModel::getPreOrderTimeContent)
                    .map(ObservableField::get).orElse("");
            binding.appVersionText.setText(time);
            setupMapView(offset, needSetupMap);
        }

        // Read again here on every call. The pin jumps and then shows pinText.
        pinView = TravelMapHelper.getInstance().getPinView();
        if (pinView == null) {
            LogM.logWarning(TAG, "mTravelPinView is null");
            return;
        }
        pinView.startJumpAnimation(new TravelPinView.OnPinAnimationListener() {
            @Override
            public void onAnimationFinished() {
                updatePinText();
            }
        });
    }

    private void updatePinText() {
        if (pinView != null) {
            pinView.expand(pinText, null);
        }
    }

    /**
     * Puts the map into the travel layout. It tells the scroll helper to exit at this offset and
     * disables it, hides favorite and collected markers, turns off rotate and tilt, sets the
     * bottom padding and shows the pin. During first setup with showRecommend false, the camera
     * jumps to the last fix; otherwise it animates to the stored point, only while this page is on
     * top.
     */
    public final void setupMapView(int mapPadding, boolean showRecommend) {
        MapUIController.getInstance().setTravelInfoVisible(false);
        ScrollHelper.getInstance().setExitOffset(HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), mapPadding));
        ScrollHelper.getInstance().setIsSupportExit(true);
        ScrollHelper.getInstance().exit();
        ScrollHelper.getInstance().setEnable(false);
        MapUIController.getInstance().resetSlideOffset();
        MapUIController.getInstance().resetPendingState();
        MapUIController.getInstance().resetSlideOffset();
        FavoritesMakerHelper.getInstance().setMarkersVisible(false);
        CollectManager.getInstance().setMarkersVisible(false);
        if (MapHelper.getInstance().getHuaweiMap() != null) {
            MapHelper.getInstance().getHuaweiMap().getUiSettings().setRotateGesturesEnabled(false);
            MapHelper.getInstance().getHuaweiMap().getUiSettings().setTiltGesturesEnabled(false);
        }
        MapHelper.getInstance().setMapPadding(0, 0, 0,
            HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), mapPadding));
        TravelMapHelper.getInstance().updatePoiTitleColors();
        if (needInit) {
            if (showRecommend) {
                LatLng newStartLatLng = new LatLng(latitude, longitude);
                CameraPosition target = new CameraPosition(newStartLatLng, zoom, 0, 0);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(target);
                if (isInHomePage()) {
                    LogM.logWarning(TAG, "init animate is in home page. isNeedInit " + needInit);
                    MapHelper.getInstance().animateCameraWithCallback(cameraUpdate, 10L, cameraCallback);
                } else {
                    LogM.logWarning(TAG, "init animate is not in home page. isNeedInit " + needInit);
                }
            } else {
                Location location = LocationSourceHandler.getLastLocation();
                if (location != null) {
                    LatLng newStartLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    CameraPosition target = new CameraPosition(newStartLatLng, zoom, 0, 0);
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(target);
                    MapHelper.getInstance().moveCamera(cameraUpdate);
                    // After the instant move to the fix, the location status is set to DEFAULT.
                    // Without a fix the camera stays where it is.
                    LocationHelper.getInstance4().setLocationStatus(MapLocationStatus.DEFAULT);
                }
            }
        } else {
            LatLng newStartLatLng = new LatLng(latitude, longitude);
            CameraPosition target = new CameraPosition(newStartLatLng, zoom, 0, 0);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(target);
            if (isInHomePage()) {
                LogM.logWarning(TAG, "init animate is in home page. isNeedInit " + needInit);
                MapHelper.getInstance().animateCameraWithCallback(cameraUpdate, 10L, cameraCallback);
            } else {
                LogM.logWarning(TAG, "init animate is not in home page. isNeedInit " + needInit);
            }
        }
        TravelMapHelper.getInstance().showPinView(this, mapPadding);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback must exist before setupMapView animates. setupMapView(144, false) runs
        // while needInit is still true, so the camera jumps straight to the last fix. The travel
        // manager gets its service URL before any query in this class runs.
        cameraCallback = new HWMap.CancelableCallback() {
            @Override
            public void onCancel() {
                // No need to deal with
            }

            @Override
            public void onFinish() {
                TravelMapHelper.getInstance().updatePoiTitleColors();
            }
        };
        setupMapView(144, false);
        PoiModuleService.getInstance().reset();
        TravelMapHelper.getInstance().setMap(MapHelper.getInstance().getHuaweiMap());
        TravelUtil.configureTravelManager(MapHttpClient.getTravelUrl());
    }

    @Override
    public void onDestroy() {
        // Removes the location-ready observer that onResume may have added before calling super.
        // It then clears map drawings, hides the container, detaches from TravelMapHelper and the
        // account refresh listener, empties the scroll tips and drops the jumper, callback and
        // binding.
        LocationSourceHandler.getLocationReady().removeObservers(this);
        super.onDestroy();
        LogM.logWarning(TAG, "onDestroy");
        TravelMapHelper.getInstance().clearRecommendSpotPois();
        TravelMapHelper.getInstance().clearCarPois();
        ContainerManager.getInstance().hideContainer();
        TravelMapHelper.getInstance().releaseFragment();
        AccountFactory.getAccountApi().setOnAccountRefreshListener(null);
        MapUIController.getInstance().setTravelScrollTips(new ArrayList<>());
        homeMenuJumper = null;
        cameraCallback = null;
        binding = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are cleared and the adapter is dropped from the view model, so objects that
        // outlive the view no longer point back at it.
        Optional.ofNullable(menuAdapter).ifPresent(adapter -> clearMenuListener(adapter));
        Optional.ofNullable(travelViewModel).ifPresent(viewModel -> clearMenuAdapter(viewModel));
        LogM.logWarning(TAG, "onDestroyView");
        TravelMapHelper.getInstance().removeMapListener(this);

        Optional.ofNullable(MapUIProvider.getInstance().getMainBinding())
            .ifPresent(mainBinding -> clearPointListener(mainBinding));
        // The toolbar is hidden unless the page now on top is the mine page.
        if (!(PetalMapsUIHelper.INSTANCE
            .findCurrentFragment((PetalMapsActivity) getActivity()) instanceof TravelMineFragment)) {
            TravelNavUtil.setToolbarVisible(false, true);
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        if (shareViewModel != null) {
            // Marks the auto-jump as used, so updatePinTextOn never navigates on its own during a
            // later visit.
            shareViewModel.setAlreadyJump(true);
        }
        MapUIController.getInstance().setTravelBindPhoneListener(null);

        if (travelViewModel != null) {
            travelViewModel.voucherResponse.removeObservers(this);
            travelViewModel.voucherConfig.removeObservers(this);
            travelViewModel.travelCurrentOrder.removeObservers(this);
            travelViewModel.isShowMenu.removeObservers(this);
        }

        if (activityViewModel != null) {
            activityViewModel.getScreenDisplayStatus().removeObservers(this);
        }

        TravelNavUtil.setToolbarState(false);
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogM.logError(TAG, "onResume");
        // Runs before the pin is read again, so padding and the camera are laid out for the
        // current bar first.
        refreshPreOrderBar(false);
        pinView = TravelMapHelper.getInstance().getPinView();

        boolean isBack = MapSharedPreUtil.getBoolean("back_to_home_page", false, getContext());
        // A first entry, or the back-to-home preference flag, triggers location setup. The flag is
        // cleared so it fires only once.
        if (needInit || isBack) {
            needInit = false;
            MapSharedPreUtil.putBoolean("back_to_home_page", false, getContext());
            // With location ready, the point is set up now. Otherwise the camera target becomes
            // the point only when neither coordinate equals 0.0, and setup waits for the
            // location-ready observer.
            if (LocationSourceHandler.getLocationReady().getValue()) {
                initMyLocation();
            } else {
                CameraPosition cameraPosition = MapHelper.getInstance().getCameraPosition();
                if (cameraPosition != null && cameraPosition.target != null) {
                    if (!TravelUtil.isDoubleEqual(latitude, 0.0d) && !TravelUtil.isDoubleEqual(longitude, 0.0d)) {
                        latitude = cameraPosition.target.latitude;
                        longitude = cameraPosition.target.longitude;
                        LogM.logWarning(TAG, "Initialize the starting point location");
                    }
                }
                LocationSourceHandler.getLocationReady().observe(this, this::onLocationResult);
                queryCouponTicket();
            }
        } else {
            // When returning, the stored name is shown again, spots are redrawn at zoom 13.1 or
            // more, and cars are redrawn while this page is on top. A null pin returns early,
            // which also skips the order query and the recall dialog below.
            SpannableStringBuilder positionText = buildFormPositionText(pinText);
            if (binding != null) {
                binding.licenseLayout.setText(positionText);
            }
            if (zoom >= 13.1f) {
                refreshRecommendOnMap();
            }
            if (isInHomePage()) {
                TravelMapHelper.getInstance().addCarsToMap(carList);
            }
            if (pinView == null) {
                LogM.logWarning(TAG, "mTravelPinView is null");
                return;
            }
            if (!skipPinJump) {
                pinView.startJumpAnimation(new TravelPinView.OnPinAnimationListener() {
                    @Override
                    public void onAnimationFinished() {
                        if (pinView != null) {
                            pinView.expand(pinText, null);
                            // After the jump the location status goes back to DEFAULT unless it is
                            // ERROR.
                            if (MapUIController.getInstance().getLocationStatus() != MapLocationStatus.ERROR) {
                                LocationHelper.getInstance4().setLocationStatus(MapLocationStatus.DEFAULT);
                            }
                        }
                    }
                });
            }
            skipPinJump = false;
            needInit = false;
        }
        if (!navigatingToSite) {
            travelViewModel.queryCurrentOrder();
        }
        navigatingToSite = false;
        // Registered again on every resume, since onDestroyView clears the map view's listener.
        setSelectPointListener();

        // Show the pending recall dialog
        if (shareViewModel != null && getActivity() != null) {
            PetalMapsActivity activity = (PetalMapsActivity) getActivity();
            // The recall info is a triple: show flag, recall flag and the link to reopen. It is
            // cleared before the dialog opens, so the dialog appears once.
            if (shareViewModel.getNeedRecallInfo() != null
                && shareViewModel.getNeedRecallInfo().getFirst()) {
                boolean isRecall = shareViewModel.getNeedRecallInfo().getSecond();
                LinkTravelRouteOptions linkOptions = shareViewModel.getNeedRecallInfo().getThird();
                shareViewModel.setNeedRecallInfo(null);
                LogM.logWarning(TAG, "need to show recall window");
                TravelDialogUtil.showRecallDialog(getActivity(), isRecall,
                    () -> openRouteRecall(isRecall, activity, linkOptions));
            }
        }
    }

    private void openRouteRecall(boolean isRecall, PetalMapsActivity activity, LinkTravelRouteOptions linkOptions) {
        // A recall first clears the booked time and resets the picker, then the stored link is
        // opened from the main activity.
        if (isRecall) {
            shareViewModel.clearBookTime();
            TravelTimePicker.INSTANCE.resetState();
        }
        TravelDeepLinkJumper jumper = new TravelDeepLinkJumper(activity);
        jumper.jumpToLink(linkOptions);
    }

    @Override
    public void onStop() {
        // Hides spots, cars and the pin while another page is on top, and keeps the zoom so later
        // camera moves reuse it.
        super.onStop();
        LogM.logWarning(TAG, "onStop");
        TravelMapHelper.getInstance().clearRecommendSpotPois();
        TravelMapHelper.getInstance().clearCarPois();
        TravelMapHelper.getInstance().setPinViewVisible(false);
        zoom = MapHelper.getInstance().getZoom();
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    // Listens for touches on the map to drive the pin and the adsorption handling
    public final void setSelectPointListener() {
        // Does nothing when the main binding is not available yet; onResume tries again on the
        // next resume.
        if (MapUIProvider.getInstance().getMainBinding() == null) {
            return;
        }
        MapUIProvider.getInstance().getMainBinding().mapView.setSelectPointListener(event -> onPinTouch(event));
    }

    public final void setCustomPoiListener() {
        // Only custom POIs whose string tag is in recommendIds react, so any other custom POI is
        // ignored. A click sets touchPoint so the next camera idle is skipped. It then moves the
        // camera to the spot over 200 ms, takes the spot's title as the point, and records source,
        // name, id and city name.
        if (MapHelper.getInstance().getHuaweiMap() == null) {
            return;
        }
        MapHelper.getInstance().getHuaweiMap().setOnCustomPoiClickListener(new HWMap.OnCustomPoiClickListener() {
            @Override
            public void onCustomPoiClick(CustomPoi customPoi) {
                LogM.logError(TAG, "onCustomPoiClick: " + customPoi.getTag());
                if (customPoi.getTag() == null || !(customPoi.getTag() instanceof String)) {
                    return;
                }
                if (!recommendIds.contains((String) customPoi.getTag())) {
                    return;
                }
                if (pinView != null) {
                    pinView.collapse();
                }
                touchPoint = true;
                if (isInHomePage()) {
                    LogM.logWarning(TAG, "custom click animate is in home page");
                    MapHelper.getInstance().animateCameraWithCallback(
                        CameraUpdateFactory.newLatLng(customPoi.getPosition()), 200L, cameraCallback);
                } else {
                    LogM.logWarning(TAG, "custom click animate is not in home page");
                }
                SpannableStringBuilder positionText = buildFormPositionText(customPoi.getTitle());
                latitude = customPoi.getPosition().latitude;
                longitude = customPoi.getPosition().longitude;
                if (binding != null) {
                    binding.licenseLayout.setText(positionText);
                }
                pinText = customPoi.getTitle();
                if (pinView == null) {
                    return;
                }
                pinView.startJumpAnimation(new TravelPinView.OnPinAnimationListener() {
                    @Override
                    public void onAnimationFinished() {
                        if (pinView != null) {
                            pinView.expand(pinText, null);
                        }
                    }
                });
                Site startSite = shareViewModel.getStartSite();
                startSite.setSourceType("get_pick_up_point_by_click_map_point");
                startSite.setName(pinText);
                String poiId = "";
                if (customPoi.getTag() instanceof String) {
                    poiId = (String) customPoi.getTag();
                    startSite.setSiteId(poiId);
                }
                // Searches every spot and keeps the city name of the matching id; with no match,
                // the earlier city name stays.
                for (int i = 0; i < recommendSpots.size(); i++) {
                    RecommendSpots item = recommendSpots.get(i);
                    if (item == null || item.getId() == null) {
                        continue;
                    }
                    if (item.getId().equals(poiId)) {
                        shareViewModel.setRecommendCityName(item.getCityName());
                    }
                }
            }
        });
    }

    @Override
    public void onMapZoomChanged(LatLng latLng, float zoomLevel) {
        if (touchPoint || needInit) {
            LogM.logWarning(TAG, "touchPoint");
            touchPoint = false;
            return;
        }
        zoom = zoomLevel;
        cameraIdle = true;
        // Example: a move with reason 3 after a previous 3, while the status was not DEFAULT, runs
        // nothing here.
        if (previousMoveReason != moveReason || previousMoveReason != 3
            || cameraLocationStatus == MapLocationStatus.DEFAULT) {
            canRequest = fingerLifted;
            LogM.logWarning(TAG, "onCameraIdle canGoRequest=" + canRequest);
            if (canRequest) {
                handleMoveEnding();
                previousMoveReason = moveReason;
            } else if (needLocationReset) {
                LocationHelper.getInstance4().setLocationStatus(MapLocationStatus.DEFAULT);
                needLocationReset = false;
            } else {
                handleMoveEnding();
                previousMoveReason = moveReason;
            }
            checkPhoneBind("");
        }
    }

    public final void queryCouponTicket() {
        // Asks the portal config for couponTicket. The JSON value maps channel keys to objects
        // with icon and url, and a matching entry shows a toolbar card.
        PortalConfigRequest request = new PortalConfigRequest();
        request.setSubType("couponTicket");
        request.setName("couponTicket");
        TravelManager.getInstance().getPortalConfig(request, new DefaultObserver<TravelBaseResp<TravelConfig>>() {
            @Override
            public void onSuccess(TravelBaseResp<TravelConfig> response) {
                String needKey = "";
                if (response == null) {
                    return;
                }
                try {
                    String strResult = Optional.ofNullable(response.getData())
                        .map(TravelConfig::getJsonValue).orElse("");
                    if (!TextUtils.isEmpty(strResult)) {
                        JsonObject channelConfig = GsonUtil.fromJson(strResult, JsonObject.class);
                        if (channelConfig != null) {
                            String channelID = CommonParamsUtil.getChannelId();
                            Set<String> keys = channelConfig.keySet();
                            if (!TextUtils.isEmpty(channelID) && keys != null) {
                                // Every key contained in the channel id matches, and the last one
                                // in the object's key order wins. Example: channel id abc12 with
                                // keys ab and other gives ab. A channel id that matches no key
                                // falls back to other when it is present.
                                for (String key : keys) {
                                    if (channelID.contains(key)) {
                                        needKey = key;
                                    }
                                }
                            }
                            if (TextUtils.isEmpty(needKey) && channelConfig.has("other")) {
                                needKey = "other";
                            }
                            if (!TextUtils.isEmpty(needKey)) {
                                String iconUrl = getJsonNestedString(channelConfig, needKey, "icon");
                                String allUrl = getJsonNestedString(channelConfig, needKey, "url");
                                // The card appears only when both icon and url are non-empty;
                                // otherwise the toolbar is left unchanged.
                                if (!TextUtils.isEmpty(iconUrl) && !TextUtils.isEmpty(allUrl)) {
                                    MapUIController.getInstance().setToolbarCard(true,
                                        iconUrl, allUrl);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any parse error, including a key whose value is not an object, is only
                    // logged.
                    LogM.logWarning(TAG, "getCouponTicket::error" + e.getMessage());
                }
            }

            @Override
            public void onFailure(int code, @NonNull ResponseData data, String errorDesc) {
                LogM.logWarning(TAG, "getCouponTicket::" + data.getReturnCode() + "message::" + errorDesc);
            }
        });

    }

    public final String getJsonNestedString(JsonObject json, String key, String subKey) {
        // Returns the subKey string under key, or an empty string when either level is missing.
        JsonElement elem = json.get(key);
        if (elem != null && elem.getAsJsonObject() != null) {
                JsonObject nestedObj = elem.getAsJsonObject();
                if (nestedObj != null && nestedObj.get(subKey) != null) {
                    return nestedObj.get(subKey).getAsString();
                }
            }
        return "";
    }

    public final void savePushToken() {
        // Skipped without a channel id or a push token. It sends the token with the account token
        // and uid, the channel id as area, and a notify flag of 1 or 0 from the notification
        // setting.
        String channelID = CommonParamsUtil.getChannelId();
        if (TextUtils.isEmpty(channelID)) {
            return;
        }
        if (TextUtils.isEmpty(MessageNotifyUtils.getNotifyMessage())) {
            LogM.logWarning(TAG, "getApiSavePushToken pushToken is empity");
            return;
        }
        SavePushTokenRequest request = new SavePushTokenRequest();
        request.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
        request.setArea(channelID);
        request.setDeviceType("hilives");
        request.setPushType("Android");
        request.setUid(AccountFactory.getAccountApi().getUid());
        request.setUuid(SettingUtil.getInstance().getPendingSettings());
        String pushNotifyFlag = MessageNotifyUtils.isNotifyEnabled() ? "1" : "0";
        request.setPushNotifyFlag(pushNotifyFlag);
        request.setPushToken(MessageNotifyUtils.getNotifyMessage());
        TravelManager.getInstance().savePushToken(request, new DefaultObserver<TravelBaseResp>() {
            @Override
            public void onSuccess(TravelBaseResp response) {
                LogM.logWarning(TAG, "getApiSavePushToken::onSuccess");
            }

            @Override
            public void onFailure(int code, @NonNull ResponseData data, String errorDesc) {
                LogM.logWarning(TAG, "getApiSavePushToken::code" + code + ">>" + errorDesc);
            }
        });
    }

    public final void showPreOrderTimePicker() {
        // A missing time counts as 0, and the picker is told whether no time is set yet, meaning
        // zero or less.
        long preOrderTime = Optional.ofNullable(shareViewModel).map(TravelShareViewModel::getPreOrderTime)
            .map(ObservableField::get).orElse(0L);
        TravelTimePicker.TimePickerListener listener = new TravelTimePicker.TimePickerListener() {
            @Override
            public void onTimePicked(long timeStamp, @NonNull String timeContent) {
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                map.put("page_name", "\u9996\u9875");
                map.put("time", TravelBIReportUtil.getElapsedMinutes(timeStamp));
                TravelBIReportUtil.reportEventWithParams("hilive_set_time", map);
                if (shareViewModel != null) {
                    shareViewModel.getPreOrderTime().set(timeStamp);
                    shareViewModel.getPreOrderTimeContent().set(timeContent);
                }
                // A picked time is reported, stored with its display text, and the bar is
                // recomputed, which shows the pre-order bar and adds 32 dp of padding.
                refreshPreOrderBar(true);
            }
        };
        TravelTimePicker.INSTANCE.attach(listener, preOrderTime <= 0).showDialog(getContext());
    }

    public void handleRouteDataIntent() {
        // Consumes the scene and the site once: RouteDataManager is reset right afterwards, so a
        // later initView does not apply them again.
        String scene = RouteDataManager.getInstance().getCurrentScene();
        if (!TextUtils.isEmpty(scene)) {
            handleRouteData(scene, RouteDataManager.getInstance());
            RouteDataManager.getInstance().reset();
        }
    }

    public void handleRouteData(String scene, @Nullable RouteDataManager data) {
        // Does nothing when no from site is stored.
        Optional.ofNullable(data).map(RouteDataManager::getFromSite).ifPresent(site -> onSiteSelected(scene, site));
    }

    public void setSpotFromMove(boolean spotFromMove) {
        this.spotFromMove = spotFromMove;
    }

    public static void setSwitchState(String state) {
        switchState = state;
    }

    @Override
    public void initData() {
        switchOn = SWITCH_STATE_ON.equals(switchState);
        setCustomPoiListener();
        updateNavBar();
        shareViewModel.getScrollTips(true);
        // Every call from this listener only runs the phone check, since the empty address never
        // navigates.
        MapUIController.getInstance().setTravelBindPhoneListener(() -> {
            checkPhoneBind("");
        });
        initAdapters();
    }

    /**
     * Binding target for the layout's click handlers. The plain taps forward to the fragment's
     * private methods.
     */
    public class UIListener {
        public void onServiceClick() {
            TravelFragment.this.onServiceClick();
        }

        public void onReceiptClick() {
            TravelFragment.this.onReceiptClick();
        }

        public void onWelfareClick() {
            TravelFragment.this.onWelfareClick();
        }

        public void onOrderListClick() {
            TravelFragment.this.onOrderListClick();
        }

        public void onFromAddressClick() {
            // Reports the tap, then opens start-site search directly once the phone check has run.
            // Otherwise it runs the check with fromAddress, which continues to search unless a
            // bind dialog is needed.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("type", "\u641c\u7d22\u4e0a\u8f66\u70b9");
            TravelBIReportUtil.reportEventWithParamsOnce("hilive_homepage_search_bar_click", map);
            LogM.logWarning(TAG, "clickFromAddress");
            if (phoneBindShown) {
                navigateSelectSite(TravelNavUtil.PageName.searchInRoute,
                    "TRAVEL_SELECT_FROM_SITE");
            } else {
                checkPhoneBind("fromAddress");
            }
        }

        public void onToAddressClick() {
            // Same flow as the from-address tap, ending in destination search with the
            // TRAVEL_SELECT_TO_SITE scene.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("type", "\u641c\u7d22\u4e0b\u8f66\u70b9");
            TravelBIReportUtil.reportEventWithParamsOnce("hilive_homepage_search_bar_click", map);
            LogM.logWarning(TAG, "clickToAddress");
            if (phoneBindShown) {
                navigateSelectSite(TravelNavUtil.PageName.searchInRoute,
                    "TRAVEL_SELECT_TO_SITE");
            } else {
                checkPhoneBind("toAddress");
            }
        }

        public void onVoucherClick() {
            LogM.logWarning(TAG, "clickVoucher");
            Optional.ofNullable(getActivity()).ifPresent(activity -> onCouponClick(activity));
        }

        private void onCouponClick(FragmentActivity activity) {
            // Reports the header text with the tap. With a valid voucher shown, the tap behaves
            // like the destination tap; otherwise it opens the coupon page.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("page_name", "\u9996\u9875");
            if (binding != null) {
                map.put("button_text", binding.uuidText.getText().toString());
            }
            TravelBIReportUtil.reportEventWithParams("hilive_get_coupon_now_click", map);
            if (hasVoucher) {
                onToAddressClick();
            } else {
                TravelH5Fragment.openInActivity(activity, TravelH5Util.getTravelH5Url());
            }
        }

        public void onPreOrderClick() {
            showPreOrderTimePicker();
        }

    }
}
