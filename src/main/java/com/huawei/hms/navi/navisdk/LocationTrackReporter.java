/*
 * Uploads recorded location track data as a binary body to the track-report path and notifies
 * listeners of success or failure. sendLocation pulls bytes from the LocationTrackStore held by
 * NaviContext and starts a SendLocationTask on the network pool. SendStartEndLocationTask performs
 * the same upload for a ReportTrackRequestVO passed to it. Each task tries at most twice in
 * doInBackground, keeps the last HTTP code in responseCode, and in notifyResult dispatches
 * onSendComplete through CallbackDispatcher, which changes the store and fires the success
 * callback only for code 200.
 */
package com.huawei.hms.navi.navisdk;

import android.os.SystemClock;

import com.huawei.hms.network.httpclient.Response;
import com.huawei.navi.navibase.common.log.NaviLog;
import com.huawei.navi.navibase.service.network.trackreport.ReportTrackRequestVO;

import java.io.IOException;

public final class LocationTrackReporter {

    public static final class SendLocationTask extends AsyncTaskBase {
        /**
         * Set when an OutOfMemoryError aborts the upload; onSendComplete then calls clearLocations
         * even though nothing was sent.
         */
        public boolean memoryError;
        /**
         * Stays 0 when no response was received, which onSendComplete treats as failure.
         */
        public int responseCode;
        private ReportTrackRequestVO trackRequest;

        private SendLocationTask() {
            this.trackRequest = null;
            this.responseCode = 0;
            this.memoryError = false;
        }

        public SendLocationTask(byte b) {
            this();
        }

        @Override
        public final boolean initParams(Object[] data) {
            NaviLog.i("TrackReportServiceProxy", "send location list start");
            // Without a request, initParams returns false before trackRequest is set.
            if (data == null || data.length <= 0 || data[0] == null) {
                NaviLog.w("TrackReportServiceProxy", "request navi routing failed! param is null");
                return false;
            }
            this.trackRequest = (ReportTrackRequestVO) data[0];
            return true;
        }

        @Override
        public final boolean doInBackground() {
            long requestStartTime = SystemClock.elapsedRealtime();
            // The full upload URL is this request path joined with the track path suffix.
            String path = ParamsReporter.getRequestPath(Integer.valueOf(102));
            Response<String> response = null;
            // At most two attempts; stops early once the server answers 200.
            for (int retryCount = 0; retryCount <= 1; retryCount++) {
                try {
                    response = HttpRequester.send(this.trackRequest.getTrackData(), path + ParamsReporter.getTrackPathSuffix(), "binary/octet-stream", String.class, true);
                } catch (IOException e) {
                    NaviLog.e("TrackReportServiceProxy", "ioexception occured message is :" + e.getMessage());
                } catch (InterruptedException e2) {
                    NaviLog.e("TrackReportServiceProxy", "interruptedException occured message is :" + e2.getMessage());
                    // The interrupt flag is restored and no second attempt is made.
                    Thread.currentThread().interrupt();
                    break;
                } catch (OutOfMemoryError e3) {
                    NaviLog.e("TrackReportServiceProxy", "out of memory, sendLocation failed, locationByte length is :" + this.trackRequest.getTrackData().length);
                    this.memoryError = true;
                    // Retrying would compress the same large data again, so the loop stops at once.
                    break;
                } catch (RuntimeException e4) {
                    NaviLog.e("TrackReportServiceProxy", "RuntimeException occured message is :" + e4.getMessage());
                }
                // Example: a first answer of 503 leads to a second attempt, and if that returns
                // 200 its code is reported.
                if (response != null && response.getCode() == 200) {
                    break;
                }
            }
            NaviLog.i("TrackReportServiceProxy", "sendLocation start, time is :" + (SystemClock.elapsedRealtime() - requestStartTime) + "(ms)");
            // responseCode changes only when some attempt produced a response.
            if (response != null) {
                this.responseCode = response.getCode();
                NaviLog.i("TrackReportServiceProxy", "request sendLocationList complete Message=" + response.getMessage() + " Code=" + this.responseCode);
            }
            // Returns true even after a failed upload; the outcome travels in responseCode and
            // memoryError.
            return true;
        }

        @Override
        public final boolean notifyResult() {
            // onSendComplete runs inside a CallbackTask tagged TRACK_REPORT_RESPONSE and handed to
            // CallbackDispatcher, rather than being called directly here.
            CallbackDispatcher.dispatch(new CallbackTask(NaviRequest.TRACK_REPORT_RESPONSE) {
                @Override
                public final boolean execute() {
                    SendLocationTask.this.onSendComplete();
                    return true;
                }
            });
            return true;
        }

        public final void onSendComplete() {
            LocationTrackStore store = NaviContext.getInstance().locationTrackStore;
            // The store is cleared on success or after a memory error; any other failure leaves it
            // untouched.
            if (this.memoryError || this.responseCode == 200) {
                store.clearLocations();
            }
            CallbackManager.getInstance().notifyCallback(this.responseCode == 200 ? CallbackId.CALLBACK_ID_ONSENDLOCATIONSUCCESS : CallbackId.CALLBACK_ID_ONSENDLOCATIONFAILED);
        }
    }

    public static final class SendStartEndLocationTask extends AsyncTaskBase {
        private ReportTrackRequestVO trackRequest;
        public int responseCode;

        private SendStartEndLocationTask() {
            this.trackRequest = null;
            this.responseCode = 0;
        }

        public SendStartEndLocationTask(byte b) {
            this();
        }

        /**
         * Same two-attempt loop as SendLocationTask, but OutOfMemoryError is not caught, so it
         * escapes this method.
         */
        @Override
        public final boolean doInBackground() {
            long requestStartTime = SystemClock.elapsedRealtime();
            String path = ParamsReporter.getRequestPath(Integer.valueOf(102));
            Response<String> response = null;
            // At most two attempts; stops early once the server answers 200.
            for (int retryCount = 0; retryCount <= 1; retryCount++) {
                try {
                    response = HttpRequester.send(this.trackRequest.getTrackData(), path + ParamsReporter.getTrackPathSuffix(), "binary/octet-stream", String.class, true);
                } catch (IOException e) {
                    NaviLog.e("TrackReportServiceProxy", "ioexception occured message is :" + e.getMessage());
                } catch (InterruptedException e2) {
                    NaviLog.e("TrackReportServiceProxy", "interruptedException occured message is :" + e2.getMessage());
                    Thread.currentThread().interrupt();
                    break;
                } catch (RuntimeException e3) {
                    NaviLog.e("TrackReportServiceProxy", "RuntimeException occured message is :" + e3.getMessage());
                }
                if (response != null && response.getCode() == 200) {
                    break;
                }
            }
            NaviLog.i("TrackReportServiceProxy", "sendLocation start, time is :" + (SystemClock.elapsedRealtime() - requestStartTime) + "(ms)");
            if (response != null) {
                this.responseCode = response.getCode();
                NaviLog.i("TrackReportServiceProxy", "request sendLocationList complete Message=" + response.getMessage() + " Code=" + this.responseCode);
            }
            return true;
        }

        @Override
        public final boolean initParams(Object[] data) {
            NaviLog.i("TrackReportServiceProxy", "send location list doInbackground start");
            if (data == null || data.length <= 0 || data[0] == null) {
                NaviLog.w("TrackReportServiceProxy", "request navi routing failed! param is null");
                return false;
            }
            this.trackRequest = (ReportTrackRequestVO) data[0];
            return true;
        }

        @Override
        public final boolean notifyResult() {
            CallbackDispatcher.dispatch(new CallbackTask(NaviRequest.TRACK_START_END_REPORT_RESPONSE) {
                @Override
                public final boolean execute() {
                    SendStartEndLocationTask.this.onSendComplete();
                    return true;
                }
            });
            return true;
        }

        public final void onSendComplete() {
            NaviLog.i("TrackReportServiceProxy", "request sendStartEndLocationList complete Message= Code=" + this.responseCode);
            CallbackManager callbackManager = CallbackManager.getInstance();
            // On success the store is told through onLocationsSent rather than clearLocations; on
            // failure the store is not touched.
            if (this.responseCode == 200) {
                callbackManager.notifyCallback(CallbackId.CALLBACK_ID_ONSENDLOCATIONSUCCESS);
                NaviContext.getInstance().locationTrackStore.onLocationsSent();
                return;
            }
            callbackManager.notifyCallback(CallbackId.CALLBACK_ID_ONSENDLOCATIONFAILED);
        }
    }

    public static void sendLocation() {
        LocationTrackStore store = NaviContext.getInstance().locationTrackStore;
        // sendEnabled is refreshed from configuration on every call, even when the send switch
        // below is off.
        store.sendEnabled = NaviConfig.isLocationTrackEnabled();
        NaviLog.i("TrackReportServiceProxy", "isSendLocationSwitch is :" + NaviConfig.isSendLocationSwitchOn());
        // With the switch off, buffered locations are discarded and neither an upload nor a
        // callback follows.
        if (!NaviConfig.isSendLocationSwitchOn()) {
            store.clearLocations();
            return;
        }
        NaviLog.i("TrackReportServiceProxy", "sendLocation start, requestId for SendLocation is " + store.requestId);
        byte[] trackData = store.takeLocationData();
        // Empty track data ends the call with a log line only, so no success or failure callback
        // fires.
        if (trackData.length <= 0) {
            NaviLog.i("TrackReportServiceProxy", "Send location list is empyt");
            return;
        }
        ReportTrackRequestVO reportTrackRequestVO = new ReportTrackRequestVO();
        reportTrackRequestVO.setTrackData(trackData);
        new SendLocationTask((byte) 0).executeOnExecutor(ThreadPools.networkPool.getExecutor(), reportTrackRequestVO);
    }
}
