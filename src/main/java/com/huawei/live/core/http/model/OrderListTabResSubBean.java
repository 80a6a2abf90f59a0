/*
 * Holds one sub-order from an order-list response, which fastjson binds from JSON by the JSONField
 * names into fields with plain getters and setters. Equality and hashing look only at orderId, so
 * two instances with the same orderId but different fees, items or status count as the same order
 * in sets, maps and list lookups. @Keep stops code shrinking from removing or renaming the class
 * and its members, which the name-based binding needs.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * 子订单
 */
@Keep
public class OrderListTabResSubBean {
    /**
     * Sole identity key, since equals and hashCode read only this field; all instances whose
     * orderId is null are equal to one another.
     */
    @JSONField(name = "orderId")
    private String orderId;

    @JSONField(name = "cpOrderId")
    private String cpOrderId;

    @JSONField(name = "createTime")
    private String createTime;

    @JSONField(name = "currency")
    private String currency;

    /**
     * A primitive int, so a response without this key leaves it at 0, which callers cannot tell
     * apart from a 0 that was actually sent.
     */
    @JSONField(name = "orderStatus")
    private int orderStatus;

    @JSONField(name = "orderStatusDesc")
    private String orderStatusDesc;

    @JSONField(name = "orderFee")
    private String orderFee;

    /**
     * Starts as an empty list, so getOrderItems returns an empty list rather than null when the
     * key is missing; only setOrderItems can replace it, and it can replace it with null.
     */
    @JSONField(name = "orderItems")
    private List<OrderListTabResItemBean> orderItems = new ArrayList<>();

    @JSONField(name = "detailLink")
    private String detailLink;

    @JSONField(name = "partnerId")
    private String partnerId;

    @JSONField(name = "partnerName")
    private String partnerName;

    @JSONField(name = "partnerHomeUrl")
    private String partnerHomeUrl;

    @JSONField(name = "partnerLogoUrl")
    private String partnerLogoUrl;

    @JSONField(name = "srvId")
    private String srvId;

    @JSONField(name = "srvName")
    private String srvName;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also rejects null and admits subclasses, so a subclass instance with
        // the same orderId compares equal to a base instance.
        if ((obj == null) || !(obj instanceof OrderListTabResSubBean)) {
            return false;
        }
        OrderListTabResSubBean other = (OrderListTabResSubBean) obj;
        // Null-safe comparison: two null ids are equal, and a null id never equals a non-null one;
        // no other field is compared.
        if (orderId == null) {
            if (other.orderId != null) {
                return false;
            }
        } else if (!orderId.equals(other.orderId)) {
            return false;
        }
        return true;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDetailLink() {
        return detailLink;
    }

    public String getOrderFee() {
        return orderFee;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this object.
     */
    public List<OrderListTabResItemBean> getOrderItems() {
        return orderItems;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public String getPartnerHomeUrl() {
        return partnerHomeUrl;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPartnerLogoUrl() {
        return partnerLogoUrl;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getSrvId() {
        return srvId;
    }

    public String getSrvName() {
        return srvName;
    }

    @Override
    public int hashCode() {
        // Built only from orderId so it stays consistent with equals: a null id gives 31*1+0 = 31,
        // and the id "a" (String hash 97) gives 31+97 = 128. A field may be added to equals alone,
        // but any field added here must also be compared in equals, or equal objects could get
        // different hashes.
        final int prime = 31;
        int result = 1;
        result = (prime * result) + ((orderId == null) ? 0 : orderId.hashCode());
        return result;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDetailLink(String detailLink) {
        this.detailLink = detailLink;
    }

    public void setOrderFee(String orderFee) {
        this.orderFee = orderFee;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Stores the given reference as is; passing null replaces the default empty list, after which
     * getOrderItems returns null.
     */
    public void setOrderItems(List<OrderListTabResItemBean> orderItems) {
        this.orderItems = orderItems;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public void setPartnerHomeUrl(String partnerHomeUrl) {
        this.partnerHomeUrl = partnerHomeUrl;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPartnerLogoUrl(String partnerLogoUrl) {
        this.partnerLogoUrl = partnerLogoUrl;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public void setSrvId(String srvId) {
        this.srvId = srvId;
    }

    public void setSrvName(String srvName) {
        this.srvName = srvName;
    }

}
