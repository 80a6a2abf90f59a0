package com.huawei.maps.businessbase.database.ugcrecommendation;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.maps.businessbase.database.ugcrecommendation.bean.PoolQuestionID;

class PoolQuestionDao_Impl$3 extends EntityDeletionOrUpdateAdapter<PoolQuestionID> {
    @Override
    public String createQuery() {
        // Only question_id selects the row, so the entity's type and site_id are ignored.
        return "DELETE FROM `PoolQuestionID` WHERE `question_id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, PoolQuestionID value) {
        // A null id binds NULL, and "= NULL" matches no row in SQL, so nothing is deleted.
        if (value.getQuestionId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getQuestionId());
        }
    }

    protected PoolQuestionDao_Impl$3() {
        super(null);
    }
}
