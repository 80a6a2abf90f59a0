/*
 * Singleton entry point that turns app requests for ability cards, ability lookups, favorites and
 * launches into work on the shared KitServerRemoteManager. Every request method except initSync
 * first passes a shared 500 ms throttle, and failures reported there use -5. Four of them then
 * check their arguments and whether the remote side allows the named API (-103 if not). They then
 * hand a task, with a listener wrapping the caller's callback, to PriorityThreadPoolUtil, so
 * results come back later through the callback and not as return values. initSync instead waits on
 * a latch for up to five seconds and returns the code left in the manager's initCode, or -102 when
 * no service is obtained.
 */
package com.huawei.hag.abilitykit.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hag.abilitykit.dispatch.callback.AbilityInfosCallBack;
import com.huawei.hag.abilitykit.dispatch.callback.AddToFavoriteCallBack;
import com.huawei.hag.abilitykit.dispatch.callback.DispatchCallBack;
import com.huawei.hag.abilitykit.dispatch.callback.QueryAbilityInfosCallBack;
import com.huawei.hag.abilitykit.dispatch.callback.StartAbilityCallBack;
import com.huawei.hag.abilitykit.proguard.AbilityFormPresenter;
import com.huawei.hag.abilitykit.proguard.AbilityInfosResultListener;
import com.huawei.hag.abilitykit.proguard.AbilityKitLog;
import com.huawei.hag.abilitykit.proguard.AddToFavoriteListener;
import com.huawei.hag.abilitykit.proguard.AddToFavoriteTask;
import com.huawei.hag.abilitykit.proguard.AppContextProvider;
import com.huawei.hag.abilitykit.proguard.DispatchResultListener;
import com.huawei.hag.abilitykit.proguard.FilterAbilityByCapabilityTask;
import com.huawei.hag.abilitykit.proguard.GetAbilitiesByIntentsTask;
import com.huawei.hag.abilitykit.proguard.GetCardViewByIntentsTask;
import com.huawei.hag.abilitykit.proguard.KitServerRemoteManager;
import com.huawei.hag.abilitykit.proguard.KitVersionCheckListener;
import com.huawei.hag.abilitykit.proguard.QueryAbilityInfosListener;
import com.huawei.hag.abilitykit.rpc.IJsDataService;
import com.huawei.hag.abilitykit.ui.view.AbilityKitCardView;
import com.huawei.hag.abilitykit.utils.PriorityThreadPoolUtil;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class KitSdkManager {
    private static final String TAG = "KitSdkManager";
    /**
     * Minimum gap in milliseconds between two accepted requests; isFastRequest rejects any call
     * that comes less than this after the last accepted one.
     */
    private static final int MIN_REQUEST_DELAY_TIME = 500;
    /**
     * Static, so one window is shared by every throttled method: a request of one kind blocks a
     * different kind for 500 ms. The starting 0 makes the first call's delta huge, so the first
     * call is accepted.
     */
    private static long sLastRequestTime = 0;

    private static KitSdkManager sInstance;

    private KitSdkManager() {
    }

    /**
     * Lazily creates the single instance; the second null check inside the class lock stops two
     * threads that both saw null from each creating one.
     */
    public static KitSdkManager getInstance() {
        if (sInstance == null) {
            synchronized (KitSdkManager.class) {
                if (sInstance == null) {
                    sInstance = new KitSdkManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 同步查询服务端，最多等待5秒，返回查询结果码。
     *
     * @param context 上下文。
     * @return 结果码，服务不可用时为-102。
     */
    public int initSync(Context context) {
        AppContextProvider.appContext = context;
        KitServerRemoteManager remoteManager = KitServerRemoteManager.getInstance();
        // Reset to -100 so a code from an earlier call is not returned; if nothing changes it
        // before the wait below ends, -100 is what this method returns.
        remoteManager.initCode = -100;
        AbilityKitLog.logDebug("KitServerRemoteManager", "queryAbilityByKitinfo");
        // A count of one, and the latch is passed only to the listener, so the wait ends when that
        // listener counts it down or when the timeout expires.
        CountDownLatch latch = new CountDownLatch(1);
        KitVersionCheckListener listener = new KitVersionCheckListener(remoteManager, latch);
        IJsDataService service = remoteManager.getOrBindService();
        // -102 survives only on the branch where no service was obtained, and that branch also
        // writes -102 into initCode so the two agree.
        int result = -102;
        if (service != null) {
            // Request code 1004 with an empty payload; the answer is not taken from this call but
            // read from initCode after the latch wait.
            service.dealJsData(1004, "", listener);
            try {
                // The boolean from await is ignored, so a timeout is not told apart from a reply;
                // the result is simply whatever initCode holds afterwards.
                latch.await(5000L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                AbilityKitLog.logError("KitServerRemoteManager", "getBinder InterruptedException");
            }
            result = remoteManager.initCode;
        } else {
            AbilityKitLog.logError("KitServerRemoteManager", "Binder is null");
            remoteManager.initCode = -102;
        }
        // Runs on both the service and no-service paths, after the result has been read.
        remoteManager.rescheduleUnbind();
        return result;
    }

    /**
     * Returns true when the previous accepted request was under 500 ms ago. Only accepted calls
     * move sLastRequestTime, so rejections do not extend the window: calls at T, T+400 and T+800
     * are accepted, rejected, then accepted (800 > 500). A delta of exactly 500 is accepted, and a
     * zero or negative delta, as when the clock moves back, is also accepted and resets the time.
     */
    private static boolean isFastRequest() {
        long curTime = System.currentTimeMillis();
        long deltaTime = curTime - sLastRequestTime;
        if (deltaTime > 0 && deltaTime < MIN_REQUEST_DELAY_TIME) {
            return true;
        } else {
            sLastRequestTime = curTime;
            return false;
        }
    }

    /**
     * 检查是否能使用指定的api能力,如果可以使用相关api,返回true。
     *
     * @param apiName 调用方传入的所使用的api。
     * @return 返回是否能调用相关函数, 如果可以调用相关函数, 返回true.
     */
    public boolean canIUseApi(String apiName) {
        // The same availability check the request methods run under their own API names; it does
        // not go through the throttle, so calling it does not use up a request slot.
        KitServerRemoteManager kitServerRemoteManager = KitServerRemoteManager.getInstance();
        return kitServerRemoteManager.isApiAvailable(apiName);
    }

    /**
     * 获取FA卡片。
     *
     * @param context          上下文.
     * @param requestMsg       传入的FA卡片信息。
     * @param dispatchCallBack 回调接口类对象。
     */
    public void getCardViewByIntent(Context context, String requestMsg, DispatchCallBack dispatchCallBack) {
        // The throttle runs before the argument checks, so an accepted call with bad arguments
        // still records its time; a rejected call gets -5 through onLoadFailed.
        if (isFastRequest()) {
            AbilityKitLog.logDebug(TAG, "getCardViewByIntent system is busy");
            dispatchCallBack.onLoadFailed(-5, "system is busy");
            return;
        }
        KitServerRemoteManager kitServerRemoteManager = KitServerRemoteManager.getInstance();
        // With a null context, a null or empty message or a null callback the call is only logged
        // and no callback fires, so the caller gets no reply at all.
        if (context != null && !TextUtils.isEmpty(requestMsg) && dispatchCallBack != null) {
            if (!kitServerRemoteManager.isApiAvailable("getCardViewByIntent")) {
                AbilityKitLog.logError("KitServerRemoteManager", "getCardViewByIntent api do not use");
                dispatchCallBack.onLoadFailed(-103, "api do not use");
            } else {
                // The listener wraps the caller's callback, so results arrive through it after the
                // task runs on the pool; this method returns before that happens.
                DispatchResultListener listener =
                    new DispatchResultListener(kitServerRemoteManager, context, dispatchCallBack);
                PriorityThreadPoolUtil.executor(
                    new GetCardViewByIntentsTask(kitServerRemoteManager, 2, requestMsg, listener));
            }
        } else {
            AbilityKitLog.logError("KitServerRemoteManager", "context requestMsg dispatchCallBack one is null");
        }
    }

    /**
     * 根据公开返回信息获取卡片的具体页面。
     *
     * @param context          启动卡片具体页面的activity上下文。
     * @param keyAbilityInfos  能力基本信息。
     * @param dispatchCallBack 回调接口类对象。
     */
    public void getCardViewByAbilityInfo(Context context, String keyAbilityInfos, DispatchCallBack dispatchCallBack) {
        // Only the throttle is checked at this level; the context, message and callback go to the
        // remote manager unchecked.
        if (isFastRequest()) {
            AbilityKitLog.logDebug(TAG, "getCardViewByAbilityInfo system is busy");
            dispatchCallBack.onLoadFailed(-5, "system is busy");
            return;
        }
        KitServerRemoteManager kitServerRemoteManager = KitServerRemoteManager.getInstance();
        kitServerRemoteManager.getCardViewByAbilityInfo(context, keyAbilityInfos, dispatchCallBack);
    }

    /**
     * 销毁指定的卡片。
     *
     * @param cardView 卡片。
     * @return 返回释放卡片是否成功。
     */
    public boolean releaseCardView(AbilityKitCardView cardView) {
        // Nothing to release counts as success: a null view, or a view whose form id is zero or
        // negative, returns true without contacting the presenter.
        if (cardView == null) {
            AbilityKitLog.logError(TAG, "releaseCardView: abilityKitCardView is null");
            return true;
        }
        long formId = cardView.getFormId();
        if (formId <= 0L) {
            AbilityKitLog.logDebug(TAG, "releaseCardView: abilityKitCardView doesn't have form view.");
            return true;
        }
        // Only a positive form id reaches deleteForm, and its result is returned as is.
        return AbilityFormPresenter.getInstance().deleteForm(formId);
    }

    /**
     * 启动指定卡片的能力。
     *
     * @param context         上下文。
     * @param keyAbilityInfos 能力基本信息。
     * @param dispatchCallBack 回调接口类对象。
     */
    public void startAbilityByAbilityInfo(Context context, String keyAbilityInfos,
                                          StartAbilityCallBack dispatchCallBack) {
        // As in getCardViewByAbilityInfo, only the throttle is checked before delegating; a
        // throttled call reports -5 through onFailed.
        if (isFastRequest()) {
            AbilityKitLog.logDebug(TAG, "startAbilityByAbilityInfo system is busy");
            dispatchCallBack.onFailed(-5, "system is busy");
            return;
        }
        KitServerRemoteManager kitServerRemoteManager = KitServerRemoteManager.getInstance();
        kitServerRemoteManager.startAbilityByAbilityInfo(context, keyAbilityInfos, dispatchCallBack);
    }

    /**
     * 添加FA卡到卡片管理器。
     *
     * @param context    上下文。
     * @param requestMsg 添加FA卡需要的信息。
     * @param callback   请求结果回调。
     */
    public void addToFavorite(Context context, String requestMsg, AddToFavoriteCallBack callback) {
        if (isFastRequest()) {
            AbilityKitLog.logWarn(TAG, "addToFavorite system is busy");
            // Throttled calls report -5 with a null third argument, the same shape as the -103
            // failure below.
            callback.onFailed(-5, "system is busy", null);
            return;
        }
        KitServerRemoteManager kitServerRemoteManager = KitServerRemoteManager.getInstance();
        if (context != null && !TextUtils.isEmpty(requestMsg) && callback != null) {
            if (!kitServerRemoteManager.isApiAvailable("addToFavorite")) {
                AbilityKitLog.logError("KitServerRemoteManager", "addToFavorite api do not use");
                callback.onFailed(-103, "api do not use", null);
            } else {
                // 先打开卡片管理页面，失败只记录日志，之后仍发起添加请求
                String errorMsg = null;
                try {
                    Intent intent = new Intent();
                    // On Android, starting an activity from a context that is not an Activity
                    // requires FLAG_ACTIVITY_NEW_TASK; otherwise startActivity throws.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    // Explicit component of the card management screen; the four caught exceptions
                    // cover a missing activity, a missing permission, and bad state or arguments.
                    intent.setComponent(new ComponentName("com.huawei.ohos.famanager",
                        "com.huawei.abilitygallery.ui.AbilityKitFormManagerActivity"));
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    errorMsg = "addToFavorite occur ActivityNotFoundException";
                } catch (SecurityException e) {
                    errorMsg = "addToFavorite occur SecurityException";
                } catch (IllegalStateException e) {
                    errorMsg = "addToFavorite occur IllegalStateException";
                } catch (IllegalArgumentException e) {
                    errorMsg = "addToFavorite occur IllegalArgumentException";
                }
                if (errorMsg != null) {
                    AbilityKitLog.logError("KitServerRemoteManager", errorMsg);
                }
                // Queued only after the startActivity attempt has returned or failed, so the
                // screen is asked to open before the add request starts.
                AddToFavoriteListener listener = new AddToFavoriteListener(kitServerRemoteManager, callback);
                PriorityThreadPoolUtil.executor(
                    new AddToFavoriteTask(kitServerRemoteManager, 2, requestMsg, listener));
            }
        } else {
            AbilityKitLog.logError("KitServerRemoteManager", "context requestMsg dispatchCallBack one is null");
        }
    }

    /**
     * 根据requestMsg获取能用的元服务ability
     *
     * @param context       上下文
     * @param requestMsg    入参，包含启动元服务的能力
     * @param callBack      回调接口类对象。
     */
    public void getAbilitiesByIntents(Context context, String requestMsg, QueryAbilityInfosCallBack callBack) {
        if (isFastRequest()) {
            AbilityKitLog.logWarn(TAG, "getAbilitiesByIntents system is busy");
            callBack.onFailed(-5, "system is busy");
            return;
        }
        KitServerRemoteManager kitServerRemoteManager = KitServerRemoteManager.getInstance();
        // Unlike the other methods, this one checks requestMsg only for null, so an empty message
        // is accepted and sent on.
        if (context != null && requestMsg != null && callBack != null) {
            if (!kitServerRemoteManager.isApiAvailable("getAbilitiesByIntents")) {
                AbilityKitLog.logError("KitServerRemoteManager", "getCardViewByIntent api do not use");
                callBack.onFailed(-103, "api do not use");
            } else {
                QueryAbilityInfosListener listener = new QueryAbilityInfosListener(kitServerRemoteManager, callBack);
                PriorityThreadPoolUtil.executor(
                    new GetAbilitiesByIntentsTask(kitServerRemoteManager, 2, requestMsg, listener));
            }
        } else {
            AbilityKitLog.logError("KitServerRemoteManager", "context requestMsg dispatchCallBack one is null");
        }
    }

    /**
     * 根据能力名称精确查找元服务ability
     *
     * @param context               上下文
     * @param requestMsg            入参，包含启动元服务的能力
     * @param abilityInfosCallBack  回调接口类对象
     */
    public void filterAndCheckAbilityByCapability(Context context, String requestMsg,
                                                  AbilityInfosCallBack abilityInfosCallBack) {
        if (isFastRequest()) {
            AbilityKitLog.logDebug(TAG, "filterAndCheckAbilityByCapability system is busy");
            abilityInfosCallBack.onFailed(-5, "system is busy");
            return;
        }
        KitServerRemoteManager kitServerRemoteManager = KitServerRemoteManager.getInstance();
        // Same validation as getCardViewByIntent: the message must be non-empty, and a missing
        // argument is only logged with no callback.
        if (context != null && !TextUtils.isEmpty(requestMsg) && abilityInfosCallBack != null) {
            if (!kitServerRemoteManager.isApiAvailable("filterAndCheckAbilityByCapability")) {
                AbilityKitLog.logError("KitServerRemoteManager", "filterAndCheckAbilityByCapability api do not use");
                abilityInfosCallBack.onFailed(-103, "api do not use");
            } else {
                AbilityInfosResultListener listener =
                    new AbilityInfosResultListener(kitServerRemoteManager, abilityInfosCallBack);
                PriorityThreadPoolUtil.executor(
                    new FilterAbilityByCapabilityTask(kitServerRemoteManager, 2, requestMsg, listener));
            }
        } else {
            AbilityKitLog.logError("KitServerRemoteManager",
                "context requestMsg abilityInfosCallBack one is null");
        }
    }
}
