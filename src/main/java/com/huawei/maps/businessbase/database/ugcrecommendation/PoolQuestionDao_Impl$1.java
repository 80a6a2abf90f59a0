package com.huawei.maps.businessbase.database.ugcrecommendation;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.maps.businessbase.database.ugcrecommendation.bean.PoolQuestionID;

class PoolQuestionDao_Impl$1 extends EntityInsertionAdapter<PoolQuestionID> {
    public PoolQuestionDao_Impl dao;

    @Override
    public void bind(SupportSQLiteStatement stmt, PoolQuestionID value) {
        // Parameters 1 to 3 follow the column order question_id, type, site_id of the insert
        // statement. A null field binds SQL NULL.
        if (value.getQuestionId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getQuestionId());
        }

        // The type is stored in the converter's string form, and a null result binds NULL.
        String _tmp = PoolQuestionDao_Impl.getTypeConverter(dao).typeToString(value.getType());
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

    @Override
    public String createQuery() {
        // OR ABORT makes a constraint conflict fail the insert instead of overwriting the stored
        // row.
        return "INSERT OR ABORT INTO `PoolQuestionID` (`question_id`,`type`,`site_id`) VALUES (?,?,?)";
    }

    protected PoolQuestionDao_Impl$1() {
        super(null);
    }
}
