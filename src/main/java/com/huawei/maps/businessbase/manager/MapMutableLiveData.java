package com.huawei.maps.businessbase.manager;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.huawei.maps.app.common.utils.LogM;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * A {@link MutableLiveData} whose newly registered observers are not notified of the value
 * that was set before they subscribed.
 *
 * @param <T> the type of the data to notify the observer
 */
public class MapMutableLiveData<T> extends MutableLiveData<T> {
    private static final String TAG = "MapMutableLiveData";

    public MapMutableLiveData() {
    }

    public MapMutableLiveData(T t) {
        super(t);
    }

    /**
     * Sets the last seen version of the given observer's wrapper to the current data version via reflection,
     * so the observer only receives values set after it was registered.
     *
     * @param observer the Observer object to be hooked
     */
    private void hook(Observer<? super T> observer) {
        // Reads LiveData's private mObservers map and looks up the wrapper just registered for
        // this observer. Any missing field or method ends in a log entry. The observer then keeps
        // the default behavior and receives the current value.
        try {
            Field observersField = LiveData.class.getDeclaredField("mObservers");
            observersField.setAccessible(true);
            Object observers = observersField.get(this);
            if (observers == null) {
                return;
            }
            Method getMethod = observers.getClass().getDeclaredMethod("get", Object.class);
            getMethod.setAccessible(true);
            Object observerEntry = getMethod.invoke(observers, observer);
            if (!(observerEntry instanceof Map.Entry)) {
                return;
            }
            Object value = ((Map.Entry) observerEntry).getValue();
            Class superclass = value.getClass().getSuperclass();
            if (superclass == null) {
                return;
            }
            // mLastVersion is looked up on the wrapper's direct superclass only.
            Field lastVersionField = superclass.getDeclaredField("mLastVersion");
            lastVersionField.setAccessible(true);
            Method getVersionMethod = LiveData.class.getDeclaredMethod("getVersion");
            getVersionMethod.setAccessible(true);
            // Equal versions make LiveData treat the current value as already delivered, so only
            // later sets are dispatched.
            lastVersionField.set(value, getVersionMethod.invoke(this));
            observersField.setAccessible(false);
            getMethod.setAccessible(false);
            lastVersionField.setAccessible(false);
            getVersionMethod.setAccessible(false);
        } catch (IllegalAccessException e) {
            LogM.logError(TAG, "exception " + e.getMessage());
        } catch (NoSuchMethodException e) {
            LogM.logError(TAG, "exception " + e.getMessage());
        } catch (NoSuchFieldException e) {
            LogM.logError(TAG, "exception " + e.getMessage());
        } catch (InvocationTargetException e) {
            LogM.logError(TAG, "exception " + e.getMessage());
        }
    }

    /**
     * Replaces LiveData's private data version via reflection and returns the previous one.
     *
     * @param version the version to store
     * @return the version held before the call
     */
    private int swapVersion(int version) {
        try {
            Field field = LiveData.class.getDeclaredField("mVersion");
            field.setAccessible(true);
            int previous = field.getInt(this);
            field.setInt(this, version);
            return previous;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            LogM.logError(TAG, "exception " + e.getMessage());
            return version;
        }
    }

    @Override
    public void observe(LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // A null owner registers nothing, so this observer never receives any value.
        if (owner == null) {
            LogM.logError(TAG, "observe failed, LifecycleOwner is null");
            return;
        }
        // While registering, the version equals a new wrapper's start version (-1), so an owner
        // that is already started gets nothing dispatched during registration.
        int version = swapVersion(-1);
        try {
            super.observe(owner, observer);
        } finally {
            swapVersion(version);
        }
        // Must follow super.observe, because the wrapper exists only after registration.
        hook(observer);
    }
}
