// Stand-in for the FAQ SDK's request callback (com.huawei.phoneservice.faq.base.network.FaqCallback):
// told the result or the error of one request.
package com.huawei.phoneservice.faq.base.network;

import android.app.Activity;

public abstract class FaqCallback<T> {
    protected final Class<T> resultType;

    protected final Activity activity;

    public FaqCallback(Class<T> resultType, Activity activity) {
        this.resultType = resultType;
        this.activity = activity;
    }

    public abstract void onResult(Throwable throwable, T result);
}
