package com.huawei.maps.travel.init.response.bean;

/**
 * Voucher data with all money values held as text and all times as long; every field is null or 0
 * until its setter runs.
 */
public class LabelVoucher {
    /**
     * 卡券id
     */
    private String voucherId;
    /**
     * 券名称
     */
    private String voucherName;
    /**
     * 优惠券code码
     */
    private String voucherCode;
    /**
     * 产品id
     */
    private String productId;
    /**
     * 产品名称
     */
    private String productName;
    /**
     * 活动id
     */
    private String activityId;
    /**
     * 活动名称
     */
    private String activityName;
    /**
     * 状态
     */
    private String status;
    /**
     * 面值
     */
    private String faceValue;
    /**
     * 余额
     */
    private String balance;
    /**
     * 消费规则
     */
    private String consumeMode;
    /**
     * 费用模式
     */
    private String feeMode;
    /**
     * 图标
     */
    private String logoUrl;
    /**
     * 创建时间
     */
    private long createTime;
    /**
     * 领取时间
     */
    private long claimTime;
    /**
     * 过期日
     */
    private long expireTime;
    /**
     * 开始生效日
     */
    private long effectiveTime;
    /**
     * 可使用活动开始时间
     */
    private long activityStartTime;
    /**
     * 可使用活动结束时间
     */
    private long activityEndTime;
    /**
     * 金额
     */
    private String subFee;
    /**
     * 折扣
     */
    private String discount;
    /**
     * 最大优惠金额
     */
    private String maxDiscountFee;
    /**
     * 最低消费金额
     */
    private String minFee;
    /**
     * 券类型标签
     */
    private String voucherLabel;
    /**
     * 角标文字
     */
    private String superScript;
    /**
     * 标题
     */
    private String voucherTitle;
    /**
     * 副标题
     */
    private String voucherSubTitle;
    /**
     * 使用链接
     */
    private String useUrl;

    /**
     * 获得数据
     *
     * @return long类型数据
     */
    public long getActivityEndTime() {
        // Returns 0 when never set, which cannot be told apart from a real value of 0.
        return activityEndTime;
    }

    /**
     * 获得数据
     *
     * @return String类型数据
     */
    public String getActivityId() {
        return activityId;
    }

    /**
     * 获得数据
     *
     * @return String类型数据
     */
    public String getActivityName() {
        return activityName;
    }

    /**
     * 获得数据
     *
     * @return long类型数据
     */
    public long getActivityStartTime() {
        // Returns 0 when never set; nothing here checks that it comes before activityEndTime.
        return activityStartTime;
    }

    /**
     * 获得数据
     *
     * @return String类型数据
     */
    public String getBalance() {
        // Text, not a number, so callers must parse it before comparing with faceValue or doing
        // sums.
        return balance;
    }

    /**
     * 获得数据
     *
     * @return long类型数据
     */
    public long getClaimTime() {
        // Returns 0 when never set; no order against createTime or expireTime is enforced here.
        return claimTime;
    }

    /**
     * 获得数据
     *
     * @return String类型数据
     */
    public String getConsumeMode() {
        return consumeMode;
    }

    /**
     * 获得数据
     *
     * @return long类型数据
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * 获得数据
     *
     * @return String类型数据
     */
    public String getDiscount() {
        // Held as text here, while Coupon keeps its discount as a double, so the two beans cannot
        // share parsing code.
        return discount;
    }

    /**
     * 获得数据
     *
     * @return long类型数据
     */
    public long getEffectiveTime() {
        // Returns 0 when never set; nothing here checks that it is before expireTime.
        return effectiveTime;
    }

    /**
     * 获得数据
     *
     * @return long类型数据
     */
    public long getExpireTime() {
        // Returns 0 when never set, so a check for expiry must first tell 0 apart from a real
        // time.
        return expireTime;
    }

    /**
     * 获得数据
     *
     * @return String类型数据
     */
    public String getFaceValue() {
        return faceValue;
    }

    /**
     * 获得数据
     *
     * @return String类型数据
     */
    public String getFeeMode() {
        return feeMode;
    }

    /**
     * 获得数据
     *
     * @return String类型数据
     */
    public String getLogoUrl() {
        // Returned as given; nothing here checks the address form.
        return logoUrl;
    }

    /**
     * 获得数据
     *
     * @return String类型数据
     */
    public String getMaxDiscountFee() {
        // Text, so an empty or missing value stays as it is and is not turned into 0.
        return maxDiscountFee;
    }

    /**
     * 获得数据
     *
     * @return String类型数据
     */
    public String getMinFee() {
        // Text, and it is not compared with subFee or maxDiscountFee anywhere in this class.
        return minFee;
    }

    /**
     * 获得数据
     *
     * @return String类型数据
     */
    public String getProductId() {
        return productId;
    }

    /**
     * 获得数据
     *
     * @return String类型数据
     */
    public String getProductName() {
        return productName;
    }

    /**
     * 获得数据
     *
     * @return String类型数据
     */
    public String getStatus() {
        return status;
    }

    /**
     * 获得数据
     *
     * @return String类型数据
     */
    public String getSubFee() {
        // Text amount; this class does no sums with it.
        return subFee;
    }

    /**
     * 获得数据
     *
     * @return String类型数据
     */
    public String getSuperScript() {
        return superScript;
    }

    /**
     * 获得数据
     *
     * @return String类型数据
     */
    public String getUseUrl() {
        // Returned unchanged; nothing here checks it before use.
        return useUrl;
    }

    /**
     * 获得数据
     *
     * @return String类型数据
     */
    public String getVoucherCode() {
        // Separate from voucherId; the two are stored apart and nothing here keeps them linked.
        return voucherCode;
    }

    /**
     * 获得数据
     *
     * @return String类型数据
     */
    public String getVoucherId() {
        return voucherId;
    }

    /**
     * 获得数据
     *
     * @return String类型数据
     */
    public String getVoucherLabel() {
        return voucherLabel;
    }

    /**
     * 获得数据
     *
     * @return String类型数据
     */
    public String getVoucherName() {
        return voucherName;
    }

    /**
     * 获得数据
     *
     * @return String类型数据
     */
    public String getVoucherSubTitle() {
        return voucherSubTitle;
    }

    /**
     * 获得数据
     *
     * @return String类型数据
     */
    public String getVoucherTitle() {
        return voucherTitle;
    }

    /**
     * 设置数据
     *
     * @param activityEndTime 用参数
     */
    public void setActivityEndTime(long activityEndTime) {
        // Any long is taken, with no range check and no order check against the start time.
        this.activityEndTime = activityEndTime;
    }

    /**
     * 设置数据
     *
     * @param activityId 用参数
     */
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * 设置数据
     *
     * @param activityName 用参数
     */
    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    /**
     * 设置数据
     *
     * @param activityStartTime 用参数
     */
    public void setActivityStartTime(long activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    /**
     * 设置数据
     *
     * @param balance 用参数
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * 设置数据
     *
     * @param claimTime 用参数
     */
    public void setClaimTime(long claimTime) {
        this.claimTime = claimTime;
    }

    /**
     * 设置数据
     *
     * @param consumeMode 用参数
     */
    public void setConsumeMode(String consumeMode) {
        this.consumeMode = consumeMode;
    }

    /**
     * 设置数据
     *
     * @param createTime 用参数
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * 设置数据
     *
     * @param discount 用参数
     */
    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * 设置数据
     *
     * @param effectiveTime 用参数
     */
    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    /**
     * 设置数据
     *
     * @param expireTime 用参数
     */
    public void setExpireTime(long expireTime) {
        // Any long is taken; a value before effectiveTime is not rejected here.
        this.expireTime = expireTime;
    }

    /**
     * 设置数据
     *
     * @param faceValue 用参数
     */
    public void setFaceValue(String faceValue) {
        this.faceValue = faceValue;
    }

    /**
     * 设置数据
     *
     * @param feeMode 用参数
     */
    public void setFeeMode(String feeMode) {
        this.feeMode = feeMode;
    }

    /**
     * 设置数据
     *
     * @param logoUrl 用参数
     */
    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * 设置数据
     *
     * @param maxDiscountFee 用参数
     */
    public void setMaxDiscountFee(String maxDiscountFee) {
        this.maxDiscountFee = maxDiscountFee;
    }

    /**
     * 设置数据
     *
     * @param minFee 用参数
     */
    public void setMinFee(String minFee) {
        this.minFee = minFee;
    }

    /**
     * 设置数据
     *
     * @param productId 用参数
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * 设置数据
     *
     * @param productName 用参数
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * 设置数据
     *
     * @param status 用参数
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 设置数据
     *
     * @param subFee 用参数
     */
    public void setSubFee(String subFee) {
        this.subFee = subFee;
    }

    /**
     * 设置数据
     *
     * @param superScript 用参数
     */
    public void setSuperScript(String superScript) {
        this.superScript = superScript;
    }

    /**
     * 设置数据
     *
     * @param useUrl 用参数
     */
    public void setUseUrl(String useUrl) {
        this.useUrl = useUrl;
    }

    /**
     * 设置数据
     *
     * @param voucherCode 用参数
     */
    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    /**
     * 设置数据
     *
     * @param voucherId 用参数
     */
    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    /**
     * 设置数据
     *
     * @param voucherLabel 用参数
     */
    public void setVoucherLabel(String voucherLabel) {
        this.voucherLabel = voucherLabel;
    }

    /**
     * 设置数据
     *
     * @param voucherName 用参数
     */
    public void setVoucherName(String voucherName) {
        this.voucherName = voucherName;
    }

    /**
     * 设置数据
     *
     * @param voucherSubTitle 用参数
     */
    public void setVoucherSubTitle(String voucherSubTitle) {
        this.voucherSubTitle = voucherSubTitle;
    }

    /**
     * 设置数据
     *
     * @param voucherTitle 用参数
     */
    public void setVoucherTitle(String voucherTitle) {
        this.voucherTitle = voucherTitle;
    }
}
