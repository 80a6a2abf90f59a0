/*
 * Declares string keys as interface fields, which Java makes public, static and final, so each
 * value is a compile-time constant inlined into every class that reads it. A changed value
 * therefore reaches callers only after they are recompiled, and the key string itself changes with
 * it. Constant names and their string values do not always match in spelling, case or wording, so
 * look a key up by its value, not by its name.
 */
package com.huawei.openalliance.ad.constant;

public interface SpKeys {

    String GLOBAL_SWITCH = "global_switch";

    String SLOGAN_SHOW_TIME = "slogan_show_time";

    String CACHE_SLOGAN_SHOW_TIME_DEF = "cache_slogan_show_time_def";

    // API请求时间间隔
    String CFG_REF_INTERVAL = "config_refresh_interval";

    // API上一次请求时间
    String CFG_REF_LAST_TIME = "config_refresh_last_time";

    // API上一次请求时的placement值
    String CFG_REF_LAST_TIME_SLOTID = "config_refresh_last_time_slotid";

    String EXSPLASH_SLOGAN_SHOW_TIME = "exsplash_slogan_show_time";

    String EXSPLASH_SLOGAN_START_TIME = "exsplash_slogan_start_time";

    // 条例开屏清除素材模式
    String EXSPLASH_DELETE_MODE = "exsplash_delete_mode";

    // 开屏素材中冗余时长
    String EXSPLASH_REDUNDANCY_TIME = "exsplash_redundancy_time";

    String PPS_STORE = "pps_store";

    /**
     * Unlike most keys here, the value is camelCase; string keys compare case-sensitively, so this
     * exact spelling must be kept.
     */
    String REMIND_AGAIN = "remindAgain";

    String SERVER_STORE = "server_store";

    // app维度非个性化广告
    String APP_AD_LMT_KEY = "app_ad_limit_key";

    //lastest appinfo
    String APP_LIST = "app_list";

    String LAST_REPORT_INSAPP_TIME = "last_report_insapp_time";

    String TRUST_APP_LIST = "trust_app_list";

    // API白名单
    String API_WHITE_LIST = "api_white_list";

    String MAGLOCK_SHOW_ID = "maglock_show_id";

    String TEST_COUNTRY_CODE = "test_country_code";

    /**
     * The value drops the word belong and is just country_code, so it differs from the constant
     * name.
     */
    String BELONG_COUNTRY_CODE = "country_code";

    String DEVICE_CONNECT_LIST_LAST_TIME = "device_connect_list_last_time";

    /**
     * The constant name spells WFII while the value spells wifi; code refers to the constant by
     * its name as written.
     */
    String NO_WFII_REMIND_BLOCK_TIME = "ad_no_wifi_block_time";

    String NO_WIFI_REMIND_STARTTIME = "ad_no_wifi_remind_time";

    /**
     * The value videoCacheSize is camelCase and spelled differently from the constant name.
     */
    String VIDEO_CACHA_SIZE = "videoCacheSize";

    String SUPPORT_VIDEO_CODEC = "supportVideoCodec";

    String LAST_SYNC_CONFIRM_RESULT_TIME = "last_sync_confirm_time";

    String ENABLE_SHARE_PD = "enable_share_pd";

    String ENABLE_USER_INFO = "enable_user_info";

    String LANDPAGE_APP_PROMPT = "landpage_app_prompt";

    String PRELOAD_SPLASH_REQ_TIME_INTERVAL = "preload_splash_req_time_interval";

    String TODAY_DATE = "today_date";

    String TODAY_SHOW_TIMES = "today_show_times";

    String SPLASH_SHOW_TIME_INTERVAL = "splash_show_time_interval";

    /**
     * The value starts with a capital letter, EncodeMode, and must be matched with that case.
     */
    String ENCODE_MODE = "EncodeMode";

    String DISKCACHE_VALID_TIME = "diskcache_valid_time";

    String CLCT_CTX_TIME = "clct_ctx_time";

    String ONLINE_STREAM_CLEAN_DISK_TIME = "online_stream_clean_disk_time";

    String LAST_CLEAN_DISK_TIME = "last_clean_disk_time";

    String REDUCE_DISTURB_RULE = "reduce_disturb_rule";

    String DISK_CACHE_SIZE = "disk_cache_size";

    String LINKED_CONTENT_ID = "linked_content_id";

    String DEF_BROSWER_PKG_LIST = "def_broswer_pkg_list";

    String AUTO_OPEN_FORBIDDEN = "auto_open_forbidden";

    String LIMIT_OF_CONTAINER_ASPECT_RATIO = "limit_of_container_aspect_ratio";

    String GIF_TIME_UPPER_LIMIT = "gif_time_upper_limit";

    String GIF_TIME_LOWER_LIMIT_FRAME = "gif_time_lower_limit_frame";

    String GIF_SIZE_UPPER_LIMIT = "gif_size_upper_limit";

    String IMG_SIZE_UPPER_LIMIT = "img_size_upper_limit";

    String SUPPORT_HMS_SDK_VERCODE = "support_hms_sdk_vercode";

    String SUPPORT_SDK_SERVER_GZIP = "support_sdk_server_gzip";

    String SUPPORT_GZIP = "support_gzip";

    String USE_POST_AT_FRONT = "use_post_at_front";

    String VALIDITY_LOCK_EVENT = "validity_lock_event";

    String VALIDITY_SPLASH_EVENT = "validity_splash_event";

    String VALIDITY_NATIVE_EVENT = "validity_native_event";

    String VALIDITY_CLICK_SKIP = "validity_click_skip";

    String NO_SHOW_AD_TIME = "no_show_ad_time";

    String DEFAULT_BANNER_INTERVAL = "default_banner_interval";

    String MIN_BANNER_INTERVAL = "min_banner_interval";

    String MAX_BANNER_INTERVAL = "max_banner_interval";

    String NEED_NOTIFY_KIT_WHEN_REQUEST = "need_notify_kit_when_request";

    String NOTIFICATION_APP_LIST = "notification_app_list";

    String SPLASH_CACHE_NUM = "splash_cache_num";

    String AD_PRELOAD_INTERVAL = "ad_preload_interval";

    String LAST_PRELOAD_NATIVE_TIME = "last_preload_native_time";

    String LAST_PRELOAD_INTERSTITIAL_TIME = "last_preload_interstitial_time";

    String LAST_PRELOAD_PLACEMENT_TIME = "last_preload_placement_time";

    /**
     * The value mixes cases, last_qry_GrpId_Time, so a lower-cased lookup would not match it.
     */
    String LAST_QRY_GRP_ID_TIME = "last_qry_GrpId_Time";

    String LOCATION_EXPIRE_TIME = "location_expire_time";

    String LOCATION_REFRESH_INTERVAL_TIME = "location_refresh_interval_time";

    String LOCATION_COLLECTED_SWITCH = "location_collected_switch";

    /**
     * The value is only the three letters lkl, not a form of the constant name.
     */
    String LAST_KNOWN_LOCATION = "lkl";

    /**
     * The constant name has QAID but its value reads last_req_oaid_time.
     */
    String LAST_REQ_QAID_TIME = "last_req_oaid_time";

    String LAST_REQ_UUID_TIME = "last_req_uuid_time";

    String LAST_QUERY_UA_TIME = "last_query_ua_time";

    String ITE_AD_FS = "ite_ad_fs";

    String ITE_AD_EXP = "ite_ad_exp";

    String ITE_AD_CA = "ite_ad_ca";

    /**
     * SpDefaultValues declares DEFAULT_ITE_AD_ClOSE_TM under a matching name, set to 3.
     */
    String ITE_AD_CLOSE_TM = "ite_ad_close_tm";

    String SCHEME_INFO = "scheme_info";

    String SHIELD_OTHER_SPLASH_FASHION = "shield_other_splash_fashion";

    String SHOW_LANDING_PAGE_MENU = "show_landing_page_menu";

    String SPLASH_APP_DAY_IMPFC = "splash_app_day_impfc";

    String SLOGAN_REAL_MIN_SHOW_TIME = "slogan_real_min_show_time";

    // 通过智慧屏开屏配置设置的华为智慧屏开屏时长
    String SMART_SCREEN_SLOGAN_TIME = "smart_screen_slogan_time";

    /**
     * The value ends in adid, without the underscore that the constant name places between AD and
     * ID.
     */
    String PLACEMENT_CFG_REQ_AD_ID = "placement_cfg_req_adid";

    String REWARD_CLOSE_BTN_PERCENT = "reward_close_btn_percent";

    String REWARD_GAIN_TIME_PERCENT = "reward_gain_time_percent";

    String HAS_RESTORE_CONFIG = "has_restore_config";

    String OAID_REPORT_ON_NPA = "oaid_report_on_npa";

    /**
     * This value and the next follow the IABTCF_ key naming of the IAB Transparency and Consent
     * Framework and must keep that exact spelling and case.
     */
    String IABTCF_TCSTRING = "IABTCF_TCString";

    String GOOGLE_ACSTRING = "IABTCF_AddtlConsent";

    /**
     * Shares the IABTCF_ prefix with the two keys above, although the constant name starts with
     * HW.
     */
    String HW_ACSTRING = "IABTCF_HCString";

    String SINGLE_INSTANCE_LS_MODEL_LIST= "singleInstanceLSModelList";

    String SPLASH_SHOW_MODE = "splash_show_mode";

    String SPLASH_SHOW_TIME = "splash_show_time";

    String SHA256 = "sha256";

    String SPLASH_SKIP_AREA = "splash_skip_area";

    String SPLASH_FEEDBACK_BTN_TEXT = "splashFeedbackBtnText";

    /**
     * SpDefaultValues has DEF_SPLASH_INTERACT_CLOSE_EFFECTIVE_TIME under a matching name, set to
     * 30; this value is camelCase.
     */
    String SPLASH_INTERACT_CLOSE_EFFECTIVE_TIME = "splashInteractCloseEffectiveTime";

    /**
     * Pairs by name with DEF_ALLOW_AD_SKIP_TIME in SpDefaultValues, which is 0.
     */
    String ALLOW_AD_SKIP_TIME = "allow_ad_skip_time";

    String R_D = "r_d";
}
