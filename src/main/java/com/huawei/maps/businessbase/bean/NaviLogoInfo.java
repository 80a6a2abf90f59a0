package com.huawei.maps.businessbase.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A navigation logo (the vehicle icon shown while navigating) offered by the server (table
 * NaviLogoInfo of MapDatabaseEncrypted): its id, thumbnail, animation and large image URLs, the large
 * image's size, description, version and the local file of the downloaded logo.
 */
@Entity
public class NaviLogoInfo {
    @PrimaryKey
    @NonNull
    private String id = "";

    private String thumbnail;

    private String animation;

    private String largeImage;

    private String largeImageSize;

    private String description;

    private int version;

    private String filePath;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getAnimation() {
        return animation;
    }

    public void setAnimation(String animation) {
        this.animation = animation;
    }

    public String getLargeImage() {
        return largeImage;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    public String getLargeImageSize() {
        return largeImageSize;
    }

    public void setLargeImageSize(String largeImageSize) {
        this.largeImageSize = largeImageSize;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
