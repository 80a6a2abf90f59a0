/*
 * Handles two account broadcasts. Every broadcast first records in accountMatched whether the
 * intent's userId equals the current sign-in id. For a removed account, a background thread asks
 * the account provider whether anyone is logged in. If not, it posts work to the shared static
 * logoutHandler, which clears local user and push state when the ids matched. If the app is still
 * logged in, that work also sends a loginOff request with the decrypted stored account and session
 * key. For a changed head picture, user info is refreshed only when a token and sign-in id exist.
 */
package com.huawei.lifeservice.basefunction.controller.account;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.huawei.lifeservice.basefunction.controller.push.HuaWeiPushManager;

import yedemo.AccountManager;
import yedemo.AccountUtil;
import yedemo.AppUtils;
import yedemo.CipherKeyProvider;
import yedemo.CipherUtils;
import yedemo.LoginOffCallback;
import yedemo.Logger;
import yedemo.PreferenceStore;
import yedemo.UserCenterClient;

public class AccountReceiver extends SafeBroadcastReceiver {
    /**
     * Static, so every receiver instance posts to this one handler. The posted logout work runs on
     * its thread, and LoginOffCallback is built around it.
     */
    static Handler logoutHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            // Only what 100 clears the session. It nulls the nick name, sign-in id, token and
            // account in AccountManager, then has AccountUtil clear its account. All messages
            // still go on to the superclass.
            if (100 == msg.what) {
                Logger.i("AccountReceiver", "logout hwws ok, when has logouted hw os!");
                AccountManager accountManager = AccountManager.getInstance();
                accountManager.nickName = null;
                accountManager.signInId = null;
                accountManager.token = null;
                accountManager.account = null;
                AccountUtil.clearAccount();
            }
            super.handleMessage(msg);
        }
    };
    /**
     * True only when the broadcast's userId and the current signInId are both non-empty and equal.
     * The posted logout task reads it when that task runs, not when it is posted.
     */
    boolean accountMatched;

    @Override
    public final void onReceiveMsg(Context context, Intent intent) {
        // These stay null and empty if wrapping the intent or reading its action throws. The
        // userId check is then skipped and neither action branch below matches.
        Intent intentT = null;
        String action = "";
        try {
            intentT = new SafeIntent(intent);
            action = intentT.getAction();
        } catch (Exception e) {
            Logger.e("AccountReceiver", "AccountReceiver getAction Exception");
        }

        if (intentT!= null) {
            String userId = intentT.getStringExtra("userId");
            String account = AccountManager.getInstance().signInId;
            // For example, userId "42" with signInId "42" gives true. A missing extra or no
            // signed-in id gives false without comparing.
            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(account)) {
                accountMatched = userId.equals(account);
            } else {
                accountMatched = false;
            }
        }

        // Final copy of the context, captured by the anonymous runnables below.
        final Context contextf = context;
        if ("com.huawei.hwid.ACTION_REMOVE_ACCOUNT".equals(action)) {
            // A single-thread executor keeps the content provider query off the calling thread.
            final ExecutorService service = Executors.newSingleThreadExecutor();
            service.execute(new Runnable() {
                @Override
                public final void run() {
                    ContentResolver contentResolver = contextf.getContentResolver();
                    Uri loadUri = Uri.parse("content://com.huawei.hwid.api.provider/has_login");
                    Cursor cursor = null;
                    try {
                        cursor = contentResolver.query(loadUri, null, null, null, null);
                        // An empty or null cursor leads to no action at all.
                        if (cursor != null && cursor.moveToFirst()) {
                            // Any hasLogin value other than 1 counts as logged out on the account
                            // side, which starts the local logout.
                            if (1 != cursor.getInt(cursor.getColumnIndex("hasLogin"))) {
                                // 退出华为帐号-调用退出华为网站的服务
                                logoutHandler.post(new Runnable() {
                                    @Override
                                    public final void run() {
                                        // Without an id match the posted task does nothing, so
                                        // removing some other account leaves local data alone.
                                        if (accountMatched) {
                                            Context logoutContext = contextf;
                                            Handler handler = logoutHandler;
                                            if (logoutContext == null || handler == null) {
                                                Logger.e("UserCenterInterface", "logoutAccount input params exception!");
                                                return;
                                            }
                                            // User data and the push token state are cleared
                                            // whether or not the app still counts as logged in.
                                            // The server call below happens only if it does.
                                            AppUtils.clearUserData();
                                            HuaWeiPushManager.setPushTokenUploaded(false);
                                            HuaWeiPushManager.saveLocalPushToken("");
                                            if (logoutContext == null || handler == null) {
                                                Logger.e("UserCenterInterface", "loginOffMessage() input params is excepton!");
                                                return;
                                            }
                                            // The loginOff request is sent only while AccountUtil
                                            // still reports a login.
                                            if (AccountUtil.isLoggedIn()) {
                                                LoginOffCallback callback = new LoginOffCallback(handler);
                                                // 本地保存的帐号信息为密文，先解密
                                                String sessionKey = PreferenceStore.getString("IndividualCenter-SessionKey", "");
                                                // Stored values are ciphertext. An empty value is
                                                // left empty rather than decrypted, so the request
                                                // then carries an empty field.
                                                if (!TextUtils.isEmpty(sessionKey)) {
                                                    // getInstance() is called only for its effect. Its
                                                    // result is ignored, and the key comes from the
                                                    // static getKey().
                                                    CipherKeyProvider.getInstance();
                                                    sessionKey = CipherUtils.decrypt(sessionKey, CipherKeyProvider.getKey());
                                                }
                                                String account = PreferenceStore.getString("IndividualCenter-Account", "");
                                                if (!TextUtils.isEmpty(account)) {
                                                    CipherKeyProvider.getInstance();
                                                    account = CipherUtils.decrypt(account, CipherKeyProvider.getKey());
                                                }
                                                // The decrypted account and session key are put on
                                                // the shared request bean before send is called with
                                                // "loginOff" and a callback built on logoutHandler.
                                                UserCenterClient.getRequestBean().setAccount(account);
                                                UserCenterClient.getRequestBean().setSessionKey(sessionKey);
                                                UserCenterClient.getInstance().send(logoutContext, callback, "loginOff");
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    } finally {
                        // Closed in finally, so the cursor is released even if reading the row
                        // throws.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            });
            // No new tasks are accepted after this, but the already submitted query still runs to
            // completion.
            service.shutdown();
        } else if ("com.huawei.hwid.ACTION_HEAD_PIC_CHANGE".equals(action)) {
            AccountManager accountManager = AccountManager.getInstance();
            // Both a token and a sign-in id are required. With either one empty, the broadcast is
            // only logged.
            if (TextUtils.isEmpty(accountManager.token)
                    || TextUtils.isEmpty(accountManager.signInId)) {
                Logger.i("HwAccount", "can't request userinfo, because app hasn't login!");
                return;
            }
            accountManager.requestUserInfo(context);
        }
    }
}
