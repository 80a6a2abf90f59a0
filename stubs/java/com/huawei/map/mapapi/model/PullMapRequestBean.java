package com.huawei.map.mapapi.model;

/** Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): the tile request the renderer hands to the app's URL request listener. */
public class PullMapRequestBean {
    private final String tileType;
    private final int tileX;
    private final int tileY;
    private final int zLevel;
    private final String language;
    private final String encryption;

    public PullMapRequestBean(String tileType, int tileX, int tileY, int zLevel, String language, String encryption) {
        this.tileType = tileType;
        this.tileX = tileX;
        this.tileY = tileY;
        this.zLevel = zLevel;
        this.language = language;
        this.encryption = encryption;
    }

    public String getTileType() {
        return tileType;
    }

    public int getTileX() {
        return tileX;
    }

    public int getTileY() {
        return tileY;
    }

    public int getZLevel() {
        return zLevel;
    }

    public String getLanguage() {
        return language;
    }

    public String getEncryption() {
        return encryption;
    }
}
