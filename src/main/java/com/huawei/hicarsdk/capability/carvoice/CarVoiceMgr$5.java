package com.huawei.hicarsdk.capability.carvoice;

import android.os.Bundle;

import com.huawei.hicarsdk.event.AbstractEventCallback;

/**
 * 车载语音状态变更
 *
 * @see CarVoiceStatus
 */
public class CarVoiceMgr$5 extends AbstractEventCallback<CarVoiceStatus>
{
    /**
     * State change events are parsed like query replies, so both share the same defaults.
     */
    @Override
    public CarVoiceStatus parseResult(Bundle data)
    {
        return new CarVoiceStatus(data);
    }

    protected CarVoiceMgr$5()
    {
        super(null);
    }
}
