package com.huawei.maps.travelbusiness.network;

import androidx.annotation.Nullable;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;

/**
 * A Observer adapter for {@link io.reactivex.rxjava3.core.Observer}.
 * <p>
 * 可能包含data为null的Result
 * <p>
 * Subclass must implement {@link #onSuccess(ResponseData)} and {@link #onFailure(int, ResponseData, String)}.
 * Results with code 200 go to onSuccess, all other results and errors go to onFailure.
 */
public abstract class NullableResponseObserver<Result extends ResponseData> implements Observer<Result> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * Only code 200 goes to onSuccess, and t itself is never null because RxJava rejects null
     * items.
     */
    @Override
    public void onNext(Result t) {
        if (t.getCode() == 200) {
            onSuccess(t);
        } else {
            onFailure(t.getCode(), t, t.getMessage());
        }
    }

    /**
     * The success status of a successful HTTP request and success servers with no error.
     *
     * @param t result
     */
    public abstract void onSuccess(Result t);

    @Override
    public void onError(Throwable e) {
        // createErrorData always supplies an object here; errorData is declared nullable for
        // overrides and other callers.
        onFailure(toErrorCode(e), createErrorData(), e.getMessage());
    }

    /**
     * Call back error code.
     *
     * @param code error code
     */
    public abstract void onFailure(int code, @Nullable ResponseData errorData, String msg);

    /**
     * Creates a {@link ResponseData } object for represent hapless error. Subclass can overwrite this method for
     * customizing a unique {@link ResponseData}.
     *
     * @return a {@link ResponseData} object.
     */
    public ResponseData createErrorData() {
        ResponseData hapError = new ResponseData();
        hapError.setReturnCode("-1000");
        return hapError;
    }

    /**
     * @return -2 for IOException, -3 for NullPointerException, otherwise -1.
     */
    public final int toErrorCode(Throwable e) {
        // IOException and its subclasses such as SocketTimeoutException map to -2.
        if (e instanceof IOException) {
            // network error
            return -2;
        } else if (NullPointerException.class.equals(e.getClass())) {
            return -3;
        } else {
            // unknown error
            return -1;
        }
    }

    @Override
    public void onComplete() {
    }
}
