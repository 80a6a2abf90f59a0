/*
 * Singleton that runs cloud data sync on one background handler thread. startSyncData and
 * endSyncData both hold syncLock and call initSync first, which rebuilds the factory from the
 * current hiCloudType and creates the thread and handler if they are missing. Sync requests become
 * handler messages keyed by data type, and handleMessage checks and runs them on that thread.
 * End-of-sync reports skip the handler and go straight to the factory on the caller's thread.
 */
package com.huawei.maps.businessbase.cloudspace;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.cloudspace.bean.EndSyncInfo;
import com.huawei.maps.businessbase.cloudspace.hwcloud.HiCloudOperatorManager;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType;
import com.huawei.maps.businessbase.database.config.MapConfigData;
import com.huawei.maps.businessbase.database.config.MapConfigDataTools;
import com.huawei.maps.businessbase.utils.ObjectUtil;

import java.lang.ref.WeakReference;

public class CloudSpaceManager implements ICloudSpaceManager {
    private static final String TAG = "CloudSpaceManager";

    private static final byte[] syncLock = new byte[0];
    private static final byte[] instanceLock = new byte[0];

    private static volatile CloudSpaceManager instance;

    /**
     * Starts as "0", which createFactory does not match, so until a type is set a factory comes
     * only from the HiCloud switch fallback.
     */
    private String hiCloudType = "0";
    private AbstractCloudSpaceFactory cloudSpaceFactory;
    // Handler for sync messages
    private SyncHandler syncHandler;

    // Thread whose looper runs the sync handler
    private volatile HandlerThread syncThread;

    private WeakReference<CloudSpaceSyncCallBack> syncCallBackRef;

    /**
     * Read and set only on the handler thread, after the first sync that passes checkBeforeSync,
     * so the default collect folder check runs once per manager instance.
     */
    private boolean hiCloudInitialized = false;

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to threads
     * that skip the lock.
     */
    public static CloudSpaceManager getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new CloudSpaceManager();
                }
            }
        }
        return instance;
    }

    public String getHiCloudType() {
        LogM.logWarning(TAG, "get hiCloudType success : " + hiCloudType);
        return hiCloudType;
    }

    /**
     * Keeps the value in memory and also writes it to the map config store under business type
     * 1020.
     */
    public void setHiCloudType(String hiCloudType) {
        this.hiCloudType = hiCloudType;
        MapConfigData mapConfigData = new MapConfigData();
        mapConfigData.setBusinessType(1020);
        mapConfigData.setBusinessData(hiCloudType);
        MapConfigDataTools.getInstance().put(mapConfigData);
        LogM.logWarning(TAG, "setHiCloudType success : " + this.hiCloudType);
    }

    public void startSyncData(CloudSpaceDataType dataType) {
        synchronized (syncLock) {
            initSync();
            if (ObjectUtil.isNull(dataType)) {
                LogM.logError(TAG, "startSyncData dataType is null , can not sync.");
                return;
            }
            // The handler is null only if initSync could not obtain the thread's looper; the
            // request is then dropped.
            if (syncHandler != null) {
                syncHandler.scheduleSync(dataType);
            }
        }
    }

    public void endSyncData(int errorModule, CloudSpaceDataType dataType) {
        synchronized (syncLock) {
            initSync();
            if (ObjectUtil.isNull(cloudSpaceFactory)) {
                LogM.logError(TAG, "cloud space type is null ,need login in .");
                return;
            }
            if (ObjectUtil.isNull(dataType)) {
                LogM.logError(TAG, "endSyncData dataType is null , can not sync.");
                return;
            }
            EndSyncInfo endSyncInfo = new EndSyncInfo.Builder()
                    .errorCode(errorModule)
                    .dataType(dataType.getText())
                    .build();
            cloudSpaceFactory.reportSyncEnd(endSyncInfo);
        }
    }

    public final void initSync() {

        // Runs on every call, so a type changed through setHiCloudType is picked up by the next
        // start or end request.
        cloudSpaceFactory = CloudSpaceFactoryProducer.createFactory(hiCloudType);

        // A live thread that already has a handler is reused; otherwise a fresh thread replaces
        // it.
        if (ObjectUtil.isNotNull(syncThread) && syncThread.isAlive() && ObjectUtil.isNotNull(syncHandler)) {
            return;
        }

        // init sync thread
        LogM.logWarning(TAG, "cloudSpace init: ");
        syncThread = new HandlerThread("Sync Handler: Sync Thread");
        if (!syncThread.isAlive()) {
            try {
                syncThread.start();
            } catch (IllegalThreadStateException e) {
                LogM.logError(TAG, "cloudSpace start thread fail ");
            }
        }
        // getLooper blocks until the started thread has prepared its looper and returns null if
        // the thread is not alive, which leaves syncHandler unchanged.
        if (syncThread.getLooper() != null) {
            syncHandler = new SyncHandler(syncThread.getLooper());
        }
    }

    public final class SyncHandler extends Handler {
        public SyncHandler(Looper looper) {
            super(looper);
        }

        /**
         * The data type's value is the message code, and any still-pending message with that code
         * is removed first, so repeated requests for one type before it runs collapse into a
         * single sync.
         */
        public void scheduleSync(CloudSpaceDataType dataType) {
            LogM.logWarning(TAG, "RefreshHandler ---> scheduleRefresh,dataType : " + dataType.toString());
            this.removeMessages(dataType.getValue());
            this.sendEmptyMessage(dataType.getValue());
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int dataType = msg.what;
            long startMs = System.currentTimeMillis();

            CloudSpaceDataType cloudSpaceDataType = CloudSpaceDataType.fromValue(dataType);
            LogM.logWarning(TAG, "start data sync dataType: " + cloudSpaceDataType);

            // Read into a local once, because initSync on another thread may replace the field
            // while this sync runs.
            AbstractCloudSpaceFactory factory = cloudSpaceFactory;
            if (ObjectUtil.isNull(factory)) {
                LogM.logError(TAG, "cloud space type is null ,need login in .");
                return;
            }

            if (!factory.checkBeforeSync(cloudSpaceDataType)) {
                LogM.logError(TAG, "check before data sync failed,return .");
                return;
            }
            if (!hiCloudInitialized) {
                HiCloudOperatorManager.getInstance().checkDefaultCollectFolder();
                hiCloudInitialized = true;
            }

            // The callback is passed only if its weak reference is set and still alive; otherwise
            // doSync receives null.
            boolean isSuccess = factory.doSync(cloudSpaceDataType,
                    syncCallBackRef == null ? null : syncCallBackRef.get());

            long finishMs = System.currentTimeMillis();
            long costTime = finishMs - startMs;
            LogM.logDebug(TAG, "sync finish. syncType : " + cloudSpaceDataType.getText() + " , success:" + isSuccess
                    + " ,  cost time : " + costTime + " ms .");
        }
    }
}
