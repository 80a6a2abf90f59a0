/*
 * Holds the main fields of a shipment record, bill code, carrier code and name, logo and status,
 * all as strings with plain getters and setters.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 运单主体信息
 */
@Keep
public class ExpressOrderMain {
    private static final String TAG = "ExpressOrderMain";
    /**
     * The payload uses snake_case keys such as bill_code and carrier_name while the fields are
     * camelCase; renaming a field is harmless, but changing an annotation name breaks decoding.
     */
    @JSONField(name = "bill_code")
    private String billCode;
    @JSONField(name = "carrier_code")
    private String carrierCode;
    @JSONField(name = "carrier_name")
    private String carrierName;
    @JSONField(name = "logo")
    private String logo;
    @JSONField(name = "status")
    private String status;

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Status comes back as the raw string from JSON; nothing here converts or checks it.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class Status {
    }
}
