// Stand-in for the HMS pay entity of this name (com.huawei.hms.support.api.entity.pay): a request to
// sign a withholding (password-free payment) plan.
package com.huawei.hms.support.api.entity.pay;

public class WithholdRequest {
    public String applicationID;
    public String productName;
    public String productDesc;
    public String requestId;
    public String amount;
    public String merchantId;
    public String serviceCatalog;
    public String merchantName;
    public int sdkChannel;
    public String url;
    public String tradeType;
    public String currency;
    public String country;
    public String extReserved;
    public String reservedInfor;
    public String sign;
}
