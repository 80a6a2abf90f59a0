/*
 * Turns a BaseKitRequest into a task API call and maps the kit's reply onto a task result. The
 * constructor serialises the request to JSON, reads its uri and api level, and stamps a trace id.
 * doExecute later checks the transport error code, then the code inside the JSON reply, and either
 * fails the TaskCompletionSource with an HbmException or completes it with an HbmOutBean.
 * Subclasses supply only getResponse, which parses the same body into their own response type.
 */
package com.huawei.hms.hbm.sdk.call;

import android.os.Parcelable;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.hbm.api.bean.req.BaseKitRequest;
import com.huawei.hms.hbm.api.bean.rsp.BaseKitResponse;
import com.huawei.hms.hbm.sdk.HbmHmsClient;
import com.huawei.hms.hbm.sdk.HbmOutBean;
import com.huawei.hms.hbm.utils.HbmException;
import com.huawei.hms.hbm.utils.JsonUtils;

import java.util.Locale;

/**
 * This class abstracts generic task methods based on user APIs.
 *
 * @param <U> response class
 * @param <P> Intent
 */
abstract class BaseTaskCall<U extends BaseKitResponse, P extends Parcelable>
    extends TaskApiCall<HbmHmsClient, HbmOutBean<U>> {
    private static final String TAG = "BaseTaskApiCall";
    private int apiLevel;

    public <T extends BaseKitRequest> BaseTaskCall(T request) {
        // 客户端根据“uri+当前时间戳”生成traceId, 识别调用链路
        super(request.getUri(), JsonUtils.toJson(request), getTraceId(request.getUri()));
        apiLevel = request.getApiLevel();
    }

    /**
     * Example: uri "hbm.event" at millisecond 1234 gives "hbm:hbm.event:1234"; Locale.ENGLISH
     * keeps the digits ASCII.
     */
    private static String getTraceId(String uri) {
        return String.format(Locale.ENGLISH, "hbm:%s:%s", uri, System.currentTimeMillis());
    }

    @Override
    public void doExecute(HbmHmsClient client, ResponseErrorCode errorCode, String resp,
        TaskCompletionSource<HbmOutBean<U>> taskCompletionSource) {
        if (errorCode.getErrorCode() == 0) {
            BaseKitResponse CommonRsp = JsonUtils.parseObject(resp, BaseKitResponse.class);
            if (client != null && client.getKitConnectCallback() != null) {
                // Reports -1 as the pid when parsing yields null, so the connect callback fires
                // either way.
                int pid = CommonRsp == null ? -1 : CommonRsp.getPid();
                client.getKitConnectCallback().onConnect(pid);
            }
            if (CommonRsp != null && CommonRsp.getCode() != 0) {
                taskCompletionSource.setException(
                    new HbmException(
                        CommonRsp.getCode(), CommonRsp.getDetailCode(), CommonRsp.getReason()));
            } else {
                // A null generic parse also lands here, so success only requires that no nonzero
                // code was parsed.
                taskCompletionSource.setResult(
                    new HbmOutBean<>(errorCode.getStatusCode(), getResponse(resp), errorCode.getParcelable()));
            }
        } else {
            taskCompletionSource.setException(
                new HbmException(10004, errorCode.getErrorCode(), errorCode.getErrorReason()));
        }
    }

    /**
     * get response
     *
     * @param body body
     * @return response
     */
    public abstract U getResponse(String body);

    @Override
    public int getApiLevel() {
        return apiLevel;
    }
}
