/*
 * Sends the intents string to IJsDataService under request code 1009 when the task is run, and the
 * reply goes to the given ResultCallback2; the priority is handed to PriorityRunnable.
 */
package com.huawei.hag.abilitykit.proguard;

import com.huawei.hag.abilitykit.rpc.IJsDataService;
import com.huawei.hag.abilitykit.utils.PriorityRunnable;

public class GetAbilitiesByIntentsTask extends PriorityRunnable {
    public final KitServerRemoteManager manager;
    public final String intents;
    public final ResultCallback2 callback;

    public GetAbilitiesByIntentsTask(KitServerRemoteManager manager, int priority, String intents, ResultCallback2 callback) {
        super(priority);
        this.manager = manager;
        this.intents = intents;
        this.callback = callback;
    }

    @Override
    public void run() {
        AbilityKitLog.logInfo("KitServerRemoteManager", "getAbilitiesByIntents");
        // Looked up at run time rather than at construction, so the manager's service at that
        // moment is used.
        IJsDataService iJsDataService = manager.getOrBindService();
        // Without a service, nothing is sent and callback hears -1 "service is null".
        if (iJsDataService != null) {
            iJsDataService.dealJsData(1009, intents, callback);
        } else {
            callback.onResult("service is null", -1);
        }
    }
}
