/*
 * Adapts an RxJava Observer into two callbacks. onNext sends a result whose code is HTTP 200 to
 * onSuccess, and sends any other result to onFail with that code. onError turns the throwable into
 * a negative code and passes onFail a placeholder ResponseData whose return code is "-1000".
 * Subscription and completion events are ignored.
 */
package com.huawei.maps.businessbase.network;

import androidx.annotation.Nullable;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;
import java.net.HttpURLConnection;

public abstract class NullableResponseObserver<Result extends ResponseData> implements Observer<Result> {
    public static final int CODE_IO_EXCEPTION = -2;

    public static final int CODE_IO_NULL_POINTER_EXCEPTION = -3;

    public static final int CODE_DEFAULT_ERROR = -1;

    private int getErrorCodeByThrowable(Throwable throwable) {
        // IOException and its subclasses such as SocketTimeoutException map to
        // CODE_IO_EXCEPTION.
        if (throwable instanceof IOException) {
            return CODE_IO_EXCEPTION;
        } else if (NullPointerException.class.equals(throwable.getClass())) {
            return CODE_IO_NULL_POINTER_EXCEPTION;
        } else {
            return CODE_DEFAULT_ERROR;
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    public abstract void onSuccess(Result data);

    public abstract void onFail(int errorCode, @Nullable ResponseData data, String message);

    /**
     * Builds a fresh error payload on each call. Subclasses can override it to change what onFail
     * receives for thrown errors.
     */
    public ResponseData getErrorResponseByCode() {
        ResponseData responseData = new ResponseData();
        responseData.setReturnCode("-1000");
        return responseData;
    }

    @Override
    public void onNext(Result result) {
        if (result.getCode() == HttpURLConnection.HTTP_OK) {
            onSuccess(result);
        } else {
            onFail(result.getCode(), result, result.getMessage());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        onFail(getErrorCodeByThrowable(throwable), getErrorResponseByCode(), throwable.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
