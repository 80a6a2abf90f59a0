// Stand-in for the HMS network kit ResponseBody (com.huawei.hms.network.httpclient): the body of a
// response, read once as bytes or as a stream.
package com.huawei.hms.network.httpclient;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public abstract class ResponseBody implements Closeable {
    public abstract String getContentType();

    public abstract long getContentLength();

    public abstract InputStream getInputStream();

    public byte[] bytes() throws IOException {
        try (InputStream in = getInputStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Override
    public void close() {
        try {
            getInputStream().close();
        } catch (IOException e) {
            // already closed
        }
    }

    /** A body holding the given bytes. */
    public static ResponseBody create(String contentType, byte[] content) {
        final byte[] data = content == null ? new byte[0] : content;
        final InputStream in = new ByteArrayInputStream(data);
        return new ResponseBody() {
            @Override
            public String getContentType() {
                return contentType;
            }

            @Override
            public long getContentLength() {
                return data.length;
            }

            @Override
            public InputStream getInputStream() {
                return in;
            }
        };
    }
}
