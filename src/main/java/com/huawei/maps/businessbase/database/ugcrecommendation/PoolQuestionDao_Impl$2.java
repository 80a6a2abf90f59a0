package com.huawei.maps.businessbase.database.ugcrecommendation;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.maps.businessbase.database.ugcrecommendation.bean.PoolQuestionID;

class PoolQuestionDao_Impl$2 extends EntityInsertionAdapter<PoolQuestionID> {
    public PoolQuestionDao_Impl dao;

    @Override
    public void bind(SupportSQLiteStatement stmt, PoolQuestionID value) {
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
        // OR REPLACE removes any row that conflicts on a unique or primary key and inserts this
        // one in its place.
        return "INSERT OR REPLACE INTO `PoolQuestionID` (`question_id`,`type`,`site_id`) VALUES (?,?,?)";
    }

    protected PoolQuestionDao_Impl$2() {
        super(null);
    }
}
