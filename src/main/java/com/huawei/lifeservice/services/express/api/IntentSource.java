package com.huawei.lifeservice.services.express.api;

/**
 * Where a scan was started from; the express page only scans on its own (NONE).
 */
public enum IntentSource {
    NONE
}
