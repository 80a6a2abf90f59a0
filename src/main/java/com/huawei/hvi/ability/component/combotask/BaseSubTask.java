package com.huawei.hvi.ability.component.combotask;

import java.util.HashMap;

/**
 * BaseSubTask Base sub task class
 *
 */
public abstract class BaseSubTask {
    public BaseSubTask() {
        new HashMap<>();
    }
}
