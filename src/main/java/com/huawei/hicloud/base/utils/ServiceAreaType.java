package com.huawei.hicloud.base.utils;

/**
 * DEFAULT applies no forced inclusion or exclusion of China.
 */
public enum ServiceAreaType {
    DEFAULT,
    EXCLUDE_CHINA_BRANCHES,        // force exclude China and its branches
    FORCE_CHINA;            // force China
}
