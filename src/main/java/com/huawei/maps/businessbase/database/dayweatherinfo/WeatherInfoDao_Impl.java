/*
 * Prepares the weather_info statements once for a given RoomDatabase and keeps them as fields for
 * reuse. They are a replacing insert for DayWeatherInfo and three shared updates. The updates set
 * the read flag on one row, set it on all rows, or set the deleted flag on one row.
 */
package com.huawei.maps.businessbase.database.dayweatherinfo;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WeatherInfoDao_Impl implements WeatherInfoDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<DayWeatherInfo> __insertionAdapterOfDayWeatherInfo;

  public final SharedSQLiteStatement __preparedStmtOfMarkReadById;

  public final SharedSQLiteStatement __preparedStmtOfMarkAllRead;

  public final SharedSQLiteStatement __preparedStmtOfMarkDeletedById;

  public WeatherInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDayWeatherInfo = new EntityInsertionAdapter<DayWeatherInfo>(__db) {
      @Override
      public String createQuery() {
        // REPLACE overwrites any row with the same id, and nullif(?, 0) turns an id of 0 into a
        // new generated row. The values are bound in column-list order, with date taken from
        // getWeatherDate.
        return "INSERT OR REPLACE INTO `weather_info` (`id`,`cityName`,`weatherId`,`maxTemp`,`minTemp`,`curTemp`,`date`,`isRead`,`isDelete`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DayWeatherInfo value) {
        stmt.bindLong(1, value.getId());
        if (value.getCityName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCityName());
        }
        if (value.getWeatherId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWeatherId());
        }
        stmt.bindLong(4, value.getMaxTemp());
        stmt.bindLong(5, value.getMinTemp());
        stmt.bindLong(6, value.getCurTemp());
        if (value.getWeatherDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWeatherDate());
        }
        stmt.bindLong(8, value.getIsRead());
        stmt.bindLong(9, value.getIsDelete());
      }
    };
    this.__preparedStmtOfMarkReadById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes one id argument; running it on a row already marked read leaves that row
        // unchanged.
        final String _query = "update weather_info set isRead = 1 where id =?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes no arguments, and the isRead != 1 filter touches only rows not already marked
        // read.
        final String _query = "update weather_info set isRead = 1 where isRead != 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDeletedById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks a row as deleted by setting isDelete to 1, leaving the row in the table.
        final String _query = "update weather_info set isDelete = 1 where id =?";
        return _query;
      }
    };
  }

  // No converters are needed, since every field is an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
