package yedemo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

/**
 * The quick-login account service the screens talk to: it signs the SIM's number in to a HUAWEI
 * ID by SMS through the HwID service, and keeps the login data and the outcome for the caller.
 *
 * The HwID service is not on this host, so this is a plain stand-in: a started login is answered
 * at once through the screen's handler as a failure to get an access code (code 34), and setting
 * a password fails the same way (101). Login data saved from the HwID login screen is kept.
 */
public class QuickLoginManager {
    /**
     * Handler message of a login result; arg1 is the result code, obj the result bundle or null.
     */
    public static final int MSG_LOGIN_RESULT = 1;

    public static final int RESULT_ACCESS_CODE_ERROR = 34;

    private static QuickLoginManager instance = new QuickLoginManager();

    private String packName = "";

    private Bundle loginData;

    private String lastResult;

    private int timeout;

    private boolean countdownRunning;

    public static synchronized QuickLoginManager getInstance() {
        return instance;
    }

    /**
     * Puts back a manager kept across a screen's restart; null keeps the current one.
     */
    public static synchronized void setInstance(QuickLoginManager manager) {
        if (manager != null) {
            instance = manager;
        }
    }

    public synchronized void init(Context context, String packName) {
        this.packName = packName == null ? "" : packName;
        this.lastResult = null;
    }

    public synchronized String getPackName() {
        return packName;
    }

    public synchronized void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public synchronized void setCountdownRunning(boolean running) {
        this.countdownRunning = running;
    }

    public synchronized boolean isCountdownRunning() {
        return countdownRunning;
    }

    /**
     * Starts the login whose result goes to the handler.
     */
    public void setHandler(Handler handler) {
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, MSG_LOGIN_RESULT, RESULT_ACCESS_CODE_ERROR, 0, null));
        }
    }

    /**
     * Sets the new account's password; the result (100 done, 101 failed with "err_info") goes to
     * the handler.
     */
    public void setPassword(String password, Handler handler) {
        Bundle error = new Bundle();
        error.putString("err_info", "HwID service unavailable");
        handler.sendMessage(Message.obtain(handler, 101, error));
    }

    public synchronized void saveLoginData(Bundle data) {
        this.loginData = data;
    }

    public synchronized Bundle getLoginData() {
        return loginData;
    }

    public synchronized String getAccountName() {
        return loginData == null ? null : loginData.getString("accountName");
    }

    public synchronized String getSmsAuthCode() {
        return loginData == null ? "" : loginData.getString("smsAuthCode", "");
    }

    public synchronized void clearLoginState() {
        loginData = null;
    }

    /**
     * The outcome for the caller ("ok", "cancel", "hwid_cancel", "timeout"...); the first one of
     * a login counts.
     */
    public synchronized void sendResult(String result, Bundle data) {
        if (TextUtils.isEmpty(lastResult)) {
            lastResult = result;
        }
        LogPrinter.info("QuickLoginManager", "result " + result);
    }

    public synchronized String getLastResult() {
        return lastResult;
    }

    /**
     * Ends the current login: its countdown stops; login data stays for the set-password screen.
     */
    public synchronized void release() {
        countdownRunning = false;
    }
}
