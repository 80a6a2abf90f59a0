package com.huawei.hvi.ability.component.http.transport;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * 所有最终的响应结果必须通过这里进行转换
 *
 */
public interface IHttpResponseParser<T> {
    /**
     * Body 解析
     */
    T parse(HttpContext context, InputStream in, String charset) throws IOException;

    /**
     * 结果总长度
     */
    long getLength();

    /**
     * 事件
     */
    void onHeaders(int code, Map<String, List<String>> map);
}
