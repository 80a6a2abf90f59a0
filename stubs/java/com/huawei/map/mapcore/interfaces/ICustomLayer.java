// Map kit renderer stand-in (replaces the HMS map kit renderer interface of this name): a custom data layer, known by
// its data key.
package com.huawei.map.mapcore.interfaces;

import com.huawei.map.mapapi.DataOptions;

public interface ICustomLayer {
    boolean init(DataOptions dataOptions, String path);

    String getKey();
}
