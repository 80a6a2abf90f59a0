package com.huawei.maps.travel.init.response.bean;

import java.util.ArrayList;

/**
 * 即时信息
 *
 */
public class IMMsgEntity {
    /**
     * The array is returned and stored by reference, so writing into the returned array changes
     * this object.
     */
    private String[] platformCode;
    /**
     * Null until set; the list is stored as given and not copied.
     */
    private ArrayList<FixedSpeechEntity> fixedSpeech;

    /**
     * 返回固定信息
     *
     * @return the value
     */
    public ArrayList<FixedSpeechEntity> getFixedSpeech() {
        // Returned by reference, not copied.
        return fixedSpeech;
    }

    /**
     * 返回平台code码
     *
     * @return the value
     */
    public String[] getPlatformCode() {
        // The caller gets the stored array itself, not a copy.
        return platformCode;
    }

    /**
     * 设置固定信息值
     *
     * @param fixedSpeech the fixedSpeech
     */
    public void setFixedSpeech(ArrayList<FixedSpeechEntity> fixedSpeech) {
        this.fixedSpeech = fixedSpeech;
    }

    /**
     * 设置平台code值
     *
     * @param platformCode the value
     */
    public void setPlatformCode(String[] platformCode) {
        this.platformCode = platformCode;
    }
}
