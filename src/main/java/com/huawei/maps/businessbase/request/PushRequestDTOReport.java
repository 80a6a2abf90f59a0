/*
 * Sends push-related settings to the server: commute times, weather and traffic flags with a map
 * tile, the push token, and the user's consent choice. Each request registers a callback with
 * MapApiKeyClient under a fixed tag. The callback checks the endpoint, appends the URL-encoded map
 * API key and app version code as query parameters, takes the JSON body from PushRequestDTO and
 * posts it. Commute, weather and token bodies are posted synchronously through NetClient; consent
 * goes through an RxJava observable on the io scheduler. Two static flags limit repeats: one
 * blocks delayed weather requests after a located attempt, the other lets only the first
 * non-forced consent report through.
 */
package com.huawei.maps.businessbase.request;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.app.common.utils.UrlEncodeUtil;
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.network.MapNetUtils;
import com.huawei.maps.businessbase.network.NetClient;
import com.huawei.maps.businessbase.network.NetworkConstant;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.network.converter.RequestBodyProviders;
import com.huawei.maps.businessbase.push.PushService;
import com.huawei.maps.businessbase.utils.SettingUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.HttpURLConnection;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class PushRequestDTOReport {
    private static final String TAG = "PushRequestDTOReport";

    private static final String COMMUTE_REQUEST_TAG = "startCommutePushRequest";

    private static final String WEATHER_REQUEST_TAG = "startWeatherPushRequest";

    private static final String PUSH_TOKEN_REQUEST_TAG = "startPushTokenRequest";

    private static final String REPORT_CONSENT_REQUEST_TAG = "innerReportConsent";

    /**
     * Flipped by the first non-forced reportConsentStatus call; compareAndSet makes the
     * check-and-set atomic across pool threads, so only one such call per process reaches
     * innerReportConsent.
     */
    private static final AtomicBoolean IS_REPORT_CONSENT_YET = new AtomicBoolean(false);

    /**
     * Set to true once a post with a non-null location has returned; while true, delayed calls to
     * startWeatherPushRequest return at once. A request without location sets it back to false.
     */
    private static boolean mHasTriedWeatherRequest = false;

    /**
     * Values expected for the ConsentState-marked parameter and sent as pushConsent.
     */
    public static final String CONSENT_Y = "Y";

    public static final String CONSENT_N = "N";

    /**
     * The key is concatenated as given, so callers pass it already URL-encoded.
     */
    public static String getMapCommutePushUrl(String mapApiKey, String appClientVersion) {
        return MapHttpClient.getCommutePushUrl()
                + "?key=" + mapApiKey + "&appClientVersion=" + appClientVersion;
    }

    public static void startCommutePushRequest(String setHomeTime, String setCompanyTime, int week, String hasSetHome,
                                               String hasSetCompany) {
        // The listener's mapApiKey argument is unused; the key is read again from MapApiKeyClient
        // when the URL is built.
        MapApiKeyClient.addMapApiKeyListener(COMMUTE_REQUEST_TAG, mapApiKey -> {
            final String url = MapHttpClient.getCommutePushUrl();
            // Only the bare endpoint is validated; the query string is appended afterwards.
            if (!MapHttpClient.checkUrlValid(url)) {
                LogM.logError(TAG, "commute push url invalid.");
                return false;
            }
            LogM.logWarning(TAG, "queryPushDataRequest callback ApiKey");
            String commuteApi = getMapCommutePushUrl(UrlEncodeUtil.encode(MapApiKeyClient.getMapApiKey()),
                String.valueOf(SystemUtil.getVersionCode(CommonUtil.getContext())));
            // setHomeTime becomes the to-work time and setCompanyTime the off-work time in the
            // body.
            JSONObject requestParam = PushRequestDTO.getCommutePushRequestParam(setHomeTime, setCompanyTime, week, hasSetHome, hasSetCompany);

            // Try-with-resources closes the response; a null response is allowed and is simply not
            // closed.
            try (Response httpClientResp = NetClient.getNetClient().getPostFromServer(commuteApi, requestParam)) {
                if (httpClientResp != null && httpClientResp.getBody() != null) {
                    if (httpClientResp.getCode() == HttpURLConnection.HTTP_OK) {
                        LogM.logWarning(TAG, "request commute push url Success. ");
                    } else {
                        LogM.logError(TAG, "request url failed, response code is : " + httpClientResp.getCode());
                    }
                } else {
                    LogM.logError(TAG, "request url failed, response is null.");
                    // Only a missing response or body returns false; a non-200 code or an
                    // IOException still ends in true.
                    return false;
                }
            } catch (IOException e) {
                LogM.logError(TAG, "IOException");
            }
            return true;
        });
    }

    /**
     * Runs on the pool because getCommuteParamsFromDao reads local address records; the home and
     * company flags come from those records, not from the caller.
     */
    public static void setCommutePushParamRequest(final String setHomeTime, final String setCompanyTime,
                                                  final int week) {
        ThreadPoolManager.getInstance().execute(() -> {
            PushCommuteParams params = PushRequestDTO.getCommuteParamsFromDao();
            startCommutePushRequest(setHomeTime, setCompanyTime, week, params.isSetHome(), params.isSetCompany());
        });
    }

    public static String getMapWeatherPushUrl(String mapApiKey, String appClientVersion) {
        return MapHttpClient.getWeatherPushUrl()
                + "?key=" + mapApiKey + "&appClientVersion=" + appClientVersion;
    }

    /**
     * 获取上报用户隐私同意结果的地址
     */
    private static String getReportConsentUrl(String mapApiKey, String appClientVersion) {
        return MapHttpClient.getPushUserSettingUrl() + "?key=" + mapApiKey + "&appClientVersion=" + appClientVersion;
    }

    /**
     * 更新天气推送相关的服务参数
     */
    public static void reportWeatherPushRequest() {
        // Returns early when no location is cached. The worker reads the location again, so it
        // sends whatever is cached at that moment, which may be null.
        LatLng location = LocationSourceHandler.getLastLatLng();
        if (location == null) {
            LogM.logWarning(TAG, "get location from cache is null");
            return;
        }
        // isDelayed is false, so the mHasTriedWeatherRequest guard never skips this call.
        ThreadPoolManager.getInstance().execute(() -> startWeatherPushRequest(LocationSourceHandler.getLastLatLng(), false));
    }

    public static void startWeatherPushRequest(LatLng latLng, boolean isDelayed) {

        // Only delayed calls are suppressed, and only after an earlier located attempt;
        // non-delayed calls always go through.
        if (mHasTriedWeatherRequest && isDelayed) {
            return;
        }

        MapApiKeyClient.addMapApiKeyListener(WEATHER_REQUEST_TAG, mapApiKey -> {
            final String url = MapHttpClient.getWeatherPushUrl();
            if (!MapHttpClient.checkUrlValid(url)) {
                LogM.logError(TAG, "weather push url invalid.");
                return false;
            }
            String commuteApi = getMapWeatherPushUrl(UrlEncodeUtil.encode(MapApiKeyClient.getMapApiKey()),
                String.valueOf(SystemUtil.getVersionCode(CommonUtil.getContext())));
            // A null latLng gives a body without tileNo.
            JSONObject requestParam = PushRequestDTO.getWeatherPushRequestParam(latLng);

            try (Response httpClientResp = NetClient.getNetClient().getPostFromServer(commuteApi, requestParam)) {

                // Updated only after the post returns, so an IOException thrown by the post leaves
                // the old value. A null location clears the flag, so a later delayed call can
                // still send one with a location.
                if (latLng == null) {
                    mHasTriedWeatherRequest = false;
                } else {
                    mHasTriedWeatherRequest = true;
                }

                if (httpClientResp != null && httpClientResp.getBody() != null) {
                    if (httpClientResp.getCode() == HttpURLConnection.HTTP_OK) {
                        LogM.logWarning(TAG, "request weather push url Success. ");

                    } else {
                        LogM.logError(TAG, "request url failed, response code is : " + httpClientResp.getCode());
                    }
                } else {
                    LogM.logError(TAG, "request url failed, response is null.");
                    return false;
                }
            } catch (IOException e) {
                LogM.logError(TAG, "IOException");
            }
            return true;
        });
    }

    /**
     * Runs on the thread pool. A forced report always sends and leaves IS_REPORT_CONSENT_YET
     * alone, so a later non-forced call can still send once. A non-forced call sends only if it is
     * the first to flip the flag.
     */
    public static void reportConsentStatus(@ConsentState String isConsent, boolean isForce) {
        ThreadPoolManager.getInstance().execute(() -> {
            Log.i(TAG, "report consent status: " + isConsent + ", isForce: " + isForce);
            if (isForce) {
                innerReportConsent(isConsent);
            } else {
                if (IS_REPORT_CONSENT_YET.compareAndSet(false, true)) {
                    LogM.logWarning(TAG, "start up first report consent");
                    innerReportConsent(isConsent);
                } else {
                    LogM.logWarning(TAG, "start up already report consent");
                }
            }
        });
    }

    private static void innerReportConsent(String isConsent) {
        MapApiKeyClient.addMapApiKeyListener(REPORT_CONSENT_REQUEST_TAG, mapApiKey -> {
            // Without a uuid no request is built and the callback returns false.
            String uuid = SettingUtil.getInstance().getPendingSettings();
            if (TextUtils.isEmpty(uuid)) {
                Log.e(TAG, "report consent uuid is invalid");
                return false;
            }

            final String url = MapHttpClient.getPushUserSettingUrl();
            if (!MapHttpClient.checkUrlValid(url)) {
                LogM.logError(TAG, "report consent url invalid.");
                return false;
            }

            // Stays empty if building the JSON throws, and the emptiness check below turns that
            // into a false return.
            String requestBodyStr = "";
            try {
                JSONObject requestBody = new JSONObject();
                requestBody.put("uuid", uuid);
                requestBody.put("pushConsent", isConsent);
                requestBodyStr = requestBody.toString();
            } catch (JSONException e) {
                LogM.logError(TAG, "build report consent request body get exception!");
            }

            if (TextUtils.isEmpty(requestBodyStr)) {
                LogM.logError(TAG, "build report consent request body error");
                return false;
            }
            // The body is the serialized {"uuid", "pushConsent"} JSON, encoded with
            // NetworkConstant.UTF_8.
            RequestBody requestBody =
                RequestBodyProviders.create("application/json; charset=utf-8", requestBodyStr.getBytes(NetworkConstant.UTF_8));

            // Posts the consent body through PushService.sendPushToken, using the URL built by
            // getReportConsentUrl.
            Observable<Response<ResponseData>> observable = MapNetUtils.getInstance().getApi(PushService.class)
                .sendPushToken(
                        getReportConsentUrl(UrlEncodeUtil.encode(MapApiKeyClient.getMapApiKey()),
                                String.valueOf(SystemUtil.getVersionCode(CommonUtil.getContext())))
                        , requestBody);

            // Subscribed and observed on the io scheduler; success or failure is only logged and
            // does not change the callback's result.
            MapNetUtils.getInstance().resultObservable(observable).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new DefaultObserver<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseData) {
                        LogM.logWarning(TAG, "report consent success");
                    }

                    @Override
                    public void onFail(int code, @NonNull ResponseData responseData, String errorMsg) {
                        LogM.logError(TAG, "report consent fail code:" + code);
                    }
                });
            // Returns true once the request is subscribed, before the server answers.
            return true;
        });
    }

    public static void startPushTokenRequest(String tokenString) {
        // Follows the same steps as the commute request: validate the endpoint, build the keyed
        // URL, and post the body from getPushTokenParam.
        MapApiKeyClient.addMapApiKeyListener(PUSH_TOKEN_REQUEST_TAG, mapApiKey -> {
            final String url = MapHttpClient.getSavedPushTokenUrl();
            if (!MapHttpClient.checkUrlValid(url)) {
                LogM.logError(TAG, "pushToken url invalid.");
                return false;
            }
            LogM.logWarning(TAG, "queryPushDataRequest callback ApiKey");
            String commuteApi = getMapSavedPushTokenUrl(UrlEncodeUtil.encode(MapApiKeyClient.getMapApiKey()),
                String.valueOf(SystemUtil.getVersionCode(CommonUtil.getContext())));
            JSONObject requestParam = PushRequestDTO.getPushTokenParam(tokenString);

            try (Response httpClientResp = NetClient.getNetClient().getPostFromServer(commuteApi, requestParam)) {
                if (httpClientResp != null && httpClientResp.getBody() != null) {
                    if (httpClientResp.getCode() == HttpURLConnection.HTTP_OK) {
                        LogM.logWarning(TAG, "request push token url Success. ");
                    } else {
                        LogM.logError(TAG, "request url failed, response code is : " + httpClientResp.getCode());
                    }
                } else {
                    LogM.logError(TAG, "request url failed, response is null.");
                    return false;
                }
            } catch (IOException e) {
                LogM.logError(TAG, "IOException");
            }
            return true;
        });
    }

    /**
     * Query string built the same way as the commute and weather URLs; the key must already be
     * encoded.
     */
    public static String getMapSavedPushTokenUrl(String mapApiKey, String appClientVersion) {
        return MapHttpClient.getSavedPushTokenUrl()
                + "?key=" + mapApiKey + "&appClientVersion=" + appClientVersion;
    }

    /**
     * Source-retained marker on the consent parameter; it declares no allowed values, so the
     * compiler checks nothing and CONSENT_Y or CONSENT_N are expected only by agreement.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConsentState {

    }
}
