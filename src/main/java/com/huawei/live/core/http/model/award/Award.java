/*
 * Holds one award record as fastjson binds it from JSON: each public field takes the value of the
 * JSON key named in its @JSONField annotation, and the nested exChange and pictures fields carry
 * the redemption details and the picture list. The getters and setters read and write those same
 * public fields. equals and hashCode reach every field through the getters, covering the same 25
 * fields in the same order so that equal awards always hash alike. @Keep stops code shrinking from
 * removing or renaming the class and its members, so fastjson can still find them by reflection at
 * runtime.
 */
package com.huawei.live.core.http.model.award;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 礼物信息model
 */
@Keep
public class Award {
    /**
     * Compared exactly and case-sensitively in equals, and a null id matches only another null id.
     * It is also the first value mixed into hashCode.
     */
    @JSONField(name = "awardId")
    public String awardId;

    @JSONField(name = "awardName")
    public String awardName;

    @JSONField(name = "activityCode")
    public String activityCode;

    @JSONField(name = "activityName")
    public String activityName;

    @JSONField(name = "awardPicture")
    public String awardPicture;

    @JSONField(name = "awardDescription")
    public String awardDescription;

    /**
     * Kept as raw text, so equality compares characters: two links that differ only by a trailing
     * slash make two awards unequal.
     */
    @JSONField(name = "awardSpecDetailUrl")
    public String awardSpecDetailUrl;

    @JSONField(name = "awardSubType")
    public String awardSubType;

    /**
     * Stored as whatever string the server sends. Nothing checks it against the empty AwardType
     * interface declared below.
     */
    @JSONField(name = "awardType")
    public String awardType;

    /**
     * Like awardType, this is plain text with no check against the nested TicketType interface.
     */
    @JSONField(name = "ticketType")
    public String ticketType;

    /**
     * The time is held as a string, so equals compares text, not instants: two different spellings
     * of the same moment count as different awards.
     */
    @JSONField(name = "expireTime")
    public String expireTime;

    /**
     * The value is a string, not a number, so "10" and "10.0" are unequal here, and both equals
     * and hashCode see them as different values.
     */
    @JSONField(name = "faceValue")
    public String faceValue;

    /**
     * 兑奖信息
     */
    @JSONField(name = "exchange")
    public ExChange exChange;

    /**
     * Compared as exact text. A change of status through setExchangeStatus changes both equals and
     * hashCode for this award.
     */
    @JSONField(name = "exchangeStatus")
    public String exchangeStatus;

    @JSONField(name = "exchangeTime")
    public String exchangeTime;

    /**
     * 礼品失效时间
     */
    @JSONField(name = "effectiveEndTime")
    public String effectiveEndTime;

    /**
     * 礼品生效时间
     */
    @JSONField(name = "effectiveStartTime")
    public String effectiveStartTime;

    /**
     * This stays null when no list is set. equals treats null and an empty list as different,
     * because a null field matches only another null field.
     */
    @JSONField(name = "pictures")
    public List<Picture> pictures;

    /**
     * 奖品赢取时间
     */
    @JSONField(name = "wonTime")
    public String wonTime;

    /**
     * 礼品属性
     */
    @JSONField(name = "awardAttribute")
    public String awardAttribute;

    /**
     * label and labelImg are compared independently, so two awards with the same label text but
     * different images are unequal.
     */
    @JSONField(name = "label")
    public String label;

    @JSONField(name = "labelImg")
    public String labelImg;

    /**
     * 版本号
     */
    @JSONField(name = "version")
    public String version;

    /**
     * 唯一主键
     */
    @JSONField(name = "awardItemId")
    public String awardItemId;

    /**
     * 奖品备注信息
     */
    @JSONField(name = "remark")
    public String remark;

    /**
     * 公用 奖品类型
     */
    public interface AwardType {
    }

    /**
     * 奖品票据类型
     */
    public interface TicketType {
    }

    /**
     * 兑换状态
     */
    public interface ExchangeStatus {
    }

    /**
     * 优惠券属性定义
     */
    public interface AwardAttribute {
    }

    /**
     * 优惠券版本号
     */
    public interface VersionType {
    }

    /**
     * 优惠券的面额类型
     */
    public interface FaceValueType {
    }

    /**
     * equals and hashCode call these getters rather than reading the fields directly, so a
     * subclass that overrides a getter also changes how instances compare and hash.
     */
    public String getAwardType() {
        return awardType;
    }

    /**
     * Setters write the public field with no validation. Changing any field of an award already
     * used as a hash set element or map key changes its hashCode and leaves the entry stored under
     * the old hash.
     */
    public void setAwardType(String awardType) {
        this.awardType = awardType;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getAwardId() {
        return awardId;
    }

    public void setAwardId(String awardId) {
        this.awardId = awardId;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getAwardPicture() {
        return awardPicture;
    }

    public void setAwardPicture(String awardPicture) {
        this.awardPicture = awardPicture;
    }

    public String getAwardDescription() {
        return awardDescription;
    }

    public void setAwardDescription(String awardDescription) {
        this.awardDescription = awardDescription;
    }

    public String getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(String faceValue) {
        this.faceValue = faceValue;
    }

    public String getAwardSubType() {
        return awardSubType;
    }

    public void setAwardSubType(String awardSubType) {
        this.awardSubType = awardSubType;
    }

    public String getAwardSpecDetailUrl() {
        return awardSpecDetailUrl;
    }

    public void setAwardSpecDetailUrl(String awardSpecDetailUrl) {
        this.awardSpecDetailUrl = awardSpecDetailUrl;
    }

    /**
     * Returns the stored nested object itself. Changing that object alters this award's equals and
     * hashCode, since both delegate to ExChange.
     */
    public ExChange getExChange() {
        return exChange;
    }

    public void setExChange(ExChange exChange) {
        this.exChange = exChange;
    }

    public String getExchangeStatus() {
        return exchangeStatus;
    }

    public void setExchangeStatus(String exchangeStatus) {
        this.exchangeStatus = exchangeStatus;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public String getEffectiveEndTime() {
        return effectiveEndTime;
    }

    public void setEffectiveEndTime(String effectiveEndTime) {
        this.effectiveEndTime = effectiveEndTime;
    }

    public String getEffectiveStartTime() {
        return effectiveStartTime;
    }

    public void setEffectiveStartTime(String effectiveStartTime) {
        this.effectiveStartTime = effectiveStartTime;
    }

    /**
     * Returns the stored list, not a copy. Adding or removing pictures through it changes this
     * award's equality and hash.
     */
    public List<Picture> getPictures() {
        return pictures;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up in
     * this award.
     */
    public void setPictures(List<Picture> pictures) {
        this.pictures = pictures;
    }

    public String getWonTime() {
        return wonTime;
    }

    public void setWonTime(String wonTime) {
        this.wonTime = wonTime;
    }

    public String getAwardAttribute() {
        return awardAttribute;
    }

    public void setAwardAttribute(String awardAttribute) {
        this.awardAttribute = awardAttribute;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabelImg() {
        return labelImg;
    }

    public void setLabelImg(String labelImg) {
        this.labelImg = labelImg;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAwardItemId() {
        return awardItemId;
    }

    public void setAwardItemId(String awardItemId) {
        this.awardItemId = awardItemId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Works in three steps: an identity check, a type check with the symmetric canEqual handshake,
     * then a comparison of the 25 fields in declaration order. It returns false at the first field
     * that differs.
     */
    @Override
    public boolean equals(Object o) {
        // Same reference: equal with no field comparison at all.
        if (o == this) {
            return true;
        }
        // Fails for null and for any object that is not an Award, so equals(null) returns false.
        if (!(o instanceof Award)) {
            return false;
        }
        Award award = (Award) o;
        // This asks the other object whether it accepts this one. A subclass that overrides
        // canEqual to demand its own type makes a base award and a subclass instance unequal from
        // both sides, which keeps equals symmetric.
        if (!award.canEqual(this)) {
            return false;
        }
        String this$awardId = getAwardId();
        String other$awardId = award.getAwardId();
        // Every field uses the same null-safe test: both null count as a match, exactly one null
        // is a mismatch, and otherwise the field's own equals decides. The same test repeats for
        // each remaining field.
        if (this$awardId == null) {
            if (other$awardId != null) {
                return false;
            }
        } else if (!this$awardId.equals(other$awardId)) {
            return false;
        }
        String this$awardName = getAwardName();
        String other$awardName = award.getAwardName();
        if (this$awardName == null) {
            if (other$awardName != null) {
                return false;
            }
        } else if (!this$awardName.equals(other$awardName)) {
            return false;
        }
        String this$activityCode = getActivityCode();
        String other$activityCode = award.getActivityCode();
        if (this$activityCode == null) {
            if (other$activityCode != null) {
                return false;
            }
        } else if (!this$activityCode.equals(other$activityCode)) {
            return false;
        }
        String this$activityName = getActivityName();
        String other$activityName = award.getActivityName();
        if (this$activityName == null) {
            if (other$activityName != null) {
                return false;
            }
        } else if (!this$activityName.equals(other$activityName)) {
            return false;
        }
        String this$awardPicture = getAwardPicture();
        String other$awardPicture = award.getAwardPicture();
        if (this$awardPicture == null) {
            if (other$awardPicture != null) {
                return false;
            }
        } else if (!this$awardPicture.equals(other$awardPicture)) {
            return false;
        }
        String this$awardDescription = getAwardDescription();
        String other$awardDescription = award.getAwardDescription();
        if (this$awardDescription == null) {
            if (other$awardDescription != null) {
                return false;
            }
        } else if (!this$awardDescription.equals(other$awardDescription)) {
            return false;
        }
        String this$awardSpecDetailUrl = getAwardSpecDetailUrl();
        String other$awardSpecDetailUrl = award.getAwardSpecDetailUrl();
        if (this$awardSpecDetailUrl == null) {
            if (other$awardSpecDetailUrl != null) {
                return false;
            }
        } else if (!this$awardSpecDetailUrl.equals(other$awardSpecDetailUrl)) {
            return false;
        }
        String this$awardSubType = getAwardSubType();
        String other$awardSubType = award.getAwardSubType();
        if (this$awardSubType == null) {
            if (other$awardSubType != null) {
                return false;
            }
        } else if (!this$awardSubType.equals(other$awardSubType)) {
            return false;
        }
        String this$awardType = getAwardType();
        String other$awardType = award.getAwardType();
        if (this$awardType == null) {
            if (other$awardType != null) {
                return false;
            }
        } else if (!this$awardType.equals(other$awardType)) {
            return false;
        }
        String this$ticketType = getTicketType();
        String other$ticketType = award.getTicketType();
        if (this$ticketType == null) {
            if (other$ticketType != null) {
                return false;
            }
        } else if (!this$ticketType.equals(other$ticketType)) {
            return false;
        }
        String this$expireTime = getExpireTime();
        String other$expireTime = award.getExpireTime();
        if (this$expireTime == null) {
            if (other$expireTime != null) {
                return false;
            }
        } else if (!this$expireTime.equals(other$expireTime)) {
            return false;
        }
        String this$faceValue = getFaceValue();
        String other$faceValue = award.getFaceValue();
        if (this$faceValue == null) {
            if (other$faceValue != null) {
                return false;
            }
        } else if (!this$faceValue.equals(other$faceValue)) {
            return false;
        }
        // Delegates to ExChange.equals, so the whole nested tree of exchange types, self-help and
        // mailing data must match.
        ExChange this$exChange = getExChange();
        ExChange other$exChange = award.getExChange();
        if (this$exChange == null) {
            if (other$exChange != null) {
                return false;
            }
        } else if (!this$exChange.equals(other$exChange)) {
            return false;
        }
        String this$exchangeStatus = getExchangeStatus();
        String other$exchangeStatus = award.getExchangeStatus();
        if (this$exchangeStatus == null) {
            if (other$exchangeStatus != null) {
                return false;
            }
        } else if (!this$exchangeStatus.equals(other$exchangeStatus)) {
            return false;
        }
        String this$exchangeTime = getExchangeTime();
        String other$exchangeTime = award.getExchangeTime();
        if (this$exchangeTime == null) {
            if (other$exchangeTime != null) {
                return false;
            }
        } else if (!this$exchangeTime.equals(other$exchangeTime)) {
            return false;
        }
        String this$effectiveEndTime = getEffectiveEndTime();
        String other$effectiveEndTime = award.getEffectiveEndTime();
        if (this$effectiveEndTime == null) {
            if (other$effectiveEndTime != null) {
                return false;
            }
        } else if (!this$effectiveEndTime.equals(other$effectiveEndTime)) {
            return false;
        }
        String this$effectiveStartTime = getEffectiveStartTime();
        String other$effectiveStartTime = award.getEffectiveStartTime();
        if (this$effectiveStartTime == null) {
            if (other$effectiveStartTime != null) {
                return false;
            }
        } else if (!this$effectiveStartTime.equals(other$effectiveStartTime)) {
            return false;
        }
        // List.equals needs the same size and pairwise-equal elements in the same order, using
        // Picture's own equals. The same pictures in a different order make the awards unequal.
        List<Picture> this$pictures = getPictures();
        List<Picture> other$pictures = award.getPictures();
        if (this$pictures == null) {
            if (other$pictures != null) {
                return false;
            }
        } else if (!this$pictures.equals(other$pictures)) {
            return false;
        }
        String this$wonTime = getWonTime();
        String other$wonTime = award.getWonTime();
        if (this$wonTime == null) {
            if (other$wonTime != null) {
                return false;
            }
        } else if (!this$wonTime.equals(other$wonTime)) {
            return false;
        }
        String this$awardAttribute = getAwardAttribute();
        String other$awardAttribute = award.getAwardAttribute();
        if (this$awardAttribute == null) {
            if (other$awardAttribute != null) {
                return false;
            }
        } else if (!this$awardAttribute.equals(other$awardAttribute)) {
            return false;
        }
        String this$label = getLabel();
        String other$label = award.getLabel();
        if (this$label == null) {
            if (other$label != null) {
                return false;
            }
        } else if (!this$label.equals(other$label)) {
            return false;
        }
        String this$labelImg = getLabelImg();
        String other$labelImg = award.getLabelImg();
        if (this$labelImg == null) {
            if (other$labelImg != null) {
                return false;
            }
        } else if (!this$labelImg.equals(other$labelImg)) {
            return false;
        }
        String this$version = getVersion();
        String other$version = award.getVersion();
        if (this$version == null) {
            if (other$version != null) {
                return false;
            }
        } else if (!this$version.equals(other$version)) {
            return false;
        }
        String this$awardItemId = getAwardItemId();
        String other$awardItemId = award.getAwardItemId();
        if (this$awardItemId == null) {
            if (other$awardItemId != null) {
                return false;
            }
        } else if (!this$awardItemId.equals(other$awardItemId)) {
            return false;
        }
        String this$remark = getRemark();
        String other$remark = award.getRemark();
        if (this$remark == null) {
            if (other$remark != null) {
                return false;
            }
        } else if (!this$remark.equals(other$remark)) {
            return false;
        }
        // Reached only after all 25 fields have matched.
        return true;
    }

    /**
     * Public hook used by the other side's equals. A subclass should override both this and equals
     * if it adds fields of its own.
     */
    public boolean canEqual(Object other) {
        return other instanceof Award;
    }

    /**
     * Folds each field into result with multiplier 59, using 43 for a null field. Fields go in the
     * same order as in equals. int overflow wraps silently, which is allowed for hash codes.
     */
    @Override
    public int hashCode() {
        // Starting from 1, a null awardId gives 1*59+43 = 102 after the first step.
        int result = 1;
        String $awardId = getAwardId();
        result = result * 59 + ($awardId == null ? 43 : $awardId.hashCode());
        String $awardName = getAwardName();
        result = result * 59 + ($awardName == null ? 43 : $awardName.hashCode());
        String $activityCode = getActivityCode();
        result = result * 59 + ($activityCode == null ? 43 : $activityCode.hashCode());
        String $activityName = getActivityName();
        result = result * 59 + ($activityName == null ? 43 : $activityName.hashCode());
        String $awardPicture = getAwardPicture();
        result = result * 59 + ($awardPicture == null ? 43 : $awardPicture.hashCode());
        String $awardDescription = getAwardDescription();
        result = result * 59 + ($awardDescription == null ? 43 : $awardDescription.hashCode());
        String $awardSpecDetailUrl = getAwardSpecDetailUrl();
        result = result * 59 + ($awardSpecDetailUrl == null ? 43 : $awardSpecDetailUrl.hashCode());
        String $awardSubType = getAwardSubType();
        result = result * 59 + ($awardSubType == null ? 43 : $awardSubType.hashCode());
        String $awardType = getAwardType();
        result = result * 59 + ($awardType == null ? 43 : $awardType.hashCode());
        String $ticketType = getTicketType();
        result = result * 59 + ($ticketType == null ? 43 : $ticketType.hashCode());
        String $expireTime = getExpireTime();
        result = result * 59 + ($expireTime == null ? 43 : $expireTime.hashCode());
        String $faceValue = getFaceValue();
        result = result * 59 + ($faceValue == null ? 43 : $faceValue.hashCode());
        ExChange $exChange = getExChange();
        // Uses ExChange.hashCode, which recursively hashes the nested mailing and self-help parts,
        // so equal nested trees give equal hashes.
        result = result * 59 + ($exChange == null ? 43 : $exChange.hashCode());
        String $exchangeStatus = getExchangeStatus();
        result = result * 59 + ($exchangeStatus == null ? 43 : $exchangeStatus.hashCode());
        String $exchangeTime = getExchangeTime();
        result = result * 59 + ($exchangeTime == null ? 43 : $exchangeTime.hashCode());
        String $effectiveEndTime = getEffectiveEndTime();
        result = result * 59 + ($effectiveEndTime == null ? 43 : $effectiveEndTime.hashCode());
        String $effectiveStartTime = getEffectiveStartTime();
        result = result * 59 + ($effectiveStartTime == null ? 43 : $effectiveStartTime.hashCode());
        List<Picture> $pictures = getPictures();
        // List.hashCode depends on element order, which matches the order-sensitive List.equals
        // used above.
        result = result * 59 + ($pictures == null ? 43 : $pictures.hashCode());
        String $wonTime = getWonTime();
        result = result * 59 + ($wonTime == null ? 43 : $wonTime.hashCode());
        String $awardAttribute = getAwardAttribute();
        result = result * 59 + ($awardAttribute == null ? 43 : $awardAttribute.hashCode());
        String $label = getLabel();
        result = result * 59 + ($label == null ? 43 : $label.hashCode());
        String $labelImg = getLabelImg();
        result = result * 59 + ($labelImg == null ? 43 : $labelImg.hashCode());
        String $version = getVersion();
        result = result * 59 + ($version == null ? 43 : $version.hashCode());
        String $awardItemId = getAwardItemId();
        result = result * 59 + ($awardItemId == null ? 43 : $awardItemId.hashCode());
        String $remark = getRemark();
        // The last field's step is returned directly instead of being stored back into result.
        return result * 59 + ($remark == null ? 43 : $remark.hashCode());
    }
}
