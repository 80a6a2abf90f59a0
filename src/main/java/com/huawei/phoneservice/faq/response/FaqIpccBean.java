package com.huawei.phoneservice.faq.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Filled from or written to JSON through the SerializedName keys, and passed between components as
 * a Parcelable. The JSON keys come from the annotations, so renaming a field leaves wire names
 * such as SN and custlevel unchanged.
 */
public class FaqIpccBean implements Parcelable {
    /**
     * Required by Parcelable. It rebuilds the bean through the Parcel constructor.
     */
    public static final Creator<FaqIpccBean> CREATOR = new Creator<FaqIpccBean>() {
        @Override
        public FaqIpccBean createFromParcel(Parcel parcel) {
            return new FaqIpccBean(parcel);
        }

        @Override
        public FaqIpccBean[] newArray(int i) {
            return new FaqIpccBean[i];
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
     * Gson uses this constructor, so any key missing from the JSON leaves its field null.
     */
    public FaqIpccBean() {
    }

    /**
     * Reads 21 strings in exactly the order writeToParcel writes them, which is not the
     * declaration order: appVersion follows custLevel, and shaSn follows appVersion. Inserting,
     * dropping or moving one read shifts every later field into the wrong slot without any error,
     * since all values are strings.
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
        this.serialNumber = parcel.readString();
        this.emuiVersion = parcel.readString();
        this.osVersion = parcel.readString();
        this.countryCode = parcel.readString();
        this.type = parcel.readString();
        this.typeCode = parcel.readString();
        this.wechatId = parcel.readString();
        this.weiboId = parcel.readString();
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

    public void setAccessToken(String paramString) {
        this.accessToken = paramString;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setAppVersion(String paramString) {
        this.appVersion = paramString;
    }

    public String getChannel() {
        return this.channel;
    }

    public void setChannel(String paramString) {
        this.channel = paramString;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String paramString) {
        this.country = paramString;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setCountryCode(String paramString) {
        this.countryCode = paramString;
    }

    public String getModel() {
        return this.model;
    }

    public void setCustLevel(String paramString) {
        this.custLevel = paramString;
    }

    public void setEmuiVersion(String paramString) {
        this.emuiVersion = paramString;
    }

    public void setLanguage(String paramString) {
        this.language = paramString;
    }

    public void setLogServerAppId(String paramString) {
        this.logServerAppId = paramString;
    }

    public void setLogServerPath(String paramString) {
        this.logServerPath = paramString;
    }

    public void setLogServerSecretKey(String paramString) {
        this.logServerSecretKey = paramString;
    }

    public void setModel(String paramString) {
        this.model = paramString;
    }

    public void setOsVersion(String paramString) {
        this.osVersion = paramString;
    }

    public void setPicId(String paramString) {
        this.picId = paramString;
    }

    /**
     * Writes all 21 fields, with the log server ones last. Values carry no names in a parcel, so
     * any change here must be mirrored step for step in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeString(this.accessToken);
        paramParcel.writeString(this.channel);
        paramParcel.writeString(this.country);
        paramParcel.writeString(this.language);
        paramParcel.writeString(this.custLevel);
        paramParcel.writeString(this.appVersion);
        paramParcel.writeString(this.shaSn);
        paramParcel.writeString(this.romVersion);
        paramParcel.writeString(this.model);
        paramParcel.writeString(this.serialNumber);
        paramParcel.writeString(this.emuiVersion);
        paramParcel.writeString(this.osVersion);
        paramParcel.writeString(this.countryCode);
        paramParcel.writeString(this.type);
        paramParcel.writeString(this.typeCode);
        paramParcel.writeString(this.wechatId);
        paramParcel.writeString(this.weiboId);
        paramParcel.writeString(this.picId);
        paramParcel.writeString(this.logServerAppId);
        paramParcel.writeString(this.logServerSecretKey);
        paramParcel.writeString(this.logServerPath);
    }

    public void setRomVersion(String paramString) {
        this.romVersion = paramString;
    }

    public void setSerialNumber(String paramString) {
        this.serialNumber = paramString;
    }

    public void setShaSn(String paramString) {
        this.shaSn = paramString;
    }
}
