/*
 * Supplies the retry policy for RxJava's retryWhen. Each upstream error becomes either a timer
 * that triggers a resubscription after delay milliseconds or, once the budget is spent, the
 * original error. For example, with retryTimes 2 the first two errors each wait 100 ms and retry,
 * and the third goes downstream. With retryTimes 0 the first error passes straight through.
 */
package com.huawei.maps.businessbase.network;

import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.LogM;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * class RetryWhenFail
 */
public class RetryWhenFail implements Function<Observable<? extends Throwable>, Observable<?>> {
    private static final String TAG = "RetryWhenFail";

    private int retryTimes;

    private long delay = 100;

    /**
     * Counts errors over the whole life of this instance and is never reset, so subscriptions that
     * share one instance share its retry budget.
     */
    private int retryCount = 0;

    /**
     * Constructor RetryWhenFail
     *
     * @param retryTimes retryTimes
     */
    public RetryWhenFail(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    /**
     * Constructor RetryWhenFail
     *
     * @param retryTimes retryTimes
     * @param delay delay
     */
    public RetryWhenFail(int retryTimes, long delay) {
        this.retryTimes = retryTimes;
        this.delay = delay;
    }

    @Override
    public Observable<?> apply(@NonNull Observable<? extends Throwable> throwableObservable) throws Exception {
        return throwableObservable.flatMap(new Function<Throwable, Observable<?>>() {
            @Override
            public Observable<?> apply(@NonNull Throwable throwable) throws Exception {
                if (++retryCount <= retryTimes) {
                    LogM.logWarning(TAG, "retry");
                    return Observable.timer(delay, TimeUnit.MILLISECONDS);
                } else {
                    LogM.logWarning(TAG, "error");
                    return Observable.error(throwable);
                }
            }
        });
    }
}
