/*
 * Queries the server for the traffic jam status of a set of links and hands the outcome, as bytes,
 * to JamStatResultWriter together with a HandlerInfo carrying the request ID. queryJamStatus
 * starts a JamStatQueryTask on the network pool. The task's initParams fills the links,
 * handlerInfo and startTime fields, doInBackground performs the HTTP call and stores response, and
 * notifyResult reads those fields. On success the raw response bytes are written, and failures
 * found in doInBackground or notifyResult are written as an eight-byte block built by
 * sendErrorCode.
 */
package com.huawei.hms.navi.navisdk;

import android.os.SystemClock;

import com.huawei.hms.navi.navibase.model.BaseRequestVO;
import com.huawei.hms.navi.navibase.model.HandlerInfo;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.navi.navibase.common.log.NaviLog;
import com.huawei.navi.navibase.data.enums.PathPlanningErrCode;
import com.huawei.navi.navibase.service.model.JamQueryLinks;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

public final class JamStatQueryManager {
    /**
     * Singleton guard: a second construction throws IllegalStateException.
     */
    private static volatile boolean instanceCreated = false;

    private JamStatQueryManager() {
        if (!instanceCreated) {
            instanceCreated = true;
            return;
        }
        throw new IllegalStateException("JamStatQueryServiceManager Instance already created!");
    }

    public JamStatQueryManager(byte b) {
        this();
    }

    public static final class JamStatQueryHolder {
        private static final JamStatQueryManager INSTANCE = new JamStatQueryManager((byte) 0);

        public static JamStatQueryManager getInstance() {
            return INSTANCE;
        }
    }

    public static JamStatQueryManager getInstance() {
        return JamStatQueryHolder.getInstance();
    }

    public static final class JamStatQueryTask extends AsyncTaskBase {
        private HandlerInfo handlerInfo;
        private JamQueryLinks links;
        private Response<ResponseBody> response;
        private long startTime;

        private JamStatQueryTask() {
            this.handlerInfo = null;
            this.links = null;
            this.response = null;
        }

        public JamStatQueryTask(byte b) {
            this();
        }

        // Result block: fixed header followed by the error code.
        private void sendErrorCode(int code) {
            // The eight bytes hold two 4-byte ints: the constant at offset 0 and the code at
            // offset 4, in whatever byte order ByteWriter uses.
            byte[] resultBytes = new byte[8];
            ByteWriter.writeInt(20170822, resultBytes, 0);
            ByteWriter.writeInt(code, resultBytes, 4);
            JamStatResultWriter.write(this.handlerInfo, resultBytes);
        }

        @Override
        public final boolean initParams(Object[] data) {
            // Cost times logged later are measured from this point, not from the start of the HTTP
            // call.
            this.startTime = SystemClock.elapsedRealtime();
            // On invalid input no handlerInfo is created and no result block is written here.
            if (data == null || data.length <= 0 || data[0] == null) {
                NaviLog.e("JamStatQueryServiceManager", "getJamStatQuery request is null or empty.");
                return false;
            }
            this.links = (JamQueryLinks) data[0];
            // The SDK version and request ID are set on links before doInBackground serializes it,
            // and handlerInfo carries the same request ID so the written result can be matched to
            // the request.
            this.links.setSdkVersion(60900301);
            this.links.setRequestId(RequestIdUtil2.generateTaggedRequestId("JamStatQuery"));
            NaviLog.i("JamStatQueryServiceManager", "requestId for JamStatQuery is :" + this.links.getRequestId() + "sdkVersion for jamQuery: " + this.links.getSdkVersion());
            this.handlerInfo = new HandlerInfo();
            this.handlerInfo.setRequestId(this.links.getRequestId());
            return true;
        }

        @Override
        public final boolean doInBackground() {
            this.response = null;
            // Default error code, written if no response arrives and no exception picks another
            // code.
            int errorCode = 150;
            Response<ResponseBody> receivedResponse = null;
            try {
                BaseRequestVO request = this.links;
                NaviLog.i("JamStatQueryServiceManager", "start request jam status...");
                long requestStartTime = SystemClock.elapsedRealtime();
                String requestVO = JsonUtils2.toJson(request);
                NaviLog.i("JamStatQueryServiceManager", "getJamStatus request size : " + requestVO.length());
                Response<ResponseBody> httpResponse = HttpRequester.send(requestVO, ParamsReporter.getJamStatPath(), "application/json; charset=UTF-8");
                long requestEndTimel = SystemClock.elapsedRealtime();
                int code;
                if (httpResponse != null) {
                    // This code only feeds the debug log; a non-200 response still counts as
                    // received and is handled in notifyResult.
                    code = HttpErrorMapper.mapHttpCodeToError(httpResponse.getCode());
                } else {
                    // Example: if send returns null without throwing, 105 is logged here, but the
                    // error block written below still carries errorCode, which remains 150.
                    code = 105;
                }
                NaviDebugLogger.logRequestResult(httpResponse != null, code, 0, "there is a jamStatQuery request", requestEndTimel - requestStartTime, request.getRequestId());
                receivedResponse = httpResponse;
            } catch (IOException | InterruptedException e) {
                NaviLog.e("JamStatQueryServiceManager", "getJamStatQuery IOException");
                // InterruptedException maps to 105 together with the connection-related
                // exceptions; any other IOException maps to 150.
                errorCode = !(e instanceof ConnectException) && !(e instanceof InterruptedIOException) && !(e instanceof UnknownHostException) && !(e instanceof InterruptedException) ? 150 : 105;
            } catch (OutOfMemoryError error) {
                NaviLog.e("JamStatQueryServiceManager", "getJamStatQuery OutOfMemoryError");
                errorCode = 20306;
            } catch (RuntimeException runtimeException) {
                NaviLog.e("JamStatQueryServiceManager", "getJamStatQuery RuntimeException");
            }
            this.response = receivedResponse;
            // With no response an error block is written and false is returned.
            if (this.response == null) {
                NaviLog.e("JamStatQueryServiceManager", "request jam status failed! response is null");
                sendErrorCode(errorCode);
                return false;
            }
            NaviLog.i("JamStatQueryServiceManager", "cost time: " + (SystemClock.elapsedRealtime() - this.startTime));
            return true;
        }

        @Override
        public final boolean notifyResult() {
            long requestEndTime;
            // notifyResult reads the code directly, so it relies on doInBackground having stored a
            // non-null response.
            int code = this.response.getCode();
            NaviLog.i("JamStatQueryServiceManager", "request jam status complete Message=" + this.response.getMessage() + " Code=" + code);
            if (code == 200) {
                if (this.response == null || this.response.getBody() == null) {
                    NaviLog.e("JamStatQueryServiceManager", "getJamStatQueryRequestUrl response is null");
                    sendErrorCode(20304);
                } else {
                    int errorCode = 0;
                    boolean errorFlag = false;
                    byte[] responseBytes = null;
                    ResponseBody body = this.response.getBody();
                    try {
                        // bytes() reads the whole body into memory, which is why OutOfMemoryError
                        // is caught here as well.
                        responseBytes = body.bytes();
                    } catch (IOException e) {
                        NaviLog.e("JamStatQueryServiceManager", "getJamStatusQuery parse ResponseBody IOException");
                        errorCode = 105;
                        errorFlag = true;
                    } catch (OutOfMemoryError e2) {
                        NaviLog.e("JamStatQueryServiceManager", "getJamStatusQuery ParserResponseFailed: OutOfMemoryError");
                        errorCode = 20306;
                        errorFlag = true;
                    } catch (RuntimeException e3) {
                        NaviLog.e("JamStatQueryServiceManager", "getJamStatusQuery ParserResponseFailed: RuntimeException");
                        errorCode = 150;
                        errorFlag = true;
                    }
                    if (errorFlag) {
                        sendErrorCode(errorCode);
                    } else {
                        NaviLog.i("JamStatQueryServiceManager", "getJamStatusQuery size : " + responseBytes.length);
                        // The body bytes are passed through unchanged, without the header that
                        // sendErrorCode adds.
                        JamStatResultWriter.write(this.handlerInfo, responseBytes);
                    }
                }
                requestEndTime = SystemClock.elapsedRealtime();
                // The success flag logged here is true for any HTTP 200, even when the body was
                // missing or unreadable and an error block was written.
                NaviDebugLogger.logRequestResult(true, HttpErrorMapper.mapHttpCodeToError(code), 1, "jamStatQuery request succeed.", requestEndTime - this.startTime, this.links.getRequestId());
                NaviLog.i("JamStatQueryServiceManager", "jam req success cost time: " + (requestEndTime - this.startTime));
            } else {
                // For 400 the server error body decides the code, with
                // DEF_SUB_SERVER_ERROR_CODE_INT as fallback; for other codes HttpErrorMapper does,
                // e.g. a 503 yields mapHttpCodeToError(503).
                sendErrorCode(code == 400 ? ErrorParser.parseError(ResponseErrorExtractor.extract(this.response, "JamStatQueryServiceManager"), PathPlanningErrCode.DEF_SUB_SERVER_ERROR_CODE_INT) : HttpErrorMapper.mapHttpCodeToError(code));
                requestEndTime = SystemClock.elapsedRealtime();
                // The error body is extracted and parsed a second time just for this log entry.
                NaviDebugLogger.logRequestResult(false, HttpErrorMapper.mapHttpCodeToError(code), ErrorParser.parseError(ResponseErrorExtractor.extract(this.response, "JamStatQueryServiceManager"), PathPlanningErrCode.DEF_SUB_SERVER_ERROR_CODE_INT), "jamStatQuery request failed.", requestEndTime - this.startTime, this.links.getRequestId());
                NaviLog.i("JamStatQueryServiceManager", "jam req failed cost time: " + (requestEndTime - this.startTime));
            }
            // Returns true on every path; the outcome has already been written through
            // JamStatResultWriter.
            return true;
        }
    }

    public static void queryJamStatus(JamQueryLinks links) {
        // A null or zero-size link set is only logged: no task starts and no result block is
        // written.
        if (links == null || links.getJamLinksBytesSize() == 0) {
            NaviLog.e("JamStatQueryServiceManager", "JamQueryLinks is empty.");
        } else {
            new JamStatQueryTask((byte) 0).executeOnExecutor(ThreadPools.networkPool.getExecutor(), links);
        }
    }
}
