/*
 * Manages the client's RSA key pair and the work key that signs reports. generateKeyPair stores a
 * Base64 RSA pair as JSON under "keyPair", with the private half passed through encryptLocal, and
 * isKeyPairValid checks such a map. getWorkKey returns a cached work key from "workProof", or
 * derives a root key from packaged material, decrypts the work_proof resource with it and caches
 * the result. reportSignInfo HMACs its inputs with that key and waits for the server. encryptLocal
 * and decryptLocal are the keystore helpers all of these share.
 */
package com.huawei.live.core.utils;

import android.util.Base64;

import com.huawei.live.core.CoreProxy;
import com.huawei.live.core.R;
import com.huawei.live.core.config.ConfigCenter;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.ServerResponse;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.secure.android.common.encrypt.aes.AesGcm;
import com.huawei.secure.android.common.encrypt.hash.HMACSHA256;
import com.huawei.secure.android.common.encrypt.keystore.aes.AesGcmKS;
import com.huawei.secure.android.common.encrypt.rsa.RSAEncrypt;
import com.huawei.secure.android.common.encrypt.utils.BaseKeyUtil;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.FileUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取加密所需的密钥对
 */
public class SecretKeyUtils {
    private static final String TAG = "SecretKeyUtils";

    /**
     * 检查secretKey是否有效
     */
    public static boolean isKeyPairValid(Map<String, String> keyPairMap) {
        // Only presence and non-empty strings are checked; neither value is decoded or decrypted
        // here.
        if (keyPairMap == null || keyPairMap.size() == 0) {
            Logger.error(TAG, "keyPairMap is empty. ");
            return false;
        }

        // 检查是否缺少密钥
        if (!keyPairMap.containsKey("private")
                || !keyPairMap.containsKey("public")) {
            Logger.error(TAG, "do not contain public/private key. ");
            return false;
        }

        // 校验密钥值是否为空
        String privateKey = keyPairMap.get("private");
        String publicKey = keyPairMap.get("public");
        if (StringUtils.isEmpty(privateKey) || StringUtils.isEmpty(publicKey)) {
            Logger.error(TAG, "privateKey or publicKey is empty. ");
            return false;
        }
        return true;
    }

    /**
     * 生成密钥对
     *
     * @return 制定数据结构的密钥对
     */
    public static Map<String, String> generateKeyPair() {
        Logger.info(TAG, "generateKeyPair. ");
        Map<String, Key> rsaKey4096;
        try {
            // Requests a 3072-bit pair. An empty map or a missing half returns an empty map, never
            // null.
            rsaKey4096 = RSAEncrypt.generateRSAKeyPair(3072);
            if (rsaKey4096.size() == 0) {
                Logger.info(TAG, "rsaKey4096 map is empty. ");
                return Collections.emptyMap();
            }
            PublicKey publicKey = (PublicKey) rsaKey4096.get("publicKey");
            PrivateKey privateKey = (PrivateKey) rsaKey4096.get("privateKey");

            if (publicKey == null || privateKey == null) {
                Logger.info(TAG, "publicKey or privateKey is null. ");
                return Collections.emptyMap();
            }
            // NO_WRAP keeps each key on one line, so it embeds in JSON with no newlines.
            String publicKey64 = Base64.encodeToString(publicKey.getEncoded(), Base64.NO_WRAP);
            String privateKey64 = Base64.encodeToString(privateKey.getEncoded(), Base64.NO_WRAP);
            Map<String, String> keyPairMap = new HashMap<>();
            keyPairMap.put("public", publicKey64);
            // The private key is persisted and returned only in encryptLocal form, so callers must
            // decryptLocal it before use.
            keyPairMap.put("private", encryptLocal(privateKey64));
            String keyPairString = JSONUtils.toJsonString(keyPairMap);
            ConfigCenter.getInstance().putString("keyPair", keyPairString);
            return keyPairMap;

        } catch (NoSuchAlgorithmException e) {
            Logger.error(TAG, "NoSuchAlgorithmException in getKeyPair");
            Logger.debugObject(TAG, "detail: " + e.getMessage());
        }
        return Collections.emptyMap();
    }

    /**
     * 解密出workKey
     *
     * @return workKey
     */
    public static String getWorkKey() {
        Logger.info(TAG, "getWorkKey. ");
        // A cached value that decrypts to empty falls through to re-derivation, so an unreadable
        // cache is rebuilt from packaged material.
        String workKeyInSp = ConfigCenter.getInstance().getString("workProof", "");
        if (!StringUtils.isEmpty(workKeyInSp)) {
            Logger.info(TAG, "getWorkKey from sp. ");
            String decryptLocal = decryptLocal(workKeyInSp);
            if (!StringUtils.isEmpty(decryptLocal)) {
                return decryptLocal;
            }
        }

        String fileName = FileUtils.readAssetAsString(ContextUtils.getAppThemeContext(), "sM002");
        String acsU = ResUtils.getString(R.string.sM003);
        String acsV = ResUtils.getString(R.string.sM001);
        String acsSalt = ResUtils.getString(R.string.salt);

        // The asset text and three string resources feed exportRootKey with a length argument of
        // 32. The bytes are hex-encoded below to key AES-GCM decryption of work_proof.
        byte[] workKeyBytes = BaseKeyUtil.exportRootKey(acsV, fileName, acsU,
                acsSalt.getBytes(StandardCharsets.UTF_8), 32, true);

        // 解密workKey
        String decryptResult = AesGcm.decrypt(ResUtils.getString(R.string.work_proof),
                StringUtils.bytesToHex(workKeyBytes));

        // An empty result returns null and caches nothing, so the next call repeats the
        // derivation.
        if (StringUtils.isEmpty(decryptResult)) {
            Logger.info(TAG, "decryptResult is empty. ");
            return null;
        }

        // Despite its name, this holds the keystore-encrypted work key, which is what the cache
        // keeps; only the caller gets the plain value.
        String decryptLocal = encryptLocal(decryptResult);
        ConfigCenter.getInstance().putString("workProof", decryptLocal);
        return decryptResult;
    }

    /**
     * 上报签名信息
     *
     * @param keyInfo 密钥信息
     * @param nonce   签名随机数
     * @param sign    签名
     * @return 是否上报成功
     */
    public static boolean reportSignInfo(String keyInfo, String nonce, String sign) {
        // This may derive and cache the work key first. With no work key or no service id, nothing
        // is sent.
        String workKey = getWorkKey();
        String serviceId = CoreProxy.getInstance().getServiceId();
        if (StringUtils.isEmpty(workKey) || StringUtils.isEmpty(serviceId)) {
            Logger.info(TAG, "workKey or devId is empty. ");
            return false;
        }

        // The HMAC input is plain concatenation: nonce "n1", service id "s9" and key info "k" give
        // "n1s9kHWLIVES". keyInfo and the service id are sent only inside this signature.
        String signString = nonce + serviceId + keyInfo +"HWLIVES";
        String signature = HMACSHA256.hmacSHA256Encrypt(signString, workKey);
        // await blocks the calling thread until the request finishes.
        ServerResponse response = ServiceInterface.getInstance()
                .reportSignInfo2(signature, nonce, sign)
                .await().getResult();
        if (response == null) {
            return false;
        }
        // Success persists reportSignInfoFlag. Code "110002" registers a "token_retry" observer,
        // and any other code returns false with no side effect.
        if ("200".equals(response.getCode())) {
            ConfigCenter.getInstance().putBoolean("reportSignInfoFlag", true);
            return true;
        }
        if ("110002".equals(response.getCode())) {
            Logger.error(TAG, "reportSignInfo is inhibited");
            ConfigCenter.getInstance().addObserver("token_retry",
                    "get_token", 86400000L);
        }
        return false;
    }


    /**
     * 使用密钥库的key加密
     *
     * @param source 加密数据源
     * @return 加密后的密文
     */
    public static String encryptLocal(String source) {
        // Alias "hiLivesAESKeyStoreGCM" covers the stored private key and the cached work key;
        // decryptLocal reads them back with the same alias.
        return AesGcmKS.encrypt("hiLivesAESKeyStoreGCM", source);
    }

    /**
     * 使用密钥库的key解密
     *
     * @param encryptedData 密文
     * @return 工作密钥
     */
    public static String decryptLocal(String encryptedData) {
        return AesGcmKS.decrypt("hiLivesAESKeyStoreGCM", encryptedData);
    }
}
