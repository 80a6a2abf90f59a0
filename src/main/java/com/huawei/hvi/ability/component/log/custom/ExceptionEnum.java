/*
 * Lists three crash types, each holding the fully qualified class name of a Throwable
 * (RuntimeException, RemoteServiceException or OutOfMemoryError), which getCrashName returns
 * exactly as the constructor stored it.
 */
package com.huawei.hvi.ability.component.log.custom;

/**
 * 崩溃异常类型
 *
 */
public enum ExceptionEnum {
    /**
     * RUNTIME RuntimeException
     */
    RUNTIME("java.lang.RuntimeException"),
    /**
     * REMOTE_SERVICE RemoteServiceException
     */
    REMOTE_SERVICE("android.app.RemoteServiceException"),
    /**
     * OUT_OF_MEMORY OutOfMemoryError
     */
    OUT_OF_MEMORY("java.lang.OutOfMemoryError");

    public String crashName;

    ExceptionEnum(String crashName) {
        this.crashName = crashName;
    }

    /**
     * 获取 CrashErrorName
     *
     * @return String
     */
    public String getCrashName() {
        return this.crashName;
    }
}
