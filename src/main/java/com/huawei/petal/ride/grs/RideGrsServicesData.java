/*
 * Plain data holders for a GRS services description: a string-keyed map of GrsServicesInfo, each
 * carrying a list of GrsInfo entries. Each GrsInfo pairs a country group with a string-to-string
 * address map. @Keep preserves these classes and members during code shrinking, so their names
 * stay as written.
 */
package com.huawei.petal.ride.grs;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Map;

/**
 * ride 地区相关数据类
 */
@Keep
class RideGrsServicesData {
    /**
     * Stays null until setServices is called; the getter returns the stored map itself.
     */
    private Map<String, GrsServicesInfo> services;

    public RideGrsServicesData() {
    }

    public Map<String, GrsServicesInfo> getServices() {
        return services;
    }

    public void setServices(Map<String, GrsServicesInfo> services) {
        this.services = services;
    }

    @Keep
    public static class GrsInfo {
        private String countryGroup;

        private Map<String, String> addresses;

        public Map<String, String> getAddresses() {
            return addresses;
        }

        public String getCountryGroup() {
            return countryGroup;
        }

        public void setAddresses(Map<String, String> addresses) {
            this.addresses = addresses;
        }

        public void setCountryGroup(String countryGroup) {
            this.countryGroup = countryGroup;
        }
    }

    /**
     * GRS 服务信息封装类
     */
    @Keep
    public static class GrsServicesInfo {
        private List<GrsInfo> servings;

        private String routeBy;

        public List<GrsInfo> getServings() {
            return servings;
        }

        public void setServings(List<GrsInfo> servings) {
            this.servings = servings;
        }
    }
}
