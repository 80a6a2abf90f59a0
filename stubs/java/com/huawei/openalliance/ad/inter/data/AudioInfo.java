// Stand-in for the HUAWEI Ads SDK's ad audio data (com.huawei.openalliance.ad.inter.data.AudioInfo), which no
// registry serves: holds the audio's url.
package com.huawei.openalliance.ad.inter.data;

public class AudioInfo {
    private final String url;

    public AudioInfo(com.huawei.openalliance.ad.beans.metadata.AudioInfo audioInfo) {
        this.url = audioInfo.getUrl();
    }
}
