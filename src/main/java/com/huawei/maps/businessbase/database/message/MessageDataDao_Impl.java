/*
 * Builds an insert-or-replace adapter that writes MessageEntity rows, binding a nullable messageId
 * string and two integer flags.
 */
package com.huawei.maps.businessbase.database.message;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class MessageDataDao_Impl implements MessageDataDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<MessageEntity> insertionAdapter;

  public MessageDataDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<MessageEntity>(database) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts on a uniqueness constraint is removed and the new
        // one inserted, so writing it again overwrites it rather than failing.
        return "INSERT OR REPLACE INTO `MessageEntity` (`messageId`,`isRead`,`isDelete`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        if (value.getMessageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMessageId());
        }
        // isRead and isDelete go in as integers at indexes 2 and 3, with no null checks.
        stmt.bindLong(2, value.getIsRead());
        stmt.bindLong(3, value.getIsDelete());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
