/*
 * Requests the device's OAID through the HMS open-device API and turns the callback into a
 * Promise. getOaid returns at once, and the promise completes later inside the result callback:
 * with code 0 and the id on success, or with code -1 and null otherwise.
 */
package com.huawei.lives.devices;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.Result;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.opendevice.HuaweiOpendevice;
import com.huawei.hms.support.api.opendevice.OaidResult;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;

public class HmsOpenDeviceApiUtil {

    public static Promise<String> getOaid(HuaweiApiClient client) {
        final Promise<String> promise = new Promise<>();
        HuaweiOpendevice.HuaweiOpendeviceApi
            .getOaid(client)
            .setResultCallback(new ResultCallback<OaidResult>() {
                @Override
                public void onResult(OaidResult oaidResult) {
                    // Delegates to onOaidResult, which completes the promise once for each
                    // callback.
                    onOaidResult(oaidResult);
                }

                public void onOaidResult(OaidResult result) {
                    if (isResultSuccess(result)) {
                        promise.complete(0, result.getId());
                    } else {
                        promise.complete(-1, null);
                    }
                }
            });
        return promise;
    }

    /**
     * Treats a null result, a null status or any nonzero status code as failure, logging which of
     * the three occurred.
     */
    private static boolean isResultSuccess(Result result) {
        if (result == null) {
            Logger.error("HmsOpenDeviceApiUtil", "result is null");
            return false;
        }
        Status status = result.getStatus();
        if (status == null) {
            Logger.error("HmsOpenDeviceApiUtil", "result status is null");
            return false;
        }
        int statusCode = status.getStatusCode();
        if (statusCode != 0) {
            Logger.error("HmsOpenDeviceApiUtil", "get result failed. statusCode=" + statusCode);
            return false;
        }
        return true;
    }
}
