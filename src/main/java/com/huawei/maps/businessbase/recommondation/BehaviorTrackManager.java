/*
 * Tells callers whether behavior tracking is on by reading the account-bound personalized-content
 * setting, through one shared instance that is created eagerly in a nested holder class.
 */
package com.huawei.maps.businessbase.recommondation;

import com.huawei.maps.app.routeplan.util.SettingConfigWithAccountUtil;

/**
 * management for behavior track
 */
public class BehaviorTrackManager {
    public static class ManagerHolder {
        public static final BehaviorTrackManager INSTANCE = new BehaviorTrackManager();

        public static BehaviorTrackManager getInstance() {
            return INSTANCE;
        }
    }

    public static BehaviorTrackManager getInstance() {
        return ManagerHolder.getInstance();
    }

    /**
     * True only when the setting is exactly "1"; a null, empty or any other value gives false,
     * because equals is called on the literal.
     */
    public boolean isBehaviorTrackEnabled() {
        // personal switch is on
        return "1".equals(SettingConfigWithAccountUtil.getPersonalizedContent());
    }
}
