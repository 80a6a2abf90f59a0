/*
 * Builds and serves the app's Room database. createOpenHelper gives the configured SQLite
 * open-helper factory a RoomOpenHelper delegate that creates, drops, opens and validates five
 * tables at schema version 8. When the database is opened, the delegate stores it in mDatabase and
 * starts the invalidation tracker, which createInvalidationTracker set up to watch those same five
 * tables. Each DAO getter builds its implementation on first use, passing this database, and
 * caches it in a volatile field. clearAllTables empties every table in one transaction, then
 * checkpoints the write-ahead log and vacuums.
 */
package com.huawei.live.core.room;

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

import com.huawei.live.core.room.dao.LifeServicePlatformDao;
import com.huawei.live.core.room.dao.LifeServicePlatformDao_Impl;
import com.huawei.live.core.room.dao.MemberCenterEventDao;
import com.huawei.live.core.room.dao.MemberCenterEventDao_Impl;
import com.huawei.live.core.room.dao.MiddlePlatformDao;
import com.huawei.live.core.room.dao.MiddlePlatformDao_Impl;
import com.huawei.live.core.room.dao.SearchHistoryDao;
import com.huawei.live.core.room.dao.SearchHistoryDao_Impl;
import com.huawei.live.core.room.dao.WidgetCacheDao;
import com.huawei.live.core.room.dao.WidgetCacheDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // These DAO fields start null and are filled once by their getters. Volatile makes a reference
  // written inside the lock visible to the unlocked fast-path read in the getter.
  public volatile WidgetCacheDao _widgetCacheDao;
  public volatile LifeServicePlatformDao _lifeServicePlatformDao;
  public volatile MiddlePlatformDao _middlePlatformDao;
  public volatile SearchHistoryDao _searchHistoryDao;
  public volatile MemberCenterEventDao _memberCenterEventDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate reports schema version 8. RoomOpenHelper compares the first hash string passed
    // after the delegate with the hash stored in room_master_table to decide whether the file on
    // disk holds this schema. That same string is written by createAllTables, so the two must
    // always be changed together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // widget_content_cache is keyed by tab_type, so it holds at most one row per tab type. IF
        // NOT EXISTS lets these statements run without error when some of the tables already
        // exist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `widget_content_cache` (`tab_type` TEXT NOT NULL, `last_update_time` INTEGER NOT NULL, `refresh_interval` INTEGER NOT NULL, `data` TEXT, `version` INTEGER NOT NULL, PRIMARY KEY(`tab_type`))");
        // AUTOINCREMENT makes SQLite hand out ids that keep rising, so an id freed by a delete is
        // not given to a later row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `service_life_report` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_type` TEXT, `event_time` TEXT, `data_version` TEXT, `body` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `middle_platform_report` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `et` TEXT, `tid` TEXT, `iid` TEXT, `pid` TEXT, `cpiid` TEXT, `sid` TEXT, `rt` TEXT, `cid` TEXT, `cver` TEXT, `chid` TEXT, `jt` TEXT, `st` TEXT, `src` TEXT, `time` TEXT, `ext` TEXT, `iname` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `time_stamp` INTEGER NOT NULL, `scene` TEXT)");
        // This unique index means a second insert of the same search content fails, unless the
        // insert carries a conflict clause that replaces or ignores the existing row.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_history_record_content` ON `search_history_record` (`content`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `member_center_report` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account` TEXT, `event_log_id` TEXT, `event_type` TEXT, `event_log_time` TEXT, `extensionInfo` TEXT)");
        // room_master_table holds a single row, id 42, with the identity hash. INSERT OR REPLACE
        // overwrites that row on each run, so the table never gains a second row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2be4ef46857f95512e48710fc9e0602f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the five entity tables are dropped; room_master_table is kept. Registered callbacks
        // are then told a destructive migration happened, and a null mCallbacks simply means
        // nothing is notified.
        _db.execSQL("DROP TABLE IF EXISTS `widget_content_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `service_life_report`");
        _db.execSQL("DROP TABLE IF EXISTS `middle_platform_report`");
        _db.execSQL("DROP TABLE IF EXISTS `search_history_record`");
        _db.execSQL("DROP TABLE IF EXISTS `member_center_report`");
        if (mCallbacks != null) {
          // The size is read once before the loop, so a callback that changes the list during the
          // loop is not counted.
          for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
            mCallbacks.get(i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables has built a new database, and only forwards the event to the
        // registered callbacks.
        if (mCallbacks != null) {
          for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
            mCallbacks.get(i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The order matters: mDatabase is set and the invalidation tracker is initialised on this
        // connection before any callback runs. Callbacks therefore always see a database with
        // tracking already in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
            mCallbacks.get(i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes triggers that keep full-text-search tables in sync before migrations change
        // tables. None of the tables here is full-text, since the shadow-table map is empty.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsWidgetContentCache = new HashMap<String, TableInfo.Column>(5);
        // The Column arguments are name, declared type, not-null flag, position in the primary key
        // (0 means not in the key) and default value. Here tab_type is TEXT, not null and
        // primary-key position 1, which matches "TEXT NOT NULL … PRIMARY KEY(`tab_type`)".
        _columnsWidgetContentCache.put("tab_type", new TableInfo.Column("tab_type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetContentCache.put("last_update_time", new TableInfo.Column("last_update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetContentCache.put("refresh_interval", new TableInfo.Column("refresh_interval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // data is the only nullable column in this table (false), because its CREATE statement has
        // no NOT NULL. Changing either side without the other makes validation fail.
        _columnsWidgetContentCache.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetContentCache.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWidgetContentCache = new HashSet<TableInfo.ForeignKey>(0);
        // No foreign keys and no indices are expected. An index added to this table in the
        // database without being added here would produce a mismatch.
        final HashSet<TableInfo.Index> _indicesWidgetContentCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWidgetContentCache = new TableInfo("widget_content_cache", _columnsWidgetContentCache, _foreignKeysWidgetContentCache, _indicesWidgetContentCache);
        final TableInfo _existingWidgetContentCache = TableInfo.read(_db, "widget_content_cache");
        if (!_infoWidgetContentCache.equals(_existingWidgetContentCache)) {
          return new RoomOpenHelper.ValidationResult(false, "widget_content_cache(com.huawei.live.core.room.entity.WidgetCacheEntity).\n"
                  + " Expected:\n" + _infoWidgetContentCache + "\n"
                  + " Found:\n" + _existingWidgetContentCache);
        }
        final HashMap<String, TableInfo.Column> _columnsServiceLifeReport = new HashMap<String, TableInfo.Column>(5);
        // id is marked not null with key position 1, matching "INTEGER PRIMARY KEY AUTOINCREMENT
        // NOT NULL".
        _columnsServiceLifeReport.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The remaining report columns are nullable TEXT, matching the plain TEXT declarations in
        // createAllTables.
        _columnsServiceLifeReport.put("event_type", new TableInfo.Column("event_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceLifeReport.put("event_time", new TableInfo.Column("event_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceLifeReport.put("data_version", new TableInfo.Column("data_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceLifeReport.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServiceLifeReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServiceLifeReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServiceLifeReport = new TableInfo("service_life_report", _columnsServiceLifeReport, _foreignKeysServiceLifeReport, _indicesServiceLifeReport);
        final TableInfo _existingServiceLifeReport = TableInfo.read(_db, "service_life_report");
        if (!_infoServiceLifeReport.equals(_existingServiceLifeReport)) {
          return new RoomOpenHelper.ValidationResult(false, "service_life_report(com.huawei.live.core.room.entity.ReportLifeServicePlatformEntity).\n"
                  + " Expected:\n" + _infoServiceLifeReport + "\n"
                  + " Found:\n" + _existingServiceLifeReport);
        }
        // The capacity of 17 equals the column count: id plus the sixteen TEXT columns that
        // follow.
        final HashMap<String, TableInfo.Column> _columnsMiddlePlatformReport = new HashMap<String, TableInfo.Column>(17);
        _columnsMiddlePlatformReport.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiddlePlatformReport.put("et", new TableInfo.Column("et", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiddlePlatformReport.put("tid", new TableInfo.Column("tid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiddlePlatformReport.put("iid", new TableInfo.Column("iid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiddlePlatformReport.put("pid", new TableInfo.Column("pid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiddlePlatformReport.put("cpiid", new TableInfo.Column("cpiid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiddlePlatformReport.put("sid", new TableInfo.Column("sid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiddlePlatformReport.put("rt", new TableInfo.Column("rt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiddlePlatformReport.put("cid", new TableInfo.Column("cid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiddlePlatformReport.put("cver", new TableInfo.Column("cver", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiddlePlatformReport.put("chid", new TableInfo.Column("chid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiddlePlatformReport.put("jt", new TableInfo.Column("jt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiddlePlatformReport.put("st", new TableInfo.Column("st", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiddlePlatformReport.put("src", new TableInfo.Column("src", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiddlePlatformReport.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiddlePlatformReport.put("ext", new TableInfo.Column("ext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiddlePlatformReport.put("iname", new TableInfo.Column("iname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMiddlePlatformReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMiddlePlatformReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMiddlePlatformReport = new TableInfo("middle_platform_report", _columnsMiddlePlatformReport, _foreignKeysMiddlePlatformReport, _indicesMiddlePlatformReport);
        final TableInfo _existingMiddlePlatformReport = TableInfo.read(_db, "middle_platform_report");
        if (!_infoMiddlePlatformReport.equals(_existingMiddlePlatformReport)) {
          return new RoomOpenHelper.ValidationResult(false, "middle_platform_report(com.huawei.live.core.room.entity.ReportMiddlePlatformEntity).\n"
                  + " Expected:\n" + _infoMiddlePlatformReport + "\n"
                  + " Found:\n" + _existingMiddlePlatformReport);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchHistoryRecord = new HashMap<String, TableInfo.Column>(4);
        _columnsSearchHistoryRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // content and time_stamp are not null here, matching their NOT NULL declarations. scene is
        // nullable.
        _columnsSearchHistoryRecord.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistoryRecord.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistoryRecord.put("scene", new TableInfo.Column("scene", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistoryRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistoryRecord = new HashSet<TableInfo.Index>(1);
        // The expected index must equal the one created in createAllTables: same name, unique set
        // to true, a single column content, and order ASC. A different name or a lost unique flag
        // fails validation.
        _indicesSearchHistoryRecord.add(new TableInfo.Index("index_search_history_record_content", true, Arrays.asList("content"), Arrays.asList("ASC")));
        final TableInfo _infoSearchHistoryRecord = new TableInfo("search_history_record", _columnsSearchHistoryRecord, _foreignKeysSearchHistoryRecord, _indicesSearchHistoryRecord);
        final TableInfo _existingSearchHistoryRecord = TableInfo.read(_db, "search_history_record");
        if (!_infoSearchHistoryRecord.equals(_existingSearchHistoryRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "search_history_record(com.huawei.live.core.room.entity.SearchHistory).\n"
                  + " Expected:\n" + _infoSearchHistoryRecord + "\n"
                  + " Found:\n" + _existingSearchHistoryRecord);
        }
        // The column name extensionInfo keeps its camel case, so it must match the CREATE
        // statement exactly.
        final HashMap<String, TableInfo.Column> _columnsMemberCenterReport = new HashMap<String, TableInfo.Column>(6);
        _columnsMemberCenterReport.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberCenterReport.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberCenterReport.put("event_log_id", new TableInfo.Column("event_log_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberCenterReport.put("event_type", new TableInfo.Column("event_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberCenterReport.put("event_log_time", new TableInfo.Column("event_log_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberCenterReport.put("extensionInfo", new TableInfo.Column("extensionInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMemberCenterReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMemberCenterReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMemberCenterReport = new TableInfo("member_center_report", _columnsMemberCenterReport, _foreignKeysMemberCenterReport, _indicesMemberCenterReport);
        final TableInfo _existingMemberCenterReport = TableInfo.read(_db, "member_center_report");
        if (!_infoMemberCenterReport.equals(_existingMemberCenterReport)) {
          return new RoomOpenHelper.ValidationResult(false, "member_center_report(com.huawei.live.core.room.entity.ReportMemberCenterEntity).\n"
                  + " Expected:\n" + _infoMemberCenterReport + "\n"
                  + " Found:\n" + _existingMemberCenterReport);
        }
        // Reached only when all five tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2be4ef46857f95512e48710fc9e0602f", "76996d13ba88522fe1f52ec5ad758592");
    // The SQLite configuration takes the context and database name from the Room configuration and
    // attaches the callback built above, so the factory's helper routes its create, open and
    // upgrade events through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the database has no full-text shadow tables and no views. Only
    // the five table names are tracked for change notifications.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "widget_content_cache","service_life_report","middle_platform_report","search_history_record","member_center_report");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the work below blocks on deletes, a checkpoint
    // and a vacuum.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction, so if any of them throws, endTransaction runs
      // without success having been marked and no table is emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `widget_content_cache`");
      _db.execSQL("DELETE FROM `service_life_report`");
      _db.execSQL("DELETE FROM `middle_platform_report`");
      _db.execSQL("DELETE FROM `search_history_record`");
      _db.execSQL("DELETE FROM `member_center_report`");
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally closes it even when a DELETE throws. The full WAL
      // checkpoint then copies the logged changes into the main file, and the cursor from that
      // query is closed at once.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is skipped while a transaction is still open, because SQLite does not allow VACUUM
      // inside a transaction. This case arises when clearAllTables is called inside an outer
      // transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type-converter classes its implementation needs. The widget
    // DAO's list comes from emptyClassList; the other four come from each implementation's
    // getRequiredConverters.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WidgetCacheDao.class, WidgetCacheDao_Impl.emptyClassList());
    _typeConvertersMap.put(LifeServicePlatformDao.class, LifeServicePlatformDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MiddlePlatformDao.class, MiddlePlatformDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MemberCenterEventDao.class, MemberCenterEventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, and getAutoMigrations returns an empty list, so no
    // automatic migrations are supplied from this class.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public LifeServicePlatformDao getLifeServicePlatformDao() {
    // The first check skips the lock once the DAO exists. Otherwise the getter locks and checks
    // again, so two racing first callers get one shared instance: the second caller finds the
    // field already set and returns it.
    if (_lifeServicePlatformDao != null) {
      return _lifeServicePlatformDao;
    } else {
      // All five getters lock on this database object, so the first creation of one DAO briefly
      // blocks the first creation of any other.
      synchronized(this) {
        if(_lifeServicePlatformDao == null) {
          _lifeServicePlatformDao = new LifeServicePlatformDao_Impl(this);
        }
        return _lifeServicePlatformDao;
      }
    }
  }

  @Override
  public MemberCenterEventDao getMemberCenterEventDao() {
    if (_memberCenterEventDao != null) {
      return _memberCenterEventDao;
    } else {
      synchronized(this) {
        if(_memberCenterEventDao == null) {
          _memberCenterEventDao = new MemberCenterEventDao_Impl(this);
        }
        return _memberCenterEventDao;
      }
    }
  }

  @Override
  public MiddlePlatformDao getMiddlePlatformDao() {
    if (_middlePlatformDao != null) {
      return _middlePlatformDao;
    } else {
      synchronized(this) {
        if(_middlePlatformDao == null) {
          _middlePlatformDao = new MiddlePlatformDao_Impl(this);
        }
        return _middlePlatformDao;
      }
    }
  }

  @Override
  public SearchHistoryDao getSearchHistoryDao() {
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  @Override
  public WidgetCacheDao getWidgetCacheDao() {
    if (_widgetCacheDao != null) {
      return _widgetCacheDao;
    } else {
      synchronized(this) {
        if(_widgetCacheDao == null) {
          _widgetCacheDao = new WidgetCacheDao_Impl(this);
        }
        return _widgetCacheDao;
      }
    }
  }
}
