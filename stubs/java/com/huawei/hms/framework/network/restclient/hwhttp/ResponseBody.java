// Stand-in for the HMS network kit's response body (com.huawei.hms.framework.network.restclient
// .hwhttp.ResponseBody): the bytes the stand-in RestClient read from OkHttp.
package com.huawei.hms.framework.network.restclient.hwhttp;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ResponseBody {
    private final byte[] bytes;

    public ResponseBody(byte[] bytes) {
        this.bytes = bytes == null ? new byte[0] : bytes;
    }

    public InputStream getInputStream() {
        return new ByteArrayInputStream(bytes);
    }
}
