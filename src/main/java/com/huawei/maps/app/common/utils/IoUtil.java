/*
 * Closes a Closeable without throwing. Failures are logged under the caller's tag, and close is
 * only an alias.
 */
package com.huawei.maps.app.common.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams, bodies and responses, logging instead of throwing.
 */
public final class IoUtil {

    private IoUtil() {
    }

    public static void closeSafely(String tag, Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException | RuntimeException e) {
            LogM.logError(tag, "close failed: " + e.getClass().getSimpleName());
        }
    }

    public static void close(String tag, Closeable closeable) {
        closeSafely(tag, closeable);
    }
}
