// Stand-in for com.huawei.hms.common.HuaweiApi of HMS Core's base SDK, which no registry serves: the
// base of a kit client that sends TaskApiCalls to HMS Core. HMS Core here is the stand-in in
// stubs/java/hmscore: a call that it answers gets its answer on HMS Core's thread; any other call is
// answered at once with the "HMS Core not installed" transport error through the call's own doExecute.
package com.huawei.hms.common;

import android.app.Activity;
import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.api.Api;
import com.huawei.hms.common.internal.AbstractClientBuilder;
import com.huawei.hms.common.internal.ClientSettings;
import com.huawei.hms.common.internal.HmsClient;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.common.internal.TaskApiCall;

import hmscore.HmsCore;

public class HuaweiApi<O extends Api.ApiOptions> {
    /**
     * ConnectionResult.SERVICE_MISSING: HMS Core is not installed.
     */
    public static final int SERVICE_MISSING = 1;

    private final Context context;

    private final Api<O> api;

    private final AbstractClientBuilder<?, O> clientBuilder;

    private int apiLevel;

    public HuaweiApi(Activity activity, Api<O> api, O options, AbstractClientBuilder<?, O> clientBuilder) {
        this((Context) activity, api, options, clientBuilder);
    }

    public HuaweiApi(Context context, Api<O> api, O options, AbstractClientBuilder<?, O> clientBuilder) {
        this.context = context;
        this.api = api;
        this.clientBuilder = clientBuilder;
    }

    public HuaweiApi(Activity activity, Api<O> api, O options, AbstractClientBuilder<?, O> clientBuilder,
            int kitSdkVersion) {
        this((Context) activity, api, options, clientBuilder);
    }

    public HuaweiApi(Context context, Api<O> api, O options, AbstractClientBuilder<?, O> clientBuilder,
            int kitSdkVersion) {
        this(context, api, options, clientBuilder);
    }

    public void setApiLevel(int apiLevel) {
        this.apiLevel = apiLevel;
    }

    public int getApiLevel() {
        return apiLevel;
    }

    public Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public <TClient extends HmsClient, TResult> Task<TResult> doWrite(TaskApiCall<TClient, TResult> call) {
        TaskCompletionSource<TResult> tcs = new TaskCompletionSource<>();
        TClient client = (TClient) clientBuilder.buildClient(context, new ClientSettings(context.getPackageName(),
                api.getApiName()), null, null);
        if (HmsCore.answers(api.getApiName(), call.getUri())) {
            HmsCore.call(api.getApiName(), call.getUri(), call.getRequestJson(),
                    (answer, intent) -> call.doExecute(client, new ResponseErrorCode(0, 0, null, intent), answer, tcs));
            return tcs.getTask();
        }
        call.doExecute(client, new ResponseErrorCode(SERVICE_MISSING, SERVICE_MISSING, "HMS Core is not installed", null),
                null, tcs);
        return tcs.getTask();
    }
}
