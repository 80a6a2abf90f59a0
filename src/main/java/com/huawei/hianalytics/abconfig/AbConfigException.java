package com.huawei.hianalytics.abconfig;

/**
 * A failed AB config request with the negative code that names the step that failed.
 */
public class AbConfigException extends Exception {
    private static final long serialVersionUID = 1L;

    public final int code;

    public AbConfigException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }
}
