/*
 * Holds a Reader and closes it through AutoCloseable, so try-with-resources can release it. A null
 * reader is skipped, and an IOException on close is logged, not thrown.
 */
package com.huawei.hicloud.base.utils;

import com.huawei.hicloud.base.log.Logger;

import java.io.IOException;
import java.io.Reader;

public class SimpleSqlParser implements AutoCloseable {
    public Reader reader;

    public static class ParserException extends Exception {}

    @Override
    public void close() {
        if (reader == null) {
            return;
        }
        try {
            reader.close();
        } catch (IOException ioException) {
            Logger.error("SimpleSqlParser", "IOException while closing");
        }
    }
}
