/*
 * Room implementation of SearchHistoryDao over the search_history_record table. Inserts go through
 * an adapter whose INSERT OR REPLACE lets a row with an existing id overwrite the old one.
 * getRecent maps matching rows back to SearchHistory objects, newest first, and two shared DELETE
 * statements serve clear and deleteByScene. Every write runs in its own transaction, and each
 * pooled query or shared statement is released in a finally block.
 */
package com.huawei.live.core.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.live.core.room.entity.SearchHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SearchHistoryDao_Impl implements SearchHistoryDao {
    public final SharedSQLiteStatement clearStatement;

    public final SharedSQLiteStatement deleteSceneStatement;

    public final RoomDatabase db;

    public final EntityInsertionAdapter<SearchHistory> insertionAdapter;

    public SearchHistoryDao_Impl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<SearchHistory>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a zero row id into NULL so SQLite assigns a new one. OR
                // REPLACE means an entry whose nonzero id already exists replaces that row instead
                // of failing.
                return "INSERT OR REPLACE INTO `search_history_record` (`id`,`content`,`time_stamp`,`scene`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement,
                SearchHistory searchHistory) {
                supportSQLiteStatement.bindLong(1, searchHistory.getRowId());
                if (searchHistory.getContent() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, searchHistory.getContent());
                }
                // The time stamp is a primitive long, so it is always bound and never stored as
                // NULL.
                supportSQLiteStatement.bindLong(3, searchHistory.getTimeStamp());
                if (searchHistory.getScene() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, searchHistory.getScene());
                }
            }
        };
        // Both DELETE statements are shared: each call acquires one and releases it afterwards so
        // its compiled form can be reused.
        this.clearStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `search_history_record`";
            }
        };
        this.deleteSceneStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `search_history_record` where scene = ?";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(SearchHistory... searchHistoryArr) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(searchHistoryArr);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public List<SearchHistory> getRecent(int limit, String scene) {
        // A null scene binds NULL, and "scene = NULL" is never true in SQL, so getRecent(10, null)
        // returns an empty list rather than rows without a scene. Results come newest first, so a
        // limit of 3 returns the three largest time stamps for that scene.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `search_history_record` where scene = ? ORDER BY `time_stamp` DESC LIMIT ?", 2);
        if (scene == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, scene);
        }
        acquire.bindLong(2, limit);
        this.db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "content");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "time_stamp");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "scene");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // The constructor takes only content and scene; the id and the time stamp are set
                // afterwards through setters.
                SearchHistory searchHistory = new SearchHistory(query.isNull(columnIndexOrThrow2)
                    ? null
                    : query.getString(columnIndexOrThrow2),
                    query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                searchHistory.setRowId(query.getInt(columnIndexOrThrow));
                searchHistory.setTimeStamp(query.getLong(columnIndexOrThrow3));
                arrayList.add(searchHistory);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public void deleteByScene(String scene) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteSceneStatement.acquire();
        // As in getRecent, a null scene matches no row, so deleteByScene(null) deletes nothing.
        if (scene == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, scene);
        }
        this.db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteSceneStatement.release(acquire);
        }
    }

    /**
     * Deletes every row, whatever its scene, in one transaction, and releases the shared statement
     * once the transaction ends.
     */
    @Override
    public void clear() {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.clearStatement.acquire();
        this.db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.clearStatement.release(acquire);
        }
    }
}
