/*
 * Builds and sends place-detail, comment, reverse-geocode, nearby, hotel, short-link,
 * configuration and time-zone requests, and delivers results through LiveData, a DefaultObserver
 * or a callback. The detail-style calls branch on OfflineSwitchHelper. When offline search is
 * allowed, reqSearch starts a native SearchEngine lookup, and an OnNativeDetailSearcListener
 * converts the engine's DetailSearchResponse into the site-service bean by a Gson round trip.
 * Otherwise a JSON body is posted through MapNetUtils to a URL built from MapHttpClient and
 * SiteRestUtil. The assemble methods add type ids to a DetailSearchRequest, and their additions
 * only count if they run before a detail search serializes that request. All members are static,
 * and the only shared state touched is global singletons such as SearchEngine.INSTANCE and
 * MapBIDataHelper.
 */
package com.huawei.petal.ride.search.poi;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bean.DetailSearchResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.JudgeChinaVersionUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.RequestIdUtil;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.UrlEncodeUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.manager.SearchInitHelper;
import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.model.TypeId;
import com.huawei.maps.businessbase.model.hotel.Hotel;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.network.MapNetUtils;
import com.huawei.maps.businessbase.network.NetworkConstant;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.network.converter.RequestBodyProviders;
import com.huawei.maps.businessbase.offline.OfflineSwitchHelper;
import com.huawei.maps.businessbase.report.MapBIDataHelper;
import com.huawei.maps.businessbase.report.util.PoiBIReportUtil;
import com.huawei.maps.businessbase.retrievalservice.RetrievalService;
import com.huawei.maps.businessbase.retrievalservice.bean.OperateRequest;
import com.huawei.maps.businessbase.siteservice.bean.DetailSearchRequest;
import com.huawei.maps.businessbase.siteservice.bean.HotelDetailRequest;
import com.huawei.maps.businessbase.timezone.bean.TimeZoneResponse;
import com.huawei.maps.businessbase.traceless.TracelessModeHelper;
import com.huawei.maps.businessbase.utils.MapAppNetworkUtil;
import com.huawei.maps.businessbase.utils.PoiCommentLikeHelper;
import com.huawei.maps.businessbase.utils.RequestAssembleUtil;
import com.huawei.maps.businessbase.utils.SiteRestUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.grs.Config;
import com.lorbezo.maps.Framework;
import com.lorbezo.maps.search.OnNativeDetailSearcListener;
import com.lorbezo.maps.search.SearchEngine;
import com.lorbezo.maps.search.SearchResult;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and constants, so callers use it without creating an instance.
 */
public class PoiRequestHelper {

    /**
     * Page size for the non-type-3 branch of detailCommentSearch, which queries comments by a
     * single content id.
     */
    public static final int SELF_COMMENT_LIMIT = 1;

    /**
     * Page size for type 3 in detailCommentSearch. assembleCommentToRequest writes the literal 5
     * instead of this constant, so changing this value alone leaves that method's limit unchanged.
     */
    public static final int COMMENT_NUMBER = 5;
    private static final String TAG = "PoiRequestHelper";

    /**
     * Marks a detail request to also return comment details, paging from cursor with five items
     * per page. The request is changed in place, and the comment type id is added again on each
     * call. In traceless mode the access token is cleared to null so the request carries no
     * account identity; otherwise the current account token is attached.
     */
    public static void assembleCommentToRequest(DetailSearchRequest request, String cursor) {
        request.addTypeId(TypeId.COMMENT_DETAIL.getTypeId());
        request.setCursor(cursor);
        request.setLimit(5);
        if (TracelessModeHelper.getInstance().isEnabled()) {
            request.setAccessToken(null);
        } else {
            request.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
        }

    }

    /**
     * Adds nearby recommendations and resets the cursor to empty and the limit to null. If
     * assembleCommentToRequest was applied to the same request earlier, its cursor and limit of 5
     * are overwritten here, so whichever of the two runs last decides the paging values.
     */
    public static void assembleRecommendationsToRequest(DetailSearchRequest request) {
        request.addTypeId(TypeId.NEARBY_RECOMMENDATIONS.getTypeId());
        request.setCursor("");
        request.setLimit(null);
    }

    /**
     * Posts poiInfo as JSON to the check endpoint, whose URL carries the URL-encoded map key and
     * the app version code. The LiveData receives true only when a non-null response has a return
     * code other than "0". A "0" code, a null response or a failed request all post false.
     */
    public static void checkPoi(MutableLiveData<Boolean> liveData,JSONObject poiInfo){
        String urlEncodeMapApiKey = UrlEncodeUtil.encode(MapApiKeyClient.getMapApiKey());
        String appClientVersion = String.valueOf(SystemUtil.getVersionCode(CommonUtil.getContext()));
        String urlcheckPoi = MapHttpClient.getSiteUrl() + SiteRestUtil.checkPoiUrl(urlEncodeMapApiKey,appClientVersion);
        // String.valueOf turns a null poiInfo into the text "null" instead of throwing, so a null
        // argument still produces a request body.
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8",String.valueOf(poiInfo).getBytes(NetworkConstant.UTF_8));
        Observable observable = MapNetUtils.getInstance().getApi(RetrievalService.class).checkPoi(urlcheckPoi,body);
        MapNetUtils.getInstance().request(observable, new DefaultObserver() {
            @Override
            public void onSuccess(ResponseData responseData) {
                LogM.logWarning(TAG, "checkPoi--onSuccess");
                if (responseData != null && !responseData.getReturnCode().equals("0")){
                    liveData.postValue(true);
                }else {
                    liveData.postValue(false);
                }
            }
            @Override
            public void onFail(int retCode, @NonNull ResponseData serverReturnCode, String errorMsg) {
                LogM.logWarning(TAG, "checkPoi---onFail:");
                liveData.postValue(false);
            }
        });
    }

    /**
     * Fetches one place's details into livData, from the native engine or from the site service
     * depending on the offline switch. With isCheckSiteExist set, the site-gone return code yields
     * a Site flagged isNotExist rather than null. A null request is only logged, and nothing is
     * posted to livData.
     */
    public static void detailSearch(Context context,MutableLiveData<Site> livData, DetailSearchRequest request, boolean isCheckSiteExist) {
        if (request == null) {
            LogM.logError(TAG, "detailSearch: request cannot be null.");
            return;
        }
        // Offline path: the native search is started first, then a new detail listener is
        // installed on the shared SearchEngine singleton. That listener holds references to
        // livData and request for use when results end.
        if (OfflineSwitchHelper.Companion.isOfflineAllowed()) {
            reqSearch(request);
            // onDetailResultsUpdate is left empty, so only the final onDetailResultsEnd result
            // reaches livData.
            SearchEngine.INSTANCE.setDetailSearchListener(new OnNativeDetailSearcListener() {
                @Override
                public void onDetailResultsUpdate(@NonNull SearchResult[] results) {}

                @Override
                public void onDetailResultsEnd(DetailSearchResponse response) {
                    try {
                        if (response != null) {
                            // The engine's response type is converted to the site-service bean by
                            // serializing it and parsing it back. serializeNulls keeps null fields
                            // in the JSON, disableHtmlEscaping leaves characters such as < and =
                            // unescaped, and fields that the bean lacks are dropped during
                            // parsing.
                            Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
                            String json = gson.toJson(response);
                            com.huawei.maps.businessbase.siteservice.bean.DetailSearchResponse detailSearchResponse = gson.fromJson(json, com.huawei.maps.businessbase.siteservice.bean.DetailSearchResponse.class);

                            LogM.logDebug(TAG, "detailSearch end -- success response");

                            // return code 010004 marks a site that no longer exists
                            if (isCheckSiteExist && detailSearchResponse != null
                                    && "010004".equals(detailSearchResponse.getReturnCode())) {
                                // When the site is reported gone, a blank Site stands in if none
                                // came back, so observers get a non-null object with isNotExist
                                // set instead of null.
                                Site site = detailSearchResponse.getSite() == null ? new Site() : detailSearchResponse.getSite();
                                site.isNotExist = true;
                                livData.postValue(site);
                            } else {
                                // A missing converted response or a missing site posts null, which
                                // observers must treat as "no details".
                                if (detailSearchResponse == null || detailSearchResponse.getSite() == null) {
                                    livData.postValue(null);
                                } else {
                                    // The server's location is first kept as the cloud location,
                                    // then replaced by the request's location if one was given.
                                    // Example: server (10.0, 20.0) and request (10.1, 20.1) give
                                    // location (10.1, 20.1) and cloud location (10.0, 20.0). With
                                    // no request location, both stay at the server value.
                                    if (detailSearchResponse.getSite().getLocation() != null) {
                                        detailSearchResponse.getSite().setCloudLocation(detailSearchResponse.getSite().getLocation());
                                    }
                                    if (request.getLocation() != null) {
                                        detailSearchResponse.getSite().setLocation(request.getLocation());
                                    }
                                    livData.postValue(detailSearchResponse.getSite());
                                    // Response ids go to the BI helper only on this success path,
                                    // not for null or site-gone results.
                                    MapBIDataHelper.getInstance().updateResponseIds(detailSearchResponse);
                                }

                            }
                        } else {
                            livData.postValue(null);
                        }
                    } catch (Exception e) {
                       // A conversion or processing exception is only logged. Nothing is posted,
                       // so observers of livData see no update for this lookup.
                       LogM.logDebug(TAG, " The detailed query interface returns an exception:     " + e.getMessage());
                    }
                }
            });
        } else {
            // Online path: the request is filled by RequestAssembleUtil, serialized to JSON and
            // posted to the search-by-id URL keyed by the assembled API key.
            String jsonRequest = GsonUtil.toJson(RequestAssembleUtil.fillSiteRequest(request));
            String apiKey = RequestAssembleUtil.getApiKey();
            String url = MapHttpClient.getSiteUrl() + SiteRestUtil.searchByIdUrl(apiKey);
            RequestBody body = RequestBodyProviders.create(
                    "application/json; charset=utf-8",
                    jsonRequest.getBytes(NetworkConstant.UTF_8));
            Observable observable = MapNetUtils.getInstance().getApi(PoiService.class)
                    .siteSearch(url, body);
            LogM.logDebug(TAG, "detailSearch start jsonRequest");
            MapNetUtils.getInstance().request(observable, new DefaultObserver<com.huawei.maps.businessbase.siteservice.bean.DetailSearchResponse>() {
                @Override
                public void onSuccess(com.huawei.maps.businessbase.siteservice.bean.DetailSearchResponse response) {
                    LogM.logDebug(TAG, "detailSearch end -- success response" + response);
                    if (isCheckSiteExist && response != null
                            && "010004".equals(response.getReturnCode())) {
                        Site site = response.getSite() == null ? new Site() : response.getSite();
                        site.isNotExist = true;
                        livData.postValue(site);
                    } else {
                        if (response == null || response.getSite() == null) {
                            // A null response or null site posts null through handleFailure.
                            // Unlike onFail, this path does not pass anything to
                            // updateResponseIds.
                            handleFailure(response == null ? "response == null" : "response.getSite() == null");
                        } else {
                            if (response.getSite().getLocation() != null) {
                                response.getSite().setCloudLocation(response.getSite().getLocation());
                            }
                            if (request.getLocation() != null) {
                                response.getSite().setLocation(request.getLocation());
                            }
                            livData.postValue(response.getSite());
                            MapBIDataHelper.getInstance().updateResponseIds(response);
                        }
                    }
                }

                @Override
                public void onFail(int retCode, ResponseData serverReturnCode, String errorMsg) {
                    // Transport or server failure posts null and hands the server's ResponseData
                    // to the BI helper for its response ids.
                    livData.postValue(null);
                    MapBIDataHelper.getInstance().updateResponseIds(serverReturnCode);
                }

                private void handleFailure(String errorMsg) {
                    livData.postValue(null);
                }
            });
        }
    }

    /**
     * Queries comments for request's site and delivers the raw result to observer. When offline
     * search is allowed, type and cursor are ignored: a native detail search runs, and observer
     * receives the converted detail response bean instead of a comment response. Otherwise the
     * body is posted to the comment service with a Bearer authorization header. A null request is
     * only logged, and observer is not notified.
     */
    public static void detailCommentSearch(int type, DetailSearchRequest request, DefaultObserver observer, String cursor) {
        if (request == null) {
            LogM.logError(TAG, "detailSearch: request cannot be null.");
            return;
        }
        if (OfflineSwitchHelper.Companion.isOfflineAllowed()) {
            reqSearch(request);
            SearchEngine.INSTANCE.setDetailSearchListener(new OnNativeDetailSearcListener() {
                @Override
                public void onDetailResultsUpdate(@NonNull SearchResult[] results) {}

                @Override
                public void onDetailResultsEnd(DetailSearchResponse response) {
                    try {
                        if (response != null) {
                            Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
                            String json = gson.toJson(response);
                            com.huawei.maps.businessbase.siteservice.bean.DetailSearchResponse detailSearchResponse = gson.fromJson(json, com.huawei.maps.businessbase.siteservice.bean.DetailSearchResponse.class);
                            // observer gets the converted bean, or null when the engine returns
                            // null. If conversion throws, observer receives nothing.
                            observer.onSuccess(detailSearchResponse);
                        } else {
                            observer.onSuccess(null);
                        }
                    } catch (Exception e) {
                        LogM.logDebug(TAG, " The detailed query interface returns an exception:     " + e.getMessage());
                    }
                }
            });
        } else {
            // The request id is generated from the country code with the "queryApiKeys" tag, or
            // left empty when no country code is set.
            QueryCommentRequest commentRequest = new QueryCommentRequest();
            commentRequest.setRequestId(!TextUtils.isEmpty(AppInitConfigUtil.getCountryCode()) ? RequestIdUtil.generateRequestId(AppInitConfigUtil.getCountryCode(),
                    "queryApiKeys") : "");
            CommentQueryInfo commentQueryInfo = new CommentQueryInfo();
            commentQueryInfo.setCursor(cursor);
            commentRequest.setQueryInfo(commentQueryInfo);
            String apiKey = MapApiKeyClient.getMapConnectApiKey();
            String appClientVersion = String.valueOf(SystemUtil.getVersionCode(CommonUtil.getContext()));
            String commentUrl = MapHttpClient.getMapCommentConnectUrl();
            String url;
            // Type 3 queries all content for the site through the content URL with a limit of
            // COMMENT_NUMBER. Every other type queries by content id through the list URL with a
            // limit of SELF_COMMENT_LIMIT.
            if (type == 3) {
                commentQueryInfo.setAllContentId(request.getSiteId());
                url = commentUrl + SiteRestUtil.poiContentUrl(apiKey);
                commentQueryInfo.setLimit(COMMENT_NUMBER);
                // Client info is attached for type 3 only when comment liking is available and an
                // account is logged in.
                if (PoiCommentLikeHelper.INSTANCE.canLikePoiComment()
                        && AccountFactory.getAccountApi().isLoggedIn()) {
                    String sessionId = AccountFactory.getAccountApi().getAccessToken();
                    commentRequest.setClientInfo(new CommentClientInfo(sessionId));
                }
            } else {
                commentQueryInfo.setContentID(request.getSiteId());
                commentQueryInfo.setLimit(SELF_COMMENT_LIMIT);
                // In the non-type-3 branch client info is always attached, but it carries a null
                // token while traceless mode is enabled.
                commentRequest.setClientInfo(TracelessModeHelper.getInstance().isEnabled() ? new CommentClientInfo(null) :
                        new CommentClientInfo(AccountFactory.getAccountApi().getAccessToken()));
                url = commentUrl + SiteRestUtil.queryListUrl(apiKey);
            }
            // The same connect API key sent in the Bearer header is also used to build the comment
            // URL.
            String authorization = "Bearer " + MapApiKeyClient.getMapConnectApiKey();
            RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8",
                    String.valueOf(GsonUtil.toJson(commentRequest)).getBytes(NetworkConstant.UTF_8));
            Observable observable = MapNetUtils.getInstance()
                    .getApi(PoiService.class, 2).poiComment(url, appClientVersion, authorization, body);
            LogM.logDebug(TAG, "detailSearch start jsonRequest");
            // observer handles success and failure itself; this method does no post-processing of
            // the comment response.
            MapNetUtils.getInstance().request(observable, observer);
        }
    }


    /**
     * Uses the same offline and online routing as the LiveData variant but hands the response bean
     * straight to observer. It does not apply the site-gone check, rewrite locations or update BI
     * response ids. A null request is only logged, and observer is not notified.
     */
    public static void detailSearch(DetailSearchRequest request, DefaultObserver observer) {
        if (request == null) {
            LogM.logError(TAG, "detailSearch: request cannot be null.");
            return;
        }

        if (OfflineSwitchHelper.Companion.isOfflineAllowed()) {
            reqSearch(request);
            SearchEngine.INSTANCE.setDetailSearchListener(new OnNativeDetailSearcListener() {
                @Override
                public void onDetailResultsUpdate(@NonNull SearchResult[] results) {}

                @Override
                public void onDetailResultsEnd(DetailSearchResponse response) {
                    try {
                        if (response != null) {
                            Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
                            String json = gson.toJson(response);
                            com.huawei.maps.businessbase.siteservice.bean.DetailSearchResponse detailSearchResponse = gson.fromJson(json, com.huawei.maps.businessbase.siteservice.bean.DetailSearchResponse.class);
                            observer.onSuccess(detailSearchResponse);
                        } else {
                            observer.onSuccess(null);
                        }
                    } catch (Exception e) {
                        LogM.logDebug(TAG, " The detailed query interface returns an exception:     " + e.getMessage());
                    }
                }
            });
        } else {
            String jsonRequest = GsonUtil.toJson(RequestAssembleUtil.fillSiteRequest(request));
            String apiKey = RequestAssembleUtil.getApiKey();
            String url = MapHttpClient.getSiteUrl() + SiteRestUtil.searchByIdUrl(apiKey);
            RequestBody body = RequestBodyProviders.create(
                    "application/json; charset=utf-8",
                    jsonRequest.getBytes(NetworkConstant.UTF_8));
            Observable observable = MapNetUtils.getInstance().getApi(PoiService.class)
                    .siteSearch(url, body);
            LogM.logDebug(TAG, "detailSearch start jsonRequest");
            MapNetUtils.getInstance().request(observable, observer);
        }
    }


    /**
     * Fetches hotel details for a place into detailHotelLiveData through the same offline or
     * online routing as detailSearch, posting the response's Hotel or null. The caller should
     * already have added the hotel type id, for example through assembleHotelInformationToRequest,
     * or the response may carry no hotel.
     */
    public static void detailHotelPrice(MutableLiveData<Hotel> detailHotelLiveData,
                                        DetailSearchRequest request) {
        if (request == null) {
            LogM.logError(TAG, "detailSearch: request cannot be null.");
            return;
        }
        if (OfflineSwitchHelper.Companion.isOfflineAllowed()) {
            reqSearch(request);
            SearchEngine.INSTANCE.setDetailSearchListener(new OnNativeDetailSearcListener() {
                @Override
                public void onDetailResultsUpdate(@NonNull SearchResult[] results) {}

                @Override
                public void onDetailResultsEnd(DetailSearchResponse response) {
                    try {
                        if (response != null) {
                            Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
                            String json = gson.toJson(response);
                            com.huawei.maps.businessbase.siteservice.bean.DetailSearchResponse detailSearchResponse = gson.fromJson(json, com.huawei.maps.businessbase.siteservice.bean.DetailSearchResponse.class);

                            // BI response ids are recorded only when a hotel is present; a missing
                            // response or hotel posts null.
                            if (detailSearchResponse != null && detailSearchResponse.getHotel() != null) {
                                detailHotelLiveData.postValue(detailSearchResponse.getHotel());
                                MapBIDataHelper.getInstance().updateResponseIds(detailSearchResponse);
                            } else {
                                detailHotelLiveData.postValue(null);
                            }
                        } else {
                            detailHotelLiveData.postValue(null);
                        }
                    } catch (Exception e) {
                        LogM.logDebug(TAG, " The detailed query interface returns an exception:     " + e.getMessage());
                    }
                }
            });
        } else {
            String jsonRequest = GsonUtil.toJson(RequestAssembleUtil.fillSiteRequest(request));
            String apiKey = RequestAssembleUtil.getApiKey();
            String url = MapHttpClient.getSiteUrl() + SiteRestUtil.searchByIdUrl(apiKey);
            RequestBody body = RequestBodyProviders.create(
                    "application/json; charset=utf-8",
                    jsonRequest.getBytes(NetworkConstant.UTF_8));
            Observable observable = MapNetUtils.getInstance().getApi(PoiService.class)
                    .siteSearch(url, body);
            LogM.logDebug(TAG, "detailSearch start");
            MapNetUtils.getInstance().request(observable, new DefaultObserver<com.huawei.maps.businessbase.siteservice.bean.DetailSearchResponse>() {
                @Override
                public void onSuccess(com.huawei.maps.businessbase.siteservice.bean.DetailSearchResponse response) {
                    if (response != null && response.getHotel() != null) {
                        detailHotelLiveData.postValue(response.getHotel());
                        MapBIDataHelper.getInstance().updateResponseIds(response);
                    } else {
                        // A missing hotel is sent through onFail with code 0 and an empty
                        // ResponseData, so the same null post and BI update run as for a network
                        // failure.
                        onFail(0, new ResponseData(), response == null ? "response == null" : "response.getHotel() == null");
                    }
                }

                @Override
                public void onFail(int retCode, @NonNull ResponseData serverReturnCode, String errorMsg) {
                    detailHotelLiveData.postValue(null);
                    MapBIDataHelper.getInstance().updateResponseIds(serverReturnCode);
                }
            });
        }
    }

    /**
     * Convenience overload that marks the resolved site as not the user's own location.
     */
    public static void reverseGeocode(MutableLiveData<Site> livData,
                                      JSONObject poiInfo,
                                      Coordinate location) {
        reverseGeocode(livData, poiInfo, false, location);
    }

    /**
     * Resolves poiInfo to an address by posting it as JSON to the reverse-geocode endpoint, then
     * posts the first returned site to livData. location and isMyLocation are written onto that
     * site. Every failure posts null and reports a null add-POI event.
     */
    public static void reverseGeocode(MutableLiveData<Site> livData,
                                      JSONObject poiInfo,
                                      boolean isMyLocation,
                                      Coordinate location) {
        // A null poiInfo reports the failed add-POI event and returns without posting, so livData
        // receives no value for this call.
        if (poiInfo == null) {
            PoiBIReportUtil.reportAddPoi(null);
            LogM.logError(TAG, "reverseGeocode: request cannot be null.");
            return;
        }
        String apiKey = RequestAssembleUtil.getApiKey();
        String url = MapHttpClient.getSiteUrl() + SiteRestUtil.reverseGeocodeUrl(apiKey);
        RequestBody body = RequestBodyProviders.create(
                "application/json; charset=utf-8",
                String.valueOf(poiInfo).getBytes(NetworkConstant.UTF_8));

        Observable observable = MapNetUtils.getInstance().getApi(PoiService.class)
                .getReverseGeocodebyLatLng(url, body);
        MapNetUtils.getInstance().request(observable, new DefaultObserver<ReverseGeocodeResponse>() {
            @Override
            public void onSuccess(ReverseGeocodeResponse response) {
                if (response == null || ValidateUtil.isEmptyCollection(response.getSites())) {
                    handleFailure(response == null ? "response == null" : "response.getSite() == null");
                } else {
                    // Only the first site is used. The passed coordinate replaces whatever
                    // location the service returned, even when that coordinate is null.
                    Site site = response.getSites().get(0);
                    site.setLocation(location);
                    site.setMyLocation(isMyLocation);
                    livData.postValue(site);
                }
            }

            @Override
            public void onFail(int retCode, ResponseData serverReturnCode, String errorMsg) {
                handleFailure(errorMsg);
            }

            // Shared by the empty-result and transport-failure paths, so both post null and report
            // a null add-POI event. errorMsg does not affect the outcome.
            private void handleFailure(String errorMsg) {
                livData.postValue(null);
                PoiBIReportUtil.reportAddPoi(null);
            }
            
        });
    }

    /**
     * Like the other assemble methods below, adds one type id to the request in place. Calling it
     * twice adds the id twice unless addTypeId filters duplicates.
     */
    public static void assembleHotelInformationToRequest(DetailSearchRequest request) {
        request.addTypeId(TypeId.HOTEL.getTypeId());
    }

    public static void assembleGasStationToRequest(DetailSearchRequest request) {
        request.addTypeId(TypeId.GAS_STATION.getTypeId());
    }

    public static void assembleRestaurantRequest(DetailSearchRequest request) {
        request.addTypeId(TypeId.RESTAURANT.getTypeId());
    }

    public static void assembleIndustryInformationToRequest(DetailSearchRequest request) {
        request.addTypeId(TypeId.INDUSTRY.getTypeId());
    }

    public static void assembleDiscountsToRequest(DetailSearchRequest request) {
        request.addTypeId(TypeId.DISCOUNTS.getTypeId());
    }

    public static void assembleTravelToRequest(DetailSearchRequest request) {
        request.addTypeId(TypeId.TRAVEL.getTypeId());
    }

    /**
     * Adds the basic-detail type id so the detail response includes the place's core fields
     * alongside any other requested type.
     */
    public static void assembleBasicToRequest(DetailSearchRequest request) {
        request.addTypeId(TypeId.BASIC_DETAIL.getTypeId());

    }



    /**
     * Builds a nearby search and returns the Observable from MapNetUtils.resultObservable for the
     * caller to subscribe to. It returns null when the request is null or no API key is available,
     * so callers must check for null before subscribing.
     */
    public static Observable<SearchNearbyResponse> searchNearby(Context context, NearbySearchRequest request) {
        if (request == null) {
            LogM.logError(TAG, "nearbySearch: request cannot be null.");
            return null;
        }
        String jsonRequest = GsonUtil.toJson(RequestAssembleUtil.fillSiteRequest(request));
        String apiKey = RequestAssembleUtil.getApiKey();
        // The key is checked after the request has already been filled and serialized, so
        // fillSiteRequest still runs when the method then returns null.
        if (TextUtils.isEmpty(apiKey)) {
            LogM.logError(TAG, "searchNearby failed, no apikey");
            return null;
        }

        String url = MapHttpClient.getSiteUrl() + SiteRestUtil.nearbySearchUrl(apiKey);
        RequestBody body = RequestBodyProviders.create(
                "application/json; charset=utf-8",
                jsonRequest.getBytes(NetworkConstant.UTF_8));
        Observable observable = MapNetUtils.getInstance().getApi(PoiService.class)
                .serachNearby(url, body);
        return MapNetUtils.getInstance().resultObservable(observable);
    }

    /**
     * Points the native search viewport at the current map camera, then starts a native search by
     * name near the request's location. Results come back through whatever detail listener is
     * installed on SearchEngine at that time.
     */
    private static void initRequest(DetailSearchRequest request) {
        // Zoom is cast to int, which truncates it: 15.8 becomes 15. The camera position is read
        // three times.
        Framework.INSTANCE.setSearchViewport(MapHelper.getInstance().getCameraPosition().target.latitude,
                MapHelper.getInstance().getCameraPosition().target.longitude,
                (int)MapHelper.getInstance().getCameraPosition().zoom);

        // toSeconds truncates, so 4,500 ms becomes 4 s. The string is parsed back to the same long
        // value before it is passed to searchById.
        long timeStampInSec = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        String timestamp = String.valueOf(timeStampInSec);
        // Without a name or a location no native search is started, so a listener the caller just
        // installed may never receive a result for this request.
        if (!TextUtils.isEmpty(request.getName()) && request.getLocation() != null) {
            SearchEngine.INSTANCE.searchById(request.getName(), Long.parseLong(timestamp), false, request.getLocation().getLat(), request.getLocation().getLng());
        }
    }

    /**
     * Wraps initRequest as the callback for offline-search initialization. The viewport and search
     * run when SearchInitHelper invokes that callback, which is not necessarily before this method
     * returns.
     */
    private static void reqSearch(DetailSearchRequest request) {
        SearchInitHelper.initOfflineSearch(() -> initRequest(request));
    }


    /**
     * Posts the serialized hotel request to the hotel-price endpoint on the root host and passes
     * the response to observer unchanged.
     */
    public static void searchHotelDetails(HotelDetailRequest request, DefaultObserver observer) {
        String jsonRequest = GsonUtil.toJson(request);
        String url = MapHttpClient.getMapRootHostAddress() + "/map-app/v1/retrieval-service/getHotelPriceInfo";
        String appClientVersion = String.valueOf(com.huawei.maps.app.common.utils.SystemUtil.getVersionCode(com.huawei.maps.app.common.utils.CommonUtil.getContext()));
        String mapApiKey = MapApiKeyClient.getMapApiKey();


        // The version is joined with "&", so it lands after whatever query string appendApiKey
        // produced for the key.
        url = MapAppNetworkUtil.appendApiKey(url, mapApiKey) + "&appClientVersion=" + appClientVersion;
        RequestBody body = RequestBodyProviders.create(
                "application/json; charset=utf-8",
                jsonRequest.getBytes(NetworkConstant.UTF_8));
        Observable observable = MapNetUtils.getInstance()
                .getApi(PoiService.class)
                .getHotelPriceInfo(url, body);
        MapNetUtils.getInstance().request(observable, observer);
    }

    /**
     * Uses the same URL, key, version and body construction as searchHotelDetails against the list
     * endpoint, passing the response to observer unchanged.
     */
    public static void searchTrivagoList(HotelDetailRequest request, DefaultObserver observer) {
        String jsonRequest = GsonUtil.toJson(request);
        String url = MapHttpClient.getMapRootHostAddress() + "/map-app/v1/retrieval-service/getTrivagoList";
        String appClientVersion = String.valueOf(com.huawei.maps.app.common.utils.SystemUtil.getVersionCode(com.huawei.maps.app.common.utils.CommonUtil.getContext()));
        String mapApiKey = MapApiKeyClient.getMapApiKey();

        url = MapAppNetworkUtil.appendApiKey(url, mapApiKey) + "&appClientVersion=" + appClientVersion;
        RequestBody body = RequestBodyProviders.create(
                "application/json; charset=utf-8",
                jsonRequest.getBytes(NetworkConstant.UTF_8));
        Observable observable = MapNetUtils.getInstance()
                .getApi(PoiService.class)
                .getTrivagoListInfo(url, body);
        MapNetUtils.getInstance().request(observable, observer);
    }


    /**
     * Posts an operation-config request to the configuration endpoint with the map API key
     * appended. A null request or an empty key is only logged and returns without notifying
     * observer. Unlike the hotel calls, no app version is appended.
     */
    public static void searchOperate(OperateRequest request, DefaultObserver observer) {
        if (request == null) {
            LogM.logError(TAG, "searchOperate: request cannot be null.");
            return;
        }
        String mapApiKey = MapApiKeyClient.getMapApiKey();
        if (TextUtils.isEmpty(mapApiKey)) {
            LogM.logError(TAG, "request: apiKey cannot be null.");
            return;
        }

        String jsonRequest = GsonUtil.toJson(request);
        String url = MapHttpClient.getMapRootHostAddress() + "/map-app/v1/explore-service/getMapAppConfig";

        url = MapAppNetworkUtil.appendApiKey(url, mapApiKey);
        RequestBody body = RequestBodyProviders.create(
                "application/json; charset=utf-8",
                jsonRequest.getBytes(NetworkConstant.UTF_8));
        Observable observable = MapNetUtils.getInstance().getApi(PoiService.class)
                .searchOperate(url, body);
        MapNetUtils.getInstance().request(observable, observer);
    }

    /**
     * Requests a short link for the serialized request and passes the result to observer.
     */
    public static void generateShortURL(ShortUrlRequest request, DefaultObserver observer) {
        String jsonRequest = GsonUtil.toJson(request);
        String url = MapHttpClient.getMapRootHostAddress() + "/map-app/v1/explore-service/generateShortURL";

        String appClientVersion = String.valueOf(
            com.huawei.maps.app.common.utils.SystemUtil.getVersionCode(
                com.huawei.maps.app.common.utils.CommonUtil.getContext()));
        String mapApiKey = MapApiKeyClient.getMapApiKey();

        // On the China build, the root host and API key are replaced by the Config constants,
        // while the app version is still appended in the same way.
        if (JudgeChinaVersionUtil.isChinaVersion()) {
            url = Config.ROOT_HOST_ADDRESS
                + "/map-app/v1/explore-service/generateShortURL";
            mapApiKey = Config.API_KEY;
        }

        url = MapAppNetworkUtil.appendApiKey(url, mapApiKey) + "&appClientVersion=" + appClientVersion;
        RequestBody body = RequestBodyProviders.create(
            "application/json; charset=utf-8",
            jsonRequest.getBytes(NetworkConstant.UTF_8));
        Observable observable = MapNetUtils.getInstance().getApi(PoiService.class)
            .generateShortURL(url, body);
        MapNetUtils.getInstance().request(observable, observer);
    }

    /**
     * Looks up the time zone id for one coordinate and reports it through callback.onFinish. Every
     * failure, whether a null response, a null id or a failed request, also ends in
     * onFinish(null). This variant never calls onError.
     */
    public static void getTimeZoneID(Coordinate location, final TimeZoneCallback callback) {
        String apiKey = RequestAssembleUtil.getApiKey();
        String url = MapHttpClient.getSiteApiUrl() + SiteRestUtil.timezoneUrl(apiKey);
        JSONObject requestJson = new JSONObject();
        JSONObject locationJson = new JSONObject();
        // If building the JSON fails, the error is only logged and the request is still sent with
        // whatever fields were added before the failure.
        try {
            locationJson.put("lng", location.getLng());
            locationJson.put("lat", location.getLat());
            requestJson.put("location", locationJson);
            // The timestamp comes from TimeZoneUtil at request-build time, so the service
            // evaluates the zone at the current moment.
            requestJson.put("timestamp", TimeZoneUtil.getUTCTime());
        } catch (JSONException e) {
            LogM.logError(TAG, "TimeZone Requset json faild");
        }
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", String.valueOf(requestJson).getBytes(NetworkConstant.UTF_8));
        Observable observable = MapNetUtils.getInstance().getApi(PoiService.class)
                .getTimeZoneId(url, body);
        MapNetUtils.getInstance().request(observable, new DefaultObserver<TimeZoneResponse>() {
            @Override
            public void onSuccess(TimeZoneResponse response) {
                // When the response or its time zone id is null, onFinish is called with null.
                if (response != null && response.getTimeZoneId() != null) {
                    callback.onFinish(response.getTimeZoneId());
                    LogM.logDebug(TAG, response.getTimeZoneId());
                } else {
                    callback.onFinish(null);
                }
            }

            @Override
            public void onFail(int retCode, @NonNull ResponseData serverReturnCode, String errorMsg) {
                // Because failures also reach onFinish, a null id is the only signal of failure in
                // this variant.
                callback.onFinish(null);
                LogM.logError(TAG, "Get TimeZone Error: " + errorMsg);
            }
        });
    }

    /**
     * Sends two time-zone requests in parallel, one for start and one for end, and joins them with
     * zip. callback receives the end point's time zone id or, on an Exception from either request
     * or from apply, onError.
     */
    public static void getTimeZoneID(Coordinate start, Coordinate end, final TimeZoneCallback callback) {
        String apiKey = RequestAssembleUtil.getApiKey();
        String url = MapHttpClient.getSiteApiUrl() + SiteRestUtil.timezoneUrl(apiKey);

        JSONObject requestStartJson = new JSONObject();
        JSONObject startJson = new JSONObject();
        try {
            startJson.put("lng", start.getLng());
            startJson.put("lat", start.getLat());
            requestStartJson.put("location", startJson);
            requestStartJson.put("timestamp", TimeZoneUtil.getUTCTime());
        } catch (JSONException e) {
            LogM.logError(TAG, "TimeZone Requset json faild");
        }

        // Each body is built independently with its own getUTCTime call. A JSON failure in one is
        // only logged and that request is still sent.
        JSONObject requestEndJson = new JSONObject();
        JSONObject endJson = new JSONObject();
        try {
            endJson.put("lng", end.getLng());
            endJson.put("lat", end.getLat());
            requestEndJson.put("location", endJson);
            requestEndJson.put("timestamp", TimeZoneUtil.getUTCTime());
        } catch (JSONException e) {
            LogM.logError(TAG, "TimeZone Requset json faild");
        }

        RequestBody startBody = RequestBodyProviders.create("application/json; charset=utf-8", String.valueOf(requestStartJson).getBytes(NetworkConstant.UTF_8));
        RequestBody endBody = RequestBodyProviders.create("application/json; charset=utf-8", String.valueOf(requestEndJson).getBytes(NetworkConstant.UTF_8));
        // These Observables come straight from getApi without MapNetUtils.request, so they emit
        // typed Response wrappers and errors reach the error consumer below.
        Observable<Response<TimeZoneResponse>> startObservable = MapNetUtils.getInstance().getApi(PoiService.class).getTimeZoneId(url, startBody);
        Observable<Response<TimeZoneResponse>> endObservable = MapNetUtils.getInstance().getApi(PoiService.class).getTimeZoneId(url, endBody);
        // both requests must finish; only the end point's time zone is reported
        Observable<String> zipObserbale = Observable.zip(startObservable, endObservable, new BiFunction<Response<TimeZoneResponse>, Response<TimeZoneResponse>, String>() {
            @Override
            public String apply(Response<TimeZoneResponse> startResponse, Response<TimeZoneResponse> endResponse) throws Exception {
                // startResponse is not read here. If endResponse has a null body, this line throws,
                // and zip delivers that exception to the error consumer instead of calling onFinish.
                return endResponse.getBody().getTimeZoneId();
            }
        });

        // subscribeOn runs the requests on the IO scheduler. No observeOn is applied, so this
        // chain does not move callback calls to the main thread.
        zipObserbale
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String timeZoneId) throws Exception {
                        callback.onFinish(timeZoneId);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only Exception subclasses reach callback.onError. Any other Throwable is
                        // only logged, and callback hears nothing.
                        if (throwable instanceof Exception) {
                            callback.onError((Exception)throwable);
                        }
                        LogM.logError(TAG, throwable.getMessage());
                    }
                });
    }

    /**
     * Receiver for time-zone lookups. onFinish gets the zone id or, in the single-point variant,
     * null on failure. onError is called only by the two-point variant.
     */
    public interface TimeZoneCallback {

        void onError(Exception exception);

        void onFinish(String timeZoneId);
    }
}
