package com.huawei.hms.hbm.sdk;

import android.app.Activity;
import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.hbm.api.bean.req.AdContentReq;
import com.huawei.hms.hbm.api.bean.req.AgreementReq;
import com.huawei.hms.hbm.api.bean.req.BaseKitRequest;
import com.huawei.hms.hbm.api.bean.req.ChannelReq;
import com.huawei.hms.hbm.api.bean.req.HbmIntent;
import com.huawei.hms.hbm.api.bean.req.KitInfoReq;
import com.huawei.hms.hbm.api.bean.req.MessageReq;
import com.huawei.hms.hbm.api.bean.req.NotifyManagerReq;
import com.huawei.hms.hbm.api.bean.req.PubInfoReq;
import com.huawei.hms.hbm.api.bean.req.RelationReq;
import com.huawei.hms.hbm.api.bean.req.SwitchReq;
import com.huawei.hms.hbm.api.bean.rsp.BaseKitResponse;
import com.huawei.hms.hbm.api.bean.rsp.KitInfoRsp;
import com.huawei.hms.hbm.sdk.call.AdContentCall;
import com.huawei.hms.hbm.sdk.call.AgreementCall;
import com.huawei.hms.hbm.sdk.call.ChannelCall;
import com.huawei.hms.hbm.sdk.call.KitCall;
import com.huawei.hms.hbm.sdk.call.MessageCall;
import com.huawei.hms.hbm.sdk.call.PubInfoCall;
import com.huawei.hms.hbm.sdk.call.RelationCall;
import com.huawei.hms.hbm.sdk.call.SwitchCall;
import com.huawei.hms.hbm.utils.HbmLog;
import com.huawei.hms.utils.HMSPackageManager;
import com.huawei.hms.utils.PackageManagerHelper;

/**
 * The SDK's link to the HBM kit in HMS Core. Each method sends one request as a kit call and
 * returns its task; the call class parses the kit's answer into the task's HbmOutBean.
 *
 * The kit lives in the HMS Core app, which this host does not have: every call is answered as a
 * transport failure (ConnectionResult.SERVICE_MISSING), which the calls turn into an
 * HbmException with code 10004, and the connection-failed listener is told.
 */
public class HbmClientImpl {
    private static final String TAG = "HbmClientImpl";

    private final Context context;

    private final BaseHmsClient.OnConnectionFailedListener onConnectionFailedListener;

    private final BaseHmsClient.ConnectionCallbacks connectionCallbacks;

    private final HbmHmsClient hmsClient;

    private int apiLevel;

    private int kitSdkVersion;

    public HbmClientImpl(Context context, BaseHmsClient.OnConnectionFailedListener onConnectionFailedListener,
            BaseHmsClient.ConnectionCallbacks connectionCallbacks, KitConnectCallback kitConnectCallback) {
        this.context = context;
        this.onConnectionFailedListener = onConnectionFailedListener;
        this.connectionCallbacks = connectionCallbacks;
        this.hmsClient = new HbmHmsClient(context, kitConnectCallback);
    }

    public HbmClientImpl(Activity activity) {
        this(activity, null, null, null);
    }

    public void setApiLevel(int apiLevel) {
        this.apiLevel = apiLevel;
    }

    public int getApiLevel() {
        return apiLevel;
    }

    public void setKitSdkVersion(int kitSdkVersion) {
        this.kitSdkVersion = kitSdkVersion;
    }

    public int getKitSdkVersion() {
        return kitSdkVersion;
    }

    public <T> Task<T> doWrite(TaskApiCall<HbmHmsClient, T> call) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        ConnectionResult result = connect();
        HbmLog.d(TAG, "call " + call.getUri() + " fail: " + result.getErrorMessage());
        if (onConnectionFailedListener != null) {
            onConnectionFailedListener.onConnectionFailed(result);
        }
        call.doExecute(hmsClient, new ResponseErrorCode(result.getErrorCode(), result.getErrorCode(),
                result.getErrorMessage(), null), null, source);
        return source.getTask();
    }

    /**
     * HMS Core holds the kit; with HMS Core absent, or present without a binding to it on this
     * host, the kit cannot be reached.
     */
    private ConnectionResult connect() {
        PackageManagerHelper.PackageStates state = HMSPackageManager.getInstance(context).getHMSPackageStates();
        if (PackageManagerHelper.PackageStates.NOT_INSTALLED.equals(state)) {
            return new ConnectionResult(ConnectionResult.SERVICE_MISSING, "HMS Core is not installed");
        }
        return new ConnectionResult(ConnectionResult.SERVICE_MISSING, "HMS Core kit service is not reachable");
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> Task<HbmOutBean<T>> cast(Task task) {
        return (Task<HbmOutBean<T>>) task;
    }

    public Task<HbmOutBean<Void>> connect(BaseKitRequest req) {
        return cast(doWrite(new KitCall<>(req, BaseKitResponse.class)));
    }

    public Task<HbmOutBean<Void>> init(BaseKitRequest req) {
        return cast(doWrite(new KitCall<>(req, BaseKitResponse.class)));
    }

    public Task<HbmOutBean<KitInfoReq>> info(KitInfoReq req) {
        return cast(doWrite(new KitCall<>(req, KitInfoRsp.class)));
    }

    public Task<HbmOutBean<HbmIntent>> startApkActivity(HbmIntent req) {
        return cast(doWrite(new KitCall<>(req, BaseKitResponse.class)));
    }

    public Task<HbmOutBean<NotifyManagerReq>> notifyManager(NotifyManagerReq req) {
        return cast(doWrite(new KitCall<>(req, BaseKitResponse.class)));
    }

    public Task<HbmOutBean<MessageReq>> message(MessageReq req) {
        return cast(doWrite(new MessageCall(req)));
    }

    public Task<HbmOutBean<PubInfoReq>> pubInfo(PubInfoReq req) {
        return cast(doWrite(new PubInfoCall(req)));
    }

    public Task<HbmOutBean<AdContentReq>> adContent(AdContentReq req) {
        return cast(doWrite(new AdContentCall(req)));
    }

    public Task<HbmOutBean<AgreementReq>> agreement(AgreementReq req) {
        return cast(doWrite(new AgreementCall(req)));
    }

    public Task<HbmOutBean<SwitchReq>> updateSwitch(SwitchReq req) {
        return cast(doWrite(new SwitchCall(req)));
    }

    public Task<HbmOutBean<ChannelReq>> channel(ChannelReq req) {
        return cast(doWrite(new ChannelCall(req)));
    }

    public Task<HbmOutBean<RelationReq>> relation(RelationReq req) {
        return cast(doWrite(new RelationCall(req)));
    }
}
