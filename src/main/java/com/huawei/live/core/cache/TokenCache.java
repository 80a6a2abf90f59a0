/*
 * Obtains an access token through a signed handshake and caches it as TokenData in an SpCache.
 * loadData gets a transaction id and two nonces from TransactionCache and loads or generates a key
 * pair. Unless the reportSignInfoFlag config is set, it reports the public key with the first
 * nonce. It then signs the second nonce, service id and package name with the local private key
 * and calls fetchToken. Code 110002 blocks fetching for 24 hours; 110006 or 110010 clear the
 * report flag and retry once per thread.
 */
package com.huawei.live.core.cache;

import android.text.TextUtils;

import com.huawei.live.core.CoreProxy;
import com.huawei.live.core.config.ConfigCenter;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.TokenData;
import com.huawei.live.core.http.message.TokenResponse;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.utils.SecretKeyUtils;
import com.huawei.secure.android.common.encrypt.rsa.RSASign;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.cache.SpCache;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.Map;

/**
 * Token缓存
 */
public class TokenCache extends SpCache<TokenData> {
    public static final TokenCache INSTANCE = new TokenCache();

    /**
     * Set only while loadData runs its single retry on this thread; a second signature failure
     * inside that retry then returns null instead of recursing again.
     */
    private static final ThreadLocal<Boolean> RETRYING = new ThreadLocal<>();

    public TokenCache() {
        super(ContextUtils.getAppContext(), GlobalExecutor.getInstance(), "com.huawei.lives_token_data", 0L, 0L);
    }

    public static TokenCache getInstance() {
        return INSTANCE;
    }

    @Override
    public TokenData createStorable() {
        return new TokenData();
    }

    @Override
    public TokenData loadData() {
        // The "token_retry"/"get_token" observer is the one registered after a 110002 response;
        // while it is active, no request is sent.
        if (ConfigCenter.getInstance().isObserved("token_retry", "get_token")) {
            Logger.warn("TokenCache", "getToken is inhibited");
            return null;
        }
        // TransactionCache reports its data as never valid, so the nonces and transaction id used
        // here come from its loadData call.
        TransactionData transactionData = TransactionCache.getInstance().getSync();
        if (transactionData == null) {
            Logger.error("TokenCache", "handleTokenInvalid randData = null");
            return null;
        }
        String serRrand1 = transactionData.getSerRrand1();
        String serRrand2 = transactionData.getSerRrand2();
        String packageName = ContextUtils.getAppContext().getPackageName();
        String serviceId = CoreProxy.getInstance().getServiceId();
        Map<String, String> keyPairMap = loadKeyPairMap();
        // Both the report and the signing below need the "public" and "private" entries of this
        // map.
        if (!SecretKeyUtils.isKeyPairValid(keyPairMap)) {
            Logger.error("TokenCache", "checkForKeyPairMap fail. ");
            return null;
        }
        //上报公钥跟引导随机数
        if (!ConfigCenter.getInstance().getBoolean("reportSignInfoFlag", false)) {
            // The first nonce and the same transaction id used later for fetchToken accompany the
            // public key.
            if (!SecretKeyUtils.reportSignInfo(serRrand1, keyPairMap.get("public"), transactionData.getTransactionId())) {
                Logger.error("TokenCache", "reportSignInfo fail. ");
                return null;
            }
        }
        // The stored private key is encrypted; it must decrypt to non-empty text before anything
        // can be signed.
        String localPrivateKey = SecretKeyUtils.decryptLocal(keyPairMap.get("private"));
        if (StringUtils.isEmpty(localPrivateKey)) {
            Logger.error("TokenCache", "privateKeyValue is empty. ");
            return null;
        }
        //请求签名
        String signContent = serRrand2 + serviceId + packageName + "OSPID";
        //使用私钥对签名内容签名
        String sign = RSASign.newSign(signContent, localPrivateKey);
        // Signing content is the second nonce, service id, package name and "OSPID" joined.
        // Example: nonce "r2", service "s", package "p" → "r2spOSPID". getResult2 with default
        // null turns a missing promise result into null.
        TokenResponse tokenResponse = PromiseUtils.getResult2(ServiceInterface.getInstance()
                .fetchToken(sign, packageName, transactionData.getTransactionId()).getResult(), null);
        if (tokenResponse == null) {
            return null;
        }
        if ("200".equals(tokenResponse.getCode())) {
            Logger.debugObject("TokenCache", "get token succeed:  ");
            return TokenData.createFrom(tokenResponse);
        } else if ("110002".equals(tokenResponse.getCode())) {
            Logger.error("TokenCache", "get token is inhibited");
            //设置24小时内不再拉取Token
            ConfigCenter.getInstance().addObserver("token_retry", "get_token", 86400000L);
            return null;
        } else if (tokenResponse.getCode().equals("110006") || tokenResponse.getCode().equals("110010")) {
            Logger.error("TokenCache", "get token verify signature Failed or publicKey not exist. ");
            // Clearing the flag makes the retry report the public key again before it signs.
            ConfigCenter.getInstance().remove("reportSignInfoFlag");
            // Example: the first 110006 sets RETRYING and recurses; if the nested call gets 110006
            // again it sees TRUE and returns null. The finally block removes the flag so later
            // calls on this thread may retry again.
            if (Boolean.TRUE.equals(RETRYING.get())) {
                return null;
            }
            RETRYING.set(Boolean.TRUE);
            try {
                return loadData();
            } finally {
                RETRYING.remove();
            }
        }
        return null;
    }

    @Override
    public boolean isDataValid() {
        // Locks the base-class cacheData so the token and its timestamps are read as one
        // consistent snapshot.
        synchronized (cacheData) {
            TokenData tokenData = getCachedData();
            // Valid only with a non-empty token, a lastUpdate strictly in the past, and now before
            // lastUpdate + live. Example: lastUpdate 1000, live 500 → valid for now in 1001..1499;
            // a lastUpdate in the future counts as invalid.
            return tokenData != null && !TextUtils.isEmpty(tokenData.getToken())
                    && tokenData.getLastUpdate() < System.currentTimeMillis()
                    && tokenData.getLastUpdate() + tokenData.getLive()
                    > System.currentTimeMillis();
        }
    }

    /**
     * Parses the key-pair JSON saved under "keyPair" in ConfigCenter; when that is empty, a fresh
     * pair is generated and returned without being saved here. loadData checks the result with
     * SecretKeyUtils.isKeyPairValid before using it.
     */
    public final Map<String, String> loadKeyPairMap() {
        Map<String, String> keyPairMap;
        String keyPair = ConfigCenter.getInstance().getString("keyPair", "");
        if (!StringUtils.isEmpty(keyPair)) {
            Logger.info("TokenCache", "get keyPair from sp. ");
            keyPairMap = JSONUtils.parseMap(keyPair, String.class, String.class);
        } else {
            Logger.info("TokenCache", "keyPair is empty. ");
            keyPairMap = SecretKeyUtils.generateKeyPair();
        }
        return keyPairMap;
    }
}
