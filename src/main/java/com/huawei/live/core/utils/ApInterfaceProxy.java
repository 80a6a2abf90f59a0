/*
 * Gates device identifier lookups behind isDisabled. It is true when privacy consent is missing,
 * the account is a child or overseas account, or the visit state is 1. While it is true, getUdid
 * and getAdvertisingId return an empty string and getAdvertisingIdInfo returns null. Otherwise
 * they read the UDID from ApInterface or the advertising id from the HMS AdvertisingIdClient with
 * the application context. The single instance lives in the nested holder.
 */
package com.huawei.live.core.utils;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.system.ApInterface;
import com.huawei.skytone.framework.system.impl.BaseInterface;
import com.huawei.skytone.framework.utils.ContextUtils;

import java.io.IOException;

public class ApInterfaceProxy extends BaseInterface {
    public static final String TAG = ApInterfaceProxy.class.getSimpleName();

    private ApInterfaceProxy() {
    }

    public static ApInterfaceProxy getInstance() {
        return ApInterfaceProxyHolder.getInstance();
    }

    /**
     * The gate is checked on every call, so a change in consent or account state applies at the
     * next lookup.
     */
    @Override
    public String getUdid() {
        if (isDisabled()) {
            Logger.debugObject(TAG, "no udid");
            return "";
        }
        return ApInterface.getInstance().getUdid();
    }

    /**
     * Returns an empty string when the gate is closed, when no Info comes back, or on IOException.
     * The id is logged only when debug logging is supported.
     */
    public String getAdvertisingId() {
        if (isDisabled()) {
            return "";
        }

        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(ContextUtils.getAppContext());
            if (info != null) {
                if (Logger.isDebugSupported()) {
                    Logger.debugObject(TAG, "getAdvertisingIdInfo id=" + info.getId() + ", isLimitAdTrackingEnabled="
                            + info.isLimitAdTrackingEnabled());
                }
                return info.getId();
            }
        } catch (IOException e) {
            Logger.debugObject(TAG, "getAdvertisingIdInfo Exception:" + e.getMessage());
            Logger.error(TAG, "getAdvertisingIdInfo Exception");
        }
        return "";
    }

    /**
     * Same lookup but returns the whole Info, including a null from the client, and null for a
     * closed gate or an IOException.
     */
    public AdvertisingIdClient.Info getAdvertisingIdInfo() {
        if (isDisabled()) {
            return null;
        }
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(ContextUtils.getAppContext());
            if (info != null && Logger.isDebugSupported()) {
                Logger.debugObject(TAG, "getAdvertisingIdInfo id=" + info.getId() + ", isLimitAdTrackingEnabled="
                        + info.isLimitAdTrackingEnabled());
            }
            return info;
        } catch (IOException e) {
            Logger.error(TAG, "getAdvertisingIdInfo Exception");
        }
        return null;
    }

    public static class ApInterfaceProxyHolder {
        public static volatile ApInterfaceProxy instance = new ApInterfaceProxy();

        public static ApInterfaceProxy getInstance() {
            return instance;
        }
    }

    public final boolean isDisabled() {
        return !LivesSpManager.getInstance().isAgreePrivacy()
            || UserInfoManager.isChildAccount()
            || UserInfoManager.isOverseaAccount()
            || LivesSpManager.getInstance().getVisitState() == 1;
    }
}
