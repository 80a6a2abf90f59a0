// Stand-in for the HMS network kit RequestBody (com.huawei.hms.network.httpclient): a content type
// and bytes that are written to the request.
package com.huawei.hms.network.httpclient;

import java.io.IOException;
import java.io.OutputStream;

public abstract class RequestBody {
    public abstract String contentType();

    public long contentLength() throws IOException {
        return -1;
    }

    public abstract void writeTo(OutputStream outputStream) throws IOException;
}
