/*
 * Base class for capability calls to HiCar. query, control and listen first reject null arguments,
 * then require the installed HiCar package to declare non-empty
 * "com.huawei.hicar.supportCapability" meta-data. They then build the request bundle, tag its
 * HiCarRequestMethod and send it through EventMgr under the capability's value. Failures are
 * reported through the caller's callback or listener, never thrown: errorCode 401 when HiCar lacks
 * support and 999 when it is not running. listen and unListen keep ListenCentre in step with the
 * subscription.
 */
package com.huawei.hicarsdk.event;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hicarsdk.capability.CapabilityEnum;
import com.huawei.hicarsdk.capability.params.AbstractParams;
import com.huawei.hicarsdk.exception.RemoteServiceNotRunning;
import com.huawei.hicarsdk.listen.AbstractListener;
import com.huawei.hicarsdk.listen.ListenCentre;
import com.huawei.hicarsdk.util.LogUtils;

/**
 * base class for inner service
 * <p>
 * 动态能力服务基类
 */
public abstract class CapabilityService {

    private static final String TAG = "CapabilityService ";

    private static final String HICAR_PACKAGE_NAME = "com.huawei.hicar";

    private static final String META_SUPPORT_CAPABILITY = "com.huawei.hicar.supportCapability";

    /**
     * Both result bundles are single static instances passed to every failing caller, so a
     * receiver that modifies one changes it for all later callers.
     */
    public static final Bundle remoteNotRunningResult = new Bundle();

    public static final Bundle noPermissionResult = new Bundle();

    static {
        remoteNotRunningResult.putInt("errorCode", 999);
        noPermissionResult.putInt("errorCode", 401);
    }

    /**
     * Returns true only if the HiCar package is installed and its meta-data holds a non-empty
     * String under the support key. For example, meta-data without that key gives null from
     * getString, so the result is false.
     */
    public final boolean isHiCarSupported(Context context) {
        ApplicationInfo info;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                LogUtils.logWarn(TAG, "get packageManager error");
                return false;
            }
            // GET_META_DATA is needed; without it metaData comes back null and the check below
            // would always fail.
            info = packageManager.getApplicationInfo(HICAR_PACKAGE_NAME, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.logError(TAG, "get application info error");
            return false;
        }
        LogUtils.logInfo(TAG, "isHiCarSupport: application = " + info);
        if (info == null || info.metaData == null) {
            LogUtils.logWarn(TAG, "get application info error");
            return false;
        }
        // Bundle.getString also returns null when the value is not a String, so a numeric or
        // boolean meta-data value counts as unsupported.
        if (TextUtils.isEmpty(info.metaData.getString(META_SUPPORT_CAPABILITY))) {
            LogUtils.logWarn(TAG, "no such meta data");
            return false;
        }
        return true;
    }

    /**
     * operate on a service
     * <p>
     * 对服务进行查询
     *
     * @param context          上下文
     * @param requestParams    请求参数
     * @param resultCallBack   回调接口
     * @param capabilityEnum   动态能力标识
     */
    public void query(Context context,
                      AbstractParams requestParams, AbstractEventCallback resultCallBack, CapabilityEnum capabilityEnum) {
        // Null arguments end the call silently; the callback is not invoked.
        if (context == null || requestParams == null || capabilityEnum == null
            || resultCallBack == null) {
            LogUtils.logWarn(TAG, "query params is empty");
            return;
        }
        if (!isHiCarSupported(context)) {
            // Lack of support reaches the callback synchronously as errorCode 401.
            resultCallBack.onEventResult(CapabilityService.noPermissionResult);
            return;
        }
        try {
            Bundle bundle = requestParams.buildBundle(context);
            // The method tag is set after buildBundle, so it overrides any HiCarRequestMethod the
            // params put there.
            bundle.putString("HiCarRequestMethod", "get");
            // EventMgr.send stamps a serializedId and stores the callback. HiCar's reply arrives
            // as a HiCarEventResult action and is routed back to the callback through ResultStore.
            EventMgr.send(context, capabilityEnum.getValue(), bundle, resultCallBack);
        } catch (RemoteServiceNotRunning e) {
            LogUtils.logWarn(TAG, "HiCar not running");
            // send throws before it registers the callback, so the callback gets exactly one
            // result here, errorCode 999.
            resultCallBack.onEventResult(CapabilityService.remoteNotRunningResult);
        }

    }

    /**
     * Send a command (HiCarRequestMethod "set") to a capability; the result reaches the callback
     * the same way as a query's.
     *
     * @param context        上下文
     * @param requestParams  请求参数
     * @param resultCallBack 回调接口
     * @param capabilityEnum 动态能力标识
     */
    public void control(Context context,
                        AbstractParams requestParams, AbstractEventCallback resultCallBack, CapabilityEnum capabilityEnum) {
        if (context == null || requestParams == null || capabilityEnum == null
            || resultCallBack == null) {
            LogUtils.logWarn(TAG, "control params is empty");
            return;
        }
        if (!isHiCarSupported(context)) {
            resultCallBack.onEventResult(CapabilityService.noPermissionResult);
            return;
        }
        try {
            Bundle bundle = requestParams.buildBundle(context);
            bundle.putString("HiCarRequestMethod", "set");
            EventMgr.send(context, capabilityEnum.getValue(), bundle, resultCallBack);
        } catch (RemoteServiceNotRunning e) {
            LogUtils.logWarn(TAG, "HiCar not running");
            resultCallBack.onEventResult(CapabilityService.remoteNotRunningResult);
        }
    }

    /**
     * Subscribe to the changes of a capability: the listener is kept in ListenCentre under the
     * capability's value, which HiCar puts as eventType on each change.
     *
     * @param context        上下文
     * @param requestParams  请求参数
     * @param listener       变化监听
     * @param capabilityEnum 动态能力标识
     */
    public void listen(Context context,
                       AbstractParams requestParams, AbstractListener listener, CapabilityEnum capabilityEnum) {
        if (context == null || requestParams == null || capabilityEnum == null || listener == null) {
            LogUtils.logWarn(TAG, "listen params is empty");
            return;
        }
        if (!isHiCarSupported(context)) {
            listener.notifyChanged(CapabilityService.noPermissionResult);
            return;
        }
        // The listener is registered before sending, so a change that arrives right after the
        // request already finds it.
        ListenCentre.getInstance().registerListener(capabilityEnum.getValue(), listener);
        try {
            Bundle bundle = requestParams.buildBundle(context);
            bundle.putString("HiCarRequestMethod", "listen");
            // No callback is passed; changes come back as HiCarEventChange actions, which
            // ListenCentre dispatches by eventType.
            EventMgr.send(context, capabilityEnum.getValue(), bundle, null);
        } catch (RemoteServiceNotRunning e) {
            LogUtils.logWarn(TAG, "HiCar not running");
            // The registration is rolled back so a request that was never sent leaves no listener
            // behind.
            ListenCentre.getInstance().unregisterListener(capabilityEnum.getValue());
            listener.notifyChanged(CapabilityService.remoteNotRunningResult);
        }
    }

    /**
     * End a subscription made with listen; the listener hears onCompleted.
     *
     * @param context        上下文
     * @param requestParams  请求参数
     * @param capabilityEnum 动态能力标识
     */
    public void unListen(Context context, AbstractParams requestParams, CapabilityEnum capabilityEnum) {
        if (context == null || requestParams == null || capabilityEnum == null) {
            LogUtils.logWarn(TAG, "unListen params is empty");
            return;
        }
        // Local unsubscription happens before sending, so the listener is stopped even if HiCar is
        // not running.
        AbstractListener listener = ListenCentre.getInstance().unregisterListener(capabilityEnum.getValue());
        if (listener != null) {
            listener.notifyStopped();
        }
        try {
            Bundle bundle = requestParams.buildBundle(context);
            bundle.putString("HiCarRequestMethod", "unListen");
            EventMgr.send(context, capabilityEnum.getValue(), bundle, null);
        } catch (RemoteServiceNotRunning e) {
            // When HiCar is not running, only the remote request is skipped; the listener was
            // already removed and notified.
            LogUtils.logWarn(TAG, "HiCar not running");
        }
    }
}
