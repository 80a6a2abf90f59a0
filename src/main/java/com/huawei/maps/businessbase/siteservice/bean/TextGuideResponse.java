package com.huawei.maps.businessbase.siteservice.bean;

import com.huawei.maps.businessbase.network.ResponseData;

/**
 * Answer of the guide text query: the search text a scene stands for and the guide's id.
 */
public class TextGuideResponse extends ResponseData {
    private String textGuideContent;

    private String textGuideId;

    public String getTextGuideContent() {
        return textGuideContent;
    }

    public String getTextGuideId() {
        return textGuideId;
    }
}
