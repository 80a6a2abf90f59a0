/*
 * Prepares Room write statements for three navigation-logo tables, plus delete-by-id statements
 * for two of them, all against the database handle given to the constructor. Each insert adapter
 * uses INSERT OR REPLACE. Writing a row whose key conflicts with an existing one removes the old
 * row and inserts the new one. The delete statements hold only SQL text with one id placeholder,
 * which the caller must bind before running.
 */
package com.huawei.maps.businessbase.database.navlogo;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.huawei.maps.businessbase.bean.NaviLogoDownTask;
import com.huawei.maps.businessbase.bean.NaviLogoInfo;
import com.huawei.maps.businessbase.bean.NaviLogoUseInfo;
import java.util.Collections;
import java.util.List;

public final class NaviLogoDao_Impl implements NaviLogoDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<NaviLogoInfo> __insertionAdapterOfNaviLogoInfo;

  public final EntityInsertionAdapter<NaviLogoDownTask> __insertionAdapterOfNaviLogoDownTask;

  public final EntityInsertionAdapter<NaviLogoUseInfo> __insertionAdapterOfNaviLogoUseInfo;

  /**
   * Shared statements let repeated deletes reuse one compiled statement instead of compiling the
   * SQL each time.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteNaviLogoInfo;

  public final SharedSQLiteStatement __preparedStmtOfDeleteNaviLogoDownTask;

  /**
   * The adapters are tied to the given database and created once per DAO.
   */
  public NaviLogoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNaviLogoInfo = new EntityInsertionAdapter<NaviLogoInfo>(__db) {
      @Override
      public String createQuery() {
        // Eight columns; the bind indexes below follow this order, with version at 7 as the only
        // integer.
        return "INSERT OR REPLACE INTO `NaviLogoInfo` (`id`,`thumbnail`,`animation`,`largeImage`,`largeImageSize`,`description`,`version`,`filePath`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NaviLogoInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getThumbnail());
        }
        if (value.getAnimation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAnimation());
        }
        if (value.getLargeImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLargeImage());
        }
        if (value.getLargeImageSize() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLargeImageSize());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        // version has no null branch and is bound directly as a 64-bit integer.
        stmt.bindLong(7, value.getVersion());
        if (value.getFilePath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFilePath());
        }
      }
    };
    this.__insertionAdapterOfNaviLogoDownTask = new EntityInsertionAdapter<NaviLogoDownTask>(__db) {
      @Override
      public String createQuery() {
        // Pairs a string id with a numeric taskId; taskId is bound with bindLong at index 2.
        return "INSERT OR REPLACE INTO `NaviLogoDownTask` (`id`,`taskId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NaviLogoDownTask value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getTaskId());
      }
    };
    this.__insertionAdapterOfNaviLogoUseInfo = new EntityInsertionAdapter<NaviLogoUseInfo>(__db) {
      @Override
      public String createQuery() {
        // Both columns are strings, so each falls back to SQL NULL when its getter returns null.
        return "INSERT OR REPLACE INTO `NaviLogoUseInfo` (`type`,`naviLogoId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NaviLogoUseInfo value) {
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getType());
        }
        if (value.getNaviLogoId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNaviLogoId());
        }
      }
    };
    this.__preparedStmtOfDeleteNaviLogoInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder takes the id to delete; binding null removes nothing, because id
        // = NULL is never true.
        final String _query = "delete from NaviLogoInfo where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNaviLogoDownTask = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same pattern for download tasks: every row whose id equals the bound value is removed.
        final String _query = "delete from NaviLogoDownTask where id = ?";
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
