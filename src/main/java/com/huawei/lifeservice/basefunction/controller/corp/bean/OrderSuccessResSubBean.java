/*
 * Holds one item of an order success result: a string id, charge number and name, a float charge
 * price and an int flow, each with plain accessors.
 */
package com.huawei.lifeservice.basefunction.controller.corp.bean;

public class OrderSuccessResSubBean {

    private String cid;

    /**
     * Kept as a String, so leading zeros and non-digit characters survive unchanged.
     */
    private String cchargenumber;

    /**
     * A binary float, so a price such as 0.1 is held only approximately, and sums of such prices
     * can drift.
     */
    private float cchargeprice;

    private int cflow;

    private String cname;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCchargenumber() {
        return cchargenumber;
    }

    public void setCchargenumber(String cchargenumber) {
        this.cchargenumber = cchargenumber;
    }

    public float getCchargeprice() {
        return cchargeprice;
    }

    public void setCchargeprice(float cchargeprice) {
        this.cchargeprice = cchargeprice;
    }

    public int getCflow() {
        return cflow;
    }

    public void setCflow(int cflow) {
        this.cflow = cflow;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

}
