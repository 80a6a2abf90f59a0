package com.huawei.maps.travel.init.request;

import com.huawei.maps.travel.init.response.bean.LocationDto;

/**
 * Body of the travel place search by text: the query, the city (channel), language, where the user
 * is, and the page.
 */
public class SearchByTextRequest {
    private String query;

    private String cityName;

    private String language;

    private int pageIndex;

    private int pageSize;

    private LocationDto location;

    public void setQuery(String query) {
        this.query = query;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setLocation(LocationDto location) {
        this.location = location;
    }
}
