// Stand-in for the HSF (Huawei Service Framework) SDK client, com.huawei.hsf.common.api.HsfApi, a
// device service not served here. Only the listener type that hvi implements.
package com.huawei.hsf.common.api;

public abstract class HsfApi {
    /**
     * Connection listener of the SDK client; hvi's installer implements it without callbacks.
     */
    public interface OnConnectionListener {
    }
}
