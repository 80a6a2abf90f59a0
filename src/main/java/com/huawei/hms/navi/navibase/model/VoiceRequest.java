package com.huawei.hms.navi.navibase.model;

/**
 * Text to be converted to voice, with the id of the request.
 */
public class VoiceRequest {
    private String requestId;
    private String text;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
