/*
 * Gathers shared literal values: server paths and realms, intent actions and package names,
 * JavaScript interface names, query-string fragments, flag numbers, size and time limits, and UI
 * dimensions. The interface has no methods, and every field is implicitly public, static and
 * final. All fields except the last two are compile-time constants that the compiler copies into
 * each class reading them, so a changed value takes effect only in classes recompiled afterward.
 * The last two hold objects built when the interface is first initialized and then shared by every
 * reader. Many values repeat under different names, so a value alone doesn't show which name
 * produced it.
 */
package com.huawei.openalliance.ad.constant;

import android.content.ClipData;

import java.util.TimeZone;

public interface Constants {
    String ACCESS_TOKEN = "accessToken";

    String ACD_REALM = "result.ad";

    /**
     * Equals "/" followed by ACD_REALM, as PERMISSION_SERVER_REQ_URI does with its realm, and
     * several other URI paths end with their realm string, so each path and realm pair has to be
     * edited together.
     */
    String ACD_REQ_URI = "/result.ad";

    String ACTION_EXSPLASH_BEGIN = "com.huawei.hms.ads.EXSPLASH_BEGIN";

    String ACTION_EXSPLASH_START_LINKED = "com.huawei.hms.EXSPLASH_START_LINKED";

    String ACTION_USB_STATE = "android.hardware.usb.action.USB_STATE";

    /**
     * Kept as the strings "1" and "0" rather than ints, so a match needs String.equals against a
     * string value.
     */
    String AD_CONTAINER_SIZE_MATCHED = "1";

    String AD_CONTAINER_SIZE_MISMATCHED = "0";

    String AD_MATERIAL_SUB_DIR = "material";

    /**
     * Holds the same package name as DEFAULT_MARKET_PACKAGE.
     */
    String AG_PACKAGE = "com.huawei.appmarket";

    String ALLOWED_VIDEO_CODEC = "allowedVideoCodec";

    String AND_STR = "&";

    String ANALYSIS_CONTENT_SERVER_REQ_URI = "/contserver/reportException/action";

    String APP_ICON_SUB_DIR = "icon";

    String APP_INSTALL_LIST = "appInstallList";

    String APP_INSTALL_LIST_TO_ADS_SERVER = "insAppsList";

    String AR_CACHE = "ar";

    String AR_ENGINE_PACKAGE = "com.huawei.arengine.service";

    String COMPLAIN_APP_ID = "50048";

    String COMPLAIN_SCENE_ID = "2";

    String COMPLAIN_SUB_SCENE_ID = "6";

    String CONFUSION_CHARS = "******";

    String CONSENT_SDK = "com.huawei.hms.ads.consent.inter.Consent";

    String CONSENT_SYNC = "getNpaAccordingToServerConsent";

    String CONTENT_BUNDLE = "contentBundle";

    String CONTENT_KEY = "content_record";

    String CONTENT_SERVER_REQ_URI = "/contserver/newcontent/action";

    String CONTENT_SWITCH_STATUS_KEY = "parentcontrol_contentswitch";

    String CONTENT_SWITCH_SUPPORT_KEY = "parentcontrol_issupport_contentswitch";

    String DARK_THEME_COLOR = "#FF3F97E9";

    String DEFAULT_MARKET_PACKAGE = "com.huawei.appmarket";

    String DEF_BRANCH_ID = "0";

    String DEF_CONTENT_TAG = "default";

    String DOWNLOAD_SOURCE = "download_source";

    String FAIL_REASON_SERVICE_DISCONNET = "service disconnected";

    String GET_COMPLAIN_ADD_INFO_JS_NAME = "complainJSInterface";

    /**
     * Eight hexadecimal digits, two per byte, so it spells the first four bytes of a file for
     * comparison against a hex rendering of its header.
     */
    String GIF_HEADER_HEX = "47494638";

    String GMS_AD_SETTING_ACTION = "com.google.android.gms.settings.ADS_PRIVACY";

    String GMS_PGK = "com.google.android.gms";

    String GZIP = "gzip";

    /**
     * With H5_PARAM_DIVIDER, a string such as "a:1,b:2" splits on "," into "a:1" and "b:2", and
     * each of those splits on ":" into key and value.
     */
    String H5_KEYVALUE_DIVIDER = ":";

    String H5_PARAM_DIVIDER = ",";

    String H5_SERVER_KEY = "h5Server";

    String HIANALYTICS_SDK = "com.huawei.hms.analytics.HiAnalyticsInstance";

    String HISUGGESTION_PKG_NAME = "com.huawei.ohos.suggestion";

    String HMS_PRIVACY = "hwpps://privacy";

    String HONOR = "HONOR";

    String HUAWEI = "HUAWEI";

    String HW_INTELLIEGNT_PACKAGE = "com.huawei.intelligent";

    String HW_PPS_ISPLASH_JS = "_ISplashFeedbackJS";

    String HW_PPS_PRIVACY_JS_NAME = "HwPPSPrivacy";

    /**
     * Same string as HW_PPS_ISPLASH_JS, so both names refer to one JavaScript interface name.
     */
    String HW_PPS_SPLASH_FEEDBACK_JS_NAME = "_ISplashFeedbackJS";

    String IMP_EVENT_MONITOR_ID = "imp_event_monitor_";

    String INTERSTITIAL_ACTIVITY_NAME = "com.huawei.openalliance.ad.activity.PPSInterstitialAdActivity";

    String INTER_VERSION = "3.4";

    String IntentSn = "1";

    String KIT_APP_ID = "100005";

    String KIT_CONSENT_CONFIG_REALM = "consentlookup";

    String KIT_CONSENT_CONFIG_URI = "/sdkserver/consentlookup";

    String LANDING_JS_NAME = "HwLandingPage";

    /**
     * LANGUAGE, VERSION, BRANCH_ID, SCRIPT and CONTENT_TAG start with "&" and end with "=", so
     * each is appended after an existing parameter with its value added right after; for example
     * "?a=1" + LANGUAGE + "en" gives "?a=1&language=en". LANGUAGE_ASSIGN_STR lacks the "&" and
     * fits directly after QUESTION_STR.
     */
    String LANGUAGE = "&language=";

    String LANGUAGE_ASSIGN_STR = "language=";

    String LINK = "-";

    String LOCAL_HOST = "http://127.0.0.1";

    /**
     * Anchored regex for a signed decimal: optional sign, optional digits, optional dot, then at
     * least one digit. "-12.5" and "+.5" match, while "12.", "1e3" and "" don't.
     */
    String LOC_PATTERN = "^[-+]?[0-9]*\\.?[0-9]+$";

    String MULTIPLE_SIGN = "x";

    String NATIVE_CACHE = "native";

    String NATIVE_WINDOW_SUB_DIR = "window";

    String NETWORK_CLIENT_CLASS = "com.huawei.hms.network.httpclient.HttpClient";

    String NETWORK_REQ_BODY_PROVIDER = "com.huawei.hms.network.base.common.RequestBodyProviders";

    String NEW_KIT_HMS_VERSION = "20700000";

    /**
     * The nil UUID, 36 characters in the standard 8-4-4-4-12 grouping.
     */
    String NIL_UUID = "00000000-0000-0000-0000-000000000000";

    String NORMAL_CACHE = "normal";

    String NOT_FOUND = "NOT_FOUND";

    String NOT_RPT_END_CLICK = "1";

    String OAID_SETTING_URL = "hwpps://oaid_setting";

    String OPENSDK_APP_NAME = "opensdkservices";

    String OPEN_FROM_SDK = "openFromSDK";

    String PARENT_CONTROL_PACKAGE_NAME = "com.huawei.parentcontrol";

    String PATH_CHILDMODE_STATUS = "childmode_status";

    String PATH_PARENTMODE_STATUS = "parentcontrol_screentime_status";

    String PERMISSION_INSTALLED_LIST = "com.android.permission.GET_INSTALLED_APPS";

    String PERMISSION_PPS_DOWNLOAD = "com.huawei.permission.app.DOWNLOAD";

    String PERMISSION_SERVER_REALM = "queryPermission";

    String PERMISSION_SERVER_REQ_URI = "/queryPermission";

    String PLACEMENT_SUB_DIR = "placement";

    String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";

    String PPS_BUSINESS_PKGNAME = "com.huawei.ads";

    String PPS_DISPLAY_FORM = "FA_BASICE_INFO";

    String PPS_GET_SYSTEM_JS_NAME = "HwPPSSystemInfo";

    String PPS_JS_NAME = "HwPPS";

    String PPS_ROOT_PATH = "hiad";

    String PPS_UA = "HuaweiPPS";

    String PRIVACY_SERVER_KEY = "amsServer";

    String PROPERTY_CHANNEL = "ro.build.2b2c.partner.ext_channel";

    String QUESTION_STR = "?";

    String REMOTE_APP_INSTALL_HOST_HSF_PACKAGE = "com.huawei.android.hsf";

    String REMOTE_APP_INSTALL_HOST_HSF_PACKAGE_NEW = "com.huawei.hsf";

    String RPT_END_CLICK = "0";

    String SCHEME = "hwpps";

    String SCHEME_ALL = "*";

    String SCHEME_HOST = "landingpage";

    String SCHEME_MARKET = "market";

    String SCHEME_PACKAGE_SEPARATION = ":";

    String SCRIPT = "&script=";

    String SDK_APP_DATA_REPORT_SERVER_REALM = "reportAppData";

    String SDK_APP_DATA_REPORT_SERVER_URI = "/contserver/reportAppData";

    String SDK_APP_ID = "100003";

    String SDK_SERVER_REALM = "query";

    String SDK_SERVER_REQ_URI = "/sdkserver/query";

    /**
     * Same value as SDK_APP_ID.
     */
    String SECRET_APP_ID = "100003";

    String SECURE_SYSTEM_CA = "com.huawei.secure.android.common.ssl.SSFCompatiableSystemCA";

    /**
     * SEMICOLON and SEPARATOR_SEMICOLON are equal, as are SEPARATOR_COMMA, SEPERATOR_COMMA and
     * H5_PARAM_DIVIDER.
     */
    String SEMICOLON = ";";

    String SEPARATOR_COMMA = ",";

    String SEPARATOR_SEMICOLON = ";";

    String SEPARATOR_SPACE = " ";

    String SEPERATOR_COMMA = ",";

    /**
     * Matches SLOGAN_SHOW_TIME_UPPER and CACHE_SLOGAN_SHOW_TIME_DEF_MAX, all 5000.
     */
    int SLOGAN_REAL_MIN_SHOW_TIME_UPPER = 5000;

    String SPLASH_FEEDBACK_BTN_TEXT = "splashFeedbackBtnText";

    String SPLASH_INTERACT_CLOSE_EFFECTIVE_TIME = "splashInteractCloseEffectiveTime";

    String SUPPORT_CONTENT_CONTROL = "1";

    String SYSTEM_PKG_INSTALLER = "com.android.packageinstaller";

    String TEMPLATE_VIDEO_SUB_DIR = "tvideo";

    String THIRD_ADINFO_DP = "hwppsprivacyadinfo://";

    String THIRD_AD_INFO_CN = "country=CN";

    String THIRD_AD_INFO_OVERSEA = "country=OVERSEA";

    /**
     * Patterns in SimpleDateFormat syntax with a 24-hour HH field; the millisecond form renders
     * as, for example, "13:05:09.042".
     */
    String TIME_FORMAT_WITHOUT_MILLS = "HH:mm:ss";

    String TIME_FORMAT_WITH_MILLS = "HH:mm:ss.SSS";

    String TPLATE_CACHE = "tplate";

    String TV_SUFFIX = "Tv";

    String TWIST_TYPE = "twist";

    String UNIQUE_ID = "unique_id";

    String URDU_LANG = "ur";

    String USB_STATE_CONNECTED = "connected";

    String UTF_8 = "UTF-8";

    String VERSION = "&version=";

    String VIDEO_SUB_DIR = "video";

    String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";

    String WEBVIEW_CACHE = "webview_preload";

    /**
     * A comma-separated list; splitting on SEPARATOR_COMMA yields the three entries "1", "4" and
     * "14".
     */
    String WEBVIEW_PRELOAD_CLICK_ACTION = "1,4,14";

    String WHY_THIS_AD_DEFAULT_URL = "hwpps://ad";

    String XR_KIT_PACKAGE = "com.huawei.featurelayer.sharedfeature.xrkit";

    /**
     * The ACTIVATE_ click sources are 2 and -1, the notify value is 0, and the styles are 0, 1 and
     * 2, so a style value of 0 can't be told from ACTIVATE_NOTIFY_OFF by value alone.
     */
    int ACTIVATE_CLICK_SOURCE_ALL = 2;

    int ACTIVATE_CLICK_SOURCE_BANNER = -1;

    int ACTIVATE_NOTIFY_OFF = 0;

    int ACTIVATE_STYLE_BOTTOM = 1;

    int ACTIVATE_STYLE_CONFIRM = 2;

    int ACTIVATE_STYLE_UNKNOWN = 0;

    int AG_SUPPORT_MOBILE_DATA_DIALOG_VERSION = 100300300;

    int AII_SERVER_COST = 0;

    int ANDROID_Q_API_LEVEL = 29;

    int ANIM_START_OFFSET_TIME = 300;

    String BRANCH_ID = "&branchid=";

    int CLICK_INTERVAL = 500;

    int CONTINUE_PLAY_TIME_THRESHOLD = 5000;

    int DEFAULT_AD_CACHE_LIMIT = 800;

    int DEFAULT_CLICK_EXTRA_AREA = 3;

    int DEFAULT_CONNECT_TIMEOUT = 10000;

    int DEFAULT_INSRE_TEMPLATE = 2;

    float DEFAULT_LIMIT_OF_CONTAINER_ASPECT_RATIO = 0.05f;

    int DEFAULT_NETWORK_KEEP_ALIVE_MS = 5000;

    int DEFAULT_NETWORK_MAX_CONNECTIONS = 8;

    int DEFAULT_NETWORK_READ_TIME_OUT = 30000;

    int DEFAULT_PRO_BOT_MARGIN = 64;

    int DEFAULT_PRO_BOT_MARGIN_PAD = 98;

    int DEFAULT_READ_TIMEOUT = 10000;

    int DEFAULT_REWARD_CLOSE_BTN_PERCENT = 90;

    int DEFAULT_REWARD_GAIN_TIME_PERCENT = 90;

    int DEFAULT_SPLASH_TWIST_ACC = 5;

    int DEFAULT_VIDEO_AUTO_PLAY_AREA_RATIO = 100;

    int DEFAULT_VIDEO_AUTO_STOP_AREA_RATIO = 90;

    int DEF_ANIMATION_DELAY = 1500;

    int DEF_SCAN_DURATION = 1500;

    int DEF_VIDEO_CACHE_SIZE = 300;

    int DETAIL_START = 0;

    int DETAIL_STYLE_NORMAL = 1;

    int DOWNLOAD_ALLOWED = 0;

    int ELDERLY_MARGIN_BOTTOM = 14;

    int ELDERLY_MARGIN_BOTTOM_2DP = 2;

    int ELDERLY_MARGIN_TOP = 8;

    int ELDERLY_MARGIN_TOP_12DP = 12;

    int EMUI_VERSION_CODE_10_0 = 21;

    int EMUI_VERSION_CODE_3_1 = 8;

    int ENDCARD_TITLE_ELDERLY = 36;

    /**
     * The sentinel -111111 is also held by H5_NUMBER_DEF and NUMBER_DEF.
     */
    int EVENT_NUMBER_DEF = -111111;

    int FADE_DURATION = 300;

    int FA_OPEN_FAILED = -1;

    /**
     * FLAG_ values repeat under different names: 2 is shared by FLAG_APP_ALLOW_BACKGROUND_DIALOG
     * and FLAG_OPEN_LAND_NO_NETWORK, and 0 by FLAG_USE_DEF_BROWSER and
     * FLAG_ZONE1_LAND_PAGE_POPUP_DIALOG. A number alone therefore doesn't name a flag.
     */
    int FLAG_AD_UNIT_IN_WHITE_LIST = 12;

    int FLAG_APP_ALLOW_BACKGROUND_DIALOG = 2;

    int FLAG_APP_DOWNLOAD_PERMISSION_ZONE1 = 3;

    int FLAG_APP_SILENT_RESERVE_ENABLE_ZONE1 = 4;

    int FLAG_AUTO_DOWNLOAD_APP = 9;

    int FLAG_BTN_SCAN_ANIMATION = 23;

    int FLAG_DOWNLOAD_CLICK_AREA = 16;

    int FLAG_EXTEND_DOWNLOAD_ENABLE = 17;

    int FLAG_FILTER_DUPLICATE_EVENT = 11;

    int FLAG_FINISH_PPS_ACTIVITY_ON_APP_MARKET_OPEN = 18;

    int FLAG_H5_DOWNLOAD_ENABLE = 5;

    int FLAG_H5_DOWNLOAD_POP = 7;

    int FLAG_HIDE_DOWNLOAD_AREA_IN_PPS_PAGE = 10;

    int FLAG_JS_DOWNLOAD_INTERFACE_ACCESS = 21;

    int FLAG_OPEN_LAND_NO_NETWORK = 2;

    int FLAG_POP_APP_DOWNLOAD_CONFIRM_DIALOG = 14;

    int FLAG_PRE_CONTENT_ONLY_ON_WIFI = 1;

    int FLAG_SHOW_END_CARD = 13;

    int FLAG_SHOW_REWARD_POPUP = 19;

    int FLAG_SPLASH_ICON_MODE = 24;

    int FLAG_SPLASH_PRO_MODE = 15;

    int FLAG_SPLASH_PRO_STYLE = 20;

    int FLAG_USE_DEF_BROWSER = 0;

    int FLAG_USE_NEW_APP_DOWNLOAD_ALERT = 4;

    int FLAG_USE_PPSACTIVITY = 3;

    int FLAG_ZONE1_LAND_PAGE_POPUP_DIALOG = 0;

    /**
     * Tolerance for float comparison; for example, 1.000 and 1.005 differ by 0.005, which is under
     * 0.01.
     */
    float FLOAT_EQUAL_DELTA = 0.01f;

    int FULL_SCREEN = 0;

    /**
     * 100 × ONE_MB_SIZE (104857600 bytes); IMG_SIZE_UPPER_LIMIT and NATIVE_IMG_SIZE_UPPER_LIMIT
     * are 50 × ONE_MB_SIZE, and VIDEO_SIZE_UPPER_LIMIT is 200 × ONE_MB_SIZE.
     */
    int GIF_SIZE_UPPER_LIMIT = 104857600;

    /**
     * The GIF time bounds run from 2000 to 8000, with 100 as the separate per-frame lower bound.
     */
    int GIF_TIME_LOWER_LIMIT = 2000;

    int GIF_TIME_LOWER_LIMIT_FRAME = 100;

    int GIF_TIME_UPPER_LIMIT = 8000;

    int H5_NUMBER_DEF = -111111;

    int HALF_SCREEN = 1;

    int HALF_SECOND = 500;

    int HMS_VERSION_CODE_40000300 = 40000300;

    int HMS_VERSION_CODE_50200000 = 50200000;

    int HUNDRED_MILLIS = 100;

    int HW_AD_COST_LENGTH = 8;

    int ICON_TEMPLATE_MIN_VER = 30459100;

    int IMG_SIZE_UPPER_LIMIT = 52428800;

    int INIT_CAPACITY = 4;

    int INSRE_TEMPLATE_FIVE = 5;

    int INSRE_TEMPLATE_FOUR = 4;

    int INSRE_TEMPLATE_ONE = 1;

    int INSRE_TEMPLATE_THREE = 3;

    int INSRE_TEMPLATE_TWO = 2;

    int INSTALL_PERMISSION_ENCODE = 2;

    int INTERSTITIAL_WIDTH = 270;

    int INTERSTITIAL_LAND_WIDTH = 480;

    int ITEADEXP_CLOSE = 0;

    int KIT_VERSION_CODE_30442300 = 30442300;

    int KIT_VERSION_CODE_30445100 = 30445100;

    /**
     * LANDSCAPE_ and PORTRAIT_ use the same pair 1080 and 720 with width and height swapped;
     * STANDARD_WIDTH equals PORTRAIT_WIDTH.
     */
    int LANDSCAPE_HEIGHT = 720;

    int LANDSCAPE_WIDTH = 1080;

    int LINKED_APP_NAME_ELDERLY = 24;

    int LOCATION_REQUEST_CODE = 21;

    /**
     * Banner interval bounds pair with MIN_BANNER_INTERVAL 30, and DEFAULT_BANNER_INTERVAL 60 lies
     * between them.
     */
    int MAX_BANNER_INTERVAL = 120;

    /**
     * Upper bound for click-area values; DEFAULT_CLICK_EXTRA_AREA 3 lies within it.
     */
    int MAX_CLICK_EXTRA_AREA = 24;

    int MAX_DETAILED_CREATIVETYPE = 100;

    int MAX_DISTURB_RULE = 30;

    /**
     * The reward percentage range runs from MIN_REWARD_GAIN_TIME_PERCENT 1 to INT_100_PERCENT, and
     * the defaults of 90 sit inside it.
     */
    int MAX_REWARD_GAIN_TIME = 27;

    int MAX_THIRD_PARTY_EVENT_ACCOUNT = 3;

    int MAX_UPLOAD_EVENT_ACCOUNT = 50;

    int MAX_UPLOAD_EVENT_ACCOUNT_HISUGGESTION = 80;

    int MAX_USER_INPUT_LENGTH = 100;

    int MILLON = 1000000;

    int MIN_REWARD_GAIN_TIME_PERCENT = 1;

    int MIN_SPLASH_SHOW_TIME = 2000;

    int MULTIPLY_NUM = 100;

    int NATIVE_IMG_SIZE_UPPER_LIMIT = 52428800;

    int NATIVE_TEMPLATE_MIN_VER = 30458300;

    int NON_SYSTEM_APP = 0;

    int NORMAL_FLAG = 0;

    int NULL_API_VER = -1;

    int NUMBER_DEF = -111111;

    /**
     * 1024 × 1024 × 1024, which still fits in an int literal before widening to long.
     */
    long ONE_GB_SIZE = 1073741824;

    int ONE_KB_SIZE = 1024;

    int ONE_SECOND = 1000;

    /**
     * 60 × ONE_MINUTE, and ONE_MINUTE is 60 × ONE_SECOND, all in the same unit.
     */
    int ONE_HOUR = 3600000;

    int ONE_MINUTE = 60000;

    long ONE_MICROSECONDS = 1000;

    /**
     * The int literal 86400000 (24 × ONE_HOUR) widens to long; ONE_WEEK is 7 × ONE_DAY.
     */
    long ONE_DAY = 86400000;

    long ONE_WEEK = 604800000;

    int PAD_SCREEN_MIN_WIDTH = 600;

    int PLACEMENT_AD_MAX_COUNT_DEF = 1;

    int PLACEMENT_AD_TOTAL_TIME_DEF = 300;

    int POPUP_BUTTON_ELDERLY = 30;

    int POP_UP_FULL_SCREEN_NOTIFICATION = 1;

    int POP_UP_NOTIFICATION_IMMEDIATE = 1;

    int PORTRAIT_HEIGHT = 1080;

    int PORTRAIT_WIDTH = 720;

    /**
     * Ten times ONE_MINUTE.
     */
    int PRELOAD_SPLASH_REQ_TIME_INTERVAL = 600000;

    int REQUEST_RET_NO_CHANGE_CODE = 206;

    int REQUEST_RET_SUCCESS_CODE = 200;

    int SCROLL_INTERVAL = 500;

    int SPLASH_CACHE_NUM = 10;

    int SPLASH_SHOW_TIME = 3000;

    int SPLASH_SKIP_BTN_DELAY_TIME = 0;

    int SPLASH_TOP_MARGIN_FOR_LAND = 12;

    int STANDARD_WIDTH = 720;

    int SUMMARIZE_ENACODE = 3;

    int SUPPORT_API_LEVEL = 19;

    int SUPPORT_MESSAGE_ASYNC = 22;

    /**
     * Same as ONE_HOUR.
     */
    int SYNC_CONFIRM_RESULT_INTERVAL = 3600000;

    int SYSTEM_APP = 1;

    int TEMPLATE_APP_DESC_ELDERLY_SIZE = 21;

    int TEMPLATE_APP_DEVELOP_ELDERLY_TOP_MARGIN = 4;

    int TEMPLATE_APP_NAME_ELDERLY_SIZE = 28;

    int THOUSAND = 1000;

    int THREE_TIMES = 3;

    int TV_OAID_AVAILABLE_HMS_VERSION = 50005300;

    int UNSUPPORT_HIDE_API_LEVEL = 27;

    int USB_MAX_CONFIG_REQUEST_NUM = 10;

    int USE_HUAWEI_DNS = 1;

    int USE_GAUSSIAN_BLUR = 1;

    int VAST_FLAG = 1;

    int VIDEO_AUTO_PLAY_DELAY_DEF = 200;

    int VIEW_INFO_ARRAY_LENGTH = 2;

    int VIDEO_PROGRESS_ERROR_VALUE = 100;

    int VIDEO_SIZE_UPPER_LIMIT = 209715200;

    int WEBVIEW_CACHE_NUM = 100;

    int WEBVIEW_NOT_PRELOAD = 0;

    /**
     * WEBVIEW_PRELOAD_NETWORK and WEBVIEW_PRELOAD_NETWORK_WIFI are both 0, while _ALL is 1.
     */
    int WEBVIEW_PRELOAD_NETWORK = 0;

    int WEBVIEW_PRELOAD_NETWORK_WIFI = 0;

    int WEBVIEW_PRELOAD_NETWORK_ALL = 1;

    int WEBVIEW_PRELOAD_CACHE_NUM = 20;

    /**
     * 2 × ONE_DAY, the same value as TWO_DAYS.
     */
    long ANALYSIS_EVENT_KEEP_TIME = 172800000L;

    long DEFAULT_LOCATION_REFRESH_INTERVAL = 1800000L;

    long DISKCACHE_DEFAULT_VALID_TIME = 5760;

    /**
     * 30 × ONE_MINUTE, equal to DEFAULT_LOCATION_REFRESH_INTERVAL; MIN_LOCATION_REFRESH_INTERVAL
     * is 5 × ONE_MINUTE.
     */
    long LOCATION_EXPIRE_TIME = 1800000L;

    long MIN_LOCATION_REFRESH_INTERVAL = 300000L;

    /**
     * 2 × ONE_WEEK.
     */
    long TWO_WEEK = 1209600000L;

    long VIDEO_CLEAN_DISK_INTERVAL = 86400000L;

    /**
     * Equals ONE_WEEK, while VIDEO_CLEAN_DISK_INTERVAL equals ONE_DAY.
     */
    long VIDEO_KEEP_TIME = 604800000L;

    long DEF_VIDEO_DATA = 150;

    long ONE_MB_SIZE = 1048576;

    /**
     * Same byte count as GIF_SIZE_UPPER_LIMIT.
     */
    long WEB_VIEW_CACHE_TOTAL_MAX_SIZE = 104857600L;

    float ELDERLY_FONT_SCALE = 1.75f;

    float ELDERLY_FONT_FOR_TV_SCALE = 1.3f;

    float TV_SPLASH_MAX_VOL = 0.18f;

    float SCALE_RATIO = 8f;

    float WINDOW_OPACITY = 0.2f;

    int ENDCARD_DESC_ELDERLY = 28;

    /**
     * The float nearest 16 / 9.
     */
    float DEFAULT_VIDEO_RATIO = 1.7777778f;

    /**
     * The static final modifiers add nothing, because interface fields already have them.
     */
    static final int KEEP_ALIVE_TIME = 60;

    int DETAIL_STYLE_EXPAND_BTN = 2;

    int FLAG_LAND_PAGE_DOWNLOAD_POPUP = 22;

    int FLAG_APP_ALLOW_INSTALL_CONFIG = 1;

    int CTRL_SWITCH_BLOCK_TWO = 2;

    int CTRL_SWITCH_BLOCK_ONE = 1;

    int CACHE_SLOGAN_SHOW_TIME_DEF_MIN = 0;

    int CACHE_SLOGAN_SHOW_TIME_DEF_MAX = 5000;

    /**
     * The cost kinds run 1 through 7; NON_WIFI_REMIND_BLOCK also holds 7.
     */
    int ALL_DSP_COST = 1;

    int AAP_COST = 2;

    int BAP_COST = 3;

    int IEC_COST = 4;

    int POI_COST = 5;

    int ONLY_HW_DSP = 6;

    int HUAWEI_DSP_COST = 7;

    int NON_WIFI_REMIND_BLOCK = 7;

    /**
     * Three pre-request modes, 0 to 2.
     */
    int PRE_REQ_NONE = 0;

    int PRE_REQ_CONN_ADX = 1;

    int PRE_REQ_GET_AD = 2;

    int SPLASH_EVENT_KEEP_TIME = 2880;

    int NATIVE_LOCK_EVENT_KEEP_TIME = 2880;

    int MAG_LOCK_EVENT_KEEP_TIME = 10080;

    /**
     * The slogan show-time range is 500 to 5000, and the default of 2000 lies inside it.
     */
    int SLOGAN_SHOW_TIME_LOWER = 500;

    int SLOGAN_SHOW_TIME_UPPER = 5000;

    int SLOGAN_SHOW_TIME_DEF = 2000;

    int SLOGAN_REAL_MIN_SHOW_TIME_DEF = 300;

    /**
     * 12 × ONE_HOUR.
     */
    long HALF_DAY = 43200000;

    int MIN_BANNER_INTERVAL = 30;

    int DEFAULT_BANNER_INTERVAL = 60;

    int FIRST_ITEM = 0;

    int SECOND_ITEM = 1;

    int THIRD_ITEM = 2;

    int RPT_OAID_ON_NPA = 1;

    int NOT_RPT_OAID_ON_NPA = 0;

    int DENIED_TRIGGER_ACTION_LIST = 1;

    int DENIED_NO_ACTION = 2;

    /**
     * "|" is a regex metacharacter, so passing it unquoted to String.split splits between every
     * character; Pattern.quote or "\\|" keeps it literal.
     */
    String PARAM_DIVIDER = "|";

    int INT_THREE = 3;

    /**
     * Two times ONE_MINUTE.
     */
    int EVENT_LOCK_TIME = 120000;

    int USER_CLOSE_EXPIRE_TIME = 30;

    float DEFAULT_SPLASH_SWITCH_TIME = 3.5f;

    int DEFAULT_ECODING = 1;

    String BACK_URL_DP_LINK_SCHEME = "hwpps";

    String REWARD_ACTIVITY_NAME = "com.huawei.openalliance.ad.activity.PPSRewardActivity";

    String APPOINT_JS_NAME = "HwPPSAppoint";

    String SWIPE_TYPE = "swipe";

    String CONTENT_SERVER_REALM = "action";

    String APP_INS_LIST_CONFIG_SERVER_REALM = "appInsListConfig";

    String APP_INS_LIST_CONFIG_SERVER_URI = "/sdkserver/appInsListConfig";

    int PUREMODE_ENCODE = 1;

    int MAX_REDIRECT_COUNT = 5;

    /**
     * -1 stands apart from the non-negative effective-time values.
     */
    int SPLASH_INTERACT_CLOSE_FOREVER = -1;

    int ITEADCA_CLOSE = 0;

    String AUTOCONTENT_CONTENT_AUTO = "contentAuto";

    String AUTOCONTENT_CATEGORY = "category";

    String AUTOCONTENT_SUBCATEGORY = "subcategory";

    String AUTOCONTENT_TITLE = "title";

    String AUTOCONTENT_CONTENT = "content";

    String AUTOCONTENT_ACTIVITY = "activityName";

    int ITEADEXP_OPEN = 1;

    int TWO_DAYS = 172800000;

    float BLUR_RADIUS = 5f;

    float MAX_BLUR_RADIUS = 25f;

    String CONTENT_TAG = "&contenttag=";

    int FILE_CLEAN_MULTIPLY_NUM = 3;

    int NOT_SUPPORT_HEIF = 0;

    int SUPPORT_HEIF = 1;

    int NOT_SUPPORT_GZIP = 0;

    int SUPPORT_GZIP = 1;

    int INT_FORE = 4;

    int INT_TWO = 2;

    int INT_100_PERCENT = 100;

    /**
     * MIN_EFFECTIVE_SHOW_RATIO_DEF 50 is read against INT_100_PERCENT, so it is half.
     */
    long MIN_EFFECTIVE_SHOW_TIME_DEF = 500L;

    int MIN_EFFECTIVE_SHOW_RATIO_DEF = 50;

    /**
     * The "GMT+00:00" custom ID gives a zero-offset zone. The one TimeZone object is shared, so
     * any setter a caller invokes on it changes it for every other user.
     */
    TimeZone GMT_STANDARD_TIME_ZONE = TimeZone.getTimeZone("GMT+00:00");

    /**
     * Built by ClipData.newPlainText with label "l" and text "t" when the interface is
     * initialized, which needs the Android runtime classes. The single instance is shared, so any
     * item a caller adds is seen by every other reader.
     */
    ClipData CLIP_DATA = ClipData.newPlainText("l", "t");

}
