/*
 * Holds a lazily created singleton that builds two RestClients at construction and hands out
 * service interfaces from them by an integer client type. Type 0 uses short timeouts, and type 5
 * uses longer read and call timeouts; both use the same retry, API-key and common interceptors. A
 * caller creates a service with createService, then passes the resulting Observable of Response to
 * subscribe. subscribe converts it to ResponseData on an I/O thread and delivers it to a
 * DefaultObserver on the main thread.
 */
package com.huawei.maps.travelbusiness.network;

import android.util.ArrayMap;

import com.huawei.hms.framework.network.restclient.hwhttp.HttpClientGlobalInstance;
import com.huawei.hms.network.base.common.Headers;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.restclient.RestClient;
import com.huawei.hms.network.restclient.adapter.rxjava3.RxJava3SubmitAdapterFactory;
import com.huawei.hms.network.restclient.converter.gson.GsonConverterFactory;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * 网络基础配置.
 */
public class MapNetUtils {
    private static final String TAG = "MapNetUtils";

    /**
     * Written only inside the synchronized block of getInstance; volatile so that other threads
     * see the fully built instance.
     */
    public static volatile MapNetUtils instance;

    /**
     * Keyed by client type and filled only in the constructor, with keys 0 and 5.
     */
    public final ArrayMap<Integer, RestClient> clientMap = new ArrayMap<>();

    public interface ClientTypeInterface {
        @Retention(RetentionPolicy.SOURCE)
        @interface ClientTypeDef {
        }
    }

    public MapNetUtils() {
        initNormalClient();
        initLongClient();
    }

    public static MapNetUtils getInstance() {
        // Double-checked locking: the second check keeps two threads that both saw null from
        // building two instances.
        if (instance == null) {
            synchronized (MapNetUtils.class) {
                if (instance == null) {
                    instance = new MapNetUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 设置了全局httpClient，httpClient的拦截器，以及RestClient添加转换以及响应
     */
    public final void initNormalClient() {
        // One retry after one second, so each call is sent at most twice.
        HttpRetryInterceptor retryInterceptor = new HttpRetryInterceptor.Builder()
                .setMaxRetryCount(1)
                .setRetryInterval(1000L)
                .build();

        HttpClientGlobalInstance.getInstance().init(CommonUtil.getContext());

        // All values are in milliseconds: 10 s read, 15 s write, 5 s connect and 15 s for the
        // whole call.
        HttpClient httpClient = new HttpClient.Builder()
                .readTimeout(1000 * 10)
                .writeTimeout(1000 * 15)
                .connectTimeout(1000 * 5)
                .callTimeout(1000 * 15)
                .addInterceptor(retryInterceptor)
                .addInterceptor(new ApiKeyInterceptor())
                .addInterceptor(new CommonInterceptor())
                .build();

        // restClient.
        RestClient restClient = new RestClient.Builder()
                .httpClient(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addSubmitAdapterFactory(RxJava3SubmitAdapterFactory.create())
                .build();
        clientMap.put(0, restClient);
    }

    /**
     * 设置了全局httpClient，httpClient的拦截器，以及RestClient添加转换以及响应
     */
    public final void initLongClient() {
        HttpRetryInterceptor retryInterceptor = new HttpRetryInterceptor.Builder()
                .setMaxRetryCount(1)
                .setRetryInterval(1000L)
                .build();
        HttpClientGlobalInstance.getInstance().init(CommonUtil.getContext());
        // Same setup as the normal client, but reads may take 60 s and the whole call 65 s.
        HttpClient httpClient = new HttpClient.Builder()
                .readTimeout(1000 * 60)
                .writeTimeout(1000 * 10)
                .connectTimeout(1000 * 5)
                .callTimeout(1000 * 65)
                .addInterceptor(retryInterceptor)
                .addInterceptor(new ApiKeyInterceptor())
                .addInterceptor(new CommonInterceptor())
                .build();

        // restClient.
        RestClient restClient = new RestClient.Builder()
                .httpClient(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addSubmitAdapterFactory(RxJava3SubmitAdapterFactory.create()).build();
        clientMap.put(5, restClient);
    }

    /**
     * @param clientType 客户端类型
     * @return 客户端创建的接口请求方法类
     */
    public <Service> Service createService(Class<Service> service, int clientType) {
        // Only types 0 and 5 exist; any other value gets null from the map, and this call then
        // throws NullPointerException.
        return clientMap.get(clientType).create(service);
    }


    /**
     * Conversion runs on Schedulers.io(), and results and errors reach the observer on the Android
     * main thread.
     */
    public <Result extends ResponseData> void subscribe
            (Observable<Response<Result>> submit, DefaultObserver<Result> digestObserver) {
        mapResponse(submit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(digestObserver);
    }

    /**
     * If toResponseData returns null, RxJava's map emits a NullPointerException instead, which the
     * observers turn into error code -3.
     */
    public <Result extends ResponseData> Observable<Result> mapResponse(Observable<Response<Result>> submit) {
        return submit
                .map(response -> (Result) toResponseData(response))
                .subscribeOn(Schedulers.io());
    }

    /**
     * For HTTP 200, the converted body becomes the ResponseData and gets the NSP_STATUS header and
     * code 200; a missing body gives null. For any other status, the error body is decoded as
     * UTF-8 JSON, an empty ResponseData is used when that yields null, and code is set to the HTTP
     * status, so observers route it to onFailure.
     */
    public static ResponseData toResponseData(Response response) throws IOException {
        if (response == null) {
            return null;
        }
        ResponseData responseData;
        if (response.getCode() == HttpURLConnection.HTTP_OK) {
            responseData = (ResponseData) response.getBody();
            if (responseData == null) {
                return null;
            }
            Headers headers = Headers.of(response.getHeaders());
            responseData.setNspStatus(headers.get("NSP_STATUS"));
            responseData.setCode(HttpURLConnection.HTTP_OK);
        } else {
            responseData =
                    GsonUtil.fromJson(
                            new String(response.getErrorBody().bytes(), StandardCharsets.UTF_8), ResponseData.class);
            if (responseData == null) {
                responseData = new ResponseData();
            }
            responseData.setCode(response.getCode());
            LogM.logDebug(TAG, "url:" + response.getUrl() + " code:" + response.getCode()
                    + " subErrorCode:" + responseData.getReturnCode());
        }
        return responseData;
    }
}
