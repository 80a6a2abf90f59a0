/*
 * Routes HTTP lifecycle notifications to a per-request listener. Each doX method looks up an
 * HttpMonitor in the monitors map, using the identifier carried by the MonitorData, and forwards
 * the event and any exception to the matching callback. Callers must register monitors in the map
 * beforehand, under the same identifier string that the event carries in its "IdentifierTag"
 * extra. When no monitor matches, or the data is null, the call is logged at debug level and
 * dropped, and the caller gets no signal.
 */
package com.huawei.hvi.ability.component.http.accessor.intercept;

import com.huawei.hvi.ability.component.exception.AbortRuntimeException;
import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.exception.SessionExpiredException;
import com.huawei.hvi.ability.component.log.Logger;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLProtocolException;

/**
 * 类名称：HttpInterceptHelper.
 * 类描述：HttpMonitor代理
 */
public final class HttpInterceptHelper implements HttpProcessor {
    private static final String TAG = "HttpInterceptHelper";

    /**
     * Shared instance returned by getInstance. The constructor is public, so a separately built
     * helper has its own empty monitors map and sees none of the registrations made here.
     */
    public static final HttpInterceptHelper INSTANCE = new HttpInterceptHelper();

    /**
     * Keyed by MonitorData.getIdentifier(). There is one monitor per identifier, so putting a
     * second monitor under the same key replaces the first.
     */
    public Map<String, HttpMonitor> monitors = new HashMap<>();

    public HttpInterceptHelper() {
    }

    public static HttpInterceptHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Every dispatch method below has the same shape: look up the monitor, return early when it is
     * null, otherwise invoke exactly one HttpMonitor callback with the same MonitorData.
     */
    public void doException(MonitorData data, Exception e) {
        HttpMonitor monitor = getHttpMonitor(data);
        if (monitor == null) {
            Logger.logDebug(TAG, "doException, httpMonitor is null.");
            return;
        }

        monitor.onException(data, e);
    }

    public void doHttpAbort(MonitorData data, AbortRuntimeException e) {
        HttpMonitor monitor = getHttpMonitor(data);
        if (monitor == null) {
            Logger.logDebug(TAG, "doHttpAbort, httpMonitor is null.");
            return;
        }

        monitor.onAbort(data, e);
    }

    public void doHttpFinish(MonitorData data) {
        HttpMonitor monitor = getHttpMonitor(data);
        if (monitor == null) {
            Logger.logDebug(TAG, "doHttpFinish, httpMonitor is null.");
            return;
        }

        monitor.onFinish(data);
    }

    public void doHttpStart(MonitorData data) {
        HttpMonitor monitor = getHttpMonitor(data);
        if (monitor == null) {
            Logger.logDebug(TAG, "doHttpStart, httpMonitor is null.");
            return;
        }

        monitor.onStart(data);
    }

    /**
     * SocketTimeoutException is an IOException subtype, so the caller decides whether a timeout
     * reaches onTimeOut here or onIOException through doIOException.
     */
    public void doHttpTimeOut(MonitorData data, SocketTimeoutException socketTimeoutException) {
        HttpMonitor monitor = getHttpMonitor(data);
        if (monitor == null) {
            Logger.logDebug(TAG, "doHttpTimeOut, httpMonitor is null.");
            return;
        }

        monitor.onTimeOut(data, socketTimeoutException);
    }

    public void doIOException(MonitorData data, IOException e) {
        HttpMonitor monitor = getHttpMonitor(data);
        if (monitor == null) {
            Logger.logDebug(TAG, "doIOException, httpMonitor is null.");
            return;
        }

        monitor.onIOException(data, e);
    }

    public void doNullResponse(MonitorData data) {
        HttpMonitor monitor = getHttpMonitor(data);
        if (monitor == null) {
            Logger.logDebug(TAG, "doNullRsp, httpMonitor is null.");
            return;
        }

        monitor.onNullResponse(data);
    }

    public void doParameterException(MonitorData data, ParameterException e) {
        HttpMonitor monitor = getHttpMonitor(data);
        if (monitor == null) {
            Logger.logDebug(TAG, "doParameterException, httpMonitor is null.");
            return;
        }

        monitor.onParameterException(data, e);
    }

    /**
     * SSLProtocolException is also an IOException, but this path delivers it to
     * onSSLProtocolException rather than onIOException.
     */
    public void doSSLProtocolException(MonitorData data, SSLProtocolException sslProtocolException) {
        HttpMonitor monitor = getHttpMonitor(data);
        if (monitor == null) {
            Logger.logDebug(TAG, "doSSLProtocolException, httpMonitor is null.");
            return;
        }

        monitor.onSSLProtocolException(data, sslProtocolException);
    }

    public void doSessionExpiredException(MonitorData data, SessionExpiredException e) {
        HttpMonitor monitor = getHttpMonitor(data);
        if (monitor == null) {
            Logger.logDebug(TAG, "doSessionExpiredException, httpMonitor is null.");
            return;
        }

        monitor.onSessionExpired(data, e);
    }

    /**
     * 参数异常
     *
     * @param monitorData MonitorData
     * @param e ParameterException
     */
    public void doParameterError(MonitorData monitorData, ParameterException e) {
        // This takes the same ParameterException type as doParameterException but forwards to
        // onParameterError, so the two callbacks are told apart only by which helper method the
        // caller picks.
        HttpMonitor monitor = getHttpMonitor(monitorData);
        if (monitor == null) {
            Logger.logDebug(TAG, "doParameterException, httpMonitor is null.");
            return;
        }

        monitor.onParameterError(monitorData, e);
    }

    /**
     * Accepts any Throwable, including Errors, which none of the Exception-typed methods can
     * carry.
     */
    public void doThrowable(MonitorData data, Throwable throwable) {
        HttpMonitor monitor = getHttpMonitor(data);
        if (monitor == null) {
            Logger.logDebug(TAG, "doThrowable, httpMonitor is null.");
            return;
        }

        monitor.onThrowable(data, throwable);
    }

    public final HttpMonitor getHttpMonitor(MonitorData data) {
        // A null MonitorData is logged at info level and yields null, which every dispatch method
        // treats the same as an unregistered identifier.
        if (data == null) {
            Logger.logInfo(TAG, "getHttpMonitor:invalid MonitorData.");
            return null;
        }
        return monitors.get(data.getIdentifier());
    }
}
