/*
 * Sets up the Room statement adapters for the PoolQuestionID table, all tied to one RoomDatabase.
 * There are two insert adapters that differ only in how they handle a conflict (abort or replace)
 * and one delete adapter that matches rows on question_id. Both insert adapters fill their
 * placeholders through bindPoolQuestion, which uses the shared QuestionTypeConverter to turn the
 * type into a string. The converter and all three adapters are created when the DAO is built and
 * live as long as the DAO does.
 */
package com.huawei.maps.businessbase.database.ugcrecommendation;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.maps.businessbase.database.ugcrecommendation.bean.PoolQuestionID;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PoolQuestionDao_Impl implements PoolQuestionDao {
    public final RoomDatabase __db;

    // INSERT OR ABORT: if a row breaks a table constraint, the statement fails and its own changes
    // are backed out instead of overwriting the existing row.
    public final EntityInsertionAdapter<PoolQuestionID> __insertionAdapterOfPoolQuestionID;

    // One converter instance serves both insert adapters. The field initializer runs before the
    // constructor body, so the converter exists before any adapter can call bind.
    public QuestionTypeConverter __questionTypeConverter = new QuestionTypeConverter();

    // Binds values the same way as the first adapter, but OR REPLACE removes the conflicting
    // existing row and writes the new one.
    public final EntityInsertionAdapter<PoolQuestionID> __insertionAdapterOfPoolQuestionID_1;

    // Only question_id is bound for a delete, so type and site_id have no effect on which row is
    // removed.
    public final EntityDeletionOrUpdateAdapter<PoolQuestionID> __deletionAdapterOfPoolQuestionID;

    /**
     * The three adapters are tied to the given database and created once per DAO.
     */
    public PoolQuestionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPoolQuestionID = new EntityInsertionAdapter<PoolQuestionID>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, PoolQuestionID value) {
                bindPoolQuestion(stmt, value);
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `PoolQuestionID` (`question_id`,`type`,`site_id`) VALUES (?,?,?)";
            }
        };
        this.__insertionAdapterOfPoolQuestionID_1 = new EntityInsertionAdapter<PoolQuestionID>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, PoolQuestionID value) {
                bindPoolQuestion(stmt, value);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `PoolQuestionID` (`question_id`,`type`,`site_id`) VALUES (?,?,?)";
            }
        };
        this.__deletionAdapterOfPoolQuestionID = new EntityDeletionOrUpdateAdapter<PoolQuestionID>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `PoolQuestionID` WHERE `question_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PoolQuestionID value) {
                if (value.getQuestionId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getQuestionId());
                }
            }
        };
    }

    // Placeholder indices are 1-based and must match the column list in both INSERT queries: 1 is
    // question_id, 2 is type, 3 is site_id. Example: id "q1", a type that converts to null and
    // site "s" bind as ("q1", NULL, "s").
    private void bindPoolQuestion(SupportSQLiteStatement stmt, PoolQuestionID value) {
        if (value.getQuestionId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getQuestionId());
        }

        // The converted string is checked rather than the raw type, so a type the converter maps
        // to null is stored as SQL NULL.
        String _tmp = __questionTypeConverter.typeToString(value.getType());
        if (_tmp == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, _tmp);
        }

        if (value.getSiteId() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getSiteId());
        }
    }

    // Returns an empty list, so this DAO declares no required type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
