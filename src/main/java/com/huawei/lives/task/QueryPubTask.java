/*
 * Singleton task that looks up pub info for one argument string. prepare passes the string to the
 * inherited submit, and execute forwards it unchanged to queryPubInfo, with no validation or
 * logging.
 */
package com.huawei.lives.task;

import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.PubQueryRsp;
import com.huawei.live.core.task.Task;
import com.huawei.skytone.framework.concurrent.Promise;

public class QueryPubTask extends Task<PubQueryRsp, String> {
    public static final QueryPubTask instance = new QueryPubTask();

    public static QueryPubTask getInstance() {
        return instance;
    }

    @Override
    public Promise<PubQueryRsp> execute(String args) {
        return ServiceInterface.getInstance().queryPubInfo(args);
    }

    public Promise<PubQueryRsp> prepare(String args) {
        return   super.submit(args);
    }
}
