package com.huawei.lives.publicservice.machine;

/**
 * State Event
 *
 */
public enum Event {
    /**
     * 点击关注/取关按钮
     */
    CLICK_BUTTON,
    /**
     * 初始化状态
     */
    INIT,
    /**
     * 刷新
     */
    REFRESH,
    /**
     * 取关
     */
    CANCEL_FOLLOW
}
