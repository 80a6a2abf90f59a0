/*
 * Base class for request messages handed to the HTTP accessors. Each instance gets a random UUID
 * id at construction, and its interface enum is fixed then too; PooledAccessor uses the id for
 * logging and to remove its ACTIVE_ACCESSORS entry. Per-request values live in the lazily created
 * extras map, where the constructor stores an identifier tag and setHttpCode later stores the HTTP
 * status. getUri prefers customUri over the enum's URI.
 */
package com.huawei.hvi.ability.component.http.accessor;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.util.CastUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.ability.util.analyze.DelayAnalyzer;

import java.util.HashMap;
import java.util.UUID;

/**
 * 请求消息
 *
 */
public abstract class InnerEvent implements ValidatedBean {
    @Expose(serialize = false)
    public final String id;

    @Expose(serialize = false)
    public final InterfaceEnum interfaceEnum;

    // 自定义的URI，不参与序列化
    @Expose(serialize = false)
    public String customUri;

    /**
     * Defaults to 1002; PooledAccessor treats 1001 as a cache request and raises its thread
     * priority.
     */
    @Expose(serialize = false)
    public int code = 1002;

    @Expose(serialize = false)
    public String group;

    @Expose(serialize = false)
    public DelayAnalyzer delayAnalyzer;

    @Expose(serialize = false)
    public HashMap<String, Object> extras;

    public InnerEvent() {
        this(null);
    }

    public InnerEvent(InterfaceEnum ie) {
        this(ie, false);
    }

    public InnerEvent(InterfaceEnum interfaceEnum, boolean offline) {
        this.interfaceEnum = interfaceEnum;
        this.id = UUID.randomUUID().toString();
        setSyncFlag(true);
        // Goes through putExtra, so extras exists once construction ends unless a subclass
        // overrides putExtra.
        putExtra("IdentifierTag", "Default-HttpInterceptTag");
    }

    public void setSyncFlag(boolean syncFlag) {
    }

    /**
     * Creates the map on first use; a repeated key replaces the earlier value.
     */
    public void putExtra(String key, Object value) {
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.put(key, value);
    }

    /**
     * 获取当前消息请求的结果码
     *
     * @return 结果码
     */
    public int getCode() {
        return code;
    }

    public DelayAnalyzer getDelayAnalyzer() {
        return delayAnalyzer;
    }

    /**
     * 获取请求ID
     *
     * @return id
     */
    public String getId() {
        return id;
    }

    public String getHttpCode() {
        return CastUtils.toStringValue(getExtra("HttpCode"));
    }

    public InterfaceEnum getInterfaceEnum() {
        return interfaceEnum;
    }

    /**
     * 获取当前消息请求的URI
     *
     * @return URI
     */
    public String getUri() {
        // Order: a non-empty customUri, then the enum's URI, then an empty string when there is no
        // enum, as after the no-arg constructor.
        if (StringUtils.isNotEmpty(customUri)) {
            return customUri;
        }
        return (getInterfaceEnum() == null) ? "" : getInterfaceEnum().getUri();
    }

    /**
     * 对象扩展用参数
     *
     * @return Object
     */
    @Nullable
    public Object getExtra(String key) {
        return (extras == null ? null : extras.get(key));
    }

    /**
     * 请求分组
     *
     * @return group
     */
    public String getGroup() {
        return group;
    }

    public void setDelayAnalyzer(DelayAnalyzer delayAnalyzer) {
        this.delayAnalyzer = delayAnalyzer;
    }

    /**
     * setHttpCode
     *
     * @param code HttpCode
     */
    public void setHttpCode(String code) {
        // Null or blank codes are dropped, so a code stored earlier stays in place.
        if (StringUtils.isNotBlank(code)) {
            putExtra("HttpCode", code);
        }
    }

    @Override
    public String toString() {
        return "[InnerEvent]interfaceEnum: " + interfaceEnum;
    }
}
