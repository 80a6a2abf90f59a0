// Stand-in: KFS HiAnalytics report message.
package com.huawei.wisesecurity.kfs.ha.message;

import java.util.Map;

public interface ReportMsgBuilder {
    Map<String, String> build();
}
