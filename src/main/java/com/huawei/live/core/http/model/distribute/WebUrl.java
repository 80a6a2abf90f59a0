/*
 * Holds a URL, a title and an optional WebFollowParam, mapped to JSON by fastjson through the
 * field annotations. equals and hashCode combine the three fields in that order, with null
 * matching only null.
 */
package com.huawei.live.core.http.model.distribute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class WebUrl {

    @JSONField(name = "url")
    private String url;

    @JSONField(name = "title")
    private String title;

    @JSONField(name = "followParam")
    private WebFollowParam followParam;

    public WebFollowParam getFollowParam() {
        return this.followParam;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setFollowParam(WebFollowParam webFollowParam) {
        this.followParam = webFollowParam;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean canEqual(Object obj) {
        return obj instanceof WebUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof WebUrl)) {
            return false;
        }
        WebUrl webUrl = (WebUrl) obj;
        if (!webUrl.canEqual(this)) {
            return false;
        }
        String url = getUrl();
        String url2 = webUrl.getUrl();
        if (url != null ? !url.equals(url2) : url2 != null) {
            return false;
        }
        String title = getTitle();
        String title2 = webUrl.getTitle();
        if (title != null ? !title.equals(title2) : title2 != null) {
            return false;
        }
        // WebFollowParam keeps Object's equals, so this check passes only when both sides hold the
        // same instance or both are null. Two WebUrls holding distinct but identically filled
        // follow parameters compare unequal.
        WebFollowParam followParam = getFollowParam();
        WebFollowParam followParam2 = webUrl.getFollowParam();
        return followParam != null ? followParam.equals(followParam2) : followParam2 == null;
    }

    @Override
    public int hashCode() {
        String url = getUrl();
        int i = 43;
        int hashCode = (url == null ? 43 : url.hashCode()) + 59;
        String title = getTitle();
        int hashCode2 = (hashCode * 59) + (title == null ? 43 : title.hashCode());
        // Likewise uses the follow parameter's identity hash, with null counted as 43. With all
        // three fields null the result is (102*59+43)*59+43 = 357642.
        WebFollowParam followParam = getFollowParam();
        int i2 = hashCode2 * 59;
        if (followParam != null) {
            i = followParam.hashCode();
        }
        return i2 + i;
    }
}
