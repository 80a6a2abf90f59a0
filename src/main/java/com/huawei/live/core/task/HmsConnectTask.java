/*
 * Connects a HuaweiApiClient for a host activity and reports a Boolean outcome through a Promise.
 * execute stops early when the shared client from HwHmsApiClient is already connected or there is
 * no network; otherwise resolveConnection calls connectClient. connectClient turns the client's
 * callbacks into a Promise whose result is null on success, an Integer cause on suspension, or a
 * ConnectionResult on failure. resolveConnection then finishes, makes one more attempt through
 * connectAndCheck, or starts the HMS resolution UI with request code 10016 and waits for its
 * answer in handleHmsResolution.
 */
package com.huawei.live.core.task;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.live.core.hms.HwHmsApiClient;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.Function;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;

/**
 * The Boolean is the task result, and the BaseActivity is the host used both for connect and for
 * the resolution UI.
 */
public final class HmsConnectTask extends Task<Boolean, BaseActivity> {
    private static final String TAG = "HmsConnectTask";

    /**
     * Holder idiom: the single instance is created the first time this nested class is touched,
     * and the private constructor keeps it the only one.
     */
    public static final class InstanceHolder {
        public static final HmsConnectTask instance = new HmsConnectTask();
    }

    private HmsConnectTask() {
    }

    /**
     * connect the HuaweiApiClient
     *
     * @param apiClient the HuaweiApiClient need connect
     * @return whether the resolve result is success and code,
     * success include the situation need to retry connect.
     */
    @NonNull
    public final Promise<Object> connectClient(BaseActivity activity, HuaweiApiClient apiClient) {
        // Completion codes used below: -1 with no result when the activity is unusable, and 0 with
        // a payload for every client callback.
        final Promise<Object> promise = new Promise<>();
        // Both connectAndCheck and resolveConnection treat any code other than 0 as failure, so an
        // inactive host ends the flow without touching the client.
        if (activity == null || !activity.isActive()) {
            Logger.info(TAG, "getConnectResult(), activity is null or invalid");
            promise.complete(-1, null);
            return promise;
        }
        // The payload type carries the outcome: null means connected and an Integer means
        // suspended. resolveConnection branches on exactly these types.
        apiClient.setConnectionCallbacks(new HuaweiApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected() {
                Logger.info(TAG, "getConnectResult(), client connect success");
                promise.complete(0, null);
            }

            @Override
            public void onConnectionSuspended(int cause) {
                Logger.info(TAG, "getConnectResult(), client connect suspended, i" + cause);
                // Code 0 does not mean success here. The cause travels as the result so that
                // resolveConnection can retry for causes 1 and 3.
                promise.complete(0, cause);
            }
        });
        apiClient.setConnectionFailedListener(new HuaweiApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult connectionResult) {
                Logger.info(TAG, "getConnectResult(), client connect failed, "
                        + (connectionResult == null ? "<NULL>" : connectionResult.getErrorCode()));
                promise.complete(0, connectionResult);
            }
        });
        // The callbacks are registered before connect, so a callback that arrives quickly still
        // finds them in place.
        apiClient.connect(activity);
        // The 1000 ms timeout from Task is armed on the same promise, so the caller is not left
        // waiting when no callback arrives.
        scheduleTimeout(promise, 1000L);
        return promise;
    }

    /**
     * handle the hms resolution
     *
     * @param activity source activity
     * @param apiClient the HuaweiApiClient will connect
     * @return the Promise include handle result
     */
    public final Promise<Boolean> handleHmsResolution(final BaseActivity activity, final HuaweiApiClient apiClient) {
        // Completes true only for RESULT_OK with extra result 0, false for other results, and code
        // -1 with no result if the activity is destroyed first.
        final Promise<Boolean> promise = new Promise<>();
        final BaseActivity.OnActivityStatusListener listener = new BaseActivity.OnActivityStatusListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                // Other request codes belong to other listeners on the same activity. 10016 is the
                // code that resolveConnection passes to resolveError.
                if (requestCode != 10016) {
                    return;
                }

                // Detaching before handling makes this listener act once per resolution.
                activity.removeStatusListener(this);

                // Processing result from hms resolution
                if (resultCode != Activity.RESULT_OK) {
                    Logger.info(TAG, "handleActivityResultOfHms(), error occurred calling the solution");
                    promise.complete(0, false);
                    return;
                }

                // The extra is read through SafeIntent. When RESULT_OK arrives with no such extra,
                // the default 0 makes the case count as solved.
                final SafeIntent safeIntent = new SafeIntent(data);
                final int result = IntentUtils.safeGetIntExtra(safeIntent, "intent.extra.RESULT", 0);
                switch (result) {
                    case 8:
                        Logger.info(TAG, "handleActivityResultOfHms(),an internal error has occurred, now retry it");
                        // A fresh connect is started, but its promise is not awaited, so this
                        // resolution still reports false.
                        connectAndCheck(activity, apiClient);
                        promise.complete(0, false);
                        break;
                    case 0:
                        Logger.info(TAG, "handleActivityResultOfHms(), the error was successfully solved");
                        promise.complete(0, true);
                        break;
                    default:
                        Logger.info(TAG, "handleActivityResultOfHms(), unknown code = " + result);
                        promise.complete(0, false);
                        break;
                }
            }
        };
        activity.addStatusListener(listener);

        // If the activity dies before the result comes back, the caller gets code -1 and the
        // listener is removed so it does not outlive the activity.
        activity.addDestroyCallback(new Action0() {
            @Override
            public void call() {
                Logger.error(TAG, "handleActivityResultOfHms(), the activity destroyed");
                promise.complete(-1, null);
                activity.removeStatusListener(listener);
            }
        });
        return promise;
    }

    /**
     * call to connect
     *
     * @param activity  the source activity
     * @param apiClient the huawei client
     * @return the promise
     */
    public final Promise<Boolean> connectAndCheck(BaseActivity activity, HuaweiApiClient apiClient) {
        // Yields true only when connectClient completes with code 0 and a null payload, which
        // happens on onConnected. A suspension (Integer) or a failure (ConnectionResult) gives
        // false, and so does code -1.
        final Promise<Boolean> promise = new Promise<>();
        connectClient(activity, apiClient).thenAccept(new Consumer<Promise.Result<Object>>() {
            @Override
            public void accept(Promise.Result<Object> objectResult) {
                if (objectResult == null || objectResult.getCode() != 0) {
                    promise.complete(0, false);
                } else {
                    promise.complete(0, objectResult.getResult() == null);
                }
            }
        });
        return promise;
    }

    /**
     * call to connect and handle resolution
     *
     * @param activity  the source activity
     * @param apiClient the huawei client
     * @return the promise
     */
    public final Promise<Boolean> resolveConnection(BaseActivity activity, HuaweiApiClient apiClient) {
        // Chains on the first connect attempt and flattens whichever follow-up promise is chosen
        // into a single Promise<Boolean>.
        return connectClient(activity, apiClient)
                .thenCompose(new Function<Promise.Result<Object>, Promise<Boolean>>() {
                    @Override
                    public Promise<Boolean> apply(Promise.Result<Object> objectResult) {
                        // Code -1 from an inactive activity lands here and becomes a failed
                        // promise rather than false.
                        if (objectResult == null || objectResult.getCode() != 0) {
                            Logger.warn(TAG, "run() failed");
                            return Promise.failed();
                        }

                        final Object o = objectResult.getResult();
                        // Connect to HMS successfully
                        if (o == null) {
                            Logger.info(TAG, "run(), connect client success");
                            return Promise.completed(true);
                        } else if (o instanceof Integer) { //   the client need retry connect
                            final Integer statusCode = ClassCastUtils.cast(o, Integer.class);
                            Logger.info(TAG, "run(), client connect suspended, statusCode = " + statusCode);
                            // Causes 1 and 3 get exactly one more connect through connectAndCheck,
                            // and its result is final. Any other cause gives false.
                            switch (statusCode) {
                                case 1:
                                case 3:
                                    return connectAndCheck(activity, apiClient);
                                default:
                                    return Promise.completed(false);
                            }
                        } else if (o instanceof ConnectionResult) { // Connect to HMS failed,
                            Logger.info(TAG, "run(), client connect fail");
                            final ConnectionResult connectionResult =
                                    ClassCastUtils.cast(o, ConnectionResult.class);
                            if (connectionResult == null) {
                                Logger.warn(TAG, "run(), the connectionResult is null");
                                return Promise.failed();
                            }
                            // Only errors that HuaweiApiAvailability marks as user-resolvable get
                            // a UI; anything else is a plain false.
                            if (!HuaweiApiAvailability.getInstance().isUserResolvableError(
                                    connectionResult.getErrorCode())) {
                                return Promise.completed(false);
                            }
                            // The activity is checked again because the connection callback
                            // arrives later, and the host may have finished in the meantime.
                            if (!BaseActivity.isActivityAlive(activity)) {
                                Logger.warn(TAG, "run(), the activity is illegal");
                                return Promise.failed();
                            }
                            // The result of this UI comes back through onActivityResult with code
                            // 10016, which the listener set up by handleHmsResolution waits for.
                            HuaweiApiAvailability.getInstance().resolveError(
                                    activity, connectionResult.getErrorCode(), 10016);
                            return handleHmsResolution(activity, apiClient);
                        }
                        // Reached by any other payload type.
                        return Promise.completed(false);
                    }
                });
    }

    @Override
    public Promise<Boolean> execute(BaseActivity activity) {
        // Every call works on the one shared client that HwHmsApiClient holds.
        final HuaweiApiClient apiClient = HwHmsApiClient.getInstance().getApiClient();
        // check the client is already connected
        if (apiClient.isConnected()) {
            Logger.info(TAG, "run(), HuaweiApiClient is already connected");
            return Promise.completed(true);
        }
        // check the network status
        if (!NetworkUtils.isConnectedToNetwork()) {
            Logger.info(TAG, "run(), can not access network");
            return Promise.completed(false);
        }
        return resolveConnection(activity, apiClient);
    }
}
