/*
 * Keeps the navigation settings in static fields of a class that cannot be instantiated: setters
 * store values, and a smaller set of getters hands them to other SDK classes. The credential,
 * language and client-settings methods are synchronized on the class, so the fields they touch
 * together change together. The other accessors read and write their fields without a lock.
 * Several settings have two setters with different spellings, and the extra-location flag has
 * three getters; each such pair or trio works on one field.
 */
package com.huawei.hms.navi.navisdk;

import com.huawei.hms.navi.navibase.model.BroadcastingType;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide navigation settings: credentials, server site, languages, units and the
 * broadcast switches MapNavi and NaviSettingEnums write. Read by the engine when it plans or
 * guides.
 */
public final class NaviConfig {
    /**
     * Filled only by putClientSettings, which merges each map into it. A later map overwrites
     * equal keys, and nothing here removes an entry.
     */
    private static final Map<String, Object> CLIENT_SETTINGS = new HashMap<>();

    /**
     * The credentials start as empty strings, and both setters turn null into "". This lets
     * getCurrentValue call isEmpty without a null check.
     */
    private static String accessToken = "";
    private static String apiKey = "";
    /**
     * Set to true by setApiKey and to false by setAccessToken, so it records which credential
     * setter ran last.
     */
    private static boolean apiKeyLatest = false;
    private static String coordinateSystem = "";
    private static String serverSite = "";
    private static String firstLanguage = "";
    private static String secondLanguage = "";
    private static String language = "";
    /**
     * Recomputed on every setLanguage call rather than latched, so it only describes the most
     * recent call.
     */
    private static boolean languageChanged = false;
    private static String spokenLanguage = "";
    private static String offlineSpokenLanguage = "";
    private static String screenMode = "";
    private static String trackCountryCode = "";
    /**
     * Gender and units are codes that stay 0 until setGender or setUnits writes them.
     */
    private static int gender = 0;
    private static int units = 0;
    private static boolean offlineMode = false;
    private static boolean autoRefreshTraffic = false;
    private static boolean useExtraLocationData = false;
    private static boolean useExtraTts = false;
    /**
     * Route updating starts on, so it is enabled until setUpdateRoute(false) is called.
     */
    private static boolean updateRoute = true;
    private static boolean privateDestination = false;
    private static boolean roadNameTts = true;
    private static boolean strongStraightTts = true;
    private static boolean speedBroadSwitchTts = true;
    private static boolean incidentTts = true;
    private static boolean cameraTts = true;
    private static boolean cameraRemind = true;
    private static boolean sendLocationList = false;
    private static boolean reportOmp = false;
    private static boolean trajShare = false;
    private static boolean stopStartSupplementary = false;
    private static boolean turningSupplementary = false;
    private static boolean darkMode = false;
    private static boolean crossingSwitch = true;
    /**
     * This flag and the broadcast switches below all start true, so each kind of broadcast stays
     * on until its setter turns it off.
     */
    private static boolean backupRouteRecommend = true;
    private static boolean serviceAreaBroad = true;
    private static boolean narrowBroad = true;
    private static boolean sharpTurnBroad = true;
    private static boolean longDownhillBroad = true;
    private static boolean bridgeBroad = true;
    private static boolean tollGateBroad = true;
    private static boolean tunnelBroad = true;
    private static boolean railwayBroad = true;
    private static boolean administrativeAreaBroad = true;
    private static boolean longLineBroad = true;
    private static boolean speedBumpBroad = true;
    private static boolean naviTextsFromEngine = false;
    /**
     * Null until setBroadcastingType is called, because no default is assigned.
     */
    private static BroadcastingType broadcastingType;

    private NaviConfig() {
    }

    public static synchronized void putClientSettings(Map<String, Object> map) {
        // A null map is ignored instead of clearing the stored settings.
        if (map != null) {
            CLIENT_SETTINGS.putAll(map);
        }
    }

    /**
     * The credential last set, access token or api key, whichever came later.
     */
    public static synchronized String getCurrentValue() {
        // Returns apiKey when the key was set last and is non-empty, or when there is no access
        // token. For example, setApiKey("k") then setAccessToken("t") returns "t".
        // setAccessToken("t") then setApiKey("") also returns "t", because the empty key is
        // skipped.
        return (apiKeyLatest && !apiKey.isEmpty()) || accessToken.isEmpty() ? apiKey : accessToken;
    }

    public static synchronized void setAccessToken(String token) {
        // Clears apiKeyLatest, so a token set after a key takes precedence in getCurrentValue.
        accessToken = token == null ? "" : token;
        apiKeyLatest = false;
    }

    public static synchronized void setApiKey(String key) {
        apiKey = key == null ? "" : key;
        apiKeyLatest = true;
    }

    /**
     * From here on, most accessors take no class lock, unlike the credential and language methods.
     */
    public static void setCoordinateSystem(String system) {
        coordinateSystem = system;
    }

    public static void setServerSite(String site) {
        serverSite = site;
    }

    public static String getServerSite() {
        return serverSite;
    }

    public static void setFirstLanguage(String lang) {
        firstLanguage = lang;
    }

    public static void setSecondLanguage(String lang) {
        secondLanguage = lang;
    }

    /**
     * languageChanged tells whether the last call changed the language.
     */
    public static synchronized void setLanguage(String lang) {
        // For example, setLanguage("en") twice in a row gives true and then false.
        // setLanguage(null) gives false and stores null, and a following setLanguage("en") gives
        // true because "en" differs from null.
        languageChanged = lang != null && !lang.equals(language);
        language = lang;
    }

    public static synchronized String getLanguage() {
        return language;
    }

    public static synchronized boolean isLanguageChanged() {
        return languageChanged;
    }

    public static void setSpokenLanguage(String lang) {
        spokenLanguage = lang;
    }

    public static void setOfflineSpokenLanguage(String lang) {
        offlineSpokenLanguage = lang;
    }

    public static void setScreenMode(String mode) {
        screenMode = mode;
    }

    public static void setTrackCountryCode(String code) {
        trackCountryCode = code;
    }

    public static void setGender(int value) {
        gender = value;
    }

    /**
     * The voice gender code (GenderEnum).
     */
    public static int getGenderCode() {
        return gender;
    }

    /**
     * The voice code set for the offline voice (its spoken language), null when none is set.
     */
    public static String getVoiceCode() {
        // Turns both null and an empty offline spoken language into null, so callers only need to
        // test for null.
        return offlineSpokenLanguage == null || offlineSpokenLanguage.isEmpty() ? null : offlineSpokenLanguage;
    }

    public static void setUnits(int value) {
        units = value;
    }

    /**
     * The unit code (SupportedUnit) every broadcasting point must use.
     */
    public static int getCommonUnit() {
        return units;
    }

    public static void setOfflineMode(boolean value) {
        offlineMode = value;
    }

    public static boolean isOfflineMode() {
        return offlineMode;
    }

    public static void setAutoRefreshTraffic(boolean value) {
        autoRefreshTraffic = value;
    }

    public static void setUseExtraLocationData(boolean value) {
        useExtraLocationData = value;
    }

    /**
     * isExtraLocationDataEnabled, isExtraLocationEnabled and isExtraLocationMode all read
     * useExtraLocationData and always agree.
     */
    public static boolean isExtraLocationDataEnabled() {
        return useExtraLocationData;
    }

    public static boolean isExtraLocationEnabled() {
        return useExtraLocationData;
    }

    public static boolean isExtraLocationMode() {
        return useExtraLocationData;
    }

    /**
     * setUseExtraTTS and setUseExtraTts write the same field, so the last call of either one wins.
     */
    public static void setUseExtraTTS(boolean value) {
        useExtraTts = value;
    }

    public static void setUseExtraTts(boolean value) {
        useExtraTts = value;
    }

    public static void setUpdateRoute(boolean value) {
        updateRoute = value;
    }

    public static boolean isUpdateRouteEnabled() {
        return updateRoute;
    }

    public static boolean isNaviTextsFromEngine() {
        return naviTextsFromEngine;
    }

    public static void setPrivateDestination(boolean value) {
        privateDestination = value;
    }

    /**
     * Each TTS setter with the TTS spelling has a Tts twin for the same field. This holds for road
     * name, strong straight, incident and camera. Speed broadcast has only the TTS form.
     */
    public static void setRoadNameTTS(boolean value) {
        roadNameTts = value;
    }

    public static void setRoadNameTts(boolean value) {
        roadNameTts = value;
    }

    public static void setStrongStraightTTS(boolean value) {
        strongStraightTts = value;
    }

    public static void setStrongStraightTts(boolean value) {
        strongStraightTts = value;
    }

    public static void setSpeedBroadSwitchTTS(boolean value) {
        speedBroadSwitchTts = value;
    }

    public static void setIncidentTTS(boolean value) {
        incidentTts = value;
    }

    public static void setIncidentTts(boolean value) {
        incidentTts = value;
    }

    public static void setCameraTTS(boolean value) {
        cameraTts = value;
    }

    public static void setCameraTts(boolean value) {
        cameraTts = value;
    }

    public static void setCameraRemind(boolean value) {
        cameraRemind = value;
    }

    public static boolean isCameraRemind() {
        return cameraRemind;
    }

    /**
     * Reads sendLocationList, which setSendLocationListSwitch and setSendLocationList both write.
     */
    public static boolean isSendLocationSwitchOn() {
        return sendLocationList;
    }

    /**
     * Reads trajShare, which setTrajShareSwitch and setTrajShare both write.
     */
    public static boolean isLocationTrackEnabled() {
        return trajShare;
    }

    public static void setSendLocationListSwitch(boolean value) {
        sendLocationList = value;
    }

    public static void setSendLocationList(boolean value) {
        sendLocationList = value;
    }

    /**
     * setReportOMPSwitch and setReportOmp both write reportOmp.
     */
    public static void setReportOMPSwitch(boolean value) {
        reportOmp = value;
    }

    public static void setReportOmp(boolean value) {
        reportOmp = value;
    }

    public static void setTrajShareSwitch(boolean value) {
        trajShare = value;
    }

    public static void setTrajShare(boolean value) {
        trajShare = value;
    }

    public static void setStopStartSupplementary(boolean value) {
        stopStartSupplementary = value;
    }

    public static void setTurningSupplementary(boolean value) {
        turningSupplementary = value;
    }

    public static void setDarkMode(boolean value) {
        darkMode = value;
    }

    public static void setCrossingSwitch(boolean value) {
        crossingSwitch = value;
    }

    public static void setBackupRouteRecommend(boolean value) {
        backupRouteRecommend = value;
    }

    public static void setServiceAreaBroad(boolean value) {
        serviceAreaBroad = value;
    }

    public static void setNarrowBroad(boolean value) {
        narrowBroad = value;
    }

    public static void setSharpTurnBroad(boolean value) {
        sharpTurnBroad = value;
    }

    public static void setLongDownhillBroad(boolean value) {
        longDownhillBroad = value;
    }

    public static void setBridgeBroad(boolean value) {
        bridgeBroad = value;
    }

    public static void setTollGateBroad(boolean value) {
        tollGateBroad = value;
    }

    public static void setTunnelBroad(boolean value) {
        tunnelBroad = value;
    }

    public static void setRailwayBroad(boolean value) {
        railwayBroad = value;
    }

    public static void setAdministrativeAreaBroad(boolean value) {
        administrativeAreaBroad = value;
    }

    public static void setLongLineBroad(boolean value) {
        longLineBroad = value;
    }

    public static void setSpeedBumpBroad(boolean value) {
        speedBumpBroad = value;
    }

    public static void setBroadcastingType(BroadcastingType type) {
        broadcastingType = type;
    }

    /**
     * E1 (turn) broadcasts are replayed while the turning-supplementary setting is on.
     */
    public static boolean isE1ReplenishEnabled() {
        return turningSupplementary;
    }

    /**
     * E2 broadcasts are replayed after a stop at the lights while the stop-start-supplementary
     * setting is on.
     */
    public static boolean isE2ReplenishEnabled() {
        return stopStartSupplementary;
    }

    /**
     * No broadcast is replenished when both supplementary settings are off.
     */
    public static boolean isReplenishDisabled() {
        // This is true only when both supplementary flags are false. Turning on either one, for
        // example turningSupplementary alone, makes it false while isE1ReplenishEnabled becomes
        // true.
        return !turningSupplementary && !stopStartSupplementary;
    }
}
