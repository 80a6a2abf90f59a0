/*
 * Groups what an agreement-update screen needs: separate string-resource ids for the user and
 * privacy texts, an image resource id, an int appName and two jump target strings, one for each
 * agreement. Everything is passed to the constructor at once and can be replaced by setters;
 * nothing is derived.
 */
package com.huawei.petal.ride.agreement.bean;

public class BaseUpdateAgreementContentConfig {
    private int userStringResourceId;
    private int privacyStringResourceId;
    private int imageResourceId;
    /**
     * Held as an int, not text, so it must be resolved by the caller before it can be shown.
     */
    private int appName;
    private String privacyJumpDetailHtml;
    private String userJumpDetailHtml;

    /**
     * The parameters are user first, then privacy, for the ids but privacy first for the two
     * strings; four ints and two strings are positional, so a swap compiles and goes unnoticed.
     */
    public BaseUpdateAgreementContentConfig(int userStringResourceId, int privacyStringResourceId,
        int imageResourceId, int appName, String privacyJumpDetailHtml,
        String userJumpDetailHtml) {
        this.privacyStringResourceId = privacyStringResourceId;
        this.userStringResourceId = userStringResourceId;
        this.imageResourceId = imageResourceId;
        this.appName = appName;
        this.privacyJumpDetailHtml = privacyJumpDetailHtml;
        this.userJumpDetailHtml = userJumpDetailHtml;
    }

    public int getAppName() {
        return appName;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public String getPrivacyJumpDetailHtml() {
        return privacyJumpDetailHtml;
    }

    public int getPrivacyStringResourceId() {
        return privacyStringResourceId;
    }

    public String getUserJumpDetailHtml() {
        return userJumpDetailHtml;
    }

    public int getUserStringResourceId() {
        return userStringResourceId;
    }

    public void setAppName(int appName) {
        this.appName = appName;
    }

    public void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }

    public void setPrivacyJumpDetailHtml(String privacyJumpDetailHtml) {
        this.privacyJumpDetailHtml = privacyJumpDetailHtml;
    }

    public void setPrivacyStringResourceId(int privacyStringResourceId) {
        this.privacyStringResourceId = privacyStringResourceId;
    }

    public void setUserJumpDetailHtml(String userJumpDetailHtml) {
        this.userJumpDetailHtml = userJumpDetailHtml;
    }

    public void setUserStringResourceId(int userStringResourceId) {
        this.userStringResourceId = userStringResourceId;
    }
}
