/*
 * Builds a parcelable request that carries a push token together with the current account access
 * token and a generated request id. The token constructor fills the other two fields when the
 * object is created. writeToParcel and the Parcel constructor handle the same three strings in the
 * same order, which lets CREATOR rebuild the request from a parcel.
 */
package com.huawei.maps.businessbase.request;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.RequestIdUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;

/**
 * Save push Request
 */

@Keep
public class SavePushRequest implements Parcelable {
    public static final Creator<SavePushRequest> CREATOR = new Creator<SavePushRequest>() {

        @Override
        public SavePushRequest createFromParcel(Parcel source) {
            return new SavePushRequest(source);
        }

        @Override
        public SavePushRequest[] newArray(int size) {
            return new SavePushRequest[size];
        }
    };
    private String requestId;
    private String pushToken;
    private String accessToken;

    /**
     * Init request
     */
    public SavePushRequest(String pushToken) {
        this.pushToken = pushToken;
        // The access token is read from the account API once, at construction. A later token
        // change only reaches this request through setAccessToken.
        this.accessToken = AccountFactory.getAccountApi().getAccessToken();
        // The request id is derived from the configured country code and the fixed tag
        // "savePushToken".
        this.requestId = RequestIdUtil.generateRequestId(AppInitConfigUtil.getCountryCode(), "savePushToken");
    }

    /**
     * Serialization and description
     *
     * @param dest dest
     * @param flags flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (requestId, pushToken, accessToken) must match the read order in the
        // Parcel constructor. Otherwise the fields come back swapped.
        dest.writeString(this.requestId);
        dest.writeString(this.pushToken);
        dest.writeString(this.accessToken);
    }

    public SavePushRequest(Parcel in) {
        this.requestId = in.readString();
        this.pushToken = in.readString();
        this.accessToken = in.readString();
    }

    /**
     * Contents
     *
     * @return describe contents
     */
    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
