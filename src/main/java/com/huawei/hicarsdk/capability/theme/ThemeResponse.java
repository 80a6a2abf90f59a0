/*
 * Holds a theme result: either an error code with a description, or success with code 0 and a
 * ThemeConfig.
 */
package com.huawei.hicarsdk.capability.theme;

import com.huawei.hicarsdk.capability.response.Response;

/**
 * Theme response.
 *
 */
public class ThemeResponse extends Response {
    /**
     * Left null when the error constructor is used.
     */
    public ThemeConfig config;

    public ThemeResponse(int errorCode, String errorDes) {
        super(errorCode, errorDes);
    }

    public ThemeResponse(ThemeConfig config) {
        super(0, "");
        this.config = config;
    }

    public ThemeConfig getConfig() {
        return config;
    }
}
