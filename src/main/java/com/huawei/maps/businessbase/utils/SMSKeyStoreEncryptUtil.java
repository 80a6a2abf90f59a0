/*
 * Wraps a single shared SmsClient for key-pair management, user binding and login-request
 * generation. Each operation delegates to the client. On UcsException it logs the method and
 * reports the exception with event code "001" and the error code rather than rethrowing. The
 * string-returning methods then give an empty string. hasKeyPair and isUserBound call the client
 * without any catch.
 */
package com.huawei.maps.businessbase.utils;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.report.util.MapOpeReportUtil;
import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.huawei.wisesecurity.ucs.sms.SmsClient;
import com.huawei.wisesecurity.ucs.sms.SmsManage;

public class SMSKeyStoreEncryptUtil {
    private static final String TAG = "SMSKeyStoreEncryptUtil";
    /**
     * Set by getInstance on first use and returned on every later call.
     */
    public static SMSKeyStoreEncryptUtil instance;
    /**
     * Obtained from the application context when the object is constructed, so the client exists
     * before any method runs.
     */
    public SmsClient smsClient= SmsManage.getClient(CommonUtil.getContext(), "");

    /**
     * Creation happens inside the class lock so concurrent first calls build only one object;
     * every call takes the lock, even after creation.
     */
    public static SMSKeyStoreEncryptUtil getInstance() {
        synchronized (SMSKeyStoreEncryptUtil.class) {
            if (instance == null) {
                instance = new SMSKeyStoreEncryptUtil();
            }
            return instance;
        }
    }

    public void bindUser(String userId) {
        try {
            LogM.logWarning(TAG, "bindUser :");
            smsClient.bindUser(userId);
        } catch (UcsException e) {
            LogM.logError(TAG, "bindUser UcsException");
            MapOpeReportUtil.reportCatchExpWithEvent("001", e, String.valueOf(e.getErrorCode()), false);
        }
    }

    public void deleteKeyPair() {
        try {
            LogM.logWarning(TAG, "deleteKeyPair :");
            smsClient.deleteKeyPair();
        } catch (UcsException e) {
            LogM.logError(TAG, "deleteKeyPair UcsException");
            MapOpeReportUtil.reportCatchExpWithEvent("001", e, String.valueOf(e.getErrorCode()), false);
        }
    }

    /**
     * Returns "" when the client throws, so callers must treat an empty string as failure.
     */
    public String generateLoginRequest() {
        String loginRequest = "";
        try {
            loginRequest = smsClient.generateLoginRequest();
        } catch (UcsException e) {
            LogM.logError(TAG, "generateLoginRequest UcsException");
            MapOpeReportUtil.reportCatchExpWithEvent("001", e, String.valueOf(e.getErrorCode()), false);
        }
        return loginRequest;
    }

    /**
     * Same as generateLoginRequest but passes the given timestamp to the client; failure also
     * yields "".
     */
    public String generateLoginRequestWithTimestamp(long timestamp) {
        String loginRequest = "";
        try {
            loginRequest = smsClient.generateLoginRequest(timestamp);
        } catch (UcsException e) {
            LogM.logError(TAG, "generateLoginRequest timestamp UcsException");
            MapOpeReportUtil.reportCatchExpWithEvent("001", e, String.valueOf(e.getErrorCode()), false);
        }
        return loginRequest;
    }

    /**
     * Generates a key pair only when none exists, then reads the public key. hasKeyPair is queried
     * twice, once for the log line and once for the check. If generation throws, getPublicKey is
     * skipped and "" is returned.
     */
    public String ensureKeyPairAndGetPublicKey() {
        String publicKey = "";
        try {
            LogM.logWarning(TAG, "hasKeyPair :" + hasKeyPair());
            if (!hasKeyPair()) {
                LogM.logWarning(TAG, "generateKeyPair :");
                smsClient.generateKeyPair();
            }
            publicKey = smsClient.getPublicKey();
        } catch (UcsException e) {
            LogM.logError(TAG, "getPublicKey UcsException");
            MapOpeReportUtil.reportCatchExpWithEvent("001", e, String.valueOf(e.getErrorCode()), false);
        }
        return publicKey;
    }

    /**
     * No catch here, so any unchecked exception from the client reaches the caller.
     */
    public boolean hasKeyPair() {
        return smsClient.hasKeyPair();
    }

    public boolean isUserBound() {
        return smsClient.isUserBound();
    }
}
