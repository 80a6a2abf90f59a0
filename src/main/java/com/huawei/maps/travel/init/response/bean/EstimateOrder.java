package com.huawei.maps.travel.init.response.bean;

/**
 * 预估订单
 *
 */
public class EstimateOrder {
    /**
     * This bean calls the platform field platformCode, while Choose calls it platCode; the names
     * must match whatever fills each bean.
     */
    private String carTypeCode;
    private String carTypeName;
    private String cityId;
    /**
     * Kept as opaque text and passed on unchanged; nothing here checks or parses it.
     */
    private String estimateToken;
    private String platName;
    private String platformCode;

    /**
     * 返回汽车类型code
     *
     * @return the value
     */
    public String getCarTypeCode() {
        return carTypeCode;
    }

    /**
     * 返回汽车类型名称
     *
     * @return the carTypeName
     */
    public String getCarTypeName() {
        return carTypeName;
    }

    /**
     * 返回城市id
     *
     * @return the value
     */
    public String getCityId() {
        return cityId;
    }

    /**
     * 返回预估订单token
     *
     * @return the value
     */
    public String getEstimateToken() {
        // Returned unchanged, so the caller gets back exactly the token text that was stored.
        return estimateToken;
    }

    /**
     * 返回平台名称
     *
     * @return the value
     */
    public String getPlatName() {
        return platName;
    }

    /**
     * 返回平台code码
     *
     * @return the value
     */
    public String getPlatformCode() {
        return platformCode;
    }

    /**
     * 设置汽车类型code码
     *
     * @param carTypeCode the value
     */
    public void setCarTypeCode(String carTypeCode) {
        this.carTypeCode = carTypeCode;
    }

    /**
     * 设置汽车类型名称
     *
     * @param carTypeName the value
     */
    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    /**
     * 设置所在城市id
     *
     * @param cityId the value
     */
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * 设置预估订单token
     *
     * @param estimateToken the value
     */
    public void setEstimateToken(String estimateToken) {
        this.estimateToken = estimateToken;
    }

    /**
     * 设置平台名称
     *
     * @param platName the value
     */
    public void setPlatName(String platName) {
        this.platName = platName;
    }

    /**
     * 设置平台code码
     *
     * @param platformCode the value
     */
    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }
}
