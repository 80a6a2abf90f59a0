/*
 * Wraps a car voice reply Bundle as a Response, copying its error code and message plus the voice
 * switch state and output result.
 */
package com.huawei.hicarsdk.capability.carvoice;

import android.os.Bundle;

import com.huawei.hicarsdk.capability.response.Response;
import com.huawei.hicarsdk.util.BundleUtils;

/**
 * CarVoiceState 方法结果
 */
public class CarVoiceStatus extends Response
{
    public CarVoiceStatus(Bundle data)
    {
        super(BundleUtils.getInt(data, "errorCode", 501),
                BundleUtils.getString(data, "errorDes", ""));

        // Both fields use -1 as the default here and in their initializers.
        voiceState = BundleUtils.getInt(data, "carVoiceState", -1);
        voiceResult = BundleUtils.getInt(data, "carVoiceResult", -1);
    }

    /**
     * 车载语音开关状态
     */
    public int voiceState = -1;

    /**
     * 车载语音输出结果
     */
    public int voiceResult = -1;
}
