/*
 * Pairs a task id with a request id, both null until set, so an ETA answer can be matched to the
 * task and request that asked for it.
 */
package com.huawei.hms.navi.navibase.model;

/**
 * Identifies the task an ETA answer belongs to.
 */
public class HandlerInfo {
    private String taskId;
    private String requestId;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
