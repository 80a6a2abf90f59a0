/*
 * Holds a vehicle's plate prefix, restricted-code fields, energy type and a reminder switch, and
 * reports whether that data is incomplete or has changed. String fields never hold null:
 * initializers, initDefVal and every setter store "" in its place, and the copy constructor takes
 * values from another instance, so concatenating methods such as toString and
 * getRestrictedTailNumber never produce "null". The completeness checks build on each other, from
 * isRestrictedCityNull to isRestrictedCodeNull to isAlternativeCodeNull, and isInfoDefault chooses
 * between the last two by energy type.
 */
package com.huawei.maps.businessbase.model.bean;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.ValidateUtil;

import org.jetbrains.annotations.NotNull;

public class LicensePlateInfo {
    private static final int ENERGY_TYPE_GASOLINE = 16;

    /**
     * 已开启限行提醒
     */
    private boolean isSwitchOpen;
    private String provinceName = "";
    private String cityID = "";
    private String restrictedCode1 = "";
    private String restrictedCode2 = "";
    private String restrictedCode3 = "";
    private String alternativeCode = "";
    private int energyType = ENERGY_TYPE_GASOLINE;

    /**
     * The switch starts open here; restoreDef, which runs initDefVal, leaves the switch unchanged.
     */
    public LicensePlateInfo() {
        initDefVal();
        isSwitchOpen = true;
    }

    private void initDefVal() {
        provinceName = "";
        cityID = "";
        restrictedCode1 = "";
        restrictedCode2 = "";
        restrictedCode3 = "";
        alternativeCode = "";
        energyType = ENERGY_TYPE_GASOLINE;
    }

    /**
     * With codes "1", "6", "8" and alternative "3", true gives "168" and false gives "1683"; blank
     * codes add nothing to the result.
     */
    public String getRestrictedTailNumber(boolean isLimitedCode) {
        String tailNumber = restrictedCode1 + restrictedCode2 + restrictedCode3;
        return isLimitedCode ? tailNumber : tailNumber + alternativeCode;
    }

    /**
     * toString leaves out the switch, so the check is split. A null argument counts as a change.
     * If the data strings differ, a switch flip counts as a change; otherwise the change counts
     * only while this switch is open. If the strings match, only a switch flip counts.
     */
    public boolean isInfoChange(LicensePlateInfo licensePlateInfo) {
        if (licensePlateInfo == null) {
            return true;
        }
        if (!TextUtils.equals(this.toString(), licensePlateInfo.toString())) {
            if (isSwitchOpen() != licensePlateInfo.isSwitchOpen()) {
                return true;
            } else {
                return isSwitchOpen;
            }
        } else {
            return isSwitchOpen() != licensePlateInfo.isSwitchOpen();
        }
    }

    public boolean isRestrictedCodeNull() {
        return isRestrictedCityNull() || ValidateUtil.isBlank(restrictedCode1)
                || ValidateUtil.isBlank(restrictedCode2) || ValidateUtil.isBlank(restrictedCode3);
    }

    /**
     * A null source is replaced by a new instance, so the copy gets the default values with the
     * switch open.
     */
    public LicensePlateInfo(LicensePlateInfo licensePlateInfo) {
        if (licensePlateInfo == null) {
            licensePlateInfo = new LicensePlateInfo();
        }
        provinceName = licensePlateInfo.getProvinceName();
        cityID = licensePlateInfo.getCityID();
        restrictedCode1 = licensePlateInfo.getRestrictedCode1();
        restrictedCode2 = licensePlateInfo.getRestrictedCode2();
        restrictedCode3 = licensePlateInfo.getRestrictedCode3();
        alternativeCode = licensePlateInfo.getAlternativeCode();
        energyType = licensePlateInfo.getEnergyType();
        isSwitchOpen = licensePlateInfo.isSwitchOpen();
    }

    public String getAlternativeCode() {
        return alternativeCode;
    }

    public String getCityID() {
        return cityID;
    }

    public int getEnergyType() {
        return energyType;
    }

    public String getLicensePlate() {
        return provinceName + cityID;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRestrictedCode1() {
        return restrictedCode1;
    }

    public String getRestrictedCode2() {
        return restrictedCode2;
    }

    public String getRestrictedCode3() {
        return restrictedCode3;
    }

    public boolean isAlternativeCodeNull() {
        return isRestrictedCodeNull() || ValidateUtil.isBlank(alternativeCode);
    }

    /**
     * For energyType 16 the three restricted codes decide; any other type also needs the
     * alternative code. The result is true only when codes are missing and the switch is open, so
     * a closed switch never counts as default.
     */
    public boolean isInfoDefault() {
        boolean codesMissing;
        if (energyType == ENERGY_TYPE_GASOLINE) {
            codesMissing = isRestrictedCodeNull();
        } else {
            codesMissing = isAlternativeCodeNull();
        }
        return codesMissing && isSwitchOpen();
    }

    public boolean isRestrictedCityNull() {
        return ValidateUtil.isBlank(provinceName) || ValidateUtil.isBlank(cityID);
    }

    public boolean isSwitchOpen() {
        return isSwitchOpen;
    }

    public void restoreDef() {
        initDefVal();
    }

    public void setAlternativeCode(String alternativeCode) {
        this.alternativeCode = (alternativeCode == null) ? "" : alternativeCode;
    }

    public void setCityID(String cityID) {
        this.cityID = (cityID == null) ? "" : cityID;
    }

    public void setEnergyType(int energyType) {
        this.energyType = energyType;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = (provinceName == null) ? "" : provinceName;
    }

    public void setRestrictedCode1(String restrictedCode1) {
        this.restrictedCode1 = (restrictedCode1 == null) ? "" : restrictedCode1;
    }

    public void setRestrictedCode2(String restrictedCode2) {
        this.restrictedCode2 = (restrictedCode2 == null) ? "" : restrictedCode2;
    }

    public void setRestrictedCode3(String restrictedCode3) {
        this.restrictedCode3 = (restrictedCode3 == null) ? "" : restrictedCode3;
    }

    public void setSwitchOpen(boolean isSwitchOpen) {
        this.isSwitchOpen = isSwitchOpen;
    }

    /**
     * Joins every field except isSwitchOpen with no separator, so isInfoChange compares the data
     * through this string but not the switch.
     */
    @NotNull
    @Override
    public String toString() {
        return provinceName + cityID + restrictedCode1 + restrictedCode2 + restrictedCode3 + alternativeCode
                + energyType;
    }
}
