package com.huawei.hvi.ability.component.proxy;

/**
 * 方法调用异常拦截
 *
 */
public interface IExceptionIntercept {
    /**
     * 拦截到异常时触发此函数
     *
     * @param throwable 拦截到的异常类
     */
    void onIntercept(Exception throwable);
}
