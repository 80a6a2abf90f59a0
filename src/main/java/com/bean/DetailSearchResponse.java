package com.bean;

/**
 * Result of a search by id: one Site.
 */
public class DetailSearchResponse extends ResponseData {
    public Site site;

    public Site getSite() {
        return site;
    }

    public void setSite(Site site) {
        this.site = site;
    }
}
