/*
 * Gson-serializable holder for latitude and longitude in degrees as boxed Floats, null until set.
 * GeoLocationManager fills both with values rounded to one decimal.
 */
package com.huawei.lifeservice.basefunction.controller.location;

import com.google.gson.annotations.SerializedName;

/**
 * 存储经纬度信息
 */
public class GpsInfo {

    /**
     * 纬度值，范围-90～90
     * 易混淆：纬度线是评估南北方向的距离，与相对于南北极的角度有关,输入单位采用度（degree）
     */
    @SerializedName("latitude")
    private Float latitude;

    /**
     * 经度是用来评估东西方向，竖绕着地球的圆圈与相对于地球地轴的0度经度（本初子午线）有角度关系0°到180°角度，
     * 存储单位为：度（degree）
     */
    @SerializedName("longitude")
    private Float longitude;

    public Float getLatitude() {
        return latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }
}
