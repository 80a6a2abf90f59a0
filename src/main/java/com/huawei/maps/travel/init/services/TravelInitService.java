package com.huawei.maps.travel.init.services;

import com.google.gson.JsonObject;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.GET;
import com.huawei.hms.network.restclient.anno.Header;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;
import com.huawei.maps.travel.init.request.MobilePhoneByAccessToken;
import com.huawei.maps.travel.init.request.RecommendBoardPoint;
import com.huawei.maps.travel.init.response.TravelBaseResp;
import com.huawei.maps.travel.init.response.bean.ActivityInfo;
import com.huawei.maps.travel.init.response.bean.CancelOrder;
import com.huawei.maps.travel.init.response.bean.CancelReason;
import com.huawei.maps.travel.init.response.bean.CheckNeedPrePaymentResponse;
import com.huawei.maps.travel.init.response.bean.CouponsDetailResponse;
import com.huawei.maps.travel.init.response.bean.CurrentOrder;
import com.huawei.maps.travel.init.response.bean.DINearByCarInfo;
import com.huawei.maps.travel.init.response.bean.EmergencyContact;
import com.huawei.maps.travel.init.response.bean.IsCancelOverTime;
import com.huawei.maps.travel.init.response.bean.MessageInfoEntity;
import com.huawei.maps.travel.init.response.bean.ModifyDestWithinPayResponse;
import com.huawei.maps.travel.init.response.bean.OrderDetail;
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
import com.huawei.maps.travelbusiness.network.ResponseData;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface TravelInitService {

    /**
     * Methods that take a token send it in a header named exactly "AccessToken". Changing the
     * annotation value changes the header the server receives.
     */
    @POST
    Observable<Response<TravelBaseResp<WithholdRequestSignResponse>>> withholdRequestSign(
        @Url String url, @Body RequestBody body, @Header("AccessToken") String accessToken);

    @POST
    Observable<Response<TravelBaseResp<CancelOrder>>> cancelOrder(@Url String url, @Body RequestBody body,
        @Header("AccessToken") String accessToken);

    /**
     * Three methods return EmergencyContact. This one posts a body, while getEmergencyContactInfo
     * and fetchEmergencyContact post none. They differ only by URL and body.
     */
    @POST
    Observable<Response<TravelBaseResp<EmergencyContact>>> emergencyContact(@Url String url, @Body RequestBody body,
        @Header("AccessToken") String accessToken);

    /**
     * Sent without an AccessToken header. The response is TravelQueryAutoCompleteResponse itself
     * rather than wrapped in TravelBaseResp, so the places sit in getData().
     */
    @POST
    Observable<Response<TravelQueryAutoCompleteResponse>> queryAutoComplete(@Url String url,
        @Body RequestBody body);

    /**
     * Sent without an AccessToken header, so the request carries no user token.
     */
    @POST
    Observable<Response<TravelBaseResp<DINearByCarInfo>>> queryNearbyCar(@Url String url, @Body RequestBody body);

    /**
     * Raw TravelBaseResp: the data part has no type argument, so callers get it untyped. The same
     * holds for every method here returning plain TravelBaseResp.
     */
    @POST
    Observable<Response<TravelBaseResp>> confirmTravelStep(@Url String url, @Body RequestBody body,
        @Header("AccessToken") String accessToken);

    /**
     * Same signature as confirmTravelStep; only the url argument tells them apart.
     */
    @POST
    Observable<Response<TravelBaseResp>> submitTravelStep(@Url String url, @Body RequestBody body,
        @Header("AccessToken") String accessToken);

    /**
     * Posts with no body, so only the URL and the token identify the request.
     */
    @POST
    Observable<Response<TravelBaseResp<EmergencyContact>>> getEmergencyContactInfo(@Url String url,
        @Header("AccessToken") String accessToken);

    /**
     * The data is a Gson JsonObject that the caller reads field by field. No token is sent.
     */
    @POST
    Observable<Response<TravelBaseResp<JsonObject>>> queryJsonConfig(@Url String url, @Body RequestBody body);

    /**
     * Sends a deviceType header besides the token. checkNeedPrePayment and setDeviceState send the
     * same pair.
     */
    @POST
    Observable<Response<TravelBaseResp<SavePrePayOrderResponse>>> savePrePayOrder(
        @Url String url, @Body RequestBody body, @Header("AccessToken") String accessToken,
        @Header("deviceType") String deviceType);

    /**
     * The only GET here. It has no body parameter, so any query data must already be in the URL.
     */
    @GET
    Observable<Response<TravelBaseResp<ActivityInfo>>> queryActivityInfo(@Url String url,
        @Header("AccessToken") String accessToken);

    /**
     * Same signature as getEmergencyContactInfo; which endpoint is hit depends only on the url
     * argument.
     */
    @POST
    Observable<Response<TravelBaseResp<EmergencyContact>>> fetchEmergencyContact(@Url String url,
        @Header("AccessToken") String accessToken);

    /**
     * queryCurrentOrder.
     *
     * @param url    url
     * @param body   body
     * @param accessToken accessToken
     * @return Observable<Response < TravelBaseResp > >
     */
    @POST
    Observable<Response<TravelBaseResp<CurrentOrder>>> queryCurrentOrder(@Url String url, @Body RequestBody body,
        @Header("AccessToken") String accessToken);

    /**
     * queryVoucher.
     *
     * @param url    url
     * @param body   body
     * @param accessToken accessToken
     * @return Observable<Response < TravelBaseResp > >
     */
    @POST
    Observable<Response<TravelBaseResp<QueryVoucherResponse>>> queryVoucher(@Url String url, @Body RequestBody body,
        @Header("AccessToken") String accessToken);

    /**
     * Query current order list.
     *
     * @param url    url
     * @param body   body
     * @param accessToken accessToken
     * @return result
     */
    @POST
    Observable<Response<TravelBaseResp<List<CurrentOrder>>>> queryCurrentOrderList(@Url String url,
        @Body RequestBody body, @Header("AccessToken") String accessToken);

    /**
     * check if user need prePayment or not.
     *
     * @param url    url
     * @param body   body
     * @param accessToken accessToken
     * @param deviceType deviceType
     * @return result
     */
    @POST
    Observable<Response<TravelBaseResp<CheckNeedPrePaymentResponse>>> checkNeedPrePayment(@Url String url,
        @Body RequestBody body, @Header("AccessToken") String accessToken,
        @Header("deviceType") String deviceType);

    /**
     * Delete Travel record.
     *
     * @param url    url
     * @param body   body
     * @param accessToken accessToken
     * @return result
     */
    @POST
    Observable<Response<TravelBaseResp>> deleteTravelRecord(@Url String url, @Body RequestBody body,
        @Header("AccessToken") String accessToken);

    /**
     * Update Travel record.
     *
     * @param url    url
     * @param body   body
     * @param accessToken accessToken
     * @return result
     */
    @POST
    Observable<Response<TravelBaseResp>> updateTravelRecord(@Url String url, @Body RequestBody body,
        @Header("AccessToken") String accessToken);

    /**
     * Submit Travel record.
     *
     * @param url    url
     * @param body   body
     * @param accessToken accessToken
     * @return result
     */
    @POST
    Observable<Response<TravelBaseResp>> submitTravelRecord(@Url String url, @Body RequestBody body,
        @Header("AccessToken") String accessToken);

    /**
     * Query petal order.
     *
     * @param url    url
     * @param body   body
     * @param accessToken accessToken
     * @return result
     */
    @POST
    Observable<Response<TravelBaseResp<PetalOrderListDTO>>> queryPetalOrderList(@Url String url, @Body RequestBody body,
        @Header("AccessToken") String accessToken);

    /**
     * stop service.
     *
     * @param url    url
     * @param accessToken accessToken
     * @return result
     */
    @POST
    Observable<Response<TravelBaseResp<StopService>>> stopService(@Url String url,
        @Header("AccessToken") String accessToken);

    /**
     * Travel query cancel reasons.
     *
     * @param url    url
     * @param accessToken accessToken
     * @return result
     */
    @POST
    Observable<Response<TravelBaseResp<List<CancelReason>>>> queryCancelReasons(@Url String url,
        @Header("AccessToken") String accessToken);

    /**
     * queryPetalOrderCharge.
     *
     * @param url   url
     * @param body  body
     * @param accessToken accessToken
     * @return result
     */
    @POST
    Observable<Response<TravelBaseResp<PetalOrderChargeDetailDTO>>> queryPetalOrderCharge(@Url String url,
        @Body RequestBody body, @Header("AccessToken") String accessToken);

    /**
     * Check Cancel Time Out.
     *
     * @param url url
     * @param body body
     * @param accessToken accessToken
     * @return result
     */
    @POST
    Observable<Response<TravelBaseResp<IsCancelOverTime>>> checkCancelOverTime(@Url String url,
        @Body RequestBody body, @Header("AccessToken") String accessToken);

    /**
     * Get Plat Price.
     *
     * @param url url
     * @param body body
     * @param accessToken accessToken
     * @return result
     */
    @POST
    Observable<Response<TravelBaseResp<PlatPrice>>> queryPlatPrice(@Url String url,
        @Body RequestBody body, @Header("AccessToken") String accessToken);

    /**
     * Sent without a token. RecommendBoardPoint comes from the request package but is used here as
     * the response data type.
     */
    @POST
    Observable<Response<TravelBaseResp<RecommendBoardPoint>>> queryRecommendBoardPoint(@Url String url,
        @Body RequestBody body);

    /**
     * Get mobile phone.
     *
     * @param url url
     * @param body body
     * @param accessToken access token
     * @return mobile phone
     */
    @POST
    Observable<Response<TravelBaseResp<MobilePhoneByAccessToken>>> queryMobilePhone(
        @Url String url, @Body RequestBody body, @Header("AccessToken") String accessToken);

    /**
     * Update user info.
     *
     * @param url url
     * @param body body
     * @param accessToken access token
     * @return result
     */
    @POST
    Observable<Response<TravelBaseResp>> updateUserProfile(@Url String url, @Body RequestBody body,
        @Header("AccessToken") String accessToken);

    /**
     * Query message infos.
     *
     * @param url url
     * @param body body
     * @param accessToken access token
     * @return message infos
     */
    @POST
    Observable<Response<TravelBaseResp<MessageInfoEntity>>> queryMessageInfo(@Url String url,
                                                                             @Body RequestBody body, @Header("AccessToken") String accessToken);

    /**
     * Delete message infos.
     *
     * @param url url
     * @param body body
     * @param accessToken access token
     * @return result
     */
    @POST
    Observable<Response<TravelBaseResp>> deleteMessageInfo(@Url String url,
                                                           @Body RequestBody body, @Header("AccessToken") String accessToken);

    /**
     * Update message infos.
     *
     * @param url url
     * @param body body
     * @param accessToken access token
     * @return result
     */
    @POST
    Observable<Response<TravelBaseResp>> updateMessageInfo(@Url String url,
                                                           @Body RequestBody body, @Header("AccessToken") String accessToken);

    /**
     * start service.
     *
     * @param url    url
     * @param accessToken accessToken
     * @return result
     */
    @POST
    Observable<Response<TravelBaseResp<StopService>>> startService(@Url String url,
                                                                   @Header("AccessToken") String accessToken);


    /**
     * queryPlatPriceEstimate.
     *
     * @param url   url
     * @param body  body
     * @param accessToken accessToken
     * @return result
     */
    @POST
    Observable<Response<TravelBaseResp<PlatPrice>>> queryPlatPriceEstimate(@Url String url,
                                                                   @Body RequestBody body, @Header("AccessToken") String accessToken);

    /**
     * Submit the user feedback.
     *
     * @param url url
     * @param body body
     * @param accessToken access token
     * @return result
     */
    @POST
    Observable<Response<ResponseData>> submitFeedback(@Url String url, @Body RequestBody body,
                                                      @Header("AccessToken") String accessToken);

    /**
     * logoutTravelAccount.
     *
     * @param url url
     * @param body body
     * @param accessToken access token
     * @return result
     */
    @POST
    Observable<Response<TravelBaseResp>> logoutTravelAccount(@Url String url, @Body RequestBody body,
        @Header("AccessToken") String accessToken);

    /**
     * sendMessage.
     *
     * @param url   url
     * @param body  body
     * @param accessToken accessToken
     * @return result
     */
    @POST
    Observable<Response<TravelBaseResp<SendMessageResp>>> sendMessage(@Url String url,
        @Body RequestBody body, @Header("AccessToken") String accessToken);

    /**
     * queryTravelConfig.
     *
     * @param url url
     * @param body body
     * @return result
     */
    @POST
    Observable<Response<TravelBaseResp<TravelConfig>>> queryTravelConfig(@Url String url,
        @Body RequestBody body);

    /**
     * Raw TravelBaseResp with both the token and deviceType headers, so the result data is
     * untyped.
     */
    @POST
    Observable<Response<TravelBaseResp>> setDeviceState(@Url String url, @Body RequestBody body,
        @Header("AccessToken") String accessToken, @Header("deviceType") String deviceType);

    /**
     * reportEvent.
     *
     * @param url url
     * @param body body
     * @param accessToken access token
     * @return result
     */
    @POST
    Observable<Response<ResponseData>> reportEvent(@Url String url, @Body RequestBody body,
        @Header("AccessToken") String accessToken);

    /**
     * ackTravelEvent.
     *
     * @param url url
     * @param body body
     * @param accessToken access token
     * @return TravelBaseResp
     */
    @POST
    Observable<Response<TravelBaseResp>> ackTravelEvent(@Url String url, @Body RequestBody body,
        @Header("AccessToken") String accessToken);

    /**
     * queryOrderDetail.
     *
     * @param url url
     * @param body body
     * @param accessToken access token
     * @return result
     */
    @POST
    Observable<Response<TravelBaseResp<OrderDetail>>> queryOrderDetail(@Url String url,
        @Body RequestBody body, @Header("AccessToken") String accessToken);

    /**
     * Parameter order differs from the rest, with the token before the body. Because url and token
     * are both String, swapping them at a call site still compiles.
     */
    @POST
    Observable<Response<TravelBaseResp<ModifyDestWithinPayResponse>>> modifyDestWithinPay(@Url String url,
            @Header("AccessToken") String accessToken, @Body RequestBody body);

    /**
     * Same types as queryAutoComplete and also sent without a token; only the URL separates the
     * two.
     */
    @POST
    Observable<Response<TravelQueryAutoCompleteResponse>> autoCompletePoi(@Url String url, @Body RequestBody body);

    /**
     * get coupons detail.
     *
     * @param url    url
     * @param body   body
     * @param accessToken accessToken
     * @return result
     */
    @POST
    Observable<Response<TravelBaseResp<CouponsDetailResponse>>> queryCouponsDetail(@Url String url,
           @Body RequestBody body, @Header("AccessToken") String accessToken);

    /**
     * The data is a plain String, so the caller must parse any structure inside it.
     */
    @POST
    Observable<Response<TravelBaseResp<String>>> queryTravelString(@Url String url, @Body RequestBody body,
            @Header("AccessToken") String accessToken);
}
