/*
 * Runs direct-search requests as a singleton through the shared Task framework. execute and
 * startDirectSearch both log and hand the arguments to the base Task.execute. prepareTask turns
 * them into a ServiceInterface direct-search query from the Args channel, keyword, location,
 * paging, filter, sort type and extra values.
 */
package com.huawei.lives.task;

import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.DistributeContentRsp;
import com.huawei.live.core.task.Task;
import com.huawei.lives.utils.DistributeContentUtils;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;

public class DirectSearchTask extends Task {

    private static final DirectSearchTask INSTANCE = new DirectSearchTask();

    private DirectSearchTask() {}

    public static DirectSearchTask getInstance() {
        return INSTANCE;
    }

    public Promise<DistributeContentRsp> startDirectSearch(DistributeContentUtils.Args args) {
        Logger.info("DirectSearchTask", "start request direct search");
        return super.execute(args);
    }

    @Override
    public Promise prepareTask(Object request) {
        return requestDirectSearch((DistributeContentUtils.Args) request);
    }

    protected Promise<DistributeContentRsp> requestDirectSearch(DistributeContentUtils.Args args) {
        return ServiceInterface.getInstance().queryDirectSearch(args.getChannel(), args.getKeyword(), args.getLocation(),
            args.getPageNum(), args.getPageSize(), args.getFilter(), args.getSortType(), args.getExtra());
    }

    @Override
    public Promise execute(Object request) {
        return startDirectSearch((DistributeContentUtils.Args) request);
    }
}
