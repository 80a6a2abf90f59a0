package com.huawei.hms.navi.navisdk;

import com.huawei.hms.navi.navibase.model.MapNaviStaticInfo;

/**
 * Supplies the statistics of the running guidance.
 */
public interface NaviStaticInfoListener {
    MapNaviStaticInfo getStaticInfo();
}
