package com.huawei.maps.travelbusiness.network;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;

/**
 * A Observer adapter for {@link io.reactivex.rxjava3.core.Observer}.
 * <p>
 * Subclass must implement {@link #onSuccess(ResponseData)} and {@link #onFailure(int, ResponseData, String)}.
 * Results with code 200 go to onSuccess, all other results and errors go to onFailure.
 */


public abstract class DefaultObserver<Result extends ResponseData> implements Observer<Result> {

    /**
     * The Disposable is not stored, so this observer cannot cancel its own subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Result t) {
        // Only code 200 counts as success, and toResponseData sets code from the HTTP status. A
        // null result never arrives here: RxJava's map turns it into a NullPointerException, which
        // onError reports as -3.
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
        // Every error gets a new ResponseData with returnCode "-1000", so errorData is never null
        // here.
        onFailure(toErrorCode(e), createErrorData(), e.getMessage());
    }

    /**
     * @param code error code
     */
    public abstract void onFailure(int code, @NonNull ResponseData errorData, String msg);

    /**
     * Creates a {@link ResponseData } object for represent hapless error. Subclass can overwrite this method for
     * customise a unique {@link ResponseData}.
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
        // Any IOException, including subclasses such as SocketTimeoutException or
        // InterruptedIOException, maps to -2.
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
