/*
 * Discovers media apps on a background thread and reports the list to a callback on the main
 * thread. Subclasses supply findApps(). doInBackground copies its result and posts that unsorted
 * list to the main looper. When sorting is on, it also posts a copy sorted by name and returns it.
 * onPostExecute then delivers the returned list again, so the callback can fire two or three times
 * per run.
 */
package com.huawei.maps.businessbase.mediaapp.tasks;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.model.mediaapp.MediaApp;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public abstract class FindMediaAppsTask extends AsyncTask<Void, Void, List<MediaApp>> {
    /**
     * Unboxed in doInBackground, so it must be non-null by the time the task runs.
     */
    public Boolean sortEnabled;

    public AppListUpdatedCallback callback;

    public FindMediaAppsTask(AppListUpdatedCallback callback, Boolean sortEnabled) {
        this.callback = callback;
        this.sortEnabled = sortEnabled;
    }

    public abstract List<MediaApp> findApps();

    @Override
    public List<MediaApp> doInBackground(Void... voids) {
        // findApps() must not return null, because the ArrayList copy constructor throws on null.
        ArrayList<MediaApp> mediaApps = new ArrayList<>(findApps());
        List<MediaApp> result = mediaApps;
        new Handler(Looper.getMainLooper()).post(() -> notifyAppsUpdated(mediaApps));

        // Unboxing a null Boolean here throws NullPointerException.
        if (sortEnabled) {
            // Orders apps by their name field with natural String order, so "a" sorts after "Z". A
            // null name makes the comparator throw.
            result = mediaApps.stream().sorted(Comparator.comparing(FindMediaAppsTask::getName))
                    .collect(Collectors.toList());
            // Needs an effectively final copy because result is reassigned above and the lambda
            // cannot capture it.
            List<MediaApp> finalSortedApps = result;
            new Handler(Looper.getMainLooper()).post(() -> notifySortedAppsUpdated(finalSortedApps));
        }
        return result;
    }

    @Override
    public void onPostExecute(List<MediaApp> mediaApps) {
        LogM.logDebug("TAGMUSIC", "onPostExecute size:" + mediaApps.size());
        callback.onAppListUpdated(mediaApps);
    }

    private void notifyAppsUpdated(ArrayList<MediaApp> mediaApps) {
        callback.onAppListUpdated(mediaApps);
    }

    private void notifySortedAppsUpdated(List<MediaApp> mediaApps) {
        callback.onAppListUpdated(mediaApps);
    }

    public static String getName(MediaApp app) {
        return app.name;
    }

    public interface AppListUpdatedCallback {
        void onAppListUpdated(List<MediaApp> mediaApps);
    }
}
