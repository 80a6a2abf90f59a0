/*
 * Holds the parameters of a user-key request, with Gson serialized names equal to the field names,
 * so a Gson-serialized instance carries these seven strings under those keys. The private
 * constructor leaves Builder.create() as the way to get an instance; it copies the builder's
 * values in through the public setters, which can still change the object afterwards.
 * isParameterValid then checks that the required strings are present before the object is used.
 */
package com.huawei.maps.businessbase.cloudspace.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class GetUserKeyPara {
    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("conversationId")
    private String conversationId;

    @SerializedName("kdcPublicKeyVersion")
    private String kdcPublicKeyVersion;

    @SerializedName("requestId")
    private String requestId;

    @SerializedName("transferKey")
    private String transferKey;

    @SerializedName("transferKeyType")
    private String transferKeyType;

    @SerializedName("userId")
    private String userId;

    /**
     * Private so that outside code obtains instances only through Builder.create().
     */
    private GetUserKeyPara() {
        // Empty constructor for build
    }

    /**
     * judge parameter is right or not.
     *
     * @return judge result
     */
    public boolean isParameterValid() {
        // True only when userId, accessToken, transferKey, conversationId and requestId are all
        // non-null and non-empty; transferKeyType and kdcPublicKeyVersion are not checked, so they
        // may still be null.
        if (judgmentParameterIsValid()) {
            return true;
        } else {
            return false;
        }
    }

    private boolean judgmentParameterIsValid() {
        // TextUtils.isEmpty treats null and "" alike, and the && chain stops at the first empty
        // value, e.g. an empty userId returns false without reading the other fields.
        return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(accessToken)
                && !TextUtils.isEmpty(transferKey) && !TextUtils.isEmpty(conversationId)
                && !TextUtils.isEmpty(requestId);
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setKdcPublicKeyVersion(String kdcPublicKeyVersion) {
        this.kdcPublicKeyVersion = kdcPublicKeyVersion;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTransferKey(String transferKey) {
        this.transferKey = transferKey;
    }

    public void setTransferKeyType(String transferKeyType) {
        this.transferKeyType = transferKeyType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public static final class Builder {
        private String userId;
        private String accessToken;
        private String transferKeyType;
        private String conversationId;
        private String requestId;
        private String kdcPublicKeyVersion;
        private String transferKey;

        /**
         * Copies every builder value, including null for any value never set, onto the given
         * instance and returns that same instance.
         */
        private GetUserKeyPara apply(GetUserKeyPara param) {
            param.setAccessToken(accessToken);
            param.setRequestId(requestId);
            param.setConversationId(conversationId);
            param.setTransferKey(transferKey);
            param.setUserId(userId);
            param.setTransferKeyType(transferKeyType);
            param.setKdcPublicKeyVersion(kdcPublicKeyVersion);
            return param;
        }

        public Builder() {

        }

        /**
         * Each call builds a new instance, and the builder keeps its values, so one builder can
         * produce several separate objects with the same contents.
         */
        public GetUserKeyPara create() {
            return apply(new GetUserKeyPara());
        }

        /**
         * Each builder setter returns the builder itself so calls can be chained before create().
         */
        public Builder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder setConversationId(String conversationId) {
            this.conversationId = conversationId;
            return this;
        }

        public Builder setKdcPublicKeyVersion(String kdcPublicKeyVersion) {
            this.kdcPublicKeyVersion = kdcPublicKeyVersion;
            return this;
        }

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setTransferKey(String transferKey) {
            this.transferKey = transferKey;
            return this;
        }

        public Builder setTransferKeyType(String transferKeyType) {
            this.transferKeyType = transferKeyType;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
