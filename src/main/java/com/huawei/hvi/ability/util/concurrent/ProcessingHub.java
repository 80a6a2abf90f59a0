/*
 * Base for a processing hub whose constructor builds a queue and an anonymous ConditionTask, whose
 * createContext delegates to the hub's own abstract createContext.
 */
package com.huawei.hvi.ability.util.concurrent;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 业务处理中心
 *
 * @param <ContextType> the type parameter
 */
public abstract class ProcessingHub<ContextType> {
    /**
     * 处理中心使用的异步任务
     *
     */
    public abstract static class AsyncTaskBaseForHub<ContextType>
            extends AsyncTaskBase<Object, Object, Object> {
        static {
            new AtomicInteger(1);
        }
    }

    /**
     * 处理中心上下文
     *
     */
    @SuppressWarnings("unused")
    public static class HubContext<ContextType> {

    }

    /**
     * Instantiates a new Processing hub.
     */
    public ProcessingHub() {
        new ConcurrentLinkedQueue<>();
        // ConditionTask's constructor calls createContext. The subclass's createContext therefore
        // runs while ProcessingHub is still being constructed, before the subclass's fields are
        // initialized.
        new ConditionTask<ContextType>() {
            @Override
            public ContextType createContext() {
                return ProcessingHub.this.createContext();
            }
        };
    }

    /**
     * Create context
     *
     * @return the context type
     */
    public abstract ContextType createContext();
}
