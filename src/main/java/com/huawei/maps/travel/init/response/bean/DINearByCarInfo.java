package com.huawei.maps.travel.init.response.bean;

/**
 * 附近汽车信息
 *
 */
public class DINearByCarInfo {
    /**
     * Null until set, so callers read it only after checking returnCode or for null.
     */
    private CarList carList;
    /**
     * Held as text and not checked here; whichever value means success is decided by the caller.
     */
    private String returnCode;
    private String returnDesc;

    /**
     * 返回汽车列表
     *
     * @return the value
     */
    public CarList getCarList() {
        return carList;
    }

    /**
     * 返回code码
     *
     * @return the value
     */
    public String getReturnCode() {
        return returnCode;
    }

    /**
     * 返回code码描述
     *
     * @return the value
     */
    public String getReturnDesc() {
        return returnDesc;
    }

    /**
     * 设置汽车列表
     *
     * @param carList the value
     */
    public void setCarList(CarList carList) {
        this.carList = carList;
    }

    /**
     * 设置code码
     *
     * @param returnCode the value
     */
    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * 设置code码描述
     *
     * @param returnDesc the value
     */
    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }
}
