/*
 * Supplies the Room plumbing for CloudDaoTestDatabase by hand. Its open helper runs every
 * statement in CREATE when the database is created. It also builds an invalidation tracker over
 * the names in TABLES and a clearAllTables that empties those tables. Room calls createOpenHelper
 * and createInvalidationTracker while the database is built, and the DAO implementations then run
 * their SQL against these tables. CREATE and TABLES list the same six tables; a table created but
 * not listed would be invisible to the tracker and to clearAllTables.
 */
package com.huawei.maps.businessbase.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * The Room side of {@link CloudDaoTestDatabase}: creates the tables in the shape that the
 * migrations of MapDatabaseEncrypted leave them in (create statement plus later ADD COLUMNs).
 */
public final class CloudDaoTestDatabase_Impl extends CloudDaoTestDatabase {

    /**
     * Column names and their NOT NULL and DEFAULT clauses must match what the DAO implementations
     * bind and read. A missing column makes their SQL fail, and a NOT NULL column without a
     * default rejects any insert that leaves it out.
     */
    static final String[] CREATE = {
        "CREATE TABLE IF NOT EXISTS DropboxFileInfo"
            + "(id INTEGER PRIMARY KEY NOT NULL,"
            + " uid TEXT, dataType INTEGER NOT NULL ,fileFullPath TEXT, fileId TEXT, fileSize INTEGER NOT NULL ,"
            + " contentHash TEXT, fileCreateTime TEXT NOT NULL, dirty INTEGER NOT NULL,"
            + "deleted INTEGER NOT NULL , guid TEXT, localId TEXT, createTime INTEGER NOT NULL,"
            + " appCloudDitry INTEGER NOT NULL DEFAULT 1, appCloudDeleted INTEGER NOT NULL DEFAULT 0,"
            + " appCloudId TEXT, appCloudLocalId TEXT)",
        "CREATE TABLE IF NOT EXISTS PerSessionReport(id INTEGER PRIMARY KEY NOT NULL,"
            + "xInput TEXT,routeInput TEXT,routeId TEXT,routeIssub TEXT,routeType TEXT,routeContent TEXT,"
            + "noResult TEXT,tsInput TEXT,detailInput TEXT,detailId TEXT,detailIssub TEXT,"
            + "detailType TEXT,detailContent TEXT,detailFloor TEXT,singleInput TEXT,singleId Text,"
            + "singleType TEXT,multiType TEXT,multiContent TEXT, tileId TEXT)",
        "CREATE TABLE IF NOT EXISTS OfflineWorldMapRecord ("
            + "id INTEGER PRIMARY KEY NOT NULL DEFAULT 0, requestId INTEGER NOT NULL, status INTEGER NOT NULL, "
            + "deleted INTEGER NOT NULL, offlineMapId TEXT,countryId TEXT, countryName TEXT, regionId TEXT, "
            + "regionName TEXT, cityId TEXT, cityName TEXT, political TEXT, fileId TEXT, offlineMapVersion TEXT, "
            + " url TEXT, backupUrl TEXT, packageSize TEXT, originalSize TEXT, fileCheck TEXT,"
            + " updateState INTEGER NOT NULL DEFAULT 0, isUserPause INTEGER NOT NULL DEFAULT 0)",
        "CREATE TABLE IF NOT EXISTS OfflineMapsVoiceRecordAll"
            + " (id INTEGER PRIMARY KEY NOT NULL DEFAULT 0, requestId INTEGER NOT NULL, status INTEGER NOT NULL, "
            + "languageCode TEXT, languageName TEXT, mobileType TEXT, offlineVoiceGender TEXT, "
            + "offlineVoiceGenderName TEXT, minSDKVersion TEXT, maxSDKVersion TEXT, "
            + "fileId TEXT, offlineVoiceVersion TEXT, voiceUrl TEXT, voiceBackupUrl TEXT, "
            + "incrementalData TEXT, packageSize REAL NOT NULL, originalSize REAL NOT NULL, fileCheck TEXT)",
        "CREATE TABLE IF NOT EXISTS OfflineMapsVoiceRecord"
            + " (id INTEGER PRIMARY KEY NOT NULL DEFAULT 0, requestId INTEGER NOT NULL, status INTEGER NOT NULL, "
            + "languageCode TEXT, languageName TEXT, mobileType TEXT, offlineVoiceGender TEXT, "
            + "offlineVoiceGenderName TEXT, minSDKVersion TEXT, maxSDKVersion TEXT, "
            + "fileId TEXT, offlineVoiceVersion TEXT, voiceUrl TEXT, voiceBackupUrl TEXT, "
            + "incrementalData TEXT, packageSize REAL NOT NULL, originalSize REAL NOT NULL, fileCheck TEXT,"
            + " voiceProgress INTEGER NOT NULL DEFAULT 0, voiceUpdateState INTEGER NOT NULL DEFAULT 0)",
        // Columns as the entity CommonAddressRecords declares them (with HiCloudBaseRecord's).
        "CREATE TABLE IF NOT EXISTS `common_address_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + "`siteId` TEXT, `siteName` TEXT, `siteAddress` TEXT, `matchedLanguage` TEXT, `isReverseGeocode` TEXT, "
            + "`lat` REAL NOT NULL, `lng` REAL NOT NULL, `isHomeAddress` INTEGER NOT NULL, `poiType` TEXT, "
            + "`hWPoiTypes` TEXT, `poiState` TEXT, `uid` TEXT, `addressType` INTEGER NOT NULL, "
            + "`orderNo` INTEGER NOT NULL, `snTime` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, "
            + "`deleted` INTEGER NOT NULL, `guid` TEXT, `localId` TEXT, `createTime` INTEGER NOT NULL, "
            + "`appCloudDitry` INTEGER NOT NULL, `appCloudDeleted` INTEGER NOT NULL, `appCloudId` TEXT, "
            + "`appCloudLocalId` TEXT)"
    };

    /**
     * Names the tracker watches and clearAllTables empties. They match the six tables in CREATE
     * one for one.
     */
    static final String[] TABLES = {"DropboxFileInfo", "PerSessionReport", "OfflineWorldMapRecord",
        "OfflineMapsVoiceRecordAll", "OfflineMapsVoiceRecord", "common_address_table"};

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // An in-memory builder leaves config.name null, and a null name makes the open helper keep
        // the database in memory.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration
            .builder(config.context)
            .name(config.name)
            .callback(new SupportSQLiteOpenHelper.Callback(1) {
                @Override
                public void onCreate(@NonNull SupportSQLiteDatabase db) {
                    // Runs the statements in array order on the new database. IF NOT EXISTS leaves
                    // any table that already exists unchanged.
                    for (String sql : CREATE) {
                        db.execSQL(sql);
                    }
                }

                @Override
                public void onUpgrade(@NonNull SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                }
            })
            .build();
        // The factory comes from the builder's configuration, so the helper opens through whatever
        // SQLite factory the builder was given.
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // LiveData queries from the DAOs are refreshed only for changes to the tables named here.
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        for (String table : TABLES) {
            // DELETE without a WHERE clause removes every row but keeps the table and its columns.
            db.execSQL("DELETE FROM `" + table + "`");
        }
    }
}
