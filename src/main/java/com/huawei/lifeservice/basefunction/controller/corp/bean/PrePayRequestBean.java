/*
 * Pre-payment request bean. On top of BaseCommReqBean it carries an account, a deal id, list and
 * payable amounts as floats, a numeric pay-way code, a session key, a co-login token and a version
 * string. Every field has a plain getter and setter with no checks, so values are passed on as
 * given.
 */
package com.huawei.lifeservice.basefunction.controller.corp.bean;

public class PrePayRequestBean extends BaseCommReqBean {

   /**
    * 账号
    */
	private String account;
	   /**
	    * 商品id
	    */
		private String dealId;
		
		/**
		 * 商品价格
		 */
		private float dealPrice;
		/**
		 * 需要付款的金额
		 */
	    private float dealPayPrice;
	    /**
	     * 支付方式
	     */
	    private int  payWay;
	    /**
	     * 用户会话密钥 
	     */
	    private String sessionKey;

	    /**
	     * Stored and returned unchanged; nothing in this class reads or derives it.
	     */
	    private String cologinToken;
	    
	    /**
	     * 版本号
	     */
	    private String version;
	    
	    
	    public String getAccount() {
			return account;
		}

		public void setAccount(String account) {
			this.account = account;
		}

		public String getDealId() {
			return dealId;
		}

		public void setDealId(String dealId) {
			this.dealId = dealId;
		}

		public float getDealPrice() {
			return dealPrice;
		}

		public void setDealPrice(float dealPrice) {
			this.dealPrice = dealPrice;
		}

		public float getDealPayPrice() {
			return dealPayPrice;
		}

		public void setDealPayPrice(float dealPayPrice) {
			this.dealPayPrice = dealPayPrice;
		}

		public int getPayWay() {
			return payWay;
		}

		/**
		 * Any int is accepted; this class does not define what each pay-way code means.
		 */
		public void setPayWay(int payWay) {
			this.payWay = payWay;
		}

		public String getSessionKey() {
			return sessionKey;
		}

		public void setSessionKey(String sessionKey) {
			this.sessionKey = sessionKey;
		}

		public String getCologinToken() {
			return cologinToken;
		}

		public void setCologinToken(String cologinToken) {
			this.cologinToken = cologinToken;
		}

		public String getVersion() {
			return version;
		}

		public void setVersion(String version) {
			this.version = version;
		}
}
