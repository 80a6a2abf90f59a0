/*
 * Room DAO over a RoomDatabase: the constructor prepares an insert adapter and a delete-all
 * statement for HotelTrackRecord, and findHotelSortsBySubId runs a grouped count query, turning
 * each cursor row into a HotelSort.
 */
package com.huawei.maps.businessbase.database.recommendation.hotel;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HotelTrackRecordDao_Impl implements HotelTrackRecordDao {
    public final RoomDatabase db;

    public final EntityInsertionAdapter<HotelTrackRecord> insertionAdapter;

    public final SharedSQLiteStatement deleteStatement;

    public HotelTrackRecordDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<HotelTrackRecord>(db) {
            public String createQuery() {
                // OR ABORT makes a key or constraint conflict fail the statement; nullif binds an
                // id of 0 as NULL.
                return "INSERT OR ABORT INTO `HotelTrackRecord` "
                    + "(`id`,`subId`,`siteId`,`enterTime`,`extra`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            // Placeholders are bound in column-list order; null strings become SQL NULL, and
            // enterTime is always bound as a number.
            public void bind(SupportSQLiteStatement stmt, HotelTrackRecord value) {
                stmt.bindLong(1, (long) value.getId());
                if (value.getSubId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSubId());
                }

                if (value.getSiteId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSiteId());
                }

                stmt.bindLong(4, value.getEnterTime());
                if (value.getExtra() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getExtra());
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(db) {
            public String createQuery() {
                return "delete from HotelTrackRecord";
            }
        };
    }

    public List<HotelSort> findHotelSortsBySubId(String subId) {
        // Counts rows per siteId in ascending count order; rows with siteIds A, A, B for the subId
        // give [B:1, A:2].
        String _sql = "select siteId, count(*) as count from "
            + "HotelTrackRecord where subId = (?) group by siteId order by count";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null subId binds NULL, and subId = NULL matches no row in SQL, so the result is then
        // an empty list.
        if (subId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, subId);
        }

        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);

        List sorts;
        try {
            List _result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                HotelSort _item = new HotelSort();
                // Column 0 is siteId and column 1 the count, by their place in the select list.
                if (_cursor.isNull(0)) {
                    _item.setSiteId(null);
                } else {
                    _item.setSiteId(_cursor.getString(0));
                }

                _item.setCount(_cursor.getInt(1));
                _result.add(_item);
            }

            sorts = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return sorts;
    }

    // No type converters are needed, as every bound column is a String or a number.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
