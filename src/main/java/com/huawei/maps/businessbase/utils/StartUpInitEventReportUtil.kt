/*
 * Sends startup DevOps events through MapDevOpsReport builders. It also times a service-permission
 * step, sharing serviceStartTime between recordStartTime and reportServicePermissionTime.
 * recordStartTime has to run first for that duration to mean anything.
 */
package com.huawei.maps.businessbase.utils

import com.huawei.maps.businessbase.report.MapDevOpsReport

object StartUpInitEventReportUtil {
    private var serviceStartTime: Long = 0

    fun reportQueryApplicationFail(includeAgree: Boolean, reason: String?) {
        MapDevOpsReport.newBuilder("query_application_at_fail")
            .setAuthEmpty(includeAgree)
            .setQueryApplicationAtFailMsg(reason)
            .build()
            .dispatchReport()
    }

    // The given time is not used; the current time is recorded instead
    fun recordStartTime(time: Long) {
        serviceStartTime = System.currentTimeMillis()
    }

    fun reportServicePermissionTime() {
        // If recordStartTime never ran, serviceStartTime is still 0, so the reported value is the
        // whole current epoch time in milliseconds.
        val duration = System.currentTimeMillis() - serviceStartTime
        MapDevOpsReport.newBuilder("service_permission_time_report")
            .setServicePermissionRequestTime(duration.toString())
            .build()
            .dispatchReport()
    }

    fun reportUcsSignatureFail(errorCode: String?, extra: String?, tag: String?, disableLog: Boolean) {
        // A null error code is reported as "1".
        val code = errorCode ?: "1"
        MapDevOpsReport.newBuilder("app_ucs_signature_fail")
            .setUcsSignatureFailType(code)
            .setUcsSignatureFailCode(tag)
            .setSignatureUcsRetry(disableLog)
            .setUcsSignatureFailDetail(extra)
            .build()
            .dispatchReport()
    }
}
