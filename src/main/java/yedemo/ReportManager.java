package yedemo;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects quick-login reports: the start of a login and each result. They are logged and kept
 * for the host to read; there is no report server here.
 */
public class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();

    private final List<ReportEvent> reports = new ArrayList<>();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public synchronized void reportStart(Context context, ReportEvent event) {
        event.setTime(System.currentTimeMillis());
        event.setResult("start");
        report(context, event);
    }

    public synchronized void report(Context context, ReportEvent event) {
        LogPrinter.info("ReportManager", event.toString());
        reports.add(event);
    }

    public synchronized List<ReportEvent> getReports() {
        return new ArrayList<>(reports);
    }
}
