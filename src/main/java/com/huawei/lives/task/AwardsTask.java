/*
 * Fetches one page of award information by passing the page size and current page number to the
 * service interface's async award query. Callers go through startRequestAward, which hands the
 * parameters to the Task base class's submit.
 */
package com.huawei.lives.task;

import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.AwardsRsp;
import com.huawei.live.core.task.Task;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * 获取Awards信息任务
 *
 */
public class AwardsTask extends Task<AwardsRsp, AwardsTask.Params> {
    /**
     * A single shared instance, created when the class loads.
     */
    public static final AwardsTask INSTANCE = new AwardsTask();

    /**
     * 获取AwardsTask实例
     *
     * @return INSTANCE
     */
    public static AwardsTask getInstance() {
        return INSTANCE;
    }

    @Override
    public Promise<AwardsRsp> execute(Params params) {
        Logger.info("AwardsTask", "run request awards");
        // params must be non-null. Page size and current page are passed in that order.
        return ServiceInterface.getInstance().queryAwardsAsync(params.pageSize, params.currentPage);
    }

    /**
     * 请求奖励信息
     *
     * @param params 分页参数
     * @return 返回promise对象
     */
    public Promise<AwardsRsp> startRequestAward(Params params) {
        Logger.info("AwardsTask", "start request award");
        return super.submit(params);
    }

    /**
     * Params
     *
     */
    @AllArgsConstructor
    @Builder
    @Data
    public static class Params {
        /**
         *  每页大小
         */
        private int pageSize;

        /**
         * 当前页
         */
        private int currentPage;
    }
}
