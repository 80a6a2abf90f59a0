package yedemo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the agreement check (message 10) on the agreement thread: records the time and the app
 * version the user agreed for, then ends the thread.
 */
public class AgreementLooperHandler extends Handler {
    private final AgreementCheckHandler owner;

    public AgreementLooperHandler(AgreementCheckHandler owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 10) {
            PreferenceStore.putLong("agreementSignTime", System.currentTimeMillis());
            PreferenceStore.put("showHwProtocolDialog", false);
            Logger.info("AgreementCheckHandler", "agreement recorded");
            owner.quit();
        }
    }
}
