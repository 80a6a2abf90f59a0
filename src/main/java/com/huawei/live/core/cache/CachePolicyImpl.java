/*
 * Decides whether an SpCache entry still matches the device state it was cached under, checking
 * any mix of language, selected region and app version chosen by Rule bit flags. update snapshots
 * the current values of the enabled criteria, store and restore persist that snapshot as JSON, and
 * isValid and needRefresh compare it with the live values. A criterion whose flag is off is never
 * recorded, saved or compared, and with no flags set every entry passes.
 */
package com.huawei.live.core.cache;

import android.text.TextUtils;

import com.huawei.live.core.CoreProxy;
import com.huawei.skytone.framework.cache.CachePolicy;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.LanguageUtils;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CachePolicyImpl implements CachePolicy {

    /**
     * Bitwise OR of Rule values. For example, LANGUAGE | CITYID gives 3, which enables the
     * language and region checks but not the app version check.
     */
    public volatile int flags;
    /**
     * Snapshots written by update or restore. After reset they are null, and a check then fails
     * unless the current value is also null.
     */
    public volatile String lang;
    public volatile String selectedCityId;
    public volatile String apkVersion;

    /**
     * 构造函数，默认空的实现
     */
    public CachePolicyImpl() {

    }

    /**
     * Flags accumulate, so chained calls combine rules and repeating one changes nothing.
     */
    public CachePolicyImpl withFlags(int flag) {
        this.flags |= flag;
        return this;
    }

    public final boolean usesApkVersion() {
        return (this.flags & Rule.APKVERSION) != 0;
    }

    public final boolean usesCity() {
        return (this.flags & Rule.CITYID) != 0;
    }

    public final boolean usesLanguage() {
        return (this.flags & Rule.LANGUAGE) != 0;
    }

    /**
     * Returns false at the first mismatch, checked in the order language, region, app version.
     */
    @Override
    public boolean isValid() {
        if (usesLanguage()) {
            String languageNow = LanguageUtils.getLanguageCountry();
            if (!TextUtils.equals(this.lang, languageNow)) {
                Logger.info("CachePolicyImpl", "Policy invalid lang changed:" + this.lang + " -> " + languageNow);
                return false;
            }
        }
        if (usesCity() && !TextUtils.equals(this.selectedCityId, CoreProxy.getInstance().getRegion())) {
            Logger.info("CachePolicyImpl", "Policy invalid city changed");
            return false;
        }

        if (usesApkVersion()
            && !TextUtils.equals(this.apkVersion, PackageUtils.getAppVersionName(ContextUtils.getAppContext()))) {
            Logger.info("CachePolicyImpl", "Policy invalid apk version changed");
            return false;
        }
        return true;
    }

    /**
     * Runs the same comparisons as isValid with the result inverted, so any mismatch both
     * invalidates the entry and requests a refresh.
     */
    @Override
    public boolean needRefresh() {
        if (usesLanguage()) {
            String languageNow = LanguageUtils.getLanguageCountry();
            if (!TextUtils.equals(this.lang, languageNow)) {
                Logger.info("CachePolicyImpl",
                    "Policy needRefresh, lang changed:" + this.lang + " -> " + languageNow);
                return true;
            }
        }

        if (usesCity() && !TextUtils.equals(this.selectedCityId, CoreProxy.getInstance().getRegion())) {
            Logger.info("CachePolicyImpl", "Policy needRefresh,city changed");
            return true;
        }

        if (usesApkVersion()
            && !TextUtils.equals(this.apkVersion, PackageUtils.getAppVersionName(ContextUtils.getAppContext()))) {
            Logger.info("CachePolicyImpl", "Policy needRefresh, apk version changed");
            return true;
        }
        return false;
    }

    /**
     * Clears all three snapshots whatever the flags, so enabled checks fail until update runs
     * again.
     */
    @Override
    public void reset() {
        this.lang = null;
        this.selectedCityId = null;
        this.apkVersion = null;
    }

    @Override
    public void update() {
        if (usesLanguage()) {
            this.lang = LanguageUtils.getLanguageCountry();
        }
        if (usesCity()) {
            this.selectedCityId = CoreProxy.getInstance().getRegion();
        }
        if (usesApkVersion()) {
            this.apkVersion = PackageUtils.getAppVersionName(ContextUtils.getAppContext());
        }
    }

    /**
     * Empty criteria leave the fields as they are, and a parse error is logged before any field
     * changes. optString reads a missing key as an empty string. For example, a snapshot saved
     * without "lang" then mismatches any non-empty language.
     */
    @Override
    public void restore(String criteria) {
        if (StringUtils.isEmpty(criteria)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(criteria);
            if (usesLanguage()) {
                this.lang = json.optString("lang");
            }
            if (usesCity()) {
                this.selectedCityId = json.optString("selectCityId");
            }
            if (usesApkVersion()) {
                this.apkVersion = json.optString("apkVersion");
            }
        } catch (JSONException e) {
            Logger.debugObject("CachePolicyImpl", "restore(), catch JSONException:" + e.getMessage());
        }
    }

    /**
     * Writes only the enabled criteria, under the same keys restore reads. On a JSON error, the
     * object built so far is still returned.
     */
    @Override
    public String store() {
        JSONObject json = new JSONObject();
        try {
            if (usesLanguage()) {
                json.put("lang", this.lang);
            }
            if (usesCity()) {
                json.put("selectCityId", this.selectedCityId);
            }
            if (usesApkVersion()) {
                json.put("apkVersion", this.apkVersion);
            }
        } catch (JSONException e) {
            Logger.debugObject("CachePolicyImpl", "store(), catch JSONException:" + e.getMessage());
        }
        return json.toString();
    }

    /**
     * Each rule is a distinct single bit, so rules combine in flags without overlap.
     */
    public interface Rule {
        /**
         * 需要根据语言来缓存
         */
        int LANGUAGE = 1 << 0;
        /**
         * 需要根据地区(城市)来缓存
         */
        int CITYID = 1 << 1;

        /**
         * 需要根据APK版本来缓存
         */
        int APKVERSION = 1 << 2;
    }
}
