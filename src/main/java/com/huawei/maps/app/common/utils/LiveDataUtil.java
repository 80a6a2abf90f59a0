/*
 * Merges two LiveData sources into one derived LiveData that emits the combiner's result whenever
 * either source changes, once both hold non-null values. combineLiveData registers both sources on
 * a MediatorLiveData, and each source's handler reads the other source's current value, skips if
 * it is null, and otherwise posts the combined result; combiner failures are logged and dropped.
 */
package com.huawei.maps.app.common.utils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import io.reactivex.rxjava3.functions.BiFunction;

/**
 * LiveData tool class, which is used to jointly monitor
 * information about two LiveData
 *
 */
public class LiveDataUtil {
    /**
     * Must run on the main thread because addSource does, and the result observes its sources only
     * while it has active observers.
     */
    @NonNull
    @MainThread
    public static <A, B, Result> LiveData<Result> combineLiveData(@NonNull LiveData<A> a,
                                                                  @NonNull LiveData<B> b,
                                                                  @NonNull final BiFunction<A, B, Result> combiner) {
        MediatorLiveData<Result> result = new MediatorLiveData<>();
        result.addSource(a, oa -> onFirstSourceChanged(b, result, combiner, oa));
        result.addSource(b, ob -> onSecondSourceChanged(a, result, combiner, ob));
        return result;
    }

    public static void onFirstSourceChanged(LiveData secondSource, MediatorLiveData newLiveData, BiFunction combiner, Object firstValue) {
        Object secondValue = secondSource.getValue();
        // Nothing is emitted until the other source has a value; if only a is set, the first
        // output comes when b is set.
        if (secondValue == null) {
            return;
        }
        try {
            // postValue delivers on the main thread later, so several posts before that dispatch
            // collapse into the last value.
            newLiveData.postValue(combiner.apply(firstValue, secondValue));
        } catch (Exception e) {
            LogM.logError("LiveDataUtil", "Exception" + e.getMessage());
        } catch (Throwable e) {
            LogM.logError("LiveDataUtil", "Exception" + e.getMessage());
        }
    }

    public static void onSecondSourceChanged(LiveData firstSource, MediatorLiveData newLiveData, BiFunction combiner, Object secondValue) {
        Object firstValue = firstSource.getValue();
        if (firstValue == null) {
            return;
        }
        try {
            newLiveData.postValue(combiner.apply(firstValue, secondValue));
        } catch (Exception e) {
            LogM.logError("LiveDataUtil", "Exception" + e.getMessage());
        } catch (Throwable e) {
            LogM.logError("LiveDataUtil", "Exception" + e.getMessage());
        }
    }
}
