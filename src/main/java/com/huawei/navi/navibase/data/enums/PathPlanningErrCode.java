package com.huawei.navi.navibase.data.enums;

/**
 * Error codes the SDK reports for failed navigation-cloud requests.
 */
public final class PathPlanningErrCode {
    /**
     * Used for a 400 answer whose payload names no code of its own: the code HttpErrorMapper gives
     * a 400.
     */
    public static final int DEF_SUB_SERVER_ERROR_CODE_INT = 20200;

    private PathPlanningErrCode() {
    }
}
