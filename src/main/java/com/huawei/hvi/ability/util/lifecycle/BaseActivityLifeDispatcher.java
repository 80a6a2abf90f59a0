/*
 * Activity lifecycle dispatcher that is itself an IActivityLifeListener, holding an eager static
 * INSTANCE and an ArrayList of observer listeners.
 */
package com.huawei.hvi.ability.util.lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 *  基类 Activity 分发类
 *
 */
public final class BaseActivityLifeDispatcher implements IActivityLifeListener {

    private static final BaseActivityLifeDispatcher INSTANCE = new BaseActivityLifeDispatcher();

    private List<IActivityLifeListener> mObservers = new ArrayList<IActivityLifeListener>();

    public BaseActivityLifeDispatcher() {
    }
}
