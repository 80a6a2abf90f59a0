package com.huawei.android.hicloud.sync.update;

/**
 * Answer of UpdateApi.checkHicloudNewVersion, on the main thread. Codes 2, 3 and 7 are the ones the
 * maps module acts on; 0, 1 and 4 are this build's own.
 */
public interface UpdateCallbackInterface {
    /**
     * HiCloud speaks this SDK's sync protocol or a newer one.
     */
    int RESULT_UP_TO_DATE = 0;

    /**
     * HiCloud is older than this SDK and needs an update.
     */
    int RESULT_NEED_UPDATE = 1;

    /**
     * HiCloud has no network.
     */
    int RESULT_NO_NETWORK = 2;

    /**
     * No account is logged in to HiCloud.
     */
    int RESULT_NOT_LOGIN = 3;

    /**
     * HiCloud's service cannot be bound or failed the call.
     */
    int RESULT_SERVICE_UNAVAILABLE = 4;

    /**
     * HiCloud did not answer in time.
     */
    int RESULT_TIMEOUT = 7;

    void onCheckResult(int result);
}
