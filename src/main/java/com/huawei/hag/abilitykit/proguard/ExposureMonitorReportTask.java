/*
 * Turns the ReceiptMsg into JSON with Gson and sends it to IJsDataService under request code 1003,
 * with the reply going to the given ResultCallback2.
 */
package com.huawei.hag.abilitykit.proguard;

import com.google.gson.Gson;
import com.huawei.hag.abilitykit.entities.ReceiptMsg;
import com.huawei.hag.abilitykit.rpc.IJsDataService;
import com.huawei.hag.abilitykit.utils.PriorityRunnable;

public class ExposureMonitorReportTask extends PriorityRunnable {
    public final KitServerRemoteManager manager;
    public final ReceiptMsg receipt;
    public final ResultCallback2 callback;

    public ExposureMonitorReportTask(KitServerRemoteManager manager, int priority, ReceiptMsg receipt,
                              ResultCallback2 callback) {
        super(priority);
        this.manager = manager;
        this.receipt = receipt;
        this.callback = callback;
    }

    @Override
    public void run() {
        AbilityKitLog.logInfo("KitServerRemoteManager", "exposureMonitorReport");
        IJsDataService iJsDataService = manager.getOrBindService();
        // With no service nothing is sent and the callback is never called, unlike the other
        // request tasks, which report -1.
        if (iJsDataService != null) {
            iJsDataService.dealJsData(1003, new Gson().toJson(receipt), callback);
        }
    }
}
