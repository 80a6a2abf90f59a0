// Stand-in for the Huawei secure SDK's TLS socket factory over the system CAs
// (com.huawei.secure.android.common.ssl.SSFCompatiableSystemCA): hands on to the JDK's default
// TLS socket factory, which trusts the system store.
package com.huawei.secure.android.common.ssl;

import android.content.Context;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class SSFCompatiableSystemCA extends DelegatingSSLSocketFactory {
    private SSFCompatiableSystemCA(SSLSocketFactory delegate) {
        super(delegate);
    }

    /**
     * Null when the platform has no default TLS context.
     */
    public static SSFCompatiableSystemCA getInstance(Context context) {
        try {
            return new SSFCompatiableSystemCA(SSLContext.getDefault().getSocketFactory());
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
