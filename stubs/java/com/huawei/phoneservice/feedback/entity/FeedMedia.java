// Stand-in for the feedback SDK's attachment of a feedback message (com.huawei.phoneservice.feedback.entity.FeedMedia).
package com.huawei.phoneservice.feedback.entity;

public class FeedMedia {
    private String attachId;
    private String downloadURL;
    private String size;

    public String getAttachId() {
        return attachId;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
