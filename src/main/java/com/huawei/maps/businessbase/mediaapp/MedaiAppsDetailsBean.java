/*
 * Holds the shared state of the media feature: the current app, its latest playback and button
 * states, the installed and session app lists, and whether the installed list has loaded. The
 * controller and its callback classes write to it through plain setters, and each setter stores
 * the given reference as it is.
 */
package com.huawei.maps.businessbase.mediaapp;

import com.huawei.maps.businessbase.model.mediaapp.MediaApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Media Apps Details Bean
 */
public class MedaiAppsDetailsBean {
    public MediaApp currentApp;
    public Playback playback;
    public PlaybackButtons playbackButtons;
    /**
     * False until the first installed-app list has been handled, when the installed-list callback
     * sets it to true.
     */
    public boolean loaded;
    /**
     * Starts empty, so iterating it before the first load finds nothing instead of failing.
     */
    public List<MediaApp> installedApps = new ArrayList<>();
    public List<MediaApp> sessionApps = new ArrayList<>();

    public MedaiAppsDetailsBean() {
        this.loaded = false;
    }

    public List<MediaApp> getInstalledApps() {
        return this.installedApps;
    }

    public void setCurrentApp(MediaApp app) {
        this.currentApp = app;
    }

    public void setPlaybackButtons(PlaybackButtons buttons) {
        this.playbackButtons = buttons;
    }

    public void setPlayback(Playback playback1) {
        this.playback = playback1;
    }

    public void setSessionApps(List<MediaApp> sessionApps1) {
        this.sessionApps = sessionApps1;
    }

    public void setInstalledApps(List<MediaApp> installedApps1) {
        this.installedApps = installedApps1;
    }

    public void setLoaded(boolean flag) {
        this.loaded = flag;
    }
}
