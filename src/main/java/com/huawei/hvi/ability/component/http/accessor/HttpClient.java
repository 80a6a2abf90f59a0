/*
 * Sends one HttpRequest and hands the response stream to a caller-supplied parser, retrying failed
 * attempts. execute runs the request interceptors, builds the URL with query params, turns form
 * params into a POST body, then calls executeRequest, stamps the response time into the shared
 * HttpContext and runs the response interceptors. Each attempt takes one of two transports: the
 * REST client from ClientManager when the request is async and HTTP/2 or 3 is configured,
 * otherwise an HttpURLConnection from openConnection. Per-attempt timeouts come from the config's
 * timeout sequence, shouldRetry decides whether a failed attempt repeats, and every attempt is
 * logged. The context carries abort state and collects status code, protocol and response IP.
 */
package com.huawei.hvi.ability.component.http.accessor;

import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.hms.framework.network.restclient.Response;
import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.hianalytics.RequestFinishedInfo;
import com.huawei.hms.framework.network.restclient.hwhttp.ClientConfiguration;
import com.huawei.hms.framework.network.restclient.hwhttp.RequestExtraInfo;
import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;
import com.huawei.hvi.ability.component.http.transport.HttpContext;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.http.transport.HttpsInitialiser;
import com.huawei.hvi.ability.component.http.transport.IHttpResponseParser;
import com.huawei.hvi.ability.component.http.transport.beans.NameValuePair;
import com.huawei.hvi.ability.component.http.transport.constants.HttpMethod;
import com.huawei.hvi.ability.component.http.transport.entity.IEntity;
import com.huawei.hvi.ability.component.http.transport.entity.StringEntity;
import com.huawei.hvi.ability.component.http.transport.interceptor.HttpRequestInterceptor;
import com.huawei.hvi.ability.component.http.transport.interceptor.HttpResponseInterceptor;
import com.huawei.hvi.ability.component.http.transport.utils.ParamBuncher;
import com.huawei.hvi.ability.component.httpv2.ClientManager;
import com.huawei.hvi.ability.component.httpv2.HttpV2Service;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.ArrayUtils;
import com.huawei.hvi.ability.util.CharsetUtils;
import com.huawei.hvi.ability.util.CloseUtils;
import com.huawei.hvi.ability.util.HttpClientUtils;
import com.huawei.hvi.ability.util.HttpProtocolConfig;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.ability.util.analyze.SafeDelayAnalyzerWrapper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLException;

/**
 * High-level API to send requests
 *
 */
public class HttpClient {
    /**
     * Line separator character, available cross-platform.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * request object
     */
    public final HttpRequest request;

    /**
     * Request context for executing requests
     */
    public final HttpContext context;

    /**
     * List of request interceptors
     */
    public final List<HttpRequestInterceptor> requestInterceptors;

    /**
     * List of response interceptors
     */
    public final List<HttpResponseInterceptor> responseInterceptors;

    /**
     * Connection object
     */
    public HttpURLConnection connection;

    /**
     * Follow redirect information
     */
    public boolean followRedirects = true;

    /**
     * HttpClient construction method
     *
     * @param request request
     * @param context context
     */
    public HttpClient(HttpRequest request, HttpContext context) {
        // A null context is replaced with a fresh HttpContext, and since the field is final, later
        // calls on context never see null.
        this.request = request;
        this.context = (context == null) ? new HttpContext() : context;

        // Both lists start empty; execute runs whatever they hold, in list order.
        requestInterceptors = new ArrayList<>();
        responseInterceptors = new ArrayList<>();
    }

    /**
     * long string printing
     *
     * @param message string message
     */
    public final synchronized void logLongMessage(StringBuilder message) {
        // Logs the message in slices of at most 1024 chars. The loop runs length/1024 + 1 times: a
        // 2500-char message gives 3 passes covering 0 to 1024, 1024 to 2048 and 2048 to 2500, the
        // last end clamped to the length. Being synchronized keeps slices from concurrent calls on
        // the same client from interleaving.
        final int typicalLine = 1024;

        String messageStr = message.toString();
        for (int i = 0, multiplier = 0; i <= messageStr.length() / typicalLine; i++) {
            int start = multiplier * typicalLine;
            multiplier++;
            int end = multiplier * typicalLine;
            if (end > messageStr.length())
                end = messageStr.length();
            Logger.logDebug("HttpClient", StringUtils.substringBetween(messageStr, start, end));
        }
    }

    public final void appendRequest(StringBuilder builder, String url, String params, String content) {
        // The method line always goes in; the headers (the encoded param map) and the body text
        // are added only when verbose logging is on.
        builder.append(request.getMethod()).append(" ").append(url).append(LINE_SEPARATOR);

        if (Logger.isVerbose()) {
            builder.append("HttpClient: request headers: ").append(params).append(LINE_SEPARATOR);

            builder.append("HttpClient: request body: ").append(content).append(LINE_SEPARATOR);
        }
    }

    public final <T> void appendResponse(StringBuilder builder, IHttpResponseParser<T> responseParse,
        long startTime, int tryTimes, int response) {
        if (Logger.isVerbose()) {
            builder.append("HttpClient: response: ").append(responseParse).append(LINE_SEPARATOR);
        }

        // tryTimes counts attempts including the first, so 3 attempts log retried 2 times.
        if (tryTimes > 1) {
            builder.append("HttpClient: ").append("retried ").append(tryTimes - 1).append(" times,");
        }

        // Elapsed time spans all attempts since startTime, not just the last one; response stays
        // at the -1 set in executeRequest until a status code is read.
        long spendTime = System.currentTimeMillis() - startTime;
        builder.append("HttpClient: ").append("and spent ").append(spendTime).append(" ms,").append(" id: ")
            .append(request.getAnalyzer().getIndex()).append(",").append(" x-traceId: ").append(context.getTraceId())
            .append("， response body size: " + responseParse.getLength() + ",").append("Httpcode: ").append(response)
            .append(".");
    }

    /**
     * Set whether to automatically follow redirects
     *
     */
    public void setFollowRedirects(boolean followRedirects) {
        // Takes effect on the next openConnection, which applies it with
        // setInstanceFollowRedirects.
        this.followRedirects = followRedirects;
    }

    /**
     * Get the response character set
     */
    public final String getResponseCharset() {
        // Reads the charset from the connection's Content-Type: for text/html; charset=UTF-8 the
        // index of charset= is 11, plus its 8 chars gives 19, leaving UTF-8. If the result is not
        // a supported charset, the request config's charset is used. executeRequest calls this
        // only after getResponseCode has been read.
        String contentType = connection.getContentType();
        String charset = contentType;
        if (!StringUtils.isEmpty(contentType)) {
            int charsetIndex = contentType.indexOf("charset=");
            charset = StringUtils.substringFrom(contentType, charsetIndex + 8);
        }
        return !CharsetUtils.isSupportedCharset(charset) ? request.getConfig().getCharset() : charset;
    }

    /**
     * Same extraction as getResponseCharset, but from the REST client's response headers, looked
     * up under the exact key Content-Type.
     */
    public final String getCharsetFromResponse(Response<ResponseBody> response) {
        Map<String, String> map = response.getHeaders();
        String contentType = map.get("Content-Type");
        String charset = contentType;
        if (!StringUtils.isEmpty(contentType)) {
            int charsetIndex = contentType.indexOf("charset=");
            charset = StringUtils.substringFrom(contentType, charsetIndex + 8);
        }
        return !CharsetUtils.isSupportedCharset(charset) ? request.getConfig().getCharset() : charset;
    }

    /**
     * Picks the timeout for an attempt: with sequences {3000, 6000}, index 0 gives 3000, 1 gives
     * 6000, and 2 or beyond, or an empty array, falls back to defaultTimeout.
     */
    public final int pickTimeout(int defaultTimeout, int[] timeoutSequences, int tryTimes) {
        if (ArrayUtils.isEmptyInts(timeoutSequences) || tryTimes >= timeoutSequences.length) {
            return defaultTimeout;
        }
        return timeoutSequences[tryTimes];
    }

    /**
     * Like pickTimeout but returns null instead of a default, which lets the HTTP/2 path tell an
     * attempt with no sequence slot apart from one with a configured timeout.
     */
    public final Integer getTimeoutByIndex(int[] timeoutSequences, int tryTimes) {
        if (ArrayUtils.isEmptyInts(timeoutSequences) || tryTimes >= timeoutSequences.length) {
            return null;
        }
        return timeoutSequences[tryTimes];
    }

    /**
     * Open the request connection and re-establish the connection.
     *
     * @throws IOException Abnormal in IO stream
     */
    public final void openConnection(String url, int index) throws IOException {
        // Builds the connection for one attempt, replacing the one held in connection; index is
        // the zero-based attempt used to pick timeouts. Abort is checked before opening, before
        // connecting and after connecting, so an abort during setup is noticed at each of these
        // points.
        URL newUrl = new URL(url);

        // abort the HTTP request if the connection is closed prematurely by the caller
        context.throwIfAborted();

        // A cacheable request gets a secure connection: the default HTTPS one when the config asks
        // for it, otherwise one opened after HttpsInitialiser succeeds; init returning false fails
        // the attempt with an IOException.
        if (request.isCacheable()) {
            if (request.getConfig().isUseDefaultHttps()) {
                connection = HttpUtils.getHttpsURLConnection(newUrl);
            } else {
                boolean result = HttpsInitialiser.getInstance().init();
                if (!result) {
                    throw new IOException("HttpsInitialiser init failed!");
                }
                connection = HttpClientUtils.openSecureConnection(newUrl, request);
            }
        } else {
            connection = (HttpURLConnection) newUrl.openConnection();
        }

        // Output is enabled only when there is a body, since writeRequestBody later writes to this
        // connection's output stream.
        if (request.getEntity() != null) {
            connection.setDoInput(true);
            connection.setDoOutput(true);
        }

        connection.setRequestMethod(request.getMethod().name());

        // Connect and read timeouts come from the same sequence slot; a non-positive value leaves
        // the connection's own default in place.
        int connectTimeout = pickTimeout(request.getConfig().getConnectTimeout(),
            request.getConfig().getTimeoutSequences(), index);
        if (connectTimeout > 0) {
            connection.setConnectTimeout(connectTimeout);
        }

        int readTimeout = pickTimeout(request.getConfig().getReadTimeout(),
            request.getConfig().getTimeoutSequences(), index);
        if (readTimeout > 0) {
            connection.setReadTimeout(readTimeout);
        }

        IEntity entity = request.getEntity();

        long contentLen = (entity == null) ? 0 : entity.getContentLength();

        // Content-Length is set only for a positive length; an entity reporting 0 or less sends no
        // such header.
        if (contentLen > 0) {
            connection.setRequestProperty("Content-Length", String.valueOf(contentLen));
        }

        // Each param becomes a header through addRequestProperty, so a repeated name adds a value
        // rather than replacing the earlier one.
        Iterator<NameValuePair> iterator = request.getParams().iterator();
        while (iterator.hasNext()) {
            NameValuePair next = iterator.next();
            connection.addRequestProperty(next.getName(), next.getValue());
        }

        // The config's Content-Type is only a fallback; a Content-Type param added above takes
        // precedence.
        String contentType = connection.getRequestProperty("Content-Type");
        if (TextUtils.isEmpty(contentType)) {
            contentType = request.getConfig().getContentTypeHeader();
            connection.setRequestProperty("Content-Type", contentType);
        }

        connection.setInstanceFollowRedirects(followRedirects);

        // Check if the connection was aborted
        context.throwIfAborted();

        // begin connection step
        connection.connect();
        // Check if the connection was aborted
        context.throwIfAborted();
    }

    /**
     * Write request to output stream
     *
     * @throws IOException IO Exception
     */
    public final String writeRequestBody() throws IOException {
        // Returns the entity's toString for logging, or null when there is no entity. The output
        // stream is closed in finally even if writeTo fails, and abort is checked before and after
        // the write.
        IEntity entity = request.getEntity();
        if (entity == null) {
            return null;
        }
        // Check if the connection was aborted
        context.throwIfAborted();
        OutputStream out = null;
        try {
            out = connection.getOutputStream();
            // send request
            entity.writeTo(out);
        } finally {
            CloseUtils.closeQuietly(out);
        }
        // check if the connection was aborted
        context.throwIfAborted();
        return entity.toString();
    }

    /**
     * Params sharing a name collapse to one entry with the last value winning; this map is what
     * the HTTP/2 path passes to the service call.
     */
    public final Map<String, String> getParamMap() {
        Map<String, String> map = new HashMap<>(16);
        for (NameValuePair par : request.getParams()) {
            map.put(par.getName(), par.getValue());
        }
        return map;
    }

    /**
     * Same collapsing as getParamMap, rendered with Map.toString and used only in the log line.
     */
    public final String encodeParams() {
        Map<String, String> map = new HashMap<>(16);
        for (NameValuePair par : request.getParams()) {
            map.put(par.getName(), par.getValue());
        }
        return map.toString();
    }

    /**
     * Runs attempts until one returns or an IOException is not retried. tryTimes is incremented
     * first, so the first attempt is 1 and timeout lookups use tryTimes - 1. The finally block
     * closes the response stream, disconnects and logs after every attempt, including the
     * successful one, so responseParse.parse must finish reading before it returns.
     */
    public final <T> T executeRequest(String url, IHttpResponseParser<T> responseParse) throws IOException {
        long startTime = System.currentTimeMillis();
        int tryTimes = 0;
        String entityContent = null;
        String paramValues = null;
        InputStream content = null;
        int response = -1;
        SafeDelayAnalyzerWrapper wrapper = SafeDelayAnalyzerWrapper.wrap(request.getAnalyzer());
        while (true) {
            try {
                tryTimes++;

                // The REST client path is taken only when the request is async and the protocol
                // config reports HTTP/2 or 3; everything else uses HttpURLConnection.
                if (request.isAsync() && HttpProtocolConfig.getInstance().usesHttp2Or3()) {
                    HttpV2Service httpServiceV2;
                    Submit<ResponseBody> submit;

                    wrapper.touch("http_begn_conn_poit");
                    IEntity requestEntity = request.getEntity();
                    if (requestEntity != null) {
                        entityContent = requestEntity.toString();
                    }

                    paramValues = encodeParams();

                    // A new REST service is created on each attempt from the request config, and
                    // the context's trace id goes out as the trace_id header.
                    httpServiceV2 = new ClientManager(request.getConfig()).getRestClient()
                            .create(HttpV2Service.class);
                    Map<String, String> headersMap = new HashMap<String, String>();
                    headersMap.put("trace_id", context.getTraceId());
                    
                    Integer timeoutByIndex = getTimeoutByIndex(request.getConfig().getTimeoutSequences(),
                            tryTimes - 1);
                    // With a timeout slot for this attempt, a per-call configuration is used whose
                    // connection-failure retry count is 0, so repeats come only from this loop; a
                    // slot of 0 or less leaves the call timeout unset. Without a slot the plain
                    // call is made.
                    if (timeoutByIndex != null) {
                        ClientConfiguration.Builder builder = new ClientConfiguration.Builder();
                        // only a positive timeout is applied to the call
                        if (timeoutByIndex > 0) {
                            builder.callTimeout(timeoutByIndex);
                        }
                        builder.retryTimeOnConnectionFailure(0);
                        ClientConfiguration config = builder.build();

                        submit = httpServiceV2.postRequestWithConfig(url, getParamMap(), entityContent, config,
                                headersMap);
                    } else {
                        submit = httpServiceV2.postRequest(url, getParamMap(), entityContent, headersMap);
                    }
                    wrapper.touch("http_end_conn_poit");

                    Response<ResponseBody> restResponse = submit.execute();

                    wrapper.touch("http_end_send_poit");

                    recordSuccessIp(submit.request().getRequestExtraInfo());
                    recordProtocol(submit.request().getRequestFinishedInfo());
                    // A non-successful response is still parsed: its error body bytes become the
                    // stream, so the parser sees a body for both outcomes.
                    content = restResponse.isSuccessful() ? restResponse.getBody().getInputStream()
                            : new ByteArrayInputStream(restResponse.getErrorBody());
                    response = restResponse.getCode();
                    context.setAttribute("HTTP Status-Code", response);
                    return responseParse.parse(context, content, getCharsetFromResponse(restResponse));
                } else {
                    wrapper.touch("http_begn_conn_poit");
                    // openConnection replaces connection for this attempt, and writeRequestBody
                    // must follow it because it writes to that connection.
                    openConnection(url, tryTimes - 1);
                    wrapper.touch("http_end_conn_poit");

                    entityContent = writeRequestBody();
                    paramValues = encodeParams();

                    wrapper.touch("http_end_send_poit");
                    // The status is stored under HTTP Status-Code and the protocol fixed at 1.1
                    // before the parser receives headers and body.
                    response = connection.getResponseCode();
                    context.setAttribute("HTTP Status-Code", response);
                    context.setAttribute("protocol", "1.1");
                    // For a status of 400 or above getInputStream throws, which sends the attempt
                    // into the retry check below.
                    content = connection.getInputStream();
                    responseParse.onHeaders(response, connection.getHeaderFields());
                    return responseParse.parse(context, content, getResponseCharset());
                }
            } catch (IOException e) {
                // Retry depends on attempt count, abort state and exception type; when allowed,
                // the catch does nothing and the loop makes another attempt once finally has run.
                // Otherwise the response time is recorded and the exception propagates.
                if (shouldRetry(tryTimes, e)) {
                    // close and disconnect() for retry
                } else {
                    // exception handling
                    context.setAttribute("HTTP-Response-Time", SystemClock.uptimeMillis());
                    throw e;
                }
            } finally {
                // always release the stream and connection and log the attempt
                CloseUtils.closeQuietly(content);
                // The connection of this attempt is disconnected even after a successful parse.
                CloseUtils.disconnect(connection);

                StringBuilder builder = new StringBuilder(500);
                // The full URL with query params is logged only in verbose mode.
                appendRequest(builder,
                    Logger.isVerbose() ? url : request.getUrl(),
                    paramValues, entityContent);
                appendResponse(builder, responseParse, startTime,
                    tryTimes, response);
                logLongMessage(builder);
            }
        }
    }

    /**
     * Form params become a UTF-8 body. This requires POST and no existing entity, otherwise an
     * IOException is thrown. Since the entity is set on the request, running again with the same
     * request and params throws here.
     */
    public final void prepareFormEntity() throws IOException {
        ParamBuncher formBuncher = request.getFormBuncher();
        if (!formBuncher.hasParams()) {
            return;
        }

        if (HttpMethod.POST != request.getMethod()) {
            throw new IOException("Form request but no POST method!");
        }

        if (request.getEntity() != null) {
            throw new IOException("Form request but with request body!");
        }
        final String utf8 = "UTF-8";

        // The encoded form body becomes the entity, which writeRequestBody then writes or the REST
        // path sends as entityContent.
        request.setEntity(new StringEntity(formBuncher.toString(), utf8));
    }

    /**
     * Query params go into the URL; with none, the request URL is used unchanged.
     */
    public final String buildUrl() {
        String url;
        ParamBuncher queryBuncher = request.getQueryBuncher();
        if (queryBuncher.hasParams()) {
            url = queryBuncher.buildUrl(request.getUrl());
        } else {
            url = request.getUrl();
        }
        return url;
    }

    /**
     * Retry logic handling
     *
     * @param index Retry count
     * @param ex io exception
     * @return Whether to retry
     */
    public final boolean shouldRetry(int index, IOException ex) {
        // index is the attempt count starting at 1, so with maxRetries 2, attempts 1 and 2 may
        // retry and attempt 3 returns false, giving at most maxRetries + 1 attempts.
        if (index > request.getConfig().getMaxRetries()) {
            return false;
        }

        // if the connection was aborted, we cannot retry the request
        if (context.isAborted()) {
            return false;
        }

        // Unknown host, refused connection and TLS failures end the loop at once; any other
        // IOException, such as a timeout, is retried.
        if ((ex instanceof UnknownHostException) || (ex instanceof ConnectException) || (ex instanceof SSLException)) {
            return false;
        }
        return true;
    }

    /**
     * Send the request, re-establishing the connection on each retry.
     *
     * @param responseParse Objects that parse HTTP responses
     * @param <T>           response type
     * @return HTTP response object
     * @throws IOException IO Exception
     */
    public <T> T execute(IHttpResponseParser<T> responseParse) throws IOException {
        // A null parser is rejected before any interceptor runs or any state changes.
        if (responseParse == null) {
            throw new IllegalArgumentException("Null object IHttpResponseParser input");
        }
        // first execute the interception processing of the request
        for (HttpRequestInterceptor interceptor : requestInterceptors) {
            // Request interceptors run first, so any changes they make to the request are seen by
            // buildUrl and prepareFormEntity.
            interceptor.intercept(request, context);
        }

        // assemble the request path
        String url = buildUrl();

        // prepare the form body
        prepareFormEntity();

        // execute the request
        T response = executeRequest(url, responseParse);

        // Stamped only after a successful executeRequest; a failing one stamps this in its own
        // catch before rethrowing.
        context.setAttribute("HTTP-Response-Time", SystemClock.uptimeMillis());

        // run the response interceptors
        for (HttpResponseInterceptor interceptor : responseInterceptors) {
            // Response interceptors receive the parser, not the returned value, along with the
            // context holding status code, protocol and response time.
            interceptor.intercept(responseParse, context);
        }

        return response;
    }

    /**
     * Stores the protocol from the finished-request metrics under protocol; missing info or
     * metrics leaves the attribute untouched.
     */
    public final void recordProtocol(RequestFinishedInfo requestFinishedInfo) {
        if (requestFinishedInfo == null) {
            return;
        }
        RequestFinishedInfo.Metrics metrics = requestFinishedInfo.getMetrics();
        if (metrics != null) {
            String protocol = metrics.getProtocol();
            context.setAttribute("protocol", protocol);
        }
    }

    /**
     * Walks extra info to finished info to metrics and stores the IP the request succeeded on
     * under HTTP-Response-BGPip; any null link along the way skips recording.
     */
    public final void recordSuccessIp(RequestExtraInfo requestExtraInfo) {
        if (requestExtraInfo == null) {
            return;
        }
        RequestFinishedInfo requestFinishedInfo = requestExtraInfo.getRequestFinishedInfo();
        if (requestFinishedInfo == null) {
            return;
        }
        RequestFinishedInfo.Metrics metrics = requestFinishedInfo.getMetrics();
        if (metrics != null) {
            String successIp = metrics.getSuccessIp();
            context.setAttribute("HTTP-Response-BGPip", successIp);
        }
    }
}
