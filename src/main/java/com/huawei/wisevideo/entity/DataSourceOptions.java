/*
 * Carries the URL, protocol type and scenario handed to the player, with a presence check for the
 * URL.
 */
package com.huawei.wisevideo.entity;

import android.text.TextUtils;

/**
 * 数据源类，用于存放设置给player的路径相关信息
 */
public class DataSourceOptions{
    // 播放地址
    public String url;

    // 传输类型
    public int protocolType;

    // 播放场景
    public int scenario;

    public String getUrl() {
        return url;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public int getScenario() {
        return scenario;
    }

    /**
     * True only for a non-null, non-empty url; a string of spaces still counts as having a url.
     */
    public boolean hasUrl() {
        return !TextUtils.isEmpty(url);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DataSourceOptions:[ scenario=").append(scenario).append(" protocolType=").append(protocolType)
                .append(" ]");

        return builder.toString();
    }

    public static class Builder {
    }
}
