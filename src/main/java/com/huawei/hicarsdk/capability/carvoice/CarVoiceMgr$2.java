package com.huawei.hicarsdk.capability.carvoice;

import android.os.Bundle;

import com.huawei.hicarsdk.listen.AbstractListener;

/**
 * 获取车载语音处理状态
 *
 * @see CarVoiceStatus
 */
public class CarVoiceMgr$2 extends AbstractListener<CarVoiceStatus>
{
    /**
     * Query replies go straight to CarVoiceStatus, where missing keys fall back to defaults.
     */
    @Override
    public CarVoiceStatus parseResponse(Bundle data)
    {
        return new CarVoiceStatus(data);
    }
}
