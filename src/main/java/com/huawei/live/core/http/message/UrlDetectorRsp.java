/*
 * Holds the URL check response, a list of RtdResult read from rtdResults, and lets it be cached as
 * a string. store serializes the object through JSONUtils, and restore parses such a string back
 * into a new object.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.distribute.RtdResult;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;

/**
 * UrlDetector 检测响应
 */
@Keep
public class UrlDetectorRsp extends ServerResponse implements Storable {
    /**
     * Tag
     */
    private static final String TAG = "UrlDetectorRsp";


    /**
     * 分发信息，针对url的
     */
    @JSONField(name = "rtdResults")
    private List<RtdResult> rtdResults;
   

    /**
     * Leaves this instance's fields alone and returns another object. Empty input yields an empty
     * response rather than null; otherwise the parse result is returned as is.
     */
    @Override
    public Storable restore(String data) {
        Logger.debug(TAG, "restore data is " + data);
        if (StringUtils.isEmpty(data)) {
            Logger.error(TAG, "restore data is empty");
            return new UrlDetectorRsp();
        }
        return JSONUtils.parseObject(data, UrlDetectorRsp.class);
    }

  

    public List<RtdResult> getRtdResults() {
        return rtdResults;
    }
    public void setRtdResults(List<RtdResult> rtdResults) {
        this.rtdResults = rtdResults;
    }
   

    @Override
    public String store() {
        return JSONUtils.toJsonString(this);
    }
}
