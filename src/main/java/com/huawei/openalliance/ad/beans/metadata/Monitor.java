package com.huawei.openalliance.ad.beans.metadata;

import com.huawei.openalliance.ad.annotations.DataKeep;

import java.util.List;

/**
 * Urls to call when an ad event (shown, clicked, ...) happens. Filled by the ad SDK's JSON reader.
 */
@DataKeep
public class Monitor {

    private String eventType;

    private List<String> url;

    public String getEventType() {
        return eventType;
    }

    public List<String> getUrl() {
        return url;
    }
}
