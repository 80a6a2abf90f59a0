package com.huawei.lifeservice.basefunction.controller.corp.bean;

/**
 * Access-token request bean with account, session token and co-login source.
 */
public class AccessTokenRequstBean extends BaseCommReqBean {
	/**
	 * sessionToken
	 */
	private String sessionToken;
	/**
	 * cologin_source
	 */
	private String cologin_source;
	/**
	 * account
	 */
	private String account;

	public void set_account(String str) {
		this.account = str;
	}

	public String get_account() {
		return account;
	}

	public void set_sessionToken(String str) {
		this.sessionToken = str;
	}

	public String get_sessionToken() {
		return sessionToken;
	}

	public void set_cologin_source(String str) {
		this.cologin_source = str;
	}

	public String get_cologin_source() {
		return cologin_source;
	}

	/**
	 * Lists all three fields verbatim, including sessionToken.
	 */
	@Override
	public String toString() {
		String tmp = "RequstBean:[ account = " + account + "  sessionToken = " + sessionToken + "  cologin_source = "
				+ cologin_source + " ]";
		return tmp;
	}
}
