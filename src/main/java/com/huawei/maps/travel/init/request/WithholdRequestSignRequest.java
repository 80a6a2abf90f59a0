/*
 * A plain mutable carrier for the signing request: callers fill it through setters, and nothing
 * here checks, derives or combines values, so the object holds exactly what the setters received.
 * Every field starts null, except sdkChannel, which starts at 0. Sixteen of the eighteen fields
 * pair a getter with a setter; productId and publicKey have setters only.
 */
package com.huawei.maps.travel.init.request;

/**
 * Body of the password-free payment signing (withholding) request: the merchant, product, amount and
 * currency of the signing, the pay kit's application id, service catalog, trade type, callback url,
 * reserved data and channel, the request id, the signing public key and the sign.
 */
public class WithholdRequestSignRequest extends TravelRequest {
    private String applicationID;

    private String productName;

    private String productDesc;

    /**
     * Kept as text, so the amount reaches the request exactly as the caller wrote it, with no
     * rounding or number formatting applied here.
     */
    private String amount;

    private String country;

    private String currency;

    private String productId;

    private String merchantId;

    private String merchantName;

    private String tradeType;

    private String extReserved;

    private String url;

    /**
     * Stays null unless setRequestId is called; this class never generates an id of its own.
     */
    private String requestId;

    private String reservedInfor;

    /**
     * A primitive, so an unset channel reads as 0 rather than null, and 0 cannot be told apart
     * from an explicit 0.
     */
    private int sdkChannel;

    private String serviceCatalog;

    private String publicKey;

    /**
     * This class never computes the sign from the other fields. Whatever setSign receives is held
     * as is, even if fields set later change.
     */
    private String sign;

    public String getApplicationID() {
        return applicationID;
    }

    public void setApplicationID(String applicationID) {
        this.applicationID = applicationID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * There is no getter for productId. Being private, the value can only be read back through
     * reflection, such as field-based JSON mapping.
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getExtReserved() {
        return extReserved;
    }

    public void setExtReserved(String extReserved) {
        this.extReserved = extReserved;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getReservedInfor() {
        return reservedInfor;
    }

    public void setReservedInfor(String reservedInfor) {
        this.reservedInfor = reservedInfor;
    }

    public int getSdkChannel() {
        return sdkChannel;
    }

    public void setSdkChannel(int sdkChannel) {
        this.sdkChannel = sdkChannel;
    }

    public String getServiceCatalog() {
        return serviceCatalog;
    }

    public void setServiceCatalog(String serviceCatalog) {
        this.serviceCatalog = serviceCatalog;
    }

    /**
     * Like productId, the key has no getter here and is reachable only through reflection once
     * set.
     */
    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
