/*
 * Holds one air conditioner's state as public fields: position, temperature unit, min/max range,
 * current temperature, and the control and working flags. The constructor takes everything but the
 * two flags, which parseInfo sets afterwards through the setters. Position and unit start at
 * FRONT_AIR and C_THERMOMETER and keep those values when null is passed.
 */
package com.huawei.hicarsdk.capability.control.airconditioning;

/**
 * 车机空调信息，一个车机可以有多个空调
 */
public class AirConditioningInfo {
    /**
     * 车上空调所处位置
     */
    public AirConditioningPositionEnum position = AirConditioningPositionEnum.FRONT_AIR;

    /**
     * 温度单位类型
     */
    public TemperatureTypeEnum temperatureType = TemperatureTypeEnum.C_THERMOMETER;

    /**
     * 该空调是否支持调节
     */
    public boolean supportControl = false;

    /**
     * 是否正在运行，默认为不运行的
     */
    public boolean working = false;

    /**
     * 该空调最大调温范围
     */
    public int maxTemperature;

    /**
     * 该空调最小调温范围
     */
    public int minTemperature;

    /**
     * 当前空调温度
     */
    public float currentTemperature;

    /**
     * AirConditioningInfo
     *
     * @param position 空调方位
     * @param temperatureType 温度类型
     * @param maxTemperature 最大温度
     * @param minTemperature 最小温度
     * @param currentTemperature 当前温度
     */
    public AirConditioningInfo(AirConditioningPositionEnum position,
                               TemperatureTypeEnum temperatureType,
                               int maxTemperature, int minTemperature, float currentTemperature) {
        // Null enum arguments are skipped, so the field defaults stand instead of a null.
        if (position != null) {
            this.position = position;
        }
        if (temperatureType != null) {
            this.temperatureType = temperatureType;
        }
        // Temperatures are stored as given, with no range check; parseInfo may pass -1 for absent
        // values.
        this.maxTemperature = maxTemperature;
        this.minTemperature = minTemperature;
        this.currentTemperature = currentTemperature;
    }

    /**
     * 设置空调支持调节标志
     *
     * @param supportControl 是否支持调节
     */
    public void setSupportControl(boolean supportControl) {
        this.supportControl = supportControl;
    }

    /**
     * 设置是否工作
     *
     * @param working 是否工作
     */
    public void setWorking(boolean working) {
        this.working = working;
    }
}
