/*
 * Static helpers that close a Cursor or any Closeable, or disconnect an HttpURLConnection. Each
 * returns without action on null and logs exceptions instead of throwing, so they can be called
 * from finally blocks.
 */
package com.huawei.hvi.ability.util;

import android.database.Cursor;

import com.huawei.hvi.ability.component.log.Logger;

import java.io.Closeable;
import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * 用于关闭流
 *
 */
public final class CloseUtils {
    /**
     * 关闭Cursor
     *
     * @param cursor 流
     *
     */
    public static void closeCursor(Cursor cursor) {
        // A null cursor is logged at info level, while the other helpers return silently on null.
        if (cursor == null) {
            Logger.logInfo("CloseUtils", "cursor is empty");
            return;
        }

        try {
            // Any exception from close is caught and logged, so the caller continues.
            cursor.close();
        } catch (Exception exp) {
            Logger.logException("CloseUtils", "close cursor has exception:", exp);
        }
    }

    /**
     * 关闭任何实现Closeable接口类
     *
     * @param closeObj Closeable接口对象
     */
    public static void closeQuietly(Closeable closeObj) {
        if (null == closeObj) {
            return;
        }
        try {
            closeObj.close();
        } catch (IOException io) {
            // IOException and every other exception are logged the same way; none reach the
            // caller.
            Logger.logInfo("CloseUtils", io);
        } catch (Exception exp) {
            Logger.logInfo("CloseUtils", exp);
        }
    }

    /**
     * 关闭http uc包的HttpURLConnection接口
     *
     * @param urlc HttpURLConnection接口对象
     */
    public static void disconnect(HttpURLConnection urlc) {
        if (null == urlc) {
            return;
        }

        try {
            // Failures while disconnecting are logged at info level and swallowed.
            urlc.disconnect();
        } catch (Exception exp) {
            Logger.logInfo("CloseUtils", exp);
        }
    }
}
