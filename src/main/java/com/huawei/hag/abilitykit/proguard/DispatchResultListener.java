/*
 * Passes each dispatch reply, with its code, straight to manager.parseAbilityResponse together
 * with the context and DispatchCallBack held from construction; all reading and reporting of the
 * reply happen there, not here.
 */
package com.huawei.hag.abilitykit.proguard;

import android.content.Context;

import com.huawei.hag.abilitykit.dispatch.callback.DispatchCallBack;

public class DispatchResultListener implements ResultCallback2 {
    public final KitServerRemoteManager manager;
    public final Context context;
    public final DispatchCallBack callback;

    public DispatchResultListener(KitServerRemoteManager manager, Context context, DispatchCallBack callback) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResult(Object o, int code) {
        String result = (String) o;
        this.manager.parseAbilityResponse(this.context, result, code, this.callback);
    }
}
