/*
 * Reads feature switches, country lists and numeric limits from the remote config and turns them
 * into yes/no answers or parsed values, through static methods with no state of their own. Most
 * availability checks share one shape: fetch the service country, fetch a config string of
 * disabled countries, and report available unless the upper-cased country occurs as a substring of
 * the upper-cased list; an empty country or an empty list counts as available. Boolean switches
 * fall back to a fixed default when the config returns null, and string switches read through
 * isConfigSwitchOn count only the exact text "true". The offline map entrance chains several
 * checks in a fixed order and reports a DevOps event for each failure it detects.
 */
package com.huawei.maps.businessbase.utils;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.maps.app.common.navi.NaviStateManager;
import com.huawei.maps.app.common.remoteconfig.MapRemoteConfig;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.EnvironmentUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.JudgeChinaVersionUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.comments.utils.PoiCommentUtil;
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler;
import com.huawei.maps.businessbase.offline.utils.OfflineDataUtil;
import com.huawei.maps.businessbase.report.MapDevOpsReport;
import com.huawei.maps.businessbase.servicepermission.ServicePermission;
import com.huawei.maps.businessbase.servicepermission.ServicePermissionManager;
import com.huawei.maps.businessbase.servicepermission.helper.AppPermissionHelper;
import com.huawei.maps.businessbase.traceless.TracelessModeHelper;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.grs.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class AGCSwitchUtil {
    /**
     * matches() needs the whole string to be digits, so "12345678" passes and "1234567a" fails;
     * the empty string also matches.
     */
    public static final Pattern NUMBER_PATTERN = Pattern.compile("[0-9]*");

    private static final String TAG = "AGCSwitchUtil";

    /**
     * Defaults to enabled; only the exact lower-case text "false" turns it off, so "False" or any
     * other value keeps it on.
     */
    public static boolean isConcurrentExpEnabled() {
        String value = MapRemoteConfig.getInstance().getNewValueAsString("enable_handle_concurr_exp");
        boolean enabled = true;
        if (!TextUtils.isEmpty(value) && TextUtils.equals(value, "false")) {
            enabled = false;
        }
        LogM.logWarning(TAG,
                "remote: " + value + ", enable handle concurrentExp: " + enabled);

        return enabled;
    }

    public static boolean isInDoorLocationOpen() {
        Boolean isInDoor = MapRemoteConfig.getInstance().getNewValueAsBoolean("in_door_locatin_map");
        LogM.logDebug(TAG, "isInDoorLocationOpen: " + isInDoor);
        // A null from the config is treated as off.
        return isInDoor == null ? false : isInDoor;
    }

    /**
     * The disabled list is tested as one raw string, not split on separators: country "de" and
     * list "fr,de" become "DE" inside "FR,DE", so the result is false.
     */
    public static boolean isNaviServiceAvailable() {
        String serviceCountry = ServicePermissionManager.INSTANCE.getServiceCountry();
        LogM.logDebug(TAG, "isNaviServiceAvailable, serviceCountry = " +
                serviceCountry);
        if (TextUtils.isEmpty(serviceCountry)) {
            return true;
        }

        String serviceDisableCountries = MapRemoteConfig.getInstance().getNewValueAsString("NaviService");
        if (TextUtils.isEmpty(serviceDisableCountries)) {
            return true;
        }

        LogM.logDebug(TAG, "isNaviServiceAvailable, serviceDisableCountries = " +
                serviceDisableCountries);
        serviceCountry = serviceCountry.toUpperCase(Locale.ENGLISH);
        serviceDisableCountries = serviceDisableCountries.toUpperCase(Locale.ENGLISH);
        return !serviceDisableCountries.contains(serviceCountry);
    }

    /**
     * Check whether the total memory exceeds the remote config RC_memory_size
     */
    public static boolean isOfflineExitClosed() {
        // getCloudMemorySize maps a missing value to 0, so the negative check below fires only for
        // a negative configured value.
        long cloudSpace = getCloudMemorySize();
        int localTotal = HwMapUtil.getMemSizeByType(CommonUtil.getContext(), "MemTotal");
        int networkType = NetworkUtil.getNetworkType(CommonUtil.getContext());
        // A non-positive local total is taken as a failed read: the entrance is closed and the
        // failure is reported.
        if (localTotal <= 0) {
            MapDevOpsReport.newBuilder("app_offline_entrance_error").setErrorCode("local_mem_size_get_failed")
                    .setNetWorkType(String.valueOf(networkType)).build().dispatchReport();
            LogM.logWarning(TAG,
                    "offline entrance closed due to localMemorySize get failed,event has been reported and network type is "
                            + networkType);
            return true;
        }

        if (cloudSpace < 0) {
            MapDevOpsReport.newBuilder("app_offline_entrance_error").setErrorCode("agc_mem_size_get_failed")
                    .setNetWorkType(String.valueOf(networkType)).build().dispatchReport();
            LogM.logWarning(TAG,
                    "offline entrance closed due to cloudSpace get failed,event has been reported and network type is "
                            + networkType);
            return true;
        }

        // Not shielded when the space is empty or equal to 0
        if (0 == cloudSpace) {
            LogM.logWarning(TAG,
                    "the agc platform config value is null or zero,open the offline exit.");
            return false;
        } else if (localTotal > cloudSpace) {
            LogM.logWarning(TAG,
                    "cloudSpace is : " + cloudSpace + ", localTotal : " + localTotal +
                            ", localTotalSpace more than cloud space , open the offline exit.");
            return false;
        } else {
            LogM.logWarning(TAG,
                    "cloudSpace is : " + cloudSpace + ", localTotal : " + localTotal +
                            ", localTotalSpace less than cloud space , close the offline exit.");
            return true;
        }
    }

    /**
     * It is used to judge whether the three-party version of the user opens the offline entrance.
     * The remote config key Offline_Map_Third_Open_Version holds the version
     * that the app version has to exceed to open the offline entrance
     *
     * @return true if the offline entrance is closed
     */
    public static boolean isThirdVersionOfflineClosed() {
        // The version gate applies only outside the HMS environment; inside it, this check never
        // closes the entrance.
        if (EnvironmentUtil.isHmsEnvironment(CommonUtil.getContext())) {
            return false;
        }
        String openThirdVersion =
                MapRemoteConfig.getInstance().getNewValueAsString("Offline_Map_Third_Open_Version").trim();

        if (ValidateUtil.isBlank(openThirdVersion)) {
            LogM.logWarning(TAG, "openThirdVersion is null, offline map is close.");
            return true;
        } else if (openThirdVersion.length() != 8) {
            LogM.logWarning(TAG, "openThirdVersion is length, offline map is close.");
            return true;
        } else if (!isNumeric(openThirdVersion)) {
            LogM.logWarning(TAG, "openThirdVersion is illegitimate, offline map is close.");
            return true;
        } else if (SystemUtil.getVersionCode(CommonUtil.getContext()) <= Integer.parseInt(openThirdVersion)) {
            LogM.logWarning(TAG, "openThirdVersion is min, offline map is close.");
            return true;
        }
        return false;
    }

    /**
     * An empty string also returns true, so callers must reject blank input first, as
     * isThirdVersionOfflineClosed does.
     */
    public static boolean isNumeric(String str) {
        return NUMBER_PATTERN.matcher(str).matches();
    }

    /**
     * Check whether the offline map entrance is available
     *
     * @return boolean
     */
    public static boolean isOfflineEntranceAvailable() {
        // The checks run in this order: China version, third-party version, memory size, storage
        // path, then country list. The first failing check returns false.
        if (JudgeChinaVersionUtil.isChinaVersion()) {
            return false;
        }
        int networkType = NetworkUtil.getNetworkType(CommonUtil.getContext());
        // This error code is reported for every closing reason in isThirdVersionOfflineClosed,
        // including a version that is simply too low.
        if (isThirdVersionOfflineClosed()) {
            MapDevOpsReport.newBuilder("app_offline_entrance_error").setErrorCode("third_open_version_get_failed")
                    .setNetWorkType(String.valueOf(networkType)).build().dispatchReport();
            LogM.logWarning(TAG,
                    "offline entrance closed due to the third phone version ,event has been reported and network type is "
                            + networkType);
            return false;
        }

        // Nothing is reported here because isOfflineExitClosed reports its own read failures;
        // closing because of the memory threshold is not reported at all.
        if (isOfflineExitClosed()) {
            return false;
        }

        if (TextUtils.isEmpty(OfflineDataUtil.getOfflineStoragePath())) {
            MapDevOpsReport.newBuilder("app_offline_entrance_error")
                    .setErrorCode("storage_path_get_failed").setNetWorkType(String.valueOf(networkType)).build().dispatchReport();
            LogM.logWarning(TAG,
                    "offline entrance closed due to can not get the storage path,event has been reported and network type is "
                            + networkType);
            return false;
        }

        String openCountryCode = MapRemoteConfig.getInstance().getNewValueAsString("Offline_Map_Country_Switch");
        String countryCode = ServicePermissionManager.INSTANCE.getServiceCountry();
        // A missing allow-list or a missing country opens the entrance rather than closing it.
        if (ValidateUtil.isBlank(openCountryCode) || ValidateUtil.isBlank(countryCode)) {
            LogM.logWarning(TAG, "openCountryCode or countryCode is null");
            return true;
        }

        countryCode = countryCode.toUpperCase(Locale.ENGLISH);
        openCountryCode = openCountryCode.toUpperCase(Locale.ENGLISH);

        // Unlike the disabled-country lists elsewhere, this config is an allow-list: the country
        // must occur in it as a substring for the entrance to open.
        return openCountryCode.contains(countryCode);
    }

    public static boolean isReportLogDisabledForUuid() {
        boolean reportDis = false;
        String reportUuidList = MapRemoteConfig.getInstance().getNewValueAsString("report_log_uuid_list");
        if (!ValidateUtil.isBlank(reportUuidList)) {
            // Entries are not trimmed, so "a, b" yields " b", which will not match "b".
            String[] reportUuid = reportUuidList.split(",");
            if (!ValidateUtil.isEmptyArray(reportUuid)) {
                for (String uuid : reportUuid) {
                    if (ValidateUtil.isBlank(uuid)) {
                        continue;
                    }
                    // Each non-blank entry is compared exactly with the pending settings value
                    // from SettingUtil; the loop does not stop at the first match.
                    if (uuid.equals(SettingUtil.getInstance().getPendingSettings())) {
                        reportDis = true;
                    }
                }
            }
        }

        // Even when an entry matches, the result is false while traceless mode is on or the
        // account is a child account.
        return reportDis && !TracelessModeHelper.getInstance().isEnabled() &&
                !AccountFactory.getAccountApi().isChildAccount();
    }

    public static boolean isWarmStartupReportEnabled() {
        Boolean reportWarm = MapRemoteConfig.getInstance().getNewValueAsBoolean("report_warm_startup_switch");
        // A missing value leaves warm-startup reporting enabled.
        if (reportWarm == null) {
            return true;
        }
        return reportWarm;
    }

    /**
     * Same rule as isNaviServiceAvailable, read from the "DriveRoutePlanService" list.
     */
    public static boolean isRoutePlanServiceAvailable() {
        String serviceCountry = ServicePermissionManager.INSTANCE.getServiceCountry();
        LogM.logDebug(TAG, "isRoutePlanServiceAvailable, serviceCountry = " +
                serviceCountry);
        if (TextUtils.isEmpty(serviceCountry)) {
            return true;
        }

        String serviceDisableCountries = MapRemoteConfig.getInstance().getNewValueAsString("DriveRoutePlanService");
        if (TextUtils.isEmpty(serviceDisableCountries)) {
            return true;
        }

        LogM.logDebug(TAG, "isRoutePlanServiceAvailable, serviceDisableCountries = " +
                serviceDisableCountries);
        serviceCountry = serviceCountry.toUpperCase(Locale.ENGLISH);
        serviceDisableCountries = serviceDisableCountries.toUpperCase(Locale.ENGLISH);
        return !serviceDisableCountries.contains(serviceCountry);
    }

    /**
     * Same outcome as the other service checks; the country is upper-cased before the list is
     * read.
     */
    public static boolean isSatelliteServiceAvailable() {
        // check whether the service country is null
        String serviceCountry = ServicePermissionManager.INSTANCE.getServiceCountry();
        LogM.logDebug(TAG, "isSatelliteServiceAvailable, serviceCountry = " +
                serviceCountry);
        if (TextUtils.isEmpty(serviceCountry)) {
            return true;
        }

        // convert to Upper
        serviceCountry = serviceCountry.toUpperCase(Locale.ENGLISH);

        String serviceDisablecountries = MapRemoteConfig.getInstance().getNewValueAsString("SatelliteService");
        // no disabled countries configured, directly return true
        if (TextUtils.isEmpty(serviceDisablecountries)) {
            return true;
        }

        serviceDisablecountries = serviceDisablecountries.toUpperCase(Locale.ENGLISH);
        LogM.logDebug(TAG,
                "isSatelliteServiceAvailable, serviceDisableCountries = " +
                        serviceDisablecountries);

        // check blacklist info
        return !serviceDisablecountries.contains(serviceCountry);
    }

    /**
     * Same substring rule, read from the "SearchService" list.
     */
    public static boolean isSearchServiceAvailable() {
        String grsCountry = ServicePermissionManager.INSTANCE.getServiceCountry();
        LogM.logDebug(TAG, "isSearchServiceAvailable, serviceCountry = " +
                grsCountry);

        if (TextUtils.isEmpty(grsCountry)) {
            // return normal flow
            return true;
        }
        String serviceDisabledCountries = MapRemoteConfig.getInstance().getNewValueAsString("SearchService");
        if (TextUtils.isEmpty(serviceDisabledCountries)) {
            return true;
        }

        // convert the disabled country codes to uppercase
        serviceDisabledCountries = serviceDisabledCountries.toUpperCase(Locale.ENGLISH);

        LogM.logDebug(TAG, "isSearchServiceAvailable serviceDisableCountries = " +
                serviceDisabledCountries);

        return !serviceDisabledCountries.contains(grsCountry.toUpperCase(Locale.ENGLISH));
    }

    public static boolean isStandardLanguageShown() {
        Boolean isShow = MapRemoteConfig.getInstance().getNewValueAsBoolean("isShowStandardLanguage");
        if (isShow == null) {
            return false;
        }
        return isShow;
    }

    public static boolean isSimpleBroadcastServiceAvailable() {
        // The network restriction and the navigation state are checked before the country, and
        // either one returns false whatever the config holds.
        if (SettingUtil.getInstance().isNetworkRestricted()) {
            return false;
        }

        // Unavailable while navigation is started and the navi type is not 0.
        if (NaviStateManager.isNaviStarted() && (NaviStateManager.getNaviType() != 0)) {
            return false;
        }

        String grsCountry = ServicePermissionManager.INSTANCE.getServiceCountry();
        LogM.logDebug(TAG, "isSimpleBroadcastServiceAvailable, grsCountry = " +
                grsCountry);
        // With no service country the feature stays available, even if a disabled list is
        // configured.
        if (TextUtils.isEmpty(grsCountry)) {
            // return normal flow
            return true;
        }

        String serviceDisableCountries = MapRemoteConfig.getInstance().getNewValueAsString("SimpleBroadcast");
        if (TextUtils.isEmpty(serviceDisableCountries)) {
            return true;
        }

        LogM.logDebug(TAG, "isSimpleBroadcastServiceAvailable, serviceDisableCountries = " +
                serviceDisableCountries);
        serviceDisableCountries = serviceDisableCountries.toUpperCase(Locale.ENGLISH);
        return !serviceDisableCountries.contains(grsCountry.toUpperCase(Locale.ENGLISH));
    }

    public static boolean isThemeSettingSwitchOn() {
        Boolean isThemeSettingOn = MapRemoteConfig.getInstance().getNewValueAsBoolean("Theme_Setting_Switch");
        // A null value means on here, unlike most boolean defaults in this class, which fall back
        // to off.
        return isThemeSettingOn == null ? true : isThemeSettingOn;
    }

    /**
     * Whether the badge on the account avatar of the settings login entry is shown, by the
     * remote switch "Avatar_Badge_Switch".
     */
    public static boolean isAvatarBadgeEnabled() {
        return isConfigSwitchOn("Avatar_Badge_Switch");
    }

    public static boolean isTransportSwitchOn() {
        // Both the config switch and the location-source check must allow it.
        return isConfigSwitchOn("Transport_Switch") && isLocationSourceSupported();
    }

    public static boolean isUgcBridgeContributionEnabled() {
        if (JudgeChinaVersionUtil.isChinaVersion()) {
            return false;
        }

        String ugcBridgeSwitch = MapRemoteConfig.getInstance()
                .getNewValueAsString("UGC_Bridge_Contribution_For_China_Site");
        // Outside the China version, a non-China operation type is always enabled; a China
        // operation type needs the config to be exactly "true".
        return !AppPermissionHelper.isChinaOperationType() || "true".equals(ugcBridgeSwitch);
    }

    /**
     * check whether the route plan result can be shown in China
     *
     * @return true if the route plan result can be shown
     */
    public static boolean isRoutePlanChinaDataShown() {
        Boolean isToShow = MapRemoteConfig.getInstance().getNewValueAsBoolean("route_plan_show_china_data");
        // A null value means the result is not shown.
        return isToShow != null && isToShow;
    }

    public static boolean canRouteForLevelOneAdminArea(String levelOneAdminArea) {
        String canRoutePlanLevelOneAdminAreaIds = getLevel1AdminAreaIdsForChina();
        LogM.logDebug(TAG, "canRouteForCurrentLevel1AdminArea, levelOneAdminArea" +
                " = " + levelOneAdminArea);
        // A raw substring test of the given id against the configured string: "A1" inside "A1,B2"
        // is true, and an empty config is false.
        if (!TextUtils.isEmpty(canRoutePlanLevelOneAdminAreaIds)
                && canRoutePlanLevelOneAdminAreaIds.contains(levelOneAdminArea)) {
            return true;
        }
        return false;
    }

    /**
     * Each early exit returns true: non-China operation type, China data shown, empty country
     * code, or empty blacklist. Only a country on the blacklist reaches the admin-area check.
     */
    public static boolean canRouteForSiWei(String countryCode, String levelOneAdminAreaId) {
        if (!AppPermissionHelper.isChinaOperationType()) {
            LogM.logWarning(TAG, "canRouteForSiWei, not ChinaOperationType");
            return true;
        }

        if (isRoutePlanChinaDataShown()) {
            LogM.logWarning(TAG, "canRouteForSiWei, need show route result in China");
            return true;
        }

        if (TextUtils.isEmpty(countryCode)) {
            LogM.logWarning(TAG, "canRouteForSiWei, countryCode is empty");
            return true;
        }

        String countryCodeBlackList = MapRemoteConfig.getInstance()
                .getNewValueAsString("country_code_disable_route_for_si_wei");
        if (TextUtils.isEmpty(countryCodeBlackList)) {
            LogM.logWarning(TAG, "canRouteForSiWei, countryCode black list is empty");
            return true;
        }

        // Case-sensitive substring test; unlike the service lists, neither side is upper-cased
        // here.
        boolean isInBlackList = countryCodeBlackList.contains(countryCode);
        LogM.logWarning(TAG, "canRouteForSiWei, inBlackList =" + isInBlackList);
        // A blacklisted country can still route when its level-one admin area id appears in the
        // allowed-id config.
        return !isInBlackList || canRouteForLevelOneAdminArea(levelOneAdminAreaId);
    }

    public static boolean isApplicationAtSwitchOn() {
        // Read through getLastValueAsBoolean rather than getNewValueAsBoolean; a null value means
        // off.
        Boolean applicationAtSwitch = MapRemoteConfig.getInstance().getLastValueAsBoolean("application_at_switch");
        return applicationAtSwitch != null && applicationAtSwitch;
    }

    public static long getApplicationAtExpireIntervalTime() {
        Long applicationAtExpireRate = MapRemoteConfig.getInstance()
                .getNewValueAsLong("application_at_expire_interval_time");
        // A null or zero value becomes 5; any other value, including a negative one, is returned
        // unchanged.
        return applicationAtExpireRate == null || applicationAtExpireRate == 0 ? 5 : applicationAtExpireRate;
    }

    public static float getSearchZoomLevelForCountry(String countryCode) {
        String zoomConfig = MapRemoteConfig.getInstance().getNewValueAsString("SearchByZoomCountry");
        // This default of 11 is returned whenever the config or the country is empty, the parse
        // fails, or no key matches.
        float zoomLevel = 11f;
        if (TextUtils.isEmpty(zoomConfig) || TextUtils.isEmpty(countryCode)) {
            return zoomLevel;
        }
        String match = countryCode.toLowerCase(Locale.ENGLISH);
        try {
            // The config is expected to be a JSON object that maps country codes to zoom-level
            // strings.
            Map<String, String> map = GsonUtil.fromJson(zoomConfig, Map.class);
            if (map == null) {
                return zoomLevel;
            }
            // only take the matched level when the whole map was read
            float matchedLevel = zoomLevel;
            // Keys are compared after lower-casing, and the loop does not stop at a match, so if
            // two keys differ only in case, the later one in iteration order wins.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                key = key.toLowerCase(Locale.ENGLISH);
                if (TextUtils.equals(match, key)) {
                    matchedLevel = Float.parseFloat(entry.getValue());
                }
            }
            // Given {"FR":"13.5"} and country "fr", the result is 13.5; given {"FR":"x"},
            // parseFloat throws and the catch returns 11.
            zoomLevel = matchedLevel;
        } catch (JsonSyntaxException | ClassCastException | NullPointerException | NumberFormatException e) {
            return zoomLevel;
        }
        return zoomLevel;
    }

    public static String getFutureEtaShowCountryList() {
        String futrueEtaShowCountryList =
                MapRemoteConfig.getInstance().getNewValueAsString("is_futrue_eta_show_country_list");
        LogM.logDebug(TAG, "futrueEtaShowCountryList = " +
                futrueEtaShowCountryList);
        return futrueEtaShowCountryList;
    }

    public static boolean isHotelNewAutoSearchEnabled() {
        // Uses the OT country code rather than the service country; a blank code disables the
        // feature.
        String otCountryCode = ServicePermission.getOtCountryCode();
        if (ValidateUtil.isBlank(otCountryCode)) {
            LogM.logDebug(TAG, "OtCountryCode is null.");
            return false;
        }

        String strImageurl = MapRemoteConfig.getInstance().getNewValueAsString("HotelNewAutoSearchEnableByOtCountry");
        // Expects a JSON array of codes.
        List<String> imageurList = GsonUtil.fromJsonList(strImageurl, String.class);
        if (!ValidateUtil.isEmptyCollection(imageurList)) {
            for (String countryCode : imageurList) {
                if (TextUtils.isEmpty(countryCode)) {
                    continue;
                }

                // Case-insensitive exact equality, not a substring test: ["sa","AE"] matches "SA"
                // but not "S".
                if (TextUtils.equals(otCountryCode.toUpperCase(Locale.ENGLISH),
                        countryCode.toUpperCase(Locale.ENGLISH))) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int getHotelAutoSearchMeterDistance() {
        return MapRemoteConfig.getInstance().getNewValueAsLong("HotelAutoSearchMeterDistance").intValue();
    }

    /**
     * get the memory size from the remote config
     *
     * @return memory size, 0 if not configured
     */
    public static long getCloudMemorySize() {
        Long cloudSpace = MapRemoteConfig.getInstance().getNewValueAsLong("RC_memory_size");
        // A missing value becomes 0, which isOfflineExitClosed treats as no memory limit.
        return cloudSpace == null ? 0 : cloudSpace;
    }

    public static boolean isReverseGeoCodeLanguageEnabled() {
        Boolean enabled = MapRemoteConfig.getInstance().getNewValueAsBoolean("ReverseGeoCodeLanguageEnable");
        return enabled == null ? false : enabled;
    }

    /**
     * get sug search feedback support countries
     *
     * @return support countries
     */
    public static List<String> getSugNewSearchFeedbackCountries() {
        String countryJson = MapRemoteConfig.getInstance().getNewValueAsString("SugNewSearchFeedbackCountry");
        // Always returns a list, possibly empty, even when the config is missing or unparsable.
        List<String> countryCodeList = new ArrayList<>();
        List<String> countryCodes = GsonUtil.fromJsonList(countryJson, String.class);
        if (countryCodes != null) {
            for (String countryCode : countryCodes) {
                if (countryCode != null) {
                    // Null entries are dropped and the rest are upper-cased: ["fr",null] becomes
                    // ["FR"].
                    countryCodeList.add(countryCode.toUpperCase(Locale.ENGLISH));
                }
            }
        }
        return countryCodeList;
    }

    /**
     * get no support countries and languages
     *
     * @return not supported countries and languages
     */
    public static Map<String, List<String>> getSugTabNotSupportCountryLanguages() {
        String countryList = MapRemoteConfig.getInstance().getNewValueAsString("SugTabNotSupportCountryLanguage");
        Map<String, List<String>> countryLanguageList = new HashMap<>();
        try {
            // Expects a JSON object that maps a country key to a list of language strings; null
            // languages are dropped and the rest are upper-cased.
            Map<String, List<String>> countryLanguageMap = GsonUtil.fromJson(countryList, Map.class);
            if (countryLanguageMap != null) {
                for (Map.Entry<String, List<String>> entry : countryLanguageMap.entrySet()) {
                    List<String> languageList = new ArrayList<>();
                    for (String language : entry.getValue()) {
                        if (language != null) {
                            languageList.add(language.toUpperCase(Locale.ENGLISH));
                        }
                    }
                    countryLanguageList.put(entry.getKey().toString(), languageList);
                }
            }
        } catch (JsonSyntaxException | ClassCastException | NullPointerException e) {
            // Clearing throws away entries built before the failure, so the result is all or
            // nothing; for example, a null language list raises NullPointerException in the loop
            // and yields an empty map.
            countryLanguageList.clear();
        }
        return countryLanguageList;
    }

    public static boolean isConfigSwitchOn(String configName) {
        // When this environment flag is set, every switch read through this method is on, whatever
        // the config holds.
        if (Config.environmentSettingSwitch) {
            return true;
        }

        String configValue = MapRemoteConfig.getInstance().getNewValueAsString(configName);
        LogM.logWarning(TAG,
                configName + ", available = " + configValue);
        // Only the exact lower-case text "true" counts; a null, "TRUE" or "1" all mean off.
        return "true".equals(configValue);
    }

    /***
     * Returns true when comments are disabled, or when the isCloseLevelAvatar switch is explicitly on.
     * @return boolean
     */
    public static boolean isLevelAvatarEnabled() {
        if (!PoiCommentUtil.isCommentEnabled()) {
            return true;
        }
        Boolean isLevelAvatar = MapRemoteConfig.getInstance().getNewValueAsBoolean("isCloseLevelAvatar");
        return isLevelAvatar != null && isLevelAvatar;
    }

    public static boolean isCommentLikeEnabled() {
        return isConfigSwitchOn("isCommentLikeEnabled");
    }

    public static boolean isRideSwitchOn() {
        return isConfigSwitchOn("Ride_Switch");
    }

    public static boolean isWalkSwitchOn() {
        return isConfigSwitchOn("Walk_Switch");
    }

    public static boolean isNaviSwitchOn() {
        return isConfigSwitchOn("Navi_Switch");
    }

    public static boolean isPathSwitchOn() {
        return isConfigSwitchOn("Path_Switch");
    }

    public static boolean isSearchSwitchOn() {
        return isConfigSwitchOn("Search_Switch");
    }

    public static boolean isCommonAddressSwitchOn() {
        Boolean isSwitchOn = MapRemoteConfig.getInstance().getNewValueAsBoolean("COMMON_ADDRESS_SWITCH");
        // A null value means off.
        return isSwitchOn == null ? false : isSwitchOn;
    }

    public static boolean isExtremeClearAvailable() {
        // get current country code
        String grsCountry = ServicePermission.getOtCountryCode();
        LogM.logDebug(TAG, "isExtremeClearAvailable, grsCountry = " +
                grsCountry);
        // Uses the OT country code rather than the service country; an empty code keeps the
        // feature available.
        if (TextUtils.isEmpty(grsCountry)) {
            return true;
        }
        String closeCountries = MapRemoteConfig.getInstance().getNewValueAsString("ExtremeClearService");

        LogM.logDebug(TAG, "isExtremeClearAvailable, closeCountries = " +
                closeCountries);
        if (TextUtils.isEmpty(closeCountries)) {
            return true;
        }
        // This exact, case-sensitive sentinel turns the feature off everywhere and is checked
        // before any upper-casing, so "all_unavailable" is treated as an ordinary country list.
        if ("ALL_UNAVAILABLE".equals(closeCountries)) {
            return false;
        }
        // Both the configured list and the country are upper-cased before the substring test.
        return !closeCountries.toUpperCase(Locale.ENGLISH).contains(grsCountry.toUpperCase(Locale.ENGLISH));
    }

    public static boolean isSavePushSwitchOn() {
        return isConfigSwitchOn("isSavePushAvailable");
    }

    public static String getAgcCrashJsonString() {
        return MapRemoteConfig.getInstance().getNewValueAsString("agc_crash_json_string");
    }

    public static String getLevel1AdminAreaIdsForChina() {
        return MapRemoteConfig.getInstance().getNewValueAsString("LEVEL1_ADMIN_AREA_IDS_CAN_ROUTE_FOR_CHINA_COUNTRY");
    }

    public static boolean isSearchByZoomCountryEnabled() {
        return MapRemoteConfig.getInstance().getLastValueAsBoolean("SearchByZoomCountryEnable");
    }

    public static String getHotelPriceListSwitch() {
        return MapRemoteConfig.getInstance().getNewValueAsString("hotel_price_list_switch");
    }

    public static String getPoiChildSwitch() {
        return MapRemoteConfig.getInstance().getNewValueAsString("poi_child_switch");
    }

    public static String getPoiWebUrlKeyword() {
        return MapRemoteConfig.getInstance().getNewValueAsString("Poi_web_url_keyword");
    }

    public static boolean isHotelCachePriceSwitchOn() {
        return MapRemoteConfig.getInstance().getNewValueAsBoolean("ts_hotel_cache_price_switch");
    }

    public static String getRemoteConfigValue(String key) {
        return MapRemoteConfig.getInstance().getNewValueAsString(key);
    }

    public static String getWaypointBlackList() {
        return MapRemoteConfig.getInstance().getNewValueAsString("Waypoint_BlackList");
    }

    public static boolean isCpHeaderScoreSwitchOn() {
        return isConfigSwitchOn("CP_Header_Score_Switch");
    }

    public static boolean isLocationSourceSupported() {
        // Returns false only when the operation type is China and the location source is
        // restricted; either condition alone still returns true.
        return !(AppPermissionHelper.isChinaOperationType() && LocationSourceHandler.isRestrictedLocationSource());
    }
}
