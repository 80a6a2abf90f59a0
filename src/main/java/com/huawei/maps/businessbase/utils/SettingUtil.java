/*
 * Keeps the app's map settings in one process-wide instance: plain fields, LiveData holders the UI
 * can observe, and two nested setting objects. Single values and the map type are saved to
 * MapConfigDataTools' plain instance under numeric business types. The navigation and commute
 * objects are turned into Gson JSON and saved to its encrypted instance. A few flags are read
 * straight from shared preferences. Setters for 3D buildings, dark mode and the navi UI also push
 * the change out at once. The init...Config methods set feature flags from remote-config country
 * lists and the current country, keeping the default when either is empty.
 */
package com.huawei.maps.businessbase.utils;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.maps.app.common.remoteconfig.MapRemoteConfig;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.commonenum.MapType;
import com.huawei.maps.businessbase.database.config.MapConfigData;
import com.huawei.maps.businessbase.database.config.MapConfigDataTools;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.maps.businessbase.model.bean.CommuteSetting;
import com.huawei.maps.businessbase.model.bean.NaviSettingsEntity;
import com.huawei.maps.businessbase.model.mediaapp.MediaApp;
import com.huawei.maps.businessbase.report.MapHiAnalytics;
import com.huawei.maps.businessbase.servicepermission.ServicePermissionManager;
import com.huawei.maps.businessbase.traceless.TracelessModeHelper;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.commonui.utils.HiCarDisplayUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.utils.MapSharedPreUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads and writes map settings.
 */
public class SettingUtil {
    /**
     * Monitor that getInstance holds while it creates the singleton.
     */
    public static final Object LOCK = new Object();
    /**
     * Declared volatile so a thread that sees a non-null instance outside the lock also sees it
     * fully built.
     */
    public static volatile SettingUtil instance;
    public String tag = "setting Follow";

    /**
     * These hint holders start at "Y", so an observer gets "Y" until a new value is posted.
     */
    public MutableLiveData<String> mTrafficHint = new MutableLiveData<>("Y");

    public MutableLiveData<String> mCommuteHint = new MutableLiveData<>("Y");

    public MutableLiveData<String> mNaviHint = new MutableLiveData<>("Y");

    public MutableLiveData<String> mDestinationData = new MutableLiveData<>("");

    public String trafficMode;

    public MutableLiveData<String> mFavoriteHint = new MutableLiveData<>("Y");

    public boolean followFlag, settingFlag;
    public boolean navigationFlag;
    /**
     * Declared volatile so a write on one thread is seen by readers on other threads without
     * locking.
     */
    public volatile boolean offlineFlag, supportNews;
    public volatile String pendingSettings;
    public String uiMode = "system mode";
    public MapMutableLiveData<String> naviUiLiveData =
            new MapMutableLiveData<>("Automatic");
    public boolean autoNaviFlag = false;
    public NaviSettingsEntity naviSettings = new NaviSettingsEntity();
    public CommuteSetting commuteSetting = new CommuteSetting();
    public String navMode = "N"; // default no setting is given
    public boolean autoNavi = false;
    /**
     * setNavMode, getNavMode and isWalkMode use this field rather than navMode;
     * isNetworkRestricted gives "0" its own branch.
     */
    public String defaultNavMode = "0";
    /**
     * getNavViewMode reads naviSettings and not this field.
     */
    public int navViewMode = -1;
    /**
     * isNetworkRestricted reads this field, whereas isUseTypeFlag reads the "use_type" preference
     * instead.
     */
    public boolean useTypeFlag = false; // Whether to only use wifi or mobile networks is initially turned off
    public MapType mapType = MapType.DEFAULT;
    public boolean transitEnabled = false;
    public boolean offlineHint = false;
    /**
     * setTrustierCountries writes into commuteSetting, not into this set.
     */
    public Set<String> trustierCountries = new HashSet<>();
    public Set<String> breakCountries = new HashSet<>();

    /**
     * Starts with an empty list rather than null, so observers can iterate the first value without
     * a null check.
     */
    public final MutableLiveData<List<MediaApp>> mediaAppsLiveData = new MutableLiveData<>(new ArrayList<>());
    public long randomnessFirstTime;
    public long randomnessSecondTime;
    public long randomnessThirdTime;

    // 语音播报的默认开关
    public MutableLiveData<String> mVoiceHint = new MutableLiveData<>("Y");
    public MutableLiveData<String> mLayerHint = new MutableLiveData<>("Y");

    // off-work hour
    public MutableLiveData<String> mOffWorkHint = new MutableLiveData<>();

    //work hour
    public MutableLiveData<String> mWorkHint = new MutableLiveData<>();

    // Frequently held week
    public MutableLiveData<Integer> mWeekHint = new MutableLiveData<>();

    /**
     * isUserExpPlanEnabled returns this value unless traceless mode or a child account forces
     * false.
     */
    public boolean experienceWorld = true;

    public Boolean mFlagwTrue = true;
    public Boolean mFlagwFalse = false;

    public boolean defaultNavStatus = true;

    /**
     * Report user personal info flag.
     */
    public boolean isPersonalInfoReportSet = false;

    /**
     * personal report flag.
     */
    public volatile boolean supportPersonalReport = true;

    /**
     * user level flag.
     */
    public volatile boolean supportUserLevel = true;

    /**
     * Double-checked locking. The unlocked check skips the monitor once the instance exists. The
     * second check inside the lock stops two racing threads from each creating one.
     */
    public static SettingUtil getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new SettingUtil();
                }
            }
        }
        return instance;
    }

    public void setFirstTimestamp(long firstTimestamp) {
        this.randomnessFirstTime = firstTimestamp;
    }

    public void setSecondTimestamp(long secondTimestamp) {
        this.randomnessSecondTime = secondTimestamp;
    }

    public void setThirdTimestamp(long thirdTimestamp) {
        this.randomnessThirdTime = thirdTimestamp;
    }

    public boolean isOfflineFlag() {
        return offlineFlag;
    }

    public void setOfflineFlag(boolean offlineFlag) {
        this.offlineFlag = offlineFlag;
    }

    public boolean isFollowFlag() {
        return followFlag;
    }

    public boolean isCommuteDrive() {
        return commuteSetting.isCommuteDrive();
    }

    public boolean isFavoriteShow() {
        // Defaults to true when the "favorite_status" key has never been saved.
        return MapSharedPreUtil.getBoolean("favorite_status", true, CommonUtil.getContext());
    }

    public boolean is3dStatus() {
        return MapSharedPreUtil.getBoolean("3d_status", true, CommonUtil.getContext());
    }

    /**
     * set 3d status
     *
     * @param tdFlag true 3d is enabled
     * @param write if write config file
     */
    public void set3dStatus(boolean tdFlag, boolean write) {
        // With write false, the map is updated but the preference is left as it is;
        // applyLayerConfig uses this to reapply the stored state.
        if (write) {
            MapSharedPreUtil.putBoolean("3d_status", tdFlag, CommonUtil.getContext());
        }

        // Both building calls get the same flag, so flat and 3D buildings are switched on or off
        // together.
        MapHelper.getInstance().setBuildingsEnabled(tdFlag);
        MapHelper.getInstance().set3dBuildingsEnabled(tdFlag);
    }

    public boolean isSettingFlag() {
        return settingFlag;
    }

    public void setNavigationFlag(boolean navigationFlag) {
        this.navigationFlag = navigationFlag;
    }

    public void setUiMode(String uiMode) {
        this.uiMode = uiMode;
        // The value is also passed to UIModeUtil, so dark mode follows the change at once instead
        // of waiting for the field to be read.
        UIModeUtil.setDarkModeSetting(uiMode);
    }

    public MapType getMapType() {
        return mapType;
    }

    /**
     * set map type
     *
     * @param mapType map type
     */
    public void setMapType(MapType mapType) {
        this.mapType = mapType;
        // The enum name is saved so applyLayerConfig can match it back by name.
        saveMapTypeConfig(mapType.name());
    }

    public void setTransitEnabled(boolean transitEnabled) {
        this.transitEnabled = transitEnabled;
    }

    /**
     * The map layer settings as saved under 1022: the name of the map type.
     */
    public String getLayerConfig() {
        return mapType.name();
    }

    /**
     * Applies the layer settings to the map: the map type that config names (an unknown name keeps
     * the current type; with write it is saved) and the stored 3D building state.
     */
    public void applyLayerConfig(String config, boolean write) {
        // Exact, case-sensitive name match: "DEFAULT" selects MapType.DEFAULT and, with write,
        // saves it again under 1022; "default" or null matches nothing, so mapType stays and
        // nothing is saved.
        for (MapType type : MapType.values()) {
            if (type.name().equals(config)) {
                this.mapType = type;
                if (write) {
                    saveMapTypeConfig(config);
                }
            }
        }
        // The 3D state is reapplied from the stored preference on every call, even when config
        // matched no type, and the preference is not rewritten.
        set3dStatus(is3dStatus(), false);
    }

    public void setNaviUi(String naviUI) {
        LogM.logWarning("SettingUtil", "setNaviUI:" + naviUI);
        UIModeUtil.setNaviDarkModeSetting(naviUI);
        // When HiCar display is on, observers get HiCar's light mode name while UIModeUtil still
        // gets naviUI. postValue delivers on the main thread later, so rapid calls may reach
        // observers only as the last value.
        if (HiCarDisplayUtil.isEnabled()) {
            // hicar
            naviUiLiveData.postValue(HiCarDisplayUtil.getLightModeName());
        } else {
            naviUiLiveData.postValue(naviUI);
        }
    }

    public NaviSettingsEntity getNaviSettings() {
        return naviSettings;
    }

    public final void saveNaviSettings() {
        MapConfigData config = new MapConfigData();
        config.setBusinessType(7012);
        NaviSettingsEntity naviSettings = this.naviSettings;
        // A null entity writes nothing, so a saved copy under 7012 is left as it was.
        if (naviSettings != null) {
            String naviSettingsJson = GsonUtil.toJson(naviSettings);
            config.setBusinessData(naviSettingsJson);
            MapConfigDataTools.getEncryptedInstance().put(config);
        }
    }

    /**
     * set default navigation mode
     *
     * @param navMode navigation mode
     */
    public void setNavMode(String navMode) {
        this.defaultNavMode = navMode;
        // Saved under business type 1014 in the plain store through saveSettingValue.
        saveSettingValue(navMode);
    }

    public String getNavMode() {
        return defaultNavMode;
    }

    /**
     * Nav mode "2" is walking ("1" bus, "3" bicycle, anything else drive).
     */
    public boolean isWalkMode() {
        return "2".equals(getNavMode());
    }

    public int getNavViewMode() {
        return getNaviSettings().getNavViewModle();
    }

    public void setSuspendedNavigation(String suspendedNavigation) {
        // The entity is changed before saving, so the JSON written by saveNaviSettings includes
        // the new value.
        naviSettings.setSuspendedNavigation(suspendedNavigation);
        saveNaviSettings();
    }

    public void setAutoNavi(String autoNavi) {
        // Only the exact string "Y" sets true; "y", "N" or null all give false. The raw string,
        // null included, is still saved under 1029.
        if ("Y".equals(autoNavi)) {
            this.autoNavi = true;
        } else {
            this.autoNavi = false;
        }
        saveConfigValue(1029, autoNavi);
    }

    public boolean isAutoNavi() {
        return autoNavi;
    }

    public void setTrustierCountries(String trustierCountries) {
        // Like the other commute fields, the whole CommuteSetting is then written again as JSON to
        // the encrypted store.
        commuteSetting.setTrustierCountries(trustierCountries);
        saveCommuteSetting();
    }

    public String getTrafficMode() {
        return trafficMode;
    }

    public boolean isUseTypeFlag() {
        // Reads "use_type" with a default of false and writes it back, so after the first call the
        // key holds an explicit value.
        boolean useTypeFlag = MapSharedPreUtil.getBoolean("use_type", false, CommonUtil.getContext());
        MapSharedPreUtil.putBoolean("use_type", useTypeFlag, CommonUtil.getContext());
        return useTypeFlag;
    }

    /**
     * get voice language
     *
     * @return voice language, or "default" if none is set
     */
    public String getVoiceLanguage() {
        // The checks run in order and the first match wins: empty gives "default"; voice switch on
        // with a supported language gives "chinese"; with the standard-language switch off,
        // English and Chinese standard voices become "english" and "chinese"; anything else is
        // returned unchanged.
        String lang = naviSettings.getVoiceLanguage();
        if (TextUtils.isEmpty(lang)) {
            return "default";
        }

        if (LanguageUtil.isVoiceSwitchEnabled() && LanguageUtil.isLanguageSupported(lang)) {
            return "chinese";
        }

        // Standard broadcasting of voice off
        boolean standardFlag = AGCSwitchUtil.isStandardLanguageShown();
        if (!standardFlag && LanguageUtil.isEnglishStandardVoice(lang)) {
            return "english";
        } else if (!standardFlag && LanguageUtil.isChineseStandardVoice(lang)) {
            return "chinese";
        }
        return lang;
    }

    /**
     * is network restricted
     *
     * @return the use type flag; false if it is set, the nav mode is not "0"
     * and the network type is above 1
     */
    public boolean isNetworkRestricted() {
        // Nav mode "0" returns the flag as is. For any other mode, a true flag with network type 2
        // returns false, while with type 1 it stays true; a false flag is always returned as
        // false.
        if (getNavMode().equals("0")) {
            return useTypeFlag;
        }
        if (useTypeFlag && NetworkUtil.getNetworkType(CommonUtil.getContext()) > 1) { return false; }
        return useTypeFlag;
    }

    public String getPendingSettings() {
        // A blank value first triggers MapHiAnalytics.initUUID. The field is read after that call,
        // so the result is still blank unless that call filled it in.
        if (ValidateUtil.isBlank(pendingSettings)) {
            MapHiAnalytics.getInstance().initUUID();
        }
        return pendingSettings;
    }

    public void setPendingSettings(String pendingSettings) {
        this.pendingSettings = pendingSettings;
    }

    public String getOffWorkTime() {
        return commuteSetting.getOffWorkTime();
    }

    public String getWorkTime() {
        return commuteSetting.getWorkTime();
    }

    public int getCommuteWeek() {
        return commuteSetting.getWeek();
    }

    /**
     * Always writes business type 1014 to the plain, unencrypted store.
     */
    public final void saveSettingValue(String value) {
        MapConfigData config = new MapConfigData();
        config.setBusinessType(1014);
        config.setBusinessData(value);
        MapConfigDataTools.getInstance().put(config);
    }

    /**
     * The whole commute object goes to the encrypted store under 1031; a null object writes
     * nothing.
     */
    public final void saveCommuteSetting() {
        MapConfigData config = new MapConfigData();
        config.setBusinessType(1031);
        CommuteSetting commuteSetting = this.commuteSetting;
        if (commuteSetting != null) {
            String data = GsonUtil.toJson(commuteSetting);
            config.setBusinessData(data);
            MapConfigDataTools.getEncryptedInstance().put(config);
        }
    }

    public final void saveMapTypeConfig(String config) {
        MapConfigData mapType = new MapConfigData();
        mapType.setBusinessType(1022);
        mapType.setBusinessData(config);
        MapConfigDataTools.getInstance().put(mapType);
    }

    /**
     * Generic writer for one string under any business type in the plain store; setAutoNavi uses
     * it with 1029.
     */
    public final void saveConfigValue(int businessId, String data) {
        MapConfigData mapConfig = new MapConfigData();
        mapConfig.setBusinessType(businessId);
        mapConfig.setBusinessData(data);
        MapConfigDataTools.getInstance().put(mapConfig);
    }

    /**
     * init support news config
     */
    public void initSupportNewsConfig() {
        // Reset first so a missing config or missing country cannot leave an earlier true in
        // place.
        supportNews = false;
        String configStr = MapRemoteConfig.getInstance().getNewValueAsString("agc_homepage_news_support_countries");
        if (!TextUtils.isEmpty(configStr)) {
            // This is an allow list. Items are trimmed and compared without case, so "CN, fr"
            // matches a service country of "FR" on its second item.
            String[] configs = configStr.split(",");
            String serviceCountry = ServicePermissionManager.INSTANCE.getServiceCountry();
            // With an empty service country the flag stays false and the list is not checked.
            if (TextUtils.isEmpty(serviceCountry)) {
                LogM.logError("SettingUtil", "setSupportNews serviceCountry is null");
                supportNews = false;
                return;
            }
            for (String item : configs) {
                if (serviceCountry.equalsIgnoreCase(item.trim())) {
                    LogM.logWarning("SettingUtil", "setSupportNews: true");
                    supportNews = true;
                    return;
                }
            }
        } else {
            LogM.logError("SettingUtil", "initSupportNewsConfig: config is empty");
        }
    }

    /**
     * init support personal report config
     */
    public void initPersonalReportConfig() {
        // This is a block list, the opposite of the news list: the default is true and a match
        // turns it off. The country is trimmed but the items are not, so in "FR, DE" the item "
        // DE" does not match "DE".
        supportPersonalReport = true;
        String configStr = MapRemoteConfig.getInstance().getNewValueAsString("agc_personal_report_block_list");
        if (TextUtils.isEmpty(configStr)) {
            LogM.logError("SettingUtil", "initSupportPersonalReport: config is empty");
            return;
        }
        // Uses getOtCountry, not getServiceCountry as the news check does.
        String serviceCountry = ServicePermissionManager.INSTANCE.getOtCountry();
        if (TextUtils.isEmpty(serviceCountry)) {
            return;
        }
        for (String item : configStr.split(",")) {
            if (serviceCountry.trim().equalsIgnoreCase(item)) {
                supportPersonalReport = false;
                LogM.logWarning("SettingUtil", "supportPersonalReport: false");
                return;
            }
        }
    }

    /**
     * init support user level config
     */
    public void initUserLevelConfig() {
        // Same block-list rule as initPersonalReportConfig, under its own remote-config key; an
        // empty list or empty country keeps true.
        supportUserLevel = true;
        String configStr = MapRemoteConfig.getInstance().getNewValueAsString("agc_user_level_block_list");
        if (TextUtils.isEmpty(configStr)) {
            LogM.logWarning("SettingUtil", "initSupportUserLevel: config is empty");
            return;
        }
        String serviceCountry = ServicePermissionManager.INSTANCE.getOtCountry();
        if (TextUtils.isEmpty(serviceCountry)) {
            return;
        }
        for (String item : configStr.split(",")) {
            if (serviceCountry.trim().equalsIgnoreCase(item)) {
                supportUserLevel = false;
                LogM.logWarning("SettingUtil", "supportUserLevel: false");
                return;
            }
        }
    }

    /**
     * check whether the user experience plan is enabled,
     * it is off in traceless mode and in restricted account mode
     * @return boolean
     */
    public boolean isUserExpPlanEnabled() {
        // Both checks come before experienceWorld, so either one returns false whatever that field
        // holds.
        if (TracelessModeHelper.getInstance().isEnabled()) {
            LogM.logWarning("SettingUtil", "Currently in traceless mode, close user_exp_plan");
            return false;
        }
        if (AccountFactory.getAccountApi().isChildAccount()) {
            LogM.logWarning("SettingUtil", "Currently in c, close user_exp_plan");
            return false;
        }
        return experienceWorld;
    }

}
