package com.huawei.maps.businessbase.model;

/**
 * Options of a "load web page" deep link: the http(s) page to open, its title and the campaign
 * values (the parser names them mut*).
 */
public class LinkLoadWebOptions extends LinkBaseOptions {
    private String urlStr;

    private String title;

    private String mutMedium;

    private String mutCampaign;

    private String mutSource;

    public String getUrlStr() {
        return urlStr;
    }

    public void setUrlStr(String urlStr) {
        this.urlStr = urlStr;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMutMedium() {
        return mutMedium;
    }

    public void setMutMedium(String mutMedium) {
        this.mutMedium = mutMedium;
    }

    public String getMutCampaign() {
        return mutCampaign;
    }

    public void setMutCampaign(String mutCampaign) {
        this.mutCampaign = mutCampaign;
    }

    public String getMutSource() {
        return mutSource;
    }

    public void setMutSource(String mutSource) {
        this.mutSource = mutSource;
    }
}
