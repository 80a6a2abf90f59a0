/*
 * Receives the bind and unbind callbacks for the sync service and forwards each to the one
 * SyncService given at construction, turning the raw binder into an ISyncService first.
 */
package com.huawei.android.hicloud.sync.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.huawei.android.hicloud.sync.service.aidl.ISyncService;
import com.huawei.android.hicloud.sync.util.SyncLog;

/**
 * Connection to HiCloud's sync service; hands the bound binder to its SyncService.
 */
class SyncServiceConnection implements ServiceConnection {
    public final SyncService service;

    SyncServiceConnection(SyncService service) {
        this.service = service;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        SyncLog.info("SyncServiceProtocol", "onServiceConnected");
        // Stub.asInterface returns null for a null binder, the service object itself when it runs
        // in this process, and otherwise a Proxy that sends calls over the binder.
        service.onConnected(ISyncService.Stub.asInterface(binder));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        SyncLog.info("SyncServiceProtocol", "onServiceDisconnected");
        service.onDisconnected();
    }
}
