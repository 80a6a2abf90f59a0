/*
 * Singleton task that queries orders. prepare passes the order parameter string to the inherited
 * submit, and execute sends that string to queryOrderBean2 together with the fixed version string
 * "3.0".
 */
package com.huawei.lives.task;

import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.OrderBeanRsp;
import com.huawei.live.core.task.Task;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;

public class QueryOrderListTask extends Task<OrderBeanRsp, String> {
    private static final String TAG = "QueryOrderListTask";

    public static final QueryOrderListTask instance = new QueryOrderListTask();

    @Override
    public Promise<OrderBeanRsp> execute(String orderParam) {
        Logger.info(TAG, "run.");
        Logger.debug(TAG, "run. query orders params:"+ orderParam);
        // The parameter is forwarded without any check, so the caller must build a valid string.
        // Its full value appears only in the debug log.
        return ServiceInterface.getInstance().
                queryOrderBean2(orderParam,"3.0");
    }

    public Promise<OrderBeanRsp> prepare(String orderParam) {
        Logger.info(TAG, "start.");
        return super.submit(orderParam);
    }

    public static QueryOrderListTask getInstance() {
        return instance;
    }
}
