package com.huawei.hicarsdk.capability.control.airconditioning;

import android.os.Bundle;

import com.huawei.hicarsdk.capability.params.AbstractParams;

/**
 * 不带参数的命令
 */
public class AirConditioningMgr$1 extends AbstractParams
{

    /**
     * Returns a new empty Bundle on every call, so this command sends no keys.
     */
    @Override
    public Bundle getData()
    {
        return new Bundle();
    }
}
