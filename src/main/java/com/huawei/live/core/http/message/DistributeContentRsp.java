/*
 * Response for distributed content whose data block is filled by fastjson. Through the Storable
 * methods it can be saved and reloaded as JSON text: store writes the whole object with JSONUtils,
 * and restore parses such text back into a new instance.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.distribute.Data;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

@Keep
public class DistributeContentRsp extends ServerResponse implements Storable {
    private static final String TAG = "DistributeContentRsp";

    @JSONField(name = "data")
    private Data data;

    private String request;

    public DistributeContentRsp() {
        super();
    }

    @Override
    public Storable restore(String data) {
        // Empty input gives a new empty response instead of null; restore never changes this
        // object and always returns another one.
        if (StringUtils.isEmpty(data)) {
            Logger.error(TAG, "restore data is empty");
            return new DistributeContentRsp();
        }
        return JSONUtils.parseObject(data, DistributeContentRsp.class);
    }

    /**
     * Gets data
     *
     * @return the value of data
     */
    public Data getData() {
        return data;
    }

    /**
     * Gets request
     *
     * @return the value of request
     */
    public String getRequest() {
        return request;
    }

    /**
     * Sets data
     *
     * @param data data
     */
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Sets request
     *
     * @param request request
     */
    public void setRequest(String request) {
        this.request = request;
    }

    @Override
    public String store() {
        // The request text is written along with data, so a restore returns both.
        return JSONUtils.toJsonString(this);
    }
}
