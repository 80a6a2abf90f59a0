package com.bean;

import java.util.List;

/**
 * Result of an autocomplete query: the suggested sites.
 */
public class QueryAutoCompleteResponse extends ResponseData {
    public List<Site> sites;

    public List<Site> getSites() {
        return sites;
    }

    public void setSites(List<Site> sites) {
        this.sites = sites;
    }
}
