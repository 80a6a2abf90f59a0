/*
 * Stand-in for com.huawei.hms.hbm.sdk.web.JsInterfaceAction of the HBM kit SDK, which no registry
 * serves: what the host page does for the "hbm" JS SDK object. No member is called by the app.
 */
package com.huawei.hms.hbm.sdk.web;

public interface JsInterfaceAction {
}
