/*
 * Carries one request's settings as public mutable fields read through getters. Only the analyzer
 * and the entity have setters, and addParam appends name/value pairs to params.
 */
package com.huawei.hvi.ability.component.http.transport;

import com.huawei.hvi.ability.component.http.transport.beans.HttpConfig;
import com.huawei.hvi.ability.component.http.transport.beans.NameValuePair;
import com.huawei.hvi.ability.component.http.transport.constants.HttpMethod;
import com.huawei.hvi.ability.component.http.transport.entity.IEntity;
import com.huawei.hvi.ability.component.http.transport.utils.ParamBuncher;
import com.huawei.hvi.ability.util.analyze.DelayAnalyzer;

import java.util.List;

/**
 * 一个请求就是一个request.
 *
 */
public class HttpRequest {
    public HttpMethod method;
    public String url;
    /**
     * This class never creates the list, so one must be assigned before addParam is called.
     */
    public List<NameValuePair> params;
    // 标识
    public String tag;
    // 是否异步
    public boolean async;
    public boolean cacheable;
    public boolean followRedirects;
    public boolean keepAlive;
    /**
     * Request body; its getContentLength and writeTo supply the size and the bytes.
     */
    public IEntity entity;
    // 构建请求配置
    public HttpConfig config;
    // 查询结果延迟分析类
    public DelayAnalyzer analyzer;
    public ParamBuncher queryBuncher;
    public ParamBuncher formBuncher;

    /**
     * Adds a new pair in call order, so the same name added twice gives two pairs. Returning this
     * lets calls chain, for example addParam("a", "1").addParam("b", "2").
     */
    public HttpRequest addParam(String name, String value) {
        params.add(new NameValuePair(name, value));
        return this;
    }

    public String getTag() {
        return tag;
    }

    public HttpConfig getConfig() {
        return config;
    }

    public DelayAnalyzer getAnalyzer() {
        return analyzer;
    }

    public ParamBuncher getQueryBuncher() {
        return queryBuncher;
    }

    public List<NameValuePair> getParams() {
        return params;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public ParamBuncher getFormBuncher() {
        return formBuncher;
    }

    public IEntity getEntity() {
        return entity;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAsync() {
        return async;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public boolean isFollowRedirects() {
        return followRedirects;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public void setAnalyzer(DelayAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    public void setEntity(IEntity entity) {
        this.entity = entity;
    }
}
