/*
 * Enum singleton that turns a page number and page size into AwardsTask parameters and starts the
 * awards request, returning the task's promise of the response.
 */
package com.huawei.lives.provider;

import com.huawei.live.core.http.message.AwardsRsp;
import com.huawei.lives.task.AwardsTask;
import com.huawei.skytone.framework.concurrent.Promise;

/**
 * 发现奖励请求
 *
 */
public enum AwardsDataProvider {
    INSTANCE;

    /**
     * 获取数据
     *
     * @param currentPage 当前页
     * @param limit 请求条数
     * @return awardRsp
     */
    public Promise<AwardsRsp> getAwards(int currentPage, int limit) {
        AwardsTask.Params params = AwardsTask.Params.builder().currentPage(currentPage).pageSize(limit).build();
        return AwardsTask.getInstance().startRequestAward(params);
    }
}
