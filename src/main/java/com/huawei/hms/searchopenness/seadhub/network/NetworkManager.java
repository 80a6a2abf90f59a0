/*
 * Builds request bodies for an ad hub, an ad search service and a slot policy service, sends them
 * through Retrofit services backed by OkHttp, and hands results back as RxJava Observables. Each
 * request method first assembles its body off the main thread with fromCallable on the io
 * scheduler, then flatMaps into a service call. Hub and search services are created once per key
 * and kept in the shared serviceMap, while report services are rebuilt for each call from the
 * target URL's base. Hub responses pass through validateResponse before their ads are stamped with
 * slot, request and template data and reported.
 */
package com.huawei.hms.searchopenness.seadhub.network;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.huawei.hianalytics.abconfig.AbInfoModel;
import com.huawei.hms.searchopenness.seadhub.R;
import com.huawei.hms.searchopenness.seadhub.SEADHub;
import com.huawei.hms.searchopenness.seadhub.abtest.AbTestHelper;
import com.huawei.hms.searchopenness.seadhub.bean.SEADInfo;
import com.huawei.hms.searchopenness.seadhub.exception.RequestException;
import com.huawei.hms.searchopenness.seadhub.grs.GrsManager;
import com.huawei.hms.searchopenness.seadhub.hianalytics.ReportUtil;
import com.huawei.hms.searchopenness.seadhub.log.Logger;
import com.huawei.hms.searchopenness.seadhub.module.CommonDataManager;
import com.huawei.hms.searchopenness.seadhub.module.NativeManager;
import com.huawei.hms.searchopenness.seadhub.network.interceptor.SEADHubInjector;
import com.huawei.hms.searchopenness.seadhub.network.interceptor.SeadDisplayAdsInjector;
import com.huawei.hms.searchopenness.seadhub.network.request.AdSlotQuery;
import com.huawei.hms.searchopenness.seadhub.network.request.ContentPublisher;
import com.huawei.hms.searchopenness.seadhub.network.request.Media;
import com.huawei.hms.searchopenness.seadhub.network.request.PublisherInfo;
import com.huawei.hms.searchopenness.seadhub.network.request.SEADPolicyRequest;
import com.huawei.hms.searchopenness.seadhub.network.request.SEARInfoRequest;
import com.huawei.hms.searchopenness.seadhub.network.request.adsearch.AppPublisher;
import com.huawei.hms.searchopenness.seadhub.network.request.seadhub.Background;
import com.huawei.hms.searchopenness.seadhub.network.request.seadhub.Feedback;
import com.huawei.hms.searchopenness.seadhub.network.request.seadhub.RequestSlot;
import com.huawei.hms.searchopenness.seadhub.network.request.seadhub.SEADHubDevice;
import com.huawei.hms.searchopenness.seadhub.network.request.seadhub.SEADHubRequest;
import com.huawei.hms.searchopenness.seadhub.network.request.seadhub.SlotConstraint;
import com.huawei.hms.searchopenness.seadhub.network.request.seadhub.SlotContext;
import com.huawei.hms.searchopenness.seadhub.network.request.seadhub.SlotContextChild;
import com.huawei.hms.searchopenness.seadhub.network.response.adsearch.SearchResponse;
import com.huawei.hms.searchopenness.seadhub.network.response.seadhub.CommonResponse;
import com.huawei.hms.searchopenness.seadhub.network.response.seadhub.SEADHubAffix;
import com.huawei.hms.searchopenness.seadhub.network.response.seadhub.SEADHubResponse;
import com.huawei.hms.searchopenness.seadhub.network.response.seadhub.SEADHubResponseData;
import com.huawei.hms.searchopenness.seadhub.network.response.seadhub.Slot;
import com.huawei.hms.searchopenness.seadhub.network.response.seadhub.Template;
import com.huawei.hms.searchopenness.seadhub.network.response.seadhub.policy.SEADPolicyResponse;
import com.huawei.hms.searchopenness.seadhub.network.service.CommonService;
import com.huawei.hms.searchopenness.seadhub.network.service.SEADHubQueryService;
import com.huawei.hms.searchopenness.seadhub.network.service.SEADQueryService;
import com.huawei.hms.searchopenness.seadhub.utils.AppUtil;
import com.huawei.hms.searchopenness.seadhub.utils.EncryptUtil;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactoryNew;
import com.huawei.secure.android.common.ssl.SecureX509TrustManager;
import com.huawei.secure.android.common.ssl.hostname.StrictHostnameVerifier;
import com.huawei.secure.android.common.webview.UriUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * network manager for initiate request to server
 */
public class NetworkManager {
    public static final String TAG = "NetworkManager";

    /**
     * Shared, thread-safe cache of created services: hub services are keyed by the current hub
     * prefix and search services by "/adsearch/app#" plus the version, so a prefix change yields a
     * fresh service instead of reusing one bound to the old base URL.
     */
    public static final Map<String, CommonService> serviceMap = new ConcurrentHashMap<>();

    /**
     * Convenience overload that sends a default-type hub request; the search path is chosen only
     * when REQUEST_TYPE_SEARCH is passed explicitly.
     */
    public static Observable<SEADHubResponse> requestSEADHub(String requestId, List<SEADRequest> seadRequests) {
        return requestSEADHub(SEADRequestType.REQUEST_TYPE_DEFAULT, requestId, seadRequests);
    }

    /**
     * @param requestType sead request type
     * @param requestId sead request id
     * @param seadRequests slots request params
     * @return the validated SEAD hub response
     */
    public static Observable<SEADHubResponse> requestSEADHub(
            SEADRequestType requestType, String requestId, List<SEADRequest> seadRequests) {
        // The body is built lazily on an io thread at subscription, so the device, user and
        // package lookups in getSEADHubRequestBody never run on the caller's thread.
        return Observable.fromCallable(() -> NetworkManager.getSEADHubRequestBody(requestType, requestId, seadRequests))
                .subscribeOn(Schedulers.io())
                .flatMap(
                        response -> {
                            // The prefix is read again on every request, so the URL follows
                            // whatever GrsManager returns now. A trailing slash is removed because
                            // both paths below start with one; without this the joined URL would
                            // contain a double slash.
                            String seadPrefix = GrsManager.getInstance().getSEADPrefix();
                            if (seadPrefix.endsWith("/")) {
                                seadPrefix = seadPrefix.substring(0, seadPrefix.length() - 1);
                            }
                            String url = "";
                            // Only REQUEST_TYPE_SEARCH selects the search slot path; every other
                            // type, including the default, goes to the plain slot path.
                            if (SEADRequestType.REQUEST_TYPE_SEARCH.equals(requestType)) {
                                url = seadPrefix + "/sead/api/hub/sdk/search/slot/advertisement";
                            } else {
                                url = seadPrefix + "/sead/api/hub/sdk/slot/advertisement";
                            }
                            return getSEADHubService().fetchSEADHubAd(url, response)
                                    .map(
                                            responseValue -> {
                                                // Throws RequestException for any bad response,
                                                // which RxJava turns into onError for the
                                                // subscriber, so the stamping below runs only on a
                                                // response whose first slot has ads and a template.
                                                NetworkManager.validateResponse(responseValue);
                                                // Experiment info from the affix is cached before
                                                // slots are read, so it is stored even if a later
                                                // slot fails to parse.
                                                SEADHubAffix affix = responseValue.getAffix();
                                                if (affix != null) {
                                                    List<AbInfoModel> abInfos = affix.getAbInfos();
                                                    AbTestHelper.getInstance().saveAbInfosToCache(abInfos);
                                                }
                                                // Validation checked only the first slot, so each
                                                // later slot is parsed again here and may still have
                                                // no ads, which the size check below skips.
                                                JsonArray slots = responseValue.getData().getSlots();
                                                for (JsonElement jsonElement : slots) {
                                                    // Each slot is parsed from its raw JSON element with
                                                    // the shared Gson instance, so slot fields follow
                                                    // whatever the Slot class maps.
                                                    Slot slot = CommonDataManager.getInstance().getGson().fromJson(jsonElement, Slot.class);
                                                    List<SEADInfo> seadHubAds = slot.getSEADHubAds();
                                                    if (seadHubAds != null && seadHubAds.size() > 0) {
                                                        seadHubAds.forEach(
                                                                ad -> {
                                                                    // Every ad is tagged with its slot id, the request
                                                                    // id and the channel id, so later reporting can tie
                                                                    // it back to this request without the slot object.
                                                                    ad.setSlotId(slot.getSlotId());
                                                                    ad.setReqId(requestId);
                                                                    ad.setFrom(CommonDataManager.getInstance().getChannelId());
                                                                    ad.setAdSrc("2");
                                                                    // Instance id and template are copied only when the
                                                                    // slot carries a template; ads in a later slot
                                                                    // without one keep their own values.
                                                                    if (slot.getTemplate() != null) {
                                                                        ad.setInstanceId(slot.getTemplate().getInstanceId());
                                                                        ad.setTemplate(slot.getTemplate());
                                                                    }
                                                                });
                                                        // Reported once per slot with ads, after all its ads
                                                        // are stamped, so the report sees the filled-in slot
                                                        // and request ids.
                                                        ReportUtil.reportSEADReqList(slot.getRetCode(), "", requestId, seadHubAds);
                                                    }
                                                }
                                                return responseValue;
                                            });
                        });
    }

    /**
     * Sends a search request through the search service cached under version "/adsearch", giving
     * the key "/adsearch/app#/adsearch"; the response is passed on without the validation the hub
     * path applies.
     */
    public static Observable<SearchResponse> requestAd(String requestId, List<SEADRequest> seadRequests) {
        return Observable.fromCallable(() -> NetworkManager.getSEADInfoRequestBody(requestId, seadRequests))
                .subscribeOn(Schedulers.io())
                .flatMap(response -> getSEADService("/adsearch").fetchAd(response));
    }

    /**
     * Builds the policy body on an io thread and posts it through the same cached hub service used
     * for ad requests, with no response validation here.
     */
    public static Observable<SEADPolicyResponse> requestSEADPolicy(String requestId, List<String> slotIds) {
        return Observable.fromCallable(() -> NetworkManager.getSEADPolicyRequestBody(requestId, slotIds))
                .subscribeOn(Schedulers.io())
                .flatMap(response -> getSEADHubService().requestPolicy(response));
    }

    /**
     * Get retrofit required for SEAD platform request.
     *
     * @return {@link Retrofit}
     */
    public static Retrofit getSEADHubRetrofit() {
        // Sign requests with the SEAD hub HMAC token
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // SSL settings are added before the signing interceptor; if they fail, the builder keeps
        // OkHttp's default socket factory and the client is still built.
        addSSLManager(builder);
        // Every hub request goes through SEADHubInjector, which is given a function that computes
        // an HMAC-SHA256 over a string with the hub token key.
        builder.addInterceptor(new SEADHubInjector(s -> EncryptUtil.encryptSeadHmacSHA256(s, "seadhub_seadhub_hmactoken")));

        // The base URL is the current hub prefix at build time; getSEADHubService caches by that
        // same prefix so the two stay in step.
        OkHttpClient client = builder.build();

        // Create retrofit and request the web address defined by BaseUrl
        Retrofit retrofit =
                new Retrofit.Builder()
                        //  Add Gson support
                        .addConverterFactory(GsonConverterFactory.create())
                        // Add RxJava support
                        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                        .client(client)
                        .baseUrl(GrsManager.getInstance().getSEADPrefix())
                        .build();
        return retrofit;
    }

    /**
     * Get retrofit for SEAD platform request.
     *
     * @param apiVersion api version passed to the request injector
     * @return {@link Retrofit}
     */
    public static Retrofit getSEADRetrofit(String apiVersion) {
        // Sign requests with the SEAD HMAC token
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Same SSL setup as the hub client, with the same fallback to OkHttp defaults when it
        // fails.
        addSSLManager(builder);
        // The api version is handed to the display-ads injector along with a signing function that
        // uses a different token key than the hub client.
        builder.addInterceptor(new SeadDisplayAdsInjector(apiVersion, s -> EncryptUtil.encryptSeadHmacSHA256(s, "seadhub_sead_hmactoken")));

        OkHttpClient client = builder.build();

        // Create retrofit and request the web address defined by BaseUrl
        Retrofit retrofit =
                new Retrofit.Builder()
                        //  Add Gson support
                        .addConverterFactory(GsonConverterFactory.create())
                        // Add RxJava support
                        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                        .client(client)
                        .baseUrl(CommonDataManager.getInstance().getAppContext().getString(R.string.seadhub_sead_host_cn))
                        .build();
        return retrofit;
    }

    /**
     * Returns the cached hub service for the current prefix, creating and storing one on first use
     * or after the prefix changes.
     */
    public static SEADHubQueryService getSEADHubService() {
        String queryPrefix = GrsManager.getInstance().getSEADPrefix();
        CommonService requestService = serviceMap.get(queryPrefix);
        // The instanceof check covers both a missing entry and a key holding another service type,
        // so the cast below never fails on a stored value.
        if (!(requestService instanceof SEADHubQueryService)) {
            Logger.i(TAG, "getSEADHubService create seadhubqueryservice");
            requestService = getSEADHubRetrofit().create(SEADHubQueryService.class);
            serviceMap.put(queryPrefix, requestService);
        }
        return (SEADHubQueryService) requestService;
    }

    public static SEADQueryService getSEADService(String version) {
        // The key mixes a fixed path with the version, so each api version gets its own Retrofit
        // client with its own injector settings.
        String queryPrefix = "/adsearch/app" + "#" + version;
        CommonService requestService = serviceMap.get(queryPrefix);
        if (!(requestService instanceof SEADQueryService)) {
            requestService = getSEADRetrofit(version).create(SEADQueryService.class);
            serviceMap.put(queryPrefix, requestService);
        }
        return (SEADQueryService) requestService;
    }

    /**
     * Assembles the hub request: one RequestSlot per SEADRequest, a shared device and user
     * background, and, for search requests only, media info about the host package.
     */
    public static SEADHubRequest getSEADHubRequestBody(
            SEADRequestType requestType, String requestId, List<SEADRequest> seadRequests) {
        SEADHubRequest seadHubRequest = new SEADHubRequest();
        seadHubRequest.setRequestId(requestId);

        List<RequestSlot> slots = new ArrayList<>();

        // A single device object is shared by all slots, so per-request device fields are merged
        // into it rather than kept per slot.
        Background seadHubBackground = getSEADHubBackground();
        SEADHubDevice device = seadHubBackground.getDevice();

        // Requests are applied in list order, so when several set the same field the last non-null
        // geo or network, or non-empty model, wins; for example geo A then geo B leaves geo B.
        seadRequests.forEach(
                request -> {
                    slots.add(transSEADRequest2Slot(request));
                    if (request.getGeo() != null) {
                        device.setGeo(request.getGeo());
                    }
                    if (request.getNetwork() != null) {
                        device.setNetwork(request.getNetwork());
                    }
                    if (!TextUtils.isEmpty(request.getModel())) {
                        device.setModel(request.getModel());
                    }
                });
        // Media info is attached only for search requests; default requests send the background
        // without it.
        if (SEADRequestType.REQUEST_TYPE_SEARCH.equals(requestType)) {
            String pkgName;
            // Falls back to the current process name when no media package name is set, and the
            // version name is looked up for whichever package name was chosen.
            if (TextUtils.isEmpty(SEADHub.getInstance().getMediaPkgName())) {
                pkgName = AppUtil.getAppProcessName();
            } else {
                pkgName = SEADHub.getInstance().getMediaPkgName();
            }
            Media media =
                    new Media(new ContentPublisher(new PublisherInfo(pkgName, AppUtil.getVersionName(pkgName))));
            seadHubBackground.setMedia(media);
        }
        seadHubRequest.setBackground(seadHubBackground);
        seadHubRequest.setSlots(slots);

        return seadHubRequest;
    }

    /**
     * Maps one SEADRequest to a slot: id and allow/block lists are always copied, while max count
     * and search context are added only when present.
     */
    public static RequestSlot transSEADRequest2Slot(SEADRequest seadRequest) {
        RequestSlot requestSlot = new RequestSlot();
        requestSlot.setId(seadRequest.getSlotId());

        SlotConstraint constraint = new SlotConstraint();
        constraint.setAllowLangList(seadRequest.getAllowLanguage());
        constraint.setAllowCountryList(seadRequest.getAllowCountry());
        constraint.setAllowDspList(seadRequest.getAllowDspList());
        constraint.setBlockDspList(seadRequest.getBlockDspList());

        // A max count of zero or below leaves the constraint's max count unset, so only a positive
        // limit is sent.
        if (seadRequest.getMaxCount() > 0) {
            constraint.setMaxCount(seadRequest.getMaxCount());
        }
        requestSlot.setConstraint(constraint);

        // The context is built whenever the query string is non-null, even if it is empty; a null
        // query sends the slot with no context.
        if (seadRequest.getQueryString() != null) {
            SlotContext context = new SlotContext();
            context.setType("627");
            SlotContextChild contextChild = new SlotContextChild();
            contextChild.setSearchRegion(seadRequest.getSearchRegion());
            contextChild.setSearchLang(seadRequest.getSearchLang());
            contextChild.setQuery(seadRequest.getQueryString());
            contextChild.setChannel(seadRequest.getChannel());
            context.setContext(contextChild);
            requestSlot.setContext(context);
        }
        return requestSlot;
    }

    /**
     * Builds the search request from the request id, app publisher info, a device built by
     * CommonDataManager, and one slot query per request.
     */
    public static SEARInfoRequest getSEADInfoRequestBody(String requestId, List<SEADRequest> seadRequests) {
        SEARInfoRequest requestBody = new SEARInfoRequest();

        requestBody.setReqId(requestId);

        requestBody.setAppInfo(buildAppPublisher());

        // The search body uses CommonDataManager's buildDevice, not the hub device, so geo,
        // network and model from the requests are not applied here.
        requestBody.setDevice(CommonDataManager.getInstance().buildDevice());

        requestBody.setAdSlot(buildAdSlot(seadRequests));

        return requestBody;
    }

    /**
     * The policy body carries the slot ids as given plus the system country, language and OAID
     * read at build time.
     */
    public static SEADPolicyRequest getSEADPolicyRequestBody(String requestId, List<String> slotIds) {
        SEADPolicyRequest requestBody = new SEADPolicyRequest();

        requestBody.setRequestId(requestId);

        requestBody.setSlotIds(slotIds);

        // Country and language come from the JVM default locale when the body is built, so a
        // locale change applies from the next request.
        requestBody.setSystemCountry(Locale.getDefault().getCountry());
        requestBody.setSystemLanguage(Locale.getDefault().getLanguage());
        requestBody.setOaid(CommonDataManager.getInstance().getOaid());

        return requestBody;
    }

    // Construct search request info of slot level
    public static List<AdSlotQuery> buildAdSlot(List<SEADRequest> seadRequests) {
        // The list is sized to the input; an empty input returns an empty list, and each query
        // keeps the slot id and query string in input order.
        List<AdSlotQuery> slotQueries = new ArrayList<>(seadRequests.size());

        if (seadRequests.size() > 0) {
            seadRequests.forEach(
                    body -> {
                        AdSlotQuery adSlotQuery = new AdSlotQuery();
                        adSlotQuery.setSlotId(body.getSlotId());
                        adSlotQuery.setQueryString(body.getQueryString());
                        slotQueries.add(adSlotQuery);
                    });
        }
        return slotQueries;
    }

    /**
     * Publisher fields come from CommonDataManager and NativeManager at call time, nothing is
     * cached here.
     */
    public static AppPublisher buildAppPublisher() {
        AppPublisher appPublisher = new AppPublisher();

        appPublisher.setFrom(CommonDataManager.getInstance().getChannelId());

        appPublisher.setName(NativeManager.getInstance().getPublisherName());

        appPublisher.setPackageName(CommonDataManager.getInstance().getPackageName());

        // The numeric version code is sent as its decimal string, for example 120 becomes "120".
        appPublisher.setVersion(String.valueOf(CommonDataManager.getInstance().getVersionCode()));

        return appPublisher;
    }

    /**
     * Posts feedback through the cached hub service; no scheduler is applied here, so the caller
     * decides where the call runs.
     */
    public static Observable<CommonResponse> feedback(Feedback feedback) {
        return getSEADHubService().feedback(feedback);
    }

    /**
     * Builds a fresh background per call, so changes made to its device by getSEADHubRequestBody
     * do not leak into other requests.
     */
    public static Background getSEADHubBackground() {
        Background background = new Background();
        background.setDevice(CommonDataManager.getInstance().buildSEADHubDevice());
        background.setUser(CommonDataManager.getInstance().buildSEADHubUser());
        return background;
    }

    /**
     * Reduces a URL to protocol plus host for use as a Retrofit base URL; path and query are not
     * included.
     */
    public static String getBaseUrl(String url) {
        try {
            URL clickUrl = new URL(url);
            String host = UriUtil.getHostByURI(url);
            return clickUrl.getProtocol() + "://" + host;
        } catch (MalformedURLException e) {
            Logger.e(TAG, "get base url exception: " + e.getMessage());
        }
        // A malformed URL is only logged, and the empty string is returned to the caller, which
        // passes it on as a base URL.
        return "";
    }

    /**
     * Installs the secure socket factory, trust manager and strict hostname verifier on the
     * builder; any exception is logged and the builder is left as it was before the failing step.
     */
    public static void addSSLManager(OkHttpClient.Builder httpBuilder) {
        try {
            httpBuilder.sslSocketFactory(
                    SecureSSLSocketFactoryNew.getInstance(
                            CommonDataManager.getInstance().getAppContext()),
                    new SecureX509TrustManager(CommonDataManager.getInstance().getAppContext()));
            // The hostname verifier is set only after the socket factory succeeds, so a failure
            // above leaves both at OkHttp's defaults.
            httpBuilder.hostnameVerifier(new StrictHostnameVerifier());
        } catch (IOException e) {
            Logger.e(TAG, "getRetrofit: " + e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            Logger.e(TAG, "getRetrofit: " + e.getMessage());
        } catch (KeyManagementException e) {
            Logger.e(TAG, "getRetrofit: " + e.getMessage());
        } catch (KeyStoreException e) {
            Logger.e(TAG, "getRetrofit: " + e.getMessage());
        } catch (CertificateException e) {
            Logger.e(TAG, "getRetrofit: " + e.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "getRetrofit: " + e.getMessage());
        }
    }

    /**
     * Checks a hub response in order and throws a RequestException at the first failure: null
     * response, a code other than "000000", missing data, no slots, an unparsable or null first
     * slot, no ads, or a missing template.
     */
    public static void validateResponse(SEADHubResponse response) throws RequestException {
        if (response == null) {
            Logger.e(TAG, "validate response failed: empty response");
            throw new RequestException(
                    -2,
                    "validate response failed: empty response",
                    "900012");
        }

        // Only the exact code "000000" passes; any other code, including null, is thrown with the
        // server's own code so callers can tell it apart from the local codes used below.
        if (!"000000".equals(response.getCode())) {
            Logger.e(
                    TAG,
                    "validate response failed: wrong return code: "
                            + response.getCode()
                            + " ,requestId is:"
                            + response.getRequestId());
            throw new RequestException(
                    -1,
                    "validate response failed: wrong return code",
                    response.getCode());
        }

        SEADHubResponseData data = response.getData();
        if (response.getData() == null) {
            Logger.e(TAG, "validate response failed: no sead response data");
            throw new RequestException(
                    -2,
                    "validate response failed: no sead response data",
                    "900013");
        }

        JsonArray slots = data.getSlots();
        if (slots == null || slots.size() == 0) {
            Logger.e(TAG, "validate response failed: no sead slot");
            throw new RequestException(
                    -2,
                    "validate response failed: no sead slot",
                    "900017");
        }
        // Only the first slot is parsed and checked, so a response passes when that slot is
        // complete even if later slots are not.
        Slot slot = null;

        try {
            // Only the first slot is checked
            JsonElement jsonElement = slots.get(0);
            slot = CommonDataManager.getInstance().getGson().fromJson(jsonElement, Slot.class);
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, "validate response failed, json trans error");
            throw new RequestException(
                    -2,
                    "validate response failed, json trans error",
                    "900015");
        }

        // Gson yields null for a JSON null element, which this check turns into its own error
        // rather than a parse error.
        if (slot == null) {
            throw new RequestException(
                    -2,
                    "validate response failed: no sead slot",
                    "900014");
        }

        // Both an empty ad list and a missing template raise the same local code, so callers
        // cannot tell them apart by code alone.
        List<SEADInfo> ads = slot.getSEADHubAds();
        if (ads == null || ads.size() == 0) {
            Logger.e(TAG, "validate response failed: ads is empty");
            throw new RequestException(
                    -2,
                    "validate response failed: ads is empty",
                    "900016");
        }

        Template template = slot.getTemplate();
        if (template == null) {
            Logger.e(TAG, "validate response failed: incomplete template info");
            throw new RequestException(
                    -2,
                    "validate response failed: incomplete template info",
                    "900016");
        }
    }

    /**
     * Same checks as validateResponse, but the template must also have a non-empty template
     * location, and the wrong-code log leaves out the request id.
     */
    public static void validateCardResponse(SEADHubResponse response) throws RequestException {
        if (response == null) {
            Logger.e(TAG, "validate response failed: empty response");
            throw new RequestException(
                    -2,
                    "validate response failed: empty response",
                    "900012");
        }

        if (!"000000".equals(response.getCode())) {
            Logger.e(TAG, "validate response failed: wrong return code: " + response.getCode());
            throw new RequestException(
                    -1,
                    "validate response failed: wrong return code",
                    response.getCode());
        }

        SEADHubResponseData data = response.getData();
        if (response.getData() == null) {
            Logger.e(TAG, "validate response failed: no sead response data");
            throw new RequestException(
                    -2,
                    "validate response failed: no sead response data",
                    "900013");
        }

        JsonArray slots = data.getSlots();
        if (slots == null || slots.size() == 0) {
            Logger.e(TAG, "validate response failed: no sead slot");
            throw new RequestException(
                    -2,
                    "validate response failed: no sead slot",
                    "900017");
        }
        Slot slot = null;

        try {
            // Only the first slot is checked
            JsonElement jsonElement = slots.get(0);
            slot = CommonDataManager.getInstance().getGson().fromJson(jsonElement, Slot.class);
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, "validate response failed, json trans error");
            throw new RequestException(
                    -2,
                    "validate response failed, json trans error",
                    "900015");
        }

        if (slot == null) {
            throw new RequestException(
                    -2,
                    "validate response failed: no sead slot",
                    "900014");
        }

        List<SEADInfo> ads = slot.getSEADHubAds();
        if (ads == null || ads.size() == 0) {
            Logger.e(TAG, "validate response failed: ads is empty");
            throw new RequestException(
                    -2,
                    "validate response failed: ads is empty",
                    "900016");
        }

        Template template = slot.getTemplate();
        // A card response is rejected when the template exists but its location is null or empty,
        // which validateResponse would accept.
        if (template == null || TextUtils.isEmpty(template.getTemplateLocation())) {
            Logger.e(TAG, "validate response failed: incomplete template info");
            throw new RequestException(
                    -2,
                    "validate response failed: incomplete template info",
                    "900016");
        }
    }

    /**
     * The service is created inside defer, so the Retrofit client is built only when the
     * Observable is subscribed, and again on each subscription.
     */
    public static Observable<ResponseBody> reportGet(String url) {
        return Observable.defer(() -> getReportService(url).reportGet(url));
    }

    /**
     * Same deferred pattern as reportGet, with the given headers passed through to the service
     * call.
     */
    public static Observable reportGetWithHeaders(String url, Map<String, String> headers) {
        return Observable.defer(() -> getReportService(url).reportGetWithHeaders(url, headers));
    }

    /**
     * The body string is parsed with Gson when this method is called, not on subscription, so a
     * malformed body fails this call instead of the Observable.
     */
    public static Observable<ResponseBody> reportPost(String url, String body) {
        Object bodyJson = CommonDataManager.getInstance().getGson().fromJson(body, Object.class);
        return Observable.defer(() -> getReportService(url).reportPost(url, bodyJson));
    }

    /**
     * Like reportPost, the body is parsed eagerly and the service is created on subscription; the
     * headers map is passed through unchanged.
     */
    public static Observable reportPostWithHeaders(
            String url, String body, Map headers) {
        Object bodyJson = CommonDataManager.getInstance().getGson().fromJson(body, Object.class);
        return Observable.defer(() -> getReportService(url).reportPostWithHeaders(url, bodyJson, headers));
    }

    // Plain client without SSL manager or signing interceptor
    public static Retrofit getRetrofit(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder().build();

        Retrofit retrofit =
                new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                        .baseUrl(baseUrl)
                        .client(client)
                        .build();
        return retrofit;
    }

    /**
     * Uses the same plain client setup as getRetrofit: no SSL manager and no signing interceptor.
     */
    public static Retrofit getReportRetrofit(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder().build();

        Retrofit retrofit =
                new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                        .client(client)
                        .baseUrl(baseUrl)
                        .build();
        return retrofit;
    }

    /**
     * A new Retrofit and service are built for each report, based on getBaseUrl of the target;
     * report services are never stored in serviceMap.
     */
    public static SEADHubQueryService getReportService(String url) {
        return getReportRetrofit(getBaseUrl(url)).create(SEADHubQueryService.class);
    }

}
