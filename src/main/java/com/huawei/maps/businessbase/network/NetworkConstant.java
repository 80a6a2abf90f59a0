package com.huawei.maps.businessbase.network;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Network constants: the charset of request bodies, and the operation types (service regions)
 * whose ordinals the service permission answers carry.
 */
public final class NetworkConstant {

    /** The charset name, for String.getBytes(String). */
    public static final String UTF8 = "UTF-8";

    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private NetworkConstant() {
    }

    /**
     * Who operates the service in a region; ERROR is the unknown state.
     */
    public enum OperationType {
        CHINA,
        ASPIEGEL,
        SECOND_CENTER,
        RUSSIA,
        ERROR
    }
}
