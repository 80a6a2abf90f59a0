package com.huawei.maps.travel.init.response.bean;

/**
 * 紧急联系人参数设置
 *
 */
public class EmergencyContact {
    /**
     * The code and description come in the same object as the contact, so a failed reply may still
     * carry contact fields that were never set.
     */
    private String returnCode;
    private String returnDesc;
    private String emergencyContactName;
    private String emergencyContactPhone;

    /**
     * 返回名称
     *
     * @return the value
     */
    public String getEmergencyContactName() {
        return emergencyContactName;
    }

    /**
     * 返回联系人电话
     *
     * @return the value
     */
    public String getEmergencyContactPhone() {
        // Returned exactly as stored; it is not formatted or checked here.
        return emergencyContactPhone;
    }

    /**
     * 返回code码
     *
     * @return the value
     */
    public String getReturnCode() {
        // Text code; whichever value means success is decided outside this class.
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
     * 设置紧急联系人名称
     *
     * @param emergencyContactName the value
     */
    public void setEmergencyContactName(String emergencyContactName) {
        this.emergencyContactName = emergencyContactName;
    }

    /**
     * 设置紧急联系人电话
     *
     * @param emergencyContactPhone the value
     */
    public void setEmergencyContactPhone(String emergencyContactPhone) {
        this.emergencyContactPhone = emergencyContactPhone;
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
