package com.huawei.quickcard.views.list;

import java.util.Map;

/**
 * Callback for each scroll; params carries the scroll event's values.
 */
interface OnScrollEvent {
    /**
     * 滚动事件
     * @param params 参数
     */
    void onScroll(Map<String, Object> params);
}
