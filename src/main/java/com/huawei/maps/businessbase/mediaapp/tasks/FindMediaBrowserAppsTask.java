/*
 * Lists installed music apps from an allow-list. It first asks the PackageManager for services
 * that handle the MediaBrowserService action and keeps only those whose package is on the list. It
 * then loads application info for every other listed package and adds the ones that are installed.
 * The constructor leaves packageManager, resources, the callback and the sort flag unset.
 * packageManager and resources must be assigned before findApps runs.
 */
package com.huawei.maps.businessbase.mediaapp.tasks;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.service.media.MediaBrowserService;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.model.mediaapp.MediaApp;

import java.util.ArrayList;
import java.util.List;

public class FindMediaBrowserAppsTask extends FindMediaAppsTask {
    /**
     * Used by both the service query and loadMediaApp's callers, and read directly rather than
     * passed in.
     */
    public PackageManager packageManager;

    public Resources resources;

    protected FindMediaBrowserAppsTask() {
        super(null, null);
    }

    @Override
    public List<MediaApp> findApps() {
        ArrayList<MediaApp> musicApps = new ArrayList<>();
        List<String> musicAppPackageNames = new ArrayList<>();

        Intent intent = new Intent(MediaBrowserService.SERVICE_INTERFACE);
        List<ResolveInfo> entries = packageManager.queryIntentServices(intent,
                PackageManager.GET_RESOLVED_FILTER);

        // A null or empty query result skips straight to the allow-list fallback below.
        if (entries != null && !entries.isEmpty()) {
            for (ResolveInfo entry : entries) {
                MediaApp mediaApp = new MediaApp(entry.serviceInfo, packageManager,
                        resources);
                // Each matching service entry is added separately. A package with two browser
                // services therefore appears twice, but its name is recorded so the fallback skips
                // it.
                if (MediaAppControllerUtils.musicPackageNames.contains(mediaApp.packageName)) {
                    musicApps.add(mediaApp);
                    musicAppPackageNames.add(mediaApp.packageName);
                }
            }
        }

        // Add known music apps that were not found through the browser service query
        MediaAppControllerUtils.musicPackageNames
                .stream()
                .filter((app) -> FindMediaBrowserAppsTask.isNotListed(musicAppPackageNames, app))
                .forEach((app) -> addInstalledApp(musicApps, app));

        // Browser-service apps come first in discovery order, followed by fallback apps in
        // allow-list order.
        return musicApps;
    }

    /**
     * A linear contains() check with an exact string match on the package name.
     */
    public static boolean isNotListed(List<String> musicAppPackageNames, String musicApp) {
        return !musicAppPackageNames.contains(musicApp);
    }

    /**
     * Packages that are not installed make loadMediaApp return null and are silently left out.
     */
    private void addInstalledApp(ArrayList<MediaApp> musicApps, String packageName) {
        MediaApp musicApp = loadMediaApp(packageManager, packageName);
        if (musicApp != null) {
            musicApps.add(musicApp);
        }
    }

    /**
     * Builds a MediaApp from application metadata with a null session token. It uses the
     * packageManager argument but the resources field. It returns null if the package is missing
     * or the lookup throws any RuntimeException, and logs the error in both cases.
     */
    public final MediaApp loadMediaApp(PackageManager packageManager, String packageName) {
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            return new MediaApp(info, packageManager, resources, null);
        } catch (PackageManager.NameNotFoundException e) {
            LogM.logError("FindMediaBrowserAppsTask", e.getMessage());
            return null;
        } catch (RuntimeException r) {
            LogM.logError("FindMediaBrowserAppsTask",
                    "isAppInstalled RuntimeException");
            return null;
        }
    }
}
