/*
 * Caches the latest agreement versions reported by the service, which is queried without any user
 * token. loadData returns null when the response is null or its code is not "0". Otherwise
 * buildCacheData keeps the full versionInfo list and picks out the latest versions of the two
 * agreement types.
 */
package com.huawei.live.core.cache;

import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.AgreementVersionRsp;
import com.huawei.live.core.http.model.VersionInfo;
import com.huawei.skytone.framework.cache.SpCache;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ContextUtils;

public final class AgreementVersionCache extends SpCache<AgreementVersionCacheData> {
    private static final String TAG = "AgreementVersionCache";
    public static final AgreementVersionCache INSTANCE = new AgreementVersionCache();

    public AgreementVersionCache() {
        // 缓存有效期一天
        super(ContextUtils.getAppContext(), GlobalExecutor.getInstance(), "AgreementVersionCache", 86400000L, 0L);
    }

    public static AgreementVersionCache getInstance() {
        return INSTANCE;
    }

    @Override
    public AgreementVersionCacheData createStorable() {
        return new AgreementVersionCacheData();
    }

    @Override
    public AgreementVersionCacheData loadData() {
        // Unlike AgreementRecordCache, the query needs no access token, so this cache is not tied
        // to a user.
        AgreementVersionRsp rsp = ServiceInterface.getInstance().queryAgreementVersion();
        if (rsp == null) {
            Logger.info(TAG, "getData(), AgreementVersionRsp is null.");
            return null;
        }

        String code = rsp.getCode();
        if (!"0".equals(code)) {
            Logger.info(TAG, "getData(), AgreementVersionRsp error code:" + code);
            return null;
        }

        Logger.info(TAG, "getData(), success");
        return buildCacheData(rsp);
    }

    /**
     * Scans versionInfo in order, so a later entry of the same type overwrites an earlier one, and
     * other types are ignored. With a null or empty list, both versions stay 0 while the raw list
     * is still stored.
     */
    public final AgreementVersionCacheData buildCacheData(AgreementVersionRsp rsp) {
        AgreementVersionCacheData cacheData = new AgreementVersionCacheData();
        cacheData.setVersionInfo(rsp.getVersionInfo());

        if (!ArrayUtils.isNullOrEmpty(rsp.getVersionInfo())) {
            for (VersionInfo info : rsp.getVersionInfo()) {
                // 143: 用户协议, 10034: 隐私协议
                if (info.getAgrType() == 143) {
                    cacheData.setProtocolVersion(info.getLatestVersion());
                } else if (info.getAgrType() == 10034) {
                    cacheData.setPrivacyVersion(info.getLatestVersion());
                }
            }
        }
        return cacheData;
    }
}
