/*
 * Base for requests that turn transport results into calls on onResponse or onError, through the
 * InnerHttpCallback inner class. Because the callback is non-static, it reads the outer request's
 * volatile canceled flag, and once that flag is set both paths return before any interceptor or
 * handler runs. On success the response passes request interception, which may consume it, then
 * response-map interception, then flow-control and gateway checks keyed on the numeric response
 * code, and finally onResponse. On error, onError runs first and the code interceptor,
 * flow-control and gateway checks follow.
 */
package com.huawei.hvi.ability.component.http.accessor;

import com.huawei.hvi.ability.component.http.accessor.intercept.IGetRespInterceptorMap;
import com.huawei.hvi.ability.component.http.accessor.intercept.RequestInterceptHelper;
import com.huawei.hvi.ability.component.http.accessor.intercept.RequestProcessor;
import com.huawei.hvi.ability.component.http.accessor.intercept.ResponseInterceptHelper;
import com.huawei.hvi.ability.component.http.flowcontrol.FlowControlManager;
import com.huawei.hvi.ability.component.http.flowcontrol.GwControlManager;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.MathUtils;

/**
 * Basic internal request
 *
 */
public abstract class BaseInnerRequest<Event extends InnerEvent, Response extends InnerResponse>
        implements RequestProcessor<Event, Response> {
    /**
     * request canceled flag
     */
    public volatile boolean canceled = false;

    /**
     * Used as the log tag for every message the inner callback writes.
     */
    public abstract String getTag();

    public abstract void onResponse(Event request, Response data);

    public abstract void onError(Event request, int retCode);

    /**
     * HttpCallback implementation that forwards results to the enclosing request
     *
     */
    public class InnerHttpCallback extends HttpCallback<Event, Response> {
        /**
         * Runs on whichever thread HttpCallback dispatches on, which is the main thread when
         * results are posted.
         */
        @Override
        public void onCompleted(Event request, Response response) {
            Logger.logDebug(getTag(), "doCompleted with response");
            if (canceled) { // already cancel
                Logger.logDebug(getTag(), " doCompleted is cancel");
                return;
            }

            // Request interception
            if (RequestInterceptHelper.getInstance().isIntercept(response)) {
                // The outer request itself is handed to the interceptor; if it reports true,
                // onResponse is never called for this response, and the flow-control and gateway
                // checks below are skipped as well.
                boolean intercepted = RequestInterceptHelper.getInstance().doIntercept(BaseInnerRequest.this, request,
                        response);
                Logger.logDebug(getTag(), "doCompleted,but the response need intercept,and doIntercept return :"
                        + intercepted);
                if (intercepted) {
                    return;
                }
            }

            // Response map interception
            if (response instanceof IGetRespInterceptorMap) {
                ResponseInterceptHelper responseInterceptHelper = ResponseInterceptHelper.getInstance();
                IGetRespInterceptorMap tmapResponse = (IGetRespInterceptorMap) response;
                if (responseInterceptHelper.isMapIntercepted(tmapResponse)) {
                    ResponseInterceptHelper.getInstance().doMapIntercept(tmapResponse);
                }
            }
            // The response code string is parsed as an int with 0 passed as its fallback, and that
            // number decides both whether a call is recorded for this URI and whether cached
            // gateway data is cleared.
            final int errorCode = 0;
            if (FlowControlManager.getInstance().needFlowControl(request,
                    MathUtils.parseInt(response.getCode(), errorCode))) {
                // flow control
                FlowControlManager.getInstance().recordCall(request.getUri());
            }
            if (GwControlManager.getInstance().shouldCloseGwSwitch(request,
                    MathUtils.parseInt(response.getCode(), errorCode))) {
                // clear gw cached data
                GwControlManager.getInstance().clearCachedGwData();
            }

            // Reached only when no request interceptor consumed the response.
            BaseInnerRequest.this.onResponse(request, response);
        }

        @Override
        public void onError2(Event errorModel, int errorCode) {
            Logger.logWarn(getTag(), "doError,errorCode is :" + errorCode);
            if (canceled) { // already cancel
                Logger.logDebug(getTag(), " doError is cancel");
                return;
            }

            // Here the handler runs before the code interceptors and the flow-control and gateway
            // checks, the reverse of the order on the success path.
            BaseInnerRequest.this.onError(errorModel, errorCode);

            if (ResponseInterceptHelper.getInstance().isCodeIntercepted(errorCode)) {
                ResponseInterceptHelper.getInstance().doCodeIntercept(errorCode);
            }

            // Error response handling
            if (FlowControlManager.getInstance().needFlowControl(errorModel, errorCode)) {
                // flow control
                FlowControlManager.getInstance().recordCall(errorModel.getUri());
            }
            if (GwControlManager.getInstance().shouldCloseGwSwitch(errorModel, errorCode)) {
                // clear gw cached data
                GwControlManager.getInstance().clearCachedGwData();
            }
        }
    }
}
