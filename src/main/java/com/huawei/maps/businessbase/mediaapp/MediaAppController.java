/*
 * Connects the map app to a chosen default media app and relays its playback to the UI. The
 * default app is saved as JSON in the default SharedPreferences and read back by loadDefaultApp.
 * The session listener finds apps with active media sessions and hands them to a callback that
 * calls setupMediaController. That method binds a MediaControllerCompat to the app's session token
 * and registers playbackCallback on it. Shared state lives in defaultApp and the details bean, and
 * every outcome is pushed through MediaAppsCallback; static accessors let the separate callback
 * classes reach these fields.
 */
package com.huawei.maps.businessbase.mediaapp;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.session.MediaSessionManager;
import android.preference.PreferenceManager;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.google.gson.Gson;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.mediaapp.tasks.FindMediaAppsTask;
import com.huawei.maps.businessbase.mediaapp.tasks.FindMediaSessionAppsTask;
import com.huawei.maps.businessbase.model.mediaapp.MediaApp;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Connecting to Media Apps and reporting their playback in Petal Maps
 */
public class MediaAppController {
    public static final String TAG = "MediaAppController";

    /**
     * Read once, when the class loads, from CommonUtil's context, so that context must be
     * available first. It stores the default app under defaultMediaApp and the switch under
     * playbackSwitchStatus.
     */
    public static final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(CommonUtil.getContext());

    /**
     * Several paths call this without a null check, so it must be set before they run.
     */
    public MediaAppsCallback callback;

    public MedaiAppsDetailsBean detailsBean;

    public MediaSessionListener sessionListener;

    /**
     * In-memory default app, which is null when none is chosen. It can differ from the saved copy,
     * for example after a forced updateDefaultApp.
     */
    public MediaApp defaultApp;

    public Context context;

    /**
     * Optional: each use in the shown code checks it for null first.
     */
    public InstalledMediaAppsCallBack installedAppsCallback;

    /**
     * Reused across controllers: it is unregistered from the old controller and registered on each
     * new one.
     */
    public MediaControllerCompat.Callback playbackCallback;

    public MediaControllerCompat mediaController;

    /**
     * Used only for its session token, when an app has none of its own.
     */
    public MediaBrowserCompat mediaBrowser;

    /**
     * Set back to false once an installed app list has been handled.
     */
    public boolean processing;

    /**
     * Connection state for Media Apps
     */
    public enum MediaConnectionState {
        CONNECTED,
        CONNECTION_FAILED,
        NOT_SET_DEFAULT,
        NETWORK_ERROR,
        LOADING,
        CONNECTING
    }

    /**
     * Play Back Permission
     */
    public enum PlaybackPermission {
        NOT_GRANTED,
        GRANTED
    }

    /**
     * Play Back Button State
     */
    public enum PlaybackButtonState {
        ACTIVE,
        INACTIVE
    }

    public static boolean isPlaybackSwitchEnabled() {
        // Returns false when the preference has never been written.
        return preferences.getBoolean("playbackSwitchStatus", false);
    }

    /**
     * Makes mediaApp the default and tries to connect to it. Without notification-listener access,
     * only the in-memory field changes. Otherwise the old controller loses its callback and the
     * session apps are reflagged and reported. Each session app with the default's package is
     * connected, or CONNECTION_FAILED is reported when none matches. Finally the session listener
     * is restarted if it is inactive.
     */
    public void updateDefaultApp(MediaApp mediaApp, boolean force) {
        defaultApp = mediaApp;
        if (!isNotificationListenerEnabled(context)) {
            return;
        }
        if (mediaController != null) {
            mediaController.unregisterCallback(playbackCallback);
        }
        MediaApp currentDefaultApp = null;
        // If several installed apps share the package, the last one wins.
        for (MediaApp app : detailsBean.getInstalledApps()) {
            if (app.packageName.equals(mediaApp.packageName)) {
                currentDefaultApp = app;
            }
        }
        // With force true, or when the app isn't installed, the argument stays the default and is
        // neither saved nor announced here.
        if (currentDefaultApp != null && !force) {
            defaultApp = currentDefaultApp;
            saveDefaultApp(currentDefaultApp);
            callback.onDefaultAppChanged(currentDefaultApp);
            // refreshDefaultFlags reads the saved default, so the save above must come first.
            refreshDefaultFlags(detailsBean.installedApps);
            if (installedAppsCallback != null) {
                installedAppsCallback.onInstalledAppsChanged(detailsBean.installedApps);
            }
        }
        // Uses the in-memory default, which after a forced call is the argument itself.
        applyDefaultFlags(detailsBean.sessionApps, this.defaultApp);
        List<MediaApp> installedAppWithoutSessionTokens = filterByDefaultPackage(detailsBean.sessionApps);
        callback.onAppsUpdated(installedAppWithoutSessionTokens);
        List<MediaApp> matchingApps =
                detailsBean.sessionApps
                        .stream()
                        .filter(this::isDefaultPackage)
                        .collect(Collectors.toList());
        if (matchingApps.isEmpty()) {
            callback.onConnectionStateChanged(MediaConnectionState.CONNECTION_FAILED);
        } else {
            // Each match is connected in turn, so with several entries the last setup is left in
            // mediaController.
            matchingApps.forEach(this::connectToApp);
        }
        // The listener is removed before it is re-added, so a restart leaves a single
        // registration.
        if (!MediaSessionListener.isActive(sessionListener)) {
            sessionListener.stopListening();
            sessionListener.startListening(context);
        }
    }

    /**
     * A null app is stored as an empty string, which loadDefaultApp reads back as null. apply
     * writes to disk asynchronously, but later reads in memory see the new value at once.
     */
    public void saveDefaultApp(MediaApp mediaApp) {
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String appStringData = mediaApp != null ? gson.toJson(mediaApp) : "";
        editor.putString("defaultMediaApp", appStringData);
        editor.apply();
    }

    public void setPlaybackSwitchEnabled(boolean enabled) {
        // Writes and notifies only on a real change, so setting the same value again does nothing.
        if (isPlaybackSwitchEnabled() != enabled) {
            preferences.edit().putBoolean("playbackSwitchStatus", enabled).apply();
            if (callback != null) {
                callback.onPlaybackSwitchChanged();
            }
        }
    }

    public boolean isNotificationListenerEnabled(Context context) {
        // Reading other apps' media sessions depends on this app being an enabled notification
        // listener.
        return PetalMapsNotificationListener.isEnabled(context);
    }

    private void addMatchingApp(List<MediaApp> apps, MediaApp app) {
        // Only apps whose package equals the default's are added; null apps and null packages are
        // skipped. defaultApp itself must be non-null.
        if (app != null && app.packageName != null && app.packageName.equals(defaultApp.packageName)) {
            apps.add(app);
        }
    }

    private void connectToApp(MediaApp mediaApp) {
        // Fails at once without a session token or listener access. Otherwise it connects and
        // announces the app as default without saving it.
        if (mediaApp.sessionToken == null || !isNotificationListenerEnabled(context)) {
            callback.onConnectionStateChanged(MediaConnectionState.CONNECTION_FAILED);
            return;
        }
        setupMediaController(mediaApp);
        callback.onDefaultAppChanged(mediaApp);
    }

    /**
     * Uses the app's own session token and falls back to the browser's. The old controller's
     * callback is removed only if its session is ready. Any exception, such as a missing browser
     * when the app has no token, is reported as CONNECTION_FAILED.
     */
    public final void setupMediaController(MediaApp mediaApp) {
        try {
            LogM.logWarning(TAG, "Setup media controller");
            MediaSessionCompat.Token token =
                    mediaApp.sessionToken != null
                            ? mediaApp.sessionToken
                            : mediaBrowser.getSessionToken();
            if (mediaController != null && mediaController.isSessionReady()) {
                mediaController.unregisterCallback(playbackCallback);
            }
            mediaController = new MediaControllerCompat(context, token);
            mediaController.registerCallback(playbackCallback);
            detailsBean.setCurrentApp(mediaApp);
            // Feeds the current state and metadata to the callback right away, so the UI doesn't
            // wait for the next session event. onPlaybackStateChanged already refreshes metadata,
            // and onMetadataChanged refreshes it again.
            playbackCallback.onPlaybackStateChanged(mediaController.getPlaybackState());
            playbackCallback.onMetadataChanged(mediaController.getMetadata());
            LogM.logDebug(TAG, "MediaControllerCompat created");
        } catch (Exception e) {
            callback.onConnectionStateChanged(MediaConnectionState.CONNECTION_FAILED);
            LogM.logErrorWithThrowable(TAG, "Failed to create MediaController from session token", e);
        }
    }

    private boolean isDefaultPackage(MediaApp app) {
        // Requires a non-null defaultApp.
        return app.packageName.equals(defaultApp.packageName);
    }

    public final void applyDefaultFlags(List<MediaApp> apps, MediaApp mediaApp) {
        // A null default leaves every flag unchanged rather than clearing them.
        if (mediaApp != null) {
            apps.forEach(app -> applyDefaultFlag(mediaApp, app));
        }
    }

    public static void applyDefaultFlag(MediaApp mediaApp, MediaApp app) {
        // Overwrites the flag on each call, so exactly the entries that share the default's
        // package end up true.
        app.isDefaultMediaApp = app.packageName.equals(mediaApp.packageName);
    }

    public final void refreshDefaultFlags(List<MediaApp> apps) {
        // Uses the saved default, not the in-memory field.
        MediaApp mediaApp = loadDefaultApp();
        if (mediaApp != null) {
            applyDefaultFlags(apps, mediaApp);
        }
    }

    /**
     * Reconciles the saved default with a fresh app list. If the package is missing, the default
     * is cleared. If it is present under another name, updateDefaultApp adopts the listed entry:
     * for example, saved (pkg X, "Old") and listed (X, "New") give updateDefaultApp(New, false).
     * Only the first entry with the package is considered.
     */
    public final void syncDefaultApp(List<MediaApp> apps) {
        MediaApp mediaApp = loadDefaultApp();
        if (mediaApp == null) {
            return;
        }
        MediaApp matchingDefaultMediaApp = null;
        for (MediaApp app : apps) {
            if (mediaApp.packageName.equals(app.packageName)) {
                matchingDefaultMediaApp = app;
                if (!mediaApp.name.equals(app.name)) {
                    updateDefaultApp(app, false);
                }
                break;
            }
        }
        if (matchingDefaultMediaApp == null) {
            clearDefaultApp();
        }
    }

    public final void clearDefaultApp() {
        // Clears both memory and storage and turns the playback switch off, which notifies only if
        // the switch was on. It then reports that the default was cleared, if a callback is set.
        defaultApp = null;
        saveDefaultApp(null);
        setPlaybackSwitchEnabled(false);
        if (callback != null) {
            callback.onDefaultAppCleared();
        }
    }

    /**
     * Returns a new list of the apps whose package equals the default's. The list is empty when
     * there is no default or its package is null.
     */
    public final List<MediaApp> filterByDefaultPackage(List<MediaApp> mediaApps) {
        List<MediaApp> installedAppWithoutSessionTokens = new ArrayList<>();
        if (defaultApp != null && defaultApp.packageName != null) {
            mediaApps.forEach(app -> addMatchingApp(installedAppWithoutSessionTokens, app));
        }
        return installedAppWithoutSessionTokens;
    }

    /**
     * Reads the stored JSON, and an absent or empty value yields null. It returns a new MediaApp
     * built from the package, name and token. Parse errors are logged and also give null.
     */
    public MediaApp loadDefaultApp() {
        try {
            Gson gson = new Gson();
            MediaApp appType = gson.fromJson(preferences.getString("defaultMediaApp", ""), MediaApp.class);
            if (appType == null) {
                return null;
            }
            return new MediaApp(appType.packageName, appType.name, appType.sessionToken);
        } catch (Exception e) {
            LogM.logError(TAG, e.getLocalizedMessage());
            return null;
        }
    }

    // Static accessors used by the callback classes

    public static MedaiAppsDetailsBean getDetailsBean(MediaAppController controller) {
        return controller.detailsBean;
    }

    public static MediaApp getDefaultApp(MediaAppController controller) {
        return controller.defaultApp;
    }

    public static String getTag() {
        return TAG;
    }

    public static void setupMediaControllerFor(MediaAppController controller, MediaApp mediaApp) {
        controller.setupMediaController(mediaApp);
    }

    public static void applyDefaultFlagsTo(MediaAppController controller, List<MediaApp> apps, MediaApp mediaApp) {
        controller.applyDefaultFlags(apps, mediaApp);
    }

    public static List<MediaApp> filterMatchingApps(MediaAppController controller, List<MediaApp> apps) {
        return controller.filterByDefaultPackage(apps);
    }

    public static Context getContext(MediaAppController controller) {
        return controller.context;
    }

    public static void syncDefaultAppWith(MediaAppController controller, List<MediaApp> apps) {
        controller.syncDefaultApp(apps);
    }

    public static void clearDefaultAppFor(MediaAppController controller) {
        controller.clearDefaultApp();
    }

    public static void refreshDefaultFlagsFor(MediaAppController controller, List<MediaApp> apps) {
        controller.refreshDefaultFlags(apps);
    }

    public static InstalledMediaAppsCallBack getInstalledAppsCallback(MediaAppController controller) {
        return controller.installedAppsCallback;
    }

    public static boolean setProcessing(MediaAppController controller, boolean processing) {
        // Returns the value it stored.
        controller.processing = processing;
        return processing;
    }

    public static MediaAppsCallback getCallback(MediaAppController controller) {
        return controller.callback;
    }

    public static MediaControllerCompat getMediaController(MediaAppController controller) {
        return controller.mediaController;
    }

    /**
     * Media Apps Listener
     */
    public final class MediaSessionListener {
        /**
         * True from a successful startListening until stopListening; it is reset to false on a
         * SecurityException.
         */
        public boolean active;

        /**
         * Both startListening and stopListening return early while this is null.
         */
        public MediaSessionManager sessionManager;

        public MediaSessionManager.OnActiveSessionsChangedListener sessionsChangedListener;

        public FindMediaAppsTask.AppListUpdatedCallback appListCallback;

        /**
         * Supplies the callback and context used here, so it must be set before startListening.
         */
        public MediaAppController controller;

        /**
         * Without notification-listener access, reports NOT_SET_DEFAULT and stays inactive.
         * Otherwise it registers for session changes under this app's listener component. It also
         * runs a one-off task that lists the current session apps into appListCallback. A
         * SecurityException resets the active flag and reports the default app as a failed
         * selection.
         */
        public void startListening(Context context) {
            if (!PetalMapsNotificationListener.isEnabled(context)) {
                MediaAppController.getCallback(controller).onConnectionStateChanged(MediaConnectionState.NOT_SET_DEFAULT);
                return;
            }
            if (sessionManager == null) {
                return;
            }
            active = true;
            try {
                ComponentName cName = new ComponentName(context, PetalMapsNotificationListener.class);
                sessionManager.addOnActiveSessionsChangedListener(sessionsChangedListener, cName);
                new FindMediaSessionAppsTask(
                        sessionManager,
                        cName,
                        MediaAppController.getContext(controller).getPackageManager(),
                        MediaAppController.getContext(controller).getResources(),
                        appListCallback)
                        .execute();
            } catch (SecurityException e) {
                active = false;
                LogM.logErrorWithThrowable(TAG, "onStart SecurityException", e);
                MediaAppController.getCallback(controller).onAppSelectionFailed(MediaAppController.getDefaultApp(controller));
            }
        }

        public void stopListening() {
            if (sessionManager == null) {
                return;
            }
            // Marked inactive before the listener is removed.
            active = false;
            sessionManager.removeOnActiveSessionsChangedListener(sessionsChangedListener);
        }

        public static boolean isActive(MediaSessionListener mediaSessionListener) {
            // The argument must be non-null.
            return mediaSessionListener.active;
        }
    }

    /**
     * Media Apps Callback interface
     */
    public interface MediaAppsCallback {

        void onDefaultAppChanged(MediaApp mediaApp);

        void onDefaultAppCleared();

        void onAppsUpdated(List<MediaApp> apps);

        void onPlaybackSwitchChanged();

        void onConnectionStateChanged(MediaConnectionState state);

        void onAppSelectionFailed(MediaApp mediaApp);

        void onPlaybackChanged(Playback playback);

        void onPlaybackButtonsChanged(PlaybackButtons buttons);
    }

    public interface InstalledMediaAppsCallBack {

        /**
         * Receives the installed list after default flags have been applied.
         */
        void onInstalledAppsChanged(List<MediaApp> changedApps);
    }
}
