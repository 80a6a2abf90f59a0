package com.huawei.maps.businessbase.network;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.listener.OnApiKeyObtainedListener;

/**
 * Async task for obtaining api key in the background.
 */
public class MapApiKeyCheckerTask extends AsyncTask<Void, Void, Boolean> {
    private static final String TAG = MapApiKeyCheckerTask.class.getSimpleName();
    private static final int DEFAULT_SLEEP_MS = 1000;
    /**
     * Pause between checks, defaulting to DEFAULT_SLEEP_MS.
     */
    private final int sleepMs;

    private OnApiKeyObtainedListener listener;

    /**
     * Constructor
     *
     * @param listener callback
     */
    public MapApiKeyCheckerTask(OnApiKeyObtainedListener listener) {
        this(listener, DEFAULT_SLEEP_MS);
    }

    /**
     * Constructor
     *
     * @param listener callback
     * @param sleepMs  the sleep interval in ms between try
     */
    public MapApiKeyCheckerTask(OnApiKeyObtainedListener listener, int sleepMs) {
        this.listener = listener;
        this.sleepMs = sleepMs;
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        try {
            // wait some seconds to retrieve the secret
            Thread.sleep(5000);

            // try several times to get the secret
            int retry = 20;
            // The 5 s wait always comes before the first check. With the default sleepMs, 20
            // checks follow one second apart, so it gives up after about 25 s.
            while (retry != 0) {
                if (!TextUtils.isEmpty(MapApiKeyClient.getMapApiKey())) {
                    LogM.logDebug(TAG, "Api key obtained from service");
                    return true;
                }
                Thread.sleep(sleepMs);
                retry--;
            }
        } catch (InterruptedException interruptedException) {
            // An interrupt during either sleep ends polling. This single extra check still lets a
            // key that has already arrived count as success.
            LogM.logDebug(TAG, interruptedException.getMessage());
            // check once more after being interrupted
            if (!TextUtils.isEmpty(MapApiKeyClient.getMapApiKey())) {
                LogM.logDebug(TAG, "Api key obtained from service");
                return true;
            }
        }
        // key not found
        LogM.logDebug(TAG, "Api key not found");
        return false;
    }

    @Override
    public void onCancelled(Boolean aBoolean) {
        super.onCancelled(aBoolean);
        // Dropping the listener guarantees no callback once the task is cancelled.
        listener = null;
    }

    @Override
    public void onPostExecute(Boolean success) {
        // key found or not found
        if (success && listener != null) {
            listener.onSuccess();
        }
    }
}
