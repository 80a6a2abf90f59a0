/*
 * Sends card and ability requests to a remote IJsDataService and turns its JSON replies into
 * callbacks. Each public call first checks its arguments and isApiAvailable, then runs on the
 * priority thread pool, where getOrBindService may block while binding. The request goes out with
 * code 1008 or 1011, and the reply comes back through a ResultCallback2. The notify methods post
 * results through AppContextProvider.postRunnable and then call rescheduleUnbind, so the binding
 * is released after each answer. Availability depends on initCode and the static kitInfo being set
 * before any call.
 */
package com.huawei.hag.abilitykit.proguard;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.hag.abilitykit.dispatch.callback.AddToFavoriteCallBack;
import com.huawei.hag.abilitykit.dispatch.callback.DispatchCallBack;
import com.huawei.hag.abilitykit.dispatch.callback.QueryAbilityInfosCallBack;
import com.huawei.hag.abilitykit.dispatch.callback.StartAbilityCallBack;
import com.huawei.hag.abilitykit.entities.AbilityBasicInfo;
import com.huawei.hag.abilitykit.entities.CallerInfo;
import com.huawei.hag.abilitykit.entities.KitInfo;
import com.huawei.hag.abilitykit.entities.ResponseAbilityInfo;
import com.huawei.hag.abilitykit.rpc.IJsDataService;
import com.huawei.hag.abilitykit.ui.view.AbilityKitCardView;
import com.huawei.hag.abilitykit.utils.PriorityRunnable;
import com.huawei.hag.abilitykit.utils.PriorityThreadPoolUtil;
import com.huawei.ohos.localability.AbilityUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡片寻址调度类
 */
public class KitServerRemoteManager extends BaseServiceManager<IJsDataService> {

    public static volatile KitServerRemoteManager instance;
    /**
     * Starts at -100, which isApiAvailable rejects, so every API is unavailable until initCode is
     * set to 0 or -101.
     */
    public int initCode = -100;
    /**
     * Static and shared by all instances. Its supportMinVer and kitAPILevel strings must both be
     * numeric for isApiAvailable to pass.
     */
    public static KitInfo kitInfo;

    /**
     * getInstance
     *
     * @return
     */
    public static KitServerRemoteManager getInstance() {
        // Same double-checked locking as the other singletons; the volatile field makes the
        // published instance fully built.
        if (instance == null) {
            synchronized (KitServerRemoteManager.class) {
                if (instance == null) {
                    instance = new KitServerRemoteManager();
                }
            }
        }
        return instance;
    }

    /**
     * bindService
     *
     * @param intent
     * @param connection
     */
    @Override
    public void bindService(Intent intent, ServiceConnection connection) {
        AbilityUtils.connectAbility(AppContextProvider.getAppContext(), intent, connection);
    }

    /**
     * unbindService
     *
     * @param connection
     */
    @Override
    public void unbindService(ServiceConnection connection) {
        AbilityUtils.disconnectAbility(AppContextProvider.getAppContext(), connection);
    }

    /**
     * getInterfaceName 返回远端AIDL接口名
     *
     * @return
     */
    @Override
    public String getInterfaceName() {
        return IJsDataService.class.getName();
    }

    /**
     * getPackageName 返回远端packageName
     *
     * @return
     */
    @Override
    public String getPackageName() {
        return "com.huawei.ohos.famanager";
    }

    /**
     * getAbilityName 返回远端abilityName
     *
     * @return
     */
    @Override
    public String getAbilityName() {
        return "com.huawei.hag.abilitykit.KitServerRemoteAbility";
    }

    /**
     * Checks the reply in layers. A non-zero transport errCode is passed through, with data as the
     * message, and empty data gives -1. A JSON code other than 0 is passed through with its
     * message, and a missing or empty ability list fails with code 0 and the server message.
     * Malformed JSON, or a missing code or message field, gives -3.
     */
    public final void parseAbilityResponse(Context mContext, String data, int errCode, DispatchCallBack dispatchCallBack) {
        if (errCode != 0) {
            notifyLoadResult(dispatchCallBack, false, errCode, data, null);
        } else if (TextUtils.isEmpty(data)) {
            notifyLoadResult(dispatchCallBack, false, -1, "network no data", null);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(data);
                int code = jsonObject.getInt("code");
                // optString gives an empty string when data is absent, and Gson returns null for
                // empty input. The check below therefore treats a missing data field as a failure
                // with code 0.
                String dataStr = jsonObject.optString("data");
                String message = jsonObject.getString("message");
                if (code != 0) {
                    notifyLoadResult(dispatchCallBack, false, code, message, null);
                    return;
                }
                ResponseAbilityInfo response = new Gson().fromJson(dataStr, ResponseAbilityInfo.class);
                boolean isValid = dataStr != null && response != null;
                if (!isValid) {
                    notifyLoadResult(dispatchCallBack, false, code, message, null);
                    return;
                }
                if (response.getAbilityBasicInfo() == null || response.getAbilityBasicInfo().size() == 0) {
                    notifyLoadResult(dispatchCallBack, false, code, message, null);
                    return;
                }
                // Builds one card view per ability, in the response's order, all sharing the same
                // caller info from the response.
                ArrayList<AbilityKitCardView> cardViews = new ArrayList<>();
                CallerInfo callerInfo = response.getCallerInfo();
                List<AbilityBasicInfo> infos = response.getAbilityBasicInfo();
                for (AbilityBasicInfo faDetails : infos) {
                    AbilityKitCardView cardView = new AbilityKitCardView(mContext, faDetails);
                    cardView.setCallerInfo(callerInfo);
                    cardViews.add(cardView);
                }
                notifyLoadResult(dispatchCallBack, true, code, message, cardViews);
            } catch (JSONException e) {
                notifyLoadResult(dispatchCallBack, false, -3, "parse error", null);
            }
        }
    }

    private void dispatchLoadResult(Context mContext, DispatchCallBack dispatchCallBack, String data, int errCode) {
        parseAbilityResponse(mContext, data, errCode, dispatchCallBack);
    }

    /**
     * getCardViewByAbilityInfo
     *
     * @param context
     * @param requestMsg
     * @param dispatchCallBack
     */
    public void getCardViewByAbilityInfo(Context context, String requestMsg, DispatchCallBack dispatchCallBack) {
        // Invalid input returns without any callback, because the callback itself may be the
        // missing argument.
        if (context == null || TextUtils.isEmpty(requestMsg) || dispatchCallBack == null) {
            AbilityKitLog.logError("KitServerRemoteManager", "context requestMsg dispatchCallBack one is null");
            return;
        }

        // An unavailable API fails at once on the calling thread with -103, before any binding is
        // tried.
        if (!isApiAvailable("getCardViewByAbilityInfo")) {
            AbilityKitLog.logError("KitServerRemoteManager", "getCardViewByAbilityInfo api do not use");
            dispatchCallBack.onLoadFailed(-103, "api do not use");
            return;
        }

        String ability = requestMsg;
        // The reply goes to parseAbilityResponse on the thread the service calls back on, with the
        // caller's context used to build the card views.
        ResultCallback2<String> mResultCallback = (data, errorCode) -> {
            dispatchLoadResult(context, dispatchCallBack, data, errorCode);
        };

        PriorityThreadPoolUtil.executor(new PriorityRunnable(2) {
            @Override
            public void run() {
                AbilityKitLog.logInfo("KitServerRemoteManager", "getCardViewByAbilityInfo");
                // Called inside the pool task because it may block up to 5 seconds while binding.
                IJsDataService service = getOrBindService();
                if (service != null) {
                    // Sends request code 1008 with the request string unchanged; the reply arrives
                    // in mResultCallback.
                    service.dealJsData(1008, ability, mResultCallback);
                } else {
                    // A failed bind reports -1 through notifyLoadResult, which also schedules the
                    // unbind sweep.
                    notifyLoadResult(dispatchCallBack, false, -1, "service is null", null);
                }
            }
        });
    }

    /**
     * startAbilityByAbilityInfo
     *
     * @param context
     * @param requestMsg
     * @param startAbilityCallBack
     */
    public void startAbilityByAbilityInfo(Context context, String requestMsg, StartAbilityCallBack startAbilityCallBack) {
        if (context == null || TextUtils.isEmpty(requestMsg) || startAbilityCallBack == null) {
            AbilityKitLog.logError("KitServerRemoteManager", "startAbilityByAbilityInfo context, requestMsg, callBack one is null");
            return;
        }
        if (!isApiAvailable("startAbilityByAbilityInfo")) {
            AbilityKitLog.logError("KitServerRemoteManager", "startAbilityByAbilityInfo api do not use");
            startAbilityCallBack.onFailed(-103, "api do not use");
            return;
        }
        String message = requestMsg;
        // errorCode is only logged here; the JSON code alone decides between success and failure.
        // For example, data {"code":0,"message":"ok"} calls onSuccess(0) whatever errorCode is.
        ResultCallback2<String> resultCallback = (data, errorCode) -> {
            if (TextUtils.isEmpty(data)) {
                startAbilityCallBack.onFailed(-1, "network no data");
                AbilityKitLog.logError("KitServerRemoteManager", "startAbilityByAbilityInfo response data is null");
                return;
            }
            try {
                AbilityKitLog.logInfo("KitServerRemoteManager", "startAbilityByAbilityInfo data = " + data + " , retCode = " + errorCode);
                JSONObject jsonObject = new JSONObject(data);
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("message");
                // A non-zero code passes the server code and message straight to onFailed;
                // malformed JSON or a missing field gives -3 below.
                if (code != 0) {
                    startAbilityCallBack.onFailed(code, msg);
                    return;
                }
                startAbilityCallBack.onSuccess(code);
            } catch (JSONException e) {
                startAbilityCallBack.onFailed(-3, "parse error");
            }
        };
        // startAbilityCallBack is called directly here and in the reply, not through postRunnable,
        // and this path does not reschedule the unbind sweep.
        PriorityThreadPoolUtil.executor(new PriorityRunnable(2) {
            @Override
            public void run() {
                AbilityKitLog.logInfo("KitServerRemoteManager", "startAbilityByAbilityInfo");
                IJsDataService service = getOrBindService();
                if (service != null) {
                    // Sends request code 1011 with the request string unchanged.
                    service.dealJsData(1011, message, resultCallback);
                } else {
                    startAbilityCallBack.onFailed(-1, "service is null");
                }
            }
        });
    }

    /**
     * Delivers the outcome through AppContextProvider.postRunnable, then queues the unbind sweep
     * at once. The sweep disconnects all bound managers, not only this one, so the next request
     * binds again.
     */
    public final void notifyLoadResult(DispatchCallBack dispatchCallBack, boolean success, int code, String message, List<AbilityKitCardView> views) {
        AppContextProvider.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    dispatchCallBack.onLoadSucceed(code, views);
                } else {
                    dispatchCallBack.onLoadFailed(code, message);
                }
            }
        });
        rescheduleUnbind();
    }

    /**
     * Same posting and unbind pattern as notifyLoadResult, with the raw data string passed on
     * success.
     */
    public final void notifyQueryResult(QueryAbilityInfosCallBack queryAbilityInfosCallBack, boolean success, int code, String message, String data) {
        AppContextProvider.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    queryAbilityInfosCallBack.onSuccess(code, data);
                } else {
                    queryAbilityInfosCallBack.onFailed(code, message);
                }
            }
        });
        rescheduleUnbind();
    }

    /**
     * Same pattern as notifyLoadResult; on failure the favorite callback gets the data string as
     * well as the message.
     */
    public final void notifyFavoriteResult(AddToFavoriteCallBack addToFavoriteCallBack, boolean success, int code, String message, String data) {
        AppContextProvider.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    addToFavoriteCallBack.onSuccess(code, data);
                } else {
                    addToFavoriteCallBack.onFailed(code, message, data);
                }
            }
        });
        rescheduleUnbind();
    }

    /**
     * isApiAvailable
     *
     * @param APIName
     * @return 接口可以使用返回true, 不可以使用返回false
     */
    public boolean isApiAvailable(String APIName) {
        // Only init codes 0 and -101 pass this gate; any other value, including the starting -100,
        // makes every API unavailable.
        if (!(initCode == 0 || initCode == -101)) {
            AbilityKitLog.logInfo("KitServerRemoteManager", "initSync() return code is completely incompatible");
            return false;
        }
        boolean parameterIsLegal = true;
        // The kitInfo checks run in order and stop at the first failure. Both version strings must
        // be non-empty and numeric before any number is parsed.
        if (kitInfo == null) {
            parameterIsLegal = false;
            AbilityKitLog.logInfo("KitServerRemoteManager", "mKitInfo does not exist");
        } else if (TextUtils.isEmpty(kitInfo.getSupportMinVer())) {
            parameterIsLegal = false;
            AbilityKitLog.logInfo("KitServerRemoteManager", "KITINFO.supportMinVer is empty,please first call initSync()");
        } else if (TextUtils.isEmpty(kitInfo.getKitAPILevel())) {
            parameterIsLegal = false;
            AbilityKitLog.logInfo("KitServerRemoteManager", "KITINFO.kitAPILevel is empty,please first call initSync()");
        } else if (!CommonUtils2.isNumeric(kitInfo.getSupportMinVer())) {
            parameterIsLegal = false;
            AbilityKitLog.logInfo("KitServerRemoteManager", "KITINFO.supportMinVer is not number");
        } else if (!CommonUtils2.isNumeric(kitInfo.getKitAPILevel())) {
            parameterIsLegal = false;
            AbilityKitLog.logInfo("KitServerRemoteManager", "KITINFO.kitAPILevel is not number");
        }
        if (!parameterIsLegal) {
            return false;
        }
        // The API's own version comes from CommonUtils2 by name; an unknown name or a non-numeric
        // version makes the API unavailable.
        if (!CommonUtils2.isApiSupported(APIName)) {
            AbilityKitLog.logInfo("KitServerRemoteManager", "api name does not exist");
            return false;
        }
        if (!CommonUtils2.isNumeric(CommonUtils2.getApiVersion(APIName))) {
            AbilityKitLog.logInfo("KitServerRemoteManager", "getApiVersion(APIName) is not number");
            return false;
        }
        boolean isAvailable;
        // The numeric checks above let Float.valueOf parse these strings.
        float apiVersion = Float.valueOf(CommonUtils2.getApiVersion(APIName));
        float supportMinVer = Float.valueOf(kitInfo.getSupportMinVer());
        float kitAPILevel = Float.valueOf(kitInfo.getKitAPILevel());
        AbilityKitLog.logInfo("KitServerRemoteManager", "apiVersion: " + apiVersion + "supportMinVer:" + supportMinVer + "kitAPILevel: " + kitAPILevel);
        // Available when supportMinVer <= apiVersion <= kitAPILevel. For example, apiVersion 2
        // with supportMinVer 1 and kitAPILevel 3 passes, while apiVersion 4 is above the level and
        // fails.
        if (apiVersion < supportMinVer) {
            isAvailable = false;
            AbilityKitLog.logInfo("KitServerRemoteManager", "API Version < supportMinVer The API is not available");
        } else if (apiVersion > kitAPILevel) {
            isAvailable = false;
            AbilityKitLog.logInfo("KitServerRemoteManager", "API Version > kit API Level The API is not available");
        } else if (supportMinVer <= apiVersion && apiVersion <= kitAPILevel) {
            isAvailable = true;
            AbilityKitLog.logInfo("KitServerRemoteManager", "API Version The API is available");
        } else {
            isAvailable = true;
            AbilityKitLog.logInfo("KitServerRemoteManager", "Other unknown reasons");
        }
        return isAvailable;
    }

}
