/*
 * Handler in the shape RxJava's retryWhen takes: each upstream error is turned into a timer of
 * retryDelay milliseconds, which resubscribes the source, until retryCount passes maxRetries;
 * after that, the original error is passed on.
 */
package com.huawei.maps.travelbusiness.network;

import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.LogM;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * Retry function: delays and retries on failure until the maximum number of retries is reached.
 */

public class RetryWhenFail
        implements Function<Observable<? extends Throwable>, Observable<?>> {
    private static final String TAG = "RetryWhenFail";
    public int maxRetries; // 重连最多次数
    public long retryDelay; // 重连等候时间
    /**
     * Never reset, so one instance allows maxRetries retries in total across every error and
     * subscription it handles.
     */
    public int retryCount = 0; // 当前重试次数

    @Override
    public Observable<?> apply(@NonNull Observable<? extends Throwable> throwableObservable) {
        return throwableObservable.flatMap(new Function<Throwable, Observable<?>>() {
            @Override
            public Observable<?> apply(@NonNull Throwable throwable) {
                // Pre-increment: with maxRetries 2, the first two errors get a delay and the third
                // is returned; with the default 0, the first error is returned.
                if (++retryCount <= maxRetries) {
                    LogM.logWarning(TAG, "retry");
                    //进行延迟，retryCount表示第几次尝试重连
                    return Observable.timer(retryDelay, TimeUnit.MILLISECONDS);
                }
                LogM.logWarning(TAG, "error");
                //表示不再重连，返回原始异常
                return Observable.error(throwable);
            }
        });
    }
}
