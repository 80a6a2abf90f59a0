/*
 * Holds one FAQ response together with the region and app version code it was fetched under.
 * FaqCache creates it after a fetch and compares the two stamps on each refresh check. store and
 * restore convert it to and from JSON through JSONUtils, using the @JSONField names as keys. The
 * no-argument constructor and the empty-input restore path both give a new Faq, an empty city id
 * and version -1.
 */
package com.huawei.live.core.cache;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.Faq;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * Faq缓存数据
 */
@Keep
public class FaqCacheData implements Storable {
    private static final String TAG = "FaqCacheData";
    /**
     * Stored JSON uses these key names, so renaming a key makes previously stored strings load
     * without that field.
     */
    @JSONField(name = "faq")
    private Faq faq;
    @JSONField(name = "selectCityId")
    private String selectCityId;
    @JSONField(name = "apkVersion")
    private int apkVersion;

    /**
     * 构造方法
     */
    public FaqCacheData() {
        // Same defaults as the empty-input branch of restore, so both paths give an identical
        // blank instance.
        this(new Faq(), "", -1);
    }

    public FaqCacheData(Faq faq, String selectCityId, int apkVersion) {
        this.faq = faq;
        this.selectCityId = selectCityId;
        this.apkVersion = apkVersion;
    }

    /**
     * 获取 apkVersion
     *
     * @return apkVersion
     */
    public int getApkVersion() {
        return apkVersion;
    }

    /**
     * 获取Faq
     *
     * @return Faq
     */
    public Faq getFaq() {
        return faq;
    }

    /**
     * 获取 selectCityId
     *
     * @return selectCityId
     */
    public String getSelectCityId() {
        return selectCityId;
    }

    /**
     * 设置 apkVersion
     *
     * @param apkVersion apkVersion
     */
    public void setApkVersion(int apkVersion) {
        this.apkVersion = apkVersion;
    }

    /**
     * 设置 Faq
     *
     * @param faq Faq
     */
    public void setFaq(Faq faq) {
        this.faq = faq;
    }

    /**
     * 设置 selectCityId
     *
     * @param selectCityId selectCityId
     */
    public void setSelectCityId(String selectCityId) {
        this.selectCityId = selectCityId;
    }

    /**
     * 存储数据
     *
     * @return 存储数据
     */
    @Override
    public String store() {
        // Serializes the whole object, faq included, into one JSON string.
        return JSONUtils.toJsonString(this);
    }

    /**
     * 恢复数据
     *
     * @param data 需要恢复的数据
     * @return 恢复的数据
     */
    @Override
    public Storable restore(String data) {
        // An empty string skips parsing and yields a new blank instance instead.
        if (StringUtils.isEmpty(data)) {
            Logger.error(TAG, "restore data is empty");
            return new FaqCacheData(new Faq(), "", -1);
        }
        // Returns a newly parsed object and leaves this instance unchanged; whatever parseObject
        // gives for malformed text is returned as is.
        return JSONUtils.parseObject(data, FaqCacheData.class);
    }
}
