package com.huawei.hms.navi.navibase.model;

/**
 * Estimated arrival for a future departure time (MapNaviListener.onGetFutureEtaSuccess).
 */
public class FutureEta {
}
