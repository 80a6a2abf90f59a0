/*
 * Times a session between reset and finish, with all state under one lock.
 */
package com.huawei.hms.navi.navisdk;

/**
 * One guidance session: started at reset(), ended at finish(); record() keeps the last entry.
 */
public final class GuideSessionManager {
    private static final GuideSessionManager INSTANCE = new GuideSessionManager();

    private long startTime;
    private long endTime;
    private Object lastRecord;
    private int lastRecordType;

    private GuideSessionManager() {
    }

    public static GuideSessionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void reset() {
        startTime = System.currentTimeMillis();
        endTime = 0L;
        lastRecord = null;
        lastRecordType = 0;
    }

    public synchronized void finish() {
        endTime = System.currentTimeMillis();
    }

    public synchronized void record(Object record, int type) {
        lastRecord = record;
        lastRecordType = type;
    }

    public synchronized long getDuration() {
        // Before finish, the duration runs up to now. For example, reset at 1000 ms and finish at
        // 4000 ms give 3000. Without any reset, startTime stays 0, so the result is the whole
        // wall-clock time.
        return (endTime == 0L ? System.currentTimeMillis() : endTime) - startTime;
    }
}
