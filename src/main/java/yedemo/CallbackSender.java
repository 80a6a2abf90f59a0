package yedemo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Tells the app that asked for quick login how it ended: a broadcast
 * "com.huawei.hwid.opensdk.quicklogin.result" with the result code and data, sent to the calling
 * package when it is known.
 */
public class CallbackSender {
    public static final String ACTION_RESULT = "com.huawei.hwid.opensdk.quicklogin.result";

    public static void sendCallback(Context context, int resultCode, Bundle data, String packageName) {
        Intent intent = new Intent(ACTION_RESULT);
        intent.putExtra("resultCode", resultCode);
        if (data != null) {
            intent.putExtras(data);
        }
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        context.sendBroadcast(intent);
    }

    public static void sendResult(Context context, int resultCode, Bundle data) {
        sendCallback(context, resultCode, data, null);
    }
}
