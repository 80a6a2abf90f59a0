package com.huawei.wisesecurity.ucs_sms;

import com.huawei.wisesecurity.kfs.ha.message.BaseReportMsgBuilder;

/**
 * The report of one SMS API call.
 */
class SmsReportMsgBuilder extends BaseReportMsgBuilder {
    SmsReportMsgBuilder() {
        put("service", "UCS_SMS");
    }
}
