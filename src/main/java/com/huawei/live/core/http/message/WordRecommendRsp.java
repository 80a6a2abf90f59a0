package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.wordrecommend.WordData;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * WordRecommendRsp
 */
@Keep
public class WordRecommendRsp extends ServerResponse implements Storable {
    private static final String TAG = "WordRecommendRsp";

    @JSONField(name = "data")
    private WordData data;

    /**
     * get Data
     *
     * @return WordData
     */
    public WordData getData() {
        return data;
    }

    /**
     * Update Response from string data
     *
     * @param saved : data
     * @return Storable
     */
    @Override
    public Storable restore(String saved) {
        // An empty or null input yields a fresh instance with null data instead of null, so
        // callers always get a usable Storable back.
        if (StringUtils.isEmpty(saved)) {
            Logger.error(TAG, "restore data is empty");
            return new WordRecommendRsp();
        }
        // Builds and returns a new object from the stored text. This instance is left unchanged,
        // so callers must use the return value.
        return JSONUtils.parseObject(saved, WordRecommendRsp.class);
    }

    /**
     * set Data
     *
     * @param data : word recommend data
     */
    public void setData(WordData data) {
        this.data = data;
    }

    /**
     * Convert Response to string data
     *
     * @return string
     */
    @Override
    public String store() {
        // Writes this whole response, with data under the "data" key, in the form that restore
        // parses.
        return JSONUtils.toJsonString(this);
    }
}
