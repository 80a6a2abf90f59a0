/*
 * Passes newly received application access tokens to the navigation client when the access-token
 * switch is on, and records in lastTokenTime when the last one arrived. Each manager owns one
 * AccessTokenListener, whose private constructor lets only this class create it.
 */
package com.huawei.maps.businessbase.utils;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.at.ApplicationAtClient;
import com.huawei.maps.businessbase.mapnavi.HwMapNaviClient;

public class RouteAndNaviAccessTokenManager {
    public static final String className = RouteAndNaviAccessTokenManager.class.getName();

    /**
     * Wall-clock milliseconds of the last applied token; 0 until the first one.
     */
    public long lastTokenTime = 0L;

    public final AccessTokenListener accessTokenListener = new AccessTokenListener();

    public class AccessTokenListener implements ApplicationAtClient.ApplicationAtListener {
        private AccessTokenListener() {
        }

        @Override
        public boolean onApplicationAtReceived(String accessToken) {
            // When the switch is off, the token is dropped and lastTokenTime is not updated.
            if (!AGCSwitchUtil.isApplicationAtSwitchOn()) {
                LogM.logError(getClassName(), "onApplicationAt, not use AT, return!");
                return false;
            }
            LogM.logWarning(getClassName(), "AccessTokenListener onApplicationAt, get new Access Token!");
            HwMapNaviClient.getInstance().applyAccessToken(accessToken);
            lastTokenTime = System.currentTimeMillis();
            return false;
        }
    }

    public static String getClassName() {
        return className;
    }
}
