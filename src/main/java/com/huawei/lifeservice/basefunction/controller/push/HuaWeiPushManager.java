/*
 * Handles the app's side of HMS push: fetching and reporting the push token, switching push on or
 * off, and Handler-based calls used by older pages. getPushToken checks network, login and account
 * state. It then runs fetchPushToken on GlobalExecutor, which asks HmsInstanceId for the token,
 * reports it if it changed and, when the user is logged in, hands it to PushTokenService. An
 * upload answered with code 200 clears the token-change flag. Switch requests run one at a time on
 * SerialExecutor; each blocks on switchPush for up to five seconds and records its progress
 * through LivesSpManager.
 */
package com.huawei.lifeservice.basefunction.controller.push;

import androidx.annotation.NonNull;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;
import com.huawei.hms.utils.Util;
import com.huawei.lifeservice.basefunction.controller.report.utils.HiAnalyticsReport;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.BiCore;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.ServerResponse;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.utils.EncryptUtil;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PromiseUtils;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.concurrent.Executor;

/**
 * 华为推送管理类
 */
public class HuaWeiPushManager {
    /**
     * The scope passed to HmsInstanceId.getToken together with the app id.
     */
    private static final String HMS_SCOPE = "HCM";

    /**
     * The timeout in milliseconds for which isPushSwitchSuccessful waits on the HMS switch result.
     */
    private static final long QUERY_USER_INFO_TIME_OUT = 5000;

    /**
     * Compared as text against the server's response code, so only the string "200" counts as
     * success.
     */
    private static final int SUCCESS_CODE = 200;

    /**
     * 日志标签
     */
    private static final String TAG = "HuaWeiPushManager";

    /**
     * One shared instance. Every switch task and the isIdle check in applyPushSwitch use this same
     * queue.
     */
    public static final SerialExecutor serialExecutor = new SerialExecutor(GlobalExecutor.getInstance());

    /**
     * Queues the switch instead of running it directly. Quick toggles therefore apply one after
     * another in call order, and each waits for the previous HMS call to finish or time out.
     */
    public static void calibratePushAgentState(boolean isSwitchOn) {
        Logger.debugObject(TAG, "calibrationPushAgentState: isSwitchOn - " + isSwitchOn);
        serialExecutor.execute(() -> applyPushSwitch(isSwitchOn));
    }

    public static void reportPushNotifyStatus(boolean isOn) {
        LinkedHashMap<String, String> eventMap = new LinkedHashMap<>();
        // The status is "1" when push is on and "0" when it is off.
        eventMap.put("mktMsgStatus", isOn ? "1" : "0");
        ReportEventUtil.reportEventData("evtSetPushAgentNotify", null, null, eventMap);
    }

    public static String getLoginUid() {
        // saveLocalPushToken stores the decrypted form, so the value is passed through
        // encryptIfNeeded before it is returned.
        String uid = EncryptUtil.encryptIfNeeded(LivesSpManager.getInstance().getKeyPushLoginId());
        Logger.debugObject(TAG, "get login uid : " + uid);
        return uid;
    }

    public static void getPushToken() {
        // Check whether the network is connected
        if (!NetworkUtils.isConnectedToNetwork()) {
            Logger.warn(TAG, "getPushToken(), can not access network");
            return;
        }

        // If you are not logged in, do not get token
        if (!ActiveConfigCache.getInstance().isPopupEnabled() && PushTokenService.getInstance().isNotLogin()) {
            Logger.info(TAG, "is not login, not get push token");
            return;
        }

        if (PushTokenService.getInstance().isChildOrOversea()) {
            Logger.info(TAG, "isChildOrOversea is true");
            return;
        }

        Logger.info(TAG, "get push Token");

        // Fetch the token in the background
        GlobalExecutor.getInstance().submit(() -> {
            fetchPushToken();
        });
    }

    /**
     * 保存上报数据
     *
     * @param token token信息
     */
    public static void reportPushToken(String token) {
        // Returns early when PushTokenService reports the token as unchanged, so the analytics
        // event fires only for a token that PushTokenService reports as changed.
        if (!PushTokenService.getInstance().isPushTokenChanged(token)) {
            return;
        }

        Logger.info(TAG, "get PushToken Report");

        LinkedHashMap<String, String> reportData = new LinkedHashMap<>();
        // "0" means not logged in and "1" means logged in, read at the moment of reporting.
        reportData.put("isLogin", PushTokenService.getInstance().isNotLogin() ? "0" : "1");

        HiAnalyticsReport.getInstance().reportEventWithCode("evtGetPushTokenMsg", reportData);

        // BiCore.onReport is called right after the event has been handed to HiAnalyticsReport.
        BiCore.getInstance().onReport();

    }

    public static void onTurnPushComplete(@NonNull Promise<Boolean> promise, boolean isSwitchOn,
                                          Task<Void> task) {
        // A null task counts as a failure. The promise is completed in both branches, so
        // isPushSwitchSuccessful gets an answer without waiting for the full timeout.
        if (task == null || !task.isSuccessful()) {
            promise.complete(0, false);
            if (Logger.isDebugSupported()) {
                // Gives an empty message when the task, its exception or that exception's message
                // is null. For example, a null task logs "turnOnPush failed: ".
                String exceptionMsg = Optional.of(task)
                    .map(Task::getException)
                    .map(Throwable::getMessage)
                    .orElse("");
                Logger.debugObject(TAG, "turnOnPush failed: " + exceptionMsg);
            } else {
                Logger.error(TAG, "turnOnPush failed: ");
            }
            return;
        }
        // The on/off status is reported only after HMS confirms the switch.
        promise.complete(0, true);
        reportPushNotifyStatus(isSwitchOn);
    }

    public static void applyPushSwitch(boolean isSwitchOn) {
        // 1: switching in progress
        LivesSpManager.getInstance().setPushNotifyConfig(1);
        boolean isSuccessful = isPushSwitchSuccessful(isSwitchOn);
        Logger.debugObject(TAG, "execute: isSwitchOn - " + isSwitchOn + " isSuccessful - " + isSuccessful);
        // isIdle counts only tasks still waiting, not the one running now. Example: if an off task
        // and then an on task are queued, the off task sees the on task waiting and leaves state
        // 1. The on task then finds the queue empty and writes 2.
        if (!isSuccessful || !serialExecutor.isIdle()) {
            return;
        }
        Logger.debugObject(TAG, "execute success: update push notify config to finished");
        // 2: finished
        LivesSpManager.getInstance().setPushNotifyConfig(2);
    }

    public static void fetchPushToken() {
        try {
            String pushToken;
            String appId = Util.getAppId(ContextUtils.getAppContext());
            // The top activity is used only when it is a BaseActivity. Otherwise the app context
            // is used for the HMS instance.
            BaseActivity baseActivity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
            if (Optional.of(baseActivity).isPresent()) {
                pushToken = HmsInstanceId.getInstance(baseActivity).getToken(appId, HMS_SCOPE);
            } else {
                pushToken = HmsInstanceId.getInstance(ContextUtils.getAppContext()).getToken(appId, HMS_SCOPE);
            }

            // 保存push token相关配置
            reportPushToken(pushToken);

            // 上报push token
            if (PushTokenService.getInstance().isNotLogin()) {
                Logger.info(TAG, "isNotLogin, not upload push token");
                return;
            }

            // Only a logged-in user's token goes on to PushTokenService. The analytics report
            // above runs whether or not the user is logged in.
            PushTokenService.getInstance().reportPushToken(pushToken);
        } catch (ApiException e) {
            // A failed token request is only logged. Nothing here retries; a later getPushToken or
            // refreshPushToken call fetches again.
            Logger.debugObject(TAG, "get pushToken failed " + e.getMessage());
        }
    }

    public static void onUploadTokenResult(String token, Promise.Result result) {
        Logger.info(TAG, "uploadToken");
        // A null result is ignored. Otherwise the result's payload is treated as a ServerResponse.
        if (Optional.of(result).isPresent()) {
            handleUploadResponse((ServerResponse) result.getResult(), token);
        }
    }

    public static void handleUploadResponse(ServerResponse response, String token) {
        String returnCode = "";
        // A null response leaves the code as "", which never matches "200", so nothing is cleared
        // or saved.
        if (Optional.of(response).isPresent()) {
            returnCode = response.getCode();
        }
        Logger.debugObject(TAG, "The return Code is : " + returnCode);

        if (String.valueOf(SUCCESS_CODE).equals(returnCode)) {
            Logger.info(TAG, "pushTokenUploadFinished success");
            // Clears the token-change flag that HuaWeiPushReceiver.onNewToken sets to true.
            setPushTokenUploaded(false);

            // save push token
            PushTokenService.getInstance().resetPushToken(token);
        }
    }

    public static void saveLocalPushToken(String token) {
        // Stores the decrypted token as the push login id; getLoginUid encrypts it again when it
        // is read.
        LivesSpManager.getInstance()
            .setKeyPushLoginId(EncryptUtil.decrypt(token));
    }

    /**
     * Goes through the same network, login and account checks as getPushToken.
     */
    public static void refreshPushToken() {
        getPushToken();
    }

    public static Promise<Boolean> switchPush(boolean isOn) {
        // The promise is returned at once, unfinished. The listener from
        // createPushCompleteListener completes it when the HMS task finishes.
        Promise<Boolean> promise = new Promise<>();
        if (isOn) {
            HmsMessaging.getInstance(ContextUtils.getAppContext())
                .turnOnPush()
                .addOnCompleteListener(createPushCompleteListener(promise, true));
        } else {
            HmsMessaging.getInstance(ContextUtils.getAppContext())
                .turnOffPush()
                .addOnCompleteListener(createPushCompleteListener(promise, false));
        }
        return promise;
    }

    /**
     * Without a network the method only logs, and nothing is scheduled for later. With a network,
     * the server's answer goes to onUploadTokenResult together with the token.
     */
    public static void uploadToken(String token) {
        // There is no network connection and token upload is not performed
        if (!NetworkUtils.isConnectedToNetwork()) {
            Logger.info(TAG, "upload Token not NetWorkConnected");
        } else {
            // Upload token
            ServiceInterface.getInstance()
                .queryServerResponse(token, LivesSpManager.getInstance().isBindFlag())
                .thenAccept(response -> onUploadTokenResult(token, response));
        }
    }

    public static OnCompleteListener<Void> createPushCompleteListener(@NonNull Promise<Boolean> promise,
                                                                      boolean isSwitchOn) {
        // The listener captures the promise and the requested state, so onTurnPushComplete knows
        // which status to report.
        return task -> onTurnPushComplete(promise, isSwitchOn, task);
    }

    /**
     * Writes the token-change flag through setKeyPushTokenChange: true after a new token arrives,
     * false after a successful upload.
     */
    public static void setPushTokenUploaded(boolean change) {
        LivesSpManager.getInstance().setKeyPushTokenChange(change);
    }

    public static boolean isPushSwitchSuccessful(boolean isSwitchOn) {
        // Blocks the calling thread for up to QUERY_USER_INFO_TIME_OUT milliseconds. false is
        // passed as the fallback, used when no result arrives in time.
        return PromiseUtils.getBooleanResult(switchPush(isSwitchOn).await(QUERY_USER_INFO_TIME_OUT), false);
    }

    /**
     * Push notify config
     */
    public interface PushNotifyConfig {
    }

    /**
     * Runs submitted tasks one at a time, in submission order, on the delegate executor. Each
     * task, when it finishes, starts the next waiting task.
     */
    public static class SerialExecutor implements Executor {
        public final ArrayDeque<Runnable> taskQueue = new ArrayDeque<>();

        public final Executor delegateExecutor;

        public Runnable activeRunnable;

        @Override
        public synchronized void execute(Runnable runnable) {
            // The task is wrapped in runTask so that its completion starts the next queued task.
            taskQueue.offer(() -> runTask(runnable));
            // The chain is started only when nothing is running. Otherwise the running task's
            // finally block will pick this task up.
            if (activeRunnable == null) {
                scheduleNext();
            }
        }

        private SerialExecutor(@NonNull Executor executor) {
            this.delegateExecutor = executor;
        }

        /**
         * queue executor
         *
         * @param runnable runnable
         */
        private void runTask(Runnable runnable) {
            try {
                // The finally block makes sure the next task is scheduled even if this one throws,
                // so an exception does not stall the queue.
                runnable.run();
            } finally {
                scheduleNext();
            }
        }

        public synchronized void scheduleNext() {
            // poll returns null on an empty queue, which sets activeRunnable to null. The next
            // call to execute then restarts the chain.
            if ((activeRunnable = taskQueue.poll()) != null) {
                delegateExecutor.execute(activeRunnable);
            }
        }

        public synchronized boolean isIdle() {
            // The task currently running has already been polled, so it is not counted here.
            return taskQueue.isEmpty();
        }
    }

    /** What of the message that tells the legacy home page to refresh its unread-message dot. */
    public static final int MSG_REFRESH_MESSAGE_STATE = 1003;

    /** Action of a local broadcast for a newly arrived push message; no code of the app sends it yet. */
    public static final String ACTION_NEW_MESSAGE = "com.huawei.lives.action.NEW_PUSH_MESSAGE";

    /** Next notification id, so notifications of later calls do not replace earlier ones. */
    private static final java.util.concurrent.atomic.AtomicInteger NEXT_NOTIFICATION_ID =
            new java.util.concurrent.atomic.AtomicInteger();

    /**
     * Starts push for the legacy home page: fetches the push token off the main thread.
     */
    public static void init(android.app.Application application) {
        GlobalExecutor.getInstance().submit(HuaWeiPushManager::fetchPushToken);
    }

    /**
     * The legacy home page asks for its messages: the unread state is kept as push messages
     * arrive, so the page is told to show it again.
     */
    public static void requestPushMessage(android.app.Activity activity, android.os.Handler handler) {
        handler.sendEmptyMessage(MSG_REFRESH_MESSAGE_STATE);
    }

    /**
     * Keeps a push token handed to the legacy home page and has it show the message state.
     */
    public static void callProvider(android.app.Activity activity, android.os.Handler handler, String shortToken) {
        // A null or empty token leaves the stored token as it is, but the handler is still told to
        // refresh.
        if (shortToken != null && !shortToken.isEmpty()) {
            saveLocalPushToken(shortToken);
        }
        handler.sendEmptyMessage(MSG_REFRESH_MESSAGE_STATE);
    }

    /**
     * The message center's session: the stored push token (102 with the token), or 1007 when
     * push has no token yet.
     */
    public static void requestSession(android.os.Handler handler) {
        // This is the value saveLocalPushToken stored, in its decrypted form.
        String token = LivesSpManager.getInstance().getKeyPushLoginId();
        if (token == null || token.isEmpty()) {
            handler.sendEmptyMessage(1007);
            return;
        }
        handler.obtainMessage(102, token).sendToTarget();
    }

    /**
     * The message center's history: the app keeps none (1001), its messages arrive as pushes.
     */
    public static void requestHistoryMessages(android.os.Handler handler, String sessionToken) {
        handler.sendEmptyMessage(1001);
    }

    /**
     * The message center's new messages: 1005 without a network; else 1000 with the messages
     * waiting, none, as each push is shown as a notification when it arrives.
     */
    public static void requestMessageUpdate(android.app.Activity activity, android.os.Handler handler) {
        if (!yedemo.AppUtils.isNetworkAvailable(activity)) {
            handler.sendEmptyMessage(1005);
            return;
        }
        // The list sent is always a new, empty one, so the handler never receives null here.
        handler.obtainMessage(1000, new java.util.ArrayList<com.huawei.lifeservice.basefunction.controller.push.bean.MessageBean>())
                .sendToTarget();
    }

    /**
     * Shows each message of the list as a notification (its text).
     */
    public static void showPushNotification(android.app.Application application, java.util.List<?> messages) {
        // A null or empty list returns before any channel is created or any id is reserved.
        if (messages == null || messages.isEmpty()) {
            return;
        }
        android.app.NotificationManager manager = (android.app.NotificationManager) application
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        String channelId = "lifeservice_push";
        // The channel is created on every call. Creating it again with the same id does not reset
        // changes the user has made to it.
        manager.createNotificationChannel(new android.app.NotificationChannel(channelId, "push",
                android.app.NotificationManager.IMPORTANCE_DEFAULT));
        // Reserves a block of ids in one atomic step, so calls running at the same time never
        // share an id. For example, with the counter at 0, a call with 3 messages uses ids 0, 1
        // and 2, and the next call starts at 3.
        int id = NEXT_NOTIFICATION_ID.getAndAdd(messages.size());
        for (Object message : messages) {
            android.app.Notification notification = new android.app.Notification.Builder(application, channelId)
                    .setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentText(String.valueOf(message))
                    .setAutoCancel(true)
                    .build();
            // Each notification is keyed by the pair of TAG and id, so a different id never
            // replaces an earlier notification.
            manager.notify(TAG, id++, notification);
        }
    }

    /**
     * Tells a legacy page's handler when a push message arrived (the local broadcast
     * {@link #ACTION_NEW_MESSAGE}): the message state is refreshed.
     */
    public static class NewMessageReceiver extends DynamicLocalReceiver {
        /**
         * The handler that receives MSG_REFRESH_MESSAGE_STATE for each matching broadcast.
         */
        private final android.os.Handler handler;

        public NewMessageReceiver(android.os.Handler handler) {
            this.handler = handler;
        }

        @Override
        protected android.content.IntentFilter getIntentFilter() {
            // Matches only ACTION_NEW_MESSAGE; any other action never reaches onReceiveMsg.
            return new android.content.IntentFilter(ACTION_NEW_MESSAGE);
        }

        @Override
        public void onReceiveMsg(android.content.Context context, android.content.Intent intent) {
            handler.sendEmptyMessage(MSG_REFRESH_MESSAGE_STATE);
        }
    }
}
