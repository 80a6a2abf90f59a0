/*
 * Holds a preview response: result code, preview duration and optional DRM info, with a DRM
 * presence test.
 */
package com.huawei.wisevideo.entity;

public class PreviewResponseData {
    public int resultCode;
    public int previewDuration;
    public DrmInfo drmInfo;

    public int getResultCode() {
        return resultCode;
    }

    public int getPreviewDuration() {
        return previewDuration;
    }

    public boolean hasDrm() {
        // False when drmInfo is null or its type is 0, so setDrmInfo(new DrmInfo(0)) still gives
        // false.
        return drmInfo != null && drmInfo.getType() != 0;
    }

    public void setDrmInfo(DrmInfo drmInfo) {
        this.drmInfo = drmInfo;
    }

    public void setPreviewDuration(int previewDuration) {
        this.previewDuration = previewDuration;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setStatusFlag(int statusFlag) {

    }

    public void setExtra(String extra) {

    }
}
