/*
 * Reads and writes saved route records in the SQLite table CollectRouteInfo through Room, with
 * each user's rows picked out by uid. Writes go either through two entity adapters, which bind all
 * 28 columns of a CollectRouteInfo, or through nine shared prepared statements that change a few
 * columns on rows matched by a WHERE clause. Each write runs inside a transaction, so a thrown
 * error rolls it back. Two flag pairs carry sync state: updateRouteFields sets dirty and
 * appCloudDitry to 1, clearDirtyById and markCloudIdAssigned clear them, and the two mark-deleted
 * methods set deleted and appCloudDeleted before the delete methods remove rows for good. Most
 * reads return only rows with appCloudDeleted = 0, and the two LiveData reads run their query
 * again whenever the table changes.
 */
package com.huawei.maps.businessbase.database.collectinfo.collectroute;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("deprecation")
public final class CollectRouteDao_Impl implements CollectRouteDao {
  /**
   * Database that every statement and query here runs against. Its beginTransaction and
   * endTransaction calls wrap each write, and its invalidation tracker drives the two LiveData
   * queries.
   */
  public final RoomDatabase __db;

  /**
   * Full-row INSERT shared by insertRoute, insertRoutes and insertRouteGetId, so all three bind
   * columns the same way and conflict the same way.
   */
  public final EntityInsertionAdapter<CollectRouteInfo> __insertionAdapterOfCollectRouteInfo;

  /**
   * Full-row UPDATE keyed on routeId. Only updateRoutes uses it; the narrower field update goes
   * through __preparedStmtOfUpdateRouteWithDirty instead.
   */
  public final EntityDeletionOrUpdateAdapter<CollectRouteInfo> __updateAdapterOfCollectRouteInfo;

  /**
   * Each SharedSQLiteStatement below holds one fixed SQL string. A method acquires it, binds
   * arguments by placeholder index, runs it and releases it, so the compiled statement is reused
   * across calls. This one backs clearDirtyById.
   */
  public final SharedSQLiteStatement __preparedStmtOfClearDirtyById;

  /**
   * Backs markCloudIdAssigned: writes the two cloud ids and clears appCloudDitry.
   */
  public final SharedSQLiteStatement __preparedStmtOfClearCloudDirtyById;

  /**
   * Backs deleteCloudDeletedByRouteId: removes a row for good, but only once it carries
   * appCloudDeleted = 1.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteCloudDeletedById;

  /**
   * Backs markDeletedByRouteKey. It matches on wayPointList, routeName, endSiteId and
   * selectedRouteID, whatever the field name suggests.
   */
  public final SharedSQLiteStatement __preparedStmtOfMarkDeletedByContent;

  /**
   * Backs markDeletedByRouteContent. It matches on routeName, wayPointList, roadLinkIdStringList
   * and selectedRouteID.
   */
  public final SharedSQLiteStatement __preparedStmtOfMarkDeletedByRouteName;

  /**
   * Backs updateRouteFields. It is the only statement that sets the dirty flags back to 1.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateRouteWithDirty;

  /**
   * Backs deleteByCloudId: a hard delete keyed on appCloudId with no flag check.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByCloudId;

  /**
   * Backs deleteCloudDeletedByEndSite, the hard delete that goes with markDeletedByRouteKey.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteCloudDeletedByEnd;

  /**
   * Backs deleteCloudDeletedByLinks, the hard delete that goes with markDeletedByRouteContent.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteCloudDeletedByLine;

  /**
   * Only builds the adapter and statement holders, and runs no SQL. Each createQuery string is
   * fetched by Room when the statement is first compiled, so a typo in one of them shows up on the
   * first call of its method, not here.
   */
  public CollectRouteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCollectRouteInfo = new EntityInsertionAdapter<CollectRouteInfo>(__db) {
      @Override
      public String createQuery() {
        // The 28 columns are listed in the order the bind method uses. nullif(?, 0) turns a
        // routeId of 0 into NULL, so an unsaved entity still holding the default 0 gets its key
        // assigned by SQLite rather than stored as 0. OR ABORT makes a key or constraint conflict
        // throw instead of replacing the existing row.
        return "INSERT OR ABORT INTO `CollectRouteInfo` (`routeId`,`uid`,`sortId`,`routeName`,`startDestName`,`startSiteId`,`endDestName`,`endSiteId`,`stopInfo`,`wayPointList`,`date`,`selectedRouteID`,`startLat`,`startLng`,`endLat`,`endLng`,`roadLinkIdStringList`,`trackPointStringList`,`sortTime`,`dirty`,`deleted`,`guid`,`localId`,`createTime`,`appCloudDitry`,`appCloudDeleted`,`appCloudId`,`appCloudLocalId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CollectRouteInfo value) {
        // Placeholder indexes follow the column list one for one. Adding or moving a column means
        // changing the SQL string and every index below together, or values land in the wrong
        // columns.
        stmt.bindLong(1, value.getRouteId());
        // Nullable String columns bind SQL NULL for a Java null, because bindString does not
        // accept null. The same pattern repeats for every String column below.
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        stmt.bindLong(3, value.getSortId());
        if (value.getRouteName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRouteName());
        }
        if (value.getStartDestName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartDestName());
        }
        if (value.getStartSiteId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStartSiteId());
        }
        if (value.getEndDestName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEndDestName());
        }
        if (value.getEndSiteId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEndSiteId());
        }
        if (value.getStopInfo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStopInfo());
        }
        if (value.getWayPointList() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWayPointList());
        }
        if (value.getDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDate());
        }
        // selectedRouteID is an int widened to long. The four coordinates are read from public
        // fields, not getters, and bind as REAL.
        stmt.bindLong(12, value.getSelectedRouteID());
        stmt.bindDouble(13, value.startLat);
        stmt.bindDouble(14, value.startLng);
        stmt.bindDouble(15, value.endLat);
        stmt.bindDouble(16, value.endLng);
        if (value.getRoadLinkIdStringList() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRoadLinkIdStringList());
        }
        if (value.getTrackPointStringList() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTrackPointStringList());
        }
        // sortTime and createTime are longs. dirty, deleted, appCloudDitry and appCloudDeleted are
        // ints, and the statements in this class only ever write 0 or 1 to them.
        stmt.bindLong(19, value.getSortTime());
        stmt.bindLong(20, value.getDirty());
        stmt.bindLong(21, value.getDeleted());
        if (value.getGuid() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getGuid());
        }
        if (value.getLocalId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLocalId());
        }
        stmt.bindLong(24, value.getCreateTime());
        // The app-cloud flag pair is bound separately from dirty and deleted. An inserted row
        // starts with whatever flag values the entity carries; nothing here forces them to 0 or 1.
        stmt.bindLong(25, value.getAppCloudDitry());
        stmt.bindLong(26, value.getAppCloudDeleted());
        if (value.getAppCloudId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getAppCloudId());
        }
        if (value.getAppCloudLocalId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getAppCloudLocalId());
        }
      }
    };
    this.__updateAdapterOfCollectRouteInfo = new EntityDeletionOrUpdateAdapter<CollectRouteInfo>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all 28 columns of the row whose routeId matches, including routeId itself,
        // which is set to the same value. If no row matches, nothing changes and no error is
        // raised; a constraint failure throws because of OR ABORT.
        return "UPDATE OR ABORT `CollectRouteInfo` SET `routeId` = ?,`uid` = ?,`sortId` = ?,`routeName` = ?,`startDestName` = ?,`startSiteId` = ?,`endDestName` = ?,`endSiteId` = ?,`stopInfo` = ?,`wayPointList` = ?,`date` = ?,`selectedRouteID` = ?,`startLat` = ?,`startLng` = ?,`endLat` = ?,`endLng` = ?,`roadLinkIdStringList` = ?,`trackPointStringList` = ?,`sortTime` = ?,`dirty` = ?,`deleted` = ?,`guid` = ?,`localId` = ?,`createTime` = ?,`appCloudDitry` = ?,`appCloudDeleted` = ?,`appCloudId` = ?,`appCloudLocalId` = ? WHERE `routeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CollectRouteInfo value) {
        // Indexes 1 to 28 mirror the insert binding exactly, so both binders must change together
        // when a column is added.
        stmt.bindLong(1, value.getRouteId());
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        stmt.bindLong(3, value.getSortId());
        if (value.getRouteName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRouteName());
        }
        if (value.getStartDestName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartDestName());
        }
        if (value.getStartSiteId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStartSiteId());
        }
        if (value.getEndDestName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEndDestName());
        }
        if (value.getEndSiteId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEndSiteId());
        }
        if (value.getStopInfo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStopInfo());
        }
        if (value.getWayPointList() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWayPointList());
        }
        if (value.getDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDate());
        }
        stmt.bindLong(12, value.getSelectedRouteID());
        stmt.bindDouble(13, value.startLat);
        stmt.bindDouble(14, value.startLng);
        stmt.bindDouble(15, value.endLat);
        stmt.bindDouble(16, value.endLng);
        if (value.getRoadLinkIdStringList() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRoadLinkIdStringList());
        }
        if (value.getTrackPointStringList() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTrackPointStringList());
        }
        stmt.bindLong(19, value.getSortTime());
        stmt.bindLong(20, value.getDirty());
        stmt.bindLong(21, value.getDeleted());
        if (value.getGuid() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getGuid());
        }
        if (value.getLocalId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLocalId());
        }
        stmt.bindLong(24, value.getCreateTime());
        stmt.bindLong(25, value.getAppCloudDitry());
        stmt.bindLong(26, value.getAppCloudDeleted());
        if (value.getAppCloudId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getAppCloudId());
        }
        if (value.getAppCloudLocalId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getAppCloudLocalId());
        }
        // routeId is bound a second time for the WHERE clause. An entity whose routeId matches no
        // row, for example one never read from the table, updates nothing.
        stmt.bindLong(29, value.getRouteId());
      }
    };
    this.__preparedStmtOfClearDirtyById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears dirty only on rows where it is currently 1, and stamps the caller's createTime
        // there. A row already clean is not matched, so its createTime also stays as it was.
        // appCloudDitry is not touched.
        final String _query = "update CollectRouteInfo set dirty = 0 ,createTime =? where dirty = 1 and uid = ? and routeId =?";
        return _query;
      }
    };
    this.__preparedStmtOfClearCloudDirtyById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Stores the cloud-assigned localId and cloudId and clears appCloudDitry in one step, only
        // on rows still flagged 1. dirty is not touched. Placeholder order is appCloudLocalId,
        // appCloudId, uid, routeId.
        final String _query = "update CollectRouteInfo set appCloudDitry = 0, appCloudLocalId =?, appCloudId =? where appCloudDitry = 1 and uid = ? and routeId =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCloudDeletedById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Restricted to rows already soft-deleted. A live route with the same uid and routeId
        // (appCloudDeleted 0) is never removed by this statement.
        final String _query = "delete from CollectRouteInfo where appCloudDeleted = 1 and uid = ? and routeId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDeletedByContent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Soft delete: sets deleted and appCloudDeleted to 1 and refreshes createTime on every row
        // of the user that matches all four content columns. Several rows can be marked at once.
        // Because = never matches NULL in SQL, a row with any of these columns NULL is never
        // marked.
        final String _query = "update CollectRouteInfo set deleted = 1  ,appCloudDeleted = 1, createTime =? where uid = ? and wayPointList = ? and routeName = ? and endSiteId =? and selectedRouteID =?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDeletedByRouteName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same soft delete, but matched on roadLinkIdStringList in place of endSiteId, and with
        // routeName placed before wayPointList in the placeholder order.
        final String _query = "update CollectRouteInfo set deleted = 1  ,appCloudDeleted = 1, createTime =? where uid = ? and routeName = ? and wayPointList = ? and roadLinkIdStringList =? and selectedRouteID =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRouteWithDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has 19 placeholders: createTime is first and routeId last. Both dirty and appCloudDitry
        // are forced to 1 so the row shows up in both pending-sync queries. The WHERE clause
        // matches routeId alone, without uid. uid, guid, localId, deleted, appCloudDeleted,
        // appCloudId and appCloudLocalId keep their stored values.
        final String _query = "update CollectRouteInfo set dirty = 1, appCloudDitry = 1, createTime= ?, startDestName=?, sortId=?, startSiteId=?, endDestName=?, endSiteId=?, startLat=?, startLng=?, endLat=?, endLng=?,  wayPointList=?, selectedRouteID=?, stopInfo=?, dirty = 1 , appCloudDitry = 1 , sortTime =? , routeName=?, roadLinkIdStringList=?, trackPointStringList=?, date=? where routeId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByCloudId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the user's row with this cloud id whatever its flags are, so it also deletes
        // routes that were never marked deleted.
        final String _query = "delete from CollectRouteInfo where uid =? and appCloudId =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCloudDeletedByEnd = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only soft-deleted rows of the user whose endSiteId and selectedRouteID both
        // match. It does not look at wayPointList or routeName.
        final String _query = "delete from CollectRouteInfo where appCloudDeleted = 1 and uid = ? and endSiteId =? and selectedRouteID =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCloudDeletedByLine = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only soft-deleted rows of the user whose roadLinkIdStringList and
        // selectedRouteID both match.
        final String _query = "delete from CollectRouteInfo where appCloudDeleted = 1 and uid = ? and roadLinkIdStringList =? and selectedRouteID =?";
        return _query;
      }
    };
  }

  /**
   * Inserts one full row in its own transaction. A conflict under OR ABORT throws out of insert,
   * setTransactionSuccessful is skipped, and endTransaction rolls the write back.
   */
  @Override
  public void insertRoute(CollectRouteInfo routeInfo) {
    // Room throws here if the call is made while a coroutine-based transaction is suspended on
    // this database, so this blocking write can't run against it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCollectRouteInfo.insert(routeInfo);
      // Marks the transaction successful so that endTransaction commits. It is only reached when
      // insert did not throw.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list goes in one transaction: if any element fails, none of the list is kept. An
   * empty list commits without writing anything.
   */
  @Override
  public void insertRoutes(List<CollectRouteInfo> routes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCollectRouteInfo.insert(routes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each given entity by its routeId in one transaction. handleMultiple returns how many
   * rows changed, but the count is dropped here, so callers can't tell whether any row matched.
   * Calling with no arguments writes nothing.
   */
  @Override
  public void updateRoutes(CollectRouteInfo... routes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCollectRouteInfo.handleMultiple(routes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Bound in the SQL's placeholder order (createTime, uid, routeId), not the parameter order.
   * Example: uid "u1", routeId 7 with dirty 1 becomes dirty 0 with the new createTime. If dirty is
   * already 0, the call has no effect.
   */
  @Override
  public void clearDirtyById(String uid, long createTime, int routeId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. It has to be paired with release, which
    // sits in the finally block below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDirtyById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, createTime);
    _argIndex = 2;
    // A null uid binds NULL, and since uid = NULL is never true in SQL, the update then matches no
    // row.
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, routeId);
    // Arguments are bound before the transaction opens; only executeUpdateDelete runs inside it.
    __db.beginTransaction();
    try {
      // The changed-row count is ignored, so the method is silent whether zero or several rows
      // were cleared.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction in the finally block, so the statement goes back to its
      // holder even when the update throws.
      __preparedStmtOfClearDirtyById.release(_stmt);
    }
  }

  /**
   * Writes localId and cloudId into appCloudLocalId and appCloudId and clears appCloudDitry, for
   * the row with this uid and routeId that still has appCloudDitry = 1. After this the row drops
   * out of getPendingCloudSync unless appCloudDeleted is 1.
   */
  @Override
  public void markCloudIdAssigned(String uid, int routeId, String localId, String cloudId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCloudDirtyById.acquire();
    int _argIndex = 1;
    // localId and cloudId are SET values, so a null here is stored as NULL in the row. That
    // differs from a null uid, which only makes the WHERE clause match nothing.
    if (localId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, localId);
    }
    _argIndex = 2;
    if (cloudId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cloudId);
    }
    _argIndex = 3;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    _argIndex = 4;
    // routeId is last because it sits at the end of the WHERE clause.
    _stmt.bindLong(_argIndex, routeId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearCloudDirtyById.release(_stmt);
    }
  }

  /**
   * Removes the user's row with this routeId only when it already has appCloudDeleted = 1. A row
   * not yet soft-deleted stays put, and so does a row with a null uid, because of the NULL
   * comparison.
   */
  @Override
  public void deleteCloudDeletedByRouteId(String uid, int routeId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCloudDeletedById.acquire();
    int _argIndex = 1;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, routeId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCloudDeletedById.release(_stmt);
    }
  }

  /**
   * Parameter order (routeName, createTime, uid, endSiteId, selectedRouteID, wayPointList) differs
   * from placeholder order (createTime, uid, wayPointList, routeName, endSiteId, selectedRouteID).
   * Two String arguments swapped at a call site would still compile and would mark different rows.
   */
  @Override
  public void markDeletedByRouteKey(String routeName, long createTime, String uid,
      String endSiteId, int selectedRouteID, String wayPointList) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeletedByContent.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, createTime);
    _argIndex = 2;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    _argIndex = 3;
    // wayPointList goes to placeholder 3, ahead of routeName, following the WHERE clause of the
    // MarkDeletedByContent statement.
    if (wayPointList == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, wayPointList);
    }
    _argIndex = 4;
    if (routeName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, routeName);
    }
    _argIndex = 5;
    // A null endSiteId binds NULL, which matches no row, so routes without an end site can't be
    // marked through this method.
    if (endSiteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, endSiteId);
    }
    _argIndex = 6;
    _stmt.bindLong(_argIndex, selectedRouteID);
    // Every matching row is flagged in this one transaction. If the update throws, none of them
    // stays flagged.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkDeletedByContent.release(_stmt);
    }
  }

  /**
   * Parameter order (routeName, createTime, uid, roadLinkIdStringList, selectedRouteID,
   * wayPointList) is again different from placeholder order (createTime, uid, routeName,
   * wayPointList, roadLinkIdStringList, selectedRouteID).
   */
  @Override
  public void markDeletedByRouteContent(String routeName, long createTime, String uid,
      String roadLinkIdStringList, int selectedRouteID, String wayPointList) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeletedByRouteName.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, createTime);
    _argIndex = 2;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    _argIndex = 3;
    // routeName goes to placeholder 3 here, whereas markDeletedByRouteKey binds wayPointList
    // there; the two statements list their match columns in different orders.
    if (routeName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, routeName);
    }
    _argIndex = 4;
    if (wayPointList == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, wayPointList);
    }
    _argIndex = 5;
    // A null roadLinkIdStringList matches no row, so a route without road links can only be marked
    // through markDeletedByRouteKey.
    if (roadLinkIdStringList == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, roadLinkIdStringList);
    }
    _argIndex = 6;
    _stmt.bindLong(_argIndex, selectedRouteID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkDeletedByRouteName.release(_stmt);
    }
  }

  /**
   * Returns the number of rows changed: 1 when a row has this routeId (the id parameter), 0 when
   * none does. Arguments are bound in the order of the SET list, not the parameter list. The row
   * is marked dirty for both sync paths.
   */
  @Override
  public int updateRouteFields(int id, int sortId, long sortTime, String routeName,
      String startDestName, String startSiteId, String endDestName, String endSiteId, String stopInfo,
      String wayPointList, int selectedRouteID, double startLat, double startLng,
      double endLat, double endLng, String roadLinkIdStringList,
      String trackPointStringList, String date, long createTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRouteWithDirty.acquire();
    int _argIndex = 1;
    // createTime is placeholder 1 because it is the first SET column after the two flag constants.
    _stmt.bindLong(_argIndex, createTime);
    _argIndex = 2;
    if (startDestName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, startDestName);
    }
    _argIndex = 3;
    // sortId is bound at 3, between the start name and the start site id, matching its place in
    // the SET list.
    _stmt.bindLong(_argIndex, sortId);
    _argIndex = 4;
    if (startSiteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, startSiteId);
    }
    _argIndex = 5;
    if (endDestName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, endDestName);
    }
    _argIndex = 6;
    if (endSiteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, endSiteId);
    }
    // The four coordinates take placeholders 7 to 10 in start-lat, start-lng, end-lat, end-lng
    // order, the same order as the parameters.
    _argIndex = 7;
    _stmt.bindDouble(_argIndex, startLat);
    _argIndex = 8;
    _stmt.bindDouble(_argIndex, startLng);
    _argIndex = 9;
    _stmt.bindDouble(_argIndex, endLat);
    _argIndex = 10;
    _stmt.bindDouble(_argIndex, endLng);
    _argIndex = 11;
    if (wayPointList == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, wayPointList);
    }
    _argIndex = 12;
    // selectedRouteID is bound at 12, between wayPointList and stopInfo.
    _stmt.bindLong(_argIndex, selectedRouteID);
    _argIndex = 13;
    if (stopInfo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stopInfo);
    }
    // sortTime is at 14 because the SQL repeats the two flag constants before it, and constants
    // take no placeholder.
    _argIndex = 14;
    _stmt.bindLong(_argIndex, sortTime);
    _argIndex = 15;
    if (routeName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, routeName);
    }
    _argIndex = 16;
    if (roadLinkIdStringList == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, roadLinkIdStringList);
    }
    _argIndex = 17;
    if (trackPointStringList == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, trackPointStringList);
    }
    // date is the last SET value (18); only routeId follows it.
    _argIndex = 18;
    if (date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, date);
    }
    _argIndex = 19;
    // id fills the WHERE placeholder. uid is not part of the match, so a routeId belonging to
    // another user's row would still be updated.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Captures the row count inside the transaction. The return then goes through finally, which
      // commits and releases the statement before the value reaches the caller.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRouteWithDirty.release(_stmt);
    }
  }

  /**
   * Hard-deletes the user's row with this cloud id, whether or not it is flagged. A null uid or
   * cloudId binds NULL and removes nothing.
   */
  @Override
  public void deleteByCloudId(String uid, String cloudId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCloudId.acquire();
    int _argIndex = 1;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    if (cloudId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cloudId);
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

  /**
   * Hard-deletes the user's soft-deleted rows whose endSiteId and selectedRouteID match. Rows
   * marked by markDeletedByRouteKey with the same end site and selected route are removed,
   * whatever their wayPointList or routeName.
   */
  @Override
  public void deleteCloudDeletedByEndSite(String uid, String endSiteId, int selectedRouteID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCloudDeletedByEnd.acquire();
    int _argIndex = 1;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    if (endSiteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, endSiteId);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, selectedRouteID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCloudDeletedByEnd.release(_stmt);
    }
  }

  /**
   * Hard-deletes the user's soft-deleted rows whose roadLinkIdStringList and selectedRouteID
   * match, the counterpart of markDeletedByRouteContent.
   */
  @Override
  public void deleteCloudDeletedByLinks(String uid, String roadLinkIdStringList, int selectedRouteID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCloudDeletedByLine.acquire();
    int _argIndex = 1;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    if (roadLinkIdStringList == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, roadLinkIdStringList);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, selectedRouteID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCloudDeletedByLine.release(_stmt);
    }
  }

  /**
   * Counts the user's rows with appCloudDeleted = 0, so soft-deleted rows still in the table are
   * left out. count(*) always yields one row; the 0 fallback only applies if the cursor comes back
   * empty.
   */
  @Override
  public int countRoutes(String uid) {
    final String _sql = "select count(*) from CollectRouteInfo where uid = ? and appCloudDeleted = 0";
    // Takes a pooled query object with one argument slot. release in finally returns it to the
    // pool, and the cursor is closed before that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // The check runs after binding but before the query, so a misuse is reported before any cursor
    // is opened.
    __db.assertNotSuspendingTransaction();
    // false asks for a cursor read straight from the database rather than a copy, and null means
    // the query can't be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  /**
   * Returns LiveData that runs the query when it becomes active and again after any committed
   * write to CollectRouteInfo, including writes made through this class. It shows the user's rows
   * with appCloudDeleted = 0, highest sortId first and newer sortTime first among equal sortIds.
   */
  @Override
  public LiveData<List<CollectRouteInfo>> observeActiveRoutes(String uid) {
    // Same rows and order as getActiveRoutes; only the order of the two WHERE conditions differs.
    final String _sql = "select * from CollectRouteInfo where appCloudDeleted = 0 and uid = ? order by sortId desc,sortTime desc";
    // The query object is bound once here and reused on every rerun of the callable below, so uid
    // is fixed for the life of this LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // The table list tells the invalidation tracker what to watch. false means each rerun is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CollectRouteInfo"}, false, new Callable<List<CollectRouteInfo>>() {
      @Override
      public List<CollectRouteInfo> call() throws Exception {
        // Each run opens a new cursor on the same bound query and closes it in finally. The query
        // object stays held until finalize.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once per run rather than per row. getColumnIndexOrThrow
          // throws if a column is missing from the result set.
          final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
          final int _cursorIndexOfRouteName = CursorUtil.getColumnIndexOrThrow(_cursor, "routeName");
          final int _cursorIndexOfStartDestName = CursorUtil.getColumnIndexOrThrow(_cursor, "startDestName");
          final int _cursorIndexOfStartSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "startSiteId");
          final int _cursorIndexOfEndDestName = CursorUtil.getColumnIndexOrThrow(_cursor, "endDestName");
          final int _cursorIndexOfEndSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "endSiteId");
          final int _cursorIndexOfStopInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "stopInfo");
          final int _cursorIndexOfWayPointList = CursorUtil.getColumnIndexOrThrow(_cursor, "wayPointList");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfSelectedRouteID = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedRouteID");
          final int _cursorIndexOfStartLat = CursorUtil.getColumnIndexOrThrow(_cursor, "startLat");
          final int _cursorIndexOfStartLng = CursorUtil.getColumnIndexOrThrow(_cursor, "startLng");
          final int _cursorIndexOfEndLat = CursorUtil.getColumnIndexOrThrow(_cursor, "endLat");
          final int _cursorIndexOfEndLng = CursorUtil.getColumnIndexOrThrow(_cursor, "endLng");
          final int _cursorIndexOfRoadLinkIdStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "roadLinkIdStringList");
          final int _cursorIndexOfTrackPointStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "trackPointStringList");
          final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sortTime");
          final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
          final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
          final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
          final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
          // Sized to the cursor's row count. A user with no rows gets an empty list, never null.
          final List<CollectRouteInfo> _result = new ArrayList<CollectRouteInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CollectRouteInfo _item;
            _item = new CollectRouteInfo();
            final int _tmpRouteId;
            // routeId is read with getInt; a stored value beyond int range would not survive the
            // read.
            _tmpRouteId = _cursor.getInt(_cursorIndexOfRouteId);
            _item.setRouteId(_tmpRouteId);
            final String _tmpUid;
            // Nullable text columns are checked with isNull so that a SQL NULL becomes a Java null
            // on the entity.
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            _item.setUid(_tmpUid);
            final int _tmpSortId;
            _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
            _item.setSortId(_tmpSortId);
            final String _tmpRouteName;
            if (_cursor.isNull(_cursorIndexOfRouteName)) {
              _tmpRouteName = null;
            } else {
              _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
            }
            _item.setRouteName(_tmpRouteName);
            final String _tmpStartDestName;
            if (_cursor.isNull(_cursorIndexOfStartDestName)) {
              _tmpStartDestName = null;
            } else {
              _tmpStartDestName = _cursor.getString(_cursorIndexOfStartDestName);
            }
            _item.setStartDestName(_tmpStartDestName);
            final String _tmpStartSiteId;
            if (_cursor.isNull(_cursorIndexOfStartSiteId)) {
              _tmpStartSiteId = null;
            } else {
              _tmpStartSiteId = _cursor.getString(_cursorIndexOfStartSiteId);
            }
            _item.setStartSiteId(_tmpStartSiteId);
            final String _tmpEndDestName;
            if (_cursor.isNull(_cursorIndexOfEndDestName)) {
              _tmpEndDestName = null;
            } else {
              _tmpEndDestName = _cursor.getString(_cursorIndexOfEndDestName);
            }
            _item.setEndDestName(_tmpEndDestName);
            final String _tmpEndSiteId;
            if (_cursor.isNull(_cursorIndexOfEndSiteId)) {
              _tmpEndSiteId = null;
            } else {
              _tmpEndSiteId = _cursor.getString(_cursorIndexOfEndSiteId);
            }
            _item.setEndSiteId(_tmpEndSiteId);
            final String _tmpStopInfo;
            if (_cursor.isNull(_cursorIndexOfStopInfo)) {
              _tmpStopInfo = null;
            } else {
              _tmpStopInfo = _cursor.getString(_cursorIndexOfStopInfo);
            }
            _item.setStopInfo(_tmpStopInfo);
            final String _tmpWayPointList;
            if (_cursor.isNull(_cursorIndexOfWayPointList)) {
              _tmpWayPointList = null;
            } else {
              _tmpWayPointList = _cursor.getString(_cursorIndexOfWayPointList);
            }
            _item.setWayPointList(_tmpWayPointList);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            _item.setDate(_tmpDate);
            final int _tmpSelectedRouteID;
            _tmpSelectedRouteID = _cursor.getInt(_cursorIndexOfSelectedRouteID);
            _item.setSelectedRouteID(_tmpSelectedRouteID);
            // Coordinates are written to public fields directly. A NULL column reads as 0.0 from
            // getDouble.
            _item.startLat = _cursor.getDouble(_cursorIndexOfStartLat);
            _item.startLng = _cursor.getDouble(_cursorIndexOfStartLng);
            _item.endLat = _cursor.getDouble(_cursorIndexOfEndLat);
            _item.endLng = _cursor.getDouble(_cursorIndexOfEndLng);
            final String _tmpRoadLinkIdStringList;
            if (_cursor.isNull(_cursorIndexOfRoadLinkIdStringList)) {
              _tmpRoadLinkIdStringList = null;
            } else {
              _tmpRoadLinkIdStringList = _cursor.getString(_cursorIndexOfRoadLinkIdStringList);
            }
            _item.setRoadLinkIdStringList(_tmpRoadLinkIdStringList);
            final String _tmpTrackPointStringList;
            if (_cursor.isNull(_cursorIndexOfTrackPointStringList)) {
              _tmpTrackPointStringList = null;
            } else {
              _tmpTrackPointStringList = _cursor.getString(_cursorIndexOfTrackPointStringList);
            }
            _item.setTrackPointStringList(_tmpTrackPointStringList);
            final long _tmpSortTime;
            // sortTime and createTime are read as longs, so their full range is kept.
            _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
            _item.setSortTime(_tmpSortTime);
            final int _tmpDirty;
            // The four flag columns are copied as stored, so callers see the sync state exactly as
            // the write statements left it.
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
            _result.add(_item);
          }
          // Each rerun returns a new list. LiveData observers receive it on the main thread.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Runs when the callable is garbage collected and returns the bound query object to Room's
      // pool. Until then the query object stays out of the pool.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Synchronous form of observeActiveRoutes. Room rejects it on the main thread unless the
   * database allows main-thread queries. Example order: rows (sortId 2, sortTime 100), (2, 300)
   * and (5, 50) come back as (5, 50), (2, 300), (2, 100).
   */
  @Override
  public List<CollectRouteInfo> getActiveRoutes(String uid) {
    final String _sql = "select * from CollectRouteInfo where uid = ? and appCloudDeleted = 0 order by sortId desc,sortTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // Checked after binding and before the query opens, as in countRoutes.
    __db.assertNotSuspendingTransaction();
    // The cursor lives only for this call: rows are copied into entities, and the finally block
    // closes the cursor and releases the query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
      final int _cursorIndexOfRouteName = CursorUtil.getColumnIndexOrThrow(_cursor, "routeName");
      final int _cursorIndexOfStartDestName = CursorUtil.getColumnIndexOrThrow(_cursor, "startDestName");
      final int _cursorIndexOfStartSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "startSiteId");
      final int _cursorIndexOfEndDestName = CursorUtil.getColumnIndexOrThrow(_cursor, "endDestName");
      final int _cursorIndexOfEndSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "endSiteId");
      final int _cursorIndexOfStopInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "stopInfo");
      final int _cursorIndexOfWayPointList = CursorUtil.getColumnIndexOrThrow(_cursor, "wayPointList");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfSelectedRouteID = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedRouteID");
      final int _cursorIndexOfStartLat = CursorUtil.getColumnIndexOrThrow(_cursor, "startLat");
      final int _cursorIndexOfStartLng = CursorUtil.getColumnIndexOrThrow(_cursor, "startLng");
      final int _cursorIndexOfEndLat = CursorUtil.getColumnIndexOrThrow(_cursor, "endLat");
      final int _cursorIndexOfEndLng = CursorUtil.getColumnIndexOrThrow(_cursor, "endLng");
      final int _cursorIndexOfRoadLinkIdStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "roadLinkIdStringList");
      final int _cursorIndexOfTrackPointStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "trackPointStringList");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sortTime");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      // Preallocated from getCount. When no rows match, the list is empty and the loop body never
      // runs.
      final List<CollectRouteInfo> _result = new ArrayList<CollectRouteInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CollectRouteInfo _item;
        _item = new CollectRouteInfo();
        final int _tmpRouteId;
        // Each loop turn builds a fresh CollectRouteInfo through its no-argument constructor and
        // setters, so every column of the row is copied onto it.
        _tmpRouteId = _cursor.getInt(_cursorIndexOfRouteId);
        _item.setRouteId(_tmpRouteId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final int _tmpSortId;
        _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
        _item.setSortId(_tmpSortId);
        final String _tmpRouteName;
        if (_cursor.isNull(_cursorIndexOfRouteName)) {
          _tmpRouteName = null;
        } else {
          _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
        }
        _item.setRouteName(_tmpRouteName);
        final String _tmpStartDestName;
        if (_cursor.isNull(_cursorIndexOfStartDestName)) {
          _tmpStartDestName = null;
        } else {
          _tmpStartDestName = _cursor.getString(_cursorIndexOfStartDestName);
        }
        _item.setStartDestName(_tmpStartDestName);
        final String _tmpStartSiteId;
        if (_cursor.isNull(_cursorIndexOfStartSiteId)) {
          _tmpStartSiteId = null;
        } else {
          _tmpStartSiteId = _cursor.getString(_cursorIndexOfStartSiteId);
        }
        _item.setStartSiteId(_tmpStartSiteId);
        final String _tmpEndDestName;
        if (_cursor.isNull(_cursorIndexOfEndDestName)) {
          _tmpEndDestName = null;
        } else {
          _tmpEndDestName = _cursor.getString(_cursorIndexOfEndDestName);
        }
        _item.setEndDestName(_tmpEndDestName);
        final String _tmpEndSiteId;
        if (_cursor.isNull(_cursorIndexOfEndSiteId)) {
          _tmpEndSiteId = null;
        } else {
          _tmpEndSiteId = _cursor.getString(_cursorIndexOfEndSiteId);
        }
        _item.setEndSiteId(_tmpEndSiteId);
        final String _tmpStopInfo;
        if (_cursor.isNull(_cursorIndexOfStopInfo)) {
          _tmpStopInfo = null;
        } else {
          _tmpStopInfo = _cursor.getString(_cursorIndexOfStopInfo);
        }
        _item.setStopInfo(_tmpStopInfo);
        final String _tmpWayPointList;
        if (_cursor.isNull(_cursorIndexOfWayPointList)) {
          _tmpWayPointList = null;
        } else {
          _tmpWayPointList = _cursor.getString(_cursorIndexOfWayPointList);
        }
        _item.setWayPointList(_tmpWayPointList);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final int _tmpSelectedRouteID;
        _tmpSelectedRouteID = _cursor.getInt(_cursorIndexOfSelectedRouteID);
        _item.setSelectedRouteID(_tmpSelectedRouteID);
        // Coordinates bypass setters here as in every other read.
        _item.startLat = _cursor.getDouble(_cursorIndexOfStartLat);
        _item.startLng = _cursor.getDouble(_cursorIndexOfStartLng);
        _item.endLat = _cursor.getDouble(_cursorIndexOfEndLat);
        _item.endLng = _cursor.getDouble(_cursorIndexOfEndLng);
        final String _tmpRoadLinkIdStringList;
        if (_cursor.isNull(_cursorIndexOfRoadLinkIdStringList)) {
          _tmpRoadLinkIdStringList = null;
        } else {
          _tmpRoadLinkIdStringList = _cursor.getString(_cursorIndexOfRoadLinkIdStringList);
        }
        _item.setRoadLinkIdStringList(_tmpRoadLinkIdStringList);
        final String _tmpTrackPointStringList;
        if (_cursor.isNull(_cursorIndexOfTrackPointStringList)) {
          _tmpTrackPointStringList = null;
        } else {
          _tmpTrackPointStringList = _cursor.getString(_cursorIndexOfTrackPointStringList);
        }
        _item.setTrackPointStringList(_tmpTrackPointStringList);
        final long _tmpSortTime;
        _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
        _item.setSortTime(_tmpSortTime);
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
        // Rows are added in cursor order, so the list keeps the ORDER BY ranking.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and query are both released even if a column lookup throws midway.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same visible rows as getActiveRoutes, ordered by sortId only. Rows sharing a sortId come back
   * in an order SQLite does not guarantee, so callers must not rely on sortTime order inside a
   * group.
   */
  @Override
  public List<CollectRouteInfo> getRoutesBySortId(String uid) {
    // Only the sort differs from getActiveRoutes: sortTime is not a tie-breaker.
    final String _sql = "select * from CollectRouteInfo where appCloudDeleted = 0 and uid = ? order by sortId desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
      final int _cursorIndexOfRouteName = CursorUtil.getColumnIndexOrThrow(_cursor, "routeName");
      final int _cursorIndexOfStartDestName = CursorUtil.getColumnIndexOrThrow(_cursor, "startDestName");
      final int _cursorIndexOfStartSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "startSiteId");
      final int _cursorIndexOfEndDestName = CursorUtil.getColumnIndexOrThrow(_cursor, "endDestName");
      final int _cursorIndexOfEndSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "endSiteId");
      final int _cursorIndexOfStopInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "stopInfo");
      final int _cursorIndexOfWayPointList = CursorUtil.getColumnIndexOrThrow(_cursor, "wayPointList");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfSelectedRouteID = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedRouteID");
      final int _cursorIndexOfStartLat = CursorUtil.getColumnIndexOrThrow(_cursor, "startLat");
      final int _cursorIndexOfStartLng = CursorUtil.getColumnIndexOrThrow(_cursor, "startLng");
      final int _cursorIndexOfEndLat = CursorUtil.getColumnIndexOrThrow(_cursor, "endLat");
      final int _cursorIndexOfEndLng = CursorUtil.getColumnIndexOrThrow(_cursor, "endLng");
      final int _cursorIndexOfRoadLinkIdStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "roadLinkIdStringList");
      final int _cursorIndexOfTrackPointStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "trackPointStringList");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sortTime");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      // Result capacity follows the cursor's row count; an empty result gives an empty list.
      final List<CollectRouteInfo> _result = new ArrayList<CollectRouteInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CollectRouteInfo _item;
        _item = new CollectRouteInfo();
        final int _tmpRouteId;
        _tmpRouteId = _cursor.getInt(_cursorIndexOfRouteId);
        _item.setRouteId(_tmpRouteId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final int _tmpSortId;
        _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
        _item.setSortId(_tmpSortId);
        final String _tmpRouteName;
        if (_cursor.isNull(_cursorIndexOfRouteName)) {
          _tmpRouteName = null;
        } else {
          _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
        }
        _item.setRouteName(_tmpRouteName);
        final String _tmpStartDestName;
        if (_cursor.isNull(_cursorIndexOfStartDestName)) {
          _tmpStartDestName = null;
        } else {
          _tmpStartDestName = _cursor.getString(_cursorIndexOfStartDestName);
        }
        _item.setStartDestName(_tmpStartDestName);
        final String _tmpStartSiteId;
        if (_cursor.isNull(_cursorIndexOfStartSiteId)) {
          _tmpStartSiteId = null;
        } else {
          _tmpStartSiteId = _cursor.getString(_cursorIndexOfStartSiteId);
        }
        _item.setStartSiteId(_tmpStartSiteId);
        final String _tmpEndDestName;
        if (_cursor.isNull(_cursorIndexOfEndDestName)) {
          _tmpEndDestName = null;
        } else {
          _tmpEndDestName = _cursor.getString(_cursorIndexOfEndDestName);
        }
        _item.setEndDestName(_tmpEndDestName);
        final String _tmpEndSiteId;
        if (_cursor.isNull(_cursorIndexOfEndSiteId)) {
          _tmpEndSiteId = null;
        } else {
          _tmpEndSiteId = _cursor.getString(_cursorIndexOfEndSiteId);
        }
        _item.setEndSiteId(_tmpEndSiteId);
        final String _tmpStopInfo;
        if (_cursor.isNull(_cursorIndexOfStopInfo)) {
          _tmpStopInfo = null;
        } else {
          _tmpStopInfo = _cursor.getString(_cursorIndexOfStopInfo);
        }
        _item.setStopInfo(_tmpStopInfo);
        final String _tmpWayPointList;
        if (_cursor.isNull(_cursorIndexOfWayPointList)) {
          _tmpWayPointList = null;
        } else {
          _tmpWayPointList = _cursor.getString(_cursorIndexOfWayPointList);
        }
        _item.setWayPointList(_tmpWayPointList);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final int _tmpSelectedRouteID;
        _tmpSelectedRouteID = _cursor.getInt(_cursorIndexOfSelectedRouteID);
        _item.setSelectedRouteID(_tmpSelectedRouteID);
        // A coordinate stored as NULL arrives as 0.0 here, the same as in the other reads.
        _item.startLat = _cursor.getDouble(_cursorIndexOfStartLat);
        _item.startLng = _cursor.getDouble(_cursorIndexOfStartLng);
        _item.endLat = _cursor.getDouble(_cursorIndexOfEndLat);
        _item.endLng = _cursor.getDouble(_cursorIndexOfEndLng);
        final String _tmpRoadLinkIdStringList;
        if (_cursor.isNull(_cursorIndexOfRoadLinkIdStringList)) {
          _tmpRoadLinkIdStringList = null;
        } else {
          _tmpRoadLinkIdStringList = _cursor.getString(_cursorIndexOfRoadLinkIdStringList);
        }
        _item.setRoadLinkIdStringList(_tmpRoadLinkIdStringList);
        final String _tmpTrackPointStringList;
        if (_cursor.isNull(_cursorIndexOfTrackPointStringList)) {
          _tmpTrackPointStringList = null;
        } else {
          _tmpTrackPointStringList = _cursor.getString(_cursorIndexOfTrackPointStringList);
        }
        _item.setTrackPointStringList(_tmpTrackPointStringList);
        final long _tmpSortTime;
        _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
        _item.setSortTime(_tmpSortTime);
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
        _result.add(_item);
      }
      // The caller owns this list; nothing in the class keeps a reference to it.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row of the user, soft-deleted ones included, ordered like getActiveRoutes.
   * Callers wanting only visible routes must check appCloudDeleted on each item.
   */
  @Override
  public List<CollectRouteInfo> getAllRoutes(String uid) {
    // No flag condition at all, unlike the other full-row reads.
    final String _sql = "select * from CollectRouteInfo where uid = ? order by sortId desc,sortTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
      final int _cursorIndexOfRouteName = CursorUtil.getColumnIndexOrThrow(_cursor, "routeName");
      final int _cursorIndexOfStartDestName = CursorUtil.getColumnIndexOrThrow(_cursor, "startDestName");
      final int _cursorIndexOfStartSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "startSiteId");
      final int _cursorIndexOfEndDestName = CursorUtil.getColumnIndexOrThrow(_cursor, "endDestName");
      final int _cursorIndexOfEndSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "endSiteId");
      final int _cursorIndexOfStopInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "stopInfo");
      final int _cursorIndexOfWayPointList = CursorUtil.getColumnIndexOrThrow(_cursor, "wayPointList");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfSelectedRouteID = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedRouteID");
      final int _cursorIndexOfStartLat = CursorUtil.getColumnIndexOrThrow(_cursor, "startLat");
      final int _cursorIndexOfStartLng = CursorUtil.getColumnIndexOrThrow(_cursor, "startLng");
      final int _cursorIndexOfEndLat = CursorUtil.getColumnIndexOrThrow(_cursor, "endLat");
      final int _cursorIndexOfEndLng = CursorUtil.getColumnIndexOrThrow(_cursor, "endLng");
      final int _cursorIndexOfRoadLinkIdStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "roadLinkIdStringList");
      final int _cursorIndexOfTrackPointStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "trackPointStringList");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sortTime");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      // Capacity comes from the cursor's row count, and soft-deleted rows count toward it.
      final List<CollectRouteInfo> _result = new ArrayList<CollectRouteInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CollectRouteInfo _item;
        _item = new CollectRouteInfo();
        final int _tmpRouteId;
        _tmpRouteId = _cursor.getInt(_cursorIndexOfRouteId);
        _item.setRouteId(_tmpRouteId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final int _tmpSortId;
        _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
        _item.setSortId(_tmpSortId);
        final String _tmpRouteName;
        if (_cursor.isNull(_cursorIndexOfRouteName)) {
          _tmpRouteName = null;
        } else {
          _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
        }
        _item.setRouteName(_tmpRouteName);
        final String _tmpStartDestName;
        if (_cursor.isNull(_cursorIndexOfStartDestName)) {
          _tmpStartDestName = null;
        } else {
          _tmpStartDestName = _cursor.getString(_cursorIndexOfStartDestName);
        }
        _item.setStartDestName(_tmpStartDestName);
        final String _tmpStartSiteId;
        if (_cursor.isNull(_cursorIndexOfStartSiteId)) {
          _tmpStartSiteId = null;
        } else {
          _tmpStartSiteId = _cursor.getString(_cursorIndexOfStartSiteId);
        }
        _item.setStartSiteId(_tmpStartSiteId);
        final String _tmpEndDestName;
        if (_cursor.isNull(_cursorIndexOfEndDestName)) {
          _tmpEndDestName = null;
        } else {
          _tmpEndDestName = _cursor.getString(_cursorIndexOfEndDestName);
        }
        _item.setEndDestName(_tmpEndDestName);
        final String _tmpEndSiteId;
        if (_cursor.isNull(_cursorIndexOfEndSiteId)) {
          _tmpEndSiteId = null;
        } else {
          _tmpEndSiteId = _cursor.getString(_cursorIndexOfEndSiteId);
        }
        _item.setEndSiteId(_tmpEndSiteId);
        final String _tmpStopInfo;
        if (_cursor.isNull(_cursorIndexOfStopInfo)) {
          _tmpStopInfo = null;
        } else {
          _tmpStopInfo = _cursor.getString(_cursorIndexOfStopInfo);
        }
        _item.setStopInfo(_tmpStopInfo);
        final String _tmpWayPointList;
        if (_cursor.isNull(_cursorIndexOfWayPointList)) {
          _tmpWayPointList = null;
        } else {
          _tmpWayPointList = _cursor.getString(_cursorIndexOfWayPointList);
        }
        _item.setWayPointList(_tmpWayPointList);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final int _tmpSelectedRouteID;
        _tmpSelectedRouteID = _cursor.getInt(_cursorIndexOfSelectedRouteID);
        _item.setSelectedRouteID(_tmpSelectedRouteID);
        _item.startLat = _cursor.getDouble(_cursorIndexOfStartLat);
        _item.startLng = _cursor.getDouble(_cursorIndexOfStartLng);
        _item.endLat = _cursor.getDouble(_cursorIndexOfEndLat);
        _item.endLng = _cursor.getDouble(_cursorIndexOfEndLng);
        final String _tmpRoadLinkIdStringList;
        if (_cursor.isNull(_cursorIndexOfRoadLinkIdStringList)) {
          _tmpRoadLinkIdStringList = null;
        } else {
          _tmpRoadLinkIdStringList = _cursor.getString(_cursorIndexOfRoadLinkIdStringList);
        }
        _item.setRoadLinkIdStringList(_tmpRoadLinkIdStringList);
        final String _tmpTrackPointStringList;
        if (_cursor.isNull(_cursorIndexOfTrackPointStringList)) {
          _tmpTrackPointStringList = null;
        } else {
          _tmpTrackPointStringList = _cursor.getString(_cursorIndexOfTrackPointStringList);
        }
        _item.setTrackPointStringList(_tmpTrackPointStringList);
        final long _tmpSortTime;
        _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
        _item.setSortTime(_tmpSortTime);
        final int _tmpDirty;
        _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
        _item.setDirty(_tmpDirty);
        final int _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        // deleted and appCloudDeleted matter here more than in the other reads, because rows with
        // either flag set are present in this result.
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
        _result.add(_item);
      }
      // Returned in sortId, then sortTime, descending order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts one full row in a transaction and returns the SQLite rowid of the new row. Conflicts
   * throw under OR ABORT and roll the insert back, so no id is returned in that case.
   */
  @Override
  public long insertRouteGetId(CollectRouteInfo routeInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId reads the id right after this insert, inside the same transaction, so no
      // other write through this transaction can change it.
      final long _result = __insertionAdapterOfCollectRouteInfo.insertAndReturnId(routeInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * LiveData of the user's visible rows, newest createTime first, rerun on each committed write to
   * CollectRouteInfo. createTime is rewritten by clearDirtyById, both mark-deleted methods and
   * updateRouteFields, so an edit with a newer createTime moves that route to the top.
   */
  @Override
  public LiveData<List<CollectRouteInfo>> observeRoutesByCreateTime(String uid) {
    final String _sql = "select * from CollectRouteInfo where uid = ? and appCloudDeleted = 0 order by createTime desc";
    // Bound once and kept for every rerun until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"CollectRouteInfo"}, false, new Callable<List<CollectRouteInfo>>() {
      @Override
      public List<CollectRouteInfo> call() throws Exception {
        // A new cursor is opened and closed on each invalidation. Rows written since the last run
        // therefore show up in the next emitted list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
          final int _cursorIndexOfRouteName = CursorUtil.getColumnIndexOrThrow(_cursor, "routeName");
          final int _cursorIndexOfStartDestName = CursorUtil.getColumnIndexOrThrow(_cursor, "startDestName");
          final int _cursorIndexOfStartSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "startSiteId");
          final int _cursorIndexOfEndDestName = CursorUtil.getColumnIndexOrThrow(_cursor, "endDestName");
          final int _cursorIndexOfEndSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "endSiteId");
          final int _cursorIndexOfStopInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "stopInfo");
          final int _cursorIndexOfWayPointList = CursorUtil.getColumnIndexOrThrow(_cursor, "wayPointList");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfSelectedRouteID = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedRouteID");
          final int _cursorIndexOfStartLat = CursorUtil.getColumnIndexOrThrow(_cursor, "startLat");
          final int _cursorIndexOfStartLng = CursorUtil.getColumnIndexOrThrow(_cursor, "startLng");
          final int _cursorIndexOfEndLat = CursorUtil.getColumnIndexOrThrow(_cursor, "endLat");
          final int _cursorIndexOfEndLng = CursorUtil.getColumnIndexOrThrow(_cursor, "endLng");
          final int _cursorIndexOfRoadLinkIdStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "roadLinkIdStringList");
          final int _cursorIndexOfTrackPointStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "trackPointStringList");
          final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sortTime");
          final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
          final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
          final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
          final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
          // Sized to the current row count; an empty table or unknown uid yields an empty list.
          final List<CollectRouteInfo> _result = new ArrayList<CollectRouteInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CollectRouteInfo _item;
            _item = new CollectRouteInfo();
            final int _tmpRouteId;
            _tmpRouteId = _cursor.getInt(_cursorIndexOfRouteId);
            _item.setRouteId(_tmpRouteId);
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            _item.setUid(_tmpUid);
            final int _tmpSortId;
            _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
            _item.setSortId(_tmpSortId);
            final String _tmpRouteName;
            if (_cursor.isNull(_cursorIndexOfRouteName)) {
              _tmpRouteName = null;
            } else {
              _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
            }
            _item.setRouteName(_tmpRouteName);
            final String _tmpStartDestName;
            if (_cursor.isNull(_cursorIndexOfStartDestName)) {
              _tmpStartDestName = null;
            } else {
              _tmpStartDestName = _cursor.getString(_cursorIndexOfStartDestName);
            }
            _item.setStartDestName(_tmpStartDestName);
            final String _tmpStartSiteId;
            if (_cursor.isNull(_cursorIndexOfStartSiteId)) {
              _tmpStartSiteId = null;
            } else {
              _tmpStartSiteId = _cursor.getString(_cursorIndexOfStartSiteId);
            }
            _item.setStartSiteId(_tmpStartSiteId);
            final String _tmpEndDestName;
            if (_cursor.isNull(_cursorIndexOfEndDestName)) {
              _tmpEndDestName = null;
            } else {
              _tmpEndDestName = _cursor.getString(_cursorIndexOfEndDestName);
            }
            _item.setEndDestName(_tmpEndDestName);
            final String _tmpEndSiteId;
            if (_cursor.isNull(_cursorIndexOfEndSiteId)) {
              _tmpEndSiteId = null;
            } else {
              _tmpEndSiteId = _cursor.getString(_cursorIndexOfEndSiteId);
            }
            _item.setEndSiteId(_tmpEndSiteId);
            final String _tmpStopInfo;
            if (_cursor.isNull(_cursorIndexOfStopInfo)) {
              _tmpStopInfo = null;
            } else {
              _tmpStopInfo = _cursor.getString(_cursorIndexOfStopInfo);
            }
            _item.setStopInfo(_tmpStopInfo);
            final String _tmpWayPointList;
            if (_cursor.isNull(_cursorIndexOfWayPointList)) {
              _tmpWayPointList = null;
            } else {
              _tmpWayPointList = _cursor.getString(_cursorIndexOfWayPointList);
            }
            _item.setWayPointList(_tmpWayPointList);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            _item.setDate(_tmpDate);
            final int _tmpSelectedRouteID;
            _tmpSelectedRouteID = _cursor.getInt(_cursorIndexOfSelectedRouteID);
            _item.setSelectedRouteID(_tmpSelectedRouteID);
            // Coordinates are assigned straight to the entity's public fields.
            _item.startLat = _cursor.getDouble(_cursorIndexOfStartLat);
            _item.startLng = _cursor.getDouble(_cursorIndexOfStartLng);
            _item.endLat = _cursor.getDouble(_cursorIndexOfEndLat);
            _item.endLng = _cursor.getDouble(_cursorIndexOfEndLng);
            final String _tmpRoadLinkIdStringList;
            if (_cursor.isNull(_cursorIndexOfRoadLinkIdStringList)) {
              _tmpRoadLinkIdStringList = null;
            } else {
              _tmpRoadLinkIdStringList = _cursor.getString(_cursorIndexOfRoadLinkIdStringList);
            }
            _item.setRoadLinkIdStringList(_tmpRoadLinkIdStringList);
            final String _tmpTrackPointStringList;
            if (_cursor.isNull(_cursorIndexOfTrackPointStringList)) {
              _tmpTrackPointStringList = null;
            } else {
              _tmpTrackPointStringList = _cursor.getString(_cursorIndexOfTrackPointStringList);
            }
            _item.setTrackPointStringList(_tmpTrackPointStringList);
            final long _tmpSortTime;
            _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
            _item.setSortTime(_tmpSortTime);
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
            // createTime is read as a long; it is the column this query sorts on.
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
            _result.add(_item);
          }
          // Emitted to observers as a new list each time.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query when the callable is collected, so the LiveData no longer holds
      // it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Synchronous form of observeRoutesByCreateTime. Rows with equal createTime come back in no
   * guaranteed order, which can happen after a mark-deleted call stamps one createTime on several
   * rows that are later restored. Hmm — better: rows that share a createTime come back in no
   * guaranteed order.
   */
  @Override
  public List<CollectRouteInfo> getRoutesByCreateTime(String uid) {
    final String _sql = "select * from CollectRouteInfo where uid = ? and appCloudDeleted = 0 order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // Same order as the other reads: bind, check, then query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
      final int _cursorIndexOfRouteName = CursorUtil.getColumnIndexOrThrow(_cursor, "routeName");
      final int _cursorIndexOfStartDestName = CursorUtil.getColumnIndexOrThrow(_cursor, "startDestName");
      final int _cursorIndexOfStartSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "startSiteId");
      final int _cursorIndexOfEndDestName = CursorUtil.getColumnIndexOrThrow(_cursor, "endDestName");
      final int _cursorIndexOfEndSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "endSiteId");
      final int _cursorIndexOfStopInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "stopInfo");
      final int _cursorIndexOfWayPointList = CursorUtil.getColumnIndexOrThrow(_cursor, "wayPointList");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfSelectedRouteID = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedRouteID");
      final int _cursorIndexOfStartLat = CursorUtil.getColumnIndexOrThrow(_cursor, "startLat");
      final int _cursorIndexOfStartLng = CursorUtil.getColumnIndexOrThrow(_cursor, "startLng");
      final int _cursorIndexOfEndLat = CursorUtil.getColumnIndexOrThrow(_cursor, "endLat");
      final int _cursorIndexOfEndLng = CursorUtil.getColumnIndexOrThrow(_cursor, "endLng");
      final int _cursorIndexOfRoadLinkIdStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "roadLinkIdStringList");
      final int _cursorIndexOfTrackPointStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "trackPointStringList");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sortTime");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      // Preallocated to the row count, as in the other reads.
      final List<CollectRouteInfo> _result = new ArrayList<CollectRouteInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CollectRouteInfo _item;
        _item = new CollectRouteInfo();
        final int _tmpRouteId;
        _tmpRouteId = _cursor.getInt(_cursorIndexOfRouteId);
        _item.setRouteId(_tmpRouteId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final int _tmpSortId;
        _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
        _item.setSortId(_tmpSortId);
        final String _tmpRouteName;
        if (_cursor.isNull(_cursorIndexOfRouteName)) {
          _tmpRouteName = null;
        } else {
          _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
        }
        _item.setRouteName(_tmpRouteName);
        final String _tmpStartDestName;
        if (_cursor.isNull(_cursorIndexOfStartDestName)) {
          _tmpStartDestName = null;
        } else {
          _tmpStartDestName = _cursor.getString(_cursorIndexOfStartDestName);
        }
        _item.setStartDestName(_tmpStartDestName);
        final String _tmpStartSiteId;
        if (_cursor.isNull(_cursorIndexOfStartSiteId)) {
          _tmpStartSiteId = null;
        } else {
          _tmpStartSiteId = _cursor.getString(_cursorIndexOfStartSiteId);
        }
        _item.setStartSiteId(_tmpStartSiteId);
        final String _tmpEndDestName;
        if (_cursor.isNull(_cursorIndexOfEndDestName)) {
          _tmpEndDestName = null;
        } else {
          _tmpEndDestName = _cursor.getString(_cursorIndexOfEndDestName);
        }
        _item.setEndDestName(_tmpEndDestName);
        final String _tmpEndSiteId;
        if (_cursor.isNull(_cursorIndexOfEndSiteId)) {
          _tmpEndSiteId = null;
        } else {
          _tmpEndSiteId = _cursor.getString(_cursorIndexOfEndSiteId);
        }
        _item.setEndSiteId(_tmpEndSiteId);
        final String _tmpStopInfo;
        if (_cursor.isNull(_cursorIndexOfStopInfo)) {
          _tmpStopInfo = null;
        } else {
          _tmpStopInfo = _cursor.getString(_cursorIndexOfStopInfo);
        }
        _item.setStopInfo(_tmpStopInfo);
        final String _tmpWayPointList;
        if (_cursor.isNull(_cursorIndexOfWayPointList)) {
          _tmpWayPointList = null;
        } else {
          _tmpWayPointList = _cursor.getString(_cursorIndexOfWayPointList);
        }
        _item.setWayPointList(_tmpWayPointList);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final int _tmpSelectedRouteID;
        _tmpSelectedRouteID = _cursor.getInt(_cursorIndexOfSelectedRouteID);
        _item.setSelectedRouteID(_tmpSelectedRouteID);
        // A coordinate stored as NULL reads as 0.0 here too.
        _item.startLat = _cursor.getDouble(_cursorIndexOfStartLat);
        _item.startLng = _cursor.getDouble(_cursorIndexOfStartLng);
        _item.endLat = _cursor.getDouble(_cursorIndexOfEndLat);
        _item.endLng = _cursor.getDouble(_cursorIndexOfEndLng);
        final String _tmpRoadLinkIdStringList;
        if (_cursor.isNull(_cursorIndexOfRoadLinkIdStringList)) {
          _tmpRoadLinkIdStringList = null;
        } else {
          _tmpRoadLinkIdStringList = _cursor.getString(_cursorIndexOfRoadLinkIdStringList);
        }
        _item.setRoadLinkIdStringList(_tmpRoadLinkIdStringList);
        final String _tmpTrackPointStringList;
        if (_cursor.isNull(_cursorIndexOfTrackPointStringList)) {
          _tmpTrackPointStringList = null;
        } else {
          _tmpTrackPointStringList = _cursor.getString(_cursorIndexOfTrackPointStringList);
        }
        _item.setTrackPointStringList(_tmpTrackPointStringList);
        final long _tmpSortTime;
        _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
        _item.setSortTime(_tmpSortTime);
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
        _result.add(_item);
      }
      // Ordered by createTime, newest first.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the appCloudId of every user row that has one, soft-deleted rows included, in no set
   * order. Duplicates are kept. A user with no cloud ids gets an empty list.
   */
  @Override
  public List<String> getCloudIds(String uid) {
    // Selects a single column, so values are read by index 0 instead of by column name.
    final String _sql = "select appCloudId from CollectRouteInfo where uid = ? and appCloudId is not null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only one String per row is built; no entity objects are created here.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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

  /**
   * Rows needing sync on the dirty path: soft-deleted (appCloudDeleted = 1) or changed since the
   * last clearDirtyById (dirty = 1). Example: a row with dirty 0, appCloudDitry 1 and
   * appCloudDeleted 0 is left out here but returned by getPendingCloudSync.
   */
  @Override
  public List<CollectRouteInfo> getPendingSync(String uid) {
    // The OR sits in parentheses so that the uid condition applies to both branches.
    final String _sql = "select * from CollectRouteInfo where uid = ? and (appCloudDeleted = 1 or dirty = 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
      final int _cursorIndexOfRouteName = CursorUtil.getColumnIndexOrThrow(_cursor, "routeName");
      final int _cursorIndexOfStartDestName = CursorUtil.getColumnIndexOrThrow(_cursor, "startDestName");
      final int _cursorIndexOfStartSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "startSiteId");
      final int _cursorIndexOfEndDestName = CursorUtil.getColumnIndexOrThrow(_cursor, "endDestName");
      final int _cursorIndexOfEndSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "endSiteId");
      final int _cursorIndexOfStopInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "stopInfo");
      final int _cursorIndexOfWayPointList = CursorUtil.getColumnIndexOrThrow(_cursor, "wayPointList");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfSelectedRouteID = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedRouteID");
      final int _cursorIndexOfStartLat = CursorUtil.getColumnIndexOrThrow(_cursor, "startLat");
      final int _cursorIndexOfStartLng = CursorUtil.getColumnIndexOrThrow(_cursor, "startLng");
      final int _cursorIndexOfEndLat = CursorUtil.getColumnIndexOrThrow(_cursor, "endLat");
      final int _cursorIndexOfEndLng = CursorUtil.getColumnIndexOrThrow(_cursor, "endLng");
      final int _cursorIndexOfRoadLinkIdStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "roadLinkIdStringList");
      final int _cursorIndexOfTrackPointStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "trackPointStringList");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sortTime");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      // Empty when nothing is pending, which tells the caller there is nothing to sync.
      final List<CollectRouteInfo> _result = new ArrayList<CollectRouteInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CollectRouteInfo _item;
        _item = new CollectRouteInfo();
        final int _tmpRouteId;
        _tmpRouteId = _cursor.getInt(_cursorIndexOfRouteId);
        _item.setRouteId(_tmpRouteId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final int _tmpSortId;
        _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
        _item.setSortId(_tmpSortId);
        final String _tmpRouteName;
        if (_cursor.isNull(_cursorIndexOfRouteName)) {
          _tmpRouteName = null;
        } else {
          _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
        }
        _item.setRouteName(_tmpRouteName);
        final String _tmpStartDestName;
        if (_cursor.isNull(_cursorIndexOfStartDestName)) {
          _tmpStartDestName = null;
        } else {
          _tmpStartDestName = _cursor.getString(_cursorIndexOfStartDestName);
        }
        _item.setStartDestName(_tmpStartDestName);
        final String _tmpStartSiteId;
        if (_cursor.isNull(_cursorIndexOfStartSiteId)) {
          _tmpStartSiteId = null;
        } else {
          _tmpStartSiteId = _cursor.getString(_cursorIndexOfStartSiteId);
        }
        _item.setStartSiteId(_tmpStartSiteId);
        final String _tmpEndDestName;
        if (_cursor.isNull(_cursorIndexOfEndDestName)) {
          _tmpEndDestName = null;
        } else {
          _tmpEndDestName = _cursor.getString(_cursorIndexOfEndDestName);
        }
        _item.setEndDestName(_tmpEndDestName);
        final String _tmpEndSiteId;
        if (_cursor.isNull(_cursorIndexOfEndSiteId)) {
          _tmpEndSiteId = null;
        } else {
          _tmpEndSiteId = _cursor.getString(_cursorIndexOfEndSiteId);
        }
        _item.setEndSiteId(_tmpEndSiteId);
        final String _tmpStopInfo;
        if (_cursor.isNull(_cursorIndexOfStopInfo)) {
          _tmpStopInfo = null;
        } else {
          _tmpStopInfo = _cursor.getString(_cursorIndexOfStopInfo);
        }
        _item.setStopInfo(_tmpStopInfo);
        final String _tmpWayPointList;
        if (_cursor.isNull(_cursorIndexOfWayPointList)) {
          _tmpWayPointList = null;
        } else {
          _tmpWayPointList = _cursor.getString(_cursorIndexOfWayPointList);
        }
        _item.setWayPointList(_tmpWayPointList);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final int _tmpSelectedRouteID;
        _tmpSelectedRouteID = _cursor.getInt(_cursorIndexOfSelectedRouteID);
        _item.setSelectedRouteID(_tmpSelectedRouteID);
        // Coordinates are copied as they are in every other full-row read.
        _item.startLat = _cursor.getDouble(_cursorIndexOfStartLat);
        _item.startLng = _cursor.getDouble(_cursorIndexOfStartLng);
        _item.endLat = _cursor.getDouble(_cursorIndexOfEndLat);
        _item.endLng = _cursor.getDouble(_cursorIndexOfEndLng);
        final String _tmpRoadLinkIdStringList;
        if (_cursor.isNull(_cursorIndexOfRoadLinkIdStringList)) {
          _tmpRoadLinkIdStringList = null;
        } else {
          _tmpRoadLinkIdStringList = _cursor.getString(_cursorIndexOfRoadLinkIdStringList);
        }
        _item.setRoadLinkIdStringList(_tmpRoadLinkIdStringList);
        final String _tmpTrackPointStringList;
        if (_cursor.isNull(_cursorIndexOfTrackPointStringList)) {
          _tmpTrackPointStringList = null;
        } else {
          _tmpTrackPointStringList = _cursor.getString(_cursorIndexOfTrackPointStringList);
        }
        _item.setTrackPointStringList(_tmpTrackPointStringList);
        final long _tmpSortTime;
        _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
        _item.setSortTime(_tmpSortTime);
        final int _tmpDirty;
        _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
        // dirty is copied onto each item, so callers can tell a changed row from a soft-deleted
        // one that is not dirty.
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
        _result.add(_item);
      }
      // No ORDER BY is given, so pending rows come back in an order SQLite chooses.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Rows needing sync on the app-cloud path: soft-deleted or flagged appCloudDitry = 1. After
   * markCloudIdAssigned clears the flag, a row that is not soft-deleted drops out of this list.
   */
  @Override
  public List<CollectRouteInfo> getPendingCloudSync(String uid) {
    // Parenthesised like the dirty-path query, so uid limits both conditions.
    final String _sql = "select * from CollectRouteInfo where uid = ? and (appCloudDeleted = 1 or appCloudDitry = 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
      final int _cursorIndexOfRouteName = CursorUtil.getColumnIndexOrThrow(_cursor, "routeName");
      final int _cursorIndexOfStartDestName = CursorUtil.getColumnIndexOrThrow(_cursor, "startDestName");
      final int _cursorIndexOfStartSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "startSiteId");
      final int _cursorIndexOfEndDestName = CursorUtil.getColumnIndexOrThrow(_cursor, "endDestName");
      final int _cursorIndexOfEndSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "endSiteId");
      final int _cursorIndexOfStopInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "stopInfo");
      final int _cursorIndexOfWayPointList = CursorUtil.getColumnIndexOrThrow(_cursor, "wayPointList");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfSelectedRouteID = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedRouteID");
      final int _cursorIndexOfStartLat = CursorUtil.getColumnIndexOrThrow(_cursor, "startLat");
      final int _cursorIndexOfStartLng = CursorUtil.getColumnIndexOrThrow(_cursor, "startLng");
      final int _cursorIndexOfEndLat = CursorUtil.getColumnIndexOrThrow(_cursor, "endLat");
      final int _cursorIndexOfEndLng = CursorUtil.getColumnIndexOrThrow(_cursor, "endLng");
      final int _cursorIndexOfRoadLinkIdStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "roadLinkIdStringList");
      final int _cursorIndexOfTrackPointStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "trackPointStringList");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sortTime");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      // Returns an empty list when the user has nothing pending on this path.
      final List<CollectRouteInfo> _result = new ArrayList<CollectRouteInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CollectRouteInfo _item;
        _item = new CollectRouteInfo();
        final int _tmpRouteId;
        _tmpRouteId = _cursor.getInt(_cursorIndexOfRouteId);
        _item.setRouteId(_tmpRouteId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final int _tmpSortId;
        _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
        _item.setSortId(_tmpSortId);
        final String _tmpRouteName;
        if (_cursor.isNull(_cursorIndexOfRouteName)) {
          _tmpRouteName = null;
        } else {
          _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
        }
        _item.setRouteName(_tmpRouteName);
        final String _tmpStartDestName;
        if (_cursor.isNull(_cursorIndexOfStartDestName)) {
          _tmpStartDestName = null;
        } else {
          _tmpStartDestName = _cursor.getString(_cursorIndexOfStartDestName);
        }
        _item.setStartDestName(_tmpStartDestName);
        final String _tmpStartSiteId;
        if (_cursor.isNull(_cursorIndexOfStartSiteId)) {
          _tmpStartSiteId = null;
        } else {
          _tmpStartSiteId = _cursor.getString(_cursorIndexOfStartSiteId);
        }
        _item.setStartSiteId(_tmpStartSiteId);
        final String _tmpEndDestName;
        if (_cursor.isNull(_cursorIndexOfEndDestName)) {
          _tmpEndDestName = null;
        } else {
          _tmpEndDestName = _cursor.getString(_cursorIndexOfEndDestName);
        }
        _item.setEndDestName(_tmpEndDestName);
        final String _tmpEndSiteId;
        if (_cursor.isNull(_cursorIndexOfEndSiteId)) {
          _tmpEndSiteId = null;
        } else {
          _tmpEndSiteId = _cursor.getString(_cursorIndexOfEndSiteId);
        }
        _item.setEndSiteId(_tmpEndSiteId);
        final String _tmpStopInfo;
        if (_cursor.isNull(_cursorIndexOfStopInfo)) {
          _tmpStopInfo = null;
        } else {
          _tmpStopInfo = _cursor.getString(_cursorIndexOfStopInfo);
        }
        _item.setStopInfo(_tmpStopInfo);
        final String _tmpWayPointList;
        if (_cursor.isNull(_cursorIndexOfWayPointList)) {
          _tmpWayPointList = null;
        } else {
          _tmpWayPointList = _cursor.getString(_cursorIndexOfWayPointList);
        }
        _item.setWayPointList(_tmpWayPointList);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final int _tmpSelectedRouteID;
        _tmpSelectedRouteID = _cursor.getInt(_cursorIndexOfSelectedRouteID);
        _item.setSelectedRouteID(_tmpSelectedRouteID);
        // Coordinates are copied straight into the public fields.
        _item.startLat = _cursor.getDouble(_cursorIndexOfStartLat);
        _item.startLng = _cursor.getDouble(_cursorIndexOfStartLng);
        _item.endLat = _cursor.getDouble(_cursorIndexOfEndLat);
        _item.endLng = _cursor.getDouble(_cursorIndexOfEndLng);
        final String _tmpRoadLinkIdStringList;
        if (_cursor.isNull(_cursorIndexOfRoadLinkIdStringList)) {
          _tmpRoadLinkIdStringList = null;
        } else {
          _tmpRoadLinkIdStringList = _cursor.getString(_cursorIndexOfRoadLinkIdStringList);
        }
        _item.setRoadLinkIdStringList(_tmpRoadLinkIdStringList);
        final String _tmpTrackPointStringList;
        if (_cursor.isNull(_cursorIndexOfTrackPointStringList)) {
          _tmpTrackPointStringList = null;
        } else {
          _tmpTrackPointStringList = _cursor.getString(_cursorIndexOfTrackPointStringList);
        }
        _item.setTrackPointStringList(_tmpTrackPointStringList);
        final long _tmpSortTime;
        _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
        _item.setSortTime(_tmpSortTime);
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
        // appCloudDitry is copied so callers can see whether a row is here because it is flagged
        // or only because it is soft-deleted.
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
        // appCloudId may be null for a row that markCloudIdAssigned has not yet updated.
        _item.setAppCloudId(_tmpAppCloudId);
        final String _tmpAppCloudLocalId;
        if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
          _tmpAppCloudLocalId = null;
        } else {
          _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
        }
        _item.setAppCloudLocalId(_tmpAppCloudLocalId);
        _result.add(_item);
      }
      // Returned without ordering, as in getPendingSync.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every column maps to a plain String, int, long or double, so this class needs no
   * type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
