package com.huawei.maps.businessbase.bean;

import java.util.List;

/**
 * A web-view trust list entry of the common config: the URLs pages may load.
 */
public class WebViewWhiteListUrlBean {
    private List<WhiteListUrlBean> urls;

    public List<WhiteListUrlBean> getUrls() {
        return urls;
    }

    /** One trusted URL. */
    public static class WhiteListUrlBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
