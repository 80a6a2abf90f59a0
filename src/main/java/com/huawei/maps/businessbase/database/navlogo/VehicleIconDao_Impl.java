/*
 * Prepares a Room insert-or-replace adapter for VehicleIconInfo rows and a shared delete-by-id
 * statement, both bound to the database handle given to the constructor. The adapter binds sixteen
 * columns in the order of its SQL text: twelve nullable strings, three integers and one
 * floating-point value.
 */
package com.huawei.maps.businessbase.database.navlogo;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.huawei.maps.businessbase.bean.VehicleIconInfo;
import java.util.Collections;
import java.util.List;

public final class VehicleIconDao_Impl implements VehicleIconDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<VehicleIconInfo> __insertionAdapterOfVehicleIconInfo;

  public final SharedSQLiteStatement __preparedStmtOfDeleteVehicleIconInfo;

  /**
   * The adapters are tied to the given database and created once per DAO.
   */
  public VehicleIconDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVehicleIconInfo = new EntityInsertionAdapter<VehicleIconInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes any row that conflicts on a uniqueness constraint before inserting,
        // so saving an icon again overwrites it.
        return "INSERT OR REPLACE INTO `VehicleIconInfo` (`id`,`name`,`description`,`size`,`priority`,`releaseTime`,`offShelfTime`,`isCopyright`,`markerText`,`thumbnail`,`animation`,`largeImage`,`sha256`,`scale`,`lockStatus`,`restrictionLevel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleIconInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getSize() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSize());
        }
        // priority sits at index 5 between string columns and is bound as an integer with no null
        // branch.
        stmt.bindLong(5, value.getPriority());
        if (value.getReleaseTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReleaseTime());
        }
        if (value.getOffShelfTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOffShelfTime());
        }
        if (value.getIsCopyright() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIsCopyright());
        }
        if (value.getMarkerText() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMarkerText());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getThumbnail());
        }
        if (value.getAnimation() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAnimation());
        }
        if (value.getLargeImage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLargeImage());
        }
        if (value.getSha256() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSha256());
        }
        // scale is stored as a floating-point value; lockStatus and restrictionLevel follow as
        // integers at indexes 15 and 16.
        stmt.bindDouble(14, value.getScale());
        stmt.bindLong(15, value.getLockStatus());
        stmt.bindLong(16, value.getRestrictionLevel());
      }
    };
    this.__preparedStmtOfDeleteVehicleIconInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One placeholder for the id, which the caller binds at index 1; a null id deletes
        // nothing, because id = NULL is never true.
        final String _query = "delete from VehicleIconInfo where id = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list, so no converter classes are declared for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
