/*
 * Keeps one Storable value in memory, backed by a StoreManager for persistence and a CachePolicy
 * for extra validity and refresh rules. The constructor works out the value's class for log text,
 * then restores any persisted entry through loadFromStore. Reads check isDataValid, which combines
 * the policy with the value's age, and on failure fall back to loadWithoutCache. That method runs
 * the subclass loadData on the executor and shares one pending Promise among overlapping callers.
 * updateCache then stamps time and version, updates the policy and persists the entry. The
 * cacheData monitor guards the value fields; loadLock guards loading and pendingLoad.
 */
package com.huawei.skytone.framework.cache;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.persistance.Storable;
import com.huawei.skytone.framework.utils.DateUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Callable;

public abstract class Cache<T extends Storable> {
    public final CacheData<T> cacheData;
    public Class<T> clazz;
    public final ThreadExecutor executor;
    /**
     * True while a submitted load is running; read and written under loadLock together with
     * pendingLoad.
     */
    public volatile boolean loading;
    public final Object loadLock;
    public Promise<T> pendingLoad;
    public final CachePolicy policy;
    public final StoreManager storeManager;
    /**
     * Stamped on every freshly loaded value; a persisted entry with a lower version is discarded
     * on restore.
     */
    public final long version;

    public Cache(@NonNull ThreadExecutor executor, long validInterval, long refreshInterval) {
        this(executor, validInterval, refreshInterval, new EmptyCachePolicy());
    }

    public Cache(@NonNull ThreadExecutor executor, long validInterval, long refreshInterval, CachePolicy policy) {
        // This form uses no persistence (EmptyManager) and version 0.
        this(executor, validInterval, refreshInterval, 0, new EmptyManager(), policy);
    }

    public Cache(@NonNull ThreadExecutor executor, long validInterval, long refreshInterval, long version, StoreManager storeManager, CachePolicy policy) {
        this.loading = false;
        this.loadLock = new Object();
        this.pendingLoad = null;
        this.clazz = null;
        // Reads the type argument from the runtime class's direct superclass, e.g. class UserCache
        // extends Cache<User> gives User. If the superclass is not parameterized, clazz stays null
        // and getTypeName reports "NA".
        Type genericType = getClass().getGenericSuperclass();
        if (genericType != null && (genericType instanceof ParameterizedType)) {
            Type[] typeArguments = ((ParameterizedType) genericType).getActualTypeArguments();
            if (typeArguments.length > 0) {
                this.clazz = (Class) typeArguments[0];
            } else {
                this.clazz = (Class) genericType;
            }
        }
        this.version = version;
        this.storeManager = storeManager;
        this.cacheData = new CacheData<>(validInterval);
        this.executor = executor;
        this.policy = policy == null ? new EmptyCachePolicy() : policy;
        // createStorable is called from here, before subclass constructors have run, so a subclass
        // must not rely on its own fields there.
        loadFromStore(refreshInterval, version, this.policy);
    }

    /**
     * No lock and no validity check: may return a stale or expired value, or null.
     */
    public T peek() {
        return CacheData.getValue(this.cacheData);
    }

    public T getSync() {
        Logger.info("CacheT", "get() | " + getTypeName());
        synchronized (this.cacheData) {
            // isDataValid locks the same monitor again; Java monitors are reentrant, so this does
            // not deadlock.
            if (isDataValid()) {
                return CacheData.getValue(this.cacheData);
            }
        }
        Logger.info("CacheT", "cached data invalid | " + getTypeName());
        Promise.Result<T> result = loadWithoutCache().getResult();
        // Only a result with code 0 counts as success; a null result or any other code gives null.
        if (result != null && result.getCode() == 0) {
            return result.getValue();
        }
        return null;
    }

    public Promise<T> getAsync() {
        Logger.info("CacheT", "getAsync() | " + getTypeName());
        synchronized (this.cacheData) {
            if (isDataValid()) {
                return Promise.of(CacheData.getValue(this.cacheData));
            }
        }
        Logger.info("CacheT", "cached data invalid | " + getTypeName());
        return loadWithoutCache();
    }

    public T getIfValid() {
        synchronized (this.cacheData) {
            if (isDataValid()) {
                return CacheData.getValue(this.cacheData);
            }
            return null;
        }
    }

    /**
     * Unlike getIfValid it ignores expiry, and unlike peek it reads under the cacheData lock.
     */
    public T getCachedData() {
        T value;
        synchronized (this.cacheData) {
            value = CacheData.getValue(this.cacheData);
        }
        return value;
    }

    public final String getTypeName() {
        Class cls = this.clazz;
        return cls != null ? cls.getSimpleName() : "NA";
    }

    public abstract T createStorable();

    @WorkerThread
    public abstract T loadData();

    public Promise<T> loadWithoutCache() {
        Logger.debugObject("CacheT", "getWithoutCache | " + getTypeName());
        synchronized (this.loadLock) {
            // While a load is in flight, later callers get the same Promise instead of starting
            // another load. Once it finishes, loading is false and the next call submits a new
            // one.
            if (this.loading && this.pendingLoad != null) {
                Logger.info("CacheT", "getWithoutCache not executed, for there is a executing task | " + getTypeName());
            } else {
                this.loading = true;
                this.pendingLoad = Promise.submit(new Callable<T>() {
                    public T call() throws Exception {
                        T storable = null;
                        try {
                            T loadData = Cache.this.loadData();
                            storable = loadData;
                            // The cache is updated before the value is returned, so callers
                            // chaining on the Promise see the cache already filled.
                            Cache.this.updateCache(loadData);
                            return storable;
                        } finally {
                            synchronized (Cache.this.loadLock) {
                                Cache.this.loading = false;
                            }
                        }
                    }
                }, this.executor);
            }
            return this.pendingLoad;
        }
    }

    public void invalidate() {
        Logger.info("CacheT", "invalidate() | " + getTypeName());
        synchronized (this.cacheData) {
            // Clears the memory copy, the persisted entry and the policy state together under one
            // lock. refreshInterval and validInterval are kept.
            this.cacheData.clear();
            this.storeManager.clear();
            this.policy.reset();
        }
    }

    public boolean isDataValid() {
        Logger.info("CacheT", "isValid() | " + getTypeName());
        synchronized (this.cacheData) {
            if (this.policy != null) {
                if (!this.policy.isValid()) {
                    Logger.info("CacheT", "isValid() [policy invalid]| " + getTypeName());
                    return false;
                }
            }
            // Worked example: validInterval 60000, lastUpdate 1000, now 50000 gives an age of
            // 49000, which is within the interval, so the value is valid. A negative validInterval
            // means a present value never expires.
            return this.cacheData.isWithinValidInterval();
        }
    }

    public final void loadFromStore(long refreshInterval, long version, CachePolicy policy) {
        Logger.info("CacheT", "load | " + getTypeName());
        synchronized (this.cacheData) {
            // Set first so the configured interval applies even when nothing is stored.
            CacheData.setRefreshInterval(this.cacheData, refreshInterval);
            CacheArg arg = this.storeManager.get();
            if (arg == null) {
                return;
            }
            CacheData.setVersion(this.cacheData, arg.getVersion());
            CacheData.setLastUpdate(this.cacheData, arg.getLastUpdate());
            // A positive stored interval wins; a stored 0 or negative value falls back to the
            // constructor's interval.
            CacheData.setRefreshInterval(this.cacheData, arg.getRefreshInterval() > 0 ? arg.getRefreshInterval() : refreshInterval);
            String data = arg.getData();
            // Version and lastUpdate are already copied here even when no data follows.
            if (data == null) {
                return;
            }
            // Example: constructed with version 3 while the stored entry has version 2; the entry
            // is cleared and the next read reloads. A stored version equal to or above the
            // configured one is kept.
            if (version > CacheData.getVersion(this.cacheData)) {
                Logger.info("CacheT", "load | " + getTypeName() + " data upgrade, new version:" + version + " old version:" + CacheData.getVersion(this.cacheData));
                this.cacheData.clear();
                return;
            }
            try {
                T result = createStorable();
                if (result == null) {
                    Logger.error("CacheT", "Create CacheData Storable failed!");
                    return;
                }
                // The policy state is restored only after the value restores without error. A
                // ClassCastException leaves the value unset and the policy unrestored.
                CacheData.setValue(this.cacheData, (T) result.restore(data));
                policy.restore(arg.getPolicy());
                Logger.info("CacheT", "load " + CacheData.getLastUpdate(this.cacheData));
            } catch (ClassCastException e) {
                Logger.error("CacheT", "Cast exception: " + e.getMessage() + " | " + getTypeName());
            }
        }
    }

    public boolean isRefreshNeeded() {
        Logger.info("CacheT", "needRefresh() | " + getTypeName());
        synchronized (this.cacheData) {
            if (!this.policy.needRefresh()) {
                return false;
            }
            // A negative refresh interval turns refreshing off entirely.
            if (CacheData.getRefreshInterval(this.cacheData) < 0) {
                return false;
            }
            // Example: refreshInterval 3600000 with lastUpdate still 0 (never loaded) makes the
            // age far larger than the interval, so a refresh is needed.
            if (now() - CacheData.getLastUpdate(this.cacheData) > CacheData.getRefreshInterval(this.cacheData)) {
                Logger.info("CacheT", "refresh is needed | " + getTypeName());
                return true;
            }
            return false;
        }
    }

    public void refresh() {
        Logger.debugObject("CacheT", "update " + getTypeName());
        // The returned Promise is ignored; refresh only starts a load, or joins one already
        // running.
        if (!isDataValid() || isRefreshNeeded()) {
            Logger.info("CacheT", "update: cached data invalid | " + getTypeName());
            loadWithoutCache();
        }
    }

    @WorkerThread
    public void updateCache(T data) {
        Logger.info("CacheT", "updateCache, data is empty? | " + (data == null) + " | " + getTypeName());
        synchronized (this.cacheData) {
            // A null load result leaves the previous value and its timestamp untouched.
            if (data != null) {
                CacheData.setLastUpdate(this.cacheData, now());
                CacheData.setValue(this.cacheData, data);
                // Stamps the configured version, so a later loadFromStore with the same version
                // keeps this entry.
                CacheData.setVersion(this.cacheData, this.version);
                this.policy.update();
                // Persists while still holding the cacheData lock, so the stored copy matches the
                // memory state.
                this.storeManager.store(CacheArg.fromCacheData(this.cacheData, this.policy));
            }
        }
    }

    public static long now() {
        return DateUtils.currentTimeMillis();
    }

    public interface StoreManager {
        void clear();

        CacheArg get();

        void store(@NonNull CacheArg cacheArg);
    }

    /**
     * get returns null, so loadFromStore only sets the refresh interval and restores nothing.
     */
    public static class EmptyManager implements StoreManager {
        private EmptyManager() {
        }

        public CacheArg get() {
            return null;
        }

        @Override
        public void store(@NonNull CacheArg arg) {
        }

        public void clear() {
        }
    }

    /**
     * Flat, persistable form of a cache entry: serialized value and policy plus the timing and
     * version numbers.
     */
    public static class CacheArg {
        public String data;
        public long lastUpdate = 0;
        public String policy;
        public long refreshInterval;
        public long version;

        public long getLastUpdate() {
            return this.lastUpdate;
        }

        public long getRefreshInterval() {
            return this.refreshInterval;
        }

        public String getData() {
            return this.data;
        }

        public long getVersion() {
            return this.version;
        }

        public String getPolicy() {
            return this.policy;
        }

        public CacheArg setLastUpdate(long lastUpdate) {
            this.lastUpdate = lastUpdate;
            return this;
        }

        public CacheArg setRefreshInterval(long refreshInterval) {
            this.refreshInterval = refreshInterval;
            return this;
        }

        public CacheArg setData(String data) {
            this.data = data;
            return this;
        }

        public CacheArg setVersion(long version) {
            this.version = version;
            return this;
        }

        public CacheArg setPolicy(String policy) {
            this.policy = policy;
            return this;
        }

        public static <T extends Storable> CacheArg fromCacheData(CacheData<T> value, CachePolicy policy) {
            CachePolicy cachePolicy;
            CacheArg arg = new CacheArg();
            // With no value, the returned arg keeps its defaults: null data and policy, zero
            // numbers.
            if (value == null || CacheData.getValue(value) == null) {
                Logger.warn("CacheT", "cacheData or data is null.");
            } else {
                arg.data = CacheData.getValue(value).store();
                arg.lastUpdate = CacheData.getLastUpdate(value);
                arg.refreshInterval = CacheData.getRefreshInterval(value);
                arg.version = CacheData.getVersion(value);
                if (policy == null) {
                    cachePolicy = new EmptyCachePolicy();
                } else {
                    cachePolicy = policy;
                }
                // A null policy is stored through an EmptyCachePolicy, whose store() gives null.
                arg.policy = cachePolicy.store();
            }
            return arg;
        }
    }

    /**
     * Value plus its bookkeeping. The static accessors take the instance explicitly, and Cache
     * calls them under its cacheData lock.
     */
    public static class CacheData<U> {
        public U value;
        public long lastUpdate = 0;
        public long refreshInterval;
        public final long validInterval;
        public long version;

        public CacheData(long validInterval) {
            this.validInterval = validInterval;
        }

        /**
         * refreshInterval and validInterval survive clear; only value, lastUpdate and version
         * reset.
         */
        public void clear() {
            this.value = null;
            this.lastUpdate = 0;
            this.version = 0;
        }

        public boolean isWithinValidInterval() {
            if (this.value == null) {
                return false;
            }
            long now = Cache.currentTime();
            if (this.validInterval < 0 || now - this.lastUpdate <= this.validInterval) {
                return true;
            }
            Logger.info("CacheT", "invalid validInterval");
            return false;
        }

        public static <U> U getValue(CacheData<U> data) {
            return data.value;
        }

        public static <U> U setValue(CacheData<U> data, U value) {
            data.value = value;
            return value;
        }

        public static <U> long getLastUpdate(CacheData<U> data) {
            return data.lastUpdate;
        }

        public static <U> long setLastUpdate(CacheData<U> data, long lastUpdate) {
            data.lastUpdate = lastUpdate;
            return lastUpdate;
        }

        public static <U> long getRefreshInterval(CacheData<U> data) {
            return data.refreshInterval;
        }

        public static <U> long setRefreshInterval(CacheData<U> data, long refreshInterval) {
            data.refreshInterval = refreshInterval;
            return refreshInterval;
        }

        public static <U> long getVersion(CacheData<U> data) {
            return data.version;
        }

        public static <U> long setVersion(CacheData<U> data, long version) {
            data.version = version;
            return version;
        }
    }

    /**
     * Always valid and always due for refresh, so the age checks alone decide; it keeps no state
     * to store.
     */
    public static class EmptyCachePolicy implements CachePolicy {
        private EmptyCachePolicy() {
        }

        public void update() {
        }

        public boolean isValid() {
            return true;
        }

        public boolean needRefresh() {
            return true;
        }

        public void reset() {
        }

        public String store() {
            return null;
        }

        public void restore(String data) {
        }
    }

    public static long currentTime() {
        return now();
    }
}
