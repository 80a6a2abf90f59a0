/*
 * Caches the advert response in a persisted SpCache, with one store per advert type named
 * "advertCache_" plus the type. loadData queries the service with the tsVersion of the currently
 * cached response, or "0" when nothing is cached yet. updateCache refuses to store a response
 * whose code is not "200".
 */
package com.huawei.live.core.cache;

import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.AdvertRsp;
import com.huawei.skytone.framework.cache.SpCache;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;

/**
 * 广告缓存，与AdvertRsp绑定。
 */
public class AdvertCache extends SpCache<AdvertRsp> {
    private static final String TAG = "AdvertCache";

    public static final AdvertCache INSTANCE = new AdvertCache(0);
    public final int type;
    public AdvertCache(int type) {
        super(ContextUtils.getAppContext(), GlobalExecutor.getInstance(), "advertCache_"+type, -1L, 0L);
        this.type = type;
    }

    @Override
    public AdvertRsp createStorable() {
        final AdvertRsp rsp = new AdvertRsp();
        // The blank instance carries code "200", the same value updateCache accepts.
        rsp.setCode("200");
        return rsp;
    }

    @Override
    public AdvertRsp loadData() {
        String tsVersion = "0";
        AdvertRsp cachedRsp = peek();
        if (cachedRsp != null) {
            tsVersion = cachedRsp.getTsVersion();
        }
        return ServiceInterface.getInstance().queryAdvert(tsVersion, type);
    }

    @Override
    public void updateCache(AdvertRsp rsp) {
        // A null response skips the code check and is passed to the superclass unchanged.
        if (rsp != null) {
            final String code = rsp.getCode();
            if (!"200".equals(code)) {
                Logger.error(TAG, "updateCache fail, code:" + code);
                return;
            }
        }

        super.updateCache(rsp);
    }

    /**
     * This method returns the single instance of this class.
     *
     * @return current instance
     */
    public static AdvertCache getInstance() {
        return INSTANCE;
    }
}
