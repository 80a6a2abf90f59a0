package com.huawei.hicarsdk.capability.control.volume;

import android.os.Bundle;

import com.huawei.hicarsdk.event.AbstractEventCallback;

/**
 * 车机音量发生变更时，回调该实例对象
 *
 * @see CarVolumeInfo
 */
public class CarVolumeMgr$2 extends AbstractEventCallback<CarVolumeInfo>
{
    /**
     * Must be assigned before the first volume change event, since parseResult dereferences it.
     */
    public CarVolumeMgr mgr;

    /**
     * 车机音量发生变更时的回调实现
     *
     * @param data 车机音量回调结果
     * @see CarVolumeInfo
     */
    @Override
    public CarVolumeInfo parseResult(Bundle data)
    {
        return CarVolumeMgr.parseResponse(mgr, data);
    }

    protected CarVolumeMgr$2()
    {
        super(null);
    }
}
