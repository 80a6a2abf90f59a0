// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): a layer of custom data,
// known by its data key.
package com.huawei.map.utils;

import com.huawei.map.mapapi.DataOptions;
import com.huawei.map.mapcore.interfaces.ICustomLayer;

public class CustomDataLayer extends OverlayBase implements ICustomLayer {
    private String key;

    private String path;

    public CustomDataLayer(MapImpl map) {
        super(map);
    }

    @Override
    public boolean init(DataOptions dataOptions, String path) {
        if (dataOptions == null || dataOptions.dataKey == null || !add(dataOptions)) {
            return false;
        }
        this.key = dataOptions.dataKey;
        this.path = path;
        return true;
    }

    @Override
    public String getKey() {
        return key;
    }
}
