/*
 * Stand-in for the HMS network kit's WrapExtLogger: wraps an ExtLogger for
 * AdvanceNetworkKit.setWrapperLogger.
 */
package com.huawei.hms.framework.network.restclient.hwhttp;

import com.huawei.hms.framework.common.ExtLogger;

public class WrapExtLogger {
    private final ExtLogger logger;

    public WrapExtLogger(ExtLogger logger) {
        this.logger = logger;
    }

    public ExtLogger getLogger() {
        return logger;
    }
}
