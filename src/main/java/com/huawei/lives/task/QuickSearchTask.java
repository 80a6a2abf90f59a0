/*
 * Singleton task for a quick search request. prepare logs and passes the QuickSearchReqParams to
 * the inherited submit. execute copies six fields of those params, plus the decrypted hbId read at
 * execution time, into a single queryQuickSearch call.
 */
package com.huawei.lives.task;

import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.DistributeContentRsp;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.task.Task;
import com.huawei.lives.model.QuickSearchReqParams;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;

public class QuickSearchTask extends Task<DistributeContentRsp, QuickSearchReqParams> {
    public static final QuickSearchTask instance = new QuickSearchTask();

    @Override
    public Promise<DistributeContentRsp> execute(QuickSearchReqParams params) {
        // params is dereferenced without a check, so execute needs a non-null value. The
        // individual fields are passed as they are.
        return ServiceInterface.getInstance().queryQuickSearch(
                params.getPositionId(), params.getFrom(), params.getLimit(), params.getKeywords(),
                params.getSrvIds(), params.getSearchFrom(), LivesSpManager.getInstance().getDecryptedHbId());
    }

    public static QuickSearchTask getInstance() {
        return instance;
    }

    public Promise<DistributeContentRsp> prepare(QuickSearchReqParams params) {
        Logger.info("DirectSearchTask", "start request direct search");
        return super.submit(params);
    }
}
