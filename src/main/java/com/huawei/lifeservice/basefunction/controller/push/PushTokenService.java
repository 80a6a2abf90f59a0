/*
 * Decides when the device's push token must be sent to the server, using two persisted JSON
 * records: a check record with an isNeedRep flag and check time, and a token record with the last
 * stored token and its report time. reportPushToken moves the work to a background executor. There
 * it may first register a hashed user profile with HMS and update the bind flag, and then
 * handlePushToken reads both records to choose whether to upload. A bind flag cleared after being
 * set, or set after a successful addProfile, writes isNeedRep=1, so the following handlePushToken
 * takes the upload branch. afterHwLoginSuccess stores the token locally and asks the push manager
 * for a fresh token once account and session key both exist.
 */
package com.huawei.lifeservice.basefunction.controller.push;

import android.text.TextUtils;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.push.HmsProfile;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.utils.EncryptUtil;
import com.huawei.lives.visit.VisitManager;
import com.huawei.secure.android.common.encrypt.hash.SHA;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.system.ApInterface;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DateUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

/**
 * PushTokenService
 *
 */
public class PushTokenService {
    /**
     * Eagerly created shared instance; getInstance returns this same object.
     */
    public static final PushTokenService INSTANCE = new PushTokenService();
    private static final String TAG = "PushTokenService";

    public static PushTokenService getInstance() {
        return INSTANCE;
    }

    /**
     * onLoginSuccessSilent
     *
     * @param token String
     */
    public void onLoginSuccessSilent(String token) {
        afterHwLoginSuccess(token, false);
    }

    /**
     * onLoginSuccess
     *
     * @param token String
     */
    public void onLoginSuccess(String token) {
        afterHwLoginSuccess(token, true);
    }

    /**
     * refreshPushSession
     */
    public void refreshPushSession() {
        HuaWeiPushManager.refreshPushToken();
    }

    /**
     * isLogin true (from onLoginSuccess) also writes isNeedRep=1, so the next handlePushToken
     * uploads; the silent variant leaves the check record untouched. The token refresh runs only
     * when both account and session key are non-empty.
     */
    public final void afterHwLoginSuccess(String pushToken, boolean isLogin) {
        HuaWeiPushManager.saveLocalPushToken(pushToken);
        if (isLogin) {
            saveCheckData(true);
        }

        String sessionKey = UserInfoManager.getSessionKey();

        if (!TextUtils.isEmpty(UserInfoManager.getAccount()) && !TextUtils.isEmpty(sessionKey)) {
            refreshPushSession();
        } else {
            Logger.info(TAG, "afterHwLoginSuccess(), sessionKey or account is null");
        }
    }

    /**
     * reportPushToken
     *
     * @param pushToken String
     */
    public void reportPushToken(String pushToken) {
        if (TextUtils.isEmpty(pushToken)) {
            Logger.info(TAG, " push token is null!");
            return;
        }

        // The empty-token check runs on the caller's thread; profile registration, preference
        // reads and the upload decision run on the global executor.
        GlobalExecutor.getInstance().submit(() -> requestPushToken(pushToken));
    }

    private void requestPushToken(String pushToken) {
        String userId = UserInfoManager.getUserId();
        // Below API level 19 the HMS profile step is skipped: the bind flag is cleared, and if it
        // was set before, isNeedRep=1 is written first so handlePushToken takes the upload branch.
        if (ApInterface.getInstance().getApiLevel() < 19) {
            Logger.info(TAG, " emui version lower than 9.1!");
            if (LivesSpManager.getInstance().isBindFlag()) {
                saveCheckData(true);
            }
            LivesSpManager.getInstance().setBindFlag(false);
            handlePushToken(pushToken);
        } else {
            Logger.info(TAG, " emui version up 9.1!");
            BaseActivity activity =
                    ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
            HmsProfile hmsProfileInstance;
            // The top activity is used when it is a BaseActivity; otherwise the application
            // context is given to HmsProfile.
            if (Optional.of(activity).isPresent()) {
                hmsProfileInstance = HmsProfile.getInstance(activity);
            } else {
                hmsProfileInstance = HmsProfile.getInstance(ContextUtils.getAppContext());
            }

            // An unsupported profile is handled exactly like the low API level branch above.
            if (!hmsProfileInstance.isSupportProfile()) {
                Logger.info(TAG, " Hms is not support profile!");
                if (LivesSpManager.getInstance().isBindFlag()) {
                    saveCheckData(true);
                }
                LivesSpManager.getInstance().setBindFlag(false);
                handlePushToken(pushToken);
                return;
            }

            // Registers the SHA-256 of the user id as a profile of type 1; the result arrives
            // asynchronously in onAddProfileComplete, which continues to handlePushToken.
            Task<Void> addTask = hmsProfileInstance.addProfile(1, SHA.sha256Encrypt(userId));
            addTask.addOnCompleteListener(task -> onAddProfileComplete(pushToken, task));
        }
    }

    /**
     * On success, isNeedRep=1 is written only when the bind flag was not set before, and the flag
     * is then set. On failure the flag is cleared without touching the check record. Both outcomes
     * go on to handlePushToken.
     */
    private void onAddProfileComplete(String pushToken, Task task) {
        if (task.isSuccessful()) {
            Logger.info(TAG, " HmsProfile addProfile success!");
            if (!LivesSpManager.getInstance().isBindFlag()) {
                saveCheckData(true);
            }
            LivesSpManager.getInstance().setBindFlag(true);
        } else {
            LivesSpManager.getInstance().setBindFlag(false);
            Logger.info(TAG, " HmsProfile addProfile fail!");
        }
        handlePushToken(pushToken);
    }

    /**
     * A stored isNeedRep of 1 uploads straight away without rewriting the check record. Otherwise
     * an overdue report or a different token writes isNeedRep=1 and uploads, and if neither holds,
     * isNeedRep=0 is written with a fresh check time. Example: flag 0, last report 3 minutes ago,
     * interval 2, so it is due: the flag becomes 1 and the token is uploaded.
     */
    public final void handlePushToken(String pushToken) {
        if (isNeedReqPushToken()) {
            Logger.info(TAG, "is need req push token : ");
            uploadPushToken(pushToken);
        } else {
            if (isPushTokenReportDue() || isPushTokenChanged(pushToken)) {
                Logger.info(TAG, "abovePeriodOffset or token change ");
                saveCheckData(true);
                uploadPushToken(pushToken);
            } else {
                saveCheckData(false);
            }
        }
    }

    /**
     * isNeedReqPushToken
     *
     * @return boolean
     */
    public boolean isNeedReqPushToken() {
        boolean result = false;
        String checkResult = LivesSpManager.getInstance().getCheckResultData();
        // No check record gives false, while a record that cannot be parsed gives true, so a
        // broken record leads to an upload. Only isNeedRep equal to 1 counts; a missing key reads
        // as -1 and gives false.
        if (StringUtils.isEmpty(checkResult)) {
            Logger.info(TAG, " is empty");
            return false;
        }

        int isNeedRep = -1;
        try {
            JSONObject checkJson = new JSONObject(checkResult);
            isNeedRep = checkJson.optInt("isNeedRep", -1);
            result = isNeedRep == 1;
        } catch (JSONException e) {
            Logger.error(TAG, "isNeedReq catch ex ");
            return true;
        }

        return result;
    }

    /**
     * isPushTokenReportDue
     *
     * @return boolean
     */
    public boolean isPushTokenReportDue() {
        long lastReportTS = DateUtils.currentTimeMillis();
        String pushTokenReq = LivesSpManager.getInstance().getPushTokenReq();
        // No token record means not due; handlePushToken then relies on isPushTokenChanged, which
        // treats that same case as changed.
        if (TextUtils.isEmpty(pushTokenReq)) {
            return false;
        }

        try {
            JSONObject pushTokenReqJson = new JSONObject(pushTokenReq);
            // A missing timestamp defaults to -1, so a record without a report time counts as due.
            lastReportTS = pushTokenReqJson.optLong(SaveKey.PUSHTOKENREPORT_TIME, -1);
            if (lastReportTS <= 0) { // 上报过期
                return true;
            }
        } catch (JSONException e) {
            Logger.error(TAG, "abovePeriodOffset catch ex");
        }

        // If parsing failed, lastReportTS is still the current time, giving 0 minutes. Whole minutes
        // are compared as-is with the configured value: 3 minutes against 2 is due, while 2 against
        // 2 is not.
        long dBetween = TimeUnit.MILLISECONDS.toMinutes(DateUtils.currentTimeMillis() - lastReportTS);
        int reportInterval = ActiveConfigCache.getInstance().getMsgInvalidMinutes();
        Logger.debugObject(TAG, "dBetween: " + dBetween + "reportInterval: " + reportInterval);

        return dBetween > reportInterval;
    }

    /**
     * isPushTokenChanged
     *
     * @param lastPushToken String
     * @return boolean
     */
    public boolean isPushTokenChanged(String lastPushToken) {
        boolean tokenIsDiff = false;
        String pushTokenReq = LivesSpManager.getInstance().getPushTokenReq();
        // A missing record or an empty stored token counts as changed, while a parse failure
        // leaves tokenIsDiff false and counts as unchanged. The stored value goes through
        // encryptIfNeeded before the null-safe comparison with the given token.
        if (StringUtils.isEmpty(pushTokenReq)) {
            return true;
        }

        try {
            JSONObject pushTokenJson = new JSONObject(pushTokenReq);
            String oldPushToken = pushTokenJson.optString(SaveKey.PUSHTOKEN, "");
            if (StringUtils.isEmpty(oldPushToken)) {
                return true;
            }
            tokenIsDiff = !StringUtils.equalsSafe(lastPushToken,
                    EncryptUtil.encryptIfNeeded(oldPushToken));
        } catch (JSONException e) {
            Logger.error(TAG, "pushTokenChanged catch ex");
        }

        return tokenIsDiff;
    }

    /**
     * saveCheckData
     *
     * @param isNeedRep boolean
     */
    public void saveCheckData(boolean isNeedRep) {
        try {
            // Replaces the whole check record each time, so isNeedRep and tsCheckRep are always
            // written together; on JSONException nothing is stored.
            JSONObject jsonSave = new JSONObject();
            jsonSave.put(SaveKey.NEEDREPORT, isNeedRep ? 1 : 0);
            jsonSave.put(SaveKey.CHECKREPORT_TIME, DateUtils.currentTimeMillis());
            LivesSpManager.getInstance().setCheckResultData(jsonSave.toString());
        } catch (JSONException e) {
            Logger.error(TAG, "setCheckData catch ex");
        }
    }

    /**
     * savePushTokenData
     *
     * @param pushToken String
     */
    public void savePushTokenData(String pushToken) {
        try {
            JSONObject jsonSave = new JSONObject();
            // The token passes through EncryptUtil.decrypt before storage, and the report time set
            // here restarts the interval that isPushTokenReportDue measures.
            jsonSave.put(SaveKey.PUSHTOKEN, EncryptUtil.decrypt(pushToken));
            jsonSave.put(SaveKey.PUSHTOKENREPORT_TIME, DateUtils.currentTimeMillis());
            LivesSpManager.getInstance().setPushTokenReq(jsonSave.toString());
        } catch (JSONException e) {
            Logger.error(TAG, "setPushTokeData catch ex");
        }
    }

    /**
     * isNotLogin
     *
     * @return boolean
     */
    public boolean isNotLogin() {
        // Logged in only when both HMS account login and app login hold.
        if (HmsManager.isHwLoggedIn() && HmsManager.isAppLogin()) {
            return false;
        }
        Logger.debugObject(TAG, " is not login");
        return true;
    }

    /**
     * isChildOrOversea
     *
     * @return boolean
     */
    public boolean isChildOrOversea() {
        // Logged-out users never count as child or overseas; for a logged-in user either account
        // type returns true.
        if (isNotLogin()) {
            return false;
        }
        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
            Logger.debugObject(TAG, " is child or oversea");
            return true;
        }
        return false;
    }

    /**
     * resetPushToken
     *
     * @param pushToken String
     */
    public void resetPushToken(String pushToken) {
        // Writes isNeedRep=0 and a new token record with the current time, so handlePushToken
        // skips uploading until the interval passes or a different token arrives.
        saveCheckData(false);
        savePushTokenData(pushToken);
    }

    /**
     * getPushToken
     *
     * @return String
     */
    public String getPushToken() {
        // Returns "" when no record exists, the stored token is empty or the record cannot be
        // parsed; otherwise it returns the stored value through encryptIfNeeded, the same form
        // isPushTokenChanged compares against.
        String pushTokenReq = LivesSpManager.getInstance().getPushTokenReq();
        if (TextUtils.isEmpty(pushTokenReq)) {
            return "";
        }

        try {
            JSONObject pushTokenJson = new JSONObject(pushTokenReq);
            String oldPushToken = pushTokenJson.optString(SaveKey.PUSHTOKEN, "");
            if (StringUtils.isEmpty(oldPushToken)) {
                return "";
            }
            return EncryptUtil.encryptIfNeeded(oldPushToken);
        } catch (JSONException e) {
            Logger.error(TAG, "getNeedPushToken catch ex");
        }

        return "";
    }

    public final void uploadPushToken(String pushToken) {
        // In base-server mode nothing is uploaded, and the check record written by handlePushToken
        // stays as it is.
        if (VisitManager.getInstance().isBaseServer()) {
            Logger.info(TAG, "isBaseServer not ,upload push Token");
            return;
        }

        Logger.info(TAG, "upload push Token");
        HuaWeiPushManager.uploadToken(pushToken);
    }

    /**
     * Key names inside the two persisted JSON records; NEEDREPORT must match the literal
     * "isNeedRep" that isNeedReqPushToken reads.
     */
    public static class SaveKey {
        private static final String NEEDREPORT = "isNeedRep";
        private static final String PUSHTOKEN = "pushToken";
        private static final String PUSHTOKENREPORT_TIME = "tsPushTokenRep";
        private static final String CHECKREPORT_TIME = "tsCheckRep";
    }
}
