/*
 * Room implementation of SearchRecordDao over one RoomDatabase. Reads build a RoomSQLiteQuery,
 * open a cursor, map it, then close the cursor and release the query in a finally block. Writes
 * acquire a reusable SharedSQLiteStatement, bind its arguments, run it inside a transaction and
 * release it afterwards; insert goes through an EntityInsertionAdapter instead. Every method first
 * runs Room's check against blocking calls inside a suspending transaction.
 */
package com.huawei.maps.businessbase.database.recommendation.search;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.maps.businessbase.database.recommendation.bean.SearchRecord;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchRecordDao_Impl implements SearchRecordDao {
    public final RoomDatabase db;

    public final EntityInsertionAdapter<SearchRecord> insertionAdapter;

    public final SharedSQLiteStatement deleteAllStatement;

    public final SharedSQLiteStatement deleteOlderStatement;

    public final SharedSQLiteStatement updateSelectedIndexStatement;

    public SearchRecordDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<SearchRecord>(db) {
            public String createQuery() {
                // OR REPLACE deletes any row with the same primary key before inserting, so
                // re-inserting a record with an existing id overwrites it; nullif turns an id of 0
                // into NULL so SQLite generates the key.
                return "INSERT OR REPLACE INTO `SearchRecord` "
                    + "(`id`,`userLocation`,`subId`,`sessionId`,`searchTime`,"
                    + "`inputContent`,`searchResult`,`selectedIndex`) "
                    + "VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            // Arguments follow the column list order, 1 for id through 8 for selectedIndex; null
            // strings become SQL NULL while numeric fields are always bound.
            public void bind(SupportSQLiteStatement stmt, SearchRecord value) {
                stmt.bindLong(1, value.getId());
                if (value.getUserLocation() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserLocation());
                }
                if (value.getSubId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSubId());
                }
                if (value.getSessionId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSessionId());
                }
                stmt.bindLong(5, value.getSearchTime());
                if (value.getInputContent() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getInputContent());
                }
                if (value.getSearchResult() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getSearchResult());
                }
                stmt.bindLong(8, value.getSelectedIndex());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            public String createQuery() {
                return "delete from SearchRecord";
            }
        };
        // Shared statements are compiled once and reused; acquire hands out the statement and
        // release returns it for the next call.
        this.deleteOlderStatement = new SharedSQLiteStatement(db) {
            public String createQuery() {
                return "delete from SearchRecord where searchTime < ?";
            }
        };
        this.updateSelectedIndexStatement = new SharedSQLiteStatement(db) {
            public String createQuery() {
                return "update SearchRecord set selectedIndex = ? where searchTime = ? ";
            }
        };
    }

    // Deletes with a strict less-than: with time 1000, a row at 999 goes and one at 1000 stays.
    // Returns the number of rows removed as reported by executeUpdateDelete.
    public int deleteOlderThan(long time) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteOlderStatement.acquire();
        _stmt.bindLong(1, time);
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back; the statement is released in either case.
        this.db.beginTransaction();

        int deletedCount;
        try {
            deletedCount = _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteOlderStatement.release(_stmt);
        }

        return deletedCount;
    }

    public int countRecords() {
        String _sql = "select count(1) from SearchRecord";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);

        int count;
        try {
            int _result;
            // count(1) always yields one row; the zero fallback only guards against an empty
            // cursor.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }

            count = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return count;
    }

    // Returns the record with the smallest searchTime, or null when the table is empty; among rows
    // sharing that time, which one is returned is not fixed by the query.
    public SearchRecord getOldest() {
        String _sql = "select * from SearchRecord ORDER BY searchTime ASC LIMIT 1";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);

        Object oldest;
        try {
            // select * gives no fixed column order, so each index is looked up by name; a missing
            // column throws rather than reading the wrong field.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfUserLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "userLocation");
            int _cursorIndexOfSubId = CursorUtil.getColumnIndexOrThrow(_cursor, "subId");
            int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTime");
            int _cursorIndexOfInputContent = CursorUtil.getColumnIndexOrThrow(_cursor, "inputContent");
            int _cursorIndexOfSearchResult = CursorUtil.getColumnIndexOrThrow(_cursor, "searchResult");
            int _cursorIndexOfSelectedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedIndex");
            SearchRecord _result = null;
            // Only the first row is read, as LIMIT 1 allows at most one; string columns go through
            // isNull so SQL NULL maps to a null field.
            if (_cursor.moveToFirst()) {
                _result = new SearchRecord();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfUserLocation)) {
                    _result.setUserLocation(null);
                } else {
                    _result.setUserLocation(_cursor.getString(_cursorIndexOfUserLocation));
                }

                if (_cursor.isNull(_cursorIndexOfSubId)) {
                    _result.setSubId(null);
                } else {
                    _result.setSubId(_cursor.getString(_cursorIndexOfSubId));
                }

                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _result.setSessionId(null);
                } else {
                    _result.setSessionId(_cursor.getString(_cursorIndexOfSessionId));
                }

                _result.setSearchTime(_cursor.getLong(_cursorIndexOfSearchTime));
                if (_cursor.isNull(_cursorIndexOfInputContent)) {
                    _result.setInputContent(null);
                } else {
                    _result.setInputContent(_cursor.getString(_cursorIndexOfInputContent));
                }

                if (_cursor.isNull(_cursorIndexOfSearchResult)) {
                    _result.setSearchResult(null);
                } else {
                    _result.setSearchResult(_cursor.getString(_cursorIndexOfSearchResult));
                }

                _result.setSelectedIndex(_cursor.getInt(_cursorIndexOfSelectedIndex));
            }

            oldest = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return (SearchRecord) oldest;
    }

    // Matches rows by searchTime, not by id, so every record with that exact time gets the new
    // index; when none matches, the update changes nothing and no error is raised.
    public void updateSelectedIndex(int selectedIndex, long searchTime) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateSelectedIndexStatement.acquire();
        _stmt.bindLong(1, selectedIndex);
        _stmt.bindLong(2, searchTime);
        this.db.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.updateSelectedIndexStatement.release(_stmt);
        }

    }

    // The adapter binds the record and executes the insert within the transaction, which is
    // committed only if the insert returns normally.
    public void insert(SearchRecord record) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();

        try {
            this.insertionAdapter.insert(record);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }

    }

    // Returns an empty list because every column maps to a String, int or long without a type
    // converter.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
