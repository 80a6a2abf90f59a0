package com.huawei.lives.hbm;

import com.huawei.hms.hbm.sdk.HbmResult;
import com.huawei.hms.hbm.sdk.IHbmListener;

/**
 * The app's side of an HBM SDK callback: the SDK's result is handed to handleResult as it comes
 * (it may be null), on the thread the SDK answers on.
 *
 * @param <T> result type
 */
public abstract class LivesListener<T> implements IHbmListener<T> {
    @Override
    public void onResult(HbmResult<T> result) {
        handleResult(result);
    }

    /**
     * Handles the SDK's result.
     *
     * @param hbmResult result of the call, or null
     */
    public abstract void handleResult(HbmResult<T> hbmResult);
}
