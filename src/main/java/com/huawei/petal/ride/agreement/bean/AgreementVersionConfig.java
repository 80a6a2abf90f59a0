/*
 * Holds one agreement's version settings as five plain fields: a branch number, an agreement type,
 * a user-agreement flag and two separate business-type codes. Values come in through the
 * constructor and can be replaced later by setters. Nothing is checked or derived, so callers must
 * pass codes that fit together.
 */
package com.huawei.petal.ride.agreement.bean;

/**
 * 协议版本配置
 */
public class AgreementVersionConfig {
    /**
     * 分支
     */
    private int branch;

    /**
     * 协议类型
     */
    private int agrType;

    /**
     * 是否是用户协议
     */
    private boolean isUserAgreement;

    /**
     * 版本业务类型
     */
    private int versionBusinessType;

    /**
     * 签署业务类型
     */
    private int signBusinessType;

    /**
     * All four int parameters are positional, so swapping branch, agrType or the two business
     * types still compiles and is stored without any error.
     */
    public AgreementVersionConfig(int branch, int agrType,
        boolean isUserAgreement, int versionBusinessType, int signBusinessType) {
        this.branch = branch;
        this.agrType = agrType;
        this.isUserAgreement = isUserAgreement;
        this.versionBusinessType = versionBusinessType;
        this.signBusinessType = signBusinessType;
    }

    public int getAgrType() {
        return agrType;
    }

    public int getBranch() {
        return branch;
    }

    public int getSignBusinessType() {
        return signBusinessType;
    }

    public int getVersionBusinessType() {
        return versionBusinessType;
    }

    public boolean isUserAgreement() {
        return isUserAgreement;
    }

    public void setAgrType(int agrType) {
        this.agrType = agrType;
    }

    public void setBranch(int branch) {
        this.branch = branch;
    }

    public void setSignBusinessType(int signBusinessType) {
        this.signBusinessType = signBusinessType;
    }

    /**
     * The setter drops the "is" prefix while the getter keeps it, the usual bean pairing for a
     * boolean named isUserAgreement.
     */
    public void setUserAgreement(boolean userAgreement) {
        isUserAgreement = userAgreement;
    }

    public void setVersionBusinessType(int versionBusinessType) {
        this.versionBusinessType = versionBusinessType;
    }
}
