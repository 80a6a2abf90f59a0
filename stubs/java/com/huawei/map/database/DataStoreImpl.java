// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): the renderer's key/value
// store, kept in memory by policy.
package com.huawei.map.database;

import com.huawei.map.utils.MapImpl;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps values in memory, one insertion-ordered map per policy and sub-policy pair, made on first
 * use, so reads and counts of unknown policies add empty maps. A null policy means the default
 * one. Inserts always return 0. Single-key query and delete use only the default policy. close
 * does nothing.
 */
public class DataStoreImpl implements MapImpl.DataStore {
    private static final String DEFAULT_POLICY = "";

    private final Map<String, Map<String, Object>> policies = new HashMap<>();

    private Map<String, Object> policy(String policy, String subPolicy) {
        String name = (policy == null ? DEFAULT_POLICY : policy) + (subPolicy == null ? "" : "/" + subPolicy);
        return policies.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    @Override
    public synchronized int insert(String key, String value) {
        return insert(key, DEFAULT_POLICY, value);
    }

    @Override
    public synchronized int insert(String key, String policy, String value) {
        policy(policy, null).put(key, value);
        return 0;
    }

    @Override
    public synchronized int insert(String key, String policy, String subPolicy, String value) {
        policy(policy, subPolicy).put(key, value);
        return 0;
    }

    @Override
    public synchronized int insert(String key, String policy, String subPolicy, byte[] value) {
        policy(policy, subPolicy).put(key, value);
        return 0;
    }

    @Override
    public synchronized int count(String policy) {
        return policy(policy, null).size();
    }

    @Override
    public synchronized String query(String key) {
        Object value = policy(DEFAULT_POLICY, null).get(key);
        return value instanceof String ? (String) value : null;
    }

    @Override
    public synchronized boolean query(String key, String policy, MapImpl.DataStoreCallback callback) {
        return query(key, policy, null, callback);
    }

    @Override
    public synchronized boolean query(String key, String policy, String subPolicy,
        MapImpl.DataStoreCallback callback) {
        Object value = policy(policy, subPolicy).get(key);
        if (value == null || callback == null) {
            return false;
        }
        callback.onStart();
        if (value instanceof byte[]) {
            callback.onBytes((byte[]) value);
        } else {
            callback.onData(key, (String) value);
        }
        return true;
    }

    @Override
    public synchronized boolean query(String policy, MapImpl.DataStoreResultListener listener) {
        if (listener == null) {
            return false;
        }
        for (Map.Entry<String, Object> entry : policy(policy, null).entrySet()) {
            if (entry.getValue() instanceof String) {
                listener.onResult(entry.getKey(), (String) entry.getValue());
            }
        }
        return true;
    }

    @Override
    public synchronized int delete(String key) {
        return policy(DEFAULT_POLICY, null).remove(key) == null ? -1 : 0;
    }

    @Override
    public synchronized boolean delete(String key, String policy, String subPolicy) {
        return policy(policy, subPolicy).remove(key) != null;
    }

    @Override
    public synchronized boolean delete(String key, String policy, String subPolicy,
        MapImpl.DataStoreCallback callback) {
        return delete(key, policy, subPolicy);
    }

    @Override
    public synchronized void clear() {
        policies.clear();
    }

    @Override
    public synchronized void close(String policy) {
    }
}
