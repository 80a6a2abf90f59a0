/*
 * Makes a set of BooleanLiveData behave like radio buttons: when one member takes activeValue, the
 * member last recorded as active is set to the opposite value. The shared state is lastLiveData.
 * It is updated when a member is added already active, and by the observer attached to each
 * member.
 */
package com.huawei.lives.databindings.livedata;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.SafeUnBox;

/**
 * 互斥的 BooleanLiveData 数组，本质上等效于单选按钮
 * 给按钮赋值时，都是先取消其他选项，设置该选项
 * <p>
 * <b>目前只处理单一值 activeValue 的情形！</b>
 */
public final class BooleanLiveDataGroup implements LifecycleObserver {
    private static final String TAG = "BooleanLiveDataGroup";

    public final boolean activeValue;
    public volatile BooleanLiveData lastLiveData = null;

    public BooleanLiveDataGroup(boolean value) {
        super();
        this.activeValue = value;
    }

    /***
     * 创建 互斥的 BooleanLiveDataGroup 数组，本质上等效于单选按钮
     * @param value 互斥活动值
     */
    public static BooleanLiveDataGroup create(boolean value) {
        return new BooleanLiveDataGroup(value);
    }

    @MainThread
    public BooleanLiveDataGroup addLiveData(@NonNull BooleanLiveData liveData) {
        bindLiveData(liveData);
        return this;
    }

    public final boolean isActiveLiveData(BooleanLiveData liveData) {
        // A null stored value defaults to the inactive value, so it never counts as active.
        boolean isActiveLiveData = liveData != null && liveData.getValue(!activeValue) == activeValue;
        return isActiveLiveData;
    }

    public final void bindLiveData(final BooleanLiveData liveData) {
        if (isActiveLiveData(liveData)) {
            if (isActiveLiveData(lastLiveData)) {
                Logger.debugObject(TAG, liveData + " Override " + lastLiveData);
                // The private overload in BooleanLiveData is not visible here, so this is the
                // inherited boxed setValue, which must run on the main thread.
                lastLiveData.setValue(!activeValue);
            }
            lastLiveData = liveData;
        }

        // The observer is never removed. Example with activeValue true: setting A to true makes A
        // the last member. Setting B to true then sets A to false and makes B the last member, and
        // A's observer ignores that false.
        liveData.observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                Logger.debugObject(TAG, liveData + " onChanged:" + value);
                boolean isActiveData = SafeUnBox.booleanOrDefault(value, !activeValue) == activeValue;
                if (!isActiveData) {
                    return;
                }

                // Covers a member that is already recorded, including a replay of its current
                // value, so it never resets itself.
                if (lastLiveData == liveData) {
                    return;
                }

                if (lastLiveData != null) {
                    lastLiveData.setValue(!activeValue);
                    Logger.debugObject(TAG, "resetValue lastLiveData:" + lastLiveData);
                }

                lastLiveData = liveData;
            }
        });
    }
}
