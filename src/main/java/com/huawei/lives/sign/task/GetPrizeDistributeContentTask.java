/*
 * Fetches prize-distribution content for the sign-in reward feature. It sends the args' imps,
 * request tag and hbId, together with the currently selected city, to
 * ServiceInterface.distributeContent2. Callers use the shared INSTANCE and prepareTask, which
 * hands the args to the inherited Task.submit rather than calling execute directly.
 */
package com.huawei.lives.sign.task;

import com.huawei.lifeservice.basefunction.controller.search.CityUitls;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.DistributeContentRsp;
import com.huawei.live.core.task.Task;
import com.huawei.lives.utils.DistributeContentUtils;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;

/**
 * 获取签到有礼奖品分发信息
 *
 */
public class GetPrizeDistributeContentTask extends Task<DistributeContentRsp, DistributeContentUtils.Args> {

    private static final String TAG = "GetPrizeDistributeContentTask";

    public static final GetPrizeDistributeContentTask INSTANCE = new GetPrizeDistributeContentTask();

    @Override
    public Promise<DistributeContentRsp> execute(DistributeContentUtils.Args args) {
        // A null args returns an empty promise and no request is sent.
        if(args == null){
            Logger.debugObject(TAG, "args is null");
            return Promise.empty();
        }
        Logger.debugObject(TAG, "args.getFollowNum()： " + args.getRequestTag());
        // City id and name are read on every execute call rather than stored, so each request
        // carries whichever city is selected at that moment.
        String cityId = CityUitls.getSelectedCityId();
        String cityName = CityUitls.getSelectedCityName();

        return ServiceInterface.getInstance().distributeContent2(
                args.getImps(), cityId, cityName, args.getRequestTag(),
                args.getHbId(), null
        );
    }

    public Promise<DistributeContentRsp> prepareTask(DistributeContentUtils.Args args) {
        Logger.info(TAG,"start prepare");
        return super.submit(args);
    }

    public static GetPrizeDistributeContentTask getInstance() {
        return INSTANCE;
    }
}
