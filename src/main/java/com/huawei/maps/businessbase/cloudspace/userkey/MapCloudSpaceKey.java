/*
 * Holds the cloud-space keys in one shared instance and obtains the per-user key. refreshUserKey
 * first creates a session key and reads the RSA-wrapped user key from encrypted config storage. If
 * nothing usable is stored, queryUserPublicKey sends a random transfer key, wrapped through an
 * ECDH exchange with the KDC public key, to the server. The reply is AES-GCM-decrypted with that
 * transfer key, stored again under the keystore RSA key, and followed by a cloud-switch query that
 * may start a full sync. Once userKeyBytes is filled, payloads are encrypted with the session key,
 * the session key is wrapped under the user key, and incoming per-item keys are unwrapped with the
 * user key to decrypt text. kdcPublicKey and kdcPublicKeyVersion must be set before any query can
 * run.
 */
package com.huawei.maps.businessbase.cloudspace.userkey;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.ConversationIDHolder;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.RequestIdUtil;
import com.huawei.maps.app.common.utils.SecureRandomCreator;
import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.businessbase.cloudspace.CloudSpaceManager;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.AppCloudEncryptResult;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.AppCloudRepository;
import com.huawei.maps.businessbase.cloudspace.appcloud.util.AppCloudSwitchHelper;
import com.huawei.maps.businessbase.cloudspace.bean.BaseQuerySwitchResponse;
import com.huawei.maps.businessbase.cloudspace.bean.GetUserKeyPara;
import com.huawei.maps.businessbase.cloudspace.bean.GetUserKeyResp;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType;
import com.huawei.maps.businessbase.database.config.MapConfigData;
import com.huawei.maps.businessbase.database.config.MapConfigDataTools;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.network.MapNetUtils;
import com.huawei.maps.businessbase.network.NetworkConstant;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.network.converter.RequestBodyProviders;
import com.huawei.maps.businessbase.utils.MapAppNetworkUtil;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.utils.account.service.AccountService;
import com.huawei.secure.android.common.encrypt.aes.AesGcm;
import com.huawei.secure.android.common.encrypt.keystore.rsa.RSAEncryptKS;
import com.huawei.secure.android.common.util.SafeBase64;

import io.reactivex.rxjava3.core.Observable;

import java.security.KeyPair;
import java.security.SecureRandom;
import java.util.Locale;

public class MapCloudSpaceKey {
    private static final String TAG = "MapCloudSpaceKey";

    /**
     * Alias of the keystore RSA key that wraps the user key before it is written to storage and
     * unwraps it when it is read back.
     */
    private static final String CLOUD_SPACE_KEY = "com.huawei.maps.app.cloudspace";

    /**
     * Business type under which the wrapped user key is stored in the encrypted config table;
     * saving, loading and clearing all use this same type.
     */
    private static final int CLOUD_SPACE_USER_KEY = 1025;

    public static final MapCloudSpaceKey instance = new MapCloudSpaceKey();

    /**
     * Sixteen random bytes that stay null until initSessionKey runs, which refreshUserKey triggers
     * before it loads any user key.
     */
    public byte[] sessionKey;

    public String kdcPublicKeyVersion;

    public String kdcPublicKey;

    public String userKeyStr;

    /**
     * An empty array means no user key is loaded; refreshUserKey returns early only when the
     * length is above zero, and clearUserKey resets it to empty.
     */
    public byte[] userKeyBytes = new byte[0];

    private String dropboxClientId = "";

    /**
     * Every caller shares the single static instance.
     */
    public static MapCloudSpaceKey getInstance() {
        return instance;
    }

    /**
     * Returns a copy, so callers cannot alter the held key; a null field yields an empty array
     * instead.
     */
    public byte[] getUserKeyBytes() {
        if (userKeyBytes != null) {
            return userKeyBytes.clone();
        }
        return new byte[0];
    }

    /**
     * The random bytes serve as the transfer key: they are sent ECDH-wrapped and reused later to
     * decrypt the server reply. An empty kdcPublicKey or an invalid parameter set ends the call
     * with no request and no state change.
     */
    public final void queryUserPublicKey() {
        LogM.logWarning(TAG, "start queryUserPublicKey ...");
        byte[] randomBytes = generateRandomBytes();
        if (TextUtils.isEmpty(kdcPublicKey)) {
            LogM.logError(TAG, "kdcPublicKeyStr is null ,start queryUserPublicKey error, wait next time.");
            return;
        }
        String transferKey = generateEncryptedPublicKey(kdcPublicKey, randomBytes);
        String conversationId = ConversationIDHolder.getConversationId();
        String requestId = RequestIdUtil.generateRequestId(AppInitConfigUtil.getCountryCode(), "queryApiKeys");
        String userId = AccountFactory.getAccountApi().getUid();
        String token = AccountFactory.getAccountApi().getAccessToken();
        // The access token is percent-encoded with Uri.encode before it goes into the JSON body.
        String encodeToken = Uri.encode(token);

        GetUserKeyPara.Builder builder = new GetUserKeyPara.Builder();
        // The type string tells the server how transferKey was produced, namely by
        // generateEncryptedPublicKey.
        builder.setAccessToken(encodeToken)
                .setRequestId(requestId)
                .setTransferKey(transferKey)
                .setConversationId(conversationId)
                .setUserId(userId)
                .setKdcPublicKeyVersion(kdcPublicKeyVersion)
                .setTransferKeyType("ECDH");
        GetUserKeyPara userKeyPara = builder.create();
        if (!userKeyPara.isParameterValid()) {
            LogM.logError(TAG, "userKeyPara is invalid!");
            return;
        }
        // The same randomBytes are passed on because only they can decrypt the user key in the
        // response.
        startGetUserKey(userKeyPara, randomBytes);
    }

    /**
     * Serialises the parameters as UTF-8 JSON, appends the API key to the user-key URL and sends
     * the request asynchronously. A failure is only logged and leaves userKeyBytes unchanged, so a
     * later refreshUserKey tries again.
     */
    public final void startGetUserKey(GetUserKeyPara userKeyPara, byte[] randomBytes) {
        String jsonParams = GsonUtil.toJson(userKeyPara);
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8",
                jsonParams.getBytes(NetworkConstant.UTF_8));
        String url = MapApiKeyClient.getMapApiKey();
        String getMapUserKeyUrl = MapHttpClient.getMapUserKeyUrl();
        getMapUserKeyUrl = MapAppNetworkUtil.appendApiKey(getMapUserKeyUrl, url);
        Observable observable =
                MapNetUtils.getInstance().getApi(AccountService.class).getUserKey(getMapUserKeyUrl, body);
        MapNetUtils.getInstance().request(observable, new DefaultObserver<GetUserKeyResp>() {
            @Override
            public void onSuccess(GetUserKeyResp getUserKeyResp) {
                // A null response stops here without storing a key or starting a sync.
                if (ObjectUtil.isNull(getUserKeyResp)) {
                    LogM.logWarning(TAG, "query user key from server fail. user key is empty");
                    return;
                }
                String userKeyStr = getUserKeyResp.getUserKeyStr();
                saveUserKey(userKeyStr, randomBytes);
                // This runs even when saveUserKey returned early on an empty key string, so the
                // switch query follows any non-null reply.
                syncCloudSwitchAsync();
            }

            @Override
            public void onFail(int errorCode, @NonNull ResponseData errorData, String errorMessage) {
                LogM.logError(TAG, "startGetTheUserKey code: " + errorCode + ", message: " + errorMessage);
            }
        });
    }

    /**
     * Builds "ownPublicKey:encryptedTransferKey" from an ECDH exchange with the KDC public key,
     * returns null on failure.
     */
    public final String generateEncryptedPublicKey(String b64Pv, byte[] transferKey) {
        byte[] kdcPublicKey;
        try {
            kdcPublicKey = SafeBase64.decode(b64Pv, Base64.NO_WRAP);
        } catch (Exception e) {
            LogM.logError(TAG, "generateEncryptedPublicKey failed .decodeKey error.");
            return null;
        }
        ECDHCryptor ecdhCryptor = new ECDHCryptor();
        // A null key pair or an empty shared secret below ends the exchange with null, which
        // leaves the request without a transfer key.
        KeyPair keyPair = ecdhCryptor.generateKeyPair(kdcPublicKey);
        if (ObjectUtil.isNull(keyPair)) {
            LogM.logError(TAG, "generateEncryptedPublicKey failed .KeyPair is null.");
            return null;
        }
        //协商密钥
        byte[] sharedKey = ecdhCryptor.generateSharedKey(kdcPublicKey, keyPair.getPrivate());
        if (sharedKey.length == 0) {
            LogM.logError(TAG, "generateEncryptedPublicKey failed .sharedKey is null.");
            return null;
        }
        // The ECDH shared secret becomes the AES-GCM key for the random transfer key, so only the
        // KDC side can recover it.
        AESGCMCryptor aesgcmCryptor = new AESGCMCryptor(sharedKey);
        byte[] transferKeyResult = aesgcmCryptor.encrypt(transferKey);
        if (transferKeyResult.length == 0) {
            LogM.logError(TAG, "generateEncryptedPublicKey failed ,encrypt  transferKey failed .");
            return null;
        }
        // Result shape is "<base64 own public key>:<base64 encrypted transfer key>"; NO_WRAP keeps
        // both parts free of line breaks.
        String result = String.format(Locale.ENGLISH, "%s:%s",
                SafeBase64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP),
                SafeBase64.encodeToString(transferKeyResult, Base64.NO_WRAP));

        // Intermediate arrays are passed to clear once the string exists; the caller's transferKey
        // is left alone because the response decryption still needs it.
        aesgcmCryptor.clear(kdcPublicKey);
        aesgcmCryptor.clear(sharedKey);
        aesgcmCryptor.clear(transferKeyResult);

        return result;
    }

    public final byte[] generateRandomBytes() {
        // Sixteen bytes is the size of a 128-bit AES key.
        byte[] randomBytes = new byte[16];
        SecureRandom secureRandom = SecureRandomCreator.getInstance().createSecureRandom();
        secureRandom.nextBytes(randomBytes);
        return randomBytes;
    }

    /**
     * user first get user key, meanwhile, syncCloudSwitchAsync
     */
    public final void syncCloudSwitchAsync() {
        // Runs on the pool because querySwitchAndSync calls queryAppCloudSwitch synchronously.
        ThreadPoolManager.getInstance().execute(MapCloudSpaceKey::querySwitchAndSync);
    }

    /**
     * Queries the switch, lets the helper record the response, then starts a sync of every data
     * type only when the recorded state equals "on".
     */
    public static void querySwitchAndSync() {
        AppCloudRepository instance = AppCloudRepository.getInstance();
        BaseQuerySwitchResponse response = instance.queryAppCloudSwitch();
        AppCloudSwitchHelper.getInstance().handleSwitchResponse(response);
        if ("on".equals(AppCloudSwitchHelper.getInstance().getSwitchState())) {
            CloudSpaceManager.getInstance().startSyncData(CloudSpaceDataType.ALL);
        }
    }

    /**
     * keyStr is the server's base64 (NO_WRAP) ciphertext and key is the transfer key. The
     * decrypted key is wrapped with the keystore RSA key and stored as base64 DEFAULT, the form
     * loadStoredUserKey decodes.
     */
    public final void saveUserKey(String keyStr, byte[] key) {
        if (TextUtils.isEmpty(keyStr)) {
            return;
        }
        byte[] decodeKey = null;
        try {
            decodeKey = SafeBase64.decode(keyStr, Base64.NO_WRAP);
        } catch (Exception e) {
            LogM.logError(TAG, "encryptUserPublicKey decrypt failed.");
        }

        // A decode exception leaves decodeKey null, so both failure kinds end here.
        if (decodeKey == null || decodeKey.length == 0) {
            LogM.logError(TAG, "encryptUserPublicKey length is 0");
            return;
        }
        AESGCMCryptor aesgcmCryptor = new AESGCMCryptor(key);
        // The in-memory key is set before persistence, so it is usable even when the store write
        // is skipped below.
        userKeyBytes = aesgcmCryptor.decrypt(decodeKey);
        byte[] encryptUserPublicKey = RSAEncryptKS.encrypt(CLOUD_SPACE_KEY, userKeyBytes);
        String aesKey = SafeBase64.encodeToString(encryptUserPublicKey, Base64.DEFAULT);
        // An empty encoding skips the write, so the next start finds nothing stored and queries
        // the server again.
        if (!TextUtils.isEmpty(aesKey)) {
            MapConfigData mapConfigData = new MapConfigData();
            mapConfigData.setBusinessType(CLOUD_SPACE_USER_KEY);
            mapConfigData.setBusinessData(aesKey);
            MapConfigDataTools.getEncryptedInstance().put(mapConfigData);
        }
    }

    /**
     * hmacKey is first decrypted with the user key, and the result decrypts the text; any
     * exception is logged and yields "".
     */
    public String decryptText(String text, byte[] hmacKey) {
        try {
            byte[] decryptKey = AesGcm.decrypt(hmacKey, userKeyBytes);
            return AesGcm.decrypt(text, decryptKey);
        } catch (Exception e) {
            LogM.logError(TAG, e.toString());
            return "";
        }
    }

    /**
     * Same two-step decryption as decryptText, but only the three listed exception types become
     * null; any other exception propagates to the caller.
     */
    @Nullable
    public String decryptData(byte[] hmacKey, String encryptedData) {
        String decryptData;
        try {
            byte[] decryptKey = AesGcm.decrypt(hmacKey, userKeyBytes);
            decryptData = AesGcm.decrypt(encryptedData, decryptKey);
        } catch (IndexOutOfBoundsException | ArrayStoreException | NullPointerException e) {
            decryptData = null;
            LogM.logError(TAG, "decryptData error ,return null e: " + e.getMessage());
        }
        return decryptData;
    }

    /**
     * The Dropbox app key (OAuth client id) that token refreshes send; "" until one is set.
     */
    public String getDropboxClientId() {
        return dropboxClientId;
    }

    public void setDropboxClientId(String dropboxClientId) {
        // A null argument is stored as "", so the getter never returns null.
        this.dropboxClientId = dropboxClientId == null ? "" : dropboxClientId;
    }

    public String getUserKeyStr() {
        return userKeyStr;
    }

    /**
     * Encrypts with the session key, so initSessionKey must already have run.
     */
    public String encryptText(String text) {
        return AesGcm.encrypt(text, sessionKey);
    }

    public final void initSessionKey() {
        // Only the first call creates the key; later calls keep it, so earlier ciphertexts and
        // wrapped copies stay consistent.
        if (sessionKey == null) {
            sessionKey = new byte[16];
            SecureRandom secureRandom = SecureRandomCreator.getInstance().createSecureRandom();
            secureRandom.nextBytes(sessionKey);
        }
    }

    /**
     * Drops both the in-memory and the stored user key; sessionKey is kept.
     */
    public void clearUserKey() {
        userKeyBytes = new byte[0];
        MapConfigDataTools.getEncryptedInstance().deleteDataByType(CLOUD_SPACE_USER_KEY);
    }

    /**
     * Callback target for the stored value: decodes base64, unwraps with the keystore RSA key and
     * adopts a non-empty result. An empty value or failed unwrap falls through to a server query,
     * but a decode exception returns without querying.
     */
    private void loadStoredUserKey(String value) {
        if (!TextUtils.isEmpty(value)) {
            byte[] decodeUserKey;
            try {
                decodeUserKey = SafeBase64.decode(value, Base64.DEFAULT);
            } catch (Exception e) {
                LogM.logError(TAG, "encryptUserPublicKey decrypt failed.");
                return;
            }
            if (decodeUserKey != null && decodeUserKey.length > 0) {
                byte[] keyBytes = RSAEncryptKS.decrypt(CLOUD_SPACE_KEY, decodeUserKey);
                if (keyBytes != null && keyBytes.length > 0) {
                    LogM.logWarning(TAG, "database value is valid ,using database value.");
                    userKeyBytes = keyBytes;
                    return;
                }
            }
        }
        queryUserPublicKey();
    }

    /**
     * Wraps the session key under the user key, so a holder of the user key can recover it.
     */
    public byte[] encryptSessionKey() {
        return AesGcm.encrypt(sessionKey, userKeyBytes);
    }

    /**
     * Pairs the session-key ciphertext with the wrapped session key so the receiver can unwrap one
     * and then decrypt the other.
     */
    public AppCloudEncryptResult encryptToResult(String reqString) {
        AppCloudEncryptResult result = new AppCloudEncryptResult();
        result.setResult(AesGcm.encrypt(reqString, sessionKey));
        result.setKey(encryptSessionKey());
        return result;
    }

    /**
     * Uses the stored user key if present, otherwise queries it from the server.
     */
    public synchronized void refreshUserKey() {
        LogM.logDebug(TAG, "encryptUserPublicKey refreshTheUserKey: ");
        // synchronized covers this check and initSessionKey; the stored-value lookup then
        // continues in the callback.
        if (userKeyBytes.length > 0) {
            LogM.logWarning(TAG, "encryptUserPublicKey userPublicKeyStr is exist, no need get key");
            return;
        }
        initSessionKey();
        MapConfigDataTools.getEncryptedInstance().getValue(CLOUD_SPACE_USER_KEY, (value) -> loadStoredUserKey(value));
    }
}
