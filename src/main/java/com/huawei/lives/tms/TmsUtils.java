/*
 * Tracks, per account, whether the agreement was accepted and whether that acceptance was
 * reported. Each record is a JSON array string kept in LivesSpManager, with entries holding
 * "agreestatus" and "account". Readers scan the array for the current user id from
 * UserInfoManager, and an empty account stands for a guest. Writers update the first matching
 * entry in place, or else append a new entry. isAgreementReportNeeded combines both records with
 * the login state to decide whether a report is still due.
 */
package com.huawei.lives.tms;

import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * TMS协议同意及上报记录工具类
 *
 */
public class TmsUtils {
    private static final String TAG = "TmsUtils";

    private static final String AGREEMENT_FLAG_KEY   = "agreestatus";
    private static final String ACCOUNT_ID_KEY       = "account";

    /**
     * 是否需要上报协议同意
     * @return true:需要上报，false:不需要上报
     */
    public static boolean isAgreementReportNeeded() {
        boolean hasAgreedAgreement = hasAgreementRecord();
        boolean tmsReported = getTmsReportStatus();
        boolean isLogin = HmsManager.isAppLogin() || HmsManager.isHwLoggedIn();
        Logger.debugObject( TAG, "hasAgreementRecord: " + hasAgreedAgreement
            + " tmsReportStatus: " + !tmsReported + " isAppLogin: " + isLogin);

        // Example: a logged-in user with no stored agreement array gets hasAgreementRecord true,
        // and with no report array gets getTmsReportStatus false, so the result is true.
        return hasAgreedAgreement && !tmsReported && isLogin;
    }

    /**
     * 判断是否存在协议同意记录
     * @return 无记录时为 true，否则为匹配记录的同意状态
     */
    public static boolean hasAgreementRecord() {
        String agreementRecord = LivesSpManager.getInstance().getAgreementRecord();
        // An empty record returns true, so a fresh install with no record counts as agreed.
        if (StringUtils.isEmpty(agreementRecord)) {
            Logger.debugObject(TAG, "hasAgreementRecord, record is empty.");
            return true;
        }
        // 先通过本地cache的信息判断已经记录的同一个账号是否已经同意过主站协议
        String accountId = UserInfoManager.getUserId();
        try {
            JSONArray recordArray = new JSONArray(agreementRecord);
            // Entries are checked in order and the first match wins: either an entry with the
            // current account id, or, when not logged in, any entry with an empty account. When
            // not logged in, a guest entry that comes before the user's own entry is the one
            // returned.
            for (int i = 0; i < recordArray.length(); i++) {
                JSONObject data = recordArray.getJSONObject(i);
                String aId = data.optString(ACCOUNT_ID_KEY);
                boolean agreeFlag = data.optBoolean(AGREEMENT_FLAG_KEY, false);
                if (StringUtils.isNotEmpty(accountId) && accountId.equals(aId)) {
                    Logger.info(TAG, "same account has agree.");
                    return agreeFlag;
                }
                if (StringUtils.isEmpty(aId) && !HmsManager.isHwLoggedIn()) {
                    Logger.info(TAG, "guest has agree.");
                    return agreeFlag;
                }
            }
        } catch (JSONException ex) {
            Logger.error(TAG, "hasAgreementRecord, JSONException.");
        }
        // No matching entry and JSON that fails to parse both give false.
        return false;
    }

    /**
     * 当前账号是否与上次使用的账号不同
     *
     * @return true 表示账号已变化
     */
    public static boolean isAccountChanged() {
        String curAccountId = UserInfoManager.getUserId();
        String lastUsedAccountId = LivesSpManager.getInstance().getPrivacyAccount();
        // getUserId must return a non-null value here, because equals is called on it directly.
        return !curAccountId.equals(lastUsedAccountId);
    }

    /**
     * 设置协议状态
     */
    public static void setAgreementFlag() {
        String accountId = UserInfoManager.getUserId();

        String agreementArray = LivesSpManager.getInstance().getAgreementRecord();

        JSONArray agreementJSONArray = null;
        try {
            // Matching rule: an empty stored account matches an empty current id; otherwise the
            // ids must be equal. The first match is set to true, the whole array is saved, and the
            // method returns.
            if (StringUtils.isNotEmpty(agreementArray)) {
                agreementJSONArray = new JSONArray(agreementArray);
                for (int i = 0; i < agreementJSONArray.length(); i++) {
                    JSONObject data = agreementJSONArray.getJSONObject(i);
                    String account = data.optString(ACCOUNT_ID_KEY);
                    if (StringUtils.isEmpty(account) && StringUtils.isEmpty(accountId)) {
                        data.put(AGREEMENT_FLAG_KEY, true);
                        LivesSpManager.getInstance().setAgreementRecord(agreementJSONArray.toString());
                        return;
                    } else if (StringUtils.isNotEmpty(accountId) && accountId.equals(account)) {
                        data.put(AGREEMENT_FLAG_KEY, true);
                        LivesSpManager.getInstance().setAgreementRecord(agreementJSONArray.toString());
                        return;
                    }
                }
            }
        } catch (JSONException ex) {
            Logger.error(TAG, "setAgreementFlag, JSONException...");
        }

        // Reached when nothing is stored, when no entry matched, or when parsing failed. A failed
        // parse leaves the array null, so the stored string is replaced by a new one-entry array.
        if (agreementJSONArray == null) {
            agreementJSONArray = new JSONArray();
        }

        JSONObject data = new JSONObject();
        try {
            data.put(AGREEMENT_FLAG_KEY, true);
            // A null or empty id is stored as "", which hasAgreementRecord later reads as a guest
            // entry.
            data.put(ACCOUNT_ID_KEY, StringUtils.isEmpty(accountId) ? "" : accountId);
        } catch (JSONException ex) {
            Logger.error(TAG, "setAgreementFlag, JSONException.");
        }

        agreementJSONArray.put(data);
        LivesSpManager.getInstance().setAgreementRecord(agreementJSONArray.toString());
    }

    /**
     * 是否上报过，上报过不继续上报
     * @return true 上报过
     */
    public static boolean getTmsReportStatus() {
        String agreementArray = LivesSpManager.getInstance().getSetTmsReportStatus();
        if (StringUtils.isEmpty(agreementArray)) {
            Logger.debugObject(TAG, "getTmsReportStatus, record is empty.");
            return false;
        }
        // 先通过本地cache的信息判断已经记录的同一个账号是否已经同意过主站协议
        if (!HmsManager.isHwLoggedIn()) {
            Logger.info(TAG, "guest has agree.");
            return false;
        }
        String accountId = UserInfoManager.getUserId();
        try {
            JSONArray agreementJSONArray = new JSONArray(agreementArray);
            for (int i = 0; i < agreementJSONArray.length(); i++) {
                JSONObject data = agreementJSONArray.getJSONObject(i);
                String aId = data.optString(ACCOUNT_ID_KEY);
                boolean agreeFlag = data.optBoolean(AGREEMENT_FLAG_KEY, false);
                // Unlike hasAgreementRecord, this loop never matches guest entries, so an entry
                // with an empty account is skipped.
                if (StringUtils.isNotEmpty(accountId) && accountId.equals(aId)) {
                    Logger.info(TAG, "same account has agree.");
                    return agreeFlag;
                }
            }
        } catch (JSONException ex) {
            Logger.error(TAG, "getTmsReportStatus, JSONException.");
        }
        return false;
    }

    /**
     * 设置上报状态
     * @param reportFlag 上报标识
     */
    public static void setTmsReportStatus(boolean reportFlag) {
        String accountId = UserInfoManager.getUserId();
        String agreementArray = LivesSpManager.getInstance().getSetTmsReportStatus();
        Logger.info(TAG, "reportFlag: " + reportFlag);
        // A true flag is also recorded through LivesSpManager.setUserTmsReportStatus before the
        // per-account array is updated; a false flag only changes the array.
        if (reportFlag) {
            LivesSpManager.getInstance().setUserTmsReportStatus();
        }
        JSONArray agreementJSONArray = null;
        try {
            // Uses the same match-then-append scheme as setAgreementFlag, but stores reportFlag,
            // so an existing entry can be set back to false.
            if (StringUtils.isNotEmpty(agreementArray)) {
                agreementJSONArray = new JSONArray(agreementArray);
                for (int i = 0; i < agreementJSONArray.length(); i++) {
                    JSONObject data = agreementJSONArray.getJSONObject(i);
                    String account = data.optString(ACCOUNT_ID_KEY);
                    if (StringUtils.isEmpty(account) && StringUtils.isEmpty(accountId)) {
                        data.put(AGREEMENT_FLAG_KEY, reportFlag);
                        LivesSpManager.getInstance().setSetTmsReportStatus(agreementJSONArray.toString());
                        return;
                    } else if (StringUtils.isNotEmpty(accountId) && accountId.equals(account)) {
                        data.put(AGREEMENT_FLAG_KEY, reportFlag);
                        LivesSpManager.getInstance().setSetTmsReportStatus(agreementJSONArray.toString());
                        return;
                    }
                }
            }
        } catch (JSONException ex) {
            Logger.error(TAG, "setTmsReportStatus, JSONException...");
        }

        if (agreementJSONArray == null) {
            agreementJSONArray = new JSONArray();
        }

        JSONObject data = new JSONObject();
        try {
            data.put(AGREEMENT_FLAG_KEY, reportFlag);
            data.put(ACCOUNT_ID_KEY, StringUtils.isEmpty(accountId) ? "" : accountId);
        } catch (JSONException ex) {
            Logger.error(TAG, "setTmsReportStatus, JSONException.");
        }

        agreementJSONArray.put(data);
        LivesSpManager.getInstance().setSetTmsReportStatus(agreementJSONArray.toString());
    }
}
