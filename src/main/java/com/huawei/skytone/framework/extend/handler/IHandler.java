/*
 * Callback that receives the messages a WeakReferenceHandler delivers.
 */
package com.huawei.skytone.framework.extend.handler;

import android.os.Message;

public interface IHandler {

    void onMessageReceived(Message msg);

}
