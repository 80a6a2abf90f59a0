/*
 * Holds a boolean that starts as false, or as a given value, and reads a null stored value as a
 * default. Each setTrue or setFalse write is logged and then set or posted depending on the
 * calling thread.
 */
package com.huawei.lives.databindings.livedata;

import android.os.Looper;

import androidx.annotation.MainThread;
import androidx.lifecycle.MutableLiveData;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.SafeUnBox;

/**
 * Boolean 类型的 LiveData，访问或输出时，都会进行 Null 判断，利于开发和使用
 */
public class BooleanLiveData extends MutableLiveData<Boolean> {
    private static final String TAG = "BooleanLiveData";

    /**
     * Optional label used only in logs and toString. It stays null unless the String constructor
     * is used.
     */
    private String field;

    @MainThread
    public BooleanLiveData() {
        super.setValue(false);
    }

    @MainThread
    public BooleanLiveData(String field) {
        super.setValue(false);
        this.field = field;
    }

    @MainThread
    public BooleanLiveData(boolean value) {
        super.setValue(value);
    }

    public boolean getValue(boolean defaultValue) {
        // A null stored value yields defaultValue. isTrue does the same with false as the default.
        return SafeUnBox.booleanOrDefault(super.getValue(), defaultValue);
    }

    public boolean isTrue() {
        return SafeUnBox.booleanOrDefault(super.getValue(), false);
    }

    public void setTrue() {
        setValue(true);
    }

    public void setFalse() {
        setValue(false);
    }

    /**
     * setTrue and setFalse resolve to this private primitive overload rather than the inherited
     * boxed setValue, so their writes are logged and may be posted from a background thread.
     */
    private void setValue(boolean newValue) {
        Logger.debugObject(TAG, field + "  setValue: " + newValue);
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.setValue(newValue);
        } else {
            super.postValue(newValue);
        }
    }

    @Override
    public String toString() {
        // Without a label, the output is just the value, which prints as "null" if null was
        // stored.
        if (field != null) {
            return field + " : " + getValue();
        }
        return String.valueOf(getValue());
    }
}
