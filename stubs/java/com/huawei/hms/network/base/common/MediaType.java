// Stand-in for the HMS network kit MediaType (com.huawei.hms.network.base.common): a parsed
// content type, backed by OkHttp's MediaType.
package com.huawei.hms.network.base.common;

public final class MediaType {
    private final String value;

    private MediaType(String value) {
        this.value = value;
    }

    public static MediaType parse(String value) {
        if (value == null || okhttp3.MediaType.parse(value) == null) {
            return null;
        }
        return new MediaType(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
