package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.OrderGroupBean;

import java.util.List;

/**
 * Order Group Response
 *
 */
@Keep
public class OrderGroupRsp extends ServerResponse {
    /**
     * Log tag
     */
    private static final String TAG = "OrderGroupRsp";

    /**
     * ts version
     */
    @JSONField(name = "tsVersion")
    private String tsVersion;

    /**
     * contents
     */
    @JSONField(name = "contents")
    private List<OrderGroupBean> contents;

    /**
     * Get contents
     *
     * @return List of {@link OrderGroupBean}
     */
    public List<OrderGroupBean> getContents() {
        // There is no default list, so this returns null when the response has no contents key.
        // Check before iterating.
        return contents;
    }

    /**
     * Get ts version
     *
     * @return ts version string
     */
    public String getTsVersion() {
        // tsVersion is kept as the server's string and is never compared or parsed in this class.
        return tsVersion;
    }

    /**
     * Set contents
     *
     * @param contents List of {@link OrderGroupBean}
     */
    public void setContents(List<OrderGroupBean> contents) {
        this.contents = contents;
    }

    /**
     * Set ts version
     *
     * @param tsVersion ts version
     */
    public void setTsVersion(String tsVersion) {
        this.tsVersion = tsVersion;
    }
}
