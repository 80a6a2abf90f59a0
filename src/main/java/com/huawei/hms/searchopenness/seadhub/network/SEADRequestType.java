package com.huawei.hms.searchopenness.seadhub.network;

/**
 * Kind of a SEAD hub request: search slots go to the search path, all others to the general slot path.
 */
public enum SEADRequestType {
    REQUEST_TYPE_DEFAULT,
    REQUEST_TYPE_SEARCH
}
