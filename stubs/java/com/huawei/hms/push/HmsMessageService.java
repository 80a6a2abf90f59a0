// Stand-in for the HMS Push kit's message service (com.huawei.hms.push.HmsMessageService), which no
// registry serves. HMS Core binds the app's subclass and hands it data messages, new tokens and send
// results; here it is a plain service whose callbacks do nothing until a subclass overrides them. The
// push host starts it with the action com.huawei.push.action.MESSAGING_EVENT and the data message's text
// in the extra "message_body"; that becomes the RemoteMessage handed to onMessageReceived.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String body = intent == null ? null : intent.getStringExtra("message_body");
        if (body != null) {
            onMessageReceived(new RemoteMessage(body));
        }
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    public void onNewToken(String token, Bundle bundle) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    public void onTokenError(Exception exception) {
    }

    public void onTokenError(Exception exception, Bundle bundle) {
    }
}
