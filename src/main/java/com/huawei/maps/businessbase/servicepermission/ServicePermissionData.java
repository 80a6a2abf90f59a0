/*
 * Holds one process-wide record of the service permission result: a permission flag, an operation
 * type, a political view, forbidden scope ids and several country codes. Callers get the shared
 * instance through getInstance and read or overwrite its fields through plain getters and setters,
 * so every caller sees the values last written by any other. The setters do no validation and no
 * synchronization; each field holds whatever was last assigned.
 */
package com.huawei.maps.businessbase.servicepermission;

import android.text.TextUtils;

import com.huawei.maps.businessbase.network.NetworkConstant;

import java.util.List;

/**
 * Store the service permission data.
 */
public class ServicePermissionData {
    /**
     * Volatile so that a thread reading the reference outside the lock in getInstance sees a fully
     * constructed object.
     */
    private static volatile ServicePermissionData servicePermissionData;

    private boolean permission;

    /**
     * Starts at the ordinal of OperationType.ERROR, so anything read before setOperationType is
     * called gets that value.
     */
    private int operationType = NetworkConstant.OperationType.ERROR.ordinal();

    private String politicalView;

    /**
     * The country fields start as empty strings, while politicalView has no initializer and starts
     * as null.
     */
    private String otCountry = "";

    private String serviceCountry = "";

    private String networkCountry = "";

    private String simCardCountry = "";

    private String vendorCountry = "";

    private String deviceLocaleCountry = "";

    private String registerCountry = "";

    private List<Integer> forbiddenScopes;

    /**
     * Create a singleton instance of {@code ServicePermissionData}.
     *
     * @return a {@code ServicePermissionData} instance
     */
    public static ServicePermissionData getInstance() {
        // Double-checked locking: the unlocked check skips the lock once the instance exists, and
        // the second check inside the lock stops two threads that both saw null from creating two
        // instances.
        if (servicePermissionData == null) {
            synchronized (ServicePermissionData.class) {
                if (servicePermissionData == null) {
                    servicePermissionData = new ServicePermissionData();
                }
            }
        }
        return servicePermissionData;
    }

    public String getDeviceLocaleCountry() {
        // Maps both null and empty to "", so this getter and the other TextUtils-based getters
        // never return null.
        return TextUtils.isEmpty(deviceLocaleCountry) ? "" : deviceLocaleCountry;
    }

    public String getOtCountry() {
        return TextUtils.isEmpty(otCountry) ? "" : otCountry;
    }

    /**
     * Get the map political view.
     *
     * @return the map political view.
     */
    public String getPoliticalView() {
        // politicalView starts as null, so before setPoliticalView is called this returns ""
        // rather than null.
        return TextUtils.isEmpty(politicalView) ? "" : politicalView;
    }

    public String getServiceCountry() {
        return TextUtils.isEmpty(serviceCountry) ? "" : serviceCountry;
    }

    public String getVendorCountry() {
        return TextUtils.isEmpty(vendorCountry) ? "" : vendorCountry;
    }

    public List<Integer> getForbiddenScopes() {
        // Returns the stored list itself, which is null until setForbiddenScopes is called;
        // changes made to the returned list change the held data.
        return forbiddenScopes;
    }

    /**
     * Unlike the getters above, this one and the next few return the field unchanged, so a null
     * passed to the setter comes back as null.
     */
    public String getNetworkCountry() {
        return networkCountry;
    }

    public int getOperationType() {
        return operationType;
    }

    public String getRegisterCountry() {
        return registerCountry;
    }

    public String getSimCardCountry() {
        return simCardCountry;
    }

    public boolean isPermission() {
        return permission;
    }

    public void setDeviceLocaleCountry(String deviceLocaleCountry) {
        this.deviceLocaleCountry = deviceLocaleCountry;
    }

    public void setForbiddenScopes(List<Integer> forbiddenScopes) {
        this.forbiddenScopes = forbiddenScopes;
    }

    public void setNetworkCountry(String networkCountry) {
        this.networkCountry = networkCountry;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public void setOtCountry(String otCountry) {
        this.otCountry = otCountry;
    }

    public void setPermission(boolean permission) {
        this.permission = permission;
    }

    public void setPoliticalView(String politicalView) {
        this.politicalView = politicalView;
    }

    public void setRegisterCountry(String registerCountry) {
        this.registerCountry = registerCountry;
    }

    public void setServiceCountry(String serviceCountry) {
        this.serviceCountry = serviceCountry;
    }

    public void setSimCardCountry(String simCardCountry) {
        this.simCardCountry = simCardCountry;
    }

    public void setVendorCountry(String vendorCountry) {
        this.vendorCountry = vendorCountry;
    }

    @Override
    public String toString() {
        // Prints permission, operationType, politicalView, forbiddenScopes, otCountry and
        // serviceCountry; the network, SIM card, vendor, device locale and register countries are
        // left out.
        return "ServicePermissionData{" +
                "permission=" + permission +
                ", operationType=" + operationType +
                ", politicalView='" + politicalView + '\'' +
                ", forbiddenScopes=" + forbiddenScopes +
                ", otCountry='" + otCountry + '\'' +
                ", serviceCountry='" + serviceCountry + '\'' +
                '}';
    }
}
