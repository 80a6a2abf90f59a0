/*
 * Fetches the detail of one nearby store by passing the item id and impression type to the service
 * interface. Callers use startPrepare, which hands the parameters to the Task base class's submit.
 */
package com.huawei.lives.task;

import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.NearByDetailRsp;
import com.huawei.live.core.task.Task;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * 获取门店详情
 *
 */
public class GetNearByDetailTask extends Task<NearByDetailRsp, GetNearByDetailTask.Params> {
    /**
     * A single shared instance, created when the class loads and returned by getInstance.
     */
    public static final GetNearByDetailTask INSTANCE = new GetNearByDetailTask();

    @Override
    public Promise<NearByDetailRsp> execute(Params params) {
        // params must be non-null. itemId and type are passed in that order, and the documented
        // fields mark both as required.
        return ServiceInterface.getInstance().queryNearByDetail2(params.itemId, params.type);
    }

    /**
     * 提交
     *
     * @param param 请求参数
     * @return 获取到的门店详情
     */
    public Promise<NearByDetailRsp> startPrepare(Params param) {
        Logger.info("GetPubContentTask", "start prepare");
        return super.submit(param);
    }

    public static GetNearByDetailTask getInstance() {
        return INSTANCE;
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
         * 门店id，必填
         */
        private String itemId;
        /**
         * IMP的类型 必填
         */
        private String type;
    }
}
