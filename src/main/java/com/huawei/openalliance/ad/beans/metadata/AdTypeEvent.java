/*
 * Pairs an ad type number with a list of event names; the no-argument constructor leaves the type
 * 0 and the list null, the other sets both at once.
 */
package com.huawei.openalliance.ad.beans.metadata;

import com.huawei.openalliance.ad.annotations.DataKeep;
import com.huawei.openalliance.ad.annotations.ListKeep;

import java.util.List;

/**
 * Events that ads of one type do not report.
 */
@DataKeep
public class AdTypeEvent {

    private int adType;

    @ListKeep
    private List<String> eventList;

    public AdTypeEvent() {
    }

    public AdTypeEvent(int adType, List<String> eventList) {
        this.adType = adType;
        this.eventList = eventList;
    }

    public int getAdType() {
        return adType;
    }

    public List<String> getEventList() {
        // The same list the constructor received, not a copy; null when none was set.
        return eventList;
    }
}
