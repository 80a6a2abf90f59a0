/*
 * Exposes build and environment settings as public static final fields. Each one is read once from
 * MapSystemProperties while the class is being initialised, in the order the fields are declared.
 * Because every value comes from a method call, none is a compile-time constant: callers read the
 * field at run time, and a property changed after initialisation is not seen. String settings pass
 * an empty string as the second argument and boolean settings pass false. The one exception is the
 * travel GPS switch, which passes true.
 */
package com.huawei.maps.grs;

import com.huawei.maps.businessbase.properties.MapSystemProperties;

/**
 * No constructor is declared, so the implicit public one exists, but an instance holds no state
 * because every member is static.
 */
public class Config {

    //GRS 名称
    public static final String hmsGrsName = MapSystemProperties.getInstance().getString("HMS_GRS_NAME", "");

    //环境设置功能开关，true 开启，false 关闭
    public static final boolean environmentSettingSwitch = MapSystemProperties.getInstance().getBoolean("ENVIRONMENT_SETTING_SWITCH", false);

    //是否跳过云端权限校验开关，true 跳过，false 不跳过
    public static final boolean skipCloudPermissionSwitch = MapSystemProperties.getInstance()
        .getBoolean("SKIP_CLOUD_PERMISSION_SWITCH", false);

    /**
     * The six URL fields from here on each cover one environment or purpose. Nothing in this class
     * chooses between them; that choice is made wherever they are read.
     */
    public static final String mapDefaultServerUrl = MapSystemProperties.getInstance().getString("MAP_DEFAULT_SERVER_URL", "");
    /**
     * Address used for the stable environment, kept separate from the default one so the two can
     * differ.
     */
    public static final String mapStableServerUrl = MapSystemProperties.getInstance().getString("MAP_STABLE_SERVER_URL", "");
    /**
     * Address used for the mirror environment; isMirror below is a separate setting and does not
     * select this field here.
     */
    public static final String mapMirrorServerUrl = MapSystemProperties.getInstance().getString("MAP_MIRROR_SERVER_URL", "");
    /**
     * Server address for the product environment.
     */
    public static final String mapProductServerUrl = MapSystemProperties.getInstance().getString("MAP_PRODUCT_SERVER_URL", "");
    /**
     * Tile address for the product environment, kept apart from its server address so tiles can
     * come from another host.
     */
    public static final String mapProductTileUrl = MapSystemProperties.getInstance().getString("MAP_PRODUCT_TILE_URL", "");
    /**
     * Share address for the product environment; mapChinaShareUrl below is a distinct setting.
     */
    public static final String mapProductShareUrl = MapSystemProperties.getInstance().getString("MAP_PRODUCT_SHARE_URL", "");
    // 登陆url
    public static final String mapChinaAccountLoginUrl = MapSystemProperties.getInstance().getString("MAP_CHINA_ACCOUNT_LOGIN_URL", "");
    // 分享url
    public static final String mapChinaShareUrl = MapSystemProperties.getInstance().getString("MAP_CHINA_SHARE_URL", "");
    // 登陆apikey_CHINA
    public static final String mapApikeyChinaAccountLogin = MapSystemProperties.getInstance().getString("MAP_APIKEY_CHINA_ACCOUNT_LOGIN", "");
    // 天气卡片
    public static final String weatherQuickCard = MapSystemProperties.getInstance().getString("WEATHER_QUICK_CARD", "");
    // FAQ密钥
    public static final String mapChinaFaqSecretKey = MapSystemProperties.getInstance().getString("MAP_CHINA_FAQ_SECREYKEY", "");
    // FAQ accessToken 错误处理开关，true 开启，false 关闭
    public static final boolean IS_FAQ_ACCESS_ENABLED = MapSystemProperties.getInstance().getBoolean("IS_FAQ_ACCESS_ENABLED", false);
    // APIkey 正式
    public static final String mapApikeyDefault = MapSystemProperties.getInstance().getString("MAP_APIKEY_DEFAULT", "");
    // APIkey 灰测
    public static final String mapApikeyMirror = MapSystemProperties.getInstance().getString("MAP_APIKEY_MIRROR", "");
    // 灰测 ify_appId
    public static final String ifyAppidMirror = MapSystemProperties.getInstance().getString("IFY_APPID_MIRROR", "");
    // 灰测 ifyApikey
    public static final String ifyApikeyMirror = MapSystemProperties.getInstance().getString("IFY_APIKEY_MIRROR", "");
    // 灰测 ifyApisecretkey
    public static final String ifyApisecretkeyMirror = MapSystemProperties.getInstance().getString("IFY_APISECRETKEY_MIRROR", "");
    // siteApikey灰测
    public static final String siteApikeyMirror = MapSystemProperties.getInstance().getString("SITE_APIKEY_MIRROR", "");
    // mlApikey灰测
    public static final String mlApikeyMirror = MapSystemProperties.getInstance().getString("ML_APIKEY_MIRROR", "");
    // mlApikey正式
    public static final String mlApikeyProduct = MapSystemProperties.getInstance().getString("ML_APIKEY_PRODUCT", "");
    // apiKey 商用
    public static final String mapApikeyProduct = MapSystemProperties.getInstance().getString("MAP_APIKEY_PRODUCT", "");
    // site_apiKey 商用
    public static final String siteApikeyProduct = MapSystemProperties.getInstance().getString("SITE_APIKEY_PRODUCT", "");
    // apiKey稳定版
    public static final String mapApikeyStable = MapSystemProperties.getInstance().getString("MAP_APIKEY_STABLE", "");
    // SITE_APIKEY稳定版
    public static final String siteApikeyStable = MapSystemProperties.getInstance().getString("SITE_APIKEY_STABLE", "");
    // 默认的政治视图
    public static final String defaultPoliticalView = MapSystemProperties.getInstance().getString("DEFAULT_POLITICAL_VIEW", "");

    /**
     * Stored as a string, so any comparison or parsing is left to the code that reads this field.
     */
    public static final String privacyFeatureVersion = MapSystemProperties.getInstance().getString("PRIVACY_FEATURE_VERSION", "");

    //压力测试日志开关
    public static final boolean massTestLogSwitch = MapSystemProperties.getInstance().getBoolean("MASS_TEST_LOG_SWITCH", false);

    //反馈默认配置
    public static final boolean feedbackDefaultConfig = MapSystemProperties.getInstance().getBoolean("FEEDBACK_DEFAULT_CONFIG", false);
    /**
     * Commercial-build flag, with false passed as the fallback for COMMERCIAL_VERSION.
     */
    public static final boolean commercialVersion = MapSystemProperties.getInstance().getBoolean("COMMERCIAL_VERSION", false);
    /** APP_DEVOPS客户端数据上报BI功能开关*/
    public static final boolean appDevopsBiDataUpload = MapSystemProperties.getInstance().getBoolean("APP_DEVOPS_BI_DATA_UPLOAD", false);
    //true 灰测版本，false 正式版本
    public static final boolean isMirror=MapSystemProperties.getInstance().getBoolean("IS_MIRROR", false);

    /** 后台定位开关*/
    public static final boolean enableBackgroundLocation = MapSystemProperties.getInstance().getBoolean("ENABLE_BACKGROUND_LOCATION", false);
    /**
     * Switch for logging the TTS buffer, with false passed as the fallback.
     */
    public static final boolean logTtsBuffer = MapSystemProperties.getInstance().getBoolean("LOG_TTS_BUFFER", false);
    /**
     * Mirror-environment server address for travel features, separate from mapMirrorServerUrl so
     * the two can point to different hosts.
     */
    public static final String travelMirrorServerUrl = MapSystemProperties.getInstance().getString("TRAVEL_MIRROR_SERVER_URL", "");
    /** 旅游sdk真实定位开关*/
    public static final boolean travelGpsNavi = MapSystemProperties.getInstance().getBoolean("TRAVEL_GPS_NAVI", true);
    /** Root host of the map app service for the China version (setting ROOT_HOST_ADDRESS). */
    public static final String ROOT_HOST_ADDRESS = MapSystemProperties.getInstance().getString("ROOT_HOST_ADDRESS", "");
    /** Location SDK log in external storage rather than the app's files (setting EXTERNAL_LOG_ENABLED). */
    public static final boolean externalLogEnabled = MapSystemProperties.getInstance().getBoolean("EXTERNAL_LOG_ENABLED", false);
    /** Map API key of the China version (setting API_KEY). */
    public static final String API_KEY = MapSystemProperties.getInstance().getString("API_KEY", "");
}
