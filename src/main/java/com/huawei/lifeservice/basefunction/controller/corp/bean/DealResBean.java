/*
 * Mutable holder for one deal record: type, id, payment channel, list and paid prices as floats,
 * state title and state, creation date and extra info as plain strings, plus a list of
 * OrderSuccessResSubBean items. No setter validates or converts its input.
 */
package com.huawei.lifeservice.basefunction.controller.corp.bean;

import java.util.ArrayList;
import java.util.List;

public class DealResBean {
	private String dealtype;
	private String dealid;
	private String dealpaychannel;
	private float dealprice;
	private float dealpayprice;
	private String dealstatetitle;
	private String dealstate;
	private String createddate;
	private String extrainfo;
	private List<OrderSuccessResSubBean> clist;

	/**
	 * clist starts as an empty ArrayList, so getClist returns a non-null list unless setClist is
	 * later given null.
	 */
	public DealResBean() {
		super();
		this.clist = new ArrayList<OrderSuccessResSubBean>();
	}

	public String getDealtype() {
		return this.dealtype;
	}

	public void setDealtype(final String dealtype) {
		this.dealtype = dealtype;
	}

	public String getDealid() {
		return this.dealid;
	}

	public void setDealid(final String dealid) {
		this.dealid = dealid;
	}

	public String getDealpaychannel() {
		return this.dealpaychannel;
	}

	public void setDealpaychannel(final String dealpaychannel) {
		this.dealpaychannel = dealpaychannel;
	}

	public float getDealprice() {
		return this.dealprice;
	}

	public void setDealprice(final float dealprice) {
		this.dealprice = dealprice;
	}

	public float getDealpayprice() {
		return this.dealpayprice;
	}

	public void setDealpayprice(final float dealpayprice) {
		this.dealpayprice = dealpayprice;
	}

	public String getDealstatetitle() {
		return this.dealstatetitle;
	}

	public void setDealstatetitle(final String dealstatetitle) {
		this.dealstatetitle = dealstatetitle;
	}

	public String getDealstate() {
		return this.dealstate;
	}

	public void setDealstate(final String dealstate) {
		this.dealstate = dealstate;
	}

	public String getCreateddate() {
		return this.createddate;
	}

	public void setCreateddate(final String createddate) {
		this.createddate = createddate;
	}

	public String getExtrainfo() {
		return this.extrainfo;
	}

	public void setExtrainfo(final String extrainfo) {
		this.extrainfo = extrainfo;
	}

	/**
	 * Returns the stored list itself, so adding to it changes this bean.
	 */
	public List<OrderSuccessResSubBean> getClist() {
		return this.clist;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later changes to that list show
	 * through getClist.
	 */
	public void setClist(final List<OrderSuccessResSubBean> clist) {
		this.clist = clist;
	}

}
