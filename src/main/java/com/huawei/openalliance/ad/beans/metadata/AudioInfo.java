package com.huawei.openalliance.ad.beans.metadata;

import com.huawei.openalliance.ad.annotations.DataKeep;

/**
 * The audio of an ad content. Filled by the ad SDK's JSON reader.
 */
@DataKeep
public class AudioInfo {

    private String url;

    public String getUrl() {
        return url;
    }
}
