package com.huawei.android.hicloud.sync.logic;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.huawei.android.hicloud.sync.constant.SyncConstant;
import com.huawei.android.hicloud.sync.util.SyncLog;

import java.util.List;

/**
 * What an app calls to sync through HiCloud. It is made on a thread with a Looper (the events reach
 * the app's SyncProcessInterface there).
 */
public class CloudSync extends CloudSyncBase {
    private static final String TAG = "CloudSync";

    public CloudSync(Context context, String syncType, SyncProcessInterface syncProcess) {
        super(context, syncType, syncProcess);
    }

    /**
     * Starts the sync of one data type; its outcome comes to the SyncProcessInterface.
     *
     * @param syncType app id the app syncs under
     * @param dataType data type to sync
     * @param syncOrder number of this call within the app's round
     * @param syncMode sync mode HiCloud runs the sync in
     * @param sdkVersion version of the sync protocol the app was written for
     * @param syncScene scene the sync runs in
     * @return SyncConstant.ResultCode.SUCCESS once the request is sent or queued, else the code of the
     *     failure
     */
    public int startSync(String syncType, String dataType, int syncOrder, int syncMode, int sdkVersion,
        int syncScene) {
        SyncLog.info(TAG, "startSync " + dataType + ", order " + syncOrder + ", version " + sdkVersion);
        currentDataType = dataType;
        return syncService.startSync(syncType, dataType, syncMode, syncScene);
    }

    /**
     * Tells HiCloud the app has ended the sync of these data types, each with its result code.
     *
     * @return SyncConstant.ResultCode.SUCCESS once the report is sent or queued, else the code of the
     *     failure
     */
    public int endSync(String syncType, List<String> dataTypes, List<String> resultCodes) {
        return syncService.endSync(syncType, dataTypes, resultCodes);
    }

    /**
     * Asks HiCloud whether the user has switched sync on for this app id.
     *
     * @return HiCloud's switch state (1 is on); 0 when HiCloud does not answer
     * @throws SecurityException when HiCloud refuses the app
     */
    public static int getSyncSwitchState(Context context, String syncType) {
        try {
            Bundle result = context.getContentResolver()
                .call(Uri.parse(SyncConstant.Constant.SWITCH_PROVIDER_URI), SyncConstant.Constant.QUERY_SWITCH_METHOD,
                    syncType, null);
            return result == null ? 0 : result.getInt(SyncConstant.Constant.SWITCH_STATE, 0);
        } catch (IllegalArgumentException e) {
            SyncLog.error(TAG, "getSyncSwitchState: " + e.getMessage());
            return 0;
        }
    }

    public static boolean checkPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
