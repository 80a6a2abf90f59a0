/*
 * Lets subclasses handle a broadcast with its action already extracted: onReceiveMsg reads the
 * intent's action and passes it, with the context and intent, to the abstract onReceive.
 */
package com.huawei.skytone.framework.secure;

import android.content.Context;
import android.content.Intent;

import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

/**
 * Skytone增强的广播接收器.
 *
 */
public abstract class SafeBroadcastReceiverEx extends SafeBroadcastReceiver {

    /**
     * 方法同onReceive，只是在接收参数上直接获取到了Action字符串.
     * @param ctx 运行上下文
     * @param action Action字符串
     * @param intent Intent对象
     */
    public abstract void onReceive(Context ctx, String action, Intent intent);

    @Override
    public void onReceiveMsg(Context ctx, Intent intent) {
        onReceive(ctx, intent.getAction(), intent);
    }
}
