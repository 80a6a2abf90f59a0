/*
 * Holds activation settings for a response: a string-keyed map of string maps plus an int
 * interval, left at 0 until set; the public fields bypass the accessors, which add no checks.
 */
package com.huawei.lifeservice.basefunction.controller.corp.bean;

import java.util.Map;

public class ActiveConfigResBean {
    /**
     * 激活配置信息
     */
    public Map<String, Map<String, String>> confMap;
    /**
     * 激活间隔时间
     */
    public int activePeriod;

    public int getActivePeriod() {
        return activePeriod;
    }

    public void setActivePeriod(int activePeriod) {
        this.activePeriod = activePeriod;
    }

    public Map<String, Map<String, String>> getConfMap() {
        return confMap;
    }

    public void setConfMap(Map<String, Map<String, String>> confMap) {
        this.confMap = confMap;
    }

}
