/*
 * Handles the list of apps that currently own media sessions. For a non-empty list it decides the
 * connection outcome: NOT_SET_DEFAULT when no default app is set, a media controller setup when a
 * session app shares the default's package, and CONNECTION_FAILED otherwise. Whatever the list
 * size, it then removes duplicate packages, flags the default, and stores the result as the
 * session apps. Only the entries that match the default package are reported.
 */
package com.huawei.maps.businessbase.mediaapp;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.mediaapp.tasks.FindMediaAppsTask;
import com.huawei.maps.businessbase.model.mediaapp.MediaApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class MediaAppController$MediaSessionListener$1 implements FindMediaAppsTask.AppListUpdatedCallback {
    public final MediaAppController.MediaSessionListener this$1;

    MediaAppController$MediaSessionListener$1(MediaAppController.MediaSessionListener listener) {
        super();
        this.this$1 = listener;
    }

    /**
     * Used only after the default app has been checked to be non-null.
     */
    private boolean matchesDefaultPackage(MediaApp mediaApp) {
        return mediaApp.packageName.equals(MediaAppController.getDefaultApp(this.this$1.controller).packageName);
    }

    /**
     * A later app with the same package name replaces the earlier one, so the map keeps one app
     * per package.
     */
    public static void putByPackage(Map map, MediaApp app) {
        map.put(app.packageName, app);
    }

    @Override
    public void onAppListUpdated(List<MediaApp> apps) {
        List<MediaApp> matchingApps;
        LogM.logWarning(MediaAppController.getTag(), "media app updates count:" + apps.size());
        if (!apps.isEmpty()) {
            if (MediaAppController.getDefaultApp(this.this$1.controller) == null) {
                MediaAppController.getCallback(this.this$1.controller).onConnectionStateChanged(MediaAppController.MediaConnectionState.NOT_SET_DEFAULT);
            } else {
                matchingApps =
                        apps
                                .stream()
                                .filter(this::matchesDefaultPackage)
                                .collect(Collectors.toList());
                if (matchingApps.size() > 0) {
                    // When several session apps share the default's package, the first one in the
                    // list is used.
                    MediaApp app = matchingApps.get(0);
                    if (MediaAppController.getDefaultApp(this.this$1.controller).packageName.equals(app.packageName)) {
                        MediaAppController.setupMediaControllerFor(this.this$1.controller, app);
                    } else {
                        MediaAppController.getCallback(this.this$1.controller).onConnectionStateChanged(MediaAppController.MediaConnectionState.CONNECTION_FAILED);
                    }
                } else {
                    MediaAppController.getCallback(this.this$1.controller).onConnectionStateChanged(MediaAppController.MediaConnectionState.CONNECTION_FAILED);
                }
            }
        }
        // Deduplicates by package name; for example, sessions [a, b, a2], where a2 shares a's
        // package, give two apps and keep a2. HashMap iteration means the result need not follow
        // the input order.
        matchingApps = new ArrayList<>(apps.stream().collect(HashMap<String, MediaApp>::new, (map, app) -> putByPackage(map, app), Map::putAll).values());
        // Flags change only when a default app exists; otherwise the apps keep their current
        // flags.
        MediaAppController.applyDefaultFlagsTo(this.this$1.controller, matchingApps, MediaAppController.getDefaultApp(this.this$1.controller));
        MediaAppController.getDetailsBean(this.this$1.controller).setSessionApps(matchingApps);
        // This list is empty when no default app is set.
        List<MediaApp> filteredApps = MediaAppController.filterMatchingApps(this.this$1.controller, matchingApps);
        MediaAppController.getCallback(this.this$1.controller).onAppsUpdated(filteredApps);
    }
}
