/*
 * Stores cached widget content in the widget_content_cache table through Room, one row per
 * tab_type. All work goes through the RoomDatabase held in database. insert uses the pooled INSERT
 * OR REPLACE adapter, deleteByTabType reuses one shared DELETE statement, and deleteNotIn compiles
 * a new statement on each call because its placeholder count changes. Every method first asserts
 * that no suspending transaction is open, and each write runs in its own transaction that commits
 * only once setTransactionSuccessful is reached. Queries close their cursor and release their
 * pooled query object in finally blocks, so an exception while reading still returns both.
 */
package com.huawei.live.core.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.live.core.room.entity.WidgetCacheEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WidgetCacheDao_Impl implements WidgetCacheDao {
    /**
     * Every statement and query runs against this database, which also provides the begin, success
     * and end transaction calls.
     */
    public final RoomDatabase database;

    /**
     * Because tab_type is the primary key, inserting an entity whose tab type already exists
     * replaces that row instead of failing.
     */
    public final EntityInsertionAdapter<WidgetCacheEntity> insertionAdapter;

    /**
     * A shared pooled statement: each caller acquires it, binds the tab type, and must release it
     * afterwards.
     */
    public final SharedSQLiteStatement deleteStatement;

    public WidgetCacheDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        insertionAdapter = new EntityInsertionAdapter<WidgetCacheEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // The column order here sets the bind indexes below: 1 tab_type, 2
                // last_update_time, 3 refresh_interval, 4 data, 5 version.
                return "INSERT OR REPLACE INTO `widget_content_cache` (`tab_type`,`last_update_time`,`refresh_interval`,`data`,`version`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WidgetCacheEntity entity) {
                // Null strings are bound as SQL NULL, while the three long fields are bound
                // directly since they cannot be null.
                if (entity.getTabType() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTabType());
                }
                statement.bindLong(2, entity.getLastUpdateTime());
                statement.bindLong(3, entity.getRefreshInterval());
                if (entity.getData() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getData());
                }
                statement.bindLong(5, entity.getVersion());
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "delete from widget_content_cache where tab_type = ?";
            }
        };
    }

    @Override
    public WidgetCacheEntity getByTabType(String tabType) {
        WidgetCacheEntity widgetCacheEntity;
        // Takes a pooled query object with one bind argument, which the finally block hands back
        // through release.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("select * from widget_content_cache where tab_type = ?", 1);
        // A null tabType binds NULL, and tab_type = NULL matches no row in SQL, so that call ends
        // up returning null.
        if (tabType == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, tabType);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, roomQuery, false, null);
        try {
            // Columns are looked up by name because the query selects *, and a missing column
            // throws rather than reading a wrong index.
            int tabTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tab_type");
            int lastUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_update_time");
            int refreshIntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "refresh_interval");
            int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data");
            int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
            // Only the first row is read, since tab_type is the primary key and at most one row
            // can match. With no match the method returns null, not an empty entity.
            if (cursor.moveToFirst()) {
                widgetCacheEntity = new WidgetCacheEntity();
                widgetCacheEntity.setTabType(cursor.isNull(tabTypeIndex) ? null : cursor.getString(tabTypeIndex));
                widgetCacheEntity.setLastUpdateTime(cursor.getLong(lastUpdateTimeIndex));
                widgetCacheEntity.setRefreshInterval(cursor.getLong(refreshIntervalIndex));
                widgetCacheEntity.setData(cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex));
                widgetCacheEntity.setVersion(cursor.getLong(versionIndex));
            } else {
                widgetCacheEntity = null;
            }
            return widgetCacheEntity;
        } finally {
            cursor.close();
            roomQuery.release();
        }
    }

    /**
     * Type converters needed by this DAO; there are none.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    @Override
    public List<String> getAll() {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("select data from widget_content_cache", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, roomQuery, false, null);
        try {
            // The list is pre-sized to the row count and holds each row's data value, nulls
            // included, in whatever order SQLite returns, since the query has no ORDER BY. An
            // empty table gives an empty list.
            List<String> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return list;
        } finally {
            cursor.close();
            roomQuery.release();
        }
    }

    @Override
    public void insert(WidgetCacheEntity widgetCacheEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // write back.
            this.insertionAdapter.insert(widgetCacheEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteByTabType(String tabType) {
        this.database.assertNotSuspendingTransaction();
        // The argument is bound before the transaction starts. The finally block returns the
        // statement to its pool after endTransaction, even on failure.
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        if (tabType == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, tabType);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(statement);
        }
    }

    @Override
    public void deleteNotIn(String... tabTypes) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("delete from widget_content_cache where tab_type not in (");
        // Appends one ? per argument. For example, deleteNotIn("a", "b") compiles "... not in
        // (?,?)", binds "a" to 1 and "b" to 2, and deletes every row with any other tab type.
        StringUtil.appendPlaceholders(builder, tabTypes.length);
        builder.append(")");
        SupportSQLiteStatement statement = this.database.compileStatement(builder.toString());
        int i = 1;
        for (String tabType : tabTypes) {
            // A null argument binds NULL, and in SQL x NOT IN (..., NULL) is never true, so such a
            // call deletes no rows.
            if (tabType == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, tabType);
            }
            i++;
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
