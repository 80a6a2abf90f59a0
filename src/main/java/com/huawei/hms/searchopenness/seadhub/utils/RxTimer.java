package com.huawei.hms.searchopenness.seadhub.utils;

import com.huawei.secure.android.common.util.LogsUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * RxTimerUtil for rx interval
 */
public class RxTimer {
    public static final String TAG = "RxTimer";
    /**
     * Holds the subscription from the most recent interval or timer call. Each call overwrites it,
     * and cancel acts on what it holds at that moment and on the running interval.
     */
    public Disposable mDisposable;

    private Disposable mIntervalDisposable;

    /**
     * turn off timer
     */
    public void cancel() {
        // turn off timer
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mIntervalDisposable != null && !mIntervalDisposable.isDisposed()) {
            mIntervalDisposable.dispose();
        }
    }

    /**
     * interval
     *
     * @param interval interval time
     * @param rxAction rx action
     */
    public void interval(long interval, final RxAction rxAction) {
        // Emits 0 at once (delay 0), then 1, 2, … every interval ms. It never completes on its
        // own, so it runs until cancel or an error.
        Observable
            .interval(0, interval, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.io())
            .subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(@NonNull Disposable disposable) {
                    if (mIntervalDisposable != null && !mIntervalDisposable.isDisposed()) {
                        mIntervalDisposable.dispose();
                    }
                    mIntervalDisposable = disposable;
                    mDisposable = disposable;
                }

                @Override
                public void onNext(@NonNull Long number) {
                    LogsUtil.i(TAG, "interval onNext: " + number);
                    // A null action still keeps the ticks running; they are only logged.
                    if (rxAction != null) {
                        rxAction.action(number);
                    }
                }

                @Override
                public void onError(@NonNull Throwable throwable) {
                    LogsUtil.e(TAG, "interval error");
                }

                @Override
                public void onComplete() {
                }
            });
    }

    /**
     * timer
     *
     * @param timer    timer
     * @param rxAction rx action
     */
    public void timer(long timer, final RxAction rxAction) {
        // Emits 0 once after timer ms, then completes. onComplete disposes only this timer.
        Observable
            .timer(timer, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Long>() {
                private Disposable mTimerDisposable;

                @Override
                public void onSubscribe(@NonNull Disposable disposable) {
                    mTimerDisposable = disposable;
                    mDisposable = disposable;
                }

                @Override
                public void onNext(@NonNull Long number) {
                    LogsUtil.i(TAG, "timer onNext: " + number);
                    if (rxAction != null) {
                        rxAction.action(number);
                    }
                }

                @Override
                public void onError(@NonNull Throwable throwable) {
                    LogsUtil.e(TAG, "timer error");
                    mTimerDisposable.dispose();
                }

                @Override
                public void onComplete() {
                    mTimerDisposable.dispose();
                }
            });
    }

    /**
     * RxAction is interface to do rx action
     */
    public interface RxAction {
        /**
         * action
         *
         * @param number number
         */
        void action(long number);
    }
}
