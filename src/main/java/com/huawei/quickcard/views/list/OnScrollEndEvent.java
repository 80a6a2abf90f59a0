/*
 * Callback a listener implements to learn that scrolling has stopped.
 */
package com.huawei.quickcard.views.list;

interface OnScrollEndEvent {
    /**
     * 停止滚动时触发
     */
    void onScrollEnd();
}
