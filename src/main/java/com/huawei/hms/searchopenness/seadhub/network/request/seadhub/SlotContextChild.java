/*
 * Holds the search a slot is asked for as four plain strings, set one by one and wrapped by
 * SlotContext under a type. No value is checked or normalised, so null or empty strings are kept
 * as given.
 */
package com.huawei.hms.searchopenness.seadhub.network.request.seadhub;

/**
 * The search a slot is requested for: region, language, query and channel.
 */
public class SlotContextChild {
    private String searchRegion;

    private String searchLang;

    private String query;

    private String channel;

    public void setSearchRegion(String searchRegion) {
        this.searchRegion = searchRegion;
    }

    public void setSearchLang(String searchLang) {
        this.searchLang = searchLang;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
