/*
 * Holds a splash or floating ad reply: the advert list, a timestamp and tsVersion. It can be saved
 * as JSON and restored. Equality and hashing use only tsVersion and the advert list, so a cached
 * response can be compared with a new one while ignoring the timestamp.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.AdvertContent;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 开屏广告/浮标广告响应response
 */
@Keep
public class AdvertRsp extends ServerResponse implements Storable {

    private static final String TAG = "AdvertRsp";

    /**
     * 广告数组
     */
    @JSONField(name = "advert")
    private List<AdvertContent> advert = new ArrayList<>();

    @JSONField(name = "timestamp")
    private String timestamp;

    @JSONField(name = "tsVersion")
    private String tsVersion;

    /**
     * Two responses that differ only in timestamp are equal. The advert lists are compared with
     * List.equals, so order and each element's equals both count.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        AdvertRsp rsp = (AdvertRsp) obj;
        // A null tsVersion equals only another null tsVersion.
        if (tsVersion != null
                ? !tsVersion.equals(rsp.tsVersion) : rsp.tsVersion != null) {
            return false;
        }
        return advert != null ? advert.equals(rsp.advert) : rsp.advert == null;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal objects hash alike. Example: both
        // fields null gives 31 * 0 + 0 = 0.
        int result = tsVersion != null ? tsVersion.hashCode() : 0;
        return 31 * result + (advert != null ? advert.hashCode() : 0);
    }

    @Override
    public Storable restore(String data) {
        if (StringUtils.isEmpty(data)) {
            Logger.info(TAG, "restore data is empty");
            // Empty text gives a new response whose advert list starts empty, not a null response.
            return new AdvertRsp();
        }

        return JSONUtils.parseObject(data, AdvertRsp.class);
    }

    /**
     * Starts as an empty list, but setAdvert or parsing can replace it with null.
     */
    public List<AdvertContent> getAdvert() {
        return advert;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTsVersion() {
        return tsVersion;
    }

    public void setAdvert(List<AdvertContent> advert) {
        this.advert = advert;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTsVersion(String tsVersion) {
        this.tsVersion = tsVersion;
    }

    @Override
    public String store() {
        return JSONUtils.toJsonString(this);
    }
}
