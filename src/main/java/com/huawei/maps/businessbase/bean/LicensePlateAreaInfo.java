/*
 * Pairs a license plate with a city code, and its identity rests on the plate alone: equals and
 * hashCode both ignore cityCode.
 */
package com.huawei.maps.businessbase.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Objects;

public class LicensePlateAreaInfo {

    private String cityCode;

    private String licensePlate;

    public LicensePlateAreaInfo() {
    }

    @Override
    public boolean equals(@Nullable Object value) {
        // Two entries with the same plate are equal even when their city codes differ.
        // TextUtils.equals also treats two null plates as equal.
        if (value instanceof LicensePlateAreaInfo) {
            LicensePlateAreaInfo licensePlateAreaInfo = (LicensePlateAreaInfo) value;
            return TextUtils.equals(licensePlate, licensePlateAreaInfo.getLicensePlate());
        }
        // A non-matching type falls back to identity comparison, which is false for any distinct
        // object.
        return super.equals(value);
    }

    public LicensePlateAreaInfo(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    @Override
    public int hashCode() {
        // Hashing only the plate keeps hashCode consistent with equals, so hash-based collections
        // treat same-plate entries as duplicates.
        return Objects.hash(licensePlate);
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }
}
