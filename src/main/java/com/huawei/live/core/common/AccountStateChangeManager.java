/*
 * Listens for three account broadcasts (account removed, profile picture changed and login
 * success) and acts only after privacy consent, a visit state other than 1 and a valid provider
 * signature are confirmed. A picture change or a new login triggers a silent sign-in. A removal
 * runs removeAccount, which asks the account content provider whether a login still exists. Only
 * if none exists and the intent's user matches the current token does it clear cookies and log off
 * from the server. One lazily created instance holds the receiver, so register and unregister must
 * be paired.
 */
package com.huawei.live.core.common;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.annotation.NonNull;

import com.huawei.live.core.CoreProxy;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.ServerResponse;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.HmsSignInTask;
import com.huawei.live.core.utils.EncryptUtil;
import com.huawei.live.core.utils.HiLivesValidProviderUtil;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.secure.SafeBroadcastReceiverEx;
import com.huawei.skytone.framework.utils.CloseUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;

import java.util.concurrent.Callable;

/**
 * 帐号变化管理器
 */
public class AccountStateChangeManager {
    /**
     * Non-null exactly while registered; register refuses to build a second receiver, and
     * unregister clears this so register can run again.
     */
    public SafeBroadcastReceiverEx receiver;

    /**
     * 注册帐号变化监听
     *
     * @param context context
     */
    public void register(Context context) {
        if (context == null) {
            Logger.info(TAG, "register(), context is null.");
            return;
        }

        if (receiver != null) {
            Logger.info(TAG, "register(), has not unregister");
            return;
        }

        // Each broadcast is dropped early unless privacy was agreed, the visit state is not 1
        // (logged as basic model) and the signature check passes; only then is the action
        // dispatched.
        receiver = new SafeBroadcastReceiverEx() {
            @Override
            public void onReceive(Context ctx, String action, Intent intent) {
                //隐私协议标志位
                if (!LivesSpManager.getInstance().isAgreePrivacy()) {
                    Logger.info(TAG, "onReceive(), disagree privacy");
                    return;
                }
                if (LivesSpManager.getInstance().getVisitState() == 1) {
                    Logger.info(TAG, "onReceive(), basic model");
                    return;
                }

                if (!HiLivesValidProviderUtil.isSignatureValid()) {
                    Logger.error(TAG, "hms core sign fail");
                    return;
                }
                // 删除帐号
                if ("com.huawei.hwid.ACTION_REMOVE_ACCOUNT".equals(action)) {
                    Logger.info(TAG, "onReceive(), account remove");
                    removeAccount(ctx, intent);
                } else if ("com.huawei.hwid.ACTION_HEAD_PIC_CHANGE".equals(action)) {
                    // 头像变化
                    Logger.info(TAG, "onReceive(), account picture change, now reSignIn");
                    HmsManager.getInstance().signInSilently(CoreProxy.getInstance().getActivity(), true, true, false);
                    Logger.debugObject(TAG, "sign come: ACTION_HEAD_PIC_CHANGE");
                } else if ("com.huawei.hwid.loginSuccess.anonymous".equals(action)) {
                    // 新帐号登陆
                    Logger.info(TAG, "onReceive(), account login");
                    // A login broadcast is ignored while a sign-in task is already running;
                    // otherwise the sign-in is quiet only when the app is not yet logged in.
                    boolean isSignRunning = HmsSignInTask.getInstance().isSignInRunning(null);
                    if (isSignRunning) {
                        // 有请求在执行签名
                        Logger.info(TAG, "onReceive(), sign task is running.");
                        return;
                    }
                    boolean quiet = !HmsManager.isAppLogin();
                    HmsManager.getInstance().signInSilently(CoreProxy.getInstance().getActivity(), true,
                            quiet, false);
                    Logger.debugObject(TAG, "sign come: ACTION_LOGIN_ACCOUNT");
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huawei.hwid.ACTION_REMOVE_ACCOUNT");
        filter.addAction("com.huawei.hwid.ACTION_HEAD_PIC_CHANGE");
        filter.addAction("com.huawei.hwid.loginSuccess.anonymous");
        // The permission argument means only senders holding that permission can deliver these
        // broadcasts; with a null handler, onReceive runs on the main thread.
        context.registerReceiver(receiver, filter, "huawei.android.permission.HW_SIGNATURE_OR_SYSTEM", null);
    }

    /**
     * 取消注册
     *
     * @param context context
     */
    public void unregister(Context context) {
        if (context == null) {
            Logger.info(TAG, "unregister(), context is null.");
            return;
        }

        if (receiver == null) {
            Logger.info(TAG, "unregister(), has not registered");
            return;
        }

        context.unregisterReceiver(receiver);
        receiver = null;
    }

    /**
     * 移除帐号
     *
     * @param context context
     * @param intent  intent
     */
    public final void removeAccount(final Context context, final Intent intent) {
        // The login check runs on GlobalExecutor, and the rest of the removal runs in its
        // completion callback, with false passed as the fallback value when reading the result.
        queryHasLogin(context)
                .whenComplete(new Consumer<Promise.Result<Boolean>>() {
                    @Override
                    public void accept(Promise.Result<Boolean> result) {
                        boolean hasLogin = PromiseUtils.getBooleanResult(result, false);
                        // Removal goes ahead only when the provider reports no login and the
                        // broadcast's user is the current one. Cookies and the stored push login
                        // id are reset before the app-login check, so they are cleared even when
                        // no server logoff follows.
                        if (hasLogin) {
                            Logger.info(TAG, "Remove account failed, Account hasLogin");
                            return;
                        }
                        if (!isCurrentUser(intent)) {
                            Logger.info(TAG, "Remove account failed, use id not equals");
                            return;
                        }
                        // 本地清除Cookies
                        CookieSyncManager.createInstance(ContextUtils.getAppContext());
                        CookieManager.getInstance().removeAllCookie();
                        LivesSpManager.getInstance().setKeyPushLoginId(EncryptUtil.decrypt(""));
                        if (!HmsManager.isAppLogin()) {
                            Logger.info(TAG, "Remove account failed," + "token & Account & sessionKey cache is empty.");
                            return;
                        }
                        Logger.info(TAG, "Remove account , start loginOff");
                        // The logoff request is made synchronously inside the callback. Only code
                        // "200" leads to local logout and dispatching event 16, with a flag that
                        // is true for overseas or child accounts; a null response or any other
                        // code is only logged.
                        ServerResponse response = ServiceInterface.getInstance().logOff();
                        if (response == null) {
                            Logger.warn(TAG, "Remove account failed, the loginOff response is null.");
                            return;
                        }

                        String code = response.getCode();
                        if ("200".equals(code)) {
                            Logger.info(TAG, "Remove account success, clear account resource");
                            boolean isNemoOpen = UserInfoManager.isOverseaAccount() || UserInfoManager.isChildAccount();
                            HmsManager.getInstance().logout();
                            Dispatcher.getInstance().dispatchEvent(16, isNemoOpen);
                            return;
                        }
                        Logger.warn(TAG, "Remove account failed, the loginOff response code: " + code);
                    }
                });
    }

    /**
     * 是否当前用户
     *
     * @param intent intent
     * @return 是否当前用户
     */
    public final boolean isCurrentUser(Intent intent) {
        // Returns true only when the intent's "userId" extra and HmsManager.getUserToken() are
        // both non-empty and equal. A null intent or either value missing gives false, which stops
        // removeAccount.
        if (intent == null) {
            Logger.info(TAG, "intent is null");
            return false;
        }

        String userId = IntentUtils.safeGetStringExtra(intent, "userId");
        String currentUserId = HmsManager.getUserToken();
        boolean canCompare = !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(currentUserId);
        return canCompare && userId.equals(currentUserId);
    }

    /**
     * Java 基于JVM加载机制的"假设单例模式"，使用内部类实现
     *
     * <p>
     * 1、保证了线程安全性
     * 2、保证了延迟加载
     * </p>
     *
     */
    public static final class InstanceHolder {
        public static final AccountStateChangeManager INSTANCE = new AccountStateChangeManager();

        public static AccountStateChangeManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Delegates to the holder class, so the instance is created on first call.
     */
    public static AccountStateChangeManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private static final String TAG = "AccountStateChangeManager";

    private AccountStateChangeManager() {
    }

    /**
     * Returns at once with a Promise; the provider query runs on GlobalExecutor.
     */
    public Promise<Boolean> queryHasLogin(Context context) {
        return Promise.submit(createHasLoginTask(context), GlobalExecutor.getInstance());
    }

    @NonNull
    public static Callable<Boolean> createHasLoginTask(final Context context) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                ContentResolver cr = context.getContentResolver();
                Uri uri = Uri.parse("content://com.huawei.hwid.api.provider/has_login");
                Cursor cursor = null;
                try {
                    cursor = cr.query(uri, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex("hasLogin");
                        if (index >= 0) {
                            int result = cursor.getInt(index);
                            Logger.info(TAG, "getHwIdStatus(), hasLogin: " + result);
                            return result == 1;
                        }
                    }
                } finally {
                    CloseUtils.close(cursor);
                }
                return Boolean.TRUE;
            }
        };
    }
}
