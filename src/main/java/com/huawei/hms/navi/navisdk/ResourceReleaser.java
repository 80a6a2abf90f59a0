/*
 * Keeps the SDK's location state in static fields; every accessor is static synchronized, so reads
 * and writes run one at a time under the class lock. startLocation only takes effect once
 * setLocationEnabled has left the flag true, and isLocating reports either the real or the
 * emulator source.
 */
package com.huawei.hms.navi.navisdk;

import android.content.Context;
import android.location.Location;

import com.huawei.navi.navibase.common.log.NaviLog;

/**
 * Location resources of the navigation SDK: the last location, whether locating is enabled and
 * running, and whether the emulator source is used. releaseAll() drops them.
 */
public final class ResourceReleaser {
    private static final String TAG = "ResourceReleaser";
    private static Location location;
    private static Context context;
    private static boolean locationEnabled = true;
    private static boolean locationMode = false;
    private static boolean locating = false;
    private static boolean emulating = false;

    private ResourceReleaser() {
    }

    public static synchronized void setLocation(Location loc) {
        location = loc;
    }

    public static synchronized Location getLocation() {
        return location;
    }

    public static synchronized void setLocationEnabled(boolean enabled) {
        locationEnabled = enabled;
    }

    public static synchronized void setLocationMode(boolean mode) {
        locationMode = mode;
    }

    public static synchronized void initLocation(Context ctx) {
        // Only the application context is kept, so an activity passed in is not held; null clears
        // the stored context.
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static synchronized void startLocation() {
        // When disabled, the call logs a warning and leaves locating unchanged, so a source
        // already running stays running.
        if (!locationEnabled) {
            NaviLog.w(TAG, "location is not enabled");
            return;
        }
        locating = true;
    }

    public static synchronized void stopLocation() {
        locating = false;
    }

    /**
     * Starts the emulator source, which replays the given start point (or the last location).
     */
    public static synchronized void startEmulatorLocation(Location start) {
        // A null start keeps the last location from setLocation, so the emulator replays that
        // instead.
        if (start != null) {
            location = start;
        }
        emulating = true;
    }

    public static synchronized void stopEmulatorLocation() {
        emulating = false;
    }

    public static synchronized boolean isLocating() {
        return locating || emulating;
    }

    /**
     * locationEnabled and locationMode survive a release, so a later startLocation follows the
     * last setting without a new setLocationEnabled call.
     */
    public static synchronized void releaseAll() {
        locating = false;
        emulating = false;
        location = null;
        context = null;
    }
}
