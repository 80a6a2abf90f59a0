package com.huawei.hvi.ability.component.log.exception;

import androidx.annotation.NonNull;

/**
 * 添加新的异常处理:<br>
 *  1.新建实现本接口的类，实现方法 {@link #canHandle}、{@link #buildInfo}、{@link #getName()}；<br>
 *  2.在 {@link ExceptionMonitor} 的静态初始化中，将新建的处理类加入监控器列表；<br>
 *  <br>
 *  简许配置案例见 {@link OOMExceptionMonitor}
 *
 */
public interface IExceptionMonitor {

    /**
     * 判断是否可以处理
     *
     * @param throwable throwable
     * @return boolean
     */
    boolean canHandle(@NonNull Throwable throwable);

    /**
     * 构建信息
     *
     * @param throwable throwable
     * @return String String
     */
    String buildInfo(@NonNull Throwable throwable);

    /**
     * 获取Name
     *
     * @return name
     */
    String getName();
}
