/*
 * Sends an InnerEvent over HTTP and returns the converted response. After the converter builds the
 * HttpRequest, the event code picks the path: 1001 reads the cache, 1002 returns a synthetic reply
 * while the cached copy is unexpired, and anything else goes to the network. A network reply is
 * converted, bound to the event, timestamped and passed to cacheResponse unless it reports itself
 * cached. Subclasses supply the cache writer, the cache reader and the response parser.
 */
package com.huawei.hvi.ability.component.http.accessor.sender;

import android.text.TextUtils;

import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.http.accessor.HttpClient;
import com.huawei.hvi.ability.component.http.accessor.IMessageConverter;
import com.huawei.hvi.ability.component.http.accessor.InnerEvent;
import com.huawei.hvi.ability.component.http.accessor.InnerResponse;
import com.huawei.hvi.ability.component.http.cache.CacheHelper;
import com.huawei.hvi.ability.component.http.db.HttpHeaderCacheManager;
import com.huawei.hvi.ability.component.http.flowcontrol.GwControlManager;
import com.huawei.hvi.ability.component.http.transport.HttpContext;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.http.transport.IHttpResponseParser;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.CommonUtils;
import com.huawei.hvi.ability.util.HwJsonObject;
import com.huawei.hvi.ability.util.PackageUtils;
import com.huawei.hvi.ability.util.PhoneInfoUtils;
import com.huawei.hvi.ability.util.TimeUtils;
import com.huawei.hvi.ability.util.analyze.SafeDelayAnalyzerWrapper;

import java.io.IOException;

/**
 * Http message sender, implements protocol sender section.
 *
 */
public abstract class HttpMessageSender<TEvent extends InnerEvent, TResponse extends InnerResponse>
        extends MessageSender<TEvent, TResponse, HttpRequest, String> {
    private static final String TAG = "HttpMessageSender";

    /**
     * Must match the format of the stored Expires value, because send compares the two as strings.
     */
    private static final String EXPIRE_TIME_FORMAT = "yyyyMMddHHmmss";

    public boolean cacheEnabled;

    public abstract void cacheResponse(HttpRequest request, TResponse response, String body);

    public abstract TResponse readCache(HttpRequest request, TEvent event) throws IOException;

    /**
     * 获取请求缓存过期时间.
     *
     * @param url
     *            缓存请求的url
     * @return
     *            long 缓存的过期时间
     */
    public final long getCacheExpireTime(String url) {
        // Subtracts 30 minutes (1,800,000 ms) from the parsed stored Expires and clamps results of
        // zero or below to 0. For example, a parsed 1,800,500 gives 500, and anything up to
        // 1,800,000 gives 0.
        HttpHeaderCacheManager httpHeaderCacheManager = new HttpHeaderCacheManager();
        String expires = httpHeaderCacheManager.getExpires(url);
        long min30Milli = 30 * 60 * 1000L;
        long cacheExpireTime = TimeUtils.parseDefaultTime(expires) - min30Milli;
        if (cacheExpireTime <= 0) {
            cacheExpireTime = 0;
        }
        return cacheExpireTime;
    }

    public abstract IHttpResponseParser<String> createResponseParser();

    @Override
    public TResponse send(TEvent event) throws IOException, ParameterException {
        IMessageConverter<TEvent, TResponse, HttpRequest, String> converter = getConverter();
        if (null == converter) {
            throw new IOException("No message converter!");
        }
        SafeDelayAnalyzerWrapper delayAnalyzer = SafeDelayAnalyzerWrapper.wrap(event.getDelayAnalyzer());
        HttpRequest request = converter.convertRequest(event);
        delayAnalyzer.touch("fin_req_cnvt_poit");
        String url = request.getTag();

        // Code 1001 always reads the cache, with no expiry check. readCache may throw, and the
        // returned response's delay is set to the expiry time minus 30 minutes.
        if (event.getCode() == 1001) {
            // 读缓存
            long cacheExpireTime = getCacheExpireTime(url);

            TResponse inner = readCache(request, event);
            inner.setDelay(cacheExpireTime);
            return inner;
        } else if (event.getCode() == 1002) {
            // 检查缓存的请求是否过期
            if (url != null && CacheHelper.getInstance().isCached(url)) {
                HttpHeaderCacheManager httpHeaderCacheManager = new HttpHeaderCacheManager();
                // 命中缓存，检查过期时间，如果过期再请求
                String cacheExpires = httpHeaderCacheManager.getExpires(url);
                long nextloadCacheTime = getCacheExpireTime(url);
                String currentTime = TimeUtils.formatTime(System.currentTimeMillis(), EXPIRE_TIME_FORMAT);
                Logger.logDebug("HttpClient", event.getUri() + " cacheExpires: " + cacheExpires + ", curTime: " + currentTime);
                // Compares the stored Expires text with the current time as yyyyMMddHHmmss
                // strings. This orders by time only when both share that fixed-width layout. A
                // null value falls through to the network.
                if (cacheExpires != null && currentTime != null && cacheExpires.compareTo(currentTime) > 0) {
                    //缓存未过期，do not send request when the cache is not expired
                    String errorCode = String.valueOf(900007);
                    Logger.logWarn("HttpClient", event.getUri() + " request is not expired, errorCode = " + errorCode);

                    delayAnalyzer.touch("recv_resp_poit");
                    InnerResponse response = null;
                    HwJsonObject jsonObject = new HwJsonObject();

                    jsonObject.put("retCode", errorCode);
                    String jsonBuffer = jsonObject.toString();
                    response = converter.convertResponse(jsonBuffer);

                    response.setDelay(nextloadCacheTime);
                    response.setSize(0);
                    response.setStatus(0);
                    delayAnalyzer.touch("fin_msg_cnvt");
                    return (TResponse)response;
                }
            }
        }
        HttpContext context = getContext();
        if (null == context) {
            context = new HttpContext();
        }
        // 这个里面添加traceId,通过context传递
        String processName = CommonUtils.getProcessName(android.os.Process.myPid());
        Logger.logVerbose(TAG, "processName: " + processName);
        // A trace id is added only when running in the process named after the package. A new UUID
        // goes into both the request params and the context, and gateway requests also get it
        // under the x-trace-Id spelling.
        if (TextUtils.equals(PackageUtils.getPackageName(), processName)) {
            String xTraceId = PhoneInfoUtils.generateUuid();
            Logger.logVerbose(TAG, "xTraceId:" + xTraceId);
            request.addParam("x-traceId", xTraceId);
            context.setAttribute("x-traceId", xTraceId);
            if (GwControlManager.getInstance().isGwRequest(event)) {
                request.addParam("x-trace-Id", xTraceId);
                context.setAttribute("x-trace-Id", xTraceId);
            }
        }
        request.setAnalyzer(event.getDelayAnalyzer());
        HttpClient client = new HttpClient(request, context);
        client.setFollowRedirects(cacheEnabled);
        String body = client.execute(createResponseParser());
        delayAnalyzer.touch("recv_resp_poit");
        InnerResponse response = converter.convertResponse(body);
        ((IMessageConverter) converter).bindResponse(event, response);
        // On this path, delay holds the wall-clock receipt time, unlike the cache paths above,
        // where it holds an expiry-derived time.
        response.setDelay(System.currentTimeMillis());
        response.setBody(body);
        delayAnalyzer.touch("fin_msg_cnvt");
        // Responses that report themselves as cached skip cacheResponse, so they are not written
        // back.
        if (response.isCached()) {
            return (TResponse)response;
        }
        cacheResponse(request, (TResponse)response, body);
        return (TResponse)response;
    }
}
