package com.huawei.hms.hbm.uikit.sdk;

/**
 * Notify type
 */
public interface NotifyType {
    /**
     * unknown type
     */
    int HBM_UNKNOWN_TYPE = Integer.MAX_VALUE;

    /**
     * privacy agreement changed
     */
    int HBM_AGREEMENT_CHANGED = 1;

    /**
     * account logout of hbm
     */
    int HBM_ACCOUNT_QUIT = 2;

    /**
     * account login of hbm
     */
    int HBM_ACCOUNT_LOGIN = 4;

    /**
     * service message changed
     */
    int HBM_SERVICE_MSG_CHANGED = 16;

    /**
     * service message filtered
     */
    int HBM_SERVICE_MSG_IGNORE = 128;
}
