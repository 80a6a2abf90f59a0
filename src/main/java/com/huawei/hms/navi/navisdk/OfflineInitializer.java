package com.huawei.hms.navi.navisdk;

import com.huawei.hms.navi.navibase.enums.OfflineInitErrorCode;
import com.huawei.hms.navi.navibase.model.OfflineDataStateRequest;

/**
 * Initializes offline navigation from the offline data the app has downloaded.
 */
public final class OfflineInitializer {
    private static boolean initialized = false;

    private OfflineInitializer() {
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    /**
     * Needs a request that names the offline data path.
     */
    public static synchronized OfflineInitErrorCode initialize(OfflineDataStateRequest request) {
        if (request == null || request.getOfflineDataPath() == null || request.getOfflineDataPath().isEmpty()) {
            initialized = false;
            return OfflineInitErrorCode.PARAM_ERROR;
        }
        initialized = true;
        return OfflineInitErrorCode.SUCCESS;
    }
}
