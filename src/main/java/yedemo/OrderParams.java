/*
 * Holds the fields of a bill order as the bill page gathers them before payment, with plain
 * getters and setters and no checks or derived values.
 */
package yedemo;

/**
 * The fields of a bill order as the bill page collects them before paying.
 */
public class OrderParams {
    /**
     * Every field starts null until its setter runs, and all are kept as strings exactly as given.
     */
    private String type;

    private String chargeCompanyCode;

    private String payModeId;

    private String account;

    /**
     * The day is a string in whatever form the caller sets; no date parsing happens here.
     */
    private String payMentDay;

    private String contractNo;

    private String cityId;

    private String payUnitName;

    /**
     * Both prices are kept as text side by side; nothing here computes the paid price from the
     * total or a coupon.
     */
    private String totalPrice;

    /**
     * Named only by position; this class gives it no meaning and stores it as given.
     */
    private String param1;

    private String dealPayPrice;

    /**
     * A single coupon id string; nothing here checks it against the prices.
     */
    private String couponsId;

    public OrderParams(Object unused) {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChargeCompanyCode() {
        return chargeCompanyCode;
    }

    public void setChargeCompanyCode(String chargeCompanyCode) {
        this.chargeCompanyCode = chargeCompanyCode;
    }

    public String getPayModeId() {
        return payModeId;
    }

    public void setPayModeId(String payModeId) {
        this.payModeId = payModeId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPayMentDay() {
        return payMentDay;
    }

    public void setPayMentDay(String payMentDay) {
        this.payMentDay = payMentDay;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getPayUnitName() {
        return payUnitName;
    }

    public void setPayUnitName(String payUnitName) {
        this.payUnitName = payUnitName;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getDealPayPrice() {
        return dealPayPrice;
    }

    public void setDealPayPrice(String dealPayPrice) {
        this.dealPayPrice = dealPayPrice;
    }

    public String getCouponsId() {
        return couponsId;
    }

    public void setCouponsId(String couponsId) {
        this.couponsId = couponsId;
    }
}
