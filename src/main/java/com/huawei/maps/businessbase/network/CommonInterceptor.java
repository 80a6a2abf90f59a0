/*
 * Rewrites each outgoing map-service request and post-processes its response. intercept() appends
 * the client-version query parameter and adds authorization, request-id, conversation-id, CSRF,
 * Referer/Origin and User-Agent headers, depending on which URL fragments and HTTP method match.
 * It then optionally swaps the API key for an application AT and sends the request. On a 401 under
 * AT it retries once after a synchronous AT refresh. The response body is buffered in memory so
 * one copy goes back to the caller and a second feeds reportNetResponse(), which emits a devops
 * event and closes that copy. The URL classifiers match plain substrings of the URL, so a fragment
 * found anywhere in it counts.
 */
package com.huawei.maps.businessbase.network;

import android.text.TextUtils;

import com.huawei.hms.framework.network.restclient.hwhttp.url.HttpUrl;
import com.huawei.hms.framework.network.util.HttpUtils;
import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.ConversationIDHolder;
import com.huawei.maps.app.common.utils.DateUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.IoUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.RequestIdUtil;
import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.at.ApplicationAtClient;
import com.huawei.maps.businessbase.at.ApplicationAtHandler;
import com.huawei.maps.businessbase.manager.location.AbstractLocationHelper;
import com.huawei.maps.businessbase.manager.tile.satellite.SatelliteProviderUtil;
import com.huawei.maps.businessbase.manager.tile.satellite.SatelliteTileRequestHelper;
import com.huawei.maps.businessbase.network.converter.RequestBodyProviders;
import com.huawei.maps.businessbase.network.converter.RequestContentBean;
import com.huawei.maps.businessbase.network.converter.ResponseBodyProviders;
import com.huawei.maps.businessbase.report.CrashHandler;
import com.huawei.maps.businessbase.report.MapBIDataHelper;
import com.huawei.maps.businessbase.report.MapDevOpsReport;
import com.huawei.maps.businessbase.utils.AGCSwitchUtil;
import com.huawei.maps.businessbase.utils.MapAppNetworkUtil;
import com.huawei.maps.businessbase.utils.RequestAssembleUtil;
import com.huawei.maps.businessbase.utils.ShareLocationCsrfTokenUtils;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.utils.CommonParamsUtil;
import com.huawei.secure.android.common.util.SafeString;
import com.huawei.secure.android.common.webview.UriUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.PatternSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Common parameter processing interceptor
 *
 */
public class CommonInterceptor extends Interceptor {
    private static final String TAG = "CommonInterceptor";

    private static final String HEADER_AUTHORIZATION = "Authorization";

    private static final String PREFIX_API_KEY = "Bearer ";

    /**
     * Same "Bearer " prefix as the API key, so only the token after it tells an AT header from an
     * API-key header.
     */
    private static final String PREFIX_APPLICATION_AT = "Bearer ";

    private static final String CONVERSATION_ID = "conversationId";

    private static final String REQUEST_ID = "requestId";

    private static final String X_REQUEST_ID = "x-requestId";

    private static final String REQUEST_METHOD_GET = "GET";

    private static final String REQUEST_METHOD_POST = "POST";

    /**
     * Matched as a substring of the effective request id in addBodyCommonParams to route the body
     * to the local road-report store.
     */
    private static final String CREATE_TICKET = "createTicket";
    /**
     * Query parameter and header name that carries CommonParamsUtil.getCachedId(); a URL already
     * containing it is not extended again.
     */
    private static final String CLIENT_VERSION = "appClientVersion";

    /**
     * Matched like CREATE_TICKET, but against "getuploadinfo", to save the upload request id.
     */
    private static final String GET_UPLOAD_INFO = "getuploadinfo";

    /**
     * Any URL containing this text counts as a search in isSearchUrl, apart from the two
     * reverse-lookup paths it excludes.
     */
    private static final String SITE_SERVICE = "siteService";

    /**
     * Holds 0 until a 401 retry runs in retryOnceWhenExpiredAT. intercept() resets it to 0 after
     * each request, so every call through this interceptor instance gets at most one AT retry.
     */
    private final AtomicInteger retryCount = new AtomicInteger(0);

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Keeps the untouched original URL; its path feeds getApiName and its host feeds the
        // satellite check, so later query edits cannot affect either.
        HttpUrl httpsUrl = new HttpUrl(chain.request().getUrl());
        HttpUrl realHttpUrl = new HttpUrl(chain.request().getUrl());
        // newUrl is the working copy used for every later substring check; realHttpUrl is what is
        // finally sent, and the two can differ after the satellite, team and AT steps.
        StringBuffer newUrl = new StringBuffer(realHttpUrl.getUrl());
        // Example: "…/route?a=1" becomes "…/route?a=1&appClientVersion=<cachedId>", while
        // "…/route" gets "?" first; VMP tile URLs skip this and receive the value as a header
        // further down.
        if (!TextUtils.isEmpty(newUrl.toString())
                && !newUrl.toString().contains(CLIENT_VERSION)) {
            if (!isVmpTileRequest(newUrl.toString())) {
                if (!newUrl.toString().contains("?")) {
                    newUrl.append("?");
                } else {
                    newUrl.append("&");
                }
                newUrl.append(CLIENT_VERSION);
                newUrl.append("=");
                newUrl.append(CommonParamsUtil.getCachedId());
            }
        }
        // realHttpUrl is rebuilt so the appended parameter is actually sent, not only seen by the
        // checks below.
        realHttpUrl = new HttpUrl(newUrl.toString());
        // Parses the request content once here; the result is reused for the POST body rewrite and
        // for the report's "type" fields.
        RequestContentBean contentBean = resetContentType(chain);
        Request.Builder builder = chain.request().newBuilder();
        // Stays empty when no country code is configured, so every header and body field below
        // then carries an empty request id.
        String requestId = "";
        if (!TextUtils.isEmpty(AppInitConfigUtil.getCountryCode())) {
            // The api name is the last path segment of the original URL, e.g. "searchByText".
            requestId = RequestIdUtil.generateRequestId(AppInitConfigUtil.getCountryCode(),
                    getApiName(httpsUrl.getURL().getPath()));
        }
        // Search requests record their id with CrashHandler via updateRequestIdList.
        if (isSearchUrl(newUrl.toString())) {
            CrashHandler.getInstance().updateRequestIdList(requestId);
        }
        // Map-style requests take this branch only: API key (unless AT is in use), x-requestId and
        // conversationId headers, and none of the GET/POST handling.
        if (newUrl.toString().contains(MapHttpClient.getMapStyleUrl())) {
            if (!isNeedUseApplicationAt(newUrl.toString())) {
                builder.addHeader(HEADER_AUTHORIZATION, PREFIX_API_KEY + MapApiKeyClient.getMapApiKey());
            }
            builder.addHeader(X_REQUEST_ID, requestId);
            builder.addHeader(CONVERSATION_ID, ConversationIDHolder.getConversationId());
        } else {
            // Only GET and POST are handled; getTerrainRgb GETs and any other method get no
            // Content-Type or common params here.
            if (REQUEST_METHOD_GET.equals(chain.request().getMethod()) && !newUrl.toString().contains("/display-service/v1/vmp-tile/getTerrainRgb")) {
                // Terrain raster GETs are labelled JSON; display tile, card tile and indoor tile
                // GETs get no Content-Type; every other GET gets text/plain UTF-8.
                if (newUrl.toString().contains(MapHttpClient.getTerrainRasterUrl())) {
                    builder.addHeader("Content-Type", "application/json");
                } else if (!newUrl.toString().contains(MapHttpClient.getDisplayServiceTileUrl()) &&
                        !newUrl.toString().contains(MapHttpClient.getCardTileUrl()) &&
                        !newUrl.toString().contains("/display-service/v1/vmp-tile/getIndoorTile")) {
                    builder.addHeader("Content-Type", "text/plain; charset=UTF-8");
                }
                // GET api key
                if (newUrl.toString().contains(MapHttpClient.getMapRouteUrl())
                        || newUrl.toString().contains(MapHttpClient.getMapUrl())
                        || newUrl.toString().contains(MapHttpClient.getMapService3DMarkUrl())
                        || newUrl.toString().contains(MapHttpClient.getInDoorUrl())
                        || newUrl.toString().contains(MapHttpClient.get4KRouteUrl())) {
                    // The API-key header is skipped whenever the AT path will replace
                    // Authorization anyway.
                    if (!isNeedUseApplicationAt(newUrl.toString())) {
                        builder.addHeader(HEADER_AUTHORIZATION, PREFIX_API_KEY + MapApiKeyClient.getMapApiKey());
                    }
                }
                if (newUrl.toString().contains("/open-service/v1/layer/getLayerTile") && !isNeedUseApplicationAt(newUrl.toString())) {
                    builder.addHeader(HEADER_AUTHORIZATION, PREFIX_API_KEY + MapApiKeyClient.getMapApiKey());
                }
                // GET requests carry requestId and conversationId as headers, because they have no
                // JSON body to put them in.
                addHeaderCommonParams(builder, requestId);
            } else if (REQUEST_METHOD_POST.equals(chain.request().getMethod())) {
                // POST requests put the common params into the JSON body instead; search requests
                // get no conversationId there.
                builder.addHeader("Content-Type", "application/json");
                // Public parameters carried by individual interfaces
                addBodyCommonParams(contentBean, builder, requestId, !isSearchUrl(newUrl.toString()));
            }
        }

        // Uses the original host, so the satellite check is unaffected by parameters added above.
        if (isSatelliteTitleRequest(httpsUrl.getHost())) {
            // The URL carries a marker text that selects the auth style: the client-id marker adds
            // client id plus bearer token, the other marker adds the provider token as is. Each
            // marker is then removed from the sent URL.
            if (newUrl.toString().contains("x-ms-client-id")) {
                builder.addHeader("x-ms-client-id", SatelliteTileRequestHelper.getInstance().getMsClientId());
                builder.addHeader("Authorization", "Bearer " + SatelliteTileRequestHelper.getInstance().getAccessToken());
                newUrl = new StringBuffer(SafeString.replace(newUrl.toString(), "x-ms-client-id", ""));
                realHttpUrl = new HttpUrl(newUrl.toString());
            } else if (newUrl.toString().contains("x-ms-client-huawei-id")) {
                builder.addHeader("Authorization", SatelliteTileRequestHelper.getInstance().getProviderToken());
                newUrl = new StringBuffer(SafeString.replace(newUrl.toString(), "x-ms-client-huawei-id", ""));
                realHttpUrl = new HttpUrl(newUrl.toString());
            }
        }

        // Carry User-Agent for tile requests
        if (isTileRequest(newUrl.toString())) {
            // Tile requests, matched by path fragments, get the assembled User-Agent.
            builder.addHeader("User-Agent", RequestAssembleUtil.getUserAgent());
        }

        if (isVmpTileRequest(newUrl.toString())) {
            // VMP tiles get the client version as a header because the query append above skipped
            // them.
            builder.addHeader(CLIENT_VERSION, "" + CommonParamsUtil.getCachedId());
        }

        // When use the map to create a team, the account information is carried
        if (isTeamMapRequest(newUrl.toString())) {
            // Dropping the query changes newUrl, which the later checks use. When the AT branch
            // runs, the sent URL is rebuilt from newUrl and loses the query too; otherwise
            // realHttpUrl keeps it.
            String url = newUrl.toString();
            if (url.contains("?")) {
                url = url.substring(0, url.indexOf("?"));
                newUrl = new StringBuffer(url);
            }

            // Team requests carry the account access token and use the map root host for both
            // Referer and Origin.
            builder.addHeader("AccessToken", AccountFactory.getAccountApi().getAccessToken());
            builder.addHeader("Referer", MapHttpClient.getMapRootHostAddress());
            builder.addHeader("Origin", MapHttpClient.getMapRootHostAddress());
            // csrf token
            if (!url.contains("/map-service/v1/csrf-service/getCsrfToken")) {
                // The CSRF token is fetched for every team call except the one that obtains the
                // token itself, and the header is added whatever value comes back.
                String csrfToken = ShareLocationCsrfTokenUtils.getInstance().getCsrfToken();
                if (!TextUtils.isEmpty(csrfToken)) {
                    LogM.logWarning(TAG, "team map csrfToken is not null");
                }
                builder.addHeader("X-CSRF-Token", csrfToken);
            }
        }

        // For the ticket-info path, Referer is the full current request URL rather than the root
        // host.
        if (isAddHeaderRequest(newUrl.toString())) {
            builder.addHeader("Referer", newUrl.toString());
            builder.addHeader("Origin", MapHttpClient.getMapRootHostAddress());
        }

        // Location-share and social paths carry the access token. The getCsrfToken path is in this
        // list, so it gets the token headers but no X-CSRF-Token.
        if (isShareLocation(newUrl.toString())) {
            builder.addHeader("AccessToken", AccountFactory.getAccountApi().getAccessToken());
            builder.addHeader("Referer", newUrl.toString());
            builder.addHeader("Origin", MapHttpClient.getMapRootHostAddress());

            // csrf token
            if (!newUrl.toString().contains("/map-service/v1/csrf-service/getCsrfToken")) {
                // An empty stored token is sent as an empty header value.
                String csrfToken = !TextUtils.isEmpty(ShareLocationCsrfTokenUtils.getInstance().getCsrfToken()) ?
                        ShareLocationCsrfTokenUtils.getInstance().getCsrfToken() : "";
                builder.addHeader("X-CSRF-Token", csrfToken);
            }
        }

        // When AT applies it runs last, so it overrides any Authorization header added above.
        if (isNeedUseApplicationAt(newUrl.toString())) {
            // The sent URL is rebuilt from newUrl with its key parameter removed, because the AT
            // replaces the key.
            String urlWithoutApiKey = removeApiKey(newUrl.toString());
            realHttpUrl = new HttpUrl(urlWithoutApiKey);
            builder.removeHeader(HEADER_AUTHORIZATION);
            builder.addHeader(HEADER_AUTHORIZATION, PREFIX_APPLICATION_AT + ApplicationAtClient.getApplicationAt());
            // Near expiry, the current AT is still used for this request and a refresh runs on the
            // thread pool. A failure there is only logged and does not block this call.
            if (ApplicationAtClient.isAboutToExpire()) {
                LogM.logWarning(TAG, "at will about to expire");
                ThreadPoolManager.getInstance().execute(() -> {
                    try {
                        ApplicationAtHandler.getInstance().syncRequestApplicationAt(true);
                    } catch (MalformedURLException ex) {
                        LogM.logWarning(TAG, "refresh at in interceptor fail");
                    }
                });
            }
        }
        // The builder carries every header and body change made above; the URL comes only from
        // realHttpUrl.
        Request request = builder.url(realHttpUrl.getUrl())
                .build();
        LogM.logDebug(TAG, String.format(Locale.ENGLISH, "start: [%s]", realHttpUrl.getURL().getPath()));
        long startTime = System.currentTimeMillis();
        Response response = chain.proceed(request);

        // Retry once in there is a 401 exception caused by the expired AT
        if (isNeedUseApplicationAt(newUrl.toString()) && 401 == response.getCode() && canRetry()) {
            // The retry needs three things at once: AT in use, status 401, and no retry yet on
            // this instance. When the retry yields a response, the first one is closed and
            // replaced.
            LogM.logWarning(TAG, "reRequest business because of AT expired");
            Response interceptResponse = retryOnceWhenExpiredAT(chain);
            if (interceptResponse != null) {
                IoUtil.closeSafely(TAG, response);
                response = interceptResponse;
            }
        }
        // Reset after each request, whether or not a retry ran, so the next request may retry
        // again.
        retryCount.set(0);
        int cost = (int) (System.currentTimeMillis() - startTime);
        LogM.logDebug(TAG, String.format(Locale.ENGLISH, "end: [%s] result：%s [cost time]: %s",
                realHttpUrl.getURL().getPath(), response.isOK(), cost));
        // Error responses keep their content in the error body, so that is the one buffered and
        // reported.
        ResponseBody responseBody = response.isSuccessful() ? (ResponseBody) response.getBody() : response.getErrorBody();

        if (responseBody == null) {
            return response;
        }

        // The whole body is read into memory here, since a stream can be consumed only once. The
        // source stream is then closed.
        InputStream bodyStream = responseBody.getInputStream();
        ByteArrayOutputStream bos = cloneInputStream(bodyStream);
        IoUtil.closeSafely(TAG, bodyStream);
        // When buffering fails, the report gets an empty body and the caller gets the original
        // response object back.
        if (bos == null) {
            ResponseBody emptyReport = ResponseBodyProviders.create(
                    MediaType.parse(responseBody.getContentType()), 0, new ByteArrayInputStream(new byte[0]));
            reportNetResponse(response.createBuilder().body(emptyReport).build(), request, contentBean,
                startTime, cost, requestId);
            return response;
        }
        // Passes the final working URL and the buffered byte count to the location helper.
        AbstractLocationHelper.getInstance().requestLocation(newUrl.toString(), bos.size());

        // Two separate streams over the same bytes: one body for the returned response and one for
        // the report, which closes its copy.
        ResponseBody body = ResponseBodyProviders.create(
                MediaType.parse(responseBody.getContentType()),
                responseBody.getContentLength(), new ByteArrayInputStream(bos.toByteArray()));
        ResponseBody bodyReport = ResponseBodyProviders.create(
                MediaType.parse(responseBody.getContentType()),
                responseBody.getContentLength(), new ByteArrayInputStream(bos.toByteArray()));
        // The returned response keeps the original status and headers with the rebuilt body; the
        // report response is a separate build.
        Response build = response.createBuilder().body(body).build();
        reportNetResponse(response.createBuilder().body(bodyReport).build(), request,
            contentBean, startTime, cost, requestId);
        return build;
    }

    /**
     * True only before the first retry since the last reset.
     */
    private boolean canRetry() {
        return retryCount.get() == 0;
    }

    /**
     * Increments first so a nested pass through canRetry sees 1. Returns null when the synchronous
     * AT refresh fails, and intercept() then keeps the 401 response.
     */
    private Response retryOnceWhenExpiredAT(Chain chain) throws IOException {
        retryCount.getAndIncrement();

        if (!ApplicationAtHandler.getInstance().syncRequestApplicationAt(false)) {
            return null;
        }

        // Starts from chain.request(), the request as it reached this interceptor. Its URL and
        // headers are reused, with only Authorization replaced.
        Request.Builder builder = chain.request().newBuilder();
        builder.removeHeader(HEADER_AUTHORIZATION);

        String at = ApplicationAtClient.getApplicationAt();
        builder.addHeader(HEADER_AUTHORIZATION, PREFIX_APPLICATION_AT + at);
        return chain.proceed(builder.url(chain.request().getUrl())
                        .build());
    }

    /**
     * The body's contentType() string is parsed with Gson as a RequestContentBean holding the real
     * content type and raw bytes. Returns null when there is no body, a blank value or an
     * unparsable one.
     */
    private RequestContentBean resetContentType(Chain chain) {
        RequestContentBean requestContentBean = null;
        JSONObject jsonObject = null;
        if (chain.request().getBody() == null) {
            return null;
        } else if (ValidateUtil.isBlank(chain.request().getBody().contentType())) {
            return null;
        } else {
            requestContentBean = (RequestContentBean) GsonUtil.fromJson(chain.request()
                    .getBody()
                    .contentType(), RequestContentBean.class);
        }

        if (requestContentBean == null) {
            return null;
        }

        // The bytes are decoded with the charset named in the bean's own content type, or UTF-8
        // when it names none.
        String charsetName = getCharsetName(requestContentBean.getContentType());
        try {
            jsonObject = new JSONObject(new String(requestContentBean.getContent(), charsetName));
        } catch (JSONException | UnsupportedEncodingException e) {
            LogM.logError(TAG, "resetContentType error");
        }

        if (jsonObject != null) {
            //reset
            RequestBody requestBody = RequestBodyProviders.create("application/json; charset=utf-8",
                    String.valueOf(jsonObject)
                    .getBytes(NetworkConstant.UTF_8));
            chain.request().newBuilder().requestBody(requestBody);
        }
        return requestContentBean;
    }

    /**
     * Returns everything after "charset=", e.g. "application/json; charset=utf-8" gives "utf-8".
     * Without that text, or for null, it returns "UTF-8".
     */
    private String getCharsetName(String requestContentType) {
        String charsetName = "UTF-8";
        if (requestContentType != null) {
            String charset = "charset=";
            int indexCharset = requestContentType.indexOf(charset);
            if (indexCharset != -1) {
                indexCharset = indexCharset + charset.length();
                charsetName = SafeString.substring(requestContentType, indexCharset);
            }
        }
        return charsetName;
    }

    /**
     * add header common params.
     *
     * @param builder request builder.
     * @param requestId request id
     */
    private void addHeaderCommonParams(Request.Builder builder, String requestId) {
        // Header form of the common params for GET requests.
        builder.addHeader(REQUEST_ID, requestId);
        builder.addHeader(CONVERSATION_ID, ConversationIDHolder.getConversationId());
    }

    /**
     * add body common params.
     *
     * @param requestContentBean request content bean.
     * @param builder request builder.
     * @param requestId request id
     * @param isNeedPutConversationId if true, add conversationId to net request params
     */
    private void addBodyCommonParams(RequestContentBean requestContentBean, Request.Builder builder, String requestId, boolean isNeedPutConversationId) {
        // With no parsed content, e.g. a POST without a body, the body is left unchanged.
        if (requestContentBean == null) {
            return;
        }

        try {
            //obtain the real Charset defined by the user through  the Content-Type header
            String charsetName = getCharsetName(requestContentBean.getContentType());
            JSONObject jsonObject = new JSONObject(new String(requestContentBean.getContent(), charsetName));
            // A requestId already in the body wins and becomes the effective id for the checks
            // below. Example: a body {"requestId":"abc"} keeps "abc", and the generated id is
            // dropped.
            if (!jsonObject.has(REQUEST_ID)) {
                jsonObject.put(REQUEST_ID, requestId);
            } else {
                requestId = jsonObject.getString(REQUEST_ID);
            }

            // An existing conversationId is never overwritten; search calls pass false and get
            // none added.
            if (!jsonObject.has(CONVERSATION_ID) && isNeedPutConversationId) {
                jsonObject.put(CONVERSATION_ID, ConversationIDHolder.getConversationId());
            }

            // Matching is on the effective id, so a caller-supplied id decides whether the body is
            // stored locally.
            if (requestId.contains(CREATE_TICKET)) {
                RoadReportLocalDataHelper.saveTicketToLocal(jsonObject.getString(REQUEST_ID), jsonObject);
            }

            if (requestId.contains(GET_UPLOAD_INFO)) {
                RoadReportLocalDataHelper.saveUploadRequestIdForImage(jsonObject);
            }

            //reset
            RequestBody requestBody = RequestBodyProviders.createReset("application/json; charset=utf-8",
                    String.valueOf(jsonObject)
                    .getBytes(NetworkConstant.UTF_8));
            // The body is replaced with the re-serialised JSON as UTF-8 whatever charset it
            // arrived in. On a parse or encoding error, only the log records it and the body stays
            // as it was.
            builder.requestBody(requestBody);
        } catch (JSONException | UnsupportedEncodingException e) {
            LogM.logError(TAG, e.getMessage());
        }
    }

    /**
     * @return If there is map tile in chain path , return true
     */
    private boolean isTileRequest(String tilePath) {
        // Matched tiles get the User-Agent header and are left out of reporting; empty input is
        // false.
        return !TextUtils.isEmpty(tilePath)
                && (tilePath.contains("/display-service/v1/vmp-tile/getTile")
                || tilePath.contains("/open-service/v1/layer/getLayerTile")
                || tilePath.contains("/open-service/v1/poi-compile/getChangedVmp")
                || tilePath.contains("/map/v2/trafficService/getTrafficTile")
                || tilePath.contains("/map/v2/mapTileService/getTile")
                || tilePath.contains("/display-service/v1/vmp-tile/getTerrainRaster"));
    }

    /**
     * Narrower than isTileRequest: only these three paths take the client version as a header
     * instead of a query parameter.
     */
    private boolean isVmpTileRequest(String httpUrl) {
        if (TextUtils.isEmpty(httpUrl)) {
            return false;
        }
        return httpUrl.contains("/display-service/v1/vmp-tile/getTile")
                || httpUrl.contains("/map/v2/mapTileService/getTile")
                || httpUrl.contains("/display-service/v1/vmp-tile/getIndoorTile");
    }

    /**
     * Takes a host, not a full URL. A null host or an empty or non-HTTP provider URL gives false.
     */
    private boolean isSatelliteTitleRequest(String originalHost) {
        if (originalHost == null) {
            return false;
        }
        String satelliteTileUrl = SatelliteProviderUtil.getProviderResponse().getUrl();
        // The priority provider's URL may be null; it then becomes "" and adds no match.
        String satellitePriorityTileUrl = Optional.ofNullable(SatelliteProviderUtil.getProviderResponse().getPriorityProvider().getUrl()).orElse("");
        if (TextUtils.isEmpty(satelliteTileUrl)) {
            return false;
        }
        if (!HttpUtils.isHttpUrl(satelliteTileUrl)) {
            return false;
        }
        String effectiveHost = getSatelliteHost(satelliteTileUrl);
        String effectivePriorityHost = getSatelliteHost(satellitePriorityTileUrl);
        if (TextUtils.isEmpty(effectiveHost)) {
            return false;
        }
        // Substring match, so a host that contains the provider host, such as one with an extra
        // prefix, also counts.
        return originalHost.contains(effectiveHost)
                || (!TextUtils.isEmpty(effectivePriorityHost) && originalHost.contains(effectivePriorityHost));
    }

    private String getSatelliteHost(String url) {
        url = SafeString.replace(url, "http://", "");
        url = SafeString.replace(url, "https://", "");
        url = SafeString.replace(url, "{x}", "");
        url = SafeString.replace(url, "{y}", "");
        url = SafeString.replace(url, "{z}", "");
        url = SafeString.replace(url, "{index}", "");
        url = SafeString.replace(url, "{apiKey}", "");
        String effectiveUrl = SafeString.substring(url, 0, url.contains("/") ? url.indexOf("/") : url.length());
        return effectiveUrl;
    }

    /**
     * If the request url is search,return true
     */
    private boolean isSearchUrl(String url) {
        // The two reverse-lookup paths are excluded, so they keep conversationId in POST bodies
        // and skip the crash-handler record.
        return !TextUtils.isEmpty(url) && url.contains(SITE_SERVICE)
                && !url.contains("/map/v2/siteService/reverseGeocode")
                && !url.contains("/map/v2/siteService/reverseCity");
    }

    /**
     * Matches location-share, social, CSRF and switch-sync paths; each gets the access token and
     * Referer/Origin headers in intercept().
     */
    private boolean isShareLocation(String url) {
        return !TextUtils.isEmpty(url)
            && (url.contains("/map-service/v1/location-share-service/saveLocationShare")
                || url.contains("/map-service/v1/location-share-service/deleteLocationShare")
                || url.contains("/map-service/v1/location-share-service/queryLocationShare")
                || url.contains("/map-service/v1/social/report")
                || url.contains("/map-service/v1/location-share-service/queryShareWithMe")
                || url.contains("/map-service/v1/csrf-service/getCsrfToken")
                || url.contains("/map-service/v1/social/saveUserConfig")
                || url.contains("/map-service/v1/social/queryUserConfig")
                || url.contains("/map-app/v1/user-asset-service/switch/syncSwitch")
                || url.contains("/map-service/v1/location-share-service/batchConfirmLocationShare")
                || url.contains("/map-app/v1/user-asset-service/switch/querySwitch")
                || url.contains("/map-service/v1/location-share-service/confirmLocationShare"));
    }

    /**
     * The remote AGC switch gates everything. Excluded are the API-key and AT query endpoints,
     * satellite hosts, and the weather, consent and agreement paths, which keep their existing
     * auth.
     */
    private boolean isNeedUseApplicationAt(String url) {
        return AGCSwitchUtil.isApplicationAtSwitchOn()
                && !TextUtils.isEmpty(url)
                && !url.contains("/mapApp/v1/appService/queryApiKeys")
                && !url.contains("/mapApp/v1/appService/queryAppApplicationAt")
                && !isSatelliteTitleRequest(UriUtil.getHostByURI(url))
                && !url.contains("/hag-weather/v1/weather/query")
                && !url.contains("/consentservice/user/api")
                && !url.contains("/agreementservice/user")
                && !url.contains("/agreementservice/common/user/getVersion");
    }

    private String getRequestParam(String interfaceName, Request request) {
        if (!isInterfaceNameValid(interfaceName, request)) {
            return "";
        }

        switch (interfaceName) {
            case "/mapApp/v2/appService/getPrivacyStatement":
            case "/mapApp/v1/appService/getPrivacyStatement":
                return getSingleRequestParam(request, "fileType", "language", "appVersion");

            case "/mapApp/v1/appService/queryApiKeys":
            case "/map/v2/siteService/reverseGeocode":
            case "/map/v2/siteService/reverseCity":
                return getSingleRequestParam(request, "appId");

            case "/map/v2/siteService/searchById":
                return getSingleRequestParam(request, "siteId", "politicalView");

            case "/map/v2/siteService/searchByText":
                return getSingleRequestParam(request, "query", "poiType", "countryCode", "politicalView");

            case "/map/v2/siteService/nearbySearch":
                return getSingleRequestParam(request, "poiType", "politicalView");

            case "/map/v2/siteService/querySuggestion":
                return getSingleRequestParam(request, "poiTypes", "language", "politicalView");

            case "/map/v2/siteService/queryAutoComplete":
            case "/mapApp/v1/siteService/queryAutoComplete":
                return getSingleRequestParam(request, "language", "needLog", "politicalView");

            case "/mapApp/v2/appService/getVersionPermission":
            case "/mapApp/v1/appService/getVersionPermission":
                return getSingleRequestParam(request, "appVersion");

            case "/map/v2/license/authenticate":
                return getSingleRequestParam(request, "appId", "sdkVersion", "apkVersion", "requestId");

            case "/mapApp/v2/appService/getServicePermission":
            case "/mapApp/v1/appService/getServicePermission":
                return getSingleRequestParam(request, "serviceType", "version");
            case "/mapApi/v1/timezoneService/getTimezone":
                return getSingleRequestParam(request, "timestamp", "language");
            default:
                return "";
        }
    }


    private boolean isInterfaceNameValid(String interfaceName, Request request) {
        return interfaceName != null && request != null && !interfaceName.equals("");
    }

    private String getSingleRequestParam(Request request, String... paramArray) {
        RequestBody body = request.getBody();
        if (body == null) {
            return "";
        }
        String charsetName = getCharsetName(body.contentType());
        try {
            String content = new String(body.contentType().getBytes(), charsetName);
            JSONObject oldJson = new JSONObject(content);
            JSONObject resultJson = new JSONObject();
            for (int index = 0; index < paramArray.length; index++) {
                String param = paramArray[index];
                if (content.contains(param)) {
                    String value = oldJson.optString(param);
                    if ("query".equals(param)) {
                        value = value.replaceAll("\\d", "*");
                    }
                    resultJson.put(param, value);
                }
            }
            return resultJson.toString();
        } catch (UnsupportedEncodingException | JSONException e) {
            LogM.logError(TAG, e.getMessage());
        }
        return "";
    }

    /**
     * Public, so a caller passing any response must expect it to be closed in the finally block.
     * intercept() passes a response built only for this report.
     */
    public void reportNetResponse(Response response, Request request,
        RequestContentBean contentBean, long startTime, int cost, String requestId) {
        HttpUrl httpsUrl = new HttpUrl(request.getUrl());
        try {
            // Tile and satellite requests are not reported, so high-volume traffic stays out of
            // the devops events.
            if (httpsUrl.getURL() == null || httpsUrl.getURL().getPath() == null) {
                LogM.logError(TAG, "reportNetResponse url is null");
                return;
            }
            URL url = httpsUrl.getURL();
            String path = url.getPath();
            if (isTileRequest(path)) {
                return;
            }
            if (isSatelliteTitleRequest(UriUtil.getHostByURI(httpsUrl.getUrl()))) {
                return;
            }
            // The responseBody field holds whether the request had no body, e.g. "true" for a
            // bodiless GET. The event time is the request start, not the finish.
            MapDevOpsReport.ReportBuilder reportBuilder = MapDevOpsReport
                    .newBuilder("app_request_response_msg")
                    .setEventResult(String.valueOf(response.isOK()))
                    .setResponseBody(String.valueOf(request.getBody() == null))
                    .setInterfaceName(path)
                    .setEventHappenedTime(DateUtil.formatDate(new Date(startTime), "yyyy-MM-dd HH:mm:ss"))
                    .setDelay(cost)
                    .setRequestId(requestId);
            // Error codes are attached only for failures; 304 is counted as not an error even
            // though isOK() is false for it.
            if (!response.isOK() && response.getCode() != 304) {
                String returnCode = NetworkRequestManager.getReturnCode(response);
                String code = String.valueOf(response.getCode());
                LogM.logDebug(TAG, "url:" + path + "  Code:" + code + "  returnCode:" + returnCode);
                reportBuilder.setErrcode(code);
                reportBuilder.setSubErrorCode(returnCode);
            }
            reportBuilder.putDescriptionField("resultCode", String.valueOf(response.getCode()));
            if (TextUtils.equals(path, "/map/v2/siteService/nearbySearch")) {
                reportBuilder.putDescriptionField("navAlongNearbySearch",
                        MapBIDataHelper.getInstance().getSessionFlag());
            }
            // apikey_exist is added only when the helper returns a non-empty answer. A "false"
            // answer on searchByText renames the interface so keyless searches are grouped apart.
            String exist = MapAppNetworkUtil.checkApiKeyParam(url.getQuery());
            if (!TextUtils.isEmpty(exist)) {
                reportBuilder.putDescriptionField("apikey_exist", exist);
                if ("/map/v2/siteService/searchByText".equals(path)) {
                    if (String.valueOf(false).equals(exist)) {
                        reportBuilder.setInterfaceName(path + "/noApiKey");
                    }
                }
            }
            // For these two paths, a top-level field of the JSON request body is copied into the
            // description as "type".
            if ("/map-app/v1/activity-service/sendServiceActivityEvent".equals(path)) {
                reportBuilder.putDescriptionField("type", getRequestValue(contentBean, "eventCode"));
            }

            if ("/map-app/v1/explore-service/getMapAppConfig".equals(path)) {
                reportBuilder.putDescriptionField("type", getRequestValue(contentBean, "type"));
            }
            reportBuilder.build().dispatchReport();
        } catch (MalformedURLException e) {
            LogM.logError(TAG, "reportNetResponse failed");
        } finally {
            // Runs on every path, early returns included, so the report copy of the body is always
            // released.
            IoUtil.closeSafely(TAG, response);
        }
    }

    /**
     * Returns "" for null content, empty key, missing key or unparsable JSON; the bytes are
     * decoded with the bean's charset.
     */
    private String getRequestValue(RequestContentBean requestContentBean, String key) {
        String value = "";
        if (requestContentBean == null || TextUtils.isEmpty(key)) {
            return value;
        }
        String charsetName = this.getCharsetName(requestContentBean.getContentType());
        try {
            String requestBodyString;
            requestBodyString = new String(requestContentBean.getContent(), charsetName);
            JSONObject request = new JSONObject(requestBodyString);
            if (request.has(key)) {
                value = request.optString(key);
            }
        } catch (UnsupportedEncodingException | JSONException e) {
            LogM.logError(TAG, e.getMessage());
        }
        return value;
    }

    /**
     * Returns the last path segment, e.g. "/map/v2/siteService/searchByText" gives "searchByText".
     * Empty paths and paths ending in "/" give "".
     */
    private String getApiName(String path) {
        String apiName = "";
        try {
            if (TextUtils.isEmpty(path)) {
                return apiName;
            }
            int index = path.lastIndexOf("/") + 1;
            if (index < path.length()) {
                return path.substring(index);
            }
        } catch (Exception e) {
            LogM.logError(TAG, e.getMessage());
        }
        return "";
    }

    /**
     * Team-service calls get their query stripped and carry account and CSRF headers.
     */
    private boolean isTeamMapRequest(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.contains("/map-service/v1/team-service/createTeam")
            || url.contains("/map-service/v1/team-service/joinTeam")
            || url.contains("/map-service/v1/team-service/disbandTeam")
            || url.contains("/map-service/v1/team-service/updateTeamInfo")
            || url.contains("/map-service/v1/team-service/queryTeamInfo")
            || url.contains("/map-service/v1/team-service/exitTeam")
            || url.contains("/map-service/v1/team-service/updateMemberInfo")
            || url.contains("/map-service/v1/team-service/confirmJoinTeam")
            || url.contains("/map-service/v1/team-service/queryRelatedTeam");
    }

    /**
     * Unlike the other classifiers this has no empty check, which is only safe because intercept()
     * always passes a non-null string.
     */
    private boolean isAddHeaderRequest(String url) {
        return url.contains("/map-service/v1/ticket-service/getBuyTicketsInfo");
    }

    /**
     * Removes from "key=" up to and including the next "&". Example: "…?a=1&key=K&b=2" becomes
     * "…?a=1&b=2", while "…?a=1&key=K" becomes "…?a=1&".
     */
    private String removeApiKey(String newUrl) {
        try {
            if (TextUtils.isEmpty(newUrl) || !newUrl.contains("key=")) {
                return newUrl;
            }
            // Takes the substring from the first "key=" to the end; split then keeps only that
            // parameter when more follow.
            String key = SafeString.substring(newUrl, newUrl.indexOf("key="));
            if (key.contains("&")) {
                newUrl = SafeString.replace(newUrl, key.split("&")[0] + "&", "");
            } else {
                newUrl = SafeString.replace(newUrl, key, "");
            }
        } catch (IndexOutOfBoundsException | PatternSyntaxException e) {
            LogM.logError(TAG, "removeApiKey failed");
        }
        return newUrl;
    }

    /**
     * Copies the whole stream into memory in 1 KB reads and returns null on any read error.
     * Closing a ByteArrayOutputStream has no effect, so the returned buffer stays readable.
     */
    private ByteArrayOutputStream cloneInputStream(InputStream stream) {
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            // read() returns -1 at end of stream; a 0-byte read just loops again.
            while ((len = stream.read(buf)) > -1) {
                outputStream.write(buf, 0, len);
            }
            outputStream.flush();
        } catch (IOException e) {
            LogM.logError(TAG, "IOException");
            return null;
        } finally {
            IoUtil.closeSafely(TAG, outputStream);
        }
        return outputStream;
    }
}
