package com.huawei.lifeservice.basefunction.controller.expose;

import android.view.View;

/**
 * 上下层对外暴露接口
 */
public class EventAnalysis {
    /**
     * Every call is forwarded to this one entrance, so all sessions live in a single map shared by
     * every caller of getInstance.
     */
    public ExposureEntrance exposureEntrance;

    private EventAnalysis() {
        this.exposureEntrance = new ExposureEntrance();
    }

    /**
     * 单例持有者
     */
    public static class SingletonHolder {
        /**
         * Built when SingletonHolder is first loaded, so class initialization makes it lazy and
         * thread-safe without locking.
         */
        public static final EventAnalysis INSTANCE = new EventAnalysis();

        /**
         * 获取方法
         *
         * @return EventAnalysis
         */
        public static EventAnalysis getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 获取单例
     *
     * @return EventAnalysis 上下文事件分析引擎
     */
    public static EventAnalysis getInstance() {
        return EventAnalysis.SingletonHolder.getInstance();
    }

    /**
     * 暴光切点
     *
     * @param view 要记录的view
     * @param type 暴光类型
     * @param exposureSession 暴光的类
     */
    public void expose(View view, IEventExposure.EventType type, ExposureSession exposureSession) {
        exposureEntrance.handleExposure(view, type, exposureSession);
    }

    /**
     * 获取Session
     *
     * @param view view
     * @return ExposureSession
     */
    public ExposureSession getSession(View view) {
        // Returns null when the view's tag ID has no tracked session.
        return exposureEntrance.getSession(view);
    }

    /**
     * view是否可见
     *
     * @param view 要判断的view
     * @return boolean
     */
    public boolean isViewVisible(View view) {
        return exposureEntrance.isViewVisible(view);
    }
}
