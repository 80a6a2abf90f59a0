/*
 * Base for consent task calls: when the service responds, `doExecute` turns the error code and raw
 * response into either a parsed response of subtype `T` or an `ApiException` on the completion
 * source. Subclasses supply only `newResponse`, which parses the raw string. On every path the
 * call reports its exit to analytics using the transaction ID passed in at construction, closing
 * the entry recorded by the client.
 */
package com.huawei.hms.support.api.consent.callback;

import android.content.Context;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.HmsClient;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.consent.entity.base.BaseResp;
import com.huawei.hms.support.api.consent.exception.ConsentResponseException;
import com.huawei.hms.support.hianalytics.HiAnalyticsClient;
import com.huawei.hms.support.log.HMSLog;

import org.json.JSONException;

/**
  *
  * AbstractTaskApiCall
  *
  * @param <T> 子类型
  *
  */
public abstract class AbstractTaskApiCall<T extends BaseResp> extends TaskApiCall<HmsClient, T> {

     /**
      * 上下文
      */
     private final Context context;

     /**
      * AbstractTaskApiCall
      *
      * @param context 上下文
      * @param uri     接口地址
      * @param req     接口请求
      * @param transactionId 事务ID
      *
      */
     public AbstractTaskApiCall(Context context, String uri, String req, String transactionId) {
         super(uri, req, transactionId);
         this.context = context;
     }

     @Override
     public void doExecute(HmsClient client, ResponseErrorCode errorCode, String response, TaskCompletionSource<T> tcs) {
         // These defaults are what gets reported when the error code is null or a failure happens
         // before either branch assigns them.
         int errrorReasonCode = 0;
         int statusCode = 1;
         try {
             // A null error code becomes a `ConsentResponseException`, which the catch below turns
             // into status 200001.
             if (errorCode == null) {
                 throw new ConsentResponseException(getUri() + "response is null");
             }
             // A non-zero value in either field counts as failure; for example, error 0 with
             // status 1 fails with `Status(0, reason)`.
             if (errorCode.getErrorCode() != 0 || errorCode.getStatusCode() != 0) {
                 errrorReasonCode = errorCode.getErrorCode();
                 statusCode = errorCode.getStatusCode();
                 tcs.setException(new ApiException(new Status(errorCode.getErrorCode(), errorCode.getErrorReason())));
             } else {
                 statusCode = 0;
                 tcs.setResult(newResponse(response));
             }
         } catch (JSONException | ConsentResponseException e) {
             HMSLog.e("AbstractTaskApiCall", getUri() + "doExecute exception:" + e.getMessage());
             tcs.setException(new ApiException(new Status(200001, e.getMessage())));
         } finally {
             // Runs after success, service failure and parse failure alike, so each call sends
             // exactly one exit report.
             HiAnalyticsClient.reportExit(context, getUri(), getTransactionId(), statusCode, errrorReasonCode, 60700302);
         }
     }

     /**
      * Builds the typed response from the raw string; any `JSONException` thrown here fails the
      * task with status 200001.
      */
     public abstract T newResponse(String response) throws JSONException;

     @Override
     public int getApiLevel() {
         return 100;
     }

}
