// Stand-in for the HSF SDK's result callback (com.huawei.hsf.common.api.ResultCallback): receives
// the result of a PendingResult.
package com.huawei.hsf.common.api;

public interface ResultCallback<R> {
    default void onResult(R result) {
    }
}
