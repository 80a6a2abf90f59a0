/*
 * Handles the reads and writes on the OfflineMapsRecord table through one RoomDatabase. Writes use
 * an insertion adapter and a set of SharedSQLiteStatement objects built in the constructor. Each
 * write method binds its arguments, runs the statement inside its own transaction and hands the
 * statement back in a finally block. Reads acquire a pooled RoomSQLiteQuery, map each cursor row
 * into an OfflineMapsRecord across all 26 columns, then close the cursor and release the query.
 * Rows are flagged with deleted = 1 before the purge statements remove them, and every list query
 * here returns only rows whose deleted value is 0. The static getDatabase accessor lets a separate
 * query callable run against the same database.
 */
package com.huawei.maps.businessbase.database.offline;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All fields are final and set once in the constructor. State that lasts only for one call, such
 * as bound statements, cursors and pooled queries, is acquired inside each method and given back
 * before it returns.
 */
public final class OfflineMapsDao_Impl implements OfflineMapsDao {
    /**
     * The single database that every statement, transaction and query in this class runs against.
     * getDatabase also hands it out to the query callable.
     */
    public final RoomDatabase database;

    /**
     * Supplies the INSERT text and the binding used by insertRecord. The 26 values it binds must
     * stay in the same order as the column list in its SQL.
     */
    public final EntityInsertionAdapter<OfflineMapsRecord> insertionAdapter;

    public final SharedSQLiteStatement markDeletedByPlaceStatement;

    /**
     * Used by markDeletedByCity to flag rows by country, region and city.
     */
    public final SharedSQLiteStatement markDeletedByCityStatement;

    /**
     * Used by updateProgressByRequestId.
     */
    public final SharedSQLiteStatement updateProgressStatement;

    public final SharedSQLiteStatement deleteDeletedByPlaceStatement;

    /**
     * Used by updateStatusByRequestId.
     */
    public final SharedSQLiteStatement updateStatusStatement;

    /**
     * Used by deleteByRequestId to remove rows for good.
     */
    public final SharedSQLiteStatement deleteByRequestIdStatement;

    /**
     * Used by markGlobalDeleted. It needs no arguments.
     */
    public final SharedSQLiteStatement markGlobalDeletedStatement;

    /**
     * Used by markDeletedByCityKey.
     */
    public final SharedSQLiteStatement markCityDeletedStatement;

    /**
     * Used by deleteDeletedGlobal. It needs no arguments.
     */
    public final SharedSQLiteStatement deleteGlobalDeletedStatement;

    /**
     * Used by purgeDeletedRecords to remove flagged rows that match four location keys.
     */
    public final SharedSQLiteStatement deleteDeletedByPlaceAltStatement;

    /**
     * Used by updateUrls.
     */
    public final SharedSQLiteStatement updateUrlsStatement;

    /**
     * Used by deleteAllRecords.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Only builds the statement objects. No SQL is compiled here, because each createQuery runs
     * when its statement is first acquired.
     */
    public OfflineMapsDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<OfflineMapsRecord>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL. For example, id 0 inserts NULL and id 7
                // inserts 7, so with an integer primary key a new record left at id 0 gets its key
                // from SQLite. OR ABORT makes a constraint conflict throw, which stops
                // insertRecord from marking its transaction successful.
                return "INSERT OR ABORT INTO `OfflineMapsRecord` (`id`,`requestId`,`status`,`deleted`,`offlineMapId`,`countryId`,`countryName`,`regionId`,`regionName`,`cityId`,`cityName`,`political`,`fileId`,`offlineMapVersion`,`url`,`backupUrl`,`packageSize`,`originalSize`,`fileCheck`,`maxDbLon`,`maxDbLat`,`minDbLon`,`minDbLat`,`updateState`,`isUserPause`,`progress`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OfflineMapsRecord value) {
                // Index 1 feeds the nullif placeholder. Every later index lines up with the column
                // list, from 2 for requestId to 26 for progress.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getRequestId());
                stmt.bindLong(3, value.getStatus());
                stmt.bindLong(4, value.getDeleted());
                // A null string is bound explicitly as NULL because bindString does not accept
                // null. The same check repeats for each of the 15 text columns, indices 5 to 19.
                if (value.getOfflineMapId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getOfflineMapId());
                }
                if (value.getCountryId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCountryId());
                }
                if (value.getCountryName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCountryName());
                }
                if (value.getRegionId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getRegionId());
                }
                if (value.getRegionName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getRegionName());
                }
                if (value.getCityId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCityId());
                }
                if (value.getCityName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getCityName());
                }
                if (value.getPolitical() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getPolitical());
                }
                if (value.getFileId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getFileId());
                }
                if (value.getOfflineMapVersion() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getOfflineMapVersion());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getUrl());
                }
                if (value.getBackupUrl() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getBackupUrl());
                }
                if (value.getPackageSize() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getPackageSize());
                }
                if (value.getOriginalSize() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getOriginalSize());
                }
                if (value.getFileCheck() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getFileCheck());
                }
                // The four bounds are bound as doubles. The last three int values are bound as
                // longs, and widening an int to a long keeps its value.
                stmt.bindDouble(20, value.getMaxDbLon());
                stmt.bindDouble(21, value.getMaxDbLat());
                stmt.bindDouble(22, value.getMinDbLon());
                stmt.bindDouble(23, value.getMinDbLat());
                stmt.bindLong(24, value.getUpdateState());
                stmt.bindLong(25, value.getIsUserPause());
                stmt.bindLong(26, value.getProgress());
            }
        };
        this.markDeletedByPlaceStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "update OfflineMapsRecord set deleted = 1 where countryId = ? and regionId =? and cityId = ? and political =? ";
            }
        };
        this.markDeletedByCityStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no political condition, so every political variant of the city is
                // flagged. A NULL key matches no row, because = NULL is never true in SQL.
                return "update OfflineMapsRecord set deleted = 1 where countryId = ? and regionId =? and cityId = ? ";
            }
        };
        this.updateProgressStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No deleted condition, so rows that are already flagged get the new progress as
                // well.
                return "update OfflineMapsRecord set progress = ? where requestId =? ";
            }
        };
        this.deleteDeletedByPlaceStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from OfflineMapsRecord where countryId = ? and regionId =? and cityId = ? and political =? and deleted = 1 ";
            }
        };
        this.updateStatusStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Like the progress update, this also changes flagged rows that carry the same
                // requestId.
                return "update OfflineMapsRecord set status = ? where requestId =? ";
            }
        };
        this.deleteByRequestIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes matching rows whatever their deleted value, so no flagging step is
                // needed first.
                return "delete from OfflineMapsRecord where requestId = ? ";
            }
        };
        this.markGlobalDeletedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // 'global' is written into the SQL, so this statement has no placeholders to bind.
                return "update OfflineMapsRecord set deleted = 1 where countryId = 'global' ";
            }
        };
        this.markCityDeletedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The same three keys as markDeletedByCityStatement, again with no political
                // condition.
                return "update OfflineMapsRecord set deleted = 1 where countryId =? and regionId =? and cityId=?";
            }
        };
        this.deleteGlobalDeletedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Only global rows that are already flagged are removed. Unflagged global rows
                // stay.
                return "delete from OfflineMapsRecord where countryId = 'global' and deleted = 1  ";
            }
        };
        this.deleteDeletedByPlaceAltStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes only rows that were flagged first and that match all four keys.
                return "delete from OfflineMapsRecord where countryId =? and regionId =? and cityId=? and political =? and deleted = 1";
            }
        };
        this.updateUrlsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The SET placeholders come before the WHERE ones, so url and backupUrl take
                // indices 1 and 2 and the four keys take 3 to 6.
                return "update OfflineMapsRecord set url =?, backupUrl=? where countryId=? and regionId = ? and cityId = ? and political =? ";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row goes, flagged or not.
                return "delete from OfflineMapsRecord";
            }
        };
    }

    @Override
    public void insertRecord(OfflineMapsRecord record) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        // It throws if it is.
        database.assertNotSuspendingTransaction();
        // If an outer transaction is already open on this thread, this one joins it, and the outer
        // transaction decides whether the work commits.
        database.beginTransaction();
        try {
            // If this throws, for example on an OR ABORT conflict, the next line is skipped and
            // the insert is rolled back.
            insertionAdapter.insert(record);
            database.setTransactionSuccessful();
        } finally {
            // Commits only when the transaction was marked successful and rolls back otherwise. It
            // runs on both paths so the transaction is never left open.
            database.endTransaction();
        }
    }

    @Override
    public void markDeletedByCity(String countryId, String regionId, String cityId) {
        database.assertNotSuspendingTransaction();
        // Hands out Room's cached compiled statement when it is free, or compiles a new one if
        // another caller holds it.
        SupportSQLiteStatement _stmt = markDeletedByCityStatement.acquire();
        // Each of the three keys takes either a string or an explicit NULL. A NULL key makes the
        // WHERE clause false, so for example a null countryId updates nothing.
        if (countryId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, countryId);
        }
        if (regionId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, regionId);
        }
        if (cityId == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, cityId);
        }
        // Arguments are bound before the transaction opens. Only the execution runs inside it.
        database.beginTransaction();
        try {
            // The count of affected rows is dropped, so callers cannot tell whether any row
            // matched.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement is released after the transaction ends, even when execution throws, so
            // the cached statement can be acquired again. Without the release, each later acquire
            // would compile a new statement.
            markDeletedByCityStatement.release(_stmt);
        }
    }

    @Override
    public void updateProgressByRequestId(int progress, long requestId) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = updateProgressStatement.acquire();
        // Progress is bound to index 1 and requestId to index 2, following the SQL order. For
        // example, (45, 1001) sets progress to 45 on every row with requestId 1001.
        _stmt.bindLong(1, progress);
        _stmt.bindLong(2, requestId);
        database.beginTransaction();
        try {
            // Updates every row that carries the requestId, flagged or not.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateProgressStatement.release(_stmt);
        }
    }

    @Override
    public void updateStatusByRequestId(long requestId, int status) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = updateStatusStatement.acquire();
        // The signature takes requestId first, but status is bound to index 1 because SET comes
        // before WHERE. For example, (1001, 3) sets status 3 on every row with requestId 1001.
        _stmt.bindLong(1, status);
        _stmt.bindLong(2, requestId);
        database.beginTransaction();
        try {
            // Like the progress update, this ignores the deleted flag.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateStatusStatement.release(_stmt);
        }
    }

    @Override
    public void deleteByRequestId(long requestId) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = deleteByRequestIdStatement.acquire();
        // For example, requestId 1001 deletes every row that carries it. Passing 0 deletes all
        // rows whose requestId is 0.
        _stmt.bindLong(1, requestId);
        database.beginTransaction();
        try {
            // This removes rows outright, so getRecordsByRequestId returns an empty list for that
            // id afterwards.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByRequestIdStatement.release(_stmt);
        }
    }

    @Override
    public void markGlobalDeleted() {
        database.assertNotSuspendingTransaction();
        // Nothing to bind, so the statement runs as acquired.
        SupportSQLiteStatement _stmt = markGlobalDeletedStatement.acquire();
        database.beginTransaction();
        try {
            // Flags every global row. deleteDeletedGlobal then removes exactly the flagged ones,
            // so calling these two in that order clears all global rows.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released even when execution fails, like every other shared statement here.
            markGlobalDeletedStatement.release(_stmt);
        }
    }

    @Override
    public void markDeletedByCityKey(String countryId, String regionId, String cityId) {
        database.assertNotSuspendingTransaction();
        // Matches country, region and city without political. For example, ("A", "B", "C") flags
        // every row for city C in region B of country A, whatever its political value.
        SupportSQLiteStatement _stmt = markCityDeletedStatement.acquire();
        if (countryId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, countryId);
        }
        if (regionId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, regionId);
        }
        // A null cityId, like a null country or region, binds NULL and flags nothing.
        if (cityId == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, cityId);
        }
        database.beginTransaction();
        try {
            // Flagged rows disappear from every list query here but stay in the table until a
            // purge removes them.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Handed back after the transaction ends, on both the success and the failure path.
            markCityDeletedStatement.release(_stmt);
        }
    }

    @Override
    public void deleteDeletedGlobal() {
        database.assertNotSuspendingTransaction();
        // Takes the statement that deletes only global rows that are already flagged.
        SupportSQLiteStatement _stmt = deleteGlobalDeletedStatement.acquire();
        database.beginTransaction();
        try {
            // Global rows that were never flagged survive this call.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteGlobalDeletedStatement.release(_stmt);
        }
    }

    @Override
    public void purgeDeletedRecords(String countryId, String regionId, String cityId, String political) {
        database.assertNotSuspendingTransaction();
        // Takes the statement that deletes flagged rows matching all four keys.
        SupportSQLiteStatement _stmt = deleteDeletedByPlaceAltStatement.acquire();
        if (countryId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, countryId);
        }
        if (regionId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, regionId);
        }
        if (cityId == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, cityId);
        }
        // A null political binds NULL and so makes the whole purge match nothing.
        if (political == null) {
            _stmt.bindNull(4);
        } else {
            _stmt.bindString(4, political);
        }
        database.beginTransaction();
        try {
            // Rows that match the keys but still have deleted = 0 are left in place. A purge
            // removes only what markDeletedByCity or markDeletedByCityKey flagged first.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteDeletedByPlaceAltStatement.release(_stmt);
        }
    }

    @Override
    public void updateUrls(String countryId, String regionId, String cityId,
                           String political, String url, String backupUrl) {
        database.assertNotSuspendingTransaction();
        // Binds in SQL order, which differs from the parameter order: url and backupUrl come
        // first, then the four keys.
        SupportSQLiteStatement _stmt = updateUrlsStatement.acquire();
        // A null url is bound as NULL and clears the column, because here NULL is assigned, not
        // compared.
        if (url == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, url);
        }
        if (backupUrl == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, backupUrl);
        }
        // A null key, by contrast, sits in an = comparison and matches nothing, so no row is
        // updated. For example, updateUrls(null, "B", "C", "P", "u", "v") changes no row.
        if (countryId == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, countryId);
        }
        if (regionId == null) {
            _stmt.bindNull(4);
        } else {
            _stmt.bindString(4, regionId);
        }
        if (cityId == null) {
            _stmt.bindNull(5);
        } else {
            _stmt.bindString(5, cityId);
        }
        if (political == null) {
            _stmt.bindNull(6);
        } else {
            _stmt.bindString(6, political);
        }
        database.beginTransaction();
        try {
            // Updates every matching row, including flagged ones, since the SQL has no deleted
            // condition.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateUrlsStatement.release(_stmt);
        }
    }

    @Override
    public void deleteAllRecords() {
        database.assertNotSuspendingTransaction();
        // Nothing to bind.
        SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            // Empties the table in one statement inside its own transaction.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public List<OfflineMapsRecord> getActiveRecords() {
        // Keeps rows with a nonzero requestId, deleted = 0 and a status from 1 to 4. For example,
        // a row with requestId 0 and status 2 is skipped, and so is a row with status 5 or 0.
        final String _sql = "select * from OfflineMapsRecord where requestId != 0 and deleted = 0 and( status = 1 or status =2 or status =3 or status = 4) ";
        // A pooled query with no arguments. It must go back to Room's pool, which the finally
        // block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Checked after the query is built and before it runs.
        database.assertNotSuspendingTransaction();
        // Room throws if this runs on the main thread, unless the database was set up to allow
        // main-thread queries.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are resolved once per call. A missing column throws here, before
            // the list is allocated.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfOfflineMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineMapId");
            final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
            final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
            final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
            final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
            final int _cursorIndexOfPolitical = CursorUtil.getColumnIndexOrThrow(_cursor, "political");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
            final int _cursorIndexOfOfflineMapVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineMapVersion");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfBackupUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backupUrl");
            final int _cursorIndexOfPackageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "packageSize");
            final int _cursorIndexOfOriginalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "originalSize");
            final int _cursorIndexOfFileCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCheck");
            final int _cursorIndexOfMaxDbLon = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDbLon");
            final int _cursorIndexOfMaxDbLat = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDbLat");
            final int _cursorIndexOfMinDbLon = CursorUtil.getColumnIndexOrThrow(_cursor, "minDbLon");
            final int _cursorIndexOfMinDbLat = CursorUtil.getColumnIndexOrThrow(_cursor, "minDbLat");
            final int _cursorIndexOfUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "updateState");
            final int _cursorIndexOfIsUserPause = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserPause");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            // Empty when no row qualifies, never null.
            final List<OfflineMapsRecord> _result = new ArrayList<OfflineMapsRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OfflineMapsRecord _item;
                _item = new OfflineMapsRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpRequestId;
                // Always nonzero in this result because of the WHERE clause.
                _tmpRequestId = _cursor.getLong(_cursorIndexOfRequestId);
                _item.setRequestId(_tmpRequestId);
                final int _tmpStatus;
                // Always 1, 2, 3 or 4 here.
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final int _tmpDeleted;
                // Always 0 here, since flagged rows are filtered out.
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                _item.setDeleted(_tmpDeleted);
                final String _tmpOfflineMapId;
                if (_cursor.isNull(_cursorIndexOfOfflineMapId)) {
                    _tmpOfflineMapId = null;
                } else {
                    _tmpOfflineMapId = _cursor.getString(_cursorIndexOfOfflineMapId);
                }
                _item.setOfflineMapId(_tmpOfflineMapId);
                final String _tmpCountryId;
                if (_cursor.isNull(_cursorIndexOfCountryId)) {
                    _tmpCountryId = null;
                } else {
                    _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
                }
                _item.setCountryId(_tmpCountryId);
                final String _tmpCountryName;
                if (_cursor.isNull(_cursorIndexOfCountryName)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                }
                _item.setCountryName(_tmpCountryName);
                final String _tmpRegionId;
                if (_cursor.isNull(_cursorIndexOfRegionId)) {
                    _tmpRegionId = null;
                } else {
                    _tmpRegionId = _cursor.getString(_cursorIndexOfRegionId);
                }
                _item.setRegionId(_tmpRegionId);
                final String _tmpRegionName;
                if (_cursor.isNull(_cursorIndexOfRegionName)) {
                    _tmpRegionName = null;
                } else {
                    _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
                }
                _item.setRegionName(_tmpRegionName);
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                _item.setCityId(_tmpCityId);
                final String _tmpCityName;
                if (_cursor.isNull(_cursorIndexOfCityName)) {
                    _tmpCityName = null;
                } else {
                    _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                }
                _item.setCityName(_tmpCityName);
                final String _tmpPolitical;
                if (_cursor.isNull(_cursorIndexOfPolitical)) {
                    _tmpPolitical = null;
                } else {
                    _tmpPolitical = _cursor.getString(_cursorIndexOfPolitical);
                }
                _item.setPolitical(_tmpPolitical);
                final String _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }
                _item.setFileId(_tmpFileId);
                final String _tmpOfflineMapVersion;
                if (_cursor.isNull(_cursorIndexOfOfflineMapVersion)) {
                    _tmpOfflineMapVersion = null;
                } else {
                    _tmpOfflineMapVersion = _cursor.getString(_cursorIndexOfOfflineMapVersion);
                }
                _item.setOfflineMapVersion(_tmpOfflineMapVersion);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final String _tmpBackupUrl;
                if (_cursor.isNull(_cursorIndexOfBackupUrl)) {
                    _tmpBackupUrl = null;
                } else {
                    _tmpBackupUrl = _cursor.getString(_cursorIndexOfBackupUrl);
                }
                _item.setBackupUrl(_tmpBackupUrl);
                final String _tmpPackageSize;
                if (_cursor.isNull(_cursorIndexOfPackageSize)) {
                    _tmpPackageSize = null;
                } else {
                    _tmpPackageSize = _cursor.getString(_cursorIndexOfPackageSize);
                }
                // packageSize comes back as stored text, with no conversion to a number.
                _item.setPackageSize(_tmpPackageSize);
                final String _tmpOriginalSize;
                if (_cursor.isNull(_cursorIndexOfOriginalSize)) {
                    _tmpOriginalSize = null;
                } else {
                    _tmpOriginalSize = _cursor.getString(_cursorIndexOfOriginalSize);
                }
                _item.setOriginalSize(_tmpOriginalSize);
                final String _tmpFileCheck;
                if (_cursor.isNull(_cursorIndexOfFileCheck)) {
                    _tmpFileCheck = null;
                } else {
                    _tmpFileCheck = _cursor.getString(_cursorIndexOfFileCheck);
                }
                _item.setFileCheck(_tmpFileCheck);
                final double _tmpMaxDbLon;
                _tmpMaxDbLon = _cursor.getDouble(_cursorIndexOfMaxDbLon);
                _item.setMaxDbLon(_tmpMaxDbLon);
                final double _tmpMaxDbLat;
                _tmpMaxDbLat = _cursor.getDouble(_cursorIndexOfMaxDbLat);
                _item.setMaxDbLat(_tmpMaxDbLat);
                final double _tmpMinDbLon;
                _tmpMinDbLon = _cursor.getDouble(_cursorIndexOfMinDbLon);
                _item.setMinDbLon(_tmpMinDbLon);
                final double _tmpMinDbLat;
                _tmpMinDbLat = _cursor.getDouble(_cursorIndexOfMinDbLat);
                _item.setMinDbLat(_tmpMinDbLat);
                final int _tmpUpdateState;
                _tmpUpdateState = _cursor.getInt(_cursorIndexOfUpdateState);
                _item.setUpdateState(_tmpUpdateState);
                final int _tmpIsUserPause;
                _tmpIsUserPause = _cursor.getInt(_cursorIndexOfIsUserPause);
                _item.setIsUserPause(_tmpIsUserPause);
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                // progress is read as stored. The query does not filter on it, so any value the
                // update method wrote shows up here.
                _item.setProgress(_tmpProgress);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released. Both steps run even if mapping
            // throws, and the query goes back to Room's pool for reuse.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<OfflineMapsRecord> getRecordsByRequestId(long requestId) {
        // Returns only unflagged rows. Flagged rows with the same requestId are left out here,
        // even though updateProgressByRequestId and updateStatusByRequestId still change them.
        final String _sql = "select * from OfflineMapsRecord where requestId =? and deleted = 0";
        // One placeholder, so the pooled query is taken with an argument count of 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A long can never be null, so this binding needs no null branch.
        _statement.bindLong(_argIndex, requestId);
        database.assertNotSuspendingTransaction();
        // The bound requestId travels with the query object, which is handed back in the finally
        // block below.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfOfflineMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineMapId");
            final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
            final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
            final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
            final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
            final int _cursorIndexOfPolitical = CursorUtil.getColumnIndexOrThrow(_cursor, "political");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
            final int _cursorIndexOfOfflineMapVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineMapVersion");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfBackupUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backupUrl");
            final int _cursorIndexOfPackageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "packageSize");
            final int _cursorIndexOfOriginalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "originalSize");
            final int _cursorIndexOfFileCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCheck");
            final int _cursorIndexOfMaxDbLon = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDbLon");
            final int _cursorIndexOfMaxDbLat = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDbLat");
            final int _cursorIndexOfMinDbLon = CursorUtil.getColumnIndexOrThrow(_cursor, "minDbLon");
            final int _cursorIndexOfMinDbLat = CursorUtil.getColumnIndexOrThrow(_cursor, "minDbLat");
            final int _cursorIndexOfUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "updateState");
            final int _cursorIndexOfIsUserPause = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserPause");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final List<OfflineMapsRecord> _result = new ArrayList<OfflineMapsRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OfflineMapsRecord _item;
                _item = new OfflineMapsRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpRequestId;
                _tmpRequestId = _cursor.getLong(_cursorIndexOfRequestId);
                // Equals the requestId argument on every row returned.
                _item.setRequestId(_tmpRequestId);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                // Always 0 in this result.
                _item.setDeleted(_tmpDeleted);
                final String _tmpOfflineMapId;
                if (_cursor.isNull(_cursorIndexOfOfflineMapId)) {
                    _tmpOfflineMapId = null;
                } else {
                    _tmpOfflineMapId = _cursor.getString(_cursorIndexOfOfflineMapId);
                }
                _item.setOfflineMapId(_tmpOfflineMapId);
                final String _tmpCountryId;
                if (_cursor.isNull(_cursorIndexOfCountryId)) {
                    _tmpCountryId = null;
                } else {
                    _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
                }
                _item.setCountryId(_tmpCountryId);
                final String _tmpCountryName;
                if (_cursor.isNull(_cursorIndexOfCountryName)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                }
                _item.setCountryName(_tmpCountryName);
                final String _tmpRegionId;
                if (_cursor.isNull(_cursorIndexOfRegionId)) {
                    _tmpRegionId = null;
                } else {
                    _tmpRegionId = _cursor.getString(_cursorIndexOfRegionId);
                }
                _item.setRegionId(_tmpRegionId);
                final String _tmpRegionName;
                if (_cursor.isNull(_cursorIndexOfRegionName)) {
                    _tmpRegionName = null;
                } else {
                    _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
                }
                _item.setRegionName(_tmpRegionName);
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                _item.setCityId(_tmpCityId);
                final String _tmpCityName;
                if (_cursor.isNull(_cursorIndexOfCityName)) {
                    _tmpCityName = null;
                } else {
                    _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                }
                _item.setCityName(_tmpCityName);
                final String _tmpPolitical;
                if (_cursor.isNull(_cursorIndexOfPolitical)) {
                    _tmpPolitical = null;
                } else {
                    _tmpPolitical = _cursor.getString(_cursorIndexOfPolitical);
                }
                _item.setPolitical(_tmpPolitical);
                final String _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }
                _item.setFileId(_tmpFileId);
                final String _tmpOfflineMapVersion;
                if (_cursor.isNull(_cursorIndexOfOfflineMapVersion)) {
                    _tmpOfflineMapVersion = null;
                } else {
                    _tmpOfflineMapVersion = _cursor.getString(_cursorIndexOfOfflineMapVersion);
                }
                _item.setOfflineMapVersion(_tmpOfflineMapVersion);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final String _tmpBackupUrl;
                if (_cursor.isNull(_cursorIndexOfBackupUrl)) {
                    _tmpBackupUrl = null;
                } else {
                    _tmpBackupUrl = _cursor.getString(_cursorIndexOfBackupUrl);
                }
                _item.setBackupUrl(_tmpBackupUrl);
                final String _tmpPackageSize;
                if (_cursor.isNull(_cursorIndexOfPackageSize)) {
                    _tmpPackageSize = null;
                } else {
                    _tmpPackageSize = _cursor.getString(_cursorIndexOfPackageSize);
                }
                _item.setPackageSize(_tmpPackageSize);
                final String _tmpOriginalSize;
                if (_cursor.isNull(_cursorIndexOfOriginalSize)) {
                    _tmpOriginalSize = null;
                } else {
                    _tmpOriginalSize = _cursor.getString(_cursorIndexOfOriginalSize);
                }
                _item.setOriginalSize(_tmpOriginalSize);
                final String _tmpFileCheck;
                if (_cursor.isNull(_cursorIndexOfFileCheck)) {
                    _tmpFileCheck = null;
                } else {
                    _tmpFileCheck = _cursor.getString(_cursorIndexOfFileCheck);
                }
                _item.setFileCheck(_tmpFileCheck);
                final double _tmpMaxDbLon;
                _tmpMaxDbLon = _cursor.getDouble(_cursorIndexOfMaxDbLon);
                _item.setMaxDbLon(_tmpMaxDbLon);
                final double _tmpMaxDbLat;
                _tmpMaxDbLat = _cursor.getDouble(_cursorIndexOfMaxDbLat);
                _item.setMaxDbLat(_tmpMaxDbLat);
                final double _tmpMinDbLon;
                _tmpMinDbLon = _cursor.getDouble(_cursorIndexOfMinDbLon);
                _item.setMinDbLon(_tmpMinDbLon);
                final double _tmpMinDbLat;
                _tmpMinDbLat = _cursor.getDouble(_cursorIndexOfMinDbLat);
                _item.setMinDbLat(_tmpMinDbLat);
                final int _tmpUpdateState;
                _tmpUpdateState = _cursor.getInt(_cursorIndexOfUpdateState);
                _item.setUpdateState(_tmpUpdateState);
                final int _tmpIsUserPause;
                _tmpIsUserPause = _cursor.getInt(_cursorIndexOfIsUserPause);
                _item.setIsUserPause(_tmpIsUserPause);
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                _item.setProgress(_tmpProgress);
                _result.add(_item);
            }
            // A requestId that no unflagged row carries gives an empty list.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<OfflineMapsRecord> getRecordsByLocation(String countryId, String regionId,
                                                        String cityId, String political) {
        // All four keys are required. A null argument binds NULL and, since = NULL is never true,
        // yields an empty list rather than rows with a NULL key.
        final String _sql = "select * from OfflineMapsRecord where countryId = ? and regionId =? and cityId = ? and political =? and deleted = 0";
        // Four placeholders, so four argument slots are reserved on the pooled query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        // Each argument is bound at its own index, 1 to 4 in SQL order: country, region, city,
        // political.
        int _argIndex = 1;
        if (countryId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, countryId);
        }
        // Region goes to placeholder 2.
        _argIndex = 2;
        if (regionId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, regionId);
        }
        // City goes to placeholder 3.
        _argIndex = 3;
        if (cityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cityId);
        }
        // Political goes to placeholder 4. Unlike markDeletedByCityKey, this lookup also compares
        // political.
        _argIndex = 4;
        if (political == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, political);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfOfflineMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineMapId");
            final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
            final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
            final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
            final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
            final int _cursorIndexOfPolitical = CursorUtil.getColumnIndexOrThrow(_cursor, "political");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
            final int _cursorIndexOfOfflineMapVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineMapVersion");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfBackupUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backupUrl");
            final int _cursorIndexOfPackageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "packageSize");
            final int _cursorIndexOfOriginalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "originalSize");
            final int _cursorIndexOfFileCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCheck");
            final int _cursorIndexOfMaxDbLon = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDbLon");
            final int _cursorIndexOfMaxDbLat = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDbLat");
            final int _cursorIndexOfMinDbLon = CursorUtil.getColumnIndexOrThrow(_cursor, "minDbLon");
            final int _cursorIndexOfMinDbLat = CursorUtil.getColumnIndexOrThrow(_cursor, "minDbLat");
            final int _cursorIndexOfUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "updateState");
            final int _cursorIndexOfIsUserPause = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserPause");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final List<OfflineMapsRecord> _result = new ArrayList<OfflineMapsRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OfflineMapsRecord _item;
                _item = new OfflineMapsRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpRequestId;
                _tmpRequestId = _cursor.getLong(_cursorIndexOfRequestId);
                _item.setRequestId(_tmpRequestId);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                _item.setDeleted(_tmpDeleted);
                final String _tmpOfflineMapId;
                if (_cursor.isNull(_cursorIndexOfOfflineMapId)) {
                    _tmpOfflineMapId = null;
                } else {
                    _tmpOfflineMapId = _cursor.getString(_cursorIndexOfOfflineMapId);
                }
                _item.setOfflineMapId(_tmpOfflineMapId);
                final String _tmpCountryId;
                if (_cursor.isNull(_cursorIndexOfCountryId)) {
                    _tmpCountryId = null;
                } else {
                    _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
                }
                // countryId equals the argument on every returned row, and the same holds for
                // regionId, cityId and political.
                _item.setCountryId(_tmpCountryId);
                final String _tmpCountryName;
                if (_cursor.isNull(_cursorIndexOfCountryName)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                }
                _item.setCountryName(_tmpCountryName);
                final String _tmpRegionId;
                if (_cursor.isNull(_cursorIndexOfRegionId)) {
                    _tmpRegionId = null;
                } else {
                    _tmpRegionId = _cursor.getString(_cursorIndexOfRegionId);
                }
                _item.setRegionId(_tmpRegionId);
                final String _tmpRegionName;
                if (_cursor.isNull(_cursorIndexOfRegionName)) {
                    _tmpRegionName = null;
                } else {
                    _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
                }
                _item.setRegionName(_tmpRegionName);
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                _item.setCityId(_tmpCityId);
                final String _tmpCityName;
                if (_cursor.isNull(_cursorIndexOfCityName)) {
                    _tmpCityName = null;
                } else {
                    _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                }
                _item.setCityName(_tmpCityName);
                final String _tmpPolitical;
                if (_cursor.isNull(_cursorIndexOfPolitical)) {
                    _tmpPolitical = null;
                } else {
                    _tmpPolitical = _cursor.getString(_cursorIndexOfPolitical);
                }
                // Never null in this result, because a null political argument returns no rows.
                _item.setPolitical(_tmpPolitical);
                final String _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }
                _item.setFileId(_tmpFileId);
                final String _tmpOfflineMapVersion;
                if (_cursor.isNull(_cursorIndexOfOfflineMapVersion)) {
                    _tmpOfflineMapVersion = null;
                } else {
                    _tmpOfflineMapVersion = _cursor.getString(_cursorIndexOfOfflineMapVersion);
                }
                _item.setOfflineMapVersion(_tmpOfflineMapVersion);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final String _tmpBackupUrl;
                if (_cursor.isNull(_cursorIndexOfBackupUrl)) {
                    _tmpBackupUrl = null;
                } else {
                    _tmpBackupUrl = _cursor.getString(_cursorIndexOfBackupUrl);
                }
                _item.setBackupUrl(_tmpBackupUrl);
                final String _tmpPackageSize;
                if (_cursor.isNull(_cursorIndexOfPackageSize)) {
                    _tmpPackageSize = null;
                } else {
                    _tmpPackageSize = _cursor.getString(_cursorIndexOfPackageSize);
                }
                _item.setPackageSize(_tmpPackageSize);
                final String _tmpOriginalSize;
                if (_cursor.isNull(_cursorIndexOfOriginalSize)) {
                    _tmpOriginalSize = null;
                } else {
                    _tmpOriginalSize = _cursor.getString(_cursorIndexOfOriginalSize);
                }
                _item.setOriginalSize(_tmpOriginalSize);
                final String _tmpFileCheck;
                if (_cursor.isNull(_cursorIndexOfFileCheck)) {
                    _tmpFileCheck = null;
                } else {
                    _tmpFileCheck = _cursor.getString(_cursorIndexOfFileCheck);
                }
                _item.setFileCheck(_tmpFileCheck);
                final double _tmpMaxDbLon;
                _tmpMaxDbLon = _cursor.getDouble(_cursorIndexOfMaxDbLon);
                _item.setMaxDbLon(_tmpMaxDbLon);
                final double _tmpMaxDbLat;
                _tmpMaxDbLat = _cursor.getDouble(_cursorIndexOfMaxDbLat);
                _item.setMaxDbLat(_tmpMaxDbLat);
                final double _tmpMinDbLon;
                _tmpMinDbLon = _cursor.getDouble(_cursorIndexOfMinDbLon);
                _item.setMinDbLon(_tmpMinDbLon);
                final double _tmpMinDbLat;
                _tmpMinDbLat = _cursor.getDouble(_cursorIndexOfMinDbLat);
                _item.setMinDbLat(_tmpMinDbLat);
                final int _tmpUpdateState;
                _tmpUpdateState = _cursor.getInt(_cursorIndexOfUpdateState);
                _item.setUpdateState(_tmpUpdateState);
                final int _tmpIsUserPause;
                _tmpIsUserPause = _cursor.getInt(_cursorIndexOfIsUserPause);
                _item.setIsUserPause(_tmpIsUserPause);
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                _item.setProgress(_tmpProgress);
                _result.add(_item);
            }
            // May hold several rows, for example one per requestId, because nothing in this query
            // forces the four keys to be unique.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<OfflineMapsRecord> getGlobalRecords() {
        // 'global' is written into the SQL, so the query takes no arguments.
        final String _sql = "select * from OfflineMapsRecord where countryId = 'global' and deleted = 0";
        // The argument count is zero because nothing is bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfOfflineMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineMapId");
            final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
            final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
            final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
            final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
            final int _cursorIndexOfPolitical = CursorUtil.getColumnIndexOrThrow(_cursor, "political");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
            final int _cursorIndexOfOfflineMapVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineMapVersion");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfBackupUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backupUrl");
            final int _cursorIndexOfPackageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "packageSize");
            final int _cursorIndexOfOriginalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "originalSize");
            final int _cursorIndexOfFileCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCheck");
            final int _cursorIndexOfMaxDbLon = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDbLon");
            final int _cursorIndexOfMaxDbLat = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDbLat");
            final int _cursorIndexOfMinDbLon = CursorUtil.getColumnIndexOrThrow(_cursor, "minDbLon");
            final int _cursorIndexOfMinDbLat = CursorUtil.getColumnIndexOrThrow(_cursor, "minDbLat");
            final int _cursorIndexOfUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "updateState");
            final int _cursorIndexOfIsUserPause = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserPause");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final List<OfflineMapsRecord> _result = new ArrayList<OfflineMapsRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OfflineMapsRecord _item;
                _item = new OfflineMapsRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpRequestId;
                _tmpRequestId = _cursor.getLong(_cursorIndexOfRequestId);
                _item.setRequestId(_tmpRequestId);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                _item.setDeleted(_tmpDeleted);
                final String _tmpOfflineMapId;
                if (_cursor.isNull(_cursorIndexOfOfflineMapId)) {
                    _tmpOfflineMapId = null;
                } else {
                    _tmpOfflineMapId = _cursor.getString(_cursorIndexOfOfflineMapId);
                }
                _item.setOfflineMapId(_tmpOfflineMapId);
                final String _tmpCountryId;
                if (_cursor.isNull(_cursorIndexOfCountryId)) {
                    _tmpCountryId = null;
                } else {
                    _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
                }
                // Always "global" in this result.
                _item.setCountryId(_tmpCountryId);
                final String _tmpCountryName;
                if (_cursor.isNull(_cursorIndexOfCountryName)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                }
                // countryName is copied as stored. Only countryId decides whether a row counts as
                // global.
                _item.setCountryName(_tmpCountryName);
                final String _tmpRegionId;
                if (_cursor.isNull(_cursorIndexOfRegionId)) {
                    _tmpRegionId = null;
                } else {
                    _tmpRegionId = _cursor.getString(_cursorIndexOfRegionId);
                }
                _item.setRegionId(_tmpRegionId);
                final String _tmpRegionName;
                if (_cursor.isNull(_cursorIndexOfRegionName)) {
                    _tmpRegionName = null;
                } else {
                    _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
                }
                _item.setRegionName(_tmpRegionName);
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                _item.setCityId(_tmpCityId);
                final String _tmpCityName;
                if (_cursor.isNull(_cursorIndexOfCityName)) {
                    _tmpCityName = null;
                } else {
                    _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                }
                _item.setCityName(_tmpCityName);
                final String _tmpPolitical;
                if (_cursor.isNull(_cursorIndexOfPolitical)) {
                    _tmpPolitical = null;
                } else {
                    _tmpPolitical = _cursor.getString(_cursorIndexOfPolitical);
                }
                _item.setPolitical(_tmpPolitical);
                final String _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }
                _item.setFileId(_tmpFileId);
                final String _tmpOfflineMapVersion;
                if (_cursor.isNull(_cursorIndexOfOfflineMapVersion)) {
                    _tmpOfflineMapVersion = null;
                } else {
                    _tmpOfflineMapVersion = _cursor.getString(_cursorIndexOfOfflineMapVersion);
                }
                _item.setOfflineMapVersion(_tmpOfflineMapVersion);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final String _tmpBackupUrl;
                if (_cursor.isNull(_cursorIndexOfBackupUrl)) {
                    _tmpBackupUrl = null;
                } else {
                    _tmpBackupUrl = _cursor.getString(_cursorIndexOfBackupUrl);
                }
                _item.setBackupUrl(_tmpBackupUrl);
                final String _tmpPackageSize;
                if (_cursor.isNull(_cursorIndexOfPackageSize)) {
                    _tmpPackageSize = null;
                } else {
                    _tmpPackageSize = _cursor.getString(_cursorIndexOfPackageSize);
                }
                _item.setPackageSize(_tmpPackageSize);
                final String _tmpOriginalSize;
                if (_cursor.isNull(_cursorIndexOfOriginalSize)) {
                    _tmpOriginalSize = null;
                } else {
                    _tmpOriginalSize = _cursor.getString(_cursorIndexOfOriginalSize);
                }
                _item.setOriginalSize(_tmpOriginalSize);
                final String _tmpFileCheck;
                if (_cursor.isNull(_cursorIndexOfFileCheck)) {
                    _tmpFileCheck = null;
                } else {
                    _tmpFileCheck = _cursor.getString(_cursorIndexOfFileCheck);
                }
                _item.setFileCheck(_tmpFileCheck);
                final double _tmpMaxDbLon;
                _tmpMaxDbLon = _cursor.getDouble(_cursorIndexOfMaxDbLon);
                _item.setMaxDbLon(_tmpMaxDbLon);
                final double _tmpMaxDbLat;
                _tmpMaxDbLat = _cursor.getDouble(_cursorIndexOfMaxDbLat);
                _item.setMaxDbLat(_tmpMaxDbLat);
                final double _tmpMinDbLon;
                _tmpMinDbLon = _cursor.getDouble(_cursorIndexOfMinDbLon);
                _item.setMinDbLon(_tmpMinDbLon);
                final double _tmpMinDbLat;
                _tmpMinDbLat = _cursor.getDouble(_cursorIndexOfMinDbLat);
                _item.setMinDbLat(_tmpMinDbLat);
                final int _tmpUpdateState;
                _tmpUpdateState = _cursor.getInt(_cursorIndexOfUpdateState);
                _item.setUpdateState(_tmpUpdateState);
                final int _tmpIsUserPause;
                _tmpIsUserPause = _cursor.getInt(_cursorIndexOfIsUserPause);
                _item.setIsUserPause(_tmpIsUserPause);
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                _item.setProgress(_tmpProgress);
                _result.add(_item);
            }
            // After markGlobalDeleted, this returns an empty list until new global rows are
            // inserted.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<OfflineMapsRecord> getNotDeletedRecords() {
        // Returns every unflagged row, whatever its requestId or status, so it contains everything
        // getActiveRecords returns and more.
        final String _sql = "select * from OfflineMapsRecord where deleted = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfOfflineMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineMapId");
            final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
            final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
            final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
            final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
            final int _cursorIndexOfPolitical = CursorUtil.getColumnIndexOrThrow(_cursor, "political");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
            final int _cursorIndexOfOfflineMapVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineMapVersion");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfBackupUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backupUrl");
            final int _cursorIndexOfPackageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "packageSize");
            final int _cursorIndexOfOriginalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "originalSize");
            final int _cursorIndexOfFileCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCheck");
            final int _cursorIndexOfMaxDbLon = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDbLon");
            final int _cursorIndexOfMaxDbLat = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDbLat");
            final int _cursorIndexOfMinDbLon = CursorUtil.getColumnIndexOrThrow(_cursor, "minDbLon");
            final int _cursorIndexOfMinDbLat = CursorUtil.getColumnIndexOrThrow(_cursor, "minDbLat");
            final int _cursorIndexOfUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "updateState");
            final int _cursorIndexOfIsUserPause = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserPause");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final List<OfflineMapsRecord> _result = new ArrayList<OfflineMapsRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OfflineMapsRecord _item;
                _item = new OfflineMapsRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpRequestId;
                _tmpRequestId = _cursor.getLong(_cursorIndexOfRequestId);
                _item.setRequestId(_tmpRequestId);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                // Always 0 in this result.
                _item.setDeleted(_tmpDeleted);
                final String _tmpOfflineMapId;
                if (_cursor.isNull(_cursorIndexOfOfflineMapId)) {
                    _tmpOfflineMapId = null;
                } else {
                    _tmpOfflineMapId = _cursor.getString(_cursorIndexOfOfflineMapId);
                }
                _item.setOfflineMapId(_tmpOfflineMapId);
                final String _tmpCountryId;
                if (_cursor.isNull(_cursorIndexOfCountryId)) {
                    _tmpCountryId = null;
                } else {
                    _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
                }
                // Includes global rows as well as per-location rows, since countryId is not
                // filtered.
                _item.setCountryId(_tmpCountryId);
                final String _tmpCountryName;
                if (_cursor.isNull(_cursorIndexOfCountryName)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                }
                _item.setCountryName(_tmpCountryName);
                final String _tmpRegionId;
                if (_cursor.isNull(_cursorIndexOfRegionId)) {
                    _tmpRegionId = null;
                } else {
                    _tmpRegionId = _cursor.getString(_cursorIndexOfRegionId);
                }
                _item.setRegionId(_tmpRegionId);
                final String _tmpRegionName;
                if (_cursor.isNull(_cursorIndexOfRegionName)) {
                    _tmpRegionName = null;
                } else {
                    _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
                }
                _item.setRegionName(_tmpRegionName);
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                _item.setCityId(_tmpCityId);
                final String _tmpCityName;
                if (_cursor.isNull(_cursorIndexOfCityName)) {
                    _tmpCityName = null;
                } else {
                    _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                }
                _item.setCityName(_tmpCityName);
                final String _tmpPolitical;
                if (_cursor.isNull(_cursorIndexOfPolitical)) {
                    _tmpPolitical = null;
                } else {
                    _tmpPolitical = _cursor.getString(_cursorIndexOfPolitical);
                }
                _item.setPolitical(_tmpPolitical);
                final String _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }
                _item.setFileId(_tmpFileId);
                final String _tmpOfflineMapVersion;
                if (_cursor.isNull(_cursorIndexOfOfflineMapVersion)) {
                    _tmpOfflineMapVersion = null;
                } else {
                    _tmpOfflineMapVersion = _cursor.getString(_cursorIndexOfOfflineMapVersion);
                }
                _item.setOfflineMapVersion(_tmpOfflineMapVersion);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final String _tmpBackupUrl;
                if (_cursor.isNull(_cursorIndexOfBackupUrl)) {
                    _tmpBackupUrl = null;
                } else {
                    _tmpBackupUrl = _cursor.getString(_cursorIndexOfBackupUrl);
                }
                _item.setBackupUrl(_tmpBackupUrl);
                final String _tmpPackageSize;
                if (_cursor.isNull(_cursorIndexOfPackageSize)) {
                    _tmpPackageSize = null;
                } else {
                    _tmpPackageSize = _cursor.getString(_cursorIndexOfPackageSize);
                }
                _item.setPackageSize(_tmpPackageSize);
                final String _tmpOriginalSize;
                if (_cursor.isNull(_cursorIndexOfOriginalSize)) {
                    _tmpOriginalSize = null;
                } else {
                    _tmpOriginalSize = _cursor.getString(_cursorIndexOfOriginalSize);
                }
                _item.setOriginalSize(_tmpOriginalSize);
                final String _tmpFileCheck;
                if (_cursor.isNull(_cursorIndexOfFileCheck)) {
                    _tmpFileCheck = null;
                } else {
                    _tmpFileCheck = _cursor.getString(_cursorIndexOfFileCheck);
                }
                _item.setFileCheck(_tmpFileCheck);
                final double _tmpMaxDbLon;
                _tmpMaxDbLon = _cursor.getDouble(_cursorIndexOfMaxDbLon);
                _item.setMaxDbLon(_tmpMaxDbLon);
                final double _tmpMaxDbLat;
                _tmpMaxDbLat = _cursor.getDouble(_cursorIndexOfMaxDbLat);
                _item.setMaxDbLat(_tmpMaxDbLat);
                final double _tmpMinDbLon;
                _tmpMinDbLon = _cursor.getDouble(_cursorIndexOfMinDbLon);
                _item.setMinDbLon(_tmpMinDbLon);
                final double _tmpMinDbLat;
                _tmpMinDbLat = _cursor.getDouble(_cursorIndexOfMinDbLat);
                _item.setMinDbLat(_tmpMinDbLat);
                final int _tmpUpdateState;
                _tmpUpdateState = _cursor.getInt(_cursorIndexOfUpdateState);
                _item.setUpdateState(_tmpUpdateState);
                final int _tmpIsUserPause;
                _tmpIsUserPause = _cursor.getInt(_cursorIndexOfIsUserPause);
                _item.setIsUserPause(_tmpIsUserPause);
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                _item.setProgress(_tmpProgress);
                _result.add(_item);
            }
            // Rows come back in whatever order SQLite returns them, because the query has no ORDER
            // BY.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Gives the query callable access to the database
    public static RoomDatabase getDatabase(OfflineMapsDao_Impl impl) {
        // Reads the final field, so every call returns the database passed to the constructor.
        return impl.database;
    }

    /**
     * Reports that this DAO needs no type converters. Collections.emptyList returns an immutable
     * list, so callers cannot add to it.
     */
    public static List<Class<?>> getRequiredConverters() {
        // The same shared empty list comes back on every call.
        return Collections.emptyList();
    }
}
