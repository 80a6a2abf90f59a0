/*
 * Sends dev-ops reports through MapDevOpsReport builders for caught exceptions, login exceptions
 * and an empty navigation access token. Each method creates a builder with a fixed event name and
 * adds the throwable's message. When isIncludeDetail is true it also adds the stack trace text,
 * then dispatches once.
 */
package com.huawei.maps.businessbase.report.util;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.report.MapDevOpsReport;
import com.huawei.maps.businessbase.utils.StringUtil;

public class MapOpeReportUtil {

    /**
     * A null throwable is only logged; nothing is reported.
     */
    public static void reportCatchExp(Throwable exp, final boolean isIncludeDetail) {
        if (exp == null) {
            LogM.logError("MapOpeReportUtil", "reportCatchExp exp is null");
            return;
        }
        MapDevOpsReport.ReportBuilder builder = MapDevOpsReport.newBuilder("app_catch_exception").setErrorMsg(exp.getMessage());
        if (isIncludeDetail) {
            builder.setDetailTrace(StringUtil.getStackTraceString(exp));
        }
        builder.build().dispatchReport();
    }

    /**
     * A null exp is still reported, carrying the error code and sub-code without a message.
     */
    public static void reportCatchExpWithEvent(String eventId, Throwable exp, String subErrorCode, final boolean isIncludeDetail) {
        MapDevOpsReport.ReportBuilder builder = MapDevOpsReport.newBuilder("app_catch_exception");
        builder.setErrcode(eventId);
        builder.setSubErrorCode(subErrorCode);
        if (exp != null) {
            builder.setErrorMsg(exp.getMessage());
        }

        if (isIncludeDetail) {
            builder.setDetailTrace(StringUtil.getStackTraceString(exp));
        }
        builder.build().dispatchReport();
    }

    public static void reportCatchExpWithBody(String errorBody, Throwable exp, final boolean isIncludeDetail) {

        if (exp == null) {
            LogM.logError("MapOpeReportUtil", "reportCatchExp exp is null");
            return;
        }
        MapDevOpsReport.ReportBuilder builder = MapDevOpsReport.newBuilder("app_catch_exception").setErrorMsg(exp.getMessage());
        // The response body is attached only together with the stack trace, that is, only when
        // isIncludeDetail is true.
        if (isIncludeDetail) {
            builder.setDetailTrace(StringUtil.getStackTraceString(exp));
            builder.setResponseBody(errorBody);
        }
        builder.build().dispatchReport();
    }

    public static void reportLoginException(Throwable exp, final boolean isIncludeDetail) {
        if (exp == null) {
            LogM.logError("MapOpeReportUtil", "reportCatchExp exp is null");
            return;
        }

        // Same flow as reportCatchExp, but under the map_login_exception name.
        MapDevOpsReport.ReportBuilder builder = MapDevOpsReport.newBuilder("map_login_exception").setErrorMsg(exp.getMessage());
        if (isIncludeDetail) {
            builder.setDetailTrace(StringUtil.getStackTraceString(exp));
        }
        builder.build().dispatchReport();
    }

    public static void reportNaviAccessTokenEmpty() {
        // Carries only the event name, with no message or trace.
        MapDevOpsReport.newBuilder("accessToken_navi_is_empty").build().dispatchReport();
    }

    /**
     * Same as reportCatchExpWithEvent without a sub-error code.
     */
    public static void reportCatchExpWithErrcode(String eventId, Throwable exp, final boolean isIncludeDetail) {
        MapDevOpsReport.ReportBuilder builder = MapDevOpsReport.newBuilder("app_catch_exception");
        builder.setErrcode(eventId);
        if (exp != null) {
            builder.setErrorMsg(exp.getMessage());
        }

        if (isIncludeDetail) {
            builder.setDetailTrace(StringUtil.getStackTraceString(exp));
        }
        builder.build().dispatchReport();
    }
}
