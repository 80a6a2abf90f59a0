/*
 * Stand-in for com.huawei.hms.common.internal.TaskApiCall of HMS Core's base SDK, which no
 * registry serves: one call to an HMS kit (uri, JSON body, transaction id), answered through
 * doExecute. Only the members the app uses.
 */
package com.huawei.hms.common.internal;

import com.huawei.hmf.tasks.TaskCompletionSource;

public abstract class TaskApiCall<TClient, TResult> {
    private final String uri;

    private final String requestJson;

    private final String transactionId;

    public TaskApiCall(String uri, String requestJson, String transactionId) {
        this.uri = uri;
        this.requestJson = requestJson;
        this.transactionId = transactionId;
    }

    public String getUri() {
        return uri;
    }

    public String getRequestJson() {
        return requestJson;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getApiLevel() {
        return 1;
    }

    public abstract void doExecute(TClient client, ResponseErrorCode errorCode, String response,
            TaskCompletionSource<TResult> taskCompletionSource);
}
