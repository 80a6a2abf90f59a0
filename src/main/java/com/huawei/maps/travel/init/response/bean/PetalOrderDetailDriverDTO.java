/*
 * Holds five driver and vehicle strings behind plain getters and setters with no checks, so any
 * field not set stays null.
 */
package com.huawei.maps.travel.init.response.bean;

public class PetalOrderDetailDriverDTO {
    /**
     * carInfo is a separate field. Setting vehicleColor, vehicleModel or vehicleNo does not fill
     * it, and setting carInfo does not fill them.
     */
    private String carInfo;
    private String driverPhone;
    private String vehicleColor;
    private String vehicleModel;
    private String vehicleNo;

    public String getCarInfo() {
        return carInfo;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setCarInfo(String carInfo) {
        this.carInfo = carInfo;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }
}
