package com.huawei.openalliance.ad.beans.metadata;

import com.huawei.openalliance.ad.annotations.DataKeep;
import com.huawei.openalliance.ad.annotations.JsonAlias;
import com.huawei.openalliance.ad.annotations.ListKeep;
import com.huawei.openalliance.ad.beans.base.RspBean;
import com.huawei.openalliance.ad.beans.metadata.v3.Asset;
import com.huawei.openalliance.ad.beans.metadata.v3.TemplateV3;
import com.huawei.openalliance.ad.utils.AdListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Object used to encapsulate the preloaded information of ad contents.
 *
 */
@DataKeep
public class Precontent extends RspBean {

    private String contentid__;

    private List<ImageInfo> imageInfo;

    private VideoInfo videoInfo;

    private String slotid__;

    private int creativetype__;

    private String ctrlSwitchs;

    @ListKeep
    private List<String> noReportEventList;

    private List<MediaFile> mediaFileList;

    /**
     * Filled from the alias "prio"; this is an Integer, so it stays null when absent.
     */
    @JsonAlias(value = "prio")
    private Integer priority;

    private List<XRInfo> xRInfo;

    private XRKitInfo xRKitInfo;

    private Integer apiVer;

    /**
     * Template assets
     */
    private List<Asset> assets;

    private List<ImageInfo> arInfo;

    /**
     * Template
     */
    private TemplateV3 template;

    /**
     * Collects the events not to report from the event list matching the given ad type.
     * @param adTypeEventList List of advertisement type events
     * @param eventType Event type
     */
    public void collectNoReportEvents(List<AdTypeEvent> adTypeEventList, int eventType) {
        // A null or empty list leaves any earlier noReportEventList unchanged.
        if (AdListUtils.isEmpty(adTypeEventList)) {
            return;
        }

        // Each matching event with a non-empty list replaces the previous result, so the last one
        // wins. For example, type 1 events ["x"] then ["y"] give ["y"].
        for (AdTypeEvent event : adTypeEventList) {
            if (event != null && event.getAdType() == eventType) {
                List<String> eventList = event.getEventList();
                // Matching events with empty lists do not clear a list already collected.
                if (eventList != null && eventList.size() > 0) {
                    // Copies the entries so later changes to the event's list do not reach this
                    // object.
                    noReportEventList = new ArrayList<String>();
                    noReportEventList.addAll(eventList);
                }
            }
        }
    }

    /**
     * Get content ID
     */
    public String getContentid() {
        return contentid__;
    }

    /**
     * @return slotid
     */
    public String getSlotid() {
        return slotid__;
    }

    /**
     * @return creative type
     */
    public int getCreativetype() {
        return creativetype__;
    }

    /**
     * @return List of pictures
     */
    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    /**
     * Get the video
     */
    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    /**
     * @return Control switches of the current content
     */
    public String getCtrlSwitchs() {
        return ctrlSwitchs;
    }

    /**
     * @return Events not to be reported
     */
    public List<String> getNoReportEventList() {
        // Null unless collectNoReportEvents found a matching event with entries.
        return noReportEventList;
    }

    /**
     * @return List of media files
     */
    public List<MediaFile> getMediaFileList() {
        return mediaFileList;
    }

    /**
     * @return Priority value
     */
    public Integer getPriority() {
        return priority;
    }

    /**
     *  Get xr info
     */
    public List<XRInfo> getXRInfo() {
        return xRInfo;
    }

    public XRKitInfo getXRKitInfo() {
        return xRKitInfo;
    }

    public Integer getApiVer() {
        return apiVer;
    }

    public List<Asset> getAssets() {
        return assets;
    }

    public TemplateV3 getTemplate() {
        return template;
    }

}
