package com.huawei.maps.travel.init.response.bean;

/**
 * 所选出行信息
 *
 */
public class Choose {
    private String carTypeId;
    private String carTypeName;
    private String id;
    private String platCode;
    private String platName;

    /**
     * 返回汽车类型id
     *
     * @return the value
     */
    public String getCarTypeId() {
        // All five fields are text and stay null until their setters run.
        return carTypeId;
    }

    /**
     * 返回汽车类型名称
     *
     * @return the value
     */
    public String getCarTypeName() {
        return carTypeName;
    }

    /**
     * 返回id
     *
     * @return the value
     */
    public String getId() {
        return id;
    }

    /**
     * 返回平台code码
     *
     * @return the value
     */
    public String getPlatCode() {
        // Named platCode here, but platformCode in EstimateOrder for the same kind of value.
        return platCode;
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
     * 设置汽车类型id
     *
     * @param carTypeId the value
     */
    public void setCarTypeId(String carTypeId) {
        this.carTypeId = carTypeId;
    }

    /**
     * 设置汽车类型名称
     *
     * @param carTypeName the carTypeName
     */
    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    /**
     * 设置id
     *
     * @param id the value
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 设置平台code码
     *
     * @param platCode the value
     */
    public void setPlatCode(String platCode) {
        this.platCode = platCode;
    }

    /**
     * 设置平台名称
     *
     * @param platName the value
     */
    public void setPlatName(String platName) {
        this.platName = platName;
    }
}
