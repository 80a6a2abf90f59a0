package com.huawei.map.navigate.guideengine.common.consts;

/**
 * Stands in for the map kit's navigation guide engine type of the same name (no registry serves
 * it): how many directions the fork icons tell apart. Only the constant the callers use.
 */
public enum ForkIconTypeEnum {
    EIGHT_DIRECTIONS
}
