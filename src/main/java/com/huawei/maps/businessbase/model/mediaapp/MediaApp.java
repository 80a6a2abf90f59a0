package com.huawei.maps.businessbase.model.mediaapp;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

/**
 * A music app the navigation can control: its package, its label, the media session it plays in
 * (when it was found through an active session) and whether it is the user's default media app. It
 * is stored as JSON for the default app.
 */
public class MediaApp {
    public final String packageName;

    public final String name;

    public final MediaSessionCompat.Token sessionToken;

    public boolean isDefaultMediaApp;

    public MediaApp(String packageName, String name, MediaSessionCompat.Token sessionToken) {
        this.packageName = packageName;
        this.name = name;
        this.sessionToken = sessionToken;
    }

    /** An app found through its media browser service; it carries no session token. */
    public MediaApp(ServiceInfo info, PackageManager packageManager, Resources resources) {
        this(info.packageName, String.valueOf(info.loadLabel(packageManager)), null);
    }

    /** An app found through its package or an active session, with that session's token if any. */
    public MediaApp(ApplicationInfo info, PackageManager packageManager, Resources resources,
        MediaSession.Token sessionToken) {
        this(info.packageName, String.valueOf(info.loadLabel(packageManager)),
            sessionToken == null ? null : MediaSessionCompat.Token.fromToken(sessionToken));
    }
}
