// Stand-in for the HMS network kit's request body (com.huawei.hms.framework.network.restclient
// .hwhttp.RequestBody): a content type and the bytes written to the connection.
package com.huawei.hms.framework.network.restclient.hwhttp;

import java.io.IOException;
import java.io.OutputStream;

public abstract class RequestBody {
    public abstract String contentType();

    public abstract byte[] body();

    public void writeTo(OutputStream output) throws IOException {
        output.write(body());
    }

    public static RequestBody create(final String contentType, final byte[] content) {
        return new RequestBody() {
            @Override
            public String contentType() {
                return contentType;
            }

            @Override
            public byte[] body() {
                return content;
            }
        };
    }
}
