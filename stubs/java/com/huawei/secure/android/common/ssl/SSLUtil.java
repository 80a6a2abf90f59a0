// Stand-in for the Huawei secure SDK's TLS helper (com.huawei.secure.android.common.ssl.SSLUtil).
// setSSLContext hands on to the JDK: a fresh, uninitialised TLS context.
package com.huawei.secure.android.common.ssl;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

public final class SSLUtil {
    private SSLUtil() {
    }

    public static SSLContext setSSLContext() throws NoSuchAlgorithmException {
        return SSLContext.getInstance("TLS");
    }
}
