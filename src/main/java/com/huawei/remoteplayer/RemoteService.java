/*
 * A bound Android service that hands clients a binder loaded from the dynamic module
 * "wiseplayercore" when that module is installed locally. onBind creates the binder object by
 * class name through DynamicModule and keeps it in serviceBinder, and onUnbind forwards the unbind
 * to it. Starting the service does nothing beyond returning START_NOT_STICKY.
 */
package com.huawei.remoteplayer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.huawei.android.feature.install.localinstall.FeatureLocalInstallManager;
import com.huawei.android.feature.module.DynamicModule;
import com.huawei.wiseplayerimp.IServiceBinder;

import java.util.Set;

public class RemoteService extends Service {
    public static final String TAG = "RemoteService";

    public FeatureLocalInstallManager featureLocalInstallManager = new FeatureLocalInstallManager(this);

    public IServiceBinder serviceBinder = null;

    @Override
    public void onCreate() {
        Log.i(TAG, "onCreate：");
        super.onCreate();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        return Service.START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG, "onUnbind");
        super.onUnbind(intent);
        if (serviceBinder != null) {
            serviceBinder.onUnbind();
        }

        // Returning true asks Android to call onRebind, rather than onBind, when new clients bind
        // later.
        return true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "onBind");
        Set<String> localsPlugs = featureLocalInstallManager.getInstalledModules();
        if (localsPlugs.contains("wiseplayercore")) {
            // the binder implementation lives in the wiseplayercore dynamic module
            String wisevideoBinderClassName = "com.huawei.wisevideo.IServiceBinderImp";
            DynamicModule myDynamicModule = new DynamicModule(
                    "wiseplayercore");

            serviceBinder = (IServiceBinder)myDynamicModule.createInstance(
                    wisevideoBinderClassName, null);

            if (serviceBinder != null) {
                return serviceBinder.getBinder(this);
            }
        }

        // Reached when the module is not installed or createInstance gave null, so the client gets
        // no binder.
        return null;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }
}
