/*
 * Lets setValue be called from any thread: on the main thread the value is set at once, and from
 * other threads it is posted for later delivery on the main thread.
 */
package com.huawei.lives.databindings.event;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * 线程安全的MutableLiveData，即 AnyThread 使用的 MutableLiveData
 */
public class SafeMutableLiveData<T> extends MutableLiveData<T> {

    @Override
    public void setValue(T value) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.setValue(value);
        } else {
            super.postValue(value);
        }
    }

}
