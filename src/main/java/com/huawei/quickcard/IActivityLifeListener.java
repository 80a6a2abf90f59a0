/*
 * Listener contract with callbacks for activity foreground and background transitions.
 */
package com.huawei.quickcard;

public interface IActivityLifeListener {
    void onActivityForeground();
    void onActivityBackground();
}
