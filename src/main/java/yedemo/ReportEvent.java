/*
 * Holds one report's fields. The package name and the event id are fixed at construction. Time,
 * account, result and error code are set later and may stay unset, as 0 or null. toString lists
 * every field except the account name.
 */
package yedemo;

import android.content.Context;

/**
 * One quick-login report: its event id ("2" login, "104" set password), time, account, result
 * and error code, with the package that reports it.
 */
public class ReportEvent {
    private final String packageName;

    private final String eventId;

    private long time;

    private String accountName;

    private String result;

    private String errorCode;

    public ReportEvent(Context context, String eventId) {
        // Only the package name is read from the context; the context itself is not kept.
        this.packageName = context.getPackageName();
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        // Unset fields print as null, and an unset time prints as 0.
        return "ReportEvent{event=" + eventId + ", pkg=" + packageName + ", time=" + time + ", result=" + result
                + ", errorCode=" + errorCode + "}";
    }
}
