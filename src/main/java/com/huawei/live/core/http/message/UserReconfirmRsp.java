/*
 * Holds the reconfirm response, its ReconfirmInfo and subscription policy, and round-trips it
 * through a string with store and restore.
 */
package com.huawei.live.core.http.message;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.ReconfirmInfo;
import com.huawei.live.core.http.model.SubcriptionPolicy;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * 订阅信息重定向响应消息
 * 
 */
public class UserReconfirmRsp extends ServerResponse implements Storable {
    /**
     * 重新确认信息
     */
    @JSONField(name = "reconfirmInfo")
    public ReconfirmInfo reconfirmInfo;
    
    // 订阅策略
    @JSONField(name = "policy")
    public SubcriptionPolicy policy;
    
    /**
     * Returns a fresh empty response for empty input, otherwise whatever JSONUtils parses from the
     * string; this instance is left untouched.
     */
    @Override
    public Storable restore(String data) {
        if (StringUtils.isEmpty(data)) {
            Logger.error("UserReconfirmRsp", "restore data is empty");
            return new UserReconfirmRsp();
        }
        return JSONUtils.parseObject(data, UserReconfirmRsp.class);
    }
      
 

    public ReconfirmInfo getReconfirmInfo() {
        return reconfirmInfo;
    }

    public SubcriptionPolicy getPolicy() {
		return policy;
	}  
 


    @Override
    public String store() {
        return JSONUtils.toJsonString(this);
    }
}
