/*
 * Holds the base content reply: language resources, tab list, display mode and capability version.
 * It can be stored as JSON and restored. The lists start empty so a new or restored-empty object
 * yields lists rather than null, though setters or parsing may replace them with null.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.LanResource;
import com.huawei.live.core.http.model.TabInfo;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseContent rsp
 *
 */
@Keep
public class BaseContentRsp extends ServerResponse implements Storable {
    /**
     * 本地持久化版本
     */
    public static final int VERSION = 1;

    private static final String TAG = "BaseContentRsp";

    /**
     * 多语言
     */
    @JSONField(name = "lanReses")
    private List<LanResource> lanResources = new ArrayList<>();

    /**
     * 内容列表
     */
    @JSONField(name = "tabInfos")
    private List<TabInfo> tabInfos = new ArrayList<>();

    /**
     * 显示模式
     */
    @JSONField(name = "disPlayMode")
    private int disPlayMode;

    /**
     * 能力版本
     */
    @JSONField(name = "capabilityVersion")
    private int capabilityVersion;

    @Override
    public Storable restore(String data) {
        if (StringUtils.isEmpty(data)) {
            Logger.error(TAG, "restore data is empty");
            // Empty text gives a new response with empty lists and zero mode and version.
            return new BaseContentRsp();
        }

        return JSONUtils.parseObject(data, BaseContentRsp.class);
    }

    public int getCapabilityVersion() {
        return capabilityVersion;
    }

    public int getDisPlayMode() {
        return disPlayMode;
    }

    public List<LanResource> getLanResources() {
        return lanResources;
    }

    public List<TabInfo> getTabInfos() {
        return tabInfos;
    }

    public void setCapabilityVersion(int capabilityVersion) {
        this.capabilityVersion = capabilityVersion;
    }

    /**
     * Changes only the display mode; the capability version is stored separately.
     */
    public void setDisPlayMode(int displayMode) {
        this.disPlayMode = displayMode;
    }

    public void setLanResources(List<LanResource> lanResources) {
        this.lanResources = lanResources;
    }

    public void setTabInfos(List<TabInfo> tabInfos) {
        this.tabInfos = tabInfos;
    }

    /**
     * The output is the same JSON that restore() parses, so a stored object can be read back with
     * its fields intact.
     */
    @Override
    public String store() {
        return JSONUtils.toJsonString(this);
    }

    /**
     * 显示模式
     */
    public static class DisplayMode {
    }
}
