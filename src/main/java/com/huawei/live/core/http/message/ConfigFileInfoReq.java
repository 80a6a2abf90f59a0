/*
 * Asks the server for config file version info and sends the client's local config file list.
 * encode first encodes an empty body through the parent, then JSONUtils.batchJoin adds
 * localConfigFiles to that result as an extra pair. Any exception, not only a JSON error, is
 * logged and turns into null.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.live.core.http.model.ConfigFile;
import com.huawei.live.core.http.utils.JSONPair;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.skytone.framework.log.Logger;

import java.util.List;

import org.json.JSONObject;

/**
 * 下载资源——资源version信息
 *
 */
public class ConfigFileInfoReq extends ServerRequest {
    /**
     * Holds the list passed to setLocalConfigFiles by reference, without a copy.
     */
    public List<ConfigFile> localConfigFiles;

    /**
     * 构造方法
     */
    public ConfigFileInfoReq() {
        super(Urls.getConfigFileInfoUrl(), "configfileinfo");
    }

    @Override
    public String encode() throws ServerException {
        try {
            return JSONUtils.batchJoin(super.encode(new JSONObject()),
                    new JSONPair("localConfigFiles", localConfigFiles));
        } catch (Exception e) {
            Logger.error("ConfigFileInfoReq", "encode catch JSONException");
            return null;
        }
    }

    public void setLocalConfigFiles(List<ConfigFile> configFiles) {
        localConfigFiles = configFiles;
    }
}
