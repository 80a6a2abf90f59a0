// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): options of an overlay
// the stand-in renderer keeps but does not draw.
package com.huawei.map.mapapi.model;

public class NavigateArrowOptions {
}
