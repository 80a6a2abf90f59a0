/*
 * Room adapter that updates rows of tips_data from TipsData objects. The Room base class prepares
 * a statement from createQuery and calls bind once for each entity. bind fills twelve
 * placeholders: the first eleven carry the new column values and the twelfth carries the uqId that
 * selects the row. Null strings become SQL NULL, and id and orderNo are bound as longs.
 */
package com.huawei.maps.businessbase.database.tips;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.maps.businessbase.model.tips.TipsData;

class TipsDataDeletionOrUpdateAdapter extends EntityDeletionOrUpdateAdapter<TipsData> {
    protected TipsDataDeletionOrUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement and undo its changes.
        return "UPDATE OR ABORT `tips_data` SET `uqId` = ?,`id` = ?,`type` = ?,`subType` = ?,`version` = ?,`iconUrl` = ?,`msgStr` = ?,`name` = ?,`orderNo` = ?,`category` = ?,`isHadShow` = ? WHERE `uqId` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, TipsData value) {
        if (value.getUqId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getUqId());
        }
        stmt.bindLong(2, value.getId());
        if (value.getType() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getType());
        }
        if (value.getSubType() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getSubType());
        }
        if (value.getVersion() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getVersion());
        }
        if (value.getIconUrl() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getIconUrl());
        }
        if (value.getMsgStr() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getMsgStr());
        }
        if (value.getName() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.getName());
        }
        stmt.bindLong(9, value.getOrderNo());
        if (value.getCategory() == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, value.getCategory());
        }
        final int tmp;
        // The boolean is stored as an integer, 1 for true and 0 for false.
        tmp = value.isHadShow() ? 1 : 0;
        stmt.bindLong(11, tmp);
        // The WHERE key reuses uqId, so the SET uqId = ? clause writes the key back unchanged. A
        // null uqId binds NULL, and uqId = NULL matches no row, so nothing is updated.
        if (value.getUqId() == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, value.getUqId());
        }
    }
}
