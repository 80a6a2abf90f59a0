/*
 * Changes the destination of a running pickup order in two network steps. modifyDestination first
 * reverse-geocodes the new destination's coordinate through requestReverseGeocode. On success it
 * builds a TravelModifyDestRequest from the order ID, coordinate, address, name, access token and
 * the geocoded city, then sends it through TravelManager. ModifyDestinationObserver turns the
 * server reply into one ModifyDestinationListener call: prepay required, prepay not needed, or
 * error. A geocode failure calls onError and sends no modify request.
 */
package com.huawei.petal.ride.travel.pickup.repository;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.model.AddressDetail;
import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.network.NetworkRequestManager;
import com.huawei.maps.businessbase.utils.RequestAssembleUtil;
import com.huawei.maps.businessbase.utils.SiteRestUtil;
import com.huawei.maps.businessbase.utils.StringUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.travel.init.repository.TravelManager;
import com.huawei.maps.travel.init.request.TravelModifyDestRequest;
import com.huawei.maps.travel.init.response.TravelBaseResp;
import com.huawei.maps.travel.init.response.bean.ModifyDestWithinPayResponse;
import com.huawei.maps.travel.init.response.bean.OrderDetail;
import com.huawei.maps.travelbusiness.network.DefaultObserver;
import com.huawei.maps.travelbusiness.network.ResponseData;
import com.huawei.maps.utils.SiteUtil;
import com.huawei.petal.ride.R;

import java.util.Optional;

/**
 * Holds no fields of its own. Each modifyDestination call creates its own geocode listener and its
 * own observer, so calls for different orders share no data.
 */
public class PickUpModifyDestination {
    private static final String TAG = "PickUpModifyDestination";

    /**
     * listener after get destination
     */
    public interface ModifyDestinationListener {
        /**
         * need prepay.
         *
         * @param orderID order ID
         * @param price price
         */
        void onPrepayRequired(String orderID, String price);

        /**
         * no need prepay.
         */
        void onPrepayNotNeeded();

        /**
         * request fail.
         *
         * @param message description
         */
        void onError(String message);
    }

    /**
     * geocode by latlng
     *
     * @param listener result listener
     * @param coordinate latlng
     */
    public void requestReverseGeocode(NetworkRequestManager.OnNetworkListener listener,
        LatLng coordinate) {
        // Both keys are required. If either is empty the call ends after a log line, and the
        // caller's listener gets requestFail.
        if (TextUtils.isEmpty(MapApiKeyClient.getMapApiKey())) {
            LogM.logError(TAG, "getReverseGeocode failed, no getMapApiKey");
            listener.requestFail(null, "no getMapApiKey");
            return;
        }
        // A second key, separate from the map API key checked above. Only this one goes into the
        // request URL.
        String apiKey = RequestAssembleUtil.getApiKey();
        if (TextUtils.isEmpty(apiKey)) {
            LogM.logError(TAG, "getReverseGeocode failed, no apikey");
            listener.requestFail(null, "no apikey");
            return;
        }
        // The URL is the site service base followed by the reverse-geocode path built from apiKey.
        String url = MapHttpClient.getSiteUrl() + SiteRestUtil.reverseGeocodeUrl(apiKey);
        NetworkRequestManager
            .getReverseGeocodebyLatLng(url, CommonUtil.getContext(), coordinate, listener);
    }

    /**
     * modify location api.
     *
     * @param destination new site info.
     * @param orderDetail order info.
     * @param listener callback.
     */
    public void modifyDestination(Site destination, OrderDetail orderDetail,
        @NonNull ModifyDestinationListener listener) {
        // orderDetail and destination are dereferenced before any check, so both must be non-null.
        OrderDetail.OrderDTO order = orderDetail.getOrder();
        Coordinate location = destination.getLocation();

        // On this path the method only logs and returns. The listener receives no callback, so
        // callers get no error for a missing order or location.
        if (order == null || location == null) {
            LogM.logError(TAG, "modifyDestination order or site is null");
            return;
        }
        // The geocoded point is the destination's own location. The reply is used only to find its
        // city name.
        requestReverseGeocode(new NetworkRequestManager.OnNetworkListener() {
            @Override
            public void requestSuccess(Response<ResponseBody> response) {
                // site may be null when the reply can't be parsed. The Optional chain below covers
                // that case.
                Site site = SiteUtil.parseSiteResponse(response);
                TravelModifyDestRequest modifyDestRequest = new TravelModifyDestRequest();
                modifyDestRequest.setOrderId(order.getOrderId());
                modifyDestRequest.setElat(location.getLat());
                modifyDestRequest.setElng(location.getLng());
                // Uses the fully qualified businessbase SiteUtil because the imported SiteUtil is
                // a different class.
                modifyDestRequest.setEndAddress(
                    com.huawei.maps.businessbase.utils.SiteUtil.getSiteAddress(destination));
                // A destination with an empty or null name is sent as the marked_location string.
                String name = TextUtils.isEmpty(destination.getName()) ?
                    CommonUtil.getString2(R.string.marked_location) : destination.getName();
                modifyDestRequest.setEndName(name);
                modifyDestRequest.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
                // Falls back to "city" when the parsed site, its address or its sub-admin area is
                // null.
                String cityName = Optional.ofNullable(site)
                    .map(Site::getAddress)
                    .map(AddressDetail::getSubAdminArea)
                    .orElse("city");
                // orElse passes an empty string through because it is non-null, so this second
                // check is needed. For example, a sub-admin area of "" becomes "city".
                cityName = !TextUtils.isEmpty(cityName) ? cityName : "city";
                modifyDestRequest.setEndCityName(cityName);

                ModifyDestinationObserver observer = new ModifyDestinationObserver(listener);
                TravelManager.getInstance().modifyDestCheckNeedPrepay(modifyDestRequest, observer);
            }

            @Override
            public void requestFail(String errorCode, String errorMessage) {
                // A geocode failure is logged. No modify request is sent and the listener
                // gets onError.
                LogM.logError(TAG, "getReverseGeocode failed");
                listener.onError(errorMessage);
            }
        }, new LatLng(location.getLat(), location.getLng()));
    }

    /**
     * Maps the modify reply to the caller's listener. Each onSuccess or onFailure path calls
     * exactly one listener method.
     */
    public class ModifyDestinationObserver extends DefaultObserver<TravelBaseResp<ModifyDestWithinPayResponse>> {
        public final ModifyDestinationListener listener;

        public ModifyDestinationObserver(ModifyDestinationListener listener) {
            this.listener = listener;
        }

        /**
         * on success.
         *
         * @param t result
         */
        @Override
        public void onSuccess(TravelBaseResp<ModifyDestWithinPayResponse> t) {
            if (t == null) {
                listener.onError("success but response is null");
                return;
            }
            String code = t.getReturnCode();
            String description = t.getReturnDesc();
            // "000000" is the only code treated as success. Any other code forwards the server's
            // description as the error message.
            if (!"000000".equals(code)) {
                listener.onError(description);
                return;
            }

            ModifyDestWithinPayResponse data = t.getData();
            // A present data object is expected to ask for prepay. A null data object means the
            // change went through without prepay.
            if (data != null) {
                // need prepay
                String orderId = data.getOrderId();
                if (data.isNeedPrePay()) {
                    LogM.logWarning(TAG, "modify need prePay");
                    listener.onPrepayRequired(orderId, data.getNeedPrepayPrice());
                } else {
                    // Data that is present but has needPrePay false counts as an error, not as "no
                    // prepay".
                    listener.onError("pre pay params error ");
                }
            } else {
                // no need prepay
                LogM.logWarning(TAG, "modify no need prePay");
                listener.onPrepayNotNeeded();
            }
        }

        /**
         * on fail.
         *
         * @param errorCode error code.
         * @param responseData fail response.
         * @param msg fail message.
         */
        @Override
        public void onFailure(int errorCode, @NonNull ResponseData responseData, String msg) {
            // Only errorCode and msg are logged. The listener gets the description from
            // responseData.
            LogM.logError(TAG, "travel set initData reprice fail code: " + errorCode + ", message: " + msg);
            listener.onError(responseData.getReturnDesc());
        }
    }
}
