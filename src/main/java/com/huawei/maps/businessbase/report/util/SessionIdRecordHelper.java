/*
 * Records session start and end times through the SessionIdRespository singleton, keeping a count
 * of stored records in sessionCount, where -1 means unknown. A start time is wrapped in a
 * SessionId and cloned. If the count is unknown, the repository's count-and-oldest query decides
 * between insertSessionId and saveSessionIdAsync; otherwise the count is compared against 10000. A
 * successful insert reports back through a shared callback that raises the count, but only once it
 * is no longer -1. An end time is handed straight to an asynchronous delete.
 */
package com.huawei.maps.businessbase.report.util;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.database.sessionid.bean.SessionId;
import com.huawei.maps.businessbase.repository.SessionIdRespository;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;

public class SessionIdRecordHelper {

    /**
     * -1 means the count is unknown. persistSessionId and incrementSessionCount both test for this
     * value before using the count.
     */
    private AtomicInteger sessionCount = new AtomicInteger(-1);

    /**
     * Shared by both insert paths, so each insert success notification raises the count by one.
     */
    private SessionIdRespository.DBCallback callback = new SessionIdRespository.DBCallback() {
        @Override
        public void insertSuccessfulNums() {
            incrementSessionCount();
        }
    };

    private SessionIdRecordHelper() {
    }

    public static SessionIdRecordHelper getInstance() {
        // Lazy holder: INSTANCE is created when SessionIdRecordInstance is first loaded, which the
        // JVM's class initialisation makes happen exactly once.
        return SessionIdRecordInstance.INSTANCE;
    }

    private static final class SessionIdRecordInstance {

        private static final SessionIdRecordHelper INSTANCE = new SessionIdRecordHelper();

    }

    public void recordSessionIdEndTime(String sessionId, long endTime) {
        LogM.logWarning("SessionIdRecordUtil", "recordSessionIdEndTime endTime = " + endTime);
        SessionIdRespository.getInstance().deleteBySessionAndTimeAsync(sessionId, endTime);
    }

    public void recordSessionIdStartTime(final String sessionId, final long startTIme) {
        LogM.logWarning("SessionIdRecordUtil", "recordSessionIdStartTime startTime = " + startTIme);
        SessionId entity = new SessionId();
        entity.setSessionId(sessionId);
        entity.setStartTime(startTIme);
        recordSessionId(entity);
    }

    private void recordSessionId(SessionId sessionId) {
        // A null entity is ignored. The same object is passed as both arguments.
        Optional.ofNullable(sessionId).ifPresent(nonNullSessionId -> {
            persistSessionId(sessionId, nonNullSessionId);
        });
    }

    private void persistSessionId(SessionId sessionId, SessionId nonNullSessionId) {
        // The clone is what gets stored. If clone() returns anything other than a SessionId,
        // including null, nothing is recorded.
        SessionId cloneSessionId = cloneSessionId(sessionId);
        if (cloneSessionId == null) {
            return;
        }

        // Count not loaded yet: let the stored records decide how to record this one.
        if (sessionCount.get() == -1) {
            queryAndRecordSessionId(cloneSessionId);
            return;
        }

        // Below 10000, the record is inserted with the counting callback. At 10000 or more,
        // saveSessionIdAsync is used without a callback, so the count stops growing. For example,
        // a count of 9999 inserts, while 10000 saves.
        if (sessionCount.get() < 10000) {
            SessionIdRespository.getInstance().insertSessionId(callback, cloneSessionId);
        } else {
            SessionIdRespository.getInstance().saveSessionIdAsync(cloneSessionId);
        }
    }

    private SessionId cloneSessionId(SessionId nonNullSessionId) {
        Object cloneSession = nonNullSessionId.clone();
        SessionId cloneSessionId;
        if (cloneSession instanceof SessionId) {
            cloneSessionId = (SessionId) cloneSession;
        } else {
            cloneSessionId = null;
        }
        return cloneSessionId;
    }

    private void incrementSessionCount() {
        if (sessionCount.get() == -1) {
            LogM.logError("SessionIdRecordUtil", "mCount is invalid!");
            return;
        }

        sessionCount.incrementAndGet();
    }

    private void queryAndRecordSessionId(SessionId sessionId) {
        // sessionId1 is the oldest stored record from the query. The outer sessionId is the new
        // record being stored. The record takes the save path only when the flag is true and an
        // oldest record exists; otherwise it is inserted with the counting callback.
        SessionIdRespository.getInstance().queryCountAndOldestAsync(new SessionIdRespository.DBCallback() {
            @Override
            public void onCountAndOldest(SessionId sessionId1, boolean moreThanTen) {
                LogM.logError("SessionIdRecordUtil", "record from database isMoreThanThreshold = " + moreThanTen);
                if (moreThanTen && sessionId1 != null) {
                    SessionIdRespository.getInstance().saveSessionIdAsync(sessionId);
                } else {
                    SessionIdRespository.getInstance().insertSessionId(callback, sessionId);
                }
            }
        });
    }
}
