/*
 * Requests distributed content for a list of impressions, together with the selected city id and
 * name, the request tag and hbId. When any impression has position id "NEARBYSTORE" and the
 * account is neither a child nor an overseas account, locations are fetched from
 * LocationsConfigMemoryCache first and passed into the request. Otherwise the request is sent with
 * null locations. Callers use startPrepare, which hands the arguments to the Task base class's
 * submit.
 */
package com.huawei.lives.task;

import com.huawei.lifeservice.basefunction.controller.search.CityUitls;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.DistributeContentRsp;
import com.huawei.live.core.http.model.distribute.Imp;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.Task;
import com.huawei.live.core.http.model.LocationsConfig;
import com.huawei.lives.memorycache.LocationsConfigMemoryCache;
import com.huawei.lives.utils.DistributeContentUtils;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;

import java.util.List;

/**
 * 获取分发内容任务
 *
 */
public class GetDistributeContentTask extends Task<DistributeContentRsp, DistributeContentUtils.Args> {
    /**
     * A single shared instance, created when the class loads and returned by getInstance.
     */
    public static final GetDistributeContentTask INSTANCE = new GetDistributeContentTask();

    /**
     * distributeContent
     *
     * @param args 请求参数
     * @param r 上一步获取的坐标
     * @return 分发内容的请求结果
     */
    public static Promise requestDistributeContent(DistributeContentUtils.Args args, Promise.Result r) {
        // The earlier step's result is cast to LocationsConfig, with null as the fallback passed
        // to getResult2, which matches the no-location request.
        return ServiceInterface.getInstance().distributeContent2(args.getImps(),
            CityUitls.getSelectedCityId(),
            CityUitls.getSelectedCityName(),
            args.getRequestTag(),
            args.getHbId(),
            (LocationsConfig) PromiseUtils.getResult2(r, null));
    }

    public final boolean hasNearByStore(List<Imp> impsList) {
        // A null or empty list gives false, so the location step is skipped.
        if (ArrayUtils.isNullOrEmpty(impsList)) {
            return false;
        }

        for (Imp imp : impsList) {
            if (imp == null) {
                continue;
            }

            // The constant comes first, so an Imp with a null position id is simply not matched.
            // The match is exact and case-sensitive.
            if ("NEARBYSTORE".equals(imp.getPositionId())) {
                Logger.info("GetDistributeContentTask", "is NEAR_BY_STORE");
                return true;
            }
        }

        return false;
    }

    /**
     * 请求分发内容信息
     *
     * @param args 请求参数
     * @return Abilities
     */
    @Override
    public Promise<DistributeContentRsp> execute(DistributeContentUtils.Args args) {
        Logger.debugObject("GetDistributeContentTask", "args.getFollowNum()： " + args.getRequestTag());
        // 含附近门店时先获取定位再请求
        if (hasNearByStore(args.getImps()) && !UserInfoManager.isChildAccount() && !UserInfoManager.isOverseaAccount()) {
            return LocationsConfigMemoryCache.getInstance()
                .getLocations(true)
                .thenCompose(r -> requestDistributeContent(args, r));
        }

        return ServiceInterface.getInstance()
            .distributeContent2(args.getImps(),
                CityUitls.getSelectedCityId(),
                CityUitls.getSelectedCityName(),
                args.getRequestTag(),
                args.getHbId(),
                null);
    }

    /**
     * 提交
     *
     * @param args 请求参数
     * @return 获取到的分发内容信息
     */
    public Promise<DistributeContentRsp> startPrepare(DistributeContentUtils.Args args) {
        Logger.info("GetDistributeContentTask", "start prepare");
        return super.submit(args);
    }

    public static GetDistributeContentTask getInstance() {
        return INSTANCE;
    }
}
