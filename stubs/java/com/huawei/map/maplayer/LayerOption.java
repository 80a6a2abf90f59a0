// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): options of a layer.
package com.huawei.map.maplayer;

public class LayerOption {
}
