package com.huawei.maps.businessbase.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * The Room side of {@link DaoTestDatabase}: creates the DAO tables with the statements of the
 * app's own database implementation (MapDatabase_Impl) or, for tables of databases without an
 * implementation in the tree, with the columns that the DAO implementation binds.
 */
public final class DaoTestDatabase_Impl extends DaoTestDatabase {

    /**
     * Key shapes decide DAO conflict behaviour. Text primary keys such as encryptedUid or fenceId
     * make a second INSERT OR ABORT with the same key fail. CommonEntranceDataBeanDetail.id is an
     * INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases the rowid, and INSERT OR REPLACE
     * with id 7 overwrites row 7. In the reduced CollectInfo, status defaults to 1 and deleted and
     * appCloudDeleted default to 0, so a row inserted with only uid and parent_name reads as a
     * live favourite. There is no parent_name foreign key, so folder deletes do not touch these
     * rows.
     */
    static final String[] CREATE = {
        "CREATE TABLE IF NOT EXISTS `MapConfigData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + "`businessType` INTEGER NOT NULL, `businessData` TEXT)",
        "CREATE TABLE IF NOT EXISTS `MapConfigWithAccountData` (`businessKey` TEXT NOT NULL, "
            + "`businessType` INTEGER NOT NULL, `isLogin` INTEGER NOT NULL, `businessValue` TEXT, "
            + "PRIMARY KEY(`businessKey`))",
        "CREATE TABLE IF NOT EXISTS `SessionId` (`sessionId` TEXT NOT NULL, `startTime` INTEGER NOT NULL, "
            + "`endTime` INTEGER NOT NULL, PRIMARY KEY(`sessionId`))",
        "CREATE TABLE IF NOT EXISTS `SearchRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + "`userLocation` TEXT, `subId` TEXT, `sessionId` TEXT, `searchTime` INTEGER NOT NULL, "
            + "`inputContent` TEXT, `searchResult` TEXT, `selectedIndex` INTEGER NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `ConsentRecords` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT, "
            + "`consentType` INTEGER NOT NULL, `region` TEXT, `language` TEXT, `isAgree` INTEGER NOT NULL, "
            + "`clientSignTime` INTEGER NOT NULL, `uploadType` INTEGER NOT NULL, `clientVersion` TEXT, "
            + "`deviceType` INTEGER NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `ProcessPassRecord` (`uid` TEXT NOT NULL, `finishType` INTEGER NOT NULL, "
            + "PRIMARY KEY(`uid`))",
        "CREATE TABLE IF NOT EXISTS `CollectFolderInfo` (`folderId` TEXT NOT NULL, `folderName` TEXT, "
            + "`folderTips` TEXT, `folderType` TEXT, `folder_date` TEXT, `userId` TEXT, `num` INTEGER NOT NULL, "
            + "`defaultList` INTEGER NOT NULL, `customFolderType` INTEGER NOT NULL, "
            + "`customFolderColor` INTEGER NOT NULL, `choose` INTEGER NOT NULL, `sortTime` INTEGER NOT NULL, "
            + "`showTime` INTEGER NOT NULL, `folderDirty` INTEGER NOT NULL, `folderDeleted` INTEGER NOT NULL, "
            + "`folderGuid` TEXT, `folderLocalId` TEXT, `folderCreateTime` INTEGER NOT NULL, "
            + "`appCloudDitry` INTEGER NOT NULL, `appCloudDeleted` INTEGER NOT NULL, `appCloudId` TEXT, "
            + "`appCloudLocalId` TEXT, PRIMARY KEY(`folderId`))",
        // only the CollectInfo columns that the folder DAO reads and writes
        "CREATE TABLE IF NOT EXISTS `CollectInfo` (`poiId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + "`uid` TEXT, `parent_name` TEXT, `status` INTEGER NOT NULL DEFAULT 1, "
            + "`deleted` INTEGER NOT NULL DEFAULT 0, `appCloudDeleted` INTEGER NOT NULL DEFAULT 0, `guid` TEXT)",
        "CREATE TABLE IF NOT EXISTS `CollectRouteInfo` (`routeId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + "`uid` TEXT, `sortId` INTEGER NOT NULL, `routeName` TEXT, `startDestName` TEXT, `startSiteId` TEXT, "
            + "`endDestName` TEXT, `endSiteId` TEXT, `stopInfo` TEXT, `wayPointList` TEXT, `date` TEXT, "
            + "`selectedRouteID` INTEGER NOT NULL, `startLat` REAL NOT NULL, `startLng` REAL NOT NULL, "
            + "`endLat` REAL NOT NULL, `endLng` REAL NOT NULL, `roadLinkIdStringList` TEXT, "
            + "`trackPointStringList` TEXT, `sortTime` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, "
            + "`deleted` INTEGER NOT NULL, `guid` TEXT, `localId` TEXT, `createTime` INTEGER NOT NULL, "
            + "`appCloudDitry` INTEGER NOT NULL, `appCloudDeleted` INTEGER NOT NULL, `appCloudId` TEXT, "
            + "`appCloudLocalId` TEXT)",
        "CREATE TABLE IF NOT EXISTS `NotificationMessage` (`fenceId` TEXT NOT NULL, `pushType` TEXT, `pushData` TEXT, "
            + "`pushPeriod` TEXT, `needAgreeConsent` TEXT, `messageExpirationTime` TEXT, "
            + "`lastGeneralGeofenceRecordTime` INTEGER NOT NULL, `isNavigationSendNotify` TEXT, `pushDataTime` TEXT, "
            + "`lastPushDataTime` TEXT, PRIMARY KEY(`fenceId`))",
        "CREATE TABLE IF NOT EXISTS `CommonEntranceDataBeanDetail` (`country` TEXT, `exFileList` TEXT, `iconUrl` TEXT, "
            + "`darkIconUrl` TEXT, `jsonValue` TEXT, `language` TEXT, `name` TEXT, `sha256` TEXT, `subType` TEXT, "
            + "`id` INTEGER NOT NULL, `type` TEXT, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `TrustlistRouteInChinaData` (`encryptedUid` TEXT NOT NULL, "
            + "`lastRequestTime` INTEGER NOT NULL, `canTrustAccount` TEXT, PRIMARY KEY(`encryptedUid`))"
    };

    /**
     * One name for each CREATE statement, in the same order; keep the two arrays in step when
     * adding a table.
     */
    static final String[] TABLES = {"MapConfigData", "MapConfigWithAccountData", "SessionId", "SearchRecord",
        "ConsentRecords", "ProcessPassRecord", "CollectFolderInfo", "CollectInfo", "CollectRouteInfo",
        "NotificationMessage", "CommonEntranceDataBeanDetail", "TrustlistRouteInChinaData"};

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The name comes from the builder; an in-memory builder leaves it null, giving a fresh
        // empty database on each build.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration
            .builder(config.context)
            .name(config.name)
            .callback(new SupportSQLiteOpenHelper.Callback(1) {
                @Override
                public void onCreate(@NonNull SupportSQLiteDatabase db) {
                    // Runs every statement in order inside the platform helper's onCreate
                    // transaction, which happens once per new database because the callback
                    // version is fixed at 1.
                    for (String sql : CREATE) {
                        db.execSQL(sql);
                    }
                }

                @Override
                public void onUpgrade(@NonNull SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                }
            })
            .build();
        // Room calls this while building the database; the helper opens the connection lazily on
        // first use.
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Observed queries on any of these twelve tables are re-run after writes to them.
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // Without foreign keys the DELETE order does not matter here, and nothing is wrapped in a
        // transaction, so a failure leaves earlier tables already emptied.
        for (String table : TABLES) {
            // DELETE FROM does not reset the AUTOINCREMENT counters kept in sqlite_sequence: after
            // rows 1 to 3 of MapConfigData are cleared, the next inserted id is 4, not 1.
            db.execSQL("DELETE FROM `" + table + "`");
        }
    }
}
