/*
 * Frames a request-response exchange. sendWithRetry checks the request, then calls the subclass's
 * doRequest up to req.getTimes() times with req.getInterval() pauses, and stops once
 * isFinalResponse accepts a response. Failures travel inside response objects rather than being
 * thrown: createResponseInstance builds a response from an exception and a code, and parseResponse
 * turns a raw reply into one. The shared running flag lets another thread stop a retry loop
 * between attempts.
 */
package com.huawei.live.core.http.interfaces;

import com.huawei.live.core.http.exception.BadWifiException;
import com.huawei.live.core.http.exception.HttpServerException;
import com.huawei.live.core.http.exception.NetworkException;
import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.message.ServerRequest;
import com.huawei.live.core.http.message.ServerResponse;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ReflectUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;

import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * HTTP请求抽象类，将请求与应答的处理流程抽象成框架，自定义SDK可以继承该类添加自定义处理
 */
public abstract class AbstractServiceInterface {
    /**
     * Whether the service is running.
     */
    public volatile boolean running = true;

    /**
     * construction method
     */
    public AbstractServiceInterface() {
    }

    /**
     * 创建一个ServerResponse的实例
     *
     * @param exception 异常类
     * @param code      应答码
     * @param clazz     应答包的Java对象类型
     * @param <T>       应答包
     * @return 应答实例
     */
    public static <T extends ServerResponse> T createResponseInstance(final ServerException exception,
                                                                      String code, final Class<T> clazz) {
        // Both arguments are needed, since the new response takes its description and exception
        // from the exception; either one missing gives null.
        if (clazz == null || exception == null) {
            Logger.warn("AbstractServiceInterface", "createResponseInstance clazz is null");
            return null;
        }

        T rsp = AccessController.doPrivileged(new PrivilegedAction<T>() {
            /**
             * 返回值
             * @return call方法返回的结果
             */
            @Override
            public T run() {
                T rsp = null;
                try {
                    // Needs an accessible no-argument constructor; if instantiation fails, the
                    // error is logged and null is returned, so the fields below are never set.
                    rsp = clazz.newInstance();
                } catch (InstantiationException e) {
                    Logger.error("AbstractServiceInterface", "InstantiationException");
                } catch (IllegalAccessException e) {
                    Logger.error("AbstractServiceInterface", "IllegalAccessException");
                }

                return rsp;
            }
        });

        if (null != rsp) {
            rsp.setCode(code);
            rsp.setDesc(exception.getMessage());
            rsp.setException(exception);
        }

        return rsp;
    }

    /**
     * 解析Response对象，子类可覆盖此方法。
     *
     * @param rsp   响应字符串
     * @param clazz 应答包的Java对象类型
     * @param <T>   应答包的Java对象类型
     * @return 应答类的对象，如果解析失败，则返回null
     */
    public <T extends ServerResponse> T parseResponse(String rsp, Class<T> clazz) {
        if (rsp == null || clazz == null) {
            Logger.warn("AbstractServiceInterface", "getRspClazz params is null");
            return null;
        }

        T result = ReflectUtils.createInstance(clazz);
        if (result != null) {
            // The response's own decode is tried first; only when it returns true is constructor()
            // run and that instance returned. Otherwise, or when no instance could be created, the
            // reply is parsed as JSON.
            if (result.decode(rsp)) {
                result.constructor();
                return result;
            }
        }

        try {
            result = JSONUtils.parseObjectThrows(rsp, clazz);
            if (result != null) {
                result.constructor();
            }
        } catch (Exception e) {
            Logger.info("AbstractServiceInterface", "when create res. catch JSONException");
            result = null;
        }
        return result;
    }

    /**
     * 检查请求消息是否合法
     *
     * @param req   应答消息实例
     * @param clazz 应答包的Java对象类型
     */
    public <T extends ServerResponse> boolean checkRequest(ServerRequest req, Class<T> clazz) {
        if (req == null) {
            Logger.error("AbstractServiceInterface", "req is null");
            return false;
        }
        if (clazz == null) {
            Logger.error("AbstractServiceInterface", "clazz is null");
            return false;
        }
        return true;
    }

    /**
     * 和服务器进行通信
     * 通讯重发机制：根据req.getTimes和getInterval的结果发送报文，应答为网络类异常时再次发送。
     *
     * @param req   请求消息对象
     * @param clazz 应答包的Java对象类型
     * @param <T>   应答包的Java对象类型
     * @return 返回服务端的应答消息，如果调用失败则会返回null
     */
    public <T extends ServerResponse> T sendWithRetry(final ServerRequest req, final Class<T> clazz) {
        if (!checkRequest(req, clazz)) {
            Logger.warn("AbstractServiceInterface", "request can not send req to server");
            return null;
        }

        final int retry = req.getTimes();
        final int interval = req.getInterval();

        ServerResponse rsp = null;
        // Example: getTimes() of 3 with a network error each time gives three doRequest calls and
        // two sleeps, returning the third response. A count of 0 or less sends nothing and returns
        // null.
        for (int i = 0; i < retry; i++) {
            Logger.debugObject("AbstractServiceInterface", "do request " + (i + 1));
            // Checked before every attempt, so clearing running from another thread ends the loop
            // with null even if an earlier response exists.
            if (!running) {
                Logger.warn("AbstractServiceInterface", "service stopped");
                return null;
            }

            // No pause before the first attempt, only between attempts.
            if (i > 0) {
                ThreadUtils.sleep(interval);
            }

            rsp = doRequest(req, clazz);
            if (isFinalResponse(rsp)) {   // 不需要重试
                break;
            }
        }

        return (T) rsp;
    }

    /**
     * 给子类实现，定制请求及其后文处理逻辑
     *
     * @param request 请求体
     * @param clazz   响应体
     * @param <T>     响应包
     * @return 响应对象
     */
    public abstract <T extends ServerResponse> T doRequest(final ServerRequest request, final Class<T> clazz);

    /**
     * 根据应答判断是否不再发送请求
     *
     * @param rsp rsp
     * @param <T> T
     * @return true为不再重试，网络类异常时为false
     */
    public <T extends ServerResponse> boolean isFinalResponse(final T rsp) {
        // 无应答时不再重试
        if (rsp == null) {
            return true;
        }

        // NetworkException and its subclasses, BadWifiException and HttpServerException ask for
        // another attempt. Any other exception, including NoNetworkException, and a response
        // without one, ends the loop.
        if (rsp.getException() instanceof NetworkException) {
            return false;
        }
        if (rsp.getException() instanceof BadWifiException) {
            return false;
        }
        if (rsp.getException() instanceof HttpServerException) {
            return false;
        }

        return true;
    }
}
