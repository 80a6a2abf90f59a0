/*
 * Reply to an event log report; it adds nothing to ServerResponse.
 */
package com.huawei.live.core.http.message;

public class ReportEventLogRsp extends ServerResponse {
}
