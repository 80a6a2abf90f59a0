/*
 * Track record whose setters take a track index and a TrackType.
 */
package com.huawei.wisevideo.entity;

/**
 * 音视频轨信息
 */
public class TrackInfo {

    public void setTrackIndex(int trackIndex) {
    }

    public void setTrackType(TrackType trackType) {
    }
}
