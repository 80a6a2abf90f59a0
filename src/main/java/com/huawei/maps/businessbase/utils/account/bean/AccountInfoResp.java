package com.huawei.maps.businessbase.utils.account.bean;

import com.huawei.maps.businessbase.network.ResponseData;

/**
 * Answer of the phone-account login: access token and its lifetime in seconds, the refresh token,
 * and the account's profile.
 */
public class AccountInfoResp extends ResponseData {
    private String accessToken;

    private String refreshToken;

    private long expire;

    private AccountInfo accountInfo;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpire() {
        return expire;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    /** The account's profile: ids, name, picture, age group flag and the two country codes. */
    public static class AccountInfo {
        private String userId;

        private String unionId;

        private String displayName;

        private String headPictureUrl;

        private String ageGroupFlag;

        private String nationalCode;

        private String srvNationalCode;

        public String getUserId() {
            return userId;
        }

        public String getUnionId() {
            return unionId;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getHeadPictureUrl() {
            return headPictureUrl;
        }

        public String getAgeGroupFlag() {
            return ageGroupFlag;
        }

        public String getNationalCode() {
            return nationalCode;
        }

        public String getSrvNationalCode() {
            return srvNationalCode;
        }
    }
}
