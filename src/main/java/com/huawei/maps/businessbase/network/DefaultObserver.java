package com.huawei.maps.businessbase.network;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;

/**
 * The type Default observer.
 *
 * @param <Result> the response type
 */
public abstract class DefaultObserver<Result extends ResponseData> implements Observer<Result> {
    /**
     * Negative codes are produced locally for failures where no server response exists.
     */
    public static final int CODE_IO_EXCEPTION = -2;
    public static final int CODE_DEFAULT_ERROR = -1;
    public static final int CODE_IO_NULL_POINTER_EXCEPTION = -3;

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * Success.
     *
     * @param result the result
     */
    public abstract void onSuccess(Result result);

    /**
     * Fail.
     *
     * @param errorCode      the errorCode
     * @param errorResult    the errorResult
     * @param errorMessage the errorMessage
     */
    public abstract void onFail(int errorCode, @NonNull ResponseData errorResult, String errorMessage);

    private int getErrorCodeByThrowable(Throwable e) {
        // IOException and its subclasses such as SocketTimeoutException map to
        // CODE_IO_EXCEPTION.
        if (e instanceof IOException) {
            return CODE_IO_EXCEPTION;
        } else if (NullPointerException.class.equals(e.getClass())) {
            return CODE_IO_NULL_POINTER_EXCEPTION;
        }
        return CODE_DEFAULT_ERROR;
    }

    /**
     * Returns a fresh placeholder with return code "-1000" on each call, so onFail always gets a
     * non-null errorResult.
     */
    public ResponseData getErrorResponseByCode() {
        ResponseData errorResult = new ResponseData();
        errorResult.setReturnCode("-1000");
        return errorResult;
    }

    @Override
    public void onNext(Result result) {
        // 只有200是成功的回调，其余都是失败的回调
        if (result.getCode() == 200) {
            onSuccess(result);
        } else {
            onFail(result.getCode(), result, result.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Transport errors carry no server body. onFail gets the placeholder and a code derived
        // from the exception class.
        onFail(getErrorCodeByThrowable(e), getErrorResponseByCode(), e.getMessage());
    }

    @Override
    public void onComplete() {
        // 调用这里，总是没有数据
    }
}
