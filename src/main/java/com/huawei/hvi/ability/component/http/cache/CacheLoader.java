/*
 * Loads a cached HTTP response body for a request and turns it into a response object. The flow is
 * loadResponse, then parseResponse, then readCache, then readStream. The cache key is the request
 * tag, and the request's keep-alive flag chooses whether the text is AES-decrypted. Delay
 * checkpoints are marked after the read and after conversion, in that order.
 */
package com.huawei.hvi.ability.component.http.cache;

import com.huawei.hvi.ability.component.encrypt.aes.AES128Encrypter;
import com.huawei.hvi.ability.component.encrypt.aes.EncrptKey;
import com.huawei.hvi.ability.component.http.accessor.IMessageConverter;
import com.huawei.hvi.ability.component.http.accessor.InnerEvent;
import com.huawei.hvi.ability.component.http.accessor.InnerResponse;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.CloseUtils;
import com.huawei.hvi.ability.util.analyze.DelayAnalyzer;
import com.huawei.hvi.ability.util.analyze.SafeDelayAnalyzerWrapper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * http response 本地缓存加载
 *
 */
public class CacheLoader<E extends InnerEvent, R extends InnerResponse> {
    private static final int MAX_CACHE_SIZE = 5 * 1024 * 1024;

    /** 读取缓存输入流时使用的缓冲区大小 */
    private static final int READ_BUFFERED_SIZE = 1024;

    /** http请求 */
    public final HttpRequest request;

    /** 延时分析 */
    public SafeDelayAnalyzerWrapper analyzerWrapper;

    public CacheLoader(HttpRequest oriRequest, DelayAnalyzer analyzer) {
        request = oriRequest;
        analyzerWrapper = SafeDelayAnalyzerWrapper.wrap(analyzer);
    }

    public static String getCharset() {
        return "UTF-8";
    }

    public static String readCache(String key, boolean isNeedEncryptCache) throws IOException {
        File f = null;
        FileInputStream fis = null;
        BufferedInputStream bis = null;

        // 获取缓存
        f = CacheFactory.getInstance().getFileCache().get(key);
        if (f != null && f.exists()) {
            Logger.logVerbose("HttpCache", "doCacheLoading,read file");
            try {
                // Files of 5 MiB (5242880 bytes) or more are treated as invalid and are never
                // read.
                if (f.length() >= MAX_CACHE_SIZE) {
                    Logger.logWarn("HttpCache", "invalid cache file!");
                    return null;
                }

                fis = new FileInputStream(f);
                bis = new BufferedInputStream(fis);
                String temp = readStream(bis);
                Logger.logVerbose("HttpCache", "isNeedEncryptCache: " + isNeedEncryptCache);
                // When the flag is set, the file text is decrypted with the shared key. Otherwise
                // it is returned as read.
                return isNeedEncryptCache ? AES128Encrypter.decrypt(temp, EncrptKey.getKey()) : temp;
            } catch (FileNotFoundException e) {
                Logger.logInfo("HttpCache", "load cache error，file invalid!");
            } finally {
                CloseUtils.closeQuietly(fis);
                CloseUtils.closeQuietly(bis);
            }
        }

        return null;
    }

    public static String readStream(InputStream stream) throws IOException {
        // A null stream is rejected with IllegalArgumentException rather than IOException.
        if (stream == null) {
            throw new IllegalArgumentException("HTTP response stream is null");
        }

        final byte[] buffer = new byte[READ_BUFFERED_SIZE];
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream(4096);
            while (true) {
                // Reads in 1024-byte chunks until end of stream (-1). The buffer starts at 4096
                // bytes and grows as needed.
                int count = stream.read(buffer);
                if (count == -1) {
                    break;
                }
                bos.write(buffer, 0, count);
            }
            // The bytes are decoded as UTF-8 only once, after all chunks are collected. This keeps
            // a multi-byte character that is split across two chunks intact.
            return bos.toString(getCharset());
        } finally {
            // This closes the caller's stream too, so callers must not reuse it.
            CloseUtils.closeQuietly(stream);
            CloseUtils.closeQuietly(bos);
        }
    }

    public final R parseResponse(IMessageConverter<E, R, HttpRequest, String> converter) throws IOException {
        // The response may be null (no file, file too large, or file not found). The converter
        // then receives null.
        String response = readCache(request.getTag(), request.isKeepAlive());
        analyzerWrapper.touch("recv_resp_poit");

        R message = converter.convertResponse(response);

        // The raw cached text is attached as the body only when conversion produced a message.
        if (message != null) {
            message.setBody(response);
        }

        analyzerWrapper.touch("fin_msg_cnvt");

        return message;
    }

    /**
     * 获取响应结果.
     */
    public R loadResponse(IMessageConverter<E, R, HttpRequest, String> converter) throws IOException {
        // A null converter is reported as an IOException before the cache is read.
        if (converter == null) {
            throw new IOException("Null object converter input");
        }

        return parseResponse(converter);
    }
}
