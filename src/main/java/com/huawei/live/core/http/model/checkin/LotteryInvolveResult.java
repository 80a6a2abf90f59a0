/*
 * Holds the lottery part of a check-in reply as read from JSON: two int counters, drawCount and
 * currentAvailableCount, plus a lottery id, a picture URL, a link URL and a marketing text. All
 * fields are compared and hashed by value; the counters default to 0 and the strings to null when
 * their keys are absent. CheckinResult's equality and hash include this object's, so changing
 * which fields take part here also changes how check-in results compare.
 */
package com.huawei.live.core.http.model.checkin;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class LotteryInvolveResult {
    /**
     * Both counters are stored exactly as parsed, with no range check, so zero or negative values
     * are kept as given.
     */
    @JSONField(name = "drawCount")
    public int drawCount;

    @JSONField(name = "currentAvailableCount")
    public int currentAvailableCount;

    @JSONField(name = "lotteryId")
    public String lotteryId;
    @JSONField(name = "lotteryPicUrl")
    public String lotteryPicUrl;
    @JSONField(name = "lotteryLinkUrl")
    public String lotteryLinkUrl;

    @JSONField(name = "marketingDesc")
    public String marketingDesc;

    public int getDrawCount() {
        return drawCount;
    }

    public int getCurrentAvailableCount() {
        return currentAvailableCount;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public String getLotteryPicUrl() {
        return lotteryPicUrl;
    }

    public String getLotteryLinkUrl() {
        return lotteryLinkUrl;
    }

    public String getMarketingDesc() {
        return marketingDesc;
    }

    public void setDrawCount(int drawCount) {
        this.drawCount = drawCount;
    }

    public void setCurrentAvailableCount(int currentAvailableCount) {
        this.currentAvailableCount = currentAvailableCount;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setLotteryPicUrl(String lotteryPicUrl) {
        this.lotteryPicUrl = lotteryPicUrl;
    }

    public void setLotteryLinkUrl(String lotteryLinkUrl) {
        this.lotteryLinkUrl = lotteryLinkUrl;
    }

    public void setMarketingDesc(String marketingDesc) {
        this.marketingDesc = marketingDesc;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LotteryInvolveResult)) {
            return false;
        }
        LotteryInvolveResult lotteryInvolveResult = (LotteryInvolveResult) o;
        // Both int counters are compared before the four strings, so a count mismatch skips the
        // string checks.
        if (!lotteryInvolveResult.canEqual(this) || getCurrentAvailableCount() != lotteryInvolveResult.getCurrentAvailableCount() || getDrawCount() != lotteryInvolveResult.getDrawCount()) {
            return false;
        }
        String lotteryId = getLotteryId();
        String lotteryId2 = lotteryInvolveResult.getLotteryId();
        if (lotteryId != null ? !lotteryId.equals(lotteryId2) : lotteryId2 != null) {
            return false;
        }
        // Strings are checked in the order id, link URL, picture URL, text. This differs from the
        // declaration order but matches the order hashCode uses.
        String lotteryLinkUrl = getLotteryLinkUrl();
        String lotteryLinkUrl2 = lotteryInvolveResult.getLotteryLinkUrl();
        if (lotteryLinkUrl != null ? !lotteryLinkUrl.equals(lotteryLinkUrl2) : lotteryLinkUrl2 != null) {
            return false;
        }
        String lotteryPicUrl = getLotteryPicUrl();
        String lotteryPicUrl2 = lotteryInvolveResult.getLotteryPicUrl();
        if (lotteryPicUrl != null ? !lotteryPicUrl.equals(lotteryPicUrl2) : lotteryPicUrl2 != null) {
            return false;
        }
        String marketingDesc = getMarketingDesc();
        String marketingDesc2 = lotteryInvolveResult.getMarketingDesc();
        return marketingDesc != null ? marketingDesc.equals(marketingDesc2) : marketingDesc2 == null;
    }

    public boolean canEqual(Object other) {
        return other instanceof LotteryInvolveResult;
    }

    @Override
    public int hashCode() {
        // Hashing mirrors equals: currentAvailableCount, then drawCount, then the four strings,
        // multiplying by 59 at each step and using 43 for a null string. For counts 2 and 1 this
        // line gives (2+59)*59 + 1 = 3600. Later steps can exceed the int range and wrap around,
        // which still gives the same hash for equal objects.
        int result = ((getCurrentAvailableCount() + 59) * 59) + getDrawCount();
        String lotteryId = getLotteryId();
        int result2 = (result * 59) + (lotteryId == null ? 43 : lotteryId.hashCode());
        String lotteryLinkUrl = getLotteryLinkUrl();
        int result3 = (result2 * 59) + (lotteryLinkUrl == null ? 43 : lotteryLinkUrl.hashCode());
        String lotteryPicUrl = getLotteryPicUrl();
        int result4 = (result3 * 59) + (lotteryPicUrl == null ? 43 : lotteryPicUrl.hashCode());
        String marketingDesc = getMarketingDesc();
        return (result4 * 59) + (marketingDesc == null ? 43 : marketingDesc.hashCode());
    }
}
