/*
 * Adapts NetworkKit's ExtLogger callbacks to the app Logger by level: verbose messages are
 * dropped, and the forms with a throwable go to Logger's matching throwable methods.
 */
package com.huawei.hicloud.network.networkkit;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hms.framework.common.ExtLogger;

public class RestClientLogger extends ExtLogger {
    /**
     * Verbose output is discarded.
     */
    @Override
    public void v(String tag, String log) {

    }

    @Override
    public void d(String tag, String log) {
        Logger.debug(tag, log);
    }

    @Override
    public void i(String tag, String log) {
        Logger.info(tag, log);
    }

    @Override
    public void w(String tag, String log) {
        Logger.warn(tag, log);
    }

    @Override
    public void e(String tag, String log) {
        Logger.error(tag, log);
    }

    @Override
    public void e(String tag, String log, Throwable tr) {
        Logger.errorWithThrowable(tag, log, tr);
    }

    @Override
    public void w(String tag, String log, Throwable tr) {
        Logger.warnWithThrowable(tag, log, tr);
    }
}
