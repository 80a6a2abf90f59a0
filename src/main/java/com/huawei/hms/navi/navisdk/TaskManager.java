package com.huawei.hms.navi.navisdk;

/**
 * Id of the current SDK task. A request that carries another task id is stale: its answer is
 * dropped.
 */
public final class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();

    private volatile String currentTaskId;

    private TaskManager() {
    }

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public String getCurrentTaskId() {
        return currentTaskId;
    }

    public void setCurrentTaskId(String taskId) {
        this.currentTaskId = taskId;
    }
}
