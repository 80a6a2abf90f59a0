/*
 * Lets each stored value reach observers at most once: setValue raises a flag shared by all
 * wrappers, and the first wrapped observer to clear it gets the value. A value set before anyone
 * observes stays pending and goes to the first observer that becomes active.
 */
package com.huawei.petal.ride.travel.carmodel;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.huawei.maps.app.common.utils.LogM;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

//1.一次值变化，仅被通知一次
//2.数据发生变更，仍然需要要实时下发。
//3.某些场景，需要主动分发一个消息
public class HWLiveEvent<T> extends MutableLiveData<T> {
    private static final String TAG = "HWLiveEvent";

    /**
     * True while a value is pending. It is shared by all observers, so with several observers only
     * one receives each value.
     */
    private final AtomicBoolean atomic = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NotNull LifecycleOwner owner, @NotNull final Observer<? super T> observer) {
        // This only logs. The new observer is still registered.
        if (hasActiveObservers()) {
            LogM.logDebug(TAG, "already has changes");
        }
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // compareAndSet both checks and consumes the flag, so a later redelivery, such as
                // on lifecycle restart, is dropped.
                if (atomic.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T value) {
        // The flag must be set before super.setValue, which dispatches right away to active
        // observers; in the other order they would drop this value.
        atomic.set(true);
        super.setValue(value);
    }

    //主动分发一次空值
    @MainThread
    public void call() {
        // Observers receive null here and must accept it.
        setValue(null);
    }
}
