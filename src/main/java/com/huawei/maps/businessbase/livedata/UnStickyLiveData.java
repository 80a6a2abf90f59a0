/*
 * LiveData that delivers only values set after an observer's key registers, rather than replaying
 * the value held at that time. Observers are grouped by a key derived from the activity's or
 * fragment's ViewModelStore, and one flag per key records whether the latest value was consumed.
 * setValue clears every flag, and each wrapped observer delivers the value and sets its key's flag
 * again. The plain observe and observeForever overloads throw, so subscribing goes through
 * observeInActivity or observeInFragment.
 */
package com.huawei.maps.businessbase.livedata;

import android.util.ArrayMap;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.huawei.maps.app.common.utils.LogM;

import java.util.Map;

/**
 * 非粘行LiveData
 *
 */
public class UnStickyLiveData<T> extends LiveData<T> {

    private static final String TAG = "UnStickyLiveData";

    /**
     * Maps each key to a consumed flag. True means the current value was already delivered under
     * that key, so each value reaches a key at most once.
     */
    private final ArrayMap<Integer, Boolean> observerStates = new ArrayMap<>();


    private void observe(@NonNull Integer key, @NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // A new key starts as true, so the value held at registration time is not replayed; an
        // existing key keeps its flag.
        if (observerStates.get(key) == null) {
            observerStates.put(key, true);
        }
        try {
            super.observe(owner, (Observer<T>) t -> {
                // The flag is set back to true before delivery; a null value still consumes the
                // flag but is not passed on.
                if (!observerStates.get(key)) {
                    observerStates.put(key, true);
                    if (t != null) {
                        observer.onChanged(t);
                    }
                }
            });
        } catch (NullPointerException nullPointerException) {
            // LifecycleOwner为空
            LogM.logDebug(TAG, "UnStickyLiveData 中LifecycleOwner为空");
        } catch (IllegalArgumentException illegalArgumentException) {
            // 同一个observer绑定了不同的生命周期
            LogM.logDebug(TAG, "Cannot add the same observer with different lifecycles");
        }
    }

    @Override
    @Deprecated
    public void observeForever(@NonNull Observer<? super T> observer) {
        LogM.logError(TAG, "UnStickyLiveData not allow use observeForever function, please check it!");
        throw new IllegalArgumentException("UnStickyLiveData not allow use observeForever function, please check it!");
    }

    /**
     * 在activity域unsticky观察
     *
     * @param activity activity
     * @param observer Observer
     */
    public void observeInActivity(@NonNull ComponentActivity activity, @NonNull Observer<? super T> observer) {
        observe(getIdentityHashCode(activity.getViewModelStore()), activity, observer);
    }

    /**
     * 在fragment域unsticky观察
     *
     * @param fragment fragment
     * @param observer Observer
     */
    public void observeInFragment(@NonNull Fragment fragment, @NonNull Observer<? super T> observer) {
        // getViewLifecycleOwner throws IllegalStateException if the fragment has no view yet, so
        // call this from onViewCreated or later.
        observe(getIdentityHashCode(fragment.getViewModelStore()), fragment.getViewLifecycleOwner(), observer);
    }

    @Override
    public void setValue(T value) {
        // A null value is ignored entirely: the flags stay as they are and no observer is
        // dispatched. postValue also ends here, because LiveData applies posted values through
        // setValue on the main thread.
        if (value != null) {
            for (Map.Entry<Integer, Boolean> booleanEntry : observerStates.entrySet()) {
                booleanEntry.setValue(false);
            }
            super.setValue(value);
        }
    }

    @Override
    @Deprecated
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        LogM.logError(TAG, "UnStickyLiveData not allow use observe function, please check it!");
        throw new IllegalArgumentException("UnStickyLiveData not allow use observe function, please check it!");
    }

    private int getIdentityHashCode(@Nullable Object object) {
        return object == null ? 0 : object.hashCode();
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }
}
