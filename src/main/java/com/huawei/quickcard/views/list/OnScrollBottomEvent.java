/*
 * Callback a listener implements to learn scrolling reached the bottom.
 */
package com.huawei.quickcard.views.list;

interface OnScrollBottomEvent {
    /**
     * 滚动到底部
     */
    void onScrollToBottom();
}
