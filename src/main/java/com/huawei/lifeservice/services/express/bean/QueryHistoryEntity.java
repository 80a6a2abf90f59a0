package com.huawei.lifeservice.services.express.bean;

/**
 * 查询实体类
 */
public class QueryHistoryEntity {
    /**
     * The CompanyNum column exactly as stored, before decrypt.
     */
    private String companyEncodeNum; // 加密的单号

    private String companyName; //公司名.

    private String companyCode; //编码.

    /**
     * Stored as text and used as the newest-first sort key.
     */
    private String queryTime; //时间

    private String comment; //快递说明.

    /**
     * Passed to the database as is by saveToDB, but decrypted when read back, so callers store the
     * encrypted form here.
     */
    private String companyNum; //快递单号.

    /**
     * Read from and written to the ExpressLogoUrl column.
     */
    private String expresslogoUrl; //logo地址.

    /**
     * func:getCompanyEncodeNum.
     *
     * @return String
     */
    public String getCompanyEncodeNum() {
        return companyEncodeNum;
    }

    /**
     * func:setCompanyEncodeNum.
     *
     * @param companyEncodeNum
     *            :companyEncodeNum
     */
    public void setCompanyEncodeNum(final String companyEncodeNum) {
        this.companyEncodeNum = companyEncodeNum;
    }

    /**
     * func:getCompanyName.
     *
     * @return String
     */
    public String getCompanyName() {
        return companyName;
    }

    /**
     * func:setCompanyName.
     *
     * @param companyName
     *            :companyName
     */
    public void setCompanyName(final String companyName) {
        this.companyName = companyName;
    }

    /**
     * func:getCompanyCode.
     *
     * @return String
     */
    public String getCompanyCode() {
        return companyCode;
    }

    /**
     * func:setCompanyCode.
     *
     * @param companyCode
     *            :companyCode
     */
    public void setCompanyCode(final String companyCode) {
        this.companyCode = companyCode;
    }

    /**
     * func:getQueryTime.
     *
     * @return String
     */
    public String getQueryTime() {
        return queryTime;
    }

    /**
     * func:setQueryTime.
     *
     * @param queryTime
     *            :queryTime
     */
    public void setQueryTime(final String queryTime) {
        this.queryTime = queryTime;
    }

    /**
     * func:getComment.
     *
     * @return String
     */
    public String getComment() {
        return comment;
    }

    /**
     * func:setComment.
     *
     * @param comment
     *            :comment
     */
    public void setComment(final String comment) {
        this.comment = comment;
    }

    /**
     * func:getCompanyNum.
     *
     * @return String
     */
    public String getCompanyNum() {
        return companyNum;
    }

    /**
     * func:setCompanyNum.
     *
     * @param companyNum
     *            :companyNum
     */
    public void setCompanyNum(final String companyNum) {
        this.companyNum = companyNum;
    }

    /**
     * func:getExpresslogoUrl.
     *
     * @return String
     */
    public String getExpresslogoUrl() {
        return expresslogoUrl;
    }

    /**
     * func:setExpresslogoUrl.
     *
     * @param expresslogoUrl
     *            :expresslogoUrl
     */
    public void setExpresslogoUrl(final String expresslogoUrl) {
        this.expresslogoUrl = expresslogoUrl;
    }
}
