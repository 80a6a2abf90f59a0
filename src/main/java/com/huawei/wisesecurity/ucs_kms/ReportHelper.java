package com.huawei.wisesecurity.ucs_kms;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.wisesecurity.kfs.ha.HaReporter;
import com.huawei.wisesecurity.kfs.ha.HaReporterBuilder;
import com.huawei.wisesecurity.kfs.ha.message.ReportMsgBuilder;
import com.huawei.wisesecurity.ucs.common.log.LogUcs;

/**
 * Sends KMS call reports through one shared reporter, made on the first report with a tag; calls
 * without a tag are not reported (as ucs_sms.b does for the SMS calls).
 */
final class ReportHelper {
    private static HaReporter reporter;

    private ReportHelper() {
    }

    static void report(Context context, ReportMsgBuilder reportMsg, String reportTag) {
        if (TextUtils.isEmpty(reportTag)) {
            return;
        }
        HaReporter current;
        synchronized (ReportHelper.class) {
            if (reporter == null) {
                try {
                    reporter = new HaReporterBuilder().b(context).d("UCS_KMS").c(reportTag).a();
                } catch (Throwable throwable) {
                    LogUcs.b("KmsReporter", "HaReporter instance throwable: {0}", throwable.getMessage());
                }
            }
            current = reporter;
        }
        if (current != null) {
            current.b(context, reportMsg);
        }
    }
}
