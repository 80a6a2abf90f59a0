/*
 * Implements the Room database: it declares seven tables, creates them on a fresh file, checks
 * their on-disk shape against the expected columns, and hands out one lazily built DAO per data
 * area. Room's builder calls createOpenHelper and createInvalidationTracker while setting the
 * database up. The RoomOpenHelper delegate built in createOpenHelper then runs createAllTables,
 * the migration hooks, onValidateSchema and onOpen against the same SupportSQLiteDatabase. Every
 * DAO from the getters is built around this instance, so its queries use this open helper and its
 * writes reach this invalidation tracker. clearAllTables empties the same seven tables the tracker
 * watches.
 */
package com.huawei.maps.businessbase.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.huawei.maps.businessbase.database.config.MapConfigDataDao;
import com.huawei.maps.businessbase.database.config.MapConfigDataDao_MapDatabase_Impl;
import com.huawei.maps.businessbase.database.entrance.EntranceDataDao;
import com.huawei.maps.businessbase.database.entrance.EntranceDataDao_Impl;
import com.huawei.maps.businessbase.database.locationawakening.NotificationMessageDataDao;
import com.huawei.maps.businessbase.database.locationawakening.NotificationMessageDataDao_Impl;
import com.huawei.maps.businessbase.database.message.MessageDataDao;
import com.huawei.maps.businessbase.database.message.MessageDataDao_Impl;
import com.huawei.maps.businessbase.database.trustlistrouteinchina.TrustlistRouteInChinaDataDao;
import com.huawei.maps.businessbase.database.trustlistrouteinchina.TrustlistRouteInChinaDataDao_MapDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database that the abstract MapDatabase getters resolve to; its base class keeps the
 * open helper, the callback list mCallbacks and the mDatabase reference used below.
 */
public final class MapDatabase_Impl extends MapDatabase {
    /**
     * Cached DAO, null until getMapConfigDataDao first runs; volatile so a thread that reads it
     * without the lock still sees a fully constructed object.
     */
    public volatile MapConfigDataDao _mapConfigDataDao;

    /**
     * Cached DAO set once by getNotificationMessageDataDao, following the same lazy rule as the
     * other DAO fields.
     */
    public volatile NotificationMessageDataDao _notificationMessageDataDao;

    /**
     * Cached DAO set once by getMessageDataDao.
     */
    public volatile MessageDataDao _messageDataDao;

    /**
     * Cached DAO set once by getTrustlistRouteInChinaDataDao.
     */
    public volatile TrustlistRouteInChinaDataDao _trustlistRouteInChinaDataDao;

    /**
     * Cached DAO set once by getEntranceDataDao.
     */
    public volatile EntranceDataDao _entranceDataDao;

    /**
     * Deletes every row from all seven tables in one transaction, then compacts the file; the
     * tables keep their schema.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless main-thread queries were allowed, because
        // the deletes and VACUUM below can block for a long time.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction goes through the base class rather than _db directly so the
            // invalidation tracker can sync and, on commit, notify observers of the seven tables.
            super.beginTransaction();
            // No table declares foreign keys, so the delete order does not matter.
            _db.execSQL("DELETE FROM `IconVersion`");
            _db.execSQL("DELETE FROM `MapConfigData`");
            _db.execSQL("DELETE FROM `MapConfigWithAccountData`");
            _db.execSQL("DELETE FROM `NotificationMessage`");
            _db.execSQL("DELETE FROM `MessageEntity`");
            _db.execSQL("DELETE FROM `CommonEntranceDataBeanDetail`");
            _db.execSQL("DELETE FROM `TrustlistRouteInChinaData`");
            // If any DELETE throws, this line is skipped and endTransaction rolls back every
            // delete, so the tables are never left partly cleared.
            super.setTransactionSuccessful();
        } finally {
            // Runs even after a failed delete, so the checkpoint and VACUUM below still run on a
            // rollback.
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log into the main file so VACUUM can
            // reclaim the pages just freed; the returned cursor is closed at once because only the
            // side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction; if the caller wrapped this method in its own
            // outer transaction, endTransaction only closed the nested one and the compaction is
            // skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Builds the tracker that lets observed queries (such as LiveData or Flow from the DAOs) rerun
     * when one of the listed tables changes.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Empty because no table here is an FTS table with a shadow content table.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // Empty because no database views are declared, so no view has to be mapped to its base
        // tables.
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Lists the same seven tables as clearAllTables and createAllTables; a table added to the
        // schema but left out here would never trigger observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "IconVersion","MapConfigData","MapConfigWithAccountData","NotificationMessage","MessageEntity","CommonEntranceDataBeanDetail","TrustlistRouteInChinaData");
    }

    /**
     * Builds the SQLite open helper whose callback is a RoomOpenHelper wrapping the delegate
     * below; Room calls this once while building the database.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 11 passed to the delegate is the schema version; opening a file at a lower version
        // makes RoomOpenHelper run the configured migrations from it up to 11.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
            // Used for a brand-new file, and after dropAllTables when a destructive migration
            // fallback recreates the schema.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS keeps this statement harmless when a table is already present; the
                // column list must stay identical to the IconVersion block in onValidateSchema or
                // validation fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `IconVersion` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `iconType` INTEGER NOT NULL, `isUsed` INTEGER NOT NULL, `version` TEXT, `path` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MapConfigData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `businessType` INTEGER NOT NULL, `businessData` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MapConfigWithAccountData` (`businessKey` TEXT NOT NULL, `businessType` INTEGER NOT NULL, `isLogin` INTEGER NOT NULL, `businessValue` TEXT, PRIMARY KEY(`businessKey`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationMessage` (`fenceId` TEXT NOT NULL, `pushType` TEXT, `pushData` TEXT, `pushPeriod` TEXT, `needAgreeConsent` TEXT, `messageExpirationTime` TEXT, `lastGeneralGeofenceRecordTime` INTEGER NOT NULL, `isNavigationSendNotify` TEXT, `pushDataTime` TEXT, `lastPushDataTime` TEXT, PRIMARY KEY(`fenceId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MessageEntity` (`messageId` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `isDelete` INTEGER NOT NULL, PRIMARY KEY(`messageId`))");
                // id is listed last but is the primary key; the validator marks it with
                // primary-key position 1 regardless of where it sits in the column list.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CommonEntranceDataBeanDetail` (`country` TEXT, `exFileList` TEXT, `iconUrl` TEXT, `darkIconUrl` TEXT, `jsonValue` TEXT, `language` TEXT, `name` TEXT, `sha256` TEXT, `subType` TEXT, `id` INTEGER NOT NULL, `type` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TrustlistRouteInChinaData` (`encryptedUid` TEXT NOT NULL, `lastRequestTime` INTEGER NOT NULL, `canTrustAccount` TEXT, PRIMARY KEY(`encryptedUid`))");
                // Room's bookkeeping table holds the identity hash of the schema that created this
                // file.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the same identity hash that is passed to RoomOpenHelper below; on a later
                // open, RoomOpenHelper compares the stored hash with the expected one to detect a
                // schema change made without a version bump.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6cfd45fa274fc793bde1da3f40906410')");
            }

            // Runs when a destructive migration fallback is taken: every table is dropped, then
            // registered callbacks are told so they can react to the data loss.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `IconVersion`");
                _db.execSQL("DROP TABLE IF EXISTS `MapConfigData`");
                _db.execSQL("DROP TABLE IF EXISTS `MapConfigWithAccountData`");
                _db.execSQL("DROP TABLE IF EXISTS `NotificationMessage`");
                _db.execSQL("DROP TABLE IF EXISTS `MessageEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `CommonEntranceDataBeanDetail`");
                _db.execSQL("DROP TABLE IF EXISTS `TrustlistRouteInChinaData`");
                // mCallbacks is null when the builder was given no callbacks, so each loop over it
                // is guarded.
                if (mCallbacks != null) {
                    // The size is read once before the loop, matching an indexed walk over a list
                    // that callbacks are not expected to change.
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Called after createAllTables on a new file; only forwards the event to the builder's
            // callbacks.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open after creation or migration has finished.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set before the tracker is initialized, because the tracker
                // setup and later base-class calls work through this handle.
                mDatabase = _db;
                // Creates the tracker's temporary tables and triggers on this connection so later
                // writes to the seven tables are recorded.
                internalInitInvalidationTracker(_db);
                // Callbacks run last, so they see a database whose tracker is already running.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs before migrations execute.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS sync triggers so migrations can alter tables freely; no FTS
                // entity is declared here.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Builds the expected TableInfo for each table, reads the real one with
            // TableInfo.read, and stops at the first mismatch; RoomOpenHelper treats a false
            // result as a failed migration and raises an error carrying the Expected/Found text.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Column arguments are name, declared type, not-null flag, primary-key position (0
                // for none), default value and origin.
                final HashMap<String, TableInfo.Column> _columnsIconVersion = new HashMap<String, TableInfo.Column>(5);
                // Matches `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL: notNull true and
                // primary-key position 1.
                _columnsIconVersion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIconVersion.put("iconType", new TableInfo.Column("iconType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIconVersion.put("isUsed", new TableInfo.Column("isUsed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // version is TEXT with no NOT NULL in createAllTables, so notNull is false here;
                // adding NOT NULL in only one place would make equals fail.
                _columnsIconVersion.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIconVersion.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysIconVersion = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesIconVersion = new HashSet<TableInfo.Index>(0);
                // Empty foreign-key and index sets mean the real table must have none either, or
                // the comparison fails.
                final TableInfo _infoIconVersion = new TableInfo("IconVersion", _columnsIconVersion, _foreignKeysIconVersion, _indicesIconVersion);
                final TableInfo _existingIconVersion = TableInfo.read(_db, "IconVersion");
                // A table missing from the file reads back with no columns, so it too fails this
                // check and reports an empty Found.
                if (!_infoIconVersion.equals(_existingIconVersion)) {
                    return new RoomOpenHelper.ValidationResult(false, "IconVersion(com.huawei.maps.businessbase.database.IconVersion).\n"
                            + " Expected:\n" + _infoIconVersion + "\n"
                            + " Found:\n" + _existingIconVersion);
                }
                // Sized 3 for the three MapConfigData columns.
                final HashMap<String, TableInfo.Column> _columnsMapConfigData = new HashMap<String, TableInfo.Column>(3);
                _columnsMapConfigData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapConfigData.put("businessType", new TableInfo.Column("businessType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapConfigData.put("businessData", new TableInfo.Column("businessData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMapConfigData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMapConfigData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMapConfigData = new TableInfo("MapConfigData", _columnsMapConfigData, _foreignKeysMapConfigData, _indicesMapConfigData);
                final TableInfo _existingMapConfigData = TableInfo.read(_db, "MapConfigData");
                if (!_infoMapConfigData.equals(_existingMapConfigData)) {
                    return new RoomOpenHelper.ValidationResult(false, "MapConfigData(com.huawei.maps.businessbase.database.config.MapConfigData).\n"
                            + " Expected:\n" + _infoMapConfigData + "\n"
                            + " Found:\n" + _existingMapConfigData);
                }
                // Checks MapConfigWithAccountData with businessKey as its only primary-key column.
                final HashMap<String, TableInfo.Column> _columnsMapConfigWithAccountData = new HashMap<String, TableInfo.Column>(4);
                _columnsMapConfigWithAccountData.put("businessKey", new TableInfo.Column("businessKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapConfigWithAccountData.put("businessType", new TableInfo.Column("businessType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapConfigWithAccountData.put("isLogin", new TableInfo.Column("isLogin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapConfigWithAccountData.put("businessValue", new TableInfo.Column("businessValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMapConfigWithAccountData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMapConfigWithAccountData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMapConfigWithAccountData = new TableInfo("MapConfigWithAccountData", _columnsMapConfigWithAccountData, _foreignKeysMapConfigWithAccountData, _indicesMapConfigWithAccountData);
                final TableInfo _existingMapConfigWithAccountData = TableInfo.read(_db, "MapConfigWithAccountData");
                if (!_infoMapConfigWithAccountData.equals(_existingMapConfigWithAccountData)) {
                    return new RoomOpenHelper.ValidationResult(false, "MapConfigWithAccountData(com.huawei.maps.businessbase.database.config.MapConfigWithAccountData).\n"
                            + " Expected:\n" + _infoMapConfigWithAccountData + "\n"
                            + " Found:\n" + _existingMapConfigWithAccountData);
                }
                // Sized 10 for the ten NotificationMessage columns; fenceId is the key and
                // lastGeneralGeofenceRecordTime is the only other not-null column.
                final HashMap<String, TableInfo.Column> _columnsNotificationMessage = new HashMap<String, TableInfo.Column>(10);
                _columnsNotificationMessage.put("fenceId", new TableInfo.Column("fenceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationMessage.put("pushType", new TableInfo.Column("pushType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationMessage.put("pushData", new TableInfo.Column("pushData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationMessage.put("pushPeriod", new TableInfo.Column("pushPeriod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationMessage.put("needAgreeConsent", new TableInfo.Column("needAgreeConsent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationMessage.put("messageExpirationTime", new TableInfo.Column("messageExpirationTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // INTEGER and not null, as in `lastGeneralGeofenceRecordTime` INTEGER NOT NULL in
                // createAllTables.
                _columnsNotificationMessage.put("lastGeneralGeofenceRecordTime", new TableInfo.Column("lastGeneralGeofenceRecordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationMessage.put("isNavigationSendNotify", new TableInfo.Column("isNavigationSendNotify", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationMessage.put("pushDataTime", new TableInfo.Column("pushDataTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationMessage.put("lastPushDataTime", new TableInfo.Column("lastPushDataTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationMessage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotificationMessage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotificationMessage = new TableInfo("NotificationMessage", _columnsNotificationMessage, _foreignKeysNotificationMessage, _indicesNotificationMessage);
                final TableInfo _existingNotificationMessage = TableInfo.read(_db, "NotificationMessage");
                if (!_infoNotificationMessage.equals(_existingNotificationMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "NotificationMessage(com.huawei.maps.businessbase.bean.NotificationMessage).\n"
                            + " Expected:\n" + _infoNotificationMessage + "\n"
                            + " Found:\n" + _existingNotificationMessage);
                }
                // MessageEntity is keyed by messageId, and both flag columns are not-null
                // INTEGERs.
                final HashMap<String, TableInfo.Column> _columnsMessageEntity = new HashMap<String, TableInfo.Column>(3);
                _columnsMessageEntity.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageEntity.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageEntity.put("isDelete", new TableInfo.Column("isDelete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMessageEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMessageEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMessageEntity = new TableInfo("MessageEntity", _columnsMessageEntity, _foreignKeysMessageEntity, _indicesMessageEntity);
                final TableInfo _existingMessageEntity = TableInfo.read(_db, "MessageEntity");
                if (!_infoMessageEntity.equals(_existingMessageEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "MessageEntity(com.huawei.maps.businessbase.database.message.MessageEntity).\n"
                            + " Expected:\n" + _infoMessageEntity + "\n"
                            + " Found:\n" + _existingMessageEntity);
                }
                // Sized 11 for CommonEntranceDataBeanDetail, whose only not-null column is the
                // integer key id.
                final HashMap<String, TableInfo.Column> _columnsCommonEntranceDataBeanDetail = new HashMap<String, TableInfo.Column>(11);
                _columnsCommonEntranceDataBeanDetail.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommonEntranceDataBeanDetail.put("exFileList", new TableInfo.Column("exFileList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommonEntranceDataBeanDetail.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommonEntranceDataBeanDetail.put("darkIconUrl", new TableInfo.Column("darkIconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommonEntranceDataBeanDetail.put("jsonValue", new TableInfo.Column("jsonValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommonEntranceDataBeanDetail.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommonEntranceDataBeanDetail.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommonEntranceDataBeanDetail.put("sha256", new TableInfo.Column("sha256", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommonEntranceDataBeanDetail.put("subType", new TableInfo.Column("subType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Primary-key position 1 even though id is inserted tenth; the map is keyed by
                // name, so insertion order does not affect the comparison.
                _columnsCommonEntranceDataBeanDetail.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommonEntranceDataBeanDetail.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCommonEntranceDataBeanDetail = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCommonEntranceDataBeanDetail = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCommonEntranceDataBeanDetail = new TableInfo("CommonEntranceDataBeanDetail", _columnsCommonEntranceDataBeanDetail, _foreignKeysCommonEntranceDataBeanDetail, _indicesCommonEntranceDataBeanDetail);
                final TableInfo _existingCommonEntranceDataBeanDetail = TableInfo.read(_db, "CommonEntranceDataBeanDetail");
                if (!_infoCommonEntranceDataBeanDetail.equals(_existingCommonEntranceDataBeanDetail)) {
                    return new RoomOpenHelper.ValidationResult(false, "CommonEntranceDataBeanDetail(com.huawei.maps.businessbase.explore.entrance.CommonEntranceDataBeanDetail).\n"
                            + " Expected:\n" + _infoCommonEntranceDataBeanDetail + "\n"
                            + " Found:\n" + _existingCommonEntranceDataBeanDetail);
                }
                // Checks TrustlistRouteInChinaData, keyed by the not-null TEXT column
                // encryptedUid.
                final HashMap<String, TableInfo.Column> _columnsTrustlistRouteInChinaData = new HashMap<String, TableInfo.Column>(3);
                _columnsTrustlistRouteInChinaData.put("encryptedUid", new TableInfo.Column("encryptedUid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrustlistRouteInChinaData.put("lastRequestTime", new TableInfo.Column("lastRequestTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrustlistRouteInChinaData.put("canTrustAccount", new TableInfo.Column("canTrustAccount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTrustlistRouteInChinaData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTrustlistRouteInChinaData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTrustlistRouteInChinaData = new TableInfo("TrustlistRouteInChinaData", _columnsTrustlistRouteInChinaData, _foreignKeysTrustlistRouteInChinaData, _indicesTrustlistRouteInChinaData);
                final TableInfo _existingTrustlistRouteInChinaData = TableInfo.read(_db, "TrustlistRouteInChinaData");
                if (!_infoTrustlistRouteInChinaData.equals(_existingTrustlistRouteInChinaData)) {
                    return new RoomOpenHelper.ValidationResult(false, "TrustlistRouteInChinaData(com.huawei.maps.businessbase.model.trustlistrouteinchina.TrustlistRouteInChinaData).\n"
                            + " Expected:\n" + _infoTrustlistRouteInChinaData + "\n"
                            + " Found:\n" + _existingTrustlistRouteInChinaData);
                }
                // Reached only when all seven tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6cfd45fa274fc793bde1da3f40906410", "9f3a8dba0465ad5432525c69461ed8e4");
        // The file name comes from the builder; with a null name the SQLite support library opens
        // an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory from the builder decides which SQLite implementation backs the helper; the
        // RoomOpenHelper callback is attached to it through the configuration.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * No auto-migrations are declared, so only migrations added on the builder, or a destructive
     * fallback, can move an older file to version 11.
     */
    @Override
    public List<Migration> getAutoMigrations(
        @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // An empty list, so Room adds nothing to the migration set given on the builder.
        return Arrays.asList();
    }

    /**
     * Empty because no auto-migration needs a spec class; Room checks this set against the specs
     * supplied on the builder.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * Maps each DAO interface to the type-converter classes its implementation declares, so Room
     * can check that every needed converter was supplied on the builder.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(MapConfigDataDao.class, MapConfigDataDao_MapDatabase_Impl.getRequiredConverters());
        _typeConvertersMap.put(NotificationMessageDataDao.class, NotificationMessageDataDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(MessageDataDao.class, MessageDataDao_Impl.getRequiredConverters());
        // This DAO implementation exposes its list through getConverterClasses instead of
        // getRequiredConverters; the map still uses the interface class as its key.
        _typeConvertersMap.put(TrustlistRouteInChinaDataDao.class, TrustlistRouteInChinaDataDao_MapDatabase_Impl.getConverterClasses());
        _typeConvertersMap.put(EntranceDataDao.class, EntranceDataDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Lazily creates one EntranceDataDao per database using double-checked locking on this
     * instance.
     */
    @Override
    public EntranceDataDao getEntranceDataDao() {
        // Fast path without locking; the volatile read sees any DAO already published by another
        // thread.
        if (_entranceDataDao != null) {
            return _entranceDataDao;
        } else {
            synchronized(this) {
                // Checked again under the lock because another thread may have created the DAO
                // between the first check and acquiring the lock.
                if(_entranceDataDao == null) {
                    _entranceDataDao = new EntranceDataDao_Impl(this);
                }
                return _entranceDataDao;
            }
        }
    }

    /**
     * Same lazy single-instance pattern, building the MapConfigDataDao implementation around this
     * database.
     */
    @Override
    public MapConfigDataDao getMapConfigDataDao() {
        if (_mapConfigDataDao != null) {
            return _mapConfigDataDao;
        } else {
            synchronized(this) {
                if(_mapConfigDataDao == null) {
                    _mapConfigDataDao = new MapConfigDataDao_MapDatabase_Impl(this);
                }
                return _mapConfigDataDao;
            }
        }
    }

    /**
     * Same lazy single-instance pattern for MessageDataDao; two racing callers both get the object
     * stored by whichever entered the lock first.
     */
    @Override
    public MessageDataDao getMessageDataDao() {
        if (_messageDataDao != null) {
            return _messageDataDao;
        } else {
            synchronized(this) {
                if(_messageDataDao == null) {
                    _messageDataDao = new MessageDataDao_Impl(this);
                }
                return _messageDataDao;
            }
        }
    }

    /**
     * Same lazy single-instance pattern for NotificationMessageDataDao.
     */
    @Override
    public NotificationMessageDataDao getNotificationMessageDataDao() {
        if (_notificationMessageDataDao != null) {
            return _notificationMessageDataDao;
        } else {
            synchronized(this) {
                if(_notificationMessageDataDao == null) {
                    _notificationMessageDataDao = new NotificationMessageDataDao_Impl(this);
                }
                return _notificationMessageDataDao;
            }
        }
    }

    /**
     * Same lazy single-instance pattern for TrustlistRouteInChinaDataDao; the DAO keeps a
     * reference to this database, so it stays valid only while this database is open.
     */
    @Override
    public TrustlistRouteInChinaDataDao getTrustlistRouteInChinaDataDao() {
        if (_trustlistRouteInChinaDataDao != null) {
            return _trustlistRouteInChinaDataDao;
        } else {
            synchronized(this) {
                if(_trustlistRouteInChinaDataDao == null) {
                    _trustlistRouteInChinaDataDao = new TrustlistRouteInChinaDataDao_MapDatabase_Impl(this);
                }
                return _trustlistRouteInChinaDataDao;
            }
        }
    }
}
