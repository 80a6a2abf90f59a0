package com.huawei.lifeservice.basefunction.controller.hmsmanager;

/**
 * Marker for classes that track activity state.
 */
public interface ActivityState {
}
