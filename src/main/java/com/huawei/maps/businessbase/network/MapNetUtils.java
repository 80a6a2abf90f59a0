/*
 * Builds, once per process, a fixed table of ten network client pairs keyed by the integer
 * constants in ClientTypeInterface; each pair is an HttpClient plus a RestClient built on that
 * same HttpClient, and the pairs differ in timeouts, retry setting, interceptors and body
 * converter. Callers get typed service proxies through getApi, raw clients through getClient and
 * getHttpClient, or run a prepared Request on the calling thread through syncRequest. The request
 * methods take an RxJava stream of raw responses and pass it through resultObservable, or its
 * empty-body variant, which folds every outcome into a ResponseData carrying the HTTP code. That
 * upstream work is subscribed on the io scheduler and the observer is called on the Android main
 * thread, optionally with RetryWhenFail resubscribing on failure. Both maps are filled only in the
 * private constructor and are afterwards only read.
 */
package com.huawei.maps.businessbase.network;

import android.util.ArrayMap;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.huawei.hms.framework.network.restclient.hwhttp.HttpClientGlobalInstance;
import com.huawei.hms.network.base.common.Headers;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.restclient.RestClient;
import com.huawei.hms.network.restclient.adapter.rxjava3.RxJava3SubmitAdapterFactory;
import com.huawei.hms.network.restclient.converter.gson.GsonConverterFactory;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.cloudspace.DropboxInterceptor;
import com.huawei.maps.businessbase.dynamic.gson.DynamicGsonConverterFactory;
import com.huawei.maps.businessbase.network.converter.ToStringConverterFactory;
import com.huawei.maps.businessbase.utils.ObjectUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.charset.StandardCharsets;

public class MapNetUtils {

    /**
     * Log tag used by every log call in this class.
     */
    private static final String TAG = "MapNetUtils";

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed instance.
     */
    private static volatile MapNetUtils sInstance;

    /**
     * Response header name whose value resultObservable copies into ResponseData.setNspStatus on a
     * 200 response.
     */
    public static final String KEY_TMS_SERVICE_CODE = "NSP_STATUS";

    /**
     * Only CODE_200 counts as success in resultObservable and resultWithNullResponseObservable;
     * any other status, 201 and 304 included, takes the error-body path.
     */
    public static final int CODE_200 = 200;
    public static final int CODE_201 = 201;
    public static final int CODE_304 = 304;

    /**
     * 401 AT expired
     */
    public static final int AT_EXPIRED_CODE = 401;

    /**
     * Keyed by ClientTypeInterface constants, each holding the RestClient built on the HttpClient
     * stored under the same key in mHttpClientArray; get returns null for a key that was never
     * put.
     */
    private ArrayMap<Integer, RestClient> mRestClientArray;

    // used by syncRequest
    private ArrayMap<Integer, HttpClient> mHttpClientArray;

    /**
     * Private, so the single instance from getInstance owns both maps; building all ten clients
     * happens here, on whichever thread first calls getInstance.
     */
    private MapNetUtils() {
        mRestClientArray = new ArrayMap<>();
        mHttpClientArray = new ArrayMap<>();
        // Retry interceptor configured with executionCount 1 and a 1000 ms interval; every type
        // except MAP_LOCATION_SHARE uses these same values.
        HttpRetryInterceptor retryInterceptor = new HttpRetryInterceptor.Builder()
                .executionCount(1)
                .retryInterval(1000L)
                .build();
        // Initialises the global HMS HTTP instance with the application context before the client
        // is built; each add method repeats this call before its own build.
        HttpClientGlobalInstance.getInstance().init(CommonUtil.getContext());
        // Timeouts are in milliseconds: read 10 s, write 15 s, connect 5 s and 15 s for the whole
        // call; the interceptors are added in the order retry, API key, common.
        HttpClient httpClient = new HttpClient.Builder()
                .readTimeout(10 * 1000)
                .writeTimeout(15 * 1000)
                .connectTimeout(5 * 1000)
                .callTimeout(15 * 1000)
                .addInterceptor(retryInterceptor)
                .addInterceptor(new ApiKeyInterceptor())
                .addInterceptor(new CommonInterceptor())
                .build();
        // The Gson converter parses JSON bodies and the RxJava3 adapter lets service interfaces
        // return Observable<Response<T>>, which is the shape the request methods take.
        RestClient restClient = new RestClient.Builder()
                .httpClient(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addSubmitAdapterFactory(RxJava3SubmitAdapterFactory.create())
                .build();
        // The same key goes into both maps, so getClient and getHttpClient for NORMAL_CLIENT refer
        // to one underlying connection setup.
        mRestClientArray.put(ClientTypeInterface.NORMAL_CLIENT, restClient);
        mHttpClientArray.put(ClientTypeInterface.NORMAL_CLIENT, httpClient);
        // Registers the other nine types; each call reuses the retry values above except where its
        // own method differs.
        addSpecificClient();
        addCloudSpaceClient();
        addDownloadFileClient();
        addDynamicCardClient();
        addOmioClient();
        addAppCloudUploadClient();
        addAppCloudDownloadClient();
        addMapStyleDownloadClient();
        addMapLocationShareClient();
    }

    /**
     * APP_CLOUD_DOWN client: a read may take up to 60 s and the whole call 90 s, while writes are
     * capped at 10 s.
     */
    private void addAppCloudDownloadClient() {
        HttpRetryInterceptor retryInterceptor = new HttpRetryInterceptor.Builder()
            .executionCount(1)
            .retryInterval(1000L)
            .build();
        HttpClientGlobalInstance.getInstance().init(CommonUtil.getContext());
        HttpClient httpClient = new HttpClient.Builder()
            .readTimeout(60 * 1000)
            .writeTimeout(10 * 1000)
            .connectTimeout(5 * 1000)
            .callTimeout(90 * 1000)
            .addInterceptor(retryInterceptor)
            .addInterceptor(new ApiKeyInterceptor())
            .addInterceptor(new CommonInterceptor())
            .build();
        RestClient restClient = new RestClient.Builder()
            .httpClient(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addSubmitAdapterFactory(RxJava3SubmitAdapterFactory.create())
            .build();
        mRestClientArray.put(ClientTypeInterface.APP_CLOUD_DOWN, restClient);
        mHttpClientArray.put(ClientTypeInterface.APP_CLOUD_DOWN, httpClient);
    }

    /**
     * APP_CLOUD_UP client: the mirror of the download client, with writes allowed 60 s and the
     * whole call 90 s, reads 10 s.
     */
    private void addAppCloudUploadClient() {
        HttpRetryInterceptor retryInterceptor = new HttpRetryInterceptor.Builder()
            .executionCount(1)
            .retryInterval(1000L)
            .build();
        HttpClientGlobalInstance.getInstance().init(CommonUtil.getContext());
        HttpClient httpClient = new HttpClient.Builder()
            .readTimeout(10 * 1000)
            .writeTimeout(60 * 1000)
            .connectTimeout(5 * 1000)
            .callTimeout(90 * 1000)
            .addInterceptor(retryInterceptor)
            .addInterceptor(new ApiKeyInterceptor())
            .addInterceptor(new CommonInterceptor())
            .build();
        RestClient restClient = new RestClient.Builder()
            .httpClient(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addSubmitAdapterFactory(RxJava3SubmitAdapterFactory.create())
            .build();
        mRestClientArray.put(ClientTypeInterface.APP_CLOUD_UP, restClient);
        mHttpClientArray.put(ClientTypeInterface.APP_CLOUD_UP, httpClient);
    }

    /**
     * CLOUD_SPACE client: only read (10 s) and connect (5 s) timeouts are set, so write and call
     * timeouts are the library defaults, and DropboxInterceptor takes the place of
     * CommonInterceptor.
     */
    private void addCloudSpaceClient() {
        HttpRetryInterceptor retryInterceptor = new HttpRetryInterceptor.Builder()
                .executionCount(1)
                .retryInterval(1000L)
                .build();
        HttpClientGlobalInstance.getInstance().init(CommonUtil.getContext());
        HttpClient httpClient = new HttpClient.Builder()
                .readTimeout(10 * 1000)
                .connectTimeout(5 * 1000)
                .addInterceptor(retryInterceptor)
                .addInterceptor(new ApiKeyInterceptor())
                .addInterceptor(new DropboxInterceptor())
                .build();
        RestClient restClient = new RestClient.Builder()
                .httpClient(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addSubmitAdapterFactory(RxJava3SubmitAdapterFactory.create())
                .build();
        mRestClientArray.put(ClientTypeInterface.CLOUD_SPACE, restClient);
        mHttpClientArray.put(ClientTypeInterface.CLOUD_SPACE, httpClient);
    }

    /**
     * DOWNLOAD_FILE client: same HTTP setup as CLOUD_SPACE, but its RestClient registers no
     * converter factory, so bodies are not parsed through Gson.
     */
    private void addDownloadFileClient() {
        HttpRetryInterceptor retryInterceptor = new HttpRetryInterceptor.Builder()
                .executionCount(1)
                .retryInterval(1000L)
                .build();
        HttpClientGlobalInstance.getInstance().init(CommonUtil.getContext());
        HttpClient httpClient = new HttpClient.Builder()
                .readTimeout(10 * 1000)
                .connectTimeout(5 * 1000)
                .addInterceptor(retryInterceptor)
                .addInterceptor(new ApiKeyInterceptor())
                .addInterceptor(new DropboxInterceptor())
                .build();
        RestClient restClient = new RestClient.Builder()
                .httpClient(httpClient)
                .addSubmitAdapterFactory(RxJava3SubmitAdapterFactory.create())
                .build();
        mRestClientArray.put(ClientTypeInterface.DOWNLOAD_FILE, restClient);
        mHttpClientArray.put(ClientTypeInterface.DOWNLOAD_FILE, httpClient);
    }

    /**
     * DYNAMIC_CARD_CLIENT: bodies are parsed by DynamicGsonConverterFactory.createDefault instead
     * of the plain Gson factory; only read and connect timeouts are set.
     */
    private void addDynamicCardClient() {
        HttpRetryInterceptor retryInterceptor = new HttpRetryInterceptor.Builder()
                .executionCount(1)
                .retryInterval(1000L)
                .build();
        HttpClientGlobalInstance.getInstance().init(CommonUtil.getContext());
        HttpClient httpClient = new HttpClient.Builder()
                .readTimeout(10 * 1000)
                .connectTimeout(5 * 1000)
                .addInterceptor(retryInterceptor)
                .addInterceptor(new ApiKeyInterceptor())
                .addInterceptor(new CommonInterceptor())
                .build();
        RestClient restClient = new RestClient.Builder()
                .httpClient(httpClient)
                .addConverterFactory(DynamicGsonConverterFactory.createDefault())
                .addSubmitAdapterFactory(RxJava3SubmitAdapterFactory.create())
                .build();
        mRestClientArray.put(ClientTypeInterface.DYNAMIC_CARD_CLIENT, restClient);
        mHttpClientArray.put(ClientTypeInterface.DYNAMIC_CARD_CLIENT, httpClient);
    }

    /**
     * MAP_LOCATION_SHARE: same timeouts as NORMAL_CLIENT, but the retry interceptor gets
     * executionCount 0 where every other type gets 1.
     */
    private void addMapLocationShareClient() {
        HttpRetryInterceptor retryInterceptor = new HttpRetryInterceptor.Builder()
                .executionCount(0).retryInterval(1000L)
                .build();
        HttpClientGlobalInstance.getInstance().init(CommonUtil.getContext());
        HttpClient httpClient = new HttpClient.Builder()
                .readTimeout(10 * 1000)
                .writeTimeout(15 * 1000)
                .connectTimeout(5 * 1000)
                .callTimeout(15 * 1000)
                .addInterceptor(retryInterceptor)
                .addInterceptor(new ApiKeyInterceptor())
                .addInterceptor(new CommonInterceptor())
                .build();
        RestClient restClient = new RestClient.Builder()
                .httpClient(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addSubmitAdapterFactory(RxJava3SubmitAdapterFactory.create())
                .build();
        mRestClientArray.put(ClientTypeInterface.MAP_LOCATION_SHARE, restClient);
        mHttpClientArray.put(ClientTypeInterface.MAP_LOCATION_SHARE, httpClient);
    }

    /**
     * MAP_STYLE_DOWNLOAD: like DOWNLOAD_FILE it has no converter factory, but it keeps
     * CommonInterceptor rather than DropboxInterceptor.
     */
    private void addMapStyleDownloadClient() {
        HttpRetryInterceptor retryInterceptor = new HttpRetryInterceptor.Builder()
            .executionCount(1)
            .retryInterval(1000L)
            .build();
        HttpClientGlobalInstance.getInstance().init(CommonUtil.getContext());
        HttpClient httpClient = new HttpClient.Builder()
            .readTimeout(10 * 1000)
            .connectTimeout(5 * 1000)
            .addInterceptor(retryInterceptor)
            .addInterceptor(new ApiKeyInterceptor())
            .addInterceptor(new CommonInterceptor())
            .build();
        RestClient restClient = new RestClient.Builder()
            .httpClient(httpClient)
            .addSubmitAdapterFactory(RxJava3SubmitAdapterFactory.create())
            .build();
        mRestClientArray.put(ClientTypeInterface.MAP_STYLE_DOWNLOAD, restClient);
        mHttpClientArray.put(ClientTypeInterface.MAP_STYLE_DOWNLOAD, httpClient);
    }

    /**
     * OMIO_CLIENT: read, write and whole-call timeouts are all 20 s, the longest here after the
     * app cloud clients.
     */
    private void addOmioClient() {
        HttpRetryInterceptor retryInterceptor = new HttpRetryInterceptor.Builder()
                .executionCount(1)
                .retryInterval(1000L)
                .build();
        HttpClientGlobalInstance.getInstance().init(CommonUtil.getContext());
        HttpClient httpClient = new HttpClient.Builder()
                .readTimeout(20 * 1000)
                .writeTimeout(20 * 1000)
                .connectTimeout(5 * 1000)
                .callTimeout(20 * 1000)
                .addInterceptor(retryInterceptor)
                .addInterceptor(new ApiKeyInterceptor())
                .addInterceptor(new CommonInterceptor())
                .build();
        RestClient restClient = new RestClient.Builder()
                .httpClient(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addSubmitAdapterFactory(RxJava3SubmitAdapterFactory.create())
                .build();
        mRestClientArray.put(ClientTypeInterface.OMIO_CLIENT, restClient);
        mHttpClientArray.put(ClientTypeInterface.OMIO_CLIENT, httpClient);
    }

    /**
     * Registers the PRIVACY_CLIENT type; its RestClient converts bodies with
     * ToStringConverterFactory rather than Gson.
     */
    private void addSpecificClient() {
        HttpRetryInterceptor retryInterceptor = new HttpRetryInterceptor.Builder()
                .executionCount(1)
                .retryInterval(1000L)
                .build();
        HttpClientGlobalInstance.getInstance().init(CommonUtil.getContext());
        HttpClient httpClient = new HttpClient.Builder()
                .readTimeout(10 * 1000)
                .connectTimeout(5 * 1000)
                .addInterceptor(retryInterceptor)
                .addInterceptor(new ApiKeyInterceptor())
                .addInterceptor(new CommonInterceptor())
                .build();
        RestClient restClient = new RestClient.Builder()
                .httpClient(httpClient)
                .addConverterFactory(new ToStringConverterFactory())
                .addSubmitAdapterFactory(RxJava3SubmitAdapterFactory.create())
                .build();
        mRestClientArray.put(ClientTypeInterface.PRIVACY_CLIENT, restClient);
        mHttpClientArray.put(ClientTypeInterface.PRIVACY_CLIENT, httpClient);
    }

    /**
     * The outer null check skips the lock once the instance exists; the inner check stops two
     * threads that both saw null from building two instances.
     */
    public static MapNetUtils getInstance() {
        if (sInstance == null) {
            synchronized (MapNetUtils.class) {
                if (sInstance == null) {
                    sInstance = new MapNetUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * Always uses the NORMAL_CLIENT RestClient; the overload taking a clientType selects another
     * one.
     */
    public <Service> Service getApi(Class<Service> serviceClass) {
        return mRestClientArray.get(ClientTypeInterface.NORMAL_CLIENT).create(serviceClass);
    }

    /**
     * request
     *
     * @param observable observable
     * @param observer observer
     * @param <Result> base
     */
    public <Result extends ResponseData> void request(Observable<Response<Result>> observable,
        DefaultObserver observer) {
        // No retry on this path; the observer runs on the main thread and receives the
        // ResponseData that resultObservable builds, whatever the status code.
        resultObservable(observable)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer);
    }

    public <Result extends ResponseData> Observable<Result> resultObservable(
        Observable<Response<Result>> observable) {
        // On 200 the parsed body is returned with the NSP_STATUS header and code 200 set on it;
        // should getBody return null, setNspStatus throws inside map and the observer gets
        // onError, so endpoints with an empty success body go through
        // resultWithNullResponseObservable.
        return observable.map(response -> {
            ResponseData responseData;
            if (response.getCode() == CODE_200) {
                // Normal response
                responseData = response.getBody();
                responseData.setNspStatus(Headers.of(response.getHeaders()).get(KEY_TMS_SERVICE_CODE));
                responseData.setCode(CODE_200);
            } else {
                // Response in error
                responseData = GsonUtil.fromJson(new String(response.getErrorBody().bytes(), StandardCharsets.UTF_8),
                    ResponseData.class);
                // When parsing the error body yields null, an empty ResponseData is used instead,
                // so the observer still receives the HTTP code.
                if (responseData == null) {
                    responseData = new ResponseData();
                }
                // The real status is kept, so for example an expired access token arrives as code
                // 401, matching AT_EXPIRED_CODE.
                responseData.setCode(response.getCode());
                LogM.logDebug(TAG, "url:" + response.getUrl() + " code:" + response.getCode()
                    + " subErrorCode:" + responseData.getReturnCode());
            }
            // The cast is unchecked: on the error path the object is a plain ResponseData, so
            // observers read getCode before relying on fields of the Result subclass.
            return (Result) responseData;
        })
        // Subscribed from children thread
        .subscribeOn(Schedulers.io());
    }

    public <Result extends ResponseData> Observable<Result> resultWithNullResponseObservable(
        Observable<Response<Result>> observable) {
        // Same error handling as resultObservable, but a 200 body is never read: a fresh
        // ResponseData with code 200 and no NSP status is returned.
        return observable.map(response -> {
                ResponseData responseData;
                if (response.getCode() == CODE_200) {
                    // Normal response
                    responseData = new ResponseData();
                    responseData.setCode(CODE_200);
                } else {
                    // Response in error
                    responseData = GsonUtil.fromJson(new String(response.getErrorBody().bytes(), StandardCharsets.UTF_8),
                        ResponseData.class);
                    if (responseData == null) {
                        responseData = new ResponseData();
                    }
                    responseData.setCode(response.getCode());
                    LogM.logDebug(TAG, "url:" + response.getUrl() + " code:" + response.getCode()
                        + " subErrorCode:" + responseData.getReturnCode());
                }
                return (Result) responseData;
            })
            // Subscribed from children thread
            .subscribeOn(Schedulers.io());
    }

    /**
     * synchronous request
     *
     * @param request request
     * @param clientType the client type.
     * @return body
     */
    @Nullable
    public String syncRequest(Request request, @ClientTypeInterface.ClientTypeDef int clientType) {
        // Runs on the calling thread and returns null when the type has no client, when the call
        // throws IOException, or when there is no body; otherwise it returns the body as UTF-8
        // text for any status code.
        Response<ResponseBody> response = null;
        HttpClient httpClient;
        try {
            httpClient = mHttpClientArray.get(clientType);
            if (httpClient == null) {
                LogM.logError(TAG, "restClient is null");
                return null;
            }
            // execute blocks the calling thread until the call completes or a timeout ends it.
            response = httpClient.newSubmit(request).execute();
        } catch (IOException e) {
            LogM.logError(TAG, "syncRequest failed getResponse e.getMessage(): " + e.getMessage());
            return null;
        }
        String responseString = null;
        if (response != null && response.getBody() != null) {
            try {
                responseString = new String(response.getBody().bytes(), StandardCharsets.UTF_8);
                // The body is parsed into ResponseData only so its return code can be logged; the
                // caller receives the raw string.
                ResponseData responseData = GsonUtil.fromJson(responseString, ResponseData.class);
                LogM.logDebug(TAG, "code:" + response.getCode() + " subErrorCode:"
                    + (ObjectUtil.isNotNull(responseData) ? responseData.getReturnCode() : "null"));
            } catch (IOException e) {
                // If reading the bytes fails, responseString stays null and null is returned
                // below.
                LogM.logError(TAG, "parsing responseString from response failed e.getMessage(): " + e.getMessage());
            }
            return responseString;
        } else {
            LogM.logError(TAG, "response or getBody is null");
            return null;
        }
    }

    /**
     * Get api.
     *
     * @param serviceClass the service class.
     * @param clientType the client type.
     * @param <Service> the service base.
     * @return the service instance.
     */
    public <Service> Service getApi(Class<Service> serviceClass,
        @ClientTypeInterface.ClientTypeDef int clientType) {
        // A type with no entry makes get return null, and create then throws NullPointerException.
        return mRestClientArray.get(clientType).create(serviceClass);
    }

    /**
     * request
     *
     * @param observable the observable.
     * @param clientType the client type.
     * @param observer the observer.
     * @param <Result> the base.
     */
    public <Result extends ResponseData> void request(Observable<Response<Result>> observable,
        @ClientTypeInterface.ClientTypeDef int clientType, DefaultObserver observer) {
        // Defaults to at most 100 retries through RetryWhenFail.
        request(observable, clientType, 100, observer);
    }

    /**
     * request
     *
     * @param observable the observable.
     * @param clientType the client type.
     * @param maxCount the count retry.
     * @param observer the observer.
     * @param <Result> base
     */
    public <Result extends ResponseData> void request(Observable<Response<Result>> observable,
        int clientType, int maxCount, DefaultObserver observer) {
        // retryWhen sits after observeOn, so each retry that RetryWhenFail allows resubscribes to
        // the whole chain, including the source observable and the mapping in resultObservable.
        RetryWhenFail retryWhenFail = new RetryWhenFail(clientType, maxCount);
        resultObservable(observable)
            // Observed from main thread
            .observeOn(AndroidSchedulers.mainThread())
            .retryWhen(retryWhenFail)
            .subscribe(observer);
    }

    public <Result extends ResponseData> void request(Observable<Response<Result>> observable,
        NullableResponseObserver observer) {
        // Identical to the DefaultObserver overload except for the observer type; a 200 body still
        // goes through resultObservable.
        resultObservable(observable)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer);
    }

    /**
     * Returns null for a type that has no entry in the map.
     */
    public RestClient getClient(@ClientTypeInterface.ClientTypeDef int clientType) {
        return mRestClientArray.get(clientType);
    }

    /**
     * Returns the same HttpClient the matching RestClient was built on, or null for a type with no
     * entry.
     */
    public HttpClient getHttpClient(@ClientTypeInterface.ClientTypeDef int clientType) {
        return mHttpClientArray.get(clientType);
    }

    public <Result extends ResponseData> void requestWithNullResponse(Observable<Response<Result>> observable, DefaultObserver observer) {
        // Uses the empty-body mapping, so a 200 reaches the observer as a bare ResponseData with
        // code 200.
        resultWithNullResponseObservable(observable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The ten values, 0 to 9, are exactly the keys that the constructor puts into both maps.
     */
    public interface ClientTypeInterface {
        int NORMAL_CLIENT = 0;
        int PRIVACY_CLIENT = 1;
        int DYNAMIC_CARD_CLIENT = 2;
        int DOWNLOAD_FILE = 3;
        int CLOUD_SPACE = 4;
        int OMIO_CLIENT = 5;
        int APP_CLOUD_UP = 6;
        int APP_CLOUD_DOWN = 7;
        int MAP_STYLE_DOWNLOAD = 8;
        int MAP_LOCATION_SHARE = 9;

        /**
         * Source-retention IntDef, so lint checks arguments marked ClientTypeDef while nothing of
         * it is kept at run time.
         */
        @IntDef({
                NORMAL_CLIENT,
                PRIVACY_CLIENT,
                DYNAMIC_CARD_CLIENT,
                DOWNLOAD_FILE,
                CLOUD_SPACE,
                OMIO_CLIENT,
                APP_CLOUD_UP,
                APP_CLOUD_DOWN,
                MAP_STYLE_DOWNLOAD,
                MAP_LOCATION_SHARE
        })
        @Retention(RetentionPolicy.SOURCE)
        @interface ClientTypeDef {
        }
    }
}
