package com.huawei.maps.travel.init.response.bean;

/**
 * Description: Stop service entity
 */
public class StopService {
    /**
     * returnCode.
     */
    private String returnCode;

    /**
     * returnDesc.
     */
    private String returnDesc;

    /**
     * returnCode.
     *
     * @return string
     */
    public String getReturnCode() {
        // Both fields start null, so the getters return null until the fields are set.
        return returnCode;
    }

    /**
     * returnDesc.
     *
     * @return string
     */
    public String getReturnDesc() {
        return returnDesc;
    }

    /**
     * returnCode.
     *
     * @param returnCode returnCode
     */
    public void setReturnCode(String returnCode) {
        // Stored as given, with no check of format or emptiness.
        this.returnCode = returnCode;
    }

    /**
     * returnDesc.
     *
     * @param returnDesc returnDesc
     */
    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }
}
