/*
 * Keeps the FAQ response in an SpCache store and reloads it through ServiceInterface.queryFaq.
 * isRefreshNeeded adds its own trigger on top of the base policy: a refresh is needed when the
 * region from CoreProxy or the installed app version code differs from the values stamped into the
 * cached FaqCacheData. loadData writes those stamps on each successful fetch, so later checks
 * compare against the state at fetch time. A null response or a code other than "200" makes
 * loadData return null.
 */
package com.huawei.live.core.cache;

import android.text.TextUtils;

import com.huawei.live.core.CoreProxy;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.FaqRsp;
import com.huawei.skytone.framework.cache.SpCache;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.PackageUtils;

/**
 * Faq缓存
 */
public class FaqCache extends SpCache<FaqCacheData> {
    public static final FaqCache INSTANCE = new FaqCache();

    /**
     * 缓存是否需要刷新
     *
     * @return true缓存需要刷新， false缓存不需要刷新
     */
    @Override
    public boolean isRefreshNeeded() {
        // When peek returns null, only the base policy decides.
        FaqCacheData data = peek();
        if (data != null) {
            String selectCityId = data.getSelectCityId();
            int apkVersionCode = data.getApkVersion();
            // 选择的城市和APK版本前后不一致，均刷新一次缓存。
            if (!TextUtils.equals(selectCityId, CoreProxy.getInstance().getRegion())
                    || apkVersionCode != PackageUtils.getAppVersionCode(ContextUtils.getAppContext())) {
                Logger.info("FaqCache", "city change update cache");
                return true;
            }
        }
        return super.isRefreshNeeded();
    }

    public FaqCache() {
        // The cache name "FaqCache" and the two long values go to SpCache, which defines their
        // roles; 86400000 ms is 24 hours.
        super(ContextUtils.getAppContext(), GlobalExecutor.getInstance(), "FaqCache", -1L, 86400000L);
    }

    public static FaqCache getInstance() {
        return INSTANCE;
    }

    @Override
    public FaqCacheData createStorable() {
        return new FaqCacheData();
    }

    /**
     * 获取数据
     *
     * @return 数据
     */
    @Override
    public FaqCacheData loadData() {
        // The request carries the single type 7.
        FaqRsp faqRsp = ServiceInterface.getInstance().queryFaq(new int[]{7});
        if (faqRsp == null) {
            Logger.error("FaqCache", "getData() fail, FaqRsp is null.");
            return null;
        }
        String code = faqRsp.getCode();
        if (!"200".equals(code)) {
            Logger.error("FaqCache", "getData() fail, FaqRsp code:" + code);
            return null;
        }
        // The region and version are read only after a "200" response, so the stamps describe the
        // moment of a successful fetch.
        String selectCityId = CoreProxy.getInstance().getRegion();
        int apkVersion = PackageUtils.getAppVersionCode(ContextUtils.getAppContext());
        Logger.info("FaqCache", "getData() success");

        return new FaqCacheData(faqRsp.getFaq(), selectCityId, apkVersion);
    }
}
