package com.huawei.hvi.ability.util.concurrent;

import java.util.ArrayList;

/**
 * 条件任务
 *
 * @param <ContextType> the type parameter
 */
public abstract class ConditionTask<ContextType> {
    public final ContextType context;  // 上下文

    /**
     * Instantiates a new Condition task.
     */
    public ConditionTask() {
        new ArrayList<>();
        new ArrayList<>();
        // createContext runs inside this constructor, before subclass fields are initialised, so
        // overrides must not depend on them.
        context = createContext();
    }

    /**
     * 创建上下文
     *
     * @return the context type
     */
    public abstract ContextType createContext();
}
