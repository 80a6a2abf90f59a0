package com.huawei.lifeservice.basefunction.controller.expose;

/**
 * 提供一些可以用于暴光的方法
 */
public interface IEventExposure {
    /**
     * 暴光事件回调
     *
     * @param scene     场景
     * @param eventType EventType
     */
    void onExposure(String scene, EventType eventType);

    /**
     * 暴光事件
     */
    enum EventType {
        /**
         * 界面开始可见
         */
        TYPE_PAGE_START,
        /**
         * 页面停止
         */
        TYPE_PAGE_STOP,
        /**
         * 滑动
         */
        TYPE_SCROLL,
        /**
         * 触摸滑动
         */
        TYPE_TOUCH_SCROLL,
        /**
         * 空闲
         */
        TYPE_IDLE,
        /**
         * 更新数据
         */
        TYPE_UPDATE,
    }

    /**
     * 曝光场景定义
     */
    interface ExposureScene {
    }
}
