/*
 * A single shared instance turns app calls into requests that one HbmClientImpl sends to the kit
 * service. Each answer goes either to an IHbmListener or to an HbmFuture returned to the caller.
 * Public methods come in pairs: the listener form passes a null future and the future form passes
 * a null listener, and both reach one private worker. That worker builds the request and, in the
 * task continuation, turns the response text into JSON objects, a boolean or an integer before
 * calling callResult or callError. init creates the client and starts the kit connection, and
 * getHbmClient runs init again with a default context if the client is still missing. Ad reporting
 * and feedback go through SeadHubSdkUtil instead of the client, and a small map keyed by type
 * holds extension components.
 */
package com.huawei.hms.hbm.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.huawei.hmf.tasks.Continuation;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.adapter.AvailableAdapter;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.hbm.api.bean.HbmCode;
import com.huawei.hms.hbm.api.bean.req.AdContentReq;
import com.huawei.hms.hbm.api.bean.req.AgreementReq;
import com.huawei.hms.hbm.api.bean.req.BaseKitRequest;
import com.huawei.hms.hbm.api.bean.req.ChannelReq;
import com.huawei.hms.hbm.api.bean.req.GeoFenceInfo;
import com.huawei.hms.hbm.api.bean.req.HbmIntent;
import com.huawei.hms.hbm.api.bean.req.KitInfoReq;
import com.huawei.hms.hbm.api.bean.req.MessageReq;
import com.huawei.hms.hbm.api.bean.req.NotifyManagerReq;
import com.huawei.hms.hbm.api.bean.req.PubInfoReq;
import com.huawei.hms.hbm.api.bean.req.Query;
import com.huawei.hms.hbm.api.bean.req.RelationReq;
import com.huawei.hms.hbm.api.bean.req.SwitchReq;
import com.huawei.hms.hbm.api.bean.rsp.AdContentInfos;
import com.huawei.hms.hbm.api.bean.rsp.AdContentRsp;
import com.huawei.hms.hbm.api.bean.rsp.AgreementRsp;
import com.huawei.hms.hbm.api.bean.rsp.AgreementState;
import com.huawei.hms.hbm.api.bean.rsp.AllMsgInfos;
import com.huawei.hms.hbm.api.bean.rsp.AppInfo;
import com.huawei.hms.hbm.api.bean.rsp.BatchUpdateRspItem;
import com.huawei.hms.hbm.api.bean.rsp.KitInfo;
import com.huawei.hms.hbm.api.bean.rsp.KitInfoRsp;
import com.huawei.hms.hbm.api.bean.rsp.MessageRsp;
import com.huawei.hms.hbm.api.bean.rsp.MsgButton;
import com.huawei.hms.hbm.api.bean.rsp.PersonalizedInfo;
import com.huawei.hms.hbm.api.bean.rsp.PubData;
import com.huawei.hms.hbm.api.bean.rsp.PubInfo;
import com.huawei.hms.hbm.api.bean.rsp.PubInfoRsp;
import com.huawei.hms.hbm.api.bean.rsp.RewardResultRsp;
import com.huawei.hms.hbm.api.bean.rsp.SrvMsgCards;
import com.huawei.hms.hbm.api.bean.rsp.SrvMsgData;
import com.huawei.hms.hbm.api.bean.rsp.SwitchRsp;
import com.huawei.hms.hbm.api.bean.rsp.UnReadMsgInfos;
import com.huawei.hms.hbm.api.bean.rsp.WithdrawalMsgInfos;
import com.huawei.hms.hbm.api.utils.HbmLinkUtils;
import com.huawei.hms.hbm.sdk.sead.utils.SeadHubSdkUtil;
import com.huawei.hms.hbm.sdk.web.JsInterfaceAction;
import com.huawei.hms.hbm.sdk.web.JsInterfaceHbm;
import com.huawei.hms.hbm.utils.DeviceUtil;
import com.huawei.hms.hbm.utils.HbmException;
import com.huawei.hms.hbm.utils.HbmFuture;
import com.huawei.hms.hbm.utils.HbmLog;
import com.huawei.hms.hbm.utils.HbmPackageUtils;
import com.huawei.hms.hbm.utils.HbmSdkUtil;
import com.huawei.hms.hbm.utils.IHbmLog;
import com.huawei.hms.hbm.utils.JsonUtils;
import com.huawei.hms.searchopenness.seadhub.SEADHub;
import com.huawei.hms.utils.HMSPackageManager;
import com.huawei.hms.utils.PackageManagerHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.FutureTask;

/**
 * getInstance is the only way to get an instance because the constructor is private. Locking is
 * used in getInstance, init, tryConnectToKit, the initSEAD overloads and the connection callbacks;
 * every other method reads the fields without it.
 */
public class HbmSdkService {
    /**
     * Minimum HMS Core version. isHmsCoreVersionSupport requires the installed HMS to be higher
     * than this, and upgrade passes it to AvailableAdapter to decide whether to start the update
     * flow.
     */
    public static final int HMS_CORE_VERSION = 50000300;

    private static final String TAG = "HbmSdkApi";

    private static HbmSdkService sInstance;

    /**
     * Set true by the first init call. Only getHbmClient sets it back to false, when it finds no
     * client, so later init calls only swap the context and register the activity callback.
     */
    private boolean init = false;

    /**
     * The initializer runs while getInstance builds the singleton. It holds the current
     * Application when one is found, otherwise a CustomContextWrapper with no base. Every init
     * call overwrites it, and most request factories below read it.
     */
    private Context context = getDefaultContext();

    /**
     * Null until the first init creates it with the three callbacks below. After that it is reused
     * for every request, except the separate client built inside upgrade.
     */
    private HbmClientImpl hbmClient;

    /**
     * Both flags are volatile because the connect continuation and the kit callbacks write them
     * away from the caller's thread. connectKitSuccess makes connectToKit skip reconnecting, and
     * connectingToKit blocks a second connect while one is still in flight.
     */
    private volatile boolean connectKitSuccess = false;

    private volatile boolean connectingToKit = false;

    /**
     * Process id from the last kit onConnect, or -1 before any. A change away from a known pid is
     * treated as a dropped connection.
     */
    private int connectedKitPid = -1;

    /**
     * Extension registry filled by extend and read by getComponent and getComponents. It is a
     * plain HashMap with initial capacity 2 and no locking.
     */
    private HashMap<String, HbmComponent> components = new HashMap<>(2);

    /**
     * Only logs the failure code and message. It neither clears connectKitSuccess nor schedules a
     * retry.
     */
    private BaseHmsClient.OnConnectionFailedListener onConnectionFailedListener = connectionResult -> {
        HbmLog.i(TAG, "onConnectionFailed:code:" + connectionResult.getErrorCode() + " msg:" + connectionResult.getErrorMessage());
    };

    private BaseHmsClient.ConnectionCallbacks connectionCallbacks = new BaseHmsClient.ConnectionCallbacks() {
        @Override
        public void onConnected() {
            HbmLog.i(TAG, "OnConnected");
        }

        @Override
        public void onConnectionSuspended(int cause) {
            // Clearing connectKitSuccess lets the next connectToKit send a fresh connect request,
            // and the notify manager's failed-notify state is reset at the same time. Inside this
            // anonymous class, this is the callback object, so that object is what the block
            // locks.
            HbmLog.i(TAG, "OnConnectionSuspended:" + String.valueOf(cause));
            synchronized (this) {
                connectKitSuccess = false;
                NotifyManager.getInstance().resetFailedNotify();
            }
        }
    };

    /**
     * Called with the kit's process id. Example: a first onConnect(100), with the pid still -1,
     * records 100 and connects. A later onConnect(200) first runs onConnectionSuspended(1), which
     * clears connectKitSuccess, then records 200 and reconnects. A repeated onConnect(200) still
     * reaches tryConnectToKit, but connectToKit returns at once while connectKitSuccess is true.
     */
    private KitConnectCallback kitConnectCallback = new KitConnectCallback() {
        @Override
        public void onConnect(int pid) {
            synchronized (this) {
                if (pid != connectedKitPid) {
                    HbmLog.i(TAG, "Connect to kit pid:" + String.valueOf(pid));
                    // With a pid of -1 there was no earlier kit, so the first connect is not
                    // reported as a suspension.
                    if (connectedKitPid != -1 && connectionCallbacks != null) {
                        connectionCallbacks.onConnectionSuspended(1);
                    }
                    connectedKitPid = pid;
                }
                // Runs on every onConnect, even for an unchanged pid, so a connect that failed
                // earlier is tried again here.
                tryConnectToKit();
            }
        }
    };

    private HbmSdkService() {
    }

    /**
     * Builds the instance lazily under the class lock. It has no client until init runs, but
     * getHbmClient calls init itself if it finds none.
     */
    public static synchronized HbmSdkService getInstance() {
        if (sInstance == null) {
            sInstance = new HbmSdkService();
        }
        return sInstance;
    }

    /**
     * Supplies the field's starting value, and getHbmClient calls it again when it re-runs init.
     * If no current Application is found, the caller gets a wrapper whose base is null.
     */
    private Context getDefaultContext() {
        Application app = HbmPackageUtils.currentApplication();
        if (app != null) {
            HbmLog.i(TAG, "Default context:" + app.getPackageName());
            return app;
        }

        return new CustomContextWrapper(null);
    }

    /**
     * Holds the service monitor so that adding the fail notification and the guarded connect
     * happen as one step. Its only caller is the kit onConnect callback.
     */
    private void tryConnectToKit() {
        synchronized (this) {
            NotifyManager.getInstance().tryAddFailNotify();
            connectToKit();
        }
    }

    /**
     * Sends a switch report for the given site id and switch result. On success the caller gets a
     * code from create(0, 0) and no payload; on failure the task exception goes to callError.
     */
    private void feedBackMsgSwitch(int siteId, int switchRes,
            IHbmListener<Void> listener, HbmFuture<HbmResult<Void>> future) {
        MessageReq msgReq = MessageReq.createMsgSwitchReportReq(context, siteId, switchRes);
        getHbmClient().message(msgReq).continueWith(new Continuation<HbmOutBean<MessageReq>, Void>() {
            @Override
            public Void then(Task<HbmOutBean<MessageReq>> task) {
                if (task.isSuccessful()) {
                    HbmResult<Void> feedbackRes = HbmResult.create();
                    feedbackRes.setCode(HbmCode.create(0, 0));
                    callResult(feedbackRes, listener, future);
                } else {
                    HbmLog.i(TAG, "feedBackMsgSwitch: fail");
                    HbmLog.d(TAG, "feedBackMsgSwitch fail: " + getErrorMsg(task.getException()));

                    callError(task.getException(), listener, future);
                }
                return null;
            }
        });
    }

    /**
     * Sends a geo-fence trigger with the coordinates as strings; the public forms without
     * coordinates pass two empty strings. Success carries a create(0, 0) code and no result.
     */
    private void triggerRegionReport(String longitude, String latitude, IHbmListener<Void> listener,
            HbmFuture<HbmResult<Void>> future) {
        MessageReq msgReq = MessageReq.createTriggerGeoFencingReq(context, longitude, latitude);
        getHbmClient().message(msgReq).continueWith(new Continuation<HbmOutBean<MessageReq>, Void>() {
            @Override
            public Void then(Task<HbmOutBean<MessageReq>> task) {
                if (task.isSuccessful()) {
                    HbmResult<Void> triggerRes = HbmResult.create();
                    triggerRes.setCode(HbmCode.create(0, 0));
                    callResult(triggerRes, listener, future);
                } else {
                    HbmLog.i(TAG, "triggerRegionReport: fail");
                    HbmLog.d(TAG, "triggerRegionReport fail: " + getErrorMsg(task.getException()));
                    callError(task.getException(), listener, future);
                }
                return null;
            }
        });
    }

    /**
     * The list is copied into a new ArrayList before the request is built, so a null list throws
     * NullPointerException here and nothing is sent. On success the result is always 0 with a
     * create(0, 0) code.
     */
    private void triggerRegionReport(List<GeoFenceInfo> geoFenceList, IHbmListener<Integer> listener,
            HbmFuture<HbmResult<Integer>> future) {
        MessageReq msgReq = MessageReq.createReportGeoFencingReq(context, new ArrayList<>(geoFenceList));
        getHbmClient().message(msgReq).continueWith(new Continuation<HbmOutBean<MessageReq>, Void>() {
            @Override
            public Void then(Task<HbmOutBean<MessageReq>> task) {
                if (task.isSuccessful()) {
                    HbmResult<Integer> triggerRes = HbmResult.create();
                    triggerRes.setCode(HbmCode.create(0, 0));
                    triggerRes.setResult(0);

                    callResult(triggerRes, listener, future);
                } else {
                    HbmLog.i(TAG, "triggerRegionReport: fail");
                    HbmLog.d(TAG, "triggerRegionReport fail: " + getErrorMsg(task.getException()));
                    callError(task.getException(), listener, future);
                }
                return null;
            }
        });
    }

    /**
     * Public accessor for the shared client, used by every worker. When the client is missing,
     * init and connectKitSuccess are reset and init runs again, which also builds a client and
     * starts a connect.
     */
    public HbmClientImpl getHbmClient() {
        if (hbmClient == null) {
            HbmLog.e(TAG, "hbmClient is null");

            // Try init again and connect to Kit
            init = false;
            connectKitSuccess = false;
            // This local hides the field, but init writes it into this.context, so the context a
            // caller passed to an earlier init is replaced here.
            Context context = getDefaultContext();
            init(context);
        }

        return hbmClient;
    }

    /**
     * An activity is usable only when it exists and is neither finishing nor destroyed.
     * clickButton does nothing at all otherwise.
     */
    private boolean checkActivityValid(Activity activity) {
        return (activity != null) && (!activity.isFinishing()) && (!activity.isDestroyed());
    }

    /**
     * Gate used by isHbmAvailable and getKitInfo. It returns false when HMS is not installed,
     * otherwise the result of hmsVerHigherThan(HMS_CORE_VERSION).
     */
    private boolean isHmsCoreVersionSupport(Context context) {
        HMSPackageManager packageManager = HMSPackageManager.getInstance(context);
        PackageManagerHelper.PackageStates hmsState = packageManager.getHMSPackageStates();

        // Make sure HMS is Installed
        if (PackageManagerHelper.PackageStates.NOT_INSTALLED.equals(hmsState)) {
            return false;
        }
        // Make sure HMS core version is high enough
        return packageManager.hmsVerHigherThan(HMS_CORE_VERSION);
    }

    /**
     * Gives the debug logs a fixed text when a failed task carries no exception.
     */
    private static String getErrorMsg(Exception e) {
        return e != null ? e.getMessage() : "unexpected error";
    }

    /**
     * Forwards to HbmSdkUtil so every worker reports its outcome through one pair of calls. The
     * callers in this class always pass null for either the listener or the future.
     */
    private static <T> void callError(Exception e, IHbmListener<T> listener, HbmFuture<HbmResult<T>> future) {
        HbmSdkUtil.callError(e, listener, future);
    }

    private static <T> void callResult(HbmResult<T> result, IHbmListener<T> listener, HbmFuture<HbmResult<T>> future) {
        HbmSdkUtil.callResult(result, listener, future);
    }

    /**
     * init is the only caller of this factory. It sets API level 102 and kit SDK version 10207300
     * on the client before any request goes out; upgrade builds its own client with level 115
     * instead.
     */
    private static HbmClientImpl createHbmClient(Context context,
            BaseHmsClient.OnConnectionFailedListener onConnectionFailedListener,
            BaseHmsClient.ConnectionCallbacks connectionCallbacks, KitConnectCallback kitConnectCallback) {
        HbmClientImpl hbmClient = new HbmClientImpl(context, onConnectionFailedListener, connectionCallbacks, kitConnectCallback);
        hbmClient.setApiLevel(102);
        hbmClient.setKitSdkVersion(10207300);

        HbmLog.i(TAG, "MIN_API_LEVEL:" + 102);
        return hbmClient;
    }

    /**
     * The field is read once into a local, so the null check and the connect call use the same
     * client. No request is sent when there is no client, a connect already succeeded, or one is
     * in flight. connectingToKit is set before the async call and cleared first thing in the
     * continuation, whatever the outcome.
     */
    private void connectToKit() {
        final HbmClientImpl hbmClient = this.hbmClient;
        if (hbmClient == null || connectKitSuccess || connectingToKit) {
            return;
        }
        connectingToKit = true;
        HbmLog.i(TAG, "Connect to kit");
        BaseKitRequest initReq = BaseKitRequest.createConnectReq(context);
        // This is an explicit connect request built from the context field, separate from the init
        // request that isHbmAvailable and upgrade send.
        hbmClient.connect(initReq).continueWith(new Continuation<HbmOutBean<Void>, Void>() {
            @Override
            public Void then(Task<HbmOutBean<Void>> task) {
                String msg;
                boolean success = task.isSuccessful();
                connectingToKit = false;
                if (success) {
                    connectKitSuccess = true;
                    msg = "Connect success";
                } else {
                    // A failure leaves the state ready for another try; nothing here retries, and
                    // the next kit onConnect is what calls connectToKit again. Only an
                    // HbmException's message reaches the log; any other exception, or none, logs
                    // the fixed unknown-error text.
                    connectKitSuccess = false;
                    msg = "Connect error unknown";
                    Exception e = task.getException();
                    if (e instanceof HbmException) {
                        msg = "Connect error:" + e.getMessage();
                    }
                }
                HbmLog.i(TAG, msg);
                return null;
            }
        });
    }

    /**
     * This worker never reports an error. If HMS is missing or too old, the result is success with
     * false and the kit is not contacted. Otherwise the init request runs, and the boolean is true
     * only when that task succeeded.
     */
    private void isHbmAvailable(IHbmListener<Boolean> listener, HbmFuture<HbmResult<Boolean>> future) {
        if (!isHmsCoreVersionSupport(context)) {
            callResult(HbmResult.create(HbmCode.success(), false), listener, future);
            return;
        }
        BaseKitRequest initReq = BaseKitRequest.createInitReq(context);
        getHbmClient().init(initReq).continueWith(new Continuation<HbmOutBean<Void>, Void>() {
            @Override
            public Void then(Task<HbmOutBean<Void>> task) {
                boolean success = task.isSuccessful();
                callResult(HbmResult.create(HbmCode.success(), success), listener, future);
                return null;
            }
        });
    }

    /**
     * Works like getUnReadMsg, with the massendFilter flag added to the request. The count is the
     * response content read as a decimal string: "7" gives 7, while non-numeric or null content
     * gives 0, logs an error and still returns a success code.
     */
    private void getUnReadMsgByCondition(IHbmListener<Integer> listener, HbmFuture<HbmResult<Integer>> future,
            boolean massendFilter) {
        MessageReq msgReq = MessageReq.createUnReadMsgReqByCondition(context, massendFilter);
        getHbmClient().message(msgReq).continueWith(new Continuation<HbmOutBean<MessageReq>, Void>() {
            @Override
            public Void then(Task<HbmOutBean<MessageReq>> task) {
                if (task.isSuccessful()) {
                    MessageRsp response = task.getResult().getResponse();
                    int unRead = 0;
                    try {
                        // Integer.parseInt throws NumberFormatException for null as well as for
                        // bad text, so this one catch covers both cases.
                        unRead = Integer.parseInt(response.getContent());
                    } catch (NumberFormatException e) {
                        HbmLog.e(TAG, "getUnReadMsg rsp error");
                    }
                    HbmResult<Integer> countRes = HbmResult.create(HbmCode.success(), unRead);
                    callResult(countRes, listener, future);
                } else {
                    callError(task.getException(), listener, future);
                }
                return null;
            }
        });
    }

    /**
     * Asks for the total unread count. The content becomes an integer the same way as in
     * getUnReadMsgByCondition, with 0 for anything that does not parse.
     */
    private void getUnReadMsg(IHbmListener<Integer> listener, HbmFuture<HbmResult<Integer>> future) {
        MessageReq msgReq = MessageReq.createUnReadMsgReq(context);
        getHbmClient().message(msgReq).continueWith(new Continuation<HbmOutBean<MessageReq>, Void>() {
            @Override
            public Void then(Task<HbmOutBean<MessageReq>> task) {
                if (task.isSuccessful()) {
                    MessageRsp response = task.getResult().getResponse();
                    int unRead = 0;
                    try {
                        unRead = Integer.parseInt(response.getContent());
                    } catch (NumberFormatException e) {
                        HbmLog.e(TAG, "getUnReadMsg rsp error");
                    }
                    HbmResult<Integer> countRes = HbmResult.create(HbmCode.success(), unRead);
                    callResult(countRes, listener, future);
                } else {
                    callError(task.getException(), listener, future);
                }
                return null;
            }
        });
    }

    /**
     * The response content string is passed back unchanged, so null content becomes a success with
     * a null result.
     */
    private void getOaid(IHbmListener<String> listener, HbmFuture<HbmResult<String>> future) {
        HbmLog.i(TAG, "getOaid.");
        PubInfoReq pubInfoReq = PubInfoReq.createOaidReq(context);
        getHbmClient().pubInfo(pubInfoReq).continueWith(new Continuation<HbmOutBean<PubInfoReq>, Void>() {
            @Override
            public Void then(Task<HbmOutBean<PubInfoReq>> task) {
                if (task.isSuccessful()) {
                    HbmLog.i(TAG, "getOaid: success");
                    PubInfoRsp response = task.getResult().getResponse();
                    String oaid = response.getContent();
                    HbmResult<String> result = HbmResult.create(HbmCode.success(), oaid);
                    callResult(result, listener, future);
                } else {
                    HbmLog.i(TAG, "getOaid: fail");
                    HbmLog.d(TAG, "getOaid fail: " + getErrorMsg(task.getException()));
                    callError(task.getException(), listener, future);
                }
                return null;
            }
        });
    }

    /**
     * The response content is JSON turned into PubInfo by JsonUtils.parseObject. Whatever that
     * call returns is delivered with a success code.
     */
    private void getPubInfo(String pubId, IHbmListener<PubInfo> listener, HbmFuture<HbmResult<PubInfo>> future) {
        HbmLog.i(TAG, "getPubInfo.");
        PubInfoReq pubInfoReq = PubInfoReq.createPubInfoReq(context, pubId);
        getHbmClient().pubInfo(pubInfoReq).continueWith(new Continuation<HbmOutBean<PubInfoReq>, Void>() {
            @Override
            public Void then(Task<HbmOutBean<PubInfoReq>> task) {
                if (task.isSuccessful()) {
                    HbmLog.i(TAG, "getPubInfo: success");
                    PubInfoRsp response = task.getResult().getResponse();
                    PubInfo pubInfo = JsonUtils.parseObject(response.getContent(), PubInfo.class);
                    HbmResult<PubInfo> result = HbmResult.create(HbmCode.success(), pubInfo);
                    callResult(result, listener, future);
                } else {
                    HbmLog.i(TAG, "getPubInfo: fail");
                    HbmLog.d(TAG, "getPubInfo fail: " + getErrorMsg(task.getException()));
                    callError(task.getException(), listener, future);
                }
                return null;
            }
        });
    }

    /**
     * Plain ad distribution request, without slogan resources or personalized data. It is also the
     * fallback used by getAdContentAndPutSwitch. The request carries the SEADHub version, or an
     * empty string when asking for it fails.
     */
    private void getAdContent(List<String> pubType, String oaId, String pkgName, int adCount,
            IHbmListener<AdContentInfos> listener, HbmFuture<HbmResult<AdContentInfos>> future) {
        HbmLog.i(TAG, "getAdContent.");
        String seadVersion;
        try {
            seadVersion = SEADHub.getVersion();
        } catch (NoSuchMethodError e) {
            seadVersion = "";
            HbmLog.e(TAG, "getAdContent: NoSuchMethodError error");
        } catch (Exception e) {
            seadVersion = "";
            HbmLog.e(TAG, "getAdContent: Exception");
        }
        HbmLog.d(TAG, "getAdContent: seadVersion = " + seadVersion);
        AdContentReq adReq = AdContentReq.createAdDistributeReq(context, pubType, oaId, pkgName, adCount, seadVersion);
        getHbmClient().adContent(adReq).continueWith(new Continuation<HbmOutBean<AdContentReq>, Void>() {
            @Override
            public Void then(Task<HbmOutBean<AdContentReq>> task) {
                if (task.isSuccessful()) {
                    HbmLog.i(TAG, "getAdContent: success");
                    AdContentRsp response = task.getResult().getResponse();
                    AdContentInfos adContentInfos = JsonUtils.parseObject(response.getContent(), AdContentInfos.class);
                    HbmResult<AdContentInfos> adResult = HbmResult.create(HbmCode.success(), adContentInfos);
                    callResult(adResult, listener, future);
                } else {
                    HbmLog.i(TAG, "getAdContent: fail");
                    HbmLog.d(TAG, "getAdContent fail: " + getErrorMsg(task.getException()));
                    callError(task.getException(), listener, future);
                }
                return null;
            }
        });
    }

    /**
     * Works in two steps: it asks the kit for its info, then picks a request by the kit's API
     * level. Package name and OAID come from personalizedInfo. Each becomes an empty string when
     * personalizedInfo, its app info or the value itself is null.
     */
    private void getAdContentAndPutSwitch(List<String> pubType, int adCount,
            HashMap<String, String> sloganAdResource, PersonalizedInfo personalizedInfo,
            IHbmListener<AdContentInfos> listener, HbmFuture<HbmResult<AdContentInfos>> future) {
        String appPkgName = Optional.ofNullable(personalizedInfo)
                .map(PersonalizedInfo::getAppInfo).map(AppInfo::getPkgName).orElse("");

        String oaId = Optional.ofNullable(personalizedInfo)
                .map(PersonalizedInfo::getOaid).orElse("");

        String seadVersion;
        try {
            seadVersion = SEADHub.getVersion();
        } catch (NoSuchMethodError e) {
            seadVersion = "";
            HbmLog.e(TAG, "getAdContentAndPutSwitch: NoSuchMethodError error");
        } catch (Exception e) {
            seadVersion = "";
            HbmLog.e(TAG, "getAdContentAndPutSwitch: Exception");
        }
        HbmLog.d(TAG, "getAdContentAndPutSwitch: seadVersion = " + seadVersion);
        // Copied into a final local so the lambda below can capture it.
        final String version = seadVersion;

        // If the info request fails, the else branch falls back to getAdContent with the same pub
        // types, count, OAID and package name. The fallback drops sloganAdResource and
        // personalizedInfo.
        getHbmClient().info(KitInfoReq.create(context)).continueWith(task -> {
            // check kit api version, if lower than 113, using getAdContent
            if (task.isSuccessful()) {
                KitInfoRsp kitInfoRsp = task.getResult().getResponse();
                HbmLog.i(TAG, "kitApiLevel = " + kitInfoRsp.getKitApiLevel());
                // Example: a kit reporting level 112 gets the plain request. Level 113 or higher
                // gets the switch request, which also carries the slogan resources and
                // personalized info.
                if (kitInfoRsp.getKitApiLevel() < 113) {
                    getAdContent(pubType, oaId, appPkgName, adCount, listener, future);
                    return null;
                }
                AdContentReq adReq = AdContentReq
                        .createAdSwitchReq(context, pubType, oaId, appPkgName, adCount, version, sloganAdResource,
                                personalizedInfo);
                HbmLog.i(TAG, "getAdContentAndPutSwitch.");
                // This second request is sent from inside the first continuation, so the caller's
                // listener or future is completed only when this nested task finishes.
                getHbmClient().adContent(adReq).continueWith(new Continuation<HbmOutBean<AdContentReq>, Void>() {
                    @Override
                    public Void then(Task<HbmOutBean<AdContentReq>> task) {
                        if (task.isSuccessful()) {
                            HbmLog.i(TAG, "getAdContentAndPutSwitch: success");
                            AdContentRsp response = task.getResult().getResponse();
                            AdContentInfos adContentInfos =
                                    JsonUtils.parseObject(response.getContent(), AdContentInfos.class);
                            HbmResult<AdContentInfos> adResult = HbmResult.create(HbmCode.success(), adContentInfos);
                            callResult(adResult, listener, future);
                        } else {
                            HbmLog.i(TAG, "getAdContentAndPutSwitch: fail");
                            HbmLog.d(TAG, "getAdContentAndPutSwitch fail: " + getErrorMsg(task.getException()));
                            callError(task.getException(), listener, future);
                        }
                        return null;
                    }
                });
            } else {
                getAdContent(pubType, oaId, appPkgName, adCount, listener, future);
            }
            return null;
        });
    }

    /**
     * If HMS is missing or too old, the result is success with a null KitInfo. Otherwise the kit's
     * API level and version come from the response, while the SDK level 115 and minimum level 102
     * are fixed here; 102 is also the level createHbmClient sets.
     */
    private void getKitInfo(IHbmListener<KitInfo> listener, HbmFuture<HbmResult<KitInfo>> future) {
        if (!isHmsCoreVersionSupport(context)) {
            callResult(HbmResult.create(HbmCode.success(), null), listener, future);
            return;
        }
        KitInfoReq kitInfoReq = KitInfoReq.create(context);
        getHbmClient().info(kitInfoReq).continueWith(new Continuation<HbmOutBean<KitInfoReq>, Void>() {
            @Override
            public Void then(Task<HbmOutBean<KitInfoReq>> task) {
                if (task.isSuccessful()) {
                    KitInfo kitInfo = new KitInfo();

                    KitInfoRsp rsp = task.getResult().getResponse();
                    kitInfo.setKitApiLevel(rsp.getKitApiLevel());
                    kitInfo.setSdkApiLevel(115);
                    kitInfo.setMinApiLevel(102);
                    kitInfo.setKitVersion(rsp.getKitVersion());

                    callResult(HbmResult.create(HbmCode.success(), kitInfo), listener, future);
                } else {
                    callError(task.getException(), listener, future);
                }
                return null;
            }
        });
    }

    /**
     * One worker serves the three agreement requests, told apart by type. "agreement_state" turns
     * the content into a Boolean that is true only for the text true in any letter case.
     * "agreement_state_v2" parses the state JSON into AgreementState. The enable request leaves
     * the result unset. The unchecked casts rely on T matching what the public caller declared.
     */
    private <T> void agreement(AgreementReq req, IHbmListener<T> listener, HbmFuture<HbmResult<T>> future) {
        if (req.getType() == "agreement_enable") {
            HbmLog.i(TAG, "Enable agreement " + getContext().getPackageName());
        }
        getHbmClient().agreement(req).continueWith(new Continuation<HbmOutBean<AgreementReq>, Void>() {
            @Override
            public Void then(Task<HbmOutBean<AgreementReq>> task) {
                if (task.isSuccessful()) {
                    HbmResult<T> agreementResult = HbmResult.create(HbmCode.success());
                    if ("agreement_state".equals((req.getType()))) {
                        AgreementRsp rsp = task.getResult().getResponse();
                        boolean content = Boolean.parseBoolean(rsp.getContent());
                        agreementResult.setResult((T) Boolean.valueOf(content));
                    } else if ("agreement_state_v2".equals((req.getType()))) {
                        AgreementRsp rsp = task.getResult().getResponse();
                        AgreementState state = JsonUtils.parseObject(rsp.getState(), AgreementState.class);
                        agreementResult.setResult((T) state);
                    }
                    if (req.getType() == "agreement_enable") {
                        HbmLog.i(TAG, "Enable agreement success" + getContext().getPackageName());
                    }

                    callResult(agreementResult, listener, future);
                } else {
                    // The error goes to the caller before the enable-failure log lines are
                    // written.
                    callError(task.getException(), listener, future);
                    if (req.getType() == "agreement_enable") {
                        HbmLog.e(TAG, "Enable agreement fail " + getContext().getPackageName());
                        HbmLog.d(TAG, "Enable agreement fail " + getContext().getPackageName() + ",error:"
                                + getErrorMsg(task.getException()));
                    }
                }
                return null;
            }
        });

    }

    /**
     * Shared by the get and set calls for both the personalize switch and the third switch. For
     * the three listed types the result is the response's switch status as a Boolean. Any other
     * type gets success with no result set.
     */
    private <T> void updateAndGetPersonSwitch(SwitchReq req, IHbmListener<T> listener, HbmFuture<HbmResult<T>> future) {
        getHbmClient().updateSwitch(req).continueWith(new Continuation<HbmOutBean<SwitchReq>, Void>() {
            @Override
            public Void then(Task<HbmOutBean<SwitchReq>> task) {
                if (task.isSuccessful()) {
                    HbmResult<T> updateResult = HbmResult.create(HbmCode.success());
                    if ("personalize_switch".equals((req.getType()))) {
                        SwitchRsp rsp = task.getResult().getResponse();
                        updateResult.setResult((T) Boolean.valueOf(rsp.isSwitchStatus()));
                    }
                    if ("get_personalize_switch".equals((req.getType()))) {
                        SwitchRsp rsp = task.getResult().getResponse();
                        updateResult.setResult((T) Boolean.valueOf(rsp.isSwitchStatus()));
                    }
                    if ("get_third_switch".equals((req.getType()))) {
                        SwitchRsp rsp = task.getResult().getResponse();
                        updateResult.setResult((T) Boolean.valueOf(rsp.isSwitchStatus()));
                    }
                    callResult(updateResult, listener, future);
                } else {
                    HbmLog.e(TAG, "updateAndGetPersonSwitch by " + getContext().getPackageName() + " error");
                    HbmLog.d(TAG, "updateAndGetPersonSwitch by " + getContext().getPackageName() + ",error:"
                            + getErrorMsg(task.getException()));
                    callError(task.getException(), listener, future);
                }

                return null;
            }
        });
    }

    /**
     * Handles the channel enable and state requests. Only "channel_state" sets a result, with the
     * content parsed as a Boolean (true only for the text true in any letter case). Every other
     * type succeeds with no payload.
     */
    private <T> void channel(ChannelReq req, IHbmListener<T> listener, HbmFuture<HbmResult<T>> future) {
        if (req.getType() == "channel_enable") {
            HbmLog.i(TAG, "Enable channel " + getContext().getPackageName());
        }
        getHbmClient().channel(req).continueWith(new Continuation<HbmOutBean<ChannelReq>, Void>() {
            @Override
            public Void then(Task<HbmOutBean<ChannelReq>> task) {
                if (task.isSuccessful()) {
                    HbmResult<T> channelResult = HbmResult.create(HbmCode.success());
                    if ("channel_state".equals((req.getType()))) {
                        boolean content = Boolean.parseBoolean(task.getResult().getResponse().getContent());
                        channelResult.setResult((T) Boolean.valueOf(content));
                    }
                    if (req.getType() == "channel_enable") {
                        HbmLog.i(TAG, "Enable channel success" + getContext().getPackageName());
                    }
                    callResult(channelResult, listener, future);
                } else {
                    if (req.getType() == "channel_enable") {
                        HbmLog.e(TAG, "Enable channel " + getContext().getPackageName() + " error");
                        HbmLog.d(TAG, "Enable channel " + getContext().getPackageName() + ",error:"
                                + getErrorMsg(task.getException()));
                    }
                    callError(task.getException(), listener, future);
                }
                return null;
            }
        });
    }

    private void setMsgRead(IHbmListener<ArrayList<String>> listener, HbmFuture<HbmResult<ArrayList<String>>> future,
            ArrayList<String> msgIds) {
        MessageReq setReqd = MessageReq.createSetMsgRead(context, msgIds);
        getHbmClient().message(setReqd).continueWith(new Continuation<HbmOutBean<MessageReq>, Void>() {
            @Override
            public Void then(Task<HbmOutBean<MessageReq>> task) {
                if (task.isSuccessful()) {
                    MessageRsp response = task.getResult().getResponse();
                    // The content is read as a JSON list of strings and copied into a fresh list.
                    // A null or empty list is logged as an error but still returned as success
                    // with an empty list.
                    List<String> readIdList = JsonUtils.parseList(response.getContent(), String.class);
                    ArrayList<String> unReadMsgIds = new ArrayList<>();
                    if (readIdList == null || readIdList.isEmpty()) {
                        HbmLog.e(TAG, "setMsgRead rsp error");
                    } else {
                        unReadMsgIds.addAll(readIdList);
                    }
                    HbmResult<ArrayList<String>> result = HbmResult.create(HbmCode.success(), unReadMsgIds);
                    callResult(result, listener, future);
                } else {
                    callError(task.getException(), listener, future);
                }
                return null;
            }
        });
    }
    
    /**
     * Handles the list the same way as setMsgRead, minus the error log. On success the caller
     * always gets a non-null list, possibly empty.
     */
    private void feedbackMsg(int triggersite, int jumpstate, ArrayList<String> msgids,
            IHbmListener<ArrayList<String>> listener, HbmFuture<HbmResult<ArrayList<String>>> future) {
        MessageReq setReqd = MessageReq.createFeedbackMsgReq(context, triggersite, jumpstate, msgids);
        getHbmClient().message(setReqd).continueWith(new Continuation<HbmOutBean<MessageReq>, Void>() {
            @Override
            public Void then(Task<HbmOutBean<MessageReq>> task) {
                if (task.isSuccessful()) {
                    MessageRsp response = task.getResult().getResponse();
                    List<String> totalIdList = JsonUtils.parseList(response.getContent(), String.class);
                    ArrayList<String> unReadMsgIds = new ArrayList<>();
                    if (totalIdList != null && !totalIdList.isEmpty()) {
                        unReadMsgIds.addAll(totalIdList);
                    }
                    HbmResult<ArrayList<String>> result = HbmResult.create(HbmCode.success(), unReadMsgIds);
                    callResult(result, listener, future);
                } else {
                    HbmLog.i(TAG, "feedbackMsg: fail");
                    HbmLog.d(TAG, "feedbackMsg fail: " + getErrorMsg(task.getException()));
                    callError(task.getException(), listener, future);
                }
                
                return null;
            }
        });
    }

    /**
     * Generic message worker in which the request type picks how the content is parsed. Service
     * lists and query lists become SrvMsgCards, and the all-available list becomes a List of
     * SrvMsgData. Unread, withdrawal and all-message lists each become their own info type. Any
     * other type gets success with no result.
     */
    private <T> void message(MessageReq req, IHbmListener<T> listener, HbmFuture<HbmResult<T>> future) {
        HbmLog.i(TAG, "Start message type " + req.getType() + ":" + getContext().getPackageName());
        getHbmClient().message(req).continueWith(new Continuation<HbmOutBean<MessageReq>, Void>() {
            @Override
            public Void then(Task<HbmOutBean<MessageReq>> task) {
                if (task.isSuccessful()) {
                    HbmResult<T> msgResult = HbmResult.create(HbmCode.success());
                    if ("message_srv_list".equals(req.getType())) {
                        SrvMsgCards srvMsgCards = JsonUtils.parseObject(task.getResult().getResponse().getContent(),
                                SrvMsgCards.class);
                        msgResult.setResult((T) srvMsgCards);
                    } else if ("message_srv_msg_all_available_list".equals(req.getType())) {
                        List<SrvMsgData> srvMsgDataList = JsonUtils
                                .parseList(task.getResult().getResponse().getContent(), SrvMsgData.class);
                        msgResult.setResult((T) srvMsgDataList);
                    } else if ("message_query_list".equals(req.getType())) {
                        HbmLog.i(TAG, "TYPE_QUERY_MSG_LIST. ");
                        SrvMsgCards srvMsgCards = JsonUtils.parseObject(task.getResult().getResponse().getContent(),
                                SrvMsgCards.class);
                        msgResult.setResult((T) srvMsgCards);
                    } else if ("message_unread_msg_list".equals(req.getType())) {
                        HbmLog.i(TAG, "TYPE_UNREAD_MSG_LIST. ");
                        UnReadMsgInfos unReadMsgInfos = JsonUtils
                                .parseObject(task.getResult().getResponse().getContent(), UnReadMsgInfos.class);
                        msgResult.setResult((T) unReadMsgInfos);
                    } else if ("message_withdrawal_msg_list".equals(req.getType())) {
                        HbmLog.i(TAG, "TYPE_WITHDRAWAL_MSG_LIST. ");
                        WithdrawalMsgInfos withdrawalMsgInfos = JsonUtils
                                .parseObject(task.getResult().getResponse().getContent(), WithdrawalMsgInfos.class);
                        msgResult.setResult((T) withdrawalMsgInfos);
                    } else if ("message_all_msg_list".equals(req.getType())) {
                        HbmLog.i(TAG, "TYPE_QUERY_ALL_MSG_LIST. ");
                        AllMsgInfos allMsgInfos = JsonUtils
                                .parseObject(task.getResult().getResponse().getContent(), AllMsgInfos.class);
                        msgResult.setResult((T) allMsgInfos);
                    }
                    HbmLog.i(TAG, "Message type success " + req.getType() + ":" + getContext().getPackageName());
                    callResult(msgResult, listener, future);
                } else {
                    HbmLog.e(TAG, "Message type " + req.getType() + " fail:" + getContext().getPackageName());
                    HbmLog.d(TAG, "Message type " + req.getType() + " fail:" + getErrorMsg(task.getException()) + ":"
                            + getContext().getPackageName());
                    callError(task.getException(), listener, future);
                }
                return null;
            }
        });
    }

    /**
     * The request type decides the result. Followed and visited lists give a List of PubData,
     * batch update gives a list of BatchUpdateRspItem, and the marketing type gives a
     * RewardResultRsp. Modify-to-jump opens the chat page. Every other type succeeds with no
     * result.
     */
    private <T> void relation(RelationReq req, Activity activity, IHbmListener<T> listener,
            HbmFuture<HbmResult<T>> future) {
        HbmLog.i(TAG, "Start relation type " + req.getType() + ":" + getContext().getPackageName());
        getHbmClient().relation(req).continueWith(new Continuation<HbmOutBean<RelationReq>, Void>() {
            @Override
            public Void then(Task<HbmOutBean<RelationReq>> task) {
                if (task.isSuccessful()) {
                    HbmResult<T> pubListResult = HbmResult.create(HbmCode.success());

                    if ("relation_followed_list".equals((req.getType())) ||
                            "relation_visited_pub_list".equals((req.getType()))) {
                        List<PubData> pubDataList = JsonUtils.parseList(task.getResult().getResponse().getContent(),
                                PubData.class);
                        pubListResult.setResult((T) pubDataList);
                    } else if ("relation_batch_update".equals((req.getType()))) {
                        List<BatchUpdateRspItem> batchUpdateRspItems = JsonUtils
                                .parseList(task.getResult().getResponse().getContent(), BatchUpdateRspItem.class);
                        pubListResult.setResult((T) batchUpdateRspItems);
                    } else if ("relation_modify_to_jump".equals((req.getType()))) {
                        // Opens the chat page for the request's pubId through the given activity.
                        // The relation result is delivered without waiting for that launch and
                        // carries no payload. Only followPubEx supplies an activity; the
                        // three-argument relation passes null.
                        startHbmActivity(activity,
                                HbmIntent.create(activity, "hbm.intent.action.CHAT_PAGE").putExtra("pubId", req.getPubId()));
                    } else if ("relation_modify_to_marketing"
                            .equals((req.getType()))) {
                        RewardResultRsp rewardResultRsp = JsonUtils
                                .parseObject(task.getResult().getResponse().getContent(), RewardResultRsp.class);
                        pubListResult.setResult((T) rewardResultRsp);
                    }
                    HbmLog.i(TAG, "Relation type " + req.getType() + " success :" + getContext().getPackageName());

                    callResult(pubListResult, listener, future);
                } else {
                    HbmLog.e(TAG, "Relation type " + req.getType() + " fail :" + getContext().getPackageName());
                    HbmLog.d(TAG, "Relation type " + req.getType() + " fail :" + getContext().getPackageName()
                            + ",error:" + getErrorMsg(task.getException()));
                    callError(task.getException(), listener, future);
                }
                return null;
            }
        });
    }

    /**
     * Passes a null activity, for request types that do not open a page.
     */
    private <T> void relation(RelationReq req, IHbmListener<T> listener, HbmFuture<HbmResult<T>> future) {
        relation(req, null, listener, future);
    }

    /**
     * The kit resolves the HbmIntent into a parcelable, which is cast to Intent and started on the
     * activity. The activity is started before the result goes to the listener or future.
     */
    private void startHbmActivity(Activity activity, HbmIntent hbmIntent, IHbmListener<Void> listener,
            HbmFuture<HbmResult<Void>> future) {
        HbmLog.i(TAG, "Start hbm activity:" + hbmIntent.getAction());
        getHbmClient().startApkActivity(hbmIntent).continueWith(new Continuation<HbmOutBean<HbmIntent>, Void>() {
            @Override
            public Void then(Task<HbmOutBean<HbmIntent>> task) {
                if (task.isSuccessful()) {
                    activity.startActivity((Intent) task.getResult().getParcelable());
                }
                if (task.isSuccessful()) {
                    HbmLog.i(TAG, "Start hbm activity success:" + hbmIntent.getAction());
                    HbmResult<Void> startRes = HbmResult.create();
                    startRes.setCode(HbmCode.create(0, 0));
                    callResult(startRes, listener, future);
                } else {
                    HbmLog.e(TAG, "Start hbm activity " + hbmIntent.getAction() + " error");
                    HbmLog.d(TAG, "Start hbm activity " + hbmIntent.getAction() + " error:"
                            + getErrorMsg(task.getException()));
                    callError(task.getException(), listener, future);
                }
                return null;
            }
        });
    }

    /**
     * Every call replaces the context and registers the activity callback, even after the first
     * one. Only the first call, or the first after getHbmClient resets init, sets up
     * notifications, builds the client and starts the kit connection.
     */
    public HbmSdkService init(Context context) {
        synchronized (this) {
            Context ctx = context;
            this.context = ctx;
            ClientActivityManager.getInstance().registerActivityCallBack(context);
            if (init) {
                return this;
            }
            init = true;

            HbmLog.i(TAG, "Init");

            // Deal sdk inner notify
            NotifyManager.getInstance().init();

            // The client must exist before connectToKit runs, because connectToKit returns at once
            // when the client is null.
            hbmClient = createHbmClient(ctx, onConnectionFailedListener, connectionCallbacks, kitConnectCallback);
            connectToKit();
            return this;
        }
    }

    /**
     * Installs the log sink before init, so init's own log lines already go through it. The nested
     * lock taken by init is on the same monitor and is reentrant.
     */
    public HbmSdkService init(Context context, IHbmLog hbmLog) {
        synchronized (this) {
            HbmLog.setIHbmLog(hbmLog);
            init(context);
            return this;
        }
    }

    /**
     * Read without locking. The flag turns true early in init, before the client is built.
     */
    public boolean isInit() {
        return init;
    }

    /**
     * The checks run in order and the first failing one decides: an overseas device, then any
     * device that is neither phone nor pad, then isLowerThanEmui8. For that last check the log
     * line is skipped when isMagic6 is true, but false is still returned.
     */
    public boolean isHbmSupport() {
        String unsupportTip = null;
        if (DeviceUtil.isDeviceOverseas()) {
            unsupportTip = "Not support for overseas";
        } else if (!(DeviceUtil.isDevicePhone() || DeviceUtil.isDevicePad())) {
            unsupportTip = "Not support for not phone and not pad:" + DeviceUtil.getDeviceTypeInfo();
        } else if (DeviceUtil.isLowerThanEmui8()) {
            if (!DeviceUtil.isMagic6()) {
                HbmLog.i(TAG, "Not support lower than emui8:" + DeviceUtil.getEmuiVersion());
            }
            return false;
        }

        if (unsupportTip != null) {
            HbmLog.i(TAG, unsupportTip);
            return false;
        }

        return true;
    }

    /**
     * All three initSEAD overloads hand the context field to SeadHubSdkUtil and report through
     * SdkInitResultListener, holding the service monitor while they do. Calling them before init
     * uses the default context.
     */
    public synchronized void initSEAD(String authorCode, boolean isDebug, SdkInitResultListener listener) {
        SeadHubSdkUtil.getInstance().initSEADHubSdk(context, authorCode, isDebug, listener);
    }

    public synchronized void initSEAD(String authorCode, SdkInitResultListener listener) {
        SeadHubSdkUtil.getInstance().initSEADHubSdk(context, authorCode, listener);
    }

    public synchronized void initSEAD(String authorCode, boolean isDebug, String isvId, boolean isConnectKit,
            SdkInitResultListener listener) {
        SeadHubSdkUtil.getInstance().initSEADHubSdk(context, authorCode, isDebug, isvId, isConnectKit, listener);
    }

    /**
     * Receives the initSEAD outcome as a code and a message.
     */
    public interface SdkInitResultListener {
        void initResult(int retCode, String message);
    }

    /**
     * Both methods forward to the NotifyManager singleton; needStore is passed through unchanged.
     */
    public void addNotify(INotify notify, int needStore) {
        NotifyManager.getInstance().add(notify, needStore);
    }

    public void removeNotify(INotify notify) {
        NotifyManager.getInstance().remove(notify);
    }

    /**
     * Listener form, which passes a null future. The public pairs that follow use the same shape.
     */
    public void getOaid(IHbmListener<String> listen) {
        getOaid(listen, null);
    }

    /**
     * Future form: the HbmFuture is handed to the worker, which completes it through callResult or
     * callError once the kit answers.
     */
    public FutureTask<HbmResult<String>> getOaid() {
        HbmFuture<HbmResult<String>> future = new HbmFuture<>();
        getOaid(null, future);
        return future;
    }

    public void getPubInfo(String pubId, IHbmListener<PubInfo> listen) {
        getPubInfo(pubId, listen, null);
    }

    public FutureTask<HbmResult<PubInfo>> getPubInfo(String pubId) {
        HbmFuture<HbmResult<PubInfo>> future = new HbmFuture<>();
        getPubInfo(pubId, null, future);
        return future;
    }

    /**
     * Deprecated boolean form of the agreement state. The V2 pair returns the full AgreementState
     * instead.
     */
    @Deprecated
    public void getHbmAgreementState(IHbmListener<Boolean> listener) {
        agreement(AgreementReq.create(context, "agreement_state"), listener,
                null);
    }

    @Deprecated
    public FutureTask<HbmResult<Boolean>> getHbmAgreementState() {
        HbmFuture<HbmResult<Boolean>> future = new HbmFuture<>();
        agreement(AgreementReq.create(context, "agreement_state"), null, future);
        return future;
    }

    public void getHbmAgreementStateV2(IHbmListener<AgreementState> listener) {
        agreement(AgreementReq.create(context, "agreement_state_v2"), listener,
                null);
    }

    public FutureTask<HbmResult<AgreementState>> getHbmAgreementStateV2() {
        HbmFuture<HbmResult<AgreementState>> future = new HbmFuture<>();
        agreement(AgreementReq.create(context, "agreement_state_v2"), null,
                future);
        return future;
    }

    /**
     * The enable request returns no payload on success.
     */
    public void enableHbmAgreement(IHbmListener<Void> listener) {
        agreement(AgreementReq.create(context, "agreement_enable"), listener,
                null);
    }

    public FutureTask<HbmResult<Void>> enableHbmAgreement() {
        HbmFuture<HbmResult<Void>> future = new HbmFuture<>();
        agreement(AgreementReq.create(context, "agreement_enable"), null, future);
        return future;
    }

    /**
     * The get and update forms share updateAndGetPersonSwitch; only the SwitchReq factory differs.
     */
    public void getPersonalizeSwitch(IHbmListener<Boolean> listener) {
        updateAndGetPersonSwitch(SwitchReq.createGetPersonalSwitch(context), listener, null);
    }

    public FutureTask<HbmResult<Boolean>> getPersonalizeSwitch() {
        HbmFuture<HbmResult<Boolean>> future = new HbmFuture<>();
        updateAndGetPersonSwitch(SwitchReq.createGetPersonalSwitch(context), null, future);
        return future;
    }

    public void updatePersonalizeSwitch(boolean status, IHbmListener<Void> listener) {
        updateAndGetPersonSwitch(SwitchReq.createPersonalSwitch(context, status), listener, null);
    }

    public FutureTask<HbmResult<Void>> updatePersonalizeSwitch(boolean status) {
        HbmFuture<HbmResult<Void>> future = new HbmFuture<>();
        updateAndGetPersonSwitch(SwitchReq.createPersonalSwitch(context, status), null, future);
        return future;
    }

    /**
     * Third-switch pair, routed through the same switch worker as the personalize switch.
     */
    public void getThirdSwitch(IHbmListener<Boolean> listener) {
        updateAndGetPersonSwitch(SwitchReq.createGetThirdSwitch(context), listener, null);
    }

    public FutureTask<HbmResult<Boolean>> getThirdSwitch() {
        HbmFuture<HbmResult<Boolean>> future = new HbmFuture<>();
        updateAndGetPersonSwitch(SwitchReq.createGetThirdSwitch(context), null, future);
        return future;
    }

    public void setThirdSwitch(boolean status, IHbmListener<Void> listener) {
        updateAndGetPersonSwitch(SwitchReq.createSetThirdSwitch(context, status), listener, null);
    }

    public FutureTask<HbmResult<Void>> setThirdSwitch(boolean status) {
        HbmFuture<HbmResult<Void>> future = new HbmFuture<>();
        updateAndGetPersonSwitch(SwitchReq.createSetThirdSwitch(context, status), null, future);
        return future;
    }

    /**
     * The status flag is set on the request after it is created. Enable requests carry no result
     * back.
     */
    public void enableChannel(boolean status, IHbmListener<Void> listener) {
        ChannelReq req = ChannelReq.create(context, "channel_enable");
        req.setEnable(status);
        channel(req, listener, null);
    }

    public FutureTask<HbmResult<Void>> enableChannel(boolean status) {
        HbmFuture<HbmResult<Void>> future = new HbmFuture<>();
        ChannelReq req = ChannelReq.create(context, "channel_enable");
        req.setEnable(status);
        channel(req, null, future);
        return future;
    }

    /**
     * The result is the channel state, parsed as a Boolean in channel().
     */
    public void getChannelStatus(IHbmListener<Boolean> listener) {
        ChannelReq req = ChannelReq.create(context, "channel_state");
        channel(req, listener, null);
    }

    public FutureTask<HbmResult<Boolean>> getChannelStatus() {
        HbmFuture<HbmResult<Boolean>> future = new HbmFuture<>();
        ChannelReq req = ChannelReq.create(context, "channel_state");
        channel(req, null, future);
        return future;
    }

    /**
     * Plain follow with the flag set to true; unFollowPub uses the same factory with false.
     */
    public void followPub(String pubId, IHbmListener<Void> listener) {
        RelationReq followReq = RelationReq.createRelationModifyReq(context, pubId, true);
        relation(followReq, listener, null);
    }

    public FutureTask<HbmResult<Void>> followPub(String pubId) {
        HbmFuture<HbmResult<Void>> future = new HbmFuture<>();
        RelationReq followReq = RelationReq.createRelationModifyReq(context, pubId, true);
        relation(followReq, null, future);
        return future;
    }

    /**
     * Follow request that, once it succeeds, also opens the chat page through this activity.
     */
    public void followPubEx(Activity activity, String pubId, IHbmListener<Void> listener) {
        RelationReq followReq = RelationReq.createFollowToJumpReq(context, pubId);
        relation(followReq, activity, listener, null);
    }

    public FutureTask<HbmResult<Void>> followPubEx(Activity activity, String pubId) {
        HbmFuture<HbmResult<Void>> future = new HbmFuture<>();
        RelationReq followReq = RelationReq.createFollowToJumpReq(context, pubId);
        relation(followReq, activity, null, future);
        return future;
    }

    /**
     * Follow request that also carries defaultServiceCard, passed through unchanged.
     */
    public void followPubForNotify(String pubId, int defaultServiceCard, IHbmListener<Void> listener) {
        RelationReq followReq = RelationReq.createRelationModifyToAutoReq(context, pubId, true, defaultServiceCard);
        relation(followReq, listener, null);
    }

    public FutureTask<HbmResult<Void>> followPubForNotify(String pubId, int defaultServiceCard) {
        HbmFuture<HbmResult<Void>> future = new HbmFuture<>();
        RelationReq followReq = RelationReq.createRelationModifyToAutoReq(context, pubId, true, defaultServiceCard);
        relation(followReq, null, future);
        return future;
    }

    /**
     * Marketing follow, whose result is the RewardResultRsp parsed from the response.
     */
    public void followPubInvoke(String pubId, IHbmListener<RewardResultRsp> listener) {
        RelationReq followReq = RelationReq.createRelationModifyToMarketingReq(context, pubId, true);
        relation(followReq, listener, null);
    }

    public FutureTask<HbmResult<RewardResultRsp>> followPubInvoke(String pubId) {
        HbmFuture<HbmResult<RewardResultRsp>> future = new HbmFuture<>();
        RelationReq followReq = RelationReq.createRelationModifyToMarketingReq(context, pubId, true);
        relation(followReq, null, future);
        return future;
    }

    /**
     * The whole array goes into one request.
     */
    public void followPubs(String[] pubIds, IHbmListener<Void> listener) {
        RelationReq followReq = RelationReq.createRelationListModifyReq(context, pubIds);
        relation(followReq, listener, null);
    }

    public FutureTask<HbmResult<Void>> followPubs(String[] pubIds) {
        HbmFuture<HbmResult<Void>> future = new HbmFuture<>();
        RelationReq followReq = RelationReq.createRelationListModifyReq(context, pubIds);
        relation(followReq, null, future);
        return future;
    }

    public void unFollowPub(String pubId, IHbmListener<Void> listener) {
        RelationReq unFollowReq = RelationReq.createRelationModifyReq(context, pubId, false);
        relation(unFollowReq, listener, null);
    }

    public FutureTask<HbmResult<Void>> unFollowPub(String pubId) {
        HbmFuture<HbmResult<Void>> future = new HbmFuture<>();
        RelationReq unFollowReq = RelationReq.createRelationModifyReq(context, pubId, false);
        relation(unFollowReq, null, future);
        return future;
    }

    /**
     * size goes into the request, and the result is the parsed List of PubData.
     */
    public void getVisitedPubList(int size, IHbmListener<List<PubData>> listener) {
        RelationReq unFollowReq = RelationReq.createVisitedListReq(context, size);
        relation(unFollowReq, listener, null);
    }

    public FutureTask<HbmResult<List<PubData>>> getVisitedPubList(int size) {
        HbmFuture<HbmResult<List<PubData>>> future = new HbmFuture<>();
        RelationReq unFollowReq = RelationReq.createVisitedListReq(context, size);
        relation(unFollowReq, null, future);
        return future;
    }

    /**
     * Followed-list counterpart of getVisitedPubList, with the same parsing.
     */
    public void queryFollowedPubList(int size, IHbmListener<List<PubData>> listener) {
        RelationReq unFollowReq = RelationReq.createFollowedListReq(context, size);
        relation(unFollowReq, listener, null);
    }

    public FutureTask<HbmResult<List<PubData>>> queryFollowedPubList(int size) {
        HbmFuture<HbmResult<List<PubData>>> future = new HbmFuture<>();
        RelationReq unFollowReq = RelationReq.createFollowedListReq(context, size);
        relation(unFollowReq, null, future);
        return future;
    }

    public void triggerRegionReport(String longitude, String latitude, IHbmListener<Void> listener) {
        triggerRegionReport(longitude, latitude, listener, null);
    }

    public FutureTask<HbmResult<Void>> triggerRegionReport(String longitude, String latitude) {
        HbmFuture<HbmResult<Void>> future = new HbmFuture<>();
        triggerRegionReport(longitude, latitude, null, future);
        return future;
    }

    /**
     * Trigger without coordinates: longitude and latitude are both sent as empty strings.
     */
    public void triggerRegionReport(IHbmListener<Void> listener) {
        triggerRegionReport("", "", listener, null);
    }

    public FutureTask<HbmResult<Void>> triggerRegionReport() {
        HbmFuture<HbmResult<Void>> future = new HbmFuture<>();
        triggerRegionReport("", "", null, future);
        return future;
    }

    /**
     * Public name for the list form of triggerRegionReport. A null list throws before anything is
     * sent, and success gives 0.
     */
    public void reportGeoFence(List<GeoFenceInfo> geoFenceList, IHbmListener<Integer> listener) {
        triggerRegionReport(geoFenceList, listener, null);
    }

    public FutureTask<HbmResult<Integer>> reportGeoFence(List<GeoFenceInfo> geoFenceList) {
        HbmFuture<HbmResult<Integer>> future = new HbmFuture<>();
        triggerRegionReport(geoFenceList, null, future);
        return future;
    }

    /**
     * The result is the unread count; content that does not parse as an integer gives 0.
     */
    public void getUnReadMsg(IHbmListener<Integer> listener) {
        getUnReadMsg(listener, null);
    }

    public FutureTask<HbmResult<Integer>> getUnReadMsg() {
        HbmFuture<HbmResult<Integer>> future = new HbmFuture<>();
        getUnReadMsg(null, future);
        return future;
    }

    /**
     * massendFilter is passed into the conditional unread-count request.
     */
    public void getChannelUnReadMsg(boolean massendFilter, IHbmListener<Integer> listener) {
        getUnReadMsgByCondition(listener, null, massendFilter);
    }

    public FutureTask<HbmResult<Integer>> getChannelUnReadMsg(boolean massendFilter) {
        HbmFuture<HbmResult<Integer>> future = new HbmFuture<>();
        getUnReadMsgByCondition(null, future, massendFilter);
        return future;
    }

    /**
     * Opens a kit page from an HbmIntent; see the private startHbmActivity for the order of launch
     * and result.
     */
    public void startHbmActivity(Activity activity, HbmIntent hbmIntent, IHbmListener<Void> listener) {
        startHbmActivity(activity, hbmIntent, listener, null);
    }

    public FutureTask<HbmResult<Void>> startHbmActivity(Activity activity, HbmIntent hbmIntent) {
        HbmFuture<HbmResult<Void>> future = new HbmFuture<>();
        startHbmActivity(activity, hbmIntent, null, future);
        return future;
    }

    public void getSrvNotifyList(int limitCount, IHbmListener<SrvMsgCards> listener) {
        // getInstance() returns this same singleton, so this is the context field.
        MessageReq surReq = MessageReq.createSrvNotifyListReq(getInstance().getContext(), limitCount);
        message(surReq, listener, null);
    }

    public FutureTask<HbmResult<SrvMsgCards>> getSrvNotifyList(int limitCount) {
        HbmFuture<HbmResult<SrvMsgCards>> future = new HbmFuture<>();
        MessageReq surReq = MessageReq.createSrvNotifyListReq(getInstance().getContext(), limitCount);
        message(surReq, null, future);
        return future;
    }

    public void getSrvMsgList(long endTimeStamp, int limitCount, boolean firstForenotice,
            IHbmListener<List<SrvMsgData>> listener) {
        // The end timestamp, limit and firstForenotice flag are passed through to the request
        // unchanged.
        MessageReq surReq = MessageReq.createSrvMsgListReq(getInstance().getContext(), endTimeStamp, limitCount, firstForenotice);
        message(surReq, listener, null);
    }

    public FutureTask<HbmResult<List<SrvMsgData>>> getSrvMsgList(long endTimeStamp,
            int limitCount, boolean firstForenotice) {
        HbmFuture<HbmResult<List<SrvMsgData>>> future = new HbmFuture<>();
        MessageReq surReq = MessageReq.createSrvMsgListReq(getInstance().getContext(), endTimeStamp, limitCount, firstForenotice);
        message(surReq, null, future);
        return future;
    }

    public void getWithdrawalServiceOrderIds(IHbmListener<WithdrawalMsgInfos> listener) {
        // The result is parsed as WithdrawalMsgInfos when the request type matches the withdrawal
        // list in message().
        MessageReq surReq = MessageReq.createWithdrawalServiceOrderIdReq(getInstance().getContext());
        message(surReq, listener, null);
    }

    public FutureTask<HbmResult<WithdrawalMsgInfos>> getWithdrawalServiceOrderIds() {
        HbmFuture<HbmResult<WithdrawalMsgInfos>> future = new HbmFuture<>();
        MessageReq surReq = MessageReq.createWithdrawalServiceOrderIdReq(getInstance().getContext());
        message(surReq, null, future);
        return future;
    }

    public void getUnReadMsgList(long endTimeStamp, int limitCount, boolean firstForenotice,
            ArrayList<Integer> classifyStatusList, IHbmListener<UnReadMsgInfos> listener) {
        // classifyStatusList goes into the request along with the paging values.
        MessageReq surReq = MessageReq.createUnReadMsgListReq(getInstance().getContext(), endTimeStamp, limitCount, firstForenotice,
                classifyStatusList);
        message(surReq, listener, null);
    }

    public FutureTask<HbmResult<UnReadMsgInfos>> getUnReadMsgList(long endTimeStamp,
            int limitCount, boolean firstForenotice, ArrayList<Integer> classifyStatusList) {
        HbmFuture<HbmResult<UnReadMsgInfos>> future = new HbmFuture<>();
        MessageReq surReq = MessageReq.createUnReadMsgListReq(getInstance().getContext(), endTimeStamp, limitCount, firstForenotice,
                classifyStatusList);
        message(surReq, null, future);
        return future;
    }

    /**
     * The listener here is a raw IHbmListener, unlike the other listener forms.
     */
    public void hideSrvCard(String orderId, String appId, String smallappPkgname,
            IHbmListener listener) {
        MessageReq surReq = MessageReq.createHideSrvReq(getInstance().getContext(), orderId, appId, smallappPkgname);
        message(surReq, listener, null);
    }

    public FutureTask<HbmResult<Void>> hideSrvCard(String orderId, String appId,
            String smallappPkgname) {
        HbmFuture<HbmResult<Void>> future = new HbmFuture<>();
        MessageReq surReq = MessageReq.createHideSrvReq(getInstance().getContext(), orderId, appId, smallappPkgname);
        message(surReq, null, future);
        return future;
    }

    /**
     * The order id, app id and smallappPkgname are passed into the card-click request.
     */
    public void clickSrvCard(String orderId, String appId, String smallappPkgname,
            IHbmListener<Void> listener) {
        MessageReq surReq = MessageReq.createSrvCardClickReq(getInstance().getContext(), orderId, appId, smallappPkgname);
        message(surReq, listener, null);
    }

    public FutureTask<HbmResult<Void>> clickSrvCard(String orderId, String appId,
            String smallappPkgname) {
        HbmFuture<HbmResult<Void>> future = new HbmFuture<>();
        MessageReq surReq = MessageReq.createSrvCardClickReq(getInstance().getContext(), orderId, appId, smallappPkgname);
        message(surReq, null, future);
        return future;
    }

    /**
     * Listener-only. With an invalid activity or a null button the call does nothing and the
     * listener is never called. The request is built with the activity as its context.
     */
    public void clickButton(Activity activity, MsgButton button, IHbmListener<Void> listener) {
        if (checkActivityValid(activity) && button != null) {
            HbmLog.i(TAG, "Start click button:" + button.getName());
            MessageReq btnReq = MessageReq.createBtnClickReq(activity, button);
            getHbmClient().message(btnReq).continueWith(new Continuation<HbmOutBean<MessageReq>, Void>() {
                @Override
                public Void then(Task<HbmOutBean<MessageReq>> task) {
                    if (task.isSuccessful()) {
                        HbmLog.i(TAG, "Click button success:" + button.getName());
                        // The result is delivered first, then the Intent returned by the kit is
                        // started on the activity.
                        callResult(HbmResult.create(HbmCode.success()), listener, null);
                        activity.startActivity((Intent) task.getResult().getParcelable());
                    } else {
                        HbmLog.w(TAG, "Click button:" + button.getName() + "fail");
                        HbmLog.d(TAG, "Click button:" + button.getName() + "fail:"
                                + getErrorMsg(task.getException()));
                        callError(task.getException(), listener, null);
                    }
                    return null;
                }
            });
        }
    }

    /**
     * message() decides the parsed result type from the request type.
     */
    public void queryMsgList(Query query, IHbmListener<SrvMsgCards> listener) {
        MessageReq surReq = MessageReq.createQueryMsgReq(getInstance().getContext(), query);
        message(surReq, listener, null);
    }

    public FutureTask<HbmResult<SrvMsgCards>> queryMsgList(Query query) {
        HbmFuture<HbmResult<SrvMsgCards>> future = new HbmFuture<>();
        MessageReq surReq = MessageReq.createQueryMsgReq(getInstance().getContext(), query);
        message(surReq, null, future);
        return future;
    }

    /**
     * Same route as queryMsgList with a different request factory.
     */
    public void queryAllMsgList(Query query, IHbmListener<AllMsgInfos> listener) {
        MessageReq surReq = MessageReq.createAllMsgListReq(getInstance().getContext(), query);
        message(surReq, listener, null);
    }

    public FutureTask<HbmResult<AllMsgInfos>> queryAllMsgList(Query query) {
        HbmFuture<HbmResult<AllMsgInfos>> future = new HbmFuture<>();
        MessageReq surReq = MessageReq.createAllMsgListReq(getInstance().getContext(), query);
        message(surReq, null, future);
        return future;
    }

    /**
     * Each call builds a new JsInterfaceHbm; getJSSdkInterfaceName returns the name paired with
     * it.
     */
    public JsInterfaceHbm getJSSdkInterfaceObj(JsInterfaceAction jsInterfaceAction) {
        return new JsInterfaceHbm(jsInterfaceAction);
    }

    public String getJSSdkInterfaceName() {
        return "hbm";
    }

    /**
     * Builds a new bridge object from the activity, pubId and two string values passed through
     * unchanged; getJSInterfaceName gives its name.
     */
    public HbmJSInterface getJSInterfaceObj(Activity ctx, String pubId, String isSegSubUrl, String platform) {
        return new HbmJSInterface(ctx, pubId, isSegSubUrl, platform);
    }

    public String getJSInterfaceName() {
        return "hbmJsBridge";
    }

    /**
     * Deep-link parsing is left to HbmLinkUtils, using the current context.
     */
    public HbmIntent parseHbmDeepLink(String deepLinkUrl) {
        return HbmLinkUtils.parse(context, deepLinkUrl);
    }

    /**
     * The boolean is false both when HMS is missing or too old and when the kit init request
     * fails.
     */
    public void isHbmAvailable(IHbmListener<Boolean> listener) {
        isHbmAvailable(listener, null);
    }

    public FutureTask<HbmResult<Boolean>> isHbmAvailable() {
        HbmFuture<HbmResult<Boolean>> future = new HbmFuture<>();
        isHbmAvailable(null, future);
        return future;
    }

    /**
     * The KitInfo result is null when HMS is missing or too old.
     */
    public void getKitInfo(IHbmListener<KitInfo> listener) {
        getKitInfo(listener, null);
    }

    public FutureTask<HbmResult<KitInfo>> getKitInfo() {
        HbmFuture<HbmResult<KitInfo>> future = new HbmFuture<>();
        getKitInfo(null, future);
        return future;
    }

    /**
     * Runs on the UI thread. When HMS is not available at HMS_CORE_VERSION, it starts the
     * resolution flow on the activity and logs the result. Otherwise it builds a separate client
     * on the activity at API level 115 and sends an init request whose task is not observed.
     */
    public void upgrade(Activity activity) {
        HbmSdkUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AvailableAdapter adapter = new AvailableAdapter(HMS_CORE_VERSION);
                // The availability check uses the context field, while the resolution flow uses
                // the activity.
                int status = adapter.isHuaweiMobileServicesAvailable(context);
                if (status != ConnectionResult.SUCCESS) {
                    HbmLog.i(TAG, "Upgrade hms core");
                    adapter.startResolution(activity,
                            result -> HbmLog.i(TAG, "Upgrade hms core result:" + result));
                } else {
                    // This client is local to the runnable; the shared hbmClient field is not
                    // changed.
                    HbmClientImpl hbmClient = new HbmClientImpl(activity);
                    hbmClient.setApiLevel(115);
                    hbmClient.setKitSdkVersion(10207300);
                    HbmLog.i(TAG, "Upgrade kit");

                    hbmClient.init(BaseKitRequest.createInitReq(context));
                }
            }
        });
    }

    /**
     * Only NOT_INSTALLED counts as missing and every other package state returns true.
     * isHmsCoreVersionSupport also checks the version.
     */
    public boolean isHmsCoreInstalled(Context context) {
        HMSPackageManager packageManager = HMSPackageManager.getInstance(context);
        PackageManagerHelper.PackageStates hmsState = packageManager.getHMSPackageStates();

        if (PackageManagerHelper.PackageStates.NOT_INSTALLED.equals(hmsState)) {
            return false;
        }
        return true;
    }

    /**
     * The SEAD helper reports an int that transformCode turns into an HbmResult. None of the
     * ad-report, feedback or monitor methods calls callError.
     */
    public FutureTask<HbmResult<Integer>> adReport(int channelId, String deviceId, int timeout) {
        HbmLog.i(TAG, "adReport, task");
        HbmFuture<HbmResult<Integer>> future = new HbmFuture<>();
        SeadHubSdkUtil.getInstance().adReport(context, channelId, deviceId, timeout,
                adReportResultInt -> callResult(SeadHubSdkUtil.transformCode(adReportResultInt), null, future));
        return future;
    }

    public void adReport(int channelId, String deviceId, int timeout,
            IHbmListener<Integer> listener) {
        HbmLog.i(TAG, "adReport, listener");
        SeadHubSdkUtil.getInstance().adReport(context, channelId, deviceId, timeout,
                adReportResultInt -> callResult(SeadHubSdkUtil.transformCode(adReportResultInt), listener, null));
    }

    /**
     * Unlike adReport, no context or timeout is passed on.
     */
    public FutureTask<HbmResult<Integer>> adReportLite(int channelId, String appId, String deviceId, String oaid) {
        HbmLog.i(TAG, "adReportLite, task");
        HbmFuture<HbmResult<Integer>> future = new HbmFuture<>();
        SeadHubSdkUtil.getInstance().adReportLite(channelId, appId, deviceId, oaid,
                adReportResultInt -> callResult(SeadHubSdkUtil.transformCode(adReportResultInt), null, future));
        return future;
    }

    public void adReportLite(int channelId, String appId, String deviceId, String oaid,
            IHbmListener<Integer> listener) {
        HbmLog.i(TAG, "adReportLite, listener");
        SeadHubSdkUtil.getInstance().adReportLite(channelId, appId, deviceId, oaid,
                adReportResultInt -> callResult(SeadHubSdkUtil.transformCode(adReportResultInt), listener, null));
    }

    /**
     * Feedback goes to the SEAD helper with the context field and the timeout.
     */
    public FutureTask<HbmResult<Integer>> adFeedBack(int typeId, String token, int timeout) {
        HbmLog.i(TAG, "adFeedBack, task");
        HbmFuture<HbmResult<Integer>> future = new HbmFuture<>();
        SeadHubSdkUtil.getInstance().adFeedBack(context, typeId, token, timeout,
                adFeedbackResultInt -> callResult(SeadHubSdkUtil.transformCode(adFeedbackResultInt), null, future));
        return future;
    }

    /**
     * Here the listener comes before the timeout, the reverse of the other listener forms.
     */
    public void adFeedBack(int typeId, String token, IHbmListener<Integer> listener, int timeout) {
        HbmLog.i(TAG, "adFeedBack, listener");
        SeadHubSdkUtil.getInstance().adFeedBack(context, typeId, token, timeout,
                adFeedbackResultInt -> callResult(SeadHubSdkUtil.transformCode(adFeedbackResultInt), listener, null));
    }

    /**
     * These two getAdContent forms check the kit level first through getAdContentAndPutSwitch; the
     * oaId and pkgName forms below go straight to the plain request.
     */
    public FutureTask<HbmResult<AdContentInfos>> getAdContent(List<String> pubType, int adCount,
            HashMap<String, String> sloganAdResource, PersonalizedInfo personalizedInfo) {
        HbmFuture<HbmResult<AdContentInfos>> future = new HbmFuture<>();
        getAdContentAndPutSwitch(pubType, adCount, sloganAdResource, personalizedInfo, null, future);
        return future;
    }

    public void getAdContent(List<String> pubType, int adCount,
            HashMap<String, String> sloganAdResource, PersonalizedInfo personalizedInfo,
            IHbmListener<AdContentInfos> listener) {
        getAdContentAndPutSwitch(pubType, adCount, sloganAdResource, personalizedInfo, listener, null);
    }

    public FutureTask<HbmResult<AdContentInfos>> getAdContent(List<String> pubType, String oaId, String pkgName,
            int adCount) {
        HbmFuture<HbmResult<AdContentInfos>> future = new HbmFuture<>();
        getAdContent(pubType, oaId, pkgName, adCount, null, future);
        return future;
    }

    public void getAdContent(List<String> pubType, String oaId, String pkgName, int adCount,
            IHbmListener<AdContentInfos> listener) {
        getAdContent(pubType, oaId, pkgName, adCount, listener, null);
    }

    /**
     * Sent straight to the client without a private worker; success carries no payload.
     */
    public FutureTask<HbmResult<Void>> notifyManager(NotifyManagerReq req) {
        HbmFuture<HbmResult<Void>> future = new HbmFuture<>();
        getHbmClient().notifyManager(req).continueWith(task -> {
            if (task.isSuccessful()) {
                callResult(HbmResult.create(HbmCode.success()), null, future);
            } else {
                callError(task.getException(), null, future);
            }
            return null;
        });
        return future;
    }

    public void notifyManager(NotifyManagerReq req, IHbmListener<Void> listener) {
        getHbmClient().notifyManager(req).continueWith(task -> {
            if (task.isSuccessful()) {
                callResult(HbmResult.create(HbmCode.success()), listener, null);
            } else {
                callError(task.getException(), listener, null);
            }
            return null;
        });
    }

    /**
     * Uses the context passed in, not the service field.
     */
    public FutureTask<HbmResult<Integer>> monitorReport(Context context, String[] monitorList) {
        HbmLog.i(TAG, "monitorReport, task");
        HbmFuture<HbmResult<Integer>> future = new HbmFuture<>();
        SeadHubSdkUtil.getInstance().monitorReport(context, monitorList,
                adReportResultInt -> callResult(SeadHubSdkUtil.transformCode(adReportResultInt), null, future));
        return future;
    }

    public void monitorReport(Context context, String[] monitorList, IHbmListener<Integer> listener) {
        HbmLog.i(TAG, "monitorReport, listener");
        SeadHubSdkUtil.getInstance().monitorReport(context, monitorList,
                adReportResultInt -> callResult(SeadHubSdkUtil.transformCode(adReportResultInt), listener, null));
    }

    /**
     * The result is the id list from the response, empty when none came back.
     */
    public FutureTask<HbmResult<ArrayList<String>>> setReadMsg(ArrayList<String> msgIds) {
        HbmFuture<HbmResult<ArrayList<String>>> future = new HbmFuture<>();
        setMsgRead(null, future, msgIds);
        return future;
    }

    public void setReadMsg(ArrayList<String> msgIds, IHbmListener<ArrayList<String>> listener) {
        setMsgRead(listener, null, msgIds);
    }
    
    /**
     * triggersite, jumpstate and the id list are passed into the feedback request unchanged.
     */
    public void feedbackMsg(int triggersite, int jumpstate, ArrayList<String> msgids, IHbmListener<ArrayList<String>> listener) {
        feedbackMsg(triggersite, jumpstate, msgids, listener, null);
    }

    public FutureTask<HbmResult<ArrayList<String>>> feedbackMsg(int triggersite, int jumpstate, ArrayList<String> msgids) {
        HbmFuture<HbmResult<ArrayList<String>>> future = new HbmFuture<>();
        feedbackMsg(triggersite, jumpstate, msgids, null, future);
        return future;
    }

    /**
     * The public name keeps a lowercase b, while the private worker is feedBackMsgSwitch.
     */
    public void feedbackMsgSwitch(int siteId, int switchRes, IHbmListener<Void> listener) {
        feedBackMsgSwitch(siteId, switchRes, listener, null);
    }

    public FutureTask<HbmResult<Void>> feedbackMsgSwitch(int siteId, int switchRes) {
        HbmFuture<HbmResult<Void>> future = new HbmFuture<>();
        feedBackMsgSwitch(siteId, switchRes, null, future);
        return future;
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller are seen by getComponent.
     */
    public HashMap<String, HbmComponent> getComponents() {
        return components;
    }

    public HbmComponent getComponent(String type) {
        return components.get(type);
    }

    /**
     * A null component is ignored, and a second component with the same type replaces the first.
     * Returns this so calls can be chained.
     */
    public HbmSdkService extend(HbmComponent hbmComponent) {
        if (hbmComponent != null) {
            components.put(hbmComponent.getType(), hbmComponent);
        }
        return this;
    }

    /**
     * The context from the last init, or the default one before any init.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Used as the default context when no Application is found. Its base is null, so
     * getPackageName is overridden to return an empty string and calls such as
     * getContext().getPackageName() in the log lines do not reach the null base.
     */
    public static class CustomContextWrapper extends ContextWrapper {
        public CustomContextWrapper(Context base) {
            super(base);
        }

        @Override
        public String getPackageName() {
            return "";
        }
    }

}
