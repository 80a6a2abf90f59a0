/*
 * Task that reports a member-center event by passing the given TransitMemberCenterReportParams
 * straight to reportMemberCenterEventAsync and returning that call's promise. It declares no
 * prepare or getInstance, so access goes through the public instance field.
 */
package com.huawei.lives.task;

import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.ReportEventLogRsp;
import com.huawei.live.core.http.model.TransitMemberCenterReportParams;
import com.huawei.live.core.task.Task;
import com.huawei.skytone.framework.concurrent.Promise;

public class ReportEventLogTask extends Task<ReportEventLogRsp, TransitMemberCenterReportParams> {

    public static final ReportEventLogTask instance = new ReportEventLogTask();

    @Override
    public Promise<ReportEventLogRsp> execute(TransitMemberCenterReportParams params) {
        return ServiceInterface.getInstance().reportMemberCenterEventAsync(params);
    }
}
