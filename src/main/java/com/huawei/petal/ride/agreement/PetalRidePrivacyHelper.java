/*
 * Decides whether the user must sign the ride agreements or confirm changed ones, and shows the
 * matching dialog. checkAndShowPrivacyDialog runs three blocking steps in order on an IO thread.
 * First it loads the stored sign record and fills in default agreement types. Next it compares the
 * record with the server's signature status and version info, or with last-version data when there
 * is no signature status. Last it picks the sign dialog, the change dialog or no dialog. The
 * dialog flows run on the main thread while the pipeline thread waits for their result, which is
 * -1 to continue or -10 after the app's activities are closed. The comparison methods change the
 * record passed to them and may save it or send a sign request as they go.
 */
package com.huawei.petal.ride.agreement;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.servicepermission.ServicePermission;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.petal.ride.agreement.bean.model.AgreementLastVersion;
import com.huawei.petal.ride.agreement.bean.model.AgreementSignRecord;
import com.huawei.petal.ride.agreement.bean.model.UserSignatureStatus;
import com.huawei.petal.ride.agreement.bean.model.VersionInfo;
import com.huawei.petal.ride.agreement.callback.AgreementDialogClickCallBack;
import com.huawei.petal.ride.travel.util.RideActivityUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/**
 * travel agreement help
 */
public class PetalRidePrivacyHelper {
    private static final String TAG = "PetalRidePrivacyHelper";

    /**
     * Three paths. An empty country code returns a fresh record with upgrade false, and
     * resolvePrivacyDialog then shows the sign dialog. A non-empty list of signature statuses is
     * handled by compareRecordBySign. Otherwise a record already marked for upgrade is returned as
     * it is, and any other record waits for the server comparison.
     */
    public static AgreementSignRecord checkPrivacyUpdate(AgreementSignRecord signRecord) throws Throwable {
        LogM.logWarning(TAG, "check Privacy Update ");
        List<UserSignatureStatus> signatureStatuses = AgreementRequestHelper.getSignatureStatuses();
        if (TextUtils.isEmpty(signRecord.getCountryCode())) {
            AgreementSignRecord result = new AgreementSignRecord();
            result.setUpgrade(false);
            return result;
        }
        if (!ValidateUtil.isEmptyCollection(signatureStatuses)) {
            List<VersionInfo> versionInfos = AgreementRequestHelper.getVersionInfos();
            return compareRecordBySign(signRecord, signatureStatuses, versionInfos);
        }
        if (signRecord.isUpgrade()) {
            return signRecord;
        }
        // blockingSingle needs exactly one item followed by completion, and compareRecordByLocal
        // emits one item and completes on every path.
        return compareRecordAsync(signRecord).blockingSingle();
    }

    public static void compareRecordByLocal(ObservableEmitter<AgreementSignRecord> emitter,
                                            AgreementSignRecord signRecord, List<AgreementLastVersion> lastVersion) {
        LogM.logWarning(TAG, "compare  agreement by local");
        // A null or empty version list passes the record through unchanged.
        if (ValidateUtil.isEmptyCollection(lastVersion)) {
            emitter.onNext(signRecord);
            emitter.onComplete();
            return;
        }
        for (AgreementLastVersion version : lastVersion) {
            if (null == version) {
                continue;
            }
            long privacyVersionLast = version.getPrivacyLastVersion();
            // When either stored version is 0, the record has no baseline yet, so both versions
            // are taken from the server entry and saved, and the checks below then find nothing
            // newer. Example: stored 0 and 5 against server 3 and 7 become 3 and 7 with no change
            // flag.
            if (signRecord.getPrivacyVersion() == 0 || signRecord.getUserVersion() == 0) {
                signRecord.setPrivacyVersion(privacyVersionLast);
                signRecord.setUserVersion(version.getUserLastVersion());
                AgreementRequestHelper.saveSignRecord(signRecord);
            }
            // The else-if sets at most one flag per entry and checks privacy first. Example:
            // stored 2 and 4 against server 3 and 5 sets privacy to 3 and flags it, while the user
            // version stays at 4 for this entry.
            if (privacyVersionLast > signRecord.getPrivacyVersion()) {
                LogM.logWarning(TAG, "compareRecord travel privacy change by local");
                signRecord.setPrivacyVersion(privacyVersionLast);
                signRecord.setPrivacyVersionChange(true);
            } else if (version.getUserLastVersion() > signRecord.getUserVersion()) {
                LogM.logWarning(TAG, "compareRecord travel agreement change by local");
                signRecord.setUserVersion(version.getUserLastVersion());
                signRecord.setUserVersionChange(true);
            }
        }
        // Upgrade is only ever set to true here, so a record that is already marked stays marked.
        if (signRecord.isPrivacyVersionChange() || signRecord.isUserVersionChange()) {
            signRecord.setUpgrade(true);
        }
        emitter.onNext(signRecord);
        emitter.onComplete();
    }

    public static void compareRecordByServer(AgreementSignRecord signRecord,
                                             ObservableEmitter<AgreementSignRecord> emitter) throws Throwable {
        // The emitter is completed from inside the query callback, so the Observable ends only
        // when that callback runs.
        AgreementRequestHelper.queryLastVersion(1049,
            responses -> compareRecordByLocal(emitter, signRecord, responses));
    }

    public static void loadSignRecord(ObservableEmitter<AgreementSignRecord> emitter) throws Throwable {
        AgreementRequestHelper.querySignRecord(1050,
            agreementSignRecord -> emitSignRecordDefaults(emitter, agreementSignRecord));
    }

    /**
     * The server query starts on a computation thread at subscription time, not when this method
     * is called.
     */
    public static Observable<AgreementSignRecord> compareRecordAsync(AgreementSignRecord signRecord) {
        return Observable.create((ObservableEmitter<AgreementSignRecord> emitter) -> {
            compareRecordByServer(signRecord, emitter);
        }).subscribeOn(Schedulers.computation());
    }

    /**
     * Results 1 and 0 both continue with -1. Any other value closes the app's activities and emits
     * -10, which checkAndShowPrivacyDialog passes on as a refusal.
     */
    public static void handleChangeDialogResult(ObservableEmitter<Integer> emitter, int result) {
        if (result == 1 || result == 0) {
            emitter.onNext(-1);
            LogM.logWarning(TAG, "agree change dialog or show err");
        } else {
            RideActivityUtils.finishAppActivities();
            LogM.logWarning(TAG, "disagree change dialog");
            emitter.onNext(-10);
        }
        emitter.onComplete();
    }

    /**
     * Maps the sign dialog result the same way as handleChangeDialogResult.
     */
    public static void handleSignDialogResult(ObservableEmitter<Integer> emitter, int result) {
        if (result == 1 || result == 0) {
            emitter.onNext(-1);
            LogM.logWarning(TAG, "agree change dialog or show err");
        } else {
            RideActivityUtils.finishAppActivities();
            LogM.logWarning(TAG, "disagree change dialog");
            emitter.onNext(-10);
        }
        emitter.onComplete();
    }

    /**
     * A null record is replaced by an empty one, and zero agreement types are filled with fixed
     * defaults. Exactly one item is emitted before completion, which the blockingSingle in
     * loadRecordBlocking needs.
     */
    public static void emitSignRecordDefaults(ObservableEmitter<AgreementSignRecord> emitter,
                                              AgreementSignRecord agreementSignRecord) {
        if (null == agreementSignRecord) {
            agreementSignRecord = new AgreementSignRecord();
        }
        if (agreementSignRecord.getPrivacyAgrType() == 0) {
            agreementSignRecord.setPrivacyAgrType(10389);
        }
        if (agreementSignRecord.getUserAgrType() == 0) {
            agreementSignRecord.setUserAgrType(845);
        }
        emitter.onNext(agreementSignRecord);
        emitter.onComplete();
    }

    public static void showSignDialog(ObservableEmitter<Integer> emitter) throws Throwable {
        AgreementUIHelper.showUserAgreementDialog(result -> handleSignDialogResult(emitter, result));
    }

    /**
     * Subscribing on the main thread creates the dialog there, while a blocking subscriber such as
     * resolvePrivacyDialog waits on its own thread for the first result.
     */
    public static Observable<Integer> showSignDialogFlow() {
        return Observable.create((ObservableEmitter<Integer> emitter) -> {
            showSignDialog(emitter);
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    public static void showChangeDialog(AgreementSignRecord agreementSignRecord, ObservableEmitter<Integer> emitter) throws Throwable {
        AgreementUIHelper.showUpdateDialog(agreementSignRecord, result -> handleChangeDialogResult(emitter, result));
    }

    public static Observable<Integer> showChangeDialogFlow(AgreementSignRecord agreementSignRecord) {
        return Observable.create((ObservableEmitter<Integer> emitter) -> {
            showChangeDialog(agreementSignRecord, emitter);
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads the "PrivacyRead" preference, which is false if it has never been written.
     */
    public static boolean isPrivacyRead() {
        return MapSharedPreUtil.getBoolean("PrivacyRead",
            false, CommonUtil.getContext());
    }

    /**
     * The Integer argument is the -1 seed from checkAndShowPrivacyDialog and is ignored. The call
     * blocks until the querySignRecord callback emits.
     */
    public static AgreementSignRecord loadRecordBlocking(Integer integer) throws Throwable {
        return loadSignRecordAsync().blockingSingle();
    }

    public static Observable<AgreementSignRecord> loadSignRecordAsync() {
        return Observable.create((ObservableEmitter<AgreementSignRecord> emitter) -> {
            loadSignRecord(emitter);
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Shows the sign dialog when the country code is empty or the user has not agreed. Shows the
     * change dialog when the user has agreed and the record is marked for upgrade. Otherwise it
     * returns -1 without any UI.
     */
    public static Integer resolvePrivacyDialog(AgreementSignRecord agreementSignRecord) throws Throwable {
        if (!TextUtils.isEmpty(agreementSignRecord.getCountryCode())
            && agreementSignRecord.hasAgree()) {
            if (agreementSignRecord.isUpgrade()) {
                LogM.logWarning(TAG, "show travel change dialog");
                return showChangeDialogFlow(agreementSignRecord).blockingFirst();
            } else {
                return -1;
            }
        } else {
            LogM.logWarning(TAG, "show travel sign dialog");
            return showSignDialogFlow().blockingFirst();
        }
    }

    /**
     * checkAndShowPrivacyDialog
     *
     * @return Integer : -1 to continue, -10 when the user disagrees
     */
    public static Observable<Integer> checkAndShowPrivacyDialog() {
        // This subscribeOn applies to the whole chain, so all three map steps and their blocking
        // waits run on an IO thread, which keeps the main thread free for the dialogs they wait
        // on.
        return Observable.just(-1)
            .map(PetalRidePrivacyHelper::loadRecordBlocking)
            .subscribeOn(Schedulers.io())
            .map(PetalRidePrivacyHelper::checkPrivacyUpdate)
            .map(PetalRidePrivacyHelper::resolvePrivacyDialog);
    }

    public static AgreementSignRecord compareRecordBySign(
        AgreementSignRecord signRecord, List<UserSignatureStatus> statuses, List<VersionInfo> infos) {
        LogM.logWarning(TAG, "compareRecord by sign");
        // Becomes 1 when the first loop adopts a newer signed version. Later it decides whether a
        // record that is already synced gets saved again.
        int flag = 0;
        // checkPrivacyUpdate returns before reaching here when the country code is empty, so this
        // setup only runs for direct calls. It marks the record as not agreed and synced, and sets
        // the country to CN.
        if (TextUtils.isEmpty(signRecord.getCountryCode())) {
            LogM.logWarning(TAG, "compareRecord travel record is null");
            signRecord.setAgree(false);
            signRecord.setSync(true);
            signRecord.setOperateType(ServicePermission.getOperationType());
            signRecord.setCountryCode("CN");
        }

        //update the signed versions if the server has a newer signed agreement
        for (UserSignatureStatus signatureStatus : statuses) {
            // Each status updates at most one version, and a version is only ever raised. Example:
            // stored privacy 3 with a signed privacy status of 4 gives privacy 4, agree true and
            // flag 1.
            if (AgreementRequestHelper.isPrivacyAgreement(signatureStatus.getAgrType())
                && signatureStatus.isAgree() && signatureStatus.getVersion() > signRecord.getPrivacyVersion()) {
                LogM.logWarning(TAG, "compareRecord travel privacy has sign ");
                signRecord.setPrivacyVersion(signatureStatus.getVersion());
                signRecord.setAgree(true);
                flag = 1;
            } else if (AgreementRequestHelper.isUserAgreement(signatureStatus.getAgrType())
                && signatureStatus.isAgree() && signatureStatus.getVersion() > signRecord.getUserVersion()) {
                LogM.logWarning(TAG, "compareRecord travel agreement has sign");
                signRecord.setAgree(true);
                signRecord.setUserVersion(signatureStatus.getVersion());
                flag = 1;
            }
        }

        //set upgrade state if current server has new agreement version
        for (VersionInfo versionInfo : infos) {
            // A matched version above the stored one raises it and flags a change. Continuing the
            // example: a matched privacy version of 4 changes nothing, while 5 sets privacy to 5
            // and marks the change.
            final int agrType = versionInfo.getAgrType();
            final long newVersion = versionInfo.getMatchedVersion();
            if (AgreementRequestHelper.isPrivacyAgreement(agrType)) {
                if (newVersion > signRecord.getPrivacyVersion()) {
                    LogM.logWarning(TAG, "compareRecord travel privacy update");
                    signRecord.setPrivacyVersion(newVersion);
                    signRecord.setPrivacyVersionChange(true);
                }
            } else if (AgreementRequestHelper.isUserAgreement(agrType)) {
                if (newVersion > signRecord.getUserVersion()) {
                    signRecord.setUserVersion(newVersion);
                    LogM.logWarning(TAG, "compareRecord travel agreement update");
                    signRecord.setUserVersionChange(true);
                }
            }
        }
        // Upgrade needs agreement, so a record that was never agreed gets upgrade false even when
        // newer versions exist, and the sign dialog is shown instead.
        final boolean upgrade = signRecord.hasAgree()
            && (signRecord.isUserVersionChange() || signRecord.isPrivacyVersionChange());
        if (upgrade) {
            LogM.logWarning(TAG, "compareRecord travel upgrade");
        }
        signRecord.setUpgrade(upgrade);
        // Only a hash of the account uid is stored in the record.
        if (!TextUtils.isEmpty(AccountFactory.getAccountApi().getUid())) {
            signRecord.setUid(DigestUtil.hashString(AccountFactory.getAccountApi().getUid()));
        }
        // Only an agreed record with no pending change is saved or uploaded; a record with a
        // pending change is not persisted here. An unsynced record is sent through signAgreement
        // with a null callback.
        final boolean needUploadRecord = signRecord.hasAgree()
            && !signRecord.isUserVersionChange()
            && !signRecord.isPrivacyVersionChange();
        if (needUploadRecord) {
            if (signRecord.hasSync()) {
                //If the sign record has uploaded to the server
                //then use the new record to update the old one
                if (flag != 0) {
                    LogM.logWarning(TAG, "compareRecord travel hasSync need update local");
                    signRecord.setTimesTamp(System.currentTimeMillis());
                    signRecord.setAgree(true);
                    signRecord.setSync(true);
                    AgreementRequestHelper.saveSignRecord(signRecord);
                }
            } else {
                AgreementRequestHelper.signAgreement(signRecord, null);
                LogM.logWarning(TAG, "compareRecord travel need Sync");
            }
        }
        return signRecord;
    }

    /**
     * showPrivacyDialog
     *
     * @param agreementDialogClickCallBack - dialog click callback
     */
    public static void showPrivacyDialog(AgreementDialogClickCallBack agreementDialogClickCallBack) {
        // Returns without showing anything when DoubleClickUtil.isKeyDoubleClick reports a
        // repeated call for this tag.
        if (DoubleClickUtil.isKeyDoubleClick(TAG)) {
            return;
        }
        AgreementUIHelper.showUserAgreementDialog(agreementDialogClickCallBack);
    }
}
