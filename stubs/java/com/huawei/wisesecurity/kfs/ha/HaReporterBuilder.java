// Stand-in: KFS HiAnalytics reporter builder (context, service tag, log, event id).
package com.huawei.wisesecurity.kfs.ha;

import android.content.Context;

import com.huawei.wisesecurity.kfs.log.KfsLog;

public class HaReporterBuilder {
    private String serviceName;
    private String eventId;
    private KfsLog log;

    public HaReporterBuilder b(Context context) {
        return this;
    }

    public HaReporterBuilder d(String serviceName) {
        this.serviceName = serviceName;
        return this;
    }

    public HaReporterBuilder withKfsLog(KfsLog log) {
        this.log = log;
        return this;
    }

    public HaReporterBuilder c(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public HaReporter a() {
        return new HaReporter(serviceName, eventId, log);
    }
}
