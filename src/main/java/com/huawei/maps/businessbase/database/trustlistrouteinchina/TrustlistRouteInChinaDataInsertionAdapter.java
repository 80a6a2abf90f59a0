/*
 * Standalone insert adapter for TrustlistRouteInChinaData, matching the DAO's inner insert
 * adapter. bind fills the three columns in query order and stores null strings as SQL NULL. It is
 * created with a null database argument.
 */
package com.huawei.maps.businessbase.database.trustlistrouteinchina;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.maps.businessbase.model.trustlistrouteinchina.TrustlistRouteInChinaData;

class TrustlistRouteInChinaDataInsertionAdapter extends
        EntityInsertionAdapter<TrustlistRouteInChinaData> {
    protected TrustlistRouteInChinaDataInsertionAdapter() {
        super(null);
    }

    @Override
    public String createQuery() {
        // OR ABORT makes a key conflict fail the insert and undo the statement instead of
        // overwriting the row.
        return "INSERT OR ABORT INTO `TrustlistRouteInChinaData` (`encryptedUid`,`lastRequestTime`,`canTrustAccount`) VALUES (?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, TrustlistRouteInChinaData value) {
        if (value.getEncryptedUid() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getEncryptedUid());
        }
        stmt.bindLong(2, value.getLastRequestTime());
        if (value.getCanTrustAccount() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getCanTrustAccount());
        }
    }
}
