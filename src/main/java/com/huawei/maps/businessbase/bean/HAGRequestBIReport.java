/*
 * A mutable record of one reported request, filled through setters, whose event id and service
 * type are fixed constants. Three nested classes hold only string constants: device type codes,
 * key names for reading a response, and product model values. No method checks or converts values;
 * every field is a String and is passed through as set.
 */
package com.huawei.maps.businessbase.bean;

/**
 * bi info
 *
 */
public class HAGRequestBIReport {
    /**
     * A class-level constant. getAbilityId returns the instance field set by setAbilityId, not
     * this value, so a report carries it only if a caller sets it explicitly.
     */
    public static final String ABILITY_ID = "BUILTIN_WEATHER";

    /**
     * getEventId returns this constant and there is no setter, so every instance reports the same
     * event id.
     */
    private static final String EVENT_ID = "0001";

    /**
     * Like EVENT_ID, this value is exposed only through getServiceType and is the same for every
     * instance.
     */
    private static final String SERVICE_TYPE = "HAG";

    private String source;

    // bi traceID
    private String traceId;

    private String abilityId;

    private String dataCode;

    /**
     * The delay is kept as text, so any conversion from a numeric duration must be done by the
     * caller before setting it.
     */
    private String serviceDelay;

    //0 or 2
    private String deviceType;

    /**
     * service result
     */
    private String serviceResult;

    private String productModel;

    public String getAbilityId() {
        return abilityId;
    }

    public String getDataCode() {
        return dataCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getEventId() {
        return EVENT_ID;
    }

    public String getProductModel() {
        return productModel;
    }

    public String getServiceDelay() {
        return serviceDelay;
    }

    public String getServiceResult() {
        return serviceResult;
    }

    public String getServiceType() {
        return SERVICE_TYPE;
    }

    public String getSource() {
        return source;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setAbilityId(String abilityId) {
        this.abilityId = abilityId;
    }

    public void setDataCode(String dataCode) {
        this.dataCode = dataCode;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public void setServiceDelay(String serviceDelay) {
        this.serviceDelay = serviceDelay;
    }

    public void setServiceResult(String serviceResult) {
        this.serviceResult = serviceResult;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * device type
     */
    public static class DeciveType {
        /**
         * These codes match the two values noted on the deviceType field: PHONE gives "0" and PAD
         * gives "2". setDeviceType does not restrict its input to them.
         */
        public static final String PAD = "2";

        public static final String PHONE = "0";
    }

    /**
     * This class defines the HAG response parameters.
     */
    public static class HAGReaponsePara {
        /**
         * Each value is a key name. Most are lower case, but ABILITY_ID and TEMPLATE_CONTENT are
         * camelCase, and keys are matched exactly. This ABILITY_ID is a key string, unlike the
         * outer ABILITY_ID, which is a value.
         */
        public static final String ABILITY = "ability";

        public static final String ABILITY_ID = "abilityId";

        public static final String BODY = "body";

        public static final String CITY = "city";

        public static final String CITY_NAME = "name";

        public static final String CONDITION = "condition";

        public static final String DAILY_WEATHERS = "dailyweathers";

        public static final String HOURLYS = "hourlys";

        public static final String HOURLY_WEATHERS = "hourlyweathers";

        public static final String ITEMS = "items";

        public static final String MAX_TEMP = "maxtemp";

        public static final String MIN_TEMP = "mintemp";

        public static final String PUBLIC_TIME = "publictime";

        public static final String TEMPERATURE = "temperature";

        public static final String TEMPLATE_CONTENT = "templateContent";

        public static final String TIME_ZONE = "timezone";

        public static final String WEATHER_ID = "weatherid";

        public static final String WIND_LEVEL = "windlevel";
    }

    /**
     * product model
     */
    public static class ProductModel {
        /**
         * These are candidate values for the productModel field. setProductModel accepts any
         * string.
         */
        public static final String WEATHERCARD = "PetalMaps";

        public static final String WEATHER_ICON = "PetalMapsWeatherIcon";
    }
}
