package com.huawei.maps.app.common.remoteconfig;

import com.huawei.maps.app.common.utils.LogM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Records the value types of configuration keys read through persistence.
 *
 */
public class AgcPersistenceUtil {
    private static final String TAG = "AgcPersistenceUtil";
    public static volatile AgcPersistenceUtil instance;
    public List<String> loggedKeys;
    /**
     * Static and shared by every instance, while loggedKeys belongs to one instance.
     */
    public static Map<String,Integer> valueTypeMap = new ConcurrentHashMap<>();
    /**
     * Constructs an instance of {@code AgcPersistenceUtil}.
     */
    public AgcPersistenceUtil() {
        super();
        loggedKeys = Collections.synchronizedList(new ArrayList<>());
    }
    /**
     * Returns an instance of {@code AgcPersistenceUtil}.
     *
     * @return AgcPersistenceUtil
     */
    public static AgcPersistenceUtil getInstance() {
        LogM.logDebug(TAG, "getInstance");
        // Double-checked locking; instance must stay volatile so no thread sees a half-built
        // object.
        if (instance == null) {
            synchronized (AgcPersistenceUtil.class) {
                if (instance == null) {
                    instance = new AgcPersistenceUtil();
                }
            }
        }
        return instance;
    }
    /**
     * Records the value type of a key, only the first time the key is seen.
     *
     * @param key the value key
     * @param valueType MapRemoteConfig.ValueType
     */
    public void recordValueType(String key, @MapRemoteConfig.ValueType.ValueTypeDef int valueType) {
        // The first type recorded for a key wins; later calls with another type change nothing and
        // add no duplicate to loggedKeys.
        if (valueTypeMap.putIfAbsent(key, valueType) != null) {
            return;
        }
        loggedKeys.add(key);
    }
}
