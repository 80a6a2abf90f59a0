// Stand-in for the HSF SDK's pending result (com.huawei.hsf.common.api.PendingResult): a result
// that arrives later through a callback.
package com.huawei.hsf.common.api;

public interface PendingResult<R> {
    void setResultCallback(ResultCallback<R> callback);
}
