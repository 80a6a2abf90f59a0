package com.huawei.hvi.ability.component.store.mem;

/**
 * 内存model
 *
 */

public class MemStoreUtil {
    /**
     * containsKey
     *
     * @param key key
     * @return containsKey
     */
    public static boolean containsKey(String key) {
        // Looks up the key without a store name, unlike containsEntry.
        return MemStore.getInstance().containsKey(key);
    }

    /**
     * containsEntry
     *
     * @param name name
     * @param key  key
     * @return boolean true 包含，false未包含
     */
    public static boolean containsEntry(String name, String key) {
        // Scoped to one named store; ConfigBase checks this before calling getInt.
        return MemStore.getInstance().containsEntry(name, key);
    }

    /**
     * 获取int值
     *
     * @param name name
     * @param key  key
     * @return 值
     */
    public static int getInt(String name, String key) {
        return MemStore.getInstance().getInt(name, key);
    }

    /**
     * 获取String
     *
     * @param name name
     * @param key  key
     * @return 字符值
     */
    public static String getString(String name, String key) {
        return MemStore.getInstance().getString(name, key);
    }

    /**
     * 设值
     *
     * @param name      名称
     * @param key       键
     * @param valueData 值
     */
    public static void putValue(String name, String key, Object valueData) {
        // Stored as Object; ConfigBase puts Integer and String values here and reads them back
        // with the typed getters.
        MemStore.getInstance().put(name, key, valueData);
    }
}
