package com.huawei.map.navigate.guideengine.common.consts;

/**
 * Stands in for the map kit's navigation guide engine type of the same name (no registry serves
 * it): the kind of maneuver of a guide segment. Only the constant the callers use.
 */
public enum ManeuverType {
    BIFURCATION
}
