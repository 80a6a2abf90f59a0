/*
 * Mutable holder for one share: the WeChat scene, a thumbnail drawable, a link, a title and a
 * description. TripShareDialog and TravelWeChatShareHandler read it. The fields are public and the
 * accessors do no checks, so null values pass straight through.
 */
package com.huawei.petal.ride.travel.tripshare;

import android.graphics.drawable.Drawable;

/**
 * share entity
 *
 */
public class TravelShareEntity {
    /**
     * Compared with the ShareConstant.SCENE values when the WeChat request is built;
     * TripShareDialog sets it just before sharing.
     */
    public String scene;

    public Drawable thumbnail;

    public String url;

    public String description;

    public String title;

    public String getScene() {
        return scene;
    }

    public Drawable getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setThumbnail(Drawable thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
