/*
 * Reply that carries the rebate configuration as one string and can be persisted through Storable.
 * store() writes the whole object as JSON text, and restore() parses such text back into a new
 * instance.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

@Keep
public class RebateConfigRsp extends ServerResponse implements Storable {
    private static final String TAG = "RebateConfigRsp";

    @JSONField(name = "configData")
    public String configData;

    @Override
    public Storable restore(String data) {
        // Empty stored data yields a fresh response whose configData is null, rather than
        // returning null itself.
        if (StringUtils.isEmpty(data)) {
            Logger.info(TAG, "restore data is empty");
            return new RebateConfigRsp();
        }
        // Returns a new object; the instance restore is called on is left unchanged.
        return JSONUtils.parseObject(data, RebateConfigRsp.class);
    }

    public String getConfigData() {
        return configData;
    }

    public void setConfigData(String configData) {
        this.configData = configData;
    }

    @Override
    public String store() {
        return JSONUtils.toJsonString(this);
    }
}
