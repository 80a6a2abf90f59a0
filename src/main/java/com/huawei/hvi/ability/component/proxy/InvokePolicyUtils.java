/*
 * Routes caught exceptions to one replaceable handler held in a static field, and only logs when
 * none is set.
 */
package com.huawei.hvi.ability.component.proxy;

import com.huawei.hvi.ability.component.log.Logger;

/**
 * 线程代理工具类
 *
 */
public final class InvokePolicyUtils {

    public static IExceptionIntercept exceptionIntercept;

    /**
     * 将拦截到的异常通过此函数分发。
     *
     * @param throwable 需要抛出的异常
     */
    public static void dispatchException(Exception throwable) {
        // Reads the field once, so the null check and the call use the same handler.
        IExceptionIntercept intercept = exceptionIntercept;
        if (intercept == null) {
            Logger.logInfo("InvokePolicyUtils", "throwInterceptException exceptionIntercept is null");
            return;
        }
        intercept.onIntercept(throwable);
    }

}
