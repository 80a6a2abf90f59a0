/*
 * Prepares Room statement adapters that write NotificationMessage rows: an insert that aborts on a
 * constraint conflict, and an update that finds the row by fenceId. Both adapters are built
 * against the one database handle given to the constructor. Each must bind values in exactly the
 * column order of its own SQL text. Nine of the ten columns are strings that fall back to SQL
 * NULL, while lastGeneralGeofenceRecordTime is bound as a 64-bit integer.
 */
package com.huawei.maps.businessbase.database.locationawakening;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.maps.businessbase.bean.NotificationMessage;

import java.util.Collections;
import java.util.List;

public final class NotificationMessageDataDao_Impl implements NotificationMessageDataDao {
    /**
     * Database handle shared by both adapters; each is constructed with it and runs its statements
     * against it.
     */
    public final RoomDatabase __db;

    /**
     * Writes a whole NotificationMessage as one new row using the ten-column insert below.
     */
    public final EntityInsertionAdapter<NotificationMessage> __insertionAdapterOfNotificationMessage;

    /**
     * Rewrites every column of an existing row, choosing the row by the entity's own fenceId.
     */
    public final EntityDeletionOrUpdateAdapter<NotificationMessage> __updateAdapterOfNotificationMessage;

    public NotificationMessageDataDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotificationMessage = new EntityInsertionAdapter<NotificationMessage>(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a row that breaks a table constraint makes SQLite stop this
                // statement with an error and undo its changes, instead of replacing the old row
                // as the INSERT OR REPLACE adapters elsewhere do.
                return "INSERT OR ABORT INTO `NotificationMessage` (`fenceId`,`pushType`,`pushData`,`pushPeriod`,`needAgreeConsent`,`messageExpirationTime`,`lastGeneralGeofenceRecordTime`,`isNavigationSendNotify`,`pushDataTime`,`lastPushDataTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NotificationMessage value) {
                // Placeholder indexes are 1-based and follow the column list above: 1 is fenceId,
                // 2 is pushType, and so on up to 10 for lastPushDataTime. A null getter result is
                // stored as SQL NULL through bindNull.
                if (value.getFenceId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFenceId());
                }
                if (value.getPushType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPushType());
                }
                if (value.getPushData() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPushData());
                }
                if (value.getPushPeriod() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPushPeriod());
                }
                if (value.getNeedAgreeConsent() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getNeedAgreeConsent());
                }
                if (value.getMessageExpirationTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMessageExpirationTime());
                }
                // This column has no null branch; its value goes in directly as a 64-bit integer
                // at index 7.
                stmt.bindLong(7, value.getLastGeneralGeofenceRecordTime());
                if (value.getIsNavigationSendNotify() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getIsNavigationSendNotify());
                }
                if (value.getPushDataTime() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getPushDataTime());
                }
                if (value.getLastPushDataTime() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getLastPushDataTime());
                }
            }
        };
        this.__updateAdapterOfNotificationMessage = new EntityDeletionOrUpdateAdapter<NotificationMessage>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation stop the update with an error and leave
                // the existing row as it was.
                return "UPDATE OR ABORT `NotificationMessage` SET `fenceId` = ?,`pushType` = ?,`pushData` = ?,`pushPeriod` = ?,`needAgreeConsent` = ?,`messageExpirationTime` = ?,`lastGeneralGeofenceRecordTime` = ?,`isNavigationSendNotify` = ?,`pushDataTime` = ?,`lastPushDataTime` = ? WHERE `fenceId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NotificationMessage value) {
                // Indexes 1 to 10 fill the SET list in the same order and with the same null
                // handling as the insert adapter.
                if (value.getFenceId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFenceId());
                }
                if (value.getPushType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPushType());
                }
                if (value.getPushData() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPushData());
                }
                if (value.getPushPeriod() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPushPeriod());
                }
                if (value.getNeedAgreeConsent() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getNeedAgreeConsent());
                }
                if (value.getMessageExpirationTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMessageExpirationTime());
                }
                stmt.bindLong(7, value.getLastGeneralGeofenceRecordTime());
                if (value.getIsNavigationSendNotify() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getIsNavigationSendNotify());
                }
                if (value.getPushDataTime() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getPushDataTime());
                }
                if (value.getLastPushDataTime() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getLastPushDataTime());
                }
                // Index 11 fills WHERE fenceId = ? and reuses the value bound at index 1, so the
                // key column is rewritten with itself. If fenceId is null, fenceId = NULL is never
                // true in SQL, so no row is updated.
                if (value.getFenceId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getFenceId());
                }
            }
        };
    }

    /**
     * Returns an empty list, so no converter classes are declared for this DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
