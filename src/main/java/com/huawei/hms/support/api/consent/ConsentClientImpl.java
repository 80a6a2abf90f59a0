/*
 * Wraps the consent service behind `HuaweiApi`, offering a can-sign check, a visitor query and a
 * visitor sign, each sent through `doWrite` as a task call object. Every call first gets a
 * transaction ID from `HiAnalyticsClient.reportEntry` and hands it to its task call, so the exit
 * report made when the response arrives uses the same ID. The query and sign paths first stamp the
 * caller's country onto every information entry in the request and only then serialize it to JSON.
 * A missing country, an empty entry list or a serialization error comes back as an already-failed
 * `Task` rather than being thrown. The `Api`, options and builder are static, so all instances
 * share them.
 */
package com.huawei.hms.support.api.consent;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.api.Api;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.HuaweiApi;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.consent.callback.CanSignTaskApiCall;
import com.huawei.hms.support.api.consent.callback.QueryTaskApiCall;
import com.huawei.hms.support.api.consent.callback.SignTaskApiCall;
import com.huawei.hms.support.api.consent.entity.ConsentQueryInformation;
import com.huawei.hms.support.api.consent.entity.req.VisitorQueryReq;
import com.huawei.hms.support.api.consent.entity.req.VisitorSignReq;
import com.huawei.hms.support.api.consent.entity.resp.CanSignResp;
import com.huawei.hms.support.api.consent.entity.resp.VisitorQueryResp;
import com.huawei.hms.support.api.consent.entity.resp.VisitorSignResp;
import com.huawei.hms.support.hianalytics.HiAnalyticsClient;
import com.huawei.hms.support.log.HMSLog;

import java.util.List;

import org.json.JSONException;

public class ConsentClientImpl extends HuaweiApi<ConsentOptions> implements ConsentClient {

     /**
      * 游客模式Api
      */
     private static final Api<ConsentOptions> consentApi = new Api<ConsentOptions>("CONSENT.API");

     /**
      * 游客模式接口Options
      */
     private static final ConsentOptions consentOptions = new ConsentOptions();

     /**
      * 游客模式ClientBuilder
      */
     private static final ConsentClientBuilder clientBuilder = new ConsentClientBuilder();

     /**
      * 游客模式api 构造方法
      *
      * @param context 上下文
      */
     public ConsentClientImpl(Context context) {
         // The same constant is passed to every `reportEntry` call below and to `reportExit` in
         // the task calls.
         super(context, consentApi, consentOptions, clientBuilder, 60700302);
     }

    public ConsentClientImpl(Activity activity) {
        super(activity,consentApi,consentOptions, clientBuilder,60700302);
    }

     @Override
     public int getApiLevel() {
         return 100;
     }

     @Override
     public Task<CanSignResp> canSign() {
         // The returned transaction ID goes into the task call so that its exit report pairs with
         // this entry.
         String transactionId = HiAnalyticsClient.reportEntry(getContext(), "consent.canSign", 60700302);
         return doWrite(new CanSignTaskApiCall(getContext(), "consent.canSign", transactionId));
     }

        @Override

    public Task<VisitorQueryResp> visitorQuery(String country, VisitorQueryReq req) {

        // Used only on the failure path, to hand the caller a task that has already failed instead
        // of throwing.
        TaskCompletionSource<VisitorQueryResp> taskCompletionSource = new TaskCompletionSource<>();

        try {

            // Runs before the analytics entry, so a missing country or an empty list fails without
            // an entry being recorded.
            applyRegion(req.getConsentInfoList(), country);

            String transactionId = HiAnalyticsClient.reportEntry(getContext(), "consent.queryRequest", 60700302);

            // Serialization comes after `applyRegion`, so the JSON carries the region just written
            // into each entry.
            String jsonString = req.toJsonString();

            return doWrite(new QueryTaskApiCall(getContext(), "consent.queryRequest", jsonString, transactionId));

        } catch (ApiException | JSONException e) {

            // An `ApiException` from `applyRegion` carries status 100002; a `JSONException` is
            // passed on unchanged.
            taskCompletionSource.setException(e);

            return taskCompletionSource.getTask();

        }

    }

    @Override

    public Task<VisitorSignResp> visitorSign(String country, VisitorSignReq req) {

        TaskCompletionSource<VisitorSignResp> taskCompletionSource = new TaskCompletionSource<>();

        try {

            applyRegion(req.getConsentInformationList(), country);

            String transactionId = HiAnalyticsClient.reportEntry(getContext(), "consent.signRequest", 60700302);

            String jsonString = req.toJsonString();

            return doWrite(new SignTaskApiCall(getContext(), "consent.signRequest", jsonString, transactionId));

        } catch (ApiException | JSONException e) {

            taskCompletionSource.setException(e);

            return taskCompletionSource.getTask();

        }

    }



    /**
     * Copies the country onto every entry through the base-class region setter. It throws
     * `ApiException` with status 100002 when the country is null or empty, or when the list is
     * null or empty. For example, country "DE" with two entries leaves both entries with region
     * "DE".
     */
    private <T extends ConsentQueryInformation> void applyRegion(List<T> consentInfos, String country)

            throws ApiException {

        if (TextUtils.isEmpty(country)) {

            HMSLog.e(ConsentClientImpl.class.getSimpleName(), "resetRegion fail:country code can not be null");

            Status status = new Status(100002,

                    "resetRegion fail:country code can not be null");

            throw new ApiException(status);

        }

        if (consentInfos == null || consentInfos.size() == 0) {

            HMSLog.e(ConsentClientImpl.class.getSimpleName(), "resetRegion fail:Consent information can not be null");

            Status status = new Status(100002,

                    "resetRegion fail:Consent information can not be null");

            throw new ApiException(status);

        }

        // Overwrites any region already set on an entry, so the country argument always wins.
        for (T item : consentInfos) item.setRegion(country);

    }
}
