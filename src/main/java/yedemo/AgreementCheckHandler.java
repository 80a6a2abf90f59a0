package yedemo;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The background thread on which the agreement check runs after the user agreed to the privacy
 * protocol.
 */
public class AgreementCheckHandler {
    public HandlerThread handlerThread;

    public Handler handler;

    /**
     * Ends the background thread once the check is done.
     */
    public void quit() {
        if (handlerThread != null) {
            handlerThread.quitSafely();
        }
    }
}
