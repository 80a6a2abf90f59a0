/*
 * Runs the screen shown while a ride order waits for a driver, and lets the user add more car
 * types to that order once it is at least ten seconds old. onPreCreate fills the view-model fields
 * that every later callback dereferences. The order detail comes from the activity-scoped
 * PickupViewModel. Titles and subtitles are written into the fragment-scoped DispatchingViewModel,
 * which the layout binds. Append state lives in TravelAppendCarsViewModel.isInAppendStatus, and
 * its observers drive map padding, titles and the bottom panel. Cancellation goes from the dialog
 * through cancelOrderAuto to the cancelStatus observer, while a cancelled detail arriving from
 * elsewhere triggers a one-time report and navigation back.
 */
package com.huawei.petal.ride.travel.pickup.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SharedPreUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.manager.ScrollHelper;
import com.huawei.maps.businessbase.model.DataBindingConfig;
import com.huawei.maps.businessbase.model.LinkTravelRouteOptions;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.ui.DataBindingFragment;
import com.huawei.maps.businessbase.utils.AppLinkType;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.maps.commonui.model.ScreenDisplayStatus;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.view.dialog.MapAlertDialog;
import com.huawei.maps.commonui.view.slideview.SlideView;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.maps.travel.init.constant.TravelServiceType;
import com.huawei.maps.travel.init.request.CommonEstimateOrderDto;
import com.huawei.maps.travel.init.response.bean.CurrentOrder;
import com.huawei.maps.travel.init.response.bean.OrderDetail;
import com.huawei.maps.travel.init.response.bean.PlatformCarInfo;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.FragmentPickupDispatchingBinding;
import com.huawei.petal.ride.databinding.LayoutTravelCarSelectBinding;
import com.huawei.petal.ride.databinding.OfflineDialogDeletingBinding;
import com.huawei.petal.ride.databinding.TravelCarModelBottomBinding;
import com.huawei.petal.ride.map.MapUIController;
import com.huawei.petal.ride.travel.estimate.EstimateViewModel;
import com.huawei.petal.ride.travel.model.TravelCurrentOrder;
import com.huawei.petal.ride.travel.order.bean.OrderDetailParams;
import com.huawei.petal.ride.travel.order.fragment.TravelOrderDetailFragment;
import com.huawei.petal.ride.travel.pickup.adapter.DispatchingAppendSelectedAdapter;
import com.huawei.petal.ride.travel.pickup.viewmodel.DispatchingViewModel;
import com.huawei.petal.ride.travel.pickup.viewmodel.PickupViewModel;
import com.huawei.petal.ride.travel.report.TravelBIReportUtil;
import com.huawei.petal.ride.travel.util.OrderDetailUtil;
import com.huawei.petal.ride.travel.util.TravelDialogUtil;
import com.huawei.petal.ride.travel.util.TravelMapHelper;
import com.huawei.petal.ride.travel.util.TravelNavUtil;
import com.huawei.petal.ride.travel.util.TravelSimpleFunKt;
import com.huawei.petal.ride.travel.util.TravelStringUtil;
import com.huawei.petal.ride.travel.util.TravelUtil;
import com.huawei.petal.ride.travel.viewmodel.TravelShareViewModel;
import com.huawei.petal.ride.travel.viewmodel.makrorder.TravelAppendCarsViewModel;
import com.huawei.petal.ride.travel.viewmodel.makrorder.TravelMakeOrderViewModel;
import com.huawei.petal.ride.viewmode.ActivityViewModel;
import com.huawei.petal.ride.widget.TravelCartsView;
import com.huawei.secure.android.common.intent.SafeBundle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.text.StringsKt;

/**
 * Dispatching order fragment
 */
public class DispatchingFragment extends DataBindingFragment<FragmentPickupDispatchingBinding> {
    private static final String TAG = "DispatchingFragment";

    /**
     * Ten seconds, used twice: as the minimum order age before appending is offered, and as the
     * length of the countdown started for younger orders.
     */
    private static final long MAX_WAITING_FOR_APPEND_TIME = 10000L;

    public PickupViewModel pickupViewModel;

    public DispatchingViewModel dispatchingViewModel;

    public TravelAppendCarsViewModel appendCarsViewModel;

    public TravelShareViewModel shareViewModel;

    public SlideView slideView;

    /**
     * Wall-clock milliseconds taken in initData. While it is still 0, the ten-minute auto-cancel
     * check in onOrderDetailChanged cannot fire.
     */
    public long dispatchStartTime;

    /**
     * Last status code received while dispatching, avoids repeating the same toast.
     */
    public int lastStatus = 0;

    /**
     * Whether cancel is handled, reset when the view is destroyed.
     */
    public boolean cancelHandled = false;

    /**
     * Last screen status seen. It is null until the first emission, and that first emission is
     * only recorded and does not redraw the route.
     */
    public ScreenDisplayStatus displayStatus;

    /**
     * At most one pending append countdown. Any old timer is cancelled before a new one is made,
     * and onDestroyView cancels it too.
     */
    public CountDownTimer appendTimer = null;

    /**
     * Local copy of the order detail, replaced on every onOrderDetailChanged. It may be null, so
     * readers reach the order type through Optional and fall back to "".
     */
    public OrderDetail orderDetail = null;

    public boolean detailExpanded = false;

    /**
     * Bottom panel binding taken from MapUIController's other-view root in initData. It stays null
     * when no such root exists.
     */
    public TravelCarModelBottomBinding carModelBottomBinding = null;

    /**
     * Set by showLoadingDialog(true). Dismissing the dialog leaves this reference in place.
     */
    public MapAlertDialog loadingDialog = null;

    /**
     * Get fragment instance.
     *
     * @return fragment instance.
     */
    public static DispatchingFragment newInstance() {
        DispatchingFragment fragment = new DispatchingFragment();
        // An empty Bundle means getArguments() returns non-null for code that reads arguments
        // later.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onUiModeChanged(boolean isDark) {
        super.onUiModeChanged(isDark);
        // Only takes effect once initData has found a bottom panel; before that the Optional is
        // empty and nothing happens.
        Optional.ofNullable(carModelBottomBinding)
            .ifPresent(bottomBinding -> setBottomExpanded(isDark, bottomBinding));

        TravelMapHelper.getInstance().runWhenMapReady(() -> { });
    }

    /**
     * Only passes the theme flag on to the bottom panel binding.
     */
    private static void setBottomExpanded(boolean isDark, TravelCarModelBottomBinding bottomBinding) {
        bottomBinding.setDarkMode(isDark);
    }

    @Override
    public void initView() {
        // The detail is taken before refreshCarTitle because isPreOrder reads this field to choose
        // between the pre-order and immediate titles.
        orderDetail = pickupViewModel.getOrderDetail();
        refreshCarTitle();
        dispatchingViewModel.queryCurrentOrder();
        // When not yet appending, the append check runs with isOpenHeart=true, so a too-young
        // order gets a countdown. Otherwise the append list is fetched again for the current
        // detail.
        if (appendCarsViewModel != null && !Boolean.TRUE.equals(appendCarsViewModel.isInAppendStatus().getValue())) {
            tryAppendCars(true);
        } else {
            LogM.logInfo(TAG, "initData get append cars list");
            appendCarsViewModel.getAppendCarList(orderDetail);
        }
    }

    @Override
    public void initData() {
        applyBottomPadding(binding);

        slideView = binding.slideView;
        binding.setAppendCarsViewModel(appendCarsViewModel);

        if (MapUIController.getInstance().getOtherViewRoot() != null) {
            // The other-view root is cast to the bottom car-model panel binding. The panel starts
            // collapsed with its called text hidden, and it is bound to the append view model.
            carModelBottomBinding = (TravelCarModelBottomBinding) MapUIController.getInstance()
                .getOtherViewRoot();
            if (carModelBottomBinding == null) {
                return;
            }
            carModelBottomBinding.setExpanded(false);
            carModelBottomBinding.calledText.setVisibility(View.GONE);
            appendCarsViewModel.setInAppendPage(true);
            carModelBottomBinding.setMakeOrderViewModel(appendCarsViewModel);
            // The action button reports the selected cars, if any, and then sends the append
            // request whether or not anything was selected.
            carModelBottomBinding.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A missing view model or an unset LiveData gives null, and that skips the
                    // report.
                    List<PlatformCarInfo> selectedList = Optional.ofNullable(appendCarsViewModel)
                        .map(TravelMakeOrderViewModel::getSelectList)
                        .map(LiveData::getValue)
                        .orElse(null);
                    if (!ValidateUtil.isEmptyCollection(selectedList)) {
                        // Names are platform plus car type, each followed by a comma, and the last
                        // comma is stripped. For example A+Eco and B+XL give "AEco,BXL," which
                        // becomes "AEco,BXL".
                        final StringBuilder carName = new StringBuilder();
                        selectedList.forEach(carInfo -> {
                            carName.append(carInfo.getPlatformName());
                            carName.append(carInfo.getCarTypeName());
                            carName.append(",");
                        });

                        LinkedHashMap<String, String> map = new LinkedHashMap<>();
                        map.put("car_partner", StringsKt.removeSuffix(carName.toString(), ","));
                        TravelBIReportUtil.reportEventWithParams("hilive_add_more_partner_model", map);
                    }
                    appendCarsViewModel.callAppendCars(orderDetail);
                }
            });
        }

        // The carts view may not have an inner binding yet; in that case the car list listener is
        // not installed.
        Optional.ofNullable(binding.cartsView.getBinding())
            .ifPresent(carSelectBinding -> initCarSelectList(carSelectBinding));
        observeScreenStatus();

        // The scroll helper is reset before refreshMapPadding applies heights for the current
        // append state.
        MapUIController.getInstance().resetScrollHelper();
        refreshMapPadding();

        // Start of dispatching, used for the max wait time check
        dispatchStartTime = System.currentTimeMillis();

        // Show order route after created
        drawRouteFromDetail();

        initAppendAdapter();
    }

    /**
     * Bound to the view lifecycle owner, so this observer ends with the view and onDestroyView
     * does not need to remove it.
     */
    public final void observeScreenStatus() {
        ActivityViewModel activityViewModel = getActivityViewModel(ActivityViewModel.class);
        activityViewModel.getScreenDisplayStatus().observe(getViewLifecycleOwner(), this::onScreenStatusChanged);
    }

    private void onScreenStatusChanged(ScreenDisplayStatus status) {
        // The first status is only stored. Later, a change from one status to a different one
        // redraws the start and end markers, and the same status arriving again does nothing.
        if (displayStatus == null) {
            displayStatus = status;
            return;
        }

        if (displayStatus == status) {
            return;
        }
        drawRouteFromDetail();
        displayStatus = status;
    }

    /**
     * Appending (true) enables the other view, hides the scroll panel over 500 ms and locks
     * scrolling. false collapses the panel and unlocks scrolling. INVISIBLE keeps the slide view's
     * space in the layout, while VISIBLE shows it again.
     */
    public final void updateAppendLayout(boolean isAppend) {
        MapUIController.getInstance().setOtherViewEnabled(isAppend);
        if (isAppend) {
            ScrollHelper.getInstance().exitWithDuration(500);
        } else {
            ScrollHelper.getInstance().collapseWithDuration(500);
        }

        ScrollHelper.getInstance().setEnable(!isAppend);

        if (binding != null) {
            binding.slideView.setVisibility(isAppend ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private static void updateMapLayout(boolean isAppending) {
        // The panel height is 152 dp while appending and 258 dp otherwise, converted to pixels.
        // The same pixel value sets the scroll height, the map's bottom margin and the slide
        // height.
        int screenHeight = HwMapDisplayUtil.dpToPx(CommonUtil.getContext(), isAppending ? 152.0F : 258.0F);
        ScrollHelper.getInstance().show(!isAppending, screenHeight);
        MapUIController.getInstance().adjustBottomMargins(screenHeight);
        MapUIController.getInstance().setSlideHeight(screenHeight);
        // Appending also hides the scroll panel, allows scrolling and disables the other view,
        // matching the state set by the non-empty model-list observer.
        if (isAppending) {
            ScrollHelper.getInstance().exitWithDuration(500);
            ScrollHelper.getInstance().setSupportScroll(true);
            MapUIController.getInstance().setOtherViewEnabled(false);
        }
    }

    /**
     * isOpenHeart=true, used only by initView, may start a countdown. The observers pass false,
     * which only re-checks the order age. Nothing happens if the view model is missing, if append
     * status is already true, or if the order type is limited.
     */
    public final void tryAppendCars(boolean isOpenHeart) {
        if (appendCarsViewModel == null
            || Boolean.TRUE.equals(appendCarsViewModel.isInAppendStatus().getValue())) {
            return;
        }

        String orderType = Optional.ofNullable(orderDetail)
            .map(OrderDetail::getOrder)
            .map(OrderDetail.OrderDTO::getOrderType)
            .orElse("");
        if (TravelUtil.isAppendLimited(orderType)) {
            LogM.logInfo(TAG, "order is limited to append");
            return;
        }
        // For an order at least ten seconds old, append status is entered at once if the order is
        // still current, and any pending countdown is dropped. postValue delivers the change to
        // the isInAppendStatus observer later, on the main thread.
        if (isCreateTimeElapsed(orderDetail)) {
            if (dispatchingViewModel != null && dispatchingViewModel.isCurrentOrder()) {
                if (appendTimer != null) {
                    appendTimer.cancel();
                    appendTimer = null;
                }
                appendCarsViewModel.isInAppendStatus().postValue(true);
                LogM.logInfo(TAG, "checkOrderCreateTime in currentOrder");
                appendCarsViewModel.getAppendCarList(orderDetail);
            } else {
                LogM.logInfo(TAG, "no current order to append");
            }
        } else if (isOpenHeart) {
            if (appendTimer != null) {
                appendTimer.cancel();
                appendTimer = null;
            }
            // The countdown always runs a full ten seconds from now, not the time remaining. An
            // order created 3 s ago is checked at about 13 s after creation, and onFinish checks
            // again that the order is still current.
            appendTimer = new CountDownTimer(MAX_WAITING_FOR_APPEND_TIME, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if (dispatchingViewModel != null && dispatchingViewModel.isCurrentOrder()) {
                        appendCarsViewModel.isInAppendStatus().postValue(true);
                        LogM.logInfo(TAG, "appendTimer on finish");
                        appendCarsViewModel.getAppendCarList(orderDetail);
                    } else {
                        LogM.logInfo(TAG, "no current order to append by timer");
                    }
                }
            };
            appendTimer.start();
        }
    }

    /**
     * Returns false for a null detail, a missing order or an unset createTime of 0. For example,
     * created at t and checked at t+12000 gives 12000 ≥ 10000, which is true.
     */
    public final boolean isCreateTimeElapsed(OrderDetail detail) {
        if (detail == null || detail.getOrder() == null) {
            return false;
        }
        long orderCreated = detail.getOrder().getCreateTime();
        long now = System.currentTimeMillis();
        return orderCreated != 0 && now - orderCreated >= MAX_WAITING_FOR_APPEND_TIME;
    }

    public final void showLoadingDialog(boolean showLoading) {
        // Nothing happens while the fragment is detached, because both the inflater and the dialog
        // builder need a context.
        if (getActivity() == null || getContext() == null) {
            return;
        }

        if (showLoading) {
            // A fresh loading view is inflated each time. This local binding hides the fragment's
            // binding field inside this block.
            OfflineDialogDeletingBinding binding = OfflineDialogDeletingBinding.inflate(
                LayoutInflater.from(getContext()));
            binding.deletingText.setText(CommonUtil.getString2(R.string.navi_loading_data));
            // darkMode is the inherited theme flag, so the loading text follows the current UI
            // mode.
            binding.setDeleting(darkMode);
            loadingDialog = new MapAlertDialog.Builder(getActivity())
                .setView(binding.getRoot())
                .setCancelable(false)
                .showDialog();
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    public final void initAppendAdapter() {
        DispatchingAppendSelectedAdapter appendSelectedAdapter = new DispatchingAppendSelectedAdapter();
        // setValue publishes the adapter synchronously, which LiveData allows only on the main
        // thread.
        appendCarsViewModel.getSelectAdapter().setValue(appendSelectedAdapter);
    }

    public final void refreshMapPadding() {
        String orderType =  Optional.ofNullable(orderDetail)
            .map(OrderDetail::getOrder)
            .map(OrderDetail.OrderDTO::getOrderType)
            .orElse("");
        // Limited order types always get the non-append layout. The flag is computed on the
        // calling thread, and the views are changed on the main thread.
        boolean isAppending = isInAppendStatus() && !TravelUtil.isAppendLimited(orderType);
        ExecutorUtils.runOnMain(() -> updateMapLayout(isAppending));
    }

    /**
     * A missing view model or an unset value counts as false.
     */
    public final boolean isInAppendStatus() {
        return Optional.ofNullable(appendCarsViewModel)
            .map(TravelAppendCarsViewModel::isInAppendStatus)
            .map(LiveData::getValue)
            .orElse(Boolean.FALSE);
    }

    /**
     * The order type from the detail decides first. If it is empty, the shared view model's
     * pre-order flag stands in for it, so with no detail yet but a pre-order flag set, the method
     * still returns true.
     */
    public final boolean isPreOrder() {
        String orderType = Optional.ofNullable(orderDetail)
            .map(OrderDetail::getOrder)
            .map(OrderDetail.OrderDTO::getOrderType)
            .orElse("");
        if (TextUtils.isEmpty(orderType) && shareViewModel != null) {
            orderType = shareViewModel.isPreOrder() ? TravelServiceType.PRE_ORDER.getCode() : "";
        }

        return TextUtils.equals(TravelServiceType.PRE_ORDER.getCode(), orderType);
    }

    private void openOrderDetail(OrderDetail.OrderDTO order) {
        // The stack is popped back to the travel fragment, which is kept because of the false
        // argument. The order detail page then opens on top with the cancelled order's id and
        // statuses, and asks for activity data.
        TravelNavUtil.popBackStackTo(this, R.id.travelFragment, false);

        OrderDetailParams orderDetailParams = new OrderDetailParams();
        orderDetailParams.setOrderId(order.getOrderId());
        orderDetailParams.setOrderStatus(order.getOrderStatus());
        orderDetailParams.setPaymentStatus(order.getPaymentStatus());
        orderDetailParams.setTimeoutStatus(order.getTimeoutStatus());
        orderDetailParams.setNeedRequestActivity(true);
        TravelOrderDetailFragment.navigateToOrderDetail(this, orderDetailParams);
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        // The layout receives the dispatching view model as its viewModel variable and a new
        // ClickListener for the cancel and toggle buttons.
        return new DataBindingConfig(
            R.layout.fragment_pickup_dispatching,
            BR.viewModel,
            dispatchingViewModel)
            .addBindingParam(BR.clickListener, new ClickListener());
    }

    @Override
    public void onPreCreate() {
        // The pickup and share view models are activity-scoped and shared with other screens. The
        // dispatching and append view models live with this fragment.
        pickupViewModel = getActivityViewModel(PickupViewModel.class);
        shareViewModel = getActivityViewModel(TravelShareViewModel.class);
        dispatchingViewModel = getFragmentViewModel(DispatchingViewModel.class);
        appendCarsViewModel = getFragmentViewModel(TravelAppendCarsViewModel.class);
    }

    @Override
    public void onAfterBinding() {
        super.onAfterBinding();
        // Every new order detail goes through onOrderDetailChanged, which drives the cancellation,
        // timeout and append checks.
        pickupViewModel.getOrderDetailListener().observeInFragment(this, this::onOrderDetailChanged);
        Optional.ofNullable(dispatchingViewModel).ifPresent(viewModel -> observeDispatchingData(viewModel));
        Optional.ofNullable(appendCarsViewModel).ifPresent(viewModel -> observeAppendCars(viewModel));

        pickupViewModel.getStatusWhenDispatching().observeInFragment(this, this::handleStatusCode);
    }

    private void observeDispatchingData(DispatchingViewModel viewModel) {
        // These observers use the fragment, not the view, as lifecycle owner, which is why
        // onDestroyView removes them by hand.
        viewModel.getCancelStatus().observe(this, status -> onCancelStatusChanged(viewModel, status));

        // Each current-order result refreshes the subtitle and re-checks the append condition
        // without starting a countdown.
        viewModel.travelCurrentOrder.observe(this, travelCurrentOrder -> {
            refreshSubTitle(travelCurrentOrder);
            tryAppendCars(false);
        });
    }

    private void observeAppendCars(TravelAppendCarsViewModel viewModel) {
        // Entering append status refreshes the map padding and the title, and queries the current
        // order, whose result then rebuilds the subtitle through the travelCurrentOrder observer.
        // Leaving append status is only logged.
        viewModel.isInAppendStatus().observe(DispatchingFragment.this, isInAppend -> {
            viewModel.handleBottomBtnBg(darkMode);

            String orderType = Optional.ofNullable(orderDetail)
                .map(OrderDetail::getOrder)
                .map(OrderDetail.OrderDTO::getOrderType)
                .orElse("");
            if (isInAppend && !TravelUtil.isAppendLimited(orderType)) {
                refreshMapPadding();
                refreshCarTitle();
                dispatchingViewModel.queryCurrentOrder();
            } else {
                LogM.logInfo(TAG, "not in append status");
            }
        });
        viewModel.getModelList().observe(DispatchingFragment.this, list -> {
            // An empty list hides the append panel, locks scrolling, resets the dark flag and
            // turns the icon to 90 degrees, then applies the appending layout. A non-empty list
            // shows the slide view and panel and refreshes the selection.
            if (ValidateUtil.isEmptyCollection(list)) {
                LogM.logInfo(TAG, "no more append cars");
                MapUIController.getInstance().hideOtherView();
                ScrollHelper.getInstance().setSupportScroll(false);

                if (binding != null) {
                    binding.setDarkMode(false);
                    binding.closeIcon.setRotation(90.0f);
                }
                updateAppendLayout(true);
            } else {
                if (binding != null) {
                    binding.slideView.setVisibility(View.VISIBLE);
                }

                ScrollHelper.getInstance().setSupportScroll(true);
                MapUIController.getInstance().setOtherViewEnabled(false);
                MapUIController.getInstance().showOtherView();
                viewModel.handleSelectList();
            }
            // Either way the page is marked not loading (status 0), the call-loading dialog is
            // closed, and the current order is queried again.
            viewModel.getPageStatus().postValue(0);
            viewModel.isCallCalLoading().postValue(false);
            if (dispatchingViewModel != null) {
                dispatchingViewModel.queryCurrentOrder();
            }
        });

        // A new start or end site refetches the real append list for the stored detail.
        viewModel.getStartAndEndSite().observe(DispatchingFragment.this, initMap -> {
            viewModel.getRealAppendCarList(orderDetail);
        });
        // After an append call, the list and the current order are refreshed whatever the success
        // flag says.
        viewModel.getCallAppendStatus().observe(DispatchingFragment.this, isSuccess -> {
            viewModel.getRealAppendCarList(orderDetail);
            if (dispatchingViewModel != null) {
                dispatchingViewModel.queryCurrentOrder();
            }
        });
        viewModel.getPageStatus().observe(DispatchingFragment.this, status -> {
            // 0 clears and 1 sets the page-loading flag; any other value leaves the flag
            // unchanged.
            switch (status) {
                case 0:
                    viewModel.isPageLoading().postValue(false);
                    break;
                case 1:
                    viewModel.isPageLoading().postValue(true);
                    break;
                default:
                    break;
            }
        });

        // The call-loading flag opens or dismisses the blocking loading dialog.
        viewModel.isCallCalLoading().observe(DispatchingFragment.this, isLoading -> {
            showLoadingDialog(isLoading);
        });
    }

    /**
     * The detail is assumed non-null, but its order may be missing, in which case the status
     * becomes "".
     */
    private void onOrderDetailChanged(OrderDetail editedOrderDetail) {
        this.orderDetail = editedOrderDetail;
        refreshCarTitle();
        tryAppendCars(false);

        // Adjust order status when currentOrderDetail is updated
        String orderStatus = Optional.ofNullable(editedOrderDetail.getOrder())
            .map(OrderDetail.OrderDTO::getOrderStatus)
            .orElse("");
        // A cancellation the user did not make here is reported once. A refunding payment then
        // opens the order detail page. Otherwise recall info is stored for the travel screen and
        // the stack pops back to it.
        if ("canceled".equals(orderStatus) && !cancelHandled) {
            reportCancelByOthers();
            if ("refunding".equals(editedOrderDetail.getOrder().getPaymentStatus())) {
                Optional.ofNullable(editedOrderDetail.getOrder())
                    .ifPresent(order -> openOrderDetail(order));
            } else {
                if (shareViewModel != null && editedOrderDetail.getOrder() != null) {
                    OrderDetail.OrderDTO orderDTO = editedOrderDetail.getOrder();
                    LinkTravelRouteOptions linkTravelRouteOptions = new LinkTravelRouteOptions();
                    // Coordinates are joined as "lat,lng" text, for example 1.5 and 2.5 become
                    // "1.5,2.5".
                    linkTravelRouteOptions.setStartLocation(
                        orderDTO.getStartLat() + "," + orderDTO.getStartLng());
                    linkTravelRouteOptions.setStartName(orderDTO.getStartAddr());
                    linkTravelRouteOptions.setEndLocation(
                        orderDTO.getEndLat() + "," + orderDTO.getEndLng());
                    linkTravelRouteOptions.setEndName(orderDTO.getEndAddr());
                    linkTravelRouteOptions.setLinkType(AppLinkType.APP_LINK_TRAVEL_ROUTE);
                    // The triple carries the recall flag (true), the pre-order flag and the route
                    // options.
                    shareViewModel.setNeedRecallInfo(new Triple<>(
                        Boolean.TRUE,
                        isPreOrder(),
                        linkTravelRouteOptions));
                }
                TravelNavUtil.popBackStackTo(this, R.id.travelFragment, false);
            }
        } else if (dispatchStartTime > 0L && System.currentTimeMillis() - dispatchStartTime > 600000L) {
            LogM.logInfo(TAG, "over max wait time");

            // Cancel the order automatically if it is still only created
            if ("created".equals(orderStatus)) {
                Optional.ofNullable(dispatchingViewModel)
                    .ifPresent(viewModel -> autoCancelIfTimeout(editedOrderDetail, viewModel));
            }
        }
    }

    private static void autoCancelIfTimeout(OrderDetail editedOrderDetail, DispatchingViewModel viewModel) {
        Optional.ofNullable(editedOrderDetail.getOrder())
            .ifPresent(order -> autoCancelOrder(viewModel, order));
    }

    /**
     * Auto-cancel uses the same view-model call as a user-confirmed cancel, but cancelHandled
     * stays false here.
     */
    private static void autoCancelOrder(DispatchingViewModel viewModel, OrderDetail.OrderDTO order) {
        viewModel.cancelOrderAuto(order.getOrderId(), order.getOrderType());
    }

    private void handleStatusCode(Integer statusCode) {
        if (statusCode != lastStatus) {
            // Only codes 18 and 19 show a toast, with the network error and the data service error
            // messages; other codes only update lastStatus.
            if (statusCode == 18) {
                ToastUtil.showShort(CommonUtil.getString2(R.string.travel_network_error));
            } else if (statusCode == 19) {
                ToastUtil.showShort(CommonUtil.getString2(R.string.ugc_network_data_service_error));
            }
        }
        lastStatus = statusCode;
    }

    private void onCancelStatusChanged(DispatchingViewModel viewModel, Integer integer) {
        // 1 means the cancel succeeded and 2 means it failed; other values are ignored. Both
        // handled cases post 0 afterwards so that the same result can be delivered again.
        if (integer == 1) {
            // Success
            TravelNavUtil.popBackStackTo(this, R.id.travelFragment, false);
            // On success the stack pops back to the travel screen first. Then the cancelled
            // order's coordinates and display names are copied into the shared view model, and the
            // car model page opens.
            OrderDetail orderDetail = pickupViewModel.getOrderDetail();
            if (orderDetail != null && shareViewModel != null) {
                LatLng startPoint = OrderDetailUtil.getStartLatLng(orderDetail);
                LatLng endPoint = OrderDetailUtil.getEndLatLng(orderDetail);
                String startName = Optional.of(orderDetail).map(OrderDetail::getOrder)
                    .map(OrderDetail.OrderDTO::getStartAddr).orElse("");
                String realStartName = Optional.of(orderDetail).map(OrderDetail::getOrder)
                    .map(OrderDetail.OrderDTO::getRealStartAddr).orElse("");
                String endName = Optional.of(orderDetail).map(OrderDetail::getOrder)
                    .map(OrderDetail.OrderDTO::getEndAddr).orElse("");
                String realEndName = Optional.of(orderDetail).map(OrderDetail::getOrder)
                    .map(OrderDetail.OrderDTO::getRealEndAddr).orElse("");
                String cityId = Optional.of(orderDetail).map(OrderDetail::getOrder)
                    .map(OrderDetail.OrderDTO::getCityId).orElse("");
                shareViewModel.setStartLagLng(startPoint);
                shareViewModel.setEndLagLng(endPoint);
                shareViewModel.setStartNames(new Pair<>(startName, realStartName));
                shareViewModel.setEndNames(new Pair<>(endName, realEndName));
                Optional.ofNullable(getActivity())
                    .ifPresent(activity -> navigateToOrderPage(activity));
            }
            viewModel.getCancelStatus().postValue(0);
        } else if (integer == 2) {
            ToastUtil.showShort(CommonUtil.getString2(R.string.travel_cancel_order_fail));
            // After a failure, cancelHandled is cleared so that a later "canceled" detail is
            // treated as cancelled by someone else.
            cancelHandled = false;
            viewModel.getCancelStatus().postValue(0);
        }
    }

    private static void navigateToOrderPage(FragmentActivity activity) {
        TravelNavUtil.navigateToWithBundle(activity, new SafeBundle(), TravelNavUtil.PageName.travelCarModel);
    }

    /**
     * Refresh the dispatching subtitle from the current order.
     */
    public void refreshSubTitle(TravelCurrentOrder travelCurrentOrder) {
        // Nothing is written when a view model or the order is missing.
        if (appendCarsViewModel == null || dispatchingViewModel == null || travelCurrentOrder == null) {
            LogM.logError(TAG, "refreshSubTitle is null");
            return;
        }

        List<CommonEstimateOrderDto> alreadyCallList = new ArrayList<>();
        String subTitle;
        // For a pre-order, the subtitle is the pre-order string alone. If the first pre-order
        // entry exists, its car types are listed above it, on a line of their own.
        if (isPreOrder()) {
            int preId = R.string.travel_matching_driver_pre_sub;
            subTitle = CommonUtil.getString2(preId);
            if (!ValidateUtil.isEmptyCollection(travelCurrentOrder.getPreOrder())
                && travelCurrentOrder.getPreOrder().get(0) != null) {
                alreadyCallList.addAll(travelCurrentOrder.getPreOrder().get(0).getEstimateOrderDtoList());
                subTitle = TravelStringUtil.buildSelectCarTypesText(alreadyCallList, orderDetail);
                subTitle += "\n" + CommonUtil.getString2(preId);
            }
        } else { // immediate
            // For an immediate order, the already-called estimates come from the current order,
            // and the list may stay empty.
            CurrentOrder currentOrder = travelCurrentOrder.getCurrentOrder();
            if (currentOrder != null && !ValidateUtil.isEmptyCollection(currentOrder.getEstimateOrderDtoList())) {
                alreadyCallList.addAll(currentOrder.getEstimateOrderDtoList());
            }
            // In append status the called list is published to the append view model. The time and
            // status lines then show the count and the price range, for example three called
            // estimates give the count text formatted with "3".
            if (isInAppendStatus()) {
                appendCarsViewModel.getAlreadyCallList().postValue(alreadyCallList);
                subTitle = CommonUtil.getString2(R.string.travel_append_select_car_subtitle);

                String title = getString(R.string.travel_select_car_types_count,
                    String.valueOf(alreadyCallList.size()));
                binding.timeText.setText(title);
                String price = getString(R.string.travel_select_car_types_price,
                    TravelStringUtil.getPredictedPriceRange(alreadyCallList, orderDetail));
                binding.statusText.setText(price);
            } else {
                subTitle = TravelStringUtil.buildSelectCarTypesText(alreadyCallList, orderDetail);
            }
        }

        // The subtitle is reported through the matching-car event before it is published to the
        // bound field.
        reportMatchingCar(alreadyCallList);

        dispatchingViewModel.getCarSubTitle().set(subTitle);
    }

    public final void refreshCarTitle() {
        if (appendCarsViewModel == null || dispatchingViewModel == null) {
            return;
        }

        int titleId;
        int cartBtnId;
        // Pre-order titles ignore the append state. Immediate orders switch between the append
        // title and the normal title.
        if (isPreOrder()) {
            titleId = R.string.travel_matching_driver_pre;
            cartBtnId = R.string.travel_cancel_pre_car;
        } else {
            if (Boolean.TRUE.equals(appendCarsViewModel.isInAppendStatus().getValue())) {
                titleId = R.string.travel_matching_driver_append;
            } else {
                titleId = R.string.travel_matching_driver;
            }
            cartBtnId = R.string.travel_cancel_car;
        }

        dispatchingViewModel.getCarTitle().set(CommonUtil.getString2(titleId));
        dispatchingViewModel.getCarBtn().set(CommonUtil.getString2(cartBtnId));
    }

    public final void reportCancelByOthers() {
        // Every field is read through Optional, so a missing detail gives "" or 0 instead of
        // failing.
        String orderId = Optional.ofNullable(pickupViewModel)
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
        String sharInfo = SharedPreUtil.getString(
            "sp_travel_cancel", "", CommonUtil.getContext());
        // A hash of orderId+createTime is kept under "sp_travel_cancel", and the event is sent
        // only when the hash differs. For example, order "A" created at 100 hashes "A100", so
        // repeat details for that order report nothing. Only the most recent hash is stored.
        if (!TextUtils.isEmpty(orderId)
            && !TextUtils.equals(DigestUtil.hashString(orderId + createTime), sharInfo)) {
            // The partner text is the platform type name followed directly by the group name.
            String carParter = Optional.ofNullable(pickupViewModel)
                .map(PickupViewModel::getOrderDetail)
                .map(OrderDetail::getOrder)
                .map(OrderDetail.OrderDTO::getPlatformTypeName)
                .orElse("")
                + Optional.ofNullable(pickupViewModel)
                .map(PickupViewModel::getOrderDetail)
                .map(OrderDetail::getOrder)
                .map(OrderDetail.OrderDTO::getGroupName)
                .orElse("");
            String cancelPhase = CommonUtil.getString2(R.string.travel_report_cancel_phase_dispatch);
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("order_number", orderId);
            map.put("car_partner", carParter);
            map.put("cancel_order_phase", cancelPhase);
            map.put("cancel_order_type", CommonUtil.getString2(R.string.travel_report_cancel_other_reason));
            map.put("order_type", TravelBIReportUtil.getOrderTypeName(orderType));
            map.put("user_id", TravelBIReportUtil.getUserId());
            TravelBIReportUtil.reportEventWithParams("hilive_cancel_order_after_answer_by_others", map);
            SharedPreUtil.putString(
                "sp_travel_cancel",
                DigestUtil.hashString(orderId + createTime), CommonUtil.getContext());
        }
    }

    public final void reportMatchingCar(@NonNull List<CommonEstimateOrderDto> alreadyCallList) {
        if (ValidateUtil.isEmptyCollection(alreadyCallList)) {
            return;
        }

        // Entries are joined with ";", for example A+Eco and B+XL give "AEco;BXL".
        final StringBuilder carName = new StringBuilder();
        for (CommonEstimateOrderDto item : alreadyCallList) {
            if (!TextUtils.isEmpty(carName.toString())) {
                carName.append(";");
            }
            carName.append(item.getPlatName());
            carName.append(item.getCarTypeName());
        }

        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("car_partner", carName.toString());

        // Without an order nothing is reported, even though the car names are already built.
        OrderDetail.OrderDTO order = Optional.ofNullable(pickupViewModel)
            .map(PickupViewModel::getOrderDetail)
            .map(OrderDetail::getOrder)
            .orElse(null);
        if (order == null) {
            return;
        }

        String orderNumber = TravelSimpleFunKt.nullToEmpty(order.getOrderId());
        map.put("order_number", orderNumber);
        map.put("payment_method", CommonUtil.getString2(
            TextUtils.equals(TravelSimpleFunKt.nullToEmpty(order.getPaymentStatus()),
                "partPayment") ? R.string.travel_report_pay_method_partpay :
                R.string.travel_report_pay_method_unpartpay));
        String pickUpName = TravelSimpleFunKt.nullToEmpty(order.getStartAddr());
        map.put("pick_up_point_poi_id", Optional.ofNullable(shareViewModel)
            .map(TravelShareViewModel::getStartSite)
            .map(Site::getSiteId)
            .orElse(""));
        map.put("pick_up_point_poi_name", pickUpName);
        // If the create time cannot be read, the current time is used, and it feeds both the dedup
        // hash and the date fields.
        long createTime = Optional.ofNullable(pickupViewModel)
            .map(PickupViewModel::getOrderDetail)
            .map(OrderDetail::getOrder)
            .map(OrderDetail.OrderDTO::getCreateTime)
            .orElse(System.currentTimeMillis());

        // The dedup hash for this event is stored under the shared-preference key
        // "DispatchingFragment". It works like the cancel report, keeping one hash only.
        String sharInfo = SharedPreUtil.getString("DispatchingFragment", "", CommonUtil.getContext());
        if (!TextUtils.isEmpty(orderNumber)
            && !TextUtils.equals(DigestUtil.hashString(orderNumber + createTime), sharInfo)) {
            // Dates are formatted in the default time zone with English digits. If formatting
            // fails, the event is still sent with whatever fields were put before the failure.
            try {
                map.put("matching_start_date", new SimpleDateFormat(
                    "yyyy-MM-dd", Locale.ENGLISH).format(createTime));
                map.put("matching_start_time", new SimpleDateFormat(
                    "HH:mm", Locale.ENGLISH).format(createTime));
                map.put("user_id", TravelBIReportUtil.getUserId());
            } catch (Exception e) {
                LogM.logError(TAG, "report time format error");
            }
            TravelBIReportUtil.reportEventWithParams("hilive_matching_car", map);
            SharedPreUtil.putString("DispatchingFragment",
                DigestUtil.hashString(orderNumber + createTime), CommonUtil.getContext());
        }
    }

    /**
     * The car list container becomes the map's slide bounds. Checking a model or a card refreshes
     * the append selection, and onConfirm does nothing.
     */
    private void initCarSelectList(LayoutTravelCarSelectBinding carSelectBinding) {
        MapUIController.getInstance().setSlideBoundsView(carSelectBinding.container);
        binding.cartsView.setWithTimeLayout(false);
        binding.cartsView.setListener(new TravelCartsView.TravelCarsListener() {
            @Override
            public void onConfirm() {
                // nothing.
            }

            @Override
            public void onModelChecked(int position, boolean selected) {
                appendCarsViewModel.handleSelectList();
            }

            @Override
            public void onCardChecked(int position) {
                appendCarsViewModel.handleSelectList();
            }

            @Override
            public void onCarSelected(int position, @Nullable PlatformCarInfo info) {
                // A selected car is stored in the activity's estimate view model and also passed
                // as JSON under "carInfo" to the estimate page.
                if (info == null) {
                    LogM.logError(DispatchingFragment.TAG, "carinfo is null");
                    return;
                }
                EstimateViewModel estimateViewModel = getActivityViewModel(EstimateViewModel.class);
                if (estimateViewModel == null) {
                    return;
                }
                estimateViewModel.setCarInfo(info);
                SafeBundle safeBundle = new SafeBundle(new Bundle());
                safeBundle.putString("carInfo", GsonUtil.toJson(info));
                TravelNavUtil.navigateToEstimate(requireActivity(), safeBundle);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Map markers and open travel dialogs are cleared, and cancelHandled is reset for the next
        // view.
        TravelMapHelper.getInstance().clearMap();
        TravelDialogUtil.dismissAllDialogs();
        cancelHandled = false;
        if (binding != null) {
            binding = null;
        }

        // The countdown is stopped so that onFinish cannot post append status after the view is
        // gone.
        if (appendTimer != null) {
            appendTimer.cancel();
            appendTimer = null;
        }

        // These LiveData were observed with the fragment as owner, so they would otherwise outlive
        // the view and be registered twice when the view is created again.
        if (dispatchingViewModel != null) {
            dispatchingViewModel.cancelStatus.removeObservers(DispatchingFragment.this);
            dispatchingViewModel.travelCurrentOrder.removeObservers(DispatchingFragment.this);
        }

        if (appendCarsViewModel != null) {
            appendCarsViewModel.isInAppendStatus().removeObservers(DispatchingFragment.this);
            appendCarsViewModel.getModelList().removeObservers(DispatchingFragment.this);
            appendCarsViewModel.getStartAndEndSite().removeObservers(DispatchingFragment.this);
            appendCarsViewModel.getCallAppendStatus().removeObservers(DispatchingFragment.this);
            appendCarsViewModel.getPageStatus().removeObservers(DispatchingFragment.this);
            appendCarsViewModel.isCallCalLoading().removeObservers(DispatchingFragment.this);
        }
        // The bottom append panel is hidden before the base class tears down the view.
        MapUIController.getInstance().hideOtherView();
        super.onDestroyView();
    }

    public final void drawRouteFromDetail() {
        // Nothing is drawn when the pickup view model holds no order detail.
        pickupViewModel.getTravelOrderDetail().ifPresent(detail -> drawOrderRoute(detail));
    }

    /**
     * Location button while dispatching: the markers drawn for the order are replaced by the dispatching
     * markers at its start point, which the camera flies to again.
     */
    public void clearRoute() {
        // Does nothing when the pickup view model has no order detail.
        pickupViewModel.getTravelOrderDetail().ifPresent(detail -> TravelMapHelper.getInstance()
            .addDispatchingMarkers(OrderDetailUtil.getStartLatLng(detail), OrderDetailUtil.getCallingContent(detail)));
    }

    public void showStartPointFromDetail() {
        // Draws the start marker with the calling text, and only when an order detail exists.
        pickupViewModel.getTravelOrderDetail().ifPresent(detail -> showStartPoint(detail));
    }

    private static void drawOrderRoute(OrderDetail orderDetail) {
        // Adds markers for the order's start and end coordinates.
        TravelMapHelper.getInstance().addStartEndPois(
            OrderDetailUtil.getStartLatLng(orderDetail),
            OrderDetailUtil.getEndLatLng(orderDetail));
    }

    private static void showStartPoint(OrderDetail orderDetail) {
        TravelMapHelper.getInstance().addStartPointMarker(OrderDetailUtil.getStartLatLng(orderDetail), OrderDetailUtil.getCallingContent(orderDetail));
    }

    /**
     * Bound to the layout as BR.clickListener.
     */
    public class ClickListener {
        /**
         * Cancel order click listener.
         */
        public void onCancelOrderClick() {
            LogM.logInfo(TAG, "clickCancelOrder");
            // The dialog needs a host activity, so a tap while detached does nothing.
            Optional.ofNullable(getActivity())
                .ifPresent(activity -> showCancelDialog(activity));
        }

        private void showCancelDialog(FragmentActivity activity) {
            // The cancel dialog's wording follows isPreOrder.
            TravelDialogUtil.showCancelOrderDialog(activity, isPreOrder(),
                new TravelDialogUtil.CancelOrderClickListener() {
                @Override
                public void onConfirm() {
                    // Cancelling needs both an order detail and the dispatching view model;
                    // without either, confirming does nothing.
                    pickupViewModel.getTravelOrderDetail()
                        .ifPresent(detail -> cancelWithDetail(detail));
                }

                private void cancelWithDetail(OrderDetail detail) {
                    Optional.ofNullable(dispatchingViewModel)
                        .ifPresent(viewModel -> cancelWithModel(detail, viewModel));
                }

                private void cancelWithModel(OrderDetail detail, DispatchingViewModel viewModel) {
                    viewModel.cancelOrderAuto(detail.getOrder().getOrderId(), detail.getOrder().getOrderType());
                    // Marks the cancel as the user's own, so the "canceled" detail that follows
                    // skips the cancelled-by-others branch, and cancelStatus handles the
                    // navigation.
                    cancelHandled = true;
                }
            });
        }

        /**
         * On toggle detail click.
         */
        public void onToggleDetailClick() {
            LogM.logInfo(TAG, "toggleSelectDetail");
            // Each tap flips the expanded flag.
            detailExpanded = !detailExpanded;

            Optional.ofNullable(binding)
                .ifPresent(dispatchingBinding -> updateExpandState(dispatchingBinding));
        }

        private void updateExpandState(FragmentPickupDispatchingBinding binding2) {
            // The dark-mode binding flag doubles as the expanded look. The icon turns to -90
            // degrees when expanded and 90 degrees when collapsed.
            binding2.setDarkMode(detailExpanded);
            binding2.closeIcon.setRotation(detailExpanded ? -90.0f : 90.0f);
            // The layout is switched only when no append cars are listed: expanded shows the slide
            // view with scrolling unlocked, and collapsed applies the appending layout.
            if (appendCarsViewModel != null && ValidateUtil.isEmptyCollection(appendCarsViewModel.getModelList().getValue())) {
                updateAppendLayout(!detailExpanded);
            }
        }
    }
}
