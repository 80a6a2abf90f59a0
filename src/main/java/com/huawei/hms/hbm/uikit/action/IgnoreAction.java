package com.huawei.hms.hbm.uikit.action;

/**
 * Ignore actions.
 *
 */
public interface IgnoreAction {
    /**
     * Ignore message action.
     */
    void ignoreSrvMsg();
}
