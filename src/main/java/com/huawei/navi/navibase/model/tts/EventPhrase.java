package com.huawei.navi.navibase.model.tts;

/**
 * Texts of event broadcasts.
 */
public class EventPhrase {
    private String gpsLost;
    private String enterSdPlusGuide;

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
}
