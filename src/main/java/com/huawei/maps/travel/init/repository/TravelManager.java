/*
 * Sends the travel feature's HTTP requests and delivers their results to RxJava observers. One
 * shared instance, reached through getInstance, holds the server host, a common header entity and
 * an optional network-report callback. setHost must run before any request: each request that
 * passes its own early checks builds its URL from getHost, which throws IllegalStateException when
 * the host is empty. Most request methods follow one path: serialize the request object to JSON
 * with Gson, wrap it as a UTF-8 JSON body, get a TravelInitService from MapNetUtils, call the
 * matching service method with the URL, body and token, and pass the resulting Observable and the
 * observer to MapNetUtils.subscribe. Two methods instead build their own chain with mapResponse, a
 * map step and observeOn on the main thread.
 */
package com.huawei.maps.travel.init.repository;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.travel.init.request.AppendCarListRequest;
import com.huawei.maps.travel.init.request.AppendMakeOrder;
import com.huawei.maps.travel.init.request.BaseMakeOrder;
import com.huawei.maps.travel.init.request.CancelOrDelOrderRequest;
import com.huawei.maps.travel.init.request.CarTypesRequest;
import com.huawei.maps.travel.init.request.CommonHeadEntity;
import com.huawei.maps.travel.init.request.CouponsDetailRequest;
import com.huawei.maps.travel.init.request.DeleteOrderRequest;
import com.huawei.maps.travel.init.request.DeletePactActionRequest;
import com.huawei.maps.travel.init.request.IapAppIDRequest;
import com.huawei.maps.travel.init.request.IsCancelOverTimeRequest;
import com.huawei.maps.travel.init.request.MobilePhoneByAccessToken;
import com.huawei.maps.travel.init.request.ModifyTravelsMobileRequest;
import com.huawei.maps.travel.init.request.NearbyCarInfoRequest;
import com.huawei.maps.travel.init.request.OrderDetailRequest;
import com.huawei.maps.travel.init.request.PaymentNotifyRequest;
import com.huawei.maps.travel.init.request.PortalConfigRequest;
import com.huawei.maps.travel.init.request.PriceRuleRequest;
import com.huawei.maps.travel.init.request.QueryAutoCompleteRequest;
import com.huawei.maps.travel.init.request.QueryMyVoucherRequest;
import com.huawei.maps.travel.init.request.QueryOrderMsgRequest;
import com.huawei.maps.travel.init.request.ReadMsgRequest;
import com.huawei.maps.travel.init.request.RecommendBoardPoint;
import com.huawei.maps.travel.init.request.RecommendBoardRequest;
import com.huawei.maps.travel.init.request.ReportLocationRequest;
import com.huawei.maps.travel.init.request.SaveEmergencyContactRequest;
import com.huawei.maps.travel.init.request.SaveOrderStatusPushTokenRequest;
import com.huawei.maps.travel.init.request.SavePushTokenRequest;
import com.huawei.maps.travel.init.request.SearchByTextRequest;
import com.huawei.maps.travel.init.request.SendMsgRequest;
import com.huawei.maps.travel.init.request.ShareRequest;
import com.huawei.maps.travel.init.request.TravelModifyDestRequest;
import com.huawei.maps.travel.init.request.TravelRequest;
import com.huawei.maps.travel.init.request.VerificationCodeRequest;
import com.huawei.maps.travel.init.request.WeekActivityInvolveRequest;
import com.huawei.maps.travel.init.request.WithholdRequestSignRequest;
import com.huawei.maps.travel.init.response.TravelBaseResp;
import com.huawei.maps.travel.init.response.bean.ActivityInfo;
import com.huawei.maps.travel.init.response.bean.CancelOrder;
import com.huawei.maps.travel.init.response.bean.CancelReason;
import com.huawei.maps.travel.init.response.bean.CarList;
import com.huawei.maps.travel.init.response.bean.CheckNeedPrePaymentResponse;
import com.huawei.maps.travel.init.response.bean.CouponsDetailResponse;
import com.huawei.maps.travel.init.response.bean.CurrentOrder;
import com.huawei.maps.travel.init.response.bean.DICar;
import com.huawei.maps.travel.init.response.bean.DINearByCarInfo;
import com.huawei.maps.travel.init.response.bean.EmergencyContact;
import com.huawei.maps.travel.init.response.bean.IsCancelOverTime;
import com.huawei.maps.travel.init.response.bean.LatLng;
import com.huawei.maps.travel.init.response.bean.MessageInfoEntity;
import com.huawei.maps.travel.init.response.bean.ModifyDestWithinPayResponse;
import com.huawei.maps.travel.init.response.bean.OrderDetail;
import com.huawei.maps.travel.init.response.bean.PageRequest;
import com.huawei.maps.travel.init.response.bean.PetalOrderChargeDetailDTO;
import com.huawei.maps.travel.init.response.bean.PetalOrderListDTO;
import com.huawei.maps.travel.init.response.bean.PlatPrice;
import com.huawei.maps.travel.init.response.bean.QueryVoucherResponse;
import com.huawei.maps.travel.init.response.bean.SavePrePayOrderResponse;
import com.huawei.maps.travel.init.response.bean.SendMessageResp;
import com.huawei.maps.travel.init.response.bean.StopService;
import com.huawei.maps.travel.init.response.bean.TravelConfig;
import com.huawei.maps.travel.init.response.bean.TravelQueryAutoCompleteResponse;
import com.huawei.maps.travel.init.response.bean.WithholdRequestSignResponse;
import com.huawei.maps.travel.init.services.TravelInitService;
import com.huawei.maps.travelbusiness.network.DefaultObserver;
import com.huawei.maps.travelbusiness.network.MapNetUtils;
import com.huawei.maps.travelbusiness.network.NetworkConstant;
import com.huawei.maps.travelbusiness.network.ResponseData;
import com.huawei.maps.travelbusiness.network.converter.RequestBodyProviders;
import com.huawei.maps.travelbusiness.network.converter.RequestContentBean;
import com.huawei.maps.travelbusiness.util.LanguageUtil;
import com.huawei.maps.travelbusiness.util.TravelNetReportInterface;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;
import java.util.function.Predicate;

/**
 * All state lives in public mutable fields that are set after construction, so the shared instance
 * starts with no host, no common head and no report interface until callers assign them.
 */
public class TravelManager {
    /**
     * Holder for the lazily created singleton instance.
     */
    public static class InnerHolder {
        /**
         * Created when InnerHolder is first initialized, which the JVM does once, so both
         * getInstance methods return this same object.
         */
        public static final TravelManager INSTANCE = new TravelManager();

        /**
         * Returns the holder's field directly; the outer TravelManager.getInstance delegates here,
         * so both accessors yield the one shared object.
         */
        public static TravelManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Optional callback for network-request reporting, public and never assigned by this class;
     * reportNetRequest forwards to it only when it is non-null, so leaving it null makes reporting
     * a no-op.
     */
    public TravelNetReportInterface reportInterface;

    /**
     * getInstance
     *
     * @return TravelManager
     */
    public static TravelManager getInstance() {
        // Delegates to the holder instead of reading a field of this class, so the shared instance
        // is built on the first call and not when TravelManager itself is loaded.
        return TravelManager.InnerHolder.getInstance();
    }

    /**
     * Base part of every request URL. Each method appends a path that begins with a slash, so a
     * stored value ending in a slash would produce a double slash. It is written by setHost or
     * directly, and read through getHost, which rejects null or empty values.
     */
    public String host;

    /**
     * Shared header data stored by setCommonHead and returned by getCommonHead; no request method
     * in this class reads it.
     */
    public CommonHeadEntity commonHead;

    /**
     * Fetches a page of the user's orders. An empty access token is reported through
     * observer.onError, and the method returns before getHost is called, so no request is built
     * and a missing host cannot throw here.
     */
    public void getOrderList(@NonNull PageRequest pageRequest, DefaultObserver<TravelBaseResp<PetalOrderListDTO>> observer) {
        if (TextUtils.isEmpty(pageRequest.getAccessToken())) {
            LogM.logError("TravelManager", "getOrderList failed: AT is null.");
            observer.onError(new Exception("AT is null."));
            return;
        }
        // The whole PageRequest, token included, is serialized to JSON; the same token is also
        // passed separately to the service call below.
        String param = GsonUtil.toJson(pageRequest);
        String url = getHost() + "/mapapp/v1/petaltravels/getOrderListV1";
        // Wraps the JSON as a body with an explicit UTF-8 JSON media type, and encodes the bytes
        // with NetworkConstant.UTF8 so the charset named in the content type matches the actual
        // encoding.
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        // A service proxy is requested from MapNetUtils on every call rather than kept in a field;
        // every method here passes the same second argument.
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        // The service returns a raw Observable, so the compiler does not check its element type
        // against the observer's TravelBaseResp<PetalOrderListDTO>; a mismatch would only show up
        // at run time.
        Observable responseObservable = travelInitService.queryPetalOrderList(url, body, pageRequest.getAccessToken());
        // Hands the Observable and the observer to MapNetUtils, which is where results and errors
        // reach the observer; the same two-argument call ends most methods in this class.
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * Loads the portal configuration. No token is checked or passed; only the serialized request
     * body goes to queryTravelConfig.
     */
    public void getPortalConfig(PortalConfigRequest portalConfigRequest, DefaultObserver<TravelBaseResp<TravelConfig>> observer) {
        String param = GsonUtil.toJson(portalConfigRequest);
        String url = getHost() + "/mapapp/v1/petaltravels/portalConfig";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.queryTravelConfig(url, body);
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * Autocomplete lookup. Unlike most methods, the observer receives
     * TravelQueryAutoCompleteResponse itself rather than a TravelBaseResp wrapper, and no token
     * goes with the request.
     */
    public void queryAutoComplete(QueryAutoCompleteRequest request, DefaultObserver<TravelQueryAutoCompleteResponse> observer) {
        String param = GsonUtil.toJson(request);
        String url = getHost() + "/mapapp/v1/petaltravels/queryAutoComplete";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.queryAutoComplete(url, body);
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * Text search that reports through the same response type as queryAutoComplete, so one
     * observer type serves both; it calls the service method autoCompletePoi and sends no token.
     */
    public void searchByText(SearchByTextRequest request, DefaultObserver<TravelQueryAutoCompleteResponse> observer) {
        String param = GsonUtil.toJson(request);
        String url = getHost() + "/mapapp/v1/petaltravels/searchByText";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.autoCompletePoi(url, body);
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * Requests the total price plan and leaves the data as a Gson JsonObject inside
     * TravelBaseResp, so callers read the fields themselves instead of getting a typed bean. No
     * token is checked or passed.
     */
    public void getTotalPricePlan(PriceRuleRequest request, DefaultObserver<TravelBaseResp<JsonObject>> observer) {
        LogM.logInfo("TravelManager", "start getTotalPricePlan...");
        String param = GsonUtil.toJson(request);
        String url = getHost() + "/mapapp/v1/petaltravels/getTotalPricePlan";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.queryJsonConfig(url, body);
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * Validates the host on every read, so a missing setHost call surfaces as an exception at the
     * first request rather than as a malformed URL such as one that starts with the text null.
     */
    public String getHost() {
        if (!TextUtils.isEmpty(host)) {
            return host;
        } else {
            // Thrown synchronously on the caller's thread, before any observer callback; request
            // methods do not catch it, so a caller of, for example, getPortalConfig sees the
            // exception directly.
            throw new IllegalStateException("host is empty");
        }
    }

    /**
     * Requests a verification code. An empty token is only logged; the request is still built and
     * sent with that token. The result type is a plain ResponseData rather than a TravelBaseResp.
     */
    public void getVerificationCode(VerificationCodeRequest request, DefaultObserver<ResponseData> observer) {
        if (TextUtils.isEmpty(request.getAccessToken())) {
            LogM.logError("TravelManager", "getVerificationCode failed: AccessToken is null.");
        }
        String param = GsonUtil.toJson(request);
        String url = getHost() + "/mapapp/v1/petaltravels/getVerificationCode";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.reportEvent(url, body, request.getAccessToken());
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * Stores the host without validation; null or empty is accepted here and only rejected later
     * by getHost. The init log line appears on each call, not just the first.
     */
    public void setHost(String host) {
        LogM.logInfo("TravelManager", "TravelManager init");
        this.host = host;
    }

    /**
     * 判断所发行程信息是否已取消
     *
     * @param isCancelOverTimeRequest aacessToken
     * @param observer                结果回调
     */
    public void isCancelOverTime(@NonNull IsCancelOverTimeRequest isCancelOverTimeRequest, DefaultObserver<TravelBaseResp<IsCancelOverTime>> observer) {
        // There is no token check: the whole request is serialized into the body, and its token is
        // passed to checkCancelOverTime even when empty.
        LogM.logInfo("TravelManager", "start isCancelOrderTime...");
        String param = GsonUtil.toJson(isCancelOverTimeRequest);
        String url = getHost() + "/mapapp/v1/petaltravels/isCancelOverTime";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.checkCancelOverTime(url, body, isCancelOverTimeRequest.getAccessToken());
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * Asks whether changing the destination requires a prepayment. There is no token check, and
     * the request's token goes to the service with the serialized body.
     */
    public void modifyDestCheckNeedPrepay(@NonNull TravelModifyDestRequest travelModifyDestRequest,
                                          DefaultObserver<TravelBaseResp<ModifyDestWithinPayResponse>> observer) {
        String param = GsonUtil.toJson(travelModifyDestRequest);
        String url = getHost() + "/mapapp/v1/petaltravels/modifyDestCheckNeedPrepay";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        // modifyDestWithinPay takes the token before the body, which is the reverse of the order
        // used by most service calls in this class.
        Observable responseObservable = travelInitService.modifyDestWithinPay(url, travelModifyDestRequest.getAccessToken(), body);
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * modifyTravelsMobile
     *
     * @param mobileRequest Travel Request
     */
    public void modifyTravelsMobile(ModifyTravelsMobileRequest mobileRequest, DefaultObserver<ResponseData> observer) {
        // Updates the travel phone number. An empty token is only logged and the request is still
        // sent; the result arrives as ResponseData through the service method submitFeedback.
        if (TextUtils.isEmpty(mobileRequest.getAccessToken())) {
            LogM.logError("TravelManager", "modifyTravelsMobile failed: AccessToken is null.");
        }
        String param = GsonUtil.toJson(mobileRequest);
        String url = getHost() + "/mapapp/v1/petaltravels/modifyTravelsMobile";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.submitFeedback(url, body, mobileRequest.getAccessToken());
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * Notifies the server of a payment. Unlike most methods, both failed checks return without
     * calling the observer, so a caller waiting for a result or an error gets no callback at all.
     */
    public void paymentNotify(@NonNull PaymentNotifyRequest request, DefaultObserver<TravelBaseResp> observer) {
        if (TextUtils.isEmpty(request.getAccessToken())) {
            LogM.logError("TravelManager", "paymentNotify failed: getCsrfToken is null.");
            return;
        }
        // Checks the host itself instead of relying on getHost to throw, so a missing host ends in
        // a log line and a silent return, and the getHost call below cannot throw.
        if (TextUtils.isEmpty(host)) {
            LogM.logError("TravelManager", "getUrlHost is null.");
            return;
        }
        String param = GsonUtil.toJson(request);
        String url = getHost() + "/mapapp/v1/petaltravels/order/paymentNotify";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.updateMessageInfo(url, body, request.getAccessToken());
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * 当前进行中的订单
     *
     * @param observer
     */
    public void queryCurrentOrder(String accessToken, DefaultObserver<TravelBaseResp<CurrentOrder>> observer) {
        // Fetches the single order in progress. Only the access token is needed; the method builds
        // the request object itself.
        LogM.logInfo("TravelManager", "start queryCurrentOrder...");
        // The TravelRequest carries only the token, so the token ends up twice: inside the JSON
        // body and as the separate argument to queryCurrentOrder.
        TravelRequest travelRequest = new TravelRequest();
        travelRequest.setAccessToken(accessToken);
        String param = GsonUtil.toJson(travelRequest);
        String url = getHost() + "/mapapp/v1/petaltravels/order/currentV1";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.queryCurrentOrder(url, body, accessToken);
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * 排队中和排队成功的订单
     *
     * @param observer
     */
    public void queryPreOrder(String accessToken, DefaultObserver<TravelBaseResp<List<CurrentOrder>>> observer) {
        // Built the same way as queryCurrentOrder but with a different path and service method,
        // and the data is a list of CurrentOrder, so one response can carry several orders.
        LogM.logInfo("TravelManager", "start queryPreOrder...");
        TravelRequest travelRequest = new TravelRequest();
        travelRequest.setAccessToken(accessToken);
        String param = GsonUtil.toJson(travelRequest);
        String url = getHost() + "/mapapp/v1/petaltravels/order/currentOrderList";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.queryCurrentOrderList(url, body, accessToken);
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * queryRecommendBoardPoint
     *
     * @param latLng lat lng
     */
    public void queryRecommendBoardPoint(LatLng latLng, DefaultObserver<TravelBaseResp<RecommendBoardPoint>> observer) {
        // Queries a suggested boarding point near a coordinate. The log line runs before the null
        // check, so it appears even for calls that send nothing.
        LogM.logInfo("TravelManager", "start queryRecommendBoardPoint...");
        // A null coordinate ends the call silently: the observer gets no callback and getHost is
        // never reached.
        if (latLng == null) {
            return;
        }
        // The request is built from the coordinate's latitude and longitude plus the current app
        // language from LanguageUtil, so the language sent follows the app setting at the time of
        // the call.
        RecommendBoardRequest request = new RecommendBoardRequest();
        request.setLat(latLng.latitude);
        request.setLng(latLng.longitude);
        request.setLanguage(LanguageUtil.getAppLanguage());
        String param = GsonUtil.toJson(request);
        String url = getHost() + "/mapapp/v1/petaltravels/recommendBoardPoint";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.queryRecommendBoardPoint(url, body);

        // Builds its own chain instead of calling MapNetUtils.subscribe: the mapResponse result is
        // mapped and then delivered with observeOn on the Android main thread.
        MapNetUtils.getInstance().mapResponse(responseObservable)
                .map(new Function<TravelBaseResp<RecommendBoardPoint>, TravelBaseResp<RecommendBoardPoint>>() {
                    // Returns its input unchanged, so the values delivered to the observer are
                    // exactly those mapResponse emits; this step does no filtering, unlike the map
                    // in getDINearbyCarInfo.
                    @Override
                    public TravelBaseResp<RecommendBoardPoint> apply(TravelBaseResp<RecommendBoardPoint> t) {
                        return t;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询卡券
     */
    public void getMyVoucher(String csrf, QueryMyVoucherRequest queryMyVoucherRequest,
                             DefaultObserver<TravelBaseResp<QueryVoucherResponse>> observer) {
        // Queries the user's vouchers. The csrf string is checked only for logging; it is passed
        // to queryVoucher even when empty, together with the serialized request.
        LogM.logInfo("TravelManager", "start getMyVoucher...");
        if (TextUtils.isEmpty(csrf)) {
            LogM.logError("TravelManager", "queryVoucher failed: csrf is null.");
        }

        String param = GsonUtil.toJson(queryMyVoucherRequest);
        String url = getHost() + "/mapapp/v1/petaltravels/queryMyVoucherByApp";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.queryVoucher(url, body, csrf);
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * reportLocation
     *
     * @param csrf
     * @param request
     */
    public void reportLocation(String csrf,
                               ReportLocationRequest request, DefaultObserver<TravelBaseResp> observer) {
        // Uploads the passenger's location. An empty csrf is logged and still sent; the request
        // object is serialized whole, and no token is read from it.
        if (TextUtils.isEmpty(csrf)) {
            LogM.logError("TravelManager", "reportLocation failed: csrf is null.");
        }
        String param = GsonUtil.toJson(request);
        String url = getHost() + "/mapapp/v1/petaltravels/passengerLocationUpload";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.ackTravelEvent(url, body, csrf);
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * Forwards one network request's details to reportInterface. The arguments pass through
     * unchanged, so their meaning is set by the TravelNetReportInterface implementation and its
     * callers, not here.
     */
    public void reportNetRequest(Response response, Request request, RequestContentBean requestContentBean,
                  long startRequestTime, int errorMessage, String operateType) {
        if (this.reportInterface != null) {
            this.reportInterface.reportNetRequest(response, request, requestContentBean,
                    startRequestTime, errorMessage, operateType);
        }
    }

    /**
     * 行程中下加程单
     *
     * @param observer
     */
    public void saveAdditionalOrder(AppendMakeOrder appendMakeOrder, DefaultObserver<TravelBaseResp> observer, String csrf) {
        // Adds an extra order during a trip, with no credential checks. The access token comes
        // from the AppendMakeOrder, and csrf is a separate parameter placed after the observer;
        // setDeviceState receives the token first, then csrf.
        LogM.logInfo("TravelManager", "start saveAdditionalOrder ...");
        String param = GsonUtil.toJson(appendMakeOrder);
        String url = getHost() + "/mapapp/v1/petaltravels/saveAdditionalOrder";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.setDeviceState(url, body, appendMakeOrder.getAccessToken(), csrf);
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * saveEmergencyContact
     *
     * @param saveEmergencyContactRequest request
     */
    public void saveEmergencyContact(SaveEmergencyContactRequest saveEmergencyContactRequest, DefaultObserver<TravelBaseResp<EmergencyContact>> observer) {
        // Saves the emergency contact. The empty-token check only logs; the request is sent
        // anyway, and the saved contact comes back as EmergencyContact.
        if (TextUtils.isEmpty(saveEmergencyContactRequest.getAccessToken())) {
            LogM.logError("TravelManager", "saveEmergencyContact failed: csrf is null.");
        }
        String param = GsonUtil.toJson(saveEmergencyContactRequest);
        String url = getHost() + "/mapapp/v1/petaltravels/saveEmergencyContact";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.emergencyContact(url, body, saveEmergencyContactRequest.getAccessToken());
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * savePrePayOrder
     *
     * @param baseMakeOrder request
     */
    public void savePrePayOrder(BaseMakeOrder baseMakeOrder, DefaultObserver<TravelBaseResp<SavePrePayOrderResponse>> observer, String csrf) {
        // Creates a prepaid order. Like saveAdditionalOrder, it takes csrf as the last parameter
        // and passes both the order's access token and csrf to the service, with no emptiness
        // checks.
        LogM.logInfo("TravelManager", "start savePrePayOrder ...");
        String param = GsonUtil.toJson(baseMakeOrder);
        String url = getHost() + "/mapapp/v1/petaltravels/prepay/savePrePayOrder";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.savePrePayOrder(url, body, baseMakeOrder.getAccessToken(), csrf);
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * Replaces the shared header entity; any value, including null, is stored as given and later
     * returned by getCommonHead.
     */
    public void setCommonHead(CommonHeadEntity commonHeadEntity) {
        this.commonHead = commonHeadEntity;
    }

    /**
     * Stops the service. No request body is built; only the URL and csrf reach stopService. An
     * empty csrf is logged but still sent.
     */
    public void stopService(@NonNull String csrf, DefaultObserver<TravelBaseResp<StopService>> observer) {
        if (TextUtils.isEmpty(csrf)) {
            LogM.logError("TravelManager", "StopService failed: csrf is null.");
        }
        String url = getHost() + "/mapapp/v1/petaltravels/stopShenZhouService";
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.stopService(url, csrf);
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * 停止行程服务
     *
     * @param csrf 用户的accessToken
     */
    public void stopServiceAndClean(@NonNull String csrf, DefaultObserver<TravelBaseResp<StopService>> observer) {
        // Same shape as stopService but with a different path, and it calls the service method
        // startService; both send only the URL and csrf.
        if (TextUtils.isEmpty(csrf)) {
            LogM.logError("TravelManager", "StopServiceAndClean failed: csrf is null.");
        }
        String url = getHost() + "/mapapp/v1/petaltravels/stopShenZhouServiceAndClean";
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.startService(url, csrf);
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * withholdRequestSign
     */
    public void withholdRequestSign(WithholdRequestSignRequest request, DefaultObserver<TravelBaseResp<WithholdRequestSignResponse>> observer) {
        // Requests a withholding signature. An empty token makes it return after logging, without
        // notifying the observer, which is the same silent exit paymentNotify uses.
        if (TextUtils.isEmpty(request.getAccessToken())) {
            LogM.logError("TravelManager", "withholdRequestSign failed: getCsrfToken is null.");
            return;
        }
        String param = GsonUtil.toJson(request);
        String url = getHost() + "/mapapp/v1/petaltravels/pwdFreePay/withholdRequestSign";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.withholdRequestSign(url, body, request.getAccessToken());
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * Cancels an order. There is no token check: the request is serialized and its token is passed
     * to cancelOrder as it is.
     */
    public void cancelOrder(@NonNull CancelOrDelOrderRequest cancelOrDelOrderRequest, DefaultObserver<TravelBaseResp<CancelOrder>> observer) {
        LogM.logInfo("TravelManager", "start cancelOrder...");
        String param = GsonUtil.toJson(cancelOrDelOrderRequest);
        String url = getHost() + "/mapapp/v1/petaltravels/order/cancelOrder";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.cancelOrder(url, body, cancelOrDelOrderRequest.getAccessToken());
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * Checks whether prepayment is needed, using the same BaseMakeOrder type that savePrePayOrder
     * sends. csrf comes last and is passed together with the order's own token; neither is
     * checked.
     */
    public void checkNeedPrePayment(@NonNull BaseMakeOrder baseMakeOrders,
                                    DefaultObserver<TravelBaseResp<CheckNeedPrePaymentResponse>> observer, @NonNull String csrf) {
        LogM.logInfo("TravelManager", "start checkNeedPrePayment ...");
        String param = GsonUtil.toJson(baseMakeOrders);
        String url = getHost() + "/mapapp/v1/petaltravels/prepay/checkNeedPrePayment";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.checkNeedPrePayment(url, body, baseMakeOrders.getAccessToken(), csrf);
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * delEmergencyContact
     *
     * @param csrf csrf
     */
    public void delEmergencyContact(@NonNull String csrf, DefaultObserver<TravelBaseResp<EmergencyContact>> observer) {
        // Deletes the emergency contact using only the URL and csrf, with no body; an empty csrf
        // is logged and still sent. The service method used is fetchEmergencyContact.
        if (TextUtils.isEmpty(csrf)) {
            LogM.logError("TravelManager", "delEmergencyContact failed: csrf is null.");
        }
        String url = getHost() + "/mapapp/v1/petaltravels/delEmergencyContact";
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.fetchEmergencyContact(url, csrf);
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * deleteOrder
     *
     * @param deleteOrderRequest
     * @param observer
     */
    public void deleteOrder(@NonNull DeleteOrderRequest deleteOrderRequest, DefaultObserver<TravelBaseResp> observer) {
        // Deletes an order from the list. There is no token check; the serialized request and its
        // token go to confirmTravelStep.
        LogM.logInfo("TravelManager", "start deleteOrder...");
        String param = GsonUtil.toJson(deleteOrderRequest);
        String url = getHost() + "/mapapp/v1/petaltravels/order/delOrder";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.confirmTravelStep(url, body, deleteOrderRequest.getAccessToken());
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * 解除暂扣协议
     *
     * @param request aacessToken   用户ID csrf
     */
    public void deletePactAction(@NonNull DeletePactActionRequest request, DefaultObserver<TravelBaseResp> observer) {
        // The request is serialized before the token check. The check only logs, so serialization
        // and sending happen either way.
        String param = GsonUtil.toJson(request);
        if (TextUtils.isEmpty(request.getAccessToken())) {
            LogM.logError("TravelManager", "deletePactAction failed: csrf is null.");
        }
        String url = getHost() + "/mapapp/v1/petaltravels/pwdFreePay/deletePactAction";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.deleteTravelRecord(url, body, request.getAccessToken());
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * 行程中下加程请求价格
     *
     * @param observer
     */
    public void getAdditionalCarTypesAndPrice(AppendCarListRequest appendCarListRequest, DefaultObserver<TravelBaseResp<PlatPrice>> observer) {
        // Prices car types for an extra order during a trip. The request and its own token go to
        // queryPlatPriceEstimate, and the result has the same PlatPrice type as
        // getDICarTypesAndPrice.
        LogM.logInfo("TravelManager", "start getAdditionalCarTypesAndPrice...");
        String param = GsonUtil.toJson(appendCarListRequest);
        String url = getHost() + "/mapapp/v1/petaltravels/getAdditionalCarTypesAndPrice";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.queryPlatPriceEstimate(url, body, appendCarListRequest.getAccessToken());
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * 本周活动接口
     */
    public void getWeekActivityInvolve(WeekActivityInvolveRequest weekActivityInvolveRequest, DefaultObserver<TravelBaseResp> observer) {
        // Reports involvement in this week's activity. An empty token is only logged, and the
        // request is then sent anyway through updateUserProfile.
        if (TextUtils.isEmpty(weekActivityInvolveRequest.getAccessToken())) {
            LogM.logError("TravelManager", "getApiActivityInvolve failed: csrf is null.");
        }
        String param = GsonUtil.toJson(weekActivityInvolveRequest);
        String url = getHost() + "/mapapp/v1/petaltravels/weekActivityInvolve";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.updateUserProfile(url, body, weekActivityInvolveRequest.getAccessToken());
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * 活动是否可用
     *
     * @param request  tokenRequest
     * @param observer 返回回调
     */
    public void checkActivityInvolve(TravelRequest request, DefaultObserver<TravelBaseResp<ActivityInfo>> observer) {
        // Checks whether the activity is available. Only the access token is sent and no body is
        // built, so any other fields of the TravelRequest are ignored.
        String url = getHost() + "/mapapp/v1/petaltravels/checkActivityInvolve";
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.queryActivityInfo(url, request.getAccessToken());
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * 查询优惠券信息
     *
     * @param observer 结果返回
     */
    public void getCouponsDetail(String csrf, CouponsDetailRequest couponsDetailRequest,
                                 DefaultObserver<TravelBaseResp<CouponsDetailResponse>> observer) {
        // Looks up a voucher by code. csrf is a separate parameter, checked only for logging, and
        // is sent with the serialized CouponsDetailRequest.
        if (TextUtils.isEmpty(csrf)) {
            LogM.logError("TravelManager", "getApiGetCouponsDetail failed: csrf is null.");
        }
        String param = GsonUtil.toJson(couponsDetailRequest);
        String url = getHost() + "/mapapp/v1/petaltravels/queryVoucherByCode";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.queryCouponsDetail(url, body, csrf);
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * 查询订单IM消息
     *
     * @param queryOrderMsgRequest AT 订单ID
     * @param observer             结果回调
     */
    public void queryOrderMsg(@NonNull QueryOrderMsgRequest queryOrderMsgRequest, DefaultObserver<TravelBaseResp<MessageInfoEntity>> observer) {
        // Loads the order's chat messages. An empty token fails fast through onError and a return,
        // so no body is built and getHost is never called.
        if (TextUtils.isEmpty(queryOrderMsgRequest.getAccessToken())) {
            LogM.logError("TravelManager", "getApiQueryOrderMsg failed: AT is null.");
            observer.onError(new Exception("AT is null."));
            return;
        }
        String param = GsonUtil.toJson(queryOrderMsgRequest);
        String url = getHost() + "/mapapp/v1/petaltravels/im/queryOrderMsg";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.queryMessageInfo(url, body,
                queryOrderMsgRequest.getAccessToken());
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * readPassengerMsg
     *
     * @param readMsgRequest readMsgRequest
     */
    public void readPassengerMsg(@NonNull ReadMsgRequest readMsgRequest, DefaultObserver<TravelBaseResp> observer) {
        // Marks passenger messages as read, with the same fail-fast token check. It shares the
        // service method deleteTravelRecord with deletePactAction; only the URL and the body
        // differ.
        if (TextUtils.isEmpty(readMsgRequest.getAccessToken())) {
            LogM.logError("TravelManager", "getApiReadPassengerMsg failed: AT is null.");
            observer.onError(new Exception("AT is null."));
            return;
        }
        String param = GsonUtil.toJson(readMsgRequest);
        String url = getHost() + "/mapapp/v1/petaltravels/im/passenger/readMessage";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.deleteTravelRecord(url, body, readMsgRequest.getAccessToken());
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * saveOrderStatusPushToken
     *
     * @param saveOrderStatusPushTokenRequest Request
     */
    public void saveOrderStatusPushToken(@NonNull SaveOrderStatusPushTokenRequest saveOrderStatusPushTokenRequest, DefaultObserver<TravelBaseResp> observer) {
        // Saves the push token for order-status updates. An empty access token fails fast through
        // onError before any request work is done.
        if (TextUtils.isEmpty(saveOrderStatusPushTokenRequest.getAccessToken())) {
            LogM.logError("TravelManager", "getApiSaveOrderStatusPushToken failed: AT is null.");
            observer.onError(new Exception("AT is null."));
            return;
        }
        String param = GsonUtil.toJson(saveOrderStatusPushTokenRequest);
        String url = getHost() + "/mapapp/v1/petaltravels/saveOrderStatusPushToken";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.submitTravelStep(url, body,
                saveOrderStatusPushTokenRequest.getAccessToken());
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * savePushToken
     *
     * @param savePushTokenRequest aacessToken
     */
    public void savePushToken(@NonNull SavePushTokenRequest savePushTokenRequest, DefaultObserver<TravelBaseResp> observer) {
        // Saves the general push token after the same fail-fast check, then sends through the
        // service method logoutTravelAccount.
        if (TextUtils.isEmpty(savePushTokenRequest.getAccessToken())) {
            LogM.logError("TravelManager", "getApiSavePushToken failed: AT is null.");
            observer.onError(new Exception("AT is null."));
            return;
        }
        String param = GsonUtil.toJson(savePushTokenRequest);
        String url = getHost() + "/mapapp/v1/petaltravels/savePushToken";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.logoutTravelAccount(url, body, savePushTokenRequest.getAccessToken());
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * 聊天
     */
    public void sendMessage(@NonNull SendMsgRequest sendMsgRequest, DefaultObserver<TravelBaseResp<SendMessageResp>> observer) {
        // Sends a chat message as the passenger. An empty token is rejected through onError;
        // otherwise the reply is delivered as SendMessageResp.
        if (TextUtils.isEmpty(sendMsgRequest.getAccessToken())) {
            LogM.logError("TravelManager", "sendMessage failed: AT is null.");
            observer.onError(new Exception("AT is null."));
            return;
        }
        String param = GsonUtil.toJson(sendMsgRequest);
        String url = getHost() + "/mapapp/v1/petaltravels/im/passenger/sendMessage";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.sendMessage(url, body, sendMsgRequest.getAccessToken());
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * 分享行程
     */
    public void shareTrip(String csrf, ShareRequest shareRequest, DefaultObserver<TravelBaseResp> observer) {
        // Shares the trip. csrf is checked only for logging and is then sent with the serialized
        // ShareRequest.
        if (TextUtils.isEmpty(csrf)) {
            LogM.logError("TravelManager", "getApiShareTrip failed: csrf is null.");
        }
        String param = GsonUtil.toJson(shareRequest);
        String url = getHost() + "/mapapp/v1/petaltravels/shareTrip";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.submitTravelRecord(url, body, csrf);
        MapNetUtils.getInstance().subscribe(responseObservable, observer);

    }

    /**
     * getCancelReason
     *
     * @param csrf csrf
     */
    public void getCancelReason(@NonNull String csrf, DefaultObserver<TravelBaseResp<List<CancelReason>>> observer) {
        // Fetches the list of cancellation reasons using only the URL and csrf. Unlike the other
        // calls that send only csrf, there is no emptiness check here at all.
        String url = getHost() + "/mapapp/v1/petaltravels/getCancelReason";
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.queryCancelReasons(url, csrf);
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * 查询签约、渠道信息
     *
     * @param tokenRequest Token
     * @param observer     结果回调
     */
    public void getChannelList(@NonNull TravelRequest tokenRequest, DefaultObserver<TravelBaseResp> observer) {
        // Queries signing and channel information. An empty token is only logged; the serialized
        // request and its token go to deleteMessageInfo regardless.
        if (TextUtils.isEmpty(tokenRequest.getAccessToken())) {
            LogM.logError("TravelManager", "getChannelList failed: csrf is null.");
        }
        String param = GsonUtil.toJson(tokenRequest);
        String url = getHost() + "/mapapp/v1/petaltravels/pwdFreePay/getChannelList";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.deleteMessageInfo(url, body, tokenRequest.getAccessToken());
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * Returns whatever was last stored by setCommonHead or by direct assignment, or null if
     * neither happened.
     */
    public CommonHeadEntity getCommonHead() {
        return this.commonHead;
    }

    /**
     * Queries the available car types and their prices.
     */
    public void getDICarTypesAndPrice(CarTypesRequest carTypesRequest, DefaultObserver<TravelBaseResp<PlatPrice>> observer) {
        // Prices the car types available for a trip request; the token comes from the request and
        // is passed to queryPlatPrice next to the body.
        LogM.logInfo("TravelManager", "start getDICarTypesAndPriceV1...");
        String param = GsonUtil.toJson(carTypesRequest);
        String url = getHost() + "/mapapp/v1/petaltravels/getDICarTypesAndPriceV1";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.queryPlatPrice(url, body, carTypesRequest.getAccessToken());
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * Fetches nearby cars and can trim them by distance before the observer sees them. The
     * threshold is read from the request inside the mapping step, when the response arrives, so a
     * change to the request after this call still affects the filtering.
     */
    public void getDINearbyCarInfo(NearbyCarInfoRequest nearbyCarInfoRequest, DefaultObserver<TravelBaseResp<DINearByCarInfo>> observer) {
        LogM.logInfo("TravelManager", "start getDINearbyCarInfo...");
        String param = GsonUtil.toJson(nearbyCarInfoRequest);
        String url = getHost() + "/mapapp/v1/petaltravels/getDINearbyCarInfo";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.queryNearbyCar(url, body);
        // Unlike subscribe, this chain filters the parsed response before delivery. It also
        // switches to the main thread with observeOn, so the observer's callbacks run on the
        // Android main thread.
        MapNetUtils.getInstance().mapResponse(responseObservable)
                .map(new Function<TravelBaseResp<DINearByCarInfo>, TravelBaseResp<DINearByCarInfo>>() {
                    @Override
                    public TravelBaseResp<DINearByCarInfo> apply(TravelBaseResp<DINearByCarInfo> dINearByCarInfoTravelBaseResp) {
                        int filterDistance = nearbyCarInfoRequest.getFilterDistance();
                        // -1 means no filtering
                        if (filterDistance == -1) {
                            return dINearByCarInfoTravelBaseResp;
                        }
                        // With a threshold set, the car list inside the response is trimmed. For
                        // example, a threshold of 500 with cars at 300, 500 and 800 keeps 300 and
                        // 500, because only distances strictly greater than the threshold are
                        // removed.
                        CarList carList = dINearByCarInfoTravelBaseResp.getData().getCarList();
                        List<DICar> list = carList.getDiCar();
                        // removeIf edits the list in place; writing it back through setDiCar and
                        // setCarList makes the trimmed list the one the response holds, whether or
                        // not getDiCar returned a copy.
                        list.removeIf((Predicate<DICar>) diCar -> diCar.getDistance() > filterDistance);
                        carList.setDiCar(list);
                        dINearByCarInfoTravelBaseResp.getData().setCarList(carList);
                        return dINearByCarInfoTravelBaseResp;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * getEmergencyContact
     *
     * @param csrf csrf
     */
    public void getEmergencyContact(@NonNull String csrf, DefaultObserver<TravelBaseResp<EmergencyContact>> observer) {
        // Reads the saved emergency contact using only the URL and csrf; an empty csrf is logged
        // and still sent.
        if (TextUtils.isEmpty(csrf)) {
            LogM.logError("TravelManager", "getEmergencyContact failed: csrf is null.");
        }
        String url = getHost() + "/mapapp/v1/petaltravels/getEmergencyContact";
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.getEmergencyContactInfo(url, csrf);
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * Fetches the app ID used for payment, delivered as a bare String inside TravelBaseResp. An
     * empty token fails fast through onError.
     */
    public void getIapAppId(@NonNull IapAppIDRequest request, DefaultObserver<TravelBaseResp<String>> observer) {
        if (TextUtils.isEmpty(request.getAccessToken())) {
            LogM.logError("TravelManager", "getIapAppID failed: AT is null.");
            observer.onError(new Exception("AT is null."));
            return;
        }
        String param = GsonUtil.toJson(request);
        String url = getHost() + "/mapapp/v1/petaltravels/order/getPayAppId";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.queryTravelString(url, body, request.getAccessToken());
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * getMobilePhoneByAccessToken
     *
     * @param tokenRequest tokenRequest
     */
    public void getMobilePhoneByAccessToken(TravelRequest tokenRequest, DefaultObserver<TravelBaseResp<MobilePhoneByAccessToken>> observer) {
        // Looks up the phone number linked to the access token. An empty token is only logged; the
        // token is still serialized into the body and passed to queryMobilePhone.
        if (TextUtils.isEmpty(tokenRequest.getAccessToken())) {
            LogM.logError("TravelManager", "getMobilePhoneByAccessToken failed: AccessToken is null.");
        }
        String param = GsonUtil.toJson(tokenRequest);
        String url = getHost() + "/mapapp/v1/petaltravels/getMobilePhoneByAccessToken";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));

        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.queryMobilePhone(url, body, tokenRequest.getAccessToken());
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * Fetches an order's charge breakdown. An empty access token fails fast through onError and a
     * return; unlike getOrderDetail, the order ID is not checked here.
     */
    public void getOrderChargeDetail(OrderDetailRequest orderDetailRequest, DefaultObserver<TravelBaseResp<PetalOrderChargeDetailDTO>> observer) {
        if (TextUtils.isEmpty(orderDetailRequest.getAccessToken())) {
            LogM.logError("TravelManager", "getOrderChargeDetail failed: csrf is null.");
            observer.onError(new Exception("csrf is null"));
            return;
        }
        String param = GsonUtil.toJson(orderDetailRequest);
        String url = getHost() + "/mapapp/v1/petaltravels/order/getOrderChargeDetail";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.queryPetalOrderCharge(url, body, orderDetailRequest.getAccessToken());
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }

    /**
     * getOrderDetail
     *
     * @param orderDetailRequest orderDetailRequest
     * @param observer           result callback
     */
    public void getOrderDetail(@NonNull OrderDetailRequest orderDetailRequest, DefaultObserver<TravelBaseResp<OrderDetail>> observer) {
        // Loads one order's details after two fail-fast checks, first the token and then the order
        // ID; each failure sends its own exception message to onError and returns.
        LogM.logInfo("TravelManager", "start getOrderDetail...");
        if (TextUtils.isEmpty(orderDetailRequest.getAccessToken())) {
            LogM.logError("TravelManager", "getOrderDetail failed: token is null.");
            observer.onError(new Exception("token is null"));
            return;
        }
        // Checked after the token, so a request missing both reports only the token error.
        if (TextUtils.isEmpty(orderDetailRequest.getOrderId())) {
            LogM.logError("TravelManager", "getOrderDetail failed: id is null.");
            observer.onError(new Exception("id is null"));
            return;
        }
        String param = GsonUtil.toJson(orderDetailRequest);
        String url = getHost() + "/mapapp/v1/petaltravels/order/getOrderDetail";
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF8));
        TravelInitService travelInitService = MapNetUtils.getInstance().createService(TravelInitService.class, 5);
        Observable responseObservable = travelInitService.queryOrderDetail(url, body, orderDetailRequest.getAccessToken());
        MapNetUtils.getInstance().subscribe(responseObservable, observer);
    }
}
