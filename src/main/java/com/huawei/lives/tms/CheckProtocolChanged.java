/*
 * Decides whether the protocol or privacy change dialog must appear and, if so, shows it on the
 * given activity and resolves with whether the user agreed. execute checks the args and the
 * activity and refuses while a dialog is already up. It then calls createDialog, which picks
 * dialog flags from the version cache, else from the signature record cache, else from mode alone,
 * and fills updateTypes and latestVersion. The agree handler later passes those two fields to
 * saveAgreementsAsync, so they carry state from createDialog into the button callbacks of the same
 * check. Both buttons report the outcome using buildAgreementInfo's JSON.
 */
package com.huawei.lives.tms;

import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.cache.AgreementRecordCacheData;
import com.huawei.live.core.cache.AgreementVersionCacheData;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.model.UserSignatureStatus;
import com.huawei.live.core.http.model.VersionInfo;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.task.Task;
import com.huawei.lives.hbm.HbmSdkUtils;
import com.huawei.lives.ui.dialog.ProtocolChangedDialog;
import com.huawei.lives.utils.AgreementsInfoUtils;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 协议变更弹框检测流程
 */
public class CheckProtocolChanged extends Task<Boolean, CheckProtocolChanged.Args> {
    private static final String TAG = "CheckProtocolChanged";

    /**
     * 协议弹框检测参数
     */
    public static class Args {
        /**
         * 弹框指定所属的页面, 用来承载弹框
         */
        public final BaseActivity activity;

        /**
         * 协议签署状态记录缓存
         */
        public final AgreementRecordCacheData recordCache;

        /**
         * 协议版本缓存
         */
        public final AgreementVersionCacheData versionCache;

        /**
         * 弹框模式，为2时必须显示隐私弹框
         */
        public final int mode;

        public Args(BaseActivity activity, AgreementRecordCacheData recordCache,
            AgreementVersionCacheData versionCache, int mode) {
            this.activity = activity;
            this.recordCache = recordCache;
            this.versionCache = versionCache;
            this.mode = mode;
        }
    }

    /**
     * 单例，保证不会重复弹出
     */
    public static final CheckProtocolChanged INSTANCE = new CheckProtocolChanged();

    /**
     * 弹框是否正在显示
     */
    public boolean dialogShowing = false;

    /**
     * Filled by createDialog and passed to saveAgreementsAsync on agree. createDialog starts each
     * check with a fresh array, so values from an earlier check on this singleton do not carry over.
     */
    public int[] updateTypes = new int[2];

    /**
     * Version of the last agreement that createDialog found changed. When both change, the later
     * check overwrites the earlier one: on the version-cache path the protocol version wins, and
     * on the record path the last matching entry in list order wins.
     */
    public long latestVersion = 0;

    /**
     * Set true just before the dialog is built up, and set false on dismiss or either button.
     * MainHandler also toggles it through setRunning around its own privacy dialog.
     */
    public boolean running = false;

    /**
     * 构建Dialog。检测协议/隐私的版本号变更情况
     *
     * @param args Dialog显示的宿主Activity以及Dialog配置项
     * @return Dialog，无需显示时返回null
     */
    public final ProtocolChangedDialog createDialog(Args args) {
        final ProtocolChangedDialog dialog = new ProtocolChangedDialog();
        // Index 0 and index 1 are filled independently, and a zero means no update of that slot.
        // With the version cache the results are {2,0} for privacy only, {0,1} for protocol only
        // and {2,1} for both.
        updateTypes = new int[2];
        boolean needShow = false;
        // Mode 2 forces the privacy flag and keeps the dialog even when nothing changed. The later
        // !needShow checks therefore only return null when mode is not 2.
        if (args.mode == 2) {
            dialog.addFlags(2);
            needShow = true;
        }
        // The version cache takes priority; the record cache is consulted only when versionCache
        // is null.
        if (args.versionCache != null) {
            if (SignedInfo.isPrivacyVersionChanged(args.versionCache.getPrivacyVersion())) {
                Logger.debugObject(TAG, "Privacy Update");
                dialog.addFlags(2);
                latestVersion = args.versionCache.getPrivacyVersion();
                updateTypes[0] = 2;
                needShow = true;
            }

            if (SignedInfo.isProtocolVersionChanged(args.versionCache.getProtocolVersion())) {
                Logger.debugObject(TAG, "Protocol Update");
                dialog.addFlags(1);
                updateTypes[1] = 1;
                latestVersion = args.versionCache.getProtocolVersion();
                needShow = true;
            }

            if (!needShow) {
                return null;
            }
        } else if (args.recordCache != null) {
            // On the record path, a protocol entry needing signature gives updateTypes {1,0} and a
            // privacy entry gives {0,2}. If both are present the result is {1,2}.
            List<UserSignatureStatus> signInfo = args.recordCache.getSignInfo();

            if (!ArrayUtils.isNullOrEmpty(signInfo)) {
                // 143为协议，10034为隐私
                for (UserSignatureStatus status : signInfo) {
                    if (status.getAgrType() == 143 && status.isNeedSign()) {
                        Logger.debugObject(TAG, "Protocol record Update");
                        dialog.addFlags(1);
                        updateTypes[0] = 1;
                        latestVersion = status.getLatestVersion();
                        needShow = true;
                    } else if (status.getAgrType() == 10034 && status.isNeedSign()) {
                        Logger.debugObject(TAG, "Privacy record Update");
                        dialog.addFlags(2);
                        latestVersion = status.getLatestVersion();
                        updateTypes[1] = 2;
                        needShow = true;
                    }
                }

                if (!needShow) {
                    return null;
                }
            } else if (!ArrayUtils.isNullOrEmpty(args.recordCache.getVersionInfo())) {
                Logger.info(TAG, "All update");
                dialog.addFlags(1);
                dialog.addFlags(2);
            } else {
                if (!needShow) {
                    return null;
                }
            }
        } else if (!needShow) {
            return null;
        }

        return dialog;
    }

    /**
     * Builds the report payload: one JSON object per VersionInfo of the version cache. It returns
     * null when args, the version cache or its list is null or empty, and callers turn that null
     * into an empty string.
     */
    public final JSONArray buildAgreementInfo(Args args) {
        if (args == null) {
            return null;
        }
        AgreementVersionCacheData data = args.versionCache;
        if (data == null) {
            return null;
        }
        List<VersionInfo> infoList = data.getVersionInfo();
        if (infoList == null || infoList.isEmpty()) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (VersionInfo info : infoList) {
            JSONObject obj = new JSONObject();
            try {
                int agrType = info.getAgrType();
                obj.put("agrType", agrType);
                obj.put("branchId", info.getBranchId());
                obj.put("version",
                    agrType == 143 ? data.getProtocolVersion() : data.getPrivacyVersion());
                obj.put("latestVersion", info.getLatestVersion());
                obj.put("matchedVersion", info.getMatchedVersion());
            } catch (JSONException e) {
                // The object is still appended below, possibly with only the fields put before the
                // failure.
                Logger.error(TAG, "JSONException .");
            }
            array.put(obj);
        }
        return array;
    }

    /**
     * 开始执行协议弹框检测流程
     *
     * @param args 协议弹框检测流程的必要参数集合
     * @return 用户是否同意协议
     */
    @Override
    public Promise<Boolean> execute(final Args args) {
        if (args == null) {
            Logger.error(TAG, "Args is null");
            // Invalid input completes with false instead of failing, so the caller treats it like
            // a refusal.
            return Promise.completed(false);
        }
        final BaseActivity activity = args.activity;
        if (activity == null || !activity.isActive()) {
            Logger.error(TAG, "BaseActivity is inValid");
            return Promise.completed(false);
        }

        final Promise<Boolean> p = new Promise<>();
        // The dialogShowing check runs before createDialog, so updateTypes and latestVersion stay
        // untouched while a dialog is already up.
        if (dialogShowing) {
            // A failed promise, not false. MainHandler's consumer sees a non-zero code and only
            // logs, so no decline or logout happens for an overlapping check.
            return Promise.failed();
        }
        final ProtocolChangedDialog dialog = createDialog(args);
        if (dialog == null) {
            Logger.error(TAG, "dialog is null");
            // Nothing changed, so the promise fails and no event is dispatched and no flags are
            // set.
            return Promise.failed();
        }
        running = true;
        // 派发协议弹框即将显示事件
        Dispatcher.getInstance().dispatchEvent(31, null);
        // Dismissal clears both flags and calls the task's cancel with the same args.
        dialog.onDismiss(new Action0() {
            @Override
            public void call() {
                clearShowing();
                cancel(args);
                running = false;
                Logger.info(TAG, "privacy Agreement dialog dismiss");
            }
        });
        // Decline completes the promise with false, which makes MainHandler send a declined sign
        // request and log out. Login_Status is "0" when logged in and "1" otherwise, and the page
        // name is empty once the activity is no longer active.
        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                Logger.info(TAG, "onClick privacy disagree");
                clearShowing();
                running = false;

                JSONArray array = buildAgreementInfo(args);
                LinkedHashMap<String, String> dataMap = new LinkedHashMap<>();
                dataMap.put("agreementInfo", array == null ? "" : array.toString());
                dataMap.put("agreeResult", "0");
                dataMap.put("Login_Status", HmsManager.isAppLogin() ? "0" : "1");
                ReportEventUtil.reportEventData("evtAgreementResult",
                    activity.isActive() ? activity.getClass().getName() : "", "", dataMap);
                p.complete(0, false);
                return super.handleKeyBack();
            }
        });
        // Agree completes the promise with true before the side effects below. Setting the privacy
        // branch id to 1 makes later MainHandler runs take the cached branches, because they read
        // branch id < 1 as "not recorded". The HBM check runs only when the dialog reports a use
        // change.
        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                clearShowing();
                running = false;
                p.complete(0, true);
                Logger.info(TAG, "onClick privacy agree");
                LivesSpManager.getInstance().setPrivacyBranchId(1);
                if (dialog.isUseChanged()) {
                    HbmSdkUtils.checkHbmAvailableInBackground(activity, false);
                }
                Logger.debugObject(TAG, "protocol info chanaged ");
                // updateTypes and latestVersion are the values createDialog filled for this same
                // check; the dialogShowing guard keeps another check from overwriting them while
                // the dialog is up.
                AgreementsInfoUtils.saveAgreementsAsync(0, updateTypes, latestVersion);

                JSONArray array = buildAgreementInfo(args);
                LinkedHashMap<String, String> dataMap = new LinkedHashMap<>();
                dataMap.put("agreementInfo", array == null ? "" : array.toString());
                dataMap.put("agreeResult", "1");
                dataMap.put("Login_Status", HmsManager.isAppLogin() ? "0" : "1");
                ReportEventUtil.reportEventData("evtAgreementResult",
                    activity.isActive() ? activity.getClass().getName() : "", "", dataMap);
                TmsUtils.setAgreementFlag();
                return super.handleKeyBack();
            }
        });
        // Set only after all handlers are attached, right before show, so any later execute
        // returns failed until a button or dismissal clears it.
        dialogShowing = true;
        dialog.show(activity);
        Logger.info(TAG, "CheckProtocolDialog show");
        return p;
    }

    public final void clearShowing() {
        dialogShowing = false;
    }

    public static CheckProtocolChanged getInstance() {
        return INSTANCE;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * Entry point used by MainHandler; it hands args to the task's submit instead of calling
     * execute directly.
     */
    public Promise<Boolean> startCheck(CheckProtocolChanged.Args args) {
        return submit(args);
    }
}
