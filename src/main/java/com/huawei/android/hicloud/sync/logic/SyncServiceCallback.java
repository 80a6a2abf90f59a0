/*
 * Binder stub whose handlerEventMsg receives events from the remote sync service. It turns each
 * event into a Message on CloudSyncBase's Handler, so the handling runs on that Handler's thread
 * instead of the Binder thread.
 */
package com.huawei.android.hicloud.sync.logic;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import com.huawei.android.hicloud.sync.service.aidl.ISyncServiceCallback;
import com.huawei.android.hicloud.sync.util.SyncLog;

class SyncServiceCallback extends ISyncServiceCallback.Stub
{
  public final CloudSyncBase syncBase;

  public SyncServiceCallback(CloudSyncBase syncBase)
  {
    this.syncBase = syncBase;
  }

  @Override
  public void handlerEventMsg(int what, int arg1, int arg2, Bundle bundle)
    throws RemoteException
  {
    SyncLog.info("CloudSyncBase", "handlerEventMsg, mHandler is null: " + (CloudSyncBase.getHandler(this.syncBase) == null));
    // With no Handler the event is dropped, leaving only the log line above.
    if (CloudSyncBase.getHandler(this.syncBase) != null)
    {
      // A true result from interceptEvent consumes the event before it is queued.
      if (CloudSyncBase.interceptEvent(this.syncBase, what, bundle)) {
        return;
      }
      // what, arg1 and arg2 map onto the Message fields of the same names, and the Bundle becomes
      // msg.obj, which SyncMessageHandler casts back to Bundle.
      Message message = CloudSyncBase.getHandler(this.syncBase).obtainMessage(what, arg1, arg2, bundle);
      CloudSyncBase.getHandler(this.syncBase).sendMessage(message);
    }
  }
}
