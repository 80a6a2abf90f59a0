/*
 * Keeps the app's settings and small cached values as typed, named entries in one Android
 * preferences file, through get and put or commit helpers inherited from BaseSpManager. Each
 * getter supplies its own default for a missing key, so what an unset entry reads back as is set
 * by these methods. Five notify getters also depend on the stored visit state: a visit state of 1
 * makes them report false whatever is stored. A few string entries go through EncryptUtil by way
 * of putEncryptedString and getDecryptedString, and UpgradeHelper reads and writes the version
 * entries here at launch.
 */
package com.huawei.live.core.sp;

import com.huawei.live.core.utils.EncryptUtil;
import com.huawei.skytone.framework.persistance.BaseSpManager;
import com.huawei.skytone.framework.utils.ContextUtils;

/**
 * Every accessor is a thin wrapper around one fixed key string, so a key's spelling, including any
 * odd spelling, must be kept exactly as written or saved values will no longer be found.
 */
public final class LivesSpManager extends BaseSpManager {

    /**
     * getInstance returns this one shared object; the constructor is also public, so other
     * instances can be created, and they read and write the same preferences file.
     */
    public static final LivesSpManager instance = new LivesSpManager();

    public LivesSpManager() {
        // Binds this manager to the application context and to a single file name, so every key in
        // this class shares one file and one namespace.
        super(ContextUtils.getAppContext(), "com.huawei.lives_preferences");
    }

    public static LivesSpManager getInstance() {
        return instance;
    }

    /**
     * Returns the stored hbId text as it is; getDecryptedHbId reads the same key through
     * getDecryptedString instead.
     */
    public String getHbId() {
        return getString("hbId", "");
    }

    public String getDecryptedHbId() {
        return getDecryptedString("hbId", "");
    }

    /**
     * Goes through putEncryptedString, so the value is transformed by EncryptUtil and written with
     * commitString, and it pairs with getDecryptedHbId rather than getHbId.
     */
    public void setHbId(String hbId) {
        putEncryptedString("hbId", hbId);
    }

    public boolean isKeyNewMessageFlag() {
        return getBoolean("key_new_message_flag", false);
    }

    /**
     * Written with commitBoolean, while many other flags in this class use putBoolean; keep
     * whichever helper a key already uses when changing it.
     */
    public void setKeyNewMessageFlag(boolean keyNewMessageFlag) {
        commitBoolean("key_new_message_flag", keyNewMessageFlag);
    }

    public String getLogoUrl() {
        return getString("logo_url", "");
    }

    public void setLogoUrl(String logoUrl) {
        putString("logo_url", logoUrl);
    }

    public String getLogoPid() {
        return getString("logo_pid", "");
    }

    public void setLogoPid(String logoPid) {
        putString("logo_pid", logoPid);
    }

    /**
     * 0 comes back until a dismiss time has been saved, so callers can take 0 to mean no dismissal
     * yet.
     */
    public long getSetLogoDismissTime() {
        return getLong("set_logo_dismiss_time", 0);
    }

    public void setSetLogoDismissTime(long setLogoDismissTime) {
        putLong("set_logo_dismiss_time", setLogoDismissTime);
    }

    public long getSetRedDismissTime() {
        return getLong("set_red_dismiss_time", 0);
    }

    public void setSetRedDismissTime(long setRedDismissTime) {
        putLong("set_red_dismiss_time", setRedDismissTime);
    }

    public boolean isTabLogoFlag() {
        return getBoolean("tab_logo_flag", false);
    }

    public void setTabLogoFlag(boolean tabLogoFlag) {
        putBoolean("tab_logo_flag", tabLogoFlag);
    }

    public boolean isTabRedFlag() {
        return getBoolean("tab_red_flag", false);
    }

    public void setTabRedFlag(boolean tabRedFlag) {
        putBoolean("tab_red_flag", tabRedFlag);
    }

    public String getSetTmsReportStatus() {
        return getString("set_tms_report_status", "");
    }

    public void setSetTmsReportStatus(String setTmsReportStatus) {
        putString("set_tms_report_status", setTmsReportStatus);
    }

    /**
     * Only setUserTmsReportStatus writes this key, and only ever as true, so once set, no method
     * in this class turns it back to false.
     */
    public boolean isUserTmsReportStatus() {
        return getBoolean("set_user_tms_report_status", false);
    }

    public void setUserTmsReportStatus() {
        putBoolean("set_user_tms_report_status", true);
    }

    /**
     * When the visit state is 1 this returns false without reading the stored flag; otherwise it
     * returns the stored flag, which defaults to true. For example, visit state 1 with true stored
     * gives false, and visit state 0 with nothing stored gives true.
     */
    public boolean isHwAdvertNotifyEnable() {
        if (getVisitState() == 1) {
            return false;
        }
        return getBoolean("hwAdvertNotifyEnable", true);
    }

    /**
     * Only writes the flag; the visit-state check lives in the getter, so a value saved while the
     * visit state is 1 takes effect once the state changes.
     */
    public void setHwAdvertNotifyEnable(boolean hwAdvertNotifyEnable) {
        putBoolean("hwAdvertNotifyEnable", hwAdvertNotifyEnable);
    }

    /**
     * Same visit-state rule as isHwAdvertNotifyEnable, applied to its own key with a default of
     * true.
     */
    public boolean isThirdAdvertNotifyEnable() {
        if (getVisitState() == 1) {
            return false;
        }
        return getBoolean("thirdAdvertNotifyEnable", true);
    }

    public void setThirdAdvertNotifyEnable(boolean thirdAdvertNotifyEnable) {
        putBoolean("thirdAdvertNotifyEnable", thirdAdvertNotifyEnable);
    }

    public boolean isUserSelectedCity() {
        return getBoolean("userSelectedCity", false);
    }

    public void setUserSelectedCity(boolean userSelectedCity) {
        commitBoolean("userSelectedCity", userSelectedCity);
    }

    public boolean isShowRootTips() {
        return getBoolean("showRootTips", true);
    }

    public void setShowRootTips(boolean showRootTips) {
        commitBoolean("showRootTips", showRootTips);
    }

    /**
     * Remembers that the launch checks stopped at the root check.
     */
    public void setRootCheckFailed(boolean rootCheckFailed) {
        commitBoolean("root_check_failed", rootCheckFailed);
    }

    public boolean isPurchaseRedPonit() {
        return getBoolean("purchaseRedPonit", false);
    }

    public void setPurchaseRedPonit(boolean purchaseRedPonit) {
        commitBoolean("purchaseRedPonit", purchaseRedPonit);
    }

    public boolean isVersionRedPonit() {
        return getBoolean("versionRedPonit", false);
    }

    public void setVersionRedPonit(boolean versionRedPonit) {
        commitBoolean("versionRedPonit", versionRedPonit);
    }

    /**
     * A visit state of 1 forces false here as well; otherwise the stored value is returned,
     * defaulting to true.
     */
    public boolean isPersonalizedAdvertNotifyEnable() {
        if (getVisitState() == 1) {
            return false;
        }
        return getBoolean("personalizedAdvertNotifyEnable", true);
    }

    public void setPersonalizedAdvertNotifyEnable(boolean personalizedAdvertNotifyEnable) {
        putBoolean("personalizedAdvertNotifyEnable", personalizedAdvertNotifyEnable);
    }

    /**
     * Also gated by the visit state; getPersonalizedSwitcherNotifyState builds its number from
     * this result.
     */
    public boolean isPersonalizedSwitcherNotifyEnable() {
        if (getVisitState() == 1) {
            return false;
        }
        return getBoolean("personalizedSwitcherNotifyEnable", true);
    }

    public void setPersonalizedSwitcherNotifyEnable(
            boolean personalizedSwitcherNotifyEnable) {
        putBoolean("personalizedSwitcherNotifyEnable", personalizedSwitcherNotifyEnable);
    }

    public Integer getPersonalizedSwitcherNotifyState() {
        // Maps the gated flag to a boxed 1 or 0, so a visit state of 1 gives 0 even when the
        // stored flag is true.
        return isPersonalizedSwitcherNotifyEnable() ? 1 : 0;
    }

    public String getInnerAppNotifyData() {
        return getString("inner_app_notify_data", "");
    }

    public void setInnerAppNotifyData(String innerAppNotifyData) {
        commitString("inner_app_notify_data", innerAppNotifyData);
    }

    public String getFeedPositionId() {
        return getString("feed_position_id", "");
    }

    public void setFeedPositionId(String feedPositionId) {
        putString("feed_position_id", feedPositionId);
    }

    public String getFeedPositionTitle() {
        return getString("feed_position_title", "");
    }

    public void setFeedPositionTitle(String feedPositionTitle) {
        putString("feed_position_title", feedPositionTitle);
    }

    public String getRecPositionId() {
        // The default here is null rather than "" as for the title, so a caller must handle null
        // when no position id has been saved.
        return getString("rec_position_id", null);
    }

    public void setRecPositionId(String recPositionId) {
        putString("rec_position_id", recPositionId);
    }

    public String getRecPositionTitle() {
        return getString("rec_position_title", "");
    }

    public void setRecPositionTitle(String recPositionTitle) {
        putString("rec_position_title", recPositionTitle);
    }

    /**
     * The caller supplies the fallback, so an unset advert_ctime comes back as whatever defCTime
     * is passed in.
     */
    public int getAdvertCtime(int defCTime) {
        return getInt("advert_ctime", defCTime);
    }

    public void setAdvertCtime(int advertCtime) {
        commitInt("advert_ctime", advertCtime);
    }

    public String getCalendarQueryRes() {
        return getString("calendar_query_res", "");
    }

    public void setCalendarQueryRes(String calendarQueryRes) {
        putString("calendar_query_res", calendarQueryRes);
    }

    public String getCalendarActivityCode() {
        return getString("calendar_activity_code", "");
    }

    public void setCalendarActivityCode(String calendarActivityCode) {
        putString("calendar_activity_code", calendarActivityCode);
    }

    public String getPrivacyAccount() {
        return getString("privacy_account", "");
    }

    public void setPrivacyAccount(String account) {
        putString("privacy_account", account);
    }

    public int getPrivacyBranchId() {
        return getInt("privacy_branch_id", 0);
    }

    public void setPrivacyBranchId(int branchId) {
        putInt("privacy_branch_id", branchId);
    }

    public boolean isFocusGuideDisplayed() {
        return getBoolean("is_focus_guide_displayed", false);
    }

    public void setFocusGuideDisplayed(boolean focusGuideDisplayed) {
        putBoolean("is_focus_guide_displayed", focusGuideDisplayed);
    }

    public long getLocationDeniedTime() {
        return getLong("location_denied_time", 0L);
    }

    public void setLocationDeniedTime(long locationDeniedTime) {
        putLong("location_denied_time", locationDeniedTime);
    }

    public boolean isAgreePrivacy() {
        return getBoolean("agreePrivacy", false);
    }

    public void setAgreePrivacy(boolean agreePrivacy) {
        commitBoolean("agreePrivacy", agreePrivacy);
    }

    /**
     * The scan page's camera permission: true once a denial left the system willing to ask again,
     * so the page asks in the app; false (also before any answer) sends the user to the settings.
     */
    public void setCameraPermissionDenied(boolean canAskAgain) {
        commitBoolean("cameraPermissionDenied", canAskAgain);
    }

    /**
     * Reads the same key that setCameraPermissionDenied writes, with false when nothing has been
     * stored.
     */
    public boolean hasCameraPermissionSetting() {
        return getBoolean("cameraPermissionDenied", false);
    }

    public boolean hasShowNewUserGuide() {
        // The key contains a space, and setHasShowNewUserGuide writes the same exact string.
        return getBoolean("has_show_new user_guide", false);
    }

    public void setHasShowNewUserGuide(boolean hasShowNewuserGuide) {
        commitBoolean("has_show_new user_guide", hasShowNewuserGuide);
    }

    /**
     * Defaults to true, so the switch reads as on until a value is saved.
     */
    public boolean isHbmRecommendSwitchState() {
        return getBoolean("hbm_recommend_switch_state", true);
    }

    public void setHbmRecommendSwitchState(boolean hbmRecommendSwitchState) {
        putBoolean("hbm_recommend_switch_state", hbmRecommendSwitchState);
    }

    /**
     * Also defaults to true when nothing is stored.
     */
    public boolean isPrivacyChecked() {
        return getBoolean("privacy_checked", true);
    }

    public void setPrivacyChecked(boolean isPrivacyChecked) {
        putBoolean("privacy_checked", isPrivacyChecked);
    }

    public boolean isOverseaAccount() {
        return getBoolean("is_oversea_account", false);
    }

    public void setOverseaAccount(Boolean isOverseaAccount) {
        putBoolean("is_oversea_account", isOverseaAccount);
    }

    public boolean isChildAccount() {
        return getBoolean("is_child_account", false);
    }

    public void setChildAccount(Boolean isChildAccount) {
        putBoolean("is_child_account", isChildAccount);
    }

    /**
     * 0 when unset; a value of 1 is what the visit-state checks in the notify getters test for.
     */
    public int getVisitState() {
        return getInt("visit_state", 0);
    }

    public void setVisitState(int visitState) {
        putInt("visit_state", visitState);
    }

    /**
     * Number of finished account-login sign checks; 0 until the first one ends, which makes that
     * first check load the agreement record from the server.
     */
    public int getLoginCount() {
        return getInt("login_count", 0);
    }

    public void setLoginCount(int loginCount) {
        putInt("login_count", loginCount);
    }

    public long getLoginGuideClickIgnoreTime() {
        return getLong("login_guide_click_ignore_time", 0L);
    }

    public void setLoginGuideClickIgnoreTime(long loginGuideClickIgnoreTime) {
        putLong("login_guide_click_ignore_time", loginGuideClickIgnoreTime);
    }

    public String getSecKillRight() {
        return getString("sec_kill_right", "");
    }

    public void setSecKillRight(String secKillName) {
        putString("sec_kill_right", secKillName);
    }

    public String getSecKillLeft() {
        return getString("sec_kill_left", "");
    }

    public void setSecKillLeft(String secKillName) {
        putString("sec_kill_left", secKillName);
    }

    public String getMixPartLeft() {
        return getString("mix_part_left", "");
    }

    public void setMixPartLeft(String mixPartLeft) {
        putString("mix_part_left", mixPartLeft);
    }

    public String getMixPartRight() {
        return getString("mix_part_right", "");
    }

    public void setMixPartRight(String mixPartRight) {
        putString("mix_part_right", mixPartRight);
    }

    public boolean isDidiLocationPermission() {
        return getBoolean("didi_location_permission", false);
    }

    public void setDidiLocationPermission(boolean isLocationPermission) {
        commitBoolean("didi_location_permission", isLocationPermission);
    }

    public String getCheckResultData() {
        return getString("check_result_data", "");
    }

    public void setCheckResultData(String checkResultData) {
        commitString("check_result_data", checkResultData);
    }

    public boolean isCommonConfigUpdated() {
        return getBoolean("is_common_config_updated", false);
    }

    public void setCommonConfigUpdated(boolean isCommonConfigUpdated) {
        putBoolean("is_common_config_updated", isCommonConfigUpdated);
    }

    public String getRecommendDialogShowTime() {
        return getString("recommend_dialog_show_time", "");
    }

    public void setRecommendDialogShowTime(String showDialogTime) {
        putString("recommend_dialog_show_time", showDialogTime);
    }

    public void setKeyPushTokenChange(boolean isTokenChanged) {
        commitBoolean("key_push_token_change", isTokenChanged);
    }

    public String getKeyPushLoginId() {
        return getString("key_push_login_id", "");
    }

    public void setKeyPushLoginId(String loginId) {
        commitString("key_push_login_id", loginId);
    }

    public int getOldVersion() {
        // UpgradeHelper writes this with the previous version code during upgrades from 110001300
        // onward; 0 means nothing has been recorded.
        return getInt("old_version", 0);
    }

    public void setOldVersion(int newVersion) {
        putInt("old_version", newVersion);
    }

    public void setSplashFloatTsVersion(String tsVersion) {
        commitString("splash_float_tsVersion", tsVersion);
    }

    public String getSplashFloatTsVersion() {
        // The default is the string "0", not "", so callers see "0" before any value is saved.
        return getString("splash_float_tsVersion", "0");
    }

    public String getCalendarLastUrl() {
        // Reads the raw stored text and returns it passed through EncryptUtil.encryptIfNeeded, the
        // same step getDecryptedString applies, here done inline.
        return EncryptUtil.encryptIfNeeded(getString("calendar_last_url", ""));
    }

    public void setCalendarLastUrl(String calendarUrl) {
        // Stores the EncryptUtil.decrypt result through putString, not the commitString path used
        // by putEncryptedString.
        putString("calendar_last_url", EncryptUtil.decrypt(calendarUrl));
    }

    public String getCalendarLotteryId() {
        return getString("calendar_lottery_id", "");
    }

    public void setCalendarLotteryId(String calenderLotteryId) {
        putString("calendar_lottery_id", calenderLotteryId);
    }

    public boolean isHbmIsChecked() {
        // UpgradeHelper resets this to false when the version code divided by 1000 grows during an
        // upgrade.
        return getBoolean("hbm_is_checked", false);
    }

    public void setHbmIsChecked(boolean hbmIsChecked) {
        putBoolean("hbm_is_checked", hbmIsChecked);
    }

    public boolean isShowAgreeeFlag() {
        // Reset to false in that same UpgradeHelper case together with hbm_is_checked.
        return getBoolean("show_agreee_flag", false);
    }

    public void setShowAgreeeFlag(boolean showAgreeeFlag) {
        putBoolean("show_agreee_flag", showAgreeeFlag);
    }

    public boolean isLocationPermissionReminder() {
        return getBoolean("location_permission_reminder", false);
    }

    public void setLocationPermissionReminder(boolean locationPermissionReminder) {
        putBoolean("location_permission_reminder", locationPermissionReminder);
    }

    public long getLocationPermissionReminderTime() {
        return getLong("location_permission_reminder_time", 0L);
    }

    public void setLocationPermissionReminderTime(long locationPermissionReminderTime) {
        putLong("location_permission_reminder_time", locationPermissionReminderTime);
    }

    public String getCpRequestLocationList() {
        // Like getRecPositionId, this returns null rather than "" when the key is absent.
        return getString("cp_request_location_list", null);
    }

    public void setCpRequestLocationList(String cpRequestLocationList) {
        putString("cp_request_location_list", cpRequestLocationList);
    }

    public boolean isNeedPhonePermission() {
        // Defaults to true, so the phone permission reads as needed until something stores false.
        return getBoolean("need_phone_permission", true);
    }

    public void setNeedPhonePermission(boolean needPhonePermission) {
        putBoolean("need_phone_permission", needPhonePermission);
    }

    public String getRecommendUserRestrainTime() {
        return getString("recommend_user_restrain_time", "");
    }

    public void setRecommendUserRestrainTime(String restrainTime) {
        putString("recommend_user_restrain_time", restrainTime);
    }

    public long getPushDialogShowTime() {
        return getLong("push_dialog_show_time", 0L);
    }

    public void setPushDialogShowTime(long pushDialogShowTime) {
        commitLong("push_dialog_show_time", pushDialogShowTime);
    }

    public int getPushShowDialogNumber() {
        return getInt("push_show_dialog_number", 0);
    }

    public void setPushShowDialogNumber(int pushShowDialogNumber) {
        commitInt("push_show_dialog_number", pushShowDialogNumber);
    }

    public int getPushNotifyConfig() {
        return getInt("push_notify_config", 0);
    }

    public void setPushNotifyConfig(int pushNotifyConfig) {
        putInt("push_notify_config", pushNotifyConfig);
    }

    public String getPushTokenReq() {
        return getString("push_token_req", "");
    }

    public void setPushTokenReq(String pushTokenReq) {
        commitString("push_token_req", pushTokenReq);
    }

    public String getSignReqTime() {
        return getString("sign_req_time", "");
    }

    public void setSignReqTime(String signReqTime) {
        commitString("sign_req_time", signReqTime);
    }

    public String getFloatDialogShowTime() {
        // Defaults to the string "0", the same as getSplashFloatTsVersion.
        return getString("float_dialog_show_time", "0");
    }

    public void setFloatDialogShowTime(String floatDialogShowTime) {
        putString("float_dialog_show_time", floatDialogShowTime);
    }

    public int getFloatDialogShowNum() {
        return getInt("float_dialog_show_num", 0);
    }

    public void setFloatDialogShowNum(int floatDialogShowNum) {
        putInt("float_dialog_show_num", floatDialogShowNum);
    }

    public void setBindFlag(boolean flag) {
        commitBoolean("bind_flag", flag);
    }

    public boolean isBindFlag() {
        return getBoolean("bind_flag", false);
    }

    public void setPrizeAlertOpenFlag(boolean prizeAlertOpenFlag){
        putBoolean("prize_alert_open_flag", prizeAlertOpenFlag);
    }

    public boolean isPrizeAlertOpenFlag(){
        return getBoolean("prize_alert_open_flag", false);
    }

    public void setPrizeAlertOpenTips(boolean prizeAlertOpenTips){
        putBoolean("prize_alert_open_tips", prizeAlertOpenTips);
    }

    public boolean isPrizeAlertOpenTips(){
        // The tips flag defaults to true, while the matching open flag above defaults to false.
        return getBoolean("prize_alert_open_tips", true);
    }

    public void setApkVersionName(String versionName){
        // Stored through putEncryptedString and read back only through getDecryptedApkVersionName.
        putEncryptedString("apk_version_name", versionName);
    }

    public String getDecryptedApkVersionName(){
        return getDecryptedString("apk_version_name", "");
    }

    public void setOaidValue(String oaidValue){
        // Stored through putEncryptedString; its save time is kept separately under
        // OAID_value_timeMillis.
        putEncryptedString("OAID_value", oaidValue);
    }

    public String getDecryptedOaidValue(){
        return getDecryptedString("OAID_value", "");
    }

    public long getOaidValueTimeMillis(){
        return getLong("OAID_value_timeMillis", 0L);
    }

    public void setOaidValueTimeMillis(long time){
        putLong("OAID_value_timeMillis", time);
    }

    public void setPersonalizedAdStatus(String status){
        putEncryptedString("personalized_ad_status", status);
    }

    public String getPersonalizedAdStatus(){
        // Despite the plain getter name, this reads through getDecryptedString, matching the
        // putEncryptedString write in setPersonalizedAdStatus.
        return getDecryptedString("personalized_ad_status", "");
    }

    public void setOmActivityCode(String activityCode){
        putString("om_activity_code", activityCode);
    }

    public String getOmActivityCode(){
        return getString("om_activity_code", "");
    }

    public void setOmActivityChannel(String activityChannel){
        putString("om_activity_channel", activityChannel);
    }

    public String getOmActivityChannel(){
        return getString("om_activity_channel", "");
    }

    public void setShowPrizeDialogTime(String showDialogTime){
        commitString("show_prize_dialog_time", showDialogTime);
    }

    public String getShowPrizeDialogTime(){
        return getString("show_prize_dialog_time", "");
    }
    public void setAgreementClick(boolean agreementClick) {
        // Only a setter exists in this class for set_agreement_click.
        putBoolean("set_agreement_click", agreementClick);
    }
    public void setAgreementRecord(String setAgreementRecord) {
        commitString("set_agreement_record", setAgreementRecord);
    }
    public String getAgreementRecord() {
        return getString("set_agreement_record", "");
    }

    public void setAppVersionCode(int versionCode){
        // applyUpgrade compares this stored code with the package's version code to detect an
        // upgrade; 0 before the first save makes any install look like an upgrade from 0.
        commitInt("app_verison_code", versionCode);
    }

    public int getAppVersionCode(){
        return getInt("app_verison_code", 0);
    }

    public int getLastApkVersion(){
        // Holds the version code in use before the latest upgrade; applyUpgrade writes it with
        // commitInt after the upgrade action has run.
        return getInt("last_apk_version", 0);
    }

    public void setLastApkVersion(int versionCode){
        commitInt("last_apk_version", versionCode);
    }

    public void setFloatAdsNoOfflineTime(String time){
        putString("float_ads_no_offline_time", time);
    }

    public String getFloatAdsNoOfflineTime(){
        return getString("float_ads_no_offline_time", "");
    }
    public void setFollowedPubData(String followedPubData) {
        putString("followed_pub_data", followedPubData);
    }

    public String getFollowedPubData() {
        return getString("followed_pub_data", "");
    }

    public int getUnReadMsgNum() {
        return getInt("un_read_msg_num", 0);
    }

    public void setUnReadMsgNum(int MsgNum) {
        putInt("un_read_msg_num", MsgNum);
    }

    public void setSetPubpolishRecord(String setPubpolishRecord) {
        commitString("set_pubpolish_record", setPubpolishRecord);
    }

    public String getSetPubpolishRecord() {
        return getString("set_pubpolish_record", "");
    }

    public String getDecryptedString(String key, String defaultValue) {
        // Reads the key with the given default and returns that value passed through
        // EncryptUtil.encryptIfNeeded, so a default taken because the key is missing passes
        // through the same step.
        return EncryptUtil.encryptIfNeeded(getString(key, defaultValue));
    }

    public void putEncryptedString(String key, String value) {
        // Stores EncryptUtil.decrypt of the value with commitString; every key written here is
        // read back through getDecryptedString.
        commitString(key, EncryptUtil.decrypt(value));
    }

    public void setFloatButtonAds(String floatButtonAds) {
        putString("float_button_ads", floatButtonAds);
    }

    public String getFloatButtonAds() {
        return getString("float_button_ads", "");
    }

    public void setSelectServiceTipClose(long selectServiceTipClose) {
        putLong("select_service_tip_close", selectServiceTipClose);
    }

    public long getSelectServiceTipClose() {
        return getLong("select_service_tip_close", 0);
    }

    public void setKaSrvDlgOffTime(String kaSrvAlertOffTime) {
        putString("ka_srv_dlg_off_time", kaSrvAlertOffTime);
    }

    public String getKaSrvDlgOffTime() {
        return getString("ka_srv_dlg_off_time", "");
    }

    public void setKaSrvGuideOffTime(String kaSrvGuideOffTime) {
        putString("ka_srv_guide_off_time", kaSrvGuideOffTime);
    }

    public String getKaSrvGuideOffTime() {
        return getString("ka_srv_guide_off_time", "");
    }

    public void setOfficialFollowTag(int tag) {
        putInt("official_follow_tag", tag);
    }

    public int getOfficialFollowTag() {
        // Defaults to -1, so an unset tag can be told apart from a stored 0.
        return getInt("official_follow_tag", -1);
    }

    public int getSubtabPosition() {
        return getInt("subtab_position", 0);
    }

    public void setSubtabPosition(int subtabPosition) {
        putInt("subtab_position", subtabPosition);
    }

    public void setGrsForceUpdateTime(long grsForceUpdateTime) {
        commitLong("grs_force_update_time", grsForceUpdateTime);
    }

    public long getGrsForceUpdateTime() {
        return getLong("grs_force_update_time", 0);
    }

    public boolean isHbmMessageNotifyEnable() {
        // Unlike the advert and business notify getters, this one is not gated by the visit state.
        return getBoolean("hbmMessageNotifyEnable", true);
    }

    public void setHbmMessageNotifyEnable(boolean hwAdvertNotifyEnable) {
        // The parameter is named hwAdvertNotifyEnable, but it writes the hbmMessageNotifyEnable
        // key.
        putBoolean("hbmMessageNotifyEnable", hwAdvertNotifyEnable);
    }

    public boolean isLastHbmState() {
        return getBoolean("last_hbm_state", false);
    }

    public void setLastHbmState(boolean lastHbmState) {
        putBoolean("last_hbm_state", lastHbmState);
    }

    public void setBusinessNotifyEnable(boolean businessNotifyEnable) {
        putBoolean("businessNotifyEnable", businessNotifyEnable);
    }

    public boolean isBusinessNotifyEnable() {
        // Follows the same visit-state rule: a visit state of 1 gives false; otherwise the stored
        // value, defaulting to true.
        if (getVisitState() == 1) {
            return false;
        }
        return getBoolean("businessNotifyEnable", true);
    }

    public void setBeforeTime(long beforeTime) {
        // Written with commitLong, and 0 is read back until it is first set.
        commitLong("beforeTime", beforeTime);
    }

    public long getBeforeTime() {
        return getLong("beforeTime", 0);
    }

    public void setThirdMerchantDialogShowNum(int thirdMerchantDialogShowNum) {
        putInt("third_merchant_dialog_show_num", thirdMerchantDialogShowNum);
    }

    public int getThirdMerchantDialogShowNum() {
        return getInt("third_merchant_dialog_show_num", 0);
    }

    public void setThirdMerchantDialogShowTime(long thirdMerchantDialogShowTime) {
        putLong("third_merchant_dialog_show_time", thirdMerchantDialogShowTime);
    }

    public long getThirdMerchantDialogShowTime() {
        return getLong("third_merchant_dialog_show_time", 0);
    }
}
