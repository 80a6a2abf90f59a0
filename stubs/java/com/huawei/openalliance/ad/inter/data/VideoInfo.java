// Stand-in for the HUAWEI Ads SDK's ad video data (com.huawei.openalliance.ad.inter.data.VideoInfo), which no
// registry serves: holds the video's url and duration.
package com.huawei.openalliance.ad.inter.data;

public class VideoInfo {
    private final String url;

    private int videoDuration;

    public VideoInfo(com.huawei.openalliance.ad.beans.metadata.VideoInfo videoInfo) {
        this.url = videoInfo.getUrl();
    }

    public void e(int videoDuration) {
        this.videoDuration = videoDuration;
    }
}
