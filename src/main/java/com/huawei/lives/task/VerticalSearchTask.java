/*
 * Singleton task that forwards vertical search parameters unchanged to
 * ServiceInterface.searchVertical and returns that promise. Callers use requestVerticalSearch,
 * which logs and hands the parameters to the inherited submit.
 */
package com.huawei.lives.task;

import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.VerticalSearchRsp;
import com.huawei.live.core.task.Task;
import com.huawei.lives.model.VerticalSearchReqParams;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;

/**
 * Task for vertical search
 */
public class VerticalSearchTask extends Task<VerticalSearchRsp, VerticalSearchReqParams> {
    private static final String TAG = "VerticalSearchTask";

    public static final VerticalSearchTask instance = new VerticalSearchTask();

    @Override
    public Promise<VerticalSearchRsp> execute(VerticalSearchReqParams args) {
        // Fields are passed by position in the order searchVertical takes them: keyword, type,
        // timestamp, limit, categoryId, scope, userId, searchFrom. args must not be null.
        return ServiceInterface.getInstance().searchVertical(args.getKeyword(), args.getType(),
            args.getTimestamp(), args.getLimit(), args.getCategoryId(), args.getScope(), args.getUserId(),
            args.getSearchFrom());
    }

    /**
     * 获取静态实例
     *
     * @return VerticalSearchTask实例
     */
    public static VerticalSearchTask getInstance() {
        return instance;
    }

    /**
     * 向VerticalSearchTask提交任务
     *
     * @param args 任务请求的入参对象
     * @return promise 异步操作
     */
    public Promise<VerticalSearchRsp> requestVerticalSearch(VerticalSearchReqParams args) {
        Logger.info(TAG, "start request vertical search");
        return super.submit(args);
    }
}
