/*
 * Maps each navigation setting to a handler that type-checks an untyped value, writes it to the
 * static NaviConfig and returns whether the setting was taken. setSettings is the entry point and
 * only forwards to the constant's onSetting. Most handlers read
 * NaviContext.getInstance().guideStatus and refuse with false while guiding. The language and
 * camera-reminder handlers instead queue the change on helper.settingsRequest and set
 * helper.started, and the broadcasting-type handler starts a drive-guide calculation through the
 * helper. A value of the wrong type changes nothing: handlers from dark mode onward return false
 * for it, the earlier ones return true.
 */
package com.huawei.navi.navibase.data.enums;

import android.text.TextUtils;

import com.huawei.hms.navi.navibase.enums.VehicleType;
import com.huawei.hms.navi.navibase.model.BroadcastingType;
import com.huawei.hms.navi.navisdk.CallbackId;
import com.huawei.hms.navi.navisdk.CallbackManager;
import com.huawei.hms.navi.navisdk.MapNaviHelper;
import com.huawei.hms.navi.navisdk.NaviConfig;
import com.huawei.hms.navi.navisdk.NaviContext;
import com.huawei.hms.navi.navisdk.NaviDebugLogger;
import com.huawei.hms.navi.navisdk.NaviEventReporter;
import com.huawei.hms.navi.navisdk.NaviSettingsRequest;
import com.huawei.hms.navi.navisdk.OfflineInitializer;
import com.huawei.navi.navibase.common.log.NaviLog;

/**
 * Each constant is an anonymous subclass that overrides onSetting, so the behavior lives in the
 * constant bodies below rather than in a shared switch.
 */
public enum NaviSettingEnums {
    /**
     * While guiding, this switch is refused, so the location-list setting can only change between
     * guidance sessions.
     */
    SETTING_ENUMS_SEND_LOCATION_LIST_SWITCH {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            // handled is never reassigned, so every path that falls through returns true.
            Boolean handled = Boolean.valueOf(true);
            // The type test runs before the guidance test, so a null or non-Boolean value returns
            // true even during guidance and leaves NaviConfig unchanged; instanceof is false for
            // null.
            if (value instanceof Boolean) {
                if (NaviContext.getInstance().guideStatus == GuideStatus.GUIDING) {
                    return false;
                }
                NaviConfig.setSendLocationList(((Boolean) value).booleanValue());
            }
            return handled.booleanValue();
        }
    },
    /**
     * Same shape as the location-list switch: Boolean only, refused with false while guiding,
     * otherwise stored in NaviConfig.
     */
    SETTING_ENUMS_REPORT_OMP_SWITCH {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof Boolean) {
                if (NaviContext.getInstance().guideStatus == GuideStatus.GUIDING) {
                    return false;
                }
                NaviConfig.setReportOmp(((Boolean) value).booleanValue());
            }
            return handled.booleanValue();
        }
    },
    SETTING_ENUMS_TRAJ_SHARE_SWITCH {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof Boolean) {
                if (NaviContext.getInstance().guideStatus == GuideStatus.GUIDING) {
                    return false;
                }
                NaviConfig.setTrajShare(((Boolean) value).booleanValue());
            }
            return handled.booleanValue();
        }
    },
    SETTING_ENUMS_OFFLINE_MODE {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof Boolean) {
                if (NaviContext.getInstance().guideStatus == GuideStatus.GUIDING) {
                    return false;
                }
                Boolean enabled = (Boolean) value;
                // Turning offline mode on requires OfflineInitializer.isInitialized(); turning it
                // off does not. Example: value true before initialization logs an error and
                // returns false with NaviConfig untouched, while value false is stored and returns
                // true.
                if (enabled.booleanValue() && !OfflineInitializer.isInitialized()) {
                    NaviLog.e(NaviSettingEnums.TAG, "OfflineInitializer uninitialized, set offline mode fail.");
                    return false;
                } else {
                    // Reached for false whatever the initializer's state, and for true once it is
                    // initialized.
                    NaviConfig.setOfflineMode(enabled.booleanValue());
                }
            }
            return handled.booleanValue();
        }
    },
    SETTING_ENUMS_USE_EXTRA_TTS {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof Boolean) {
                if (NaviContext.getInstance().guideStatus == GuideStatus.GUIDING) {
                    return false;
                }
                NaviConfig.setUseExtraTts(((Boolean) value).booleanValue());
            }
            return handled.booleanValue();
        }
    },
    SETTING_ENUMS_TURNING_SUPPLEMENTARY {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof Boolean) {
                if (NaviContext.getInstance().guideStatus == GuideStatus.GUIDING) {
                    return false;
                }
                Boolean enabled = (Boolean) value;
                NaviConfig.setTurningSupplementary(enabled.booleanValue());
                // The log follows the write, so it shows the value just stored.
                NaviLog.i(NaviSettingEnums.TAG, "turningSupplementary = " + enabled);
            }
            return handled.booleanValue();
        }
    },
    /**
     * Mirrors the turning-supplementary handler for its own flag, including the info log after the
     * write.
     */
    SETTING_ENUMS_STOP_START_SUPPLEMENTARY {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof Boolean) {
                if (NaviContext.getInstance().guideStatus == GuideStatus.GUIDING) {
                    return false;
                }
                Boolean enabled = (Boolean) value;
                NaviConfig.setStopStartSupplementary(enabled.booleanValue());
                NaviLog.i(NaviSettingEnums.TAG, "stopStartSupplementary = " + enabled);
            }
            return handled.booleanValue();
        }
    },
    SETTING_ENUMS_SPOKEN_LANGUAGE {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof String) {
                if (NaviContext.getInstance().guideStatus == GuideStatus.GUIDING) {
                    return false;
                }
                String language = (String) value;
                // There is no empty check here, so an empty string is stored, unlike in the
                // first-language and second-language handlers.
                NaviConfig.setSpokenLanguage(language);
                NaviLog.i(NaviSettingEnums.TAG, "set Spokenlanguage : " + language);
            }
            return handled.booleanValue();
        }
    },
    SETTING_ENUMS_LANGUAGE {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof String) {
                String language = (String) value;
                // During guidance NaviConfig is not written. Instead the language is queued on
                // helper.settingsRequest with its change flag, and helper.started is set. Only a
                // non-empty value that differs from NaviConfig.getLanguage() returns true, so
                // resending the current language returns false.
                if (NaviContext.getInstance().guideStatus == GuideStatus.GUIDING) {
                    if (!TextUtils.isEmpty(language) && !language.equals(NaviConfig.getLanguage())) {
                        helper.started = true;
                        helper.settingsRequest.settings.setLanguage(language);
                        helper.settingsRequest.settings.setLanguageChange(Boolean.TRUE);
                        return true;
                    }
                    return false;
                } else if (TextUtils.isEmpty(language)) {
                    return true;
                } else {
                    String paramDesc = "setLanguage language = ".concat(String.valueOf(language));
                    // The reporter is initialized right before each report, and the event
                    // description embeds the language, for example "setLanguage language = en".
                    NaviEventReporter.init();
                    NaviEventReporter.report("navi_sdk_set_param", "init_set_param", "navi_sdk_setlanguage", paramDesc);
                    NaviConfig.setLanguage(language);
                    // isLanguageChanged is read after setLanguage, so the log shows the flag as
                    // that write left it.
                    NaviLog.i(NaviSettingEnums.TAG, "set language : " + language + ",languageChanged " + NaviConfig.isLanguageChanged());
                    return handled.booleanValue();
                }
            }
            // Reached only for a non-String value, which is accepted as true with nothing done.
            return handled.booleanValue();
        }
    },
    SETTING_ENUMS_FST_LANGUAGE {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof String) {
                if (NaviContext.getInstance().guideStatus == GuideStatus.GUIDING) {
                    return false;
                }
                String language = (String) value;
                // An empty string returns true but skips the debug log, the write and the info
                // log.
                if (!language.isEmpty()) {
                    NaviDebugLogger.logFirstLanguage("first/setting language = " + language);
                    NaviConfig.setFirstLanguage(language);
                    NaviLog.i(NaviSettingEnums.TAG, "set  first language : " + language);
                }
            }
            return handled.booleanValue();
        }
    },
    SETTING_ENUMS_SEC_LANGUAGE {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof String) {
                if (NaviContext.getInstance().guideStatus == GuideStatus.GUIDING) {
                    return false;
                }
                String language = (String) value;
                // Same rule as the first language: an empty value is accepted but not stored.
                if (!language.isEmpty()) {
                    NaviDebugLogger.logSecondLanguage("second/local language = " + language);
                    NaviConfig.setSecondLanguage(language);
                    NaviLog.i(NaviSettingEnums.TAG, "set second language : " + language);
                }
            }
            return handled.booleanValue();
        }
    },
    SETTING_ENUMS_UNITS {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof Integer) {
                if (NaviContext.getInstance().guideStatus == GuideStatus.GUIDING) {
                    return false;
                }
                // Any Integer is passed through; no range is checked here.
                Integer units = (Integer) value;
                NaviLog.i(NaviSettingEnums.TAG, "set units : " + units.intValue());
                NaviDebugLogger.logUnits("setUnits units = " + units.intValue());
                NaviConfig.setUnits(units.intValue());
            }
            return handled.booleanValue();
        }
    },
    SETTING_ENUMS_STRONG_STRAIGHT_TTS {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof Boolean) {
                if (NaviContext.getInstance().guideStatus == GuideStatus.GUIDING) {
                    return false;
                }
                NaviConfig.setStrongStraightTts(((Boolean) value).booleanValue());
            }
            return handled.booleanValue();
        }
    },
    SETTING_ENUMS_PRIVATE_DESTINATION {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof Boolean) {
                if (NaviContext.getInstance().guideStatus == GuideStatus.GUIDING) {
                    return false;
                }
                NaviConfig.setPrivateDestination(((Boolean) value).booleanValue());
            }
            return handled.booleanValue();
        }
    },
    SETTING_ENUMS_ROAD_NAME_TTS {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof Boolean) {
                if (NaviContext.getInstance().guideStatus == GuideStatus.GUIDING) {
                    return false;
                }
                NaviConfig.setRoadNameTts(((Boolean) value).booleanValue());
            }
            return handled.booleanValue();
        }
    },
    SETTING_ENUMS_CAMERA_REMIND_SWITCH {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof Boolean) {
                // The only switch in its group that never refuses during guidance. While guiding,
                // a value equal to NaviConfig.isCameraRemind() is ignored. A different value is
                // queued on helper.settingsRequest with its change flag, and NaviConfig is not
                // written in that branch.
                if (NaviContext.getInstance().guideStatus != GuideStatus.GUIDING) {
                    NaviConfig.setCameraRemind(((Boolean) value).booleanValue());
                } else if (((Boolean) value).booleanValue() != NaviConfig.isCameraRemind()) {
                    helper.started = true;
                    helper.settingsRequest.settings.setCameraRemindEnable((Boolean) value);
                    helper.settingsRequest.settings.setCameraRemindChange(Boolean.TRUE);
                }
            }
            return handled.booleanValue();
        }
    },
    SETTING_ENUMS_GENDER {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof Integer) {
                if (NaviContext.getInstance().guideStatus == GuideStatus.GUIDING) {
                    return false;
                }
                // The Integer is unboxed and stored without a range check.
                NaviConfig.setGender(((Integer) value).intValue());
            }
            return handled.booleanValue();
        }
    },
    SETTING_ENUMS_COORDINATE_SYSTEM {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof String) {
                if (NaviContext.getInstance().guideStatus == GuideStatus.GUIDING) {
                    return false;
                }
                // Any String, empty included, is stored, unlike in the screen-mode handler below.
                NaviConfig.setCoordinateSystem((String) value);
            }
            return handled.booleanValue();
        }
    },
    SETTING_ENUMS_SCREEN_MODE {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof String) {
                if (NaviContext.getInstance().guideStatus == GuideStatus.GUIDING) {
                    return false;
                }
                // An empty mode is refused with false, which happens outside guidance only, since
                // guidance is checked first.
                if (((String) value).isEmpty()) {
                    return false;
                }
                NaviConfig.setScreenMode((String) value);
            }
            return handled.booleanValue();
        }
    },
    SETTING_ENUMS_INCIDENT_TTS {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof Boolean) {
                // This handler has no guidance check, so the switch is written even while guiding.
                NaviConfig.setIncidentTts(((Boolean) value).booleanValue());
            }
            return handled.booleanValue();
        }
    },
    SETTING_ENUMS_CAMERA_TTS {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof Boolean) {
                // Written during guidance too, like the incident switch above.
                NaviConfig.setCameraTts(((Boolean) value).booleanValue());
            }
            return handled.booleanValue();
        }
    },
    SETTING_ENUMS_BROADCASTING_TYPE {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof BroadcastingType) {
                // A null helper is refused before the type is validated or the guidance state is
                // read, even though the pre-guidance path never uses helper.
                if (helper == null) {
                    NaviLog.e(NaviSettingEnums.TAG, "set broadcast type error.");
                    return false;
                }
                BroadcastingType broadcastingType = (BroadcastingType) value;
                // A false result from MapNaviHelper.setBroadcastingType is logged as an invalid
                // type. The fail callback with the mode is sent only while guiding, and the caller
                // gets false in both cases.
                if (!MapNaviHelper.setBroadcastingType(broadcastingType)) {
                    NaviLog.e("MapNaviHelper", "setBroadcastingType invalid type");
                    if (NaviContext.getInstance().guideStatus == GuideStatus.GUIDING) {
                        CallbackManager.getInstance().notifyCallback(CallbackId.CALLBACK_ID_ONBROADCASTMODECHANGEFAIL, Integer.valueOf(broadcastingType.getBroadcastMode()));
                    }
                    return false;
                }
                if (NaviContext.getInstance().guideStatus != GuideStatus.GUIDING) {
                    NaviLog.i("MapNaviHelper", "Set broadcastingType before guide");
                    NaviConfig.setBroadcastingType(broadcastingType);
                } else {
                    // Changes during guidance are limited to DRIVING; any other vehicle type gets
                    // the fail callback with the mode, and the caller gets false.
                    VehicleType vehicleType = NaviContext.getInstance().vehicleType;
                    if (vehicleType != VehicleType.DRIVING) {
                        NaviLog.e("MapNaviHelper", "changeBroadcastingType failed by incorrect vehicle type ".concat(String.valueOf(vehicleType)));
                        CallbackManager.getInstance().notifyCallback(CallbackId.CALLBACK_ID_ONBROADCASTMODECHANGEFAIL, Integer.valueOf(broadcastingType.getBroadcastMode()));
                        return false;
                    }
                    // A new request, not helper.settingsRequest, carries the change flag and the
                    // type into calculateDriveGuide; NaviConfig is not written on this path.
                    NaviSettingsRequest naviSettingsRequest = new NaviSettingsRequest();
                    naviSettingsRequest.changed = true;
                    naviSettingsRequest.settings.setBroadCastModeChange(true);
                    naviSettingsRequest.settings.setBroadcastingType(broadcastingType);
                    if (helper.calculateDriveGuide(naviSettingsRequest)) {
                        NaviLog.i("MapNaviHelper", "setBroadcastingType: start calculateDriveGuide");
                        return true;
                    }
                    // When calculateDriveGuide returns false, the fail callback is sent with no
                    // arguments, unlike the two earlier failures, which pass the broadcast mode.
                    CallbackManager.getInstance().notifyCallback(CallbackId.CALLBACK_ID_ONBROADCASTMODECHANGEFAIL, new Object[0]);
                    return false;
                }
            }
            // Reached only when value is not a BroadcastingType, which returns true with nothing
            // done.
            return handled.booleanValue();
        }
    },
    SETTING_ENUMS_DARK_MODE {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            // From here to the end, no handler checks guidance state, and a wrong-typed or null
            // value returns false instead of true.
            if (value instanceof Boolean) {
                NaviConfig.setDarkMode(((Boolean) value).booleanValue());
                return handled.booleanValue();
            }
            return false;
        }
    },
    SETTING_ENUMS_CROSSING_SWITCH {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof Boolean) {
                NaviConfig.setCrossingSwitch(((Boolean) value).booleanValue());
                return handled.booleanValue();
            }
            return false;
        }
    },
    SETTING_ENUMS_TRACK_COUNTRYCODE {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof String) {
                // Any String, empty included, is stored.
                NaviConfig.setTrackCountryCode((String) value);
                return handled.booleanValue();
            }
            return false;
        }
    },
    SETTING_ENUMS_BACKUPROUTE_RECOMMEND_SWITCH {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            // This switch and every one below it follow the dark-mode shape: a Boolean is stored
            // directly, and anything else returns false.
            if (value instanceof Boolean) {
                NaviConfig.setBackupRouteRecommend(((Boolean) value).booleanValue());
                return handled.booleanValue();
            }
            return false;
        }
    },
    SETTING_ENUMS_UPDATE_ROUTE_SWITCH {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof Boolean) {
                NaviConfig.setUpdateRoute(((Boolean) value).booleanValue());
                return handled.booleanValue();
            }
            return false;
        }
    },
    SETTING_ENUMS_SERVICE_AREA_BROAD_SWITCH {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof Boolean) {
                NaviConfig.setServiceAreaBroad(((Boolean) value).booleanValue());
                return handled.booleanValue();
            }
            return false;
        }
    },
    SETTING_ENUMS_NARROW_BROAD_SWITCH {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof Boolean) {
                NaviConfig.setNarrowBroad(((Boolean) value).booleanValue());
                return handled.booleanValue();
            }
            return false;
        }
    },
    SETTING_ENUMS_SHARP_TURN_BROAD_SWITCH {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof Boolean) {
                NaviConfig.setSharpTurnBroad(((Boolean) value).booleanValue());
                return handled.booleanValue();
            }
            return false;
        }
    },
    SETTING_ENUMS_LONG_DOWNHILL_BROAD_SWITCH {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof Boolean) {
                NaviConfig.setLongDownhillBroad(((Boolean) value).booleanValue());
                return handled.booleanValue();
            }
            return false;
        }
    },
    SETTING_ENUMS_BRIDGE_BROAD_SWITCH {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof Boolean) {
                NaviConfig.setBridgeBroad(((Boolean) value).booleanValue());
                return handled.booleanValue();
            }
            return false;
        }
    },
    SETTING_ENUMS_TOLL_GATE_BROAD_SWITCH {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof Boolean) {
                NaviConfig.setTollGateBroad(((Boolean) value).booleanValue());
                return handled.booleanValue();
            }
            return false;
        }
    },
    SETTING_ENUMS_TUNNEL_BROAD_SWITCH {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof Boolean) {
                NaviConfig.setTunnelBroad(((Boolean) value).booleanValue());
                return handled.booleanValue();
            }
            return false;
        }
    },
    SETTING_ENUMS_RAILWAY_BROAD_SWITCH {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof Boolean) {
                NaviConfig.setRailwayBroad(((Boolean) value).booleanValue());
                return handled.booleanValue();
            }
            return false;
        }
    },
    SETTING_ENUMS_ADMINISTRATIVE_AREA_BROAD_SWITCH {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof Boolean) {
                NaviConfig.setAdministrativeAreaBroad(((Boolean) value).booleanValue());
                return handled.booleanValue();
            }
            return false;
        }
    },
    SETTING_ENUMS_LONG_LINE_BROAD_SWITCH {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof Boolean) {
                NaviConfig.setLongLineBroad(((Boolean) value).booleanValue());
                return handled.booleanValue();
            }
            return false;
        }
    },
    SETTING_ENUMS_SPEED_BUMP_BROAD_SWITCH {
        public final boolean onSetting(MapNaviHelper helper, Object value) {
            Boolean handled = Boolean.valueOf(true);
            if (value instanceof Boolean) {
                NaviConfig.setSpeedBumpBroad(((Boolean) value).booleanValue());
                return handled.booleanValue();
            }
            return false;
        }
    };
    
    /**
     * Used by the logs in most handlers; the broadcasting-type handler logs under the
     * "MapNaviHelper" tag instead.
     */
    private static final String TAG = "MapNaviSettingEnums";

    /**
     * Every constant overrides this. The helper is dereferenced only by the language and
     * camera-reminder handlers while guiding, and by the broadcasting-type handler, which refuses
     * null first.
     */
    public abstract boolean onSetting(MapNaviHelper helper, Object value);

    /**
     * Adds nothing around onSetting, so the constant's result is returned unchanged.
     */
    public boolean setSettings(MapNaviHelper helper, Object value) {
        return onSetting(helper, value);
    }
}
