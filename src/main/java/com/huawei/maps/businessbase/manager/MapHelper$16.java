/*
 * Runnable that passes the stored reuse type and data list to the map's setDataReuse, and skips
 * the call when the helper has no map.
 */
package com.huawei.maps.businessbase.manager;

import java.util.List;

/**
 * reuse data
 */
class MapHelper$16 implements Runnable {
    public MapHelper mapHelper;
    public List reuseData;
    public int reuseType;

    @Override
    public void run() {
        if (MapHelper.getHuaweiMapOf(this.mapHelper) != null) {
            MapHelper.getHuaweiMapOf(this.mapHelper).setDataReuse(this.reuseType, this.reuseData);
        }
    }
}
