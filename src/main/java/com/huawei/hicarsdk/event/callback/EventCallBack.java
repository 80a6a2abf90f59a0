package com.huawei.hicarsdk.event.callback;

import android.os.Bundle;

/**
 * Receives the raw result bundle HiCar returns for a request.
 */
public interface EventCallBack {
    /**
     * Called once with the result of the request.
     *
     * @param bundle result data
     */
    void onEventResult(Bundle bundle);
}
