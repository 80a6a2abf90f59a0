/*
 * Sends the favorite payload to IJsDataService under request code 1010 when run by a
 * priority-aware executor, with the reply going to the given ResultCallback2.
 */
package com.huawei.hag.abilitykit.proguard;

import com.huawei.hag.abilitykit.rpc.IJsDataService;
import com.huawei.hag.abilitykit.utils.PriorityRunnable;

public class AddToFavoriteTask extends PriorityRunnable {
    public final KitServerRemoteManager manager;
    public final String payload;
    public final ResultCallback2 callback;

    public AddToFavoriteTask(KitServerRemoteManager manager, int priority, String payload, ResultCallback2 callback) {
        super(priority);
        this.manager = manager;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public void run() {
        AbilityKitLog.logInfo("KitServerRemoteManager", "addToFavorite");
        // The service is looked up when the task runs, not when it is built, so each run uses
        // whatever the manager holds at that moment.
        IJsDataService iJsDataService = manager.getOrBindService();
        // Without a service, nothing is sent and callback hears -1 "service is null".
        if (iJsDataService != null) {
            iJsDataService.dealJsData(1010, payload, callback);
        } else {
            callback.onResult("service is null", -1);
        }
    }
}
