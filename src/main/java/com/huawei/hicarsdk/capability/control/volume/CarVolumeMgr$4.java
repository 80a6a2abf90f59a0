package com.huawei.hicarsdk.capability.control.volume;

import android.os.Bundle;

import com.huawei.hicarsdk.listen.AbstractListener;

/**
 * 查询是否支持音量调节，以及获取车机当前音量大小
 *
 * @see CarVolumeInfo
 */
public class CarVolumeMgr$4 extends AbstractListener<CarVolumeInfo>
{
    /**
     * Must be assigned before a reply is parsed, since parseResponse dereferences it.
     */
    public CarVolumeMgr mgr;

    /**
     * 回调是否支持车机音量调节，以及获取车机当前音量大小
     *
     * @param data 车机音量回调结果
     */
    @Override
    public CarVolumeInfo parseResponse(Bundle data)
    {
        return CarVolumeMgr.parseResponse(mgr, data);
    }
}
