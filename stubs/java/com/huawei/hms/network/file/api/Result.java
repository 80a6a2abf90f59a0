// Stand-in for the HMS network file kit's Result: the answer of a request operation (start,
// pause, resume, cancel), a code and message. CANCEL and PAUSE are also the status codes of the
// InterruptedException a stopped download ends with.
package com.huawei.hms.network.file.api;

public class Result {
    public static final int SUCCESS = 0;
    public static final int CANCEL = 1;
    public static final int PAUSE = 2;
    public static final int FAIL = -1;

    private final int code;
    private final String message;

    public Result(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
