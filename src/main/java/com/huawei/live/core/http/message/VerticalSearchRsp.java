/*
 * Holds the vertical search result Data read from the data key, and stores or restores it as a
 * JSON string through JSONUtils.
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
 * 垂直搜索响应消息
 *
 */
@Keep
public class VerticalSearchRsp extends ServerResponse implements Storable {
    private static final String TAG = "VerticalSearchRsp";

    /**
     * 返回的具体数据
     */
    @JSONField(name = "data")
    private Data data;


    /**
     * Empty input gives a new empty response rather than null. Otherwise a separately parsed
     * object is returned, not this instance.
     */
    @Override
    public Storable restore(String data) {
        if (StringUtils.isEmpty(data)) {
            Logger.error(TAG, "restore data is empty");
            return new VerticalSearchRsp();
        }
        return JSONUtils.parseObject(data, VerticalSearchRsp.class);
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
