/*
 * Holds one native app link entry read from JSON: six string fields, each bound by its fastjson
 * annotation to a JSON key of the same name. Setters fill the fields and getters read them back.
 * equals and hashCode both walk the same six fields in the same order, so two links whose fields
 * match, with two nulls counting as a match, compare equal and hash alike. A new field has to be
 * added to both methods.
 */
package com.huawei.live.core.http.model.distrivbute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class NativeAppLink {
    /**
     * pp中的appPackage
     */
    @JSONField(name = "appPackage")
    private String appPackage;
    /**
     * app的应用url
     */
    @JSONField(name = "url")
    private String url;
    /**
     * app名称
     */
    @JSONField(name = "appName")
    private String appName;
    /**
     * 最小版本
     */
    @JSONField(name = "minVersion")
    private String minVersion;
    /**
     * 最小APi
     */
    @JSONField(name = "minAndroidAPILevel")
    private String minAndroidAPILevel;
    /**
     * appid
     */
    @JSONField(name = "appId")
    private String appId;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public void setMinAndroidAPILevel(String minAndroidAPILevel) {
        this.minAndroidAPILevel = minAndroidAPILevel;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * A subclass can override this to demand its own type; equality with a plain NativeAppLink
     * then fails in both directions, so equals stays symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof NativeAppLink;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NativeAppLink)) {
            return false;
        }
        NativeAppLink other = (NativeAppLink) o;
        // The check is made on other rather than this, so the same answer comes back whichever
        // side equals is called from.
        if (!other.canEqual(this)) {
            return false;
        }
        // Each field pair matches when both are null or when String.equals holds. The first
        // mismatch returns false, so the field order only changes how soon a mismatch is found.
        String thisUrl = getUrl();
        String otherUrl = other.getUrl();
        if (thisUrl == null) {
            if (otherUrl != null) {
                return false;
            }
        } else if (!thisUrl.equals(otherUrl)) {
            return false;
        }
        String thisAppName = getAppName();
        String otherAppName = other.getAppName();
        if (thisAppName == null) {
            if (otherAppName != null) {
                return false;
            }
        } else if (!thisAppName.equals(otherAppName)) {
            return false;
        }
        String thisAppPackage = getAppPackage();
        String otherAppPackage = other.getAppPackage();
        if (thisAppPackage == null) {
            if (otherAppPackage != null) {
                return false;
            }
        } else if (!thisAppPackage.equals(otherAppPackage)) {
            return false;
        }
        String thisMinVersion = getMinVersion();
        String otherMinVersion = other.getMinVersion();
        if (thisMinVersion == null) {
            if (otherMinVersion != null) {
                return false;
            }
        } else if (!thisMinVersion.equals(otherMinVersion)) {
            return false;
        }
        String thisMinAndroidAPILevel = getMinAndroidAPILevel();
        String otherMinAndroidAPILevel = other.getMinAndroidAPILevel();
        if (thisMinAndroidAPILevel == null) {
            if (otherMinAndroidAPILevel != null) {
                return false;
            }
        } else if (!thisMinAndroidAPILevel.equals(otherMinAndroidAPILevel)) {
            return false;
        }
        String thisAppId = getAppId();
        String otherAppId = other.getAppId();
        if (thisAppId == null) {
            if (otherAppId != null) {
                return false;
            }
        } else if (!thisAppId.equals(otherAppId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 59 is the multiplier and 43 stands in for a null field. With every field null, the first
        // step gives 59 + 43 = 102 and the next gives 102 * 59 + 43 = 6061. Overflow wraps around,
        // as Java int arithmetic does.
        int result = 59;
        int result2 = 43;
        String $url = getUrl();
        int result3 = result + ($url == null ? 43 : $url.hashCode());
        String $appName = getAppName();
        int result4 = (result3 * result) + ($appName == null ? 43 : $appName.hashCode());
        String $appPackage = getAppPackage();
        int result5 = (result4 * result) + ($appPackage == null ? 43 : $appPackage.hashCode());
        String $minVersion = getMinVersion();
        int result6 = (result5 * result) + ($minVersion == null ? 43 : $minVersion.hashCode());
        String $minAndroidAPILevel = getMinAndroidAPILevel();
        int result7 = (result6 * result) + ($minAndroidAPILevel == null ? 43 : $minAndroidAPILevel.hashCode());
        String $appId = getAppId();
        // The last field is added after the final multiply: result2 keeps 43 for a null appId,
        // otherwise it becomes the appId hash, and is then added to the running value times 59.
        int i = result7 * result;
        if ($appId != null) {
            result2 = $appId.hashCode();
        }
        return i + result2;
    }

    public String getUrl() {
        return this.url;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getAppPackage() {
        return this.appPackage;
    }

    public String getMinVersion() {
        return this.minVersion;
    }

    public String getMinAndroidAPILevel() {
        return this.minAndroidAPILevel;
    }

    public String getAppId() {
        return this.appId;
    }
}
