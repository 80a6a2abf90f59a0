/*
 * Singleton task that fetches distributed feed content: prepare passes the Args to the inherited
 * submit, and execute turns the same Args into a single distributeFeed service call and returns
 * that call's promise unchanged.
 */
package com.huawei.lives.task;

import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.DistributeContentRsp;
import com.huawei.live.core.task.Task;
import com.huawei.lives.utils.DistributeContentUtils;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;

public class GetPubContentTask extends Task<DistributeContentRsp, DistributeContentUtils.Args> {

    private static final String TAG = "GetPubContentTask";

    public static final GetPubContentTask instance = new GetPubContentTask();

    @Override
    public Promise<DistributeContentRsp> execute(DistributeContentUtils.Args args) {
        Logger.debug(TAG, "args.getFollowNum()： " + args.getRequestTag());
        // Only four Args values reach the request: feed imp, imp, request tag and hbId. The value
        // written to the debug log is the request tag.
        return ServiceInterface.getInstance().distributeFeed(args.getFeedImp(), args.getImp(),
                args.getRequestTag(), args.getHbId());
    }

    public static GetPubContentTask getInstance () {
        return instance;
    }

    public Promise<DistributeContentRsp> prepare(DistributeContentUtils.Args args) {
        Logger.info(TAG, "start prepare");
        return super.submit(args);
    }
}
