/*
 * Wraps one server Award as a row of the award list. newInstance picks the row type from the award
 * type and ticket type, and picks which server timestamp is formatted as the expiry text. It also
 * copies the first picture's URL. The remaining query methods read version, face value and
 * exchange status directly from the wrapped award. The list view can change expandStatus later,
 * and it starts at NONE.
 */
package com.huawei.lives.ui.model.award;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.live.core.http.model.award.Award;
import com.huawei.live.core.http.model.award.Picture;
import com.huawei.lives.utils.AwardTimeUtil;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;
import java.util.Objects;

/**
 * 奖券单条的数据
 *
 */
public class AwardItem {
    private static final String TAG = "AwardItem";

    @NonNull
    public Award award = new Award();

    public String expireTime;

    /**
     * Holds one of the AwardItemType values, or -1 when newInstance did not recognise the award
     * type or ticket type.
     */
    public int itemType = -1;

    @NonNull
    public ExpandStatus expandStatus = ExpandStatus.NONE;

    public String picUrl;

    /**
     * Returns null only for a null award. Each award type takes its expiry text from a different
     * server field: type "1" uses expireTime, type "2" uses effectiveEndTime and type "3" uses
     * wonTime. For example, awardType "2" with ticketType "2" gives PRODUCT_TICKET (2) and a
     * formatted effective end time. Type "2" with any other ticket type still sets that expiry but
     * leaves itemType at -1. An unknown award type leaves both itemType (-1) and expireTime (null)
     * unset, and the picture URL is still read.
     */
    public static AwardItem newInstance(final Award award) {
        if (award == null) {
            Logger.warn(TAG, "newInstance: award is null");
            return null;
        }
        AwardItem awardItem = new AwardItem();
        awardItem.setAward(award);
        String awardType = award.getAwardType();
        switch (awardType) {
            case "1":
                // 现金券
                awardItem.setItemType(AwardItemType.CASH_VOUCHER);
                String formatServerTime = AwardTimeUtil.formatServerTime(award.getExpireTime());
                awardItem.setExpireTime(formatServerTime);
                break;
            case "2":
                String ticketType = award.getTicketType();
                if (TextUtils.equals(ticketType, "1")) {
                    // 服务券
                    awardItem.setItemType(AwardItemType.SERVICE_TICKET);
                } else if (TextUtils.equals(ticketType, "2")) {
                    // 产品券
                    awardItem.setItemType(AwardItemType.PRODUCT_TICKET);
                } else {
                    Logger.warn(TAG, "unknown ticketType: " + ticketType);
                }
                awardItem.setExpireTime(AwardTimeUtil.formatServerTime(award.getEffectiveEndTime()));
                break;
            case "3":
                //体验券
                awardItem.setItemType(AwardItemType.EXPERIENCE_VOUCHER);
                awardItem.setExpireTime(AwardTimeUtil.formatServerTime(award.getWonTime()));
                break;
            default:
                Logger.warn(TAG, "unknown awardType: " + awardType);
                break;
        }
        List<Picture> pictures = award.getPictures();
        // Only the first picture is used. A null or empty list leaves picUrl null.
        if (ListUtil.isEmpty(pictures)) {
            Logger.warn(TAG, "pictures is null or empty");
        } else {
            awardItem.setPicUrl(pictures.get(0).getUrl());
        }
        return awardItem;
    }

    /**
     * This is a plain string comparison on both fields, so it is true only for version "1" and a
     * face value spelled exactly "0.01". For example, "0.010" gives false.
     */
    public boolean isOneCentVoucher() {
        return StringUtils.equalsSafe("1", this.award.getVersion())
                && StringUtils.equalsSafe("0.01", this.award.getFaceValue());

    }

    public boolean isTwoCentVoucher() {
        return StringUtils.equalsSafe("1", this.award.getVersion())
                && StringUtils.equalsSafe("0.02", this.award.getFaceValue());

    }
    @NonNull
    public Award getAward() {
        return award;
    }

    public String getAwardDescription() {
        return award.getAwardDescription();
    }

    public String getAwardId() {
        return award.getAwardId();
    }

    public String getAwardName() {
        return award.getAwardName();
    }

    public String getPicUrl() {
        return picUrl;
    }

    @NonNull
    public ExpandStatus getExpandStatus() {
        return expandStatus;

    }

    public String getExpireTime() {
        return expireTime;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * Returns the same field as getPicUrl.
     */
    public String getPictureUrl() {
        return picUrl;
    }

    /**
     * Both this and isExpiringSoon read the server's exchangeStatus string, so at most one of them
     * is true for a given award.
     */
    public boolean isOutOfDate() {
        return TextUtils.equals("out_of_date", award.getExchangeStatus());
    }

    public boolean isExpiringSoon(){
        return TextUtils.equals("expiring_soon", award.getExchangeStatus());
    }

    public boolean isVersionZero(){
        return StringUtils.equalsSafe("0", this.award.getVersion());
    }

    public void setAward(@NonNull final Award award) {
        // Throws NullPointerException with this message when passed null, so the award field never
        // becomes null through this setter.
        Objects.requireNonNull(award, "award is marked @NonNull but is null");
        this.award = award;
    }

    public void setExpandStatus(@NonNull final ExpandStatus expandStatus) {
        Objects.requireNonNull(expandStatus, "expandStatus is marked @NonNull but is null");
        this.expandStatus = expandStatus;
    }

    public void setExpireTime(final String expireTime) {
        this.expireTime = expireTime;
    }

    public void setItemType(final int itemType) {
        this.itemType = itemType;
    }

    public void setPicUrl(final String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * These are the values stored in itemType: cash 0, service 1, product 2 and experience 3. They
     * are distinct from the server's award type strings.
     */
    public interface AwardItemType {
        int CASH_VOUCHER = 0;

        int EXPERIENCE_VOUCHER = 3;

        // 产品券
        int PRODUCT_TICKET = 2;

        // 服务券
        int SERVICE_TICKET = 1;
    }

    public enum ExpandStatus {
        // 无状态
        NONE(0),

        // 收起
        FOLD(1),

        // 展开
        UNFOLD(2),
        ;
        /**
         * The numeric form of the fold state, which is separate from the ordinal.
         */
        public final int code;

        ExpandStatus(final int code) {
            this.code = code;
        }
    }
}
