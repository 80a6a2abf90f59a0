/*
 * Builds a per-instance worker pool and URL resolver, and on construction loads a cache
 * implementation from the dynamic module "wiseplayercore" into a static field shared by all
 * instances. PlayUrlTask reads the context, the resolver and that static cache through the static
 * accessors. If the module yields no loader, the shared cache keeps its earlier value, which is
 * null at first.
 */
package com.huawei.wisevideo;

import android.content.Context;

import com.huawei.android.feature.module.DynamicModule;
import com.huawei.wiseplayerimp.ICache;
import com.huawei.wiseplayerimp.IGetCache;
import com.huawei.wisevideo.util.common.PlayerConfig;
import com.huawei.wisevideo.util.common.ThreadConfig;
import com.huawei.wisevideo.util.common.UrlResolver;
import com.huawei.wisevideo.util.log.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WisePlayerCache {

    private static final String TAG = "WisePlayerCache";

    public IGetCache cacheLoader;

    public ExecutorService executor;

    public UrlResolver urlFetcher;

    public Context context;

    /**
     * Static, so the last instance whose preload succeeds replaces it for every user, earlier
     * instances included.
     */
    public static ICache sharedCache;

    public WisePlayerCache(Context mContext) {
        // The pool size comes from ThreadConfig.
        executor = Executors.newFixedThreadPool(ThreadConfig.getThreadCount());
        urlFetcher = new UrlResolver();
        this.context = mContext;
        initPreloader(context);
        Logger.debug(TAG, "default constructor");
    }

    public final void initPreloader(Context context) {
        DynamicModule moduleSDK = new DynamicModule("wiseplayercore");
        // The loader is created by class name only when the core version code is 0 or more.
        if (PlayerConfig.getCoreVersionCode() >= 0) {
            cacheLoader = (IGetCache) moduleSDK.createInstance("com.huawei.preload.IGetCacheImp", null);
            if (cacheLoader != null) {
                sharedCache = (ICache) cacheLoader.getCache(context);
            }
        }
        Logger.debug(TAG, "preLoader:" + sharedCache);
    }

    /**
     * Returns the same static value as getSharedCache.
     */
    public static ICache getCacheInstance() {
        return sharedCache;
    }

    public static ICache getSharedCache() {
        return sharedCache;
    }

    public static Context getContext(WisePlayerCache mContext) {
        return mContext.context;
    }

    public static UrlResolver getUrlFetcher(WisePlayerCache mWisePlayerCache) {
        return mWisePlayerCache.urlFetcher;
    }
}
