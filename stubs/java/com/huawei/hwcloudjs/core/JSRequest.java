/*
 * Stand-in for JSRequest of the HUAWEI cloud JS bridge SDK (hwcloudjs), which no registry serves.
 * Replaces com.huawei.hwcloudjs.core.JSRequest: the base of the app's JS bridge request classes.
 */
package com.huawei.hwcloudjs.core;

public class JSRequest {
}
