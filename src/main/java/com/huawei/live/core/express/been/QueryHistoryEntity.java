/*
 * Holds one query history row. companyName, companyCode, comment, queryTime, expressLogoUrl and
 * statusResId map one to one to table columns. companyNum carries the value read from the
 * CompanyNum column. encryptedCompanyNum is what saveHistory writes into that column.
 * queryRecentHistory fills both from the same stored value.
 */
package com.huawei.live.core.express.been;

/**
 * 查询历史记录实体
 */
public class QueryHistoryEntity {
	
	/**
	 * 单据号码
	 */		
	public String companyNum;

	/**
	 * 物流简称
	 */
	public String companyName;

	/**
	 * 物流公司代码
	 */	 
	public String companyCode;

	/**
	 * 查询时间
	 */
	public String queryTime;

	/**
	 * 备注信息
	 */
	public String comment;

	/**
	 * 加密的单据号码
	 */
	public String encryptedCompanyNum;

	/**
	 * 物流logo Url
	 */
	public String expressLogoUrl;

	/**
	 * 投递状态
	 */
	public Integer statusResId;


	/**
	 * @return the comment
	 */
	public String getComment() {
		return comment;
	}
	public String getCompanyCode() {
		return companyCode;
	}
	public String getCompanyNum() {
		return companyNum;
	}
	public String getCompanyName() {
		return companyName;
	}
	public String getEncryptedCompanyNum() {
		// saveHistory stores this value, not companyNum, so it must be set before saving.
		return encryptedCompanyNum;
	}
	public String getExpressLogoUrl() {
		return expressLogoUrl;
	}

	public String getQueryTime() {
		return queryTime;
	}

	/**
	 * A boxed Integer, so it may be null before the value is read from the database or set.
	 */
	public Integer getStatusResId() {
		return statusResId;
	}

	/**
	 * @param comment the comment to set
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * @param companyCode
	 *            the company Code to set
	 */
	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public void setCompanyNum(String companyNum) {
		this.companyNum = companyNum;
	}

	public void setCompanyName( String companyName ) {
		this.companyName = companyName;
	}

	public void setEncryptedCompanyNum(String encryptedCompanyNum) {
		this.encryptedCompanyNum = encryptedCompanyNum;
	}

	public void setExpressLogoUrl(String expressLogoUrl) {
		this.expressLogoUrl = expressLogoUrl;
	}

	public void setQueryTime(String queryTime) {
		this.queryTime = queryTime;
	}

	public void setStatusResId(Integer statusResId) {
		this.statusResId = statusResId;
	}


}
