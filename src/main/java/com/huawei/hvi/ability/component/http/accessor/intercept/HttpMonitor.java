/*
 * Listener contract driven by HttpInterceptHelper: one callback per request outcome, each
 * receiving the request's MonitorData and, for failures, the specific exception or throwable.
 */
package com.huawei.hvi.ability.component.http.accessor.intercept;

import com.huawei.hvi.ability.component.exception.AbortRuntimeException;
import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.exception.SessionExpiredException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLProtocolException;

/**
 * 类名称：HttpMonitor.
 * 类描述：网络访问代理监听中心
 */
public interface HttpMonitor {

    void onAbort(MonitorData monitorData, AbortRuntimeException abortTransportException);

    void onException(MonitorData monitorData, Exception e);

    void onFinish(MonitorData monitorData);

    void onIOException(MonitorData monitorData, IOException ioException);

    void onNullResponse(MonitorData monitorData);

    void onParameterException(MonitorData monitorData, ParameterException e);

    void onSessionExpired(MonitorData monitorData, SessionExpiredException e);

    void onSSLProtocolException(MonitorData monitorData, SSLProtocolException sslProtocolException);

    void onStart(MonitorData monitorData);

    /**
     * A timeout arrives here only if the caller used doHttpTimeOut; otherwise the same exception
     * can come through onIOException.
     */
    void onTimeOut(MonitorData monitorData, SocketTimeoutException timeoutException);

    /**
     * Reached through HttpInterceptHelper.doParameterError, while onParameterException is reached
     * through doParameterException, although both take a ParameterException.
     */
    void onParameterError(MonitorData monitorDat, ParameterException e);

    void onThrowable(MonitorData monitorData, Throwable throwable);
}
