package com.huawei.maps.businessbase.traceless;

/**
 * Which tip the traceless-mode banner shows: the collection tip, or (any other) the general one.
 */
public enum TracelessModeTips {
    TIP_COLLECTION
}
