/*
 * Holds the "hot_query" result and can be saved and reloaded as a JSON string: store serializes
 * this object with JSONUtils, and restore parses such a string back into a new HotSearchRsp.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.HotQuery;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

@Keep
public class HotSearchRsp extends ServerResponse implements Storable {
    private static final String TAG = "HotSearchRsp";
    @JSONField(name = "hot_query")
    private HotQuery hotQuery;

    @Override
    public Storable restore(String data) {
        if (StringUtils.isEmpty(data)) {
            Logger.error(TAG, "restore data is empty");
            return new HotSearchRsp();
        } else {
            return JSONUtils.parseObject(data, HotSearchRsp.class);
        }
    }

    public HotQuery getHotQuery() {
        return hotQuery;
    }

    public void setHotQuery(HotQuery hotQuery) {
        this.hotQuery = hotQuery;
    }

    @Override
    public String store() {
        // Only the properties fastjson writes here can be restored, so store and restore
        // round-trip just the JSON-mapped state.
        return JSONUtils.toJsonString(this);
    }
}
