/*
 * Backs a ride pickup screen: it fetches an order's detail with the current access token, turns
 * each reply into a display model, and publishes results and UI events through LiveData.
 * requestOrderDetail sends the request, and TravelBaseRespDefaultObserver handles the reply. On
 * success the observer rebuilds orderDetailModel, posts the order, fills the cancel page info once
 * and mirrors the data to an optional external LiveData. User actions and view-state codes both
 * travel as PickupClickEvent on one channel, while statusWhenDispatching carries only view-state
 * codes. isFirstInterfaceReq decides whether a failure shows a full-page error state. The class
 * also asks the server for a trip share token and reports the device location.
 */
package com.huawei.petal.ride.travel.pickup.viewmodel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.businessbase.livedata.UnStickyLiveData;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.utils.DataConvert;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.utils.transport.StringParseUtil;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.maps.travel.init.repository.TravelManager;
import com.huawei.maps.travel.init.request.OrderDetailRequest;
import com.huawei.maps.travel.init.request.ReportLocationRequest;
import com.huawei.maps.travel.init.request.ShareRequest;
import com.huawei.maps.travel.init.response.TravelBaseResp;
import com.huawei.maps.travel.init.response.bean.OrderDetail;
import com.huawei.maps.travelbusiness.network.DefaultObserver;
import com.huawei.maps.travelbusiness.network.ResponseData;
import com.huawei.maps.travelbusiness.util.CarColorUtils;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.location.LocationHelper;
import com.huawei.petal.ride.travel.cancel.bean.TravelCancelPageInfo;
import com.huawei.petal.ride.travel.model.OrderDetailModel;
import com.huawei.petal.ride.travel.pickup.repository.PickUpModifyDestination;
import com.huawei.petal.ride.travel.report.TravelBIReportUtil;
import com.huawei.petal.ride.travel.util.OrderUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedHashMap;
import java.util.Optional;

public class PickupViewModel extends ViewModel {

    /**
     * View-type codes 17 to 21 do not overlap the event codes (0, 2 to 6 and 22), so one observer
     * of the click channel can tell a view-state change from a user action.
     */
    public static final int VIEW_TYPE_DATA = 17;

    public static final int VIEW_TYPE_NO_NET = 18;

    public static final int VIEW_TYPE_WEAK_NET = 19;

    public static final int VIEW_TYPE_LOADING = 20;

    public static final int VIEW_TYPE_ORDER_NOT_FOUND = 21;

    /**
     * 发送消息点击事件
     */
    public static final int EVENT_TYPE_SEND_MESSAGE = 22;

    public static final int EVENT_TYPE_NONE = 0;

    /**
     * 取消订单点击事件
     */
    public static final int EVENT_TYPE_CANCEL_ORDER = 2;

    /**
     * 联系司机点击事件
     */
    public static final int EVENT_TYPE_CONTACT_DRIVER = 3;

    /**
     * 紧急呼叫
     */
    public static final int EVENT_TYPE_EMERGENCY_CALL = 4;

    /**
     * 修改目的地点击事件
     */
    public static final int EVENT_TYPE_MODIFY_DESTINATION = 5;

    /**
     * 返回首页
     */
    public static final int EVENT_TYPE_NAVIGATION_UP = 6;

    /**
     * 分享行程成功
     */
    private static final String SHARE_TRIP_SUCCESS = "000000";

    /**
     * 返回错误码，由于用户设置导致不能分享行程
     */
    private static final String SHARE_TRIP_NOT_SHARE = "120005";

    private static final String TAG = "PickupViewModel";

    /**
     * Receives only VIEW_TYPE_DATA, VIEW_TYPE_NO_NET or VIEW_TYPE_WEAK_NET. It is posted after
     * every request outcome, including later polls, unlike the full-page state on the click
     * channel.
     */
    private final UnStickyLiveData<Integer> statusWhenDispatching = new UnStickyLiveData<>();

    /**
     * 是否为首次接口请求。接口请求成功（返回码非110100）后置为false。
     */
    private boolean isFirstInterfaceReq = true;

    /**
     * Reused across repeated requests for the same order id, and replaced only when the id
     * changes; requestOrderDetail sets a fresh access token on it before each send.
     */
    private OrderDetailRequest orderDetailRequest;

    /**
     * Created lazily once and shared by every order-detail request from this instance.
     */
    private TravelBaseRespDefaultObserver travelBaseRespDefaultObserver;

    /**
     * Mutated in place by refreshOrderDetailModel, so the getter always hands out this same
     * instance.
     */
    private final OrderDetailModel orderDetailModel = new OrderDetailModel();

    /**
     * Carries both user-action events and view-state codes; readers must switch on getEventType.
     */
    private final UnStickyLiveData<PickupClickEvent> mPickupClickEvent = new UnStickyLiveData<>();

    /**
     * Holds the latest order detail. refreshOrderDetail sets it directly, while the network
     * observer posts it.
     */
    private final UnStickyLiveData<OrderDetail> mTravelOrderDetail = new UnStickyLiveData<>();

    /**
     * Supplied from outside through setOrderDetailLiveData and null until then; when set, it
     * mirrors each successful response.
     */
    private MutableLiveData<OrderDetail> orderDetailLiveData;

    /**
     * Created by initCancelPageData or cancelOrderNotAuto, or replaced by setCancelPageInfo; reset
     * does not clear it.
     */
    private TravelCancelPageInfo mCancelPageInfo;

    //由服务器返回的行程分享token
    private MutableLiveData<String> shareTokenData = new MutableLiveData<>();

    /**
     * LiveData.setValue must run on the main thread, so the view model has to be constructed
     * there.
     */
    public PickupViewModel() {
        // 初始化时，设置一个“无操作”的事件
        mPickupClickEvent.setValue(new PickupClickEvent());
    }

    /**
     * Does nothing when no external LiveData has been set. postValue lets this run from the
     * network callback thread.
     */
    private void dealCancelOrderObserve(@NonNull TravelBaseResp<OrderDetail> data) {
        if (orderDetailLiveData != null) {
            orderDetailLiveData.postValue(data.getData());
        }
    }

    /**
     * Posts the analytics event first, then requests a share token with the current access token.
     * On code "000000" the response payload is posted as the token. Code "120005", any other code,
     * and transport failure each post null with a toast, so observers of shareTokenData treat null
     * as "no share".
     */
    public void getApiShareTrip(String orderId) {
        shareReport();
        ShareRequest shareRequest = new ShareRequest();
        shareRequest.setOrderId(orderId);
        String at = AccountFactory.getAccountApi().getAccessToken();
        TravelManager.getInstance().shareTrip(at, shareRequest, new DefaultObserver<TravelBaseResp>() {
            @Override
            public void onSuccess(TravelBaseResp data) {
                String returnCode = data.getReturnCode();
                if (SHARE_TRIP_SUCCESS.equals(returnCode)) {
                    // The payload arrives untyped because the observer uses a raw TravelBaseResp,
                    // so it is cast to String here.
                    String shareUrl = (String) data.getData();
                    shareTokenData.postValue(shareUrl);
                } else if (SHARE_TRIP_NOT_SHARE.equals(returnCode)) {
                    ToastUtil.showShort(R.string.travel_not_share_trip);
                    shareTokenData.postValue(null);
                } else {
                    ToastUtil.showShort(R.string.travel_share_fail);
                    shareTokenData.postValue(null);
                }
            }

            @Override
            public void onFailure(int code, @NonNull ResponseData responseData, String message) {
                LogM.logError(TAG, "getApiShareTrip failed, code= " + code);
                shareTokenData.postValue(null);
                ToastUtil.showShort(R.string.travel_share_fail);
            }
        });
    }

    /**
     * Runs on each successful response but fills the info only once, and only for a "dispatched"
     * order that has non-empty duration and distance. The duration is read as minutes. "0.4" is
     * raised to 1, giving 60 seconds, and "5.5" gives 330 seconds. An unparsable value falls back
     * to 0.0 and then becomes 1 minute.
     */
    private void initCancelPageData(OrderDetail orderDetail) {
        if (mCancelPageInfo != null) {
            // 只初始化一次
            return;
        }
        // A null detail or a null order skips initialisation, so a later response can still fill
        // it.
        Optional.ofNullable(orderDetail).map(OrderDetail::getOrder).ifPresent(orderDTO -> {
            String orderStatus = orderDTO.getOrderStatus();
            if (!"dispatched".equals(orderStatus)) {
                // 仅“已派单”状态时初始化
                return;
            }
            String duration = orderDTO.getDuration();
            String distance = orderDTO.getDistance();
            if (TextUtils.isEmpty(duration) || TextUtils.isEmpty(distance)) {
                return;
            }
            // 预计等待时长（分钟）
            double durationSecond = StringParseUtil.parseDouble(duration, 0.0);
            // 不足1分钟按1分钟计算
            if (durationSecond < 1) {
                durationSecond = 1d;
            }
            mCancelPageInfo = new TravelCancelPageInfo();
            // Multiplies minutes by 60 because formatDuration receives seconds; the cast drops any
            // fraction of a second.
            mCancelPageInfo.setRemainTime(DataConvert.formatDuration((long) (durationSecond * 60)));
            // The cast truncates toward zero, so a distance of "1234.7" is formatted as 1234.
            int distanceUnit = (int) StringParseUtil.parseDouble(distance, 0.0);
            mCancelPageInfo.setRemainDistance(DataConvert.formatDistance(distanceUnit));
        });
    }

    /**
     * 联系司机
     */
    public void contactDriver() {
        // postValue makes these action methods callable from any thread; observers receive the
        // event on the main thread.
        mPickupClickEvent.postValue(new PickupClickEvent(EVENT_TYPE_CONTACT_DRIVER));
    }

    /**
     * 紧急呼叫
     */
    public void emergencyCall() {
        mPickupClickEvent.postValue(new PickupClickEvent(EVENT_TYPE_EMERGENCY_CALL));
    }

    /**
     * 获取取消behavior信息
     *
     * @return TravelCancelPageInfo
     */
    public TravelCancelPageInfo getCancelPageInfo() {
        return mCancelPageInfo;
    }

    public UnStickyLiveData<PickupClickEvent> getClickEventListener() {
        return mPickupClickEvent;
    }

    /**
     * Returns null before the first successful response and after reset.
     */
    public OrderDetail getOrderDetail() {
        return mTravelOrderDetail.getValue();
    }

    public UnStickyLiveData<OrderDetail> getOrderDetailListener() {
        return mTravelOrderDetail;
    }

    /**
     * 订单详情LiveData，订单详情请求成功时同步更新
     */
    public MutableLiveData<OrderDetail> getOrderDetailLiveData() {
        return orderDetailLiveData;
    }

    public OrderDetailModel getOrderDetailModel() {
        return orderDetailModel;
    }

    public OrderDetailRequest getOrderDetailRequest() {
        return orderDetailRequest;
    }

    public MutableLiveData<String> getShareTokenData() {
        return shareTokenData;
    }

    /**
     * 获取派单状态view type
     *
     * @return 状态
     */
    public UnStickyLiveData<Integer> getStatusWhenDispatching() {
        return statusWhenDispatching;
    }

    /**
     * Same value as getOrderDetail, wrapped so callers can chain lookups without null checks.
     */
    public Optional<OrderDetail> getTravelOrderDetail() {
        return Optional.ofNullable(mTravelOrderDetail.getValue());
    }

    /**
     * 返回首页
     */
    public void goBackHome() {
        mPickupClickEvent.postValue(new PickupClickEvent(EVENT_TYPE_NAVIGATION_UP));
    }

    public boolean isFirstInterfaceReq() {
        return isFirstInterfaceReq;
    }

    /**
     * 修改目的地
     */
    public void modifyDestination() {
        mPickupClickEvent.postValue(new PickupClickEvent(EVENT_TYPE_MODIFY_DESTINATION));
    }

    /**
     * 取消订单
     */
    public void cancelOrderNotAuto() {
        // A missing detail, order or status gives "", which fails the status check below. The
        // cancel info is created before that check, so it exists even when the cancel is refused.
        String orderStatus = Optional.ofNullable(getOrderDetail()).map(OrderDetail::getOrder)
                .map(OrderDetail.OrderDTO::getOrderStatus).orElse("");
        if (mCancelPageInfo == null) {
            mCancelPageInfo = new TravelCancelPageInfo();
        }
        // Cancelling is only offered while the order is dispatched, arriving or arrived. In any
        // other state only an error is logged and no event is posted.
        if (!"dispatched".equals(orderStatus) && !"arriving".equals(orderStatus)
                && !"arrived".equals(orderStatus)) {
            LogM.logError(TAG, "orderStatus is error.");
            return;
        }
        mCancelPageInfo.setOrderStatus(orderStatus);
        mPickupClickEvent.postValue(new PickupClickEvent(EVENT_TYPE_CANCEL_ORDER));
    }

    /**
     * Returns "" when there is no order detail or no driver; otherwise it returns the driver's
     * phone value as given.
     */
    public String getDriverPhone() {
        OrderDetail temp = mTravelOrderDetail.getValue();
        String phone = "";
        if (temp != null) {
            OrderDetail.DriverDTO driver = temp.getDriver();
            if (driver != null) {
                phone = driver.getDriverPhone();
            }
        }
        return phone;
    }

    /**
     * 获取司机姓名
     */
    public String getDriverName() {
        // Also returns "" when the driver's name itself is null, because Optional.map turns a null
        // result into empty.
        return Optional.ofNullable(mTravelOrderDetail.getValue())
                .map(OrderDetail::getDriver)
                .map(OrderDetail.DriverDTO::getDriverName)
                .orElse("");
    }

    /**
     * Needs both a loaded order and a site. Each call creates a new PickUpModifyDestination and
     * reports the outcome through the listener. When either input is null, only an error is logged
     * and the listener is never called.
     */
    public void modifyTravelDestination(Site site, PickUpModifyDestination.ModifyDestinationListener listener) {
        OrderDetail value = mTravelOrderDetail.getValue();
        if (value != null && site != null) {
            PickUpModifyDestination pickUpModifyDestination = new PickUpModifyDestination();
            pickUpModifyDestination.modifyDestination(site, value, listener);
        } else {
            LogM.logError(TAG, "order value or site is null");
        }
    }

    /**
     * 刷新数据，给订单信息赋新数据
     */
    public void refreshOrderDetail(OrderDetail orderDetail) {
        // The display model is rebuilt before the LiveData is set, so observers reading
        // getOrderDetailModel see matching data. A null detail clears the LiveData but leaves the
        // model unchanged.
        refreshOrderDetailModel(orderDetail);
        mTravelOrderDetail.setValue(orderDetail);
    }

    /**
     * Returns early on a null detail, a null order or an empty status, leaving the previous model
     * values in place. The car text joins color and model: "White" and "Sedan" give "White ·
     * Sedan", color alone gives "White", model alone gives "Sedan", and neither gives "".
     */
    private void refreshOrderDetailModel(OrderDetail orderDetail) {
        if (orderDetail == null) {
            LogM.logError(TAG, "orderDetail null.");
            return;
        }
        OrderDetail.OrderDTO orderDTO = orderDetail.getOrder();
        OrderDetail.DriverDTO driverDTO = orderDetail.getDriver();
        if (orderDTO == null || TextUtils.isEmpty(orderDTO.getOrderStatus())) {
            LogM.logError(TAG, "orderDTO orderStatus null.");
            return;
        }
        String orderStatus = Optional.of(orderDTO).map(OrderDetail.OrderDTO::getOrderStatus).orElse("");
        String carColor = Optional.of(driverDTO).map(OrderDetail.DriverDTO::getVehicleColor).orElse("");
        String carType = Optional.of(driverDTO).map(OrderDetail.DriverDTO::getVehicleModel).orElse("");
        String driverCarGroup = Optional.of(orderDTO).map(OrderDetail.OrderDTO::getGroupId).orElse("");

        String carTypeText = carType;
        if (!TextUtils.isEmpty(carColor)) {
            if (TextUtils.isEmpty(carType)) {
                carTypeText = carColor;
            } else {
                carTypeText = carColor + " · " + carType;
            }
        }

        // 服务已开始或已结束
        boolean isStartService = TextUtils.equals(orderStatus, "serviceStarted")
                || TextUtils.equals(orderStatus, "serviceFinished");
        orderDetailModel.setStartService(isStartService);
        orderDetailModel.setDriverStatus(OrderUtil.getStatusTip(orderDTO));
        orderDetailModel.setDriverStatusDetail(OrderUtil.buildOrderInfoSpan(orderDTO));
        orderDetailModel.setLicensePlate(driverDTO.getVehicleNo());
        orderDetailModel.setTaxiInfoBg(CommonUtil.getDrawable(OrderUtil.getCardBackground(orderDTO)));
        orderDetailModel.setDriverName(driverDTO.getDriverName());
        orderDetailModel.setCarModel(carTypeText);
        LogM.logDebug(TAG, "carColor: " + carColor + ", group: " + driverCarGroup);
        // The picture is looked up by drawable name from the car group and color, with
        // "car_economy4" as the fallback name. getIdentifier returns 0 for an unknown name, and in
        // that case the previous picture is kept.
        String carId = CarColorUtils.getCarPicIdentifier(driverCarGroup, carColor);
        if (TextUtils.isEmpty(carId)) {
            // 默认车辆图片
            carId = "car_economy4";
        }
        int carResId = CommonUtil.getContext().getResources()
                .getIdentifier(carId, "drawable", CommonUtil.getContext().getPackageName());
        if (carResId > 0) {
            orderDetailModel.setCarPic(CommonUtil.getDrawable(carResId));
        }
    }

    /**
     * Flow: a first request made while offline posts no-net on both channels and sends nothing.
     * Later offline calls still go out, and the observer handles their failure. A missing or
     * refresh-due token starts sign-in, whose callbacks only log, and returns without requesting,
     * so the caller must call again later.
     */
    public void requestOrderDetail(@NonNull String orderId) {
        // 首次请求且无网络时直接显示无网络
        if (isFirstInterfaceReq() && !SystemUtil.isNetworkConnected()) {
            mPickupClickEvent.postValue(new PickupClickEvent(VIEW_TYPE_NO_NET));
            statusWhenDispatching.postValue(VIEW_TYPE_NO_NET);
            LogM.logWarning(TAG, "no net");
            return;
        }
        // Keeps the existing request object when the id is unchanged, so repeated polling of one
        // order does not allocate a new request each time.
        if (orderDetailRequest == null || !TextUtils.equals(orderId, orderDetailRequest.getOrderId())) {
            // 新订单或者第一次打开，才走这个if逻辑
            OrderDetailRequest build = new OrderDetailRequest();
            build.setOrderId(orderId);
            orderDetailRequest = build;
        }

        if (travelBaseRespDefaultObserver == null) {
            travelBaseRespDefaultObserver = new TravelBaseRespDefaultObserver();
        }

        // The full-page state is posted only on the first request, while the status channel is
        // told on every attempt. The network check picks no-net or weak-net in both cases.
        if (TextUtils.isEmpty(AccountFactory.getAccountApi().getAccessToken()) || AccountFactory.getAccountApi().isRefreshDue()) {
            LogM.logError(TAG, "request order detail error : at is null or expire account");
            AccountFactory.getAccountApi().signIn(data -> {
                LogM.logError(TAG, "request order detail retry login success");
            }, fail -> {
                LogM.logError(TAG, "request order detail retry login fail");
            });
            // 第一次请求不成功
            if (isFirstInterfaceReq()) {
                if (!SystemUtil.isNetworkConnected()) {
                    mPickupClickEvent.postValue(new PickupClickEvent(VIEW_TYPE_NO_NET));
                } else {
                    mPickupClickEvent.postValue(new PickupClickEvent(VIEW_TYPE_WEAK_NET));
                }
            }
            // 不管是不是第一次请求，都应该发送 状态 请求无网络提示
            if (!SystemUtil.isNetworkConnected()) {
                statusWhenDispatching.postValue(VIEW_TYPE_NO_NET);
            } else {
                statusWhenDispatching.postValue(VIEW_TYPE_WEAK_NET);
            }
            return;
        }

        // The token is read again at send time so a token refreshed since the last poll is used.
        orderDetailRequest.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
        TravelManager.getInstance().getOrderDetail(orderDetailRequest, travelBaseRespDefaultObserver);
    }

    /**
     * 重置模型
     */
    public void reset() {
        // Uses setValue, so it must be called on the main thread. It clears the order, event and
        // share token but not the cancel info, request, first-request flag or display model.
        mTravelOrderDetail.setValue(null);
        mPickupClickEvent.setValue(new PickupClickEvent());
        shareTokenData.setValue(null);
    }

    /**
     * 设置取消行为信息
     *
     * @param info 取消信息
     */
    public void setCancelPageInfo(TravelCancelPageInfo info) {
        mCancelPageInfo = info;
    }

    /**
     * Setting this back to true restores the full-page no-net and weak-net states for the next
     * failure.
     */
    public void setFirstInterfaceReq(boolean firstInterfaceReq) {
        isFirstInterfaceReq = firstInterfaceReq;
    }

    /**
     * 设置订单详情LiveData，订单详情请求成功时同步更新
     */
    public void setOrderDetailLiveData(MutableLiveData<OrderDetail> orderDetailLiveData) {
        this.orderDetailLiveData = orderDetailLiveData;
    }

    public void sendMsg() {
        mPickupClickEvent.postValue(new PickupClickEvent(EVENT_TYPE_SEND_MESSAGE));
    }

    /**
     * Reads the current order without a null check, so it expects a loaded detail. A non-empty
     * group name is appended to the platform name with no separator. The page label defaults to
     * the same value used for "arriving", so "dispatched" shares that label. "arrived" gets its
     * own label, and started or finished service share a third.
     */
    private void shareReport() {
        LinkedHashMap<String, String> reportParams = new LinkedHashMap<>();
        OrderDetail.OrderDTO travelOrder = getOrderDetail().getOrder();
        String groupName = travelOrder.getGroupName();
        String platformName = travelOrder.getPlatformTypeName();
        if (!TextUtils.isEmpty(groupName)) {
            platformName = platformName.concat(groupName);
        }

        String orderStatus = travelOrder.getOrderStatus();
        String pageName = "接驾页面";
        if ("arriving".equals(orderStatus)) {
            pageName = "接驾页面";
        } else if ("arrived".equals(orderStatus)) {
            pageName = "到达页面";
        } else if ("serviceStarted".equals(orderStatus) || "serviceFinished".equals(orderStatus)) {
            pageName = "行驶中页面";
        }
        reportParams.put("car_partner", platformName);
        reportParams.put("page_name", pageName);
        reportParams.put("order_type", TravelBIReportUtil.getOrderTypeName(travelOrder.getOrderType()));
        TravelBIReportUtil.reportEventWithParams("hilive_ride_share_click", reportParams);
    }

    /**
     * Its private constructor means only the outer class creates it, and being an inner class it
     * posts straight to the outer LiveData fields.
     */
    public class TravelBaseRespDefaultObserver extends DefaultObserver<TravelBaseResp<OrderDetail>> {
        private TravelBaseRespDefaultObserver() {
        }

        @Override
        public void onSuccess(TravelBaseResp<OrderDetail> data) {
            LogM.logInfo(TAG, "GET orderDetail onSuccess.");
            if (data != null) {
                // Code "110100" means the order was not found. The first-request flag stays true
                // and no data is touched, yet the status channel below still receives
                // VIEW_TYPE_DATA.
                if (TextUtils.equals("110100", data.getReturnCode())) {
                    mPickupClickEvent.postValue(new PickupClickEvent(PickupViewModel.VIEW_TYPE_ORDER_NOT_FOUND));
                } else {
                    // Clearing the flag first means any later failure updates only the status
                    // channel. The model is rebuilt synchronously before the detail is posted, so
                    // observers see a model that already matches.
                    setFirstInterfaceReq(false);
                    mPickupClickEvent.postValue(new PickupClickEvent(VIEW_TYPE_DATA));
                    refreshOrderDetailModel(data.getData());
                    mTravelOrderDetail.postValue(data.getData());
                    initCancelPageData(data.getData());
                    dealCancelOrderObserve(data);
                }
                statusWhenDispatching.postValue(VIEW_TYPE_DATA);
            } else {
                // A null response is treated as a weak network on both channels, even after the
                // first request.
                mPickupClickEvent.postValue(new PickupClickEvent(VIEW_TYPE_WEAK_NET));
                statusWhenDispatching.postValue(VIEW_TYPE_WEAK_NET);
            }
        }

        @Override
        public void onFailure(int errCode, @NonNull ResponseData responseData, String message) {
            LogM.logError(TAG, "GET orderDetail failed, code= " + errCode);
            if (isFirstInterfaceReq()) {
                if (!SystemUtil.isNetworkConnected()) {
                    mPickupClickEvent.postValue(new PickupClickEvent(VIEW_TYPE_NO_NET));
                } else {
                    mPickupClickEvent.postValue(new PickupClickEvent(VIEW_TYPE_WEAK_NET));
                }
            }
            if (!SystemUtil.isNetworkConnected()) {
                statusWhenDispatching.postValue(VIEW_TYPE_NO_NET);
            } else {
                statusWhenDispatching.postValue(VIEW_TYPE_WEAK_NET);
            }
        }
    }

    /**
     * 派单界面点击事件
     *
     */
    public static class PickupClickEvent {
        /**
         * Defaults to EVENT_TYPE_NONE, so the no-argument constructor makes the "no action" event
         * that the constructor and reset publish.
         */
        public int eventType = EVENT_TYPE_NONE;

        public PickupClickEvent() {
        }

        public PickupClickEvent(int eventType) {
            this.eventType = eventType;
        }

        public int getEventType() {
            return eventType;
        }
    }

    /**
     * Source retention means this annotation is dropped at compile time; it declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {
    }

    /**
     * 上报当前位置到后台
     */
    public void reportShareLocation() {
        LogM.logInfo(TAG, "report--start report location");
        String at = AccountFactory.getAccountApi().getAccessToken();
        LatLng myLatLng = LocationHelper.getInstance4().getCurrentLatLng();
        // The request constructor takes longitude first and latitude second, both as decimal
        // strings.
        ReportLocationRequest request = new ReportLocationRequest(String.valueOf(myLatLng.longitude), String.valueOf(myLatLng.latitude));
        TravelManager.getInstance().reportLocation(at, request, new DefaultObserver<TravelBaseResp>() {
            @Override
            public void onSuccess(TravelBaseResp data) {
                LogM.logInfo(TAG, "report--reportShareLocation onSuccess");
            }

            @Override
            public void onFailure(int code, @NonNull ResponseData responseData, String msg) {
                LogM.logError(TAG, "report--reportShareLocation failed, code= " + code);
            }
        });
    }
}
