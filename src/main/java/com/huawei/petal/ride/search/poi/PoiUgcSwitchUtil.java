/*
 * Decides whether users may add or modify a POI, and whether the business-owner entry is shown.
 * The inputs are remote configuration, account state and the POI's type IDs. The public checks are
 * built from smaller ones: isUgcModifyEnable runs isUgcAddEnable and then the category check, and
 * isBusinessOwnerEnable first rules out the add case through isPoiUgcAdd. Type decisions take the
 * site's first type ID and test it against comma-separated prefix lists through isTypeFit. When a
 * remote list is blank, a default from PoiUgcTypeConstant is used instead, and remote values are
 * read again on every call.
 */
package com.huawei.petal.ride.search.poi;

import android.text.TextUtils;

import com.huawei.maps.app.common.grs.CountryCode;
import com.huawei.maps.app.common.remoteconfig.MapRemoteConfig;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.traceless.TracelessModeHelper;
import com.huawei.maps.businessbase.utils.AGCSwitchUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.common.utils.DeviceInfoUtils;

public class PoiUgcSwitchUtil {
    private static final String TAG = "PoiUgcSwitchUtil";

    private PoiUgcSwitchUtil() {
    }

    /**
     * True for a NEW operation whatever the site is; otherwise true only when the site's first
     * type ID starts with an entry of the only-add list, e.g. "1202012005" against the default
     * "1202012".
     */
    public static boolean isPoiUgcAdd(Site site, McConstant.McPoiOperationType type) {
        if (type == McConstant.McPoiOperationType.NEW) {
            return true;
        } else if (isPoiTypeOnlySupportUgcAdd(site)) {
            return true;
        }
        return false;
    }

    /**
     * Substring test on the raw remote string rather than on a split list, so any country code
     * found inside the configured text counts as closed; a missing value closes no country.
     */
    public static boolean isUgcClosed(String countryCode) {
        String ugcCloseCountry = MapRemoteConfig.getInstance().getNewValueAsString("UgcCloseCountry");
        return ugcCloseCountry != null && ugcCloseCountry.contains(countryCode);
    }

    /**
     * Only the exact string "true" turns it on; a missing or differently cased value reads as off.
     */
    public static boolean isRcUgcSwitchOn() {
        String newValueAsString = MapRemoteConfig.getInstance().getNewValueAsString("UGC_Switch");
        return "true".equals(newValueAsString);
    }

    /**
     * True means contributions are blocked for this category; expects a non-null site and POI,
     * which isUgcModifyEnable checks first.
     */
    private static boolean isUgcClosedByCategory(Site site) {
        // A POI with no translated types is treated as closed.
        if (ValidateUtil.isEmptyArray(site.getPoi().getHwPoiTranslatedTypes())) {
            return true;
        }
        String typeId = getPoiTypeId(site);
        String closedTypeIds = MapRemoteConfig.getInstance().getNewValueAsString("PoiUgcCloseType");
        if (ValidateUtil.isBlank(closedTypeIds)) {
            closedTypeIds = "A10,A11,A12,A13,A14,1202001000,1202002000,1202003000,1202004000,1202005000";
        }
        // Plain substring test on the whole list; when the site has no type IDs, typeId is "" and
        // contains returns true, so the category counts as closed.
        return closedTypeIds.contains(typeId);

    }

    /**
     * A null site or one without type IDs gives a blank type, which isTypeFit rejects.
     */
    public static boolean isPoiTypeOnlySupportUgcAdd(Site site) {
        String typeId = getPoiTypeId(site);
        String typeList = getPoiTypeOnlySupportAdd();
        return isTypeFit(typeList, typeId);
    }

    /**
     * True when the site has a type matching no deny prefix; with the default "A,12,09", "1202012"
     * starts with "12" and is denied, while "0801" passes every entry.
     */
    private static boolean isPoiTypeFitBusinessOwner(Site site) {
        String typeId = getPoiTypeId(site);
        if (ValidateUtil.isBlank(typeId)) {
            return false;
        }
        String typeList = getPoiTypeDenyBusinessOwner();
        return !isTypeFit(typeList, typeId);
    }

    public static boolean getBusinessOwnerSwitch() {
        MapRemoteConfig config = MapRemoteConfig.getInstance();
        String businessOwner = "BusinessOwnerSwitch";
        String newValueAsString = config.getNewValueAsString(businessOwner);
        return "true".equals(newValueAsString);
    }

    /**
     * Uses only the first type ID, and returns "" instead of null for a null site, null POI or
     * empty array so callers can test with isBlank.
     */
    private static String getPoiTypeId(Site site) {
        String typeId = "";
        if (site == null || site.getPoi() == null || ValidateUtil.isEmptyArray(site.getPoi().getHwPoiTypeIds())) {
            return typeId;
        }
        typeId = site.getPoi().getHwPoiTypeIds()[0];
        return typeId;
    }

    /**
     * Prefix match that compares each list entry with the same-length head of type, e.g. list
     * "A,12" and type "1203": "1" is not "A", "12" equals "12", so true. A blank type gives false.
     */
    public static boolean isTypeFit(String typeList, String type) {
        if (ValidateUtil.isBlank(type)) {
            return false;
        }
        // typeList must be non-null; an empty entry such as the middle of "A,,12" yields an empty
        // head, which the blank check skips.
        String[] types = typeList.split(",");
        if (ValidateUtil.isEmptyArray(types)) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            try {
                // An entry longer than type makes substring throw; the catch logs it and the loop
                // goes on, so such an entry never matches.
                String destString = type.substring(0, types[i].length());
                if (ValidateUtil.isBlank(destString)) {
                    continue;
                }
                if (destString.equals(types[i])) {
                    return true;
                }
            } catch (StringIndexOutOfBoundsException e) {
                LogM.logError(TAG, "isPoiTypeFitDenyTypes " + e.getMessage());
            }
        }
        return false;
    }

    /**
     * Needs the bridge switch, a valid account country code and that country absent from the
     * closed list; with no account country there is no device fallback.
     */
    public static boolean isAccountEnableUgc() {
        if (!AGCSwitchUtil.isUgcBridgeContributionEnabled()) {
            return false;
        }
        String countryCode = AccountFactory.getAccountApi().getCountryCode();
        if (!CountryCode.isValidCountryCode(countryCode)) {
            LogM.logError(TAG, "ugc country check code fail");
            return false;
        }
        return !isUgcClosed(countryCode);
    }

    /**
     * Same rules as isAccountEnableUgc, but an empty account country falls back through device
     * sources in a fixed order, and the first non-empty value wins.
     */
    public static boolean isCountryValidForUgc() {
        if (!AGCSwitchUtil.isUgcBridgeContributionEnabled()) {
            return false;
        }
        String countryCode = AccountFactory.getAccountApi().getCountryCode();
        if (TextUtils.isEmpty(countryCode)) {
            // 获取作用于UI的国家码
            countryCode = DeviceInfoUtils.getHwCountry();
        }
        if (TextUtils.isEmpty(countryCode)) {
            // 反向获取基于SIM卡的国家码
            countryCode = DeviceInfoUtils.getSimCountryCode(CommonUtil.getContext());
        }
        if (TextUtils.isEmpty(countryCode)) {
            // 获取基于终端系统配置的Location区国家码
            countryCode = DeviceInfoUtils.getProductLocaleRegion();
        }
        if (TextUtils.isEmpty(countryCode)) {
            // 获取基于网络的国家码
            countryCode = DeviceInfoUtils.getNetworkCountryCode(CommonUtil.getContext());
        }
        if (!CountryCode.isValidCountryCode(countryCode)) {
            LogM.logError(TAG, "ugc country check code fail");
            return false;
        }
        return !isUgcClosed(countryCode);
    }

    /**
     * All four gates must pass: the bridge switch, the remote UGC switch, a non-child account and
     * traceless mode off.
     */
    public static boolean isUgcAddEnable() {
        if (!AGCSwitchUtil.isUgcBridgeContributionEnabled()) {
            return false;
        }
        if (!isRcUgcSwitchOn()) {
            return false;
        }
        if (AccountFactory.getAccountApi().isChildAccount()) {
            return false;
        }
        if (TracelessModeHelper.getInstance().isEnabled()) {
            LogM.logError(TAG, "traceless mode");
            return false;
        }
        return true;
    }

    public static boolean isUgcModifyEnable(Site site) {
        if (!AGCSwitchUtil.isUgcBridgeContributionEnabled()) {
            return false;
        }
        if (site == null) {
            return false;
        }
        if (site.getPoi() == null) {
            return false;
        }
        // A null formatted address is set to "" on the caller's site before the later checks, so
        // the site changes even when the method then returns false.
        if (site.getFormatAddress() == null) {
            site.setFormatAddress("");
        }
        if (site.getLocation() == null) {
            return false;
        }
        if (site.getAddress() == null) {
            return false;
        }
        if (!isUgcAddEnable()) {
            return false;
        }
        return !isUgcClosedByCategory(site);
    }

    /**
     * Never true in an add flow; otherwise needs the remote business-owner switch, a non-child
     * account and a type the deny list allows.
     */
    public static boolean isBusinessOwnerEnable(Site site, McConstant.McPoiOperationType type) {
        if (isPoiUgcAdd(site, type)) {
            return false;
        }
        if (!getBusinessOwnerSwitch()) {
            return false;
        }
        if (AccountFactory.getAccountApi().isChildAccount()) {
            return false;
        }
        if (isPoiTypeFitBusinessOwner(site)) {
            return true;
        }
        return false;
    }

    private static String getPoiTypeOnlySupportAdd() {
        String typeOnlySuportAdd = MapRemoteConfig.getInstance().getNewValueAsString("PoiTypeOnlySuportUgcAdd");
        if (ValidateUtil.isBlank(typeOnlySuportAdd)) {
            typeOnlySuportAdd = PoiUgcTypeConstant.DEFAULT_POI_TYPE_ONLY_SUPPORT_UGC_ADD;
        }
        return typeOnlySuportAdd;
    }

    private static String getPoiTypeDenyBusinessOwner() {
        String typeDenyBusinessOwner = MapRemoteConfig.getInstance().getNewValueAsString("PoiTypeDenyBusinessOwner");
        if (ValidateUtil.isBlank(typeDenyBusinessOwner)) {
            typeDenyBusinessOwner = PoiUgcTypeConstant.DEFAULT_POI_TYPE_DENY_BUSINESS_OWNER;
        }
        return typeDenyBusinessOwner;
    }
}
