/*
 * Holds the route config parsed from the bundled JSON asset: a map from service name to
 * GrsServicesInfo, whose servings are GrsInfo entries with addresses mapping sub-service keys to
 * URLs. @Keep stops code shrinking from removing or renaming these classes and members.
 */
package com.huawei.live.core.grs;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Map;

/**
 * VAS 本地资源映射服务器的数据格式封装类
 *
 */

@Keep
class GrsServicesData {
    private Map<String, GrsServicesInfo> services;

    public GrsServicesData() {
    }

    public Map<String, GrsServicesInfo> getServices() {
        return services;
    }

    public void setServices(Map<String, GrsServicesInfo> services) {
        this.services = services;
    }

    @Keep
    public static class GrsServicesInfo {
        /**
         * Kept with the parsed config, but GrsService reads only servings and addresses, never
         * routeBy or countryGroup.
         */
        private String routeBy;

        private List<GrsInfo> servings;

        public String getRouteBy() {
            return routeBy;
        }

        public List<GrsInfo> getServings() {
            return servings;
        }

        public void setRouteBy(String routeBy) {
            this.routeBy = routeBy;
        }

        public void setServings(List<GrsInfo> servings) {
            this.servings = servings;
        }
    }

    @Keep
    public static class GrsInfo {
        private Map<String, String> addresses;
        private String countryGroup;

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
}
