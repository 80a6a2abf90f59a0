package com.huawei.hicarsdk.capability.control.airconditioning;

import android.os.Bundle;

import com.huawei.hicarsdk.capability.params.AbstractParams;

/**
 * 不带参数的命令
 */
public class AirConditioningMgr$3 extends AbstractParams
{

    @Override
    public Bundle getData()
    {
        return new Bundle();
    }
}
