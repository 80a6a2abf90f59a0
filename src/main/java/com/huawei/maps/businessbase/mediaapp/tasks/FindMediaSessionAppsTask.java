/*
 * Lists the allow-listed music apps that currently own an active media session visible to
 * componentName. The sessions go through MediaAppControllerUtils.createMediaApps. Sorting is
 * disabled, so a run posts the unsorted list and then delivers the same list again through
 * onPostExecute.
 */
package com.huawei.maps.businessbase.mediaapp.tasks;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.session.MediaSessionManager;

import com.huawei.maps.businessbase.model.mediaapp.MediaApp;

import java.util.List;

public class FindMediaSessionAppsTask extends FindMediaAppsTask {
    public final MediaSessionManager sessionManager;
    public final ComponentName componentName;
    public final Resources resources;
    public final PackageManager packageManager;

    public FindMediaSessionAppsTask(MediaSessionManager sessionManager, ComponentName componentName,
            PackageManager packageManager, Resources resources,
            AppListUpdatedCallback callback) {
        // Passing false means doInBackground never sorts and returns the unsorted list.
        super(callback, false);
        this.sessionManager = sessionManager;
        this.componentName = componentName;
        this.packageManager = packageManager;
        this.resources = resources;
    }

    @Override
    public List<MediaApp> findApps() {
        // Runs on the background thread. Any exception from getActiveSessions escapes
        // doInBackground, because nothing here catches it.
        return MediaAppControllerUtils.createMediaApps(
                sessionManager.getActiveSessions(componentName), packageManager, resources);
    }
}
