/*
 * Carries ASR text for sendVoiceTask, packed into a fresh Bundle under carVoiceASR on each getData
 * call.
 */
package com.huawei.hicarsdk.capability.carvoice;

import android.os.Bundle;

import com.huawei.hicarsdk.capability.params.AbstractParams;

/**
 * CarVoiceMgr命令
 * 发送语音事件命令
 */
public class CarVoiceTask extends AbstractParams
{
    /**
     * ASR数据
     */
    public String asrText;

    @Override
    public Bundle getData()
    {
        Bundle data = new Bundle();
        data.putString("carVoiceASR", asrText);
        return data;
    }
}
