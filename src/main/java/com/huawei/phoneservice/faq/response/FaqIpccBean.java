/*
 * Holds device, app, customer, social-account and log-server parameters that Gson maps through the
 * SerializedName keys, and passes them through a Parcel as 21 strings in a fixed order. Every
 * field has a setter, but only accessToken, appVersion, channel, country, language and model have
 * getters. The other fields leave the object only through the parcel or through Gson.
 */
package com.huawei.phoneservice.faq.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FaqIpccBean implements Parcelable {
    /**
     * Android rebuilds a parcelled bean through this CREATOR, which calls the Parcel constructor.
     */
    public static final Creator<FaqIpccBean> CREATOR = new Creator<FaqIpccBean>() {
        @Override
        public FaqIpccBean createFromParcel(Parcel parcel) {
            return new FaqIpccBean(parcel);
        }

        @Override
        public FaqIpccBean[] newArray(int size) {
            return new FaqIpccBean[size];
        }
    };
    /**
     * Access Token
     */
    @SerializedName("accessToken")
    private String accessToken;
    /**
     * Version of the application
     */
    @SerializedName("appVersion")
    private String appVersion;
    /**
     * Application Channel
     */
    @SerializedName("channel")
    private String channel;
    /**
     * Country of the application
     */
    @SerializedName("country")
    private String country;
    /**
     * Application Language
     */
    @SerializedName("language")
    private String language;
    /**
     * Customer grade (VIP level)
     */
    @SerializedName("custlevel")
    private String custLevel;
    /**
     * EMUI Version of the customer
     */
    @SerializedName("emuiVersion")
    private String emuiVersion;
    // image id
    @SerializedName("picId")
    private String picId;
    // app id of the LogServer
    @SerializedName("logServerAppId")
    private String logServerAppId;
    // secret key of the LogServer
    @SerializedName("logServerSecretKey")
    private String logServerSecretKey;
    // LogServer path
    @SerializedName("logServerPath")
    private String logServerPath;
    /**
     * Customer Model
     */
    @SerializedName("model")
    private String model;
    /**
     * Operating system version of the customer
     */
    @SerializedName("osVersion")
    private String osVersion;
    /**
     * ROM Version of the customer
     */
    @SerializedName("romVersion")
    private String romVersion;
    /**
     * Serial Number of a customer mobile phone
     */
    @SerializedName("SN")
    private String serialNumber;
    /**
     * Hashed serial number
     */
    @SerializedName("shaSN")
    private String shaSn;
    /**
     * Country code
     */
    @SerializedName("countryCode")
    private String countryCode;
    /**
     * The type of feedback issued by the user
     */
    @SerializedName("type")
    private String type;
    /**
     * Type code
     */
    @SerializedName("typeCode")
    private String typeCode;
    /**
     * WeChat ID
     */
    @SerializedName("wechatId")
    private String wechatId;
    /**
     * WeiboID
     */
    @SerializedName("weiboId")
    private String weiboId;

    /**
     * Empty bean to be filled through the setters; Gson can also build instances through it.
     */
    public FaqIpccBean() {
    }

    /**
     * Reads the 21 strings in writeToParcel's order, which differs from the field declaration
     * order; for example, appVersion is declared second but read sixth, after custLevel.
     */
    public FaqIpccBean(Parcel parcel) {
        this.accessToken = parcel.readString();
        this.channel = parcel.readString();
        this.country = parcel.readString();
        this.language = parcel.readString();
        this.custLevel = parcel.readString();
        this.appVersion = parcel.readString();
        this.shaSn = parcel.readString();
        this.romVersion = parcel.readString();
        this.model = parcel.readString();
        // serialNumber maps to the JSON key SN and shaSn to shaSN, so renaming the Java fields
        // does not change the JSON names.
        this.serialNumber = parcel.readString();
        this.emuiVersion = parcel.readString();
        this.osVersion = parcel.readString();
        // countryCode is read thirteenth, after osVersion, and is a separate value from country,
        // which is read third.
        this.countryCode = parcel.readString();
        this.type = parcel.readString();
        this.typeCode = parcel.readString();
        // wechatId and weiboId follow type and typeCode, in step with writeToParcel.
        this.wechatId = parcel.readString();
        this.weiboId = parcel.readString();
        // picId and the three log-server strings come last, as in writeToParcel.
        this.picId = parcel.readString();
        this.logServerAppId = parcel.readString();
        this.logServerSecretKey = parcel.readString();
        this.logServerPath = parcel.readString();
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }


    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }


    public void setWeiboId(String weiboId) {
        this.weiboId = weiboId;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    /**
     * 0 because only strings are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getChannel() {
        return this.channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getModel() {
        return this.model;
    }

    public void setCustLevel(String custLevel) {
        this.custLevel = custLevel;
    }

    public void setEmuiVersion(String emuiVersion) {
        this.emuiVersion = emuiVersion;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLogServerAppId(String logServerAppId) {
        this.logServerAppId = logServerAppId;
    }

    public void setLogServerPath(String logServerPath) {
        this.logServerPath = logServerPath;
    }

    public void setLogServerSecretKey(String logServerSecretKey) {
        this.logServerSecretKey = logServerSecretKey;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the exact order the Parcel constructor reads; a new field must be added at the
        // same position in both, or every later string shifts into the wrong field.
        dest.writeString(this.accessToken);
        dest.writeString(this.channel);
        dest.writeString(this.country);
        dest.writeString(this.language);
        dest.writeString(this.custLevel);
        dest.writeString(this.appVersion);
        // shaSn is written seventh, right after appVersion, although it is declared after
        // serialNumber.
        dest.writeString(this.shaSn);
        dest.writeString(this.romVersion);
        dest.writeString(this.model);
        dest.writeString(this.serialNumber);
        dest.writeString(this.emuiVersion);
        dest.writeString(this.osVersion);
        dest.writeString(this.countryCode);
        dest.writeString(this.type);
        dest.writeString(this.typeCode);
        dest.writeString(this.wechatId);
        dest.writeString(this.weiboId);
        dest.writeString(this.picId);
        // The log-server values, including the secret key, travel in the parcel like the other
        // strings.
        dest.writeString(this.logServerAppId);
        dest.writeString(this.logServerSecretKey);
        dest.writeString(this.logServerPath);
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    /**
     * Stored under the JSON key SN when Gson serializes this bean.
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Stores the value as given; no hashing happens here.
     */
    public void setShaSn(String shaSn) {
        this.shaSn = shaSn;
    }
}
