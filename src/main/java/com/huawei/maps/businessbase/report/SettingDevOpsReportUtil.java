/*
 * Dispatches a devops event for password verification carrying the error code, converted to text,
 * and the message.
 */
package com.huawei.maps.businessbase.report;

public class SettingDevOpsReportUtil {
    public static void reportPasswordVerify(int errcode, String errmsg){
        MapDevOpsReport.newBuilder("hw_verify_password")
                .setErrcode(String.valueOf(errcode))
                .setErrorMsg(errmsg)
                .build().dispatchReport();
    }
}
