/*
 * Holds an emergency contact's name and phone as plain strings alongside the inherited access
 * token; values pass through unchanged, with no format check on the phone.
 */
package com.huawei.maps.travel.init.request;

public class SaveEmergencyContactRequest extends TravelRequest {
    private String emergencyContactName;
    private String emergencyContactPhone;

    /**
     * Unlike ReportLocationRequest's no-argument constructor, this one leaves both fields null
     * until a setter runs.
     */
    public SaveEmergencyContactRequest() {
    }

    public SaveEmergencyContactRequest(String emergencyContactName, String emergencyContactPhone) {
        this.emergencyContactName = emergencyContactName;
        this.emergencyContactPhone = emergencyContactPhone;
    }

    public String getEmergencyContactName() {
        return emergencyContactName;
    }

    public String getEmergencyContactPhone() {
        return emergencyContactPhone;
    }

    public void setEmergencyContactName(String emergencyContactName) {
        this.emergencyContactName = emergencyContactName;
    }

    public void setEmergencyContactPhone(String emergencyContactPhone) {
        this.emergencyContactPhone = emergencyContactPhone;
    }
}
