// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): options of a custom
// data layer, known by its data key.
package com.huawei.map.mapapi;

public class DataOptions {
    public String dataKey;

    public DataOptions(String dataKey) {
        this.dataKey = dataKey;
    }
}
