// Stand-in for the HMS network kit's response (com.huawei.hms.framework.network.restclient.hwhttp
// .Response): the HTTP status and the body read from OkHttp.
package com.huawei.hms.framework.network.restclient.hwhttp;

import java.io.Closeable;
import java.io.IOException;

public class Response implements Closeable {
    private final int code;

    private final ResponseBody body;

    public Response(int code, ResponseBody body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    /**
     * True for a 2xx status.
     */
    public boolean isOK() {
        return code >= 200 && code < 300;
    }

    public ResponseBody getBody() {
        return body;
    }

    /**
     * The body is already read into memory, so nothing stays open.
     */
    @Override
    public void close() throws IOException {
    }
}
