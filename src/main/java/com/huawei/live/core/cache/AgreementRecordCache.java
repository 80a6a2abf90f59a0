/*
 * Caches the user's agreement signing record, fetched with the current access token and bound to
 * it. loadData returns null without building anything when the token is empty, the response is
 * null or its code is not "0". Otherwise buildCacheData turns the response into
 * AgreementRecordCacheData with the latest and matched versions of the two agreement types and a
 * needSign flag. isDataValid first checks that the entry belongs to the current token, and only
 * then defers to the superclass expiry check.
 */
package com.huawei.live.core.cache;

import com.huawei.live.core.CoreProxy;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.AgreementRecordRsp;
import com.huawei.live.core.http.model.UserSignatureStatus;
import com.huawei.live.core.http.model.VersionInfo;
import com.huawei.live.core.utils.EncryptUtil;
import com.huawei.skytone.framework.cache.SpCache;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.StringUtils;

public final class AgreementRecordCache extends SpCache<AgreementRecordCacheData> {
    private static final String TAG = "AgreementRecordCache";
    public static final AgreementRecordCache INSTANCE = new AgreementRecordCache();

    public AgreementRecordCache() {
        // 缓存有效期一天
        super(ContextUtils.getAppContext(), GlobalExecutor.getInstance(), "AgreementRecordCache", 86400000L, 0L);
    }

    /**
     * 获取单例对象
     *
     * @return 单例对象
     */
    public static AgreementRecordCache getInstance() {
        return INSTANCE;
    }

    @Override
    public AgreementRecordCacheData createStorable() {
        return new AgreementRecordCacheData();
    }

    @Override
    public AgreementRecordCacheData loadData() {
        final String accessToken = CoreProxy.getInstance().getAccessToken2();
        if (StringUtils.isEmpty(accessToken)) {
            Logger.info(TAG, "getData() fail, accessToken is empty");
            return null;
        }

        final AgreementRecordRsp rsp = ServiceInterface.getInstance().queryAgreementRecord(accessToken);
        if (rsp == null) {
            Logger.info(TAG, "getData() fail, AgreementRecordRsp is null");
            return null;
        }

        final String code = rsp.getCode();
        if (!"0".equals(code)) {
            Logger.info(TAG, "getData() fail, AgreementRecordRsp error code:" + code);
            return null;
        }

        Logger.info(TAG, "getData(), success");
        // The token is kept in decrypted form; isDataValid passes it through encryptIfNeeded
        // before comparing it with the current token.
        final String token = EncryptUtil.decrypt(accessToken);
        return buildCacheData(rsp, token);
    }

    /**
     * When signInfo has entries it is the only source: each non-null status sets the versions for
     * its type, and any status needing a signature sets needSign. versionInfo is read only when
     * signInfo is null or empty. A later entry of the same type overwrites an earlier one. With
     * both lists empty, the result keeps the raw lists, token and growUp value, with every version
     * 0 and needSign false.
     */
    public final AgreementRecordCacheData buildCacheData(AgreementRecordRsp rsp, String token) {
        final AgreementRecordCacheData cacheData = new AgreementRecordCacheData();
        cacheData.setSignInfo(rsp.getSignInfo());
        cacheData.setVersionInfo(rsp.getVersionInfo());
        cacheData.setAccessTokenSha256(token);
        cacheData.setGrowUpSignIndication(rsp.getGrowUpSignIndication());
        if (!ArrayUtils.isNullOrEmpty(rsp.getSignInfo())) {
            for (UserSignatureStatus status : rsp.getSignInfo()) {
                if (status == null) {
                    continue;
                }
                // 143: 用户协议, 10034: 隐私协议
                if (status.getAgrType() == 143) {
                    cacheData.setProtocolVersion(status.getLatestVersion());
                    cacheData.setProtocolMatchedVersion(status.getMatchedVersion());
                } else if (status.getAgrType() == 10034) {
                    cacheData.setPrivacyVersion(status.getLatestVersion());
                    cacheData.setPrivacyMatchedVersion(status.getMatchedVersion());
                }
                // needSign is only ever set to true here, so a single status needing a signature
                // is enough.
                if (status.isNeedSign()) {
                    cacheData.setNeedSign(true);
                }
            }
        } else if (!ArrayUtils.isNullOrEmpty(rsp.getVersionInfo())) {
            // With no signInfo but some versionInfo, a signature is always treated as required.
            cacheData.setNeedSign(true);
            for (VersionInfo info : rsp.getVersionInfo()) {
                if (info.getAgrType() == 143) {
                    cacheData.setProtocolVersion(info.getLatestVersion());
                    cacheData.setProtocolMatchedVersion(info.getMatchedVersion());
                } else if (info.getAgrType() == 10034) {
                    cacheData.setPrivacyVersion(info.getLatestVersion());
                    cacheData.setPrivacyMatchedVersion(info.getMatchedVersion());
                }
            }
        } else {
            Logger.warn(TAG, "newCacheDataByRsp warn, sign info and Version info are null");
        }
        return cacheData;
    }

    @Override
    public boolean isDataValid() {
        final AgreementRecordCacheData data = peek();
        if (data != null) {
            final String curToken = CoreProxy.getInstance().getAccessToken2();
            final String cacheToken = EncryptUtil.encryptIfNeeded(data.getAccessTokenSha256());
            // If the re-encrypted token is null or differs from the current one, the entry is
            // invalid whatever its age; with nothing cached, the superclass decides alone.
            if (cacheToken == null || !cacheToken.equals(curToken)) {
                Logger.info(TAG, "access token changed, cache invalid");
                return false;
            }
        }
        return super.isDataValid();
    }

}
