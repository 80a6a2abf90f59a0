package com.huawei.lives.web.interfaces.model;

/**
 *  提供给JS的异常码
 *
 */
public interface JsCode {
    /**
     * 提供给JS的业务异常码
     */
    interface EnvJsCode {
    }
}
