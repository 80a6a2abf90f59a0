/*
 * Builds the body of a weather query for one map coordinate as a tree of plain holders: a header
 * with a fixed request type, an endpoint with country, locale and a device that has a timezone and
 * location, and an inquire part with a fixed key. The constructor first builds the whole default
 * tree, whose nested constructors read country and language from app-wide helpers. It then writes
 * the formatted coordinate and the device timezone name into that tree.
 */
package com.huawei.maps.businessbase.weatherrequester.bean;

import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.grs.CountryCode;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.businessbase.servicepermission.ServicePermissionManager;
import com.huawei.maps.businessbase.utils.LatLngUtil;

import java.util.TimeZone;

/**
 * 天气请求类
 */
public class WeatherRequest {
    private EndPoint endpoint;//这是整个点的
    private Header header;//头部的
    private Inquire inquire;//query的

    /**
     * latLng must be non-null; its latitude and longitude are each turned into strings by
     * LatLngUtil.formatCoordinate with 2 as the second argument.
     */
    public WeatherRequest(LatLng latLng) {
        // Must run first: endpoint, its device and that device's location are null until this
        // call, so the lines below would throw without it.
        setBaseInfo();
        String latitude = LatLngUtil.formatCoordinate(latLng.latitude, 2);
        String longitude = LatLngUtil.formatCoordinate(latLng.longitude, 2);
        // The location is taken by reference, so setting its fields here changes the request
        // itself.
        Location location = endpoint.device.location;
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The false argument asks for the standard-time name even while daylight saving is in
        // effect, so a device in America/Los_Angeles with an English locale gives "PST" in summer
        // too.
        String timezone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        endpoint.device.setTimezone(timezone);
    }

    /**
     * Replaces all three parts with fresh defaults, so a later call would discard any coordinate
     * or timezone already set.
     */
    private void setBaseInfo() {
        setHeader(new Header());
        setInquire(new Inquire());
        setEndpoint(new EndPoint());
    }

    public EndPoint getEndpoint() {
        return endpoint;
    }

    public Header getHeader() {
        return header;
    }

    public Inquire getInquire() {
        return inquire;
    }

    public void setEndpoint(EndPoint endpoint) {
        this.endpoint = endpoint;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public void setInquire(Inquire inquire) {
        this.inquire = inquire;
    }

    public static class Header {
        private String type = "WeatherIntentReq";

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static class EndPoint {
        private String countryCode;
        private String roamingCountryCode;
        private String locale;
        private Device device;

        public EndPoint() {
            // Both country fields get the same service-country value, so the roaming code matches
            // the home code unless a setter changes it.
            countryCode = ServicePermissionManager.INSTANCE.getServiceCountry();
            roamingCountryCode = ServicePermissionManager.INSTANCE.getServiceCountry();
            // The two parts are joined with an underscore, so language "zh" and country "CN" give
            // "zh_CN".
            locale = SystemUtil.getLanguageCode()
                    + "_" + CountryCode.getLocaleCountry();
            device = new Device();
        }

        public String getCountryCode() {
            return countryCode;
        }

        public Device getDevice() {
            return device;
        }

        public String getLocale() {
            return locale;
        }

        public String getRoamingCountryCode() {
            return roamingCountryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setDevice(Device device) {
            this.device = device;
        }

        public void setLocale(String locale) {
            this.locale = locale;
        }

        public void setRoamingCountryCode(String roamingCountryCode) {
            this.roamingCountryCode = roamingCountryCode;
        }
    }

    public static class Device {
        private String timezone;
        /**
         * Created eagerly, so a new Device already has a location for the outer constructor to
         * fill.
         */
        private Location location = new Location();

        public Location getLocation() {
            return location;
        }

        public String getTimezone() {
            return timezone;
        }

        public void setLocation(Location location) {
            this.location = location;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }
    }

    public static class Location {
        private String latitude;
        private String locationSystem = "WGS84";
        private String longitude;

        public String getLatitude() {
            return latitude;
        }

        public String getLocationSystem() {
            return locationSystem;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLocationSystem(String locationSystem) {
            this.locationSystem = locationSystem;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }

    public static class Inquire {
        /**
         * Has no getter or setter, so this value can only change by editing this line.
         */
        private String apiKey = "weather-weatherInfo";
    }
}
