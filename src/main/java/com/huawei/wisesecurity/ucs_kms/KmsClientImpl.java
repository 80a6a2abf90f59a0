/*
 * Implements the key-management client: each request is validated, the source of key material is
 * chosen, and the cryptographic work is handed to native or store-specific code. Aliased keys are
 * looked up under the key caller + "_" + alias. The storeType field of the stored JSON is passed
 * to n.a, and the returned object does the work, while requests that carry their own key go to
 * InlineKeyProcessor. Every public operation builds a report, sets status 0 or an
 * operation-specific code and message, and sends it from a finally block, so failed calls are
 * reported too.
 */
package com.huawei.wisesecurity.ucs_kms;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;
import com.huawei.wisesecurity.kfs.ha.message.BaseReportMsgBuilder;
import com.huawei.wisesecurity.kfs.validation.KfsValidator;
import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.huawei.wisesecurity.ucs.common.log.LogUcs;
import com.huawei.wisesecurity.ucs.common.utils.SpUtil;
import com.huawei.wisesecurity.ucs.common.utils.StringUtil;
import com.huawei.wisesecurity.ucs.kms.KmsManageClient;
import com.huawei.wisesecurity.ucs.kms.nativelib.KmsLib;
import com.huawei.wisesecurity.ucs.kms.request.BaseRequest;
import com.huawei.wisesecurity.ucs.kms.request.DecryptRequest;
import com.huawei.wisesecurity.ucs.kms.request.EcdhRequest;
import com.huawei.wisesecurity.ucs.kms.request.EncryptRequest;
import com.huawei.wisesecurity.ucs.kms.request.GenerateKeyRequest;
import com.huawei.wisesecurity.ucs.kms.request.GetKeyInfoRequest;
import com.huawei.wisesecurity.ucs.kms.request.GetPublicKeyRequest;
import com.huawei.wisesecurity.ucs.kms.request.GetRandomRequest;
import com.huawei.wisesecurity.ucs.kms.request.HasKeyRequest;
import com.huawei.wisesecurity.ucs.kms.request.HmacRequest;
import com.huawei.wisesecurity.ucs.kms.request.KeyAlgorithm;
import com.huawei.wisesecurity.ucs.kms.request.KeyInfo;
import com.huawei.wisesecurity.ucs.kms.request.PbkdfRequest;
import com.huawei.wisesecurity.ucs.kms.request.RemoveKeyRequest;
import com.huawei.wisesecurity.ucs.kms.request.SignDataRequest;
import com.huawei.wisesecurity.ucs.kms.request.StoreType;
import com.huawei.wisesecurity.ucs.kms.request.VerifyRequest;
import com.huawei.wisesecurity.ucs.kms.util.KeyUtil;
import com.huawei.wisesecurity.ucs.kms.util.b;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each public method has the same shape: check the request, resolve the key source, delegate, then
 * rethrow any UcsException with the method's own code (decrypt 3010, ecdh 3003, encrypt 3009,
 * generateKey and getKeyInfo 3002, getPublicKey 3006, getRandom 3015, hmac 3012, pbkdf 3016,
 * removeKey 3007, sign 3004, verify 3005). hasKey instead returns false, and code 300024 is passed
 * through unwrapped where a branch handles it.
 */
public class KmsClientImpl implements KmsManageClient {
    private static final String TAG = "KmsClientImpl";
    /**
     * Used for alias lookups, for the files directory given to the native library, and for the
     * package name in every report.
     */
    private Context context;
    /**
     * Prefixes every alias lookup key as caller + "_" + alias, so each caller's entries sit under
     * its own prefix. checkRequest rejects any operation whose caller is empty, longer than 64
     * characters or refused by StringUtil.d.
     */
    private String caller;
    /**
     * Passed unchanged to ReportHelper.report at the end of every call.
     */
    private String reportTag;

    public KmsClientImpl(Context context, String caller, String reportTag) {
        this.context = context;
        this.caller = caller;
        this.reportTag = reportTag;
        // Runs last so that context and caller are already set. A UcsException or IOException here
        // is only logged and does not stop construction, which is why getRandom and pbkdf check
        // the native library again before using it.
        initNativeLib(); // init native KmsLib
    }

    /**
     * Picks the store object for a StoreType value. ANDROID_STORE gives the o instance alone and
     * UCS_KMS_STORE gives the q instance alone. Any other value, such as the -1 passed by
     * getKeyInfo and hasKey, gives the o instance with the q instance attached through setNext.
     * Both objects are created on every call, even when only one is returned.
     */
    private p createStore(int type) {
        q mbedKeyStrategy = new q(context);
        p androidKeyStrategy = new o(context);
        if (StoreType.ANDROID_STORE.getValue() == type) {
            return androidKeyStrategy;
        }
        if (StoreType.UCS_KMS_STORE.getValue() == type) {
            return mbedKeyStrategy;
        }

        androidKeyStrategy.setNext(mbedKeyStrategy);
        return androidKeyStrategy;
    }

    /**
     * Decides whether an encrypt or decrypt request uses a stored alias or a key carried in the
     * request. Exactly one of alias and key must be set, and the key form also needs a key
     * algorithm. decrypt passes its DecryptRequest here, which Java allows only because it is an
     * EncryptRequest.
     */
    private String resolveEncryptMode(EncryptRequest request) throws UcsException {
        if (!TextUtils.isEmpty(request.getAlias()) && !KeyUtil.isEmpty(request.getKey())) {
            LogUcs.b(TAG, "both alias and key have value.");
            throw new UcsException(3014L, "both alias and key have value");
        }
        if (KeyUtil.isEmpty(request.getKey()) && TextUtils.isEmpty(request.getAlias())) {
            LogUcs.b(TAG, "both alias and key value are none.");
            throw new UcsException(3014L, "both alias and key value are none");
        }
        // After the two checks above, exactly one of alias and key is set, so the final else is
        // reached only when a key is given without an algorithm. For example, no alias plus a key
        // with a null algorithm throws 3014, while alias "k1" with no key returns "alias".
        if (!TextUtils.isEmpty(request.getAlias()) && KeyUtil.isEmpty(request.getKey())) {
            return "alias";
        } else if (TextUtils.isEmpty(request.getAlias()) && !KeyUtil.isEmpty(request.getKey())
            && request.getKeyAlgorithm() != null) {
            return "keys";
        } else {
            LogUcs.b(TAG, "One value of key or algorithm is null.");
            throw new UcsException(3014L, "One value of key or algorithm is null");
        }
    }

    /**
     * Applies the resolveEncryptMode rules to a verify request's public key: exactly one of alias
     * and public key, plus a key algorithm when the public key is given.
     */
    private String resolveVerifyMode(VerifyRequest request) throws UcsException {
        if (!TextUtils.isEmpty(request.getAlias()) && !KeyUtil.isEmpty(request.getPublicKey())) {
            LogUcs.b(TAG, "both alias and key have value.");
            throw new UcsException(3014L, "both alias and key have value");
        }
        if (KeyUtil.isEmpty(request.getPublicKey()) && TextUtils.isEmpty(request.getAlias())) {
            LogUcs.b(TAG, "both alias and key value are none.");
            throw new UcsException(3014L, "both alias and key value are none");
        }
        if (!TextUtils.isEmpty(request.getAlias()) && KeyUtil.isEmpty(request.getPublicKey())) {
            return "alias";
        } else if (TextUtils.isEmpty(request.getAlias()) && !KeyUtil.isEmpty(request.getPublicKey())
            && request.getKeyAlgorithm() != null) {
            return "keys";
        } else {
            LogUcs.b(TAG, "One value of key or algorithm is null.");
            throw new UcsException(3014L, "One value of key or algorithm is null");
        }
    }

    /**
     * optString returns the empty string for a missing field instead of failing, so only malformed
     * JSON raises 3101. Callers that parse keyType as an int therefore get a NumberFormatException
     * when the field is absent.
     */
    private String optJsonString(String kmsJson, String key) throws UcsException {
        String value;
        try {
            JSONObject jsonObject = new JSONObject(kmsJson);
            value = jsonObject.optString(key);
        } catch (JSONException e) {
            throw new UcsException(3101L, "Get value error. " + e.getMessage());
        }
        return value;
    }

    private void initNativeLib() {
        try {
            KmsLib.checkNativeLibrary();
            // The native library receives the caller and the canonical path of the app's files
            // directory. getCanonicalPath is the source of the IOException caught below.
            KmsLib.init(context.getFilesDir().getCanonicalPath(), caller);
        } catch (UcsException | IOException e) {
            LogUcs.b(TAG, "Init component error. {0}", e.getMessage());
        }
    }

    /**
     * Runs first in every public method, in this order: KfsValidator.b on the request, whose
     * KfsValidationException becomes 3014; then the request's own checkParam; then the caller
     * checks. Because it sits inside each method's try block, its 3014 is rethrown under that
     * method's code.
     */
    private void checkRequest(BaseRequest request) throws UcsException {
        try {
            KfsValidator.b(request);
        } catch (KfsValidationException e) {
            String errMsg = "Check request param error. " + e.getMessage();
            LogUcs.b(TAG, errMsg);
            throw new UcsException(3014L, errMsg);
        }

        request.checkParam();
        // A 65-character caller, for example, fails here before StringUtil.d is consulted.
        if (TextUtils.isEmpty(caller) || caller.length() > 64) {
            LogUcs.b(TAG, "caller is empty or size more than 64");
            throw new UcsException(3014L, "caller is empty or size more than 64");
        }
        if (!StringUtil.d(caller)) {
            throw new UcsException(3014L, "The caller is empty or contains special "
                + "characters other than digits or letters or '-'.");
        }
    }

    /**
     * In key mode the request's own key decrypts through InlineKeyProcessor. In alias mode the
     * stored entry must exist, or the call fails with 3010, and the object returned by n.a for its
     * storeType does the decryption.
     */
    @Override
    public byte[] decrypt(DecryptRequest request) throws UcsException {
        LogUcs.e(TAG, "Start to decrypt.");
        // The report is built before validation, so even requests that checkRequest rejects are
        // reported under the request's transaction id.
        BaseReportMsgBuilder reportMsg = new KmsReportBuilder().setTransId(request.getTransId())
            .setApiName("decrypt").setPackageName(context.getPackageName())
            .setVersion("1.0.2.300").setCallTime();
        try {
            checkRequest(request);
            String encryptMode = resolveEncryptMode(request);
            byte[] plainData;
            if ("keys".equals(encryptMode)) {
                plainData = new InlineKeyProcessor().decrypt(request, context, caller);
            } else {
                // 别名方式：按SP中记录的存储类型解密
                String kmsStoreInfo = SpUtil.d(caller + "_" + request.getAlias(), "", context);
                if (TextUtils.isEmpty(kmsStoreInfo)) {
                    throw new UcsException(3010L, "decrypt error. Can not find alias.");
                }
                plainData =
                    n.a(optJsonString(kmsStoreInfo, "storeType"))
                        .a(request, context, caller);
            }
            reportMsg.setStatusCode(0);
            LogUcs.e(TAG, "End to decrypt.");
            return plainData;
        } catch (UcsException e) {
            LogUcs.b(TAG, "decrypt UcsException, errorCode： {0}, message: {1}.", e.getErrorCode(), e.getMessage());
            reportMsg.setStatusCode(3010).setErrorMsg(e.getMessage());
            // Code 300024 is the only failure rethrown unchanged, so the caller can tell it apart.
            // Every other UcsException, including the 3014 from validation, is rethrown as 3010
            // with its original message.
            if (300024L == e.getErrorCode()) { // 删除SP中该别名的kmsStoreInfo
                SpUtil.i(caller + "_" + request.getAlias(), context);
                throw e;
            }
            throw new UcsException(3010L, e.getMessage());
        } finally {
            // Runs on success and on failure alike, so the call is reported either way.
            ReportHelper.report(context, reportMsg.setCostTime(), reportTag);
        }
    }

    /**
     * The source alias must have a stored entry and the new alias must not; either failure throws
     * 3003. The ecdh work is done by the object that n.a returns for the source entry's storeType.
     */
    @Override
    public byte[] ecdh(EcdhRequest request) throws UcsException {
        LogUcs.e(TAG, "Start to ecdh.");
        BaseReportMsgBuilder reportMsg = new KmsReportBuilder().setTransId(request.getTransId())
            .setApiName("ecdh").setPackageName(context.getPackageName())
            .setVersion("1.0.2.300").setCallTime();
        try {
            checkRequest(request);
            String kmsStoreInfo = SpUtil.d(caller + "_" + request.getAlias(), "", context);
            if (TextUtils.isEmpty(kmsStoreInfo)) {
                throw new UcsException(3003L, "ecdh error. Key is null. ");
            }
            // Refusing an existing new alias keeps the entry saved below from replacing another
            // key's entry.
            String newKmsStoreInfo = SpUtil.d(caller + "_" + request.getNewAlias(), "", context);
            if (!TextUtils.isEmpty(newKmsStoreInfo)) {
                throw new UcsException(3003L, "ecdh error. new alias already exists.");
            }
            byte[] ecdhKey =
                n.a(optJsonString(kmsStoreInfo, "storeType"))
                    .a(request, context, caller);
            // Only after the delegate succeeds is an entry built by b.a from "mbed" and the
            // request's key algorithm index saved through SpUtil.h under caller + "_" + newAlias.
            if (!TextUtils.isEmpty(request.getNewAlias())) {
                SpUtil
                    .h(caller + "_" + request.getNewAlias(),
                        b.a("mbed", request.getKeyAlgorithm().getIndex()), context);
            }
            reportMsg.setStatusCode(0);
            LogUcs.e(TAG, "End to ecdh.");
            return ecdhKey;
        } catch (UcsException e) {
            LogUcs.b(TAG, "ecdh UcsException, errorCode： {0}, message: {1}.", e.getErrorCode(), e.getMessage());
            reportMsg.setStatusCode(3003).setErrorMsg(e.getMessage());
            // On 300024 it is the source alias's entry, not the new one, that is removed before
            // the original exception propagates.
            if (300024L == e.getErrorCode()) { // 删除SP中该别名的kmsStoreInfo
                SpUtil.i(caller + "_" + request.getAlias(), context);
                throw e;
            }
            throw new UcsException(3003L, e.getMessage());
        } finally {
            ReportHelper.report(context, reportMsg.setCostTime(), reportTag);
        }
    }

    /**
     * Mirrors decrypt: key mode encrypts with InlineKeyProcessor, while alias mode needs a stored
     * entry (3009 otherwise) and delegates by its storeType.
     */
    @Override
    public byte[] encrypt(EncryptRequest request) throws UcsException {
        LogUcs.e(TAG, "Start to encrypt.");
        BaseReportMsgBuilder reportMsg = new KmsReportBuilder().setTransId(request.getTransId())
            .setApiName("encrypt").setPackageName(context.getPackageName())
            .setVersion("1.0.2.300").setCallTime();
        try {
            checkRequest(request);
            String encryptMode = resolveEncryptMode(request);
            byte[] encryptData;
            if ("keys".equals(encryptMode)) {
                encryptData = new InlineKeyProcessor().encrypt(request, context, caller);
            } else {
                String kmsStoreInfo = SpUtil.d(caller + "_" + request.getAlias(), "", context);
                if (TextUtils.isEmpty(kmsStoreInfo)) {
                    throw new UcsException(3009L, "encrypt error. Can not find alias.");
                }

                encryptData =
                    n.a(optJsonString(kmsStoreInfo, "storeType"))
                        .a(request, context, caller);
            }
            reportMsg.setStatusCode(0);
            LogUcs.e(TAG, "End to encrypt.");
            return encryptData;
        } catch (UcsException e) {
            LogUcs.b(TAG, "encrypt UcsException, errorCode： {0}, message: {1}.", e.getErrorCode(), e.getMessage());
            reportMsg.setStatusCode(3009).setErrorMsg(e.getMessage());
            if (300024L == e.getErrorCode()) { // 删除SP中该别名的kmsStoreInfo
                SpUtil.i(caller + "_" + request.getAlias(), context);
                throw e;
            }
            throw new UcsException(3009L, e.getMessage());
        } finally {
            ReportHelper.report(context, reportMsg.setCostTime(), reportTag);
        }
    }

    /**
     * 生成密钥
     *
     * @param request request
     * @throws UcsException 业务异常
     */
    @Override
    public void generateKey(GenerateKeyRequest request) throws UcsException {
        // SpUtil.e returning false for caller + "_" + alias is treated as the alias being taken. A
        // second generateKey with the same alias therefore fails with 3103, which the catch below
        // rethrows as 3002 with the message kept.
        LogUcs.e(TAG, "Start to generate key.");
        BaseReportMsgBuilder reportMsg = new KmsReportBuilder().setTransId(request.getTransId())
            .setApiName("generateKey").setPackageName(context.getPackageName())
            .setVersion("1.0.2.300").setCallTime();
        try {
            checkRequest(request);
            boolean flag;
            flag = SpUtil.e(caller + "_" + request.getAlias(), context);
            if (!flag) {
                LogUcs.e(TAG, "The key already exists. Do not create it again.");
                throw new UcsException(3103L,
                        "The key already exists. Do not create it again. alias：" + request.getAlias());
            }
            // ANDROID_STORE and UCS_KMS_STORE each use a single store. Any other StoreType value
            // uses the linked pair from createStore.
            createStore(request.getStoreType().getValue()).a(request, caller);
            reportMsg.setStatusCode(0);
            LogUcs.e(TAG, "End to generate key.");
        } catch (UcsException e) {
            LogUcs.e(TAG, "generateKey UcsException, errorCode： {0}, message: {1}.", e.getErrorCode(), e.getMessage());
            // There is no 300024 branch here, so every failure, including the duplicate check,
            // leaves as 3002.
            reportMsg.setStatusCode(3002).setErrorMsg(e.getMessage());
            throw new UcsException(3002L, e.getMessage());
        } finally {
            ReportHelper.report(context, reportMsg.setCostTime(), reportTag);
        }
    }

    /**
     * Queries the linked store pair from createStore(-1), because the request names no store type.
     * Failures use 3002, the same code as generateKey.
     */
    @Override
    public KeyInfo getKeyInfo(GetKeyInfoRequest request) throws UcsException {
        LogUcs.e(TAG, "Start to get keyInfo.");
        BaseReportMsgBuilder reportMsg = new KmsReportBuilder().setTransId(request.getTransId())
            .setApiName("getKeyInfo").setPackageName(context.getPackageName())
            .setVersion("1.0.2.300").setCallTime();
        try {
            checkRequest(request);
            KeyInfo keyInfo = createStore(-1).a(request, caller);
            reportMsg.setStatusCode(0);
            LogUcs.e(TAG, "End to get keyInfo.");
            return keyInfo;
        } catch (UcsException e) {
            LogUcs.e(TAG, "getKeyInfo UcsException, errorCode： {0}, message: {1}.", e.getErrorCode(), e.getMessage());
            reportMsg.setStatusCode(3002).setErrorMsg(e.getMessage());
            if (300024L == e.getErrorCode()) { // 删除SP中该别名的kmsStoreInfo
                SpUtil.i(caller + "_" + request.getAlias(), context);
                throw e;
            }
            throw new UcsException(3002L, e.getMessage());
        } finally {
            ReportHelper.report(context, reportMsg.setCostTime(), reportTag);
        }
    }

    /**
     * Only keys whose stored keyType is in PublicKeyTypes.supported may be read. The object chosen
     * by storeType receives the alias string rather than the request.
     */
    @Override
    public byte[] getPublicKey(GetPublicKeyRequest request) throws UcsException {
        LogUcs.e(TAG, "Start to getPublicKey.");
        BaseReportMsgBuilder reportMsg = new KmsReportBuilder().setTransId(request.getTransId())
            .setApiName("getPublicKey").setPackageName(context.getPackageName())
            .setVersion("1.0.2.300").setCallTime();
        try {
            byte[] publicKey;
            checkRequest(request);
            String kmsStoreInfo = SpUtil.d(caller + "_" + request.getAlias(), "", context);
            if (TextUtils.isEmpty(kmsStoreInfo)) {
                throw new UcsException(3006L, "Get publicKey error. Can not find alias.");
            }
            // keyType is stored as text in the entry's JSON and parsed to an int before the
            // support check.
            int keyType = Integer.parseInt(optJsonString(kmsStoreInfo, "keyType"));
            if (!PublicKeyTypes.supported.contains(keyType)) { // alg check
                throw new UcsException(3006L, "Get publicKey error. UnSupported alg.");
            }
            publicKey =
                n.a(optJsonString(kmsStoreInfo, "storeType"))
                    .a(request.getAlias(), context,
                        caller);
            reportMsg.setStatusCode(0);
            LogUcs.e(TAG, "End to getPublicKey.");
            return publicKey;
        } catch (UcsException e) {
            LogUcs.b(TAG, "getPublicKey UcsException, errorCode： {0}, message: {1}.", e.getErrorCode(), e.getMessage());
            reportMsg.setStatusCode(3006).setErrorMsg(e.getMessage());
            if (300024L == e.getErrorCode()) { // 删除SP中该别名的kmsStoreInfo
                SpUtil.i(caller + "_" + request.getAlias(), context);
                throw e;
            }
            throw new UcsException(3006L, e.getMessage());
        } finally {
            ReportHelper.report(context, reportMsg.setCostTime(), reportTag);
        }
    }

    /**
     * The native library is checked again here because initNativeLib only logs its failures. The
     * amount of random data requested comes straight from request.getLength().
     */
    @Override
    public byte[] getRandom(GetRandomRequest request) throws UcsException {
        LogUcs.e(TAG, "Start to getRandom.");
        BaseReportMsgBuilder reportMsg = new KmsReportBuilder().setTransId(request.getTransId())
            .setApiName("getRandom").setPackageName(context.getPackageName())
            .setVersion("1.0.2.300").setCallTime();
        try {
            checkRequest(request);
            // 调起封装好的native接口
            KmsLib.checkNativeLibrary();
            byte[] random = KmsLib.getRandom(request.getLength());
            reportMsg.setStatusCode(0);
            LogUcs.e(TAG, "End to getRandom.");
            return random;
        } catch (UcsException e) {
            LogUcs.b(TAG, "getRandom UcsException, errorCode： {0}, message: {1}.", e.getErrorCode(), e.getMessage());
            reportMsg.setStatusCode(3015).setErrorMsg(e.getMessage());
            throw new UcsException(3015L, e.getMessage());
        } finally {
            ReportHelper.report(context, reportMsg.setCostTime(), reportTag);
        }
    }

    /**
     * Never throws UcsException. A true result needs the getKeyInfo query through the linked store
     * pair to succeed and SpUtil.e to report the alias as taken; any UcsException, including
     * failed validation, ends in false.
     */
    @Override
    public boolean hasKey(HasKeyRequest request) {
        LogUcs.e(TAG, "Start to hasKey.");
        BaseReportMsgBuilder reportMsg = new KmsReportBuilder().setTransId(request.getTransId())
            .setApiName("hasKey").setPackageName(context.getPackageName())
            .setVersion("1.0.2.300").setCallTime();
        try {
            checkRequest(request);
            GetKeyInfoRequest getKeyInfoRequest = new GetKeyInfoRequest();
            getKeyInfoRequest.setAlias(request.getAlias());
            // The returned KeyInfo is discarded; only a thrown exception matters, because it skips
            // the return below.
            createStore(-1).a(getKeyInfoRequest, caller);
            reportMsg.setStatusCode(0);
            LogUcs.e(TAG, "End to hasKey.");
            // Uses the same check generateKey uses to reject duplicates, inverted, so true here
            // means generateKey would fail for this alias.
            return !SpUtil.e(caller + "_" + request.getAlias(), context);
        } catch (UcsException e) {
            LogUcs.b(TAG, "hasKey UcsException, errorCode： {0}, message: {1}.", e.getErrorCode(), e.getMessage());
            reportMsg.setStatusCode(3105).setErrorMsg(e.getMessage());
            // The entry is removed on 300024, but unlike the other operations the exception is not
            // rethrown, and the method falls through to false.
            if (300024L == e.getErrorCode()) { // 删除SP中该别名的kmsStoreInfo
                SpUtil.i(caller + "_" + request.getAlias(), context);
            }
        } finally {
            ReportHelper.report(context, reportMsg.setCostTime(), reportTag);
        }
        return false;
    }

    /**
     * Picks the key source inline instead of through resolveEncryptMode. A key without an alias
     * goes to InlineKeyProcessor with no key algorithm check here, and an alias without a key
     * needs a stored entry. Both or neither throws 3014, which the catch reports as 3012.
     */
    @Override
    public byte[] hmac(HmacRequest request) throws UcsException {
        LogUcs.e(TAG, "Start to hmac.");
        BaseReportMsgBuilder reportMsg = new KmsReportBuilder().setTransId(request.getTransId())
            .setApiName("hmac").setPackageName(context.getPackageName())
            .setVersion("1.0.2.300").setCallTime();
        try {
            checkRequest(request);
            byte[] hmac;
            if (!KeyUtil.isEmpty(request.getKey()) && TextUtils.isEmpty(request.getAlias())) {
                hmac = new InlineKeyProcessor().hmac(request, context, caller);
            } else if (!TextUtils.isEmpty(request.getAlias()) && KeyUtil.isEmpty(request.getKey())) {
                String kmsStoreInfo = SpUtil.d(caller + "_" + request.getAlias(), "", context);
                if (TextUtils.isEmpty(kmsStoreInfo)) {
                    throw new UcsException(3012L, "hmac error. Can not find alias.");
                }
                hmac =
                    n.a(optJsonString(kmsStoreInfo, "storeType"))
                        .a(request, context, caller);
            } else {
                LogUcs.b(TAG, "both alias and key have value or null.");
                throw new UcsException(3014L, "both alias and key have value or null");
            }
            reportMsg.setStatusCode(0);
            LogUcs.e(TAG, "End to hmac.");
            return hmac;
        } catch (UcsException e) {
            LogUcs.b(TAG, "hmac UcsException, errorCode： {0}, message: {1}.", e.getErrorCode(), e.getMessage());
            reportMsg.setStatusCode(3012).setErrorMsg(e.getMessage());
            if (300024L == e.getErrorCode()) { // 删除SP中该别名的kmsStoreInfo
                SpUtil.i(caller + "_" + request.getAlias(), context);
                throw e;
            }
            throw new UcsException(3012L, e.getMessage());
        } finally {
            ReportHelper.report(context, reportMsg.setCostTime(), reportTag);
        }
    }

    /**
     * Uses no stored key: data, salt, key length, iteration count and the PbkdfMdType value go
     * straight to KmsLib.pbkdf, and any UcsException leaves as 3016.
     */
    @Override
    public byte[] pbkdf(PbkdfRequest request) throws UcsException {
        LogUcs.e(TAG, "Start to pbkdf.");
        BaseReportMsgBuilder reportMsg = new KmsReportBuilder().setTransId(request.getTransId())
            .setApiName("pbkdf").setPackageName(context.getPackageName())
            .setVersion("1.0.2.300").setCallTime();
        try {
            checkRequest(request);
            KmsLib.checkNativeLibrary();
            byte[] pbkdf = KmsLib.pbkdf(request.getData(), request.getSalt(), request.getKeyLength(),
                request.getIterationCount(), request.getPbkdfMdType().getValue());
            reportMsg.setStatusCode(0);
            LogUcs.e(TAG, "End to pbkdf.");
            return pbkdf;
        } catch (UcsException e) {
            LogUcs.b(TAG, "pbkdf UcsException, errorCode： {0}, message: {1}.", e.getErrorCode(), e.getMessage());
            reportMsg.setStatusCode(3016).setErrorMsg(e.getMessage());
            throw new UcsException(3016L, e.getMessage());
        } finally {
            ReportHelper.report(context, reportMsg.setCostTime(), reportTag);
        }
    }

    /**
     * Needs a stored entry for the alias (3007 otherwise) and calls b with the alias on the object
     * that n.a returns for its storeType. There is no 300024 branch, so every failure, whatever
     * its code, is rethrown as 3007.
     */
    @Override
    public void removeKey(RemoveKeyRequest request) throws UcsException {
        LogUcs.e(TAG, "Start to remove Key.");
        BaseReportMsgBuilder reportMsg = new KmsReportBuilder().setTransId(request.getTransId())
            .setApiName("removeKey").setPackageName(context.getPackageName())
            .setVersion("1.0.2.300").setCallTime();
        try {
            checkRequest(request);
            String kmsStoreInfo = SpUtil.d(caller + "_" + request.getAlias(), "", context);
            if (TextUtils.isEmpty(kmsStoreInfo)) {
                throw new UcsException(3007L, "Remove key error. Can not find alias.");
            }
            n.a(optJsonString(kmsStoreInfo, "storeType"))
                .b(request
                    .getAlias(), context, caller);
            reportMsg.setStatusCode(0);
            LogUcs.e(TAG, "End to remove Key.");
        } catch (UcsException e) {
            LogUcs.b(TAG, "removeKey UcsException, errorCode： {0}, message: {1}.", e.getErrorCode(), e.getMessage());
            reportMsg.setStatusCode(3007).setErrorMsg(e.getMessage());
            throw new UcsException(3007L, e.getMessage());
        } finally {
            ReportHelper.report(context, reportMsg.setCostTime(), reportTag);
        }
    }

    /**
     * Checks run in a fixed order before any key is used: the alias entry must exist (3004), the
     * sign algorithm must be named ES256 (3001), the stored keyType must parse as an int (3001),
     * and its KeyAlgorithm name must be in m.a (3001). The outer catch turns every 3001 into 3004.
     */
    @Override
    public byte[] sign(SignDataRequest request) throws UcsException {
        LogUcs.e(TAG, "Start to sign.");
        BaseReportMsgBuilder reportMsg = new KmsReportBuilder().setTransId(request.getTransId())
            .setApiName("sign").setPackageName(context.getPackageName())
            .setVersion("1.0.2.300").setCallTime();
        try {
            checkRequest(request);
            String kmsStoreInfo = SpUtil.d(caller + "_" + request.getAlias(), "", context);
            if (TextUtils.isEmpty(kmsStoreInfo)) {
                throw new UcsException(3004L, "Sign data error. Key is null. ");
            }
            if (!"ES256".equals(request.getSignAlgorithm().getAlgName())) {
                throw new UcsException(3001L, "Unsupported sign alg.");
            }
            int keyType;
            try {
                keyType = Integer.parseInt(optJsonString(kmsStoreInfo, "keyType"));
            } catch (NumberFormatException e) {
                throw new UcsException(3001L, "algorithm not found.");
            }
            KeyAlgorithm keyAlgorithm = KeyAlgorithm.getKeyAlgorithm(keyType);
            if (!m.a.contains(keyAlgorithm.getAlgName())) {
                LogUcs.b(TAG, "sign key algorithm ({0}) not support.", keyAlgorithm.getAlgName());
                throw new UcsException(3001L, "sign key algorithm not support");
            }
            byte[] signData =
                n.a(optJsonString(kmsStoreInfo, "storeType"))
                    .a(request, context, caller);
            reportMsg.setStatusCode(0);
            LogUcs.e(TAG, "End to sign.");
            return signData;
        } catch (UcsException e) {
            LogUcs.b(TAG, "sign UcsException, errorCode： {0}, message: {1}.", e.getErrorCode(), e.getMessage());
            reportMsg.setStatusCode(3004).setErrorMsg(e.getMessage());
            if (300024L == e.getErrorCode()) { // 删除SP中该别名的kmsStoreInfo
                SpUtil.i(caller + "_" + request.getAlias(), context);
                throw e;
            }
            throw new UcsException(3004L, e.getMessage());
        } finally {
            ReportHelper.report(context, reportMsg.setCostTime(), reportTag);
        }
    }

    /**
     * In key mode InlineKeyProcessor verifies the request directly. In alias mode the stored key's
     * public key and algorithm are loaded first, and the request is turned into a key-mode request
     * before the same call.
     */
    @Override
    public boolean verify(VerifyRequest request) throws UcsException {
        LogUcs.e(TAG, "Start to verify.");
        BaseReportMsgBuilder reportMsg = new KmsReportBuilder().setTransId(request.getTransId())
            .setApiName("verify").setPackageName(context.getPackageName())
            .setVersion("1.0.2.300").setCallTime();
        try {
            checkRequest(request);
            String verifyMode = resolveVerifyMode(request);
            boolean verify;
            if ("keys".equals(verifyMode)) {
                verify = new InlineKeyProcessor().verify(request);
            } else {
                String kmsStoreInfo = SpUtil.d(caller + "_" + request.getAlias(), "", context);
                if (TextUtils.isEmpty(kmsStoreInfo)) {
                    throw new UcsException(3005L, "verify error. Can not find alias.");
                }
                GetPublicKeyRequest getPublicKeyRequest = new GetPublicKeyRequest();
                getPublicKeyRequest.setAlias(request.getAlias());
                int keyType;
                try {
                    keyType = Integer.parseInt(optJsonString(kmsStoreInfo, "keyType"));
                } catch (NumberFormatException e) {
                    throw new UcsException(3001L, "algorithm not found.");
                }
                KeyAlgorithm keyAlgorithm = KeyAlgorithm.getKeyAlgorithm(keyType);
                // Calling the public getPublicKey reruns all of its checks, including the
                // supported keyType set, and sends its own getPublicKey report besides this one.
                // Its 3006 failures reach the catch below and become 3005.
                byte[] publicKey = getPublicKey(getPublicKeyRequest);
                // These setters change the caller's own request object. Afterwards it holds the
                // public key, the algorithm and an empty alias, so resolveVerifyMode would return
                // "keys" if the same object were passed in again.
                request.setPublicKey(publicKey);
                request.setKeyAlgorithm(keyAlgorithm);
                request.setAlias("");
                verify = new InlineKeyProcessor().verify(request);
            }
            reportMsg.setStatusCode(0);
            LogUcs.e(TAG, "End to verify.");
            return verify;
        } catch (UcsException e) {
            LogUcs.b(TAG, "verify UcsException, errorCode： {0}, message: {1}.", e.getErrorCode(), e.getMessage());
            reportMsg.setStatusCode(3005).setErrorMsg(e.getMessage());
            throw new UcsException(3005L, e.getMessage());
        } finally {
            ReportHelper.report(context, reportMsg.setCostTime(), reportTag);
        }
    }
}
