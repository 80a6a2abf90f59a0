/*
 * Wraps one Gson instance with default settings, created per GsonUtils object.
 */
package com.huawei.hicloud.base.utils;

import com.google.gson.Gson;

/**
 * Json Tool Class
 *
 */
public class GsonUtils {

    public final Gson gson;

    /**
     * constructor
     */
    public GsonUtils() {
        gson = new Gson();
    }
}
