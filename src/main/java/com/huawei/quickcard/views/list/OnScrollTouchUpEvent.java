/*
 * Callback a listener implements to learn the finger lifted while scrolling.
 */
package com.huawei.quickcard.views.list;

interface OnScrollTouchUpEvent {
    /**
     * 松手、抬起事件
     */
    void onScrollTouchUp();
}
