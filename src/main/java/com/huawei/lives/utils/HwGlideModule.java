/*
 * Configures the app's Glide instance with a 120 MiB in-memory LRU cache, a 100 MiB disk cache in
 * a "Glide" folder, and OkHttp-based loading of GlideUrl. applyOptions places the disk cache via
 * getGlideCacheDir. registerComponents swaps in the client from createSafeOkHttpClient, which sets
 * TLS trust to a GlideX509TrustManager and hostname checks to a StrictHostnameVerifier. When
 * either step fails, that part stays as Glide's default.
 */
package com.huawei.lives.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.huawei.secure.android.common.ssl.SSLUtil;
import com.huawei.secure.android.common.ssl.hostname.StrictHostnameVerifier;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.secure.GlideX509TrustManager;
import com.huawei.skytone.framework.utils.ContextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import okhttp3.OkHttpClient;

@GlideModule
public class HwGlideModule extends AppGlideModule {
    private static final String TAG = "HwGlideModule";
    /**
     * Byte multiplier: 1024 * 1024 = 1,048,576, so the disk cache is 104,857,600 bytes and the
     * memory cache 125,829,120 bytes.
     */
    private static final long M = 1024 * 1024L;
    private static final long DISK_CACHE_SIZE = 100 * M;
    private static final String GLIDE_CACHE_PATH = "Glide";
    private static final long MEMORY_CACHE_SIZE = 120 * M;

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        super.applyOptions(context, builder);
        builder.setMemoryCache(new LruResourceCache(MEMORY_CACHE_SIZE));

        try {
            // getCanonicalPath can throw IOException; the catch only logs it, leaving Glide's
            // default disk cache in place.
            builder.setDiskCache(new DiskLruCacheFactory(getGlideCacheDir().getCanonicalPath(), DISK_CACHE_SIZE));
        } catch (IOException e) {
            Logger.error(TAG, "getCanonicalPath exception: ");
            Logger.debugObject(TAG, "getCanonicalPath exception: " + e.getMessage());
        }
    }

    @Override
    public void registerComponents(
            @NonNull Context context,
            @NonNull Glide glide,
            @NonNull Registry registry) {
        Logger.info(TAG, "registerComponents");

        OkHttpClient safeOkHttpClient = createSafeOkHttpClient();
        if (safeOkHttpClient != null) {
            // Only a non-null client replaces the GlideUrl-to-InputStream loader; on null, Glide's
            // existing loader for that pair stays registered.
            registry.replace(
                    GlideUrl.class,
                    InputStream.class,
                    new OkHttpUrlLoader.Factory(safeOkHttpClient));
        }
    }

    public final File getGlideCacheDir() {
        File cacheDir = null;
        // External app-specific storage is used only while media is mounted. getExternalFilesDir
        // can still return null, and either case falls back to the internal files directory below.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // /Android/data/包名/files/GLIDE_CACHE_PATH
            cacheDir = ContextUtils.getAppContext().getExternalFilesDir(GLIDE_CACHE_PATH);
        }

        if (cacheDir == null) {
            // 获取不到外部存储目录则存入应用内部存储
            // /data/data/包名/files/GLIDE_CACHE_PATH
            cacheDir = new File(ContextUtils.getAppContext().getFilesDir(), GLIDE_CACHE_PATH);
        }
        return cacheDir;
    }

    public final OkHttpClient createSafeOkHttpClient() {
        Logger.info(TAG, "getSafeOkHttpClient");
        try {
            Context context = ContextUtils.getAppContext();
            if (null == context) {
                Logger.warn(TAG, "getSafeOkHttpClient(), Context is null.");
                return null;
            }
            GlideX509TrustManager x509TrustManager = new GlideX509TrustManager(context);
            SSLContext sslContext = SSLUtil.setSSLContext();
            // SecureRandom.getInstanceStrong is available from Android O (API 26), so older
            // devices get a default SecureRandom instead.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                sslContext.init(null, new TrustManager[] {x509TrustManager}, SecureRandom.getInstanceStrong());
            } else {
                sslContext.init(null, new TrustManager[] {x509TrustManager}, new SecureRandom());
            }

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The same trust manager goes to both the SSL context and OkHttp's sslSocketFactory,
            // which OkHttp uses for certificate checks.
            builder.sslSocketFactory(sslContext.getSocketFactory(), x509TrustManager);
            builder.hostnameVerifier(new StrictHostnameVerifier());
            return builder.build();
        } catch (IOException | NoSuchAlgorithmException | CertificateException |
                 KeyStoreException | IllegalArgumentException | KeyManagementException e) {
            Logger.warn(TAG, "getSafeOkHttpClient(), catch e: ");
            Logger.debugObject(TAG, "getSafeOkHttpClient(), catch e: " + e.getMessage());
        } catch (Exception e) {
            Logger.warn(TAG, "getSafeOkHttpClient(), catch e: ");
            Logger.debugObject(TAG, "getSafeOkHttpClient(), catch e: " + e.getMessage());
        }
        return null;
    }
}
