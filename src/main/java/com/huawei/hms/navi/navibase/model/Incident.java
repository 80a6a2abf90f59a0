package com.huawei.hms.navi.navibase.model;

/**
 * Traffic incident on the route (MapNaviListener.onIncidentUpdate).
 */
public class Incident {
}
