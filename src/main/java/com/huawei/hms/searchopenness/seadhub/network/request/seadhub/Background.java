package com.huawei.hms.searchopenness.seadhub.network.request.seadhub;

import com.huawei.hms.searchopenness.seadhub.network.request.Media;

/**
 * Request background: the device, the user and, for search slots, the media.
 */
public class Background {
    private SEADHubDevice device;

    private SEADHubUser user;

    private Media media;

    public SEADHubDevice getDevice() {
        return device;
    }

    public void setDevice(SEADHubDevice device) {
        this.device = device;
    }

    public void setUser(SEADHubUser user) {
        this.user = user;
    }

    public void setMedia(Media media) {
        this.media = media;
    }
}
