/*
 * Track kinds, each carrying an explicit integer code.
 */
package com.huawei.wisevideo.entity;

/**
 * 轨类型
 */
public enum TrackType {

    /**
     * 视频类型
     */
    VIDEO_TYPE(0),

    /**
     * 音频类型
     */
    AUDIO_TYPE(1),

    /**
     * 字幕类型
     */
    SUBTITLE_TYPE(2),

    /**
     * 所有类型
     */
    ALL_TYPE(100);


    /**
     * Use getValue, not ordinal(): ALL_TYPE has ordinal 3 but value 100.
     */
    public int value;

    TrackType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
