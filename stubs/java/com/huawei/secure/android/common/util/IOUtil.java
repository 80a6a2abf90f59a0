// Stand-in for the Huawei secure SDK's stream helper (com.huawei.secure.android.common.util
// .IOUtil): closes quietly.
package com.huawei.secure.android.common.util;

import java.io.Closeable;
import java.io.IOException;

public final class IOUtil {
    private IOUtil() {
    }

    public static void closeSecure(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing more to do with a stream that will not close
        }
    }
}
