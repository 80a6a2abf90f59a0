/*
 * Runs the DAO's SQL against member_center_report. Inserts go through a prebuilt adapter that
 * binds six columns, and deletes compile an IN clause sized to the id list. Both reads open a
 * cursor, map it or read one cell, then close the cursor and release the query in finally.
 */
package com.huawei.live.core.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.live.core.room.entity.ReportMemberCenterEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for the member_center_report table, written the way Room generates it. Every write runs in its
 * own transaction; every read closes its cursor and releases its query.
 */
public final class MemberCenterEventDao_Impl implements MemberCenterEventDao {
    /**
     * The database that every query and transaction here runs on.
     */
    public final RoomDatabase db;

    /**
     * Built once in the constructor. It binds the id and five string columns of an entity for each
     * insert.
     */
    public final EntityInsertionAdapter<ReportMemberCenterEntity> insertionAdapter;

    public MemberCenterEventDao_Impl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<ReportMemberCenterEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif maps a row id of 0 to NULL so the database assigns the id. OR ABORT
                // throws on a constraint conflict.
                return "INSERT OR ABORT INTO `member_center_report` (`id`,`account`,`event_log_id`,`event_type`,`event_log_time`,`extensionInfo`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ReportMemberCenterEntity entity) {
                // rowId is a primitive and is bound as-is. Each string column below binds NULL
                // when its value is null.
                statement.bindLong(1, entity.getRowId());
                if (entity.getAccount() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getAccount());
                }
                if (entity.getEventLogId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getEventLogId());
                }
                if (entity.getEventType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getEventType());
                }
                if (entity.getEventLogTime() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getEventLogTime());
                }
                if (entity.getExtensionInfo() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getExtensionInfo());
                }
            }
        };
    }

    /**
     * Reports that the DAO needs no Room type converters: every column is an integer or a string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Resolves every column index by name once, and throws if a column is missing. It then builds
     * one entity per row. A NULL id reads as 0.
     */
    private List<ReportMemberCenterEntity> readAll(Cursor cursor) {
            int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "account");
            int indexOfEventLogId = CursorUtil.getColumnIndexOrThrow(cursor, "event_log_id");
            int indexOfEventType = CursorUtil.getColumnIndexOrThrow(cursor, "event_type");
            int indexOfEventLogTime = CursorUtil.getColumnIndexOrThrow(cursor, "event_log_time");
            int indexOfExtensionInfo = CursorUtil.getColumnIndexOrThrow(cursor, "extensionInfo");
        // Sized to the cursor's row count, so adding rows does not reallocate.
        List<ReportMemberCenterEntity> result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            ReportMemberCenterEntity item = new ReportMemberCenterEntity();
                item.setRowId(cursor.getInt(indexOfId));
                item.setAccount(cursor.isNull(indexOfAccount) ? null : cursor.getString(indexOfAccount));
                item.setEventLogId(cursor.isNull(indexOfEventLogId) ? null : cursor.getString(indexOfEventLogId));
                item.setEventType(cursor.isNull(indexOfEventType) ? null : cursor.getString(indexOfEventType));
                item.setEventLogTime(cursor.isNull(indexOfEventLogTime) ? null : cursor.getString(indexOfEventLogTime));
                item.setExtensionInfo(cursor.isNull(indexOfExtensionInfo) ? null : cursor.getString(indexOfExtensionInfo));
            result.add(item);
        }
        return result;
    }

    @Override
    public List<ReportMemberCenterEntity> getAllEvents() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM member_center_report", 0);
        // Room's guard that throws when a blocking query runs inside a suspending transaction.
        this.db.assertNotSuspendingTransaction();
        // No cursor copy and no cancellation signal.
        Cursor cursor = DBUtil.query(this.db, query, false, null);
        try {
            return readAll(cursor);
        } finally {
            // Runs whether readAll returns or throws, so the cursor and the pooled query are never
            // leaked.
            cursor.close();
            query.release();
        }
    }

    @Override
    public int getCount() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM member_center_report", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, query, false, null);
        try {
            // count(*) always returns one row. The 0 covers only an empty cursor.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void deleteByIds(List<Integer> ids) {
        this.db.assertNotSuspendingTransaction();
        StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("DELETE FROM member_center_report where id in (");
        // Writes one comma-separated placeholder per id. For example, two ids give "in (?,?)". A
        // null list throws here.
        StringUtil.appendPlaceholders(sql, ids.size());
        sql.append(")");
        SupportSQLiteStatement statement = this.db.compileStatement(sql.toString());
        int index = 1;
        for (Integer id : ids) {
            // A null id binds NULL, and NULL matches no row in IN.
            if (id == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, id);
            }
            index++;
        }
        // The delete commits only if setTransactionSuccessful is reached. Otherwise endTransaction
        // rolls it back.
        this.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insertAll(ReportMemberCenterEntity... entities) {
        this.db.assertNotSuspendingTransaction();
        // One transaction covers the whole batch, so an aborting insert undoes the inserts before
        // it.
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(entities);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }
}
