package com.huawei.hvi.ability.component.store.mem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory key/value store, grouped by store name. It lives for the process only.
 */
public final class MemStore {
    private static final MemStore INSTANCE = new MemStore();

    private final Map<String, Map<String, Object>> stores = new ConcurrentHashMap<>();

    private MemStore() {
    }

    public static MemStore getInstance() {
        return INSTANCE;
    }

    /**
     * True when any store holds the key.
     */
    public boolean containsKey(String key) {
        if (key == null) {
            return false;
        }
        for (Map<String, Object> store : stores.values()) {
            if (store.containsKey(key)) {
                return true;
            }
        }
        return false;
    }

    public boolean containsEntry(String name, String key) {
        if (name == null || key == null) {
            return false;
        }
        Map<String, Object> store = stores.get(name);
        return store != null && store.containsKey(key);
    }

    private Object get(String name, String key) {
        if (name == null || key == null) {
            return null;
        }
        Map<String, Object> store = stores.get(name);
        return store == null ? null : store.get(key);
    }

    /**
     * The stored Integer, or 0 when absent or of another type.
     */
    public int getInt(String name, String key) {
        Object value = get(name, key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    /**
     * The stored String, or null when absent or of another type.
     */
    public String getString(String name, String key) {
        Object value = get(name, key);
        return value instanceof String ? (String) value : null;
    }

    /**
     * Stores the value; a null value removes the entry.
     */
    public void put(String name, String key, Object value) {
        if (name == null || key == null) {
            return;
        }
        Map<String, Object> store = stores.get(name);
        if (store == null) {
            store = stores.computeIfAbsent(name, k -> new ConcurrentHashMap<>());
        }
        if (value == null) {
            store.remove(key);
        } else {
            store.put(key, value);
        }
    }
}
