package com.huawei.hms.navi.navibase.model;

/**
 * One customized voice text of a point and the kind it is (a CustomizedTtsType code).
 */
public class CustomizedTts {
    private String tts;
    private int type;

    public String getTts() {
        return tts;
    }

    public void setTts(String tts) {
        this.tts = tts;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
