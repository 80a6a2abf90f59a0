/*
 * Holds the feed reply data and makes it Storable. store() writes the whole object as JSON, and
 * restore() reads such text back into a new instance; restore() does not change the object it is
 * called on.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.distribute.Data;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * 运营位接口请求response
 */
@Keep
public class ActivityFeedsRsp extends ServerResponse implements Storable {

    private static final String TAG = "ActivityFeedsRsp";

    /**
     * 运营位、推荐位信息
     */
    @JSONField(name = "data")
    private Data data;

    @Override
    public Storable restore(String data) {
        if (StringUtils.isEmpty(data)) {
            Logger.error(TAG, "restore data is empty");
            // Empty or missing text gives a fresh empty response rather than null, so callers can
            // read getData() without a null check on the response itself.
            return new ActivityFeedsRsp();
        }

        return JSONUtils.parseObject(data, ActivityFeedsRsp.class);
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String store() {
        return JSONUtils.toJsonString(this);
    }
}
