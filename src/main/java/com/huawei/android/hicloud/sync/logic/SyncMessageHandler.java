/*
 * Android Handler, bound to the Looper of the thread that creates it, that processes each sync
 * event Bundle for a CloudSyncBase. A batched event is first checked by checkBatchBundle. A
 * flagged partial success then goes to handlePartialSuccess, a non-zero result code goes to
 * onResultError, and anything else goes to handleSuccessResult. Any exception in this chain is
 * logged and reported through handleFailure with code 5001, so none escapes to the Looper.
 */
package com.huawei.android.hicloud.sync.logic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.huawei.android.hicloud.sync.constant.CallBackConstants;
import com.huawei.android.hicloud.sync.util.SyncLog;

class SyncMessageHandler extends Handler
{
  public final CloudSyncBase syncBase;

  public SyncMessageHandler(CloudSyncBase syncBase)
  {
    this.syncBase = syncBase;
  }

  @Override
  public void handleMessage(Message msg)
  {
    try
    {
      SyncLog.info("CloudSyncBase", "Begin handleMessage msg.what = " + msg.what);
      // A msg.obj that is not a Bundle makes this cast throw ClassCastException, which is caught
      // below and reported as failure 5001.
      Bundle bundle = (Bundle)msg.obj;
      if (bundle == null)
      {
        SyncLog.error("CloudSyncBase", "Receive bundle is null");
        return;
      }
      // The Bundle arrived through a Binder call, so Parcelable values in it must be unmarshalled
      // with this SDK's class loader. Without it, reading those values can fail with a
      // class-not-found error.
      bundle.setClassLoader(CloudSyncBase.class.getClassLoader());
      int resultCode = bundle.getInt(CallBackConstants.Paramar.RESULT_CODE);
      boolean isPartialsuccess = bundle.getBoolean("fail_error_need_update_sync_result", false);
      boolean isInBatches = bundle.getBoolean("is_in_batches", false);
      SyncLog.info("CloudSyncBase", "sendInBatches: " + isInBatches);
      // When checkBatchBundle returns false, handling ends here with no result callback at all.
      if ((isInBatches) && (!CloudSyncBase.checkBatchBundle(this.syncBase, bundle))) {
        return;
      }
      // The partial-success flag is tested before resultCode. For example, resultCode 3002 with
      // the flag true goes to handlePartialSuccess and never reaches onResultError.
      if (isPartialsuccess)
      {
        SyncLog.error("CloudSyncBase", "handle message, partial success, and result error, result = " + resultCode);
        CloudSyncBase.handlePartialSuccess(this.syncBase, bundle, isInBatches);
      }
      else if (resultCode != 0)
      {
        SyncLog.error("CloudSyncBase", "handle message, result error, result = " + resultCode);
        this.syncBase.onResultError(resultCode);
      }
      else
      {
        // Only the success path receives the Message itself, so msg.what is available there
        // alongside the Bundle.
        CloudSyncBase.handleSuccessResult(this.syncBase, msg, bundle, isInBatches);
      }
    }
    catch (Exception e)
    {
      SyncLog.error("CloudSyncBase", "handle message exception " + e.getMessage());
      this.syncBase.handleFailure("handleMessage", e.getMessage(), 5001);
    }
  }
}
