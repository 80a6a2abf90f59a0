/*
 * Cache whose entry persists in a BaseSpManager opened under the given name. SpStoreManager writes
 * the five CacheArg fields under fixed keys and reads them back with defaults. Constructors
 * without a version pass 0. The shortest form passes a null policy, which Cache replaces with an
 * EmptyCachePolicy.
 */
package com.huawei.skytone.framework.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.persistance.BaseSpManager;
import com.huawei.skytone.framework.persistance.Storable;

public abstract class SpCache<T extends Storable> extends Cache<T> {
    public SpCache(@NonNull Context ctx, @NonNull ThreadExecutor executor, String spName, long validInterval, long refreshInterval) {
        this(ctx, executor, spName, validInterval, refreshInterval, 0, null);
    }

    public SpCache(@NonNull Context ctx, @NonNull ThreadExecutor executor, String spName, long validInterval, long refreshInterval, CachePolicy policy) {
        this(ctx, executor, spName, validInterval, refreshInterval, 0, policy);
    }

    public SpCache(@NonNull Context ctx, @NonNull ThreadExecutor executor, String spName, long validInterval, long refreshInterval, long version, CachePolicy policy) {
        super(executor, validInterval, refreshInterval, version, new SpStoreManager(ctx, spName), policy);
    }

    public static class SpStoreManager implements StoreManager {
        public final BaseSpManager spManager;

        @Override
        public void store(CacheArg cacheArg) {
            // Keys must match those read in get(); renaming one would leave already-persisted
            // entries unreadable.
            this.spManager.putLong("lastUpdate", cacheArg.getLastUpdate());
            this.spManager.putString("data", cacheArg.getData());
            this.spManager.putLong("version", cacheArg.getVersion());
            this.spManager.putLong("refreshInterval", cacheArg.getRefreshInterval());
            this.spManager.putString("policy", cacheArg.getPolicy());
        }

        public CacheArg get() {
            // A non-null CacheArg is returned even for an empty store, so Cache.loadFromStore gets
            // past its null check. On an empty store the null data default then stops the restore,
            // after lastUpdate and version 0 are copied.
            CacheArg arg = new CacheArg();
            arg.setData(this.spManager.getString("data", null));
            arg.setLastUpdate(this.spManager.getLong("lastUpdate", 0L));
            arg.setRefreshInterval(this.spManager.getLong("refreshInterval", 0L));
            arg.setVersion(this.spManager.getLong("version", 0L));
            arg.setPolicy(this.spManager.getString("policy", null));
            return arg;
        }

        public void clear() {
            this.spManager.clear();
        }

        /**
         * Private, so it is built only through SpCache's constructors.
         */
        private SpStoreManager(@NonNull Context context, @NonNull String name) {
            this.spManager = new BaseSpManager(context, name);
        }
    }
}
