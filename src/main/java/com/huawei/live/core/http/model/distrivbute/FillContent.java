/*
 * Fastjson model of one filled position: its positionId, result code and message, a material list,
 * an impression array, a parent link (parentPositionId and indexInParent) and an optional Card.
 * equals checks all eight fields null-safely, using Arrays.deepEquals for the array, and hashCode
 * mixes the same eight with Arrays.deepHashCode, so the two stay consistent. cardInfo goes through
 * Card.equals, which Card does not override, so separately parsed but identical cards make two
 * entries unequal.
 */
package com.huawei.live.core.http.model.distrivbute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Arrays;
import java.util.List;

@Keep
public class FillContent {
    @JSONField(name = "positionId")
    private String positionId;
    @JSONField(name = "code")
    private String code;
    @JSONField(name = "message")
    private String message;
    @JSONField(name = "materials")
    private List<Material> materials;
    /**
     * An array, not a list: plain equals on arrays compares references, which is why equals and
     * hashCode use the deep Arrays helpers.
     */
    @JSONField(name = "impEXs")
    private ImpEx[] impEXs;
    @JSONField(name = "parentPositionId")
    private String parentPositionId;
    /**
     * Boxed so a missing index stays null; equals treats null and 0 as different.
     */
    @JSONField(name = "indexInParent")
    private Long indexInParent;
    @JSONField(name = "cardInfo")
    private Card cardInfo;

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMaterials(List<Material> materials) {
        this.materials = materials;
    }

    /**
     * The array reference is stored as given, so later writes through the caller's reference show
     * up here.
     */
    public void setImpEXs(ImpEx[] impEXs) {
        this.impEXs = impEXs;
    }

    public void setParentPositionId(String parentPositionId) {
        this.parentPositionId = parentPositionId;
    }

    public void setIndexInParent(Long indexInParent) {
        this.indexInParent = indexInParent;
    }

    public void setCardInfo(Card cardInfo) {
        this.cardInfo = cardInfo;
    }

    /**
     * equals asks the other object's canEqual, so a subclass overriding it can refuse equality
     * with a plain FillContent.
     */
    protected boolean canEqual(Object other) {
        return other instanceof FillContent;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof FillContent)) {
            return false;
        } else {
            FillContent other = (FillContent)o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Leaving the labelled block means the positionIds match (both null or equal);
                // falling through returns false.
                checkPositionId: {
                    Object this$positionId = this.getPositionId();
                    Object other$positionId = other.getPositionId();
                    if (this$positionId == null) {
                        if (other$positionId == null) {
                            break checkPositionId;
                        }
                    } else if (this$positionId.equals(other$positionId)) {
                        break checkPositionId;
                    }

                    return false;
                }

                checkCode: {
                    Object this$code = this.getCode();
                    Object other$code = other.getCode();
                    if (this$code == null) {
                        if (other$code == null) {
                            break checkCode;
                        }
                    } else if (this$code.equals(other$code)) {
                        break checkCode;
                    }

                    return false;
                }

                // Same null-safe rule written as early returns: null matches only null.
                Object this$message = this.getMessage();
                Object other$message = other.getMessage();
                if (this$message == null) {
                    if (other$message != null) {
                        return false;
                    }
                } else if (!this$message.equals(other$message)) {
                    return false;
                }

                // Lists are compared with List.equals, element by element and in order.
                checkMaterials: {
                    Object this$materials = this.getMaterials();
                    Object other$materials = other.getMaterials();
                    if (this$materials == null) {
                        if (other$materials == null) {
                            break checkMaterials;
                        }
                    } else if (this$materials.equals(other$materials)) {
                        break checkMaterials;
                    }

                    return false;
                }

                // deepEquals treats two null arrays as equal, null against non-null as unequal,
                // and compares elements with equals, recursing into nested arrays.
                if (!Arrays.deepEquals(this.getImpEXs(), other.getImpEXs())) {
                    return false;
                } else {
                    checkParentPositionId: {
                        Object this$parentPositionId = this.getParentPositionId();
                        Object other$parentPositionId = other.getParentPositionId();
                        if (this$parentPositionId == null) {
                            if (other$parentPositionId == null) {
                                break checkParentPositionId;
                            }
                        } else if (this$parentPositionId.equals(other$parentPositionId)) {
                            break checkParentPositionId;
                        }

                        return false;
                    }

                    // Long.equals compares values, so two separately boxed 5L are equal, unlike
                    // with ==.
                    Object this$indexInParent = this.getIndexInParent();
                    Object other$indexInParent = other.getIndexInParent();
                    if (this$indexInParent == null) {
                        if (other$indexInParent != null) {
                            return false;
                        }
                    } else if (!this$indexInParent.equals(other$indexInParent)) {
                        return false;
                    }

                    // Card has no equals of its own, so this is a reference check: two different
                    // Card objects never match.
                    Object this$cardInfo = this.getCardInfo();
                    Object other$cardInfo = other.getCardInfo();
                    if (this$cardInfo == null) {
                        return other$cardInfo == null;
                    } else return this$cardInfo.equals(other$cardInfo);
                }
            }
        }
    }

    public int hashCode() {
        // Starts at 1; each field multiplies the running value by 59 and adds its hash, or 43 for
        // a null field.
        int result = 1;
        Object $positionId = this.getPositionId();
        result = result * 59 + ($positionId == null ? 43 : $positionId.hashCode());
        Object $code = this.getCode();
        result = result * 59 + ($code == null ? 43 : $code.hashCode());
        Object $message = this.getMessage();
        result = result * 59 + ($message == null ? 43 : $message.hashCode());
        Object $materials = this.getMaterials();
        result = result * 59 + ($materials == null ? 43 : $materials.hashCode());
        // deepHashCode gives 0 for a null array, not the 43 used for the other null fields.
        result = result * 59 + Arrays.deepHashCode(this.getImpEXs());
        Object $parentPositionId = this.getParentPositionId();
        result = result * 59 + ($parentPositionId == null ? 43 : $parentPositionId.hashCode());
        Object $indexInParent = this.getIndexInParent();
        result = result * 59 + ($indexInParent == null ? 43 : $indexInParent.hashCode());
        Object $cardInfo = this.getCardInfo();
        // Because Card keeps identity hashing, entries with equal-looking cards usually hash
        // differently, which matches equals.
        result = result * 59 + ($cardInfo == null ? 43 : $cardInfo.hashCode());
        return result;
    }

    public String getPositionId() {
        return this.positionId;
    }

    public String getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public List<Material> getMaterials() {
        return this.materials;
    }

    public ImpEx[] getImpEXs() {
        return this.impEXs;
    }

    public String getParentPositionId() {
        return this.parentPositionId;
    }

    public Long getIndexInParent() {
        return this.indexInParent;
    }

    public Card getCardInfo() {
        return this.cardInfo;
    }
}
