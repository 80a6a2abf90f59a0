/*
 * Stand-in for the HMS network kit's AdvanceNetworkKit: keeps the logger the app hands it.
 */
package com.huawei.hms.network.api.advance;

import com.huawei.hms.framework.network.restclient.hwhttp.WrapExtLogger;

public class AdvanceNetworkKit {
    private static final AdvanceNetworkKit INSTANCE = new AdvanceNetworkKit();

    private volatile WrapExtLogger wrapperLogger;

    public static AdvanceNetworkKit getInstance() {
        return INSTANCE;
    }

    public void setWrapperLogger(WrapExtLogger logger, boolean enableNetworkLog) {
        this.wrapperLogger = logger;
    }

    public WrapExtLogger getWrapperLogger() {
        return wrapperLogger;
    }
}
