/*
 * Holds the reply to the config-file information query. fastjson fills configFiles from the
 * "configFiles" key. The list is null when the reply lacks that key.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.ConfigFile;

import java.util.List;

/**
 * 配置文件信息查询的响应
 */
@Keep
public class ConfigFileInfoRsp extends ServerResponse {
    @JSONField(name = "configFiles")
    private List<ConfigFile> configFiles;

    public List<ConfigFile> getConfigFiles() {
        return configFiles;
    }

    public void setConfigFiles(List<ConfigFile> configFiles) {
        this.configFiles = configFiles;
    }
}
