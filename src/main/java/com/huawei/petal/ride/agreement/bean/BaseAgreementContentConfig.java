/*
 * Pairs an agreement's display text, given as an int string-resource id, with a jump target
 * string, an agreement type and a user-agreement flag. Instances are either filled at once by the
 * four-argument constructor or created empty and filled through setters.
 */
package com.huawei.petal.ride.agreement.bean;

public class BaseAgreementContentConfig {
    private int contentStringResourceId;
    private String jumpDetailHtml;
    private boolean isUserAgreement;
    private int agrType;

    /**
     * agrType comes before isUserAgreement here, which is the reverse of AgreementVersionConfig's
     * order, so check argument positions when converting between the two.
     */
    public BaseAgreementContentConfig(int contentStringResourceId, String jumpDetailHtml,
        int agrType, boolean isUserAgreement) {
        this.contentStringResourceId = contentStringResourceId;
        this.jumpDetailHtml = jumpDetailHtml;
        this.isUserAgreement = isUserAgreement;
        this.agrType = agrType;
    }

    /**
     * Leaves every field at its default: both ints are 0, the string is null and the flag is
     * false, until setters fill them.
     */
    public BaseAgreementContentConfig() {
    }

    public int getAgrType() {
        return agrType;
    }

    public int getContentStringResourceId() {
        return contentStringResourceId;
    }

    public String getJumpDetailHtml() {
        return jumpDetailHtml;
    }

    public boolean isUserAgreement() {
        return isUserAgreement;
    }

    public void setAgrType(int agrType) {
        this.agrType = agrType;
    }

    public void setContentStringResourceId(int contentStringResourceId) {
        this.contentStringResourceId = contentStringResourceId;
    }

    public void setJumpDetailHtml(String jumpDetailHtml) {
        this.jumpDetailHtml = jumpDetailHtml;
    }

    public void setUserAgreement(boolean userAgreement) {
        isUserAgreement = userAgreement;
    }
}
