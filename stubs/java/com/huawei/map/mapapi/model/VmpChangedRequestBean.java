package com.huawei.map.mapapi.model;

/** Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): a tile whose vector data version the renderer asks the app to check. */
public class VmpChangedRequestBean {
    private final String levelTileId;
    private final String lastDataVersion;

    public VmpChangedRequestBean(String levelTileId, String lastDataVersion) {
        this.levelTileId = levelTileId;
        this.lastDataVersion = lastDataVersion;
    }

    public String getLevelTileId() {
        return levelTileId;
    }

    public String getLastDataVersion() {
        return lastDataVersion;
    }
}
