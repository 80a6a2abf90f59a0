/*
 * Asks a server which text-to-speech source to use and reports the outcome through
 * CallbackManager, either as a success carrying a TypeOfTTSInfo or as a failure carrying an
 * integer error code. requestTtsAccess hands the request DTO to a shared executor as an
 * AccessTypeOfTtsRunnable. Its run method tags the request with an ID, answers locally in offline
 * mode, and otherwise calls fetchAccessType for the HTTP exchange. The task ID in the request's
 * HandlerInfo is compared with TaskManager's current task both before and after the network call,
 * and a mismatch drops the request or result without any callback.
 */
package com.huawei.hms.navi.navisdk;

import android.os.SystemClock;

import com.huawei.hms.navi.navibase.model.HandlerInfo;
import com.huawei.hms.navi.navibase.model.TypeOfTTSInfo;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.navi.navibase.common.log.NaviLog;
import com.huawei.navi.navibase.data.enums.PathPlanningErrCode;
import com.huawei.navi.navibase.data.enums.VoiceSrcTypeEnum;
import com.huawei.navi.navibase.service.network.model.AccessTypeOfTTSRequestDTO;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class AccessTypeOfTtsServiceManager {
    /**
     * Every runnable created by requestTtsAccess is submitted to this one executor.
     */
    private static Executor executor = ExecutorFactory.getExecutor();
    /**
     * The first constructor call sets this flag and any later construction throws
     * IllegalStateException, so the holder's INSTANCE must be the only instance.
     */
    private static volatile boolean instanceCreated = false;

    private AccessTypeOfTtsServiceManager() {
        if (!instanceCreated) {
            instanceCreated = true;
            return;
        }
        throw new IllegalStateException("GetAccessTypeOfTTSServiceManager Instance already created!");
    }

    public AccessTypeOfTtsServiceManager(byte b) {
        this();
    }

    /**
     * INSTANCE is built when this holder class is first initialized, which happens on the first
     * getInstance call, so the manager is not created before it is asked for.
     */
    public static final class AccessTypeOfTtsHolder {
        private static final AccessTypeOfTtsServiceManager INSTANCE = new AccessTypeOfTtsServiceManager((byte) 0);

        public static AccessTypeOfTtsServiceManager getInstance() {
            return INSTANCE;
        }
    }

    public static AccessTypeOfTtsServiceManager getInstance() {
        return AccessTypeOfTtsHolder.getInstance();
    }

    public static final class AccessTypeOfTtsRunnable implements Runnable {
        private HandlerInfo handlerInfo;
        private AccessTypeOfTTSRequestDTO requestDto;

        private AccessTypeOfTtsRunnable(AccessTypeOfTTSRequestDTO dto) {
            this.requestDto = dto;
        }

        public AccessTypeOfTtsRunnable(AccessTypeOfTTSRequestDTO accessTypeOfTTSRequestDTO, byte b) {
            this(accessTypeOfTTSRequestDTO);
        }

        @Override
        public final void run() {
            // elapsedRealtime is monotonic, so the end-to-end time logged in the finally block is
            // unaffected by wall-clock changes and is logged on every early return as well.
            long requestStart = SystemClock.elapsedRealtime();
            try {
                CallbackManager callbackManager = CallbackManager.getInstance();
                // A null DTO is reported as a failure with code 20200 before any request ID is
                // generated.
                if (this.requestDto == null) {
                    NaviLog.w("GetAccessTypeOfTTSServiceManager", "request TTS access failed! param is null");
                    callbackManager.notifyCallback(CallbackId.CALLBACK_ID_ONGETTTSTYPEFAILED, Integer.valueOf(20200));
                    return;
                }
                // The request ID is written into the DTO itself, so it becomes part of the JSON
                // that fetchAccessType sends.
                this.requestDto.setRequestId(RequestIdUtil2.generateTaggedRequestId("accessTypeOfTTS"));
                NaviLog.i("GetAccessTypeOfTTSServiceManager", "requestId for accessTypeOfTTS is :" + this.requestDto.getRequestId());
                // In offline mode there is no network call and no task check: main and standby are
                // both set to the NAVI_SDK code and every text field is an empty string.
                if (NaviConfig.isOfflineMode()) {
                    NaviLog.i("GetAccessTypeOfTTSServiceManager", "OfflineMode getAccessType onGetAccessTypeSuccess");
                    TypeOfTTSInfo typeOfTTSInfo = new TypeOfTTSInfo();
                    typeOfTTSInfo.setMain(VoiceSrcTypeEnum.NAVI_SDK.getCode());
                    typeOfTTSInfo.setStandby(VoiceSrcTypeEnum.NAVI_SDK.getCode());
                    typeOfTTSInfo.setLanguageCode("");
                    typeOfTTSInfo.setPersonCode("");
                    typeOfTTSInfo.setStatus("");
                    typeOfTTSInfo.setReturnCode("");
                    typeOfTTSInfo.setReturnDesc("");
                    callbackManager.notifyCallback(CallbackId.CALLBACK_ID_ONGETTTSTYPESUCCESS, typeOfTTSInfo);
                    return;
                }
                Response<TypeOfTTSInfo> response = null;
                this.handlerInfo = this.requestDto.getHandlerInfo();
                // In this branch and the next only a warning is logged, so the caller receives
                // neither a success nor a failure callback.
                if (this.handlerInfo == null) {
                    NaviLog.w("GetAccessTypeOfTTSServiceManager", "request get TTS type failed! handlerInfo is null");
                } else if (!Objects.equals(this.handlerInfo.getTaskId(), TaskManager.getInstance().getCurrentTaskId())) {
                    NaviLog.w("GetAccessTypeOfTTSServiceManager", "before get TTS type task invalid");
                } else {
                    // Failure code for a null response. It stays 150 for RuntimeException,
                    // InterruptedException and other IOExceptions. It becomes 105 only for
                    // ConnectException, InterruptedIOException or UnknownHostException.
                    int code = 150;
                    try {
                        response = AccessTypeOfTtsServiceManager.fetchAccessType(this.requestDto);
                    } catch (IOException | InterruptedException ex) {
                        NaviLog.e("GetAccessTypeOfTTSServiceManager", "GetAccessTypeOfTTSServiceManager IOException message is :" + ex.getMessage());
                        if ((ex instanceof ConnectException) || (ex instanceof InterruptedIOException) || (ex instanceof UnknownHostException)) {
                            code = 105;
                        }
                    } catch (RuntimeException ex2) {
                        NaviLog.e("GetAccessTypeOfTTSServiceManager", "GetAccessTypeOfTTSServiceManager RuntimeException message is :" + ex2.getMessage());
                    }
                    // The task can change while the request is in flight, so the ID is checked
                    // again and a stale result is dropped silently.
                    if (!Objects.equals(this.handlerInfo.getTaskId(), TaskManager.getInstance().getCurrentTaskId())) {
                        NaviLog.w("GetAccessTypeOfTTSServiceManager", "after get TTS type task invalid");
                    } else if (response == null) {
                        NaviLog.w("GetAccessTypeOfTTSServiceManager", "request GetAccessTypeOfTTSServiceManager failed! response is null");
                        callbackManager.notifyCallback(CallbackId.CALLBACK_ID_ONGETTTSTYPEFAILED, Integer.valueOf(code));
                    } else {
                        int responseCode = response.getCode();
                        NaviLog.i("GetAccessTypeOfTTSServiceManager", "request GetAccessTypeOfTTSServiceManager complete Message=" + response.getMessage() + " Code=" + responseCode);
                        Object parameter = null;
                        int callbackId;
                        // Only HTTP 200 counts as success; its parsed body is passed to the
                        // callback unchanged.
                        if (responseCode == 200) {
                            parameter = response.getBody();
                            NaviLog.i("VMPEndAPP", "getAccessType onGetAccessTypeSuccess");
                            callbackId = CallbackId.CALLBACK_ID_ONGETTTSTYPESUCCESS;
                        } else {
                            NaviLog.w("VMPEndAPP", "getAccessType onGetAccessTypeFailed");
                            // For 400 the server's error body is parsed, falling back to
                            // DEF_SUB_SERVER_ERROR_CODE_INT. Any other code is translated by
                            // HttpErrorMapper, e.g. a 500 yields mapHttpCodeToError(500).
                            if (responseCode == 400) {
                                parameter = Integer.valueOf(ErrorParser.parseError(ResponseErrorExtractor.extract(response, "GetAccessTypeOfTTSServiceManager"), PathPlanningErrCode.DEF_SUB_SERVER_ERROR_CODE_INT));
                            } else {
                                parameter = Integer.valueOf(HttpErrorMapper.mapHttpCodeToError(responseCode));
                            }
                            callbackId = CallbackId.CALLBACK_ID_ONGETTTSTYPEFAILED;
                        }
                        callbackManager.notifyCallback(callbackId, parameter);
                    }
                }
            } finally {
                long requestEnd = SystemClock.elapsedRealtime();
                NaviLog.i("GetAccessTypeOfTTSServiceManager", "getAccessType E2E time(ms) is :" + (requestEnd - requestStart));
            }
        }
    }

    public static void requestTtsAccess(AccessTypeOfTTSRequestDTO dto) {
        NaviLog.i("GetAccessTypeOfTTSServiceManager", "GetAccessTypeOfTTSServiceManager.requestTTSAccess start");
        if (dto == null) {
            NaviLog.e("GetAccessTypeOfTTSServiceManager", "AccessTypeOfTTSRequestDTO is null!");
        }
        executor.execute(new AccessTypeOfTtsRunnable(dto, (byte) 0));
    }

    /**
     * Returns null for a null request rather than throwing. The whole DTO is serialized to JSON
     * and posted to the access-type path. The body is re-serialized only to log its UTF-8 byte
     * length, and the response itself is returned as received.
     */
    public static Response<TypeOfTTSInfo> fetchAccessType(AccessTypeOfTTSRequestDTO requestVO) throws IOException, InterruptedException {
        if (requestVO == null) {
            return null;
        }
        String request = JsonUtils2.toJson(requestVO);
        long requestStartTime = SystemClock.elapsedRealtime();
        Response<TypeOfTTSInfo> response = HttpRequester.send(request, ParamsReporter.getAccessTypePath(), "application/json; charset=UTF-8", TypeOfTTSInfo.class, false);
        NaviLog.i("GetAccessTypeOfTTSServiceManager", "getAccessType invoke time(ms) is :" + (SystemClock.elapsedRealtime() - requestStartTime));
        String response2Json;
        String lengthMessage;
        // Logs length 0 when the response, its body or the re-serialized JSON is null.
        if (response != null && response.getBody() != null && (response2Json = JsonUtils2.toJson(response.getBody())) != null) {
            lengthMessage = "getAccessType response2Json length is :" + response2Json.getBytes("UTF-8").length;
        } else {
            lengthMessage = "getAccessType response2Json length is : 0";
        }
        NaviLog.i("GetAccessTypeOfTTSServiceManager", lengthMessage);
        return response;
    }
}
