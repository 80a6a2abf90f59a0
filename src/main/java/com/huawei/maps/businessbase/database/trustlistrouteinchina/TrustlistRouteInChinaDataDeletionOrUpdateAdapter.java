/*
 * Standalone update adapter for TrustlistRouteInChinaData. Its SQL and binding match the update
 * adapter built inside the DAO: three new column values, then encryptedUid again as the WHERE key.
 * It is created with a null database argument.
 */
package com.huawei.maps.businessbase.database.trustlistrouteinchina;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.maps.businessbase.model.trustlistrouteinchina.TrustlistRouteInChinaData;

class TrustlistRouteInChinaDataDeletionOrUpdateAdapter extends
        EntityDeletionOrUpdateAdapter<TrustlistRouteInChinaData> {
    protected TrustlistRouteInChinaDataDeletionOrUpdateAdapter() {
        super(null);
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `TrustlistRouteInChinaData` SET `encryptedUid` = ?,`lastRequestTime` = ?,`canTrustAccount` = ? WHERE `encryptedUid` = ?";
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
        // The fourth binding selects the row by encryptedUid; a null value matches no row.
        if (value.getEncryptedUid() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getEncryptedUid());
        }
    }
}
