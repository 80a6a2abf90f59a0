/*
 * Carries a voucher query result split into useful, unuseful, used and used-expired groups, each
 * with a long count and a list of LabelVoucher entries, plus a pageToken and two long times.
 * Values are stored and returned unchanged; nothing in the class computes or cross-checks them.
 */
package com.huawei.maps.travel.init.response.bean;

import java.util.List;

public class QueryVoucherResponse {
    /**
     * Times are primitive longs, so when absent they read as 0 rather than null; this class does
     * not fix their unit.
     */
    private long latestEffectiveTime;

    private long latestExpireTime;

    /**
     * The token is held as an opaque string and is null when never set.
     */
    private String pageToken;

    /**
     * Each count is stored apart from its list and is never derived from the list's size, so the
     * two can differ and code must choose deliberately which one it reads.
     */
    private long unusefulCount;

    /**
     * Lists have no initial value and stay null until set; getters return the stored list itself.
     */
    private List<LabelVoucher> unusefulVouchersList;

    private long usedCount;

    private long usedExpiredCount;

    private List<LabelVoucher> usedExpiredVouchersList;

    private List<LabelVoucher> usedVouchersList;

    private long usefulCount;

    private List<LabelVoucher> usefulVouchersList;

    public long getLatestEffectiveTime() {
        return this.latestEffectiveTime;
    }

    public long getLatestExpireTime() {
        return this.latestExpireTime;
    }

    public String getPageToken() {
        return this.pageToken;
    }

    public long getUnusefulCount() {
        return this.unusefulCount;
    }

    public List<LabelVoucher> getUnusefulVouchersList() {
        return this.unusefulVouchersList;
    }

    public long getUsedCount() {
        return this.usedCount;
    }

    public long getUsedExpiredCount() {
        return this.usedExpiredCount;
    }

    public List<LabelVoucher> getUsedExpiredVouchersList() {
        return this.usedExpiredVouchersList;
    }

    public List<LabelVoucher> getUsedVouchersList() {
        return this.usedVouchersList;
    }

    public long getUsefulCount() {
        return this.usefulCount;
    }

    public List<LabelVoucher> getUsefulVouchersList() {
        return this.usefulVouchersList;
    }

    public void setLatestEffectiveTime(long latestEffectiveTime) {
        this.latestEffectiveTime = latestEffectiveTime;
    }

    public void setLatestExpireTime(long latestExpireTime) {
        this.latestExpireTime = latestExpireTime;
    }

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    public void setUnusefulCount(long unusefulCount) {
        this.unusefulCount = unusefulCount;
    }

    public void setUnusefulVouchersList(List<LabelVoucher> unusefulVouchersList) {
        this.unusefulVouchersList = unusefulVouchersList;
    }

    public void setUsedCount(long usedCount) {
        this.usedCount = usedCount;
    }

    public void setUsedExpiredCount(long usedExpiredCount) {
        this.usedExpiredCount = usedExpiredCount;
    }

    public void setUsedExpiredVouchersList(List<LabelVoucher> usedExpiredVouchersList) {
        this.usedExpiredVouchersList = usedExpiredVouchersList;
    }

    public void setUsedVouchersList(List<LabelVoucher> usedVouchersList) {
        this.usedVouchersList = usedVouchersList;
    }

    public void setUsefulCount(long usefulCount) {
        this.usefulCount = usefulCount;
    }

    public void setUsefulVouchersList(List<LabelVoucher> usefulVouchersList) {
        this.usefulVouchersList = usefulVouchersList;
    }

}
