/*
 * Holds per-request attributes in a plain map keyed by string. Callers store values with
 * setAttribute and read typed views through CastUtils: the status code, the trace ID and the abort
 * flag.
 */
package com.huawei.hvi.ability.component.http.transport;

import com.huawei.hvi.ability.component.exception.AbortRuntimeException;
import com.huawei.hvi.ability.util.CastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 存储本次请求相关信息
 *
 */
@SuppressWarnings({"PMD.UseConcurrentHashMap"})
public class HttpContext {
    public final Map<String, Object> attributes = new HashMap<>();

    /**
     * <br> 如果被取消抛出中断异常
     */

    public void throwIfAborted() {
        // Throws AbortRuntimeException only when the "aborted" attribute casts to Boolean true, so
        // work can stop between steps.
        if (isAborted()) {
            throw new AbortRuntimeException();
        }
    }

    /**
     * <br> 获取属性
     */
    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    /**
     * 业务层获取响应返回码
     *
     * @return 返回状态码
     */
    public String getStatusCode() {
        Integer code = CastUtils.cast(getAttribute("HTTP Status-Code"), Integer.class);
        // A null cast gives an empty string; a stored 200 gives "200".
        return code == null ? "" : String.valueOf(code);
    }

    /**
     * <br> 获取业务层追踪ID
     */
    // 获取业务层追踪ID
    public String getTraceId() {
        String code = CastUtils.cast(getAttribute("x-traceId"), String.class);
        return code == null ? "" : code;
    }

    /**
     * <br> 是否中断
     */
    // 判断是否被取消
    public boolean isAborted() {
        Boolean result = CastUtils.cast(attributes.get("aborted"), Boolean.class);
        // An absent or null flag counts as not aborted.
        return result != null && result;
    }

    /**
     * <br> 设置属性
     */
    public void setAttribute(String name, Object obj) {
        // A null name or null value is ignored, so this method can't clear or null out an
        // attribute.
        if (name != null && obj != null) {
            attributes.put(name, obj);
        }
    }

}
