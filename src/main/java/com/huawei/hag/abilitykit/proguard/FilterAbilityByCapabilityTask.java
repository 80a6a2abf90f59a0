/*
 * Sends the capability filter params to IJsDataService under request code 1007 when the task is
 * run, replying through the given ResultCallback2; the priority is handed to PriorityRunnable.
 */
package com.huawei.hag.abilitykit.proguard;

import com.huawei.hag.abilitykit.rpc.IJsDataService;
import com.huawei.hag.abilitykit.utils.PriorityRunnable;

public class FilterAbilityByCapabilityTask extends PriorityRunnable {
    public final KitServerRemoteManager manager;
    public final String params;
    public final ResultCallback2 callback;

    public FilterAbilityByCapabilityTask(KitServerRemoteManager manager, int priority, String params,
                                  ResultCallback2 callback) {
        super(priority);
        this.manager = manager;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        AbilityKitLog.logInfo("KitServerRemoteManager", "filterAndCheckAbilityByCapability");
        // The lookup is done inside run, so it happens on whichever thread runs this task and sees
        // the manager's current service.
        IJsDataService iJsDataService = manager.getOrBindService();
        // Without a service, nothing is sent and callback hears -1 "service is null".
        if (iJsDataService != null) {
            iJsDataService.dealJsData(1007, params, callback);
        } else {
            callback.onResult("service is null", -1);
        }
    }
}
