/*
 * Holds a DRM type code; PreviewResponseData treats 0 as no DRM.
 */
package com.huawei.wisevideo.entity;

public class DrmInfo {
    public int type;

    public DrmInfo(int type){
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
