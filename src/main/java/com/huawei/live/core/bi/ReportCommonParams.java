/*
 * Holds one process-wide uuid for report parameters, kept in a lazily created double-checked
 * singleton.
 */
package com.huawei.live.core.bi;

import com.huawei.live.core.utils.UuidUtils;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * 上报时使用的公共参数
 *
 */
public class ReportCommonParams {
    /** 双重判断 非立即加载 单例类 */
    public volatile static ReportCommonParams instance = null;

    public String uuid;

    public static ReportCommonParams getInstance() {
        // The null check runs outside and inside the class lock, so only the first callers
        // synchronize; the volatile field makes the built instance visible to other threads.
        if (instance == null) {
            synchronized (ReportCommonParams.class) {
                if (instance == null) {
                    instance = new ReportCommonParams();
                }
            }
        }
        return instance;
    }

    /**
     * 获取uuid
     *
     * @return uuid uuid
     */
    public String getUuid() {
        // A uuid is generated on first use and again whenever the field is null or empty.
        if (StringUtils.isEmpty(uuid)) {
            uuid = UuidUtils.generate();
        }
        return uuid;
    }

    /**
     * 重置uuid
     */
    public void resetUuid() {
        uuid = UuidUtils.generate();
    }

}
