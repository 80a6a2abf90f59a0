package com.huawei.maps.businessbase.offline.bean;

import com.huawei.maps.businessbase.network.ResponseData;

import java.util.List;

/**
 * The offline data server's answer: country packages, download URL of a file, home regions, region packages, voice
 * packages and world base map packages, as the request asked for.
 */
public class OfflineCountryMapResultBean extends ResponseData {
    private List<OfflineMapsInfo> offlineCountryMap;

    private OfflineFileUrlBean offlineFileUrl;

    private List<OfflineHomeRegionResultBean> offlineHomeRegion;

    private List<OfflineMapsInfo> offlineRegionMap;

    private List<OfflineVoiceBean> offlineVoice;

    private List<OfflineWorldMapBean> offlineWorldMap;

    public List<OfflineMapsInfo> getOfflineCountryMap() {
        return offlineCountryMap;
    }

    public OfflineFileUrlBean getOfflineFileUrl() {
        return offlineFileUrl;
    }

    public List<OfflineHomeRegionResultBean> getOfflineHomeRegion() {
        return offlineHomeRegion;
    }

    public List<OfflineMapsInfo> getOfflineRegionMap() {
        return offlineRegionMap;
    }

    public List<OfflineVoiceBean> getOfflineVoice() {
        return offlineVoice;
    }

    public List<OfflineWorldMapBean> getOfflineWorldMap() {
        return offlineWorldMap;
    }

}
