/*
 * Closes streams, cursors and databases without letting a failure escape. Null is ignored, and a
 * failed close is only logged, at error level by close and at debug level by closeQuietly; the
 * cursor and database helpers go through close.
 */
package com.huawei.skytone.framework.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.skytone.framework.log.Logger;

import java.io.Closeable;

/**
 * 关闭流、游标、数据库
 */
public final class CloseUtils {
    private static final String TAG = "CloseUtils";

    private CloseUtils() {
    }

    /**
     * 关闭，异常记录日志
     *
     * @param closeable 可关闭对象，null 忽略
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            Logger.error(TAG, "close failed: " + e.getMessage());
        }
    }

    /**
     * 关闭，异常忽略
     *
     * @param closeable 可关闭对象，null 忽略
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            Logger.debug(TAG, "closeQuietly: " + e.getMessage());
        }
    }

    /**
     * 关闭游标
     *
     * @param cursor 游标，null 忽略
     */
    public static void closeCursor(Cursor cursor) {
        // A Cursor is a Closeable, so this resolves to close(Closeable) and a failure is logged at
        // error level.
        close(cursor);
    }

    /**
     * 关闭数据库
     *
     * @param database 数据库，null 忽略
     */
    public static void closeDatabase(SQLiteDatabase database) {
        // SQLiteDatabase is also Closeable, so it is closed and logged the same way as a cursor.
        close(database);
    }
}
