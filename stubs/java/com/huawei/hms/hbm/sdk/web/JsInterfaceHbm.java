/*
 * Stand-in for com.huawei.hms.hbm.sdk.web.JsInterfaceHbm of the HBM kit SDK, which no registry
 * serves: the "hbm" object a host WebView exposes to H5 pages, holding the host's actions.
 */
package com.huawei.hms.hbm.sdk.web;

public class JsInterfaceHbm {
    private final JsInterfaceAction action;

    public JsInterfaceHbm(JsInterfaceAction action) {
        this.action = action;
    }

    public JsInterfaceAction getAction() {
        return action;
    }
}
