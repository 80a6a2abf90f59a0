/*
 * Request bean that adds an account, a session token and a login-source string to the fields of
 * BaseCommReqBean; its accessors use underscore names.
 */
package com.huawei.lifeservice.basefunction.controller.corp.bean;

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

	public void set_account(String account) {
		this.account = account;
	}

	public String get_account() {
		return account;
	}

	public void set_sessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}

	public String get_sessionToken() {
		return sessionToken;
	}

	public void set_cologin_source(String cologin_source) {
		this.cologin_source = cologin_source;
	}

	public String get_cologin_source() {
		return cologin_source;
	}

	/**
	 * Joins all three fields into one line, the session token included; a null field prints as
	 * null.
	 */
	@Override
	public String toString() {
		String tmp = "RequstBean:[ account = " + account + "  sessionToken = " + sessionToken + "  cologin_source = "
				+ cologin_source + " ]";
		return tmp;
	}
}
