/*
 * Persists CommonEntranceDataBeanDetail rows for EntranceDataDao on the given RoomDatabase. The
 * constructor prepares two reusable statements tied to that database. One is an insert-or-replace
 * adapter that maps each bean field to one column, turning exFileList into text through
 * ExFileDataConverter. The other deletes every row of the table. getRequiredConverters reports
 * that no type converters have to be supplied from outside.
 */
package com.huawei.maps.businessbase.database.entrance;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.maps.businessbase.explore.entrance.CommonEntranceDataBeanDetail;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EntranceDataDao_Impl implements EntranceDataDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<CommonEntranceDataBeanDetail> __insertionAdapterOfCommonEntranceDataBeanDetail;

    public final SharedSQLiteStatement __preparedStmtOfDelete;

    // One converter instance serves every bind call and turns the exFileList into a single string
    // column value.
    public final ExFileDataConverter __exFileDataConverter = new ExFileDataConverter();

    public EntranceDataDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCommonEntranceDataBeanDetail = new EntityInsertionAdapter<CommonEntranceDataBeanDetail>(__db) {
            @Override
            public String createQuery() {
                // The placeholder order fixes the bind indices below, from country at 1 and
                // exFileList at 2 up to type at 11, so adding or reordering a column means
                // renumbering the bind calls. With OR REPLACE, a row that conflicts on a unique or
                // primary key replaces the stored one instead of failing.
                return "INSERT OR REPLACE INTO `CommonEntranceDataBeanDetail` (`country`,`exFileList`,`iconUrl`,`darkIconUrl`,`jsonValue`,`language`,`name`,`sha256`,`subType`,`id`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                    CommonEntranceDataBeanDetail value) {
                // Each nullable String getter is checked first and bound as SQL NULL when it is
                // null, because bindString rejects null.
                if (value.getCountry() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCountry());
                }
                final String _tmp;
                // The converted text gets the same null check as the plain fields, so a null
                // result is stored as NULL.
                _tmp = __exFileDataConverter.fromExFileList(value.getExFileList());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                if (value.getIconUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getIconUrl());
                }
                if (value.getDarkIconUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDarkIconUrl());
                }
                if (value.getJsonValue() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getJsonValue());
                }
                if (value.getLanguage() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLanguage());
                }
                if (value.getName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getName());
                }
                if (value.getSha256() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getSha256());
                }
                if (value.getSubType() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getSubType());
                }
                // id is bound with bindLong and, unlike the other columns, has no null check.
                stmt.bindLong(10, value.getId());
                if (value.getType() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getType());
                }
            }
        };
        // The statement has no WHERE clause, so running it clears the whole table, and
        // SharedSQLiteStatement reuses one compiled statement across calls.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM CommonEntranceDataBeanDetail";
                return _query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
