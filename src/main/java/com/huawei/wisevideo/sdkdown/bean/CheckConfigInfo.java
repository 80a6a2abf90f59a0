/*
 * Holds one entry of the remote config: the URL, size, MD5 and version of a file, each kept as a
 * string. SdkUpdate parses version into an int, with 0 as the fallback.
 */
package com.huawei.wisevideo.sdkdown.bean;

import com.huawei.hvi.ability.component.json.JsonBean;

/**
 * 请求sdk配置检测信息
 */
public class CheckConfigInfo extends JsonBean {
    public String url;

    public String size;

    public String md5;

    public String version;

    /**
     * Which config entry this is: "player_desc" or the player SDK itself.
     */
    public String name;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getSize() {
        return size;
    }

    public String getMd5() {
        return md5;
    }

    public String getVersion() {
        return version;
    }
}
