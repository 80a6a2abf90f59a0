// Stand-in for the HMS Push kit's error (com.huawei.hms.push.BaseException), which no registry serves:
// an exception that carries the kit's error code.
package com.huawei.hms.push;

public class BaseException extends Exception {
    private final int errorCode;

    public BaseException(int errorCode) {
        super("push error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
