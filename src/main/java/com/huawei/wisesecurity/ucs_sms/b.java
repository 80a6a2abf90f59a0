/*
 * Sends analytics events through one lazily built HaReporter shared by all callers. The first call
 * with a non-empty event id builds the reporter under the class lock, tagged "UCS_SMS" and given a
 * logger adapter. Reporting then happens outside the lock.
 */
package com.huawei.wisesecurity.ucs_sms;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.wisesecurity.kfs.ha.HaReporter;
import com.huawei.wisesecurity.kfs.ha.HaReporterBuilder;
import com.huawei.wisesecurity.kfs.ha.message.ReportMsgBuilder;
import com.huawei.wisesecurity.kfs.log.KfsLog;
import com.huawei.wisesecurity.ucs.common.log.LogUcs;

public class b {
    /**
     * Stays null when building fails, so the next call tries again; once built, it is reused for
     * every later call.
     */
    public static HaReporter a;

    public static void a(Context context, ReportMsgBuilder reportMsg, String eventId) {
        // A null or empty event id returns before anything is built or sent.
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        HaReporter currentReporter;
        synchronized (b.class) {
            if (a == null) {
                try {
                    // The event id of the call that builds the reporter goes into the builder;
                    // later calls with other ids reuse that same instance.
                    a = new HaReporterBuilder().b(context).d("UCS_SMS").withKfsLog(new a()).c(eventId).a();
                } catch (Throwable throwable) {
                    LogUcs.b("SmsReporter", "HaReporter instance throwable: {0}", throwable.getMessage());
                }
            }
            // Copied to a local while still locked, so the report below runs without holding the
            // lock.
            currentReporter = a;
        }
        if (currentReporter != null) {
            currentReporter.b(context, reportMsg);
        }
    }

    /**
     * Routes KfsLog output into LogUcs, ignoring the incoming tag and always using "UCS-PKLogin";
     * d, i, w and e map to LogUcs.a, e, g and b.
     */
    public static class a implements KfsLog {

        @Override
        public void d(String TAG, String msg) {
            LogUcs.a("UCS-PKLogin", msg);
        }

        @Override
        public void i(String tag, String msg) {
            LogUcs.e("UCS-PKLogin", msg);
        }

        @Override
        public void w(String tag, String msg) {
            LogUcs.g("UCS-PKLogin", msg);
        }

        @Override
        public void e(String tag, String msg) {
            LogUcs.b("UCS-PKLogin", msg);
        }
    }
}
