/*
 * Bases the response parsers: the transport hands in the status code and headers through
 * onHeaders, then calls parse with the request context and body stream. parse stores the context,
 * stops with an exception if the request was aborted, and only then lets the subclass read the
 * body in parseBody. Subclasses reach the stored status code, headers and context through the
 * public fields.
 */
package com.huawei.hvi.ability.component.http.transport.parser;

import com.huawei.hvi.ability.component.http.transport.HttpContext;
import com.huawei.hvi.ability.component.http.transport.IHttpResponseParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * 数据模型解析基类，如果要支持新业务的数据模型解析，继承此类，重写解包方法。
 *
 */
public abstract class HttpResponseParser<T> implements IHttpResponseParser<T> {
    public Map<String, List<String>> headers;

    public HttpContext context;

    public int statusCode;

    @Override
    public void onHeaders(int code, Map<String, List<String>> headers) {
        // Kept so that toString and subclasses can report the status after parsing.
        this.statusCode = code;
        this.headers = headers;
    }

    @Override
    public T parse(HttpContext context, InputStream inputStream, String charset)
            throws IOException {
        this.context = context;
        // Runs before parseBody, so an aborted request never has its body read.
        releaseContext();
        return parseBody(inputStream, charset);
    }

    /**
     * 如果当前请求已经取消则抛出异常
     */
    public void releaseContext() {
        if (context != null) {
            context.throwIfAborted();
        }
    }

    /**
     * 抽象的body解析方法
     * @param inputStream http输入流
     * @param charset 字符集
     * @return 返回业务数据
     * @throws IOException 解析该格式的流时发生异常
     */
    public abstract T parseBody(InputStream inputStream, String charset) throws IOException;

    @Override
    public String toString() {
        // With status 200 this gives "200"; before onHeaders runs it gives "0".
        return String.valueOf(statusCode);
    }
}
