// Stand-in for the HMS network framework HttpUrl: a URL string and its parsed java.net.URL.
package com.huawei.hms.framework.network.restclient.hwhttp.url;

import java.net.MalformedURLException;
import java.net.URL;

public class HttpUrl {
    private final String url;

    private final URL parsed;

    public HttpUrl(String url) {
        this.url = url;
        URL value;
        try {
            value = new URL(url);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("invalid url: " + url, e);
        }
        this.parsed = value;
    }

    public String getUrl() {
        return url;
    }

    public URL getURL() {
        return parsed;
    }

    public String getHost() {
        return parsed.getHost();
    }
}
