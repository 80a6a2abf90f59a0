/*
 * Stand-in for JsCallback of the HUAWEI cloud JS bridge SDK (hwcloudjs), which no registry serves.
 * Replaces com.huawei.hwcloudjs.core.JsCallback: answers a page's call.
 */
package com.huawei.hwcloudjs.core;

public interface JsCallback {
    void success(String result);
}
