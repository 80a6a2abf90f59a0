package com.huawei.openalliance.ad.beans.metadata;

import com.huawei.openalliance.ad.annotations.DataKeep;

/**
 * The video of an ad content. Filled by the ad SDK's JSON reader.
 */
@DataKeep
public class VideoInfo {

    private String url;

    public String getUrl() {
        return url;
    }
}
