/*
 * Room implementation of SessionIdDao: the constructor prepares an insertion adapter, a deletion
 * adapter and reusable update and delete statements, all tied to the given RoomDatabase. Write
 * methods bind their arguments and run inside a transaction that is marked successful only after
 * the statement runs, then end the transaction and release the statement in finally blocks. Read
 * methods acquire a pooled query, read at most one row from the cursor, and close and release both
 * afterwards. deleteOldestAndInsert wraps the base class logic in an outer transaction through a
 * static bridge.
 */
package com.huawei.maps.businessbase.database.sessionid;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.maps.businessbase.database.sessionid.bean.SessionId;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionIdDao_Impl extends SessionIdDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<SessionId> __insertionAdapterOfSessionId;

  public final EntityDeletionOrUpdateAdapter<SessionId> __deletionAdapterOfSessionId;

  public final SharedSQLiteStatement __preparedStmtOfUpdateEndTime;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final SharedSQLiteStatement __preparedStmtOfDeleteSessionsStartedBefore;

  public SessionIdDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionId = new EntityInsertionAdapter<SessionId>(__db) {
      @Override
      public String createQuery() {
        // REPLACE carries out the conflict strategy declared on insertSession; bind order must
        // follow the column list: sessionId, startTime, endTime.
        return "INSERT OR REPLACE INTO `SessionId` (`sessionId`,`startTime`,`endTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionId value) {
        // A null sessionId is bound as SQL NULL instead of being passed to bindString.
        if (value.getSessionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSessionId());
        }
        stmt.bindLong(2, value.getStartTime());
        stmt.bindLong(3, value.getEndTime());
      }
    };
    this.__deletionAdapterOfSessionId = new EntityDeletionOrUpdateAdapter<SessionId>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on sessionId alone, so only that field of the passed entity matters.
        return "DELETE FROM `SessionId` WHERE `sessionId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionId value) {
        if (value.getSessionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSessionId());
        }
      }
    };
    this.__preparedStmtOfUpdateEndTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update SessionId set endTime = ? where sessionId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from SessionId";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSessionsStartedBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from SessionId where startTime < ?";
        return _query;
      }
    };
  }

  @Override
  public void insertSession(SessionId sessionId) {
    // Throws if the caller is inside a Room suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionId.insert(sessionId);
      // Without this mark, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSession(SessionId sessionId) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSessionId.handle(sessionId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SessionId getOldestSession() {
    final String _sql = "select * from SessionId ORDER BY startTime ASC LIMIT 1";
    // Takes a pooled query object with no bind arguments; release in the finally block returns it
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is missing from the result.
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final SessionId _result;
      if(_cursor.moveToFirst()) {
        _result = new SessionId();
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        _result.setSessionId(_tmpSessionId);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _result.setEndTime(_tmpEndTime);
      } else {
        // An empty table yields null, and that null is what deleteOldestAndInsert hands on to
        // deleteSession.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteOldestAndInsert(SessionId session) {
    // Opening the outer transaction first makes the begin and end calls inside deleteSession and
    // insertSession nest within it, so the delete and insert commit or roll back together.
    __db.beginTransaction();
    try {
      // Goes through the static bridge because calling deleteOldestAndInsert on this would
      // re-enter this override instead of running the base logic.
      callSuperDeleteOldestAndInsert(this, session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getSessionCount() {
    final String _sql = "select count(1) from SessionId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // count(1) yields a single row even for an empty table, where it reads 0.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateEndTime(String sessionId, long endTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEndTime.acquire();
    // Indices follow the placeholder order in the SQL, endTime first and sessionId second, which
    // is the reverse of the parameter order.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, endTime);
    _argIndex = 2;
    // A null sessionId binds NULL, and sessionId = NULL matches no row, so the call then updates
    // nothing.
    if (sessionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing hands the statement back so the next call reuses it instead of compiling the SQL
      // again.
      __preparedStmtOfUpdateEndTime.release(_stmt);
    }
  }

  @Override
  public int deleteSessionsStartedBefore(long threshold) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSessionsStartedBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, threshold);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed: with start times 100, 200 and 300
      // and a threshold of 200, one row goes and 1 is returned.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSessionsStartedBefore.release(_stmt);
    }
  }

  // Runs the base class's transactional logic inside the generated transaction
  public static void callSuperDeleteOldestAndInsert(SessionIdDao_Impl impl, SessionId session) {
    impl.superDeleteOldestAndInsert(session);
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every SessionId column is a String or a long.
    return Collections.emptyList();
  }

  private void superDeleteOldestAndInsert(SessionId session) {
    // Runs SessionIdDao's own deleteOldestAndInsert, whose calls to the DAO methods dispatch back
    // to this class's transactional overrides.
    super.deleteOldestAndInsert(session);
  }
}
