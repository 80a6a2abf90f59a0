package com.huawei.hvi.ability.util.concurrent;

/**
 * The params of an AsyncTaskBase run with the priority it runs at (1 = background).
 */
public final class TaskParams<Params> {
    public final int priority;

    public final Params[] params;

    private TaskParams(int priority, Params[] params) {
        this.priority = priority;
        this.params = params;
    }

    public static <Params> TaskParams<Params> create(int priority, Params[] params) {
        return new TaskParams<>(priority, params);
    }

    public int getPriority() {
        return priority;
    }

    public Params[] getParams() {
        return params;
    }
}
