/*
 * Holds one Gson instance for building converters. It can come from a caller-supplied Gson through
 * create, which rejects null, or from a new default Gson through createDefault.
 */
package com.huawei.maps.businessbase.dynamic.gson;

import com.google.gson.Gson;
import com.huawei.hms.network.restclient.Converter;

import java.util.Objects;

/**
 * Dynamic Gson
 */
public class DynamicGsonConverterFactory extends Converter.Factory {

    /**
     * Public and final: set once at construction, but readable by any caller.
     */
    public final Gson gson;

    /**
     * 动态卡片的GSON 转换器
     *
     * @param gson
     */
    public DynamicGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * 创建转换器
     *
     * @param gson
     * @return DynamicGsonConverterFactory
     */
    public static DynamicGsonConverterFactory create(Gson gson) {
        // Fails at once with a NullPointerException carrying "gson == null". Only the public
        // constructor can store a null gson.
        return new DynamicGsonConverterFactory(Objects.requireNonNull(gson, "gson == null"));
    }

    /**
     * 默认的
     *
     * @return DynamicGsonConverterFactory
     */
    public static DynamicGsonConverterFactory createDefault() {
        // A plain new Gson() has default settings, with no custom type adapters or naming policy.
        return create(new Gson());
    }
}
