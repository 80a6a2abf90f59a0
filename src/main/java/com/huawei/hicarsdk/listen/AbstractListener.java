package com.huawei.hicarsdk.listen;

import android.os.Bundle;

import com.huawei.hicarsdk.capability.response.CarEventListener;
import com.huawei.hicarsdk.capability.response.Response;

/**
 * Abstract listener
 *
 * @param <T> Response
 */
public abstract class AbstractListener<T extends Response> {
    public CarEventListener<T> eventListener;

    /**
     * Parse the Bundle to return the required listening data
     *
     * @param bundle Bundle
     * @return required listening data
     */
    public abstract T parseResponse(Bundle bundle);

    /**
     * Notify the listener that listening has ended
     *
     */
    public void notifyStopped() {
        // Read once into a local so the null check and the call see the same listener.
        CarEventListener<T> callback = eventListener;
        if (callback != null) {
            callback.onCompleted();
        }
    }

    /**
     * Notify listener of change content
     *
     * @param bundle change content Bundle
     */
    public void notifyChanged(Bundle bundle) {
        // Parsing happens even without a listener, so side effects of a subclass's parseResponse
        // still take place.
        T response = parseResponse(bundle);
        CarEventListener<T> callback = eventListener;
        if (callback != null) {
            callback.onResult(response);
        }
    }
}
