/*
 * Builds a JSON-ready tree of plain maps and lists. put replaces nested HwJsonObject values, and
 * lists that start with one, by their backing maps, so toString can hand the map straight to
 * GsonUtils.
 */
package com.huawei.hvi.ability.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *<Description> json对象类<br/>
 */
public class HwJsonObject {
    public Map<String, Object> map = new HashMap<>();

    /**
     * 获取map对象
     *
     * @return map对象
     */
    public Map<String, Object> getMap() {
        // Returns the live map rather than a copy, so a caller's changes show up in later toString
        // output.
        return map;
    }

    /**
     * put内容
     *
     * @param key   key名称
     * @param value key值
     */
    public void put(String key, Object value) {
        if (value instanceof HwJsonObject) {
            map.put(key, ((HwJsonObject) value).getMap());
            return;
        }

        if (value instanceof List) {
            List original = (List) value;
            // An empty list is stored exactly as given.
            if (ArrayUtils.isCollectionEmpty(original)) {
                map.put(key, value);
                return;
            }
            // Only the first element decides the conversion: [objA, objB] becomes [mapA, mapB].
            // Once the first element is an HwJsonObject, every element must be one, or the cast in
            // the loop fails.
            if (original.get(0) instanceof HwJsonObject) {
                List<Object> targetList = new ArrayList<>();
                for (HwJsonObject temp : (List<HwJsonObject>) value) {
                    targetList.add(temp.getMap());
                }
                value = targetList;
            }
        }

        map.put(key, value);
    }

    /**
     * to string
     *
     * @return string data
     */
    @Override
    public String toString() {
        return GsonUtils.toJson(map);
    }
}
