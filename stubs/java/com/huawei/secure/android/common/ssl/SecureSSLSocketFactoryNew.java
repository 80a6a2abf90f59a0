// Stand-in for the secure-android TLS socket factory (com.huawei.secure.android.common.ssl
// .SecureSSLSocketFactoryNew): TLS sockets from the platform's default context, which checks
// servers against the system trust store.
package com.huawei.secure.android.common.ssl;

import android.content.Context;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class SecureSSLSocketFactoryNew extends DelegatingSSLSocketFactory {
    private static volatile SecureSSLSocketFactoryNew instance;

    private SecureSSLSocketFactoryNew(SSLSocketFactory delegate) {
        super(delegate);
    }

    public static SecureSSLSocketFactoryNew getInstance(Context context)
        throws NoSuchAlgorithmException, KeyManagementException {
        if (instance == null) {
            synchronized (SecureSSLSocketFactoryNew.class) {
                if (instance == null) {
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, null, null);
                    instance = new SecureSSLSocketFactoryNew(sslContext.getSocketFactory());
                }
            }
        }
        return instance;
    }
}
