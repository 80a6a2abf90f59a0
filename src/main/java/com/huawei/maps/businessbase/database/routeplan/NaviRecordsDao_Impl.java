/*
 * Stores and reads NaviRecords rows, each carrying two sets of sync markers: dirty, deleted and
 * guid on one side, appCloudDitry, appCloudDeleted, appCloudId and appCloudLocalId on the other.
 * Removal comes in two forms: markLocalDeleted and the markDeleted methods set deleted and
 * appCloudDeleted to 1 and overwrite createTime, so the row drops out of every read filtering on
 * appCloudDeleted = 0 but stays in the table; the delete methods remove rows outright. Rows with a
 * NULL uid are reached only through the statements written with "uid is null". The two trim
 * statements keep at most 99 rows with appCloudDeleted = 0 per uid, or among the NULL-uid rows.
 */
package com.huawei.maps.businessbase.database.routeplan;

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

import com.huawei.maps.businessbase.model.navirecords.NaviRecords;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed implementation of NaviRecordsDao (navigation history). Each write runs in its own
 * transaction; each read releases its cursor and query before returning; the LiveData reads are
 * refreshed whenever the NaviRecords table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NaviRecordsDao_Impl implements NaviRecordsDao {
  // Database shared by every statement, transaction and LiveData tracker in this class; the
  // adapters and shared statements below are all created against it in the constructor.
  public final RoomDatabase __db;

  // Writes one NaviRecords as a new row with INSERT OR ABORT; insertRecord is its only user.
  public final EntityInsertionAdapter<NaviRecords> __insertionAdapterOfNaviRecords;

  // Rewrites all 31 columns of the row whose id equals the record's id; updateRecords runs it once
  // per record.
  public final EntityDeletionOrUpdateAdapter<NaviRecords> __updateAdapterOfNaviRecords;

  // Soft-removes every row whose uid is NULL, stamping the bound createTime on each.
  public final SharedSQLiteStatement __preparedStmtOfMarkLocalDeleted;

  // Hard-deletes rows by localId alone, whatever their uid or flags.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByLocalId;

  // Stores the two cloud ids on one row and clears its appCloudDitry, only while that flag is
  // still 1.
  public final SharedSQLiteStatement __preparedStmtOfMarkCloudSynced;

  // Soft-removes every row of one uid and stamps them all with one createTime.
  public final SharedSQLiteStatement __preparedStmtOfMarkDeletedByUid;

  // Hard-deletes the rows of a uid that are already soft-removed.
  public final SharedSQLiteStatement __preparedStmtOfDeleteCloudDeletedByUid;

  // Soft-removes a single row chosen by id only.
  public final SharedSQLiteStatement __preparedStmtOfMarkDeletedById;

  // Clears dirty on one row of a uid and restamps it, only while dirty is still 1.
  public final SharedSQLiteStatement __preparedStmtOfClearDirtyByUidAndId;

  // Keeps the 99 newest rows of a uid with appCloudDeleted = 0 and deletes the older ones among
  // them.
  public final SharedSQLiteStatement __preparedStmtOfTrimRecordsByUid;

  // Sets guid and createTime on the rows of a uid that share a localId.
  public final SharedSQLiteStatement __preparedStmtOfUpdateGuidByLocalId;

  // Hard-deletes every row holding a guid, across all uids.
  public final SharedSQLiteStatement __preparedStmtOfDeleteWithGuid;

  // Sets guid back to NULL on every row while keeping the rows.
  public final SharedSQLiteStatement __preparedStmtOfClearGuid;

  // The same 99-row trim as for a uid, applied to the rows whose uid is NULL.
  public final SharedSQLiteStatement __preparedStmtOfTrimLocalRecords;

  // Hard-deletes the rows of a uid that carry a given appCloudId.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByUidAndAppCloudId;

  // Clears dirty on every dirty row of a uid in one statement.
  public final SharedSQLiteStatement __preparedStmtOfClearDirtyByUid;

  // Hard-deletes by start name, destination name and siteId, with no uid or waypoints condition.
  public final SharedSQLiteStatement __preparedStmtOfDeleteBySiteNameAndSiteId;

  // Soft-removing counterpart of the statement above, which additionally requires equal waypoints.
  public final SharedSQLiteStatement __preparedStmtOfMarkDeletedBySiteNameAndSiteId;

  // Hard-deletes by start name and exact destination coordinates.
  public final SharedSQLiteStatement __preparedStmtOfDeleteBySiteNameAndToCoords;

  // Soft-removing counterpart of the statement above, which additionally requires equal waypoints.
  public final SharedSQLiteStatement __preparedStmtOfMarkDeletedBySiteNameAndToCoords;

  // Hard-deletes by all four coordinates, compared exactly.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByCoordinates;

  // Soft-removing counterpart of the coordinate delete, which additionally requires equal
  // waypoints.
  public final SharedSQLiteStatement __preparedStmtOfMarkDeletedByCoordinates;

  // Hard-deletes one row of a uid by id, only if it is already soft-removed.
  public final SharedSQLiteStatement __preparedStmtOfDeleteCloudDeletedByUidAndId;

  // Creates each adapter and shared statement once per DAO instance, so every later call reuses
  // the same objects instead of building new ones; nothing is read or written here.
  public NaviRecordsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNaviRecords = new EntityInsertionAdapter<NaviRecords>(__db) {
      @Override
      public String createQuery() {
        // 31 columns and 31 placeholders, numbered in this list's order, which bind() below
        // follows. nullif(?, 0) sends an id of 0 as NULL, so a new record whose id was never set
        // is not stored under key 0 and the database picks the key; any other id is written as
        // given. OR ABORT makes a key conflict throw instead of replacing the existing row.
        return "INSERT OR ABORT INTO `NaviRecords` (`id`,`uid`,`fromSiteName`,`toSiteName`,`fromSiteType`,`toSiteType`,`siteId`,`fromSiteId`,`fromLat`,`fromLng`,`toLat`,`toLng`,`routePlanType`,`isToPoiSite`,`isFromPoiSite`,`matchedLanguage`,`fromHwPoiTypes`,`toHwPoiTypes`,`waypoints`,`roadLinkIdStringList`,`trackPointStringList`,`isNewPoiType`,`dirty`,`deleted`,`guid`,`localId`,`createTime`,`appCloudDitry`,`appCloudDeleted`,`appCloudId`,`appCloudLocalId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NaviRecords value) {
        // Placeholder 1 receives the raw id; the nullif in the SQL, not this line, turns 0 into
        // NULL.
        stmt.bindLong(1, value.getId());
        // Every nullable string column follows this shape: null goes in through bindNull, anything
        // else as text, and the readers below reverse it with an isNull check.
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        if (value.getFromSiteName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFromSiteName());
        }
        if (value.getToSiteName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getToSiteName());
        }
        // Site types are ints stored as SQLite integers and read back with getInt, so any int
        // value round-trips unchanged.
        stmt.bindLong(5, value.getFromSiteType());
        stmt.bindLong(6, value.getToSiteType());
        if (value.getSiteId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSiteId());
        }
        if (value.getFromSiteId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFromSiteId());
        }
        // Coordinates are stored as the doubles given. The coordinate-based delete and mark
        // statements later compare them with =, so only values that are bit-for-bit equal to these
        // match.
        stmt.bindDouble(9, value.getFromLat());
        stmt.bindDouble(10, value.getFromLng());
        stmt.bindDouble(11, value.getToLat());
        stmt.bindDouble(12, value.getToLng());
        if (value.getRoutePlanType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRoutePlanType());
        }
        // Booleans have no SQLite type of their own, so true is stored as 1 and false as 0; the
        // readers treat any non-zero value as true.
        final int _tmpIsToPoiSite = value.isToPoiSite() ? 1 : 0;
        stmt.bindLong(14, _tmpIsToPoiSite);
        final int _tmpIsFromPoiSite = value.isFromPoiSite() ? 1 : 0;
        stmt.bindLong(15, _tmpIsFromPoiSite);
        if (value.getMatchedLanguage() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMatchedLanguage());
        }
        if (value.getFromHwPoiTypes() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFromHwPoiTypes());
        }
        if (value.getToHwPoiTypes() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getToHwPoiTypes());
        }
        if (value.getWaypoints() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getWaypoints());
        }
        if (value.getRoadLinkIdStringList() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRoadLinkIdStringList());
        }
        if (value.getTrackPointStringList() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTrackPointStringList());
        }
        final int _tmpIsNewPoiType = value.isNewPoiType() ? 1 : 0;
        stmt.bindLong(22, _tmpIsNewPoiType);
        // dirty and deleted go in as the ints the record holds; the statements in this class
        // themselves only ever write 0 into dirty and 1 into deleted.
        stmt.bindLong(23, value.getDirty());
        stmt.bindLong(24, value.getDeleted());
        if (value.getGuid() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getGuid());
        }
        if (value.getLocalId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getLocalId());
        }
        // createTime is the sort key for every ordered read here, newest first; the markDeleted,
        // clearDirty and guid-update statements overwrite it with the time their callers pass.
        stmt.bindLong(27, value.getCreateTime());
        // appCloudDitry and appCloudDeleted are the flags getCloudPendingRecords selects on;
        // markCloudSynced clears the first, and the deleteCloudDeleted statements act on the
        // second.
        stmt.bindLong(28, value.getAppCloudDitry());
        stmt.bindLong(29, value.getAppCloudDeleted());
        if (value.getAppCloudId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getAppCloudId());
        }
        if (value.getAppCloudLocalId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getAppCloudLocalId());
        }
      }
    };
    this.__updateAdapterOfNaviRecords = new EntityDeletionOrUpdateAdapter<NaviRecords>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT over all 31 columns plus a 32nd placeholder for the WHERE clause; the id
        // is also written back into itself at placeholder 1. A record whose id matches no row
        // updates nothing and raises no error.
        return "UPDATE OR ABORT `NaviRecords` SET `id` = ?,`uid` = ?,`fromSiteName` = ?,`toSiteName` = ?,`fromSiteType` = ?,`toSiteType` = ?,`siteId` = ?,`fromSiteId` = ?,`fromLat` = ?,`fromLng` = ?,`toLat` = ?,`toLng` = ?,`routePlanType` = ?,`isToPoiSite` = ?,`isFromPoiSite` = ?,`matchedLanguage` = ?,`fromHwPoiTypes` = ?,`toHwPoiTypes` = ?,`waypoints` = ?,`roadLinkIdStringList` = ?,`trackPointStringList` = ?,`isNewPoiType` = ?,`dirty` = ?,`deleted` = ?,`guid` = ?,`localId` = ?,`createTime` = ?,`appCloudDitry` = ?,`appCloudDeleted` = ?,`appCloudId` = ?,`appCloudLocalId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NaviRecords value) {
        // Placeholders 1 to 31 repeat the insert's order exactly, so the two bind() bodies must
        // change together whenever a column is added or moved.
        stmt.bindLong(1, value.getId());
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        if (value.getFromSiteName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFromSiteName());
        }
        if (value.getToSiteName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getToSiteName());
        }
        stmt.bindLong(5, value.getFromSiteType());
        stmt.bindLong(6, value.getToSiteType());
        if (value.getSiteId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSiteId());
        }
        if (value.getFromSiteId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFromSiteId());
        }
        stmt.bindDouble(9, value.getFromLat());
        stmt.bindDouble(10, value.getFromLng());
        stmt.bindDouble(11, value.getToLat());
        stmt.bindDouble(12, value.getToLng());
        if (value.getRoutePlanType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRoutePlanType());
        }
        final int _tmpIsToPoiSite = value.isToPoiSite() ? 1 : 0;
        stmt.bindLong(14, _tmpIsToPoiSite);
        final int _tmpIsFromPoiSite = value.isFromPoiSite() ? 1 : 0;
        stmt.bindLong(15, _tmpIsFromPoiSite);
        if (value.getMatchedLanguage() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMatchedLanguage());
        }
        if (value.getFromHwPoiTypes() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFromHwPoiTypes());
        }
        if (value.getToHwPoiTypes() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getToHwPoiTypes());
        }
        if (value.getWaypoints() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getWaypoints());
        }
        if (value.getRoadLinkIdStringList() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRoadLinkIdStringList());
        }
        if (value.getTrackPointStringList() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTrackPointStringList());
        }
        final int _tmpIsNewPoiType = value.isNewPoiType() ? 1 : 0;
        stmt.bindLong(22, _tmpIsNewPoiType);
        stmt.bindLong(23, value.getDirty());
        stmt.bindLong(24, value.getDeleted());
        if (value.getGuid() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getGuid());
        }
        if (value.getLocalId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getLocalId());
        }
        stmt.bindLong(27, value.getCreateTime());
        stmt.bindLong(28, value.getAppCloudDitry());
        stmt.bindLong(29, value.getAppCloudDeleted());
        if (value.getAppCloudId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getAppCloudId());
        }
        if (value.getAppCloudLocalId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getAppCloudLocalId());
        }
        // Placeholder 32 picks the row to rewrite, using the record's own id.
        stmt.bindLong(32, value.getId());
      }
    };
    this.__preparedStmtOfMarkLocalDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is createTime. The condition uses "uid is null" and takes no argument,
        // because "uid = ?" with a NULL argument would never be true in SQL.
        return "update NaviRecords set deleted = 1, appCloudDeleted = 1, createTime =? where uid is null";
      }
    };
    this.__preparedStmtOfDeleteByLocalId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from NaviRecords where localId = ?";
      }
    };
    this.__preparedStmtOfMarkCloudSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders in order: appCloudLocalId, appCloudId, uid, id. The appCloudDitry = 1 guard
        // turns a second call for the same row into a no-op.
        return "update NaviRecords set appCloudDitry = 0, appCloudLocalId =?, appCloudId = ? where appCloudDitry = 1 and uid = ? and id = ?";
      }
    };
    this.__preparedStmtOfMarkDeletedByUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders: createTime, then uid. Rows already soft-removed match too and receive the
        // new time.
        return "update NaviRecords set deleted = 1, appCloudDeleted = 1, createTime =? where uid = ?";
      }
    };
    this.__preparedStmtOfDeleteCloudDeletedByUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows already soft-removed are dropped, so rows of the uid with appCloudDeleted = 0
        // survive.
        return "delete from NaviRecords where appCloudDeleted = 1 and uid = ?";
      }
    };
    this.__preparedStmtOfMarkDeletedById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so a row of any uid, or with no uid, can be soft-removed here.
        return "update NaviRecords set deleted = 1 ,appCloudDeleted = 1, createTime =? where id =?";
      }
    };
    this.__preparedStmtOfClearDirtyByUidAndId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders: createTime, uid, id. A row whose dirty is already 0 keeps its old
        // createTime.
        return "update NaviRecords set dirty = 0, createTime =? where dirty = 1 and uid = ? and id =?";
      }
    };
    this.__preparedStmtOfTrimRecordsByUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery orders the uid's rows with appCloudDeleted = 0 newest first; in SQLite a
        // LIMIT of -1 means no limit, so OFFSET 99 selects everything after the first 99, and
        // those rows are deleted. With 120 such rows the 21 oldest go; with 99 or fewer nothing
        // does. Soft-removed rows are neither counted nor deleted.
        return "delete from NaviRecords where id in (select id from NaviRecords where uid = ? and appCloudDeleted = 0 order by createTime desc LIMIT -1 OFFSET 99)";
      }
    };
    this.__preparedStmtOfUpdateGuidByLocalId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders: guid, createTime, uid, localId. Every row of that uid with that localId is
        // updated, not only the first.
        return "update NaviRecords set guid = ? ,createTime =? where uid = ? and localId = ?";
      }
    };
    this.__preparedStmtOfDeleteWithGuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // "guid not null" is SQLite's postfix form of "guid IS NOT NULL", so rows of every uid
        // that hold any guid are removed.
        return "delete from NaviRecords where guid not null ";
      }
    };
    this.__preparedStmtOfClearGuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps the rows but forgets their guid; after this, the guid delete above finds nothing
        // to remove.
        return "update NaviRecords set guid = null where guid not null";
      }
    };
    this.__preparedStmtOfTrimLocalRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same trim as for a uid, on the rows whose uid is NULL: past the newest 99 with
        // appCloudDeleted = 0, all are deleted, so for 105 such rows the 6 oldest go.
        return "delete from NaviRecords where id in (select id from NaviRecords where uid is null and appCloudDeleted = 0 order by createTime desc LIMIT -1 OFFSET 99)";
      }
    };
    this.__preparedStmtOfDeleteByUidAndAppCloudId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No appCloudDeleted condition, so matching rows go whether or not they were soft-removed.
        return "delete from NaviRecords where uid =? and appCloudId =? ";
      }
    };
    this.__preparedStmtOfClearDirtyByUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders: createTime, uid. Every dirty row of the uid is cleared and restamped with
        // the same time in one statement.
        return "update NaviRecords set dirty = 0, createTime =? where dirty = 1 and uid = ?";
      }
    };
    this.__preparedStmtOfDeleteBySiteNameAndSiteId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Hard delete on three text matches. A null argument for any of them makes its "= ?"
        // false, so nothing is deleted in that case.
        return "delete from NaviRecords where fromSiteName = ? and toSiteName = ? and siteId = ? ";
      }
    };
    this.__preparedStmtOfMarkDeletedBySiteNameAndSiteId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders: createTime, fromSiteName, toSiteName, siteId, waypoints. Unlike the hard
        // delete above, waypoints must also match, so the same trip stored with other waypoints is
        // left alone; a NULL waypoints argument matches no row.
        return "update NaviRecords set deleted = 1, appCloudDeleted = 1, createTime =? where fromSiteName = ? and toSiteName = ? and siteId = ? and waypoints = ?";
      }
    };
    this.__preparedStmtOfDeleteBySiteNameAndToCoords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The destination is matched by exact double equality together with the start name;
        // destination name and siteId are not checked.
        return "delete from NaviRecords where fromSiteName = ? and toLat = ? and toLng = ? ";
      }
    };
    this.__preparedStmtOfMarkDeletedBySiteNameAndToCoords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders: createTime, fromSiteName, toLat, toLng, waypoints; the same exact-equality
        // rule applies to the coordinates.
        return "update NaviRecords set deleted = 1, appCloudDeleted = 1, createTime =? where fromSiteName = ? and toLat = ? and toLng = ? and waypoints = ?";
      }
    };
    this.__preparedStmtOfDeleteByCoordinates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // All four coordinates must equal the stored doubles; there is no uid condition, so rows
        // of every uid can be deleted.
        return "delete from NaviRecords where fromLat = ? and fromLng = ? and toLat = ? and toLng = ?";
      }
    };
    this.__preparedStmtOfMarkDeletedByCoordinates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders: createTime, the four coordinates, then waypoints.
        return "update NaviRecords set deleted = 1, appCloudDeleted = 1, createTime =? where fromLat = ? and fromLng = ? and toLat = ? and toLng = ? and waypoints = ?";
      }
    };
    this.__preparedStmtOfDeleteCloudDeletedByUidAndId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Requires appCloudDeleted = 1, so a row with that id and uid that has not been
        // soft-removed is kept.
        return "delete from NaviRecords where appCloudDeleted = 1 and uid = ? and id = ?";
      }
    };
  }

  @Override
  public List<NaviRecords> getRecordsByUid(final String uid) {
    // Returns every row of the uid, soft-removed ones included, in no guaranteed order, since the
    // query has neither a flag filter nor ORDER BY.
    final String _sql = "select * from NaviRecords where uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null uid is bound as NULL, and "uid = NULL" is never true in SQL, so passing null gives an
    // empty list rather than the rows with no uid.
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread and blocks it until the cursor is ready; false keeps the cursor
    // uncopied.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 31 indices are resolved by name once; a table lacking any of these columns throws
      // IllegalArgumentException here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFromSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSiteName");
      final int _cursorIndexOfToSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "toSiteName");
      final int _cursorIndexOfFromSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSiteType");
      final int _cursorIndexOfToSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "toSiteType");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfFromSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSiteId");
      final int _cursorIndexOfFromLat = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLat");
      final int _cursorIndexOfFromLng = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLng");
      final int _cursorIndexOfToLat = CursorUtil.getColumnIndexOrThrow(_cursor, "toLat");
      final int _cursorIndexOfToLng = CursorUtil.getColumnIndexOrThrow(_cursor, "toLng");
      final int _cursorIndexOfRoutePlanType = CursorUtil.getColumnIndexOrThrow(_cursor, "routePlanType");
      final int _cursorIndexOfIsToPoiSite = CursorUtil.getColumnIndexOrThrow(_cursor, "isToPoiSite");
      final int _cursorIndexOfIsFromPoiSite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPoiSite");
      final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
      final int _cursorIndexOfFromHwPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "fromHwPoiTypes");
      final int _cursorIndexOfToHwPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "toHwPoiTypes");
      final int _cursorIndexOfWaypoints = CursorUtil.getColumnIndexOrThrow(_cursor, "waypoints");
      final int _cursorIndexOfRoadLinkIdStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "roadLinkIdStringList");
      final int _cursorIndexOfTrackPointStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "trackPointStringList");
      final int _cursorIndexOfIsNewPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewPoiType");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      // Sized to the row count; zero matching rows give an empty list.
      final List<NaviRecords> _result = new ArrayList<NaviRecords>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NaviRecords _item;
        _item = new NaviRecords();
        // Every column is copied, the sync flags included, so a returned record carries its full
        // stored state, including the id that updateRecords matches on.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.setUid(null);
        } else {
          _item.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        if (_cursor.isNull(_cursorIndexOfFromSiteName)) {
          _item.setFromSiteName(null);
        } else {
          _item.setFromSiteName(_cursor.getString(_cursorIndexOfFromSiteName));
        }
        if (_cursor.isNull(_cursorIndexOfToSiteName)) {
          _item.setToSiteName(null);
        } else {
          _item.setToSiteName(_cursor.getString(_cursorIndexOfToSiteName));
        }
        _item.setFromSiteType(_cursor.getInt(_cursorIndexOfFromSiteType));
        _item.setToSiteType(_cursor.getInt(_cursorIndexOfToSiteType));
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _item.setSiteId(null);
        } else {
          _item.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
        }
        if (_cursor.isNull(_cursorIndexOfFromSiteId)) {
          _item.setFromSiteId(null);
        } else {
          _item.setFromSiteId(_cursor.getString(_cursorIndexOfFromSiteId));
        }
        _item.setFromLat(_cursor.getDouble(_cursorIndexOfFromLat));
        _item.setFromLng(_cursor.getDouble(_cursorIndexOfFromLng));
        _item.setToLat(_cursor.getDouble(_cursorIndexOfToLat));
        _item.setToLng(_cursor.getDouble(_cursorIndexOfToLng));
        if (_cursor.isNull(_cursorIndexOfRoutePlanType)) {
          _item.setRoutePlanType(null);
        } else {
          _item.setRoutePlanType(_cursor.getString(_cursorIndexOfRoutePlanType));
        }
        // Stored booleans come back true for any non-zero integer and false only for 0.
        _item.setToPoiSite(_cursor.getInt(_cursorIndexOfIsToPoiSite) != 0);
        _item.setFromPoiSite(_cursor.getInt(_cursorIndexOfIsFromPoiSite) != 0);
        if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
          _item.setMatchedLanguage(null);
        } else {
          _item.setMatchedLanguage(_cursor.getString(_cursorIndexOfMatchedLanguage));
        }
        if (_cursor.isNull(_cursorIndexOfFromHwPoiTypes)) {
          _item.setFromHwPoiTypes(null);
        } else {
          _item.setFromHwPoiTypes(_cursor.getString(_cursorIndexOfFromHwPoiTypes));
        }
        if (_cursor.isNull(_cursorIndexOfToHwPoiTypes)) {
          _item.setToHwPoiTypes(null);
        } else {
          _item.setToHwPoiTypes(_cursor.getString(_cursorIndexOfToHwPoiTypes));
        }
        if (_cursor.isNull(_cursorIndexOfWaypoints)) {
          _item.setWaypoints(null);
        } else {
          _item.setWaypoints(_cursor.getString(_cursorIndexOfWaypoints));
        }
        if (_cursor.isNull(_cursorIndexOfRoadLinkIdStringList)) {
          _item.setRoadLinkIdStringList(null);
        } else {
          _item.setRoadLinkIdStringList(_cursor.getString(_cursorIndexOfRoadLinkIdStringList));
        }
        if (_cursor.isNull(_cursorIndexOfTrackPointStringList)) {
          _item.setTrackPointStringList(null);
        } else {
          _item.setTrackPointStringList(_cursor.getString(_cursorIndexOfTrackPointStringList));
        }
        _item.setIsNewPoiType(_cursor.getInt(_cursorIndexOfIsNewPoiType) != 0);
        _item.setDirty(_cursor.getInt(_cursorIndexOfDirty));
        _item.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _item.setGuid(null);
        } else {
          _item.setGuid(_cursor.getString(_cursorIndexOfGuid));
        }
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _item.setLocalId(null);
        } else {
          _item.setLocalId(_cursor.getString(_cursorIndexOfLocalId));
        }
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setAppCloudDitry(_cursor.getInt(_cursorIndexOfAppCloudDitry));
        _item.setAppCloudDeleted(_cursor.getInt(_cursorIndexOfAppCloudDeleted));
        if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
          _item.setAppCloudId(null);
        } else {
          _item.setAppCloudId(_cursor.getString(_cursorIndexOfAppCloudId));
        }
        if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
          _item.setAppCloudLocalId(null);
        } else {
          _item.setAppCloudLocalId(_cursor.getString(_cursorIndexOfAppCloudLocalId));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object returns to the pool, so the pooled object is
      // never handed out while still attached to an open cursor.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NaviRecords> getActiveRecordsByUid(final String uid) {
    // Same row shape as getRecordsByUid, but soft-removed rows are left out and the rest are
    // sorted newest createTime first; rows with equal createTime have no fixed order among
    // themselves.
    final String _sql = "select * from NaviRecords where uid = ? and appCloudDeleted = 0 order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // As elsewhere, a null uid binds NULL and the result is empty.
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFromSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSiteName");
      final int _cursorIndexOfToSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "toSiteName");
      final int _cursorIndexOfFromSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSiteType");
      final int _cursorIndexOfToSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "toSiteType");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfFromSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSiteId");
      final int _cursorIndexOfFromLat = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLat");
      final int _cursorIndexOfFromLng = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLng");
      final int _cursorIndexOfToLat = CursorUtil.getColumnIndexOrThrow(_cursor, "toLat");
      final int _cursorIndexOfToLng = CursorUtil.getColumnIndexOrThrow(_cursor, "toLng");
      final int _cursorIndexOfRoutePlanType = CursorUtil.getColumnIndexOrThrow(_cursor, "routePlanType");
      final int _cursorIndexOfIsToPoiSite = CursorUtil.getColumnIndexOrThrow(_cursor, "isToPoiSite");
      final int _cursorIndexOfIsFromPoiSite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPoiSite");
      final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
      final int _cursorIndexOfFromHwPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "fromHwPoiTypes");
      final int _cursorIndexOfToHwPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "toHwPoiTypes");
      final int _cursorIndexOfWaypoints = CursorUtil.getColumnIndexOrThrow(_cursor, "waypoints");
      final int _cursorIndexOfRoadLinkIdStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "roadLinkIdStringList");
      final int _cursorIndexOfTrackPointStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "trackPointStringList");
      final int _cursorIndexOfIsNewPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewPoiType");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      // One NaviRecords per row, in the order the ORDER BY produced.
      final List<NaviRecords> _result = new ArrayList<NaviRecords>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NaviRecords _item;
        _item = new NaviRecords();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.setUid(null);
        } else {
          _item.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        if (_cursor.isNull(_cursorIndexOfFromSiteName)) {
          _item.setFromSiteName(null);
        } else {
          _item.setFromSiteName(_cursor.getString(_cursorIndexOfFromSiteName));
        }
        if (_cursor.isNull(_cursorIndexOfToSiteName)) {
          _item.setToSiteName(null);
        } else {
          _item.setToSiteName(_cursor.getString(_cursorIndexOfToSiteName));
        }
        _item.setFromSiteType(_cursor.getInt(_cursorIndexOfFromSiteType));
        _item.setToSiteType(_cursor.getInt(_cursorIndexOfToSiteType));
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _item.setSiteId(null);
        } else {
          _item.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
        }
        if (_cursor.isNull(_cursorIndexOfFromSiteId)) {
          _item.setFromSiteId(null);
        } else {
          _item.setFromSiteId(_cursor.getString(_cursorIndexOfFromSiteId));
        }
        _item.setFromLat(_cursor.getDouble(_cursorIndexOfFromLat));
        _item.setFromLng(_cursor.getDouble(_cursorIndexOfFromLng));
        _item.setToLat(_cursor.getDouble(_cursorIndexOfToLat));
        _item.setToLng(_cursor.getDouble(_cursorIndexOfToLng));
        if (_cursor.isNull(_cursorIndexOfRoutePlanType)) {
          _item.setRoutePlanType(null);
        } else {
          _item.setRoutePlanType(_cursor.getString(_cursorIndexOfRoutePlanType));
        }
        _item.setToPoiSite(_cursor.getInt(_cursorIndexOfIsToPoiSite) != 0);
        _item.setFromPoiSite(_cursor.getInt(_cursorIndexOfIsFromPoiSite) != 0);
        if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
          _item.setMatchedLanguage(null);
        } else {
          _item.setMatchedLanguage(_cursor.getString(_cursorIndexOfMatchedLanguage));
        }
        if (_cursor.isNull(_cursorIndexOfFromHwPoiTypes)) {
          _item.setFromHwPoiTypes(null);
        } else {
          _item.setFromHwPoiTypes(_cursor.getString(_cursorIndexOfFromHwPoiTypes));
        }
        if (_cursor.isNull(_cursorIndexOfToHwPoiTypes)) {
          _item.setToHwPoiTypes(null);
        } else {
          _item.setToHwPoiTypes(_cursor.getString(_cursorIndexOfToHwPoiTypes));
        }
        if (_cursor.isNull(_cursorIndexOfWaypoints)) {
          _item.setWaypoints(null);
        } else {
          _item.setWaypoints(_cursor.getString(_cursorIndexOfWaypoints));
        }
        if (_cursor.isNull(_cursorIndexOfRoadLinkIdStringList)) {
          _item.setRoadLinkIdStringList(null);
        } else {
          _item.setRoadLinkIdStringList(_cursor.getString(_cursorIndexOfRoadLinkIdStringList));
        }
        if (_cursor.isNull(_cursorIndexOfTrackPointStringList)) {
          _item.setTrackPointStringList(null);
        } else {
          _item.setTrackPointStringList(_cursor.getString(_cursorIndexOfTrackPointStringList));
        }
        _item.setIsNewPoiType(_cursor.getInt(_cursorIndexOfIsNewPoiType) != 0);
        _item.setDirty(_cursor.getInt(_cursorIndexOfDirty));
        _item.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _item.setGuid(null);
        } else {
          _item.setGuid(_cursor.getString(_cursorIndexOfGuid));
        }
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _item.setLocalId(null);
        } else {
          _item.setLocalId(_cursor.getString(_cursorIndexOfLocalId));
        }
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setAppCloudDitry(_cursor.getInt(_cursorIndexOfAppCloudDitry));
        _item.setAppCloudDeleted(_cursor.getInt(_cursorIndexOfAppCloudDeleted));
        if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
          _item.setAppCloudId(null);
        } else {
          _item.setAppCloudId(_cursor.getString(_cursorIndexOfAppCloudId));
        }
        if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
          _item.setAppCloudLocalId(null);
        } else {
          _item.setAppCloudLocalId(_cursor.getString(_cursorIndexOfAppCloudLocalId));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Soft-removes every row with a NULL uid and stamps them all with createTime. They then
  // disappear from getLocalRecordsLiveData and getLocalRecordsLimit but remain in the table until
  // a hard delete removes them.
  @Override
  public void markLocalDeleted(final long createTime) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction opens and released in
    // finally after it closes, so it is back in its slot even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkLocalDeleted.acquire();
    _stmt.bindLong(1, createTime);
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports how many rows changed, but the count is not passed on, so the
      // caller cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkLocalDeleted.release(_stmt);
    }
  }

  @Override
  public LiveData<List<NaviRecords>> getLocalRecordsLiveData() {
    // Rows whose uid is NULL and that are not soft-removed, newest first.
    final String _sql = "select * from NaviRecords where uid is null and appCloudDeleted = 0 order by createTime desc";
    // The query object is created once and kept for the LiveData's whole life, because every
    // refresh re-runs this same bound statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs call() whenever the NaviRecords table is invalidated while the LiveData is
    // active; false means the query is not wrapped in a transaction. The work runs on Room's query
    // executor, which is why no assertNotSuspendingTransaction appears in this method.
    return __db.getInvalidationTracker().createLiveData(new String[] {"NaviRecords"}, false, new Callable<List<NaviRecords>>() {
      @Override
      public List<NaviRecords> call() throws Exception {
        // Each refresh opens a fresh cursor and closes it in finally, but leaves _statement alone,
        // because later refreshes still need it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfFromSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSiteName");
          final int _cursorIndexOfToSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "toSiteName");
          final int _cursorIndexOfFromSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSiteType");
          final int _cursorIndexOfToSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "toSiteType");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          final int _cursorIndexOfFromSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSiteId");
          final int _cursorIndexOfFromLat = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLat");
          final int _cursorIndexOfFromLng = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLng");
          final int _cursorIndexOfToLat = CursorUtil.getColumnIndexOrThrow(_cursor, "toLat");
          final int _cursorIndexOfToLng = CursorUtil.getColumnIndexOrThrow(_cursor, "toLng");
          final int _cursorIndexOfRoutePlanType = CursorUtil.getColumnIndexOrThrow(_cursor, "routePlanType");
          final int _cursorIndexOfIsToPoiSite = CursorUtil.getColumnIndexOrThrow(_cursor, "isToPoiSite");
          final int _cursorIndexOfIsFromPoiSite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPoiSite");
          final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
          final int _cursorIndexOfFromHwPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "fromHwPoiTypes");
          final int _cursorIndexOfToHwPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "toHwPoiTypes");
          final int _cursorIndexOfWaypoints = CursorUtil.getColumnIndexOrThrow(_cursor, "waypoints");
          final int _cursorIndexOfRoadLinkIdStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "roadLinkIdStringList");
          final int _cursorIndexOfTrackPointStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "trackPointStringList");
          final int _cursorIndexOfIsNewPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewPoiType");
          final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
          final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
          final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
          final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
          final List<NaviRecords> _result = new ArrayList<NaviRecords>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NaviRecords _item;
            _item = new NaviRecords();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _item.setUid(null);
            } else {
              _item.setUid(_cursor.getString(_cursorIndexOfUid));
            }
            if (_cursor.isNull(_cursorIndexOfFromSiteName)) {
              _item.setFromSiteName(null);
            } else {
              _item.setFromSiteName(_cursor.getString(_cursorIndexOfFromSiteName));
            }
            if (_cursor.isNull(_cursorIndexOfToSiteName)) {
              _item.setToSiteName(null);
            } else {
              _item.setToSiteName(_cursor.getString(_cursorIndexOfToSiteName));
            }
            _item.setFromSiteType(_cursor.getInt(_cursorIndexOfFromSiteType));
            _item.setToSiteType(_cursor.getInt(_cursorIndexOfToSiteType));
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _item.setSiteId(null);
            } else {
              _item.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
            }
            if (_cursor.isNull(_cursorIndexOfFromSiteId)) {
              _item.setFromSiteId(null);
            } else {
              _item.setFromSiteId(_cursor.getString(_cursorIndexOfFromSiteId));
            }
            _item.setFromLat(_cursor.getDouble(_cursorIndexOfFromLat));
            _item.setFromLng(_cursor.getDouble(_cursorIndexOfFromLng));
            _item.setToLat(_cursor.getDouble(_cursorIndexOfToLat));
            _item.setToLng(_cursor.getDouble(_cursorIndexOfToLng));
            if (_cursor.isNull(_cursorIndexOfRoutePlanType)) {
              _item.setRoutePlanType(null);
            } else {
              _item.setRoutePlanType(_cursor.getString(_cursorIndexOfRoutePlanType));
            }
            _item.setToPoiSite(_cursor.getInt(_cursorIndexOfIsToPoiSite) != 0);
            _item.setFromPoiSite(_cursor.getInt(_cursorIndexOfIsFromPoiSite) != 0);
            if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
              _item.setMatchedLanguage(null);
            } else {
              _item.setMatchedLanguage(_cursor.getString(_cursorIndexOfMatchedLanguage));
            }
            if (_cursor.isNull(_cursorIndexOfFromHwPoiTypes)) {
              _item.setFromHwPoiTypes(null);
            } else {
              _item.setFromHwPoiTypes(_cursor.getString(_cursorIndexOfFromHwPoiTypes));
            }
            if (_cursor.isNull(_cursorIndexOfToHwPoiTypes)) {
              _item.setToHwPoiTypes(null);
            } else {
              _item.setToHwPoiTypes(_cursor.getString(_cursorIndexOfToHwPoiTypes));
            }
            if (_cursor.isNull(_cursorIndexOfWaypoints)) {
              _item.setWaypoints(null);
            } else {
              _item.setWaypoints(_cursor.getString(_cursorIndexOfWaypoints));
            }
            if (_cursor.isNull(_cursorIndexOfRoadLinkIdStringList)) {
              _item.setRoadLinkIdStringList(null);
            } else {
              _item.setRoadLinkIdStringList(_cursor.getString(_cursorIndexOfRoadLinkIdStringList));
            }
            if (_cursor.isNull(_cursorIndexOfTrackPointStringList)) {
              _item.setTrackPointStringList(null);
            } else {
              _item.setTrackPointStringList(_cursor.getString(_cursorIndexOfTrackPointStringList));
            }
            _item.setIsNewPoiType(_cursor.getInt(_cursorIndexOfIsNewPoiType) != 0);
            _item.setDirty(_cursor.getInt(_cursorIndexOfDirty));
            _item.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _item.setGuid(null);
            } else {
              _item.setGuid(_cursor.getString(_cursorIndexOfGuid));
            }
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _item.setLocalId(null);
            } else {
              _item.setLocalId(_cursor.getString(_cursorIndexOfLocalId));
            }
            _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            _item.setAppCloudDitry(_cursor.getInt(_cursorIndexOfAppCloudDitry));
            _item.setAppCloudDeleted(_cursor.getInt(_cursorIndexOfAppCloudDeleted));
            if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
              _item.setAppCloudId(null);
            } else {
              _item.setAppCloudId(_cursor.getString(_cursorIndexOfAppCloudId));
            }
            if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
              _item.setAppCloudLocalId(null);
            } else {
              _item.setAppCloudLocalId(_cursor.getString(_cursorIndexOfAppCloudLocalId));
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back only when this Callable is finalized by the garbage collector,
      // that is once nothing can trigger another refresh.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Hard-deletes the rows with this localId, whatever their uid and sync flags, so local and
  // signed-in copies sharing a localId go together.
  @Override
  public void deleteByLocalId(final String localId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLocalId.acquire();
    // A null localId binds NULL, which makes "localId = ?" false for every row, so nothing is
    // deleted.
    if (localId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, localId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByLocalId.release(_stmt);
    }
  }

  @Override
  public List<NaviRecords> getCloudPendingRecords(final String uid) {
    // Rows of the uid with appCloudDeleted = 1 or appCloudDitry = 1; a row with both set is
    // returned once. markCloudSynced clears the second condition and deleteCloudDeletedByUidAndId
    // removes rows meeting the first, one row at a time.
    final String _sql = "select * from NaviRecords where uid = ? and (appCloudDeleted = 1 or appCloudDitry = 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    __db.assertNotSuspendingTransaction();
    // Blocking read; the uid was bound above, so the cursor already holds only that uid's pending
    // rows.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFromSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSiteName");
      final int _cursorIndexOfToSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "toSiteName");
      final int _cursorIndexOfFromSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSiteType");
      final int _cursorIndexOfToSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "toSiteType");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfFromSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSiteId");
      final int _cursorIndexOfFromLat = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLat");
      final int _cursorIndexOfFromLng = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLng");
      final int _cursorIndexOfToLat = CursorUtil.getColumnIndexOrThrow(_cursor, "toLat");
      final int _cursorIndexOfToLng = CursorUtil.getColumnIndexOrThrow(_cursor, "toLng");
      final int _cursorIndexOfRoutePlanType = CursorUtil.getColumnIndexOrThrow(_cursor, "routePlanType");
      final int _cursorIndexOfIsToPoiSite = CursorUtil.getColumnIndexOrThrow(_cursor, "isToPoiSite");
      final int _cursorIndexOfIsFromPoiSite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPoiSite");
      final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
      final int _cursorIndexOfFromHwPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "fromHwPoiTypes");
      final int _cursorIndexOfToHwPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "toHwPoiTypes");
      final int _cursorIndexOfWaypoints = CursorUtil.getColumnIndexOrThrow(_cursor, "waypoints");
      final int _cursorIndexOfRoadLinkIdStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "roadLinkIdStringList");
      final int _cursorIndexOfTrackPointStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "trackPointStringList");
      final int _cursorIndexOfIsNewPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewPoiType");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final List<NaviRecords> _result = new ArrayList<NaviRecords>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NaviRecords _item;
        _item = new NaviRecords();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.setUid(null);
        } else {
          _item.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        if (_cursor.isNull(_cursorIndexOfFromSiteName)) {
          _item.setFromSiteName(null);
        } else {
          _item.setFromSiteName(_cursor.getString(_cursorIndexOfFromSiteName));
        }
        if (_cursor.isNull(_cursorIndexOfToSiteName)) {
          _item.setToSiteName(null);
        } else {
          _item.setToSiteName(_cursor.getString(_cursorIndexOfToSiteName));
        }
        _item.setFromSiteType(_cursor.getInt(_cursorIndexOfFromSiteType));
        _item.setToSiteType(_cursor.getInt(_cursorIndexOfToSiteType));
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _item.setSiteId(null);
        } else {
          _item.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
        }
        if (_cursor.isNull(_cursorIndexOfFromSiteId)) {
          _item.setFromSiteId(null);
        } else {
          _item.setFromSiteId(_cursor.getString(_cursorIndexOfFromSiteId));
        }
        _item.setFromLat(_cursor.getDouble(_cursorIndexOfFromLat));
        _item.setFromLng(_cursor.getDouble(_cursorIndexOfFromLng));
        _item.setToLat(_cursor.getDouble(_cursorIndexOfToLat));
        _item.setToLng(_cursor.getDouble(_cursorIndexOfToLng));
        if (_cursor.isNull(_cursorIndexOfRoutePlanType)) {
          _item.setRoutePlanType(null);
        } else {
          _item.setRoutePlanType(_cursor.getString(_cursorIndexOfRoutePlanType));
        }
        _item.setToPoiSite(_cursor.getInt(_cursorIndexOfIsToPoiSite) != 0);
        _item.setFromPoiSite(_cursor.getInt(_cursorIndexOfIsFromPoiSite) != 0);
        if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
          _item.setMatchedLanguage(null);
        } else {
          _item.setMatchedLanguage(_cursor.getString(_cursorIndexOfMatchedLanguage));
        }
        if (_cursor.isNull(_cursorIndexOfFromHwPoiTypes)) {
          _item.setFromHwPoiTypes(null);
        } else {
          _item.setFromHwPoiTypes(_cursor.getString(_cursorIndexOfFromHwPoiTypes));
        }
        if (_cursor.isNull(_cursorIndexOfToHwPoiTypes)) {
          _item.setToHwPoiTypes(null);
        } else {
          _item.setToHwPoiTypes(_cursor.getString(_cursorIndexOfToHwPoiTypes));
        }
        if (_cursor.isNull(_cursorIndexOfWaypoints)) {
          _item.setWaypoints(null);
        } else {
          _item.setWaypoints(_cursor.getString(_cursorIndexOfWaypoints));
        }
        if (_cursor.isNull(_cursorIndexOfRoadLinkIdStringList)) {
          _item.setRoadLinkIdStringList(null);
        } else {
          _item.setRoadLinkIdStringList(_cursor.getString(_cursorIndexOfRoadLinkIdStringList));
        }
        if (_cursor.isNull(_cursorIndexOfTrackPointStringList)) {
          _item.setTrackPointStringList(null);
        } else {
          _item.setTrackPointStringList(_cursor.getString(_cursorIndexOfTrackPointStringList));
        }
        _item.setIsNewPoiType(_cursor.getInt(_cursorIndexOfIsNewPoiType) != 0);
        _item.setDirty(_cursor.getInt(_cursorIndexOfDirty));
        _item.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _item.setGuid(null);
        } else {
          _item.setGuid(_cursor.getString(_cursorIndexOfGuid));
        }
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _item.setLocalId(null);
        } else {
          _item.setLocalId(_cursor.getString(_cursorIndexOfLocalId));
        }
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setAppCloudDitry(_cursor.getInt(_cursorIndexOfAppCloudDitry));
        _item.setAppCloudDeleted(_cursor.getInt(_cursorIndexOfAppCloudDeleted));
        if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
          _item.setAppCloudId(null);
        } else {
          _item.setAppCloudId(_cursor.getString(_cursorIndexOfAppCloudId));
        }
        if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
          _item.setAppCloudLocalId(null);
        } else {
          _item.setAppCloudLocalId(_cursor.getString(_cursorIndexOfAppCloudLocalId));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Stores the two ids on one row and clears its appCloudDitry, but only while the row belongs to
  // uid and still has appCloudDitry = 1; otherwise the call changes nothing and reports nothing.
  @Override
  public void markCloudSynced(final String uid, final int id, final String appCloudLocalId, final String appCloudId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkCloudSynced.acquire();
    // Bound in SQL order, which differs from the parameter order: appCloudLocalId at 1, appCloudId
    // at 2, uid at 3, id at 4.
    if (appCloudLocalId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, appCloudLocalId);
    }
    if (appCloudId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, appCloudId);
    }
    if (uid == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, uid);
    }
    // The int id widens to long for binding without loss.
    _stmt.bindLong(4, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkCloudSynced.release(_stmt);
    }
  }

  // Soft-removes all of one uid's rows, already removed ones included, and gives every one of them
  // the same createTime.
  @Override
  public void markDeletedByUid(final String uid, final long createTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeletedByUid.acquire();
    // createTime binds first because its placeholder comes before uid in the SQL.
    _stmt.bindLong(1, createTime);
    // A null uid matches no rows; markLocalDeleted is the way to reach rows whose uid is NULL.
    if (uid == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, uid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkDeletedByUid.release(_stmt);
    }
  }

  @Override
  public List<String> getAppCloudIds(final String uid) {
    // Returns the appCloudId of each row of the uid that has one, soft-removed rows included, in
    // no set order; if several rows share an id it appears that many times.
    final String _sql = "select appCloudId from NaviRecords where uid = ? and appCloudId is not null ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only one column is selected, so it is read by position 0 with no name lookup.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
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

  // Hard-deletes all of the uid's soft-removed rows in one statement, the bulk form of
  // deleteCloudDeletedByUidAndId; rows not soft-removed are untouched.
  @Override
  public void deleteCloudDeletedByUid(final String uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCloudDeletedByUid.acquire();
    if (uid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCloudDeletedByUid.release(_stmt);
    }
  }

  // Soft-removes one row by id, whatever its uid; the parameter createTIme becomes that row's
  // createTime.
  @Override
  public void markDeletedById(final int id, final long createTIme) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeletedById.acquire();
    // Placeholder 1 is the time and 2 the id, following the SQL rather than the parameter order.
    _stmt.bindLong(1, createTIme);
    _stmt.bindLong(2, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkDeletedById.release(_stmt);
    }
  }

  // Clears dirty on a single row and restamps it, only if the row has this uid and dirty is 1.
  // Example: for a row with id 7, uid "u" and dirty 1, a call with ("u", t, 7) sets dirty to 0 and
  // createTime to t; a second identical call changes nothing.
  @Override
  public void clearDirtyByUidAndId(final String uid, final long createTime, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDirtyByUidAndId.acquire();
    // createTime binds at 1, uid at 2 and id at 3, matching the SQL, not the parameter order.
    _stmt.bindLong(1, createTime);
    if (uid == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, uid);
    }
    _stmt.bindLong(3, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearDirtyByUidAndId.release(_stmt);
    }
  }

  @Override
  public List<NaviRecords> getDeletedOrDirtyRecords(final String uid) {
    // Like getCloudPendingRecords but keyed on dirty instead of appCloudDitry: rows of the uid
    // with appCloudDeleted = 1 or dirty = 1. clearDirtyByUid and clearDirtyByUidAndId clear the
    // dirty part of this condition.
    final String _sql = "select * from NaviRecords where uid = ? and (appCloudDeleted = 1 or dirty = 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    __db.assertNotSuspendingTransaction();
    // Blocking read on the caller's thread, bound to a single uid.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFromSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSiteName");
      final int _cursorIndexOfToSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "toSiteName");
      final int _cursorIndexOfFromSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSiteType");
      final int _cursorIndexOfToSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "toSiteType");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfFromSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSiteId");
      final int _cursorIndexOfFromLat = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLat");
      final int _cursorIndexOfFromLng = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLng");
      final int _cursorIndexOfToLat = CursorUtil.getColumnIndexOrThrow(_cursor, "toLat");
      final int _cursorIndexOfToLng = CursorUtil.getColumnIndexOrThrow(_cursor, "toLng");
      final int _cursorIndexOfRoutePlanType = CursorUtil.getColumnIndexOrThrow(_cursor, "routePlanType");
      final int _cursorIndexOfIsToPoiSite = CursorUtil.getColumnIndexOrThrow(_cursor, "isToPoiSite");
      final int _cursorIndexOfIsFromPoiSite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPoiSite");
      final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
      final int _cursorIndexOfFromHwPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "fromHwPoiTypes");
      final int _cursorIndexOfToHwPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "toHwPoiTypes");
      final int _cursorIndexOfWaypoints = CursorUtil.getColumnIndexOrThrow(_cursor, "waypoints");
      final int _cursorIndexOfRoadLinkIdStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "roadLinkIdStringList");
      final int _cursorIndexOfTrackPointStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "trackPointStringList");
      final int _cursorIndexOfIsNewPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewPoiType");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final List<NaviRecords> _result = new ArrayList<NaviRecords>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NaviRecords _item;
        _item = new NaviRecords();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.setUid(null);
        } else {
          _item.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        if (_cursor.isNull(_cursorIndexOfFromSiteName)) {
          _item.setFromSiteName(null);
        } else {
          _item.setFromSiteName(_cursor.getString(_cursorIndexOfFromSiteName));
        }
        if (_cursor.isNull(_cursorIndexOfToSiteName)) {
          _item.setToSiteName(null);
        } else {
          _item.setToSiteName(_cursor.getString(_cursorIndexOfToSiteName));
        }
        _item.setFromSiteType(_cursor.getInt(_cursorIndexOfFromSiteType));
        _item.setToSiteType(_cursor.getInt(_cursorIndexOfToSiteType));
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _item.setSiteId(null);
        } else {
          _item.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
        }
        if (_cursor.isNull(_cursorIndexOfFromSiteId)) {
          _item.setFromSiteId(null);
        } else {
          _item.setFromSiteId(_cursor.getString(_cursorIndexOfFromSiteId));
        }
        _item.setFromLat(_cursor.getDouble(_cursorIndexOfFromLat));
        _item.setFromLng(_cursor.getDouble(_cursorIndexOfFromLng));
        _item.setToLat(_cursor.getDouble(_cursorIndexOfToLat));
        _item.setToLng(_cursor.getDouble(_cursorIndexOfToLng));
        if (_cursor.isNull(_cursorIndexOfRoutePlanType)) {
          _item.setRoutePlanType(null);
        } else {
          _item.setRoutePlanType(_cursor.getString(_cursorIndexOfRoutePlanType));
        }
        _item.setToPoiSite(_cursor.getInt(_cursorIndexOfIsToPoiSite) != 0);
        _item.setFromPoiSite(_cursor.getInt(_cursorIndexOfIsFromPoiSite) != 0);
        if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
          _item.setMatchedLanguage(null);
        } else {
          _item.setMatchedLanguage(_cursor.getString(_cursorIndexOfMatchedLanguage));
        }
        if (_cursor.isNull(_cursorIndexOfFromHwPoiTypes)) {
          _item.setFromHwPoiTypes(null);
        } else {
          _item.setFromHwPoiTypes(_cursor.getString(_cursorIndexOfFromHwPoiTypes));
        }
        if (_cursor.isNull(_cursorIndexOfToHwPoiTypes)) {
          _item.setToHwPoiTypes(null);
        } else {
          _item.setToHwPoiTypes(_cursor.getString(_cursorIndexOfToHwPoiTypes));
        }
        if (_cursor.isNull(_cursorIndexOfWaypoints)) {
          _item.setWaypoints(null);
        } else {
          _item.setWaypoints(_cursor.getString(_cursorIndexOfWaypoints));
        }
        if (_cursor.isNull(_cursorIndexOfRoadLinkIdStringList)) {
          _item.setRoadLinkIdStringList(null);
        } else {
          _item.setRoadLinkIdStringList(_cursor.getString(_cursorIndexOfRoadLinkIdStringList));
        }
        if (_cursor.isNull(_cursorIndexOfTrackPointStringList)) {
          _item.setTrackPointStringList(null);
        } else {
          _item.setTrackPointStringList(_cursor.getString(_cursorIndexOfTrackPointStringList));
        }
        _item.setIsNewPoiType(_cursor.getInt(_cursorIndexOfIsNewPoiType) != 0);
        _item.setDirty(_cursor.getInt(_cursorIndexOfDirty));
        _item.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _item.setGuid(null);
        } else {
          _item.setGuid(_cursor.getString(_cursorIndexOfGuid));
        }
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _item.setLocalId(null);
        } else {
          _item.setLocalId(_cursor.getString(_cursorIndexOfLocalId));
        }
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setAppCloudDitry(_cursor.getInt(_cursorIndexOfAppCloudDitry));
        _item.setAppCloudDeleted(_cursor.getInt(_cursorIndexOfAppCloudDeleted));
        if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
          _item.setAppCloudId(null);
        } else {
          _item.setAppCloudId(_cursor.getString(_cursorIndexOfAppCloudId));
        }
        if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
          _item.setAppCloudLocalId(null);
        } else {
          _item.setAppCloudLocalId(_cursor.getString(_cursorIndexOfAppCloudLocalId));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Inserts one record inside its own transaction. On a key conflict OR ABORT throws, the
  // transaction is not marked successful and nothing is written; the exception reaches the caller.
  // The key the database assigns is not returned, since the method is void.
  @Override
  public void insertRecord(final NaviRecords record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds the record through its bind() and runs the INSERT once.
      __insertionAdapterOfNaviRecords.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Applies the 99-row cap to one uid: its 99 newest rows with appCloudDeleted = 0 stay and older
  // ones among them are deleted. A null uid binds NULL, so the subquery finds nothing;
  // trimLocalRecords covers rows whose uid is NULL.
  @Override
  public void trimRecordsByUid(final String uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfTrimRecordsByUid.acquire();
    if (uid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uid);
    }
    __db.beginTransaction();
    try {
      // A single DELETE with a subquery, so the count and the removal happen in one statement
      // inside the transaction.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTrimRecordsByUid.release(_stmt);
    }
  }

  // Stores the guid on the uid's rows with that localId and restamps their createTime; rows of
  // another uid with the same localId are left alone.
  @Override
  public void updateGuidByLocalId(final String guid, final String uid, final String localId, final long createTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGuidByLocalId.acquire();
    // A null guid binds NULL and so clears the guid on the matched rows, which then no longer
    // count for deleteWithGuid.
    if (guid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, guid);
    }
    // Bound to placeholder 2 although it is the last parameter, following the order in the SQL.
    _stmt.bindLong(2, createTime);
    if (uid == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, uid);
    }
    if (localId == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindString(4, localId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGuidByLocalId.release(_stmt);
    }
  }

  // Hard-deletes every row that holds a guid, for all uids and whatever their flags; rows with a
  // NULL guid survive.
  @Override
  public void deleteWithGuid() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithGuid.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWithGuid.release(_stmt);
    }
  }

  // Sets guid to NULL on all rows. Run before deleteWithGuid, it leaves that delete nothing to
  // remove, so the order of these two calls decides whether rows with a guid survive.
  @Override
  public void clearGuid() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearGuid.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearGuid.release(_stmt);
    }
  }

  // Rewrites each given record's row, matched by id, all inside one transaction: if any update
  // throws, the earlier ones in the same call are rolled back as well. An empty array runs no
  // statement and commits an empty transaction.
  @Override
  public void updateRecords(final NaviRecords... records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and executes the UPDATE once per record, in array order; a record
      // whose id is not in the table changes nothing.
      __updateAdapterOfNaviRecords.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public NaviRecords getByLocalIdAndUid(final String localId, final String uid) {
    // The row of this uid with this localId whose appCloudDeleted is 0. A null for either argument
    // makes its "= ?" false, so the result is null.
    final String _sql = "select * from NaviRecords where localId =? and uid = ? and appCloudDeleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (localId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, localId);
    }
    if (uid == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, uid);
    }
    __db.assertNotSuspendingTransaction();
    // Blocking read with two bound arguments, localId at 1 and uid at 2.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFromSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSiteName");
      final int _cursorIndexOfToSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "toSiteName");
      final int _cursorIndexOfFromSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSiteType");
      final int _cursorIndexOfToSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "toSiteType");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfFromSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSiteId");
      final int _cursorIndexOfFromLat = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLat");
      final int _cursorIndexOfFromLng = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLng");
      final int _cursorIndexOfToLat = CursorUtil.getColumnIndexOrThrow(_cursor, "toLat");
      final int _cursorIndexOfToLng = CursorUtil.getColumnIndexOrThrow(_cursor, "toLng");
      final int _cursorIndexOfRoutePlanType = CursorUtil.getColumnIndexOrThrow(_cursor, "routePlanType");
      final int _cursorIndexOfIsToPoiSite = CursorUtil.getColumnIndexOrThrow(_cursor, "isToPoiSite");
      final int _cursorIndexOfIsFromPoiSite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPoiSite");
      final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
      final int _cursorIndexOfFromHwPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "fromHwPoiTypes");
      final int _cursorIndexOfToHwPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "toHwPoiTypes");
      final int _cursorIndexOfWaypoints = CursorUtil.getColumnIndexOrThrow(_cursor, "waypoints");
      final int _cursorIndexOfRoadLinkIdStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "roadLinkIdStringList");
      final int _cursorIndexOfTrackPointStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "trackPointStringList");
      final int _cursorIndexOfIsNewPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewPoiType");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final NaviRecords _item;
      // Only the first row is read. If several rows match, which comes first is not fixed, because
      // the query has no ORDER BY; no matching row gives null.
      if (_cursor.moveToFirst()) {
        _item = new NaviRecords();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.setUid(null);
        } else {
          _item.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        if (_cursor.isNull(_cursorIndexOfFromSiteName)) {
          _item.setFromSiteName(null);
        } else {
          _item.setFromSiteName(_cursor.getString(_cursorIndexOfFromSiteName));
        }
        if (_cursor.isNull(_cursorIndexOfToSiteName)) {
          _item.setToSiteName(null);
        } else {
          _item.setToSiteName(_cursor.getString(_cursorIndexOfToSiteName));
        }
        _item.setFromSiteType(_cursor.getInt(_cursorIndexOfFromSiteType));
        _item.setToSiteType(_cursor.getInt(_cursorIndexOfToSiteType));
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _item.setSiteId(null);
        } else {
          _item.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
        }
        if (_cursor.isNull(_cursorIndexOfFromSiteId)) {
          _item.setFromSiteId(null);
        } else {
          _item.setFromSiteId(_cursor.getString(_cursorIndexOfFromSiteId));
        }
        _item.setFromLat(_cursor.getDouble(_cursorIndexOfFromLat));
        _item.setFromLng(_cursor.getDouble(_cursorIndexOfFromLng));
        _item.setToLat(_cursor.getDouble(_cursorIndexOfToLat));
        _item.setToLng(_cursor.getDouble(_cursorIndexOfToLng));
        if (_cursor.isNull(_cursorIndexOfRoutePlanType)) {
          _item.setRoutePlanType(null);
        } else {
          _item.setRoutePlanType(_cursor.getString(_cursorIndexOfRoutePlanType));
        }
        _item.setToPoiSite(_cursor.getInt(_cursorIndexOfIsToPoiSite) != 0);
        _item.setFromPoiSite(_cursor.getInt(_cursorIndexOfIsFromPoiSite) != 0);
        if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
          _item.setMatchedLanguage(null);
        } else {
          _item.setMatchedLanguage(_cursor.getString(_cursorIndexOfMatchedLanguage));
        }
        if (_cursor.isNull(_cursorIndexOfFromHwPoiTypes)) {
          _item.setFromHwPoiTypes(null);
        } else {
          _item.setFromHwPoiTypes(_cursor.getString(_cursorIndexOfFromHwPoiTypes));
        }
        if (_cursor.isNull(_cursorIndexOfToHwPoiTypes)) {
          _item.setToHwPoiTypes(null);
        } else {
          _item.setToHwPoiTypes(_cursor.getString(_cursorIndexOfToHwPoiTypes));
        }
        if (_cursor.isNull(_cursorIndexOfWaypoints)) {
          _item.setWaypoints(null);
        } else {
          _item.setWaypoints(_cursor.getString(_cursorIndexOfWaypoints));
        }
        if (_cursor.isNull(_cursorIndexOfRoadLinkIdStringList)) {
          _item.setRoadLinkIdStringList(null);
        } else {
          _item.setRoadLinkIdStringList(_cursor.getString(_cursorIndexOfRoadLinkIdStringList));
        }
        if (_cursor.isNull(_cursorIndexOfTrackPointStringList)) {
          _item.setTrackPointStringList(null);
        } else {
          _item.setTrackPointStringList(_cursor.getString(_cursorIndexOfTrackPointStringList));
        }
        _item.setIsNewPoiType(_cursor.getInt(_cursorIndexOfIsNewPoiType) != 0);
        _item.setDirty(_cursor.getInt(_cursorIndexOfDirty));
        _item.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _item.setGuid(null);
        } else {
          _item.setGuid(_cursor.getString(_cursorIndexOfGuid));
        }
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _item.setLocalId(null);
        } else {
          _item.setLocalId(_cursor.getString(_cursorIndexOfLocalId));
        }
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setAppCloudDitry(_cursor.getInt(_cursorIndexOfAppCloudDitry));
        _item.setAppCloudDeleted(_cursor.getInt(_cursorIndexOfAppCloudDeleted));
        if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
          _item.setAppCloudId(null);
        } else {
          _item.setAppCloudId(_cursor.getString(_cursorIndexOfAppCloudId));
        }
        if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
          _item.setAppCloudLocalId(null);
        } else {
          _item.setAppCloudLocalId(_cursor.getString(_cursorIndexOfAppCloudLocalId));
        }
      } else {
        // Reached when the cursor is empty, so the caller must handle a null result.
        _item = null;
      }
      return _item;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NaviRecords> getLocalRecordsLimit(final int limit) {
    // Newest rows with a NULL uid and appCloudDeleted = 0, at most limit of them. SQLite treats a
    // negative limit as no limit, and a limit of 0 returns an empty list.
    final String _sql = "select * from NaviRecords where uid is null and appCloudDeleted = 0 order by createTime desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // limit widens from int to long for binding.
    _statement.bindLong(1, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFromSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSiteName");
      final int _cursorIndexOfToSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "toSiteName");
      final int _cursorIndexOfFromSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSiteType");
      final int _cursorIndexOfToSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "toSiteType");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfFromSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSiteId");
      final int _cursorIndexOfFromLat = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLat");
      final int _cursorIndexOfFromLng = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLng");
      final int _cursorIndexOfToLat = CursorUtil.getColumnIndexOrThrow(_cursor, "toLat");
      final int _cursorIndexOfToLng = CursorUtil.getColumnIndexOrThrow(_cursor, "toLng");
      final int _cursorIndexOfRoutePlanType = CursorUtil.getColumnIndexOrThrow(_cursor, "routePlanType");
      final int _cursorIndexOfIsToPoiSite = CursorUtil.getColumnIndexOrThrow(_cursor, "isToPoiSite");
      final int _cursorIndexOfIsFromPoiSite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPoiSite");
      final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
      final int _cursorIndexOfFromHwPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "fromHwPoiTypes");
      final int _cursorIndexOfToHwPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "toHwPoiTypes");
      final int _cursorIndexOfWaypoints = CursorUtil.getColumnIndexOrThrow(_cursor, "waypoints");
      final int _cursorIndexOfRoadLinkIdStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "roadLinkIdStringList");
      final int _cursorIndexOfTrackPointStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "trackPointStringList");
      final int _cursorIndexOfIsNewPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewPoiType");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      // Sized to the returned count, which is at most limit when limit is not negative.
      final List<NaviRecords> _result = new ArrayList<NaviRecords>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NaviRecords _item;
        _item = new NaviRecords();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.setUid(null);
        } else {
          _item.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        if (_cursor.isNull(_cursorIndexOfFromSiteName)) {
          _item.setFromSiteName(null);
        } else {
          _item.setFromSiteName(_cursor.getString(_cursorIndexOfFromSiteName));
        }
        if (_cursor.isNull(_cursorIndexOfToSiteName)) {
          _item.setToSiteName(null);
        } else {
          _item.setToSiteName(_cursor.getString(_cursorIndexOfToSiteName));
        }
        _item.setFromSiteType(_cursor.getInt(_cursorIndexOfFromSiteType));
        _item.setToSiteType(_cursor.getInt(_cursorIndexOfToSiteType));
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _item.setSiteId(null);
        } else {
          _item.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
        }
        if (_cursor.isNull(_cursorIndexOfFromSiteId)) {
          _item.setFromSiteId(null);
        } else {
          _item.setFromSiteId(_cursor.getString(_cursorIndexOfFromSiteId));
        }
        _item.setFromLat(_cursor.getDouble(_cursorIndexOfFromLat));
        _item.setFromLng(_cursor.getDouble(_cursorIndexOfFromLng));
        _item.setToLat(_cursor.getDouble(_cursorIndexOfToLat));
        _item.setToLng(_cursor.getDouble(_cursorIndexOfToLng));
        if (_cursor.isNull(_cursorIndexOfRoutePlanType)) {
          _item.setRoutePlanType(null);
        } else {
          _item.setRoutePlanType(_cursor.getString(_cursorIndexOfRoutePlanType));
        }
        _item.setToPoiSite(_cursor.getInt(_cursorIndexOfIsToPoiSite) != 0);
        _item.setFromPoiSite(_cursor.getInt(_cursorIndexOfIsFromPoiSite) != 0);
        if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
          _item.setMatchedLanguage(null);
        } else {
          _item.setMatchedLanguage(_cursor.getString(_cursorIndexOfMatchedLanguage));
        }
        if (_cursor.isNull(_cursorIndexOfFromHwPoiTypes)) {
          _item.setFromHwPoiTypes(null);
        } else {
          _item.setFromHwPoiTypes(_cursor.getString(_cursorIndexOfFromHwPoiTypes));
        }
        if (_cursor.isNull(_cursorIndexOfToHwPoiTypes)) {
          _item.setToHwPoiTypes(null);
        } else {
          _item.setToHwPoiTypes(_cursor.getString(_cursorIndexOfToHwPoiTypes));
        }
        if (_cursor.isNull(_cursorIndexOfWaypoints)) {
          _item.setWaypoints(null);
        } else {
          _item.setWaypoints(_cursor.getString(_cursorIndexOfWaypoints));
        }
        if (_cursor.isNull(_cursorIndexOfRoadLinkIdStringList)) {
          _item.setRoadLinkIdStringList(null);
        } else {
          _item.setRoadLinkIdStringList(_cursor.getString(_cursorIndexOfRoadLinkIdStringList));
        }
        if (_cursor.isNull(_cursorIndexOfTrackPointStringList)) {
          _item.setTrackPointStringList(null);
        } else {
          _item.setTrackPointStringList(_cursor.getString(_cursorIndexOfTrackPointStringList));
        }
        _item.setIsNewPoiType(_cursor.getInt(_cursorIndexOfIsNewPoiType) != 0);
        _item.setDirty(_cursor.getInt(_cursorIndexOfDirty));
        _item.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _item.setGuid(null);
        } else {
          _item.setGuid(_cursor.getString(_cursorIndexOfGuid));
        }
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _item.setLocalId(null);
        } else {
          _item.setLocalId(_cursor.getString(_cursorIndexOfLocalId));
        }
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setAppCloudDitry(_cursor.getInt(_cursorIndexOfAppCloudDitry));
        _item.setAppCloudDeleted(_cursor.getInt(_cursorIndexOfAppCloudDeleted));
        if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
          _item.setAppCloudId(null);
        } else {
          _item.setAppCloudId(_cursor.getString(_cursorIndexOfAppCloudId));
        }
        if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
          _item.setAppCloudLocalId(null);
        } else {
          _item.setAppCloudLocalId(_cursor.getString(_cursorIndexOfAppCloudLocalId));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Applies the 99-row cap to rows whose uid is NULL; soft-removed ones are outside the count and
  // stay. With 100 such rows that are not soft-removed, the single oldest is deleted.
  @Override
  public void trimLocalRecords() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfTrimLocalRecords.acquire();
    __db.beginTransaction();
    try {
      // Takes no argument, so the statement runs as compiled.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTrimLocalRecords.release(_stmt);
    }
  }

  @Override
  public List<NaviRecords> getRecordsByUidLimit(final int limit, final String uid) {
    // Newest rows of the uid with appCloudDeleted = 0, capped at limit. Example: with 150 such
    // rows and limit 100, the 100 with the largest createTime are returned, largest first.
    final String _sql = "select * from NaviRecords where uid = ? and appCloudDeleted = 0 order by createTime desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // uid fills placeholder 1 and limit placeholder 2, the reverse of the parameter order.
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    // A negative limit means no cap in SQLite, so every matching row is returned.
    _statement.bindLong(2, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFromSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSiteName");
      final int _cursorIndexOfToSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "toSiteName");
      final int _cursorIndexOfFromSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSiteType");
      final int _cursorIndexOfToSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "toSiteType");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfFromSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSiteId");
      final int _cursorIndexOfFromLat = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLat");
      final int _cursorIndexOfFromLng = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLng");
      final int _cursorIndexOfToLat = CursorUtil.getColumnIndexOrThrow(_cursor, "toLat");
      final int _cursorIndexOfToLng = CursorUtil.getColumnIndexOrThrow(_cursor, "toLng");
      final int _cursorIndexOfRoutePlanType = CursorUtil.getColumnIndexOrThrow(_cursor, "routePlanType");
      final int _cursorIndexOfIsToPoiSite = CursorUtil.getColumnIndexOrThrow(_cursor, "isToPoiSite");
      final int _cursorIndexOfIsFromPoiSite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPoiSite");
      final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
      final int _cursorIndexOfFromHwPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "fromHwPoiTypes");
      final int _cursorIndexOfToHwPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "toHwPoiTypes");
      final int _cursorIndexOfWaypoints = CursorUtil.getColumnIndexOrThrow(_cursor, "waypoints");
      final int _cursorIndexOfRoadLinkIdStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "roadLinkIdStringList");
      final int _cursorIndexOfTrackPointStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "trackPointStringList");
      final int _cursorIndexOfIsNewPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewPoiType");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final List<NaviRecords> _result = new ArrayList<NaviRecords>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NaviRecords _item;
        _item = new NaviRecords();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.setUid(null);
        } else {
          _item.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        if (_cursor.isNull(_cursorIndexOfFromSiteName)) {
          _item.setFromSiteName(null);
        } else {
          _item.setFromSiteName(_cursor.getString(_cursorIndexOfFromSiteName));
        }
        if (_cursor.isNull(_cursorIndexOfToSiteName)) {
          _item.setToSiteName(null);
        } else {
          _item.setToSiteName(_cursor.getString(_cursorIndexOfToSiteName));
        }
        _item.setFromSiteType(_cursor.getInt(_cursorIndexOfFromSiteType));
        _item.setToSiteType(_cursor.getInt(_cursorIndexOfToSiteType));
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _item.setSiteId(null);
        } else {
          _item.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
        }
        if (_cursor.isNull(_cursorIndexOfFromSiteId)) {
          _item.setFromSiteId(null);
        } else {
          _item.setFromSiteId(_cursor.getString(_cursorIndexOfFromSiteId));
        }
        _item.setFromLat(_cursor.getDouble(_cursorIndexOfFromLat));
        _item.setFromLng(_cursor.getDouble(_cursorIndexOfFromLng));
        _item.setToLat(_cursor.getDouble(_cursorIndexOfToLat));
        _item.setToLng(_cursor.getDouble(_cursorIndexOfToLng));
        if (_cursor.isNull(_cursorIndexOfRoutePlanType)) {
          _item.setRoutePlanType(null);
        } else {
          _item.setRoutePlanType(_cursor.getString(_cursorIndexOfRoutePlanType));
        }
        _item.setToPoiSite(_cursor.getInt(_cursorIndexOfIsToPoiSite) != 0);
        _item.setFromPoiSite(_cursor.getInt(_cursorIndexOfIsFromPoiSite) != 0);
        if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
          _item.setMatchedLanguage(null);
        } else {
          _item.setMatchedLanguage(_cursor.getString(_cursorIndexOfMatchedLanguage));
        }
        if (_cursor.isNull(_cursorIndexOfFromHwPoiTypes)) {
          _item.setFromHwPoiTypes(null);
        } else {
          _item.setFromHwPoiTypes(_cursor.getString(_cursorIndexOfFromHwPoiTypes));
        }
        if (_cursor.isNull(_cursorIndexOfToHwPoiTypes)) {
          _item.setToHwPoiTypes(null);
        } else {
          _item.setToHwPoiTypes(_cursor.getString(_cursorIndexOfToHwPoiTypes));
        }
        if (_cursor.isNull(_cursorIndexOfWaypoints)) {
          _item.setWaypoints(null);
        } else {
          _item.setWaypoints(_cursor.getString(_cursorIndexOfWaypoints));
        }
        if (_cursor.isNull(_cursorIndexOfRoadLinkIdStringList)) {
          _item.setRoadLinkIdStringList(null);
        } else {
          _item.setRoadLinkIdStringList(_cursor.getString(_cursorIndexOfRoadLinkIdStringList));
        }
        if (_cursor.isNull(_cursorIndexOfTrackPointStringList)) {
          _item.setTrackPointStringList(null);
        } else {
          _item.setTrackPointStringList(_cursor.getString(_cursorIndexOfTrackPointStringList));
        }
        _item.setIsNewPoiType(_cursor.getInt(_cursorIndexOfIsNewPoiType) != 0);
        _item.setDirty(_cursor.getInt(_cursorIndexOfDirty));
        _item.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _item.setGuid(null);
        } else {
          _item.setGuid(_cursor.getString(_cursorIndexOfGuid));
        }
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _item.setLocalId(null);
        } else {
          _item.setLocalId(_cursor.getString(_cursorIndexOfLocalId));
        }
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setAppCloudDitry(_cursor.getInt(_cursorIndexOfAppCloudDitry));
        _item.setAppCloudDeleted(_cursor.getInt(_cursorIndexOfAppCloudDeleted));
        if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
          _item.setAppCloudId(null);
        } else {
          _item.setAppCloudId(_cursor.getString(_cursorIndexOfAppCloudId));
        }
        if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
          _item.setAppCloudLocalId(null);
        } else {
          _item.setAppCloudLocalId(_cursor.getString(_cursorIndexOfAppCloudLocalId));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<NaviRecords>> getRecordsLiveDataByUid(final String uid) {
    // Same filter and order as getActiveRecordsByUid, delivered as LiveData that re-queries when
    // the NaviRecords table changes.
    final String _sql = "select * from NaviRecords where uid = ? and appCloudDeleted = 0 order by createTime desc";
    // Bound once here, so the uid is fixed for the life of this LiveData; following another uid
    // needs another call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    // Each refresh runs call() on Room's query executor rather than on the caller's thread,
    // without a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"NaviRecords"}, false, new Callable<List<NaviRecords>>() {
      @Override
      public List<NaviRecords> call() throws Exception {
        // A new cursor for each refresh, closed in finally; the bound statement itself is kept for
        // later refreshes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfFromSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSiteName");
          final int _cursorIndexOfToSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "toSiteName");
          final int _cursorIndexOfFromSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSiteType");
          final int _cursorIndexOfToSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "toSiteType");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          final int _cursorIndexOfFromSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSiteId");
          final int _cursorIndexOfFromLat = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLat");
          final int _cursorIndexOfFromLng = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLng");
          final int _cursorIndexOfToLat = CursorUtil.getColumnIndexOrThrow(_cursor, "toLat");
          final int _cursorIndexOfToLng = CursorUtil.getColumnIndexOrThrow(_cursor, "toLng");
          final int _cursorIndexOfRoutePlanType = CursorUtil.getColumnIndexOrThrow(_cursor, "routePlanType");
          final int _cursorIndexOfIsToPoiSite = CursorUtil.getColumnIndexOrThrow(_cursor, "isToPoiSite");
          final int _cursorIndexOfIsFromPoiSite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPoiSite");
          final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
          final int _cursorIndexOfFromHwPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "fromHwPoiTypes");
          final int _cursorIndexOfToHwPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "toHwPoiTypes");
          final int _cursorIndexOfWaypoints = CursorUtil.getColumnIndexOrThrow(_cursor, "waypoints");
          final int _cursorIndexOfRoadLinkIdStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "roadLinkIdStringList");
          final int _cursorIndexOfTrackPointStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "trackPointStringList");
          final int _cursorIndexOfIsNewPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewPoiType");
          final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
          final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
          final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
          final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
          final List<NaviRecords> _result = new ArrayList<NaviRecords>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NaviRecords _item;
            _item = new NaviRecords();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _item.setUid(null);
            } else {
              _item.setUid(_cursor.getString(_cursorIndexOfUid));
            }
            if (_cursor.isNull(_cursorIndexOfFromSiteName)) {
              _item.setFromSiteName(null);
            } else {
              _item.setFromSiteName(_cursor.getString(_cursorIndexOfFromSiteName));
            }
            if (_cursor.isNull(_cursorIndexOfToSiteName)) {
              _item.setToSiteName(null);
            } else {
              _item.setToSiteName(_cursor.getString(_cursorIndexOfToSiteName));
            }
            _item.setFromSiteType(_cursor.getInt(_cursorIndexOfFromSiteType));
            _item.setToSiteType(_cursor.getInt(_cursorIndexOfToSiteType));
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _item.setSiteId(null);
            } else {
              _item.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
            }
            if (_cursor.isNull(_cursorIndexOfFromSiteId)) {
              _item.setFromSiteId(null);
            } else {
              _item.setFromSiteId(_cursor.getString(_cursorIndexOfFromSiteId));
            }
            _item.setFromLat(_cursor.getDouble(_cursorIndexOfFromLat));
            _item.setFromLng(_cursor.getDouble(_cursorIndexOfFromLng));
            _item.setToLat(_cursor.getDouble(_cursorIndexOfToLat));
            _item.setToLng(_cursor.getDouble(_cursorIndexOfToLng));
            if (_cursor.isNull(_cursorIndexOfRoutePlanType)) {
              _item.setRoutePlanType(null);
            } else {
              _item.setRoutePlanType(_cursor.getString(_cursorIndexOfRoutePlanType));
            }
            _item.setToPoiSite(_cursor.getInt(_cursorIndexOfIsToPoiSite) != 0);
            _item.setFromPoiSite(_cursor.getInt(_cursorIndexOfIsFromPoiSite) != 0);
            if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
              _item.setMatchedLanguage(null);
            } else {
              _item.setMatchedLanguage(_cursor.getString(_cursorIndexOfMatchedLanguage));
            }
            if (_cursor.isNull(_cursorIndexOfFromHwPoiTypes)) {
              _item.setFromHwPoiTypes(null);
            } else {
              _item.setFromHwPoiTypes(_cursor.getString(_cursorIndexOfFromHwPoiTypes));
            }
            if (_cursor.isNull(_cursorIndexOfToHwPoiTypes)) {
              _item.setToHwPoiTypes(null);
            } else {
              _item.setToHwPoiTypes(_cursor.getString(_cursorIndexOfToHwPoiTypes));
            }
            if (_cursor.isNull(_cursorIndexOfWaypoints)) {
              _item.setWaypoints(null);
            } else {
              _item.setWaypoints(_cursor.getString(_cursorIndexOfWaypoints));
            }
            if (_cursor.isNull(_cursorIndexOfRoadLinkIdStringList)) {
              _item.setRoadLinkIdStringList(null);
            } else {
              _item.setRoadLinkIdStringList(_cursor.getString(_cursorIndexOfRoadLinkIdStringList));
            }
            if (_cursor.isNull(_cursorIndexOfTrackPointStringList)) {
              _item.setTrackPointStringList(null);
            } else {
              _item.setTrackPointStringList(_cursor.getString(_cursorIndexOfTrackPointStringList));
            }
            _item.setIsNewPoiType(_cursor.getInt(_cursorIndexOfIsNewPoiType) != 0);
            _item.setDirty(_cursor.getInt(_cursorIndexOfDirty));
            _item.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _item.setGuid(null);
            } else {
              _item.setGuid(_cursor.getString(_cursorIndexOfGuid));
            }
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _item.setLocalId(null);
            } else {
              _item.setLocalId(_cursor.getString(_cursorIndexOfLocalId));
            }
            _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            _item.setAppCloudDitry(_cursor.getInt(_cursorIndexOfAppCloudDitry));
            _item.setAppCloudDeleted(_cursor.getInt(_cursorIndexOfAppCloudDeleted));
            if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
              _item.setAppCloudId(null);
            } else {
              _item.setAppCloudId(_cursor.getString(_cursorIndexOfAppCloudId));
            }
            if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
              _item.setAppCloudLocalId(null);
            } else {
              _item.setAppCloudLocalId(_cursor.getString(_cursorIndexOfAppCloudLocalId));
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back only when this Callable is finalized, once no refresh can run
      // again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Hard-deletes the uid's rows carrying this appCloudId, soft-removed or not. A null uid or null
  // appCloudId makes its comparison false, so nothing is deleted.
  @Override
  public void deleteByUidAndAppCloudId(final String uid, final String appCloudId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUidAndAppCloudId.acquire();
    if (uid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uid);
    }
    if (appCloudId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, appCloudId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUidAndAppCloudId.release(_stmt);
    }
  }

  // Clears dirty on all of the uid's dirty rows and gives them one shared createTime; rows whose
  // dirty is already 0 keep their old time.
  @Override
  public void clearDirtyByUid(final String uid, final long createTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDirtyByUid.acquire();
    // createTime binds at 1 and uid at 2, following the SQL.
    _stmt.bindLong(1, createTime);
    if (uid == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, uid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearDirtyByUid.release(_stmt);
    }
  }

  // Hard-deletes rows matching both names and the siteId, across all uids and whatever their
  // waypoints or flags; a null for any argument matches nothing.
  @Override
  public void deleteBySiteNameAndSiteId(final String fromSiteName, final String toSiteName, final String siteId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySiteNameAndSiteId.acquire();
    if (fromSiteName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, fromSiteName);
    }
    if (toSiteName == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, toSiteName);
    }
    if (siteId == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, siteId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBySiteNameAndSiteId.release(_stmt);
    }
  }

  // Soft-removes rows matching both names, the siteId and the waypoints, with no uid condition,
  // and stamps createTime on them. Rows already soft-removed match as well and receive the new
  // time.
  @Override
  public void markDeletedBySiteNameAndSiteId(final String fromSiteName, final String toSiteName, final String siteId, final long createTime, final String waypoints) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeletedBySiteNameAndSiteId.acquire();
    // The bind order follows the SQL: the time first, then the four match values, whereas
    // createTime is the fourth parameter.
    _stmt.bindLong(1, createTime);
    if (fromSiteName == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, fromSiteName);
    }
    if (toSiteName == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, toSiteName);
    }
    if (siteId == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindString(4, siteId);
    }
    // A null waypoints binds NULL, and "waypoints = NULL" is never true, so rows without waypoints
    // cannot be soft-removed through this method.
    if (waypoints == null) {
      _stmt.bindNull(5);
    } else {
      _stmt.bindString(5, waypoints);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkDeletedBySiteNameAndSiteId.release(_stmt);
    }
  }

  // Hard-deletes rows with this start name and exactly these destination coordinates, across all
  // uids. Example: a row stored with toLat 31.2304 is not matched by an argument of 31.23040001.
  @Override
  public void deleteBySiteNameAndToCoords(final String fromSiteName, final double toLat, final double toLng) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySiteNameAndToCoords.acquire();
    if (fromSiteName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, fromSiteName);
    }
    // Doubles are bound as-is, so the comparison in SQLite is on the exact stored value.
    _stmt.bindDouble(2, toLat);
    _stmt.bindDouble(3, toLng);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBySiteNameAndToCoords.release(_stmt);
    }
  }

  // Soft-removing form of deleteBySiteNameAndToCoords that also requires equal waypoints and
  // stamps createTime; no uid condition.
  @Override
  public void markDeletedBySiteNameAndToCoords(final String fromSiteName, final double toLat, final double toLng, final long createTime, final String waypoints) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeletedBySiteNameAndToCoords.acquire();
    // createTime binds at 1, then name, the two coordinates and waypoints at 2 to 5.
    _stmt.bindLong(1, createTime);
    if (fromSiteName == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, fromSiteName);
    }
    _stmt.bindDouble(3, toLat);
    _stmt.bindDouble(4, toLng);
    if (waypoints == null) {
      _stmt.bindNull(5);
    } else {
      _stmt.bindString(5, waypoints);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkDeletedBySiteNameAndToCoords.release(_stmt);
    }
  }

  // Hard-deletes every row, for any uid, whose four stored coordinates equal the arguments
  // exactly; names, siteId and waypoints are ignored.
  @Override
  public void deleteByCoordinates(final double fromLat, final double fromLng, final double toLat, final double toLng) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCoordinates.acquire();
    // Bound in the same order as the parameters: start latitude and longitude, then destination.
    _stmt.bindDouble(1, fromLat);
    _stmt.bindDouble(2, fromLng);
    _stmt.bindDouble(3, toLat);
    _stmt.bindDouble(4, toLng);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByCoordinates.release(_stmt);
    }
  }

  // Soft-removing form of deleteByCoordinates that also requires equal waypoints; placeholder 1 is
  // createTime, 2 to 5 the coordinates, and 6 the waypoints.
  @Override
  public void markDeletedByCoordinates(final double fromLat, final double fromLng, final double toLat, final double toLng, final long createTime, final String waypoints) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeletedByCoordinates.acquire();
    _stmt.bindLong(1, createTime);
    _stmt.bindDouble(2, fromLat);
    _stmt.bindDouble(3, fromLng);
    _stmt.bindDouble(4, toLat);
    _stmt.bindDouble(5, toLng);
    // A null waypoints binds NULL, and "waypoints = NULL" is never true, so rows without waypoints
    // are not reached by this method.
    if (waypoints == null) {
      _stmt.bindNull(6);
    } else {
      _stmt.bindString(6, waypoints);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkDeletedByCoordinates.release(_stmt);
    }
  }

  // Completes a soft removal for one row: the row goes only if it has this uid, this id and
  // appCloudDeleted = 1. Calling it for a row that is not soft-removed, or calling it twice,
  // deletes nothing.
  @Override
  public void deleteCloudDeletedByUidAndId(final String uid, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCloudDeletedByUidAndId.acquire();
    if (uid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uid);
    }
    // The id binds at 2 after uid, matching both the SQL and the parameter order.
    _stmt.bindLong(2, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCloudDeletedByUidAndId.release(_stmt);
    }
  }

  // Empty because every column maps straight to a string, long, int, double or boolean field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
