/*
 * DAO implementation that binds TrustlistRouteInChinaData objects to SQL for the table of the same
 * name. The constructor stores the database and builds two adapters on it: one inserts a row, and
 * the other updates the row whose encryptedUid matches. Each adapter turns createQuery into a
 * statement and calls bind for each entity. Null strings become SQL NULL and lastRequestTime is
 * bound as a long. The adapters are public final fields and are set only in the constructor.
 */
package com.huawei.maps.businessbase.database.trustlistrouteinchina;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.maps.businessbase.model.trustlistrouteinchina.TrustlistRouteInChinaData;

import java.util.Collections;
import java.util.List;

public final class TrustlistRouteInChinaDataDao_MapDatabase_Impl implements
        TrustlistRouteInChinaDataDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<TrustlistRouteInChinaData> insertAdapter;

    public final EntityDeletionOrUpdateAdapter<TrustlistRouteInChinaData> deleteOrUpdateAdapter;

    public TrustlistRouteInChinaDataDao_MapDatabase_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<TrustlistRouteInChinaData>(database) {
            @Override
            public String createQuery() {
                // With OR ABORT, a conflicting insert fails with an error instead of replacing the
                // existing row.
                return "INSERT OR ABORT INTO `TrustlistRouteInChinaData` (`encryptedUid`,`lastRequestTime`,`canTrustAccount`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TrustlistRouteInChinaData value) {
                if (value.getEncryptedUid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getEncryptedUid());
                }
                // lastRequestTime is bound without a null check, unlike the two string columns.
                stmt.bindLong(2, value.getLastRequestTime());
                if (value.getCanTrustAccount() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCanTrustAccount());
                }
            }
        };
        this.deleteOrUpdateAdapter =
                new EntityDeletionOrUpdateAdapter<TrustlistRouteInChinaData>(database) {
                    @Override
                    public String createQuery() {
                        // Four placeholders: the three new values, then the current encryptedUid
                        // that finds the row.
                        return "UPDATE OR ABORT `TrustlistRouteInChinaData` SET `encryptedUid` = ?,`lastRequestTime` = ?,`canTrustAccount` = ? WHERE `encryptedUid` = ?";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement stmt,
                                     TrustlistRouteInChinaData value) {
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
                        // Index 4 repeats encryptedUid for the WHERE clause. If it is null, no row
                        // is updated, because NULL = NULL is not true in SQL.
                        if (value.getEncryptedUid() == null) {
                            stmt.bindNull(4);
                        } else {
                            stmt.bindString(4, value.getEncryptedUid());
                        }
                    }
                };
    }

    /**
     * An empty list means this entity's columns need no type converters.
     */
    public static List<Class<?>> getConverterClasses() {
        return Collections.emptyList();
    }
}
