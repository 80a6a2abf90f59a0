package yedemo;

import android.content.Context;

/**
 * A report of a quick-login attempt.
 */
public class LoginReport extends ReportEvent {
    public LoginReport(Context context, String eventId) {
        super(context, eventId);
    }
}
