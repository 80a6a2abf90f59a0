/*
 * Carries a byte array of track data on top of the base request fields; the array is stored and
 * returned as given, without copying.
 */
package com.huawei.navi.navibase.service.network.trackreport;

import com.huawei.hms.navi.navibase.model.BaseRequestVO;

/**
 * One upload of buffered location track data.
 */
public class ReportTrackRequestVO extends BaseRequestVO {
    private byte[] trackData;

    public byte[] getTrackData() {
        return trackData;
    }

    public void setTrackData(byte[] trackData) {
        this.trackData = trackData;
    }
}
