/*
 * Encodes the string once at construction and then serves that fixed byte array for both the
 * length and the writing.
 */
package com.huawei.hvi.ability.component.http.transport.entity;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.UnsupportedCharsetException;

/**
 * 字符串实体
 *
 */
public class StringEntity extends BaseEntity {
    public final String content;
    public final byte[] bytes;

    public StringEntity(String content, String charsetName) {
        this.content = content;
        try {
            // Null content throws NullPointerException, and an unknown charset name is rethrown as
            // UnsupportedCharsetException.
            bytes = content.getBytes(charsetName);
        } catch (UnsupportedEncodingException ex) {
            throw new UnsupportedCharsetException(charsetName);
        }
        // Runs after bytes is set, so an override sees a fully encoded entity.
        setCharset(charsetName);
    }

    @Override
    public long getContentLength() {
        // This is a byte count, not a character count: "é" in UTF-8 gives 2.
        return bytes.length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        if (out == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        }
        // The whole array is written, then flushed, in one call.
        out.write(bytes);
        out.flush();
    }

    @Override
    public String toString() {
        return content;
    }
}
