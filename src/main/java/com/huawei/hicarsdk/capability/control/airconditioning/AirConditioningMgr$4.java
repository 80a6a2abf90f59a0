package com.huawei.hicarsdk.capability.control.airconditioning;

import android.os.Bundle;

import com.huawei.hicarsdk.listen.AbstractListener;

/**
 * 获取空调信息列表
 *
 * @see AirConditioningResponse
 */
public class AirConditioningMgr$4 extends AbstractListener<AirConditioningResponse>
{
    /**
     * Must be assigned before a reply is parsed, since parseResponse dereferences it.
     */
    public AirConditioningMgr mgr;

    @Override
    public AirConditioningResponse parseResponse(Bundle data)
    {
        return AirConditioningMgr.parseResponse(mgr, data);
    }
}
