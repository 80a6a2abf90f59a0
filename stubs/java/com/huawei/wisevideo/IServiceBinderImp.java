// Stand-in for the binder class of the WisePlayer core (the wiseplayercore dynamic module, an engine
// that is not built here): RemoteService loads it by this name once the module is installed. Its
// binder answers code 1 with the string it was asked for, upper-cased; it counts the unbinds it is told of.
package com.huawei.wisevideo;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import com.huawei.wiseplayerimp.IServiceBinder;

public class IServiceBinderImp implements IServiceBinder {
    public static int unbindCount;

    @Override
    public IBinder getBinder(Context context) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                if (code != 1) {
                    return false;
                }
                reply.writeString(data.readString().toUpperCase(java.util.Locale.ROOT));
                return true;
            }
        };
    }

    @Override
    public void onUnbind() {
        unbindCount++;
    }
}
