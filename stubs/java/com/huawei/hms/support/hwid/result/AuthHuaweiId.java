// Stand-in for a signed-in HUAWEI ID (com.huawei.hms.support.hwid.result.AuthHuaweiId): the
// account fields the app reads after sign-in.
package com.huawei.hms.support.hwid.result;

public class AuthHuaweiId {
    private final String uid;

    private final String openId;

    private final String accessToken;

    private final String displayName;

    private final String avatarUriString;

    private final String ageRange;

    private final String countryCode;

    public AuthHuaweiId(String uid, String openId, String accessToken, String displayName,
        String avatarUriString, String ageRange, String countryCode) {
        this.uid = uid;
        this.openId = openId;
        this.accessToken = accessToken;
        this.displayName = displayName;
        this.avatarUriString = avatarUriString;
        this.ageRange = ageRange;
        this.countryCode = countryCode;
    }

    public String getUid() {
        return uid;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAvatarUriString() {
        return avatarUriString;
    }

    public String getAgeRange() {
        return ageRange;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * The age range as a number (2 is a child account), -1 when none is known.
     */
    public int getAgeRangeFlag() {
        try {
            return ageRange == null ? -1 : Integer.parseInt(ageRange);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** No union id is handed out here (no HUAWEI ID server). */
    public String getUnionId() {
        return null;
    }

    /** The account's service country; here the account's country. */
    public String getServiceCountryCode() {
        return countryCode;
    }
}
