// Stand-in for the HUAWEI Ads SDK's VAST ad bean (com.huawei.openalliance.ad.beans.vast.VastContent), which no
// registry serves: holds the VAST ad's event monitors and video duration.
package com.huawei.openalliance.ad.beans.vast;

import com.huawei.openalliance.ad.beans.metadata.Monitor;

import java.util.List;

public class VastContent {
    private List<Monitor> monitors;

    private Integer duration;

    public List<Monitor> getMonitors() {
        return monitors;
    }

    public Integer getDuration() {
        return duration;
    }
}
