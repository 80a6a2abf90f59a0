/*
 * Runs the DAO's SQL against service_life_report on the given RoomDatabase. Inserts go through a
 * prebuilt EntityInsertionAdapter. Deleting a leading count of rows reuses one shared statement,
 * while deleting by id list builds its SQL with one placeholder per id. All three reads map their
 * cursor through readAll, or read a single count cell.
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

import com.huawei.live.core.room.entity.ReportLifeServicePlatformEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for the service_life_report table, written the way Room generates it. Every write runs in its
 * own transaction; every read closes its cursor and releases its query.
 */
public final class LifeServicePlatformDao_Impl implements LifeServicePlatformDao {
    /**
     * The database that every query, statement and transaction here runs on.
     */
    public final RoomDatabase db;

    /**
     * Built once in the constructor. It binds an entity's five columns and runs the insert for
     * each element of a batch.
     */
    public final EntityInsertionAdapter<ReportLifeServicePlatformEntity> insertionAdapter;

    /**
     * A reusable compiled statement for deleteFirst. It is acquired before use and released after,
     * so calls do not recompile it.
     */
    public final SharedSQLiteStatement deleteLimitStatement;

    public LifeServicePlatformDao_Impl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<ReportLifeServicePlatformEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif turns a row id of 0 into NULL, so a new entity leaves the id for the
                // database to assign. OR ABORT makes a constraint conflict throw.
                return "INSERT OR ABORT INTO `service_life_report` (`id`,`event_type`,`event_time`,`data_version`,`body`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ReportLifeServicePlatformEntity entity) {
                // The primitive rowId is bound directly. Each string column below binds NULL for a
                // null value, because bindString takes no null.
                statement.bindLong(1, entity.getRowId());
                if (entity.getEventType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getEventType());
                }
                if (entity.getEventTime() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getEventTime());
                }
                if (entity.getDataVersion() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDataVersion());
                }
                if (entity.getBody() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getBody());
                }
            }
        };
        // Its placeholder receives the row count in deleteFirst.
        this.deleteLimitStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM service_life_report where id in (select id from service_life_report limit ?)";
            }
        };
    }

    /**
     * Reports that the DAO needs no Room type converters: every column is a plain integer or
     * string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Looks up each column index once by name, and throws if a column is missing. It then copies
     * every row into an entity. getInt returns 0 for a NULL id.
     */
    private List<ReportLifeServicePlatformEntity> readAll(Cursor cursor) {
            int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfEventType = CursorUtil.getColumnIndexOrThrow(cursor, "event_type");
            int indexOfEventTime = CursorUtil.getColumnIndexOrThrow(cursor, "event_time");
            int indexOfDataVersion = CursorUtil.getColumnIndexOrThrow(cursor, "data_version");
            int indexOfBody = CursorUtil.getColumnIndexOrThrow(cursor, "body");
        // Presized to the cursor's row count, so adding rows does not grow the list.
        List<ReportLifeServicePlatformEntity> result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            ReportLifeServicePlatformEntity item = new ReportLifeServicePlatformEntity();
                item.setRowId(cursor.getInt(indexOfId));
                item.setEventType(cursor.isNull(indexOfEventType) ? null : cursor.getString(indexOfEventType));
                item.setEventTime(cursor.isNull(indexOfEventTime) ? null : cursor.getString(indexOfEventTime));
                item.setDataVersion(cursor.isNull(indexOfDataVersion) ? null : cursor.getString(indexOfDataVersion));
                item.setBody(cursor.isNull(indexOfBody) ? null : cursor.getString(indexOfBody));
            result.add(item);
        }
        return result;
    }

    @Override
    public List<ReportLifeServicePlatformEntity> getAllReports() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM service_life_report", 0);
        // Room's guard that throws if this blocking call runs inside a suspending transaction.
        this.db.assertNotSuspendingTransaction();
        // No cursor copy and no cancellation signal, so the returned cursor is read directly.
        Cursor cursor = DBUtil.query(this.db, query, false, null);
        try {
            return readAll(cursor);
        } finally {
            // The cursor is closed and the query released on both success and exception.
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<ReportLifeServicePlatformEntity> getRange(int offset, int count) {
        // The two arguments become offset and count. For example, offset 20 and count 10 give up
        // to 10 rows after skipping 20.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM service_life_report limit ?, ?", 2);
        query.bindLong(1, offset);
        query.bindLong(2, count);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, query, false, null);
        try {
            return readAll(cursor);
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int getCount() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM service_life_report", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, query, false, null);
        try {
            // count(*) always yields a row, so the 0 fallback only covers an empty cursor.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void deleteFirst(int count) {
        this.db.assertNotSuspendingTransaction();
        // Binds the limit on the shared statement. It is released in finally so the statement can
        // be reused.
        SupportSQLiteStatement statement = this.deleteLimitStatement.acquire();
        statement.bindLong(1, count);
        // Without setTransactionSuccessful, endTransaction rolls the delete back.
        this.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteLimitStatement.release(statement);
        }
    }

    @Override
    public void deleteByIds(List<Integer> ids) {
        this.db.assertNotSuspendingTransaction();
        // Builds "in (?,?,?)" for three ids. A null list throws at ids.size() before any SQL runs.
        StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("DELETE FROM service_life_report where id in (");
        StringUtil.appendPlaceholders(sql, ids.size());
        sql.append(")");
        SupportSQLiteStatement statement = this.db.compileStatement(sql.toString());
        int index = 1;
        for (Integer id : ids) {
            // A null id is bound as NULL and matches no row in IN.
            if (id == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, id);
            }
            index++;
        }
        this.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insertAll(ReportLifeServicePlatformEntity... entities) {
        this.db.assertNotSuspendingTransaction();
        // The whole batch shares one transaction. If any insert aborts, the exception skips
        // setTransactionSuccessful and every insert of the batch is rolled back.
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(entities);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }
}
