// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): the layers added to a map,
// by id.
package com.huawei.map.maplayer;

import com.huawei.map.utils.LayerItem;

import java.util.LinkedHashMap;
import java.util.Map;

public class LayerCache {
    private final Map<Integer, LayerItem> layers = new LinkedHashMap<>();

    public synchronized void add(LayerItem layer) {
        layers.put(layer.getId(), layer);
    }

    public synchronized void remove(int id) {
        layers.remove(id);
    }

    /**
     * Whether a layer waits for clicks; the stand-in's layers take none.
     */
    public boolean hasListener() {
        return false;
    }
}
