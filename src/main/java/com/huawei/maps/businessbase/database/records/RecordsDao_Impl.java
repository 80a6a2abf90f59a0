/*
 * Reads and writes rows of the Records table through Room, turning each row into a Records object
 * and back. Whole-object writes go through the insertion and update adapters, which bind all 26
 * columns and store the address detail and POI as JSON through the two converter fields. Targeted
 * changes such as soft deletion, flag clearing, cloud-id updates and trimming each reuse one
 * compiled shared statement, and every write opens its own transaction so a failed statement is
 * rolled back. Blocking readers bind arguments to a pooled query, copy the cursor into new objects
 * and release both in finally blocks, while the two LiveData readers re-run whenever the records
 * table changes.
 */
package com.huawei.maps.businessbase.database.records;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.maps.businessbase.model.records.Records;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the Records data-access interface on one RoomDatabase. All members are final and
 * built in the constructor, so one instance serves all callers; each shared statement holds one
 * query shape and is borrowed and returned on every call rather than rebuilt. The two converter
 * instances are created here, and getRequiredConverters at the end lists no converters for Room to
 * supply.
 */
public final class RecordsDao_Impl implements RecordsDao {
    /**
     * Database every method runs against: it opens the transactions, compiles the shared
     * statements, runs the reader queries and tracks table changes for the two LiveData readers.
     */
    public final RoomDatabase database;

    /**
     * Writes one full Records row with INSERT OR ABORT; insert wraps it in a transaction so a
     * rejected row leaves the table untouched.
     */
    public final EntityInsertionAdapter<Records> insertionAdapter;

    /**
     * Turns the addressDetail field into the string stored in column 7 and back again. Both
     * adapters and every reader use this one instance, so its two directions must stay inverse of
     * each other or a row read back will differ from the object that was written.
     */
    public final RecordsTypeConverter addressDetailConverter = new RecordsTypeConverter();

    /**
     * Same role as addressDetailConverter for the poi column at bind position 8: poiToJson on
     * every write, jsonToPoi on every read.
     */
    public final RecordsPoiTypeConverter poiConverter = new RecordsPoiTypeConverter();

    /**
     * Overwrites all 26 columns of the row whose id matches each given object; only updateRecords
     * uses it.
     */
    public final EntityDeletionOrUpdateAdapter<Records> updateAdapter;

    /**
     * Soft delete of one row of one uid: sets deleted and appCloudDeleted to 1 and stamps
     * createTime, matched on uid and id. Used by markDeletedById.
     */
    public final SharedSQLiteStatement markDeletedByUidAndId;

    /**
     * Same soft delete for every row carrying one uid; used by markDeletedByUid.
     */
    public final SharedSQLiteStatement markDeletedByUid;

    /**
     * Soft delete of one row by id, limited to rows whose uid is NULL; used by
     * markLocalDeletedById.
     */
    public final SharedSQLiteStatement markDeletedWithoutUidAndId;

    /**
     * Soft delete of every row whose uid is NULL; used by markLocalDeleted.
     */
    public final SharedSQLiteStatement markDeletedWithoutUid;

    /**
     * Hard delete by exact coordinates, uid and isDetailSearch flag; used by deleteByLatLngAndUid.
     */
    public final SharedSQLiteStatement deleteByLatLngAndUid;

    /**
     * Hard delete by siteId within one uid; used by deleteBySiteIdAndUid.
     */
    public final SharedSQLiteStatement deleteBySiteIdAndUid;

    /**
     * Hard delete by siteName within one uid, restricted to rows with isDetailSearch = 0; used by
     * deleteBySiteNameAndUid.
     */
    public final SharedSQLiteStatement deleteBySiteNameAndUid;

    /**
     * Soft delete by exact coordinates and isDetailSearch flag, with no uid condition, so rows of
     * every uid are hit; used by markDeletedByLatLng.
     */
    public final SharedSQLiteStatement markDeletedByLatLng;

    /**
     * Soft delete by siteId across all uids; used by markDeletedBySiteId.
     */
    public final SharedSQLiteStatement markDeletedBySiteId;

    /**
     * Soft delete by siteName across all uids, only for rows with isDetailSearch = 0; used by
     * markDeletedBySiteName.
     */
    public final SharedSQLiteStatement markDeletedBySiteName;

    /**
     * Hard delete by localId across all uids; used by deleteByLocalId.
     */
    public final SharedSQLiteStatement deleteByLocalId;

    /**
     * Hard delete of every row that has a guid; used by deleteGuidNotNull.
     */
    public final SharedSQLiteStatement deleteWithGuid;

    /**
     * Sets guid back to NULL on every row that has one; used by clearAllGuids.
     */
    public final SharedSQLiteStatement clearGuid;

    /**
     * Resets the dirty flag from 1 to 0 for all rows of one uid; used by clearDirtyByUid.
     */
    public final SharedSQLiteStatement clearDirtyByUid;

    /**
     * Resets the dirty flag from 1 to 0 for one row of one uid; used by clearDirtyById.
     */
    public final SharedSQLiteStatement clearDirtyByUidAndId;

    /**
     * Removes, for one uid, the rows that a soft delete marked with appCloudDeleted = 1; used by
     * deleteAppCloudDeletedByUid.
     */
    public final SharedSQLiteStatement deleteAppCloudDeletedByUid;

    /**
     * Removes one soft-deleted row of one uid; used by deleteAppCloudDeletedById.
     */
    public final SharedSQLiteStatement deleteAppCloudDeletedByUidAndId;

    /**
     * Stores the cloud ids of one row and clears its appCloudDitry flag; used by
     * markAppCloudSynced.
     */
    public final SharedSQLiteStatement updateAppCloudByUidAndId;

    /**
     * Removes soft-deleted rows whose uid is NULL; used by deleteAppCloudDeletedWithoutUid.
     */
    public final SharedSQLiteStatement deleteAppCloudDeletedWithoutUid;

    /**
     * Hard delete of the row of one uid with a given appCloudId; used by deleteByAppCloudId.
     */
    public final SharedSQLiteStatement deleteByUidAndAppCloudId;

    /**
     * Keeps only the newest live rows of one uid, the number given by the caller; used by
     * deleteOldByUid.
     */
    public final SharedSQLiteStatement trimOldestByUid;

    /**
     * Keeps only the newest 100 live rows whose uid is NULL; used by trimLocalRecords.
     */
    public final SharedSQLiteStatement trimOldestWithoutUid;

    /**
     * Writes a guid onto the row of one uid with a given localId; used by updateGuidByLocalId.
     */
    public final SharedSQLiteStatement updateGuidByLocalId;

    /**
     * Builds every adapter and shared statement against the given database. Only the SQL text and
     * binding code are fixed here; Room compiles a statement when it is first acquired, so
     * constructing this object runs no SQL.
     */
    public RecordsDao_Impl(RoomDatabase __db) {
        this.database = __db;
        // Insert adapter whose createQuery and bind together turn one Records into one INSERT;
        // Room calls bind on each insert.
        this.insertionAdapter = new EntityInsertionAdapter<Records>(__db) {
            @Override
            public String createQuery() {
                // The column order fixes bind positions 1 to 26 below. nullif(?, 0) sends an id of
                // 0 as NULL so the database assigns a new key, while any other id is written as
                // given; OR ABORT makes a key or other constraint clash throw instead of replacing
                // the row. Example: a new Records with id 0 gets the next key, whereas inserting a
                // loaded record with id 7 fails while row 7 still exists.
                return "INSERT OR ABORT INTO `Records` (`id`,`isDetailSearch`,`closeDetail`,`uid`,`siteName`,`siteAddress`,`addressDetail`,`poi`,`poiType`,`lat`,`lng`,`matchedLanguage`,`hwPoiTypeId`,`routePageExposeCount`,`isNeedRefreshCount`,`isLocation`,`siteId`,`dirty`,`deleted`,`guid`,`localId`,`createTime`,`appCloudDitry`,`appCloudDeleted`,`appCloudId`,`appCloudLocalId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Copies one Records into the 26 placeholders in the order of the column list above;
            // any change to that list must move these positions with it.
            @Override
            public void bind(SupportSQLiteStatement stmt, Records value) {
                // id goes to position 1, where nullif turns a 0 into NULL.
                stmt.bindLong(1, value.getId());
                final int _tmp;
                // SQLite has no boolean type, so flags are written as 1 for true and 0 for false;
                // every reader maps any non-zero value back to true.
                _tmp = value.isDetailSearch() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isCloseDetail() ? 1 : 0;
                stmt.bindLong(3, _tmp_1);
                // Nullable text fields get an explicit bindNull because Android's bindString
                // rejects null; the same branch repeats for each String column below.
                if (value.getUid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUid());
                }
                // A NULL siteName can never be found by the siteName lookups, whose equality test
                // is never true for NULL.
                if (value.getSiteName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSiteName());
                }
                if (value.getSiteAddress() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSiteAddress());
                }
                // The converter decides what an absent address detail becomes; a null result is
                // stored as SQL NULL, and readers hand that NULL straight back to
                // jsonToAddressDetail.
                final String _tmp_2 = addressDetailConverter.addressDetailToJson(value.getAddressDetail());
                if (_tmp_2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_2);
                }
                // POI data is stored as the converter's string in column 8, with NULL when the
                // converter returns null.
                final String _tmp_3 = poiConverter.poiToJson(value.getPoi());
                if (_tmp_3 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_3);
                }
                if (value.getPoiType() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getPoiType());
                }
                // Coordinates are stored as REAL without a null branch; the coordinate lookups
                // later compare these exact double values, so a point must be looked up with the
                // same double that was written.
                stmt.bindDouble(10, value.getLat());
                stmt.bindDouble(11, value.getLng());
                if (value.getMatchedLanguage() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getMatchedLanguage());
                }
                if (value.getHwPoiTypeId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getHwPoiTypeId());
                }
                // routePageExposeCount is the first sort key of findByUidOrderByExposure and
                // findLocalRecords, so the value written here decides list order there.
                stmt.bindLong(14, value.getRoutePageExposeCount());
                final int _tmp_4;
                // The getter is getNeedRefreshCount but the column is isNeedRefreshCount; position
                // 15 follows the column list, not the getter name.
                _tmp_4 = value.getNeedRefreshCount() ? 1 : 0;
                stmt.bindLong(15, _tmp_4);
                final int _tmp_5;
                _tmp_5 = value.isLocation() ? 1 : 0;
                stmt.bindLong(16, _tmp_5);
                // A NULL siteId makes the row invisible to every siteId lookup and delete.
                if (value.getSiteId() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getSiteId());
                }
                // dirty and deleted are written as the object holds them; the shared statements
                // below only ever test or set them to 0 and 1.
                stmt.bindLong(18, value.getDirty());
                stmt.bindLong(19, value.getDeleted());
                if (value.getGuid() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getGuid());
                }
                // localId is the key for findByLocalId, deleteByLocalId and updateGuidByLocalId.
                if (value.getLocalId() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getLocalId());
                }
                // createTime orders most list readers and decides which rows the trim statements
                // keep; the soft-delete statements later overwrite it with the caller's time.
                stmt.bindLong(22, value.getCreateTime());
                // appCloudDitry and appCloudDeleted are the flags tested by markAppCloudSynced,
                // findDirtyByUid, findPendingSync and the appCloudDeleted cleanup statements.
                stmt.bindLong(23, value.getAppCloudDitry());
                stmt.bindLong(24, value.getAppCloudDeleted());
                // The cloud ids may stay NULL until markAppCloudSynced fills them; getAppCloudIds
                // skips rows whose appCloudId is NULL.
                if (value.getAppCloudId() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getAppCloudId());
                }
                if (value.getAppCloudLocalId() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getAppCloudLocalId());
                }
            }
        };
        // Update adapter; handleMultiple calls bind once per object and runs the statement for
        // each of them.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Records>(__db) {
            @Override
            public String createQuery() {
                // Rewrites every column, id included, of the row whose id equals the 27th
                // placeholder. UPDATE OR ABORT stops the statement on a constraint clash, and an
                // id not in the table simply changes nothing.
                return "UPDATE OR ABORT `Records` SET `id` = ?,`isDetailSearch` = ?,`closeDetail` = ?,`uid` = ?,`siteName` = ?,`siteAddress` = ?,`addressDetail` = ?,`poi` = ?,`poiType` = ?,`lat` = ?,`lng` = ?,`matchedLanguage` = ?,`hwPoiTypeId` = ?,`routePageExposeCount` = ?,`isNeedRefreshCount` = ?,`isLocation` = ?,`siteId` = ?,`dirty` = ?,`deleted` = ?,`guid` = ?,`localId` = ?,`createTime` = ?,`appCloudDitry` = ?,`appCloudDeleted` = ?,`appCloudId` = ?,`appCloudLocalId` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Records value) {
                // Positions 1 to 26 mirror the insert binding; here id is bound directly with no
                // nullif, so the SET keeps the row's own key.
                stmt.bindLong(1, value.getId());
                final int _tmp;
                _tmp = value.isDetailSearch() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isCloseDetail() ? 1 : 0;
                stmt.bindLong(3, _tmp_1);
                // Null handling matches the insert, so a field cleared on the object becomes SQL
                // NULL in the table.
                if (value.getUid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUid());
                }
                if (value.getSiteName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSiteName());
                }
                if (value.getSiteAddress() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSiteAddress());
                }
                // Same converter as on insert, so an updated row holds the address detail in the
                // form the readers expect.
                final String _tmp_2 = addressDetailConverter.addressDetailToJson(value.getAddressDetail());
                if (_tmp_2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_2);
                }
                // The POI is re-serialised on every update, even when only some other field
                // changed.
                final String _tmp_3 = poiConverter.poiToJson(value.getPoi());
                if (_tmp_3 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_3);
                }
                if (value.getPoiType() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getPoiType());
                }
                // Coordinates are overwritten too, which changes which coordinate lookups find
                // this row afterwards.
                stmt.bindDouble(10, value.getLat());
                stmt.bindDouble(11, value.getLng());
                if (value.getMatchedLanguage() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getMatchedLanguage());
                }
                if (value.getHwPoiTypeId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getHwPoiTypeId());
                }
                // The exposure count is replaced with the object's value; no increment happens in
                // SQL, so a caller must read, add and write back.
                stmt.bindLong(14, value.getRoutePageExposeCount());
                final int _tmp_4;
                _tmp_4 = value.getNeedRefreshCount() ? 1 : 0;
                stmt.bindLong(15, _tmp_4);
                final int _tmp_5;
                _tmp_5 = value.isLocation() ? 1 : 0;
                stmt.bindLong(16, _tmp_5);
                if (value.getSiteId() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getSiteId());
                }
                // Writing the object's dirty value here can undo a clearDirty call made after the
                // object was loaded, because the whole row is replaced.
                stmt.bindLong(18, value.getDirty());
                stmt.bindLong(19, value.getDeleted());
                if (value.getGuid() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getGuid());
                }
                if (value.getLocalId() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getLocalId());
                }
                // createTime is overwritten as well, which moves the row within every createTime
                // ordering.
                stmt.bindLong(22, value.getCreateTime());
                stmt.bindLong(23, value.getAppCloudDitry());
                stmt.bindLong(24, value.getAppCloudDeleted());
                // The cloud ids are taken from the object, so an object loaded before
                // markAppCloudSynced writes back the older ids.
                if (value.getAppCloudId() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getAppCloudId());
                }
                if (value.getAppCloudLocalId() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getAppCloudLocalId());
                }
                // Position 27 feeds the WHERE clause and repeats the id from position 1, so the
                // row keeps its key and only the other columns change.
                stmt.bindLong(27, value.getId());
            }
        };
        // Shared statements follow: each createQuery returns fixed SQL whose placeholders the
        // matching method binds by position.
        this.markDeletedByUidAndId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders: 1 createTime, 2 uid, 3 id. The lowercase records and createtime
                // match the Records table and createTime column because SQLite identifiers are
                // case-insensitive.
                String _query = "update records set deleted = 1, appCloudDeleted = 1, createtime = ? where uid = ? and id = ?";
                return _query;
            }
        };
        this.markDeletedByUid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders: 1 createTime, 2 uid. A NULL uid matches no row, since uid = NULL
                // is never true in SQL; rows without uid are handled by the next two statements.
                final String _query = "update records set deleted = 1, appCloudDeleted = 1, createtime = ? where uid = ?";
                return _query;
            }
        };
        this.markDeletedWithoutUidAndId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Uses uid is null instead of a placeholder because = NULL never matches;
                // placeholders: 1 createTime, 2 id.
                String _query = "update records set deleted = 1, appCloudDeleted = 1, createtime =? where uid is null and id = ?";
                return _query;
            }
        };
        this.markDeletedWithoutUid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only createTime is bound; every row with a NULL uid is stamped with that one
                // time, whatever its earlier createTime.
                final String _query = "update records set deleted = 1, appCloudDeleted = 1, createtime = ? "
                    + " where uid is null";
                return _query;
            }
        };
        this.deleteByLatLngAndUid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders in order: lat, lng, uid, isDetailSearch as 0 or 1. Coordinates must
                // equal the stored doubles exactly, and soft-deleted rows are removed too.
                final String _query = "delete from records where lat = ? and lng = ? and uid = ? and isDetailSearch = ?";
                return _query;
            }
        };
        this.deleteBySiteIdAndUid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders: siteId, uid. Removes the rows outright, including rows already
                // soft-deleted.
                final String _query = "delete from records where siteId = ? and uid = ?";
                return _query;
            }
        };
        this.deleteBySiteNameAndUid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders: siteName, uid. The literal isDetailSearch = 0 keeps rows with the
                // same name whose flag is 1.
                final String _query = "delete from records where  siteName = ? and isDetailSearch = 0 and uid = ?";
                return _query;
            }
        };
        this.markDeletedByLatLng = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No uid condition: rows of every uid, NULL included, at those coordinates are
                // soft-deleted. Placeholders: createTime, lat, lng, isDetailSearch.
                final String _query = "update records set deleted = 1, appCloudDeleted = 1, createtime =?"
                    + " where lat = ? and lng = ? and isDetailSearch = ?";
                return _query;
            }
        };
        this.markDeletedBySiteId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Soft delete by siteId across all uids; placeholders: createTime, siteId.
                final String _query = "update records set deleted = 1, appCloudDeleted = 1, createtime =? where siteId = ?";
                return _query;
            }
        };
        this.markDeletedBySiteName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Across all uids, only rows with isDetailSearch = 0; placeholders: createTime,
                // siteName.
                final String _query = "update records set deleted = 1, appCloudDeleted = 1, createtime =?"
                    + " where siteName = ? and isDetailSearch = 0";
                return _query;
            }
        };
        this.deleteByLocalId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Single placeholder localId; rows of any uid with that localId are removed.
                final String _query = "delete from records where localId = ?";
                return _query;
            }
        };
        this.deleteWithGuid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // guid not null is SQLite's postfix form of IS NOT NULL; with no placeholders,
                // every row holding a guid is removed, whatever its uid.
                final String _query = "delete from records where guid not null";
                return _query;
            }
        };
        this.clearGuid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Clears guid on every row that has one; the WHERE only limits which rows are
                // written, the result is the same as clearing all.
                final String _query = "update records set guid = null where guid not null";
                return _query;
            }
        };
        this.clearDirtyByUid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Resets dirty to 0 for one uid; rows already at 0, or holding other values, are
                // left as they are.
                final String _query = "update records set dirty = 0 where dirty = 1 and uid = ?";
                return _query;
            }
        };
        this.clearDirtyByUidAndId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders: uid, id; the dirty = 1 guard makes a repeated call change nothing.
                String _query = "update records set dirty = 0 where dirty = 1 and uid = ? and id = ?";
                return _query;
            }
        };
        this.deleteAppCloudDeletedByUid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Turns soft deletes into real deletes for one uid; rows with appCloudDeleted = 0
                // stay.
                final String _query = "delete from records where appCloudDeleted = 1 and uid = ?";
                return _query;
            }
        };
        this.deleteAppCloudDeletedByUidAndId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders: uid, id; the row is removed only if it is already soft-deleted.
                String _query = "delete from records where appCloudDeleted = 1 and uid = ? and id =?";
                return _query;
            }
        };
        this.updateAppCloudByUidAndId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders: 1 appCloudLocalId, 2 appCloudId, 3 uid, 4 id. The appCloudDitry =
                // 1 guard means a row whose flag is already 0 keeps its old cloud ids and is not
                // touched.
                String _query = "update records set appCloudDitry = 0, appCloudLocalId =?, appCloudId = ? where appCloudDitry = 1 and uid = ? and id = ?";
                return _query;
            }
        };
        this.deleteAppCloudDeletedWithoutUid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same cleanup as deleteAppCloudDeletedByUid for rows whose uid is NULL.
                final String _query = "delete from records where appCloudDeleted = 1 and uid is null";
                return _query;
            }
        };
        this.trimOldestByUid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The inner query lists the uid's live rows newest first; LIMIT -1 means no row
                // limit in SQLite and OFFSET skips the newest keepCount, so everything older is
                // deleted. Example: 105 live rows and keepCount 100 remove the 5 oldest; with 80
                // rows nothing goes. Soft-deleted rows neither count toward the limit nor get
                // trimmed.
                final String _query = "delete from records where id in (select id from records where uid = ? and appCloudDeleted = 0 order by createTime desc LIMIT -1 OFFSET ?)";
                return _query;
            }
        };
        this.trimOldestWithoutUid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same trim for rows with a NULL uid, with the count fixed in the SQL: the newest
                // 100 live rows stay. Example: 130 such rows lose the 30 with the smallest
                // createTime.
                final String _query = "delete from records where id in (select id from records where uid is null and appCloudDeleted = 0 order by createTime desc LIMIT -1 OFFSET 100)";
                return _query;
            }
        };
        this.updateGuidByLocalId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders: guid, uid, localId; a NULL uid or localId matches nothing, and
                // every row of that uid sharing the localId receives the guid.
                String _query = "update records set guid = ? where uid = ? and localId = ?";
                return _query;
            }
        };
        this.deleteByUidAndAppCloudId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders: uid, appCloudId; deletes regardless of the soft-delete flags.
                final String _query = "delete from records where uid =? and appCloudId =? ";
                return _query;
            }
        };
    }

    /**
     * Inserts one record in its own transaction; on a constraint clash the exception from the
     * insert propagates to the caller and the transaction rolls back.
     */
    @Override
    public void insert(Records data) {
        // Room's guard that throws if this blocking call is made from a suspending transaction's
        // coroutine context; every method here checks it before touching the database.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Binds through the insertion adapter and runs the INSERT; the new row's key is not
            // returned, so callers needing it must query again.
            insertionAdapter.insert(data);
            // Reached only if the insert did not throw; without this mark, endTransaction rolls
            // the write back.
            database.setTransactionSuccessful();
        } finally {
            // Runs on success and failure alike, so no transaction is left open on this thread.
            database.endTransaction();
        }
    }

    /**
     * Updates each given record by id in one transaction, so either every update applies or, if
     * one throws, none do. An empty argument list commits an empty transaction.
     */
    @Override
    public void updateRecords(Records... records) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the count of changed rows, which is dropped here; ids missing from the table
            // are skipped without error.
            updateAdapter.handleMultiple(records);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Soft-deletes row id of uid and sets its createTime to the given time. The row stays in the
     * table with appCloudDeleted = 1, so live-row finders stop returning it at once, until a
     * deleteAppCloudDeleted call removes it.
     */
    @Override
    public void markDeletedById(String uid, int id, long createTime) {
        database.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement; it must be handed back with release, which the
        // finally block does even when the update throws.
        final SupportSQLiteStatement _stmt = markDeletedByUidAndId.acquire();
        // Placeholders are numbered from 1 in SQL order: createTime first, then uid, then id,
        // which differs from the parameter order.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, createTime);
        _argIndex = 2;
        // A null uid is bound as NULL, which uid = ? never matches, so nothing is deleted.
        if (uid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uid);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
        // The transaction starts only after binding, so a binding error cannot leave one open.
        database.beginTransaction();
        try {
            // The affected row count is ignored; an unknown id is a silent no-op.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // The transaction ends first and release follows, returning the statement for the next
            // caller.
            database.endTransaction();
            markDeletedByUidAndId.release(_stmt);
        }
    }

    /**
     * Soft-deletes every row of one uid, giving them all the same createTime, so their order in
     * createTime sorts becomes a tie.
     */
    @Override
    public void markDeletedByUid(String uid, long createTime) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = markDeletedByUid.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, createTime);
        _argIndex = 2;
        // A null uid matches no row here; markLocalDeleted covers rows without uid.
        if (uid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uid);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            markDeletedByUid.release(_stmt);
        }
    }

    /**
     * Soft-deletes every row whose uid is NULL and stamps createTime on all of them with the given
     * value.
     */
    @Override
    public void markLocalDeleted(long createTime) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = markDeletedWithoutUid.acquire();
        int _argIndex = 1;
        // createTime is the only placeholder, because the NULL test on uid is written into the
        // SQL.
        _stmt.bindLong(_argIndex, createTime);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            markDeletedWithoutUid.release(_stmt);
        }
    }

    /**
     * Soft-deletes one row by id, but only if its uid is NULL; a row that has a uid is left
     * unchanged.
     */
    @Override
    public void markLocalDeletedById(int id, long createTime) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = markDeletedWithoutUidAndId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, createTime);
        _argIndex = 2;
        // id is bound as a long at position 2; position 1 is the time.
        _stmt.bindLong(_argIndex, id);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            markDeletedWithoutUidAndId.release(_stmt);
        }
    }

    /**
     * Physically deletes rows of one uid at exact coordinates with the given isDetailSearch flag.
     * The boxed Double arguments allow null, which binds NULL and matches nothing.
     */
    @Override
    public void deleteByLatLngAndUid(Double lat, Double lng, String uid, boolean isDetailSearch) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByLatLngAndUid.acquire();
        int _argIndex = 1;
        // A null coordinate becomes SQL NULL rather than 0, so it cannot accidentally match rows
        // stored at 0.0.
        if (lat == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindDouble(_argIndex, lat);
        }
        _argIndex = 2;
        if (lng == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindDouble(_argIndex, lng);
        }
        _argIndex = 3;
        if (uid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uid);
        }
        _argIndex = 4;
        final int _tmp;
        // The boolean becomes 1 or 0 to match how the flag is stored by the adapters.
        _tmp = isDetailSearch ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        // The deletion runs in its own transaction; several matching rows are all removed in that
        // single statement.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByLatLngAndUid.release(_stmt);
        }
    }

    /**
     * Physically deletes rows of one uid with a given siteId; soft-delete flags are ignored.
     */
    @Override
    public void deleteBySiteIdAndUid(String siteId, String uid) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteBySiteIdAndUid.acquire();
        int _argIndex = 1;
        // A null siteId binds NULL and deletes nothing, because siteId = NULL is never true.
        if (siteId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, siteId);
        }
        _argIndex = 2;
        if (uid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uid);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteBySiteIdAndUid.release(_stmt);
        }
    }

    /**
     * Physically deletes rows of one uid with a given siteName and isDetailSearch = 0; rows with
     * the flag set survive.
     */
    @Override
    public void deleteBySiteNameAndUid(String siteName, String uid) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteBySiteNameAndUid.acquire();
        int _argIndex = 1;
        if (siteName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, siteName);
        }
        _argIndex = 2;
        // As in every uid lookup here, a null uid matches nothing; rows without uid are never
        // touched by this method.
        if (uid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uid);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteBySiteNameAndUid.release(_stmt);
        }
    }

    /**
     * Soft-deletes rows of any uid at exact coordinates with the given flag, setting their
     * createTime to the supplied value.
     */
    @Override
    public void markDeletedByLatLng(Double lat, Double lng, boolean isDetailSearch, long createTime) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = markDeletedByLatLng.acquire();
        int _argIndex = 1;
        // Position 1 is createTime even though it is the last parameter.
        _stmt.bindLong(_argIndex, createTime);
        _argIndex = 2;
        if (lat == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindDouble(_argIndex, lat);
        }
        _argIndex = 3;
        if (lng == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindDouble(_argIndex, lng);
        }
        _argIndex = 4;
        final int _tmp;
        // The flag is compared as 0 or 1, so true targets only rows stored with isDetailSearch 1.
        _tmp = isDetailSearch ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            markDeletedByLatLng.release(_stmt);
        }
    }

    /**
     * Soft-deletes every row with this siteId across all uids and stamps the given createTime.
     */
    @Override
    public void markDeletedBySiteId(String siteId, long createTime) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = markDeletedBySiteId.acquire();
        int _argIndex = 1;
        // createTime comes first in the SQL, siteId second.
        _stmt.bindLong(_argIndex, createTime);
        _argIndex = 2;
        if (siteId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, siteId);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            markDeletedBySiteId.release(_stmt);
        }
    }

    /**
     * Soft-deletes rows of any uid with this siteName whose isDetailSearch is 0.
     */
    @Override
    public void markDeletedBySiteName(String siteName, long createTime) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = markDeletedBySiteName.acquire();
        int _argIndex = 1;
        // Binding order: createTime, then siteName.
        _stmt.bindLong(_argIndex, createTime);
        _argIndex = 2;
        if (siteName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, siteName);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            markDeletedBySiteName.release(_stmt);
        }
    }

    /**
     * Physically deletes rows with this localId, whatever their uid; a null localId deletes
     * nothing.
     */
    @Override
    public void deleteByLocalId(String localId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByLocalId.acquire();
        int _argIndex = 1;
        if (localId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, localId);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByLocalId.release(_stmt);
        }
    }

    /**
     * Physically deletes every row that has a guid; rows whose guid is NULL remain.
     */
    @Override
    public void deleteGuidNotNull() {
        database.assertNotSuspendingTransaction();
        // No arguments are bound, so the statement is executed straight after acquire.
        final SupportSQLiteStatement _stmt = deleteWithGuid.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteWithGuid.release(_stmt);
        }
    }

    /**
     * Sets guid to NULL on every row that has one, keeping the rows themselves.
     */
    @Override
    public void clearAllGuids() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = clearGuid.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearGuid.release(_stmt);
        }
    }

    /**
     * Clears dirty on every row of one uid whose dirty is 1; findPendingSync then stops returning
     * rows that are not soft-deleted.
     */
    @Override
    public void clearDirtyByUid(String uid) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = clearDirtyByUid.acquire();
        int _argIndex = 1;
        if (uid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uid);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearDirtyByUid.release(_stmt);
        }
    }

    /**
     * Clears dirty on one row of one uid; rows with dirty already 0 are untouched.
     */
    @Override
    public void clearDirtyById(String uid, int id) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = clearDirtyByUidAndId.acquire();
        int _argIndex = 1;
        if (uid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uid);
        }
        _argIndex = 2;
        // id is bound at position 2 after the uid.
        _stmt.bindLong(_argIndex, id);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearDirtyByUidAndId.release(_stmt);
        }
    }

    /**
     * Removes, for one uid, every row already soft-deleted with appCloudDeleted = 1; live rows of
     * that uid stay.
     */
    @Override
    public void deleteAppCloudDeletedByUid(String uid) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAppCloudDeletedByUid.acquire();
        int _argIndex = 1;
        if (uid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uid);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAppCloudDeletedByUid.release(_stmt);
        }
    }

    /**
     * Removes one row of one uid only if it is soft-deleted; a live row with that id stays.
     */
    @Override
    public void deleteAppCloudDeletedById(String uid, int id) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAppCloudDeletedByUidAndId.acquire();
        int _argIndex = 1;
        if (uid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uid);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAppCloudDeletedByUidAndId.release(_stmt);
        }
    }

    /**
     * Records the cloud ids of one row and clears its appCloudDitry flag in one statement. The
     * update happens only while appCloudDitry is 1, so a second call for the same row changes
     * nothing.
     */
    @Override
    public void markAppCloudSynced(String uid, int id, String appCloudLocalId, String appCloudId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateAppCloudByUidAndId.acquire();
        // SQL order differs from parameter order: appCloudLocalId, appCloudId, uid, id. Swapping
        // any two here would write the ids into the wrong columns.
        int _argIndex = 1;
        if (appCloudLocalId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, appCloudLocalId);
        }
        _argIndex = 2;
        // A null appCloudId is stored as NULL, and getAppCloudIds then leaves this row out.
        if (appCloudId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, appCloudId);
        }
        _argIndex = 3;
        if (uid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uid);
        }
        _argIndex = 4;
        // id closes the placeholder list at position 4.
        _stmt.bindLong(_argIndex, id);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateAppCloudByUidAndId.release(_stmt);
        }
    }

    /**
     * Physically removes soft-deleted rows whose uid is NULL; no argument is needed.
     */
    @Override
    public void deleteAppCloudDeletedWithoutUid() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAppCloudDeletedWithoutUid.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAppCloudDeletedWithoutUid.release(_stmt);
        }
    }

    /**
     * Physically deletes the rows of one uid with the given appCloudId, whatever their flags.
     */
    @Override
    public void deleteByAppCloudId(String uid, String cloudId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByUidAndAppCloudId.acquire();
        int _argIndex = 1;
        if (uid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uid);
        }
        _argIndex = 2;
        // A null cloudId binds NULL and deletes nothing, so rows without cloud id are never
        // removed here.
        if (cloudId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, cloudId);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByUidAndAppCloudId.release(_stmt);
        }
    }

    /**
     * Keeps the newest keepCount live rows of one uid and deletes older live ones; soft-deleted
     * rows are left for the appCloudDeleted cleanup.
     */
    @Override
    public void deleteOldByUid(String uid, int keepCount) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = trimOldestByUid.acquire();
        int _argIndex = 1;
        if (uid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uid);
        }
        _argIndex = 2;
        // keepCount feeds the OFFSET; with keepCount 0 the offset skips nothing and every live row
        // of the uid is deleted.
        _stmt.bindLong(_argIndex, keepCount);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            trimOldestByUid.release(_stmt);
        }
    }

    /**
     * Keeps the newest 100 live rows whose uid is NULL and deletes the older ones; the limit lives
     * in the SQL, not in an argument.
     */
    @Override
    public void trimLocalRecords() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = trimOldestWithoutUid.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            trimOldestWithoutUid.release(_stmt);
        }
    }

    /**
     * Writes a guid onto the rows of one uid with a given localId; a null guid clears it.
     */
    @Override
    public void updateGuidByLocalId(String guid, String uid, String localId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateGuidByLocalId.acquire();
        int _argIndex = 1;
        // Binding order follows the SQL: guid, uid, localId.
        if (guid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, guid);
        }
        _argIndex = 2;
        if (uid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uid);
        }
        _argIndex = 3;
        if (localId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, localId);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateGuidByLocalId.release(_stmt);
        }
    }

    /**
     * Returns the first live row (appCloudDeleted = 0) with this localId and uid, or null. Without
     * ORDER BY, which row comes first is unspecified when several match.
     */
    @Override
    public Records findByLocalId(String localId, String uid) {
        // A null argument binds NULL and makes the equality false, so a null localId or uid always
        // yields null here.
        final String _sql = "select * from records where localId = ? and uid=? and appCloudDeleted = 0";
        // Takes a pooled query object sized for two arguments; it goes back to the pool in the
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (localId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localId);
        }
        _argIndex = 2;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        // The guard runs after binding but before the cursor is opened.
        database.assertNotSuspendingTransaction();
        // false skips copying the cursor into memory and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes are looked up by name once before any row is read; a missing column
            // throws IllegalArgumentException here instead of returning wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsDetailSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "isDetailSearch");
            final int _cursorIndexOfCloseDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDetail");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
            final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
            final int _cursorIndexOfAddressDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "addressDetail");
            final int _cursorIndexOfPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "poi");
            final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
            final int _cursorIndexOfHwPoiTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwPoiTypeId");
            final int _cursorIndexOfRoutePageExposeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "routePageExposeCount");
            final int _cursorIndexOfNeedRefreshCount = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedRefreshCount");
            final int _cursorIndexOfIsLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocation");
            final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
            final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
            final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
            final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
            final Records _result;
            // moveToFirst is false for an empty result, which leads to the null return; only the
            // first row is ever read.
            if (_cursor.moveToFirst()) {
                _result = new Records();
                // Records is built empty and filled field by field through its setters.
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                final boolean _tmpIsDetailSearch;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDetailSearch);
                // Any non-zero stored value reads back as true.
                _tmpIsDetailSearch = _tmp != 0;
                _result.setDetailSearch(_tmpIsDetailSearch);
                final boolean _tmpIsCloseDetail;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCloseDetail);
                _tmpIsCloseDetail = _tmp_1 != 0;
                _result.setCloseDetail(_tmpIsCloseDetail);
                final String _tmpUid;
                // isNull is checked first so a NULL column becomes a Java null explicitly.
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                _result.setUid(_tmpUid);
                final String _tmpSiteName;
                if (_cursor.isNull(_cursorIndexOfSiteName)) {
                    _tmpSiteName = null;
                } else {
                    _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
                }
                _result.setSiteName(_tmpSiteName);
                final String _tmpSiteAddress;
                if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
                    _tmpSiteAddress = null;
                } else {
                    _tmpSiteAddress = _cursor.getString(_cursorIndexOfSiteAddress);
                }
                _result.setSiteAddress(_tmpSiteAddress);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAddressDetail)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfAddressDetail);
                }
                // The stored string, or null, goes through the same converter instance that wrote
                // it.
                _result.setAddressDetail(addressDetailConverter.jsonToAddressDetail(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfPoi)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfPoi);
                }
                // A NULL poi column is passed as null to jsonToPoi, which decides what the field
                // becomes.
                _result.setPoi(poiConverter.jsonToPoi(_tmp_3));
                final String _tmpPoiType;
                if (_cursor.isNull(_cursorIndexOfPoiType)) {
                    _tmpPoiType = null;
                } else {
                    _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
                }
                _result.setPoiType(_tmpPoiType);
                final double _tmpLat;
                // Coordinates are read as primitive doubles, with no NULL branch.
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _result.setLat(_tmpLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                _result.setLng(_tmpLng);
                final String _tmpMatchedLanguage;
                if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
                    _tmpMatchedLanguage = null;
                } else {
                    _tmpMatchedLanguage = _cursor.getString(_cursorIndexOfMatchedLanguage);
                }
                _result.setMatchedLanguage(_tmpMatchedLanguage);
                final String _tmpHwPoiTypeId;
                if (_cursor.isNull(_cursorIndexOfHwPoiTypeId)) {
                    _tmpHwPoiTypeId = null;
                } else {
                    _tmpHwPoiTypeId = _cursor.getString(_cursorIndexOfHwPoiTypeId);
                }
                _result.setHwPoiTypeId(_tmpHwPoiTypeId);
                final int _tmpRoutePageExposeCount;
                _tmpRoutePageExposeCount = _cursor.getInt(_cursorIndexOfRoutePageExposeCount);
                _result.setRoutePageExposeCount(_tmpRoutePageExposeCount);
                final boolean _tmpNeedRefreshCount;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfNeedRefreshCount);
                _tmpNeedRefreshCount = _tmp_4 != 0;
                // The isNeedRefreshCount column feeds setNeedRefreshCount, matching the getter
                // used on write.
                _result.setNeedRefreshCount(_tmpNeedRefreshCount);
                final boolean _tmpIsLocation;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsLocation);
                _tmpIsLocation = _tmp_5 != 0;
                _result.setLocation(_tmpIsLocation);
                final String _tmpSiteId;
                if (_cursor.isNull(_cursorIndexOfSiteId)) {
                    _tmpSiteId = null;
                } else {
                    _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                }
                _result.setSiteId(_tmpSiteId);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _result.setDirty(_tmpDirty);
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                _result.setDeleted(_tmpDeleted);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _result.setGuid(_tmpGuid);
                final String _tmpLocalId;
                if (_cursor.isNull(_cursorIndexOfLocalId)) {
                    _tmpLocalId = null;
                } else {
                    _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
                }
                _result.setLocalId(_tmpLocalId);
                final long _tmpCreateTime;
                // createTime is read as a long, matching bindLong on write.
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final int _tmpAppCloudDitry;
                _tmpAppCloudDitry = _cursor.getInt(_cursorIndexOfAppCloudDitry);
                _result.setAppCloudDitry(_tmpAppCloudDitry);
                final int _tmpAppCloudDeleted;
                _tmpAppCloudDeleted = _cursor.getInt(_cursorIndexOfAppCloudDeleted);
                _result.setAppCloudDeleted(_tmpAppCloudDeleted);
                final String _tmpAppCloudId;
                if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
                    _tmpAppCloudId = null;
                } else {
                    _tmpAppCloudId = _cursor.getString(_cursorIndexOfAppCloudId);
                }
                _result.setAppCloudId(_tmpAppCloudId);
                final String _tmpAppCloudLocalId;
                if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
                    _tmpAppCloudLocalId = null;
                } else {
                    _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
                }
                _result.setAppCloudLocalId(_tmpAppCloudLocalId);
            } else {
                // No matching row yields null, so callers must check before use.
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query happen even if a column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first live row of one uid at exact coordinates, or null. Matching is exact
     * double equality, so a point saved as 48.8584 is found only by that same double.
     */
    @Override
    public Records findByLatLngAndUid(Double lat, Double lng, String uid) {
        final String _sql = "select * from records where lat = ? and lng = ? and uid=? and appCloudDeleted = 0";
        // Pooled query with three argument slots: lat, lng, uid.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null coordinate binds NULL and the lookup returns null.
        if (lat == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindDouble(_argIndex, lat);
        }
        _argIndex = 2;
        if (lng == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindDouble(_argIndex, lng);
        }
        _argIndex = 3;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        database.assertNotSuspendingTransaction();
        // The cursor is read on the calling thread; this call blocks until the query finishes.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsDetailSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "isDetailSearch");
            final int _cursorIndexOfCloseDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDetail");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
            final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
            final int _cursorIndexOfAddressDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "addressDetail");
            final int _cursorIndexOfPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "poi");
            final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
            final int _cursorIndexOfHwPoiTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwPoiTypeId");
            final int _cursorIndexOfRoutePageExposeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "routePageExposeCount");
            final int _cursorIndexOfNeedRefreshCount = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedRefreshCount");
            final int _cursorIndexOfIsLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocation");
            final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
            final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
            final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
            final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
            final Records _result;
            // Only the first matching row is mapped; any further rows at the same point are
            // ignored.
            if (_cursor.moveToFirst()) {
                _result = new Records();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                final boolean _tmpIsDetailSearch;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDetailSearch);
                _tmpIsDetailSearch = _tmp != 0;
                _result.setDetailSearch(_tmpIsDetailSearch);
                final boolean _tmpIsCloseDetail;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCloseDetail);
                _tmpIsCloseDetail = _tmp_1 != 0;
                _result.setCloseDetail(_tmpIsCloseDetail);
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                _result.setUid(_tmpUid);
                final String _tmpSiteName;
                if (_cursor.isNull(_cursorIndexOfSiteName)) {
                    _tmpSiteName = null;
                } else {
                    _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
                }
                _result.setSiteName(_tmpSiteName);
                final String _tmpSiteAddress;
                if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
                    _tmpSiteAddress = null;
                } else {
                    _tmpSiteAddress = _cursor.getString(_cursorIndexOfSiteAddress);
                }
                _result.setSiteAddress(_tmpSiteAddress);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAddressDetail)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfAddressDetail);
                }
                // Address detail is rebuilt from its stored string through the shared converter.
                _result.setAddressDetail(addressDetailConverter.jsonToAddressDetail(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfPoi)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfPoi);
                }
                // POI is rebuilt from its stored string through the shared converter.
                _result.setPoi(poiConverter.jsonToPoi(_tmp_3));
                final String _tmpPoiType;
                if (_cursor.isNull(_cursorIndexOfPoiType)) {
                    _tmpPoiType = null;
                } else {
                    _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
                }
                _result.setPoiType(_tmpPoiType);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _result.setLat(_tmpLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                _result.setLng(_tmpLng);
                final String _tmpMatchedLanguage;
                if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
                    _tmpMatchedLanguage = null;
                } else {
                    _tmpMatchedLanguage = _cursor.getString(_cursorIndexOfMatchedLanguage);
                }
                _result.setMatchedLanguage(_tmpMatchedLanguage);
                final String _tmpHwPoiTypeId;
                if (_cursor.isNull(_cursorIndexOfHwPoiTypeId)) {
                    _tmpHwPoiTypeId = null;
                } else {
                    _tmpHwPoiTypeId = _cursor.getString(_cursorIndexOfHwPoiTypeId);
                }
                _result.setHwPoiTypeId(_tmpHwPoiTypeId);
                final int _tmpRoutePageExposeCount;
                _tmpRoutePageExposeCount = _cursor.getInt(_cursorIndexOfRoutePageExposeCount);
                _result.setRoutePageExposeCount(_tmpRoutePageExposeCount);
                final boolean _tmpNeedRefreshCount;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfNeedRefreshCount);
                _tmpNeedRefreshCount = _tmp_4 != 0;
                _result.setNeedRefreshCount(_tmpNeedRefreshCount);
                final boolean _tmpIsLocation;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsLocation);
                _tmpIsLocation = _tmp_5 != 0;
                _result.setLocation(_tmpIsLocation);
                final String _tmpSiteId;
                if (_cursor.isNull(_cursorIndexOfSiteId)) {
                    _tmpSiteId = null;
                } else {
                    _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                }
                _result.setSiteId(_tmpSiteId);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _result.setDirty(_tmpDirty);
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                _result.setDeleted(_tmpDeleted);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _result.setGuid(_tmpGuid);
                final String _tmpLocalId;
                if (_cursor.isNull(_cursorIndexOfLocalId)) {
                    _tmpLocalId = null;
                } else {
                    _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
                }
                _result.setLocalId(_tmpLocalId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final int _tmpAppCloudDitry;
                _tmpAppCloudDitry = _cursor.getInt(_cursorIndexOfAppCloudDitry);
                _result.setAppCloudDitry(_tmpAppCloudDitry);
                final int _tmpAppCloudDeleted;
                _tmpAppCloudDeleted = _cursor.getInt(_cursorIndexOfAppCloudDeleted);
                _result.setAppCloudDeleted(_tmpAppCloudDeleted);
                final String _tmpAppCloudId;
                if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
                    _tmpAppCloudId = null;
                } else {
                    _tmpAppCloudId = _cursor.getString(_cursorIndexOfAppCloudId);
                }
                _result.setAppCloudId(_tmpAppCloudId);
                final String _tmpAppCloudLocalId;
                if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
                    _tmpAppCloudLocalId = null;
                } else {
                    _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
                }
                _result.setAppCloudLocalId(_tmpAppCloudLocalId);
            } else {
                // Null when no live row of this uid sits at those coordinates.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The pooled query is released after the cursor is closed.
            _statement.release();
        }
    }

    /**
     * Returns the first live row of one uid with this siteId, or null; soft-deleted rows are not
     * seen.
     */
    @Override
    public Records findBySiteIdAndUid(String siteId, String uid) {
        // appCloudDeleted = 0 hides rows marked by the soft-delete statements.
        final String _sql = "select * from records where siteId = ? and uid=? and appCloudDeleted = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (siteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, siteId);
        }
        _argIndex = 2;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        database.assertNotSuspendingTransaction();
        // Same cursor setup as the other single-row finders: no copy, no cancellation.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsDetailSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "isDetailSearch");
            final int _cursorIndexOfCloseDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDetail");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
            final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
            final int _cursorIndexOfAddressDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "addressDetail");
            final int _cursorIndexOfPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "poi");
            final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
            final int _cursorIndexOfHwPoiTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwPoiTypeId");
            final int _cursorIndexOfRoutePageExposeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "routePageExposeCount");
            final int _cursorIndexOfNeedRefreshCount = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedRefreshCount");
            final int _cursorIndexOfIsLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocation");
            final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
            final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
            final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
            final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
            final Records _result;
            // An empty cursor skips the mapping and returns null.
            if (_cursor.moveToFirst()) {
                _result = new Records();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                final boolean _tmpIsDetailSearch;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDetailSearch);
                _tmpIsDetailSearch = _tmp != 0;
                _result.setDetailSearch(_tmpIsDetailSearch);
                final boolean _tmpIsCloseDetail;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCloseDetail);
                _tmpIsCloseDetail = _tmp_1 != 0;
                _result.setCloseDetail(_tmpIsCloseDetail);
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                _result.setUid(_tmpUid);
                final String _tmpSiteName;
                if (_cursor.isNull(_cursorIndexOfSiteName)) {
                    _tmpSiteName = null;
                } else {
                    _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
                }
                _result.setSiteName(_tmpSiteName);
                final String _tmpSiteAddress;
                if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
                    _tmpSiteAddress = null;
                } else {
                    _tmpSiteAddress = _cursor.getString(_cursorIndexOfSiteAddress);
                }
                _result.setSiteAddress(_tmpSiteAddress);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAddressDetail)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfAddressDetail);
                }
                // The JSON column goes through jsonToAddressDetail, null included.
                _result.setAddressDetail(addressDetailConverter.jsonToAddressDetail(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfPoi)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfPoi);
                }
                _result.setPoi(poiConverter.jsonToPoi(_tmp_3));
                final String _tmpPoiType;
                if (_cursor.isNull(_cursorIndexOfPoiType)) {
                    _tmpPoiType = null;
                } else {
                    _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
                }
                _result.setPoiType(_tmpPoiType);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _result.setLat(_tmpLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                _result.setLng(_tmpLng);
                final String _tmpMatchedLanguage;
                if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
                    _tmpMatchedLanguage = null;
                } else {
                    _tmpMatchedLanguage = _cursor.getString(_cursorIndexOfMatchedLanguage);
                }
                _result.setMatchedLanguage(_tmpMatchedLanguage);
                final String _tmpHwPoiTypeId;
                if (_cursor.isNull(_cursorIndexOfHwPoiTypeId)) {
                    _tmpHwPoiTypeId = null;
                } else {
                    _tmpHwPoiTypeId = _cursor.getString(_cursorIndexOfHwPoiTypeId);
                }
                _result.setHwPoiTypeId(_tmpHwPoiTypeId);
                final int _tmpRoutePageExposeCount;
                _tmpRoutePageExposeCount = _cursor.getInt(_cursorIndexOfRoutePageExposeCount);
                _result.setRoutePageExposeCount(_tmpRoutePageExposeCount);
                final boolean _tmpNeedRefreshCount;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfNeedRefreshCount);
                _tmpNeedRefreshCount = _tmp_4 != 0;
                _result.setNeedRefreshCount(_tmpNeedRefreshCount);
                final boolean _tmpIsLocation;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsLocation);
                _tmpIsLocation = _tmp_5 != 0;
                _result.setLocation(_tmpIsLocation);
                final String _tmpSiteId;
                if (_cursor.isNull(_cursorIndexOfSiteId)) {
                    _tmpSiteId = null;
                } else {
                    _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                }
                _result.setSiteId(_tmpSiteId);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _result.setDirty(_tmpDirty);
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                _result.setDeleted(_tmpDeleted);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _result.setGuid(_tmpGuid);
                final String _tmpLocalId;
                if (_cursor.isNull(_cursorIndexOfLocalId)) {
                    _tmpLocalId = null;
                } else {
                    _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
                }
                _result.setLocalId(_tmpLocalId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final int _tmpAppCloudDitry;
                _tmpAppCloudDitry = _cursor.getInt(_cursorIndexOfAppCloudDitry);
                _result.setAppCloudDitry(_tmpAppCloudDitry);
                final int _tmpAppCloudDeleted;
                _tmpAppCloudDeleted = _cursor.getInt(_cursorIndexOfAppCloudDeleted);
                _result.setAppCloudDeleted(_tmpAppCloudDeleted);
                final String _tmpAppCloudId;
                if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
                    _tmpAppCloudId = null;
                } else {
                    _tmpAppCloudId = _cursor.getString(_cursorIndexOfAppCloudId);
                }
                _result.setAppCloudId(_tmpAppCloudId);
                final String _tmpAppCloudLocalId;
                if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
                    _tmpAppCloudLocalId = null;
                } else {
                    _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
                }
                _result.setAppCloudLocalId(_tmpAppCloudLocalId);
            } else {
                // Null when the uid has no live row with this siteId.
                _result = null;
            }
            return _result;
        } finally {
            // Cursor and pooled query are freed whether or not mapping succeeded.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first row of one uid with this siteId, soft-deleted rows included, or null.
     * Unlike findBySiteIdAndUid there is no appCloudDeleted filter, so callers see the row's
     * deleted and appCloudDeleted flags and must test them themselves.
     */
    @Override
    public Records findAnyBySiteIdAndUid(String siteId, String uid) {
        // No flag condition: a row marked by markDeletedBySiteId is still returned here.
        final String _sql = "select * from records where siteId = ? and uid=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (siteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, siteId);
        }
        _argIndex = 2;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        database.assertNotSuspendingTransaction();
        // Read on the calling thread like the other blocking finders.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsDetailSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "isDetailSearch");
            final int _cursorIndexOfCloseDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDetail");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
            final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
            final int _cursorIndexOfAddressDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "addressDetail");
            final int _cursorIndexOfPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "poi");
            final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
            final int _cursorIndexOfHwPoiTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwPoiTypeId");
            final int _cursorIndexOfRoutePageExposeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "routePageExposeCount");
            final int _cursorIndexOfNeedRefreshCount = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedRefreshCount");
            final int _cursorIndexOfIsLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocation");
            final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
            final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
            final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
            final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
            final Records _result;
            // Only the first row is mapped when several rows share the siteId.
            if (_cursor.moveToFirst()) {
                _result = new Records();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                final boolean _tmpIsDetailSearch;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDetailSearch);
                _tmpIsDetailSearch = _tmp != 0;
                _result.setDetailSearch(_tmpIsDetailSearch);
                final boolean _tmpIsCloseDetail;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCloseDetail);
                _tmpIsCloseDetail = _tmp_1 != 0;
                _result.setCloseDetail(_tmpIsCloseDetail);
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                _result.setUid(_tmpUid);
                final String _tmpSiteName;
                if (_cursor.isNull(_cursorIndexOfSiteName)) {
                    _tmpSiteName = null;
                } else {
                    _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
                }
                _result.setSiteName(_tmpSiteName);
                final String _tmpSiteAddress;
                if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
                    _tmpSiteAddress = null;
                } else {
                    _tmpSiteAddress = _cursor.getString(_cursorIndexOfSiteAddress);
                }
                _result.setSiteAddress(_tmpSiteAddress);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAddressDetail)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfAddressDetail);
                }
                _result.setAddressDetail(addressDetailConverter.jsonToAddressDetail(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfPoi)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfPoi);
                }
                _result.setPoi(poiConverter.jsonToPoi(_tmp_3));
                final String _tmpPoiType;
                if (_cursor.isNull(_cursorIndexOfPoiType)) {
                    _tmpPoiType = null;
                } else {
                    _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
                }
                _result.setPoiType(_tmpPoiType);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _result.setLat(_tmpLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                _result.setLng(_tmpLng);
                final String _tmpMatchedLanguage;
                if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
                    _tmpMatchedLanguage = null;
                } else {
                    _tmpMatchedLanguage = _cursor.getString(_cursorIndexOfMatchedLanguage);
                }
                _result.setMatchedLanguage(_tmpMatchedLanguage);
                final String _tmpHwPoiTypeId;
                if (_cursor.isNull(_cursorIndexOfHwPoiTypeId)) {
                    _tmpHwPoiTypeId = null;
                } else {
                    _tmpHwPoiTypeId = _cursor.getString(_cursorIndexOfHwPoiTypeId);
                }
                _result.setHwPoiTypeId(_tmpHwPoiTypeId);
                final int _tmpRoutePageExposeCount;
                _tmpRoutePageExposeCount = _cursor.getInt(_cursorIndexOfRoutePageExposeCount);
                _result.setRoutePageExposeCount(_tmpRoutePageExposeCount);
                final boolean _tmpNeedRefreshCount;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfNeedRefreshCount);
                _tmpNeedRefreshCount = _tmp_4 != 0;
                _result.setNeedRefreshCount(_tmpNeedRefreshCount);
                final boolean _tmpIsLocation;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsLocation);
                _tmpIsLocation = _tmp_5 != 0;
                _result.setLocation(_tmpIsLocation);
                final String _tmpSiteId;
                if (_cursor.isNull(_cursorIndexOfSiteId)) {
                    _tmpSiteId = null;
                } else {
                    _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                }
                _result.setSiteId(_tmpSiteId);
                final int _tmpDirty;
                // dirty is copied as stored, so a caller can tell a changed row from a cleared
                // one.
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _result.setDirty(_tmpDirty);
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                _result.setDeleted(_tmpDeleted);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _result.setGuid(_tmpGuid);
                final String _tmpLocalId;
                if (_cursor.isNull(_cursorIndexOfLocalId)) {
                    _tmpLocalId = null;
                } else {
                    _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
                }
                _result.setLocalId(_tmpLocalId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final int _tmpAppCloudDitry;
                _tmpAppCloudDitry = _cursor.getInt(_cursorIndexOfAppCloudDitry);
                _result.setAppCloudDitry(_tmpAppCloudDitry);
                final int _tmpAppCloudDeleted;
                // appCloudDeleted is copied as stored; here it may be 1, unlike in the live-row
                // finders.
                _tmpAppCloudDeleted = _cursor.getInt(_cursorIndexOfAppCloudDeleted);
                _result.setAppCloudDeleted(_tmpAppCloudDeleted);
                final String _tmpAppCloudId;
                if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
                    _tmpAppCloudId = null;
                } else {
                    _tmpAppCloudId = _cursor.getString(_cursorIndexOfAppCloudId);
                }
                _result.setAppCloudId(_tmpAppCloudId);
                final String _tmpAppCloudLocalId;
                if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
                    _tmpAppCloudLocalId = null;
                } else {
                    _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
                }
                _result.setAppCloudLocalId(_tmpAppCloudLocalId);
            } else {
                // Null only when no row at all, live or soft-deleted, matches.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first row of one uid with this siteName and isDetailSearch = 0, soft-deleted
     * rows included, or null.
     */
    @Override
    public Records findBySiteNameAndUid(String siteName, String uid) {
        // isDetailSearch = 0 is part of the SQL, so rows with the flag set are never found by
        // name.
        final String _sql = "select * from records where siteName = ? and isDetailSearch = 0 and uid=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (siteName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, siteName);
        }
        _argIndex = 2;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        database.assertNotSuspendingTransaction();
        // Same blocking cursor read as the other finders.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsDetailSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "isDetailSearch");
            final int _cursorIndexOfCloseDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDetail");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
            final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
            final int _cursorIndexOfAddressDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "addressDetail");
            final int _cursorIndexOfPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "poi");
            final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
            final int _cursorIndexOfHwPoiTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwPoiTypeId");
            final int _cursorIndexOfRoutePageExposeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "routePageExposeCount");
            final int _cursorIndexOfNeedRefreshCount = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedRefreshCount");
            final int _cursorIndexOfIsLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocation");
            final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
            final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
            final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
            final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
            final Records _result;
            // First row only; with no ORDER BY the choice among duplicates is unspecified.
            if (_cursor.moveToFirst()) {
                _result = new Records();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                final boolean _tmpIsDetailSearch;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDetailSearch);
                _tmpIsDetailSearch = _tmp != 0;
                _result.setDetailSearch(_tmpIsDetailSearch);
                final boolean _tmpIsCloseDetail;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCloseDetail);
                _tmpIsCloseDetail = _tmp_1 != 0;
                _result.setCloseDetail(_tmpIsCloseDetail);
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                _result.setUid(_tmpUid);
                final String _tmpSiteName;
                if (_cursor.isNull(_cursorIndexOfSiteName)) {
                    _tmpSiteName = null;
                } else {
                    _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
                }
                _result.setSiteName(_tmpSiteName);
                final String _tmpSiteAddress;
                if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
                    _tmpSiteAddress = null;
                } else {
                    _tmpSiteAddress = _cursor.getString(_cursorIndexOfSiteAddress);
                }
                _result.setSiteAddress(_tmpSiteAddress);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAddressDetail)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfAddressDetail);
                }
                _result.setAddressDetail(addressDetailConverter.jsonToAddressDetail(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfPoi)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfPoi);
                }
                _result.setPoi(poiConverter.jsonToPoi(_tmp_3));
                final String _tmpPoiType;
                if (_cursor.isNull(_cursorIndexOfPoiType)) {
                    _tmpPoiType = null;
                } else {
                    _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
                }
                _result.setPoiType(_tmpPoiType);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _result.setLat(_tmpLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                _result.setLng(_tmpLng);
                final String _tmpMatchedLanguage;
                if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
                    _tmpMatchedLanguage = null;
                } else {
                    _tmpMatchedLanguage = _cursor.getString(_cursorIndexOfMatchedLanguage);
                }
                _result.setMatchedLanguage(_tmpMatchedLanguage);
                final String _tmpHwPoiTypeId;
                if (_cursor.isNull(_cursorIndexOfHwPoiTypeId)) {
                    _tmpHwPoiTypeId = null;
                } else {
                    _tmpHwPoiTypeId = _cursor.getString(_cursorIndexOfHwPoiTypeId);
                }
                _result.setHwPoiTypeId(_tmpHwPoiTypeId);
                final int _tmpRoutePageExposeCount;
                _tmpRoutePageExposeCount = _cursor.getInt(_cursorIndexOfRoutePageExposeCount);
                _result.setRoutePageExposeCount(_tmpRoutePageExposeCount);
                final boolean _tmpNeedRefreshCount;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfNeedRefreshCount);
                _tmpNeedRefreshCount = _tmp_4 != 0;
                _result.setNeedRefreshCount(_tmpNeedRefreshCount);
                final boolean _tmpIsLocation;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsLocation);
                _tmpIsLocation = _tmp_5 != 0;
                _result.setLocation(_tmpIsLocation);
                final String _tmpSiteId;
                if (_cursor.isNull(_cursorIndexOfSiteId)) {
                    _tmpSiteId = null;
                } else {
                    _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                }
                _result.setSiteId(_tmpSiteId);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _result.setDirty(_tmpDirty);
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                _result.setDeleted(_tmpDeleted);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _result.setGuid(_tmpGuid);
                final String _tmpLocalId;
                if (_cursor.isNull(_cursorIndexOfLocalId)) {
                    _tmpLocalId = null;
                } else {
                    _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
                }
                _result.setLocalId(_tmpLocalId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final int _tmpAppCloudDitry;
                _tmpAppCloudDitry = _cursor.getInt(_cursorIndexOfAppCloudDitry);
                _result.setAppCloudDitry(_tmpAppCloudDitry);
                final int _tmpAppCloudDeleted;
                // appCloudDeleted is returned as stored, so callers can detect a soft-deleted
                // match.
                _tmpAppCloudDeleted = _cursor.getInt(_cursorIndexOfAppCloudDeleted);
                _result.setAppCloudDeleted(_tmpAppCloudDeleted);
                final String _tmpAppCloudId;
                if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
                    _tmpAppCloudId = null;
                } else {
                    _tmpAppCloudId = _cursor.getString(_cursorIndexOfAppCloudId);
                }
                _result.setAppCloudId(_tmpAppCloudId);
                final String _tmpAppCloudLocalId;
                if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
                    _tmpAppCloudLocalId = null;
                } else {
                    _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
                }
                _result.setAppCloudLocalId(_tmpAppCloudLocalId);
            } else {
                // Null when the uid has no row with this name and flag.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first live row of one uid with this siteName and isDetailSearch = 0, or null;
     * the live-only counterpart of findBySiteNameAndUid.
     */
    @Override
    public Records findActiveBySiteName(String siteName, String uid) {
        // Adds appCloudDeleted = 0 to the name lookup, hiding soft-deleted rows.
        final String _sql = "select * from records where siteName = ? and isDetailSearch = 0 and uid=? and appCloudDeleted = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (siteName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, siteName);
        }
        _argIndex = 2;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsDetailSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "isDetailSearch");
            final int _cursorIndexOfCloseDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDetail");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
            final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
            final int _cursorIndexOfAddressDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "addressDetail");
            final int _cursorIndexOfPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "poi");
            final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
            final int _cursorIndexOfHwPoiTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwPoiTypeId");
            final int _cursorIndexOfRoutePageExposeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "routePageExposeCount");
            final int _cursorIndexOfNeedRefreshCount = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedRefreshCount");
            final int _cursorIndexOfIsLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocation");
            final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
            final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
            final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
            final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
            final Records _result;
            // An empty result leads to null; otherwise only the first row is mapped.
            if (_cursor.moveToFirst()) {
                _result = new Records();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                final boolean _tmpIsDetailSearch;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDetailSearch);
                _tmpIsDetailSearch = _tmp != 0;
                _result.setDetailSearch(_tmpIsDetailSearch);
                final boolean _tmpIsCloseDetail;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCloseDetail);
                _tmpIsCloseDetail = _tmp_1 != 0;
                _result.setCloseDetail(_tmpIsCloseDetail);
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                _result.setUid(_tmpUid);
                final String _tmpSiteName;
                if (_cursor.isNull(_cursorIndexOfSiteName)) {
                    _tmpSiteName = null;
                } else {
                    _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
                }
                _result.setSiteName(_tmpSiteName);
                final String _tmpSiteAddress;
                if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
                    _tmpSiteAddress = null;
                } else {
                    _tmpSiteAddress = _cursor.getString(_cursorIndexOfSiteAddress);
                }
                _result.setSiteAddress(_tmpSiteAddress);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAddressDetail)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfAddressDetail);
                }
                // Address detail goes back through the shared converter.
                _result.setAddressDetail(addressDetailConverter.jsonToAddressDetail(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfPoi)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfPoi);
                }
                _result.setPoi(poiConverter.jsonToPoi(_tmp_3));
                final String _tmpPoiType;
                if (_cursor.isNull(_cursorIndexOfPoiType)) {
                    _tmpPoiType = null;
                } else {
                    _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
                }
                _result.setPoiType(_tmpPoiType);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _result.setLat(_tmpLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                _result.setLng(_tmpLng);
                final String _tmpMatchedLanguage;
                if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
                    _tmpMatchedLanguage = null;
                } else {
                    _tmpMatchedLanguage = _cursor.getString(_cursorIndexOfMatchedLanguage);
                }
                _result.setMatchedLanguage(_tmpMatchedLanguage);
                final String _tmpHwPoiTypeId;
                if (_cursor.isNull(_cursorIndexOfHwPoiTypeId)) {
                    _tmpHwPoiTypeId = null;
                } else {
                    _tmpHwPoiTypeId = _cursor.getString(_cursorIndexOfHwPoiTypeId);
                }
                _result.setHwPoiTypeId(_tmpHwPoiTypeId);
                final int _tmpRoutePageExposeCount;
                _tmpRoutePageExposeCount = _cursor.getInt(_cursorIndexOfRoutePageExposeCount);
                _result.setRoutePageExposeCount(_tmpRoutePageExposeCount);
                final boolean _tmpNeedRefreshCount;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfNeedRefreshCount);
                _tmpNeedRefreshCount = _tmp_4 != 0;
                _result.setNeedRefreshCount(_tmpNeedRefreshCount);
                final boolean _tmpIsLocation;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsLocation);
                _tmpIsLocation = _tmp_5 != 0;
                _result.setLocation(_tmpIsLocation);
                final String _tmpSiteId;
                if (_cursor.isNull(_cursorIndexOfSiteId)) {
                    _tmpSiteId = null;
                } else {
                    _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                }
                _result.setSiteId(_tmpSiteId);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _result.setDirty(_tmpDirty);
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                _result.setDeleted(_tmpDeleted);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _result.setGuid(_tmpGuid);
                final String _tmpLocalId;
                if (_cursor.isNull(_cursorIndexOfLocalId)) {
                    _tmpLocalId = null;
                } else {
                    _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
                }
                _result.setLocalId(_tmpLocalId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final int _tmpAppCloudDitry;
                _tmpAppCloudDitry = _cursor.getInt(_cursorIndexOfAppCloudDitry);
                _result.setAppCloudDitry(_tmpAppCloudDitry);
                final int _tmpAppCloudDeleted;
                _tmpAppCloudDeleted = _cursor.getInt(_cursorIndexOfAppCloudDeleted);
                _result.setAppCloudDeleted(_tmpAppCloudDeleted);
                final String _tmpAppCloudId;
                if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
                    _tmpAppCloudId = null;
                } else {
                    _tmpAppCloudId = _cursor.getString(_cursorIndexOfAppCloudId);
                }
                _result.setAppCloudId(_tmpAppCloudId);
                final String _tmpAppCloudLocalId;
                if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
                    _tmpAppCloudLocalId = null;
                } else {
                    _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
                }
                _result.setAppCloudLocalId(_tmpAppCloudLocalId);
            } else {
                // Null when there is no live row with this name for the uid.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row of one uid, soft-deleted ones included, in no guaranteed order; a null uid
     * gives an empty list.
     */
    @Override
    public List<Records> findAllByUid(String uid) {
        // No flag filter and no ORDER BY: rows come back in whatever order the database yields
        // them.
        final String _sql = "select * from records where uid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsDetailSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "isDetailSearch");
            final int _cursorIndexOfCloseDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDetail");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
            final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
            final int _cursorIndexOfAddressDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "addressDetail");
            final int _cursorIndexOfPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "poi");
            final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
            final int _cursorIndexOfHwPoiTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwPoiTypeId");
            final int _cursorIndexOfRoutePageExposeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "routePageExposeCount");
            final int _cursorIndexOfNeedRefreshCount = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedRefreshCount");
            final int _cursorIndexOfIsLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocation");
            final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
            final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
            final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
            final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
            // Pre-sized from the row count; the list is empty, never null, when nothing matches.
            final List<Records> _result = new ArrayList<Records>(_cursor.getCount());
            // moveToNext from the initial position before the first row visits each row once.
            while(_cursor.moveToNext()) {
                final Records _item;
                // A fresh Records per row, so list entries never share state.
                _item = new Records();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                final boolean _tmpIsDetailSearch;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDetailSearch);
                _tmpIsDetailSearch = _tmp != 0;
                _item.setDetailSearch(_tmpIsDetailSearch);
                final boolean _tmpIsCloseDetail;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCloseDetail);
                _tmpIsCloseDetail = _tmp_1 != 0;
                _item.setCloseDetail(_tmpIsCloseDetail);
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                _item.setUid(_tmpUid);
                final String _tmpSiteName;
                if (_cursor.isNull(_cursorIndexOfSiteName)) {
                    _tmpSiteName = null;
                } else {
                    _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
                }
                _item.setSiteName(_tmpSiteName);
                final String _tmpSiteAddress;
                if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
                    _tmpSiteAddress = null;
                } else {
                    _tmpSiteAddress = _cursor.getString(_cursorIndexOfSiteAddress);
                }
                _item.setSiteAddress(_tmpSiteAddress);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAddressDetail)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfAddressDetail);
                }
                // Each row's address detail is parsed separately through the converter.
                _item.setAddressDetail(addressDetailConverter.jsonToAddressDetail(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfPoi)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfPoi);
                }
                _item.setPoi(poiConverter.jsonToPoi(_tmp_3));
                final String _tmpPoiType;
                if (_cursor.isNull(_cursorIndexOfPoiType)) {
                    _tmpPoiType = null;
                } else {
                    _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
                }
                _item.setPoiType(_tmpPoiType);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                _item.setLng(_tmpLng);
                final String _tmpMatchedLanguage;
                if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
                    _tmpMatchedLanguage = null;
                } else {
                    _tmpMatchedLanguage = _cursor.getString(_cursorIndexOfMatchedLanguage);
                }
                _item.setMatchedLanguage(_tmpMatchedLanguage);
                final String _tmpHwPoiTypeId;
                if (_cursor.isNull(_cursorIndexOfHwPoiTypeId)) {
                    _tmpHwPoiTypeId = null;
                } else {
                    _tmpHwPoiTypeId = _cursor.getString(_cursorIndexOfHwPoiTypeId);
                }
                _item.setHwPoiTypeId(_tmpHwPoiTypeId);
                final int _tmpRoutePageExposeCount;
                _tmpRoutePageExposeCount = _cursor.getInt(_cursorIndexOfRoutePageExposeCount);
                _item.setRoutePageExposeCount(_tmpRoutePageExposeCount);
                final boolean _tmpNeedRefreshCount;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfNeedRefreshCount);
                _tmpNeedRefreshCount = _tmp_4 != 0;
                _item.setNeedRefreshCount(_tmpNeedRefreshCount);
                final boolean _tmpIsLocation;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsLocation);
                _tmpIsLocation = _tmp_5 != 0;
                _item.setLocation(_tmpIsLocation);
                final String _tmpSiteId;
                if (_cursor.isNull(_cursorIndexOfSiteId)) {
                    _tmpSiteId = null;
                } else {
                    _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                }
                _item.setSiteId(_tmpSiteId);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.setDirty(_tmpDirty);
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                _item.setDeleted(_tmpDeleted);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _item.setGuid(_tmpGuid);
                final String _tmpLocalId;
                if (_cursor.isNull(_cursorIndexOfLocalId)) {
                    _tmpLocalId = null;
                } else {
                    _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
                }
                _item.setLocalId(_tmpLocalId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final int _tmpAppCloudDitry;
                _tmpAppCloudDitry = _cursor.getInt(_cursorIndexOfAppCloudDitry);
                _item.setAppCloudDitry(_tmpAppCloudDitry);
                final int _tmpAppCloudDeleted;
                _tmpAppCloudDeleted = _cursor.getInt(_cursorIndexOfAppCloudDeleted);
                _item.setAppCloudDeleted(_tmpAppCloudDeleted);
                final String _tmpAppCloudId;
                if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
                    _tmpAppCloudId = null;
                } else {
                    _tmpAppCloudId = _cursor.getString(_cursorIndexOfAppCloudId);
                }
                _item.setAppCloudId(_tmpAppCloudId);
                final String _tmpAppCloudLocalId;
                if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
                    _tmpAppCloudLocalId = null;
                } else {
                    _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
                }
                _item.setAppCloudLocalId(_tmpAppCloudLocalId);
                // Appended in cursor order.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and query are freed even if one row fails to map.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the live rows of one uid, newest createTime first.
     */
    @Override
    public List<Records> findByUid(String uid) {
        // Ordered by createTime desc; rows with equal createTime, such as rows soft-deleted
        // together, have no fixed order among themselves.
        final String _sql = "select * from records where uid = ? and appCloudDeleted = 0 order by createTime desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsDetailSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "isDetailSearch");
            final int _cursorIndexOfCloseDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDetail");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
            final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
            final int _cursorIndexOfAddressDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "addressDetail");
            final int _cursorIndexOfPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "poi");
            final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
            final int _cursorIndexOfHwPoiTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwPoiTypeId");
            final int _cursorIndexOfRoutePageExposeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "routePageExposeCount");
            final int _cursorIndexOfNeedRefreshCount = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedRefreshCount");
            final int _cursorIndexOfIsLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocation");
            final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
            final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
            final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
            final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
            // Empty list, not null, when the uid has no live rows.
            final List<Records> _result = new ArrayList<Records>(_cursor.getCount());
            // Rows are read in the SQL order, so the list stays newest first.
            while(_cursor.moveToNext()) {
                final Records _item;
                _item = new Records();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                final boolean _tmpIsDetailSearch;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDetailSearch);
                _tmpIsDetailSearch = _tmp != 0;
                _item.setDetailSearch(_tmpIsDetailSearch);
                final boolean _tmpIsCloseDetail;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCloseDetail);
                _tmpIsCloseDetail = _tmp_1 != 0;
                _item.setCloseDetail(_tmpIsCloseDetail);
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                _item.setUid(_tmpUid);
                final String _tmpSiteName;
                if (_cursor.isNull(_cursorIndexOfSiteName)) {
                    _tmpSiteName = null;
                } else {
                    _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
                }
                _item.setSiteName(_tmpSiteName);
                final String _tmpSiteAddress;
                if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
                    _tmpSiteAddress = null;
                } else {
                    _tmpSiteAddress = _cursor.getString(_cursorIndexOfSiteAddress);
                }
                _item.setSiteAddress(_tmpSiteAddress);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAddressDetail)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfAddressDetail);
                }
                // Address detail is rebuilt per row from its stored string.
                _item.setAddressDetail(addressDetailConverter.jsonToAddressDetail(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfPoi)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfPoi);
                }
                _item.setPoi(poiConverter.jsonToPoi(_tmp_3));
                final String _tmpPoiType;
                if (_cursor.isNull(_cursorIndexOfPoiType)) {
                    _tmpPoiType = null;
                } else {
                    _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
                }
                _item.setPoiType(_tmpPoiType);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                _item.setLng(_tmpLng);
                final String _tmpMatchedLanguage;
                if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
                    _tmpMatchedLanguage = null;
                } else {
                    _tmpMatchedLanguage = _cursor.getString(_cursorIndexOfMatchedLanguage);
                }
                _item.setMatchedLanguage(_tmpMatchedLanguage);
                final String _tmpHwPoiTypeId;
                if (_cursor.isNull(_cursorIndexOfHwPoiTypeId)) {
                    _tmpHwPoiTypeId = null;
                } else {
                    _tmpHwPoiTypeId = _cursor.getString(_cursorIndexOfHwPoiTypeId);
                }
                _item.setHwPoiTypeId(_tmpHwPoiTypeId);
                final int _tmpRoutePageExposeCount;
                _tmpRoutePageExposeCount = _cursor.getInt(_cursorIndexOfRoutePageExposeCount);
                _item.setRoutePageExposeCount(_tmpRoutePageExposeCount);
                final boolean _tmpNeedRefreshCount;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfNeedRefreshCount);
                _tmpNeedRefreshCount = _tmp_4 != 0;
                _item.setNeedRefreshCount(_tmpNeedRefreshCount);
                final boolean _tmpIsLocation;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsLocation);
                _tmpIsLocation = _tmp_5 != 0;
                _item.setLocation(_tmpIsLocation);
                final String _tmpSiteId;
                if (_cursor.isNull(_cursorIndexOfSiteId)) {
                    _tmpSiteId = null;
                } else {
                    _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                }
                _item.setSiteId(_tmpSiteId);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.setDirty(_tmpDirty);
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                _item.setDeleted(_tmpDeleted);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _item.setGuid(_tmpGuid);
                final String _tmpLocalId;
                if (_cursor.isNull(_cursorIndexOfLocalId)) {
                    _tmpLocalId = null;
                } else {
                    _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
                }
                _item.setLocalId(_tmpLocalId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final int _tmpAppCloudDitry;
                _tmpAppCloudDitry = _cursor.getInt(_cursorIndexOfAppCloudDitry);
                _item.setAppCloudDitry(_tmpAppCloudDitry);
                final int _tmpAppCloudDeleted;
                _tmpAppCloudDeleted = _cursor.getInt(_cursorIndexOfAppCloudDeleted);
                _item.setAppCloudDeleted(_tmpAppCloudDeleted);
                final String _tmpAppCloudId;
                if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
                    _tmpAppCloudId = null;
                } else {
                    _tmpAppCloudId = _cursor.getString(_cursorIndexOfAppCloudId);
                }
                _item.setAppCloudId(_tmpAppCloudId);
                final String _tmpAppCloudLocalId;
                if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
                    _tmpAppCloudLocalId = null;
                } else {
                    _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
                }
                _item.setAppCloudLocalId(_tmpAppCloudLocalId);
                // Appended in order, keeping the createTime sort.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the live rows of one uid, most exposed first and newest first among equal counts.
     * Example: counts 5, 3 and 3 with the two 3s created at 10 and 20 come out as 5, then the 3 at
     * 20, then the 3 at 10.
     */
    @Override
    public List<Records> findByUidOrderByExposure(String uid) {
        // Two sort keys: routePageExposeCount desc, then createTime desc as tie-break.
        final String _sql = "select * from records where uid =? and appCloudDeleted = 0 order by routePageExposeCount desc ,createTime desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsDetailSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "isDetailSearch");
            final int _cursorIndexOfCloseDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDetail");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
            final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
            final int _cursorIndexOfAddressDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "addressDetail");
            final int _cursorIndexOfPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "poi");
            final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
            final int _cursorIndexOfHwPoiTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwPoiTypeId");
            final int _cursorIndexOfRoutePageExposeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "routePageExposeCount");
            final int _cursorIndexOfNeedRefreshCount = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedRefreshCount");
            final int _cursorIndexOfIsLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocation");
            final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
            final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
            final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
            final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
            // The list is sized to the result and filled in sort order.
            final List<Records> _result = new ArrayList<Records>(_cursor.getCount());
            // Each row becomes one new Records in exposure order.
            while(_cursor.moveToNext()) {
                final Records _item;
                _item = new Records();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                final boolean _tmpIsDetailSearch;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDetailSearch);
                _tmpIsDetailSearch = _tmp != 0;
                _item.setDetailSearch(_tmpIsDetailSearch);
                final boolean _tmpIsCloseDetail;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCloseDetail);
                _tmpIsCloseDetail = _tmp_1 != 0;
                _item.setCloseDetail(_tmpIsCloseDetail);
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                _item.setUid(_tmpUid);
                final String _tmpSiteName;
                if (_cursor.isNull(_cursorIndexOfSiteName)) {
                    _tmpSiteName = null;
                } else {
                    _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
                }
                _item.setSiteName(_tmpSiteName);
                final String _tmpSiteAddress;
                if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
                    _tmpSiteAddress = null;
                } else {
                    _tmpSiteAddress = _cursor.getString(_cursorIndexOfSiteAddress);
                }
                _item.setSiteAddress(_tmpSiteAddress);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAddressDetail)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfAddressDetail);
                }
                _item.setAddressDetail(addressDetailConverter.jsonToAddressDetail(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfPoi)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfPoi);
                }
                // POI is decoded per row through the shared converter.
                _item.setPoi(poiConverter.jsonToPoi(_tmp_3));
                final String _tmpPoiType;
                if (_cursor.isNull(_cursorIndexOfPoiType)) {
                    _tmpPoiType = null;
                } else {
                    _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
                }
                _item.setPoiType(_tmpPoiType);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                _item.setLng(_tmpLng);
                final String _tmpMatchedLanguage;
                if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
                    _tmpMatchedLanguage = null;
                } else {
                    _tmpMatchedLanguage = _cursor.getString(_cursorIndexOfMatchedLanguage);
                }
                _item.setMatchedLanguage(_tmpMatchedLanguage);
                final String _tmpHwPoiTypeId;
                if (_cursor.isNull(_cursorIndexOfHwPoiTypeId)) {
                    _tmpHwPoiTypeId = null;
                } else {
                    _tmpHwPoiTypeId = _cursor.getString(_cursorIndexOfHwPoiTypeId);
                }
                _item.setHwPoiTypeId(_tmpHwPoiTypeId);
                final int _tmpRoutePageExposeCount;
                _tmpRoutePageExposeCount = _cursor.getInt(_cursorIndexOfRoutePageExposeCount);
                _item.setRoutePageExposeCount(_tmpRoutePageExposeCount);
                final boolean _tmpNeedRefreshCount;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfNeedRefreshCount);
                _tmpNeedRefreshCount = _tmp_4 != 0;
                _item.setNeedRefreshCount(_tmpNeedRefreshCount);
                final boolean _tmpIsLocation;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsLocation);
                _tmpIsLocation = _tmp_5 != 0;
                _item.setLocation(_tmpIsLocation);
                final String _tmpSiteId;
                if (_cursor.isNull(_cursorIndexOfSiteId)) {
                    _tmpSiteId = null;
                } else {
                    _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                }
                _item.setSiteId(_tmpSiteId);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.setDirty(_tmpDirty);
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                _item.setDeleted(_tmpDeleted);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _item.setGuid(_tmpGuid);
                final String _tmpLocalId;
                if (_cursor.isNull(_cursorIndexOfLocalId)) {
                    _tmpLocalId = null;
                } else {
                    _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
                }
                _item.setLocalId(_tmpLocalId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final int _tmpAppCloudDitry;
                _tmpAppCloudDitry = _cursor.getInt(_cursorIndexOfAppCloudDitry);
                _item.setAppCloudDitry(_tmpAppCloudDitry);
                final int _tmpAppCloudDeleted;
                _tmpAppCloudDeleted = _cursor.getInt(_cursorIndexOfAppCloudDeleted);
                _item.setAppCloudDeleted(_tmpAppCloudDeleted);
                final String _tmpAppCloudId;
                if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
                    _tmpAppCloudId = null;
                } else {
                    _tmpAppCloudId = _cursor.getString(_cursorIndexOfAppCloudId);
                }
                _item.setAppCloudId(_tmpAppCloudId);
                final String _tmpAppCloudLocalId;
                if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
                    _tmpAppCloudLocalId = null;
                } else {
                    _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
                }
                _item.setAppCloudLocalId(_tmpAppCloudLocalId);
                // Appended in order, keeping the exposure ranking.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns at most count live rows of one uid, newest first.
     */
    @Override
    public List<Records> findRecentByUid(int count, String uid) {
        // The limit is the second placeholder even though count is the first parameter.
        final String _sql = "select * from records where uid = ? and appCloudDeleted = 0 order by createTime desc limit ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        _argIndex = 2;
        // count feeds LIMIT: 0 gives an empty list and a negative value means no limit in SQLite,
        // so every live row comes back.
        _statement.bindLong(_argIndex, count);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsDetailSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "isDetailSearch");
            final int _cursorIndexOfCloseDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDetail");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
            final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
            final int _cursorIndexOfAddressDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "addressDetail");
            final int _cursorIndexOfPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "poi");
            final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
            final int _cursorIndexOfHwPoiTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwPoiTypeId");
            final int _cursorIndexOfRoutePageExposeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "routePageExposeCount");
            final int _cursorIndexOfNeedRefreshCount = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedRefreshCount");
            final int _cursorIndexOfIsLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocation");
            final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
            final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
            final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
            final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
            // Capacity comes from the rows actually returned, never more than count.
            final List<Records> _result = new ArrayList<Records>(_cursor.getCount());
            // Reads rows newest first until the limit the query already applied.
            while(_cursor.moveToNext()) {
                final Records _item;
                _item = new Records();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                final boolean _tmpIsDetailSearch;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDetailSearch);
                _tmpIsDetailSearch = _tmp != 0;
                _item.setDetailSearch(_tmpIsDetailSearch);
                final boolean _tmpIsCloseDetail;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCloseDetail);
                _tmpIsCloseDetail = _tmp_1 != 0;
                _item.setCloseDetail(_tmpIsCloseDetail);
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                _item.setUid(_tmpUid);
                final String _tmpSiteName;
                if (_cursor.isNull(_cursorIndexOfSiteName)) {
                    _tmpSiteName = null;
                } else {
                    _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
                }
                _item.setSiteName(_tmpSiteName);
                final String _tmpSiteAddress;
                if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
                    _tmpSiteAddress = null;
                } else {
                    _tmpSiteAddress = _cursor.getString(_cursorIndexOfSiteAddress);
                }
                _item.setSiteAddress(_tmpSiteAddress);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAddressDetail)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfAddressDetail);
                }
                // Address detail is decoded per row.
                _item.setAddressDetail(addressDetailConverter.jsonToAddressDetail(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfPoi)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfPoi);
                }
                _item.setPoi(poiConverter.jsonToPoi(_tmp_3));
                final String _tmpPoiType;
                if (_cursor.isNull(_cursorIndexOfPoiType)) {
                    _tmpPoiType = null;
                } else {
                    _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
                }
                _item.setPoiType(_tmpPoiType);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                _item.setLng(_tmpLng);
                final String _tmpMatchedLanguage;
                if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
                    _tmpMatchedLanguage = null;
                } else {
                    _tmpMatchedLanguage = _cursor.getString(_cursorIndexOfMatchedLanguage);
                }
                _item.setMatchedLanguage(_tmpMatchedLanguage);
                final String _tmpHwPoiTypeId;
                if (_cursor.isNull(_cursorIndexOfHwPoiTypeId)) {
                    _tmpHwPoiTypeId = null;
                } else {
                    _tmpHwPoiTypeId = _cursor.getString(_cursorIndexOfHwPoiTypeId);
                }
                _item.setHwPoiTypeId(_tmpHwPoiTypeId);
                final int _tmpRoutePageExposeCount;
                _tmpRoutePageExposeCount = _cursor.getInt(_cursorIndexOfRoutePageExposeCount);
                _item.setRoutePageExposeCount(_tmpRoutePageExposeCount);
                final boolean _tmpNeedRefreshCount;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfNeedRefreshCount);
                _tmpNeedRefreshCount = _tmp_4 != 0;
                _item.setNeedRefreshCount(_tmpNeedRefreshCount);
                final boolean _tmpIsLocation;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsLocation);
                _tmpIsLocation = _tmp_5 != 0;
                _item.setLocation(_tmpIsLocation);
                final String _tmpSiteId;
                if (_cursor.isNull(_cursorIndexOfSiteId)) {
                    _tmpSiteId = null;
                } else {
                    _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                }
                _item.setSiteId(_tmpSiteId);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.setDirty(_tmpDirty);
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                _item.setDeleted(_tmpDeleted);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _item.setGuid(_tmpGuid);
                final String _tmpLocalId;
                if (_cursor.isNull(_cursorIndexOfLocalId)) {
                    _tmpLocalId = null;
                } else {
                    _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
                }
                _item.setLocalId(_tmpLocalId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final int _tmpAppCloudDitry;
                _tmpAppCloudDitry = _cursor.getInt(_cursorIndexOfAppCloudDitry);
                _item.setAppCloudDitry(_tmpAppCloudDitry);
                final int _tmpAppCloudDeleted;
                _tmpAppCloudDeleted = _cursor.getInt(_cursorIndexOfAppCloudDeleted);
                _item.setAppCloudDeleted(_tmpAppCloudDeleted);
                final String _tmpAppCloudId;
                if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
                    _tmpAppCloudId = null;
                } else {
                    _tmpAppCloudId = _cursor.getString(_cursorIndexOfAppCloudId);
                }
                _item.setAppCloudId(_tmpAppCloudId);
                final String _tmpAppCloudLocalId;
                if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
                    _tmpAppCloudLocalId = null;
                } else {
                    _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
                }
                _item.setAppCloudLocalId(_tmpAppCloudLocalId);
                // Appended in createTime order.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row of one uid that is soft-deleted or has dirty set, in no fixed order; both
     * kinds need handling by the caller.
     */
    @Override
    public List<Records> findPendingSync(String uid) {
        // The parentheses are needed because AND binds tighter than OR; without them every
        // soft-deleted row of any uid would also match.
        final String _sql = "select * from records where uid = ? and (appCloudDeleted = 1 or dirty = 1)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsDetailSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "isDetailSearch");
            final int _cursorIndexOfCloseDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDetail");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
            final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
            final int _cursorIndexOfAddressDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "addressDetail");
            final int _cursorIndexOfPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "poi");
            final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
            final int _cursorIndexOfHwPoiTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwPoiTypeId");
            final int _cursorIndexOfRoutePageExposeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "routePageExposeCount");
            final int _cursorIndexOfNeedRefreshCount = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedRefreshCount");
            final int _cursorIndexOfIsLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocation");
            final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
            final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
            final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
            final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
            // Empty list when the uid has no pending rows.
            final List<Records> _result = new ArrayList<Records>(_cursor.getCount());
            // Each pending row is mapped in full, including its flags, so the caller can tell
            // deletions from changes.
            while(_cursor.moveToNext()) {
                final Records _item;
                _item = new Records();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                final boolean _tmpIsDetailSearch;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDetailSearch);
                _tmpIsDetailSearch = _tmp != 0;
                _item.setDetailSearch(_tmpIsDetailSearch);
                final boolean _tmpIsCloseDetail;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCloseDetail);
                _tmpIsCloseDetail = _tmp_1 != 0;
                _item.setCloseDetail(_tmpIsCloseDetail);
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                _item.setUid(_tmpUid);
                final String _tmpSiteName;
                if (_cursor.isNull(_cursorIndexOfSiteName)) {
                    _tmpSiteName = null;
                } else {
                    _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
                }
                _item.setSiteName(_tmpSiteName);
                final String _tmpSiteAddress;
                if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
                    _tmpSiteAddress = null;
                } else {
                    _tmpSiteAddress = _cursor.getString(_cursorIndexOfSiteAddress);
                }
                _item.setSiteAddress(_tmpSiteAddress);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAddressDetail)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfAddressDetail);
                }
                _item.setAddressDetail(addressDetailConverter.jsonToAddressDetail(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfPoi)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfPoi);
                }
                _item.setPoi(poiConverter.jsonToPoi(_tmp_3));
                final String _tmpPoiType;
                if (_cursor.isNull(_cursorIndexOfPoiType)) {
                    _tmpPoiType = null;
                } else {
                    _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
                }
                _item.setPoiType(_tmpPoiType);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                _item.setLng(_tmpLng);
                final String _tmpMatchedLanguage;
                if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
                    _tmpMatchedLanguage = null;
                } else {
                    _tmpMatchedLanguage = _cursor.getString(_cursorIndexOfMatchedLanguage);
                }
                _item.setMatchedLanguage(_tmpMatchedLanguage);
                final String _tmpHwPoiTypeId;
                if (_cursor.isNull(_cursorIndexOfHwPoiTypeId)) {
                    _tmpHwPoiTypeId = null;
                } else {
                    _tmpHwPoiTypeId = _cursor.getString(_cursorIndexOfHwPoiTypeId);
                }
                _item.setHwPoiTypeId(_tmpHwPoiTypeId);
                final int _tmpRoutePageExposeCount;
                _tmpRoutePageExposeCount = _cursor.getInt(_cursorIndexOfRoutePageExposeCount);
                _item.setRoutePageExposeCount(_tmpRoutePageExposeCount);
                final boolean _tmpNeedRefreshCount;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfNeedRefreshCount);
                _tmpNeedRefreshCount = _tmp_4 != 0;
                _item.setNeedRefreshCount(_tmpNeedRefreshCount);
                final boolean _tmpIsLocation;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsLocation);
                _tmpIsLocation = _tmp_5 != 0;
                _item.setLocation(_tmpIsLocation);
                final String _tmpSiteId;
                if (_cursor.isNull(_cursorIndexOfSiteId)) {
                    _tmpSiteId = null;
                } else {
                    _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                }
                _item.setSiteId(_tmpSiteId);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                // dirty tells this row was changed; appCloudDeleted below tells it was deleted.
                _item.setDirty(_tmpDirty);
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                _item.setDeleted(_tmpDeleted);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _item.setGuid(_tmpGuid);
                final String _tmpLocalId;
                if (_cursor.isNull(_cursorIndexOfLocalId)) {
                    _tmpLocalId = null;
                } else {
                    _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
                }
                _item.setLocalId(_tmpLocalId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final int _tmpAppCloudDitry;
                _tmpAppCloudDitry = _cursor.getInt(_cursorIndexOfAppCloudDitry);
                _item.setAppCloudDitry(_tmpAppCloudDitry);
                final int _tmpAppCloudDeleted;
                _tmpAppCloudDeleted = _cursor.getInt(_cursorIndexOfAppCloudDeleted);
                // appCloudDeleted distinguishes soft deletes from dirty rows in this list.
                _item.setAppCloudDeleted(_tmpAppCloudDeleted);
                final String _tmpAppCloudId;
                if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
                    _tmpAppCloudId = null;
                } else {
                    _tmpAppCloudId = _cursor.getString(_cursorIndexOfAppCloudId);
                }
                _item.setAppCloudId(_tmpAppCloudId);
                final String _tmpAppCloudLocalId;
                if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
                    _tmpAppCloudLocalId = null;
                } else {
                    _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
                }
                _item.setAppCloudLocalId(_tmpAppCloudLocalId);
                // Appended in cursor order.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row of one uid that is soft-deleted or has appCloudDitry set, in no fixed
     * order; rows here are the candidates for markAppCloudSynced or the appCloudDeleted cleanup.
     */
    @Override
    public List<Records> findDirtyByUid(String uid) {
        // Parenthesised OR keeps both conditions inside the uid filter, as in findPendingSync, but
        // tests appCloudDitry instead of dirty.
        final String _sql = "select * from records where uid = ? and (appCloudDeleted = 1 or appCloudDitry = 1)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsDetailSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "isDetailSearch");
            final int _cursorIndexOfCloseDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDetail");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
            final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
            final int _cursorIndexOfAddressDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "addressDetail");
            final int _cursorIndexOfPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "poi");
            final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
            final int _cursorIndexOfHwPoiTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwPoiTypeId");
            final int _cursorIndexOfRoutePageExposeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "routePageExposeCount");
            final int _cursorIndexOfNeedRefreshCount = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedRefreshCount");
            final int _cursorIndexOfIsLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocation");
            final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
            final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
            final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
            final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
            // Empty list when nothing for the uid awaits cloud handling.
            final List<Records> _result = new ArrayList<Records>(_cursor.getCount());
            // Each row is mapped fully so its cloud ids and flags are available.
            while(_cursor.moveToNext()) {
                final Records _item;
                _item = new Records();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                final boolean _tmpIsDetailSearch;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDetailSearch);
                _tmpIsDetailSearch = _tmp != 0;
                _item.setDetailSearch(_tmpIsDetailSearch);
                final boolean _tmpIsCloseDetail;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCloseDetail);
                _tmpIsCloseDetail = _tmp_1 != 0;
                _item.setCloseDetail(_tmpIsCloseDetail);
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                _item.setUid(_tmpUid);
                final String _tmpSiteName;
                if (_cursor.isNull(_cursorIndexOfSiteName)) {
                    _tmpSiteName = null;
                } else {
                    _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
                }
                _item.setSiteName(_tmpSiteName);
                final String _tmpSiteAddress;
                if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
                    _tmpSiteAddress = null;
                } else {
                    _tmpSiteAddress = _cursor.getString(_cursorIndexOfSiteAddress);
                }
                _item.setSiteAddress(_tmpSiteAddress);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAddressDetail)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfAddressDetail);
                }
                _item.setAddressDetail(addressDetailConverter.jsonToAddressDetail(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfPoi)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfPoi);
                }
                _item.setPoi(poiConverter.jsonToPoi(_tmp_3));
                final String _tmpPoiType;
                if (_cursor.isNull(_cursorIndexOfPoiType)) {
                    _tmpPoiType = null;
                } else {
                    _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
                }
                _item.setPoiType(_tmpPoiType);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                _item.setLng(_tmpLng);
                final String _tmpMatchedLanguage;
                if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
                    _tmpMatchedLanguage = null;
                } else {
                    _tmpMatchedLanguage = _cursor.getString(_cursorIndexOfMatchedLanguage);
                }
                _item.setMatchedLanguage(_tmpMatchedLanguage);
                final String _tmpHwPoiTypeId;
                if (_cursor.isNull(_cursorIndexOfHwPoiTypeId)) {
                    _tmpHwPoiTypeId = null;
                } else {
                    _tmpHwPoiTypeId = _cursor.getString(_cursorIndexOfHwPoiTypeId);
                }
                _item.setHwPoiTypeId(_tmpHwPoiTypeId);
                final int _tmpRoutePageExposeCount;
                _tmpRoutePageExposeCount = _cursor.getInt(_cursorIndexOfRoutePageExposeCount);
                _item.setRoutePageExposeCount(_tmpRoutePageExposeCount);
                final boolean _tmpNeedRefreshCount;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfNeedRefreshCount);
                _tmpNeedRefreshCount = _tmp_4 != 0;
                _item.setNeedRefreshCount(_tmpNeedRefreshCount);
                final boolean _tmpIsLocation;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsLocation);
                _tmpIsLocation = _tmp_5 != 0;
                _item.setLocation(_tmpIsLocation);
                final String _tmpSiteId;
                if (_cursor.isNull(_cursorIndexOfSiteId)) {
                    _tmpSiteId = null;
                } else {
                    _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                }
                _item.setSiteId(_tmpSiteId);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.setDirty(_tmpDirty);
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                _item.setDeleted(_tmpDeleted);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _item.setGuid(_tmpGuid);
                final String _tmpLocalId;
                if (_cursor.isNull(_cursorIndexOfLocalId)) {
                    _tmpLocalId = null;
                } else {
                    _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
                }
                _item.setLocalId(_tmpLocalId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final int _tmpAppCloudDitry;
                _tmpAppCloudDitry = _cursor.getInt(_cursorIndexOfAppCloudDitry);
                // appCloudDitry is read as stored; markAppCloudSynced clears it only while it is
                // 1.
                _item.setAppCloudDitry(_tmpAppCloudDitry);
                final int _tmpAppCloudDeleted;
                _tmpAppCloudDeleted = _cursor.getInt(_cursorIndexOfAppCloudDeleted);
                _item.setAppCloudDeleted(_tmpAppCloudDeleted);
                final String _tmpAppCloudId;
                if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
                    _tmpAppCloudId = null;
                } else {
                    _tmpAppCloudId = _cursor.getString(_cursorIndexOfAppCloudId);
                }
                _item.setAppCloudId(_tmpAppCloudId);
                final String _tmpAppCloudLocalId;
                if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
                    _tmpAppCloudLocalId = null;
                } else {
                    _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
                }
                _item.setAppCloudLocalId(_tmpAppCloudLocalId);
                // Appended in cursor order.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the non-null appCloudId values of one uid, soft-deleted rows included, in no fixed
     * order; duplicates are kept.
     */
    @Override
    public List<String> getAppCloudIds(String uid) {
        // Selecting one column means the cursor has exactly one column at index 0.
        final String _sql = "select appCloudId from records where uid = ? and appCloudId is not null ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Empty list when the uid has no row with a cloud id.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                // The WHERE excludes NULL, so this branch does not add null in practice, but the
                // null check keeps the read safe for any cursor value.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a LiveData of one uid's rows with deleted = 0, newest first, refreshed whenever the
     * records table changes. It filters on deleted rather than appCloudDeleted, unlike the
     * blocking finders.
     */
    @Override
    public LiveData<List<Records>> observeByUid(String uid) {
        // deleted = 0 is the filter; the soft-delete statements set deleted and appCloudDeleted
        // together, so both hide the same rows they mark.
        final String _sql = "select * from records where uid = ? and deleted = 0 order by createTime desc";
        // The pooled query is bound once here and reused on every re-run, so the uid cannot change
        // for this LiveData.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        // Room re-runs the callable whenever an observer is active and the records table is
        // invalidated; false means the query is not wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[] {"records"}, false, new Callable<List<Records>>() {
            @Override
            public List<Records> call() throws Exception {
                // Runs on Room's background executor, not the caller's thread, which is why no
                // assertNotSuspendingTransaction is made here.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsDetailSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "isDetailSearch");
                    final int _cursorIndexOfCloseDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDetail");
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
                    final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
                    final int _cursorIndexOfAddressDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "addressDetail");
                    final int _cursorIndexOfPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "poi");
                    final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
                    final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
                    final int _cursorIndexOfHwPoiTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwPoiTypeId");
                    final int _cursorIndexOfRoutePageExposeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "routePageExposeCount");
                    final int _cursorIndexOfNeedRefreshCount = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedRefreshCount");
                    final int _cursorIndexOfIsLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocation");
                    final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
                    final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
                    final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                    final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
                    final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
                    final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
                    final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
                    final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
                    // Each run builds a new list; earlier emitted lists are not changed.
                    final List<Records> _result = new ArrayList<Records>(_cursor.getCount());
                    // Rows are mapped in createTime order.
                    while(_cursor.moveToNext()) {
                        final Records _item;
                        _item = new Records();
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        final boolean _tmpIsDetailSearch;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsDetailSearch);
                        _tmpIsDetailSearch = _tmp != 0;
                        _item.setDetailSearch(_tmpIsDetailSearch);
                        final boolean _tmpIsCloseDetail;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfCloseDetail);
                        _tmpIsCloseDetail = _tmp_1 != 0;
                        _item.setCloseDetail(_tmpIsCloseDetail);
                        final String _tmpUid;
                        if (_cursor.isNull(_cursorIndexOfUid)) {
                            _tmpUid = null;
                        } else {
                            _tmpUid = _cursor.getString(_cursorIndexOfUid);
                        }
                        _item.setUid(_tmpUid);
                        final String _tmpSiteName;
                        if (_cursor.isNull(_cursorIndexOfSiteName)) {
                            _tmpSiteName = null;
                        } else {
                            _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
                        }
                        _item.setSiteName(_tmpSiteName);
                        final String _tmpSiteAddress;
                        if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
                            _tmpSiteAddress = null;
                        } else {
                            _tmpSiteAddress = _cursor.getString(_cursorIndexOfSiteAddress);
                        }
                        _item.setSiteAddress(_tmpSiteAddress);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfAddressDetail)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfAddressDetail);
                        }
                        // Address detail is decoded per row on each refresh.
                        _item.setAddressDetail(addressDetailConverter.jsonToAddressDetail(_tmp_2));
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfPoi)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfPoi);
                        }
                        _item.setPoi(poiConverter.jsonToPoi(_tmp_3));
                        final String _tmpPoiType;
                        if (_cursor.isNull(_cursorIndexOfPoiType)) {
                            _tmpPoiType = null;
                        } else {
                            _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
                        }
                        _item.setPoiType(_tmpPoiType);
                        final double _tmpLat;
                        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                        _item.setLat(_tmpLat);
                        final double _tmpLng;
                        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                        _item.setLng(_tmpLng);
                        final String _tmpMatchedLanguage;
                        if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
                            _tmpMatchedLanguage = null;
                        } else {
                            _tmpMatchedLanguage = _cursor.getString(_cursorIndexOfMatchedLanguage);
                        }
                        _item.setMatchedLanguage(_tmpMatchedLanguage);
                        final String _tmpHwPoiTypeId;
                        if (_cursor.isNull(_cursorIndexOfHwPoiTypeId)) {
                            _tmpHwPoiTypeId = null;
                        } else {
                            _tmpHwPoiTypeId = _cursor.getString(_cursorIndexOfHwPoiTypeId);
                        }
                        _item.setHwPoiTypeId(_tmpHwPoiTypeId);
                        final int _tmpRoutePageExposeCount;
                        _tmpRoutePageExposeCount = _cursor.getInt(_cursorIndexOfRoutePageExposeCount);
                        _item.setRoutePageExposeCount(_tmpRoutePageExposeCount);
                        final boolean _tmpNeedRefreshCount;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfNeedRefreshCount);
                        _tmpNeedRefreshCount = _tmp_4 != 0;
                        _item.setNeedRefreshCount(_tmpNeedRefreshCount);
                        final boolean _tmpIsLocation;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsLocation);
                        _tmpIsLocation = _tmp_5 != 0;
                        _item.setLocation(_tmpIsLocation);
                        final String _tmpSiteId;
                        if (_cursor.isNull(_cursorIndexOfSiteId)) {
                            _tmpSiteId = null;
                        } else {
                            _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                        }
                        _item.setSiteId(_tmpSiteId);
                        final int _tmpDirty;
                        _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                        _item.setDirty(_tmpDirty);
                        final int _tmpDeleted;
                        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                        _item.setDeleted(_tmpDeleted);
                        final String _tmpGuid;
                        if (_cursor.isNull(_cursorIndexOfGuid)) {
                            _tmpGuid = null;
                        } else {
                            _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                        }
                        _item.setGuid(_tmpGuid);
                        final String _tmpLocalId;
                        if (_cursor.isNull(_cursorIndexOfLocalId)) {
                            _tmpLocalId = null;
                        } else {
                            _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
                        }
                        _item.setLocalId(_tmpLocalId);
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        _item.setCreateTime(_tmpCreateTime);
                        final int _tmpAppCloudDitry;
                        _tmpAppCloudDitry = _cursor.getInt(_cursorIndexOfAppCloudDitry);
                        _item.setAppCloudDitry(_tmpAppCloudDitry);
                        final int _tmpAppCloudDeleted;
                        _tmpAppCloudDeleted = _cursor.getInt(_cursorIndexOfAppCloudDeleted);
                        _item.setAppCloudDeleted(_tmpAppCloudDeleted);
                        final String _tmpAppCloudId;
                        if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
                            _tmpAppCloudId = null;
                        } else {
                            _tmpAppCloudId = _cursor.getString(_cursorIndexOfAppCloudId);
                        }
                        _item.setAppCloudId(_tmpAppCloudId);
                        final String _tmpAppCloudLocalId;
                        if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
                            _tmpAppCloudLocalId = null;
                        } else {
                            _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
                        }
                        _item.setAppCloudLocalId(_tmpAppCloudLocalId);
                        // Appended in order, keeping the newest-first sort.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed; the query object stays alive because each
                    // invalidation re-runs it with the same bound uid.
                    _cursor.close();
                }
            }

            // Returns the pooled query when the callable is garbage-collected, once the LiveData
            // is no longer referenced.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a LiveData of live rows whose uid is NULL, newest first, refreshed on every change
     * to the records table.
     */
    @Override
    public LiveData<List<Records>> observeLocalRecords() {
        // Filters on appCloudDeleted = 0, not deleted, unlike observeByUid.
        final String _sql = "select * from records where uid is null and appCloudDeleted = 0 order by createTime desc";
        // Zero arguments: the NULL test on uid is literal SQL, so nothing is bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Same invalidation wiring as observeByUid, watching the records table outside a
        // transaction.
        return database.getInvalidationTracker().createLiveData(new String[] {"records"}, false, new Callable<List<Records>>() {
            @Override
            public List<Records> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsDetailSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "isDetailSearch");
                    final int _cursorIndexOfCloseDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDetail");
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
                    final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
                    final int _cursorIndexOfAddressDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "addressDetail");
                    final int _cursorIndexOfPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "poi");
                    final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
                    final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
                    final int _cursorIndexOfHwPoiTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwPoiTypeId");
                    final int _cursorIndexOfRoutePageExposeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "routePageExposeCount");
                    final int _cursorIndexOfNeedRefreshCount = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedRefreshCount");
                    final int _cursorIndexOfIsLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocation");
                    final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
                    final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
                    final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                    final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
                    final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
                    final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
                    final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
                    final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
                    // A fresh list per refresh, empty when no row lacks a uid.
                    final List<Records> _result = new ArrayList<Records>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Records _item;
                        _item = new Records();
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        final boolean _tmpIsDetailSearch;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsDetailSearch);
                        _tmpIsDetailSearch = _tmp != 0;
                        _item.setDetailSearch(_tmpIsDetailSearch);
                        final boolean _tmpIsCloseDetail;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfCloseDetail);
                        _tmpIsCloseDetail = _tmp_1 != 0;
                        _item.setCloseDetail(_tmpIsCloseDetail);
                        final String _tmpUid;
                        if (_cursor.isNull(_cursorIndexOfUid)) {
                            _tmpUid = null;
                        } else {
                            _tmpUid = _cursor.getString(_cursorIndexOfUid);
                        }
                        _item.setUid(_tmpUid);
                        final String _tmpSiteName;
                        if (_cursor.isNull(_cursorIndexOfSiteName)) {
                            _tmpSiteName = null;
                        } else {
                            _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
                        }
                        _item.setSiteName(_tmpSiteName);
                        final String _tmpSiteAddress;
                        if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
                            _tmpSiteAddress = null;
                        } else {
                            _tmpSiteAddress = _cursor.getString(_cursorIndexOfSiteAddress);
                        }
                        _item.setSiteAddress(_tmpSiteAddress);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfAddressDetail)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfAddressDetail);
                        }
                        // Address detail is decoded per row on every refresh.
                        _item.setAddressDetail(addressDetailConverter.jsonToAddressDetail(_tmp_2));
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfPoi)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfPoi);
                        }
                        _item.setPoi(poiConverter.jsonToPoi(_tmp_3));
                        final String _tmpPoiType;
                        if (_cursor.isNull(_cursorIndexOfPoiType)) {
                            _tmpPoiType = null;
                        } else {
                            _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
                        }
                        _item.setPoiType(_tmpPoiType);
                        final double _tmpLat;
                        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                        _item.setLat(_tmpLat);
                        final double _tmpLng;
                        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                        _item.setLng(_tmpLng);
                        final String _tmpMatchedLanguage;
                        if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
                            _tmpMatchedLanguage = null;
                        } else {
                            _tmpMatchedLanguage = _cursor.getString(_cursorIndexOfMatchedLanguage);
                        }
                        _item.setMatchedLanguage(_tmpMatchedLanguage);
                        final String _tmpHwPoiTypeId;
                        if (_cursor.isNull(_cursorIndexOfHwPoiTypeId)) {
                            _tmpHwPoiTypeId = null;
                        } else {
                            _tmpHwPoiTypeId = _cursor.getString(_cursorIndexOfHwPoiTypeId);
                        }
                        _item.setHwPoiTypeId(_tmpHwPoiTypeId);
                        final int _tmpRoutePageExposeCount;
                        _tmpRoutePageExposeCount = _cursor.getInt(_cursorIndexOfRoutePageExposeCount);
                        _item.setRoutePageExposeCount(_tmpRoutePageExposeCount);
                        final boolean _tmpNeedRefreshCount;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfNeedRefreshCount);
                        _tmpNeedRefreshCount = _tmp_4 != 0;
                        _item.setNeedRefreshCount(_tmpNeedRefreshCount);
                        final boolean _tmpIsLocation;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsLocation);
                        _tmpIsLocation = _tmp_5 != 0;
                        _item.setLocation(_tmpIsLocation);
                        final String _tmpSiteId;
                        if (_cursor.isNull(_cursorIndexOfSiteId)) {
                            _tmpSiteId = null;
                        } else {
                            _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                        }
                        _item.setSiteId(_tmpSiteId);
                        final int _tmpDirty;
                        _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                        _item.setDirty(_tmpDirty);
                        final int _tmpDeleted;
                        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                        _item.setDeleted(_tmpDeleted);
                        final String _tmpGuid;
                        if (_cursor.isNull(_cursorIndexOfGuid)) {
                            _tmpGuid = null;
                        } else {
                            _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                        }
                        _item.setGuid(_tmpGuid);
                        final String _tmpLocalId;
                        if (_cursor.isNull(_cursorIndexOfLocalId)) {
                            _tmpLocalId = null;
                        } else {
                            _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
                        }
                        _item.setLocalId(_tmpLocalId);
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        _item.setCreateTime(_tmpCreateTime);
                        final int _tmpAppCloudDitry;
                        _tmpAppCloudDitry = _cursor.getInt(_cursorIndexOfAppCloudDitry);
                        _item.setAppCloudDitry(_tmpAppCloudDitry);
                        final int _tmpAppCloudDeleted;
                        _tmpAppCloudDeleted = _cursor.getInt(_cursorIndexOfAppCloudDeleted);
                        _item.setAppCloudDeleted(_tmpAppCloudDeleted);
                        final String _tmpAppCloudId;
                        if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
                            _tmpAppCloudId = null;
                        } else {
                            _tmpAppCloudId = _cursor.getString(_cursorIndexOfAppCloudId);
                        }
                        _item.setAppCloudId(_tmpAppCloudId);
                        final String _tmpAppCloudLocalId;
                        if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
                            _tmpAppCloudLocalId = null;
                        } else {
                            _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
                        }
                        _item.setAppCloudLocalId(_tmpAppCloudLocalId);
                        // Appended in createTime order.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor closes after each run while the query stays for the next.
                    _cursor.close();
                }
            }

            // Releases the pooled query once the callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns the live rows whose uid is NULL, most exposed first and newest first among equal
     * counts.
     */
    @Override
    public List<Records> findLocalRecords() {
        // Same two sort keys as findByUidOrderByExposure, applied to rows without uid.
        final String _sql = "select * from records where uid is null and appCloudDeleted = 0 order by routePageExposeCount desc,createTime desc";
        // No arguments are needed, so nothing is bound before the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsDetailSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "isDetailSearch");
            final int _cursorIndexOfCloseDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDetail");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
            final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
            final int _cursorIndexOfAddressDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "addressDetail");
            final int _cursorIndexOfPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "poi");
            final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
            final int _cursorIndexOfHwPoiTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwPoiTypeId");
            final int _cursorIndexOfRoutePageExposeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "routePageExposeCount");
            final int _cursorIndexOfNeedRefreshCount = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedRefreshCount");
            final int _cursorIndexOfIsLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocation");
            final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
            final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
            final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
            final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
            // Empty list when no live row lacks a uid.
            final List<Records> _result = new ArrayList<Records>(_cursor.getCount());
            // Rows are mapped in exposure order.
            while(_cursor.moveToNext()) {
                final Records _item;
                _item = new Records();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                final boolean _tmpIsDetailSearch;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDetailSearch);
                _tmpIsDetailSearch = _tmp != 0;
                _item.setDetailSearch(_tmpIsDetailSearch);
                final boolean _tmpIsCloseDetail;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCloseDetail);
                _tmpIsCloseDetail = _tmp_1 != 0;
                _item.setCloseDetail(_tmpIsCloseDetail);
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                _item.setUid(_tmpUid);
                final String _tmpSiteName;
                if (_cursor.isNull(_cursorIndexOfSiteName)) {
                    _tmpSiteName = null;
                } else {
                    _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
                }
                _item.setSiteName(_tmpSiteName);
                final String _tmpSiteAddress;
                if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
                    _tmpSiteAddress = null;
                } else {
                    _tmpSiteAddress = _cursor.getString(_cursorIndexOfSiteAddress);
                }
                _item.setSiteAddress(_tmpSiteAddress);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAddressDetail)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfAddressDetail);
                }
                // Address detail is decoded per row.
                _item.setAddressDetail(addressDetailConverter.jsonToAddressDetail(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfPoi)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfPoi);
                }
                _item.setPoi(poiConverter.jsonToPoi(_tmp_3));
                final String _tmpPoiType;
                if (_cursor.isNull(_cursorIndexOfPoiType)) {
                    _tmpPoiType = null;
                } else {
                    _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
                }
                _item.setPoiType(_tmpPoiType);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                _item.setLng(_tmpLng);
                final String _tmpMatchedLanguage;
                if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
                    _tmpMatchedLanguage = null;
                } else {
                    _tmpMatchedLanguage = _cursor.getString(_cursorIndexOfMatchedLanguage);
                }
                _item.setMatchedLanguage(_tmpMatchedLanguage);
                final String _tmpHwPoiTypeId;
                if (_cursor.isNull(_cursorIndexOfHwPoiTypeId)) {
                    _tmpHwPoiTypeId = null;
                } else {
                    _tmpHwPoiTypeId = _cursor.getString(_cursorIndexOfHwPoiTypeId);
                }
                _item.setHwPoiTypeId(_tmpHwPoiTypeId);
                final int _tmpRoutePageExposeCount;
                _tmpRoutePageExposeCount = _cursor.getInt(_cursorIndexOfRoutePageExposeCount);
                _item.setRoutePageExposeCount(_tmpRoutePageExposeCount);
                final boolean _tmpNeedRefreshCount;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfNeedRefreshCount);
                _tmpNeedRefreshCount = _tmp_4 != 0;
                _item.setNeedRefreshCount(_tmpNeedRefreshCount);
                final boolean _tmpIsLocation;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsLocation);
                _tmpIsLocation = _tmp_5 != 0;
                _item.setLocation(_tmpIsLocation);
                final String _tmpSiteId;
                if (_cursor.isNull(_cursorIndexOfSiteId)) {
                    _tmpSiteId = null;
                } else {
                    _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                }
                _item.setSiteId(_tmpSiteId);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.setDirty(_tmpDirty);
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                _item.setDeleted(_tmpDeleted);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _item.setGuid(_tmpGuid);
                final String _tmpLocalId;
                if (_cursor.isNull(_cursorIndexOfLocalId)) {
                    _tmpLocalId = null;
                } else {
                    _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
                }
                _item.setLocalId(_tmpLocalId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final int _tmpAppCloudDitry;
                _tmpAppCloudDitry = _cursor.getInt(_cursorIndexOfAppCloudDitry);
                _item.setAppCloudDitry(_tmpAppCloudDitry);
                final int _tmpAppCloudDeleted;
                _tmpAppCloudDeleted = _cursor.getInt(_cursorIndexOfAppCloudDeleted);
                _item.setAppCloudDeleted(_tmpAppCloudDeleted);
                final String _tmpAppCloudId;
                if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
                    _tmpAppCloudId = null;
                } else {
                    _tmpAppCloudId = _cursor.getString(_cursorIndexOfAppCloudId);
                }
                _item.setAppCloudId(_tmpAppCloudId);
                final String _tmpAppCloudLocalId;
                if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
                    _tmpAppCloudLocalId = null;
                } else {
                    _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
                }
                _item.setAppCloudLocalId(_tmpAppCloudLocalId);
                // Appended in sort order.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and query are freed on every path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns at most limit live rows whose uid is NULL, newest first.
     */
    @Override
    public List<Records> findLocalRecordsLimit(int limit) {
        final String _sql = "select * from records where uid is null and appCloudDeleted = 0 order by createTime desc limit ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // limit feeds LIMIT: 0 returns nothing and a negative value returns every matching row.
        _statement.bindLong(_argIndex, limit);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsDetailSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "isDetailSearch");
            final int _cursorIndexOfCloseDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDetail");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
            final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
            final int _cursorIndexOfAddressDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "addressDetail");
            final int _cursorIndexOfPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "poi");
            final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
            final int _cursorIndexOfHwPoiTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwPoiTypeId");
            final int _cursorIndexOfRoutePageExposeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "routePageExposeCount");
            final int _cursorIndexOfNeedRefreshCount = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedRefreshCount");
            final int _cursorIndexOfIsLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocation");
            final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
            final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
            final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
            final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
            // The list never holds more than limit entries.
            final List<Records> _result = new ArrayList<Records>(_cursor.getCount());
            // Rows arrive newest first and keep that order.
            while(_cursor.moveToNext()) {
                final Records _item;
                _item = new Records();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                final boolean _tmpIsDetailSearch;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDetailSearch);
                _tmpIsDetailSearch = _tmp != 0;
                _item.setDetailSearch(_tmpIsDetailSearch);
                final boolean _tmpIsCloseDetail;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCloseDetail);
                _tmpIsCloseDetail = _tmp_1 != 0;
                _item.setCloseDetail(_tmpIsCloseDetail);
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                _item.setUid(_tmpUid);
                final String _tmpSiteName;
                if (_cursor.isNull(_cursorIndexOfSiteName)) {
                    _tmpSiteName = null;
                } else {
                    _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
                }
                _item.setSiteName(_tmpSiteName);
                final String _tmpSiteAddress;
                if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
                    _tmpSiteAddress = null;
                } else {
                    _tmpSiteAddress = _cursor.getString(_cursorIndexOfSiteAddress);
                }
                _item.setSiteAddress(_tmpSiteAddress);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAddressDetail)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfAddressDetail);
                }
                // Address detail is decoded per row.
                _item.setAddressDetail(addressDetailConverter.jsonToAddressDetail(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfPoi)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfPoi);
                }
                _item.setPoi(poiConverter.jsonToPoi(_tmp_3));
                final String _tmpPoiType;
                if (_cursor.isNull(_cursorIndexOfPoiType)) {
                    _tmpPoiType = null;
                } else {
                    _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
                }
                _item.setPoiType(_tmpPoiType);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                _item.setLng(_tmpLng);
                final String _tmpMatchedLanguage;
                if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
                    _tmpMatchedLanguage = null;
                } else {
                    _tmpMatchedLanguage = _cursor.getString(_cursorIndexOfMatchedLanguage);
                }
                _item.setMatchedLanguage(_tmpMatchedLanguage);
                final String _tmpHwPoiTypeId;
                if (_cursor.isNull(_cursorIndexOfHwPoiTypeId)) {
                    _tmpHwPoiTypeId = null;
                } else {
                    _tmpHwPoiTypeId = _cursor.getString(_cursorIndexOfHwPoiTypeId);
                }
                _item.setHwPoiTypeId(_tmpHwPoiTypeId);
                final int _tmpRoutePageExposeCount;
                _tmpRoutePageExposeCount = _cursor.getInt(_cursorIndexOfRoutePageExposeCount);
                _item.setRoutePageExposeCount(_tmpRoutePageExposeCount);
                final boolean _tmpNeedRefreshCount;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfNeedRefreshCount);
                _tmpNeedRefreshCount = _tmp_4 != 0;
                _item.setNeedRefreshCount(_tmpNeedRefreshCount);
                final boolean _tmpIsLocation;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsLocation);
                _tmpIsLocation = _tmp_5 != 0;
                _item.setLocation(_tmpIsLocation);
                final String _tmpSiteId;
                if (_cursor.isNull(_cursorIndexOfSiteId)) {
                    _tmpSiteId = null;
                } else {
                    _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                }
                _item.setSiteId(_tmpSiteId);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.setDirty(_tmpDirty);
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                _item.setDeleted(_tmpDeleted);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _item.setGuid(_tmpGuid);
                final String _tmpLocalId;
                if (_cursor.isNull(_cursorIndexOfLocalId)) {
                    _tmpLocalId = null;
                } else {
                    _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
                }
                _item.setLocalId(_tmpLocalId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final int _tmpAppCloudDitry;
                _tmpAppCloudDitry = _cursor.getInt(_cursorIndexOfAppCloudDitry);
                _item.setAppCloudDitry(_tmpAppCloudDitry);
                final int _tmpAppCloudDeleted;
                _tmpAppCloudDeleted = _cursor.getInt(_cursorIndexOfAppCloudDeleted);
                _item.setAppCloudDeleted(_tmpAppCloudDeleted);
                final String _tmpAppCloudId;
                if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
                    _tmpAppCloudId = null;
                } else {
                    _tmpAppCloudId = _cursor.getString(_cursorIndexOfAppCloudId);
                }
                _item.setAppCloudId(_tmpAppCloudId);
                final String _tmpAppCloudLocalId;
                if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
                    _tmpAppCloudLocalId = null;
                } else {
                    _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
                }
                _item.setAppCloudLocalId(_tmpAppCloudLocalId);
                // Appended in createTime order.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first live row with this siteId whose uid is NULL, or null.
     */
    @Override
    public Records findLocalBySiteId(String siteId) {
        // uid is null is tested in the SQL, so a row that has a uid is never returned even with a
        // matching siteId.
        final String _sql = "select * from records where uid is null and siteId = ? and appCloudDeleted = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null siteId binds NULL and the lookup returns null.
        if (siteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, siteId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsDetailSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "isDetailSearch");
            final int _cursorIndexOfCloseDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDetail");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
            final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
            final int _cursorIndexOfAddressDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "addressDetail");
            final int _cursorIndexOfPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "poi");
            final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
            final int _cursorIndexOfHwPoiTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwPoiTypeId");
            final int _cursorIndexOfRoutePageExposeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "routePageExposeCount");
            final int _cursorIndexOfNeedRefreshCount = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedRefreshCount");
            final int _cursorIndexOfIsLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocation");
            final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
            final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
            final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
            final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
            final Records _result;
            // Only the first matching row is mapped.
            if (_cursor.moveToFirst()) {
                _result = new Records();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                final boolean _tmpIsDetailSearch;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDetailSearch);
                _tmpIsDetailSearch = _tmp != 0;
                _result.setDetailSearch(_tmpIsDetailSearch);
                final boolean _tmpIsCloseDetail;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCloseDetail);
                _tmpIsCloseDetail = _tmp_1 != 0;
                _result.setCloseDetail(_tmpIsCloseDetail);
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                _result.setUid(_tmpUid);
                final String _tmpSiteName;
                if (_cursor.isNull(_cursorIndexOfSiteName)) {
                    _tmpSiteName = null;
                } else {
                    _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
                }
                _result.setSiteName(_tmpSiteName);
                final String _tmpSiteAddress;
                if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
                    _tmpSiteAddress = null;
                } else {
                    _tmpSiteAddress = _cursor.getString(_cursorIndexOfSiteAddress);
                }
                _result.setSiteAddress(_tmpSiteAddress);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAddressDetail)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfAddressDetail);
                }
                // Address detail is decoded through the shared converter.
                _result.setAddressDetail(addressDetailConverter.jsonToAddressDetail(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfPoi)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfPoi);
                }
                _result.setPoi(poiConverter.jsonToPoi(_tmp_3));
                final String _tmpPoiType;
                if (_cursor.isNull(_cursorIndexOfPoiType)) {
                    _tmpPoiType = null;
                } else {
                    _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
                }
                _result.setPoiType(_tmpPoiType);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _result.setLat(_tmpLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                _result.setLng(_tmpLng);
                final String _tmpMatchedLanguage;
                if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
                    _tmpMatchedLanguage = null;
                } else {
                    _tmpMatchedLanguage = _cursor.getString(_cursorIndexOfMatchedLanguage);
                }
                _result.setMatchedLanguage(_tmpMatchedLanguage);
                final String _tmpHwPoiTypeId;
                if (_cursor.isNull(_cursorIndexOfHwPoiTypeId)) {
                    _tmpHwPoiTypeId = null;
                } else {
                    _tmpHwPoiTypeId = _cursor.getString(_cursorIndexOfHwPoiTypeId);
                }
                _result.setHwPoiTypeId(_tmpHwPoiTypeId);
                final int _tmpRoutePageExposeCount;
                _tmpRoutePageExposeCount = _cursor.getInt(_cursorIndexOfRoutePageExposeCount);
                _result.setRoutePageExposeCount(_tmpRoutePageExposeCount);
                final boolean _tmpNeedRefreshCount;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfNeedRefreshCount);
                _tmpNeedRefreshCount = _tmp_4 != 0;
                _result.setNeedRefreshCount(_tmpNeedRefreshCount);
                final boolean _tmpIsLocation;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsLocation);
                _tmpIsLocation = _tmp_5 != 0;
                _result.setLocation(_tmpIsLocation);
                final String _tmpSiteId;
                if (_cursor.isNull(_cursorIndexOfSiteId)) {
                    _tmpSiteId = null;
                } else {
                    _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                }
                _result.setSiteId(_tmpSiteId);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _result.setDirty(_tmpDirty);
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                _result.setDeleted(_tmpDeleted);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _result.setGuid(_tmpGuid);
                final String _tmpLocalId;
                if (_cursor.isNull(_cursorIndexOfLocalId)) {
                    _tmpLocalId = null;
                } else {
                    _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
                }
                _result.setLocalId(_tmpLocalId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final int _tmpAppCloudDitry;
                _tmpAppCloudDitry = _cursor.getInt(_cursorIndexOfAppCloudDitry);
                _result.setAppCloudDitry(_tmpAppCloudDitry);
                final int _tmpAppCloudDeleted;
                _tmpAppCloudDeleted = _cursor.getInt(_cursorIndexOfAppCloudDeleted);
                _result.setAppCloudDeleted(_tmpAppCloudDeleted);
                final String _tmpAppCloudId;
                if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
                    _tmpAppCloudId = null;
                } else {
                    _tmpAppCloudId = _cursor.getString(_cursorIndexOfAppCloudId);
                }
                _result.setAppCloudId(_tmpAppCloudId);
                final String _tmpAppCloudLocalId;
                if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
                    _tmpAppCloudLocalId = null;
                } else {
                    _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
                }
                _result.setAppCloudLocalId(_tmpAppCloudLocalId);
            } else {
                // Null when no live row without uid has this siteId.
                _result = null;
            }
            return _result;
        } finally {
            // Cursor and pooled query are freed even if mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists the converter classes Room must provide to this object; the list is empty because the
     * two converters are created as fields above.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
