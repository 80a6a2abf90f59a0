/*
 * Holds mutable commute BI state in one eagerly created static instance. This covers a
 * pending-report queue, a pending-event queue, a waiting-for-response flag, a ready flag, the
 * session id and the commute flags. The two queue setters clear before adding, so a single caller
 * leaves only the last value set. pollPendingReport takes that value, empties the queue and clears
 * the waiting flag.
 */
package com.huawei.maps.businessbase.report.util;

import com.huawei.maps.businessbase.report.BIReportEntity;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class CommutePlusBIReportUtil {
    public BlockingQueue<String> pendingReports = new LinkedBlockingQueue<>();
    public boolean waitingForResponse = false;
    public String sessionId;

    public static CommutePlusBIReportUtil instance = new CommutePlusBIReportUtil();
    public boolean ready = false;
    public BlockingQueue<String> pendingEvents = new LinkedBlockingQueue<>();
    public BIReportEntity pendingEntity = null;
    public BIReportEntity currentEntity = null;


    /**
     * Returns "" when nothing is pending, leaving waitingForResponse unchanged; otherwise it
     * returns the stored timestamp.
     */
    public String pollPendingReport() {
        String report = pendingReports.poll();
        if (report != null) {
            pendingReports.clear();
            waitingForResponse = false;
            return report;
        }
        return "";
    }

    public void setPendingEvent(String pendingEvent) {
        pendingEvents.clear();
        pendingEvents.add(pendingEvent);
    }

    /**
     * Setting either value also resets ready to false.
     */
    public void setWaitingForResponse(boolean waitingForResponse) {
        this.waitingForResponse = waitingForResponse;
        this.ready = false;
    }

    public void setPendingReport(String timestamp) {
        pendingReports.clear();
        pendingReports.add(timestamp);
    }


    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean nightMode = false;

    /**
     * True once the commute entry itself was reported as clicked.
     */
    public boolean commuteClick = false;

    /**
     * Where the commute flow started; empty when the search did not come from it.
     */
    public String source;

    public boolean isNightMode() {
        return nightMode;
    }

    public boolean isCommuteClick() {
        return commuteClick;
    }

    public String getSource() {
        return source;
    }

    public static CommutePlusBIReportUtil getInstance() {
        return instance;
    }

    public boolean isReady() {
        return this.ready;
    }

    
    public boolean isWaitingForResponse() {
        return waitingForResponse;
    }
}
