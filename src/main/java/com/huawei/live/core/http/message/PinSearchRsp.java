/*
 * Holds a list of search data and can be persisted as a JSON string. store serializes the whole
 * object through JSONUtils, and restore parses that text back into a new instance.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.PinSearchData;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;

/**
 * Pin Search Response
 *
 */
@Keep
public class PinSearchRsp extends ServerResponse implements Storable {
    private static final String TAG = "PinSearchRsp";

    /**
     * Data
     */
    @JSONField(name = "data")
    private List<PinSearchData> datas;

    /**
     * Get data
     *
     * @return List of {@link PinSearchData}
     */
    public List<PinSearchData> getDatas() {
        return datas;
    }

    /**
     * Set data
     *
     * @param datas List of {@link PinSearchData}
     */
    public void setDatas(List<PinSearchData> datas) {
        this.datas = datas;
    }

    @Override
    public String store() {
        // Every field annotated for JSON, including datas, is written into the stored string.
        return JSONUtils.toJsonString(this);
    }

    @Override
    public Storable restore(String data) {
        // Null or empty text gives a fresh instance whose datas is null, not a null result.
        // Non-empty text returns whatever JSONUtils.parseObject yields.
        if (StringUtils.isEmpty(data)) {
            Logger.error(TAG, "restore data is empty");
            return new PinSearchRsp();
        }
        return JSONUtils.parseObject(data, PinSearchRsp.class);
    }
}
