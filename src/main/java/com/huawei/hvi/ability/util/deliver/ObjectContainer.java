package com.huawei.hvi.ability.util.deliver;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.ViewModel;

import com.huawei.hvi.ability.component.http.cache.CacheLoader;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.GsonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 传递大容量bean
 *
 */
public class ObjectContainer {
    private static final String TAG = "ObjectContainer";
    private static final AtomicLong NEXT_ID = new AtomicLong(1);
    private static final ConcurrentHashMap<Long, ViewModelData> MEMORY_MAP = new ConcurrentHashMap<>();
    // The set of keys that are possibly stored in disk
    public static final Set<Long> SAVED_KEYS = new HashSet<>();

    /**
     * 同步获取数值
     *
     * @param key   key
     * @param clazz 类
     * @param <T>   泛型
     * @return 返回值
     */
    @Nullable
    public static <T> T getObject(long key, Class<T> clazz) {
        // This performs a disk read, so callers run it from worker tasks such as ObjectContainer$1
        // rather than on the main thread.
        return getFromFile(key, clazz);
    }

    /**
     * get savedkeys
     *
     * @return set
     */
    public static Set getSavedKeys() {
        // Returns the live set, not a copy. ObjectContainer$3 adds keys to it directly through
        // this call.
        return SAVED_KEYS;
    }

    /**
     * 获取缓存key的值
     *
     * @param key key
     * @return 返回值
     */
    public static String getCacheKey(long key) {
        return buildCacheKey(key);
    }

    /**
     * 获取缓存key的值
     *
     * @param key key
     * @return 返回值
     */
    public static String buildCacheKey(long key) {
        // The cache name is TAG followed by the decimal key, so key 42 gives "ObjectContainer42".
        // The writer in ObjectContainer$3 builds its file name the same way, and both sides must
        // agree.
        return TAG + key;
    }

    /**
     * 从磁盘读取的方法
     *
     * @param key   key值
     * @param clazz 类
     * @param <T>   泛型
     * @return 返回值
     */
    @Nullable
    public static <T> T getFromFile(long key, Class<T> clazz) {
        Logger.logDebug(TAG, "getFromFile: " + key);
        try {
            // A missing entry and an IOException both end in a null return, so callers cannot tell
            // absence from failure.
            final String json = CacheLoader.readCache(buildCacheKey(key), true);
            if (json != null) {
                return GsonUtils.fromJson(json, clazz);
            }
        } catch (IOException e) {
            Logger.logException(TAG, "getFromFile failed", e);
        }
        return null;
    }


    /**
     * LoadListener
     *
     * @param <T> T
     */
    public interface LoadListener<T> {
        /**
         * Do something after loaded.
         *
         * @param object object loaded
         */
        @WorkerThread
        void onLoaded(@Nullable T object);
    }

    public static final class ViewModelData {
    }

    /**
     * ViewModel内的数据缓存
     */
    public static class RecyclerViewModel extends ViewModel {
        private final HashMap<Long, ViewModelData> vmMap = new HashMap<>();

        @MainThread
        public ViewModelData get(long key) {
            ViewModelData data = vmMap.get(key);
            Logger.logDebug(TAG, "get from vmMap: " + (data != null));
            return data;
        }

        @MainThread
        public void push(long key, ViewModelData data) {
            vmMap.put(key, data);
        }

        @Override
        public void onCleared() {
            // Entries are dropped when the ViewModel is cleared, so nothing cached here outlives
            // its owner's scope.
            vmMap.clear();
        }
    }
}
