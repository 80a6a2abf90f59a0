package com.huawei.navi.navibase.model.tts;

import com.huawei.navi.navibase.model.util.Amount;

import java.util.List;

/**
 * Texts of event broadcasts.
 */
public class EventPhrase {
    private String gpsLost;
    private String enterSdPlusGuide;
    private List<Amount> distancePhrases;

    public String getGpsLost() {
        return gpsLost;
    }

    public void setGpsLost(String gpsLost) {
        this.gpsLost = gpsLost;
    }

    public String getEnterSdPlusGuide() {
        return enterSdPlusGuide;
    }

    public void setEnterSdPlusGuide(String enterSdPlusGuide) {
        this.enterSdPlusGuide = enterSdPlusGuide;
    }

    /**
     * The distance phrases, one per unit (m, km, ft, mi); null when the cloud sent none.
     */
    public List<Amount> getDistancePhrases() {
        return distancePhrases;
    }

    public void setDistancePhrases(List<Amount> distancePhrases) {
        this.distancePhrases = distancePhrases;
    }
}
