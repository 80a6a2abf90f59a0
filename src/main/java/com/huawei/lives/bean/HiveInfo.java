/*
 * Carries a snapshot of client, device, locale, network and window-layout values in a mutable
 * object whose fields map to JSON keys of the same names through fastjson annotations. Instances
 * come either from the 16-argument constructor or from HiveInfoBuilder, whose setters fill public
 * fields and whose build() passes them positionally to that constructor. equals and hashCode both
 * walk all sixteen fields in the same order, so two instances match only when every field matches.
 * The setters on a built object can still change its values afterwards, which also changes its
 * hash code.
 */
package com.huawei.lives.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Keeps the class and its members from being stripped or renamed by code shrinking, so the
 * annotated fields and accessors stay reachable by name at run time.
 */
@Keep
public class HiveInfo {
    /**
     * Each JSON key equals its field name, including the upper-case "UDID" key below, so renaming
     * a field leaves the serialized key unchanged as long as the annotation stays.
     */
    @JSONField(name = "clientVersion")
    public String clientVersion;

    @JSONField(name = "clientPackage")
    public String clientPackage;

    @JSONField(name = "deviceType")
    public String deviceType;

    @JSONField(name = "region")
    public String region;

    @JSONField(name = "language")
    public String language;

    @JSONField(name = "phoneType")
    public String phoneType;

    @JSONField(name = "sysVer")
    public String sysVer;

    /**
     * The int fields hold 0 and the boolean holds false when a builder never sets them, because
     * the builder passes its default primitive values straight through.
     */
    @JSONField(name = "columnContentPadding")
    public int columnContentPadding;

    @JSONField(name = "statusBarHeight")
    public int statusBarHeight;

    @JSONField(name = "contentMarginStart")
    public int contentMarginStart;

    @JSONField(name = "network")
    public String network;

    @JSONField(name = "windowWidth")
    public int windowWidth;

    @JSONField(name = "windowHeight")
    public int windowHeight;

    @JSONField(name = "isNightMode")
    public boolean isNightMode;

    /**
     * deviceID and UDID are stored as separate strings and compared independently, so equal
     * deviceIDs with different UDIDs still make two instances unequal.
     */
    @JSONField(name = "deviceID")
    public String deviceID;

    @JSONField(name = "UDID")
    public String UDID;

    /**
     * Takes all sixteen values positionally, and build() depends on this exact order; since most
     * parameters are Strings or ints, swapping two of the same type in either place still compiles
     * and silently stores values under the wrong keys.
     */
    public HiveInfo(String clientVersion, String clientPackage, String deviceType, String region, String language, String phoneType, String sysVer, int columnContentPadding, int statusBarHeight, int contentMarginStart, String network, int windowWidth, int windowHeight, boolean isNightMode, String deviceID, String UDID) {
        this.clientVersion = clientVersion;
        this.clientPackage = clientPackage;
        this.deviceType = deviceType;
        this.region = region;
        this.language = language;
        this.phoneType = phoneType;
        this.sysVer = sysVer;
        this.columnContentPadding = columnContentPadding;
        this.statusBarHeight = statusBarHeight;
        this.contentMarginStart = contentMarginStart;
        this.network = network;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.isNightMode = isNightMode;
        this.deviceID = deviceID;
        this.UDID = UDID;
    }

    /**
     * Returns a new, empty builder on each call, so values set on one builder never leak into
     * another.
     */
    public static HiveInfoBuilder builder() {
        return new HiveInfoBuilder();
    }

    /**
     * Keeps equals symmetric across subclasses: a subclass that overrides this to require its own
     * type will refuse equality with a plain HiveInfo from either side.
     */
    public boolean canEqual(Object o) {
        return o instanceof HiveInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HiveInfo)) return false;
        HiveInfo other = (HiveInfo) o;
        // The check runs on the other object, not on this one, so an instance of a subclass that
        // narrows canEqual rejects the comparison even though instanceof passed.
        if (!other.canEqual(this)) return false;
        Object thisClientVersion = getClientVersion();
        Object otherClientVersion = other.getClientVersion();
        // Null-safe comparison: two nulls count as equal, one null against a value fails, and
        // otherwise String.equals decides. The same pattern repeats for every reference field
        // below.
        if (thisClientVersion == null ? otherClientVersion != null : !thisClientVersion.equals(otherClientVersion))
            return false;
        Object thisClientPackage = getClientPackage();
        Object otherClientPackage = other.getClientPackage();
        if (thisClientPackage == null ? otherClientPackage != null : !thisClientPackage.equals(otherClientPackage))
            return false;
        Object thisDeviceType = getDeviceType();
        Object otherDeviceType = other.getDeviceType();
        if (thisDeviceType == null ? otherDeviceType != null : !thisDeviceType.equals(otherDeviceType))
            return false;
        Object this$region = getRegion();
        Object other$region = other.getRegion();
        if (this$region == null ? other$region != null : !this$region.equals(other$region))
            return false;
        Object this$language = getLanguage();
        Object other$language = other.getLanguage();
        if (this$language == null ? other$language != null : !this$language.equals(other$language))
            return false;
        Object this$phoneType = getPhoneType();
        Object other$phoneType = other.getPhoneType();
        if (this$phoneType == null ? other$phoneType != null : !this$phoneType.equals(other$phoneType))
            return false;
        Object this$sysVer = getSysVer();
        Object other$sysVer = other.getSysVer();
        if (this$sysVer == null ? other$sysVer != null : !this$sysVer.equals(other$sysVer))
            return false;
        // Primitive fields are compared by value with != and need no null handling.
        if (getColumnContentPadding() != other.getColumnContentPadding())
            return false;
        if (getStatusBarHeight() != other.getStatusBarHeight())
            return false;
        if (getContentMarginStart() != other.getContentMarginStart())
            return false;
        Object thisNetwork = getNetwork();
        Object otherNetwork = other.getNetwork();
        if (thisNetwork == null ? otherNetwork != null : !thisNetwork.equals(otherNetwork))
            return false;
        if (getWindowWidth() != other.getWindowWidth())
            return false;
        if (getWindowHeight() != other.getWindowHeight())
            return false;
        if (isNightMode() != other.isNightMode())
            return false;
        Object this$deviceID = getDeviceID();
        Object other$deviceID = other.getDeviceID();
        if (this$deviceID == null ? other$deviceID != null : !this$deviceID.equals(other$deviceID))
            return false;
        Object thisUDID = getUDID();
        Object otherUDID = other.getUDID();
        // The last comparison returns its result directly instead of testing and then returning
        // true.
        return !(thisUDID == null ? otherUDID != null : !thisUDID.equals(otherUDID));
    }

    public String getClientPackage() {
        return this.clientPackage;
    }

    public String getClientVersion() {
        return this.clientVersion;
    }

    public int getColumnContentPadding() {
        return this.columnContentPadding;
    }

    public int getContentMarginStart() {
        return this.contentMarginStart;
    }

    public String getDeviceID() {
        return this.deviceID;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getNetwork() {
        return this.network;
    }

    public String getPhoneType() {
        return this.phoneType;
    }

    public String getRegion() {
        return this.region;
    }

    public int getStatusBarHeight() {
        return this.statusBarHeight;
    }

    public String getSysVer() {
        return this.sysVer;
    }

    public String getUDID() {
        return this.UDID;
    }

    public int getWindowHeight() {
        return this.windowHeight;
    }

    public int getWindowWidth() {
        return this.windowWidth;
    }

    /**
     * Must use exactly the fields equals compares, or equal objects could hash differently. Each
     * step multiplies the running value by 59 and adds the field's hash, or 43 for null; for
     * example, with clientVersion and clientPackage both null the value goes 1*59+43 = 102, then
     * 102*59+43 = 6061. Overflow wraps silently under int arithmetic, which does no harm for
     * hashing.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $clientVersion = getClientVersion();
        result = result * PRIME + ($clientVersion == null ? 43 : $clientVersion.hashCode());
        Object $clientPackage = getClientPackage();
        result = result * PRIME + ($clientPackage == null ? 43 : $clientPackage.hashCode());
        Object $deviceType = getDeviceType();
        result = result * PRIME + ($deviceType == null ? 43 : $deviceType.hashCode());
        Object $region = getRegion();
        result = result * PRIME + ($region == null ? 43 : $region.hashCode());
        Object $language = getLanguage();
        result = result * PRIME + ($language == null ? 43 : $language.hashCode());
        Object $phoneType = getPhoneType();
        result = result * PRIME + ($phoneType == null ? 43 : $phoneType.hashCode());
        Object $sysVer = getSysVer();
        result = result * PRIME + ($sysVer == null ? 43 : $sysVer.hashCode());
        result = result * PRIME + getColumnContentPadding();
        result = result * PRIME + getStatusBarHeight();
        result = result * PRIME + getContentMarginStart();
        Object $network = getNetwork();
        result = result * PRIME + ($network == null ? 43 : $network.hashCode());
        result = result * PRIME + getWindowWidth();
        result = result * PRIME + getWindowHeight();
        // true adds 79 and false adds 97, so flipping night mode alone changes the hash.
        result = result * PRIME + (isNightMode() ? 79 : 97);
        Object $deviceID = getDeviceID();
        result = result * PRIME + ($deviceID == null ? 43 : $deviceID.hashCode());
        Object $UDID = getUDID();
        result = result * PRIME + ($UDID == null ? 43 : $UDID.hashCode());
        return result;
    }

    /**
     * The getter keeps the field's "is" prefix, while the matching setter below is named
     * setNightMode without it.
     */
    public boolean isNightMode() {
        return this.isNightMode;
    }

    public void setClientPackage(String clientPackage) {
        this.clientPackage = clientPackage;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setColumnContentPadding(int columnContentPadding) {
        this.columnContentPadding = columnContentPadding;
    }

    public void setContentMarginStart(int contentMarginStart) {
        this.contentMarginStart = contentMarginStart;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setNightMode(boolean nightMode) {
        this.isNightMode = nightMode;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public void setSysVer(String sysVer) {
        this.sysVer = sysVer;
    }

    public void setUDID(String UDID) {
        this.UDID = UDID;
    }

    public void setWindowHeight(int windowHeight) {
        this.windowHeight = windowHeight;
    }

    public void setWindowWidth(int windowWidth) {
        this.windowWidth = windowWidth;
    }

    /**
     * Prints every field, including deviceID and UDID, so logging this object writes those
     * identifiers out in full.
     */
    public String toString() {
        return "HiveInfo(clientVersion=" + getClientVersion() + ", clientPackage=" + getClientPackage() + ", deviceType=" + getDeviceType() + ", region=" + getRegion() + ", language=" + getLanguage() + ", phoneType=" + getPhoneType() + ", sysVer=" + getSysVer() + ", columnContentPadding=" + getColumnContentPadding() + ", statusBarHeight=" + getStatusBarHeight() + ", contentMarginStart=" + getContentMarginStart() + ", network=" + getNetwork() + ", windowWidth=" + getWindowWidth() + ", windowHeight=" + getWindowHeight() + ", isNightMode=" + isNightMode() + ", deviceID=" + getDeviceID() + ", UDID=" + getUDID() + ")";
    }

    /**
     * Collects values in public fields, each setter returning the builder so calls can be chained;
     * any field left unset is passed to the constructor as null, 0 or false.
     */
    public static class HiveInfoBuilder {
        public String clientVersion;

        public String clientPackage;

        public String deviceType;

        public String region;

        public String language;

        public String phoneType;

        public String sysVer;

        public int columnContentPadding;

        public int statusBarHeight;

        public int contentMarginStart;

        public String network;

        public int windowWidth;

        public int windowHeight;

        public boolean isNightMode;

        public String deviceID;

        public String UDID;

        /**
         * Setters may be called in any order and any number of times; only the last value set for
         * a field reaches build().
         */
        public HiveInfoBuilder setUDID(String UDID) {
            this.UDID = UDID;
            return this;
        }

        /**
         * Can be called more than once; each call creates a separate HiveInfo from the builder's
         * current values, so later setter calls do not affect instances already built.
         */
        public HiveInfo build() {
            return new HiveInfo(this.clientVersion, this.clientPackage, this.deviceType, this.region, this.language, this.phoneType, this.sysVer, this.columnContentPadding, this.statusBarHeight, this.contentMarginStart, this.network, this.windowWidth, this.windowHeight, this.isNightMode, this.deviceID, this.UDID);
        }

        public HiveInfoBuilder setClientPackage(String clientPackage) {
            this.clientPackage = clientPackage;
            return this;
        }

        public HiveInfoBuilder setClientVersion(String clientVersion) {
            this.clientVersion = clientVersion;
            return this;
        }

        public HiveInfoBuilder setColumnContentPadding(int columnContentPadding) {
            this.columnContentPadding = columnContentPadding;
            return this;
        }

        public HiveInfoBuilder setContentMarginStart(int contentMarginStart) {
            this.contentMarginStart = contentMarginStart;
            return this;
        }

        public HiveInfoBuilder setDeviceID(String deviceID) {
            this.deviceID = deviceID;
            return this;
        }

        public HiveInfoBuilder setDeviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public HiveInfoBuilder setNightMode(boolean nightMode) {
            this.isNightMode = nightMode;
            return this;
        }

        public HiveInfoBuilder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public HiveInfoBuilder setNetwork(String network) {
            this.network = network;
            return this;
        }

        public HiveInfoBuilder setPhoneType(String phoneType) {
            this.phoneType = phoneType;
            return this;
        }

        public HiveInfoBuilder setRegion(String region) {
            this.region = region;
            return this;
        }

        public HiveInfoBuilder setStatusBarHeight(int statusBarHeight) {
            this.statusBarHeight = statusBarHeight;
            return this;
        }

        public HiveInfoBuilder setSysVer(String sysVer) {
            this.sysVer = sysVer;
            return this;
        }

        public HiveInfoBuilder setWindowHeight(int windowHeight) {
            this.windowHeight = windowHeight;
            return this;
        }

        public HiveInfoBuilder setWindowWidth(int windowWidth) {
            this.windowWidth = windowWidth;
            return this;
        }

        /**
         * Prints the builder's pending values in the same order as HiveInfo.toString, under its
         * own class prefix.
         */
        public String toString() {
            return "HiveInfo.HiveInfoBuilder(clientVersion=" + this.clientVersion + ", clientPackage=" + this.clientPackage + ", deviceType=" + this.deviceType + ", region=" + this.region + ", language=" + this.language + ", phoneType=" + this.phoneType + ", sysVer=" + this.sysVer + ", columnContentPadding=" + this.columnContentPadding + ", statusBarHeight=" + this.statusBarHeight + ", contentMarginStart=" + this.contentMarginStart + ", network=" + this.network + ", windowWidth=" + this.windowWidth + ", windowHeight=" + this.windowHeight + ", isNightMode=" + this.isNightMode + ", deviceID=" + this.deviceID + ", UDID=" + this.UDID + ")";
        }
    }
}
