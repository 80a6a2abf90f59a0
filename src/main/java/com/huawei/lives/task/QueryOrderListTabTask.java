/*
 * Task that fetches the order list tabs by passing the caller's order parameter string unchanged
 * to queryOrderListTab2. It declares no getInstance or prepare, so access goes through the public
 * instance field.
 */
package com.huawei.lives.task;

import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.OrderListTabBeanRsp;
import com.huawei.live.core.task.Task;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;

public class QueryOrderListTabTask extends Task<OrderListTabBeanRsp, String> {
    private static final String TAG = "QueryFragOrderListTask";

    public static final QueryOrderListTabTask instance = new QueryOrderListTabTask();

    @Override
    public Promise<OrderListTabBeanRsp> execute(String orderParam) {
        Logger.info(TAG, "run.");
        Logger.debug(TAG, "run. query orders params:"+ orderParam);
        return ServiceInterface.getInstance().queryOrderListTab2(orderParam);
    }
}
