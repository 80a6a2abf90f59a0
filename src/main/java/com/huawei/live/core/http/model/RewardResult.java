/*
 * Models a marketing reward bound by fastjson: the outer type holds the marketing id, name and
 * depict text plus one nested AwardBean with the award's id, name, description, type, subtype,
 * picture, detail link, expiry, face value and ticket type, all as Strings. Both types implement
 * value equality over every field, with a matching hashCode and a toString that prints each field,
 * so two results are equal only when their awards are equal too. No field has a default, so every
 * getter returns null for a key the JSON lacks.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class RewardResult
{

    /**
     * Here the key names match the field names, but fastjson binds by the JSONField string, so
     * that string must change together with the server key, not with the field.
     */
    @JSONField(name = "marketingId")
    private String marketingId;

    @JSONField(name = "name")
    private String name;

    @JSONField(name = "depict")
    private String depict;

    /**
     * The nested object that equals, hashCode and toString hand off to, so its own methods decide
     * how awards compare and print; it stays null when the key is absent.
     */
    @JSONField(name = "award")
    private AwardBean award;

    /**
     * equals calls this on the other object: if it returns false for an instance, that instance is
     * unequal to every RewardResult, and a subclass can override it to accept only its own type.
     */
    public boolean canEqual(Object other)
    {
        return other instanceof RewardResult;
    }

    @Override public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        if (!(o instanceof RewardResult))
        {
            return false;
        }
        RewardResult other = (RewardResult) o;
        // Checking the other side's canEqual keeps a.equals(b) and b.equals(a) in agreement when
        // one of them is a subclass that narrows canEqual.
        if (!other.canEqual((Object) this))
        {
            return false;
        }
        String this$marketingId = this.getMarketingId();
        String other$marketingId = other.getMarketingId();
        // Each field is compared null-safely in the same pattern: two nulls match, a single null
        // fails, and otherwise String.equals decides; the first mismatch returns false.
        if (this$marketingId == null ? other$marketingId != null : !this$marketingId.equals(other$marketingId))
        {
            return false;
        }
        String this$name = this.getName();
        String other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name))
        {
            return false;
        }
        String this$depict = this.getDepict();
        String other$depict = other.getDepict();
        if (this$depict == null ? other$depict != null : !this$depict.equals(other$depict))
        {
            return false;
        }
        AwardBean this$award = this.getAward();
        AwardBean other$award = other.getAward();
        // The award is compared with AwardBean.equals, so two results holding separately built but
        // field-for-field identical awards are still equal.
        if (this$award == null ? other$award != null : !this$award.equals(other$award))
        {
            return false;
        }
        return true;
    }

    public String getMarketingId()
    {
        return this.marketingId;
    }

    public String getName()
    {
        return this.name;
    }

    public String getDepict()
    {
        return this.depict;
    }

    public AwardBean getAward()
    {
        return this.award;
    }

    @Override public int hashCode()
    {
        // Starts at 1 and, for each field, multiplies by 59 and adds that field's hash, or 43 when
        // it is null. With every field null this gives 102, 6061, 357642 and then 21100921. The
        // fields and their order match equals, and any new field must be added to both methods.
        int PRIME = 59;
        int result = 1;
        String $marketingId = this.getMarketingId();
        result = result * PRIME + ($marketingId == null ? 43 : $marketingId.hashCode());
        String $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        String $depict = this.getDepict();
        result = result * PRIME + ($depict == null ? 43 : $depict.hashCode());
        AwardBean $award = this.getAward();
        // Uses AwardBean.hashCode, which keeps the hash in step with the award comparison in
        // equals.
        result = result * PRIME + ($award == null ? 43 : $award.hashCode());
        return result;
    }

    /**
     * Setters change fields that equality and hashing read, so an instance stored in a HashSet or
     * used as a map key must not be changed while it is stored there.
     */
    public void setMarketingId(String marketingId)
    {
        this.marketingId = marketingId;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setDepict(String depict)
    {
        this.depict = depict;
    }

    public void setAward(AwardBean award)
    {
        this.award = award;
    }

    @Override public String toString()
    {
        // Includes the award through AwardBean.toString, so the nested fields appear inside the
        // printed result.
        return "RewardResult(marketingId=" + this.getMarketingId() + ", name=" + this.getName() + ", depict=" + this.getDepict() + ", award=" + this.getAward() + ")";
    }

    @Keep
    public static class AwardBean
    {

        /**
         * Every award property, including expireTime and faceValue, is kept as the String
         * received, so no date or number parsing takes place here.
         */
        @JSONField(name = "awardId")
        private String awardId;

        @JSONField(name = "awardName")
        private String awardName;

        @JSONField(name = "awardDescription")
        private String awardDescription;

        @JSONField(name = "awardSpecDetailUrl")
        private String awardSpecDetailUrl;

        @JSONField(name = "awardSubType")
        private String awardSubType;

        @JSONField(name = "awardType")
        private String awardType;

        @JSONField(name = "awardPicture")
        private String awardPicture;

        @JSONField(name = "expireTime")
        private String expireTime;

        @JSONField(name = "faceValue")
        private String faceValue;

        @JSONField(name = "ticketType")
        private String ticketType;

        /**
         * Plays the same role as the outer canEqual: equals calls it on the other award, so it
         * decides which types an award may equal.
         */
        public boolean canEqual(Object other)
        {
            return other instanceof AwardBean;
        }

        @Override public boolean equals(Object o)
        {
            if (o == this)
            {
                return true;
            }
            if (!(o instanceof AwardBean))
            {
                return false;
            }
            AwardBean other = (AwardBean) o;
            // Makes sure both sides accept each other before any field is read.
            if (!other.canEqual((Object) this))
            {
                return false;
            }
            String this$awardId = this.getAwardId();
            String other$awardId = other.getAwardId();
            // All ten fields are checked in declaration order with the same null-safe test,
            // stopping at the first difference; a null matches only another null.
            if (this$awardId == null ? other$awardId != null : !this$awardId.equals(other$awardId))
            {
                return false;
            }
            String this$awardName = this.getAwardName();
            String other$awardName = other.getAwardName();
            if (this$awardName == null ? other$awardName != null : !this$awardName.equals(other$awardName))
            {
                return false;
            }
            String this$awardDescription = this.getAwardDescription();
            String other$awardDescription = other.getAwardDescription();
            if (this$awardDescription == null ? other$awardDescription != null : !this$awardDescription.equals(other$awardDescription))
            {
                return false;
            }
            String this$awardSpecDetailUrl = this.getAwardSpecDetailUrl();
            String other$awardSpecDetailUrl = other.getAwardSpecDetailUrl();
            if (this$awardSpecDetailUrl == null ? other$awardSpecDetailUrl != null : !this$awardSpecDetailUrl.equals(other$awardSpecDetailUrl))
            {
                return false;
            }
            String this$awardSubType = this.getAwardSubType();
            String other$awardSubType = other.getAwardSubType();
            if (this$awardSubType == null ? other$awardSubType != null : !this$awardSubType.equals(other$awardSubType))
            {
                return false;
            }
            String this$awardType = this.getAwardType();
            String other$awardType = other.getAwardType();
            if (this$awardType == null ? other$awardType != null : !this$awardType.equals(other$awardType))
            {
                return false;
            }
            String this$awardPicture = this.getAwardPicture();
            String other$awardPicture = other.getAwardPicture();
            if (this$awardPicture == null ? other$awardPicture != null : !this$awardPicture.equals(other$awardPicture))
            {
                return false;
            }
            String this$expireTime = this.getExpireTime();
            String other$expireTime = other.getExpireTime();
            if (this$expireTime == null ? other$expireTime != null : !this$expireTime.equals(other$expireTime))
            {
                return false;
            }
            String this$faceValue = this.getFaceValue();
            String other$faceValue = other.getFaceValue();
            if (this$faceValue == null ? other$faceValue != null : !this$faceValue.equals(other$faceValue))
            {
                return false;
            }
            String this$ticketType = this.getTicketType();
            String other$ticketType = other.getTicketType();
            if (this$ticketType == null ? other$ticketType != null : !this$ticketType.equals(other$ticketType))
            {
                return false;
            }
            // Reached only when all ten fields match.
            return true;
        }

        public String getAwardId()
        {
            return this.awardId;
        }

        public String getAwardName()
        {
            return this.awardName;
        }

        public String getAwardDescription()
        {
            return this.awardDescription;
        }

        public String getAwardSpecDetailUrl()
        {
            return this.awardSpecDetailUrl;
        }

        public String getAwardSubType()
        {
            return this.awardSubType;
        }

        public String getAwardType()
        {
            return this.awardType;
        }

        public String getAwardPicture()
        {
            return this.awardPicture;
        }

        public String getExpireTime()
        {
            return this.expireTime;
        }

        public String getFaceValue()
        {
            return this.faceValue;
        }

        public String getTicketType()
        {
            return this.ticketType;
        }

        @Override public int hashCode()
        {
            // Uses the same 59-multiplier fold as the outer hashCode over all ten fields, in the
            // order equals checks them, and each null adds 43. Any two awards with every field
            // null therefore hash alike.
            int PRIME = 59;
            int result = 1;
            String $awardId = this.getAwardId();
            result = result * PRIME + ($awardId == null ? 43 : $awardId.hashCode());
            String $awardName = this.getAwardName();
            result = result * PRIME + ($awardName == null ? 43 : $awardName.hashCode());
            String $awardDescription = this.getAwardDescription();
            result = result * PRIME + ($awardDescription == null ? 43 : $awardDescription.hashCode());
            String $awardSpecDetailUrl = this.getAwardSpecDetailUrl();
            result = result * PRIME + ($awardSpecDetailUrl == null ? 43 : $awardSpecDetailUrl.hashCode());
            String $awardSubType = this.getAwardSubType();
            result = result * PRIME + ($awardSubType == null ? 43 : $awardSubType.hashCode());
            String $awardType = this.getAwardType();
            result = result * PRIME + ($awardType == null ? 43 : $awardType.hashCode());
            String $awardPicture = this.getAwardPicture();
            result = result * PRIME + ($awardPicture == null ? 43 : $awardPicture.hashCode());
            String $expireTime = this.getExpireTime();
            result = result * PRIME + ($expireTime == null ? 43 : $expireTime.hashCode());
            String $faceValue = this.getFaceValue();
            result = result * PRIME + ($faceValue == null ? 43 : $faceValue.hashCode());
            String $ticketType = this.getTicketType();
            result = result * PRIME + ($ticketType == null ? 43 : $ticketType.hashCode());
            return result;
        }

        /**
         * Like the outer setters, these change values that equals and hashCode read, which also
         * changes the hash of any RewardResult that holds this award.
         */
        public void setAwardId(String awardId)
        {
            this.awardId = awardId;
        }

        public void setAwardName(String awardName)
        {
            this.awardName = awardName;
        }

        public void setAwardDescription(String awardDescription)
        {
            this.awardDescription = awardDescription;
        }

        public void setAwardSpecDetailUrl(String awardSpecDetailUrl)
        {
            this.awardSpecDetailUrl = awardSpecDetailUrl;
        }

        public void setAwardSubType(String awardSubType)
        {
            this.awardSubType = awardSubType;
        }

        public void setAwardType(String awardType)
        {
            this.awardType = awardType;
        }

        public void setAwardPicture(String awardPicture)
        {
            this.awardPicture = awardPicture;
        }

        public void setExpireTime(String expireTime)
        {
            this.expireTime = expireTime;
        }

        public void setFaceValue(String faceValue)
        {
            this.faceValue = faceValue;
        }

        public void setTicketType(String ticketType)
        {
            this.ticketType = ticketType;
        }

        @Override public String toString()
        {
            // Prints every field through its getter; string concatenation shows null fields as the
            // text null.
            return "RewardResult.AwardBean(awardId=" + this.getAwardId() + ", awardName=" + this.getAwardName() + ", awardDescription=" + this.getAwardDescription() + ", awardSpecDetailUrl=" + this
                    .getAwardSpecDetailUrl() + ", awardSubType=" + this.getAwardSubType() + ", awardType=" + this.getAwardType() + ", awardPicture=" + this.getAwardPicture() + ", expireTime=" + this
                    .getExpireTime() + ", faceValue=" + this.getFaceValue() + ", ticketType=" + this.getTicketType() + ")";
        }

    }

}
