/*
 * Handles a fresh list of installed media apps for its controller. It marks the details as loaded
 * and reconciles the saved default app with the list, clearing the default when the list is empty.
 * It then copies the list, flags the default entry, stores the copy and passes it to the
 * installed-apps listener. Finally it clears the processing flag.
 */
package com.huawei.maps.businessbase.mediaapp;

import com.huawei.maps.businessbase.mediaapp.tasks.FindMediaAppsTask;
import com.huawei.maps.businessbase.model.mediaapp.MediaApp;

import java.util.ArrayList;
import java.util.List;

class MediaAppController$1 implements FindMediaAppsTask.AppListUpdatedCallback {
    public final MediaAppController this$0;

    MediaAppController$1(MediaAppController controller) {
        super();
        this.this$0 = controller;
    }

    @Override
    public void onAppListUpdated(List<MediaApp> list) {
        MediaAppController.getDetailsBean(this$0).setLoaded(true);
        MediaAppController.syncDefaultAppWith(this$0, list);
        if (list.isEmpty())
            MediaAppController.clearDefaultAppFor(this$0);
        // The copy is the list that gets flagged, stored and reported, so the caller's list is
        // left as it was.
        ArrayList arrayList = new ArrayList(list);
        MediaAppController.refreshDefaultFlagsFor(this$0, arrayList);
        MediaAppController.getDetailsBean(this$0).setInstalledApps(arrayList);
        if (MediaAppController.getInstalledAppsCallback(this$0) != null)
            MediaAppController.getInstalledAppsCallback(this$0).onInstalledAppsChanged(arrayList);
        // Cleared last, after the list is stored and listeners have been told.
        MediaAppController.setProcessing(this$0, false);
    }
}
