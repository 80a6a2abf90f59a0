/*
 * Listens for quick-login result broadcasts and passes each one to a QuickLoginListener, along
 * with the activity the receiver was built with. register first drops every receiver held in a
 * static list, then registers the new one for four actions behind a permission and records it.
 * onReceive picks a listener call by action and then unregisters itself, so each receiver handles
 * at most one broadcast.
 */
package com.huawei.hwid.openapi.quicklogin.adplayer.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import yedemo.QuickLoginListener;
import yedemo.CallbackSender;
import yedemo.LogUtil;

public class TokenReceiver extends BroadcastReceiver {
    
    /**
     * Shared by all instances, this list holds receivers registered through register and not yet
     * removed, so unregisterAll can find them.
     */
    private static List receivers = new ArrayList();
    
    private QuickLoginListener listener;
    
    private Activity activity;
    
    public TokenReceiver(Activity activity, QuickLoginListener listener) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            LogUtil.info("JSInterface", "receiver brodcast ");
            //获取本次广播的action
            String action = intent.getAction();
            LogUtil.info("JSInterface", "broadcast ation =" + action);
            //获取bundle中的数据
            Bundle bundle = intent.getExtras();
            //成功取回TOKEN，进一步后续逻辑
            if(action.equals("com.huawei.hwid.opensdk.smsauth.success")){
               listener.onSmsAuthSuccess(activity, bundle);
            } else if(action.equals("com.huawei.hwid.opensdk.switch.other")){
                listener.onSwitchOther(activity);
            } else if(action.equals("com.huawei.hwid.opensdk.after.smsauth")){
                // If the intent carries no extras, bundle is null and this call throws, and the
                // catch below still unregisters the receiver.
                listener.onAfterSmsAuth(activity, bundle.getString("userAccount"));
            }else{
                LogUtil.info("HwID_OpenSDK_LOG_quicklogin[300111/300111]", "user cancel quick login");
                CallbackSender.sendResult(context, 1009, null);
            }
            // Unregistering after every branch makes the receiver one-shot.
            unregister(activity.getApplicationContext(), this);
        } catch (Exception e) {
            LogUtil.error("HwID_OpenSDK_LOG_quicklogin[300111/300111]", e.toString(), e);
            // The unregister is repeated here so that a failing listener call still removes the
            // receiver.
            unregister(activity.getApplicationContext(), this);
        }
    }
    
    public static void register(Context context, TokenReceiver receiver){
        // Removing earlier receivers first keeps an older pending login from also getting this
        // result.
        unregisterAll(context);
        //注册广播，设置过滤器
        IntentFilter intentFilter= new IntentFilter();
        intentFilter.addAction("com.huawei.hwid.opensdk.smsauth.success");
        intentFilter.addAction("com.huawei.hwid.opensdk.smsauth.fail");
        intentFilter.addAction("com.huawei.hwid.opensdk.switch.other");
        intentFilter.addAction("com.huawei.hwid.opensdk.after.smsauth");
        // Only senders holding this signature-or-system permission can deliver these broadcasts.
        context.registerReceiver(receiver, intentFilter, "huawei.android.permission.HW_SIGNATURE_OR_SYSTEM", null);
        receivers.add(receiver);
    }
    
    public static void unregister(Context context, TokenReceiver receiver){
        try {
            // A null receiver skips the list removal, and an unregisterReceiver failure, such as
            // for a receiver that is not registered, is caught and logged.
            if(receiver!=null)
                receivers.remove(receiver);
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            LogUtil.error("HwID_OpenSDK_LOG_quicklogin[300111/300111]", e.toString(), e);
        } 
    }
    
    private static void unregisterAll(Context context){
        Iterator iterator = receivers.iterator();
        while(iterator.hasNext()){
            TokenReceiver receiver = (TokenReceiver)iterator.next();
            try {
                // Each failure is logged and the loop goes on, so one bad entry does not stop the
                // rest, and the list is cleared afterwards either way.
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
                LogUtil.error("HwID_OpenSDK_LOG_quicklogin[300111/300111]", e.toString(), e);
            }
        }
        receivers.clear();
    }

}
