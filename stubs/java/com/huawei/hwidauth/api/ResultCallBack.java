// Stand-in for the Huawei ID auth SDK's callback (com.huawei.hwidauth.api.ResultCallBack): receives
// the result of an account call.
package com.huawei.hwidauth.api;

public interface ResultCallBack<T> {
    void onResult(T result);
}
