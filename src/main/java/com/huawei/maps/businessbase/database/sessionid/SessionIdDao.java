/*
 * Room DAO for a table of sessions with start and end times, where deleteOldestAndInsert swaps the
 * earliest-started row for a new one within one transaction.
 */
package com.huawei.maps.businessbase.database.sessionid;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.huawei.maps.businessbase.database.sessionid.bean.SessionId;

@Dao
public abstract class SessionIdDao {

    /**
     * A sessionId that is already stored is replaced rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertSession(SessionId sessionId);

    @Delete
    public abstract void deleteSession(SessionId sessionId);

    @Query("select * from SessionId ORDER BY startTime ASC LIMIT 1")
    public abstract SessionId getOldestSession();

    @Query("select count(1) from SessionId")
    public abstract int getSessionCount();

    /**
     * Removes only sessions with strictly earlier start times and returns how many rows went.
     */
    @Query("delete from SessionId where startTime < :arg0")
    public abstract int deleteSessionsStartedBefore(long threshold);

    @Query("update SessionId set endTime = :arg1 where sessionId = :arg0")
    public abstract void updateEndTime(String sessionId, long endTime);

    /**
     * The lookup, delete and insert run in one transaction, so no reader sees the oldest row gone
     * without the new one in place.
     */
    @Transaction
    public void deleteOldestAndInsert(SessionId session) {
        deleteSession(getOldestSession());
        insertSession(session);
    }
}
