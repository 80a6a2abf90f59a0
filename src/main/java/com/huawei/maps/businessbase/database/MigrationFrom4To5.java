package com.huawei.maps.businessbase.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.huawei.maps.app.common.utils.LogM;

/**
 * MapDatabase 4 -> 5: adds the MapConfigData table (business type and its stored data), in the
 * shape MapDatabase_Impl creates it.
 */
public class MigrationFrom4To5 extends Migration {
    public MigrationFrom4To5() {
        super(4, 5);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        LogM.logWarning("MapDatabase", "MIGRATION_4_5");
        database.execSQL("CREATE TABLE IF NOT EXISTS `MapConfigData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                + "`businessType` INTEGER NOT NULL, `businessData` TEXT)");
    }
}
