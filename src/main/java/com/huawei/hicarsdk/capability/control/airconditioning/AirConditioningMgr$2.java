package com.huawei.hicarsdk.capability.control.airconditioning;

import android.os.Bundle;

import com.huawei.hicarsdk.event.AbstractEventCallback;

/**
 * 空调状态变更回调
 *
 * @see AirConditioningResponse
 */
public class AirConditioningMgr$2 extends AbstractEventCallback<AirConditioningResponse>
{
    /**
     * Must be assigned before the first event arrives, since parseResult dereferences it.
     */
    public AirConditioningMgr mgr;

    @Override
    public AirConditioningResponse parseResult(Bundle data)
    {
        return AirConditioningMgr.parseResponse(mgr, data);
    }

    protected AirConditioningMgr$2()
    {
        super(null);
    }
}
