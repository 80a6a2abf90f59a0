/*
 * Singleton task that searches rebate goods by keyword. prepare passes a Params value to the
 * inherited submit. When keywords are present, execute calls searchRebateGoodsAsync with the page,
 * keywords and cpId.
 */
package com.huawei.lives.task;

import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.SearchRebateGoodsRsp;
import com.huawei.live.core.task.Task;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

public class SearchRebateTask extends Task<SearchRebateGoodsRsp, SearchRebateTask.Params> {
    private static final String TAG = "SearchRebateTask";

    public static final SearchRebateTask instance = new SearchRebateTask();

    @Override
    public Promise<SearchRebateGoodsRsp> execute(Params params) {
        Logger.info(TAG, "run request awards");

        // Null or empty keywords return Promise.empty() without making a request. params itself
        // must be non-null, because its field is read directly.
        if (StringUtils.isEmpty(params.keywords)) {
            Logger.error(TAG, "keywords is null.");
            return Promise.empty();
        }
        return ServiceInterface.getInstance().searchRebateGoodsAsync(
                params.currentPage, params.keywords, params.cpId);
    }

    public static SearchRebateTask getInstance() {
        return instance;
    }

    public Promise<SearchRebateGoodsRsp> prepare(Params params) {
        Logger.info(TAG, "start request award");
        return super.submit(params);
    }

    /**
     * Lombok generates accessors, equals, hashCode, toString, a builder and an all-arguments
     * constructor for these public fields.
     */
    @Data
    @Builder
    @AllArgsConstructor
    public static class Params {
        public int currentPage;
        public String keywords;
        public String cpId;
    }
}
