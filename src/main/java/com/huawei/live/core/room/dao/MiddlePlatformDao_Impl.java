/*
 * Stores report rows in the middle_platform_report table through Room and reads them back as
 * ReportMiddlePlatformEntity objects. Writes go through one insertion adapter that maps seventeen
 * entity fields to seventeen columns by position. Reads in getAllReports and getRange map the same
 * columns back by name, so the column lists, bind indexes and setters must stay aligned. getCount,
 * getRange and deleteFirst let a caller page through the table and then remove what it has read,
 * while deleteByIds removes chosen rows. Every write runs in its own transaction, and each pooled
 * query or shared statement is released in a finally block after use.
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

import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MiddlePlatformDao_Impl implements MiddlePlatformDao {
    /**
     * Database that every query and statement runs against; it also supplies the begin, commit and
     * end transaction calls used by the write methods.
     */
    public final RoomDatabase db;

    /**
     * Built once in the constructor and reused by insertAll; it takes its INSERT text from
     * createQuery and calls bind once for each entity.
     */
    public final EntityInsertionAdapter<ReportMiddlePlatformEntity> insertionAdapter;

    /**
     * Reusable compiled DELETE with one LIMIT parameter; deleteFirst releases it after each use so
     * a later call can take the same compiled statement again.
     */
    public final SharedSQLiteStatement deleteLimitStatement;

    /**
     * Ties the insertion adapter and the shared delete statement to the given database; both are
     * kept for the life of this DAO and shared by all calls.
     */
    public MiddlePlatformDao_Impl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<ReportMiddlePlatformEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a row id of 0 into NULL, so an entity that was never saved
                // gets a fresh id from SQLite, while a nonzero id is inserted as given. OR ABORT
                // makes a clash with an existing id throw instead of overwriting: inserting id 5
                // twice fails on the second insert.
                return "INSERT OR ABORT INTO `middle_platform_report` (`id`,`et`,`tid`,`iid`,`pid`,`cpiid`,`sid`,`rt`,`cid`,`cver`,`chid`,`jt`,`st`,`src`,`time`,`ext`,`iname`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement,
                ReportMiddlePlatformEntity reportMiddlePlatformEntity) {
                // Parameter 1 is the row id and is always bound as a number. Parameters 2 to 17
                // follow the column order in createQuery, so reordering either side shifts values
                // into the wrong columns.
                supportSQLiteStatement.bindLong(1, reportMiddlePlatformEntity.getRowId());
                // Each nullable string field binds NULL explicitly when absent, so a missing value
                // is stored as SQL NULL instead of being handed to bindString.
                if (reportMiddlePlatformEntity.getEventType() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, reportMiddlePlatformEntity.getEventType());
                }
                if (reportMiddlePlatformEntity.getTid() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, reportMiddlePlatformEntity.getTid());
                }
                if (reportMiddlePlatformEntity.getInstallId() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, reportMiddlePlatformEntity.getInstallId());
                }
                if (reportMiddlePlatformEntity.getPageId() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, reportMiddlePlatformEntity.getPageId());
                }
                if (reportMiddlePlatformEntity.getContentPlatformId() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, reportMiddlePlatformEntity.getContentPlatformId());
                }
                if (reportMiddlePlatformEntity.getSessionId() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, reportMiddlePlatformEntity.getSessionId());
                }
                if (reportMiddlePlatformEntity.getResourceType() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, reportMiddlePlatformEntity.getResourceType());
                }
                if (reportMiddlePlatformEntity.getContentId() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, reportMiddlePlatformEntity.getContentId());
                }
                if (reportMiddlePlatformEntity.getClientVersion() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, reportMiddlePlatformEntity.getClientVersion());
                }
                if (reportMiddlePlatformEntity.getChannelId() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, reportMiddlePlatformEntity.getChannelId());
                }
                if (reportMiddlePlatformEntity.getJumpType() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, reportMiddlePlatformEntity.getJumpType());
                }
                if (reportMiddlePlatformEntity.getStatusType() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, reportMiddlePlatformEntity.getStatusType());
                }
                if (reportMiddlePlatformEntity.getSource() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, reportMiddlePlatformEntity.getSource());
                }
                if (reportMiddlePlatformEntity.getTime() == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, reportMiddlePlatformEntity.getTime());
                }
                if (reportMiddlePlatformEntity.getExtension() == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, reportMiddlePlatformEntity.getExtension());
                }
                if (reportMiddlePlatformEntity.getItemName() == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, reportMiddlePlatformEntity.getItemName());
                }
            }
        };
        // Deletes the first N rows of the report table
        this.deleteLimitStatement = new SharedSQLiteStatement(roomDatabase) {
            // The subquery picks ids with LIMIT and no ORDER BY, so which rows count as first
            // follows SQLite's scan order. A negative bound means no limit in SQLite, so every row
            // is removed.
            @Override
            public String createQuery() {
                return "DELETE FROM middle_platform_report where id in (select id from middle_platform_report limit ?)";
            }
        };
    }

    /**
     * Returns an empty list, so this DAO needs no type converters; every field is bound and read
     * directly as a string or an integer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Loads the whole table into one in-memory list. For an empty table the loop never runs and an
     * empty list is returned.
     */
    @Override
    public List<ReportMiddlePlatformEntity> getAllReports() {
        // Pooled query with zero bind arguments; the finally block releases it so it goes back to
        // the pool.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM middle_platform_report", 0);
        // Room's guard that throws if this blocking read is called while a suspending transaction
        // is in progress.
        this.db.assertNotSuspendingTransaction();
        // false means the cursor is not first copied into memory, and null passes no cancellation
        // signal, so the cursor stays open until it is closed below.
        Cursor query = DBUtil.query(this.db, acquire, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so the mapping does
            // not depend on the table's column order and fails at once if a column is missing.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "et");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "tid");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "iid");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "pid");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "cpiid");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "sid");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "rt");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "cid");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "cver");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "chid");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "jt");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "st");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "src");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "time");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "ext");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "iname");
            // The cursor's row count presizes the list so it does not have to grow while rows are
            // added.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                ReportMiddlePlatformEntity reportMiddlePlatformEntity =
                    new ReportMiddlePlatformEntity();
                // The id is read with getInt and no null check; every other column below keeps SQL
                // NULL as a Java null.
                reportMiddlePlatformEntity.setRowId(query.getInt(columnIndexOrThrow));
                reportMiddlePlatformEntity.setEventType(query.isNull(columnIndexOrThrow2)
                    ? null
                    : query.getString(columnIndexOrThrow2));
                reportMiddlePlatformEntity.setTid(query.isNull(columnIndexOrThrow3)
                    ? null
                    : query.getString(columnIndexOrThrow3));
                reportMiddlePlatformEntity.setInstallId(query.isNull(columnIndexOrThrow4)
                    ? null
                    : query.getString(columnIndexOrThrow4));
                reportMiddlePlatformEntity.setPageId(query.isNull(columnIndexOrThrow5)
                    ? null
                    : query.getString(columnIndexOrThrow5));
                reportMiddlePlatformEntity.setContentPlatformId(query.isNull(columnIndexOrThrow6)
                    ? null
                    : query.getString(columnIndexOrThrow6));
                reportMiddlePlatformEntity.setSessionId(query.isNull(columnIndexOrThrow7)
                    ? null
                    : query.getString(columnIndexOrThrow7));
                reportMiddlePlatformEntity.setResourceType(query.isNull(columnIndexOrThrow8)
                    ? null
                    : query.getString(columnIndexOrThrow8));
                reportMiddlePlatformEntity.setContentId(query.isNull(columnIndexOrThrow9)
                    ? null
                    : query.getString(columnIndexOrThrow9));
                reportMiddlePlatformEntity.setClientVersion(query.isNull(columnIndexOrThrow10)
                    ? null
                    : query.getString(columnIndexOrThrow10));
                reportMiddlePlatformEntity.setChannelId(query.isNull(columnIndexOrThrow11)
                    ? null
                    : query.getString(columnIndexOrThrow11));
                reportMiddlePlatformEntity.setJumpType(query.isNull(columnIndexOrThrow12)
                    ? null
                    : query.getString(columnIndexOrThrow12));
                reportMiddlePlatformEntity.setStatusType(query.isNull(columnIndexOrThrow13)
                    ? null
                    : query.getString(columnIndexOrThrow13));
                reportMiddlePlatformEntity.setSource(query.isNull(columnIndexOrThrow14)
                    ? null
                    : query.getString(columnIndexOrThrow14));
                reportMiddlePlatformEntity.setTime(query.isNull(columnIndexOrThrow15)
                    ? null
                    : query.getString(columnIndexOrThrow15));
                reportMiddlePlatformEntity.setExtension(query.isNull(columnIndexOrThrow16)
                    ? null
                    : query.getString(columnIndexOrThrow16));
                reportMiddlePlatformEntity.setItemName(query.isNull(columnIndexOrThrow17)
                    ? null
                    : query.getString(columnIndexOrThrow17));
                arrayList.add(reportMiddlePlatformEntity);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released even if mapping throws, so neither the
            // cursor nor the pooled query is left open.
            query.close();
            acquire.release();
        }
    }

    /**
     * Builds a fresh IN statement sized to the list, so three ids give "in (?,?,?)". It is
     * compiled anew on every call rather than shared because its text depends on the list size.
     */
    @Override
    public void deleteByIds(List<Integer> list) {
        this.db.assertNotSuspendingTransaction();
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("DELETE FROM middle_platform_report where id in (");
        // An empty list yields "in ()", which SQLite accepts and which matches no row, so nothing
        // is deleted.
        StringUtil.appendPlaceholders(newStringBuilder, list.size());
        newStringBuilder.append(")");
        SupportSQLiteStatement compileStatement =
            this.db.compileStatement(newStringBuilder.toString());
        // Bind indexes start at 1 and advance once per element, null or not, so each placeholder
        // gets exactly one value. A null id binds NULL, which equals no row.
        int i = 1;
        for (Integer next : list) {
            if (next == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindLong(i, next.intValue());
            }
            i++;
        }
        // The delete commits only if setTransactionSuccessful is reached; if executeUpdateDelete
        // throws, endTransaction rolls it back.
        this.db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * count(*) always yields exactly one row, so the fallback to 0 covers only a cursor that comes
     * back empty.
     */
    @Override
    public int getCount() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT count(*) FROM middle_platform_report", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.db, acquire, false, null);
        try {
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Reads one page of rows: getRange(20, 10) skips 20 rows and returns up to the next 10, fewer
     * near the end and an empty list past it. With no ORDER BY, pages follow SQLite's scan order,
     * and a negative count means no upper bound.
     */
    @Override
    public List<ReportMiddlePlatformEntity> getRange(int offset, int count) {
        // First argument is the row offset, second the maximum row count
        RoomSQLiteQuery acquire =
            RoomSQLiteQuery.acquire("SELECT * FROM middle_platform_report limit ?, ?", 2);
        acquire.bindLong(1, offset);
        acquire.bindLong(2, count);
        this.db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.db, acquire, false, null);
        try {
            // From here the row mapping repeats the one in getAllReports, so a change to the
            // entity's columns has to be made in both places.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "et");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "tid");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "iid");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "pid");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "cpiid");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "sid");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "rt");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "cid");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "cver");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "chid");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "jt");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "st");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "src");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "time");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "ext");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "iname");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                ReportMiddlePlatformEntity reportMiddlePlatformEntity =
                    new ReportMiddlePlatformEntity();
                reportMiddlePlatformEntity.setRowId(query.getInt(columnIndexOrThrow));
                reportMiddlePlatformEntity.setEventType(query.isNull(columnIndexOrThrow2)
                    ? null
                    : query.getString(columnIndexOrThrow2));
                reportMiddlePlatformEntity.setTid(query.isNull(columnIndexOrThrow3)
                    ? null
                    : query.getString(columnIndexOrThrow3));
                reportMiddlePlatformEntity.setInstallId(query.isNull(columnIndexOrThrow4)
                    ? null
                    : query.getString(columnIndexOrThrow4));
                reportMiddlePlatformEntity.setPageId(query.isNull(columnIndexOrThrow5)
                    ? null
                    : query.getString(columnIndexOrThrow5));
                reportMiddlePlatformEntity.setContentPlatformId(query.isNull(columnIndexOrThrow6)
                    ? null
                    : query.getString(columnIndexOrThrow6));
                reportMiddlePlatformEntity.setSessionId(query.isNull(columnIndexOrThrow7)
                    ? null
                    : query.getString(columnIndexOrThrow7));
                reportMiddlePlatformEntity.setResourceType(query.isNull(columnIndexOrThrow8)
                    ? null
                    : query.getString(columnIndexOrThrow8));
                reportMiddlePlatformEntity.setContentId(query.isNull(columnIndexOrThrow9)
                    ? null
                    : query.getString(columnIndexOrThrow9));
                reportMiddlePlatformEntity.setClientVersion(query.isNull(columnIndexOrThrow10)
                    ? null
                    : query.getString(columnIndexOrThrow10));
                reportMiddlePlatformEntity.setChannelId(query.isNull(columnIndexOrThrow11)
                    ? null
                    : query.getString(columnIndexOrThrow11));
                reportMiddlePlatformEntity.setJumpType(query.isNull(columnIndexOrThrow12)
                    ? null
                    : query.getString(columnIndexOrThrow12));
                reportMiddlePlatformEntity.setStatusType(query.isNull(columnIndexOrThrow13)
                    ? null
                    : query.getString(columnIndexOrThrow13));
                reportMiddlePlatformEntity.setSource(query.isNull(columnIndexOrThrow14)
                    ? null
                    : query.getString(columnIndexOrThrow14));
                reportMiddlePlatformEntity.setTime(query.isNull(columnIndexOrThrow15)
                    ? null
                    : query.getString(columnIndexOrThrow15));
                reportMiddlePlatformEntity.setExtension(query.isNull(columnIndexOrThrow16)
                    ? null
                    : query.getString(columnIndexOrThrow16));
                reportMiddlePlatformEntity.setItemName(query.isNull(columnIndexOrThrow17)
                    ? null
                    : query.getString(columnIndexOrThrow17));
                arrayList.add(reportMiddlePlatformEntity);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Removes up to count rows chosen by the shared LIMIT statement. With 50 rows, deleteFirst(20)
     * leaves 30, and deleteFirst(0) removes none.
     */
    @Override
    public void deleteFirst(int count) {
        this.db.assertNotSuspendingTransaction();
        // The shared statement is taken here and given back only after the transaction ends, in
        // the finally block, so it is not reused while this delete is still running.
        SupportSQLiteStatement acquire = this.deleteLimitStatement.acquire();
        acquire.bindLong(1, count);
        // The delete commits only when setTransactionSuccessful runs; an exception from
        // executeUpdateDelete leaves the table unchanged.
        this.db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteLimitStatement.release(acquire);
        }
    }

    /**
     * All entities go in one transaction. If any insert aborts on an id conflict, the exception
     * skips setTransactionSuccessful, and endTransaction rolls back the rows already inserted in
     * this call.
     */
    @Override
    public void insertAll(ReportMiddlePlatformEntity... reportMiddlePlatformEntityArr) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The adapter binds and runs the INSERT once per array element; an empty array inserts
            // nothing but still opens and commits a transaction.
            this.insertionAdapter.insert(reportMiddlePlatformEntityArr);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }
}
