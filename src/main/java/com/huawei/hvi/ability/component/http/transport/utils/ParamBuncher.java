/*
 * Joins the name/value pairs in params into a query string of the form name=value joined by "&"
 * and appends it to a URL with the right separator. The caller must set params and charset first,
 * because hasParams and toString read params without a null check and encode passes charset to
 * URLEncoder.
 */
package com.huawei.hvi.ability.component.http.transport.utils;

import com.huawei.hvi.ability.component.http.transport.beans.HttpParameter;
import com.huawei.hvi.ability.component.http.transport.beans.NameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 将键值对参数合并成一个参数字串
 *
 */
public final class ParamBuncher {
    public Map<String, NameValuePair> params;

    public String charset;

    /**
     * 将指定的http url和键值对参数合并成一个url
     *
     * @param srcUrl
     *            http url
     * @return 合并后的url
     */
    public String buildUrl(String srcUrl) {
        return srcUrl + getUrlSeparator(srcUrl) + toString();
    }

    /**
     * 根据编码对参数值进行编码
     *
     * @param value
     *            输入参数
     * @return 编码后的参数
     */
    public final String encode(String value) {
        String encoded = value;
        try {
            // On an unsupported charset the exception is swallowed and the raw value is returned.
            encoded = URLEncoder.encode(value, charset);
        } catch (UnsupportedEncodingException ignore) {
        }
        return encoded;
    }

    /**
     * 获取合并串的连接字符
     *
     * @param url
     *            http url
     * @return URL连接段
     */
    public final String getUrlSeparator(String url) {
        if (url == null) {
            throw new IllegalArgumentException("Uneffect http url: null");
        }
        // Only these three schemes are accepted; any other URL, relative ones included, is refused
        // with IllegalArgumentException.
        if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("hwvplayer://")) {
            throw new IllegalArgumentException("Uneffect http url : " + url);
        }
        String connector = "?";
        if (url.indexOf(connector) > -1) {
            String lastChar = String.valueOf(url.charAt(url.length() - 1));
            connector = "&".equals(lastChar) || connector.equals(lastChar) ? "" : "&";
        }
        return connector;
    }

    /**
     * 判断是否有参数
     * @return 有参数就为true，否则false
     */
    public boolean hasParams() {
        return !params.isEmpty();
    }

    /**
     * 将指定的键值对，拼接成一个字符串
     * @return 拼接成一个字符串
     */
    @Override
    public String toString() {
        if (params.isEmpty()) {
            return "";
        } else {
            // Starting capacity guesses about 20 chars per pair; the builder grows past that if
            // needed.
            int size = params.size() * 20;
            StringBuilder result = new StringBuilder(size);
            for (NameValuePair entry : params.values()) {
                String name = entry.getName().trim();
                String value = entry.getValue().trim();
                // Only an HttpParameter whose isEncoded() returns false keeps its raw value; every
                // other pair is URL-encoded with charset.
                if (!(entry instanceof HttpParameter) || ((HttpParameter) entry).isEncoded()) {
                    value = encode(value);
                }
                // Puts "&" before each pair except the first, so the result has no leading or
                // trailing separator.
                result.append(result.length() > 0 ? "&" : "").append(name).append('=').append(value);
            }
            return result.toString();
        }
    }
}
