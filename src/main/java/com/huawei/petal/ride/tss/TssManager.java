/*
 * Restores a UCS Credential from a string saved in shared preferences under "map_credential"; this
 * runs once, in the constructor. TssLog routes UCS library log calls to LogM at the matching
 * levels. If parsing fails, the credential field stays unset and the failure is reported as a
 * startup event.
 */
package com.huawei.petal.ride.tss;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.utils.StartUpInitEventReportUtil;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.wisesecurity.ucs.common.log.ILogUcs;
import com.huawei.wisesecurity.ucs.credential.Credential;
import com.huawei.wisesecurity.ucs.credential.CredentialClient;

public class TssManager {
    public static final byte[] EMPTY_BYTES = new byte[0];

    public int retryLimit = 2;

    /**
     * Null until loadCredential parses a saved string; stays null when nothing is saved or parsing
     * fails.
     */
    public Credential credential;

    public TssManager(Context context) {
        loadCredential();
    }

    /**
     * Adapter that passes each UCS log level to the matching LogM method.
     */
    public static class TssLog implements ILogUcs {
        @Override
        public void i(String tag, String msg) {
            LogM.logInfo(tag, msg);
        }

        @Override
        public void d(String tag, String msg) {
            LogM.logDebug(tag, msg);
        }

        @Override
        public void w(String tag, String msg) {
            LogM.logWarning(tag, msg);
        }

        @Override
        public void e(String tag, String msg) {
            LogM.logError(tag, msg);
        }
    }

    public static class InitUcsException extends Exception {
    }

    // Restores the credential saved in shared preferences, if any
    public final void loadCredential() {
        // The empty default means no saved credential, and the parse step below is skipped.
        String tmpCredential = MapSharedPreUtil.getString("map_credential", "", CommonUtil.getContext());
        if (!TextUtils.isEmpty(tmpCredential)) {
            LogM.logInfo("TssManager", "local LocationCredential is not empty");
            try {
                // A new CredentialClient is built on each call, using the application context
                // rather than the constructor argument.
                credential = new CredentialClient.Builder().context(CommonUtil.getContext()).build()
                        .genCredentialFromString(tmpCredential);
            } catch (Exception e) {
                LogM.logError("TssManager", "json parse failed");
                // The exception message goes into the startup report; credential keeps whatever
                // value it had before this call.
                StartUpInitEventReportUtil.INSTANCE.reportUcsSignatureFail("3", e.getMessage(),
                    "0", false);
            }
        }
    }
}
