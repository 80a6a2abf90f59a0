package com.huawei.lifeservice.basefunction.controller.report;

/**
 * IReport
 *
 */
public interface IReport<T> {
    /**
     * 上报内容
     *
     * @param data 检测上报内容
     * @param isHttp 是否有效上报
     */
    void report(T data, boolean isHttp);
}
