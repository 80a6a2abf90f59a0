/*
 * Holds the now-playing title, artist, album and optional album art, filled from session metadata;
 * any field may be null.
 */
package com.huawei.maps.businessbase.mediaapp;

import android.graphics.Bitmap;

/**
 * Playback Bean
 */
public class Playback {
    public String album;
    public String title;
    public String artist;
    /**
     * Left null when the metadata carries no artwork.
     */
    public Bitmap albumArt;

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setAlbumArt(Bitmap albumArt) {
        this.albumArt = albumArt;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
