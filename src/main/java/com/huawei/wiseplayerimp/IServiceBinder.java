/*
 * Contract that RemoteService casts its dynamically loaded instance to: supplies the IBinder for a
 * bind and receives the unbind.
 */
package com.huawei.wiseplayerimp;

import android.content.Context;
import android.os.IBinder;

public interface IServiceBinder
{
    IBinder getBinder(Context context);

    void onUnbind();
}
