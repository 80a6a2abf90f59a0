/*
 * Builds a share link by parsing a base URL once and then appending query parameters through
 * chained setters. toUrlString renders the current state and can be called again later. Every
 * value is trimmed, and null becomes an empty value, so each setter always adds its key.
 */
package com.huawei.lives.utils;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.utils.StringUtils;

/**
 * 用于构建分享链接的工具类
 */
public class ShareUrlBuilder {
    /**
     * Public, so callers can also append parts to the builder directly.
     */
    public final Uri.Builder uriBuilder;

    public ShareUrlBuilder(@NonNull String url) {
        // A null or empty URL is rejected up front. Any query already in the URL is kept, and new
        // parameters follow it.
        if (StringUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url is invalid");
        }
        uriBuilder = Uri.parse(url).buildUpon();
    }

    /**
     * 添加当前生活页面类型
     *
     * @param lifePageType 当前生活页面类型
     * @return ShareUrlBuilder
     */
    public ShareUrlBuilder setLifePageType(String lifePageType) {
        // appendQueryParameter encodes the value and does not replace an existing key, so calling
        // a setter twice adds the key twice, e.g. ?fLifePageType=a&fLifePageType=b.
        uriBuilder.appendQueryParameter("fLifePageType", StringUtils.trimToEmpty(lifePageType));
        return this;
    }

    /**
     * 添加APP分享样式
     *
     * @param appShareType App分享样式
     * @return ShareUrlBuilder
     */
    public ShareUrlBuilder setAppShareType(String appShareType) {
        uriBuilder.appendQueryParameter("appShareType", StringUtils.trimToEmpty(appShareType));
        return this;
    }

    /**
     * 添加访问渠道
     *
     * @param channel 渠道
     * @return ShareUrlBuilder
     */
    public ShareUrlBuilder setChannel(String channel) {
        uriBuilder.appendQueryParameter("channel", StringUtils.trimToEmpty(channel));
        return this;
    }

    /**
     * 添加发布者ID
     *
     * @param pubId 发布者ID
     * @return ShareUrlBuilder
     */
    public ShareUrlBuilder setPubId(String pubId) {
        uriBuilder.appendQueryParameter("pubId", StringUtils.trimToEmpty(pubId));
        return this;
    }

    /**
     * 构建后的Url
     *
     * @return Url
     */
    public String toUrlString() {
        // Builds from the current state without resetting it, so setters called afterwards still
        // show up in the next call.
        return uriBuilder.build().toString();
    }

    /**
     * 生活页面类型
     */
    public interface LifePageType {}

    /**
     * APP分享样式
     */
    public interface AppShareType {}

    /**
     * 渠道
     */
    public interface Channel {}

    /**
     * 链接参数名
     */
    public interface KeyPath {}
}
