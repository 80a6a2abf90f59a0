/*
 * Asks HiCloud's sync service for its version and reports one result code to the caller on the
 * main thread. checkHicloudNewVersion makes a VersionCheck that serves as both the Binder callback
 * and the service callback, then starts the query. The version reply, a service error, a sync-end
 * notice or a failed start each end the check through finish, and only the first of them counts.
 */
package com.huawei.android.hicloud.sync.update;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hicloud.sync.constant.CallBackConstants;
import com.huawei.android.hicloud.sync.constant.SyncConstant;
import com.huawei.android.hicloud.sync.logic.SyncVersionConfig;
import com.huawei.android.hicloud.sync.service.SyncService;
import com.huawei.android.hicloud.sync.service.aidl.ISyncServiceCallback;
import com.huawei.android.hicloud.sync.util.SyncLog;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Checks whether the installed HiCloud is new enough for this SDK: asks HiCloud's sync service for
 * its version and compares it with the SDK's.
 */
public final class UpdateApi {
    private static final String TAG = "UpdateApi";

    private UpdateApi() {
    }

    public static void checkHicloudNewVersion(Context context, UpdateCallbackInterface callback) {
        VersionCheck check = new VersionCheck(callback);
        // service is set before the query starts, so the task that finish posts can release it.
        check.service = new SyncService(context, context.getPackageName(), check, check);
        int code = check.service.getHisyncNewVersion();
        // A failed start is reported at once as service unavailable; on success the answer arrives
        // later through the callbacks.
        if (code != SyncConstant.ResultCode.SUCCESS) {
            check.finish(UpdateCallbackInterface.RESULT_SERVICE_UNAVAILABLE);
        }
    }

    /**
     * Waits for HiCloud's version event; the first outcome is the answer and lets the service go.
     */
    private static class VersionCheck extends ISyncServiceCallback.Stub implements SyncService.SyncCallback {
        private final Handler handler = new Handler(Looper.getMainLooper());

        private final AtomicBoolean done = new AtomicBoolean();

        private final UpdateCallbackInterface callback;

        private SyncService service;

        VersionCheck(UpdateCallbackInterface callback) {
            this.callback = callback;
        }

        @Override
        public void handlerEventMsg(int what, int arg1, int arg2, Bundle bundle) {
            // Events other than the version answer, or events without a bundle, are ignored, and
            // the check keeps waiting.
            if (what != CallBackConstants.MsgCode.HICLOUD_NEW_VERSION || bundle == null) {
                return;
            }
            int resultCode = bundle.getInt(CallBackConstants.Paramar.RESULT_CODE);
            // A nonzero result code from HiCloud is handed to the caller unchanged as the result.
            if (resultCode != 0) {
                finish(resultCode);
                return;
            }
            int version = bundle.getInt(CallBackConstants.Paramar.HICLOUD_NEW_VERSION);
            SyncLog.info(TAG, "HiCloud version " + version);
            // Example: with an SDK version code of 5, HiCloud version 5 or 6 gives up-to-date, and
            // version 4 gives need-update.
            finish(version >= SyncVersionConfig.getSdkVersionCode() ? UpdateCallbackInterface.RESULT_UP_TO_DATE
                : UpdateCallbackInterface.RESULT_NEED_UPDATE);
        }

        @Override
        public void notifySyncEnd() {
            // A sync-end notice that comes before any version answer counts as a timeout.
            finish(UpdateCallbackInterface.RESULT_TIMEOUT);
        }

        @Override
        public void onServiceError(int errorCode) {
            finish(UpdateCallbackInterface.RESULT_SERVICE_UNAVAILABLE);
        }

        void finish(int result) {
            // compareAndSet lets just one caller through, even when events arrive on different
            // Binder threads; later outcomes are dropped.
            if (!done.compareAndSet(false, true)) {
                return;
            }
            // Posting to the main looper runs the release and the result callback on the main
            // thread, in that order.
            handler.post(() -> {
                service.release();
                callback.onCheckResult(result);
            });
        }
    }
}
