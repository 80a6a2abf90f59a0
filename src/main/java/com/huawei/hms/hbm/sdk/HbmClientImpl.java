/*
 * Builds the HBM client on the HuaweiApi base. The constructor hands the framework a builder that
 * makes an HbmHmsClient holding the caller's listeners. Each request method wraps its request in a
 * call object, submits it with doWrite, and narrows the raw task to the HbmOutBean type the caller
 * expects. Requests without a call class of their own share KitCall and differ only in the request
 * and the response class. kitSdkVersion is only stored and returned; no request method reads it.
 */
package com.huawei.hms.hbm.sdk;

import android.app.Activity;
import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.Api;
import com.huawei.hms.common.HuaweiApi;
import com.huawei.hms.common.internal.AbstractClientBuilder;
import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;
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

/**
 * The SDK's link to the HBM kit in HMS Core. Each method sends one request as a kit call through
 * HuaweiApi and returns its task; the call class parses the kit's answer into the task's
 * HbmOutBean. Where HMS Core cannot be reached, the call gets the transport error, which it turns
 * into an HbmException with code 10004.
 */
public class HbmClientImpl extends HuaweiApi<Api.ApiOptions.NoOptions> {
    /**
     * One descriptor, named "HuaweiHbm.API", is shared by every instance, so each instance passes
     * the same one to HuaweiApi.
     */
    private static final Api<Api.ApiOptions.NoOptions> HBM_API = new Api<>("HuaweiHbm.API");

    /**
     * Stays 0 until setKitSdkVersion is called.
     */
    private int kitSdkVersion;

    public HbmClientImpl(Context context, BaseHmsClient.OnConnectionFailedListener onConnectionFailedListener,
            BaseHmsClient.ConnectionCallbacks connectionCallbacks, KitConnectCallback kitConnectCallback) {
        // The HBM API takes no options; the three listeners reach the client only inside the
        // builder, not through HuaweiApi.
        super(context, HBM_API, new Api.ApiOptions.NoOptions(),
                new HbmClientBuilder(onConnectionFailedListener, connectionCallbacks, kitConnectCallback));
    }

    public HbmClientImpl(Activity activity) {
        // The built client holds null for every listener, so its getKitConnectCallback returns
        // null.
        this(activity, null, null, null);
    }

    public void setKitSdkVersion(int kitSdkVersion) {
        this.kitSdkVersion = kitSdkVersion;
    }

    public int getKitSdkVersion() {
        return kitSdkVersion;
    }

    /**
     * Makes the client that a kit call sees, holding this client's listeners.
     */
    private static final class HbmClientBuilder
            extends AbstractClientBuilder<HbmHmsClient, Api.ApiOptions.NoOptions> {
        /**
         * Captured at construction, because buildClient uses these and not the listeners the
         * framework passes in.
         */
        private final BaseHmsClient.OnConnectionFailedListener onConnectionFailedListener;

        private final BaseHmsClient.ConnectionCallbacks connectionCallbacks;

        private final KitConnectCallback kitConnectCallback;

        HbmClientBuilder(BaseHmsClient.OnConnectionFailedListener onConnectionFailedListener,
                BaseHmsClient.ConnectionCallbacks connectionCallbacks, KitConnectCallback kitConnectCallback) {
            this.onConnectionFailedListener = onConnectionFailedListener;
            this.connectionCallbacks = connectionCallbacks;
            this.kitConnectCallback = kitConnectCallback;
        }

        @Override
        public HbmHmsClient buildClient(Context context, ClientSettings clientSettings,
                BaseHmsClient.OnConnectionFailedListener connectionFailedListener,
                BaseHmsClient.ConnectionCallbacks callbacks) {
            // The connectionFailedListener and callbacks parameters are ignored; the client always
            // gets the listeners given to HbmClientImpl's constructor.
            return new HbmHmsClient(context, clientSettings, onConnectionFailedListener, connectionCallbacks,
                    kitConnectCallback);
        }
    }

    /**
     * Unchecked: this holds only because each call settles its task with an HbmOutBean. T is
     * erased and no field of HbmOutBean uses it, so nothing at run time checks which T the caller
     * names.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> Task<HbmOutBean<T>> cast(Task task) {
        return (Task<HbmOutBean<T>>) task;
    }

    public Task<HbmOutBean<Void>> connect(BaseKitRequest req) {
        // connect and init submit the same KitCall with BaseKitResponse; only the request object
        // tells the kit which operation is meant.
        return cast(doWrite(new KitCall<>(req, BaseKitResponse.class)));
    }

    public Task<HbmOutBean<Void>> init(BaseKitRequest req) {
        return cast(doWrite(new KitCall<>(req, BaseKitResponse.class)));
    }

    public Task<HbmOutBean<KitInfoReq>> info(KitInfoReq req) {
        // The only KitCall parsed as KitInfoRsp, so getResponse on its bean can be read as
        // KitInfoRsp; the other KitCall methods yield a plain BaseKitResponse.
        return cast(doWrite(new KitCall<>(req, KitInfoRsp.class)));
    }

    public Task<HbmOutBean<HbmIntent>> startApkActivity(HbmIntent req) {
        return cast(doWrite(new KitCall<>(req, BaseKitResponse.class)));
    }

    public Task<HbmOutBean<NotifyManagerReq>> notifyManager(NotifyManagerReq req) {
        return cast(doWrite(new KitCall<>(req, BaseKitResponse.class)));
    }

    public Task<HbmOutBean<MessageReq>> message(MessageReq req) {
        // From here on each request has its own call class, which chooses the response type
        // itself.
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
