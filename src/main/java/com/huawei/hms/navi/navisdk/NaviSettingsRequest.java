/*
 * Carries a settings change as public flags plus a nested Settings bean. In Settings, each value
 * is paired with a change flag, so a reader can tell a value that is merely present from one that
 * changed.
 */
package com.huawei.hms.navi.navisdk;

import com.huawei.hms.navi.navibase.enums.MapNaviSettingEnums;
import com.huawei.hms.navi.navibase.model.BaseRequestVO;
import com.huawei.hms.navi.navibase.model.BroadcastingType;

import java.util.Map;

/**
 * A guide calculation request that carries setting changes (language, camera remind, broadcast
 * mode) or marks a route change.
 */
public class NaviSettingsRequest extends BaseRequestVO {
    public boolean routeChange = false;
    public boolean changed = false;
    public boolean forceUpdate = false;
    /**
     * Created eagerly, so settings is non-null unless a caller replaces it.
     */
    public Settings settings = new Settings();
    /**
     * Null until assigned, because it has no initializer, unlike settings.
     */
    public Map<MapNaviSettingEnums, Object> settingsMap;

    /**
     * The changed values and their change flags.
     */
    public static class Settings {
        private String language;
        /**
         * The change flags default to Boolean.FALSE rather than null, so unboxing them is safe
         * until a caller stores null.
         */
        private Boolean languageChange = Boolean.FALSE;
        /**
         * Null means no camera-remind value was given. Read cameraRemindChange to see whether it
         * changed.
         */
        private Boolean cameraRemindEnable;
        private Boolean cameraRemindChange = Boolean.FALSE;
        /**
         * This is a primitive flag, so it cannot be null. The broadcastingType below stays null
         * until it is set.
         */
        private boolean broadCastModeChange = false;
        private BroadcastingType broadcastingType;

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public Boolean getLanguageChange() {
            return languageChange;
        }

        public void setLanguageChange(Boolean languageChange) {
            this.languageChange = languageChange;
        }

        public Boolean getCameraRemindEnable() {
            return cameraRemindEnable;
        }

        public void setCameraRemindEnable(Boolean cameraRemindEnable) {
            this.cameraRemindEnable = cameraRemindEnable;
        }

        public Boolean getCameraRemindChange() {
            return cameraRemindChange;
        }

        public void setCameraRemindChange(Boolean cameraRemindChange) {
            this.cameraRemindChange = cameraRemindChange;
        }

        public boolean isBroadCastModeChange() {
            return broadCastModeChange;
        }

        public void setBroadCastModeChange(boolean broadCastModeChange) {
            this.broadCastModeChange = broadCastModeChange;
        }

        public BroadcastingType getBroadcastingType() {
            return broadcastingType;
        }

        public void setBroadcastingType(BroadcastingType broadcastingType) {
            this.broadcastingType = broadcastingType;
        }
    }
}
