/*
 * Gives Room an SQLite open helper that creates the favourite-folder and favourite tables when the
 * database is first created, and turns on foreign-key checks every time a connection opens. The
 * same helper supplies an invalidation tracker and a wipe over those table names. CREATE is used
 * only in onCreate, while TABLES is shared by the tracker and clearAllTables.
 */
package com.huawei.maps.businessbase.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * The Room side of {@link CollectTestDatabase}: the favourite folder and favourite tables exactly as
 * MapDatabaseEncrypted_Impl creates them, with foreign keys enforced as it turns them on at open.
 */
public final class CollectTestDatabase_Impl extends CollectTestDatabase {

    /**
     * CollectInfo.parent_name references CollectFolderInfo.folderId with ON DELETE CASCADE. With
     * foreign keys on, a favourite whose parent_name is not null must name an existing folder, and
     * deleting a folder also deletes its favourites. The index covers parent_name lookups such as
     * those cascade checks.
     */
    static final String[] CREATE = {
        "CREATE TABLE IF NOT EXISTS `CollectFolderInfo` (`folderId` TEXT NOT NULL, `userId` TEXT, "
            + "`folderCreateTime` INTEGER NOT NULL, `folderName` TEXT, `folderType` TEXT, `folderTips` TEXT, "
            + "`num` INTEGER NOT NULL, `choose` INTEGER NOT NULL, `sortTime` INTEGER NOT NULL, "
            + "`defaultList` INTEGER NOT NULL, `folder_date` TEXT, `showTime` INTEGER NOT NULL, "
            + "`folderGuid` TEXT, `appCloudId` TEXT, `appCloudLocalId` TEXT, `folderLocalId` TEXT, "
            + "`folderDirty` INTEGER NOT NULL, `folderDeleted` INTEGER NOT NULL, "
            + "`appCloudDitry` INTEGER NOT NULL, `appCloudDeleted` INTEGER NOT NULL, "
            + "`customFolderType` INTEGER NOT NULL, `customFolderColor` INTEGER NOT NULL, "
            + "PRIMARY KEY(`folderId`))",
        "CREATE TABLE IF NOT EXISTS `CollectInfo` (`poiId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + "`uid` TEXT, `parent_name` TEXT, `status` INTEGER NOT NULL, `siteId` TEXT, `poiName` TEXT, "
            + "`poiLng` REAL NOT NULL, `poiLat` REAL NOT NULL, `poiType` TEXT, `hWPoiTypes` TEXT, "
            + "`address` TEXT, `collect_time` INTEGER NOT NULL, `remark` TEXT, `isRemark` INTEGER NOT NULL, "
            + "`modifyTime` INTEGER NOT NULL, `collect_sort` INTEGER NOT NULL, `pin` INTEGER NOT NULL, "
            + "`importType` INTEGER NOT NULL, `isReverseGeocode` TEXT, `customFolderType` INTEGER NOT NULL, "
            + "`customFolderColor` INTEGER NOT NULL, `date` TEXT, `collect_failure` INTEGER NOT NULL, "
            + "`dirty` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `guid` TEXT, `localId` TEXT, "
            + "`createTime` INTEGER NOT NULL, `appCloudDitry` INTEGER NOT NULL, "
            + "`appCloudDeleted` INTEGER NOT NULL, `appCloudId` TEXT, `appCloudLocalId` TEXT, "
            + "FOREIGN KEY(`parent_name`) REFERENCES `CollectFolderInfo`(`folderId`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        "CREATE INDEX IF NOT EXISTS `index_CollectInfo_parent_name` ON `CollectInfo` (`parent_name`)"
    };

    /**
     * A table added to CREATE but not listed here is neither watched by the tracker nor emptied by
     * clearAllTables.
     */
    static final String[] TABLES = {"CollectFolderInfo", "CollectInfo"};

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // An in-memory Room builder leaves config.name null, so the helper opens an unnamed,
        // memory-only database that starts empty on each open.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration
            .builder(config.context)
            .name(config.name)
            .callback(new SupportSQLiteOpenHelper.Callback(1) {
                @Override
                public void onCreate(@NonNull SupportSQLiteDatabase db) {
                    // The statements run in array order inside the transaction the platform open
                    // helper wraps around onCreate, so a failing statement leaves no partial
                    // schema.
                    for (String sql : CREATE) {
                        db.execSQL(sql);
                    }
                }

                @Override
                public void onUpgrade(@NonNull SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                }

                @Override
                public void onOpen(@NonNull SupportSQLiteDatabase db) {
                    db.execSQL("PRAGMA foreign_keys = ON");
                }
            })
            .build();
        // Room opens this helper lazily, on the first query or write.
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Lets observed Room queries on these two tables be re-run after writes to them.
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // Tables are cleared in TABLES order, folders first. The folder delete already cascades to
        // favourites that point at a folder, and the second DELETE removes the rest, such as
        // favourites with a null parent_name.
        for (String table : TABLES) {
            // These statements are not wrapped in a transaction here, so a failure on the second
            // table leaves the first one already emptied.
            db.execSQL("DELETE FROM `" + table + "`");
        }
    }
}
