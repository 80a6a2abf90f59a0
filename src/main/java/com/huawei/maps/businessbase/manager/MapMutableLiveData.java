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
            Field declaredField = LiveData.class.getDeclaredField("mObservers");
            declaredField.setAccessible(true);
            Object obj = declaredField.get(this);
            if (obj == null) {
                return;
            }
            Method declaredMethod = obj.getClass().getDeclaredMethod("get", Object.class);
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(obj, observer);
            if (!(invoke instanceof Map.Entry)) {
                return;
            }
            Object value = ((Map.Entry) invoke).getValue();
            Class superclass = value.getClass().getSuperclass();
            if (superclass == null) {
                return;
            }
            // mLastVersion is looked up on the wrapper's direct superclass only.
            Field declaredField2 = superclass.getDeclaredField("mLastVersion");
            declaredField2.setAccessible(true);
            Method declaredMethod2 = LiveData.class.getDeclaredMethod("getVersion");
            declaredMethod2.setAccessible(true);
            // Equal versions make LiveData treat the current value as already delivered, so only
            // later sets are dispatched.
            declaredField2.set(value, declaredMethod2.invoke(this));
            declaredField.setAccessible(false);
            declaredMethod.setAccessible(false);
            declaredField2.setAccessible(false);
            declaredMethod2.setAccessible(false);
        } catch (IllegalAccessException e) {
            LogM.logError(TAG, "exception " + e.getMessage());
        } catch (NoSuchMethodException e2) {
            LogM.logError(TAG, "exception " + e2.getMessage());
        } catch (NoSuchFieldException e3) {
            LogM.logError(TAG, "exception " + e3.getMessage());
        } catch (InvocationTargetException e4) {
            LogM.logError(TAG, "exception " + e4.getMessage());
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
