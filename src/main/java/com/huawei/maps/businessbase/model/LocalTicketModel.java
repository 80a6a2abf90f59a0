package com.huawei.maps.businessbase.model;

/**
 * A road report ticket the user created, kept locally per user: ticket id, status ("1" new) and
 * user id.
 */
public class LocalTicketModel {
    private String ticketId;

    private String ticketStatus;

    private String userId;

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setTicketStatus(String ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
