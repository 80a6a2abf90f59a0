/*
 * Base class for the bound service that HiCar calls into. Each binder call first checks that the
 * caller's uid maps to the package "com.huawei.hicar". A uid seen for the first time must also
 * pass the AuthSignUtil check, and a uid that passes is cached in a static set. callBack routes
 * each action through dispatchAction to subclass hooks, ListenCentre, ResultStore or media
 * handling. Media results go back to HiCar through EventMgr with command 300000.
 */
package com.huawei.hicarsdk.controller;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.huawei.hicarsdk.callback.CarOperateMgr;
import com.huawei.hicarsdk.callback.ThirdPartyDataChannel;
import com.huawei.hicarsdk.builder.CardMgr;
import com.huawei.hicarsdk.event.EventMgr;
import com.huawei.hicarsdk.event.callback.MediaCallBack;
import com.huawei.hicarsdk.event.callback.ResultStore;
import com.huawei.hicarsdk.exception.RemoteServiceNotRunning;
import com.huawei.hicarsdk.listen.ListenCentre;
import com.huawei.hicarsdk.operater.appdata.ThirdAppDataCallback;
import com.huawei.hicarsdk.operater.appdata.ThirdDataCallback;
import com.huawei.hicarsdk.operater.event.CommonCallBack;
import com.huawei.hicarsdk.operater.onclick.EventCallBack;
import com.huawei.hicarsdk.sign.AuthSignUtil;
import com.huawei.hicarsdk.util.BundleUtils;
import com.huawei.hicarsdk.util.LogUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * HiCarOperationService
 * <p>
 * 该类用于SDK使用
 * HiCarSdk由该类进行扩展
 *
 */
public abstract class AbstractCarOperationService extends Service implements CommonCallBack, EventCallBack,
    MediaCallBack, ThirdAppDataCallback {
    private static final String TAG = "AbstractCarOperationService ";
    /**
     * Static and synchronized, so it is shared by every instance and every binder thread. A uid in
     * this set skips the signature check, but its package name is still checked on every call.
     */
    public static final Set<Integer> allowedUids = Collections.synchronizedSet(new HashSet<>(1));
    public CarOperateMgr.Stub serviceBinder = new CarOperateMgr.Stub() {

        /**
         * 与hicar进行通信的实现类
         *
         * @param action Hicar send action
         *               HiCar发起的事件
         *               "HiCarStarted"         -- 代表HiCar开启
         *               "HiCarStopped"         -- 代表HiCar关闭
         *               "HiCarCallBack"        -- 代表有对HiCar发起操作后，HiCar给予的回调
         *               "HiCarEventChange"     -- 代表有新的操作事件发生
         *               "HiCarRemoveCard"      -- 代表有卡片被关闭。
         *               "HiCarEventResult"     -- 事件操作结果
         *               "HiCarMediaEvent"      -- 有媒体控制事件到达
         * @param bundle 回调参数
         */
        @Override
        public void callBack(String action, Bundle bundle) {
            // Binder.getCallingUid gives the uid of the process whose transaction is being
            // handled; it is read before any other work.
            int callerUid = Binder.getCallingUid();
            if (TextUtils.isEmpty(action)) {
                LogUtils.logWarn(TAG, "action is empty!");
                return;
            }
            if (!isCallerAllowed(callerUid)) {
                return;
            }
            // Adding to a set is idempotent, so this check only avoids a redundant add.
            if (!allowedUids.contains(callerUid)) {
                allowedUids.add(callerUid);
            }
            dispatchAction(action, bundle);
        }

        /**
         * keepConnect
         * <p>
         * 供app保活
         *
         * @return 返回值信息请见接口说明
         */
        @Override
        public boolean keepConnect() {
            int callerUid = Binder.getCallingUid();
            if (!isCallerAllowed(callerUid)) {
                return false;
            }
            if (!allowedUids.contains(callerUid)) {
                allowedUids.add(callerUid);
            }
            return keepAlive();
        }

        @Override
        public void getValue(String pkgName, ThirdPartyDataChannel dataChannel) {
            int callerUid = Binder.getCallingUid();
            // getValue checks the caller but, unlike the other two calls, never adds its uid to
            // allowedUids.
            if (dataChannel == null || !isCallerAllowed(callerUid)) {
                return;
            }
            AbstractCarOperationService.this.onAppData(pkgName, new ThirdDataCallback(dataChannel));
        }
    };

    /**
     * onBind
     * <p>
     * 服务绑定，供HiCar调用
     *
     * @param intent 不使用
     * @return 返回服务的Binder
     */
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.logInfo(TAG, "onBind.");
        // Every bind gets the same binder instance.
        return serviceBinder;
    }

    public final Bundle handleMediaAction(Bundle params) {
        // A missing MediaAction reads as "", which falls to default and yields an empty Bundle.
        String action = BundleUtils.getString(params, "MediaAction", "");
        switch (action) {
            case "CallMediaStart":
                return onMediaStart(params);
            case "CallMediaRestart":
                return onMediaRestart(params);
            case "CallMediaDestroy":
                return onMediaDestroy(params);
            default:
                break;
        }
        return new Bundle();
    }

    public final void sendMediaResult(Bundle params, Bundle result) {
        // The requestId is copied from the request so HiCar can match the reply; a missing id is
        // sent as "". result must be non-null.
        result.putString("requestId", BundleUtils.getString(params, "requestId", ""));
        // 返回给HiCar
        try {
            // A null callback means EventMgr.send adds no serializedId and stores nothing. If
            // HiCar is not running, the result is logged and dropped.
            EventMgr.send(getApplicationContext(), 300000, result, null);
        } catch (RemoteServiceNotRunning e) {
            LogUtils.logWarn(TAG, "onMediaResult, remoteServicNotRunning!");
        }
    }

    public final void handleEventResult(Bundle params) {
        // serializedId is the UUID that EventMgr.send stamped on a request that had a callback;
        // ResultStore uses it to find that callback.
        String serializedId = BundleUtils.getString(params, "serializedId", "");
        if (TextUtils.isEmpty(serializedId)) {
            LogUtils.logWarn(TAG, "cant find result id");
            return;
        }
        LogUtils.logInfo(TAG, "call back: " + serializedId);
        ResultStore.getInstance().invokeCallback(serializedId, params);
    }

    public final boolean isCallerAllowed(int uid) {
        PackageManager packageManager = getApplicationContext().getPackageManager();
        if (packageManager == null) {
            return false;
        }
        // getNameForUid may return null or a shared-user name; either makes TextUtils.equals
        // false, so the call is rejected.
        if (!TextUtils.equals("com.huawei.hicar", packageManager.getNameForUid(uid))) {
            return false;
        }
        // 已校验过的调用方不再重复校验签名
        if (!allowedUids.contains(uid) && !AuthSignUtil.isHiCarTrusted(getApplicationContext())) {
            LogUtils.logWarn(TAG, "caller check digest failed!");
            return false;
        }

        return true;
    }

    public final void dispatchAction(String action, Bundle bundle) {
        LogUtils.logInfo(TAG, "callback action: " + action);
        switch (action) {
            case "HiCarStarted":
                onHiCarStarted(bundle);
                break;
            case "HiCarStopped":
                onHiCarStopped(bundle);
                // The subclass hook runs first, then cards are disconnected and listeners are told
                // HiCar stopped.
                CardMgr.disconnect();
                ListenCentre.getInstance().notifyHiCarStopped();
                break;
            case "HiCarCallBack":
                onHiCarCallBack(bundle);
                break;
            case "HiCarEventChange":
                handleEventChanged(bundle);
                break;
            case "HiCarRemoveCard":
                if (bundle != null) {
                    // A bundle without cardId reports -1 to onCardRemoved.
                    onCardRemoved(bundle.getInt("cardId", -1));
                }
                break;
            case "HiCarEventResult":
                handleEventResult(bundle);
                break;
            case "HiCarMediaEvent":
                if (bundle != null) {
                    // The handler's Bundle, even an empty one for an unknown media action, is
                    // always sent back so HiCar gets a reply.
                    sendMediaResult(bundle, handleMediaAction(bundle));
                }
                break;
            default:
                break;
        }
    }

    public final void handleEventChanged(Bundle bundle) {
        LogUtils.logInfo(TAG, "onEventChanged.");
        ListenCentre.getInstance().dispatchEvent(bundle);
    }
}
