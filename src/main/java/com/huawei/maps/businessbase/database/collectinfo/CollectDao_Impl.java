package com.huawei.maps.businessbase.database.collectinfo;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Double;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;

/**
 * Room's implementation of CollectDao, as Room 2.6.1's processor writes it; kept as source because
 * the build runs no annotation processors. Cursor columns map to fields by name: a column that no
 * field holds (the parent* columns of the CollectFullInfo joins, defaultList/count of the
 * CollectIconBean queries) is ignored, and a field with no column keeps its default. Dynamic IN lists
 * get one placeholder per element; every value is bound as a parameter.
 */
@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class CollectDao_Impl implements CollectDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CollectInfo> __insertionAdapterOfCollectInfo;

  private final EntityDeletionOrUpdateAdapter<CollectInfo> __deletionAdapterOfCollectInfo;

  private final EntityDeletionOrUpdateAdapter<CollectInfo> __updateAdapterOfCollectInfo;

  private final SharedSQLiteStatement __preparedStmtOfMarkSynced;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDeletedBySite;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCloudDeletedByPoi;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDeletedByLocation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPoi;

  private final SharedSQLiteStatement __preparedStmtOfTrimCollects;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCloudDeleted;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfClearDirtyByPoi;

  private final SharedSQLiteStatement __preparedStmtOfClearDirty;

  private final SharedSQLiteStatement __preparedStmtOfMarkFolderDeleted;

  private final SharedSQLiteStatement __preparedStmtOfMarkDeletedByPoi;

  private final SharedSQLiteStatement __preparedStmtOfClearGuids;

  private final SharedSQLiteStatement __preparedStmtOfTrimFolderCollects;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByLocationAndStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBySiteAndStatus;

  private final SharedSQLiteStatement __preparedStmtOfMarkDeletedByLocation;

  private final SharedSQLiteStatement __preparedStmtOfMarkDeletedBySite;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGuidCollects;

  public CollectDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCollectInfo = new EntityInsertionAdapter<CollectInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `CollectInfo` (`poiId`,`uid`,`parent_name`,`status`,`siteId`,`poiName`,`poiLng`,`poiLat`,`poiType`,`hWPoiTypes`,`address`,`collect_time`,`remark`,`isRemark`,`modifyTime`,`collect_sort`,`pin`,`importType`,`isReverseGeocode`,`customFolderType`,`customFolderColor`,`date`,`collect_failure`,`dirty`,`deleted`,`guid`,`localId`,`createTime`,`appCloudDitry`,`appCloudDeleted`,`appCloudId`,`appCloudLocalId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final CollectInfo entity) {
        statement.bindLong(1, entity.getPoiId());
        if (entity.getUid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUid());
        }
        if (entity.getParentFolderName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getParentFolderName());
        }
        statement.bindLong(4, entity.getStatus());
        if (entity.getSiteId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSiteId());
        }
        if (entity.getPoiName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPoiName());
        }
        statement.bindDouble(7, entity.getPoiLng());
        statement.bindDouble(8, entity.getPoiLat());
        if (entity.getPoiType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPoiType());
        }
        if (entity.getHWPoiTypes() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getHWPoiTypes());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAddress());
        }
        statement.bindLong(12, entity.getCollectTime());
        if (entity.getRemark() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getRemark());
        }
        statement.bindLong(14, entity.getIsRemark());
        statement.bindLong(15, entity.getModifyTime());
        statement.bindLong(16, entity.getSortTime());
        statement.bindLong(17, entity.getPin());
        statement.bindLong(18, entity.getImportType());
        if (entity.getIsReverseGeocode() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getIsReverseGeocode());
        }
        statement.bindLong(20, entity.getCustomFolderType());
        statement.bindLong(21, entity.getCustomFolderColor());
        if (entity.getDate() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getDate());
        }
        statement.bindLong(23, entity.getFailure());
        statement.bindLong(24, entity.getDirty());
        statement.bindLong(25, entity.getDeleted());
        if (entity.getGuid() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getGuid());
        }
        if (entity.getLocalId() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getLocalId());
        }
        statement.bindLong(28, entity.getCreateTime());
        statement.bindLong(29, entity.getAppCloudDitry());
        statement.bindLong(30, entity.getAppCloudDeleted());
        if (entity.getAppCloudId() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getAppCloudId());
        }
        if (entity.getAppCloudLocalId() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getAppCloudLocalId());
        }
      }
    };
    this.__deletionAdapterOfCollectInfo = new EntityDeletionOrUpdateAdapter<CollectInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `CollectInfo` WHERE `poiId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final CollectInfo entity) {
        statement.bindLong(1, entity.getPoiId());
      }
    };
    this.__updateAdapterOfCollectInfo = new EntityDeletionOrUpdateAdapter<CollectInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `CollectInfo` SET `poiId` = ?,`uid` = ?,`parent_name` = ?,`status` = ?,`siteId` = ?,`poiName` = ?,`poiLng` = ?,`poiLat` = ?,`poiType` = ?,`hWPoiTypes` = ?,`address` = ?,`collect_time` = ?,`remark` = ?,`isRemark` = ?,`modifyTime` = ?,`collect_sort` = ?,`pin` = ?,`importType` = ?,`isReverseGeocode` = ?,`customFolderType` = ?,`customFolderColor` = ?,`date` = ?,`collect_failure` = ?,`dirty` = ?,`deleted` = ?,`guid` = ?,`localId` = ?,`createTime` = ?,`appCloudDitry` = ?,`appCloudDeleted` = ?,`appCloudId` = ?,`appCloudLocalId` = ? WHERE `poiId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final CollectInfo entity) {
        statement.bindLong(1, entity.getPoiId());
        if (entity.getUid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUid());
        }
        if (entity.getParentFolderName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getParentFolderName());
        }
        statement.bindLong(4, entity.getStatus());
        if (entity.getSiteId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSiteId());
        }
        if (entity.getPoiName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPoiName());
        }
        statement.bindDouble(7, entity.getPoiLng());
        statement.bindDouble(8, entity.getPoiLat());
        if (entity.getPoiType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPoiType());
        }
        if (entity.getHWPoiTypes() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getHWPoiTypes());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAddress());
        }
        statement.bindLong(12, entity.getCollectTime());
        if (entity.getRemark() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getRemark());
        }
        statement.bindLong(14, entity.getIsRemark());
        statement.bindLong(15, entity.getModifyTime());
        statement.bindLong(16, entity.getSortTime());
        statement.bindLong(17, entity.getPin());
        statement.bindLong(18, entity.getImportType());
        if (entity.getIsReverseGeocode() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getIsReverseGeocode());
        }
        statement.bindLong(20, entity.getCustomFolderType());
        statement.bindLong(21, entity.getCustomFolderColor());
        if (entity.getDate() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getDate());
        }
        statement.bindLong(23, entity.getFailure());
        statement.bindLong(24, entity.getDirty());
        statement.bindLong(25, entity.getDeleted());
        if (entity.getGuid() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getGuid());
        }
        if (entity.getLocalId() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getLocalId());
        }
        statement.bindLong(28, entity.getCreateTime());
        statement.bindLong(29, entity.getAppCloudDitry());
        statement.bindLong(30, entity.getAppCloudDeleted());
        if (entity.getAppCloudId() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getAppCloudId());
        }
        if (entity.getAppCloudLocalId() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getAppCloudLocalId());
        }
        statement.bindLong(33, entity.getPoiId());
      }
    };
    this.__preparedStmtOfMarkSynced = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update CollectInfo set appCloudDitry = 0, createTime =?, appCloudLocalId =?, appCloudId = ? where appCloudDitry = 1 and uid = ? and poiId =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDeletedBySite = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from CollectInfo where appCloudDeleted = 1 and uid = ? and siteId = ? and parent_name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCloudDeletedByPoi = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from CollectInfo where appCloudDeleted = 1 and uid = ? and poiId =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDeletedByLocation = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from CollectInfo where appCloudDeleted = 1 and uid = ? and poiLat = ? and poiLng = ? and parent_name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPoi = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from CollectInfo where uid = ? and poiId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfTrimCollects = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from CollectInfo where poiId in (select poiId from CollectInfo where uid = ? and appCloudDeleted = 0 order by collect_sort desc LIMIT -1 OFFSET ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCloudDeleted = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from CollectInfo where appCloudDeleted = 1 and uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from CollectInfo";
        return _query;
      }
    };
    this.__preparedStmtOfClearDirtyByPoi = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update CollectInfo set dirty = 0 ,createTime =? where dirty = 1 and uid = ? and poiId =?";
        return _query;
      }
    };
    this.__preparedStmtOfClearDirty = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update CollectInfo set dirty = 0 ,createTime = ? where dirty = 1 and uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkFolderDeleted = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update CollectInfo set deleted = 1, appCloudDeleted = 1 where uid = ? and parent_name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDeletedByPoi = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update CollectInfo set deleted = 1, appCloudDeleted = 1, createTime = ? where uid = ? and poiId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearGuids = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update CollectInfo set guid = null ,createTime = ? where guid not null";
        return _query;
      }
    };
    this.__preparedStmtOfTrimFolderCollects = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from CollectInfo where poiId in (select poiId from CollectInfo where uid = ? and appCloudDeleted = 0 and parent_name =? order by collect_sort desc LIMIT -1 OFFSET ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByLocationAndStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from CollectInfo where status = ? and uid = ? and poiLat = ? and poiLng = ? and parent_name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBySiteAndStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from CollectInfo where status = ? and uid = ? and siteId = ? and parent_name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDeletedByLocation = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update CollectInfo set deleted = 1, appCloudDeleted = 1, createTime = ? where uid = ? and poiLat = ? and poiLng = ? and parent_name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDeletedBySite = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update CollectInfo set deleted = 1, appCloudDeleted = 1, createTime =? where siteId = ? and uid = ? and parent_name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGuidCollects = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from CollectInfo where guid not null ";
        return _query;
      }
    };
  }

  @Override
  public void insertCollects(final List<CollectInfo> insertList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCollectInfo.insert(insertList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCollect(final CollectInfo collectInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCollectInfo.insert(collectInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCollects(final List<CollectInfo> collectInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCollectInfo.handleMultiple(collectInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCollectList(final List<CollectInfo> updateList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCollectInfo.handleMultiple(updateList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCollects(final CollectInfo... pinCollect) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCollectInfo.handleMultiple(pinCollect);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void syncCollects(final String uid, final List<String> markLocalId,
      final List<CollectInfo> updateList, final List<CollectInfo> insertList) {
    __db.beginTransaction();
    try {
      CollectDao.super.syncCollects(uid, markLocalId, updateList, insertList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markSynced(final String arg0, final int arg1, final long arg2, final String arg3,
      final String arg4) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkSynced.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, arg2);
    _argIndex = 2;
    if (arg3 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arg3);
    }
    _argIndex = 3;
    if (arg4 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arg4);
    }
    _argIndex = 4;
    if (arg0 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arg0);
    }
    _argIndex = 5;
    _stmt.bindLong(_argIndex, arg1);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkSynced.release(_stmt);
    }
  }

  @Override
  public void deleteDeletedBySite(final String arg0, final String arg1, final String arg2) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeletedBySite.acquire();
    int _argIndex = 1;
    if (arg0 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arg0);
    }
    _argIndex = 2;
    if (arg1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arg1);
    }
    _argIndex = 3;
    if (arg2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arg2);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDeletedBySite.release(_stmt);
    }
  }

  @Override
  public void deleteCloudDeletedByPoi(final String arg0, final int arg1) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCloudDeletedByPoi.acquire();
    int _argIndex = 1;
    if (arg0 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arg0);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, arg1);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteCloudDeletedByPoi.release(_stmt);
    }
  }

  @Override
  public void deleteDeletedByLocation(final String arg0, final Double arg1, final Double arg2,
      final String arg3) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeletedByLocation.acquire();
    int _argIndex = 1;
    if (arg0 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arg0);
    }
    _argIndex = 2;
    if (arg1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, arg1);
    }
    _argIndex = 3;
    if (arg2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, arg2);
    }
    _argIndex = 4;
    if (arg3 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arg3);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDeletedByLocation.release(_stmt);
    }
  }

  @Override
  public void deleteByPoi(final String arg0, final int arg1) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPoi.acquire();
    int _argIndex = 1;
    if (arg0 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arg0);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, arg1);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByPoi.release(_stmt);
    }
  }

  @Override
  public void trimCollects(final String arg0, final int arg1) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfTrimCollects.acquire();
    int _argIndex = 1;
    if (arg0 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arg0);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, arg1);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfTrimCollects.release(_stmt);
    }
  }

  @Override
  public void deleteCloudDeleted(final String arg0) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCloudDeleted.acquire();
    int _argIndex = 1;
    if (arg0 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arg0);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteCloudDeleted.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void clearDirtyByPoi(final String arg0, final int arg1, final long arg2) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDirtyByPoi.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, arg2);
    _argIndex = 2;
    if (arg0 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arg0);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, arg1);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearDirtyByPoi.release(_stmt);
    }
  }

  @Override
  public void clearDirty(final String arg0, final long arg1) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDirty.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, arg1);
    _argIndex = 2;
    if (arg0 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arg0);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearDirty.release(_stmt);
    }
  }

  @Override
  public void markFolderDeleted(final String arg0, final String arg1) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkFolderDeleted.acquire();
    int _argIndex = 1;
    if (arg0 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arg0);
    }
    _argIndex = 2;
    if (arg1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arg1);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkFolderDeleted.release(_stmt);
    }
  }

  @Override
  public void markDeletedByPoi(final String arg0, final int arg1, final long arg2) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeletedByPoi.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, arg2);
    _argIndex = 2;
    if (arg0 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arg0);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, arg1);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkDeletedByPoi.release(_stmt);
    }
  }

  @Override
  public void clearGuids(final long arg0) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearGuids.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, arg0);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearGuids.release(_stmt);
    }
  }

  @Override
  public void trimFolderCollects(final String arg0, final int arg1, final String arg2) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfTrimFolderCollects.acquire();
    int _argIndex = 1;
    if (arg0 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arg0);
    }
    _argIndex = 2;
    if (arg2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arg2);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, arg1);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfTrimFolderCollects.release(_stmt);
    }
  }

  @Override
  public void deleteByLocationAndStatus(final String arg0, final Double arg1, final Double arg2,
      final String arg3, final int arg4) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLocationAndStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, arg4);
    _argIndex = 2;
    if (arg0 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arg0);
    }
    _argIndex = 3;
    if (arg1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, arg1);
    }
    _argIndex = 4;
    if (arg2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, arg2);
    }
    _argIndex = 5;
    if (arg3 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arg3);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByLocationAndStatus.release(_stmt);
    }
  }

  @Override
  public void deleteBySiteAndStatus(final String arg0, final String arg1, final String arg2,
      final int arg3) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySiteAndStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, arg3);
    _argIndex = 2;
    if (arg0 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arg0);
    }
    _argIndex = 3;
    if (arg1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arg1);
    }
    _argIndex = 4;
    if (arg2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arg2);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteBySiteAndStatus.release(_stmt);
    }
  }

  @Override
  public void markDeletedByLocation(final String arg0, final double arg1, final double arg2,
      final String arg3, final long arg4) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeletedByLocation.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, arg4);
    _argIndex = 2;
    if (arg0 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arg0);
    }
    _argIndex = 3;
    _stmt.bindDouble(_argIndex, arg1);
    _argIndex = 4;
    _stmt.bindDouble(_argIndex, arg2);
    _argIndex = 5;
    if (arg3 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arg3);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkDeletedByLocation.release(_stmt);
    }
  }

  @Override
  public void markDeletedBySite(final String arg0, final String arg1, final String arg2,
      final long arg3) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeletedBySite.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, arg3);
    _argIndex = 2;
    if (arg0 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arg0);
    }
    _argIndex = 3;
    if (arg1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arg1);
    }
    _argIndex = 4;
    if (arg2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arg2);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkDeletedBySite.release(_stmt);
    }
  }

  @Override
  public void deleteGuidCollects() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGuidCollects.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteGuidCollects.release(_stmt);
    }
  }

  @Override
  public List<CollectInfo> getAllCollects(final String arg0) {
    final String _sql = "select * from CollectInfo where uid = ? order by collect_sort desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (arg0 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg0);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfParentFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
      final int _cursorIndexOfPoiLng = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLng");
      final int _cursorIndexOfPoiLat = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLat");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_time");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemark");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_sort");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfImportType = CursorUtil.getColumnIndexOrThrow(_cursor, "importType");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
      final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_failure");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final List<CollectInfo> _result = new ArrayList<CollectInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CollectInfo _item;
        _item = new CollectInfo();
        final int _tmpPoiId;
        _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
        _item.setPoiId(_tmpPoiId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpParentFolderName;
        if (_cursor.isNull(_cursorIndexOfParentFolderName)) {
          _tmpParentFolderName = null;
        } else {
          _tmpParentFolderName = _cursor.getString(_cursorIndexOfParentFolderName);
        }
        _item.setParentFolderName(_tmpParentFolderName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpSiteId;
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _tmpSiteId = null;
        } else {
          _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        }
        _item.setSiteId(_tmpSiteId);
        final String _tmpPoiName;
        if (_cursor.isNull(_cursorIndexOfPoiName)) {
          _tmpPoiName = null;
        } else {
          _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
        }
        _item.setPoiName(_tmpPoiName);
        final double _tmpPoiLng;
        _tmpPoiLng = _cursor.getDouble(_cursorIndexOfPoiLng);
        _item.setPoiLng(_tmpPoiLng);
        final double _tmpPoiLat;
        _tmpPoiLat = _cursor.getDouble(_cursorIndexOfPoiLat);
        _item.setPoiLat(_tmpPoiLat);
        final String _tmpPoiType;
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _tmpPoiType = null;
        } else {
          _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
        }
        _item.setPoiType(_tmpPoiType);
        final String _tmpHWPoiTypes;
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _tmpHWPoiTypes = null;
        } else {
          _tmpHWPoiTypes = _cursor.getString(_cursorIndexOfHWPoiTypes);
        }
        _item.setHWPoiTypes(_tmpHWPoiTypes);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final long _tmpCollectTime;
        _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
        _item.setCollectTime(_tmpCollectTime);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        final int _tmpIsRemark;
        _tmpIsRemark = _cursor.getInt(_cursorIndexOfIsRemark);
        _item.setIsRemark(_tmpIsRemark);
        final long _tmpModifyTime;
        _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
        _item.setModifyTime(_tmpModifyTime);
        final long _tmpSortTime;
        _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
        _item.setSortTime(_tmpSortTime);
        final int _tmpPin;
        _tmpPin = _cursor.getInt(_cursorIndexOfPin);
        _item.setPin(_tmpPin);
        final int _tmpImportType;
        _tmpImportType = _cursor.getInt(_cursorIndexOfImportType);
        _item.setImportType(_tmpImportType);
        final String _tmpIsReverseGeocode;
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _tmpIsReverseGeocode = null;
        } else {
          _tmpIsReverseGeocode = _cursor.getString(_cursorIndexOfIsReverseGeocode);
        }
        _item.setIsReverseGeocode(_tmpIsReverseGeocode);
        final int _tmpCustomFolderType;
        _tmpCustomFolderType = _cursor.getInt(_cursorIndexOfCustomFolderType);
        _item.setCustomFolderType(_tmpCustomFolderType);
        final int _tmpCustomFolderColor;
        _tmpCustomFolderColor = _cursor.getInt(_cursorIndexOfCustomFolderColor);
        _item.setCustomFolderColor(_tmpCustomFolderColor);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final int _tmpFailure;
        _tmpFailure = _cursor.getInt(_cursorIndexOfFailure);
        _item.setFailure(_tmpFailure);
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<CollectFullInfo>> observeCollectsWithFolder(final String arg0) {
    final String _sql = "select T1.*,T2.defaultList as parentFolderType ,T2.sortTime as parentSortTime,T2.showTime as parentShowTime,T2.customFolderType as parentFolderIconType,T2.customFolderColor as parentFolderIconColor from CollectInfo T1 left join CollectFolderInfo T2 on T2.folderId = T1.parent_name where T1.uid = ? and T1.appCloudDeleted = 0 and status = 1 order by T1.pin Desc ,T1.collect_sort Desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (arg0 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg0);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"CollectInfo",
        "CollectFolderInfo"}, false, new Callable<List<CollectFullInfo>>() {
      @Override
      @Nullable
      public List<CollectFullInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfParentFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
          final int _cursorIndexOfPoiLng = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLng");
          final int _cursorIndexOfPoiLat = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLat");
          final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
          final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_time");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfIsRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemark");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
          final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_sort");
          final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
          final int _cursorIndexOfImportType = CursorUtil.getColumnIndexOrThrow(_cursor, "importType");
          final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
          final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
          final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_failure");
          final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
          final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
          final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
          final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
          final List<CollectFullInfo> _result = new ArrayList<CollectFullInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CollectFullInfo _item;
            _item = new CollectFullInfo();
            final int _tmpPoiId;
            _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
            _item.setPoiId(_tmpPoiId);
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            _item.setUid(_tmpUid);
            final String _tmpParentFolderName;
            if (_cursor.isNull(_cursorIndexOfParentFolderName)) {
              _tmpParentFolderName = null;
            } else {
              _tmpParentFolderName = _cursor.getString(_cursorIndexOfParentFolderName);
            }
            _item.setParentFolderName(_tmpParentFolderName);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpSiteId;
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _tmpSiteId = null;
            } else {
              _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            }
            _item.setSiteId(_tmpSiteId);
            final String _tmpPoiName;
            if (_cursor.isNull(_cursorIndexOfPoiName)) {
              _tmpPoiName = null;
            } else {
              _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
            }
            _item.setPoiName(_tmpPoiName);
            final double _tmpPoiLng;
            _tmpPoiLng = _cursor.getDouble(_cursorIndexOfPoiLng);
            _item.setPoiLng(_tmpPoiLng);
            final double _tmpPoiLat;
            _tmpPoiLat = _cursor.getDouble(_cursorIndexOfPoiLat);
            _item.setPoiLat(_tmpPoiLat);
            final String _tmpPoiType;
            if (_cursor.isNull(_cursorIndexOfPoiType)) {
              _tmpPoiType = null;
            } else {
              _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
            }
            _item.setPoiType(_tmpPoiType);
            final String _tmpHWPoiTypes;
            if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
              _tmpHWPoiTypes = null;
            } else {
              _tmpHWPoiTypes = _cursor.getString(_cursorIndexOfHWPoiTypes);
            }
            _item.setHWPoiTypes(_tmpHWPoiTypes);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final long _tmpCollectTime;
            _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
            _item.setCollectTime(_tmpCollectTime);
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            _item.setRemark(_tmpRemark);
            final int _tmpIsRemark;
            _tmpIsRemark = _cursor.getInt(_cursorIndexOfIsRemark);
            _item.setIsRemark(_tmpIsRemark);
            final long _tmpModifyTime;
            _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            _item.setModifyTime(_tmpModifyTime);
            final long _tmpSortTime;
            _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
            _item.setSortTime(_tmpSortTime);
            final int _tmpPin;
            _tmpPin = _cursor.getInt(_cursorIndexOfPin);
            _item.setPin(_tmpPin);
            final int _tmpImportType;
            _tmpImportType = _cursor.getInt(_cursorIndexOfImportType);
            _item.setImportType(_tmpImportType);
            final String _tmpIsReverseGeocode;
            if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
              _tmpIsReverseGeocode = null;
            } else {
              _tmpIsReverseGeocode = _cursor.getString(_cursorIndexOfIsReverseGeocode);
            }
            _item.setIsReverseGeocode(_tmpIsReverseGeocode);
            final int _tmpCustomFolderType;
            _tmpCustomFolderType = _cursor.getInt(_cursorIndexOfCustomFolderType);
            _item.setCustomFolderType(_tmpCustomFolderType);
            final int _tmpCustomFolderColor;
            _tmpCustomFolderColor = _cursor.getInt(_cursorIndexOfCustomFolderColor);
            _item.setCustomFolderColor(_tmpCustomFolderColor);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            _item.setDate(_tmpDate);
            final int _tmpFailure;
            _tmpFailure = _cursor.getInt(_cursorIndexOfFailure);
            _item.setFailure(_tmpFailure);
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
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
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
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<CollectFullInfo> getAllFullCollects(final String arg0) {
    final String _sql = "select T1.*,T2.defaultList as parentFolderType ,T2.sortTime as parentSortTime,T2.showTime as parentShowTime,T2.customFolderType as parentFolderIconType,T2.customFolderColor as parentFolderIconColor from CollectInfo T1 left join CollectFolderInfo T2 on T2.folderId = T1.parent_name where T1.uid = ? and T1.appCloudDeleted = 0 and status = 1 order by T1.pin Desc ,T1.collect_sort Desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (arg0 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg0);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfParentFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
      final int _cursorIndexOfPoiLng = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLng");
      final int _cursorIndexOfPoiLat = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLat");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_time");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemark");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_sort");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfImportType = CursorUtil.getColumnIndexOrThrow(_cursor, "importType");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
      final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_failure");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final List<CollectFullInfo> _result = new ArrayList<CollectFullInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CollectFullInfo _item;
        _item = new CollectFullInfo();
        final int _tmpPoiId;
        _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
        _item.setPoiId(_tmpPoiId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpParentFolderName;
        if (_cursor.isNull(_cursorIndexOfParentFolderName)) {
          _tmpParentFolderName = null;
        } else {
          _tmpParentFolderName = _cursor.getString(_cursorIndexOfParentFolderName);
        }
        _item.setParentFolderName(_tmpParentFolderName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpSiteId;
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _tmpSiteId = null;
        } else {
          _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        }
        _item.setSiteId(_tmpSiteId);
        final String _tmpPoiName;
        if (_cursor.isNull(_cursorIndexOfPoiName)) {
          _tmpPoiName = null;
        } else {
          _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
        }
        _item.setPoiName(_tmpPoiName);
        final double _tmpPoiLng;
        _tmpPoiLng = _cursor.getDouble(_cursorIndexOfPoiLng);
        _item.setPoiLng(_tmpPoiLng);
        final double _tmpPoiLat;
        _tmpPoiLat = _cursor.getDouble(_cursorIndexOfPoiLat);
        _item.setPoiLat(_tmpPoiLat);
        final String _tmpPoiType;
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _tmpPoiType = null;
        } else {
          _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
        }
        _item.setPoiType(_tmpPoiType);
        final String _tmpHWPoiTypes;
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _tmpHWPoiTypes = null;
        } else {
          _tmpHWPoiTypes = _cursor.getString(_cursorIndexOfHWPoiTypes);
        }
        _item.setHWPoiTypes(_tmpHWPoiTypes);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final long _tmpCollectTime;
        _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
        _item.setCollectTime(_tmpCollectTime);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        final int _tmpIsRemark;
        _tmpIsRemark = _cursor.getInt(_cursorIndexOfIsRemark);
        _item.setIsRemark(_tmpIsRemark);
        final long _tmpModifyTime;
        _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
        _item.setModifyTime(_tmpModifyTime);
        final long _tmpSortTime;
        _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
        _item.setSortTime(_tmpSortTime);
        final int _tmpPin;
        _tmpPin = _cursor.getInt(_cursorIndexOfPin);
        _item.setPin(_tmpPin);
        final int _tmpImportType;
        _tmpImportType = _cursor.getInt(_cursorIndexOfImportType);
        _item.setImportType(_tmpImportType);
        final String _tmpIsReverseGeocode;
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _tmpIsReverseGeocode = null;
        } else {
          _tmpIsReverseGeocode = _cursor.getString(_cursorIndexOfIsReverseGeocode);
        }
        _item.setIsReverseGeocode(_tmpIsReverseGeocode);
        final int _tmpCustomFolderType;
        _tmpCustomFolderType = _cursor.getInt(_cursorIndexOfCustomFolderType);
        _item.setCustomFolderType(_tmpCustomFolderType);
        final int _tmpCustomFolderColor;
        _tmpCustomFolderColor = _cursor.getInt(_cursorIndexOfCustomFolderColor);
        _item.setCustomFolderColor(_tmpCustomFolderColor);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final int _tmpFailure;
        _tmpFailure = _cursor.getInt(_cursorIndexOfFailure);
        _item.setFailure(_tmpFailure);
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
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CollectFullInfo> getFullCollectsByTime(final String arg0) {
    final String _sql = "select T1.*,T2.defaultList as parentFolderType ,T2.sortTime as parentSortTime,T2.showTime as parentShowTime,T2.customFolderType as parentFolderIconType,T2.customFolderColor as parentFolderIconColor from CollectInfo T1 left join CollectFolderInfo T2 on T2.folderId = T1.parent_name where T1.uid = ? and T1.appCloudDeleted = 0 and status = 1 order by T1.collect_time Desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (arg0 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg0);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfParentFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
      final int _cursorIndexOfPoiLng = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLng");
      final int _cursorIndexOfPoiLat = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLat");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_time");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemark");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_sort");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfImportType = CursorUtil.getColumnIndexOrThrow(_cursor, "importType");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
      final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_failure");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final List<CollectFullInfo> _result = new ArrayList<CollectFullInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CollectFullInfo _item;
        _item = new CollectFullInfo();
        final int _tmpPoiId;
        _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
        _item.setPoiId(_tmpPoiId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpParentFolderName;
        if (_cursor.isNull(_cursorIndexOfParentFolderName)) {
          _tmpParentFolderName = null;
        } else {
          _tmpParentFolderName = _cursor.getString(_cursorIndexOfParentFolderName);
        }
        _item.setParentFolderName(_tmpParentFolderName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpSiteId;
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _tmpSiteId = null;
        } else {
          _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        }
        _item.setSiteId(_tmpSiteId);
        final String _tmpPoiName;
        if (_cursor.isNull(_cursorIndexOfPoiName)) {
          _tmpPoiName = null;
        } else {
          _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
        }
        _item.setPoiName(_tmpPoiName);
        final double _tmpPoiLng;
        _tmpPoiLng = _cursor.getDouble(_cursorIndexOfPoiLng);
        _item.setPoiLng(_tmpPoiLng);
        final double _tmpPoiLat;
        _tmpPoiLat = _cursor.getDouble(_cursorIndexOfPoiLat);
        _item.setPoiLat(_tmpPoiLat);
        final String _tmpPoiType;
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _tmpPoiType = null;
        } else {
          _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
        }
        _item.setPoiType(_tmpPoiType);
        final String _tmpHWPoiTypes;
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _tmpHWPoiTypes = null;
        } else {
          _tmpHWPoiTypes = _cursor.getString(_cursorIndexOfHWPoiTypes);
        }
        _item.setHWPoiTypes(_tmpHWPoiTypes);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final long _tmpCollectTime;
        _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
        _item.setCollectTime(_tmpCollectTime);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        final int _tmpIsRemark;
        _tmpIsRemark = _cursor.getInt(_cursorIndexOfIsRemark);
        _item.setIsRemark(_tmpIsRemark);
        final long _tmpModifyTime;
        _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
        _item.setModifyTime(_tmpModifyTime);
        final long _tmpSortTime;
        _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
        _item.setSortTime(_tmpSortTime);
        final int _tmpPin;
        _tmpPin = _cursor.getInt(_cursorIndexOfPin);
        _item.setPin(_tmpPin);
        final int _tmpImportType;
        _tmpImportType = _cursor.getInt(_cursorIndexOfImportType);
        _item.setImportType(_tmpImportType);
        final String _tmpIsReverseGeocode;
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _tmpIsReverseGeocode = null;
        } else {
          _tmpIsReverseGeocode = _cursor.getString(_cursorIndexOfIsReverseGeocode);
        }
        _item.setIsReverseGeocode(_tmpIsReverseGeocode);
        final int _tmpCustomFolderType;
        _tmpCustomFolderType = _cursor.getInt(_cursorIndexOfCustomFolderType);
        _item.setCustomFolderType(_tmpCustomFolderType);
        final int _tmpCustomFolderColor;
        _tmpCustomFolderColor = _cursor.getInt(_cursorIndexOfCustomFolderColor);
        _item.setCustomFolderColor(_tmpCustomFolderColor);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final int _tmpFailure;
        _tmpFailure = _cursor.getInt(_cursorIndexOfFailure);
        _item.setFailure(_tmpFailure);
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
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CollectFullInfo> getDeletedFullCollects(final String uid) {
    final String _sql = "select T1.*,T2.defaultList as parentFolderType ,T2.sortTime as parentSortTime, T2.showTime as parentShowTime,T2.customFolderType as parentFolderIconType,T2.customFolderColor as parentFolderIconColor from CollectInfo T1 left join CollectFolderInfo T2 on T2.folderId = T1.parent_name where T1.uid = ? and T1.appCloudDeleted = 1 and status = 1 order by T1.pin Desc ,T1.collect_sort Desc";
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
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfParentFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
      final int _cursorIndexOfPoiLng = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLng");
      final int _cursorIndexOfPoiLat = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLat");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_time");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemark");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_sort");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfImportType = CursorUtil.getColumnIndexOrThrow(_cursor, "importType");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
      final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_failure");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final List<CollectFullInfo> _result = new ArrayList<CollectFullInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CollectFullInfo _item;
        _item = new CollectFullInfo();
        final int _tmpPoiId;
        _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
        _item.setPoiId(_tmpPoiId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpParentFolderName;
        if (_cursor.isNull(_cursorIndexOfParentFolderName)) {
          _tmpParentFolderName = null;
        } else {
          _tmpParentFolderName = _cursor.getString(_cursorIndexOfParentFolderName);
        }
        _item.setParentFolderName(_tmpParentFolderName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpSiteId;
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _tmpSiteId = null;
        } else {
          _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        }
        _item.setSiteId(_tmpSiteId);
        final String _tmpPoiName;
        if (_cursor.isNull(_cursorIndexOfPoiName)) {
          _tmpPoiName = null;
        } else {
          _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
        }
        _item.setPoiName(_tmpPoiName);
        final double _tmpPoiLng;
        _tmpPoiLng = _cursor.getDouble(_cursorIndexOfPoiLng);
        _item.setPoiLng(_tmpPoiLng);
        final double _tmpPoiLat;
        _tmpPoiLat = _cursor.getDouble(_cursorIndexOfPoiLat);
        _item.setPoiLat(_tmpPoiLat);
        final String _tmpPoiType;
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _tmpPoiType = null;
        } else {
          _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
        }
        _item.setPoiType(_tmpPoiType);
        final String _tmpHWPoiTypes;
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _tmpHWPoiTypes = null;
        } else {
          _tmpHWPoiTypes = _cursor.getString(_cursorIndexOfHWPoiTypes);
        }
        _item.setHWPoiTypes(_tmpHWPoiTypes);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final long _tmpCollectTime;
        _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
        _item.setCollectTime(_tmpCollectTime);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        final int _tmpIsRemark;
        _tmpIsRemark = _cursor.getInt(_cursorIndexOfIsRemark);
        _item.setIsRemark(_tmpIsRemark);
        final long _tmpModifyTime;
        _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
        _item.setModifyTime(_tmpModifyTime);
        final long _tmpSortTime;
        _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
        _item.setSortTime(_tmpSortTime);
        final int _tmpPin;
        _tmpPin = _cursor.getInt(_cursorIndexOfPin);
        _item.setPin(_tmpPin);
        final int _tmpImportType;
        _tmpImportType = _cursor.getInt(_cursorIndexOfImportType);
        _item.setImportType(_tmpImportType);
        final String _tmpIsReverseGeocode;
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _tmpIsReverseGeocode = null;
        } else {
          _tmpIsReverseGeocode = _cursor.getString(_cursorIndexOfIsReverseGeocode);
        }
        _item.setIsReverseGeocode(_tmpIsReverseGeocode);
        final int _tmpCustomFolderType;
        _tmpCustomFolderType = _cursor.getInt(_cursorIndexOfCustomFolderType);
        _item.setCustomFolderType(_tmpCustomFolderType);
        final int _tmpCustomFolderColor;
        _tmpCustomFolderColor = _cursor.getInt(_cursorIndexOfCustomFolderColor);
        _item.setCustomFolderColor(_tmpCustomFolderColor);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final int _tmpFailure;
        _tmpFailure = _cursor.getInt(_cursorIndexOfFailure);
        _item.setFailure(_tmpFailure);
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
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CollectInfo> getActiveCollects(final String arg0) {
    final String _sql = "select * from CollectInfo where uid = ? and appCloudDeleted = 0 order by collect_sort desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (arg0 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg0);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfParentFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
      final int _cursorIndexOfPoiLng = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLng");
      final int _cursorIndexOfPoiLat = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLat");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_time");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemark");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_sort");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfImportType = CursorUtil.getColumnIndexOrThrow(_cursor, "importType");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
      final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_failure");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final List<CollectInfo> _result = new ArrayList<CollectInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CollectInfo _item;
        _item = new CollectInfo();
        final int _tmpPoiId;
        _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
        _item.setPoiId(_tmpPoiId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpParentFolderName;
        if (_cursor.isNull(_cursorIndexOfParentFolderName)) {
          _tmpParentFolderName = null;
        } else {
          _tmpParentFolderName = _cursor.getString(_cursorIndexOfParentFolderName);
        }
        _item.setParentFolderName(_tmpParentFolderName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpSiteId;
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _tmpSiteId = null;
        } else {
          _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        }
        _item.setSiteId(_tmpSiteId);
        final String _tmpPoiName;
        if (_cursor.isNull(_cursorIndexOfPoiName)) {
          _tmpPoiName = null;
        } else {
          _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
        }
        _item.setPoiName(_tmpPoiName);
        final double _tmpPoiLng;
        _tmpPoiLng = _cursor.getDouble(_cursorIndexOfPoiLng);
        _item.setPoiLng(_tmpPoiLng);
        final double _tmpPoiLat;
        _tmpPoiLat = _cursor.getDouble(_cursorIndexOfPoiLat);
        _item.setPoiLat(_tmpPoiLat);
        final String _tmpPoiType;
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _tmpPoiType = null;
        } else {
          _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
        }
        _item.setPoiType(_tmpPoiType);
        final String _tmpHWPoiTypes;
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _tmpHWPoiTypes = null;
        } else {
          _tmpHWPoiTypes = _cursor.getString(_cursorIndexOfHWPoiTypes);
        }
        _item.setHWPoiTypes(_tmpHWPoiTypes);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final long _tmpCollectTime;
        _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
        _item.setCollectTime(_tmpCollectTime);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        final int _tmpIsRemark;
        _tmpIsRemark = _cursor.getInt(_cursorIndexOfIsRemark);
        _item.setIsRemark(_tmpIsRemark);
        final long _tmpModifyTime;
        _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
        _item.setModifyTime(_tmpModifyTime);
        final long _tmpSortTime;
        _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
        _item.setSortTime(_tmpSortTime);
        final int _tmpPin;
        _tmpPin = _cursor.getInt(_cursorIndexOfPin);
        _item.setPin(_tmpPin);
        final int _tmpImportType;
        _tmpImportType = _cursor.getInt(_cursorIndexOfImportType);
        _item.setImportType(_tmpImportType);
        final String _tmpIsReverseGeocode;
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _tmpIsReverseGeocode = null;
        } else {
          _tmpIsReverseGeocode = _cursor.getString(_cursorIndexOfIsReverseGeocode);
        }
        _item.setIsReverseGeocode(_tmpIsReverseGeocode);
        final int _tmpCustomFolderType;
        _tmpCustomFolderType = _cursor.getInt(_cursorIndexOfCustomFolderType);
        _item.setCustomFolderType(_tmpCustomFolderType);
        final int _tmpCustomFolderColor;
        _tmpCustomFolderColor = _cursor.getInt(_cursorIndexOfCustomFolderColor);
        _item.setCustomFolderColor(_tmpCustomFolderColor);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final int _tmpFailure;
        _tmpFailure = _cursor.getInt(_cursorIndexOfFailure);
        _item.setFailure(_tmpFailure);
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CollectInfo> getSortedCollects(final String arg0) {
    final String _sql = "select * from CollectInfo where uid = ? and appCloudDeleted = 0 and status = 1 order by pin Desc, collect_sort Desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (arg0 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg0);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfParentFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
      final int _cursorIndexOfPoiLng = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLng");
      final int _cursorIndexOfPoiLat = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLat");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_time");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemark");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_sort");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfImportType = CursorUtil.getColumnIndexOrThrow(_cursor, "importType");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
      final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_failure");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final List<CollectInfo> _result = new ArrayList<CollectInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CollectInfo _item;
        _item = new CollectInfo();
        final int _tmpPoiId;
        _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
        _item.setPoiId(_tmpPoiId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpParentFolderName;
        if (_cursor.isNull(_cursorIndexOfParentFolderName)) {
          _tmpParentFolderName = null;
        } else {
          _tmpParentFolderName = _cursor.getString(_cursorIndexOfParentFolderName);
        }
        _item.setParentFolderName(_tmpParentFolderName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpSiteId;
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _tmpSiteId = null;
        } else {
          _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        }
        _item.setSiteId(_tmpSiteId);
        final String _tmpPoiName;
        if (_cursor.isNull(_cursorIndexOfPoiName)) {
          _tmpPoiName = null;
        } else {
          _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
        }
        _item.setPoiName(_tmpPoiName);
        final double _tmpPoiLng;
        _tmpPoiLng = _cursor.getDouble(_cursorIndexOfPoiLng);
        _item.setPoiLng(_tmpPoiLng);
        final double _tmpPoiLat;
        _tmpPoiLat = _cursor.getDouble(_cursorIndexOfPoiLat);
        _item.setPoiLat(_tmpPoiLat);
        final String _tmpPoiType;
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _tmpPoiType = null;
        } else {
          _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
        }
        _item.setPoiType(_tmpPoiType);
        final String _tmpHWPoiTypes;
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _tmpHWPoiTypes = null;
        } else {
          _tmpHWPoiTypes = _cursor.getString(_cursorIndexOfHWPoiTypes);
        }
        _item.setHWPoiTypes(_tmpHWPoiTypes);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final long _tmpCollectTime;
        _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
        _item.setCollectTime(_tmpCollectTime);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        final int _tmpIsRemark;
        _tmpIsRemark = _cursor.getInt(_cursorIndexOfIsRemark);
        _item.setIsRemark(_tmpIsRemark);
        final long _tmpModifyTime;
        _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
        _item.setModifyTime(_tmpModifyTime);
        final long _tmpSortTime;
        _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
        _item.setSortTime(_tmpSortTime);
        final int _tmpPin;
        _tmpPin = _cursor.getInt(_cursorIndexOfPin);
        _item.setPin(_tmpPin);
        final int _tmpImportType;
        _tmpImportType = _cursor.getInt(_cursorIndexOfImportType);
        _item.setImportType(_tmpImportType);
        final String _tmpIsReverseGeocode;
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _tmpIsReverseGeocode = null;
        } else {
          _tmpIsReverseGeocode = _cursor.getString(_cursorIndexOfIsReverseGeocode);
        }
        _item.setIsReverseGeocode(_tmpIsReverseGeocode);
        final int _tmpCustomFolderType;
        _tmpCustomFolderType = _cursor.getInt(_cursorIndexOfCustomFolderType);
        _item.setCustomFolderType(_tmpCustomFolderType);
        final int _tmpCustomFolderColor;
        _tmpCustomFolderColor = _cursor.getInt(_cursorIndexOfCustomFolderColor);
        _item.setCustomFolderColor(_tmpCustomFolderColor);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final int _tmpFailure;
        _tmpFailure = _cursor.getInt(_cursorIndexOfFailure);
        _item.setFailure(_tmpFailure);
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CollectInfo> getValidCollects(final String arg0) {
    final String _sql = "select * from CollectInfo where uid = ?  and appCloudDeleted = 0 and status = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (arg0 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg0);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfParentFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
      final int _cursorIndexOfPoiLng = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLng");
      final int _cursorIndexOfPoiLat = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLat");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_time");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemark");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_sort");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfImportType = CursorUtil.getColumnIndexOrThrow(_cursor, "importType");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
      final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_failure");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final List<CollectInfo> _result = new ArrayList<CollectInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CollectInfo _item;
        _item = new CollectInfo();
        final int _tmpPoiId;
        _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
        _item.setPoiId(_tmpPoiId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpParentFolderName;
        if (_cursor.isNull(_cursorIndexOfParentFolderName)) {
          _tmpParentFolderName = null;
        } else {
          _tmpParentFolderName = _cursor.getString(_cursorIndexOfParentFolderName);
        }
        _item.setParentFolderName(_tmpParentFolderName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpSiteId;
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _tmpSiteId = null;
        } else {
          _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        }
        _item.setSiteId(_tmpSiteId);
        final String _tmpPoiName;
        if (_cursor.isNull(_cursorIndexOfPoiName)) {
          _tmpPoiName = null;
        } else {
          _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
        }
        _item.setPoiName(_tmpPoiName);
        final double _tmpPoiLng;
        _tmpPoiLng = _cursor.getDouble(_cursorIndexOfPoiLng);
        _item.setPoiLng(_tmpPoiLng);
        final double _tmpPoiLat;
        _tmpPoiLat = _cursor.getDouble(_cursorIndexOfPoiLat);
        _item.setPoiLat(_tmpPoiLat);
        final String _tmpPoiType;
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _tmpPoiType = null;
        } else {
          _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
        }
        _item.setPoiType(_tmpPoiType);
        final String _tmpHWPoiTypes;
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _tmpHWPoiTypes = null;
        } else {
          _tmpHWPoiTypes = _cursor.getString(_cursorIndexOfHWPoiTypes);
        }
        _item.setHWPoiTypes(_tmpHWPoiTypes);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final long _tmpCollectTime;
        _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
        _item.setCollectTime(_tmpCollectTime);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        final int _tmpIsRemark;
        _tmpIsRemark = _cursor.getInt(_cursorIndexOfIsRemark);
        _item.setIsRemark(_tmpIsRemark);
        final long _tmpModifyTime;
        _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
        _item.setModifyTime(_tmpModifyTime);
        final long _tmpSortTime;
        _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
        _item.setSortTime(_tmpSortTime);
        final int _tmpPin;
        _tmpPin = _cursor.getInt(_cursorIndexOfPin);
        _item.setPin(_tmpPin);
        final int _tmpImportType;
        _tmpImportType = _cursor.getInt(_cursorIndexOfImportType);
        _item.setImportType(_tmpImportType);
        final String _tmpIsReverseGeocode;
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _tmpIsReverseGeocode = null;
        } else {
          _tmpIsReverseGeocode = _cursor.getString(_cursorIndexOfIsReverseGeocode);
        }
        _item.setIsReverseGeocode(_tmpIsReverseGeocode);
        final int _tmpCustomFolderType;
        _tmpCustomFolderType = _cursor.getInt(_cursorIndexOfCustomFolderType);
        _item.setCustomFolderType(_tmpCustomFolderType);
        final int _tmpCustomFolderColor;
        _tmpCustomFolderColor = _cursor.getInt(_cursorIndexOfCustomFolderColor);
        _item.setCustomFolderColor(_tmpCustomFolderColor);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final int _tmpFailure;
        _tmpFailure = _cursor.getInt(_cursorIndexOfFailure);
        _item.setFailure(_tmpFailure);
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CollectInfo> getValidCollectsBySort(final String arg0) {
    final String _sql = "select * from CollectInfo where uid = ? and appCloudDeleted = 0 and status = 1 order by collect_sort desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (arg0 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg0);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfParentFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
      final int _cursorIndexOfPoiLng = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLng");
      final int _cursorIndexOfPoiLat = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLat");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_time");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemark");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_sort");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfImportType = CursorUtil.getColumnIndexOrThrow(_cursor, "importType");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
      final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_failure");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final List<CollectInfo> _result = new ArrayList<CollectInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CollectInfo _item;
        _item = new CollectInfo();
        final int _tmpPoiId;
        _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
        _item.setPoiId(_tmpPoiId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpParentFolderName;
        if (_cursor.isNull(_cursorIndexOfParentFolderName)) {
          _tmpParentFolderName = null;
        } else {
          _tmpParentFolderName = _cursor.getString(_cursorIndexOfParentFolderName);
        }
        _item.setParentFolderName(_tmpParentFolderName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpSiteId;
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _tmpSiteId = null;
        } else {
          _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        }
        _item.setSiteId(_tmpSiteId);
        final String _tmpPoiName;
        if (_cursor.isNull(_cursorIndexOfPoiName)) {
          _tmpPoiName = null;
        } else {
          _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
        }
        _item.setPoiName(_tmpPoiName);
        final double _tmpPoiLng;
        _tmpPoiLng = _cursor.getDouble(_cursorIndexOfPoiLng);
        _item.setPoiLng(_tmpPoiLng);
        final double _tmpPoiLat;
        _tmpPoiLat = _cursor.getDouble(_cursorIndexOfPoiLat);
        _item.setPoiLat(_tmpPoiLat);
        final String _tmpPoiType;
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _tmpPoiType = null;
        } else {
          _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
        }
        _item.setPoiType(_tmpPoiType);
        final String _tmpHWPoiTypes;
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _tmpHWPoiTypes = null;
        } else {
          _tmpHWPoiTypes = _cursor.getString(_cursorIndexOfHWPoiTypes);
        }
        _item.setHWPoiTypes(_tmpHWPoiTypes);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final long _tmpCollectTime;
        _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
        _item.setCollectTime(_tmpCollectTime);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        final int _tmpIsRemark;
        _tmpIsRemark = _cursor.getInt(_cursorIndexOfIsRemark);
        _item.setIsRemark(_tmpIsRemark);
        final long _tmpModifyTime;
        _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
        _item.setModifyTime(_tmpModifyTime);
        final long _tmpSortTime;
        _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
        _item.setSortTime(_tmpSortTime);
        final int _tmpPin;
        _tmpPin = _cursor.getInt(_cursorIndexOfPin);
        _item.setPin(_tmpPin);
        final int _tmpImportType;
        _tmpImportType = _cursor.getInt(_cursorIndexOfImportType);
        _item.setImportType(_tmpImportType);
        final String _tmpIsReverseGeocode;
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _tmpIsReverseGeocode = null;
        } else {
          _tmpIsReverseGeocode = _cursor.getString(_cursorIndexOfIsReverseGeocode);
        }
        _item.setIsReverseGeocode(_tmpIsReverseGeocode);
        final int _tmpCustomFolderType;
        _tmpCustomFolderType = _cursor.getInt(_cursorIndexOfCustomFolderType);
        _item.setCustomFolderType(_tmpCustomFolderType);
        final int _tmpCustomFolderColor;
        _tmpCustomFolderColor = _cursor.getInt(_cursorIndexOfCustomFolderColor);
        _item.setCustomFolderColor(_tmpCustomFolderColor);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final int _tmpFailure;
        _tmpFailure = _cursor.getInt(_cursorIndexOfFailure);
        _item.setFailure(_tmpFailure);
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CollectInfo> getFolderCollects(final String arg0, final String arg1) {
    final String _sql = "select * from CollectInfo where uid = ? and parent_name = ? order by pin Desc, collect_sort Desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (arg0 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg0);
    }
    _argIndex = 2;
    if (arg1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfParentFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
      final int _cursorIndexOfPoiLng = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLng");
      final int _cursorIndexOfPoiLat = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLat");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_time");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemark");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_sort");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfImportType = CursorUtil.getColumnIndexOrThrow(_cursor, "importType");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
      final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_failure");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final List<CollectInfo> _result = new ArrayList<CollectInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CollectInfo _item;
        _item = new CollectInfo();
        final int _tmpPoiId;
        _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
        _item.setPoiId(_tmpPoiId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpParentFolderName;
        if (_cursor.isNull(_cursorIndexOfParentFolderName)) {
          _tmpParentFolderName = null;
        } else {
          _tmpParentFolderName = _cursor.getString(_cursorIndexOfParentFolderName);
        }
        _item.setParentFolderName(_tmpParentFolderName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpSiteId;
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _tmpSiteId = null;
        } else {
          _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        }
        _item.setSiteId(_tmpSiteId);
        final String _tmpPoiName;
        if (_cursor.isNull(_cursorIndexOfPoiName)) {
          _tmpPoiName = null;
        } else {
          _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
        }
        _item.setPoiName(_tmpPoiName);
        final double _tmpPoiLng;
        _tmpPoiLng = _cursor.getDouble(_cursorIndexOfPoiLng);
        _item.setPoiLng(_tmpPoiLng);
        final double _tmpPoiLat;
        _tmpPoiLat = _cursor.getDouble(_cursorIndexOfPoiLat);
        _item.setPoiLat(_tmpPoiLat);
        final String _tmpPoiType;
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _tmpPoiType = null;
        } else {
          _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
        }
        _item.setPoiType(_tmpPoiType);
        final String _tmpHWPoiTypes;
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _tmpHWPoiTypes = null;
        } else {
          _tmpHWPoiTypes = _cursor.getString(_cursorIndexOfHWPoiTypes);
        }
        _item.setHWPoiTypes(_tmpHWPoiTypes);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final long _tmpCollectTime;
        _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
        _item.setCollectTime(_tmpCollectTime);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        final int _tmpIsRemark;
        _tmpIsRemark = _cursor.getInt(_cursorIndexOfIsRemark);
        _item.setIsRemark(_tmpIsRemark);
        final long _tmpModifyTime;
        _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
        _item.setModifyTime(_tmpModifyTime);
        final long _tmpSortTime;
        _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
        _item.setSortTime(_tmpSortTime);
        final int _tmpPin;
        _tmpPin = _cursor.getInt(_cursorIndexOfPin);
        _item.setPin(_tmpPin);
        final int _tmpImportType;
        _tmpImportType = _cursor.getInt(_cursorIndexOfImportType);
        _item.setImportType(_tmpImportType);
        final String _tmpIsReverseGeocode;
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _tmpIsReverseGeocode = null;
        } else {
          _tmpIsReverseGeocode = _cursor.getString(_cursorIndexOfIsReverseGeocode);
        }
        _item.setIsReverseGeocode(_tmpIsReverseGeocode);
        final int _tmpCustomFolderType;
        _tmpCustomFolderType = _cursor.getInt(_cursorIndexOfCustomFolderType);
        _item.setCustomFolderType(_tmpCustomFolderType);
        final int _tmpCustomFolderColor;
        _tmpCustomFolderColor = _cursor.getInt(_cursorIndexOfCustomFolderColor);
        _item.setCustomFolderColor(_tmpCustomFolderColor);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final int _tmpFailure;
        _tmpFailure = _cursor.getInt(_cursorIndexOfFailure);
        _item.setFailure(_tmpFailure);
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<CollectInfo>> observeActiveCollects(final String arg0) {
    final String _sql = "select * from CollectInfo where uid = ? and appCloudDeleted = 0 and status = 1 order by pin Desc, collect_sort Desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (arg0 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg0);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"CollectInfo"}, false, new Callable<List<CollectInfo>>() {
      @Override
      @Nullable
      public List<CollectInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfParentFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
          final int _cursorIndexOfPoiLng = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLng");
          final int _cursorIndexOfPoiLat = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLat");
          final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
          final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_time");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfIsRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemark");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
          final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_sort");
          final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
          final int _cursorIndexOfImportType = CursorUtil.getColumnIndexOrThrow(_cursor, "importType");
          final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
          final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
          final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_failure");
          final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
          final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
          final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
          final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
          final List<CollectInfo> _result = new ArrayList<CollectInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CollectInfo _item;
            _item = new CollectInfo();
            final int _tmpPoiId;
            _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
            _item.setPoiId(_tmpPoiId);
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            _item.setUid(_tmpUid);
            final String _tmpParentFolderName;
            if (_cursor.isNull(_cursorIndexOfParentFolderName)) {
              _tmpParentFolderName = null;
            } else {
              _tmpParentFolderName = _cursor.getString(_cursorIndexOfParentFolderName);
            }
            _item.setParentFolderName(_tmpParentFolderName);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpSiteId;
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _tmpSiteId = null;
            } else {
              _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            }
            _item.setSiteId(_tmpSiteId);
            final String _tmpPoiName;
            if (_cursor.isNull(_cursorIndexOfPoiName)) {
              _tmpPoiName = null;
            } else {
              _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
            }
            _item.setPoiName(_tmpPoiName);
            final double _tmpPoiLng;
            _tmpPoiLng = _cursor.getDouble(_cursorIndexOfPoiLng);
            _item.setPoiLng(_tmpPoiLng);
            final double _tmpPoiLat;
            _tmpPoiLat = _cursor.getDouble(_cursorIndexOfPoiLat);
            _item.setPoiLat(_tmpPoiLat);
            final String _tmpPoiType;
            if (_cursor.isNull(_cursorIndexOfPoiType)) {
              _tmpPoiType = null;
            } else {
              _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
            }
            _item.setPoiType(_tmpPoiType);
            final String _tmpHWPoiTypes;
            if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
              _tmpHWPoiTypes = null;
            } else {
              _tmpHWPoiTypes = _cursor.getString(_cursorIndexOfHWPoiTypes);
            }
            _item.setHWPoiTypes(_tmpHWPoiTypes);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final long _tmpCollectTime;
            _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
            _item.setCollectTime(_tmpCollectTime);
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            _item.setRemark(_tmpRemark);
            final int _tmpIsRemark;
            _tmpIsRemark = _cursor.getInt(_cursorIndexOfIsRemark);
            _item.setIsRemark(_tmpIsRemark);
            final long _tmpModifyTime;
            _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            _item.setModifyTime(_tmpModifyTime);
            final long _tmpSortTime;
            _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
            _item.setSortTime(_tmpSortTime);
            final int _tmpPin;
            _tmpPin = _cursor.getInt(_cursorIndexOfPin);
            _item.setPin(_tmpPin);
            final int _tmpImportType;
            _tmpImportType = _cursor.getInt(_cursorIndexOfImportType);
            _item.setImportType(_tmpImportType);
            final String _tmpIsReverseGeocode;
            if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
              _tmpIsReverseGeocode = null;
            } else {
              _tmpIsReverseGeocode = _cursor.getString(_cursorIndexOfIsReverseGeocode);
            }
            _item.setIsReverseGeocode(_tmpIsReverseGeocode);
            final int _tmpCustomFolderType;
            _tmpCustomFolderType = _cursor.getInt(_cursorIndexOfCustomFolderType);
            _item.setCustomFolderType(_tmpCustomFolderType);
            final int _tmpCustomFolderColor;
            _tmpCustomFolderColor = _cursor.getInt(_cursorIndexOfCustomFolderColor);
            _item.setCustomFolderColor(_tmpCustomFolderColor);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            _item.setDate(_tmpDate);
            final int _tmpFailure;
            _tmpFailure = _cursor.getInt(_cursorIndexOfFailure);
            _item.setFailure(_tmpFailure);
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
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<CollectInfo> getAppCloudDeletedCollects(final String uid) {
    final String _sql = "select * from CollectInfo where uid = ? and appCloudDeleted = 1";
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
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfParentFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
      final int _cursorIndexOfPoiLng = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLng");
      final int _cursorIndexOfPoiLat = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLat");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_time");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemark");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_sort");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfImportType = CursorUtil.getColumnIndexOrThrow(_cursor, "importType");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
      final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_failure");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final List<CollectInfo> _result = new ArrayList<CollectInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CollectInfo _item;
        _item = new CollectInfo();
        final int _tmpPoiId;
        _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
        _item.setPoiId(_tmpPoiId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpParentFolderName;
        if (_cursor.isNull(_cursorIndexOfParentFolderName)) {
          _tmpParentFolderName = null;
        } else {
          _tmpParentFolderName = _cursor.getString(_cursorIndexOfParentFolderName);
        }
        _item.setParentFolderName(_tmpParentFolderName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpSiteId;
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _tmpSiteId = null;
        } else {
          _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        }
        _item.setSiteId(_tmpSiteId);
        final String _tmpPoiName;
        if (_cursor.isNull(_cursorIndexOfPoiName)) {
          _tmpPoiName = null;
        } else {
          _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
        }
        _item.setPoiName(_tmpPoiName);
        final double _tmpPoiLng;
        _tmpPoiLng = _cursor.getDouble(_cursorIndexOfPoiLng);
        _item.setPoiLng(_tmpPoiLng);
        final double _tmpPoiLat;
        _tmpPoiLat = _cursor.getDouble(_cursorIndexOfPoiLat);
        _item.setPoiLat(_tmpPoiLat);
        final String _tmpPoiType;
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _tmpPoiType = null;
        } else {
          _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
        }
        _item.setPoiType(_tmpPoiType);
        final String _tmpHWPoiTypes;
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _tmpHWPoiTypes = null;
        } else {
          _tmpHWPoiTypes = _cursor.getString(_cursorIndexOfHWPoiTypes);
        }
        _item.setHWPoiTypes(_tmpHWPoiTypes);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final long _tmpCollectTime;
        _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
        _item.setCollectTime(_tmpCollectTime);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        final int _tmpIsRemark;
        _tmpIsRemark = _cursor.getInt(_cursorIndexOfIsRemark);
        _item.setIsRemark(_tmpIsRemark);
        final long _tmpModifyTime;
        _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
        _item.setModifyTime(_tmpModifyTime);
        final long _tmpSortTime;
        _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
        _item.setSortTime(_tmpSortTime);
        final int _tmpPin;
        _tmpPin = _cursor.getInt(_cursorIndexOfPin);
        _item.setPin(_tmpPin);
        final int _tmpImportType;
        _tmpImportType = _cursor.getInt(_cursorIndexOfImportType);
        _item.setImportType(_tmpImportType);
        final String _tmpIsReverseGeocode;
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _tmpIsReverseGeocode = null;
        } else {
          _tmpIsReverseGeocode = _cursor.getString(_cursorIndexOfIsReverseGeocode);
        }
        _item.setIsReverseGeocode(_tmpIsReverseGeocode);
        final int _tmpCustomFolderType;
        _tmpCustomFolderType = _cursor.getInt(_cursorIndexOfCustomFolderType);
        _item.setCustomFolderType(_tmpCustomFolderType);
        final int _tmpCustomFolderColor;
        _tmpCustomFolderColor = _cursor.getInt(_cursorIndexOfCustomFolderColor);
        _item.setCustomFolderColor(_tmpCustomFolderColor);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final int _tmpFailure;
        _tmpFailure = _cursor.getInt(_cursorIndexOfFailure);
        _item.setFailure(_tmpFailure);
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CollectInfo> getPendingAppCloudCollects(final String arg0) {
    final String _sql = "select * from CollectInfo where uid = ? and (appCloudDeleted = 1 or appCloudDitry = 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (arg0 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg0);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfParentFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
      final int _cursorIndexOfPoiLng = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLng");
      final int _cursorIndexOfPoiLat = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLat");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_time");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemark");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_sort");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfImportType = CursorUtil.getColumnIndexOrThrow(_cursor, "importType");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
      final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_failure");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final List<CollectInfo> _result = new ArrayList<CollectInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CollectInfo _item;
        _item = new CollectInfo();
        final int _tmpPoiId;
        _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
        _item.setPoiId(_tmpPoiId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpParentFolderName;
        if (_cursor.isNull(_cursorIndexOfParentFolderName)) {
          _tmpParentFolderName = null;
        } else {
          _tmpParentFolderName = _cursor.getString(_cursorIndexOfParentFolderName);
        }
        _item.setParentFolderName(_tmpParentFolderName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpSiteId;
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _tmpSiteId = null;
        } else {
          _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        }
        _item.setSiteId(_tmpSiteId);
        final String _tmpPoiName;
        if (_cursor.isNull(_cursorIndexOfPoiName)) {
          _tmpPoiName = null;
        } else {
          _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
        }
        _item.setPoiName(_tmpPoiName);
        final double _tmpPoiLng;
        _tmpPoiLng = _cursor.getDouble(_cursorIndexOfPoiLng);
        _item.setPoiLng(_tmpPoiLng);
        final double _tmpPoiLat;
        _tmpPoiLat = _cursor.getDouble(_cursorIndexOfPoiLat);
        _item.setPoiLat(_tmpPoiLat);
        final String _tmpPoiType;
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _tmpPoiType = null;
        } else {
          _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
        }
        _item.setPoiType(_tmpPoiType);
        final String _tmpHWPoiTypes;
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _tmpHWPoiTypes = null;
        } else {
          _tmpHWPoiTypes = _cursor.getString(_cursorIndexOfHWPoiTypes);
        }
        _item.setHWPoiTypes(_tmpHWPoiTypes);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final long _tmpCollectTime;
        _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
        _item.setCollectTime(_tmpCollectTime);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        final int _tmpIsRemark;
        _tmpIsRemark = _cursor.getInt(_cursorIndexOfIsRemark);
        _item.setIsRemark(_tmpIsRemark);
        final long _tmpModifyTime;
        _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
        _item.setModifyTime(_tmpModifyTime);
        final long _tmpSortTime;
        _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
        _item.setSortTime(_tmpSortTime);
        final int _tmpPin;
        _tmpPin = _cursor.getInt(_cursorIndexOfPin);
        _item.setPin(_tmpPin);
        final int _tmpImportType;
        _tmpImportType = _cursor.getInt(_cursorIndexOfImportType);
        _item.setImportType(_tmpImportType);
        final String _tmpIsReverseGeocode;
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _tmpIsReverseGeocode = null;
        } else {
          _tmpIsReverseGeocode = _cursor.getString(_cursorIndexOfIsReverseGeocode);
        }
        _item.setIsReverseGeocode(_tmpIsReverseGeocode);
        final int _tmpCustomFolderType;
        _tmpCustomFolderType = _cursor.getInt(_cursorIndexOfCustomFolderType);
        _item.setCustomFolderType(_tmpCustomFolderType);
        final int _tmpCustomFolderColor;
        _tmpCustomFolderColor = _cursor.getInt(_cursorIndexOfCustomFolderColor);
        _item.setCustomFolderColor(_tmpCustomFolderColor);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final int _tmpFailure;
        _tmpFailure = _cursor.getInt(_cursorIndexOfFailure);
        _item.setFailure(_tmpFailure);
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<CollectInfo> observeCollectByLocation(final double arg0, final double arg1,
      final String arg2) {
    final String _sql = "select * from CollectInfo where poiLat = ? and poiLng = ? and uid = ? and appCloudDeleted = 0  and status == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindDouble(_argIndex, arg0);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, arg1);
    _argIndex = 3;
    if (arg2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg2);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"CollectInfo"}, false, new Callable<CollectInfo>() {
      @Override
      @Nullable
      public CollectInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfParentFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
          final int _cursorIndexOfPoiLng = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLng");
          final int _cursorIndexOfPoiLat = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLat");
          final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
          final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_time");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfIsRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemark");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
          final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_sort");
          final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
          final int _cursorIndexOfImportType = CursorUtil.getColumnIndexOrThrow(_cursor, "importType");
          final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
          final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
          final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_failure");
          final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
          final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
          final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
          final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
          final CollectInfo _result;
          if (_cursor.moveToFirst()) {
            _result = new CollectInfo();
            final int _tmpPoiId;
            _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
            _result.setPoiId(_tmpPoiId);
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            _result.setUid(_tmpUid);
            final String _tmpParentFolderName;
            if (_cursor.isNull(_cursorIndexOfParentFolderName)) {
              _tmpParentFolderName = null;
            } else {
              _tmpParentFolderName = _cursor.getString(_cursorIndexOfParentFolderName);
            }
            _result.setParentFolderName(_tmpParentFolderName);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final String _tmpSiteId;
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _tmpSiteId = null;
            } else {
              _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            }
            _result.setSiteId(_tmpSiteId);
            final String _tmpPoiName;
            if (_cursor.isNull(_cursorIndexOfPoiName)) {
              _tmpPoiName = null;
            } else {
              _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
            }
            _result.setPoiName(_tmpPoiName);
            final double _tmpPoiLng;
            _tmpPoiLng = _cursor.getDouble(_cursorIndexOfPoiLng);
            _result.setPoiLng(_tmpPoiLng);
            final double _tmpPoiLat;
            _tmpPoiLat = _cursor.getDouble(_cursorIndexOfPoiLat);
            _result.setPoiLat(_tmpPoiLat);
            final String _tmpPoiType;
            if (_cursor.isNull(_cursorIndexOfPoiType)) {
              _tmpPoiType = null;
            } else {
              _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
            }
            _result.setPoiType(_tmpPoiType);
            final String _tmpHWPoiTypes;
            if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
              _tmpHWPoiTypes = null;
            } else {
              _tmpHWPoiTypes = _cursor.getString(_cursorIndexOfHWPoiTypes);
            }
            _result.setHWPoiTypes(_tmpHWPoiTypes);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _result.setAddress(_tmpAddress);
            final long _tmpCollectTime;
            _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
            _result.setCollectTime(_tmpCollectTime);
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            _result.setRemark(_tmpRemark);
            final int _tmpIsRemark;
            _tmpIsRemark = _cursor.getInt(_cursorIndexOfIsRemark);
            _result.setIsRemark(_tmpIsRemark);
            final long _tmpModifyTime;
            _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            _result.setModifyTime(_tmpModifyTime);
            final long _tmpSortTime;
            _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
            _result.setSortTime(_tmpSortTime);
            final int _tmpPin;
            _tmpPin = _cursor.getInt(_cursorIndexOfPin);
            _result.setPin(_tmpPin);
            final int _tmpImportType;
            _tmpImportType = _cursor.getInt(_cursorIndexOfImportType);
            _result.setImportType(_tmpImportType);
            final String _tmpIsReverseGeocode;
            if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
              _tmpIsReverseGeocode = null;
            } else {
              _tmpIsReverseGeocode = _cursor.getString(_cursorIndexOfIsReverseGeocode);
            }
            _result.setIsReverseGeocode(_tmpIsReverseGeocode);
            final int _tmpCustomFolderType;
            _tmpCustomFolderType = _cursor.getInt(_cursorIndexOfCustomFolderType);
            _result.setCustomFolderType(_tmpCustomFolderType);
            final int _tmpCustomFolderColor;
            _tmpCustomFolderColor = _cursor.getInt(_cursorIndexOfCustomFolderColor);
            _result.setCustomFolderColor(_tmpCustomFolderColor);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            _result.setDate(_tmpDate);
            final int _tmpFailure;
            _tmpFailure = _cursor.getInt(_cursorIndexOfFailure);
            _result.setFailure(_tmpFailure);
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
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<CollectInfo> getPendingCollects(final String arg0) {
    final String _sql = "select * from CollectInfo where uid = ? and (appCloudDeleted = 1 or dirty = 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (arg0 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg0);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfParentFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
      final int _cursorIndexOfPoiLng = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLng");
      final int _cursorIndexOfPoiLat = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLat");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_time");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemark");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_sort");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfImportType = CursorUtil.getColumnIndexOrThrow(_cursor, "importType");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
      final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_failure");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final List<CollectInfo> _result = new ArrayList<CollectInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CollectInfo _item;
        _item = new CollectInfo();
        final int _tmpPoiId;
        _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
        _item.setPoiId(_tmpPoiId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpParentFolderName;
        if (_cursor.isNull(_cursorIndexOfParentFolderName)) {
          _tmpParentFolderName = null;
        } else {
          _tmpParentFolderName = _cursor.getString(_cursorIndexOfParentFolderName);
        }
        _item.setParentFolderName(_tmpParentFolderName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpSiteId;
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _tmpSiteId = null;
        } else {
          _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        }
        _item.setSiteId(_tmpSiteId);
        final String _tmpPoiName;
        if (_cursor.isNull(_cursorIndexOfPoiName)) {
          _tmpPoiName = null;
        } else {
          _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
        }
        _item.setPoiName(_tmpPoiName);
        final double _tmpPoiLng;
        _tmpPoiLng = _cursor.getDouble(_cursorIndexOfPoiLng);
        _item.setPoiLng(_tmpPoiLng);
        final double _tmpPoiLat;
        _tmpPoiLat = _cursor.getDouble(_cursorIndexOfPoiLat);
        _item.setPoiLat(_tmpPoiLat);
        final String _tmpPoiType;
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _tmpPoiType = null;
        } else {
          _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
        }
        _item.setPoiType(_tmpPoiType);
        final String _tmpHWPoiTypes;
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _tmpHWPoiTypes = null;
        } else {
          _tmpHWPoiTypes = _cursor.getString(_cursorIndexOfHWPoiTypes);
        }
        _item.setHWPoiTypes(_tmpHWPoiTypes);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final long _tmpCollectTime;
        _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
        _item.setCollectTime(_tmpCollectTime);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        final int _tmpIsRemark;
        _tmpIsRemark = _cursor.getInt(_cursorIndexOfIsRemark);
        _item.setIsRemark(_tmpIsRemark);
        final long _tmpModifyTime;
        _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
        _item.setModifyTime(_tmpModifyTime);
        final long _tmpSortTime;
        _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
        _item.setSortTime(_tmpSortTime);
        final int _tmpPin;
        _tmpPin = _cursor.getInt(_cursorIndexOfPin);
        _item.setPin(_tmpPin);
        final int _tmpImportType;
        _tmpImportType = _cursor.getInt(_cursorIndexOfImportType);
        _item.setImportType(_tmpImportType);
        final String _tmpIsReverseGeocode;
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _tmpIsReverseGeocode = null;
        } else {
          _tmpIsReverseGeocode = _cursor.getString(_cursorIndexOfIsReverseGeocode);
        }
        _item.setIsReverseGeocode(_tmpIsReverseGeocode);
        final int _tmpCustomFolderType;
        _tmpCustomFolderType = _cursor.getInt(_cursorIndexOfCustomFolderType);
        _item.setCustomFolderType(_tmpCustomFolderType);
        final int _tmpCustomFolderColor;
        _tmpCustomFolderColor = _cursor.getInt(_cursorIndexOfCustomFolderColor);
        _item.setCustomFolderColor(_tmpCustomFolderColor);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final int _tmpFailure;
        _tmpFailure = _cursor.getInt(_cursorIndexOfFailure);
        _item.setFailure(_tmpFailure);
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<CollectInfo> observeCollectBySite(final String arg0, final String arg1) {
    final String _sql = "select * from CollectInfo where siteId = ? and uid = ? and appCloudDeleted = 0 and status == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (arg0 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg0);
    }
    _argIndex = 2;
    if (arg1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg1);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"CollectInfo"}, false, new Callable<CollectInfo>() {
      @Override
      @Nullable
      public CollectInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfParentFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
          final int _cursorIndexOfPoiLng = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLng");
          final int _cursorIndexOfPoiLat = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLat");
          final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
          final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_time");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfIsRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemark");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
          final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_sort");
          final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
          final int _cursorIndexOfImportType = CursorUtil.getColumnIndexOrThrow(_cursor, "importType");
          final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
          final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
          final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_failure");
          final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
          final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
          final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
          final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
          final CollectInfo _result;
          if (_cursor.moveToFirst()) {
            _result = new CollectInfo();
            final int _tmpPoiId;
            _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
            _result.setPoiId(_tmpPoiId);
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            _result.setUid(_tmpUid);
            final String _tmpParentFolderName;
            if (_cursor.isNull(_cursorIndexOfParentFolderName)) {
              _tmpParentFolderName = null;
            } else {
              _tmpParentFolderName = _cursor.getString(_cursorIndexOfParentFolderName);
            }
            _result.setParentFolderName(_tmpParentFolderName);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final String _tmpSiteId;
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _tmpSiteId = null;
            } else {
              _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            }
            _result.setSiteId(_tmpSiteId);
            final String _tmpPoiName;
            if (_cursor.isNull(_cursorIndexOfPoiName)) {
              _tmpPoiName = null;
            } else {
              _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
            }
            _result.setPoiName(_tmpPoiName);
            final double _tmpPoiLng;
            _tmpPoiLng = _cursor.getDouble(_cursorIndexOfPoiLng);
            _result.setPoiLng(_tmpPoiLng);
            final double _tmpPoiLat;
            _tmpPoiLat = _cursor.getDouble(_cursorIndexOfPoiLat);
            _result.setPoiLat(_tmpPoiLat);
            final String _tmpPoiType;
            if (_cursor.isNull(_cursorIndexOfPoiType)) {
              _tmpPoiType = null;
            } else {
              _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
            }
            _result.setPoiType(_tmpPoiType);
            final String _tmpHWPoiTypes;
            if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
              _tmpHWPoiTypes = null;
            } else {
              _tmpHWPoiTypes = _cursor.getString(_cursorIndexOfHWPoiTypes);
            }
            _result.setHWPoiTypes(_tmpHWPoiTypes);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _result.setAddress(_tmpAddress);
            final long _tmpCollectTime;
            _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
            _result.setCollectTime(_tmpCollectTime);
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            _result.setRemark(_tmpRemark);
            final int _tmpIsRemark;
            _tmpIsRemark = _cursor.getInt(_cursorIndexOfIsRemark);
            _result.setIsRemark(_tmpIsRemark);
            final long _tmpModifyTime;
            _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            _result.setModifyTime(_tmpModifyTime);
            final long _tmpSortTime;
            _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
            _result.setSortTime(_tmpSortTime);
            final int _tmpPin;
            _tmpPin = _cursor.getInt(_cursorIndexOfPin);
            _result.setPin(_tmpPin);
            final int _tmpImportType;
            _tmpImportType = _cursor.getInt(_cursorIndexOfImportType);
            _result.setImportType(_tmpImportType);
            final String _tmpIsReverseGeocode;
            if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
              _tmpIsReverseGeocode = null;
            } else {
              _tmpIsReverseGeocode = _cursor.getString(_cursorIndexOfIsReverseGeocode);
            }
            _result.setIsReverseGeocode(_tmpIsReverseGeocode);
            final int _tmpCustomFolderType;
            _tmpCustomFolderType = _cursor.getInt(_cursorIndexOfCustomFolderType);
            _result.setCustomFolderType(_tmpCustomFolderType);
            final int _tmpCustomFolderColor;
            _tmpCustomFolderColor = _cursor.getInt(_cursorIndexOfCustomFolderColor);
            _result.setCustomFolderColor(_tmpCustomFolderColor);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            _result.setDate(_tmpDate);
            final int _tmpFailure;
            _tmpFailure = _cursor.getInt(_cursorIndexOfFailure);
            _result.setFailure(_tmpFailure);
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
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<String> getCleanLocalIds(final String uid, final List<String> localIdList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select localId from CollectInfo where uid =");
    _stringBuilder.append("?");
    _stringBuilder.append(" and dirty = 0 and localId in (");
    final int _inputSize = localIdList == null ? 1 : localIdList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    if (localIdList == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : localIdList) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countCollectsByLocation(final String arg0, final String arg1, final double arg2,
      final double arg3) {
    final String _sql = "select count(*)  from CollectInfo where uid = ? and appCloudDeleted = 0 and status = 1 and parent_name = ? and poiLat = ? and poiLng = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (arg0 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg0);
    }
    _argIndex = 2;
    if (arg1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg1);
    }
    _argIndex = 3;
    _statement.bindDouble(_argIndex, arg2);
    _argIndex = 4;
    _statement.bindDouble(_argIndex, arg3);
    __db.assertNotSuspendingTransaction();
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

  @Override
  public int countCollectsInFolder(final String arg0, final String arg1, final String arg2) {
    final String _sql = "select count(*) from CollectInfo where uid = ? and appCloudDeleted = 0 and status = 1 and parent_name = ? and siteId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (arg0 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg0);
    }
    _argIndex = 2;
    if (arg1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg1);
    }
    _argIndex = 3;
    if (arg2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg2);
    }
    __db.assertNotSuspendingTransaction();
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

  @Override
  public List<CollectInfo> findCollectsByKeys(final String uid, final List<String> parentFolder,
      final List<String> list, final List<String> siteIds, final List<String> localIdList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from CollectInfo where uid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and parent_name in (");
    final int _inputSize = parentFolder == null ? 1 : parentFolder.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and ( poiLng||','||poiLat in (");
    final int _inputSize_1 = list == null ? 1 : list.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") or (siteId not null and siteId in (");
    final int _inputSize_2 = siteIds == null ? 1 : siteIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(")) or localId in (");
    final int _inputSize_3 = localIdList == null ? 1 : localIdList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    _stringBuilder.append(")) ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    if (parentFolder == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : parentFolder) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    _argIndex = 2 + _inputSize;
    if (list == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item_1 : list) {
        if (_item_1 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item_1);
        }
        _argIndex++;
      }
    }
    _argIndex = 2 + _inputSize + _inputSize_1;
    if (siteIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item_2 : siteIds) {
        if (_item_2 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item_2);
        }
        _argIndex++;
      }
    }
    _argIndex = 2 + _inputSize + _inputSize_1 + _inputSize_2;
    if (localIdList == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item_3 : localIdList) {
        if (_item_3 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item_3);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfParentFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
      final int _cursorIndexOfPoiLng = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLng");
      final int _cursorIndexOfPoiLat = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLat");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_time");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemark");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_sort");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfImportType = CursorUtil.getColumnIndexOrThrow(_cursor, "importType");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
      final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_failure");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final List<CollectInfo> _result = new ArrayList<CollectInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CollectInfo _item_4;
        _item_4 = new CollectInfo();
        final int _tmpPoiId;
        _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
        _item_4.setPoiId(_tmpPoiId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item_4.setUid(_tmpUid);
        final String _tmpParentFolderName;
        if (_cursor.isNull(_cursorIndexOfParentFolderName)) {
          _tmpParentFolderName = null;
        } else {
          _tmpParentFolderName = _cursor.getString(_cursorIndexOfParentFolderName);
        }
        _item_4.setParentFolderName(_tmpParentFolderName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item_4.setStatus(_tmpStatus);
        final String _tmpSiteId;
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _tmpSiteId = null;
        } else {
          _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        }
        _item_4.setSiteId(_tmpSiteId);
        final String _tmpPoiName;
        if (_cursor.isNull(_cursorIndexOfPoiName)) {
          _tmpPoiName = null;
        } else {
          _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
        }
        _item_4.setPoiName(_tmpPoiName);
        final double _tmpPoiLng;
        _tmpPoiLng = _cursor.getDouble(_cursorIndexOfPoiLng);
        _item_4.setPoiLng(_tmpPoiLng);
        final double _tmpPoiLat;
        _tmpPoiLat = _cursor.getDouble(_cursorIndexOfPoiLat);
        _item_4.setPoiLat(_tmpPoiLat);
        final String _tmpPoiType;
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _tmpPoiType = null;
        } else {
          _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
        }
        _item_4.setPoiType(_tmpPoiType);
        final String _tmpHWPoiTypes;
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _tmpHWPoiTypes = null;
        } else {
          _tmpHWPoiTypes = _cursor.getString(_cursorIndexOfHWPoiTypes);
        }
        _item_4.setHWPoiTypes(_tmpHWPoiTypes);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item_4.setAddress(_tmpAddress);
        final long _tmpCollectTime;
        _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
        _item_4.setCollectTime(_tmpCollectTime);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item_4.setRemark(_tmpRemark);
        final int _tmpIsRemark;
        _tmpIsRemark = _cursor.getInt(_cursorIndexOfIsRemark);
        _item_4.setIsRemark(_tmpIsRemark);
        final long _tmpModifyTime;
        _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
        _item_4.setModifyTime(_tmpModifyTime);
        final long _tmpSortTime;
        _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
        _item_4.setSortTime(_tmpSortTime);
        final int _tmpPin;
        _tmpPin = _cursor.getInt(_cursorIndexOfPin);
        _item_4.setPin(_tmpPin);
        final int _tmpImportType;
        _tmpImportType = _cursor.getInt(_cursorIndexOfImportType);
        _item_4.setImportType(_tmpImportType);
        final String _tmpIsReverseGeocode;
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _tmpIsReverseGeocode = null;
        } else {
          _tmpIsReverseGeocode = _cursor.getString(_cursorIndexOfIsReverseGeocode);
        }
        _item_4.setIsReverseGeocode(_tmpIsReverseGeocode);
        final int _tmpCustomFolderType;
        _tmpCustomFolderType = _cursor.getInt(_cursorIndexOfCustomFolderType);
        _item_4.setCustomFolderType(_tmpCustomFolderType);
        final int _tmpCustomFolderColor;
        _tmpCustomFolderColor = _cursor.getInt(_cursorIndexOfCustomFolderColor);
        _item_4.setCustomFolderColor(_tmpCustomFolderColor);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item_4.setDate(_tmpDate);
        final int _tmpFailure;
        _tmpFailure = _cursor.getInt(_cursorIndexOfFailure);
        _item_4.setFailure(_tmpFailure);
        final int _tmpDirty;
        _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
        _item_4.setDirty(_tmpDirty);
        final int _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        _item_4.setDeleted(_tmpDeleted);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _item_4.setGuid(_tmpGuid);
        final String _tmpLocalId;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
        }
        _item_4.setLocalId(_tmpLocalId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item_4.setCreateTime(_tmpCreateTime);
        final int _tmpAppCloudDitry;
        _tmpAppCloudDitry = _cursor.getInt(_cursorIndexOfAppCloudDitry);
        _item_4.setAppCloudDitry(_tmpAppCloudDitry);
        final int _tmpAppCloudDeleted;
        _tmpAppCloudDeleted = _cursor.getInt(_cursorIndexOfAppCloudDeleted);
        _item_4.setAppCloudDeleted(_tmpAppCloudDeleted);
        final String _tmpAppCloudId;
        if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
          _tmpAppCloudId = null;
        } else {
          _tmpAppCloudId = _cursor.getString(_cursorIndexOfAppCloudId);
        }
        _item_4.setAppCloudId(_tmpAppCloudId);
        final String _tmpAppCloudLocalId;
        if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
          _tmpAppCloudLocalId = null;
        } else {
          _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
        }
        _item_4.setAppCloudLocalId(_tmpAppCloudLocalId);
        _result.add(_item_4);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Integer> observeCollectCount(final String arg0) {
    final String _sql = "select count(*) from CollectInfo where uid = ? and appCloudDeleted = 0 and status = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (arg0 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg0);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"CollectInfo"}, false, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<String> getAppCloudIds(final String arg0) {
    final String _sql = "select appCloudId from CollectInfo where uid =? and appCloudId not null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (arg0 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg0);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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

  @Override
  public List<CollectInfo> getCollectsByLocalIds(final List<String> list, final String arg1) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from CollectInfo where uid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and localId in (");
    final int _inputSize = list == null ? 1 : list.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (arg1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg1);
    }
    _argIndex = 2;
    if (list == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : list) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfParentFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
      final int _cursorIndexOfPoiLng = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLng");
      final int _cursorIndexOfPoiLat = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLat");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_time");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemark");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_sort");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfImportType = CursorUtil.getColumnIndexOrThrow(_cursor, "importType");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
      final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_failure");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final List<CollectInfo> _result = new ArrayList<CollectInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CollectInfo _item_1;
        _item_1 = new CollectInfo();
        final int _tmpPoiId;
        _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
        _item_1.setPoiId(_tmpPoiId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item_1.setUid(_tmpUid);
        final String _tmpParentFolderName;
        if (_cursor.isNull(_cursorIndexOfParentFolderName)) {
          _tmpParentFolderName = null;
        } else {
          _tmpParentFolderName = _cursor.getString(_cursorIndexOfParentFolderName);
        }
        _item_1.setParentFolderName(_tmpParentFolderName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item_1.setStatus(_tmpStatus);
        final String _tmpSiteId;
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _tmpSiteId = null;
        } else {
          _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        }
        _item_1.setSiteId(_tmpSiteId);
        final String _tmpPoiName;
        if (_cursor.isNull(_cursorIndexOfPoiName)) {
          _tmpPoiName = null;
        } else {
          _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
        }
        _item_1.setPoiName(_tmpPoiName);
        final double _tmpPoiLng;
        _tmpPoiLng = _cursor.getDouble(_cursorIndexOfPoiLng);
        _item_1.setPoiLng(_tmpPoiLng);
        final double _tmpPoiLat;
        _tmpPoiLat = _cursor.getDouble(_cursorIndexOfPoiLat);
        _item_1.setPoiLat(_tmpPoiLat);
        final String _tmpPoiType;
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _tmpPoiType = null;
        } else {
          _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
        }
        _item_1.setPoiType(_tmpPoiType);
        final String _tmpHWPoiTypes;
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _tmpHWPoiTypes = null;
        } else {
          _tmpHWPoiTypes = _cursor.getString(_cursorIndexOfHWPoiTypes);
        }
        _item_1.setHWPoiTypes(_tmpHWPoiTypes);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item_1.setAddress(_tmpAddress);
        final long _tmpCollectTime;
        _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
        _item_1.setCollectTime(_tmpCollectTime);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item_1.setRemark(_tmpRemark);
        final int _tmpIsRemark;
        _tmpIsRemark = _cursor.getInt(_cursorIndexOfIsRemark);
        _item_1.setIsRemark(_tmpIsRemark);
        final long _tmpModifyTime;
        _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
        _item_1.setModifyTime(_tmpModifyTime);
        final long _tmpSortTime;
        _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
        _item_1.setSortTime(_tmpSortTime);
        final int _tmpPin;
        _tmpPin = _cursor.getInt(_cursorIndexOfPin);
        _item_1.setPin(_tmpPin);
        final int _tmpImportType;
        _tmpImportType = _cursor.getInt(_cursorIndexOfImportType);
        _item_1.setImportType(_tmpImportType);
        final String _tmpIsReverseGeocode;
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _tmpIsReverseGeocode = null;
        } else {
          _tmpIsReverseGeocode = _cursor.getString(_cursorIndexOfIsReverseGeocode);
        }
        _item_1.setIsReverseGeocode(_tmpIsReverseGeocode);
        final int _tmpCustomFolderType;
        _tmpCustomFolderType = _cursor.getInt(_cursorIndexOfCustomFolderType);
        _item_1.setCustomFolderType(_tmpCustomFolderType);
        final int _tmpCustomFolderColor;
        _tmpCustomFolderColor = _cursor.getInt(_cursorIndexOfCustomFolderColor);
        _item_1.setCustomFolderColor(_tmpCustomFolderColor);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item_1.setDate(_tmpDate);
        final int _tmpFailure;
        _tmpFailure = _cursor.getInt(_cursorIndexOfFailure);
        _item_1.setFailure(_tmpFailure);
        final int _tmpDirty;
        _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
        _item_1.setDirty(_tmpDirty);
        final int _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        _item_1.setDeleted(_tmpDeleted);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _item_1.setGuid(_tmpGuid);
        final String _tmpLocalId;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
        }
        _item_1.setLocalId(_tmpLocalId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item_1.setCreateTime(_tmpCreateTime);
        final int _tmpAppCloudDitry;
        _tmpAppCloudDitry = _cursor.getInt(_cursorIndexOfAppCloudDitry);
        _item_1.setAppCloudDitry(_tmpAppCloudDitry);
        final int _tmpAppCloudDeleted;
        _tmpAppCloudDeleted = _cursor.getInt(_cursorIndexOfAppCloudDeleted);
        _item_1.setAppCloudDeleted(_tmpAppCloudDeleted);
        final String _tmpAppCloudId;
        if (_cursor.isNull(_cursorIndexOfAppCloudId)) {
          _tmpAppCloudId = null;
        } else {
          _tmpAppCloudId = _cursor.getString(_cursorIndexOfAppCloudId);
        }
        _item_1.setAppCloudId(_tmpAppCloudId);
        final String _tmpAppCloudLocalId;
        if (_cursor.isNull(_cursorIndexOfAppCloudLocalId)) {
          _tmpAppCloudLocalId = null;
        } else {
          _tmpAppCloudLocalId = _cursor.getString(_cursorIndexOfAppCloudLocalId);
        }
        _item_1.setAppCloudLocalId(_tmpAppCloudLocalId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countActiveCollects(final String arg0) {
    final String _sql = "select count(*) from CollectInfo where uid = ? and appCloudDeleted = 0 and status = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (arg0 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg0);
    }
    __db.assertNotSuspendingTransaction();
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

  @Override
  public List<CollectInfo> getFolderCollectsLimited(final String arg0, final String arg1,
      final int arg2) {
    final String _sql = "SELECT collect.* from CollectInfo collect  INNER JOIN CollectFolderInfo collectFolder ON collectFolder.folderId = collect.parent_name  where folderId = ? and uid= ? and collect.appCloudDeleted = 0 and status = 1  order by pin Desc, collect_sort Desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (arg0 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg0);
    }
    _argIndex = 2;
    if (arg1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg1);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, arg2);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfParentFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
      final int _cursorIndexOfPoiLng = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLng");
      final int _cursorIndexOfPoiLat = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLat");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_time");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemark");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_sort");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfImportType = CursorUtil.getColumnIndexOrThrow(_cursor, "importType");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
      final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_failure");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final List<CollectInfo> _result = new ArrayList<CollectInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CollectInfo _item;
        _item = new CollectInfo();
        final int _tmpPoiId;
        _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
        _item.setPoiId(_tmpPoiId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpParentFolderName;
        if (_cursor.isNull(_cursorIndexOfParentFolderName)) {
          _tmpParentFolderName = null;
        } else {
          _tmpParentFolderName = _cursor.getString(_cursorIndexOfParentFolderName);
        }
        _item.setParentFolderName(_tmpParentFolderName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpSiteId;
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _tmpSiteId = null;
        } else {
          _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        }
        _item.setSiteId(_tmpSiteId);
        final String _tmpPoiName;
        if (_cursor.isNull(_cursorIndexOfPoiName)) {
          _tmpPoiName = null;
        } else {
          _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
        }
        _item.setPoiName(_tmpPoiName);
        final double _tmpPoiLng;
        _tmpPoiLng = _cursor.getDouble(_cursorIndexOfPoiLng);
        _item.setPoiLng(_tmpPoiLng);
        final double _tmpPoiLat;
        _tmpPoiLat = _cursor.getDouble(_cursorIndexOfPoiLat);
        _item.setPoiLat(_tmpPoiLat);
        final String _tmpPoiType;
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _tmpPoiType = null;
        } else {
          _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
        }
        _item.setPoiType(_tmpPoiType);
        final String _tmpHWPoiTypes;
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _tmpHWPoiTypes = null;
        } else {
          _tmpHWPoiTypes = _cursor.getString(_cursorIndexOfHWPoiTypes);
        }
        _item.setHWPoiTypes(_tmpHWPoiTypes);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final long _tmpCollectTime;
        _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
        _item.setCollectTime(_tmpCollectTime);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        final int _tmpIsRemark;
        _tmpIsRemark = _cursor.getInt(_cursorIndexOfIsRemark);
        _item.setIsRemark(_tmpIsRemark);
        final long _tmpModifyTime;
        _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
        _item.setModifyTime(_tmpModifyTime);
        final long _tmpSortTime;
        _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
        _item.setSortTime(_tmpSortTime);
        final int _tmpPin;
        _tmpPin = _cursor.getInt(_cursorIndexOfPin);
        _item.setPin(_tmpPin);
        final int _tmpImportType;
        _tmpImportType = _cursor.getInt(_cursorIndexOfImportType);
        _item.setImportType(_tmpImportType);
        final String _tmpIsReverseGeocode;
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _tmpIsReverseGeocode = null;
        } else {
          _tmpIsReverseGeocode = _cursor.getString(_cursorIndexOfIsReverseGeocode);
        }
        _item.setIsReverseGeocode(_tmpIsReverseGeocode);
        final int _tmpCustomFolderType;
        _tmpCustomFolderType = _cursor.getInt(_cursorIndexOfCustomFolderType);
        _item.setCustomFolderType(_tmpCustomFolderType);
        final int _tmpCustomFolderColor;
        _tmpCustomFolderColor = _cursor.getInt(_cursorIndexOfCustomFolderColor);
        _item.setCustomFolderColor(_tmpCustomFolderColor);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final int _tmpFailure;
        _tmpFailure = _cursor.getInt(_cursorIndexOfFailure);
        _item.setFailure(_tmpFailure);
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<CollectInfo>> observeFolderCollects(final String arg0, final String arg1) {
    final String _sql = "SELECT collect.* from CollectInfo collect INNER JOIN CollectFolderInfo collectFolder ON collectFolder.folderId = collect.parent_name  where folderId = ? and uid= ? and collect.appCloudDeleted = 0 and status = 1  order by pin Desc, collect_sort Desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (arg0 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg0);
    }
    _argIndex = 2;
    if (arg1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg1);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"CollectInfo",
        "CollectFolderInfo"}, false, new Callable<List<CollectInfo>>() {
      @Override
      @Nullable
      public List<CollectInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfParentFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
          final int _cursorIndexOfPoiLng = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLng");
          final int _cursorIndexOfPoiLat = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLat");
          final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
          final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_time");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfIsRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemark");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
          final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_sort");
          final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
          final int _cursorIndexOfImportType = CursorUtil.getColumnIndexOrThrow(_cursor, "importType");
          final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
          final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
          final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_failure");
          final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
          final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
          final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
          final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
          final List<CollectInfo> _result = new ArrayList<CollectInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CollectInfo _item;
            _item = new CollectInfo();
            final int _tmpPoiId;
            _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
            _item.setPoiId(_tmpPoiId);
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            _item.setUid(_tmpUid);
            final String _tmpParentFolderName;
            if (_cursor.isNull(_cursorIndexOfParentFolderName)) {
              _tmpParentFolderName = null;
            } else {
              _tmpParentFolderName = _cursor.getString(_cursorIndexOfParentFolderName);
            }
            _item.setParentFolderName(_tmpParentFolderName);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpSiteId;
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _tmpSiteId = null;
            } else {
              _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            }
            _item.setSiteId(_tmpSiteId);
            final String _tmpPoiName;
            if (_cursor.isNull(_cursorIndexOfPoiName)) {
              _tmpPoiName = null;
            } else {
              _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
            }
            _item.setPoiName(_tmpPoiName);
            final double _tmpPoiLng;
            _tmpPoiLng = _cursor.getDouble(_cursorIndexOfPoiLng);
            _item.setPoiLng(_tmpPoiLng);
            final double _tmpPoiLat;
            _tmpPoiLat = _cursor.getDouble(_cursorIndexOfPoiLat);
            _item.setPoiLat(_tmpPoiLat);
            final String _tmpPoiType;
            if (_cursor.isNull(_cursorIndexOfPoiType)) {
              _tmpPoiType = null;
            } else {
              _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
            }
            _item.setPoiType(_tmpPoiType);
            final String _tmpHWPoiTypes;
            if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
              _tmpHWPoiTypes = null;
            } else {
              _tmpHWPoiTypes = _cursor.getString(_cursorIndexOfHWPoiTypes);
            }
            _item.setHWPoiTypes(_tmpHWPoiTypes);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final long _tmpCollectTime;
            _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
            _item.setCollectTime(_tmpCollectTime);
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            _item.setRemark(_tmpRemark);
            final int _tmpIsRemark;
            _tmpIsRemark = _cursor.getInt(_cursorIndexOfIsRemark);
            _item.setIsRemark(_tmpIsRemark);
            final long _tmpModifyTime;
            _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            _item.setModifyTime(_tmpModifyTime);
            final long _tmpSortTime;
            _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
            _item.setSortTime(_tmpSortTime);
            final int _tmpPin;
            _tmpPin = _cursor.getInt(_cursorIndexOfPin);
            _item.setPin(_tmpPin);
            final int _tmpImportType;
            _tmpImportType = _cursor.getInt(_cursorIndexOfImportType);
            _item.setImportType(_tmpImportType);
            final String _tmpIsReverseGeocode;
            if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
              _tmpIsReverseGeocode = null;
            } else {
              _tmpIsReverseGeocode = _cursor.getString(_cursorIndexOfIsReverseGeocode);
            }
            _item.setIsReverseGeocode(_tmpIsReverseGeocode);
            final int _tmpCustomFolderType;
            _tmpCustomFolderType = _cursor.getInt(_cursorIndexOfCustomFolderType);
            _item.setCustomFolderType(_tmpCustomFolderType);
            final int _tmpCustomFolderColor;
            _tmpCustomFolderColor = _cursor.getInt(_cursorIndexOfCustomFolderColor);
            _item.setCustomFolderColor(_tmpCustomFolderColor);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            _item.setDate(_tmpDate);
            final int _tmpFailure;
            _tmpFailure = _cursor.getInt(_cursorIndexOfFailure);
            _item.setFailure(_tmpFailure);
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
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<CollectInfo> getRecentFolderCollects(final int arg0, final String arg1,
      final String arg2) {
    final String _sql = "SELECT collect.* from CollectInfo collect INNER JOIN CollectFolderInfo collectFolder ON collectFolder.folderId = collect.parent_name  where collectFolder.folderId = ? and collectFolder.userId= ? and collect.appCloudDeleted = 0 and status = 1 order by pin Desc, collect_sort Desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (arg1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg1);
    }
    _argIndex = 2;
    if (arg2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg2);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, arg0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfParentFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
      final int _cursorIndexOfPoiLng = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLng");
      final int _cursorIndexOfPoiLat = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLat");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_time");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemark");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_sort");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfImportType = CursorUtil.getColumnIndexOrThrow(_cursor, "importType");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
      final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_failure");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final List<CollectInfo> _result = new ArrayList<CollectInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CollectInfo _item;
        _item = new CollectInfo();
        final int _tmpPoiId;
        _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
        _item.setPoiId(_tmpPoiId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpParentFolderName;
        if (_cursor.isNull(_cursorIndexOfParentFolderName)) {
          _tmpParentFolderName = null;
        } else {
          _tmpParentFolderName = _cursor.getString(_cursorIndexOfParentFolderName);
        }
        _item.setParentFolderName(_tmpParentFolderName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpSiteId;
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _tmpSiteId = null;
        } else {
          _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        }
        _item.setSiteId(_tmpSiteId);
        final String _tmpPoiName;
        if (_cursor.isNull(_cursorIndexOfPoiName)) {
          _tmpPoiName = null;
        } else {
          _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
        }
        _item.setPoiName(_tmpPoiName);
        final double _tmpPoiLng;
        _tmpPoiLng = _cursor.getDouble(_cursorIndexOfPoiLng);
        _item.setPoiLng(_tmpPoiLng);
        final double _tmpPoiLat;
        _tmpPoiLat = _cursor.getDouble(_cursorIndexOfPoiLat);
        _item.setPoiLat(_tmpPoiLat);
        final String _tmpPoiType;
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _tmpPoiType = null;
        } else {
          _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
        }
        _item.setPoiType(_tmpPoiType);
        final String _tmpHWPoiTypes;
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _tmpHWPoiTypes = null;
        } else {
          _tmpHWPoiTypes = _cursor.getString(_cursorIndexOfHWPoiTypes);
        }
        _item.setHWPoiTypes(_tmpHWPoiTypes);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final long _tmpCollectTime;
        _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
        _item.setCollectTime(_tmpCollectTime);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        final int _tmpIsRemark;
        _tmpIsRemark = _cursor.getInt(_cursorIndexOfIsRemark);
        _item.setIsRemark(_tmpIsRemark);
        final long _tmpModifyTime;
        _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
        _item.setModifyTime(_tmpModifyTime);
        final long _tmpSortTime;
        _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
        _item.setSortTime(_tmpSortTime);
        final int _tmpPin;
        _tmpPin = _cursor.getInt(_cursorIndexOfPin);
        _item.setPin(_tmpPin);
        final int _tmpImportType;
        _tmpImportType = _cursor.getInt(_cursorIndexOfImportType);
        _item.setImportType(_tmpImportType);
        final String _tmpIsReverseGeocode;
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _tmpIsReverseGeocode = null;
        } else {
          _tmpIsReverseGeocode = _cursor.getString(_cursorIndexOfIsReverseGeocode);
        }
        _item.setIsReverseGeocode(_tmpIsReverseGeocode);
        final int _tmpCustomFolderType;
        _tmpCustomFolderType = _cursor.getInt(_cursorIndexOfCustomFolderType);
        _item.setCustomFolderType(_tmpCustomFolderType);
        final int _tmpCustomFolderColor;
        _tmpCustomFolderColor = _cursor.getInt(_cursorIndexOfCustomFolderColor);
        _item.setCustomFolderColor(_tmpCustomFolderColor);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final int _tmpFailure;
        _tmpFailure = _cursor.getInt(_cursorIndexOfFailure);
        _item.setFailure(_tmpFailure);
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<CollectIconBean>> observeIconBeansBySite(final String arg0,
      final String arg1) {
    final String _sql = "select T2.defaultList, count(T2.defaultList) as count from CollectInfo T1 left join CollectFolderInfo T2 on T2.folderId = T1.parent_name where T1.uid = ? and T1.appCloudDeleted = 0 and T1.status = 1 and T1.siteId = ? GROUP by T2.defaultList";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (arg0 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg0);
    }
    _argIndex = 2;
    if (arg1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg1);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"CollectInfo",
        "CollectFolderInfo"}, false, new Callable<List<CollectIconBean>>() {
      @Override
      @Nullable
      public List<CollectIconBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CollectIconBean> _result = new ArrayList<CollectIconBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CollectIconBean _item;
            _item = new CollectIconBean();
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<CollectIconBean>> observeIconBeansByLocation(final String arg0,
      final double arg1, final double arg2) {
    final String _sql = "select T2.defaultList, count(T2.defaultList) as count from CollectInfo T1 left join CollectFolderInfo T2 on T2.folderId = T1.parent_name where T1.uid = ? and T1.appCloudDeleted = 0 and T1.status = 1 and T1.poiLat = ? and T1.poiLng = ? GROUP by T2.defaultList";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (arg0 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg0);
    }
    _argIndex = 2;
    _statement.bindDouble(_argIndex, arg1);
    _argIndex = 3;
    _statement.bindDouble(_argIndex, arg2);
    return __db.getInvalidationTracker().createLiveData(new String[] {"CollectInfo",
        "CollectFolderInfo"}, false, new Callable<List<CollectIconBean>>() {
      @Override
      @Nullable
      public List<CollectIconBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CollectIconBean> _result = new ArrayList<CollectIconBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CollectIconBean _item;
            _item = new CollectIconBean();
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<CollectFullInfo> getFullCollects(final String arg0) {
    final String _sql = "select T1.*,T2.defaultList as parentFolderType ,T2.sortTime as parentSortTime,T2.showTime as parentShowTime,T2.customFolderType as parentFolderIconType,T2.customFolderColor as parentFolderIconColor from CollectInfo T1 left join CollectFolderInfo T2 on T2.folderId = T1.parent_name where T1.uid = ? and T1.appCloudDeleted = 0 and status = 1 order by T1.pin Desc ,T1.collect_sort Desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (arg0 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arg0);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfParentFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
      final int _cursorIndexOfPoiLng = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLng");
      final int _cursorIndexOfPoiLat = CursorUtil.getColumnIndexOrThrow(_cursor, "poiLat");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final int _cursorIndexOfHWPoiTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "hWPoiTypes");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_time");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemark");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_sort");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfImportType = CursorUtil.getColumnIndexOrThrow(_cursor, "importType");
      final int _cursorIndexOfIsReverseGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverseGeocode");
      final int _cursorIndexOfCustomFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderType");
      final int _cursorIndexOfCustomFolderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customFolderColor");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_failure");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAppCloudDitry = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDitry");
      final int _cursorIndexOfAppCloudDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudDeleted");
      final int _cursorIndexOfAppCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudId");
      final int _cursorIndexOfAppCloudLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appCloudLocalId");
      final List<CollectFullInfo> _result = new ArrayList<CollectFullInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CollectFullInfo _item;
        _item = new CollectFullInfo();
        final int _tmpPoiId;
        _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
        _item.setPoiId(_tmpPoiId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpParentFolderName;
        if (_cursor.isNull(_cursorIndexOfParentFolderName)) {
          _tmpParentFolderName = null;
        } else {
          _tmpParentFolderName = _cursor.getString(_cursorIndexOfParentFolderName);
        }
        _item.setParentFolderName(_tmpParentFolderName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpSiteId;
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _tmpSiteId = null;
        } else {
          _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        }
        _item.setSiteId(_tmpSiteId);
        final String _tmpPoiName;
        if (_cursor.isNull(_cursorIndexOfPoiName)) {
          _tmpPoiName = null;
        } else {
          _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
        }
        _item.setPoiName(_tmpPoiName);
        final double _tmpPoiLng;
        _tmpPoiLng = _cursor.getDouble(_cursorIndexOfPoiLng);
        _item.setPoiLng(_tmpPoiLng);
        final double _tmpPoiLat;
        _tmpPoiLat = _cursor.getDouble(_cursorIndexOfPoiLat);
        _item.setPoiLat(_tmpPoiLat);
        final String _tmpPoiType;
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _tmpPoiType = null;
        } else {
          _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
        }
        _item.setPoiType(_tmpPoiType);
        final String _tmpHWPoiTypes;
        if (_cursor.isNull(_cursorIndexOfHWPoiTypes)) {
          _tmpHWPoiTypes = null;
        } else {
          _tmpHWPoiTypes = _cursor.getString(_cursorIndexOfHWPoiTypes);
        }
        _item.setHWPoiTypes(_tmpHWPoiTypes);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final long _tmpCollectTime;
        _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
        _item.setCollectTime(_tmpCollectTime);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        final int _tmpIsRemark;
        _tmpIsRemark = _cursor.getInt(_cursorIndexOfIsRemark);
        _item.setIsRemark(_tmpIsRemark);
        final long _tmpModifyTime;
        _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
        _item.setModifyTime(_tmpModifyTime);
        final long _tmpSortTime;
        _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
        _item.setSortTime(_tmpSortTime);
        final int _tmpPin;
        _tmpPin = _cursor.getInt(_cursorIndexOfPin);
        _item.setPin(_tmpPin);
        final int _tmpImportType;
        _tmpImportType = _cursor.getInt(_cursorIndexOfImportType);
        _item.setImportType(_tmpImportType);
        final String _tmpIsReverseGeocode;
        if (_cursor.isNull(_cursorIndexOfIsReverseGeocode)) {
          _tmpIsReverseGeocode = null;
        } else {
          _tmpIsReverseGeocode = _cursor.getString(_cursorIndexOfIsReverseGeocode);
        }
        _item.setIsReverseGeocode(_tmpIsReverseGeocode);
        final int _tmpCustomFolderType;
        _tmpCustomFolderType = _cursor.getInt(_cursorIndexOfCustomFolderType);
        _item.setCustomFolderType(_tmpCustomFolderType);
        final int _tmpCustomFolderColor;
        _tmpCustomFolderColor = _cursor.getInt(_cursorIndexOfCustomFolderColor);
        _item.setCustomFolderColor(_tmpCustomFolderColor);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final int _tmpFailure;
        _tmpFailure = _cursor.getInt(_cursorIndexOfFailure);
        _item.setFailure(_tmpFailure);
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
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int markDeletedByLocalIds(final String uid, final List<String> localId,
      final long updateTime) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update CollectInfo set deleted = 1, appCloudDeleted = 1 , modifyTime = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" where uid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and localId in (");
    final int _inputSize = localId == null ? 1 : localId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, updateTime);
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
      for (String _item : localId) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCloudDeletedByIds(final List<Integer> poiIds, final String arg0) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from CollectInfo where poiId in (");
    final int _inputSize = poiIds == null ? 1 : poiIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and appCloudDeleted = 1 and uid = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (poiIds == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (Integer _item : poiIds) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    _argIndex = 1 + _inputSize;
    if (arg0 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arg0);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByAppCloudIds(final String arg0, final List<String> arg1) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from CollectInfo where uid =");
    _stringBuilder.append("?");
    _stringBuilder.append(" and appCloudId in (");
    final int _inputSize = arg1 == null ? 1 : arg1.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (arg0 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arg0);
    }
    _argIndex = 2;
    if (arg1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : arg1) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
