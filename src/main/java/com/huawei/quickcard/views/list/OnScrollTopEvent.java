/*
 * Callback a listener implements to learn scrolling reached the top.
 */
package com.huawei.quickcard.views.list;

interface OnScrollTopEvent {
    /**
     * 滚动到顶部
     */
    void onScrollToTop();
}
