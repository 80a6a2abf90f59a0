package com.huawei.hicarsdk.capability.control.volume;

import com.huawei.hicarsdk.capability.response.Response;

/**
 * 多媒体音量结果类
 */
public class CarVolumeInfo extends Response {
    /**
     * 当前音量
     */
    public int currentVolume;

    /**
     * 静音状态
     */
    public boolean silentState;

    /**
     * 是否支持调节
     */
    public boolean supportAdjust;

    /**
     * 最大音量
     */
    public int maxVolume;

    /**
     * 最小音量
     */
    public int minVolume;

    /**
     * CarVolumeInfo
     *
     * @param currentVolume 当前音量
     * @param silentState 静音状态
     * @param supportAdjust 是否支持调节
     * @param maxVolume 最大音量
     * @param minVolume 最小音量
     */
    public CarVolumeInfo(int currentVolume, boolean silentState, boolean supportAdjust,
                         int maxVolume, int minVolume) {
        // This constructor always reports success: code 0 with an empty message.
        super(0, "");
        this.currentVolume = currentVolume;
        this.silentState = silentState;
        this.supportAdjust = supportAdjust;
        this.maxVolume = maxVolume;
        this.minVolume = minVolume;
    }

    /**
     * CarVolumeInfo
     *
     * @param errorCode 错误码
     * @param errorDes 错误信息
     */
    public CarVolumeInfo(int errorCode, String errorDes) {
        // Error replies leave both volumes at 0, maxVolume and minVolume at 0, and both flags
        // false.
        super(errorCode, errorDes);
        this.silentState = false;
        this.supportAdjust = false;
    }
}
