package com.huawei.hms.navi.navibase.enums;

/**
 * Result of MapNavi.initOfflineMode.
 */
public enum OfflineInitErrorCode {
    SUCCESS,
    PARAM_ERROR
}
