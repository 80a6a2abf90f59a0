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

    /**
     * Declares MalformedURLException as the kit's method does; the url was checked when this was
     * made, so it is not thrown here.
     */
    public URL getURL() throws MalformedURLException {
        return parsed;
    }

    public String getHost() {
        return parsed.getHost();
    }
}
