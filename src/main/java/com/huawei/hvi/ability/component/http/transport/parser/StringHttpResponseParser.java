/*
 * Reads the whole response body into a String with the given charset, keeps it in body, and passes
 * it to the subclass's convert for the typed result.
 */
package com.huawei.hvi.ability.component.http.transport.parser;

import com.huawei.hvi.ability.util.CloseUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * StringHttpResponseParser 将数据解析为String数据，然后交于子类进行解析
 *
 */
public abstract class StringHttpResponseParser<T> extends HttpResponseParser<T> {
    public String body;

    public StringHttpResponseParser() {
        super();
    }

    public abstract T convert(String content) throws IOException;

    @Override
    public long getLength() {
        // Counts chars of the decoded String, not bytes; 0 until parseBody has run.
        return body == null ? 0 : body.length();
    }

    @Override
    public T parseBody(InputStream inputStream, String charset) throws IOException {
        // Stored before convert so toString and getLength still see the text if convert throws.
        body = readStream(inputStream, charset);
        return convert(body);
    }

    /**
     * 将字节流转换为字符串
     *
     * @param stream 流
     * @param charset 字符集
     * @return 字符串
     * @throws IOException IO异常
     */
    public String readStream(InputStream stream, String charset) throws IOException {
        if (stream == null) {
            throw new IllegalArgumentException("HTTP response stream is null");
        }

        // Reads in 1024-byte chunks; a 2500-byte body takes three reads of 1024, 1024 and 452
        // before read returns -1.
        byte[] readData = new byte[1024];
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            int read;
            while ((read = stream.read(readData)) != -1) {
                bos.write(readData, 0, read);
            }
            return bos.toString(charset);
        } finally {
            // Runs on success and on failure, so the response stream is always closed here, and
            // the caller must not use it again.
            CloseUtils.closeQuietly(stream);
            CloseUtils.closeQuietly(bos);
        }
    }

    @Override
    public String toString() {
        // Falls back to the status code while no body has been read.
        return body == null ? super.toString() : body;
    }
}
