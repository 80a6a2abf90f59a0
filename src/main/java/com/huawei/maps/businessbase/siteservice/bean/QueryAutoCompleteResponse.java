package com.huawei.maps.businessbase.siteservice.bean;

import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.network.ResponseData;

import java.util.List;

/**
 * Answer of the autocomplete query: the suggested sites.
 */
public class QueryAutoCompleteResponse extends ResponseData {
    private List<Site> sites;

    /**
     * Hot words shown as plain text above the suggestions.
     */
    private List<String> hotNames;

    /**
     * Hot words with their logos.
     */
    private List<HotWordsBean> hotWords;

    /**
     * Set when the suggested sites may not open their detail page.
     */
    private boolean closeDetail;

    public List<Site> getSites() {
        return sites;
    }

    public void setSites(List<Site> sites) {
        this.sites = sites;
    }

    public List<String> getHotNames() {
        return hotNames;
    }

    public void setHotNames(List<String> hotNames) {
        this.hotNames = hotNames;
    }

    public List<HotWordsBean> getHotWords() {
        return hotWords;
    }

    public void setHotWords(List<HotWordsBean> hotWords) {
        this.hotWords = hotWords;
    }

    public boolean isCloseDetail() {
        return closeDetail;
    }

    public void setCloseDetail(boolean closeDetail) {
        this.closeDetail = closeDetail;
    }
}
