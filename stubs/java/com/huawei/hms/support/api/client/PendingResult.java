// Stand-in for the HMS pending result (com.huawei.hms.support.api.client.PendingResult): the result
// of a call, handed to the callback once it is set.
package com.huawei.hms.support.api.client;

public abstract class PendingResult<R extends Result> {
    public abstract void setResultCallback(ResultCallback<R> callback);
}
