/*
 * Singleton task that asks the service for recommended words for one position ID. The request also
 * carries the selected city's ID and name and the decrypted hbId, all read when execute runs.
 * prepare passes the posID to the inherited submit.
 */
package com.huawei.lives.task;

import com.huawei.lifeservice.basefunction.controller.search.CityUitls;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.WordRecommendRsp;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.task.Task;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

public class GetWordRecommendTask extends Task<WordRecommendRsp, String> {
    private static final String TAG = "GetWordRecommendTask";

    public static final GetWordRecommendTask instance = new GetWordRecommendTask();

    @Override
    public Promise<WordRecommendRsp> execute(String posID) {
        // A null or empty posID skips the request and returns Promise.empty() instead of a
        // response. Callers must therefore handle an empty result as well as a WordRecommendRsp.
        if (StringUtils.isEmpty(posID)) {
            Logger.warn(TAG, "run(), posID is null.");
            return Promise.empty();
        }
        return ServiceInterface.getInstance().queryWordRecommend2(
                posID, CityUitls.getSelectedCityId(),
                CityUitls.getSelectedCityName(), LivesSpManager.getInstance().getDecryptedHbId());
    }

    public static GetWordRecommendTask getInstance() {
        return instance;
    }

    public Promise<WordRecommendRsp> prepare(String posID) {
        Logger.info(TAG, "start prepare");
        return super.submit(posID);
    }
}
