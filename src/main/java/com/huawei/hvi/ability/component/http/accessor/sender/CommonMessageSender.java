/*
 * HTTP sender that adds file caching around HttpMessageSender.send. Each successful body is
 * written to a file taken from the file cache for its URL, and its headers are saved through
 * HttpHeaderCacheHelp. Cache reads rebuild a response through CacheLoader with the sender's own
 * converter. The request's isFollowRedirects flag marks a request as cacheable on both paths, and
 * responses are parsed as plain strings.
 */
package com.huawei.hvi.ability.component.http.accessor.sender;

import com.huawei.hvi.ability.component.http.accessor.InnerEvent;
import com.huawei.hvi.ability.component.http.accessor.InnerResponse;
import com.huawei.hvi.ability.component.http.cache.CacheFactory;
import com.huawei.hvi.ability.component.http.cache.CacheLoader;
import com.huawei.hvi.ability.component.http.cache.CachePreserver;
import com.huawei.hvi.ability.component.http.cache.HttpHeaderCacheHelp;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.http.transport.IHttpResponseParser;
import com.huawei.hvi.ability.component.http.transport.parser.SimpleStringHttpResponseParser;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.StorageUtils;
import com.huawei.hvi.ability.util.analyze.DelayAnalyzer;

import java.io.File;
import java.io.IOException;

/**
 * Common implements for HttpMessageSender.
 *
 */
public class CommonMessageSender<TEvent extends InnerEvent, TResponse extends InnerResponse>
        extends HttpMessageSender<TEvent, TResponse> {
    @Override
    public void cacheResponse(HttpRequest httpRequest, TResponse response, String body) {
        try {
            // Only successful responses of requests flagged as cacheable are stored; anything else
            // returns before logging.
            if (!httpRequest.isFollowRedirects() || !response.isSuccess()) {
                return;
            }
            Logger.logDebug("HttpCache", "try to cache response.");
            // The request tag serves as both the URL and the cache key; without it there is
            // nothing to key the file on.
            String url = httpRequest.getTag();
            if (url == null) {
                return;
            }

            File cacheFile = CacheFactory.getInstance().getFileCache().get(url);
            int bodySize = body.length();
            // The limit is 5 × 1024 × 1024. length() counts UTF-16 chars, not encoded bytes, so
            // the check applies to characters.
            if (bodySize >= 5242880) {
                Logger.logWarn("HttpCache", "responseSize:" + bodySize + " is equal "
                        + "or greater than MAX_FILE_SIZE:5242880"
                        + ", do not cache this response.");
                return;
            }
            // For example, a 10,000-char body asks StorageUtils for 11,024 of free space before
            // anything is written.
            bodySize += 1024; // 预留1KB

            if (!StorageUtils.hasEnoughStorage(bodySize)) {
                Logger.logWarn("HttpCache", "no enough space to cache response.");
                return;
            }
            CachePreserver preserver = new CachePreserver(body, cacheFile, httpRequest.isKeepAlive());
            preserver.save();
            HttpHeaderCacheHelp.getInstance().saveHeaders(url, body);
        } catch (Exception e) {
            Logger.logException("HttpCache", "error in cache saving.", e);
        }
    }

    @Override
    public TResponse readCache(HttpRequest request, TEvent event) throws IOException {
        // A null or non-cacheable request throws at once. A failure during loading is logged and
        // rethrown as a new IOException that does not carry the original as its cause.
        if (null != request && request.isFollowRedirects()) {
            try {
                Logger.logDebug("HttpClient", event.getUri() + " load from cache.");
                return loadCacheResponse(request, event.getDelayAnalyzer());
            } catch (Exception e) {
                Logger.logException("HttpClient", "Http-CacheException " + event.getId(), e);
                throw new IOException("read cache exception!");
            }
        } else {
            throw new IOException("This request is not a cached request! " + event.getId());
        }
    }

    @Override
    public IHttpResponseParser<String> createResponseParser() {
        return createStringParser();
    }

    public SimpleStringHttpResponseParser createStringParser() {
        return new SimpleStringHttpResponseParser();
    }

    /**
     * Builds a fresh CacheLoader on each call and decodes the cached data with the same converter
     * used for network responses.
     */
    public final TResponse loadCacheResponse(HttpRequest request, DelayAnalyzer delayAnalyzer)
            throws IOException {
        CacheLoader<TEvent, TResponse> cacheLoader = new CacheLoader<TEvent, TResponse>(request, delayAnalyzer);
        return cacheLoader.loadResponse(getConverter());
    }
}
