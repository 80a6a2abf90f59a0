// Stand-in for the secure-android trust manager holder (com.huawei.secure.android.common.ssl
// .SecureX509SingleInstance): the platform's default X.509 trust manager (the system trust store).
package com.huawei.secure.android.common.ssl;

import android.content.Context;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The context is ignored. The default factory's first X509TrustManager is cached; if there is
 * none, KeyStoreException is thrown and the field stays null, so later calls retry.
 */
public final class SecureX509SingleInstance {
    private static volatile X509TrustManager instance;

    private SecureX509SingleInstance() {
    }

    public static X509TrustManager getInstance(Context context) throws NoSuchAlgorithmException, KeyStoreException {
        if (instance == null) {
            synchronized (SecureX509SingleInstance.class) {
                if (instance == null) {
                    TrustManagerFactory factory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    factory.init((KeyStore) null);
                    for (TrustManager manager : factory.getTrustManagers()) {
                        if (manager instanceof X509TrustManager) {
                            instance = (X509TrustManager) manager;
                            break;
                        }
                    }
                    if (instance == null) {
                        throw new KeyStoreException("no X509TrustManager");
                    }
                }
            }
        }
        return instance;
    }
}
