/*
 * Maps rows of common_address_table to CommonAddressRecords objects and back through Room. An
 * insertion adapter and an update adapter bind all 25 columns by position, while prepared
 * statement holders built in the constructor carry the fixed UPDATE and DELETE texts used by the
 * write methods. Each query method builds a RoomSQLiteQuery, reads the cursor, copies every column
 * into a new record and then gives the query back. Soft deletes set deleted and appCloudDeleted to
 * 1, and many reads hide rows whose appCloudDeleted is 1; the sync helpers find, clear and purge
 * rows by the dirty, appCloudDitry and appCloudDeleted flags. A null String or Boolean argument is
 * bound as SQL NULL, so an equality test on it such as uid = ? matches no row.
 */
package com.huawei.maps.businessbase.database.commonaddress;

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

import com.huawei.maps.businessbase.database.commonaddress.bean.CommonAddressRecords;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed implementation of CommonAddressRecordsDao (home, company and common addresses). Each write runs in its own
 * transaction; each read releases its cursor and query before returning; the LiveData reads are
 * refreshed whenever the common_address_table table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommonAddressRecordsDao_Impl implements CommonAddressRecordsDao {
  // Database handle shared by every adapter and statement holder below. It opens and ends the
  // transactions, runs the cursor queries and owns the invalidation tracker that refreshes the two
  // LiveData reads.
  public final RoomDatabase __db;

  // Holder for the INSERT statement over all 25 columns. Its bind callback copies a record's
  // properties into the placeholders by position, and insert is the one method in this class that
  // drives it.
  public final EntityInsertionAdapter<CommonAddressRecords> __insertionAdapterOfCommonAddressRecords;

  // Holder for the full-row UPDATE keyed by id. updateRecords passes it every record of a call,
  // and the adapter binds and executes them one after another on the same compiled statement.
  public final EntityDeletionOrUpdateAdapter<CommonAddressRecords> __updateAdapterOfCommonAddressRecords;

  // Each SharedSQLiteStatement holder compiles its SQL on first acquire and hands the same
  // compiled statement to later callers while it is free; a caller that finds it in use gets a
  // newly compiled one instead. This holder backs markDeletedLocalById.
  public final SharedSQLiteStatement __preparedStmtOfMarkDeletedLocalById;

  // Backs markLocalHomeDeleted, which soft-deletes uid-less rows chosen by the isHomeAddress flag
  // and addressType rather than by id.
  public final SharedSQLiteStatement __preparedStmtOfMarkLocalHomeDeleted;

  // Backs updateHomeGuid; its SQL fixes addressType to 0, so only the flag and uid come from the
  // caller.
  public final SharedSQLiteStatement __preparedStmtOfUpdateHomeGuid;

  // Backs updateGuidByLocalId, which writes guid into the rows picked by uid and localId.
  public final SharedSQLiteStatement __preparedStmtOfUpdateGuidByLocalId;

  // Backs updateAfterCloudSync, which clears appCloudDitry and stores the cloud ids and createTime
  // for one row of one uid.
  public final SharedSQLiteStatement __preparedStmtOfUpdateAfterCloudSync;

  // Backs markDeletedById, the soft delete that tests the row id alone.
  public final SharedSQLiteStatement __preparedStmtOfMarkDeletedById;

  // Backs markDeletedByIdAndUser, a soft delete that needs id, uid and addressType to all match.
  public final SharedSQLiteStatement __preparedStmtOfMarkDeletedByIdAndUser;

  // Backs markDeletedByLocation, a soft delete chosen by uid, exact coordinates, addressType and
  // the isHomeAddress flag.
  public final SharedSQLiteStatement __preparedStmtOfMarkDeletedByLocation;

  // Backs markHomeDeletedByUser, a soft delete chosen by flag, uid and addressType.
  public final SharedSQLiteStatement __preparedStmtOfMarkHomeDeletedByUser;

  // Backs markDirtyById, which raises both dirty flags and rewrites orderNo and createTime.
  public final SharedSQLiteStatement __preparedStmtOfMarkDirtyById;

  // Backs markDirtyByCloudLocalId, the same change keyed by appCloudLocalId instead of id.
  public final SharedSQLiteStatement __preparedStmtOfMarkDirtyByCloudLocalId;

  // Backs markDeletedBySiteId, a soft delete chosen by uid, siteId, addressType and flag.
  public final SharedSQLiteStatement __preparedStmtOfMarkDeletedBySiteId;

  // Backs deleteByCloudId, a physical DELETE by uid and appCloudId with no flag test.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByCloudId;

  // Backs deleteByCloudLocalId, a physical DELETE by uid and appCloudLocalId with no flag test.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByCloudLocalId;

  // Backs clearDirtyFlags, which resets the dirty column for one uid.
  public final SharedSQLiteStatement __preparedStmtOfClearDirtyFlags;

  // Backs clearGuids, a parameterless UPDATE that reaches every row of the table holding a guid.
  public final SharedSQLiteStatement __preparedStmtOfClearGuids;

  // Backs deleteCloudDeletedByIdAndUser, which removes a row by uid and id once it is
  // soft-deleted.
  public final SharedSQLiteStatement __preparedStmtOfDeleteCloudDeletedByIdAndUser;

  // Backs deleteCloudDeletedById, whose SQL text is the same as that of the holder above.
  public final SharedSQLiteStatement __preparedStmtOfDeleteCloudDeletedById;

  // Backs deleteCloudDeletedByUser, which removes every soft-deleted row of one uid.
  public final SharedSQLiteStatement __preparedStmtOfDeleteCloudDeletedByUser;

  // Backs deleteCloudDeletedByLocalId, which removes soft-deleted rows of one uid by
  // appCloudLocalId.
  public final SharedSQLiteStatement __preparedStmtOfDeleteCloudDeletedByLocalId;

  // Backs deleteByLocalId, a DELETE whose only test is localId.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByLocalId;

  // Backs deleteWithGuid, a parameterless DELETE of every row that holds a guid.
  public final SharedSQLiteStatement __preparedStmtOfDeleteWithGuid;

  // Creates the two entity adapters and all statement holders against the same database. Only the
  // SQL text is fixed here; compilation waits until a holder is first acquired, so building this
  // object does no database work.
  public CommonAddressRecordsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The base adapter acquires the statement, calls bind with the record, executes and releases;
    // this subclass supplies only the SQL text and the mapping of properties onto placeholders.
    this.__insertionAdapterOfCommonAddressRecords = new EntityInsertionAdapter<CommonAddressRecords>(__db) {
      @Override
      public String createQuery() {
        // The id slot is wrapped in nullif(?, 0). Example: a record with id 0 binds 0, nullif
        // turns it into NULL and the database chooses the key; a record with id 12 is written with
        // 12. OR ABORT makes a constraint conflict throw and undoes this statement's changes.
        return "INSERT OR ABORT INTO `common_address_table` (`id`,`siteId`,`siteName`,`siteAddress`,`matchedLanguage`,`isReverseGeocode`,`lat`,`lng`,`isHomeAddress`,`poiType`,`hWPoiTypes`,`poiState`,`uid`,`addressType`,`orderNo`,`snTime`,`dirty`,`deleted`,`guid`,`localId`,`createTime`,`appCloudDitry`,`appCloudDeleted`,`appCloudId`,`appCloudLocalId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per record just before execution. All 25 positions are set on every call, so
      // no value bound for an earlier record can stay in the reused compiled statement.
      @Override
      public void bind(SupportSQLiteStatement stmt, CommonAddressRecords value) {
        // Positions follow the column list of the INSERT one for one, from 1 for id to 25 for
        // appCloudLocalId; a new column needs an entry in the SQL and a bind at the matching
        // position.
        stmt.bindLong(1, value.getId());
        // Android's bindString does not take null, so each nullable text property is tested first
        // and an absent value is stored as SQL NULL.
        if (value.getSiteId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSiteId());
        }
        if (value.getSiteName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSiteName());
        }
        if (value.getSiteAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSiteAddress());
        }
        if (value.getMatchedLanguage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMatchedLanguage());
        }
        if (value.getIsReverseGeocode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIsReverseGeocode());
        }
        // Coordinates go in as REAL with no null branch; a value of 0.0 is stored as a coordinate
        // like any other.
        stmt.bindDouble(7, value.getLat());
        stmt.bindDouble(8, value.getLng());
        // The boolean becomes 1 or 0. Readers turn any non-zero stored value back into true, so 1
        // round-trips as true and 0 as false.
        final int _tmpIsHomeAddress = value.getIsHomeAddress() ? 1 : 0;
        stmt.bindLong(9, _tmpIsHomeAddress);
        if (value.getPoiType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPoiType());
        }
        if (value.getHWPoiTypes() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getHWPoiTypes());
        }
        if (value.getPoiState() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPoiState());
        }
        if (value.getUid() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUid());
        }
        // Numeric properties are bound straight with bindLong and have no null branch;
        // addressType, orderNo and the flag columns are kept as integers.
        stmt.bindLong(14, value.getAddressType());
        stmt.bindLong(15, value.getOrderNo());
        stmt.bindLong(16, value.getSnTime());
        stmt.bindLong(17, value.getDirty());
        stmt.bindLong(18, value.getDeleted());
        if (value.getGuid() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getGuid());
        }
        if (value.getLocalId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLocalId());
        }
        // createTime is the column the list queries sort on, and the soft-delete and dirty-marking
        // statements overwrite it with the time the caller passes.
        stmt.bindLong(21, value.getCreateTime());
        // The queries in this class filter on appCloudDitry and appCloudDeleted by these exact
        // names, so a rename must reach every SQL text as well as these binds.
        stmt.bindLong(22, value.getAppCloudDitry());
        stmt.bindLong(23, value.getAppCloudDeleted());
        if (value.getAppCloudId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getAppCloudId());
        }
        if (value.getAppCloudLocalId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getAppCloudLocalId());
        }
      }
    };
    // Used here only for updates: the record's id is written to the id column and also fills the
    // WHERE placeholder that picks the row.
    this.__updateAdapterOfCommonAddressRecords = new EntityDeletionOrUpdateAdapter<CommonAddressRecords>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, id included. Because slot 1 and slot 26 both take the
        // record's id, the id column is set to the value it already had and the rest of the row is
        // replaced.
        return "UPDATE OR ABORT `common_address_table` SET `id` = ?,`siteId` = ?,`siteName` = ?,`siteAddress` = ?,`matchedLanguage` = ?,`isReverseGeocode` = ?,`lat` = ?,`lng` = ?,`isHomeAddress` = ?,`poiType` = ?,`hWPoiTypes` = ?,`poiState` = ?,`uid` = ?,`addressType` = ?,`orderNo` = ?,`snTime` = ?,`dirty` = ?,`deleted` = ?,`guid` = ?,`localId` = ?,`createTime` = ?,`appCloudDitry` = ?,`appCloudDeleted` = ?,`appCloudId` = ?,`appCloudLocalId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommonAddressRecords value) {
        // Positions 1 to 25 mirror the insert adapter's binds; a column change has to be made in
        // both callbacks and both SQL texts.
        stmt.bindLong(1, value.getId());
        if (value.getSiteId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSiteId());
        }
        if (value.getSiteName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSiteName());
        }
        if (value.getSiteAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSiteAddress());
        }
        if (value.getMatchedLanguage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMatchedLanguage());
        }
        if (value.getIsReverseGeocode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIsReverseGeocode());
        }
        stmt.bindDouble(7, value.getLat());
        stmt.bindDouble(8, value.getLng());
        // Same 1-or-0 mapping as the insert adapter, so an updated row reads back with the flag it
        // was given.
        final int _tmpIsHomeAddress = value.getIsHomeAddress() ? 1 : 0;
        stmt.bindLong(9, _tmpIsHomeAddress);
        if (value.getPoiType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPoiType());
        }
        if (value.getHWPoiTypes() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getHWPoiTypes());
        }
        if (value.getPoiState() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPoiState());
        }
        if (value.getUid() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUid());
        }
        stmt.bindLong(14, value.getAddressType());
        stmt.bindLong(15, value.getOrderNo());
        stmt.bindLong(16, value.getSnTime());
        stmt.bindLong(17, value.getDirty());
        stmt.bindLong(18, value.getDeleted());
        if (value.getGuid() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getGuid());
        }
        if (value.getLocalId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLocalId());
        }
        stmt.bindLong(21, value.getCreateTime());
        stmt.bindLong(22, value.getAppCloudDitry());
        stmt.bindLong(23, value.getAppCloudDeleted());
        if (value.getAppCloudId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getAppCloudId());
        }
        if (value.getAppCloudLocalId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getAppCloudLocalId());
        }
        // Position 26 feeds WHERE id = ?. A record whose id matches no row changes nothing and
        // raises no error.
        stmt.bindLong(26, value.getId());
      }
    };
    // Each holder below overrides only createQuery; the DAO methods further down bind their
    // arguments by the placeholder order written here.
    this.__preparedStmtOfMarkDeletedLocalById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders: 1 createTime, 2 id, 3 addressType. The uid is null test means a row that
        // carries any uid is left alone even when its id matches.
        return "update common_address_table set deleted = 1, appCloudDeleted = 1, createTime =? where id =? and uid is null and addressType =?";
      }
    };
    this.__preparedStmtOfMarkLocalHomeDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Picks rows by the isHomeAddress flag instead of an id, so every uid-less row with that
        // flag and addressType is marked, not just one.
        return "update common_address_table set deleted = 1, appCloudDeleted = 1, createTime =? where isHomeAddress =? and uid is null and addressType =?";
      }
    };
    this.__preparedStmtOfUpdateHomeGuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // addressType is fixed to 0 in the text. Placeholders are guid, the 1-or-0 flag and uid; a
        // NULL uid or flag matches nothing because an equality with NULL is never true.
        return "update common_address_table set guid =? where isHomeAddress=? and addressType =0 and uid = ?";
      }
    };
    this.__preparedStmtOfUpdateGuidByLocalId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders are guid, uid and localId in that order; every row matching both uid and
        // localId gets the new guid.
        return "update common_address_table set guid = ? where uid = ? and localId = ?";
      }
    };
    this.__preparedStmtOfUpdateAfterCloudSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows still flagged appCloudDitry = 1 change, so a second identical call finds
        // nothing to update. Placeholders: 1 createTime, 2 appCloudLocalId, 3 appCloudId, 4 uid, 5
        // id.
        return "update common_address_table set appCloudDitry = 0, createTime = ?, appCloudLocalId =?, appCloudId = ? where appCloudDitry = 1 and uid = ? and id = ?";
      }
    };
    this.__preparedStmtOfMarkDeletedById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No uid or addressType test: any row with the given id is marked, whoever it belongs to.
        // Placeholders are createTime then id.
        return "update common_address_table set deleted = 1, appCloudDeleted = 1, createTime =? where id =? ";
      }
    };
    this.__preparedStmtOfMarkDeletedByIdAndUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders: 1 createTime, 2 id, 3 uid, 4 addressType. All three filters must match, so
        // a wrong addressType leaves the row untouched.
        return "update common_address_table set deleted = 1, appCloudDeleted = 1, createTime =? where id =? and uid = ? and addressType =? ";
      }
    };
    this.__preparedStmtOfMarkDeletedByLocation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // lat and lng are compared for exact equality, so a coordinate that differs in its last
        // digit matches no row. The appCloudDeleted = 0 test keeps rows that are already marked,
        // and their createTime, unchanged.
        return "update common_address_table set deleted = 1, appCloudDeleted = 1, createTime =? where uid = ? and lat = ? and lng = ? and addressType = ? and isHomeAddress =? and appCloudDeleted = 0";
      }
    };
    this.__preparedStmtOfMarkHomeDeletedByUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders: 1 createTime, 2 flag, 3 uid, 4 addressType. There is no appCloudDeleted
        // test here, so rows already marked get a new createTime too.
        return "update common_address_table set deleted = 1, appCloudDeleted = 1, createTime =? where isHomeAddress =? and uid = ? and addressType =? ";
      }
    };
    this.__preparedStmtOfMarkDirtyById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets both appCloudDitry and dirty, which the two pending-sync queries read.
        // Placeholders: 1 orderNo, 2 createTime, 3 id, 4 uid.
        return "update common_address_table set appCloudDitry = 1, dirty = 1,orderNo = ?, createTime =? where id =? and uid =?";
      }
    };
    this.__preparedStmtOfMarkDirtyByCloudLocalId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same change as the id-based statement, but placeholder 3 is matched against
        // appCloudLocalId, a text column.
        return "update common_address_table set appCloudDitry = 1, dirty = 1,orderNo = ?, createTime =? where appCloudLocalId =? and uid =?";
      }
    };
    this.__preparedStmtOfMarkDeletedBySiteId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keyed by siteId instead of coordinates. Like the location variant it skips rows whose
        // appCloudDeleted is already 1. Placeholders: createTime, uid, siteId, addressType, flag.
        return "update common_address_table set deleted = 1, appCloudDeleted = 1, createTime =? where uid = ? and siteId =? and addressType = ? and isHomeAddress =? and appCloudDeleted = 0";
      }
    };
    this.__preparedStmtOfDeleteByCloudId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Physical delete with no flag test: the row goes whether or not it was soft-deleted.
        // Placeholders are uid then appCloudId.
        return "delete from common_address_table where uid =? and appCloudId =? ";
      }
    };
    this.__preparedStmtOfDeleteByCloudLocalId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Physical delete keyed by appCloudLocalId; a NULL appCloudLocalId argument removes
        // nothing.
        return "delete from common_address_table where uid =? and appCloudLocalId =? ";
      }
    };
    this.__preparedStmtOfClearDirtyFlags = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears dirty only. appCloudDitry and appCloudDeleted stay as they are, so a row can
        // still appear in listPendingCloudChanges after this runs.
        return "update common_address_table set dirty = 0 where dirty = 1 and uid = ?";
      }
    };
    this.__preparedStmtOfClearGuids = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No uid test, so guid is cleared on rows of every user and on uid-less rows. guid not
        // null is SQLite's postfix form of IS NOT NULL.
        return "update common_address_table set guid = null where guid not null";
      }
    };
    this.__preparedStmtOfDeleteCloudDeletedByIdAndUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes a row only once appCloudDeleted is 1, so a row of the same uid and id that is
        // not soft-deleted survives.
        return "delete from common_address_table where appCloudDeleted = 1 and uid = ? and id = ?";
      }
    };
    this.__preparedStmtOfDeleteCloudDeletedById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same text as the statement above: both physically remove a soft-deleted row of the given
        // uid and id.
        return "delete from common_address_table where appCloudDeleted = 1 and uid = ? and id = ?";
      }
    };
    this.__preparedStmtOfDeleteCloudDeletedByUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Purges every soft-deleted row of one uid in one statement; rows with appCloudDeleted 0
        // are kept.
        return "delete from common_address_table where appCloudDeleted = 1 and uid = ?";
      }
    };
    this.__preparedStmtOfDeleteCloudDeletedByLocalId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keyed by appCloudLocalId rather than the row id, and still limited to soft-deleted rows
        // of the uid.
        return "delete from common_address_table where appCloudDeleted = 1 and uid = ? and appCloudLocalId = ?";
      }
    };
    this.__preparedStmtOfDeleteByLocalId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No uid or flag test: every row with this localId is removed, whatever its user or
        // deletion state.
        return "delete from common_address_table where localId = ?";
      }
    };
    this.__preparedStmtOfDeleteWithGuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all rows that have a guid, across all users and uid-less rows alike; there are
        // no placeholders.
        return "delete from common_address_table where guid not null ";
      }
    };
  }

  // Runs the insert adapter inside a transaction. If INSERT OR ABORT throws,
  // setTransactionSuccessful is skipped and endTransaction rolls back before the exception reaches
  // the caller. The key the database assigns is not returned or written back into record.
  @Override
  public void insert(final CommonAddressRecords record) {
    // Room throws here when the call comes from inside a suspending transaction's coroutine
    // context, where this blocking call would not join that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommonAddressRecords.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All records of one call share one transaction: if the update for the third record aborts, the
  // first two are rolled back too. An empty array opens and commits an empty transaction.
  @Override
  public void updateRecords(final CommonAddressRecords... records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the update once per array element, in array order, reusing
      // one acquired statement.
      __updateAdapterOfCommonAddressRecords.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rows of one uid with addressType 1 that are not soft-deleted, newest createTime first. A null
  // uid binds NULL and gives an empty list, not the uid-less rows; those come from
  // listLocalCompanyAddresses.
  @Override
  public List<CommonAddressRecords> listCommonAddresses(final String uid) {
    final String _sql = "select * from common_address_table where uid = ? and addressType = 1 and appCloudDeleted = 0 order by createTime desc";
    // acquire takes a pooled query object sized for one argument; the finally block gives it back
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null uid cannot go through bindString, so it is bound as NULL; uid = NULL then matches no
    // row.
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    __db.assertNotSuspendingTransaction();
    // false reads the cursor directly instead of copying it first; null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once per call, so the loop does not depend on the column
      // order that select * returns; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
      final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
      final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfIsHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "isHomeAddress");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfPoiState = CursorUtil.getColumnIndexOrThrow(_cursor, "poiState");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "addressType");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
      final int _cursorIndexOfSnTime = CursorUtil.getColumnIndexOrThrow(_cursor, "snTime");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      // getCount sizes the list up front; no matching rows gives an empty list, never null.
      final List<CommonAddressRecords> _result = new ArrayList<CommonAddressRecords>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CommonAddressRecords _item;
        _item = new CommonAddressRecords();
        // id is read with getInt, so it reaches the record as a Java int.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _item.setSiteId(null);
        } else {
          _item.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
        }
        if (_cursor.isNull(_cursorIndexOfSiteName)) {
          _item.setSiteName(null);
        } else {
          _item.setSiteName(_cursor.getString(_cursorIndexOfSiteName));
        }
        if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
          _item.setSiteAddress(null);
        } else {
          _item.setSiteAddress(_cursor.getString(_cursorIndexOfSiteAddress));
        }
        if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
          _item.setMatchedLanguage(null);
        } else {
          _item.setMatchedLanguage(_cursor.getString(_cursorIndexOfMatchedLanguage));
        }
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _item.setIsReverseGeocode(null);
        } else {
          _item.setIsReverseGeocode(_cursor.getString(_cursorIndexOfIsReverseGeocode));
        }
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item.setIsHomeAddress(_cursor.getInt(_cursorIndexOfIsHomeAddress) != 0);
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _item.setPoiType(null);
        } else {
          _item.setPoiType(_cursor.getString(_cursorIndexOfPoiType));
        }
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _item.setHWPoiTypes(null);
        } else {
          _item.setHWPoiTypes(_cursor.getString(_cursorIndexOfHWPoiTypes));
        }
        if (_cursor.isNull(_cursorIndexOfPoiState)) {
          _item.setPoiState(null);
        } else {
          _item.setPoiState(_cursor.getString(_cursorIndexOfPoiState));
        }
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.setUid(null);
        } else {
          _item.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        _item.setAddressType(_cursor.getInt(_cursorIndexOfAddressType));
        _item.setOrderNo(_cursor.getInt(_cursorIndexOfOrderNo));
        _item.setSnTime(_cursor.getLong(_cursorIndexOfSnTime));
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
      // The caller owns the returned list and its records; they are detached from the cursor, so
      // later edits reach the table only through updateRecords.
      return _result;
    } finally {
      // The cursor closes before the query is released, so the pooled object goes back only after
      // nothing reads through it.
      _cursor.close();
      _statement.release();
    }
  }

  // Counts the rows listCommonAddresses returns for this uid. count(*) yields one row even when
  // nothing matches, so a uid with no rows gives 0 from the query itself.
  @Override
  public int countCompanyAddresses(final String uid) {
    final String _sql = "select count(*) from common_address_table where appCloudDeleted = 0 and addressType = 1 and uid = ?";
    // One placeholder, for uid; a null uid makes the count 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The 0 fallback applies only if the cursor holds no row at all; column 0 is the count(*)
      // value.
      if (_cursor.moveToFirst()) {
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

  // Every not-soft-deleted row of one uid, any addressType, newest createTime first; rows sharing
  // a createTime come back in no set order.
  @Override
  public List<CommonAddressRecords> listUserAddressesDesc(final String uid) {
    final String _sql = "select * from common_address_table where uid = ? and appCloudDeleted = 0 order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread and returns only after every row has been copied out.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
      final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
      final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfIsHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "isHomeAddress");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfPoiState = CursorUtil.getColumnIndexOrThrow(_cursor, "poiState");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "addressType");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
      final int _cursorIndexOfSnTime = CursorUtil.getColumnIndexOrThrow(_cursor, "snTime");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final List<CommonAddressRecords> _result = new ArrayList<CommonAddressRecords>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CommonAddressRecords _item;
        _item = new CommonAddressRecords();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        // Text columns are tested with isNull first, so a stored NULL reaches the setter as null.
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _item.setSiteId(null);
        } else {
          _item.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
        }
        if (_cursor.isNull(_cursorIndexOfSiteName)) {
          _item.setSiteName(null);
        } else {
          _item.setSiteName(_cursor.getString(_cursorIndexOfSiteName));
        }
        if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
          _item.setSiteAddress(null);
        } else {
          _item.setSiteAddress(_cursor.getString(_cursorIndexOfSiteAddress));
        }
        if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
          _item.setMatchedLanguage(null);
        } else {
          _item.setMatchedLanguage(_cursor.getString(_cursorIndexOfMatchedLanguage));
        }
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _item.setIsReverseGeocode(null);
        } else {
          _item.setIsReverseGeocode(_cursor.getString(_cursorIndexOfIsReverseGeocode));
        }
        // lat and lng come back as doubles with no null test, matching the way the adapters write
        // them.
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item.setIsHomeAddress(_cursor.getInt(_cursorIndexOfIsHomeAddress) != 0);
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _item.setPoiType(null);
        } else {
          _item.setPoiType(_cursor.getString(_cursorIndexOfPoiType));
        }
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _item.setHWPoiTypes(null);
        } else {
          _item.setHWPoiTypes(_cursor.getString(_cursorIndexOfHWPoiTypes));
        }
        if (_cursor.isNull(_cursorIndexOfPoiState)) {
          _item.setPoiState(null);
        } else {
          _item.setPoiState(_cursor.getString(_cursorIndexOfPoiState));
        }
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.setUid(null);
        } else {
          _item.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        _item.setAddressType(_cursor.getInt(_cursorIndexOfAddressType));
        _item.setOrderNo(_cursor.getInt(_cursorIndexOfOrderNo));
        // snTime is read as a long, like createTime; orderNo, dirty and deleted are read as ints.
        _item.setSnTime(_cursor.getLong(_cursorIndexOfSnTime));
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

  // Observable form of getLocalHomeAddress. The flag is bound once here and stays fixed for the
  // LiveData's life; the query re-runs on Room's executor whenever common_address_table changes
  // while the LiveData is observed.
  @Override
  public LiveData<CommonAddressRecords> getHomeAddressLive(final Boolean homeAddress) {
    final String _sql = "select * from common_address_table where isHomeAddress=? and uid is null and appCloudDeleted = 0 and addressType = 0 limit 1";
    // The query object is acquired now but released only in finalize below, because every refresh
    // reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Example: TRUE binds 1, FALSE binds 0, null binds NULL; under NULL the query matches nothing
    // and the LiveData carries null.
    final Integer _tmpHomeAddress1 = homeAddress == null ? null : (homeAddress ? 1 : 0);
    if (_tmpHomeAddress1 == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmpHomeAddress1);
    }
    // The table array tells the tracker which writes trigger a refresh; false means each refresh
    // is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"common_address_table"}, false, new Callable<CommonAddressRecords>() {
      @Override
      public CommonAddressRecords call() throws Exception {
        // This runs on Room's query executor for each refresh, so the call carries no
        // assertNotSuspendingTransaction check.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
          final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
          final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
          final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfIsHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "isHomeAddress");
          final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
          final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
          final int _cursorIndexOfPoiState = CursorUtil.getColumnIndexOrThrow(_cursor, "poiState");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "addressType");
          final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
          final int _cursorIndexOfSnTime = CursorUtil.getColumnIndexOrThrow(_cursor, "snTime");
          final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
          final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
          final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
          final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
          final CommonAddressRecords _item;
          // limit 1 leaves at most one row; if there is none the emitted value is null rather than
          // an error.
          if (_cursor.moveToFirst()) {
            _item = new CommonAddressRecords();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _item.setSiteId(null);
            } else {
              _item.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
            }
            if (_cursor.isNull(_cursorIndexOfSiteName)) {
              _item.setSiteName(null);
            } else {
              _item.setSiteName(_cursor.getString(_cursorIndexOfSiteName));
            }
            if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
              _item.setSiteAddress(null);
            } else {
              _item.setSiteAddress(_cursor.getString(_cursorIndexOfSiteAddress));
            }
            if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
              _item.setMatchedLanguage(null);
            } else {
              _item.setMatchedLanguage(_cursor.getString(_cursorIndexOfMatchedLanguage));
            }
            if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
              _item.setIsReverseGeocode(null);
            } else {
              _item.setIsReverseGeocode(_cursor.getString(_cursorIndexOfIsReverseGeocode));
            }
            _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
            _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
            _item.setIsHomeAddress(_cursor.getInt(_cursorIndexOfIsHomeAddress) != 0);
            if (_cursor.isNull(_cursorIndexOfPoiType)) {
              _item.setPoiType(null);
            } else {
              _item.setPoiType(_cursor.getString(_cursorIndexOfPoiType));
            }
            if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
              _item.setHWPoiTypes(null);
            } else {
              _item.setHWPoiTypes(_cursor.getString(_cursorIndexOfHWPoiTypes));
            }
            if (_cursor.isNull(_cursorIndexOfPoiState)) {
              _item.setPoiState(null);
            } else {
              _item.setPoiState(_cursor.getString(_cursorIndexOfPoiState));
            }
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _item.setUid(null);
            } else {
              _item.setUid(_cursor.getString(_cursorIndexOfUid));
            }
            _item.setAddressType(_cursor.getInt(_cursorIndexOfAddressType));
            _item.setOrderNo(_cursor.getInt(_cursorIndexOfOrderNo));
            _item.setSnTime(_cursor.getLong(_cursorIndexOfSnTime));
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
            // A missing row gives null, so observers must handle a null value after the row is
            // soft-deleted or removed.
            _item = null;
          }
          return _item;
        } finally {
          // Only the cursor is closed per refresh; the statement stays bound and is used again on
          // the next refresh.
          _cursor.close();
        }
      }

      // The pooled query object returns to the pool when the Callable is finalized by the garbage
      // collector, not when observers detach.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Unlike findHomeAddressOfUser this query has no appCloudDeleted test, so a soft-deleted row can
  // be returned. If several rows match, limit 1 without order by returns one of them in no defined
  // order.
  @Override
  public CommonAddressRecords getHomeAddressOfUser(final Boolean homeAddress, final String uid) {
    final String _sql = "select * from common_address_table where isHomeAddress=? and uid = ? and addressType = 0 limit 1";
    // Two placeholders: 1 is the flag, 2 the uid.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The Boolean becomes 1, 0 or NULL; NULL makes the lookup return null.
    final Integer _tmpHomeAddress1 = homeAddress == null ? null : (homeAddress ? 1 : 0);
    if (_tmpHomeAddress1 == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmpHomeAddress1);
    }
    // A null uid also yields null, since uid = NULL is never true; the uid-less row needs
    // getLocalHomeAddress.
    if (uid == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
      final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
      final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfIsHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "isHomeAddress");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfPoiState = CursorUtil.getColumnIndexOrThrow(_cursor, "poiState");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "addressType");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
      final int _cursorIndexOfSnTime = CursorUtil.getColumnIndexOrThrow(_cursor, "snTime");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final CommonAddressRecords _item;
      // moveToFirst is false on an empty result, and the method then returns null.
      if (_cursor.moveToFirst()) {
        _item = new CommonAddressRecords();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _item.setSiteId(null);
        } else {
          _item.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
        }
        if (_cursor.isNull(_cursorIndexOfSiteName)) {
          _item.setSiteName(null);
        } else {
          _item.setSiteName(_cursor.getString(_cursorIndexOfSiteName));
        }
        if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
          _item.setSiteAddress(null);
        } else {
          _item.setSiteAddress(_cursor.getString(_cursorIndexOfSiteAddress));
        }
        if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
          _item.setMatchedLanguage(null);
        } else {
          _item.setMatchedLanguage(_cursor.getString(_cursorIndexOfMatchedLanguage));
        }
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _item.setIsReverseGeocode(null);
        } else {
          _item.setIsReverseGeocode(_cursor.getString(_cursorIndexOfIsReverseGeocode));
        }
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item.setIsHomeAddress(_cursor.getInt(_cursorIndexOfIsHomeAddress) != 0);
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _item.setPoiType(null);
        } else {
          _item.setPoiType(_cursor.getString(_cursorIndexOfPoiType));
        }
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _item.setHWPoiTypes(null);
        } else {
          _item.setHWPoiTypes(_cursor.getString(_cursorIndexOfHWPoiTypes));
        }
        if (_cursor.isNull(_cursorIndexOfPoiState)) {
          _item.setPoiState(null);
        } else {
          _item.setPoiState(_cursor.getString(_cursorIndexOfPoiState));
        }
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.setUid(null);
        } else {
          _item.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        _item.setAddressType(_cursor.getInt(_cursorIndexOfAddressType));
        _item.setOrderNo(_cursor.getInt(_cursorIndexOfOrderNo));
        _item.setSnTime(_cursor.getLong(_cursorIndexOfSnTime));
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
        // null here means no row, not a read failure; a failing query throws instead.
        _item = null;
      }
      return _item;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // One-shot form of the query behind getHomeAddressLive: the uid-less, not soft-deleted row with
  // addressType 0 and the given flag, or null.
  @Override
  public CommonAddressRecords getLocalHomeAddress(final Boolean homeAddress) {
    final String _sql = "select * from common_address_table where isHomeAddress=? and uid is null and appCloudDeleted = 0 and addressType = 0 limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // TRUE binds 1 and FALSE binds 0; null binds NULL and the result is null.
    final Integer _tmpHomeAddress1 = homeAddress == null ? null : (homeAddress ? 1 : 0);
    if (_tmpHomeAddress1 == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmpHomeAddress1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
      final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
      final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfIsHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "isHomeAddress");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfPoiState = CursorUtil.getColumnIndexOrThrow(_cursor, "poiState");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "addressType");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
      final int _cursorIndexOfSnTime = CursorUtil.getColumnIndexOrThrow(_cursor, "snTime");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final CommonAddressRecords _item;
      // Only the first cursor row is mapped, and limit 1 keeps the cursor to one row.
      if (_cursor.moveToFirst()) {
        _item = new CommonAddressRecords();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _item.setSiteId(null);
        } else {
          _item.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
        }
        if (_cursor.isNull(_cursorIndexOfSiteName)) {
          _item.setSiteName(null);
        } else {
          _item.setSiteName(_cursor.getString(_cursorIndexOfSiteName));
        }
        if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
          _item.setSiteAddress(null);
        } else {
          _item.setSiteAddress(_cursor.getString(_cursorIndexOfSiteAddress));
        }
        if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
          _item.setMatchedLanguage(null);
        } else {
          _item.setMatchedLanguage(_cursor.getString(_cursorIndexOfMatchedLanguage));
        }
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _item.setIsReverseGeocode(null);
        } else {
          _item.setIsReverseGeocode(_cursor.getString(_cursorIndexOfIsReverseGeocode));
        }
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item.setIsHomeAddress(_cursor.getInt(_cursorIndexOfIsHomeAddress) != 0);
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _item.setPoiType(null);
        } else {
          _item.setPoiType(_cursor.getString(_cursorIndexOfPoiType));
        }
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _item.setHWPoiTypes(null);
        } else {
          _item.setHWPoiTypes(_cursor.getString(_cursorIndexOfHWPoiTypes));
        }
        if (_cursor.isNull(_cursorIndexOfPoiState)) {
          _item.setPoiState(null);
        } else {
          _item.setPoiState(_cursor.getString(_cursorIndexOfPoiState));
        }
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.setUid(null);
        } else {
          _item.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        _item.setAddressType(_cursor.getInt(_cursorIndexOfAddressType));
        _item.setOrderNo(_cursor.getInt(_cursorIndexOfOrderNo));
        _item.setSnTime(_cursor.getLong(_cursorIndexOfSnTime));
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
        _item = null;
      }
      return _item;
    } finally {
      // Closed and released whether the mapping finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Counts uid-less, not soft-deleted rows with addressType 1, the same rows
  // listLocalCompanyAddresses returns.
  @Override
  public int countLocalAddressType1() {
    final String _sql = "select count(*) from common_address_table where appCloudDeleted = 0 and addressType = 1 and uid is null";
    // Zero arguments, since the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) yields one row, so this branch is the one taken; 0 covers an empty cursor.
      if (_cursor.moveToFirst()) {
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

  // Rows without a uid, addressType 1, not soft-deleted, newest first; the same query text as
  // listLocalCompanyAddressesByTime.
  @Override
  public List<CommonAddressRecords> listLocalCompanyAddresses() {
    final String _sql = "select * from common_address_table where uid is null and addressType = 1 and appCloudDeleted = 0 order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
      final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
      final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfIsHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "isHomeAddress");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfPoiState = CursorUtil.getColumnIndexOrThrow(_cursor, "poiState");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "addressType");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
      final int _cursorIndexOfSnTime = CursorUtil.getColumnIndexOrThrow(_cursor, "snTime");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      // An empty table gives an empty list with capacity 0.
      final List<CommonAddressRecords> _result = new ArrayList<CommonAddressRecords>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CommonAddressRecords _item;
        _item = new CommonAddressRecords();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _item.setSiteId(null);
        } else {
          _item.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
        }
        if (_cursor.isNull(_cursorIndexOfSiteName)) {
          _item.setSiteName(null);
        } else {
          _item.setSiteName(_cursor.getString(_cursorIndexOfSiteName));
        }
        if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
          _item.setSiteAddress(null);
        } else {
          _item.setSiteAddress(_cursor.getString(_cursorIndexOfSiteAddress));
        }
        if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
          _item.setMatchedLanguage(null);
        } else {
          _item.setMatchedLanguage(_cursor.getString(_cursorIndexOfMatchedLanguage));
        }
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _item.setIsReverseGeocode(null);
        } else {
          _item.setIsReverseGeocode(_cursor.getString(_cursorIndexOfIsReverseGeocode));
        }
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        // A stored 2 would read back as true as well, since only 0 maps to false.
        _item.setIsHomeAddress(_cursor.getInt(_cursorIndexOfIsHomeAddress) != 0);
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _item.setPoiType(null);
        } else {
          _item.setPoiType(_cursor.getString(_cursorIndexOfPoiType));
        }
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _item.setHWPoiTypes(null);
        } else {
          _item.setHWPoiTypes(_cursor.getString(_cursorIndexOfHWPoiTypes));
        }
        if (_cursor.isNull(_cursorIndexOfPoiState)) {
          _item.setPoiState(null);
        } else {
          _item.setPoiState(_cursor.getString(_cursorIndexOfPoiState));
        }
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.setUid(null);
        } else {
          _item.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        _item.setAddressType(_cursor.getInt(_cursorIndexOfAddressType));
        _item.setOrderNo(_cursor.getInt(_cursorIndexOfOrderNo));
        _item.setSnTime(_cursor.getLong(_cursorIndexOfSnTime));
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

  // Every uid-less row that is not soft-deleted, any addressType, newest createTime first.
  @Override
  public List<CommonAddressRecords> listAllLocalAddresses() {
    final String _sql = "select * from common_address_table where uid is null and appCloudDeleted = 0 order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
      final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
      final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfIsHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "isHomeAddress");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfPoiState = CursorUtil.getColumnIndexOrThrow(_cursor, "poiState");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "addressType");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
      final int _cursorIndexOfSnTime = CursorUtil.getColumnIndexOrThrow(_cursor, "snTime");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      // Records are built in cursor order, so the list keeps the createTime desc order of the
      // query.
      final List<CommonAddressRecords> _result = new ArrayList<CommonAddressRecords>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CommonAddressRecords _item;
        _item = new CommonAddressRecords();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _item.setSiteId(null);
        } else {
          _item.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
        }
        if (_cursor.isNull(_cursorIndexOfSiteName)) {
          _item.setSiteName(null);
        } else {
          _item.setSiteName(_cursor.getString(_cursorIndexOfSiteName));
        }
        if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
          _item.setSiteAddress(null);
        } else {
          _item.setSiteAddress(_cursor.getString(_cursorIndexOfSiteAddress));
        }
        if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
          _item.setMatchedLanguage(null);
        } else {
          _item.setMatchedLanguage(_cursor.getString(_cursorIndexOfMatchedLanguage));
        }
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _item.setIsReverseGeocode(null);
        } else {
          _item.setIsReverseGeocode(_cursor.getString(_cursorIndexOfIsReverseGeocode));
        }
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item.setIsHomeAddress(_cursor.getInt(_cursorIndexOfIsHomeAddress) != 0);
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _item.setPoiType(null);
        } else {
          _item.setPoiType(_cursor.getString(_cursorIndexOfPoiType));
        }
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _item.setHWPoiTypes(null);
        } else {
          _item.setHWPoiTypes(_cursor.getString(_cursorIndexOfHWPoiTypes));
        }
        if (_cursor.isNull(_cursorIndexOfPoiState)) {
          _item.setPoiState(null);
        } else {
          _item.setPoiState(_cursor.getString(_cursorIndexOfPoiState));
        }
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.setUid(null);
        } else {
          _item.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        _item.setAddressType(_cursor.getInt(_cursorIndexOfAddressType));
        _item.setOrderNo(_cursor.getInt(_cursorIndexOfOrderNo));
        _item.setSnTime(_cursor.getLong(_cursorIndexOfSnTime));
        _item.setDirty(_cursor.getInt(_cursorIndexOfDirty));
        _item.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
        // guid is copied like any text column; a NULL guid reaches the record as null.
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

  // Same query as listAllLocalAddresses, but the cursor is opened and read to the end inside one
  // transaction, so every batch of rows is filled within that transaction.
  @Override
  public List<CommonAddressRecords> listAllLocalAddressesInTransaction() {
    final String _sql = "select * from common_address_table where uid is null and appCloudDeleted = 0 order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The transaction begins before the query runs and ends after the cursor is closed, enclosing
    // the whole read.
    __db.beginTransaction();
    try {
      // Runs on this thread inside the transaction opened above.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
        final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
        final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
        final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
        final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
        final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
        final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
        final int _cursorIndexOfIsHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "isHomeAddress");
        final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
        final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
        final int _cursorIndexOfPoiState = CursorUtil.getColumnIndexOrThrow(_cursor, "poiState");
        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "addressType");
        final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
        final int _cursorIndexOfSnTime = CursorUtil.getColumnIndexOrThrow(_cursor, "snTime");
        final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
        final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
        final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
        final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
        final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
        final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
        final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
        final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
        final List<CommonAddressRecords> _result = new ArrayList<CommonAddressRecords>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CommonAddressRecords _item;
          _item = new CommonAddressRecords();
          _item.setId(_cursor.getInt(_cursorIndexOfId));
          if (_cursor.isNull(_cursorIndexOfSiteId)) {
            _item.setSiteId(null);
          } else {
            _item.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
          }
          if (_cursor.isNull(_cursorIndexOfSiteName)) {
            _item.setSiteName(null);
          } else {
            _item.setSiteName(_cursor.getString(_cursorIndexOfSiteName));
          }
          if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
            _item.setSiteAddress(null);
          } else {
            _item.setSiteAddress(_cursor.getString(_cursorIndexOfSiteAddress));
          }
          if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
            _item.setMatchedLanguage(null);
          } else {
            _item.setMatchedLanguage(_cursor.getString(_cursorIndexOfMatchedLanguage));
          }
          if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
            _item.setIsReverseGeocode(null);
          } else {
            _item.setIsReverseGeocode(_cursor.getString(_cursorIndexOfIsReverseGeocode));
          }
          _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
          _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
          _item.setIsHomeAddress(_cursor.getInt(_cursorIndexOfIsHomeAddress) != 0);
          if (_cursor.isNull(_cursorIndexOfPoiType)) {
            _item.setPoiType(null);
          } else {
            _item.setPoiType(_cursor.getString(_cursorIndexOfPoiType));
          }
          if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
            _item.setHWPoiTypes(null);
          } else {
            _item.setHWPoiTypes(_cursor.getString(_cursorIndexOfHWPoiTypes));
          }
          if (_cursor.isNull(_cursorIndexOfPoiState)) {
            _item.setPoiState(null);
          } else {
            _item.setPoiState(_cursor.getString(_cursorIndexOfPoiState));
          }
          if (_cursor.isNull(_cursorIndexOfUid)) {
            _item.setUid(null);
          } else {
            _item.setUid(_cursor.getString(_cursorIndexOfUid));
          }
          _item.setAddressType(_cursor.getInt(_cursorIndexOfAddressType));
          _item.setOrderNo(_cursor.getInt(_cursorIndexOfOrderNo));
          _item.setSnTime(_cursor.getLong(_cursorIndexOfSnTime));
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
        // Marked successful only after the last row is mapped; an exception while mapping skips
        // this and the transaction ends without commit.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // This inner finally runs before the outer one, so the cursor is closed and the query
        // released before endTransaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the transaction even if the query or mapping threw.
      __db.endTransaction();
    }
  }

  // Uid-less rows with addressType 1 that are not soft-deleted, newest createTime first; the same
  // result as listLocalCompanyAddresses.
  @Override
  public List<CommonAddressRecords> listLocalCompanyAddressesByTime() {
    final String _sql = "select * from common_address_table where uid is null and addressType = 1 and appCloudDeleted = 0 order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
      final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
      final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfIsHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "isHomeAddress");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfPoiState = CursorUtil.getColumnIndexOrThrow(_cursor, "poiState");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "addressType");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
      final int _cursorIndexOfSnTime = CursorUtil.getColumnIndexOrThrow(_cursor, "snTime");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      // Capacity comes from getCount, so the list does not grow while rows are added.
      final List<CommonAddressRecords> _result = new ArrayList<CommonAddressRecords>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CommonAddressRecords _item;
        _item = new CommonAddressRecords();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _item.setSiteId(null);
        } else {
          _item.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
        }
        if (_cursor.isNull(_cursorIndexOfSiteName)) {
          _item.setSiteName(null);
        } else {
          _item.setSiteName(_cursor.getString(_cursorIndexOfSiteName));
        }
        if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
          _item.setSiteAddress(null);
        } else {
          _item.setSiteAddress(_cursor.getString(_cursorIndexOfSiteAddress));
        }
        if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
          _item.setMatchedLanguage(null);
        } else {
          _item.setMatchedLanguage(_cursor.getString(_cursorIndexOfMatchedLanguage));
        }
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _item.setIsReverseGeocode(null);
        } else {
          _item.setIsReverseGeocode(_cursor.getString(_cursorIndexOfIsReverseGeocode));
        }
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item.setIsHomeAddress(_cursor.getInt(_cursorIndexOfIsHomeAddress) != 0);
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _item.setPoiType(null);
        } else {
          _item.setPoiType(_cursor.getString(_cursorIndexOfPoiType));
        }
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _item.setHWPoiTypes(null);
        } else {
          _item.setHWPoiTypes(_cursor.getString(_cursorIndexOfHWPoiTypes));
        }
        if (_cursor.isNull(_cursorIndexOfPoiState)) {
          _item.setPoiState(null);
        } else {
          _item.setPoiState(_cursor.getString(_cursorIndexOfPoiState));
        }
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.setUid(null);
        } else {
          _item.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        _item.setAddressType(_cursor.getInt(_cursorIndexOfAddressType));
        _item.setOrderNo(_cursor.getInt(_cursorIndexOfOrderNo));
        _item.setSnTime(_cursor.getLong(_cursorIndexOfSnTime));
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

  // Uid-less, not soft-deleted rows with addressType 0, oldest createTime first, the reverse of
  // the other local lists.
  @Override
  public List<CommonAddressRecords> listLocalHomeAddressesAsc() {
    // asc puts the smallest createTime at index 0; example: times 5, 9, 7 come back as 5, 7, 9.
    final String _sql = "select * from common_address_table where uid is null and appCloudDeleted = 0 and addressType = 0 order by createTime asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
      final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
      final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfIsHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "isHomeAddress");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfPoiState = CursorUtil.getColumnIndexOrThrow(_cursor, "poiState");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "addressType");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
      final int _cursorIndexOfSnTime = CursorUtil.getColumnIndexOrThrow(_cursor, "snTime");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final List<CommonAddressRecords> _result = new ArrayList<CommonAddressRecords>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CommonAddressRecords _item;
        _item = new CommonAddressRecords();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _item.setSiteId(null);
        } else {
          _item.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
        }
        if (_cursor.isNull(_cursorIndexOfSiteName)) {
          _item.setSiteName(null);
        } else {
          _item.setSiteName(_cursor.getString(_cursorIndexOfSiteName));
        }
        if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
          _item.setSiteAddress(null);
        } else {
          _item.setSiteAddress(_cursor.getString(_cursorIndexOfSiteAddress));
        }
        if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
          _item.setMatchedLanguage(null);
        } else {
          _item.setMatchedLanguage(_cursor.getString(_cursorIndexOfMatchedLanguage));
        }
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _item.setIsReverseGeocode(null);
        } else {
          _item.setIsReverseGeocode(_cursor.getString(_cursorIndexOfIsReverseGeocode));
        }
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item.setIsHomeAddress(_cursor.getInt(_cursorIndexOfIsHomeAddress) != 0);
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _item.setPoiType(null);
        } else {
          _item.setPoiType(_cursor.getString(_cursorIndexOfPoiType));
        }
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _item.setHWPoiTypes(null);
        } else {
          _item.setHWPoiTypes(_cursor.getString(_cursorIndexOfHWPoiTypes));
        }
        if (_cursor.isNull(_cursorIndexOfPoiState)) {
          _item.setPoiState(null);
        } else {
          _item.setPoiState(_cursor.getString(_cursorIndexOfPoiState));
        }
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.setUid(null);
        } else {
          _item.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        // addressType is read with getInt; every row here has 0 because of the WHERE clause.
        _item.setAddressType(_cursor.getInt(_cursorIndexOfAddressType));
        _item.setOrderNo(_cursor.getInt(_cursorIndexOfOrderNo));
        _item.setSnTime(_cursor.getLong(_cursorIndexOfSnTime));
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

  // Arguments are bound before the transaction opens in SQL order, not parameter order: createTime
  // to 1, id to 2, addressType to 3.
  @Override
  public void markDeletedLocalById(final int id, final long createTime, final int addressType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeletedLocalById.acquire();
    _stmt.bindLong(1, createTime);
    _stmt.bindLong(2, id);
    _stmt.bindLong(3, addressType);
    __db.beginTransaction();
    try {
      // The count of changed rows is discarded; a call that matches no row completes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to its holder after endTransaction, so no other caller can pick it
      // up while this transaction is still open.
      __preparedStmtOfMarkDeletedLocalById.release(_stmt);
    }
  }

  // Soft-deletes uid-less rows chosen by flag and addressType; a null isHomeAddress binds NULL and
  // marks no row.
  @Override
  public void markLocalHomeDeleted(final Boolean isHomeAddress, final long createTime, final int addressType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkLocalHomeDeleted.acquire();
    _stmt.bindLong(1, createTime);
    // Example: TRUE binds 1, so every uid-less row with isHomeAddress 1 and the given addressType
    // gets deleted 1, appCloudDeleted 1 and this createTime.
    final Integer _tmpIsHomeAddress2 = isHomeAddress == null ? null : (isHomeAddress ? 1 : 0);
    if (_tmpIsHomeAddress2 == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindLong(2, _tmpIsHomeAddress2);
    }
    _stmt.bindLong(3, addressType);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkLocalHomeDeleted.release(_stmt);
    }
  }

  // Writes guid into the uid's rows with the given flag and addressType 0. A null guid binds NULL,
  // which clears the column on the matched rows.
  @Override
  public void updateHomeGuid(final String guid, final Boolean homeAddress, final String uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHomeGuid.acquire();
    if (guid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, guid);
    }
    // The flag becomes 1, 0 or NULL; NULL matches no row and nothing is written.
    final Integer _tmpHomeAddress2 = homeAddress == null ? null : (homeAddress ? 1 : 0);
    if (_tmpHomeAddress2 == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindLong(2, _tmpHomeAddress2);
    }
    if (uid == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, uid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHomeGuid.release(_stmt);
    }
  }

  // Sets guid on rows of uid whose localId equals the argument; a null uid or localId matches
  // nothing, so nothing changes.
  @Override
  public void updateGuidByLocalId(final String guid, final String uid, final String localId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGuidByLocalId.acquire();
    if (guid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, guid);
    }
    if (uid == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, uid);
    }
    if (localId == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, localId);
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

  // Arguments arrive as uid, createTime, id, appCloudLocalId, appCloudId but are bound in SQL
  // order. Example: for row 7 of user u with appCloudDitry 1, the call stores the time and both
  // cloud ids and sets appCloudDitry to 0; repeating it matches nothing.
  @Override
  public void updateAfterCloudSync(final String uid, final long createTime, final int id, final String appCloudLocalId, final String appCloudId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAfterCloudSync.acquire();
    _stmt.bindLong(1, createTime);
    // A null appCloudLocalId or appCloudId is stored as NULL rather than skipped.
    if (appCloudLocalId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, appCloudLocalId);
    }
    if (appCloudId == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, appCloudId);
    }
    if (uid == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindString(4, uid);
    }
    // id is bound last because it is the last placeholder, after uid.
    _stmt.bindLong(5, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAfterCloudSync.release(_stmt);
    }
  }

  // Soft-deletes any row with this id, whatever its uid or addressType; time becomes the row's
  // createTime.
  @Override
  public void markDeletedById(final int id, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeletedById.acquire();
    _stmt.bindLong(1, time);
    _stmt.bindLong(2, id);
    __db.beginTransaction();
    try {
      // A row already soft-deleted still matches and gets the new createTime.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkDeletedById.release(_stmt);
    }
  }

  // Soft-deletes the row only when id, uid and addressType all match; a null uid marks nothing.
  @Override
  public void markDeletedByIdAndUser(final int id, final String uid, final long createTime, final int addressType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeletedByIdAndUser.acquire();
    _stmt.bindLong(1, createTime);
    _stmt.bindLong(2, id);
    if (uid == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, uid);
    }
    // addressType fills placeholder 4 after uid, though it is the last method argument.
    _stmt.bindLong(4, addressType);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkDeletedByIdAndUser.release(_stmt);
    }
  }

  // Soft-deletes the uid's rows at exactly lat and lng with the given addressType and flag that
  // are not already marked. Example: a row at 1.5, 2.25 is not matched by 1.50001, 2.25.
  @Override
  public void markDeletedByLocation(final String uid, final double lat, final double lng, final int addressType, final Boolean isHomeAddress, final long createTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeletedByLocation.acquire();
    _stmt.bindLong(1, createTime);
    if (uid == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, uid);
    }
    // Doubles are bound as REAL and compared exactly against the stored values.
    _stmt.bindDouble(3, lat);
    _stmt.bindDouble(4, lng);
    _stmt.bindLong(5, addressType);
    // A null flag binds NULL and marks no row.
    final Integer _tmpIsHomeAddress6 = isHomeAddress == null ? null : (isHomeAddress ? 1 : 0);
    if (_tmpIsHomeAddress6 == null) {
      _stmt.bindNull(6);
    } else {
      _stmt.bindLong(6, _tmpIsHomeAddress6);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkDeletedByLocation.release(_stmt);
    }
  }

  // Soft-deletes every row of uid with this flag and addressType, including rows already marked,
  // which get the new createTime.
  @Override
  public void markHomeDeletedByUser(final Boolean isHomeAddress, final String uid, final long createTime, final int addressType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkHomeDeletedByUser.acquire();
    _stmt.bindLong(1, createTime);
    // TRUE binds 1 and FALSE binds 0; a null flag matches nothing.
    final Integer _tmpIsHomeAddress2 = isHomeAddress == null ? null : (isHomeAddress ? 1 : 0);
    if (_tmpIsHomeAddress2 == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindLong(2, _tmpIsHomeAddress2);
    }
    if (uid == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, uid);
    }
    _stmt.bindLong(4, addressType);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkHomeDeletedByUser.release(_stmt);
    }
  }

  // Example: markDirtyById(7, u, 3, t) binds 3 at 1, t at 2, 7 at 3 and u at 4; row 7 of user u
  // then has orderNo 3, createTime t and both dirty flags 1, so it appears in listPendingSync and
  // listPendingCloudChanges.
  @Override
  public void markDirtyById(final int id, final String uid, final int order, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirtyById.acquire();
    _stmt.bindLong(1, order);
    _stmt.bindLong(2, time);
    _stmt.bindLong(3, id);
    // A null uid binds NULL, so no row is marked.
    if (uid == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindString(4, uid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkDirtyById.release(_stmt);
    }
  }

  // Same effect as markDirtyById, but the id argument is a String matched against appCloudLocalId;
  // a null id marks nothing.
  @Override
  public void markDirtyByCloudLocalId(final String id, final String uid, final int order, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirtyByCloudLocalId.acquire();
    _stmt.bindLong(1, order);
    _stmt.bindLong(2, time);
    // The key is text here, bound with bindString, unlike the integer id of the sibling method.
    if (id == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, id);
    }
    if (uid == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindString(4, uid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkDirtyByCloudLocalId.release(_stmt);
    }
  }

  // No appCloudDeleted test, so soft-deleted rows are found too. If several rows share localId and
  // uid, the first row the cursor returns is mapped and the rest are ignored.
  @Override
  public CommonAddressRecords getByLocalId(final String localId, final String uid) {
    final String _sql = "select * from common_address_table where localId =? and uid = ?";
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
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
      final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
      final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfIsHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "isHomeAddress");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfPoiState = CursorUtil.getColumnIndexOrThrow(_cursor, "poiState");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "addressType");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
      final int _cursorIndexOfSnTime = CursorUtil.getColumnIndexOrThrow(_cursor, "snTime");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final CommonAddressRecords _item;
      // Only the first row is read; an empty cursor returns null.
      if (_cursor.moveToFirst()) {
        _item = new CommonAddressRecords();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _item.setSiteId(null);
        } else {
          _item.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
        }
        if (_cursor.isNull(_cursorIndexOfSiteName)) {
          _item.setSiteName(null);
        } else {
          _item.setSiteName(_cursor.getString(_cursorIndexOfSiteName));
        }
        if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
          _item.setSiteAddress(null);
        } else {
          _item.setSiteAddress(_cursor.getString(_cursorIndexOfSiteAddress));
        }
        if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
          _item.setMatchedLanguage(null);
        } else {
          _item.setMatchedLanguage(_cursor.getString(_cursorIndexOfMatchedLanguage));
        }
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _item.setIsReverseGeocode(null);
        } else {
          _item.setIsReverseGeocode(_cursor.getString(_cursorIndexOfIsReverseGeocode));
        }
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item.setIsHomeAddress(_cursor.getInt(_cursorIndexOfIsHomeAddress) != 0);
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _item.setPoiType(null);
        } else {
          _item.setPoiType(_cursor.getString(_cursorIndexOfPoiType));
        }
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _item.setHWPoiTypes(null);
        } else {
          _item.setHWPoiTypes(_cursor.getString(_cursorIndexOfHWPoiTypes));
        }
        if (_cursor.isNull(_cursorIndexOfPoiState)) {
          _item.setPoiState(null);
        } else {
          _item.setPoiState(_cursor.getString(_cursorIndexOfPoiState));
        }
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.setUid(null);
        } else {
          _item.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        _item.setAddressType(_cursor.getInt(_cursorIndexOfAddressType));
        _item.setOrderNo(_cursor.getInt(_cursorIndexOfOrderNo));
        _item.setSnTime(_cursor.getLong(_cursorIndexOfSnTime));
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
        _item = null;
      }
      return _item;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Like getByLocalId but skips rows whose appCloudDeleted is 1, so a soft-deleted row gives null
  // here.
  @Override
  public CommonAddressRecords getActiveByLocalId(final String localId, final String uid) {
    // Without limit 1 the cursor may hold several rows; the mapping below reads only the first.
    final String _sql = "select * from common_address_table where localId =? and uid = ? and appCloudDeleted = 0";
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
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
      final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
      final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfIsHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "isHomeAddress");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfPoiState = CursorUtil.getColumnIndexOrThrow(_cursor, "poiState");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "addressType");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
      final int _cursorIndexOfSnTime = CursorUtil.getColumnIndexOrThrow(_cursor, "snTime");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final CommonAddressRecords _item;
      if (_cursor.moveToFirst()) {
        _item = new CommonAddressRecords();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _item.setSiteId(null);
        } else {
          _item.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
        }
        if (_cursor.isNull(_cursorIndexOfSiteName)) {
          _item.setSiteName(null);
        } else {
          _item.setSiteName(_cursor.getString(_cursorIndexOfSiteName));
        }
        if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
          _item.setSiteAddress(null);
        } else {
          _item.setSiteAddress(_cursor.getString(_cursorIndexOfSiteAddress));
        }
        if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
          _item.setMatchedLanguage(null);
        } else {
          _item.setMatchedLanguage(_cursor.getString(_cursorIndexOfMatchedLanguage));
        }
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _item.setIsReverseGeocode(null);
        } else {
          _item.setIsReverseGeocode(_cursor.getString(_cursorIndexOfIsReverseGeocode));
        }
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item.setIsHomeAddress(_cursor.getInt(_cursorIndexOfIsHomeAddress) != 0);
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _item.setPoiType(null);
        } else {
          _item.setPoiType(_cursor.getString(_cursorIndexOfPoiType));
        }
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _item.setHWPoiTypes(null);
        } else {
          _item.setHWPoiTypes(_cursor.getString(_cursorIndexOfHWPoiTypes));
        }
        if (_cursor.isNull(_cursorIndexOfPoiState)) {
          _item.setPoiState(null);
        } else {
          _item.setPoiState(_cursor.getString(_cursorIndexOfPoiState));
        }
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.setUid(null);
        } else {
          _item.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        _item.setAddressType(_cursor.getInt(_cursorIndexOfAddressType));
        _item.setOrderNo(_cursor.getInt(_cursorIndexOfOrderNo));
        _item.setSnTime(_cursor.getLong(_cursorIndexOfSnTime));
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
        _item = null;
      }
      return _item;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The uid's rows with addressType 0 that are not soft-deleted, oldest createTime first; a null
  // uid gives an empty list.
  @Override
  public List<CommonAddressRecords> listHomeAddressesAsc(final String uid) {
    // Same shape as listLocalHomeAddressesAsc, but with uid = ? in place of uid is null.
    final String _sql = "select * from common_address_table where uid = ? and appCloudDeleted = 0 and addressType = 0 order by createTime asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
      final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
      final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfIsHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "isHomeAddress");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfPoiState = CursorUtil.getColumnIndexOrThrow(_cursor, "poiState");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "addressType");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
      final int _cursorIndexOfSnTime = CursorUtil.getColumnIndexOrThrow(_cursor, "snTime");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final List<CommonAddressRecords> _result = new ArrayList<CommonAddressRecords>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CommonAddressRecords _item;
        _item = new CommonAddressRecords();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _item.setSiteId(null);
        } else {
          _item.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
        }
        if (_cursor.isNull(_cursorIndexOfSiteName)) {
          _item.setSiteName(null);
        } else {
          _item.setSiteName(_cursor.getString(_cursorIndexOfSiteName));
        }
        if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
          _item.setSiteAddress(null);
        } else {
          _item.setSiteAddress(_cursor.getString(_cursorIndexOfSiteAddress));
        }
        if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
          _item.setMatchedLanguage(null);
        } else {
          _item.setMatchedLanguage(_cursor.getString(_cursorIndexOfMatchedLanguage));
        }
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _item.setIsReverseGeocode(null);
        } else {
          _item.setIsReverseGeocode(_cursor.getString(_cursorIndexOfIsReverseGeocode));
        }
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item.setIsHomeAddress(_cursor.getInt(_cursorIndexOfIsHomeAddress) != 0);
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _item.setPoiType(null);
        } else {
          _item.setPoiType(_cursor.getString(_cursorIndexOfPoiType));
        }
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _item.setHWPoiTypes(null);
        } else {
          _item.setHWPoiTypes(_cursor.getString(_cursorIndexOfHWPoiTypes));
        }
        if (_cursor.isNull(_cursorIndexOfPoiState)) {
          _item.setPoiState(null);
        } else {
          _item.setPoiState(_cursor.getString(_cursorIndexOfPoiState));
        }
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.setUid(null);
        } else {
          _item.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        _item.setAddressType(_cursor.getInt(_cursorIndexOfAddressType));
        _item.setOrderNo(_cursor.getInt(_cursorIndexOfOrderNo));
        _item.setSnTime(_cursor.getLong(_cursorIndexOfSnTime));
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

  // The uid's not-soft-deleted row with addressType 0 and the given flag, or null; the
  // appCloudDeleted test is what sets it apart from getHomeAddressOfUser.
  @Override
  public CommonAddressRecords findHomeAddressOfUser(final Boolean isHomeAddress, final String uid) {
    final String _sql = "select * from common_address_table where isHomeAddress=? and uid = ? and appCloudDeleted = 0 and addressType = 0 limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    final Integer _tmpIsHomeAddress1 = isHomeAddress == null ? null : (isHomeAddress ? 1 : 0);
    if (_tmpIsHomeAddress1 == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmpIsHomeAddress1);
    }
    if (uid == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
      final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
      final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfIsHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "isHomeAddress");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfPoiState = CursorUtil.getColumnIndexOrThrow(_cursor, "poiState");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "addressType");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
      final int _cursorIndexOfSnTime = CursorUtil.getColumnIndexOrThrow(_cursor, "snTime");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final CommonAddressRecords _item;
      // limit 1 without order by, so with two matching rows either may be returned.
      if (_cursor.moveToFirst()) {
        _item = new CommonAddressRecords();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _item.setSiteId(null);
        } else {
          _item.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
        }
        if (_cursor.isNull(_cursorIndexOfSiteName)) {
          _item.setSiteName(null);
        } else {
          _item.setSiteName(_cursor.getString(_cursorIndexOfSiteName));
        }
        if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
          _item.setSiteAddress(null);
        } else {
          _item.setSiteAddress(_cursor.getString(_cursorIndexOfSiteAddress));
        }
        if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
          _item.setMatchedLanguage(null);
        } else {
          _item.setMatchedLanguage(_cursor.getString(_cursorIndexOfMatchedLanguage));
        }
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _item.setIsReverseGeocode(null);
        } else {
          _item.setIsReverseGeocode(_cursor.getString(_cursorIndexOfIsReverseGeocode));
        }
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item.setIsHomeAddress(_cursor.getInt(_cursorIndexOfIsHomeAddress) != 0);
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _item.setPoiType(null);
        } else {
          _item.setPoiType(_cursor.getString(_cursorIndexOfPoiType));
        }
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _item.setHWPoiTypes(null);
        } else {
          _item.setHWPoiTypes(_cursor.getString(_cursorIndexOfHWPoiTypes));
        }
        if (_cursor.isNull(_cursorIndexOfPoiState)) {
          _item.setPoiState(null);
        } else {
          _item.setPoiState(_cursor.getString(_cursorIndexOfPoiState));
        }
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.setUid(null);
        } else {
          _item.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        _item.setAddressType(_cursor.getInt(_cursorIndexOfAddressType));
        _item.setOrderNo(_cursor.getInt(_cursorIndexOfOrderNo));
        _item.setSnTime(_cursor.getLong(_cursorIndexOfSnTime));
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
        _item = null;
      }
      return _item;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observable form of findHomeAddressOfUser. Flag and uid are bound once and stay fixed, so a
  // different uid needs a new LiveData from a new call.
  @Override
  public LiveData<CommonAddressRecords> getHomeAddressLiveByUser(final Boolean isHomeAddress, final String uid) {
    final String _sql = "select * from common_address_table where isHomeAddress=? and uid = ? and appCloudDeleted = 0 and addressType = 0 limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    final Integer _tmpIsHomeAddress1 = isHomeAddress == null ? null : (isHomeAddress ? 1 : 0);
    if (_tmpIsHomeAddress1 == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmpIsHomeAddress1);
    }
    // A null uid binds NULL and the LiveData emits null on every refresh.
    if (uid == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, uid);
    }
    // Any write to common_address_table, even one to another uid's row, re-runs this query while
    // it is observed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"common_address_table"}, false, new Callable<CommonAddressRecords>() {
      @Override
      public CommonAddressRecords call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
          final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
          final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
          final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfIsHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "isHomeAddress");
          final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
          final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
          final int _cursorIndexOfPoiState = CursorUtil.getColumnIndexOrThrow(_cursor, "poiState");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "addressType");
          final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
          final int _cursorIndexOfSnTime = CursorUtil.getColumnIndexOrThrow(_cursor, "snTime");
          final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
          final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
          final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
          final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
          final CommonAddressRecords _item;
          // One row at most because of limit 1; with none the emitted value is null.
          if (_cursor.moveToFirst()) {
            _item = new CommonAddressRecords();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _item.setSiteId(null);
            } else {
              _item.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
            }
            if (_cursor.isNull(_cursorIndexOfSiteName)) {
              _item.setSiteName(null);
            } else {
              _item.setSiteName(_cursor.getString(_cursorIndexOfSiteName));
            }
            if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
              _item.setSiteAddress(null);
            } else {
              _item.setSiteAddress(_cursor.getString(_cursorIndexOfSiteAddress));
            }
            if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
              _item.setMatchedLanguage(null);
            } else {
              _item.setMatchedLanguage(_cursor.getString(_cursorIndexOfMatchedLanguage));
            }
            if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
              _item.setIsReverseGeocode(null);
            } else {
              _item.setIsReverseGeocode(_cursor.getString(_cursorIndexOfIsReverseGeocode));
            }
            _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
            _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
            _item.setIsHomeAddress(_cursor.getInt(_cursorIndexOfIsHomeAddress) != 0);
            if (_cursor.isNull(_cursorIndexOfPoiType)) {
              _item.setPoiType(null);
            } else {
              _item.setPoiType(_cursor.getString(_cursorIndexOfPoiType));
            }
            if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
              _item.setHWPoiTypes(null);
            } else {
              _item.setHWPoiTypes(_cursor.getString(_cursorIndexOfHWPoiTypes));
            }
            if (_cursor.isNull(_cursorIndexOfPoiState)) {
              _item.setPoiState(null);
            } else {
              _item.setPoiState(_cursor.getString(_cursorIndexOfPoiState));
            }
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _item.setUid(null);
            } else {
              _item.setUid(_cursor.getString(_cursorIndexOfUid));
            }
            _item.setAddressType(_cursor.getInt(_cursorIndexOfAddressType));
            _item.setOrderNo(_cursor.getInt(_cursorIndexOfOrderNo));
            _item.setSnTime(_cursor.getLong(_cursorIndexOfSnTime));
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
            _item = null;
          }
          return _item;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back to the pool only when the garbage collector finalizes the
      // Callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Soft-deletes the uid's rows with this siteId, addressType and flag that are not already
  // marked; createTime becomes the passed value.
  @Override
  public void markDeletedBySiteId(final String uid, final String siteId, final int addressType, final Boolean isHomeAddress, final long createTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeletedBySiteId.acquire();
    _stmt.bindLong(1, createTime);
    if (uid == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, uid);
    }
    if (siteId == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, siteId);
    }
    _stmt.bindLong(4, addressType);
    // TRUE binds 1, FALSE binds 0, and a null flag binds NULL, which marks no row.
    final Integer _tmpIsHomeAddress5 = isHomeAddress == null ? null : (isHomeAddress ? 1 : 0);
    if (_tmpIsHomeAddress5 == null) {
      _stmt.bindNull(5);
    } else {
      _stmt.bindLong(5, _tmpIsHomeAddress5);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkDeletedBySiteId.release(_stmt);
    }
  }

  // The uid's appCloudId values, one per row that has one, soft-deleted rows included, duplicates
  // kept, in no set order.
  @Override
  public List<String> listCloudIds(final String uid) {
    final String _sql = "select appCloudId from common_address_table where uid = ? and appCloudId is not null ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only one column is selected, so no index lookup by name is needed.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Column 0 is appCloudId; the is not null filter already keeps NULL values out of the
        // cursor.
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

  // Physically removes the uid's rows with this appCloudId, soft-deleted or not; null for either
  // argument removes nothing.
  @Override
  public void deleteByCloudId(final String uid, final String cloudId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCloudId.acquire();
    if (uid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uid);
    }
    if (cloudId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, cloudId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByCloudId.release(_stmt);
    }
  }

  // Physically removes the uid's rows with this appCloudLocalId, whatever their flags.
  @Override
  public void deleteByCloudLocalId(final String uid, final String appCloudLocalId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCloudLocalId.acquire();
    if (uid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uid);
    }
    if (appCloudLocalId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, appCloudLocalId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByCloudLocalId.release(_stmt);
    }
  }

  // The uid's rows whose dirty or appCloudDeleted flag is 1, soft-deleted ones included; no order
  // by, so the order is unspecified.
  @Override
  public List<CommonAddressRecords> listPendingSync(final String uid) {
    // The OR is in parentheses so uid = ? applies to both flag tests; without them, soft-deleted
    // rows of every uid would match.
    final String _sql = "select * from common_address_table where uid = ? and (appCloudDeleted = 1 or dirty = 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
      final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
      final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfIsHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "isHomeAddress");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfPoiState = CursorUtil.getColumnIndexOrThrow(_cursor, "poiState");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "addressType");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
      final int _cursorIndexOfSnTime = CursorUtil.getColumnIndexOrThrow(_cursor, "snTime");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final List<CommonAddressRecords> _result = new ArrayList<CommonAddressRecords>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CommonAddressRecords _item;
        _item = new CommonAddressRecords();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _item.setSiteId(null);
        } else {
          _item.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
        }
        if (_cursor.isNull(_cursorIndexOfSiteName)) {
          _item.setSiteName(null);
        } else {
          _item.setSiteName(_cursor.getString(_cursorIndexOfSiteName));
        }
        if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
          _item.setSiteAddress(null);
        } else {
          _item.setSiteAddress(_cursor.getString(_cursorIndexOfSiteAddress));
        }
        if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
          _item.setMatchedLanguage(null);
        } else {
          _item.setMatchedLanguage(_cursor.getString(_cursorIndexOfMatchedLanguage));
        }
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _item.setIsReverseGeocode(null);
        } else {
          _item.setIsReverseGeocode(_cursor.getString(_cursorIndexOfIsReverseGeocode));
        }
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item.setIsHomeAddress(_cursor.getInt(_cursorIndexOfIsHomeAddress) != 0);
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _item.setPoiType(null);
        } else {
          _item.setPoiType(_cursor.getString(_cursorIndexOfPoiType));
        }
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _item.setHWPoiTypes(null);
        } else {
          _item.setHWPoiTypes(_cursor.getString(_cursorIndexOfHWPoiTypes));
        }
        if (_cursor.isNull(_cursorIndexOfPoiState)) {
          _item.setPoiState(null);
        } else {
          _item.setPoiState(_cursor.getString(_cursorIndexOfPoiState));
        }
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.setUid(null);
        } else {
          _item.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        _item.setAddressType(_cursor.getInt(_cursorIndexOfAddressType));
        _item.setOrderNo(_cursor.getInt(_cursorIndexOfOrderNo));
        _item.setSnTime(_cursor.getLong(_cursorIndexOfSnTime));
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

  // The uid's rows whose appCloudDitry or appCloudDeleted flag is 1. clearDirtyFlags does not
  // reset appCloudDitry, so rows stay here until updateAfterCloudSync or a delete.
  @Override
  public List<CommonAddressRecords> listPendingCloudChanges(final String uid) {
    final String _sql = "select * from common_address_table where uid = ? and (appCloudDeleted = 1 or appCloudDitry = 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
      final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
      final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfIsHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "isHomeAddress");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfPoiState = CursorUtil.getColumnIndexOrThrow(_cursor, "poiState");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "addressType");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
      final int _cursorIndexOfSnTime = CursorUtil.getColumnIndexOrThrow(_cursor, "snTime");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final List<CommonAddressRecords> _result = new ArrayList<CommonAddressRecords>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CommonAddressRecords _item;
        _item = new CommonAddressRecords();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _item.setSiteId(null);
        } else {
          _item.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
        }
        if (_cursor.isNull(_cursorIndexOfSiteName)) {
          _item.setSiteName(null);
        } else {
          _item.setSiteName(_cursor.getString(_cursorIndexOfSiteName));
        }
        if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
          _item.setSiteAddress(null);
        } else {
          _item.setSiteAddress(_cursor.getString(_cursorIndexOfSiteAddress));
        }
        if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
          _item.setMatchedLanguage(null);
        } else {
          _item.setMatchedLanguage(_cursor.getString(_cursorIndexOfMatchedLanguage));
        }
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _item.setIsReverseGeocode(null);
        } else {
          _item.setIsReverseGeocode(_cursor.getString(_cursorIndexOfIsReverseGeocode));
        }
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item.setIsHomeAddress(_cursor.getInt(_cursorIndexOfIsHomeAddress) != 0);
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _item.setPoiType(null);
        } else {
          _item.setPoiType(_cursor.getString(_cursorIndexOfPoiType));
        }
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _item.setHWPoiTypes(null);
        } else {
          _item.setHWPoiTypes(_cursor.getString(_cursorIndexOfHWPoiTypes));
        }
        if (_cursor.isNull(_cursorIndexOfPoiState)) {
          _item.setPoiState(null);
        } else {
          _item.setPoiState(_cursor.getString(_cursorIndexOfPoiState));
        }
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.setUid(null);
        } else {
          _item.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        _item.setAddressType(_cursor.getInt(_cursorIndexOfAddressType));
        _item.setOrderNo(_cursor.getInt(_cursorIndexOfOrderNo));
        _item.setSnTime(_cursor.getLong(_cursorIndexOfSnTime));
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

  // Same query text as listCommonAddresses: the uid's rows with addressType 1 that are not
  // soft-deleted, newest first.
  @Override
  public List<CommonAddressRecords> listCompanyAddresses(final String uid) {
    final String _sql = "select * from common_address_table where uid = ? and addressType = 1 and appCloudDeleted = 0 order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
      final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
      final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfIsHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "isHomeAddress");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfPoiState = CursorUtil.getColumnIndexOrThrow(_cursor, "poiState");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "addressType");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
      final int _cursorIndexOfSnTime = CursorUtil.getColumnIndexOrThrow(_cursor, "snTime");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final List<CommonAddressRecords> _result = new ArrayList<CommonAddressRecords>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CommonAddressRecords _item;
        _item = new CommonAddressRecords();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _item.setSiteId(null);
        } else {
          _item.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
        }
        if (_cursor.isNull(_cursorIndexOfSiteName)) {
          _item.setSiteName(null);
        } else {
          _item.setSiteName(_cursor.getString(_cursorIndexOfSiteName));
        }
        if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
          _item.setSiteAddress(null);
        } else {
          _item.setSiteAddress(_cursor.getString(_cursorIndexOfSiteAddress));
        }
        if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
          _item.setMatchedLanguage(null);
        } else {
          _item.setMatchedLanguage(_cursor.getString(_cursorIndexOfMatchedLanguage));
        }
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _item.setIsReverseGeocode(null);
        } else {
          _item.setIsReverseGeocode(_cursor.getString(_cursorIndexOfIsReverseGeocode));
        }
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item.setIsHomeAddress(_cursor.getInt(_cursorIndexOfIsHomeAddress) != 0);
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _item.setPoiType(null);
        } else {
          _item.setPoiType(_cursor.getString(_cursorIndexOfPoiType));
        }
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _item.setHWPoiTypes(null);
        } else {
          _item.setHWPoiTypes(_cursor.getString(_cursorIndexOfHWPoiTypes));
        }
        if (_cursor.isNull(_cursorIndexOfPoiState)) {
          _item.setPoiState(null);
        } else {
          _item.setPoiState(_cursor.getString(_cursorIndexOfPoiState));
        }
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.setUid(null);
        } else {
          _item.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        _item.setAddressType(_cursor.getInt(_cursorIndexOfAddressType));
        _item.setOrderNo(_cursor.getInt(_cursorIndexOfOrderNo));
        _item.setSnTime(_cursor.getLong(_cursorIndexOfSnTime));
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

  // Sets dirty to 0 on the uid's rows that have it at 1; rows of other users and uid-less rows are
  // untouched, and a null uid changes nothing.
  @Override
  public void clearDirtyFlags(final String uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDirtyFlags.acquire();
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
      __preparedStmtOfClearDirtyFlags.release(_stmt);
    }
  }

  // Clears guid on every row of the table, whatever its uid; runs in its own transaction with
  // nothing to bind.
  @Override
  public void clearGuids() {
    __db.assertNotSuspendingTransaction();
    // No arguments to bind, so the acquired statement is executed as compiled.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearGuids.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearGuids.release(_stmt);
    }
  }

  // The uid's rows that are not soft-deleted, any addressType, newest createTime first.
  @Override
  public List<CommonAddressRecords> listActiveByUser(final String uid) {
    final String _sql = "select * from common_address_table where uid = ? and appCloudDeleted = 0 order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
      final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
      final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfIsHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "isHomeAddress");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfPoiState = CursorUtil.getColumnIndexOrThrow(_cursor, "poiState");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "addressType");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
      final int _cursorIndexOfSnTime = CursorUtil.getColumnIndexOrThrow(_cursor, "snTime");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final List<CommonAddressRecords> _result = new ArrayList<CommonAddressRecords>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CommonAddressRecords _item;
        _item = new CommonAddressRecords();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _item.setSiteId(null);
        } else {
          _item.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
        }
        if (_cursor.isNull(_cursorIndexOfSiteName)) {
          _item.setSiteName(null);
        } else {
          _item.setSiteName(_cursor.getString(_cursorIndexOfSiteName));
        }
        if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
          _item.setSiteAddress(null);
        } else {
          _item.setSiteAddress(_cursor.getString(_cursorIndexOfSiteAddress));
        }
        if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
          _item.setMatchedLanguage(null);
        } else {
          _item.setMatchedLanguage(_cursor.getString(_cursorIndexOfMatchedLanguage));
        }
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _item.setIsReverseGeocode(null);
        } else {
          _item.setIsReverseGeocode(_cursor.getString(_cursorIndexOfIsReverseGeocode));
        }
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item.setIsHomeAddress(_cursor.getInt(_cursorIndexOfIsHomeAddress) != 0);
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _item.setPoiType(null);
        } else {
          _item.setPoiType(_cursor.getString(_cursorIndexOfPoiType));
        }
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _item.setHWPoiTypes(null);
        } else {
          _item.setHWPoiTypes(_cursor.getString(_cursorIndexOfHWPoiTypes));
        }
        if (_cursor.isNull(_cursorIndexOfPoiState)) {
          _item.setPoiState(null);
        } else {
          _item.setPoiState(_cursor.getString(_cursorIndexOfPoiState));
        }
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.setUid(null);
        } else {
          _item.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        _item.setAddressType(_cursor.getInt(_cursorIndexOfAddressType));
        _item.setOrderNo(_cursor.getInt(_cursorIndexOfOrderNo));
        _item.setSnTime(_cursor.getLong(_cursorIndexOfSnTime));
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

  // Same query as listActiveByUser and listUserAddressesDesc: every not-soft-deleted row of the
  // uid, newest first.
  @Override
  public List<CommonAddressRecords> listUserAddresses(final String uid) {
    final String _sql = "select * from common_address_table where uid = ? and appCloudDeleted = 0 order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
      final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
      final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfIsHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "isHomeAddress");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfPoiState = CursorUtil.getColumnIndexOrThrow(_cursor, "poiState");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "addressType");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
      final int _cursorIndexOfSnTime = CursorUtil.getColumnIndexOrThrow(_cursor, "snTime");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final List<CommonAddressRecords> _result = new ArrayList<CommonAddressRecords>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CommonAddressRecords _item;
        _item = new CommonAddressRecords();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _item.setSiteId(null);
        } else {
          _item.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
        }
        if (_cursor.isNull(_cursorIndexOfSiteName)) {
          _item.setSiteName(null);
        } else {
          _item.setSiteName(_cursor.getString(_cursorIndexOfSiteName));
        }
        if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
          _item.setSiteAddress(null);
        } else {
          _item.setSiteAddress(_cursor.getString(_cursorIndexOfSiteAddress));
        }
        if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
          _item.setMatchedLanguage(null);
        } else {
          _item.setMatchedLanguage(_cursor.getString(_cursorIndexOfMatchedLanguage));
        }
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _item.setIsReverseGeocode(null);
        } else {
          _item.setIsReverseGeocode(_cursor.getString(_cursorIndexOfIsReverseGeocode));
        }
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item.setIsHomeAddress(_cursor.getInt(_cursorIndexOfIsHomeAddress) != 0);
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _item.setPoiType(null);
        } else {
          _item.setPoiType(_cursor.getString(_cursorIndexOfPoiType));
        }
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _item.setHWPoiTypes(null);
        } else {
          _item.setHWPoiTypes(_cursor.getString(_cursorIndexOfHWPoiTypes));
        }
        if (_cursor.isNull(_cursorIndexOfPoiState)) {
          _item.setPoiState(null);
        } else {
          _item.setPoiState(_cursor.getString(_cursorIndexOfPoiState));
        }
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.setUid(null);
        } else {
          _item.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        _item.setAddressType(_cursor.getInt(_cursorIndexOfAddressType));
        _item.setOrderNo(_cursor.getInt(_cursorIndexOfOrderNo));
        _item.setSnTime(_cursor.getLong(_cursorIndexOfSnTime));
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

  // Every row of one uid, soft-deleted ones included, with no filter on flags or addressType and
  // no set order; a null uid gives an empty list.
  @Override
  public List<CommonAddressRecords> listAllByUser(final String uid) {
    final String _sql = "select * from common_address_table where uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
      final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "siteAddress");
      final int _cursorIndexOfMatchedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedLanguage");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfIsHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "isHomeAddress");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfPoiState = CursorUtil.getColumnIndexOrThrow(_cursor, "poiState");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "addressType");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
      final int _cursorIndexOfSnTime = CursorUtil.getColumnIndexOrThrow(_cursor, "snTime");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final List<CommonAddressRecords> _result = new ArrayList<CommonAddressRecords>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CommonAddressRecords _item;
        _item = new CommonAddressRecords();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _item.setSiteId(null);
        } else {
          _item.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
        }
        if (_cursor.isNull(_cursorIndexOfSiteName)) {
          _item.setSiteName(null);
        } else {
          _item.setSiteName(_cursor.getString(_cursorIndexOfSiteName));
        }
        if (_cursor.isNull(_cursorIndexOfSiteAddress)) {
          _item.setSiteAddress(null);
        } else {
          _item.setSiteAddress(_cursor.getString(_cursorIndexOfSiteAddress));
        }
        if (_cursor.isNull(_cursorIndexOfMatchedLanguage)) {
          _item.setMatchedLanguage(null);
        } else {
          _item.setMatchedLanguage(_cursor.getString(_cursorIndexOfMatchedLanguage));
        }
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _item.setIsReverseGeocode(null);
        } else {
          _item.setIsReverseGeocode(_cursor.getString(_cursorIndexOfIsReverseGeocode));
        }
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item.setIsHomeAddress(_cursor.getInt(_cursorIndexOfIsHomeAddress) != 0);
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _item.setPoiType(null);
        } else {
          _item.setPoiType(_cursor.getString(_cursorIndexOfPoiType));
        }
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _item.setHWPoiTypes(null);
        } else {
          _item.setHWPoiTypes(_cursor.getString(_cursorIndexOfHWPoiTypes));
        }
        if (_cursor.isNull(_cursorIndexOfPoiState)) {
          _item.setPoiState(null);
        } else {
          _item.setPoiState(_cursor.getString(_cursorIndexOfPoiState));
        }
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.setUid(null);
        } else {
          _item.setUid(_cursor.getString(_cursorIndexOfUid));
        }
        _item.setAddressType(_cursor.getInt(_cursorIndexOfAddressType));
        _item.setOrderNo(_cursor.getInt(_cursorIndexOfOrderNo));
        _item.setSnTime(_cursor.getLong(_cursorIndexOfSnTime));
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

  // Physically removes row id of user uid only once appCloudDeleted is 1; a row that is not
  // soft-deleted survives.
  @Override
  public void deleteCloudDeletedByIdAndUser(final String uid, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCloudDeletedByIdAndUser.acquire();
    if (uid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uid);
    }
    // id is bound second because uid comes first in the WHERE clause.
    _stmt.bindLong(2, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCloudDeletedByIdAndUser.release(_stmt);
    }
  }

  // Same effect as deleteCloudDeletedByIdAndUser, using its own statement holder.
  @Override
  public void deleteCloudDeletedById(final String uid, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCloudDeletedById.acquire();
    if (uid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uid);
    }
    _stmt.bindLong(2, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCloudDeletedById.release(_stmt);
    }
  }

  // Removes every soft-deleted row of one uid in one statement; a null uid removes nothing.
  @Override
  public void deleteCloudDeletedByUser(final String uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCloudDeletedByUser.acquire();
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
      __preparedStmtOfDeleteCloudDeletedByUser.release(_stmt);
    }
  }

  // The localId argument is compared with the appCloudLocalId column, and only rows of uid with
  // appCloudDeleted 1 are removed.
  @Override
  public void deleteCloudDeletedByLocalId(final String uid, final String localId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCloudDeletedByLocalId.acquire();
    if (uid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uid);
    }
    if (localId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, localId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCloudDeletedByLocalId.release(_stmt);
    }
  }

  // Removes every row with this localId whatever its uid or flags; a null localId removes nothing.
  @Override
  public void deleteByLocalId(final String localId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLocalId.acquire();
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

  // Removes every row that holds a guid, for all users; rows with a NULL guid stay.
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

  // Room reads this list to learn which type converters the DAO needs; it is empty because the one
  // non-SQL type, the boolean flag, is converted inline to 1 or 0.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
