// Stand-in: KFS HiAnalytics reporter. Nothing is sent: the report goes to the reporter's log.
package com.huawei.wisesecurity.kfs.ha;

import android.content.Context;

import com.huawei.wisesecurity.kfs.ha.message.ReportMsgBuilder;
import com.huawei.wisesecurity.kfs.log.KfsLog;

public class HaReporter {
    private final String serviceName;
    private final String eventId;
    private final KfsLog log;

    HaReporter(String serviceName, String eventId, KfsLog log) {
        this.serviceName = serviceName;
        this.eventId = eventId;
        this.log = log;
    }

    public void b(Context context, ReportMsgBuilder msg) {
        if (log != null && msg != null) {
            log.d(serviceName, eventId + " " + msg.build());
        }
    }
}
