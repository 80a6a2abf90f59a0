// Stand-in for the Huawei SecureAndroid SafeBroadcastReceiver: a BroadcastReceiver that hands the
// intent to onReceiveMsg and drops a receive that throws instead of crashing the process.
package com.huawei.secure.android.common.intent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class SafeBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            onReceiveMsg(context, intent);
        } catch (RuntimeException e) {
            // The SDK swallows failures of a receive; so does this stand-in.
        }
    }

    public abstract void onReceiveMsg(Context context, Intent intent);
}
