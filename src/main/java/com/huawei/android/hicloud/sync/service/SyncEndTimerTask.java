/*
 * A timer task that, when run, tells the app's sync callback, obtained through the connection's
 * service, that the sync has ended.
 */
package com.huawei.android.hicloud.sync.service;

import com.huawei.android.hicloud.sync.util.SyncLog;

import java.util.TimerTask;

class SyncEndTimerTask extends TimerTask {
    public final SyncServiceConnection connection;

    public SyncEndTimerTask(SyncServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        SyncLog.info("SyncServiceProtocol", "onServiceConnected: Call app SyncEnd");
        SyncService.getSyncCallback(this.connection.service).notifySyncEnd();
    }
}
