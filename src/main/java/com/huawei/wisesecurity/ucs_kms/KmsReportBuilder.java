package com.huawei.wisesecurity.ucs_kms;

import com.huawei.wisesecurity.kfs.ha.message.BaseReportMsgBuilder;

/**
 * The report of one KMS API call.
 */
class KmsReportBuilder extends BaseReportMsgBuilder {
    KmsReportBuilder() {
        put("service", "UCS_KMS");
    }
}
