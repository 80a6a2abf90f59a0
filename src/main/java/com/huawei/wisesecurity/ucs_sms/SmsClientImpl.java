/*
 * Keeps one EC key pair in a KMS client under a fixed alias, keeps a user-info string through
 * SpUtil under a key built from caller, and turns both into a signed login request. The methods
 * must be called in a set order: generateKeyPair first, then bindUser, then generateLoginRequest,
 * because binding and signing throw unless hasKeyPair is true, and signing also needs the user to
 * be bound. Each login request signs the decimal timestamp with SHA256withECDSA and returns the
 * result of StringUtil.c on a JSON object holding the timestamp, the algorithm, the signature and
 * the bound user info. Every public method builds its own SmsReportMsgBuilder, sets a status code
 * and an error message on it, and passes it to b.a in a finally block, so nested checks such as
 * hasKeyPair also call b.a with their own builder. The subAppId overloads follow the same flow
 * with a separate user-info key that ends in the SHA-256 hex of the subAppId.
 */
package com.huawei.wisesecurity.ucs_sms;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.wisesecurity.kfs.ha.message.BaseReportMsgBuilder;
import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.huawei.wisesecurity.ucs.common.log.LogUcs;
import com.huawei.wisesecurity.ucs.common.utils.SpUtil;
import com.huawei.wisesecurity.ucs.common.utils.StringUtil;
import com.huawei.wisesecurity.ucs.kms.KmsManage;
import com.huawei.wisesecurity.ucs.kms.KmsManageClient;
import com.huawei.wisesecurity.ucs.kms.request.GenerateKeyRequest;
import com.huawei.wisesecurity.ucs.kms.request.GetPublicKeyRequest;
import com.huawei.wisesecurity.ucs.kms.request.HasKeyRequest;
import com.huawei.wisesecurity.ucs.kms.request.KeyAlgorithm;
import com.huawei.wisesecurity.ucs.kms.request.RemoveKeyRequest;
import com.huawei.wisesecurity.ucs.kms.request.SignAlgorithm;
import com.huawei.wisesecurity.ucs.kms.request.SignDataRequest;
import com.huawei.wisesecurity.ucs.kms.request.StoreType;
import com.huawei.wisesecurity.ucs.sms.SmsClient;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state sits in public, non-final fields. Changing keyAlias or caller after construction
 * changes which key and which SpUtil entries every later call uses.
 */
public class SmsClientImpl implements SmsClient {
    private static final String TAG = "SmsClientImpl";

    /**
     * Passed to setVersion in every report builder in this class.
     */
    private static final String VERSION = "1.0.2.300";

    /**
     * Appended to caller to build the user-info key. With the constructor's caller this gives
     * "hw-aucs_sms_userinfo", and the subAppId overloads add 64 more hex characters.
     */
    private static final String KEY_USERINFO = "_sms_userinfo";

    /**
     * Every KMS request in this class uses this one alias, so generate, has, get-public-key, sign
     * and remove all act on the same key pair.
     */
    public String keyAlias;

    public Context context;

    public KmsManageClient kmsClient;

    /**
     * Used as the prefix of every SpUtil key and also passed to KmsManage.getClient.
     */
    public String caller;

    /**
     * Passed to KmsManage.getClient and, in every finally block, to b.a along with the finished
     * report builder.
     */
    public String haUrl;

    /**
     * kmsClient is created only here, from caller and haUrl. Assigning caller or haUrl later
     * changes the SpUtil keys and the b.a argument, but not the client that was already built.
     */
    public SmsClientImpl(Context context, String haUrl) {
        this.context = context;
        this.keyAlias = "SmsClientImpl-smskey";
        this.caller = "hw-aucs";
        this.haUrl = haUrl;
        this.kmsClient = KmsManage.getClient(context, caller, haUrl);
        LogUcs.e(TAG, "caller is {0}. haUrl is {1}", caller, haUrl);
    }

    @Override
    public void generateKeyPair() throws UcsException {
        LogUcs.e(TAG, "generateKeyPair start");
        BaseReportMsgBuilder smsReport = new SmsReportMsgBuilder()
                .setApiName("generateKeyPair")
                .setPackageName(context.getPackageName())
                .setVersion(VERSION)
                .setCallTime();
        // The existing-key check is inside the try, so its own 4001 goes through the catch below
        // and is thrown again as a new 4001 with the same message. An existing key is never
        // replaced.
        try {
            if (hasKeyPair()) {
                LogUcs.b(TAG, "keyPair already generate");
                throw new UcsException(4001L, "keyPair already generate");
            }
            // Called with the same key string that bindUser writes and isUserBound reads, before
            // the new key pair is requested.
            SpUtil.i(caller + KEY_USERINFO, context);
            GenerateKeyRequest r = new GenerateKeyRequest();
            r.setAlias(keyAlias);
            // Requests a 256-bit key on an EC NIST curve and leaves the storage choice to
            // StoreType.AUTO_STORE.
            r.setKeyLen(256);
            r.setKeyAlgorithm(KeyAlgorithm.EC_NIST_P);
            r.setStoreType(StoreType.AUTO_STORE);
            kmsClient.generateKey(r);
            smsReport.setStatusCode(0);
            LogUcs.e(TAG, "generateKeyPair end");
        } catch (UcsException e) {
            LogUcs.b(TAG, "generateKeyPair UcsException, errorCode: {0}, errorMessage: {1}.",
                    e.getErrorCode(), e.getMessage());
            smsReport.setStatusCode(4001)
                    .setErrorMsg(e.getMessage());
            throw new UcsException(4001L, e.getMessage());
        } finally {
            b.a(context, smsReport.setCostTime(), haUrl);
        }
    }

    @Override
    public void deleteKeyPair() throws UcsException {
        LogUcs.e(TAG, "deleteKeyPair start");
        BaseReportMsgBuilder smsReport = new SmsReportMsgBuilder()
                .setApiName("deleteKeyPair")
                .setPackageName(context.getPackageName())
                .setVersion(VERSION)
                .setCallTime();
        try {
            // SpUtil.j runs before removeKey and only gets the plain user-info key, not the
            // subAppId keys. If it throws a UcsException, removeKey is not reached and the caller
            // gets 4002.
            SpUtil.j(caller + KEY_USERINFO, context);
            RemoveKeyRequest r = new RemoveKeyRequest();
            r.setAlias(keyAlias);
            kmsClient.removeKey(r);
            smsReport.setStatusCode(0);
            LogUcs.e(TAG, "deleteKeyPair end");
        } catch (UcsException e) {
            LogUcs.b(TAG, "deleteKeyPair UcsException, errorCode: {0}, errorMessage: {1}.",
                    e.getErrorCode(), e.getMessage());
            smsReport.setStatusCode(4002)
                    .setErrorMsg(e.getMessage());
            throw new UcsException(4002L, e.getMessage());
        } finally {
            b.a(context, smsReport.setCostTime(), haUrl);
        }
    }

    @Override
    public boolean hasKeyPair() {
        LogUcs.e(TAG, "hasKeyPair start");
        BaseReportMsgBuilder smsReport = new SmsReportMsgBuilder()
                .setApiName("hasKeyPair")
                .setPackageName(context.getPackageName())
                .setVersion(VERSION)
                .setCallTime();
        // There is no catch, so an unchecked exception from hasKey propagates unchanged. In that
        // case the status code is never set to 0, but b.a still runs in the finally block.
        try {
            HasKeyRequest r = new HasKeyRequest();
            r.setAlias(keyAlias);
            boolean ret = kmsClient.hasKey(r);
            smsReport.setStatusCode(0);
            LogUcs.e(TAG, "hasKeyPair end");
            return ret;
        } finally {
            b.a(context, smsReport.setCostTime(), haUrl);
        }
    }

    @Override
    public void bindUser(final String userInfo) throws UcsException {
        LogUcs.e(TAG, "bindUser start");
        BaseReportMsgBuilder smsReport = new SmsReportMsgBuilder()
                .setApiName("bindUser")
                .setPackageName(context.getPackageName())
                .setVersion(VERSION)
                .setCallTime();
        try {
            // Empty input is checked before the key pair, so a null userInfo with no key gives the
            // message "userInfo is empty" and not "keyPair not found". Both cases leave as code
            // 4004.
            if (TextUtils.isEmpty(userInfo)) {
                LogUcs.b(TAG, "userInfo is empty.");
                throw new UcsException(4007L, "userInfo is empty");
            }
            if (!hasKeyPair()) {
                LogUcs.e(TAG, "keyPair not found");
                throw new UcsException(4008L, "keyPair not found");
            }
            // Stored under the plain key only, which isUserBound and the two overloads of
            // generateLoginRequest without a subAppId then read.
            SpUtil.h(caller + KEY_USERINFO, userInfo, context);
            smsReport.setStatusCode(0);
            LogUcs.e(TAG, "bindUser end");
        } catch (UcsException e) {
            LogUcs.b(TAG, "bindUser UcsException, errorCode: {0}, errorMessage: {1}.",
                    e.getErrorCode(), e.getMessage());
            smsReport.setStatusCode(4004)
                    .setErrorMsg(e.getMessage());
            throw new UcsException(4004L, e.getMessage());
        } finally {
            b.a(context, smsReport.setCostTime(), haUrl);
        }
    }

    @Override
    public boolean isUserBound() {
        LogUcs.e(TAG, "isUserBound start");
        BaseReportMsgBuilder smsReport = new SmsReportMsgBuilder()
                .setApiName("isUserBound")
                .setPackageName(context.getPackageName())
                .setVersion(VERSION)
                .setCallTime();
        // The status is set to 0 before SpUtil.e is called. The result is the negation of SpUtil.e
        // on the plain key, and hasKeyPair is not consulted.
        try {
            smsReport.setStatusCode(0);
            return !SpUtil.e(caller + KEY_USERINFO, context);
        } finally {
            b.a(context, smsReport.setCostTime(), haUrl);
        }
    }

    @Override
    public String getPublicKey() throws UcsException {
        LogUcs.e(TAG, "getPublicKey start");
        BaseReportMsgBuilder smsReport = new SmsReportMsgBuilder()
                .setApiName("getPublicKey")
                .setPackageName(context.getPackageName())
                .setVersion(VERSION)
                .setCallTime();
        try {
            if (!hasKeyPair()) {
                LogUcs.e(TAG, "keyPair not found");
                throw new UcsException(4008L, "keyPair not found");
            }
            GetPublicKeyRequest r = new GetPublicKeyRequest();
            r.setAlias(keyAlias);
            // The raw key bytes go to StringUtil.c with Base64.NO_WRAP, the same flags used for
            // the signature and for the final login request.
            byte[] publicKey = kmsClient.getPublicKey(r);
            smsReport.setStatusCode(0);
            LogUcs.e(TAG, "getPublicKey end");
            return StringUtil.c(publicKey, android.util.Base64.NO_WRAP);
        } catch (UcsException e) {
            LogUcs.b(TAG, "getPublicKey UcsException, errorCode: {0}, errorMessage: {1}.",
                    e.getErrorCode(), e.getMessage());
            // The internal 4008 "keyPair not found" is rewrapped here, so callers see 4003 with
            // that message.
            smsReport.setStatusCode(4003).setErrorMsg(e.getMessage());
            throw new UcsException(4003L, e.getMessage());
        } finally {
            b.a(context, smsReport.setCostTime(), haUrl);
        }
    }

    @Override
    public String generateLoginRequest(final long timestamp) throws UcsException {
        LogUcs.e(TAG, "generateLoginRequest start. timestamp：{0}", timestamp);
        BaseReportMsgBuilder smsReport = new SmsReportMsgBuilder()
                .setApiName("generateLoginRequest")
                .setPackageName(context.getPackageName())
                .setVersion(VERSION)
                .setCallTime();
        try {
            // The key pair is checked before the binding. hasKeyPair and isUserBound each build
            // their own report and call b.a, so one successful login request leads to three b.a
            // calls.
            if (!hasKeyPair()) {
                LogUcs.b(TAG, "keyPair not found");
                throw new UcsException(4008L, "keyPair not found");
            }
            if (!isUserBound()) {
                LogUcs.b(TAG, "userInfo not bound");
                throw new UcsException(4006L, "userInfo not bound");
            }
            SignDataRequest r = new SignDataRequest();
            r.setAlias(keyAlias);
            r.setSignAlgorithm(SignAlgorithm.SHA256_WITH_ECDSA);
            r.setData(String.valueOf(timestamp).getBytes(StandardCharsets.UTF_8));
            byte[] sign = kmsClient.sign(r);
            JSONObject json = new JSONObject();
            json.put("timestamp", timestamp);
            json.put("signAlg", SignAlgorithm.SHA256_WITH_ECDSA.getAlgValue());
            json.put("signature", StringUtil.c(sign, android.util.Base64.NO_WRAP));
            // SpUtil.d is given null as its second argument. If it yields null, org.json's put
            // removes the "userInfo" name instead of writing a null value.
            json.put("userInfo", SpUtil.d(caller + KEY_USERINFO, null, context));
            smsReport.setStatusCode(0);
            LogUcs.e(TAG, "generateLoginRequest end");
            return StringUtil.c(json.toString().getBytes(StandardCharsets.UTF_8),
                    android.util.Base64.NO_WRAP);
        } catch (JSONException e) {
            LogUcs.b(TAG, "generateLoginRequest JSONException, errorMessage: {0}.",
                    e.getMessage());
            smsReport.setStatusCode(4005)
                    .setErrorMsg(e.getMessage());
            throw new UcsException(4005L, e.getMessage());

        } catch (UcsException e) {
            LogUcs.b(TAG, "generateLoginRequest UcsException, errorCode: {0}, errorMessage: {1}.",
                    e.getErrorCode(), e.getMessage());
            smsReport.setStatusCode(4005)
                    .setErrorMsg(e.getMessage());
            throw new UcsException(4005L, e.getMessage());
        } finally {
            b.a(context, smsReport.setCostTime(), haUrl);
        }
    }

    /**
     * Follows the same steps as the overload that takes a timestamp, apart from where the
     * timestamp comes from, so the two need to be changed together.
     */
    @Override
    public String generateLoginRequest() throws UcsException {
        LogUcs.e(TAG, "generateLoginRequest start.");
        // Integer division turns milliseconds into whole seconds, for example 12345678 ms becomes
        // 12345. Both the signed text and the JSON timestamp use this seconds value.
        long timestamp = System.currentTimeMillis() / 1000L;
        LogUcs.e(TAG, "generateLoginRequest start. timestamp：{0}", timestamp);
        BaseReportMsgBuilder smsReport = new SmsReportMsgBuilder()
                .setApiName("generateLoginRequest")
                .setPackageName(context.getPackageName())
                .setVersion(VERSION)
                .setCallTime();
        try {
            if (!hasKeyPair()) {
                LogUcs.b(TAG, "keyPair not found");
                throw new UcsException(4008L, "keyPair not found");
            }
            if (!isUserBound()) {
                LogUcs.b(TAG, "userInfo not bound");
                throw new UcsException(4006L, "userInfo not bound");
            }
            SignDataRequest r = new SignDataRequest();
            r.setAlias(keyAlias);
            r.setSignAlgorithm(SignAlgorithm.SHA256_WITH_ECDSA);
            r.setData(String.valueOf(timestamp).getBytes(StandardCharsets.UTF_8));
            byte[] sign = kmsClient.sign(r);
            JSONObject json = new JSONObject();
            json.put("timestamp", timestamp);
            json.put("signAlg", SignAlgorithm.SHA256_WITH_ECDSA.getAlgValue());
            json.put("signature", StringUtil.c(sign, android.util.Base64.NO_WRAP));
            json.put("userInfo", SpUtil.d(caller + KEY_USERINFO, null, context));
            smsReport.setStatusCode(0);
            LogUcs.e(TAG, "generateLoginRequest end");
            return StringUtil.c(json.toString().getBytes(StandardCharsets.UTF_8),
                    android.util.Base64.NO_WRAP);
        } catch (JSONException e) {
            LogUcs.b(TAG, "generateLoginRequest JSONException, errorMessage: {0}.",
                    e.getMessage());
            smsReport.setStatusCode(4005)
                    .setErrorMsg(e.getMessage());
            throw new UcsException(4005L, e.getMessage());

        } catch (UcsException e) {
            LogUcs.b(TAG, "generateLoginRequest UcsException, errorCode: {0}, errorMessage: {1}.",
                    e.getErrorCode(), e.getMessage());
            smsReport.setStatusCode(4005)
                    .setErrorMsg(e.getMessage());
            throw new UcsException(4005L, e.getMessage());
        } finally {
            b.a(context, smsReport.setCostTime(), haUrl);
        }
    }

    @Override
    public void bindUser(final String userInfo, final String subAppId) throws UcsException {
        LogUcs.e(TAG, "bindUser subAppId start");
        BaseReportMsgBuilder smsReport = new SmsReportMsgBuilder()
                .setApiName("bindUser subAppId")
                .setPackageName(context.getPackageName())
                .setVersion(VERSION)
                .setCallTime();
        try {
            if (TextUtils.isEmpty(subAppId)) {
                LogUcs.b(TAG, "subAppId is empty.");
                throw new UcsException(4009L, "subAppId is empty");
            }
            if (!hasKeyPair()) {
                LogUcs.e(TAG, "keyPair not found");
                throw new UcsException(4008L, "keyPair not found");
            }
            if (TextUtils.isEmpty(userInfo)) {
                LogUcs.b(TAG, "userInfo is empty.");
                throw new UcsException(4007L, "userInfo is empty");
            }
            // Each subAppId gets its own entry, for example "hw-aucs_sms_userinfo" followed by 64
            // hex characters. A hashing failure here throws 4010, which the catch turns into 4004.
            SpUtil.h(caller + KEY_USERINFO + sha256Hex(subAppId), userInfo, context);
            smsReport.setStatusCode(0);
            LogUcs.e(TAG, "bindUser subAppId end");
        } catch (UcsException e) {
            LogUcs.b(TAG, "bindUser subAppId UcsException, errorCode: {0}, errorMessage: {1}.",
                    e.getErrorCode(), e.getMessage());
            smsReport.setStatusCode(4004)
                    .setErrorMsg(e.getMessage());
            throw new UcsException(4004L, e.getMessage());
        } finally {
            b.a(context, smsReport.setCostTime(), haUrl);
        }
    }

    @Override
    public boolean isUserBound(final String subAppId) {
        LogUcs.e(TAG, "isUserBound subAppId start");
        BaseReportMsgBuilder smsReport = new SmsReportMsgBuilder()
                .setApiName("isUserBound subAppId")
                .setPackageName(context.getPackageName())
                .setVersion(VERSION)
                .setCallTime();
        try {
            // For an empty subAppId the method returns false before any status code is set. A
            // hashing failure is caught below and also gives false, so this method never throws a
            // UcsException.
            if (TextUtils.isEmpty(subAppId)) {
                LogUcs.b(TAG, "subAppId is empty.");
                return false;
            }
            smsReport.setStatusCode(0);
            return !SpUtil.e(caller + KEY_USERINFO + sha256Hex(subAppId), context);
        } catch (UcsException e) {
            LogUcs.b(TAG, "isUserBound subAppId UcsException, errorCode: {0}, errorMessage: {1}.",
                    e.getErrorCode(), e.getMessage());
            return false;
        } finally {
            b.a(context, smsReport.setCostTime(), haUrl);
        }
    }

    @Override
    public String generateLoginRequest(final long timestamp, final String subAppId)
            throws UcsException {
        LogUcs.e(TAG, "generateLoginRequest subAppId start. timestamp：{0}", timestamp);
        BaseReportMsgBuilder smsReport = new SmsReportMsgBuilder()
                .setApiName("generateLoginRequest subAppId")
                .setPackageName(context.getPackageName())
                .setVersion(VERSION)
                .setCallTime();
        try {
            if (TextUtils.isEmpty(subAppId)) {
                LogUcs.b(TAG, "subAppId is empty.");
                throw new UcsException(4009L, "subAppId is empty");
            }
            // In the subAppId overloads the binding is checked before the key pair. With neither
            // present, the message is "userInfo not bound", not "keyPair not found".
            if (!isUserBound(subAppId)) {
                LogUcs.b(TAG, "userInfo not bound");
                throw new UcsException(4006L, "userInfo not bound");
            }
            if (!hasKeyPair()) {
                LogUcs.b(TAG, "keyPair not found");
                throw new UcsException(4008L, "keyPair not found");
            }
            SignDataRequest r = new SignDataRequest();
            r.setSignAlgorithm(SignAlgorithm.SHA256_WITH_ECDSA);
            r.setAlias(keyAlias);
            r.setData(String.valueOf(timestamp).getBytes(StandardCharsets.UTF_8));
            byte[] sign = kmsClient.sign(r);
            JSONObject json = new JSONObject();
            json.put("timestamp", timestamp);
            json.put("signAlg", SignAlgorithm.SHA256_WITH_ECDSA.getAlgValue());
            json.put("signature", StringUtil.c(sign, android.util.Base64.NO_WRAP));
            // Reads the entry written by the two-argument bindUser for this subAppId, not the
            // plain entry.
            json.put("userInfo",
                    SpUtil.d(caller + KEY_USERINFO + sha256Hex(subAppId), null, context));
            smsReport.setStatusCode(0);
            LogUcs.e(TAG, "generateLoginRequest subAppId end");
            return StringUtil.c(json.toString().getBytes(StandardCharsets.UTF_8),
                    android.util.Base64.NO_WRAP);
        } catch (JSONException e) {
            LogUcs.b(TAG, "generateLoginRequest subAppId JSONException, errorMessage: {0}.",
                    e.getMessage());
            smsReport.setStatusCode(4005)
                    .setErrorMsg(e.getMessage());
            throw new UcsException(4005L, e.getMessage());

        } catch (UcsException e) {
            LogUcs.b(TAG, "generateLoginRequest subAppId UcsException, " +
                    "errorCode: {0}, errorMessage: {1}.",
                    e.getErrorCode(), e.getMessage());
            smsReport.setStatusCode(4005)
                    .setErrorMsg(e.getMessage());
            throw new UcsException(4005L, e.getMessage());
        } finally {
            b.a(context, smsReport.setCostTime(), haUrl);
        }
    }

    @Override
    public String generateLoginRequest(String subAppId) throws UcsException {
        LogUcs.e(TAG, "generateLoginRequest subAppId start.");
        // Seconds, not milliseconds, for example 12345678 ms becomes 12345, which keeps the format
        // the same as the single-argument overload.
        long timestamp = System.currentTimeMillis() / 1000L;
        LogUcs.e(TAG, "generateLoginRequest subAppId start. timestamp：{0}", timestamp);

        BaseReportMsgBuilder smsReport = new SmsReportMsgBuilder()
                .setApiName("generateLoginRequest subAppId")
                .setPackageName(context.getPackageName())
                .setVersion(VERSION)
                .setCallTime();
        try {
            if (TextUtils.isEmpty(subAppId)) {
                LogUcs.b(TAG, "subAppId is empty.");
                throw new UcsException(4009L, "subAppId is empty");
            }
            if (!isUserBound(subAppId)) {
                LogUcs.b(TAG, "userInfo not bound");
                throw new UcsException(4006L, "userInfo not bound");
            }
            if (!hasKeyPair()) {
                LogUcs.b(TAG, "keyPair not found");
                throw new UcsException(4008L, "keyPair not found");
            }
            SignDataRequest r = new SignDataRequest();
            r.setSignAlgorithm(SignAlgorithm.SHA256_WITH_ECDSA);
            r.setAlias(keyAlias);
            r.setData(String.valueOf(timestamp).getBytes(StandardCharsets.UTF_8));
            byte[] sign = kmsClient.sign(r);
            JSONObject json = new JSONObject();
            json.put("timestamp", timestamp);
            json.put("signAlg", SignAlgorithm.SHA256_WITH_ECDSA.getAlgValue());
            json.put("signature", StringUtil.c(sign, android.util.Base64.NO_WRAP));
            json.put("userInfo",
                    SpUtil.d(caller + KEY_USERINFO + sha256Hex(subAppId), null, context));
            smsReport.setStatusCode(0);
            LogUcs.e(TAG, "generateLoginRequest subAppId end");
            return StringUtil.c(json.toString().getBytes(StandardCharsets.UTF_8),
                    android.util.Base64.NO_WRAP);
        } catch (JSONException e) {
            LogUcs.b(TAG, "generateLoginRequest subAppId JSONException, errorMessage: {0}.",
                    e.getMessage());
            smsReport.setStatusCode(4005)
                    .setErrorMsg(e.getMessage());
            throw new UcsException(4005L, e.getMessage());

        } catch (UcsException e) {
            LogUcs.b(TAG, "generateLoginRequest subAppId UcsException, " +
                    "errorCode: {0}, errorMessage: {1}.",
                    e.getErrorCode(), e.getMessage());
            smsReport.setStatusCode(4005)
                    .setErrorMsg(e.getMessage());
            throw new UcsException(4005L, e.getMessage());
        } finally {
            b.a(context, smsReport.setCostTime(), haUrl);
        }
    }

    /**
     * Builds the lowercase hex form of the SHA-256 digest of the UTF-8 bytes of the input. The
     * 32-byte digest always gives 64 characters, so the subAppId keys have a fixed length.
     */
    public static String sha256Hex(String input) throws UcsException {
        String sha256;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(input.getBytes("UTF-8"));
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < hash.length; i++) {
                // Masking with 0xFF turns a negative byte into its unsigned value, for example -1
                // becomes 255 and prints as "ff" instead of a sign-extended "ffffffff".
                String hex = Integer.toHexString(hash[i] & 0xFF);
                // toHexString drops leading zeros, so a byte of 10 gives "a" and is padded to "0a"
                // to keep two characters per byte.
                if (hex.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(hex);
            }
            sha256 = hexString.toString();
        } catch (Exception e) {
            throw new UcsException(4010L, e.getMessage());
        }
        return sha256;
    }
}
