package com.huawei.maps.businessbase.network.converter;

import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.maps.app.common.utils.GsonUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Makes request bodies of the map services: JSON or form text, raw bytes and files.
 */
public final class RequestBodyProviders {

    private RequestBodyProviders() {
    }

    /**
     * A service request body: the bytes go out as they are, and its content type carries the real
     * type and the bytes as a JSON RequestContentBean, which CommonInterceptor reads to add the
     * common parameters and then replaces the body with createReset.
     */
    public static RequestBody create(String contentType, byte[] content) {
        return new ByteBody(GsonUtil.toJson(new RequestContentBean(contentType, content)), content);
    }

    /** A plain body of the given bytes and content type. */
    public static RequestBody createBody(String contentType, byte[] content) {
        return new ByteBody(contentType, content);
    }

    /** The plain body that replaces a service request body once its parameters are complete. */
    public static RequestBody createReset(String contentType, byte[] content) {
        return new ByteBody(contentType, content);
    }

    public static RequestBody create(MediaType mediaType, byte[] content) {
        return new ByteBody(mediaType == null ? null : mediaType.toString(), content);
    }

    /** A UTF-8 text body. */
    public static RequestBody create(MediaType mediaType, String content) {
        return create(mediaType, content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A UTF-8 text body that rides on a GET request (the flag marks it as such).
     */
    public static RequestBody create(MediaType mediaType, String content, boolean isGetBody) {
        return create(mediaType, content);
    }

    /** A body streamed from the file. */
    public static RequestBody create(MediaType mediaType, File file) {
        final String type = mediaType == null ? null : mediaType.toString();
        return new RequestBody() {
            @Override
            public String contentType() {
                return type;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(OutputStream outputStream) throws IOException {
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        outputStream.write(buf, 0, n);
                    }
                }
            }
        };
    }

    private static final class ByteBody extends RequestBody {
        private final String contentType;

        private final byte[] content;

        ByteBody(String contentType, byte[] content) {
            this.contentType = contentType;
            this.content = content == null ? new byte[0] : content;
        }

        @Override
        public String contentType() {
            return contentType;
        }

        @Override
        public long contentLength() {
            return content.length;
        }

        @Override
        public void writeTo(OutputStream outputStream) throws IOException {
            outputStream.write(content);
        }
    }
}
