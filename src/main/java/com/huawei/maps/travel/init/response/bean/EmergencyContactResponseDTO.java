/*
 * Read-only emergency contact name and phone; nothing in the class assigns either field, so each
 * getter returns null unless reflection fills it.
 */
package com.huawei.maps.travel.init.response.bean;

/**
 * 紧急联系人参数设置DTO
 *
 */
public class EmergencyContactResponseDTO {
    private String emergencyContactName;
    private String emergencyContactPhone;

    /**
     * 返回紧急联系人
     *
     * @return String
     */
    public String getEmergencyContactName() {
        return emergencyContactName;
    }

    /**
     * 返回紧急联系人电话号码
     *
     * @return String
     */
    public String getEmergencyContactPhone() {
        return emergencyContactPhone;
    }
}
