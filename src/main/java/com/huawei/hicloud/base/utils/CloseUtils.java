package com.huawei.hicloud.base.utils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.log.Logger;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams and readers quietly: null is skipped and a failure to close is only logged.
 */
public final class CloseUtils {
    private static final String TAG = "CloseUtils";

    private CloseUtils() {
    }

    public static void close(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Logger.error(TAG, "close failed, IOException: " + e.getMessage());
        }
    }
}
