// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): the overlays of one kind
// on a map, by native id.
package com.huawei.map.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class OverlayRegistry<T> {
    private final Map<Integer, T> items = new LinkedHashMap<>();

    public synchronized void put(int nativeId, T item) {
        items.put(nativeId, item);
    }

    public synchronized T get(int nativeId) {
        return items.get(nativeId);
    }

    /**
     * A copy of the overlays, in the order they were added.
     */
    public synchronized Collection<T> values() {
        return new ArrayList<>(items.values());
    }

    /**
     * Removes the overlay wherever it is registered.
     */
    public synchronized void remove(Object item) {
        items.values().removeIf(value -> value == item);
    }

    public synchronized void clear() {
        items.clear();
    }

    public synchronized int size() {
        return items.size();
    }
}
