/*
 * Defines the app's Room database: one schema at version 41 covering every listed entity, a lazily
 * built process-wide instance, and the chain of Migration objects that upgrade files stored at
 * version 14 or later. getDatabase builds the instance once under LOCK. It passes the file name
 * and every migration from 14→15 through 40→41 to MapDatabaseBuilder.createEncryptedDatabase. Each
 * migration reports and logs its step, then runs raw SQL that adds columns, creates tables, or
 * rebuilds a table by copy, drop and rename. Room chains migrations by their start and end
 * versions, so a file at 30 runs 30→31, 31→32 and so on up to 41, in order.
 */
package com.huawei.maps.businessbase.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.bean.NaviLogoDownTask;
import com.huawei.maps.businessbase.bean.NaviLogoInfo;
import com.huawei.maps.businessbase.bean.NaviLogoUseInfo;
import com.huawei.maps.businessbase.bean.PerSessionReport;
import com.huawei.maps.businessbase.bean.VehicleIconInfo;
import com.huawei.maps.businessbase.database.collectinfo.CollectDatabase;
import com.huawei.maps.businessbase.database.collectinfo.CollectFolderDatabase;
import com.huawei.maps.businessbase.database.collectinfo.CollectFolderInfo;
import com.huawei.maps.businessbase.database.collectinfo.CollectInfo;
import com.huawei.maps.businessbase.database.collectinfo.collectroute.CollectRouteDatabase;
import com.huawei.maps.businessbase.database.collectinfo.collectroute.CollectRouteInfo;
import com.huawei.maps.businessbase.database.commonaddress.CommonAddressDatabase;
import com.huawei.maps.businessbase.database.commonaddress.bean.CommonAddressRecords;
import com.huawei.maps.businessbase.database.config.ConfigDataBase;
import com.huawei.maps.businessbase.database.config.MapConfigData;
import com.huawei.maps.businessbase.database.config.MapConfigDataDao;
import com.huawei.maps.businessbase.database.config.MapConfigWithAccountData;
import com.huawei.maps.businessbase.database.consent.ConsentRecords;
import com.huawei.maps.businessbase.database.consent.ConsentRecordsDatabaseHelper;
import com.huawei.maps.businessbase.database.consent.ProcessPassRecord;
import com.huawei.maps.businessbase.database.dayweatherinfo.DayWeatherInfo;
import com.huawei.maps.businessbase.database.dayweatherinfo.WeatherInfoDao;
import com.huawei.maps.businessbase.database.dayweatherinfo.WeatherInfoDatabase;
import com.huawei.maps.businessbase.database.dropboxinfo.DropboxFileDatabase;
import com.huawei.maps.businessbase.database.dropboxinfo.bean.DropboxFileInfo;
import com.huawei.maps.businessbase.database.encrypt.MapDatabaseBuilder;
import com.huawei.maps.businessbase.database.navlogo.NaviLogoDbHelper;
import com.huawei.maps.businessbase.database.navlogo.VehicleIconDbHelper;
import com.huawei.maps.businessbase.database.offline.OfflineMapsDao;
import com.huawei.maps.businessbase.database.offline.OfflineMapsDatabase;
import com.huawei.maps.businessbase.database.offline.OfflineMapsRecordAllDao;
import com.huawei.maps.businessbase.database.offline.OfflineMapsVoiceDao;
import com.huawei.maps.businessbase.database.offline.OfflineMapsVoiceRecordAllDao;
import com.huawei.maps.businessbase.database.offline.OfflineWorldMapRecordDao;
import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsRecord;
import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsRecordAll;
import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsVoiceRecord;
import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsVoiceRecordAll;
import com.huawei.maps.businessbase.database.offline.bean.OfflineWorldMapRecord;
import com.huawei.maps.businessbase.database.recommendation.RecommondationDatabaseHelper;
import com.huawei.maps.businessbase.database.recommendation.bean.SearchRecord;
import com.huawei.maps.businessbase.database.recommendation.hotel.HotelTrackRecord;
import com.huawei.maps.businessbase.database.records.RecordsDatabase;
import com.huawei.maps.businessbase.database.records.RecordsPoiTypeConverter;
import com.huawei.maps.businessbase.database.records.RecordsTypeConverter;
import com.huawei.maps.businessbase.database.report.PerSessionDatabase;
import com.huawei.maps.businessbase.database.routeplan.NaviRecordsDatabase;
import com.huawei.maps.businessbase.database.sessionid.SessionIdDatabaseHelper;
import com.huawei.maps.businessbase.database.sessionid.bean.SessionId;
import com.huawei.maps.businessbase.database.tips.ITipsDataBase;
import com.huawei.maps.businessbase.database.trustlistrouteinchina.TrustlistRouteInChinaDataBase;
import com.huawei.maps.businessbase.database.ugcrecommendation.PoolQuestionDatabaseHelper;
import com.huawei.maps.businessbase.database.ugcrecommendation.QuestionTypeConverter;
import com.huawei.maps.businessbase.database.ugcrecommendation.bean.PoolQuestionID;
import com.huawei.maps.businessbase.model.navirecords.NaviRecords;
import com.huawei.maps.businessbase.model.records.Records;
import com.huawei.maps.businessbase.model.tips.TipsData;
import com.huawei.maps.businessbase.model.trustlistrouteinchina.TrustlistRouteInChinaData;
import com.huawei.maps.businessbase.report.util.DbUpgradeReportUtil;

/**
 * Raising version needs a Migration that ends at the new number, and that migration must also be
 * passed in getDatabase. After migrating, Room compares each entity's table (columns, types,
 * nullability, keys and indexes) with the entity definition, so the SQL below must produce exactly
 * those layouts. With exportSchema = false no schema JSON is written at build time, so the
 * migration SQL is not checked against exported schema files.
 */
@Database(
        entities = {NaviRecords.class, Records.class, CommonAddressRecords.class, MapConfigData.class, CollectInfo.class, CollectFolderInfo.class, CollectRouteInfo.class,
                ConsentRecords.class, ProcessPassRecord.class, DropboxFileInfo.class, NaviLogoInfo.class, NaviLogoDownTask.class, NaviLogoUseInfo.class,
                MapConfigWithAccountData.class, HotelTrackRecord.class, PerSessionReport.class, SearchRecord.class, SessionId.class, OfflineMapsVoiceRecordAll.class,
                OfflineMapsRecord.class, OfflineMapsRecordAll.class, OfflineMapsVoiceRecord.class, OfflineWorldMapRecord.class, TipsData.class, VehicleIconInfo.class,
                PoolQuestionID.class, DayWeatherInfo.class, TrustlistRouteInChinaData.class
        }, version = 41, exportSchema = false
)
@TypeConverters({RecordsTypeConverter.class, RecordsPoiTypeConverter.class, QuestionTypeConverter.class})
public abstract class MapDatabaseEncrypted
        extends RoomDatabase
        implements ConfigDataBase, RecordsDatabase, CollectDatabase,
        CommonAddressDatabase, CollectRouteDatabase, NaviRecordsDatabase, NaviLogoDbHelper.NaviLogoDatabase,
        RecommondationDatabaseHelper.MindSporeDatabase, SessionIdDatabaseHelper.SessionIdDatabase,
        ConsentRecordsDatabaseHelper.ConsentRecordsDatabase, CollectFolderDatabase, DropboxFileDatabase, PerSessionDatabase,
        OfflineMapsDatabase, ITipsDataBase, VehicleIconDbHelper.VehicleIconDatabase, PoolQuestionDatabaseHelper.PoolQuestionDatabase,
        WeatherInfoDatabase,TrustlistRouteInChinaDataBase {

    // Monitor for the one-time construction in getDatabase. It is public, so other code can
    // synchronize on the same object, but setInstance does not take it.
    public static final Object LOCK = new Object();

    // volatile so that a thread seeing a non-null value in getDatabase's unsynchronized first
    // check also sees a fully built database. The field is public and writable, so setInstance or
    // a direct assignment replaces what every later getDatabase call returns.
    public static volatile MapDatabaseEncrypted instance;

    // Room generates the bodies of these abstract DAO getters, and each returns a DAO bound to
    // this same database instance.
    public abstract MapConfigDataDao getMapConfigDataDao();

    public abstract OfflineMapsDao getOfflineMapsDao();

    public abstract OfflineMapsVoiceDao getOfflineMapsVoiceDao();

    public abstract OfflineMapsRecordAllDao getOfflineMapsRecordAllDao();

    public abstract OfflineWorldMapRecordDao getOfflineWorldMapRecordDao();

    public abstract OfflineMapsVoiceRecordAllDao getOfflineMapsVoiceRecordAllDao();

    public abstract WeatherInfoDao getWeatherInfoDao();

    // Double-checked lazy singleton. The outer null check skips locking once the database is
    // built. The inner check, inside LOCK, stops two threads that both saw null from building two
    // databases over the same file.
    public static MapDatabaseEncrypted getDatabase(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    // Uses the application context so the long-lived singleton does not keep the
                    // caller's Activity or Service alive. Only the migrations passed here reach
                    // the builder, so a new step declared below must also be added to this list.
                    // The list has no step that starts below 14, so none of these migrations
                    // applies to a file stored at an older version.
                    instance = MapDatabaseBuilder
                        .createEncryptedDatabase(context.getApplicationContext(), MapDatabaseEncrypted.class,
                            "map_encrypted_database", MIGRATION_14_15, MIGRATION_15_17, MIGRATION_17_18,
                            MIGRATION_18_19, MIGRATION_19_20, MIGRATION_20_21, MIGRATION_21_22, MIGRATION_22_23,
                            MIGRATION_23_24, MIGRATION_24_25, MIGRATION_25_26, MIGRATION_26_27, MIGRATION_27_28,
                            MIGRATION_28_29, MIGRATION_29_30, MIGRATION_30_31, MIGRATION_31_32, MIGRATION_32_33,
                            MIGRATION_33_34, MIGRATION_34_35, MIGRATION_35_36, MIGRATION_36_37, MIGRATION_37_38,
                            MIGRATION_38_39, MIGRATION_39_40,MIGRATION_40_41);
                }
            }
        }
        // Returns the cached instance. After setInstance(null), the next call goes back through
        // the locked path and builds a new one.
        return instance;
    }

    // Overwrites the singleton without taking LOCK, so whatever is passed, null included, becomes
    // what getDatabase returns next. The previous instance is not closed here.
    public static void setInstance(MapDatabaseEncrypted instance) {
        MapDatabaseEncrypted.instance = instance;
    }

    // Adds three NaviRecords columns. routePlanType is nullable TEXT. The two flags are NOT NULL,
    // so they need DEFAULT 0, because SQLite refuses to add a NOT NULL column without a non-null
    // default. Existing rows read 0 for both flags.
    public static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            // Every migration starts the same way. The report call takes the step name, then the
            // target version, then the source version ("15" comes before "14"), and a warning
            // tagged "migrate" is logged after it. Both run before any SQL, so a step whose SQL
            // later throws has already been reported.
            DbUpgradeReportUtil.INSTANCE.reportDbUpgradeEvent("MIGRATION_14_15", "15", "14");
            LogM.logWarning("migrate", "MIGRATION_14_15");
            // Existing NaviRecords rows get NULL for routePlanType.
            database.execSQL("ALTER TABLE NaviRecords ADD COLUMN routePlanType TEXT");
            database.execSQL("ALTER TABLE NaviRecords ADD COLUMN isToPoiSite INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE NaviRecords ADD COLUMN isFromPoiSite INTEGER NOT NULL DEFAULT 0");
        }
    };

    // Moves the file across two versions in one step, from 15 straight to 17. Its largest piece of
    // work is the full rebuild of CollectInfo.
    public static final Migration MIGRATION_15_17 = new Migration(15, 17) {
        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            DbUpgradeReportUtil.INSTANCE.reportDbUpgradeEvent("MIGRATION_15_17", "17", "15");
            LogM.logWarning("migrate", "MIGRATION_15_17");
            // Records gains nullable hwPoiTypeId. The seven CollectInfo ALTERs below must run
            // before the copy, because the INSERT … SELECT reads parent_name, pin, collect_sort,
            // isRemark, remark, collect_time and collect_failure from the old table and fails if
            // any of them is missing.
            database.execSQL("ALTER TABLE Records ADD COLUMN hwPoiTypeId TEXT");
            database.execSQL("ALTER TABLE CollectInfo ADD COLUMN parent_name TEXT");
            database.execSQL("ALTER TABLE CollectInfo ADD COLUMN pin INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE CollectInfo ADD COLUMN collect_sort INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE CollectInfo ADD COLUMN isRemark INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE CollectInfo ADD COLUMN remark TEXT");
            database.execSQL("ALTER TABLE CollectInfo ADD COLUMN collect_time INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE CollectInfo ADD COLUMN collect_failure INTEGER NOT NULL DEFAULT 0");
            // Created before CollectInfoNew so the table named in its FOREIGN KEY clause already
            // exists. This first layout uses guid, localId, createTime, dirty and deleted; 17→18
            // renames those with a folder prefix.
            database.execSQL("CREATE TABLE IF NOT EXISTS CollectFolderInfo (folderId TEXT NOT NULL, folderName TEXT," +
                    "folderTips TEXT, folderType TEXT, folder_date TEXT, userId TEXT, num INTEGER NOT NULL DEFAULT 0," +
                    "defaultList INTEGER NOT NULL DEFAULT 0, choose INTEGER NOT NULL DEFAULT 0," +
                    "sortTime INTEGER NOT NULL DEFAULT 0, guid TEXT, localId TEXT, createTime INTEGER NOT NULL," +
                    "dirty INTEGER NOT NULL, deleted INTEGER NOT NULL, PRIMARY KEY(folderId))");
            // IF NOT EXISTS makes these CREATE statements do nothing when the table is already
            // present, and any existing rows are left as they are.
            database.execSQL("CREATE TABLE IF NOT EXISTS ProcessPassRecord (uid TEXT NOT NULL, finishType INTEGER NOT NULL, PRIMARY KEY(uid))");
            // ConsentRecords uses an INTEGER id as its primary key. Its type, agreement, time,
            // upload and device columns are NOT NULL without defaults, so every insert must supply
            // them.
            database.execSQL("CREATE TABLE IF NOT EXISTS ConsentRecords (id INTEGER PRIMARY KEY NOT NULL," +
                    " uid TEXT, consentType INTEGER NOT NULL, region TEXT, language TEXT, isAgree INTEGER NOT NULL," +
                    " clientSignTime INTEGER NOT NULL, uploadType INTEGER NOT NULL," +
                    " clientVersion TEXT, deviceType INTEGER NOT NULL)");

            // Rebuild CollectInfo with a foreign key to CollectFolderInfo
            database.execSQL("CREATE TABLE IF NOT EXISTS CollectInfoNew (poiId INTEGER NOT NULL default 0, uid TEXT, "
                    + "poiName TEXT, poiType TEXT,address TEXT, poiLng REAL NOT NULL, poiLat REAL NOT NULL, "
                    + "status INTEGER NOT NULL, date TEXT, siteId TEXT, "
                    + "parent_name TEXT, collect_sort INTEGER NOT NULL default 0, guid TEXT, "
                    + "localId TEXT, createTime INTEGER NOT NULL default 0, dirty INTEGER NOT NULL, "
                    + "deleted INTEGER NOT NULL default 0, pin INTEGER NOT NULL default 0, "
                    + "isRemark INTEGER NOT NULL default 0, "
                    + "remark TEXT, collect_time INTEGER NOT NULL default 0, collect_failure INTEGER NOT NULL default 0,"
                    + " PRIMARY KEY(poiId),"
                    + " FOREIGN KEY(parent_name) REFERENCES CollectFolderInfo(folderId) ON UPDATE NO ACTION ON DELETE CASCADE)");

            // The index name follows Room's index_<table>_<column> pattern for CollectInfo even
            // though the index is created on CollectInfoNew. SQLite keeps an index attached to its
            // table through the RENAME TO below.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_CollectInfo_parent_name ON CollectInfoNew(parent_name)");

            // Copies rows one for one; each column list pairs with the other by position. Columns
            // absent from both lists, such as modifyTime or hWPoiTypes, do not exist yet and
            // arrive in later steps. Each row keeps its poiId, so the new PRIMARY KEY(poiId) holds
            // as long as poiId was unique in the old table.
            database.execSQL("INSERT INTO CollectInfoNew(poiId, uid, poiName, poiType, address, poiLng, poiLat, "
                    + "status, date, siteId, parent_name, collect_sort,  guid, localId, createTime,"
                    + " dirty, deleted, pin, isRemark, remark, collect_time, collect_failure)  "
                    + "SELECT poiId, uid, poiName, poiType, address, poiLng, poiLat, status, date, siteId, "
                    + "parent_name, collect_sort,  guid, localId, createTime, dirty, deleted,"
                    + " pin, isRemark, remark, collect_time, collect_failure FROM CollectInfo");

            //Remove the old table
            database.execSQL("DROP TABLE CollectInfo");
            //Rename the new
            database.execSQL("ALTER TABLE CollectInfoNew RENAME TO CollectInfo");

            // Not part of the CollectInfo rebuild; it runs last only because of where it sits. It
            // adds nullable fromSiteId to NaviRecords.
            database.execSQL("ALTER TABLE NaviRecords ADD COLUMN fromSiteId TEXT");
        }
    };

    // Adds modifyTime to CollectInfo and renames five CollectFolderInfo columns by rebuilding that
    // table.
    public static final Migration MIGRATION_17_18 = new Migration(17, 18) {
        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            DbUpgradeReportUtil.INSTANCE.reportDbUpgradeEvent("MIGRATION_17_18", "18", "17");
            LogM.logWarning("migrate", "MIGRATION_17_18");
            // modifyTime is NOT NULL, so it needs the DEFAULT; every existing CollectInfo row
            // reads 0 until it is rewritten.
            database.execSQL("ALTER TABLE CollectInfo ADD COLUMN modifyTime INTEGER NOT NULL DEFAULT 0");
            // Rebuilds CollectFolderInfo so guid, localId, createTime, dirty and deleted become
            // folderGuid, folderLocalId, folderCreateTime, folderDirty and folderDeleted. The
            // rename is done with CREATE, INSERT, DROP and RENAME TO rather than by renaming the
            // columns in place.
            database.execSQL("CREATE TABLE IF NOT EXISTS CollectFolderInfoNew (folderId TEXT NOT NULL, folderName TEXT,"
                    + "folderTips TEXT, folderType TEXT, folder_date TEXT, userId TEXT, num INTEGER NOT NULL DEFAULT 0,"
                    + "defaultList INTEGER NOT NULL DEFAULT 0, choose INTEGER NOT NULL DEFAULT 0,"
                    + "sortTime INTEGER NOT NULL DEFAULT 0, folderGuid TEXT, folderLocalId TEXT, "
                    + "folderCreateTime INTEGER NOT NULL,folderDirty INTEGER NOT NULL, folderDeleted INTEGER NOT NULL, " +
                    "PRIMARY KEY(folderId))");
            // The two column lists pair by position. The eleventh SELECT column, guid, goes into
            // the eleventh target, folderGuid, and localId goes into folderLocalId, and so on, so
            // reordering either list would put values into the wrong columns. folderId carries
            // over unchanged, so CollectInfo.parent_name values still match the same folders.
            database.execSQL("INSERT INTO CollectFolderInfoNew(folderId, folderName, "
                    + "folderTips, folderType, folder_date, userId, num, defaultList, choose, sortTime, "
                    + "folderGuid, folderLocalId,  folderCreateTime, folderDirty, folderDeleted) "
                    + " SELECT folderId, folderName, folderTips, folderType, folder_date, userId, "
                    + " num, defaultList, choose, sortTime, guid, localId, "
                    + " createTime,   dirty, deleted  FROM CollectFolderInfo");

            //Remove the old table
            database.execSQL("DROP TABLE CollectFolderInfo");
            //Rename the new
            database.execSQL("ALTER TABLE CollectFolderInfoNew RENAME TO CollectFolderInfo");
        }
    };

    // Creates six tables: MapConfigWithAccountData, DropboxFileInfo, PerSessionReport,
    // NaviLogoInfo, NaviLogoDownTask and NaviLogoUseInfo. It also adds matchedLanguage to
    // NaviRecords and common_address_table.
    public static final Migration MIGRATION_18_19 = new Migration(18, 19) {
        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            DbUpgradeReportUtil.INSTANCE.reportDbUpgradeEvent("MIGRATION_18_19", "19", "18");
            LogM.logWarning("migrate", "MIGRATION_18_19");
            // Keyed by the businessKey text, so writing an existing key conflicts instead of
            // adding a second row. businessType and isLogin must always be supplied.
            database.execSQL("CREATE TABLE IF NOT EXISTS MapConfigWithAccountData (businessKey TEXT PRIMARY KEY NOT NULL," +
                    " businessType INTEGER NOT NULL, isLogin INTEGER NOT NULL, businessValue TEXT)");
            // fileCreateTime is TEXT NOT NULL with no default, so every insert into
            // DropboxFileInfo must supply it. The table carries dirty, deleted, guid, localId and
            // createTime like other tables here, and 33→34 adds the appCloud columns to it.
            database.execSQL("CREATE TABLE IF NOT EXISTS DropboxFileInfo" +
                    "(id INTEGER PRIMARY KEY NOT NULL," +
                    " uid TEXT, dataType INTEGER NOT NULL ,fileFullPath TEXT, fileId TEXT, fileSize INTEGER NOT NULL ," +
                    " contentHash TEXT, fileCreateTime TEXT NOT NULL, dirty INTEGER NOT NULL," +
                    "deleted INTEGER NOT NULL , guid TEXT, localId TEXT, createTime INTEGER NOT NULL)");
            // Every report field is nullable TEXT; only id is NOT NULL. singleId is declared as
            // Text, and SQLite reads type names case-insensitively, so it gets TEXT affinity too.
            // tileId is added later, in 21→22.
            database.execSQL("CREATE TABLE IF NOT EXISTS PerSessionReport(id INTEGER PRIMARY KEY NOT NULL," +
                    "xInput TEXT,routeInput TEXT,routeId TEXT,routeIssub TEXT,routeType TEXT,routeContent TEXT," +
                    "noResult TEXT,tsInput TEXT,detailInput TEXT,detailId TEXT,detailIssub TEXT," +
                    "detailType TEXT,detailContent TEXT,detailFloor TEXT,singleInput TEXT,singleId Text," +
                    "singleType TEXT,multiType TEXT,multiContent TEXT)");
            // matchedLanguage is nullable TEXT on both tables, so existing rows read NULL.
            database.execSQL("ALTER TABLE NaviRecords ADD COLUMN matchedLanguage TEXT");
            database.execSQL("ALTER TABLE common_address_table ADD COLUMN matchedLanguage TEXT");
            // NaviLogoInfo is keyed by a text id. version is the only NOT NULL column besides the
            // key, and it has no default.
            database.execSQL("CREATE TABLE IF NOT EXISTS NaviLogoInfo (id TEXT PRIMARY KEY NOT NULL, thumbnail TEXT," +
                    " animation TEXT, largeImage TEXT, largeImageSize TEXT," +
                    "description TEXT, version INTEGER NOT NULL, filePath TEXT)");
            // taskId is declared BIGINT NOT NULL. SQLite gives BIGINT integer affinity, so it is
            // stored the same way as an INTEGER column.
            database.execSQL("CREATE TABLE IF NOT EXISTS NaviLogoDownTask (id TEXT PRIMARY KEY NOT NULL, taskId BIGINT NOT NULL)");
            database.execSQL("CREATE TABLE IF NOT EXISTS NaviLogoUseInfo (type TEXT PRIMARY KEY NOT NULL, naviLogoId TEXT)");
        }
    };

    // Adds POI-type text columns to three tables and creates HotelTrackRecord, SearchRecord and
    // SessionId.
    public static final Migration MIGRATION_19_20 = new Migration(19, 20) {
        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            DbUpgradeReportUtil.INSTANCE.reportDbUpgradeEvent("MIGRATION_19_20", "20", "19");
            LogM.logWarning("migrate", "MIGRATION_19_20");
            // All four new POI-type columns are nullable TEXT, so existing NaviRecords,
            // common_address_table and CollectInfo rows read NULL.
            database.execSQL("ALTER TABLE NaviRecords ADD COLUMN fromHwPoiTypes TEXT");
            database.execSQL("ALTER TABLE NaviRecords ADD COLUMN toHwPoiTypes TEXT");
            database.execSQL("ALTER TABLE common_address_table ADD COLUMN hWPoiTypes TEXT");
            database.execSQL("ALTER TABLE CollectInfo ADD COLUMN hWPoiTypes TEXT");
            // enterTime is NOT NULL without a default, so every HotelTrackRecord insert must
            // supply it.
            database.execSQL("CREATE TABLE IF NOT EXISTS HotelTrackRecord " +
                    "(id INTEGER PRIMARY KEY NOT NULL," +
                    " subId TEXT, siteId TEXT, enterTime INTEGER NOT NULL, extra TEXT)");
            // selectedIndex defaults to -1 rather than 0, so a row inserted without it reads -1,
            // which stays distinct from index 0. searchTime defaults to 0.
            database.execSQL("CREATE TABLE IF NOT EXISTS SearchRecord " +
                    "(id INTEGER PRIMARY KEY NOT NULL," +
                    " userLocation TEXT, subId TEXT, sessionId TEXT, searchTime INTEGER NOT NULL DEFAULT 0," +
                    "inputContent TEXT, searchResult TEXT, selectedIndex INTEGER NOT NULL DEFAULT -1)");
            // The sessionId text itself is the primary key, so inserting an existing sessionId
            // conflicts instead of adding a row. startTime and endTime default to 0.
            database.execSQL("CREATE TABLE IF NOT EXISTS SessionId " +
                    "(sessionId TEXT PRIMARY KEY NOT NULL," +
                    " startTime INTEGER NOT NULL DEFAULT 0, endTime INTEGER NOT NULL DEFAULT 0)");
        }
    };
    // Adds two NOT NULL counters to Records, and both read 0 on existing rows.
    public static final Migration MIGRATION_20_21 = new Migration(20, 21) {
        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            DbUpgradeReportUtil.INSTANCE.reportDbUpgradeEvent("MIGRATION_20_21", "21", "20");
            LogM.logWarning("migrate", "MIGRATION_20_21");
            database.execSQL("ALTER TABLE Records ADD COLUMN routePageExposeCount INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Records ADD COLUMN isNeedRefreshCount INTEGER NOT NULL DEFAULT 0");
        }
    };
    // tileId is nullable, so existing PerSessionReport rows read NULL.
    public static final Migration MIGRATION_21_22 = new Migration(21, 22) {
        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            DbUpgradeReportUtil.INSTANCE.reportDbUpgradeEvent("MIGRATION_21_22", "22", "21");
            LogM.logWarning("migrate", "MIGRATION_21_22");
            database.execSQL("ALTER TABLE PerSessionReport ADD COLUMN tileId TEXT");
        }
    };
    // waypoints is nullable TEXT on NaviRecords.
    public static final Migration MIGRATION_22_23 = new Migration(22, 23) {
        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            DbUpgradeReportUtil.INSTANCE.reportDbUpgradeEvent("MIGRATION_22_23", "23", "22");
            LogM.logWarning("migrate", "MIGRATION_22_23");
            database.execSQL("ALTER TABLE NaviRecords ADD COLUMN waypoints TEXT");
        }
    };

    // The three common_address_table columns and Records.closeDetail are all NOT NULL with default
    // 0. Existing addresses therefore all get addressType 0 and orderNo 0, so ordering by orderNo
    // treats them as equal until values are written.
    public static final Migration MIGRATION_23_24 = new Migration(23, 24) {
        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            DbUpgradeReportUtil.INSTANCE.reportDbUpgradeEvent("MIGRATION_23_24", "24", "23");
            LogM.logWarning("migrate", "MIGRATION_23_24");
            database.execSQL("ALTER TABLE common_address_table ADD COLUMN addressType INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE common_address_table ADD COLUMN orderNo INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE common_address_table ADD COLUMN snTime INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Records ADD COLUMN closeDetail INTEGER NOT NULL DEFAULT 0");
        }
    };

    // priority and scale are NOT NULL without defaults, so inserts must supply both; the text
    // fields are nullable. lockStatus and restrictionLevel are added later, in 27→28 and 34→35.
    public static final Migration MIGRATION_24_25 = new Migration(24, 25) {
        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            DbUpgradeReportUtil.INSTANCE.reportDbUpgradeEvent("MIGRATION_24_25", "25", "24");
            LogM.logWarning("migrate", "MIGRATION_24_25");
            database.execSQL("CREATE TABLE IF NOT EXISTS VehicleIconInfo (id TEXT PRIMARY KEY NOT NULL," +
                    " name TEXT, description TEXT, size TEXT, priority INTEGER NOT NULL," +
                    "releaseTime TEXT, offShelfTime TEXT, isCopyright TEXT, markerText TEXT, thumbnail TEXT," +
                    " animation TEXT, largeImage TEXT, sha256 TEXT, scale REAL NOT NULL)");
        }
    };

    // This first tips_data layout keys rows by the pair (name, msgStr), both NOT NULL; 26→27
    // replaces it.
    public static final Migration MIGRATION_25_26 = new Migration(25, 26) {
        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            DbUpgradeReportUtil.INSTANCE.reportDbUpgradeEvent("MIGRATION_25_26", "26", "25");
            LogM.logWarning("migrate", "MIGRATION_25_26");
            // The backquoted `name` and `msgStr` in the key clause are ordinary identifiers,
            // because SQLite accepts backquotes as identifier quotes.
            database.execSQL("CREATE TABLE IF NOT EXISTS tips_data ("
                    + "id INTEGER NOT NULL DEFAULT 0, type TEXT,"
                    + "subType TEXT, version TEXT, iconUrl TEXT, msgStr TEXT NOT NULL, name TEXT NOT NULL,"
                    + " uqId TEXT, category TEXT, isHadShow INTEGER NOT NULL DEFAULT 0,"
                    + " PRIMARY KEY(`name`, `msgStr`))");
        }
    };

    // Creates five offline map and voice tables, then replaces tips_data with a layout keyed by
    // uqId.
    public static final Migration MIGRATION_26_27 = new Migration(26, 27) {
        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            DbUpgradeReportUtil.INSTANCE.reportDbUpgradeEvent("MIGRATION_26_27", "27", "26");
            LogM.logWarning("migrate", "MIGRATION_26_27");
            // OfflineMapsRecord, OfflineMapsRecordAll and OfflineWorldMapRecord start with
            // identical columns. They diverge in 29→30: OfflineMapsRecord gets all six new
            // columns, OfflineMapsRecordAll gets only the four Db bounds, and
            // OfflineWorldMapRecord gets only updateState and isUserPause.
            database.execSQL("CREATE TABLE IF NOT EXISTS OfflineMapsRecord ("
                + "id INTEGER PRIMARY KEY NOT NULL DEFAULT 0, requestId INTEGER NOT NULL, status INTEGER NOT NULL, "
                + "deleted INTEGER NOT NULL, offlineMapId TEXT,countryId TEXT, countryName TEXT, regionId TEXT, "
                + "regionName TEXT, cityId TEXT, cityName TEXT, political TEXT, fileId TEXT, offlineMapVersion TEXT, "
                + " url TEXT, backupUrl TEXT, packageSize TEXT, originalSize TEXT, fileCheck TEXT)");

            // In the voice tables packageSize and originalSize are REAL NOT NULL. The map tables
            // store the same two names as nullable TEXT, so code reading sizes must handle both
            // types.
            database.execSQL("CREATE TABLE IF NOT EXISTS OfflineMapsVoiceRecord"
                + " (id INTEGER PRIMARY KEY NOT NULL DEFAULT 0, requestId INTEGER NOT NULL, status INTEGER NOT NULL, "
                + "languageCode TEXT, languageName TEXT, mobileType TEXT, offlineVoiceGender TEXT, "
                + "offlineVoiceGenderName TEXT, minSDKVersion TEXT, maxSDKVersion TEXT, "
                + "fileId TEXT, offlineVoiceVersion TEXT, voiceUrl TEXT, voiceBackupUrl TEXT, "
                + "incrementalData TEXT, packageSize REAL NOT NULL, originalSize REAL NOT NULL, fileCheck TEXT)");

            database.execSQL("CREATE TABLE IF NOT EXISTS OfflineMapsRecordAll ("
                + "id INTEGER PRIMARY KEY NOT NULL DEFAULT 0, requestId INTEGER NOT NULL, status INTEGER NOT NULL, "
                + "deleted INTEGER NOT NULL, offlineMapId TEXT,countryId TEXT, countryName TEXT, regionId TEXT, "
                + "regionName TEXT, cityId TEXT, cityName TEXT, political TEXT, fileId TEXT, offlineMapVersion TEXT, "
                + " url TEXT, backupUrl TEXT, packageSize TEXT, originalSize TEXT, fileCheck TEXT)");

            database.execSQL("CREATE TABLE IF NOT EXISTS OfflineWorldMapRecord ("
                + "id INTEGER PRIMARY KEY NOT NULL DEFAULT 0, requestId INTEGER NOT NULL, status INTEGER NOT NULL, "
                + "deleted INTEGER NOT NULL, offlineMapId TEXT,countryId TEXT, countryName TEXT, regionId TEXT, "
                + "regionName TEXT, cityId TEXT, cityName TEXT, political TEXT, fileId TEXT, offlineMapVersion TEXT, "
                + " url TEXT, backupUrl TEXT, packageSize TEXT, originalSize TEXT, fileCheck TEXT)");

            // Matches OfflineMapsVoiceRecord at this point. Later steps add voiceProgress and
            // voiceUpdateState to OfflineMapsVoiceRecord only.
            database.execSQL("CREATE TABLE IF NOT EXISTS OfflineMapsVoiceRecordAll"
                + " (id INTEGER PRIMARY KEY NOT NULL DEFAULT 0, requestId INTEGER NOT NULL, status INTEGER NOT NULL, "
                + "languageCode TEXT, languageName TEXT, mobileType TEXT, offlineVoiceGender TEXT, "
                + "offlineVoiceGenderName TEXT, minSDKVersion TEXT, maxSDKVersion TEXT, "
                + "fileId TEXT, offlineVoiceVersion TEXT, voiceUrl TEXT, voiceBackupUrl TEXT, "
                + "incrementalData TEXT, packageSize REAL NOT NULL, originalSize REAL NOT NULL, fileCheck TEXT)");

            // The old table is dropped without copying, so every tips_data row stored at version
            // 26 is discarded and the new table starts empty. The drop has to come first, or
            // CREATE … IF NOT EXISTS below would find the old table and skip building the new
            // layout.
            database.execSQL("DROP TABLE tips_data");

            // uqId, which was nullable before, becomes the sole primary key and NOT NULL, and
            // orderNo is new. name and msgStr stay NOT NULL but are no longer part of the key, so
            // two rows may share them as long as uqId differs.
            database.execSQL("CREATE TABLE IF NOT EXISTS tips_data ("
                + "uqId TEXT PRIMARY KEY NOT NULL, id INTEGER NOT NULL DEFAULT 0, orderNo INTEGER NOT NULL DEFAULT 0, type TEXT, "
                + "subType TEXT, version TEXT, iconUrl TEXT, msgStr TEXT NOT NULL, name TEXT NOT NULL,"
                + " category TEXT, isHadShow INTEGER NOT NULL DEFAULT 0)");
        }
    };

    // Existing VehicleIconInfo rows get lockStatus 0.
    public static final Migration MIGRATION_27_28 = new Migration(27, 28) {
        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            DbUpgradeReportUtil.INSTANCE.reportDbUpgradeEvent("MIGRATION_27_28", "28", "27");
            LogM.logWarning("migrate", "MIGRATION_27_28");
            database.execSQL("ALTER TABLE VehicleIconInfo" +
                " ADD COLUMN lockStatus INTEGER NOT NULL DEFAULT 0");
        }
    };

    // Adds two list columns to NaviRecords and creates CollectRouteInfo, which carries the same
    // two columns.
    public static final Migration MIGRATION_28_29 = new Migration(28, 29) {
        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            DbUpgradeReportUtil.INSTANCE.reportDbUpgradeEvent("MIGRATION_28_29", "29", "28");
            LogM.logWarning("migrate", "MIGRATION_28_29");
            database.execSQL("ALTER TABLE NaviRecords" +
                " ADD COLUMN roadLinkIdStringList TEXT");
            database.execSQL("ALTER TABLE NaviRecords" +
                " ADD COLUMN trackPointStringList TEXT");
            // sortId, selectedRouteID, the four coordinates, dirty, deleted and createTime are NOT
            // NULL without defaults, so every insert must supply them. routeId defaults to 0.
            // sortTime arrives in 29→30 and the appCloud columns in 33→34.
            database.execSQL("CREATE TABLE IF NOT EXISTS CollectRouteInfo"
                + " (routeId INTEGER PRIMARY KEY NOT NULL DEFAULT 0, uid TEXT, sortId INTEGER NOT NULL,"
                + " routeName TEXT, startDestName TEXT, startSiteId TEXT, endDestName TEXT,"
                + " endSiteId TEXT, stopInfo TEXT, wayPointList TEXT, date TEXT, selectedRouteID INTEGER NOT NULL,"
                + " startLat REAL NOT NULL, startLng REAL NOT NULL, endLat REAL NOT NULL, endLng REAL NOT NULL,"
                + " roadLinkIdStringList TEXT, trackPointStringList TEXT,"
                + " dirty INTEGER NOT NULL, deleted INTEGER NOT NULL ,"
                + " guid TEXT, localId TEXT, createTime INTEGER NOT NULL)");
        }
    };

    // Every column added in this step is NOT NULL with a default of 0 or 0.0. Existing offline
    // records therefore read updateState 0, isUserPause 0 and 0.0 in all four Db bounds until they
    // are rewritten.
    public static final Migration MIGRATION_29_30 = new Migration(29, 30) {
        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            DbUpgradeReportUtil.INSTANCE.reportDbUpgradeEvent("MIGRATION_29_30", "30", "29");
            LogM.logWarning("migrate", "MIGRATION_29_30");
            // CollectRouteInfo rows get sortTime 0, so existing saved routes tie when sorted by
            // it.
            database.execSQL("ALTER TABLE CollectRouteInfo" +
                " ADD COLUMN sortTime INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE OfflineMapsRecord" +
                " ADD COLUMN updateState INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE OfflineMapsRecord" +
                " ADD COLUMN isUserPause INTEGER NOT NULL DEFAULT 0");
            // All four bounds start at 0.0 for old rows, so code reading them can meet a record
            // whose minimum and maximum values are equal.
            database.execSQL("ALTER TABLE OfflineMapsRecord" +
                " ADD COLUMN maxDbLon REAL NOT NULL DEFAULT 0.0");
            database.execSQL("ALTER TABLE OfflineMapsRecord" +
                " ADD COLUMN maxDbLat REAL NOT NULL DEFAULT 0.0");
            database.execSQL("ALTER TABLE OfflineMapsRecord" +
                " ADD COLUMN minDbLon REAL NOT NULL DEFAULT 0.0");
            database.execSQL("ALTER TABLE OfflineMapsRecord" +
                " ADD COLUMN minDbLat REAL NOT NULL DEFAULT 0.0");
            // OfflineWorldMapRecord gets only the two state columns, not the Db bounds.
            database.execSQL("ALTER TABLE OfflineWorldMapRecord" +
                " ADD COLUMN updateState INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE OfflineWorldMapRecord" +
                " ADD COLUMN isUserPause INTEGER NOT NULL DEFAULT 0");
            // OfflineMapsRecordAll gets only the four bounds, not updateState or isUserPause.
            database.execSQL("ALTER TABLE OfflineMapsRecordAll" +
                " ADD COLUMN maxDbLon REAL NOT NULL DEFAULT 0.0");
            database.execSQL("ALTER TABLE OfflineMapsRecordAll" +
                " ADD COLUMN maxDbLat REAL NOT NULL DEFAULT 0.0");
            database.execSQL("ALTER TABLE OfflineMapsRecordAll" +
                " ADD COLUMN minDbLon REAL NOT NULL DEFAULT 0.0");
            database.execSQL("ALTER TABLE OfflineMapsRecordAll" +
                " ADD COLUMN minDbLat REAL NOT NULL DEFAULT 0.0");
        }
    };

    // Adds progress counters that start at 0: progress on OfflineMapsRecord and voiceProgress on
    // OfflineMapsVoiceRecord.
    public static final Migration MIGRATION_30_31 = new Migration(30, 31) {
        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            DbUpgradeReportUtil.INSTANCE.reportDbUpgradeEvent("MIGRATION_30_31", "31", "30");
            LogM.logWarning("migrate", "MIGRATION_30_31");
            database.execSQL("ALTER TABLE OfflineMapsRecord" +
                " ADD COLUMN progress INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE OfflineMapsVoiceRecord" +
                " ADD COLUMN voiceProgress INTEGER NOT NULL DEFAULT 0");
        }
    };

    // addressDetail and poi are nullable TEXT on Records, so existing rows read NULL.
    public static final Migration MIGRATION_31_32 = new Migration(31, 32) {
        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            DbUpgradeReportUtil.INSTANCE.reportDbUpgradeEvent("MIGRATION_31_32", "32", "31");
            LogM.logWarning("migrate", "MIGRATION_31_32");
            database.execSQL("ALTER TABLE Records" +
                " ADD COLUMN addressDetail TEXT");
            database.execSQL("ALTER TABLE Records" +
                " ADD COLUMN poi TEXT");
        }
    };

    // isNewPoiType reads 0 for every existing NaviRecords row.
    public static final Migration MIGRATION_32_33 = new Migration(32, 33) {
        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            DbUpgradeReportUtil.INSTANCE.reportDbUpgradeEvent("MIGRATION_32_33", "33", "32");
            LogM.logWarning("migrate", "MIGRATION_32_33");
            database.execSQL("ALTER TABLE NaviRecords" +
                " ADD COLUMN isNewPoiType INTEGER NOT NULL DEFAULT 0");
        }
    };

    // Gives seven tables the same four columns: appCloudDitry, appCloudDeleted, appCloudId and
    // appCloudLocalId. The tables are NaviRecords, Records, common_address_table, CollectInfo,
    // CollectRouteInfo, DropboxFileInfo and CollectFolderInfo. The step also adds custom folder
    // fields, isReverseGeocode, and voiceUpdateState on OfflineMapsVoiceRecord.
    public static final Migration MIGRATION_33_34 = new Migration(33, 34) {
        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            DbUpgradeReportUtil.INSTANCE.reportDbUpgradeEvent("MIGRATION_33_34", "34", "33");
            LogM.logWarning("migrate", "MIGRATION_33_34");
            database.execSQL("ALTER TABLE OfflineMapsVoiceRecord" +
                " ADD COLUMN voiceUpdateState INTEGER NOT NULL DEFAULT 0");
            // NaviRecords
            database.execSQL("ALTER TABLE NaviRecords" +
                " ADD COLUMN appCloudDitry INTEGER NOT NULL DEFAULT 1");
            // appCloudDitry defaults to 1 while appCloudDeleted defaults to 0. Right after this
            // step, every pre-existing row has appCloudDitry = 1, and its appCloudDeleted is then
            // overwritten from its own deleted flag.
            database.execSQL("ALTER TABLE NaviRecords" +
                " ADD COLUMN appCloudDeleted INTEGER NOT NULL DEFAULT 0");
            // Must run after the ADD COLUMN above. It copies per row, so a NaviRecords row with
            // deleted = 1 gets appCloudDeleted = 1 and one with deleted = 0 keeps 0.
            database.execSQL("UPDATE NaviRecords SET appCloudDeleted = deleted");
            database.execSQL("ALTER TABLE NaviRecords" +
                " ADD COLUMN appCloudId TEXT");
            database.execSQL("ALTER TABLE NaviRecords" +
                " ADD COLUMN appCloudLocalId TEXT");
            // Records
            database.execSQL("ALTER TABLE Records" +
                " ADD COLUMN appCloudDitry INTEGER NOT NULL DEFAULT 1");
            database.execSQL("ALTER TABLE Records" +
                " ADD COLUMN appCloudDeleted INTEGER NOT NULL DEFAULT 0");
            // Same copy for Records. The pattern of two adds, a copy, then two more adds repeats
            // for each table.
            database.execSQL("UPDATE Records SET appCloudDeleted = deleted");
            database.execSQL("ALTER TABLE Records" +
                " ADD COLUMN appCloudId TEXT");
            database.execSQL("ALTER TABLE Records" +
                " ADD COLUMN appCloudLocalId TEXT");
            // common_address_table
            database.execSQL("ALTER TABLE common_address_table" +
                " ADD COLUMN appCloudDitry INTEGER NOT NULL DEFAULT 1");
            database.execSQL("ALTER TABLE common_address_table" +
                " ADD COLUMN appCloudDeleted INTEGER NOT NULL DEFAULT 0");
            // This UPDATE depends on common_address_table already having a deleted column; SQLite
            // fails the statement with no such column otherwise.
            database.execSQL("UPDATE common_address_table SET appCloudDeleted = deleted");
            database.execSQL("ALTER TABLE common_address_table" +
                " ADD COLUMN appCloudId TEXT");
            database.execSQL("ALTER TABLE common_address_table" +
                " ADD COLUMN appCloudLocalId TEXT");
            // CollectInfo
            database.execSQL("ALTER TABLE CollectInfo" +
                " ADD COLUMN appCloudDitry INTEGER NOT NULL DEFAULT 1");
            database.execSQL("ALTER TABLE CollectInfo" +
                " ADD COLUMN appCloudDeleted INTEGER NOT NULL DEFAULT 0");
            // CollectInfo's deleted column comes from the 15→17 rebuild, where it was declared NOT
            // NULL default 0.
            database.execSQL("UPDATE CollectInfo SET appCloudDeleted = deleted");
            database.execSQL("ALTER TABLE CollectInfo" +
                " ADD COLUMN appCloudId TEXT");
            database.execSQL("ALTER TABLE CollectInfo" +
                " ADD COLUMN appCloudLocalId TEXT");
            // CollectRouteInfo
            database.execSQL("ALTER TABLE CollectRouteInfo" +
                " ADD COLUMN appCloudDitry INTEGER NOT NULL DEFAULT 1");
            database.execSQL("ALTER TABLE CollectRouteInfo" +
                " ADD COLUMN appCloudDeleted INTEGER NOT NULL DEFAULT 0");
            // CollectRouteInfo's deleted column was created NOT NULL in 28→29.
            database.execSQL("UPDATE CollectRouteInfo SET appCloudDeleted = deleted");
            database.execSQL("ALTER TABLE CollectRouteInfo" +
                " ADD COLUMN appCloudId TEXT");
            database.execSQL("ALTER TABLE CollectRouteInfo" +
                " ADD COLUMN appCloudLocalId TEXT");
            // DropboxFile
            database.execSQL("ALTER TABLE DropboxFileInfo" +
                " ADD COLUMN appCloudDitry INTEGER NOT NULL DEFAULT 1");
            database.execSQL("ALTER TABLE DropboxFileInfo" +
                " ADD COLUMN appCloudDeleted INTEGER NOT NULL DEFAULT 0");
            // DropboxFileInfo's deleted column was created NOT NULL in 18→19.
            database.execSQL("UPDATE DropboxFileInfo SET appCloudDeleted = deleted");
            database.execSQL("ALTER TABLE DropboxFileInfo" +
                " ADD COLUMN appCloudId TEXT");
            database.execSQL("ALTER TABLE DropboxFileInfo" +
                " ADD COLUMN appCloudLocalId TEXT");
            // CollectFolderInfo
            database.execSQL("ALTER TABLE CollectFolderInfo" +
                " ADD COLUMN appCloudDitry INTEGER NOT NULL DEFAULT 1");
            database.execSQL("ALTER TABLE CollectFolderInfo" +
                " ADD COLUMN appCloudDeleted INTEGER NOT NULL DEFAULT 0");
            // Reads folderDeleted, not deleted, because 17→18 renamed CollectFolderInfo's columns.
            // Using deleted here would fail with no such column.
            database.execSQL("UPDATE CollectFolderInfo SET appCloudDeleted = folderDeleted");
            database.execSQL("ALTER TABLE CollectFolderInfo" +
                " ADD COLUMN appCloudId TEXT");
            // Both appCloudId and appCloudLocalId are nullable TEXT, so every existing row in all
            // seven tables reads NULL for them.
            database.execSQL("ALTER TABLE CollectFolderInfo" +
                " ADD COLUMN appCloudLocalId TEXT");
            // CollectInfo custommarker
            database.execSQL("ALTER TABLE CollectInfo" +
                " ADD COLUMN customFolderType INTEGER NOT NULL DEFAULT 0");
            // customFolderType and customFolderColor are added to both CollectInfo and
            // CollectFolderInfo with default 0, so existing rows in both tables start at 0 for
            // both columns.
            database.execSQL("ALTER TABLE CollectInfo" +
                " ADD COLUMN customFolderColor INTEGER NOT NULL DEFAULT 0");
            // CollectFolderInfo custommarker
            database.execSQL("ALTER TABLE CollectFolderInfo" +
                " ADD COLUMN customFolderType INTEGER NOT NULL DEFAULT 0");
            // isReverseGeocode, added next to two tables, is nullable TEXT rather than an integer
            // flag, so existing rows read NULL.
            database.execSQL("ALTER TABLE CollectFolderInfo" +
                " ADD COLUMN customFolderColor INTEGER NOT NULL DEFAULT 0");
            // common_address_table isReverseGeocode
            database.execSQL("ALTER TABLE common_address_table ADD COLUMN isReverseGeocode TEXT");
            // CollectInfo isReverseGeocode
            database.execSQL("ALTER TABLE CollectInfo ADD COLUMN isReverseGeocode TEXT");
        }
    };

    // restrictionLevel starts at 0 for existing VehicleIconInfo rows.
    public static final Migration MIGRATION_34_35 = new Migration(34, 35) {
        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            DbUpgradeReportUtil.INSTANCE.reportDbUpgradeEvent("MIGRATION_34_35", "35", "34");
            LogM.logWarning("migrate", "MIGRATION_34_35");
            database.execSQL("ALTER TABLE VehicleIconInfo ADD COLUMN restrictionLevel INTEGER NOT NULL DEFAULT 0");
        }
    };

    // 35 -> 36 only reports the upgrade, no schema changes
    public static final Migration MIGRATION_35_36 = new Migration(35, 36) {
        // Even with no SQL, this step links 35 to 36, so a file at 35 can still reach 37 and
        // beyond through the chain.
        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            DbUpgradeReportUtil.INSTANCE.reportDbUpgradeEvent("MIGRATION_35_36", "36", "35");
            LogM.logWarning("migrate", "MIGRATION_35_36");
        }
    };

    // Adds poiState to common_address_table and showTime to CollectFolderInfo, then fills showTime
    // in.
    public static final Migration MIGRATION_36_37 = new Migration(36, 37) {
        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            DbUpgradeReportUtil.INSTANCE.reportDbUpgradeEvent("MIGRATION_36_37", "37", "36");
            LogM.logWarning("migrate", "MIGRATION_36_37");
            database.execSQL("ALTER TABLE common_address_table ADD COLUMN poiState TEXT");
            // showTime is added as 0 for every folder; the UPDATE that follows replaces that 0.
            database.execSQL("ALTER TABLE CollectFolderInfo ADD COLUMN showTime INTEGER NOT NULL DEFAULT 0");
            // Backfill from the same row. A folder with folderCreateTime 1234 ends with showTime
            // 1234, and one with folderCreateTime 0 keeps showTime 0.
            database.execSQL("UPDATE CollectFolderInfo SET showTime = folderCreateTime");
        }
    };

    // Creates PoolQuestionID, keyed by question_id.
    public static final Migration MIGRATION_37_38 = new Migration(37, 38) {
        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            DbUpgradeReportUtil.INSTANCE.reportDbUpgradeEvent("MIGRATION_37_38", "38", "37");
            LogM.logWarning("migrate", "MIGRATION_37_38");
            // type and site_id are NOT NULL without defaults, so every insert must supply both
            // alongside the key.
            database.execSQL("CREATE TABLE IF NOT EXISTS PoolQuestionID"
                    + " (question_id TEXT PRIMARY KEY NOT NULL, type TEXT NOT NULL,"
                    + " site_id TEXT NOT NULL)");
        }
    };

    // Creates the weather_info table.
    public static final Migration MIGRATION_38_39 = new Migration(38, 39) {
        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            DbUpgradeReportUtil.INSTANCE.reportDbUpgradeEvent("MIGRATION_38_39", "39", "38");
            LogM.logWarning("migrate", "MIGRATION_38_39");
            // The three temperatures default to 0, so an inserted row without them reads 0. isRead
            // and isDelete are NOT NULL without defaults and must always be supplied.
            database.execSQL("CREATE TABLE IF NOT EXISTS weather_info"
                    + " (id INTEGER PRIMARY KEY NOT NULL DEFAULT 0, cityName TEXT, weatherId TEXT,"
                    + " maxTemp INTEGER NOT NULL DEFAULT 0, minTemp INTEGER NOT NULL DEFAULT 0,"
                    + " curTemp INTEGER NOT NULL DEFAULT 0, date TEXT,"
                    + " isRead INTEGER NOT NULL, isDelete INTEGER NOT NULL)");
        }
    };

    // Creates TrustlistRouteInChinaData, keyed by encryptedUid.
    public static final Migration MIGRATION_39_40 = new Migration(39, 40) {
        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            DbUpgradeReportUtil.INSTANCE.reportDbUpgradeEvent("MIGRATION_39_40", "40", "39");
            LogM.logWarning("migrate", "MIGRATION_39_40");
            // One row per encryptedUid. canTrustAccount is nullable TEXT, and lastRequestTime
            // defaults to 0 for a row inserted without it.
            database.execSQL("CREATE TABLE IF NOT EXISTS TrustlistRouteInChinaData"
                    + " (encryptedUid TEXT PRIMARY KEY NOT NULL,"
                    + "canTrustAccount TEXT,"
                    + " lastRequestTime INTEGER NOT NULL DEFAULT 0)");
        }
    };

    // The highest step. Its end version, 41, equals the version in the @Database annotation, and
    // that must remain true whenever another step is added.
    public static final Migration MIGRATION_40_41 = new Migration(40, 41) {
        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            DbUpgradeReportUtil.INSTANCE.reportDbUpgradeEvent("MIGRATION_40_41", "41", "40");
            LogM.logWarning("migrate", "MIGRATION_40_41");
            // importType is NOT NULL, so it needs the default; every existing CollectInfo row gets
            // 0.
            database.execSQL("ALTER TABLE CollectInfo ADD COLUMN importType INTEGER NOT NULL DEFAULT 0");
        }
    };
}
