/*
 * Holds four member attributes as public string fields, each also reachable through a getter and
 * setter, with no validation or defaults, so unset values stay null.
 */
package com.huawei.live.core.http.model;

/**
 * 埋点参数
 *
 */
public class TransitMemberCenterReportParams {
    /**
     * Public, so direct writes bypass the setters; both routes change the same field.
     */
    public String memberId;

    public String memberType;

    public String memberLevel;

    public String memberStatus;

    public String getMemberId() {
        return memberId;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public String getMemberType() {
        return memberType;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public void setMemberStatus(String memberStatus) {
        this.memberStatus = memberStatus;
    }
}
