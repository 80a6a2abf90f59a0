/*
 * Stores session id records in their own database and runs every DAO call on one worker thread, so
 * writes and queries happen in submission order. Callers use the public async methods, and results
 * come back through DBCallback on that worker thread, not the main thread. The count query reports
 * 10,000 or more rows and returns the oldest one. deleteExpiredRecords removes sessions that
 * started more than 180 days ago.
 */
package com.huawei.maps.businessbase.repository;

import androidx.annotation.WorkerThread;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.database.sessionid.SessionIdDao;
import com.huawei.maps.businessbase.database.sessionid.SessionIdDatabaseHelper;
import com.huawei.maps.businessbase.database.sessionid.bean.SessionId;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Session id repository
 */
public class SessionIdRespository {

    public final SessionIdDao sessionIdDao;

    /**
     * Single thread: tasks run one at a time in the order submitted, so a count queued after an
     * insert includes that insert.
     */
    public final ExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public static class InnerHolder {
        public static SessionIdRespository instance = new SessionIdRespository();

        public static SessionIdRespository getInstance() {
            return instance;
        }
    }

    public static SessionIdRespository getInstance() {
        return InnerHolder.getInstance();
    }

    private SessionIdRespository() {
        sessionIdDao = SessionIdDatabaseHelper.getInstance().getDatabase().getSessionIdDao();
    }

    @WorkerThread
    private void saveSessionId(SessionId sessionId) {
        sessionIdDao.deleteOldestAndInsert(sessionId);
    }

    /**
     * 添加数据
     */
    public void saveSessionIdAsync(SessionId sessionId) {
        executor.execute(() -> saveSessionId(sessionId));
    }

    @WorkerThread
    private void deleteBySessionAndTime(String id, long time) {
        // Sets the end time of the session with this id; no row is removed here.
        sessionIdDao.updateEndTime(id, time);
    }

    /**
     * 更新结束时间
     */
    public void deleteBySessionAndTimeAsync(String id, long time) {
        executor.execute(() -> deleteBySessionAndTime(id, time));
    }

    @WorkerThread
    private void insertSessionIdWithCallback(SessionId sessionId, DBCallback callback) {
        sessionIdDao.insertSession(sessionId);
        // Called on the executor thread once the insert returns.
        callback.insertSuccessfulNums();
    }

    /**
     * 添加数据
     */
    public void insertSessionId(DBCallback callback, SessionId sessionId) {
        executor.execute(() -> insertSessionIdWithCallback(sessionId, callback));
    }

    @WorkerThread
    private void queryCountAndOldest(DBCallback callback) {
        int count = sessionIdDao.getSessionCount();
        LogM.logWarning("SessionIdRespository", "queryCountAndOldestRecord, count = " + count);
        // 达到1w条
        boolean isMax = count >= 10000;
        // The oldest row is looked up only at 10,000 rows or more. Below that, the callback gets
        // null and false, for example 9,999 rows gives null and false.
        SessionId oldest = isMax ? sessionIdDao.getOldestSession() : null;
        callback.onCountAndOldest(oldest, isMax);
    }

    /**
     * 添加数据时查算当前多少条，并查询最旧一条数据
     */
    public void queryCountAndOldestAsync(DBCallback callback) {
        executor.execute(() -> queryCountAndOldest(callback));
    }

    @WorkerThread
    private void deleteRecordsBefore(long time) {
        int deleteCount = sessionIdDao.deleteSessionsStartedBefore(time);
        LogM.logWarning("SessionIdRespository", "deleteSessionIdRecordsBySearchTime, deleteCount = " + deleteCount);
    }

    /**
     * 删除半年（180天）前的记录
     */
    public void deleteExpiredRecords() {
        // 180 days × 86,400,000 ms per day = 15,552,000,000 ms. The cutoff is computed on the
        // calling thread before the task is queued.
        long time = System.currentTimeMillis() - 15552000000L;
        executor.execute(() -> deleteRecordsBefore(time));
    }

    /**
     * Both methods do nothing by default, so a caller implements only the one it needs. Both run
     * on the executor thread.
     */
    public interface DBCallback {
        default void insertSuccessfulNums() {
        }

        default void onCountAndOldest(SessionId oldest, boolean isMax) {
        }
    }
}
