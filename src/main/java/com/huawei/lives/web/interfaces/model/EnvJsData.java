/*
 * Gathers app version, device, network and account details into one object that fastjson
 * serializes for page script, with EnvJsResponse carrying it as its data. Callers create a Builder
 * and call fill methods: each one reads a single value from a framework, package, network or
 * user-info source, stores it in its own public Builder field, and returns the builder for
 * chaining. fillAll groups the account fields and fillDeviceInfo groups the app and device fields,
 * and no fill step depends on another, so order does not matter. build copies every Builder field
 * into a new EnvJsData, and ifFailOrNot then checks that the version and device-id fields were
 * actually filled.
 */
package com.huawei.lives.web.interfaces.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.message.DeviceIds;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.utils.SeqUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.system.ApInterface;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PackageUtils;

import java.util.ArrayList;

/**
 * Each private field is written to JSON under the name in its JSONField annotation. The
 * no-argument constructor and the setters let an instance be created empty and filled one field at
 * a time.
 */
@Keep
public class EnvJsData {
    /**
     * 日志标签
     */
    private static final String TAG = "EnvJsData";

    /**
     * appVerCode
     */
    @JSONField(name = "appVerCode")
    private String appVerCode;

    /**
     * appType
     */
    @JSONField(name = "appType")
    private int appType;

    /**
     * appVerName
     */
    @JSONField(name = "appVerName")
    private String appVerName;

    /**
     * app帐号
     */
    @JSONField(name = "account")
    private String account;

    /**
     * app设备型号
     */
    @JSONField(name = "model")
    private String model;

    /**
     * 帐号年龄类型
     */
    @JSONField(name = "accountAgeType")
    private int accountAgeType;

    /**
     * 帐号类型
     */
    @JSONField(name = "accountType")
    private int accountType;

    /**
     * 设备品牌
     */
    @JSONField(name = "brand")
    private String brand;

    /**
     * 设备标识
     */
    @JSONField(name = "deviceIds")
    private ArrayList<DeviceIds.DeviceId> devices;

    /**
     * Local IPv4 address, taken from NetworkUtils.getLocalIpAddress(true) in fillIpv4.
     */
    @JSONField(name = "ipv4")
    private String ipv4;

    /**
     * Local IPv6 address, taken from the same NetworkUtils call with false in fillIpv6.
     */
    @JSONField(name = "ipv6")
    private String ipv6;

    /**
     * 用户唯一标识
     */
    @JSONField(name = "uid")
    private String uid;

    /**
     * openId——用户唯一id
     */
    @JSONField(name = "openId")
    private String openId;

    /**
     * 系统API级别
     */
    @JSONField(name = "osApiLevel")
    private int osApiLevel;

    /**
     * 设备厂商（生产商）
     */
    @JSONField(name = "manufacturer")
    private String manufacturer;

    /**
     * 是否为境外帐号 0 境内 1 境外
     */
    @JSONField(name = "accountIsOverSea")
    private int accountIsOverSea;

    /**
     * 构造器 Builder
     */
    public static class Builder {
        /**
         * appType，app类型
         */
        public int appType;

        /**
         * appVerCode,APP版本号
         */
        public String appVerCode;

        /**
         * ipv6
         */
        public String ipv6;

        /**
         * uid
         */
        public String uid;

        /**
         * openId
         */
        public String openId;

        /**
         * manufacturer
         */
        public String manufacturer;

        /**
         * accountIsOverSea
         */
        public int accountIsOverSea;

        /**
         * osApiLevel
         */
        public int osApiLevel;

        /**
         * appVerName，APP版本名称
         */
        public String appVerName;

        /**
         * 用户帐号
         */
        public String account;

        /**
         * app设备型号
         */
        public String model;

        /**
         * 帐号年龄类型
         */
        public int accountAgeType;

        /**
         * 帐号类型
         */
        public int accountType;

        /**
         * 设备品牌
         */
        public String brand;

        /**
         * 设备标识
         */
        public ArrayList<DeviceIds.DeviceId> devices;

        /**
         * IP（ipv4）
         */
        public String ipv4;

        /**
         * fillAppType
         *
         * @return Builder
         */
        public Builder fillAppType() {
            // The value is 1 when SeqUtils.getDeviceBrandId() is 1 and 0 otherwise. fillAccountType
            // reuses this rule for logged-in users.
            appType = SeqUtils.getDeviceBrandId() == 1 ? 1 : 0;
            // Returning the same builder lets fill calls chain, as fillAll and fillDeviceInfo do.
            return this;
        }

        /**
         * fillAppVerCode
         *
         * @return Builder
         */
        public Builder fillAppVerCode() {
            // The numeric version code is turned into text here; a code of 1203, for example, is
            // stored as "1203".
            appVerCode = String.valueOf(PackageUtils.getAppVersionCode(ContextUtils.getAppContext()));
            return this;
        }

        /**
         * fillAppVerName
         *
         * @return Builder
         */
        public Builder fillAppVerName() {
            // The name is stored exactly as returned, so a null or empty name makes ifFailOrNot
            // report failure.
            appVerName = PackageUtils.getAppVersionName(ContextUtils.getAppContext());
            return this;
        }

        /**
         * fillAccount
         *
         * @return Builder
         */
        public Builder fillAccount() {
            // The account is read once, at call time; later changes held by UserInfoManager do not
            // reach a builder or object that already has the value.
            account = UserInfoManager.getAccount();
            return this;
        }

        /**
         * fillModel
         *
         * @return Builder
         */
        public Builder fillModel() {
            // The model comes from the ApInterface singleton, as do brand, manufacturer and API
            // level.
            model = ApInterface.getInstance().getModel();
            return this;
        }

        /**
         * fillAccountAgeType，无法解析时为-1
         *
         * @return Builder
         */
        public Builder fillAccountAgeType() {
            // An empty or null age range maps to -1 before any parse is tried.
            if (TextUtils.isEmpty(UserInfoManager.getAgeRange())) {
                accountAgeType = -1;
                return this;
            }
            // getAgeRange is called a second time rather than reused. Text such as "2" gives 2,
            // while "2-18" throws NumberFormatException and falls back to -1.
            try {
                accountAgeType = Integer.parseInt(UserInfoManager.getAgeRange());
            } catch (NumberFormatException e) {
                // 容错
                accountAgeType = -1;
                // The parse error is only logged at debug level, and the builder carries on with
                // -1.
                Logger.debugObject(TAG, e.toString());
            }
            return this;
        }

        /**
         * fillAccountType
         *
         * @return Builder
         */
        public Builder fillAccountType() {
            // When the user is not logged in, accountType is left untouched and stays 0 unless it
            // was set earlier on the builder. So 0 covers both the logged-out case and a logged-in
            // user whose brand id is not 1.
            if (HmsManager.isAppLogin()) {
                accountType = SeqUtils.getDeviceBrandId() == 1 ? 1 : 0;
            }
            return this;
        }

        /**
         * fillBrand
         *
         * @return Builder
         */
        public Builder fillBrand() {
            // The brand text is stored as returned, with no empty check.
            brand = ApInterface.getInstance().getBrand();
            return this;
        }

        /**
         * fillDevices
         *
         * @return Builder
         */
        public Builder fillDevices() {
            // The returned list is kept by reference here, and build passes that same reference to
            // the new object without copying it. A null or empty list makes ifFailOrNot report
            // failure.
            devices = DeviceIds.getDeviceIds();
            return this;
        }

        /**
         * fillIpv4
         *
         * @return Builder
         */
        public Builder fillIpv4() {
            // true selects the IPv4 address, which is stored as returned.
            ipv4 = NetworkUtils.getLocalIpAddress(true);
            return this;
        }

        /**
         * fillIpv6
         *
         * @return Builder
         */
        public Builder fillIpv6() {
            // false selects the IPv6 address, the counterpart of fillIpv4.
            ipv6 = NetworkUtils.getLocalIpAddress(false);
            return this;
        }

        /**
         * fillUid
         *
         * @return Builder
         */
        public Builder fillUid() {
            // The user id is read at call time from UserInfoManager.
            uid = UserInfoManager.getUserId();
            return this;
        }

        /**
         * fillOpenId
         *
         * @return Builder
         */
        public Builder fillOpenId() {
            // The openId is read at call time from UserInfoManager.
            openId = UserInfoManager.getOpenId();
            return this;
        }

        /**
         * fillOsApiLevel
         *
         * @return Builder
         */
        public final Builder fillOsApiLevel() {
            // Unlike the other fill methods this one is final, so a Builder subclass cannot
            // replace it.
            osApiLevel = ApInterface.getInstance().getApiLevel();
            return this;
        }

        /**
         * fillAccountIsOverSea
         *
         * @return Builder
         */
        public Builder fillAccountIsOverSea() {
            // The boolean becomes the int 1 or 0 that the JSON field carries.
            accountIsOverSea = UserInfoManager.isOverseaAccount() ? 1 : 0;
            return this;
        }

        /**
         * fillManufacturer
         *
         * @return Builder
         */
        public Builder fillManufacturer() {
            // The manufacturer text is stored as returned.
            manufacturer = ApInterface.getInstance().getManufacturer();
            return this;
        }

        /**
         * 填充帐号相关数据
         *
         * @return Builder
         */
        public Builder fillAll() {
            // Fills only the six account fields. appType and the device fields stay at null or 0
            // unless fillDeviceInfo or single fill calls are also made.
            return fillUid()
                    .fillOpenId()
                    .fillAccount()
                    .fillAccountType()
                    .fillAccountAgeType()
                    .fillAccountIsOverSea();
        }

        /**
         * 填充设备相关数据
         *
         * @return Builder
         */
        public Builder fillDeviceInfo() {
            // Fills the ten app and device fields; combined with fillAll, this covers all sixteen
            // Builder fields.
            return fillAppType()
                    .fillAppVerCode()
                    .fillAppVerName()
                    .fillModel()
                    .fillManufacturer()
                    .fillBrand()
                    .fillIpv4()
                    .fillIpv6()
                    .fillDevices()
                    .fillOsApiLevel();
        }

        /**
         * build
         *
         * @return EnvJsData
         */
        public EnvJsData build() {
            // Each call creates a new object from the builder's current values. Later fill calls
            // do not change an object already built, except through the shared devices list.
            return new EnvJsData(this);
        }
    }

    /**
     * EnvJsData
     *
     * @param builder Builder
     */
    public EnvJsData(Builder builder) {
        // Copies every builder field one to one. A field never filled arrives as null or 0; for
        // accountAgeType that is 0, not the -1 fallback used by fillAccountAgeType.
        this.appType = builder.appType;
        this.appVerCode = builder.appVerCode;
        this.appVerName = builder.appVerName;
        this.account = builder.account;
        this.model = builder.model;
        this.accountAgeType = builder.accountAgeType;
        this.accountType = builder.accountType;
        this.brand = builder.brand;
        this.devices = builder.devices;
        this.ipv4 = builder.ipv4;
        this.ipv6 = builder.ipv6;
        this.uid = builder.uid;
        this.openId = builder.openId;
        this.manufacturer = builder.manufacturer;
        this.accountIsOverSea = builder.accountIsOverSea;
        this.osApiLevel = builder.osApiLevel;
    }

    /**
     * Allows an instance to be made without a builder. All fields then start at null or 0 until
     * setters run.
     */
    public EnvJsData() {}

    /**
     * The getters and setters below only read or store the field, with no checks, so setters can
     * store values the fill methods never produce.
     */
    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getAppVerCode() {
        return appVerCode;
    }

    public void setAppVerCode(String appVerCode) {
        this.appVerCode = appVerCode;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAppVerName() {
        return appVerName;
    }

    public void setAppVerName(String appVerName) {
        this.appVerName = appVerName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getAccountAgeType() {
        return accountAgeType;
    }

    public void setAccountAgeType(int accountAgeType) {
        this.accountAgeType = accountAgeType;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public ArrayList<DeviceIds.DeviceId> getDevices() {
        return devices;
    }

    public void setDevices(ArrayList<DeviceIds.DeviceId> devices) {
        this.devices = devices;
    }

    public String getIpv4() {
        return ipv4;
    }

    public void setIpv4(String ipv4) {
        this.ipv4 = ipv4;
    }

    public String getIpv6() {
        return ipv6;
    }

    public void setIpv6(String ipv6) {
        this.ipv6 = ipv6;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public int getOsApiLevel() {
        return osApiLevel;
    }

    public void setOsApiLevel(int osApiLevel) {
        this.osApiLevel = osApiLevel;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public int getAccountIsOverSea() {
        return accountIsOverSea;
    }

    public void setAccountIsOverSea(int accountIsOverSea) {
        this.accountIsOverSea = accountIsOverSea;
    }

    /**
     * 版本信息或设备标识缺失时视为失败
     *
     * @return boolean
     */
    public boolean ifFailOrNot() {
        // Returns true, meaning failure, when either version field is null or empty or the
        // device-id list is null or empty; account and network fields are not checked. The ||
        // short-circuit stops size() from being called on a null list. For example, both version
        // fields set with an empty devices list gives true.
        return TextUtils.isEmpty(appVerCode) ||
                TextUtils.isEmpty(appVerName) ||
                devices == null || devices.size() == 0;
    }

    public interface AppType {
    }
}
