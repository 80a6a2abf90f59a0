/*
 * Collects the inputs of a future-ETA request as settable properties: the country, an ordered list
 * of links with the head and tail link lengths, the app id, the departure times and the handler
 * info. No value is validated or derived here.
 */
package com.huawei.navi.navibase.service.network.model;

import com.huawei.hms.navi.navibase.model.HandlerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Future-ETA request sent to the navigation cloud.
 */
public class NaviEtaRequestDTO {
    private String countryCode;
    /**
     * Starts as an empty list, so a fresh request never returns null from getLinks. setLinks
     * replaces the reference, though, so passing null makes getLinks return null.
     */
    private List<EtaLinkInfo> links = new ArrayList<>();
    private int lengthOfHeadLink;
    private int lengthOfTailLink;
    private String appId;
    /**
     * Unlike links, this array has no default and stays null until set. The getter returns the
     * array itself, so writes to it change the request.
     */
    private long[] departureTimes;
    private HandlerInfo handlerInfo;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public List<EtaLinkInfo> getLinks() {
        return links;
    }

    public void setLinks(List<EtaLinkInfo> links) {
        this.links = links;
    }

    public int getLengthOfHeadLink() {
        return lengthOfHeadLink;
    }

    public void setLengthOfHeadLink(int lengthOfHeadLink) {
        this.lengthOfHeadLink = lengthOfHeadLink;
    }

    public int getLengthOfTailLink() {
        return lengthOfTailLink;
    }

    public void setLengthOfTailLink(int lengthOfTailLink) {
        this.lengthOfTailLink = lengthOfTailLink;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public long[] getDepartureTimes() {
        return departureTimes;
    }

    public void setDepartureTimes(long[] departureTimes) {
        this.departureTimes = departureTimes;
    }

    public HandlerInfo getHandlerInfo() {
        return handlerInfo;
    }

    public void setHandlerInfo(HandlerInfo handlerInfo) {
        this.handlerInfo = handlerInfo;
    }
}
