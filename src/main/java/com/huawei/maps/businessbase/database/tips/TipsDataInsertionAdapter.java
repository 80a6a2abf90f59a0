/*
 * Room adapter that inserts TipsData objects into tips_data. The base class prepares the statement
 * from createQuery and calls bind for each entity. bind fills the eleven placeholders in the
 * column order of the query. There is no WHERE key here, so only indices 1 to 11 are bound.
 */
package com.huawei.maps.businessbase.database.tips;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.maps.businessbase.model.tips.TipsData;

class TipsDataInsertionAdapter extends EntityInsertionAdapter<TipsData> {
    protected TipsDataInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // With OR REPLACE, a row that clashes on a unique or primary key is deleted and the new
        // row is inserted. Inserting the same tip again therefore overwrites it instead of
        // failing.
        return "INSERT OR REPLACE INTO `tips_data` (`uqId`,`id`,`type`,`subType`,`version`,`iconUrl`,`msgStr`,`name`,`orderNo`,`category`,`isHadShow`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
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
        // isHadShow is stored as 1 or 0.
        tmp = value.isHadShow() ? 1 : 0;
        stmt.bindLong(11, tmp);
    }
}
